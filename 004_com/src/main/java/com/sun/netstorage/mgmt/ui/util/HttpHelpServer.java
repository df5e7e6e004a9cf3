/*
 * Serves files under a help root directory through a minimal HTTP/1.0 listener bound to a free
 * local port. getPort creates one shared instance on first use, updates its root and returns the
 * port. Each run call accepts a single connection and then starts a new thread running the same
 * object to accept the next, so one thread at a time waits on accept. getPath reads the request
 * line and skips the rest of the header. run writes a 200 response with the file's bytes, or an
 * empty body when no readable file matches.
 */
package com.sun.netstorage.mgmt.ui.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class HttpHelpServer implements Runnable {

    private static HttpHelpServer instance;

    static int threadCount = 0;
    static final boolean debug = false;

    private ServerSocket server;
    /**
     * volatile because getPort can change the root from the caller's thread while worker threads
     * read it.
     */
    private volatile String root;
    Socket socket;

    private HttpHelpServer(Socket socket) {
        this.socket = socket;
    }

    private HttpHelpServer(String root) {
        try {
            this.server = new ServerSocket();
            // Binding to null lets the system pick a free port and local address.
            server.bind(null);
            this.root = root;
            new Thread(this, "HelpServer " + (threadCount++)).start();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static synchronized int getPort(String root) {
        if (instance==null) instance = new HttpHelpServer(root);
        instance.root = root;
        return instance.server.getLocalPort();
    }

    public void run() {
        // waits for a connection, then serves one request on it

        Socket socket = null;
        try {
            // If accept fails, this thread ends without starting another, so the server stops
            // taking connections.
            socket = server.accept();
        } catch (IOException e) {
            return;
        }

        // Create a new thread to accept the next connection
        new Thread(this, "HelpServer " + (HttpHelpServer.threadCount++)).start();

        try {
            DataOutputStream output = new DataOutputStream(socket.getOutputStream());
            DataInputStream input = new DataInputStream(socket.getInputStream());

            String path = getPath(input);
            File requestedFile = new File(this.root + path);
            byte content[] = new byte[0];
            // Empty, missing or unreadable files still get a 200 response with Content-Length 0.
            if (requestedFile.exists() && requestedFile.isFile() && requestedFile.canRead() && requestedFile.length() > 0) {
                DataInputStream fileInput = new DataInputStream(new FileInputStream(requestedFile));
                try {
                    content = new byte[(int) requestedFile.length()];
                    fileInput.readFully(content);
                } finally {
                    fileInput.close();
                }
            }

            output.writeBytes("HTTP/1.0 200 OK"+"\r\n");
            output.writeBytes("Content-Length: " + content.length +"\r\n");
            output.writeBytes("Content-Type: text/html"+"\r\n\r\n");
            output.write(content);
            output.flush();

        } catch (Throwable t) {
        } finally {
            try {
                socket.close();
            } catch (IOException ioe){
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuffer out = new StringBuffer();

        // protect against DOS by limiting line length to 2^11 chars
        int c;
        for (int i = 0; i < 2048; i++) {
            c = in.read();
            if (c<0) break;
            out.append((char)c);
            // Stops after the carriage return, so the line feed that follows is left for the next
            // read.
            if (c=='\r')  break;
        }
        return out.toString();
    }

    private static String getPath(DataInputStream in) throws IOException {
        String request = readLine(in);
        // For example, "GET /frameworkweb/help/a.html?x=1 HTTP/1.0" becomes "help/a.html", which
        // run appends to the root.
        if (request == null || !request.startsWith("GET /frameworkweb/help/")) return "";
        request = request.substring("GET /frameworkweb/".length());

        int endPadIndex = request.lastIndexOf(' ');
        if (endPadIndex == -1) return "";
        request = request.substring(0, endPadIndex);

        int queryIndex = request.indexOf('?');
        if (queryIndex != -1) request = request.substring(0, queryIndex);
        // Send rest of header to /dev/null
        String junk;
        do {
            junk = readLine(in);
            // Drops the line feed left over from the previous line, so a blank line is seen as
            // just "\r".
            if (junk.startsWith("\n")) junk = junk.substring(1);
        } while (junk.length() != 0 && junk.charAt(0) != '\r' && junk.charAt(0) != '\n');
        // Consumes the final line feed if it has already arrived.
        if (junk.equals("\r") && in.available() > 0) in.read();

        // Do not serve files outside the help root
        if (request.indexOf("..") != -1) return "";

        return request;
    }
}
