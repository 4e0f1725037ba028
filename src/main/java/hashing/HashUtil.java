/*
 * Hashes text with MD5 and returns the digest as lower-case hex.
 */
package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as one line of lower-case hex (32 characters); null hashes as "null".
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static String oneLineFullMD5(String text) {
        try {
            // String.valueOf turns null into "null", so the two hash alike.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns each signed byte into 0 to 255, so -1 prints as "ff";
                // the 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
