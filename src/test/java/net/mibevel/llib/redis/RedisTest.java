/*
 * Each test starts a jedis-mock server whose interceptor logs every command name in lower case,
 * enables a plugin, then points the plugin's Redis connection at that server. Messages go out on
 * the "servers" channel. subscribe waits until the registered handler is listening before any test
 * publishes, so nothing is published to an empty channel.
 */
package net.mibevel.llib.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.fppt.jedismock.RedisServer;
import com.github.fppt.jedismock.operations.server.MockExecutor;
import com.github.fppt.jedismock.server.ServiceOptions;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.mibevel.llib.TestPlugin;
import net.mibevel.llib.redis.subscribtion.IncomingMessage;
import net.mibevel.llib.redis.subscribtion.JedisSubscriber;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import redis.clients.jedis.Jedis;

/**
 * Runs the library against jedis-mock, a Redis server in this JVM on a free loopback port.
 */
class RedisTest {

    /**
     * A thread-safe list, since the interceptor runs on the mock server's threads while the test
     * reads it.
     */
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private RedisServer server;
    private TestPlugin plugin;

    @BeforeEach
    void startServerAndEnablePlugin() throws Exception {
        // Port 0 lets the system pick a free port; getBindPort reports the one bound.
        server = RedisServer.newRedisServer(0, InetAddress.getLoopbackAddress())
                .setOptions(ServiceOptions.withInterceptor((state, name, params) -> {
                    commands.add(name.toLowerCase());
                    return MockExecutor.proceed(state, name, params);
                }))
                .start();
        plugin = TestPlugin.enable("git-Spigot (MC: 1.8.8)");
    }

    @AfterEach
    void stopServer() throws Exception {
        // Stopped after each test, so the next one starts on a fresh, empty server.
        server.stop();
    }

    private void connect(String password) {
        plugin.connectRedis(new RedisCredentials(server.getHost(), server.getBindPort(), password, "servers"));
    }

    @Test
    void commandsRunOnPooledConnections() {
        // A null password makes isAuth false.
        connect(null);
        plugin.getJedisHandler().runCommand(jedis -> jedis.set("motd", "welcome"));
        // Reads back on a separate connection, closed by the try block, to show that the set went
        // through.
        try (Jedis jedis = plugin.getJedisHandler().getJedisConnection()) {
            assertEquals("welcome", jedis.get("motd"));
        }

        // Reconnects with a password; the auth entry in the command log shows that it was sent.
        connect("secret");
        // A one-element array, so the lambda can hand back the value it read.
        String[] read = new String[1];
        plugin.getJedisHandler().runCommand(jedis -> jedis.set("motd", "again"));
        plugin.getJedisHandler().runCommand(jedis -> read[0] = jedis.get("motd"));
        assertEquals("again", read[0]);
        assertTrue(commands.contains("auth"));
    }

    /**
     * Handlers that record what reached them.
     */
    public static class ChatSubscriber extends JedisSubscriber {

        /**
         * Filled by the handlers as messages arrive; tests poll it with a timeout instead of
         * sleeping.
         */
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();

        @IncomingMessage("chat")
        public void onChat(JsonObject object) {
            received.add("chat " + object.get("text").getAsString());
        }

        @IncomingMessage("ping")
        public void onPing() {
            received.add("ping");
        }
    }

    private ChatSubscriber subscribe() throws InterruptedException {
        connect(null);
        ChatSubscriber subscriber = new ChatSubscriber();
        plugin.registerJedisSubscriber(subscriber);

        // Polls every 10 ms for up to five seconds until PUBSUB CHANNELS lists "servers", which
        // shows the subscriber is listening; otherwise the assert fails the test.
        boolean[] subscribed = new boolean[1];
        long deadline = System.currentTimeMillis() + 5000;
        while (!subscribed[0] && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            plugin.getJedisHandler().runCommand(jedis -> subscribed[0] = jedis.pubsubChannels("servers").contains("servers"));
        }
        assertTrue(subscribed[0]);
        return subscriber;
    }

    @Test
    void writtenMessagesReachTheHandlerOfTheirKey() throws InterruptedException {
        ChatSubscriber subscriber = subscribe();

        plugin.getJedisHandler().write("chat###{\"text\":\"hello\"}");
        assertEquals("chat hello", subscriber.received.poll(5, TimeUnit.SECONDS));

        plugin.getJedisHandler().write("ping###x");
        assertEquals("ping", subscriber.received.poll(5, TimeUnit.SECONDS));
    }

    @Test
    void messagesWithoutAJsonObjectOrWithAnUnknownKeyReachNoHandler() throws InterruptedException {
        ChatSubscriber subscriber = subscribe();

        // No ### separator, cut-off JSON, a JSON array and an unknown key: none of these may reach
        // a handler.
        plugin.getJedisHandler().write("chat");
        plugin.getJedisHandler().write("chat###{\"text\":");
        plugin.getJedisHandler().write("chat###[1]");
        plugin.getJedisHandler().write("whisper###{\"text\":\"hello\"}");
        plugin.getJedisHandler().write("ping###x");

        // Messages arrive in order, so the others were routed before the ping.
        assertEquals("ping", subscriber.received.poll(5, TimeUnit.SECONDS));
        // An empty queue means none of the four earlier messages was routed.
        assertTrue(subscriber.received.isEmpty());
    }
}
