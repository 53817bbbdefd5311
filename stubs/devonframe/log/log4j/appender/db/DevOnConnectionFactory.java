// Stand-in for DevOn Frame's DevOnConnectionFactory.
package devonframe.log.log4j.appender.db;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class DevOnConnectionFactory {

    private static DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        DevOnConnectionFactory.dataSource = dataSource;
    }

    public static Connection getConnection() throws SQLException {
        if (dataSource == null) {
            throw new SQLException("No DataSource");
        }
        return dataSource.getConnection();
    }
}
