/*
 * Builds a TLS context from the PKCS12 key store and starts a local HTTPS listener that records
 * each posted message and answers with the size of the part after the header's end marker. It then
 * writes two alarm files to a temporary directory and runs the poster's main on that directory,
 * with standard output and error captured. Last, it checks the captured output, then each recorded
 * message's header lines, its size element and its body. The received list is the only state
 * shared between the listener's handler threads and the test thread.
 */
package com.sun.netstorage.transport.https;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.sun.netstorage.transport.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import junit.framework.TestCase;

/**
 * The event poster run as its users run it (main, with -Dhttps.receiver_url), against an HTTPS
 * listener of this test on this machine that serves the key the build makes
 * (target/container/security/subjects), which the poster trusts through the JVM's trust store
 * setting; each event of a directory arrives behind its header, and the listener's stored size
 * matches.
 */
public class NWS_HttpsTransportTest extends TestCase {

    /**
     * Serves as the listener's key material and, through the trust store settings, as the poster's
     * trust store, so the certificate served is the one trusted.
     */
    private static final String KEYS = "target/container/security/subjects";

    public void testPostsEachEventOfADirectory() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(KEYS);
        keys.load(in, "container".toCharArray());
        in.close();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, "container".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the JVM defaults; only the server side needs
        // a key here.
        tls.init(keyManagers.getKeyManagers(), null, null);

        // Synchronized because the handler adds from the listener's threads while the test thread
        // reads after main returns.
        final List received = Collections.synchronizedList(new ArrayList());
        // Port 0 lets the system pick a free port, read back for the receiver URL.
        HttpsServer listener = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        listener.setHttpsConfigurator(new HttpsConfigurator(tls));
        listener.createContext("/events", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String message = new String(readAll(exchange.getRequestBody()), "ISO-8859-1");
                received.add(message);
                // Body start is the index of the end marker plus its length plus one for the
                // newline; ISO-8859-1 maps each byte to one char, so the stored size is a byte
                // count.
                int body = message.indexOf(Header.END_HEADER + "\n") + Header.END_HEADER.length() + 1;
                byte[] answer = ("storedSize=" + (message.length() - body) + ";\n").getBytes("ISO-8859-1");
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        listener.start();

        File events = Files.createTempDirectory("events").toFile();
        Files.write(new File(events, "alarm1.xml").toPath(), "<alarm id=\"1\"/>".getBytes("ISO-8859-1"));
        Files.write(new File(events, "alarm2.xml").toPath(), "<alarm id=\"22\"/>".getBytes("ISO-8859-1"));
        // Set before main runs so the poster's first TLS connection picks them up.
        System.setProperty("javax.net.ssl.trustStore", KEYS);
        System.setProperty("javax.net.ssl.trustStorePassword", "container");
        System.setProperty("https.receiver_url",
                           "https://localhost:" + listener.getAddress().getPort() + "/events");
        // Saved streams and the listener stop are restored in finally so a failing main leaves
        // neither redirected nor listening.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ByteArrayOutputStream warned = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(printed, true));
            System.setErr(new PrintStream(warned, true));
            NWS_HttpsTransport.main(new String[] {events.getPath()});
        } finally {
            System.setOut(out);
            System.setErr(err);
            listener.stop(0);
        }

        // The full output is the failure message; trimmed, it must be exactly OK.
        assertEquals(printed.toString(), "OK", printed.toString().trim());
        assertEquals("", warned.toString());
        assertEquals(2, received.size());
        List bodies = new ArrayList();
        for (int i = 0; i < received.size(); i++) {
            String message = (String) received.get(i);
            assertTrue(message, message.startsWith(Header.START_HEADER + "\n<version>1.0</version>\n"
                                                   + "<type>StoradeAlarm</type>\n"));
            String body = message.substring(message.indexOf(Header.END_HEADER + "\n")
                                            + Header.END_HEADER.length() + 1);
            assertTrue(message, message.contains("<size>" + body.length() + "</size>"));
            bodies.add(body);
        }
        // Posting order is not fixed, so bodies are sorted: id "1" sorts before "22" because '1'
        // is below '2'.
        Collections.sort(bodies);
        assertEquals("[<alarm id=\"1\"/>, <alarm id=\"22\"/>]", bodies.toString());
    }

    /**
     * Reads until read returns -1, gathering the whole request body in memory.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
