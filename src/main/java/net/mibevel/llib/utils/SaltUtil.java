/*
 * Builds a string of the given length, each character drawn uniformly from the 62 letters and
 * digits by one SecureRandom shared by all calls.
 */
package net.mibevel.llib.utils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Random strings of letters and digits.
 */
public class SaltUtil {

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new SecureRandom();

    public static String getRandomSaltedString(int length) {
        // Length zero gives an empty string.
        StringBuilder builder = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }

        return builder.toString();
    }
}
