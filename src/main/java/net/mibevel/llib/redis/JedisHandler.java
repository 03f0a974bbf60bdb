/*
 * Opens a Redis connection pool from the given credentials as soon as it is constructed, and
 * starts a background thread that subscribes a JedisListener to the configured channel. write and
 * runCommand each borrow a pooled connection, authenticate it when the credentials ask for it, and
 * close it in finally so it goes back to the pool. getJedisConnection instead hands the caller a
 * connection that the caller must close. Failures are printed and swallowed, not thrown.
 */
package net.mibevel.llib.redis;

import java.util.function.Consumer;

import net.mibevel.llib.LyraPlugin;
import net.mibevel.llib.redis.subscribtion.JedisListener;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class JedisHandler {

    private final LyraPlugin lyraPlugin;
    private final RedisCredentials credentials;

    /**
     * Connection taken in connect(); it is the one the subscription thread uses, and getJedis
     * exposes it.
     */
    private Jedis jedis;
    private JedisPool jedisPool;

    public JedisHandler(LyraPlugin lyraPlugin, RedisCredentials credentials) {
        this.lyraPlugin = lyraPlugin;
        this.credentials = credentials;
        this.connect();
    }

    private void connect() {
        try {
            // Any exception from here to the end of the block is printed below, so the constructor
            // still returns when Redis cannot be reached.
            jedisPool = new JedisPool(new JedisPoolConfig(), credentials.getHost(), credentials.getPort());
            jedis = jedisPool.getResource();
            if (credentials.isAuth()) {
                jedis.auth(credentials.getPassword());
            }

            // subscribe blocks its thread until the listener unsubscribes, so it runs on a
            // separate thread and the constructor can return while messages keep arriving.
            new Thread(() -> jedis.subscribe(new JedisListener(lyraPlugin, this), credentials.getChannel())).start();

            jedis.connect();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void auth(Jedis jedis) {
        if (jedis != null && credentials.isAuth()) {
            jedis.auth(credentials.getPassword());
        }
    }

    /**
     * Returns null when borrowing fails; otherwise the caller owns the connection and must close
     * it to return it to the pool.
     */
    public Jedis getJedisConnection() {
        Jedis jedis = null;

        try {
            jedis = this.jedisPool.getResource();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return jedis;
    }

    public void write(String message) {
        Jedis publisher = null;

        try {
            publisher = jedisPool.getResource();
            if (credentials.isAuth()) {
                publisher.auth(credentials.getPassword());
            }
            publisher.publish(credentials.getChannel(), message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (publisher != null) {
                publisher.close();
            }
        }
    }

    /**
     * Exceptions thrown by the consumer are caught and printed here too, and the connection is
     * closed afterwards, so the consumer must not keep it.
     */
    public void runCommand(Consumer<Jedis> consumer) {
        Jedis jedis = null;

        try {
            jedis = jedisPool.getResource();
            if (credentials.isAuth()) {
                auth(jedis);
            }
            consumer.accept(jedis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (jedis != null) {
                jedis.close();
            }
        }
    }

    public LyraPlugin getLyraPlugin() {
        return lyraPlugin;
    }

    public RedisCredentials getCredentials() {
        return credentials;
    }

    public Jedis getJedis() {
        return jedis;
    }

    public JedisPool getJedisPool() {
        return jedisPool;
    }
}
