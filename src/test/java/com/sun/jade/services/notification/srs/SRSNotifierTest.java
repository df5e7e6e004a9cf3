/*
 * Both tests start a local HTTP server with a "/srs" context that answers 200 with one byte. They
 * configure an SRSNotifierManager with properties pointing at that server and at a cache directory
 * named after its port. In the first test, the handler appends each request body to the shared
 * bodies list, and waitFor blocks on that list until a body with the wanted text arrives. In the
 * second test, the manager is paused and one pass of the notifier is run directly on the test
 * thread, with a cached file already present. Each test ends with manager.destroy for notifier id
 * 1, then stops the server in finally.
 */
package com.sun.jade.services.notification.srs;

import com.sun.jade.event.NSMEvent;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The SRS notifier, made by its manager as the notification service makes it for an "srs"
 * contract: its heartbeat and each event it is notified of reach the SRS station over HTTP,
 * wrapped in the station's message; an event the station took leaves the notifier's cache.
 */
public class SRSNotifierTest extends TestCase {

    /**
     * Guarded by its own monitor: handler threads add to it and notify, and waitFor scans it and
     * waits.
     */
    private final List bodies = new ArrayList();

    public void testEventsAndHeartbeatReachTheStation() throws Exception {
        HttpServer station = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        station.createContext("/srs", new HttpHandler() {
            public void handle(HttpExchange x) throws java.io.IOException {
                InputStream in = x.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // The whole body is read until read returns 0 or less, so a message split across
                // reads is kept intact.
                for (int n; (n = in.read(buf)) > 0;) {
                    body.write(buf, 0, n);
                }
                // notifyAll wakes a waitFor that is blocked on the same monitor.
                synchronized (bodies) {
                    bodies.add(body.toString("UTF-8"));
                    bodies.notifyAll();
                }
                // The declared length of 1 matches the single byte 'k' that is written.
                x.sendResponseHeaders(200, 1);
                x.getResponseBody().write('k');
                x.close();
            }
        });
        station.start();
        // The cache directory is named after this server's port. The test requires it to be empty
        // at the end, after the event was taken.
        File cache = new File(System.getProperty("java.io.tmpdir"),
            "srs" + station.getAddress().getPort());
        cache.mkdirs();
        try {
            Properties props = new Properties();
            props.setProperty("payloadPath", cache.getPath());
            props.setProperty("retryInterval", "1");
            // A heartbeat interval of 1 is what the expected "<heartbeat period=\"1\"" reflects.
            props.setProperty("heartbeatInterval", "1");
            props.setProperty("server", "127.0.0.1");
            props.setProperty("port", String.valueOf(station.getAddress().getPort()));
            props.setProperty("resource", "/srs");
            SRSNotifierManager manager = new SRSNotifierManager();
            manager.setNotifierProperties(props);
            // The id 1 given here is the one destroy(1, false) uses below.
            Notifier notifier = manager.create(new SRSNotifierSpecification(), 1);

            NSMEvent event = new NSMEvent("array1", "test", ".state.update.fan");
            // This payload text is what waitFor looks for in the bodies the station receives.
            event.setPayload("    <fan state=\"failed\"/>\n");
            notifier.notify(event);

            String heartbeat = waitFor("<heartbeat period=\"1\"");
            assertTrue(heartbeat, heartbeat.indexOf("<srs_station_message") >= 0);
            String sent = waitFor("<fan state=\"failed\"/>");
            assertTrue(sent, sent.indexOf("<srs_station_message") >= 0);
            assertEquals(0, cache.listFiles().length);
            manager.destroy(1, false);
        } finally {
            station.stop(0);
        }
    }

    public void testARetryWhilePausedLeavesTheCacheAlone() throws Exception {
        HttpServer station = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        station.createContext("/srs", new HttpHandler() {
            public void handle(HttpExchange x) throws java.io.IOException {
                x.sendResponseHeaders(200, 1);
                x.getResponseBody().write('k');
                x.close();
            }
        });
        station.start();
        File cache = new File(System.getProperty("java.io.tmpdir"),
            "srs" + station.getAddress().getPort());
        cache.mkdirs();
        try {
            Properties props = new Properties();
            props.setProperty("payloadPath", cache.getPath());
            props.setProperty("retryInterval", "1");
            // Heartbeat interval 0 here, unlike the first test.
            props.setProperty("heartbeatInterval", "0");
            props.setProperty("server", "127.0.0.1");
            props.setProperty("port", String.valueOf(station.getAddress().getPort()));
            props.setProperty("resource", "/srs");
            SRSNotifierManager manager = new SRSNotifierManager();
            manager.setNotifierProperties(props);
            // The notifier is cast to Runnable so that one pass of it can run on this thread with
            // no timing involved.
            Runnable notifier = (Runnable) manager.create(new SRSNotifierSpecification(), 1);
            // The pause comes before the cached file is written, so the pass under test runs while
            // paused.
            manager.pause();
            FileWriter cached = new FileWriter(new File(cache, "1.ev.srs"));
            cached.write("  <srs_station_message seq_no=\"1\">\n  </srs_station_message>\n");
            cached.close();

            // One pass while paused, after which the file must still be in the cache.
            notifier.run();
            assertEquals(1, cache.listFiles().length);
            manager.destroy(1, false);
        } finally {
            // The test expects the file to remain, so it is deleted here to clean up.
            new File(cache, "1.ev.srs").delete();
            station.stop(0);
        }
    }

    /**
     * This returns the first body containing the text, rescanning the whole list after each wake.
     * The deadline is ten seconds from the call. left is checked before waiting, so wait(left)
     * never gets 0, which would wait with no limit. When time runs out, the assertion fails and
     * shows every body received.
     */
    private String waitFor(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        synchronized (bodies) {
            while (true) {
                for (int i = 0; i < bodies.size(); i++) {
                    if (((String) bodies.get(i)).indexOf(text) >= 0) {
                        return (String) bodies.get(i);
                    }
                }
                long left = end - System.currentTimeMillis();
                assertTrue("the station got no " + text + " in " + bodies, left > 0);
                bodies.wait(left);
            }
        }
    }
}
