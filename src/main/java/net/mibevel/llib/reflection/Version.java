package net.mibevel.llib.reflection;

/**
 * A detected server version: the server's version text with the major and minor numbers read
 * from it.
 */
public class Version {

    private final String version;
    private final int majorVersion;
    private final int minorVersion;

    /**
     * From the tests, "git-Spigot-db6de12-18fbb24 (MC: 1.8.8)" has major 1 and minor 8.
     */
    public Version(String version, int majorVersion, int minorVersion) {
        this.version = version;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }
}
