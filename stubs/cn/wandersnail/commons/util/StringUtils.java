package cn.wandersnail.commons.util;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Working replacement for the maker's commons library (not served): hex and id strings.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Upper-case hex, bytes separated by a space: {1, 0xAB} gives "01 AB".
     */
    public static String toHex(byte[] bytes) {
        return toHex(bytes, " ");
    }

    /**
     * Upper-case hex, bytes separated by {@code separator}: {1, 0xAB} with "" gives "01AB".
     */
    public static String toHex(byte[] bytes, String separator) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * (2 + separator.length()));
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(String.format(Locale.ENGLISH, "%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * Parses hex bytes separated by {@code separator}; with "" every two digits are a byte, and an
     * odd count of digits gets a leading 0 ("ABC" gives {0x0A, 0xBC}).
     *
     * @throws NumberFormatException when a piece isn't hex
     */
    public static byte[] toByteArray(String hex, String separator) {
        String[] pieces;
        if (separator == null || separator.isEmpty()) {
            String digits = hex.length() % 2 == 0 ? hex : "0" + hex;
            pieces = new String[digits.length() / 2];
            for (int i = 0; i < pieces.length; i++) pieces[i] = digits.substring(i * 2, i * 2 + 2);
        } else {
            pieces = hex.trim().split("(" + Pattern.quote(separator) + ")+");
        }
        byte[] bytes = new byte[pieces.length];
        int count = 0;
        for (String piece : pieces) {
            String p = piece.trim();
            if (p.isEmpty()) continue;
            int value = Integer.parseInt(p, 16);
            if (value < 0 || value > 0xff) throw new NumberFormatException("Not a byte: " + p);
            bytes[count++] = (byte) value;
        }
        if (count == bytes.length) return bytes;
        byte[] result = new byte[count];
        System.arraycopy(bytes, 0, result, 0, count);
        return result;
    }

    /**
     * A random (version 4) UUID string.
     */
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }
}
