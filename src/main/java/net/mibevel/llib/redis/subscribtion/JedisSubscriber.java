/*
 * Base type for the handler objects that the listener invokes by reflection.
 */
package net.mibevel.llib.redis.subscribtion;

public abstract class JedisSubscriber {

}
