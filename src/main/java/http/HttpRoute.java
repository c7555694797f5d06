/*
 * Runtime-visible method annotation naming an HTTP method, an optional path that defaults to
 * empty, and whether the request has a body.
 */
package http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpRoute {

  String method();

  String path() default "";

  boolean hasBody() default false;
}
