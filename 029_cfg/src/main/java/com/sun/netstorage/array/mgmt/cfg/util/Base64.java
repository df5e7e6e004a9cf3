package com.sun.netstorage.array.mgmt.cfg.util;

/**
 * Base64 text of binary data (e.g. a premium feature key file), and back.
 */
public class Base64 {

    public static String byteArrayToBase64(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] base64ToByteArray(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
