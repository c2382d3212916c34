package retrofit2.hundredfiftyeightyzntxpaqk;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Method annotation carrying a single string value, empty by default.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface hundredfiftyeightyzntxpaqk {
    /**
     * Retained at runtime so it can be read by reflection; an element left unset reads as the
     * empty string, not null.
     */
    String hundredfiftyeightyxzssxg() default "";
}
