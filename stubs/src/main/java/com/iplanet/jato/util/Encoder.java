/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Serializes objects and encodes bytes for HTTP (base64 that is safe in a URL).
 */
package com.iplanet.jato.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class Encoder {

    private Encoder() {
    }

    public static byte[] serialize(Serializable object, boolean compress) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        OutputStream out = compress ? new GZIPOutputStream(bytes) : (OutputStream) bytes;
        ObjectOutputStream objects = new ObjectOutputStream(out);
        objects.writeObject(object);
        objects.close();
        return bytes.toByteArray();
    }

    public static Object deserialize(byte[] data, boolean compressed)
        throws IOException, ClassNotFoundException {
        InputStream in = new ByteArrayInputStream(data);
        if (compressed) {
            in = new GZIPInputStream(in);
        }
        ObjectInputStream objects = new ObjectInputStream(in);
        try {
            return objects.readObject();
        } finally {
            objects.close();
        }
    }

    public static String encodeHttp64(byte[] data, int lineLength) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    public static byte[] decodeHttp64(String text) {
        return Base64.getUrlDecoder().decode(text.trim());
    }
}
