package com.klg.jclass.schart;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The chart library's licence check stays in force: even with a licence file on the class path
 * whose unsigned stanza claims this product, version and every host, the licensing replacement
 * refuses it, as a licence server would.
 */
public class RedirTest extends TestCase {

    public void testUnsignedLicenceFileIsRefused() throws Exception {
        File dir = Files.createTempDirectory("licence").toFile();
        FileWriter w = new FileWriter(new File(dir, "jclass-serverviews.licenses"));
        w.write("product=jclass.serverchart\nlicense_version=2.1\n"
                + "production.hosts=(unlimited)\ndevelopment.hosts=(unlimited)\n");
        w.close();
        URL classes = Redir.class.getProtectionDomain().getCodeSource().getLocation();
        // A loader of its own, so that Redir examines the licence file above when it loads.
        ClassLoader loader = new URLClassLoader(new URL[] {dir.toURI().toURL(), classes}, null);
        Class redir = Class.forName(Redir.class.getName(), true, loader);

        assertEquals(Boolean.FALSE, redir.getMethod("isValid").invoke(null));
        String[] messages = (String[]) redir.getMethod("getLicenseExceptionMessage").invoke(null);
        assertNotNull(messages[0]);
    }
}
