package com.sun.netstorage.dsp.mgmt.se6920.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of text, as the device's login needs it: Init, Update with the
 * text, then asHex for the digest in lower-case hexadecimal.
 */
public class MD5 {

    private MessageDigest digest;

    public MD5() {
        Init();
    }

    /** Starts a new digest. */
    public void Init() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /** Adds the text (its UTF-8 bytes) to the digest. */
    public void Update(String text) {
        try {
            digest.update(text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /** The digest of the text added since Init, e.g. "900150983cd24fb0d6963f7d28e17f72" for "abc". */
    public String asHex() {
        byte[] b = digest.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(Integer.toHexString((b[i] & 0xff) | 0x100).substring(1));
        }
        return sb.toString();
    }
}
