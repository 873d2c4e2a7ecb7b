// Stand-in for the androidx.databinding runtime (Android Gradle plugin data binding), not served on Maven Central: only the members this app calls.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a bindable property; informational only here. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Bindable {
    String[] value() default {};
}
