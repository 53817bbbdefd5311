/*
 * Registers a bean named devonConnectionFactory for the Log4j DB appender, after the DataSource
 * auto-configuration has run. When the ConditionalOnDefaultProperties check on the
 * devon.log.appender.db prefix matches, a primary factory is built from DBAppenderProperties and
 * wired to the DataSource bean named in those properties. Otherwise, if no DevOnConnectionFactory
 * exists yet, a fallback factory with a null DataSource is registered under the same name.
 */
package weldedor.autoconfigure.log.appender;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.exception.DevonException;
import devonframe.log.log4j.appender.db.DevOnConnectionFactory;

import javax.sql.DataSource;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.util.StringUtils;

/** DB Appender AutoConfiguration class
 *
 */
@Configuration
@Order(Ordered.HIGHEST_PRECEDENCE)
@AutoConfigureAfter(DataSourceAutoConfiguration.class)
@EnableConfigurationProperties({DBAppenderProperties.class})
public class DBAppenderAutoConfiguration {

    /** Log4J 용 DB-Connection Factory Bean 생성.<br/>
     * 생성한 인스턴스는 devon.log.appender.db.data-source 에 지정된 DataSource 객체를 사용한다.
     * 만약 DataSource 빈이 없다면 예외를 발생한다.<br/>
     * @param properties 프로퍼티 설정값
     * @param context Spring Application Context instance
     * @return DevOnConnectionFactory instance
     */
    @Bean("devonConnectionFactory")
    @Primary
    @ConditionalOnDefaultProperties(prefix="devon.log.appender.db",value = DBAppenderProperties.class)
    public DevOnConnectionFactory devonConnectionFactory(DBAppenderProperties properties, ApplicationContext context) {
        DevOnConnectionFactory fac = new DevOnConnectionFactory();

        // A blank or unset data-source property skips the lookup, so the factory is returned with
        // no DataSource set.
        if (StringUtils.hasText(properties.getDataSource())) {
            String dataSourceName = properties.getDataSource();
            try {
                // The lookup is by bean name, so a property value of "logDataSource" fetches the
                // bean named logDataSource. A bean of another type fails the cast with
                // ClassCastException, which this catch does not wrap.
                DataSource ds = (DataSource) context.getBean(dataSourceName);
                fac.setDataSource(ds);
            } catch(NoSuchBeanDefinitionException ex) {
                // A missing bean name is rethrown as DevonException with the original cause kept,
                // which stops creation of this bean.
                throw new DevonException("There is no such dataSource bean (name: "+dataSourceName+")", ex);
            }
        }

        return fac;
    }

    /** DevOnConnectionFactory 빈이 없는 경우 DataSource 없이 본 설정을 사용한다. <br/>
     * @return DevOnConnectionFactory instance
     */
    @Bean("devonConnectionFactory")
    @ConditionalOnMissingBean(DevOnConnectionFactory.class)
    public DevOnConnectionFactory devonConnectionFactoryWithoutDbAppender() {
        DevOnConnectionFactory fac = new DevOnConnectionFactory();
        // The DataSource is set to null explicitly, so this fallback factory carries no connection
        // source.
        fac.setDataSource(null);
        return fac;
    }

}
