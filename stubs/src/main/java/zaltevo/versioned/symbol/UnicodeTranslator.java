/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in; turns labels to and from their bytes. */
package zaltevo.versioned.symbol;

import java.nio.charset.StandardCharsets;

public class UnicodeTranslator {
    public static byte[] getBytes(String s) { return s == null ? null : s.getBytes(StandardCharsets.UTF_8); }
    public static String getString(byte[] b) { return b == null ? null : new String(b, StandardCharsets.UTF_8); }
}
