/*
 * Runs the library end to end from main: it installs a server with two players, enables the
 * plugin, publishes one chat message through Redis and waits for the subscriber to receive it. It
 * then builds a name tag, a tab header and footer and a fake tab entry, and prints the packets
 * each player's connection got. The static latch is the only state the Redis handler and main
 * share.
 */
package example;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.belnetia.blade.command.container.BladeCommand;
import me.belnetia.blade.command.service.BladeCommandService;
import net.mibevel.llib.LyraPlugin;
import net.mibevel.llib.nametag.NameTag;
import net.mibevel.llib.redis.JedisHandler;
import net.mibevel.llib.redis.RedisCredentials;
import net.mibevel.llib.redis.subscribtion.IncomingMessage;
import net.mibevel.llib.redis.subscribtion.JedisSubscriber;
import net.mibevel.llib.tab.LyraFakePlayer;
import net.mibevel.llib.tab.LyraTab;
import net.minecraft.server.v1_8_R3.Packet;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/**
 * A plugin built on the library; its main plays the server's part (the stand-in server of stubs/)
 * and runs every part of the library once.
 */
public class ExamplePlugin extends LyraPlugin {

    private static final String CHANNEL = "example";
    /**
     * Counted down once by onChat; main waits on it for at most five seconds after publishing.
     */
    private static final CountDownLatch RECEIVED = new CountDownLatch(1);

    @Override
    public void onEnable() {
        super.onEnable();
        // Host and port come from system properties, defaulting to localhost and 6379; with no
        // redis.password property the password is null, so isAuth is false.
        connectRedis(new RedisCredentials(System.getProperty("redis.host", "localhost"),
                Integer.getInteger("redis.port", 6379), System.getProperty("redis.password"), CHANNEL));
        registerJedisSubscriber(new ChatSubscriber());
    }

    /**
     * Prints the chat messages that come through Redis.
     */
    public static class ChatSubscriber extends JedisSubscriber {

        @IncomingMessage("chat")
        public void onChat(JsonObject object) {
            System.out.println("Redis handler received: " + object);
            RECEIVED.countDown();
        }
    }

    public static void main(String[] args) throws Exception {
        CraftPlayer admin = new CraftPlayer("Admin", true);
        CraftPlayer guest = new CraftPlayer("Guest", false);
        Bukkit.setServer(new CraftServer(System.getProperty("server.version", "git-Spigot-db6de12-18fbb24 (MC: 1.8.8)"), admin, guest));

        ExamplePlugin plugin = new ExamplePlugin();
        plugin.onEnable();
        // With the default version text this prints 1.8, as LyraPluginTest checks for the same
        // text.
        System.out.println("Detected version: " + plugin.getVersion().getMajorVersion() + "." + plugin.getVersion().getMinorVersion());

        JedisHandler redis = plugin.getJedisHandler();
        if (redis.getJedis() == null) {
            System.out.println("Redis: not connected, no message sent");
        } else {
            // Polls PUBSUB CHANNELS every 50 ms, at most 100 times (about five seconds), until the
            // channel has a subscriber. A Redis publish reaches only current subscribers, so a
            // message written earlier could be lost.
            boolean[] subscribed = new boolean[1];
            for (int i = 0; i < 100 && !subscribed[0]; i++) {
                Thread.sleep(50);
                redis.runCommand(jedis -> subscribed[0] = jedis.pubsubChannels(CHANNEL).contains(CHANNEL));
            }
            // The text before ### picks the handler whose @IncomingMessage key matches, here
            // onChat.
            redis.write("chat###{\"text\":\"hello from the example\"}");
            if (!RECEIVED.await(5, TimeUnit.SECONDS)) {
                System.out.println("Redis: the message did not come back");
            }
        }

        NameTag nameTag = new NameTag("example");
        nameTag.setPrefix("&c[Staff] ");
        nameTag.addPlayer(admin);
        nameTag.addPlayer(guest);
        // Each of these constructors sends its packet to every player online, so both connections
        // hold them before the name tag update below.
        new LyraTab("&aWelcome", "&7example server");
        new LyraFakePlayer("&eFake entry");

        BladeCommand opCommand = new BladeCommand("op");
        BladeCommandService commandService = new BladeCommandService();
        for (CraftPlayer player : List.of(admin, guest)) {
            nameTag.update(player);
            System.out.println(player.getName() + " received:");
            for (Packet packet : player.getHandle().playerConnection.getSentPackets()) {
                StringBuilder line = new StringBuilder("  " + packet.getClass().getSimpleName());
                // getFields lists public fields only, which is where these packet classes keep
                // their data.
                for (Field field : packet.getClass().getFields()) {
                    line.append(' ').append(field.getName()).append('=').append(field.get(packet));
                }
                System.out.println(line);
            }
        }
        for (CraftPlayer player : List.of(admin, guest)) {
            // The default completer admits an operator for permission "op", so Admin prints true;
            // Guest is neither operator nor holder and prints false.
            System.out.println(player.getName() + " may tab-complete a command with permission \"op\": "
                    + commandService.getTabCompleter().hasPermission(player, opCommand));
        }
        System.exit(0);
    }
}
