/*
 * Replacement for com.obnero.licensing.Licenses: reads a licence file (as one properties stanza)
 * into LicenseProperties, which the replacement always refuses (see LicenseProperties).
 */
package com.obnero.licensing;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;

public class Licenses {

    private final URL url;

    public Licenses(URL url) {
        this.url = url;
    }

    public Iterator iterator() throws IOException {
        LicenseProperties stanza = new LicenseProperties();
        InputStream in = url.openStream();
        try {
            stanza.load(in);
        } finally {
            in.close();
        }
        return Collections.singletonList(stanza).iterator();
    }
}
