/*
 * Tests the command server over raw sockets, and the log channels through the file they write. A
 * static block points jade.log.output at a temporary folder and enables tracing, and each test
 * reads jade0.log there. Two tests start a server on a freshly found port, send requests through
 * post, and check the status line, the echoed body and the command list. The third test writes to
 * the error and debug channels and then checks the file.
 */
package com.sun.jade.apps.command;

import com.sun.jade.util.log.Report;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The command server, started by Server.main, runs the commands posted the way Run posts them
 * (ECHO, and LIST, which lists the commands); the log channels write to the file that jade.log.output names.
 */
public class CommandServerTest extends TestCase {

    /**
     * The log file the tests read. It sits in the folder named by the jade%g.log pattern set
     * below.
     */
    private static File log;

    static {
        // Runs once when the class loads, so both properties are set before any test touches the
        // server or Report.
        try {
            File dir = Files.createTempDirectory("jadelog").toFile();
            log = new File(dir, "jade0.log");
            System.setProperty("jade.log.output", new File(dir, "jade%g.log").getPath());
            System.setProperty("jade.log.trace", "enable");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void testPostedCommandsAreAnsweredAndTracedInTheLog() throws Exception {
        // Port 0 lets the system choose a free port. The socket is closed and the port number is
        // passed to the server with -p.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        Server.main(new String[] {"-p", String.valueOf(port)});

        // Content-length 11 matches the eleven characters of "hello there". post rejoins lines
        // with \n, so the body after the blank line ends the reply as \n\nhello there\n.
        String reply = post(port, "POST /ECHO HTTP/1.0\r\nContent-length: 11\r\n\r\nhello there");
        assertTrue(reply, reply.startsWith("HTTP/1.0 200 OK"));
        assertTrue(reply, reply.endsWith("\n\nhello there\n"));
        // The trace entry is read from the file right after the reply arrives.
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text, text.contains("TRACE:Command=ECHO"));

        reply = post(port, "POST /LIST HTTP/1.0\r\nContent-length: 0\r\n\r\n");
        assertTrue(reply, reply.contains("//LIST : List all available commands.\n"));
        assertTrue(reply, reply.contains("//MEM : List JVM memory usage.\n"));
    }

    /**
     * A GET with no version is answered, its Content-length counting the bytes of a non-ASCII
     * body; an argument with a malformed escape is answered as it came.
     */
    public void testGetWithoutVersionAndMalformedEscapesAreAnswered() throws Exception {
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        Server.main(new String[] {"-p", String.valueOf(port)});

        // A request line with no HTTP version and percent-escaped bytes. The reply is read as
        // ISO-8859-1, one char per byte, so reply.length() - body counts every byte after the
        // blank line, including the final \n that post appends.
        String reply = post(port, "GET /ECHO?%C3%A9t%C3%A9\r\n\r\n");
        int body = reply.indexOf("\n\n") + 2;
        assertTrue(reply, reply.startsWith("HTTP/1.0 200 OK"));
        assertTrue(reply, reply.contains("Content-length: " + (reply.length() - body) + "\n"));

        // %zz is not a valid escape, and the server must echo the argument back unchanged.
        reply = post(port, "GET /ECHO?a=%zz HTTP/1.0\r\n\r\n");
        assertTrue(reply, reply.endsWith("\n\na=%zz\n"));
    }

    /** Posts a request as Run does and gives the whole reply. */
    private static String post(int port, String request) throws Exception {
        Socket s = new Socket("localhost", port);
        // A 10-second timeout turns a server that never closes the socket into a
        // SocketTimeoutException instead of a hang.
        s.setSoTimeout(10000);
        // Requests are written as ASCII, so any non-ASCII text must already be percent-escaped, as
        // in the GET test.
        Writer out = new OutputStreamWriter(s.getOutputStream(), "ASCII");
        out.write(request);
        out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
        StringBuffer reply = new StringBuffer();
        // Reads until the server closes the connection. readLine drops \r, and \n is appended, so
        // replies are compared with \n line ends.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            reply.append(line).append('\n');
        }
        s.close();
        return reply.toString();
    }

    /**
     * Calls Report.error.log with the exception first and with the message first; each entry must
     * show the message and then the exception's toString on the next line. Debug logging is off
     * until enableLogging, so only the second debug line reaches the file. Disabling it again
     * afterwards restores the off state.
     */
    public void testErrorsAreLoggedWithTheirTraceInEitherOrderAndDebugOnlyOnceEnabled() throws Exception {
        Report.error.log(new IllegalStateException("disk gone"), "Error serving request.");
        Report.error.log("Error loading device.", new IllegalArgumentException("bad key"));
        Report.debug.log("debug line before enabling");
        Report.debug.enableLogging();
        Report.debug.log("debug line after enabling");
        Report.debug.disableLogging();

        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text, text.contains("ERROR:Error serving request.\njava.lang.IllegalStateException: disk gone"));
        assertTrue(text, text.contains("ERROR:Error loading device.\njava.lang.IllegalArgumentException: bad key"));
        assertFalse(text, text.contains("debug line before enabling"));
        assertTrue(text, text.contains("DEBUG:debug line after enabling"));
    }
}
