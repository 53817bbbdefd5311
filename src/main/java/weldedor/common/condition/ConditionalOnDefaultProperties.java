package weldedor.common.condition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

/** Matches when the properties under prefix bind to the class value */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Conditional(OnDefaultPropertiesCondition.class)
public @interface ConditionalOnDefaultProperties {

    String prefix();

    // Type the properties under prefix are bound to. It matches only when that binding is bound.
    Class<?> value();
}
