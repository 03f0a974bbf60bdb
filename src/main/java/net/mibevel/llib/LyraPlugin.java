/*
 * Abstract plugin base that stores itself in a static field when enabled and detects the server's
 * minor version from the Bukkit version string. It also holds a Redis handler and a registry of
 * message subscribers. registerJedisSubscriber scans a subscriber's public methods for
 * IncomingMessage and indexes them both by subscriber and by annotation value. getLyraPlugin and
 * getVersion return null until onEnable has run, so code that depends on the version needs the
 * plugin enabled first.
 */
package net.mibevel.llib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mibevel.llib.redis.JedisHandler;
import net.mibevel.llib.redis.RedisCredentials;
import net.mibevel.llib.redis.subscribtion.IncomingMessage;
import net.mibevel.llib.redis.subscribtion.JedisSubscriber;
import net.mibevel.llib.reflection.Version;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class LyraPlugin extends JavaPlugin {

    //<editor-fold desc="Fields">
    /**
     * The instance of LyraPlugin.
     */
    private static LyraPlugin lyraPlugin;

    /**
     * The detected Bukkit version.
     */
    private Version version;

    /**
     * The credentials for redis
     */
    private RedisCredentials credentials;

    /**
     * The jedis handler
     */
    private JedisHandler jedisHandler;

    /**
     * The jedis subscribers
     */
    public final List<JedisSubscriber> jedisSubscribers = new ArrayList<>();

    /**
     * The executors
     */
    private final Map<JedisSubscriber, Method[]> executors = new HashMap<>();

    /**
     * The payloads
     */
    private final Map<String, JedisSubscriber> payloads = new HashMap<>();
    //</editor-fold>

    //<editor-fold desc="Redis">

    /**
     * Connect to a redis server.
     *
     * @param credentials the credentials to connect with
     */
    public void connectRedis(RedisCredentials credentials) {
        // The credentials are kept so getCredentials can return them; a second call replaces both
        // the credentials and the handler.
        this.credentials = credentials;
        this.jedisHandler = new JedisHandler(this, credentials);
    }

    /**
     * Register a jedis subscriber.
     *
     * @param jedisSubscriber the jedis subscriber to register
     */
    public void registerJedisSubscriber(JedisSubscriber jedisSubscriber) {
        // getMethods returns only public methods, inherited ones included, so a non-public method
        // annotated with IncomingMessage is never registered.
        Class<? extends JedisSubscriber> clazz = jedisSubscriber.getClass();
        List<Method> methods = new ArrayList<>();
        for (Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(IncomingMessage.class)) {
                methods.add(method);
                IncomingMessage incomingMessage = method.getAnnotation(IncomingMessage.class);
                // Each annotation value maps to one subscriber; a later registration with the same
                // value overwrites the earlier entry, so the last subscriber wins.
                this.payloads.put(incomingMessage.value(), jedisSubscriber);
            }
        }
        this.jedisSubscribers.add(jedisSubscriber);
        // A subscriber with no annotated methods is still listed and gets an empty array;
        // registering the same instance twice lists it twice.
        this.executors.put(jedisSubscriber, methods.toArray(new Method[0]));
    }
    //</editor-fold>

    //<editor-fold desc="Plugin">

    /**
     * Called when the plugin is enabled.
     */
    @Override
    public void onEnable() {
        // Reassigned on every enable, so getLyraPlugin returns the instance enabled last.
        lyraPlugin = this;

        // Detect version
        if (Bukkit.getVersion().contains("1.7")) {
            // Checks run from 1.7 upward and the first substring match wins; a string matching
            // none leaves version null.
            this.version = new Version(Bukkit.getVersion(), 1, 7);
            // Logged at FINE, which the default INFO level of java.util.logging does not show.
            getLogger().fine("Detected Bukkit Version 1.7!");
        } else if (Bukkit.getVersion().contains("1.8")) {
            this.version = new Version(Bukkit.getVersion(), 1, 8);
            getLogger().fine("Detected Bukkit Version 1.8!");
        } else if (Bukkit.getVersion().contains("1.9")) {
            this.version = new Version(Bukkit.getVersion(), 1, 9);
            getLogger().fine("Detected Bukkit Version 1.9!");
        } else if (Bukkit.getVersion().contains("1.10")) {
            this.version = new Version(Bukkit.getVersion(), 1, 10);
            getLogger().fine("Detected Bukkit Version 1.10!");
        } else if (Bukkit.getVersion().contains("1.11")) {
            this.version = new Version(Bukkit.getVersion(), 1, 11);
            getLogger().fine("Detected Bukkit Version 1.11!");
        } else if (Bukkit.getVersion().contains("1.12")) {
            this.version = new Version(Bukkit.getVersion(), 1, 12);
            getLogger().fine("Detected Bukkit Version 1.12!");
        } else if (Bukkit.getVersion().contains("1.13")) {
            this.version = new Version(Bukkit.getVersion(), 1, 13);
            getLogger().fine("Detected Bukkit Version 1.13!");
        } else if (Bukkit.getVersion().contains("1.14")) {
            this.version = new Version(Bukkit.getVersion(), 1, 14);
            getLogger().fine("Detected Bukkit Version 1.14!");
        } else if (Bukkit.getVersion().contains("1.15")) {
            this.version = new Version(Bukkit.getVersion(), 1, 15);
            getLogger().fine("Detected Bukkit Version 1.15!");
        } else if (Bukkit.getVersion().contains("1.16")) {
            this.version = new Version(Bukkit.getVersion(), 1, 16);
            getLogger().fine("Detected Bukkit Version 1.16!");
        } else if (Bukkit.getVersion().contains("1.17")) {
            this.version = new Version(Bukkit.getVersion(), 1, 17);
            getLogger().fine("Detected Bukkit Version 1.17!");
        }

        // Subclasses that override onEnable must call super so that the singleton and version are
        // set.
        super.onEnable();
    }
    //</editor-fold>

    //<editor-fold desc="Getters">
    public Version getVersion() {
        return version;
    }

    public RedisCredentials getCredentials() {
        return credentials;
    }

    public JedisHandler getJedisHandler() {
        return jedisHandler;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter the registry.
     */
    public List<JedisSubscriber> getJedisSubscribers() {
        return jedisSubscribers;
    }

    /**
     * Each subscriber maps to its annotated methods, in the order getMethods returned them.
     */
    public Map<JedisSubscriber, Method[]> getExecutors() {
        return executors;
    }

    public Map<String, JedisSubscriber> getPayloads() {
        return payloads;
    }

    public static LyraPlugin getLyraPlugin() {
        return lyraPlugin;
    }

    //</editor-fold>

}
