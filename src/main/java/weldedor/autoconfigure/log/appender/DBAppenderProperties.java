/*
 * Holds the value bound from devon.log.appender.db.data-source as a plain String, left null when
 * that property is unset.
 */
package weldedor.autoconfigure.log.appender;

import org.springframework.boot.context.properties.ConfigurationProperties;

/** DB Appender properties */
@ConfigurationProperties(prefix = "devon.log.appender.db")
public class DBAppenderProperties {

    private String dataSource;

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
