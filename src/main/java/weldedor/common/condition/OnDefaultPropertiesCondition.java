/*
 * Spring condition that passes only when the environment has at least one property under the
 * annotation's prefix that binds onto the annotation's target class.
 */
package weldedor.common.condition;

import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/** Condition of {@link ConditionalOnDefaultProperties} */
class OnDefaultPropertiesCondition implements Condition {

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        // Reads the prefix and target class from the ConditionalOnDefaultProperties annotation on
        // the element being evaluated.
        var annotation = metadata.getAnnotations().get(ConditionalOnDefaultProperties.class);
        // An empty prefix in the environment leaves the bind result unbound, so the condition
        // fails.
        return Binder.get(context.getEnvironment())
                .bind(annotation.getString("prefix"), annotation.getClass("value")).isBound();
    }
}
