/*
 * Starts Spring Boot auto-configuration in an ApplicationContextRunner and checks how
 * devon.log.appender.db.data-source reaches the static DataSource of DevOnConnectionFactory. A
 * named DataSource bean must become that source, an unknown name must fail context startup, and an
 * absent or empty property must leave no source set.
 */
package weldedor.autoconfigure.log.appender;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;

import devonframe.log.log4j.appender.db.DevOnConnectionFactory;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class DBAppenderAutoConfigurationTest {

    @EnableAutoConfiguration
    static class App {
    }

    ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(App.class);

    @Test
    void usesTheNamedDataSource() {
        // Deep stubs return the same Connection mock on each call, so isSameAs can compare against
        // a second call.
        DataSource ds = mock(DataSource.class, RETURNS_DEEP_STUBS);
        runner.withBean("logDs", DataSource.class, () -> ds).withPropertyValues("devon.log.appender.db.data-source=logDs")
                .run(context -> assertThat(DevOnConnectionFactory.getConnection()).isSameAs(ds.getConnection()));
    }

    @Test
    void failsOnAMissingDataSourceBean() {
        runner.withPropertyValues("devon.log.appender.db.data-source=nope").run(context -> assertThat(context)
                .getFailure().hasStackTraceContaining("There is no such dataSource bean (name: nope)"));
    }

    @Test
    void givesNoDataSourceWithoutOrWithAnEmptyProperty() {
        // The factory's DataSource is static and outlives each context, so it is cleared first; a
        // source left by another test would stop getConnection from throwing.
        new DevOnConnectionFactory().setDataSource(null);
        runner.run(context -> assertThat(context).hasSingleBean(DevOnConnectionFactory.class));
        runner.withPropertyValues("devon.log.appender.db.data-source=").run(context -> assertThat(context).hasNotFailed());
        // Checked after both contexts have run, showing that neither one set a DataSource.
        assertThatThrownBy(DevOnConnectionFactory::getConnection).hasMessage("No DataSource");
    }
}
