/*
 * Tests drive the client's lock and device maintenance services against an in-process HttpServer
 * standing in for the agent. The server records each request's path, decoded query and
 * Authorization header, then answers by the GO parameter with canned XML. Lock checks get a
 * LOCK_CHECK reply, discovery lists get an empty DISCOVERY, a lock on "busy array" gets error 101,
 * and anything else gets error 7. JUnit builds a fresh instance per test, so each test sees empty
 * lists and a new server that tearDown stops.
 */
package com.sun.netstorage.fm.storade.client;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.lock.LockInfo;
import com.sun.netstorage.fm.storade.service.lock.LockManagerService;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The client's lock service sends its commands over HTTP to a local listener that answers as
 * the agent does, and turns the agent's XML answers and errors into results.
 */
public class SAClientTest extends TestCase {

    private HttpServer agent;
    /**
     * The three lists run in parallel: entry i of each describes the i-th request received, so
     * tests read index 0 for the first command they sent.
     */
    private final List paths = new ArrayList();
    private final List queries = new ArrayList();
    private final List auths = new ArrayList();

    protected void setUp() throws Exception {
        // Port 0 lets the system pick a free port; client() reads it back through
        // getAddress().getPort().
        agent = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        agent.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                Map q = parse(ex.getRequestURI().getRawQuery());
                paths.add(ex.getRequestURI().getPath());
                queries.add(q);
                auths.add(ex.getRequestHeaders().getFirst("Authorization"));
                String go = (String) q.get("GO");
                String body;
                // Branch order matters: a check is answered as locked for any resource, and the
                // lock refusal applies only to the resource "busy array".
                if ("Client::Lock::check".equals(go)) {
                    body = "<LOCK_CHECK><RESOURCE>" + q.get("resource") + "</RESOURCE>"
                        + "<LOCKED>1</LOCKED><TIME_LEFT>30</TIME_LEFT><PID>77</PID></LOCK_CHECK>";
                } else if ("Client::Discovery::list".equals(go)) {
                    body = "<DISCOVERY></DISCOVERY>";
                } else if ("Client::Lock::lock".equals(go) && "busy array".equals(q.get("resource"))) {
                    body = "<ERROR no=\"101\">locked by another application</ERROR>";
                } else {
                    body = "<ERROR no=\"7\">unknown resource</ERROR>";
                }
                // The response length is the UTF-8 byte count, not the character count, because
                // sendResponseHeaders sets a fixed Content-Length from it.
                byte[] b = body.getBytes("UTF-8");
                ex.sendResponseHeaders(200, b.length);
                OutputStream out = ex.getResponseBody();
                out.write(b);
                out.close();
            }
        });
        agent.start();
    }

    protected void tearDown() {
        agent.stop(0);
    }

    /**
     * Expects a non-null query whose pairs each contain '='. For example,
     * "GO=Client%3A%3ALock%3A%3Acheck&resource=array+1" becomes {GO=Client::Lock::check,
     * resource=array 1}.
     */
    private static Map parse(String query) throws java.io.UnsupportedEncodingException {
        Map m = new HashMap();
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            m.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
                  URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private SAClient client() throws Exception {
        return new SAClient(new URL("http://localhost:" + agent.getAddress().getPort()),
                            "peer", "secret");
    }

    public void testLockCheckIsSentToTheAgentAndItsAnswerParsed() throws Exception {
        LockManagerService locks = client().getLockManagerService();

        LockInfo li = locks.getLockInfo("array 1");

        assertTrue(li.isLocked());
        assertEquals(30, li.getSecondsRemaining());
        assertEquals("77", li.getPid());
        assertEquals("array 1", li.getResourceName());
        // A lock check goes to /fcgi-bin/rashttp with its credentials only in the header, while
        // the lock command in the next test goes to /rashttp and also carries them as the _BA
        // query parameter.
        assertEquals("/fcgi-bin/rashttp", paths.get(0));
        assertEquals("Basic cGVlcjpzZWNyZXQ=", auths.get(0));
        assertFalse(((Map) queries.get(0)).containsKey("_BA"));
    }

    public void testRefusedLockIsFalseOtherAgentErrorsThrowAndAStoppedAgentIsNotAlive()
            throws Exception {
        SAClient client = client();
        LockManagerService locks = client.getLockManagerService();

        // Error 101 makes lock return false, but error 7 on "other" throws, with the agent's error
        // number as the exception's first argument.
        assertFalse(locks.lock("busy array", "cli", "upgrade", "127.0.0.1", "root", 60, 0));
        Map q = (Map) queries.get(0);
        assertEquals("/rashttp", paths.get(0));
        assertEquals("cGVlcjpzZWNyZXQ=", q.get("_BA"));
        assertEquals("60", q.get("seconds"));
        try {
            locks.lock("other", "cli", "upgrade", "127.0.0.1", "root", 60, 0);
            fail("agent error 7 was not reported");
        } catch (StoradeException e) {
            assertEquals(StoradeException.STORADE_CMD_ERROR, e.getKey());
            assertEquals(new Integer(7), e.getArgs()[0]);
        }

        assertTrue(client.isAlive());
        // Once the listener stops, connections are refused, so isAlive turns false.
        agent.stop(0);
        assertFalse(client.isAlive());
    }

    public void testSubnetDiscoveryRefusedByTheAgentThrows() throws Exception {
        try {
            // The GO value Client::Discovery::discovery matches no special branch, so the listener
            // answers with error 7.
            client().getDeviceMaintenanceService().discoverDevice("10.1.1.0", false, true, null, null);
            fail("agent error 7 was not reported");
        } catch (StoradeException e) {
            assertEquals(new Integer(7), e.getArgs()[0]);
        }
        assertEquals("Client::Discovery::discovery", ((Map) queries.get(0)).get("GO"));
    }

    public void testDeletePropertySendsTheDeviceKey() throws Exception {
        try {
            // Any error thrown by the listener is ignored here; the test only inspects the query
            // that was sent.
            client().getDeviceMaintenanceService().deletePropery("SUN.T4.1", "note", null);
        } catch (StoradeException e) {
            // this listener answers the command with an error
        }
        Map q = (Map) queries.get(0);
        assertEquals("Client::Device::DeleteProperty", q.get("GO"));
        assertEquals("SUN.T4.1", q.get("key"));
        assertEquals("note", q.get("name"));
    }
}
