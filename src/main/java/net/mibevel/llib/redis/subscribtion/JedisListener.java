/*
 * Dispatches pub/sub messages of the form "key###payload" to handler methods of a registered
 * JedisSubscriber. The key selects the subscriber from lyraPlugin.getPayloads(). Each method that
 * getExecutors() lists for that subscriber is then checked, and those whose @IncomingMessage value
 * matches the key are invoked by reflection, either with no arguments or with the payload parsed
 * as a JsonObject.
 */
package net.mibevel.llib.redis.subscribtion;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.mibevel.llib.LyraPlugin;
import net.mibevel.llib.redis.JedisHandler;

import redis.clients.jedis.JedisPubSub;

public class JedisListener extends JedisPubSub {

    private final LyraPlugin lyraPlugin;
    private final JedisHandler jedisHandler;

    public JedisListener(LyraPlugin lyraPlugin, JedisHandler jedisHandler) {
        this.lyraPlugin = lyraPlugin;
        this.jedisHandler = jedisHandler;
    }

    @Override
    public void onMessage(String channel, String message) {
        // Messages from any channel other than the configured one are ignored.
        if (!channel.equals(jedisHandler.getCredentials().getChannel())) {
            return;
        }

        String[] args = message.split("###");

        // A message without a payload is dropped, even when its handler takes no arguments:
        // "ping###" splits to ["ping"], which has length 1.
        if (args.length < 2) {
            return;
        }

        if (!lyraPlugin.getPayloads().containsKey(args[0])) {
            return;
        }

        JedisSubscriber subscriber = lyraPlugin.getPayloads().get(args[0]);
        if (subscriber == null) {
            return;
        }

        for (Method method : lyraPlugin.getExecutors().get(subscriber)) {
            IncomingMessage incomingMessage = method.getAnnotation(IncomingMessage.class);

            if (incomingMessage.value().equalsIgnoreCase(args[0])) {
                try {
                    // A matching no-argument method is invoked and ends the loop; a matching JSON
                    // method does not, so later matching methods also run.
                    if (method.getParameters().length == 0) {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(subscriber);
                        break;
                    }
                    // Only the second part is parsed; any further "###" parts are dropped. Text that
                    // is not a JSON object is caught below, so the subscription goes on.
                    JsonObject object = new JsonParser().parse(args[1]).getAsJsonObject();
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    method.invoke(subscriber, object);
                } catch (IllegalAccessException | InvocationTargetException | JsonParseException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
