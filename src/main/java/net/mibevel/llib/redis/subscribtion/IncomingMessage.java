/*
 * Marks a subscriber method as the handler for messages whose key equals value, ignoring case.
 */
package net.mibevel.llib.redis.subscribtion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IncomingMessage {

    String value();

}
