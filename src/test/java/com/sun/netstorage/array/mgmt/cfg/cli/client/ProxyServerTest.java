/*
 * Starts the command server script as a child process on a free port and waits until its router
 * URL answers HTTP 200. It then starts the client proxy in a second JVM whose user.home is a
 * temporary directory. Each send reads the token and port that the proxy wrote to .sscs_conf
 * there, writes one length-prefixed request encoded with the token, and reads back two encoded
 * answers joined by a bar. The fields keep both processes so that tearDown can stop them, and the
 * event log under the run directory is checked last.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The sscs job as its users run it: the command server started by bin/sscs-server (the SOAP
 * router in Catalina, with the device protocol's array stand-in in its process), the client proxy
 * started as the sscs client starts it, and command lines sent to the proxy encoded with the token
 * that it wrote to ~/.sscs_conf. The answers come from the array, and the event log holds what
 * changed it.
 */
public class ProxyServerTest extends TestCase {

    private Process server;
    private Process proxy;
    private File home;

    protected void tearDown() throws InterruptedException {
        if (proxy != null) {
            proxy.destroy();
        }
        if (server != null) {
            // the server serves the array stand-in's port: gone before the next test asks for it
            server.destroy();
            server.waitFor();
        }
    }

    public void testLoginCommandsOnTheArrayAndLogout() throws Exception {
        // Serves as the proxy's home directory, where .sscs_conf appears, and also holds the
        // server's and proxy's output files and the run directory.
        home = Files.createTempDirectory("sscs").toFile();
        File run = new File(home, "run");
        int port = freePort();
        String router = "http://localhost:" + port + "/se6000ui/servlet/rpcrouter";

        ProcessBuilder pb = new ProcessBuilder("bin/sscs-server", run.getPath());
        pb.environment().put("SSCS_PORT", String.valueOf(port));
        pb.environment().put("SSCS_JAVA_OPTS", "-Dcom.sun.netstorage.array.mgmt.logger.serverurl=" + router);
        pb.redirectErrorStream(true).redirectOutput(new File(home, "server.out"));
        server = pb.start();
        // The proxy is started only after the router answers, so its first command can reach the
        // server.
        waitForRouter(router);

        // soap.open.port points the proxy at this test's server; user.home makes it write
        // .sscs_conf under home.
        proxy = new ProcessBuilder("java", "-Duser.home=" + home, "-Dsoap.open.port=" + port,
            "-cp", "target/container/lib/container.jar", ProxyServer.class.getName())
            .redirectErrorStream(true).redirectOutput(new File(home, "proxy.out")).start();

        // Before any login a command gets error id 100 and the not-logged-in text, whatever its
        // arguments.
        assertEquals("100|You are not logged in.\n", send("list\n-a\narr1\nvolume"));
        assertEquals("100|Invalid user name or password.\n",
            send("login\n-h\n127.0.0.1\n-t\n-s\n6120\n-u\nstorage\n--password\nwrong"));
        // A successful login answers error id 0 with an empty result, so the joined answer is just
        // "0|".
        assertEquals("0|", send("login\n-h\n127.0.0.1\n-t\n-s\n6120\n-u\nstorage\n--password\n!storage"));
        assertEquals("0|Server version 3.0, sscs version 2.1.4\n", send("version"));
        assertEquals("0|", send("add\n-i\n127.0.0.1\nregisteredarray"));
        assertEquals("0|", send("modify\n-N\narr1\narray\narray"));
        assertEquals("0|arr1\n", send("list\narray"));
        assertEquals("0|Default\n", send("list\n-a\narr1\npool"));
        assertEquals("0|", send("create\n-a\narr1\n-p\nDefault\n-s\n1GB\nvolume\nvol1"));
        assertEquals("0|", send("create\n-a\narr1\n-p\nDefault\n-s\n2GB\nvolume\nvol2"));
        assertEquals("0|vol1\n\nvol2\n", send("list\n-a\narr1\nvolume"));
        assertEquals("0|", send("delete\n-a\narr1\nvolume\nvol1"));
        assertEquals("0|vol2\n", send("list\n-a\narr1\nvolume"));
        // a command, not a login, though an argument holds the word
        assertEquals("0|", send("create\n-a\narr1\n-p\nDefault\n-s\n1GB\nvolume\nlogins"));
        assertEquals("15|NoPool: not found.\n",
            send("create\n-a\narr1\n-p\nNoPool\n-s\n1GB\nvolume\nvol3"));
        assertTrue(send("bogus").startsWith("25|bogus: Unknown command name."));
        assertEquals("0|", send("logout"));

        // The log sits under the run directory that was given to the server script.
        String log = read(new File(run, "logs/logger1.log"));
        assertTrue(log, log.contains("|VOLUME_CREATE_SUCCESS|Volume create success ("));
        assertTrue(log, log.contains("{1:vol2})"));
        assertTrue(log, log.contains("|VOLUME_DELETE_SUCCESS|Volume delete success ("));
        assertTrue(log, log.contains("{1:vol1})"));
    }

    /** One request to the proxy, as the sscs client sends it: "errorId|result". */
    private String send(String request) throws Exception {
        File conf = new File(home, ".sscs_conf");
        for (int i = 0; i < 100 && (!conf.exists() || read(conf).split("\n").length < 2); i++) {
            Thread.sleep(100);
        }
        String[] lines = read(conf).split("\n");
        byte[] token = lines[0].getBytes();
        Socket socket = null;
        // Retries the connection every 100 ms while the proxy is not yet listening; the
        // IOException is rethrown once more than 100 tries have failed.
        for (int i = 0; socket == null; i++) {
            try {
                socket = new Socket("127.0.0.1", Integer.parseInt(lines[1].trim()));
            } catch (java.io.IOException e) {
                if (i > 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        try {
            byte[] encoded = Encoder.encode(request, token);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // Length framing: a single byte carries the length when it is under 256; otherwise a
            // zero byte is followed by a two-byte big-endian length. For example, 300 bytes are
            // sent as 0, then 0x012C.
            out.writeByte(encoded.length < 256 ? encoded.length : 0);
            if (encoded.length >= 256) {
                out.writeShort(encoded.length);
            }
            out.write(encoded);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // The first answer read is the error id and the second is the result text, which gives
            // the "errorId|result" form the assertions expect.
            return readOutput(in, token) + "|" + readOutput(in, token);
        } finally {
            socket.close();
        }
    }

    private static String readOutput(DataInputStream in, byte[] token) throws Exception {
        // An unsigned byte gives how many ASCII decimal digits follow, and those digits give the
        // data length. For example, byte 2, then "15", then 15 encoded bytes.
        byte[] digits = new byte[in.readUnsignedByte()];
        in.readFully(digits);
        byte[] data = new byte[Integer.parseInt(new String(digits))];
        in.readFully(data);
        return Encoder.decode(data, token);
    }

    private static void waitForRouter(String router) throws Exception {
        // Polls every 100 ms. A non-200 answer only leads to another try; an IOException is
        // rethrown once the loop has passed 300 tries, about 30 s.
        for (int i = 0; ; i++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(router).openConnection();
                if (c.getResponseCode() == 200) {
                    return;
                }
            } catch (java.io.IOException e) {
                if (i > 300) {
                    throw e;
                }
            }
            Thread.sleep(100);
        }
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system choose an unused port; the socket is closed before the number is
        // used.
        ServerSocket s = new ServerSocket(0);
        try {
            return s.getLocalPort();
        } finally {
            s.close();
        }
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }
}
