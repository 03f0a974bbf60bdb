package net.mibevel.llib.redis;

/**
 * Where to reach the redis server, the password to send, and the channel to publish and listen on.
 */
public class RedisCredentials {

    private final String host;
    private final int port;
    private final String password;
    private final String channel;

    public RedisCredentials(String host, int port, String password, String channel) {
        this.host = host;
        this.port = port;
        // May be null; isAuth treats null and empty alike, as no password to send.
        this.password = password;
        this.channel = channel;
    }

    /**
     * True when a password is set, neither null nor empty.
     */
    public boolean isAuth() {
        return password != null && !password.isEmpty();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getPassword() {
        return password;
    }

    public String getChannel() {
        return channel;
    }
}
