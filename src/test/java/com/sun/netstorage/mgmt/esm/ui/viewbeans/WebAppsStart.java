package com.sun.netstorage.mgmt.esm.ui.viewbeans;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Base64;

/**
 * The web apps' server as bin/web starts it, for a test: on a free port, with a users file that
 * holds the given user, and the services of the RMI registry on the given port; pages are asked
 * for as a user signed in with the container's basic login.
 */
public class WebAppsStart {

    private final Process server;
    private final String base;
    /** The port of the server's HTTPS connector. */
    public final int httpsPort;

    public WebAppsStart(String name, String user, String password, int registryPort) throws Exception {
        this(name, user, password, registryPort, "");
    }

    /** As above, with more Java options for the server. */
    public WebAppsStart(String name, String user, String password, int registryPort, String options)
        throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        socket = new ServerSocket(0);
        httpsPort = socket.getLocalPort();
        socket.close();
        File run = new File("target/web-test/" + name);
        run.mkdirs();
        File users = new File(run, "users.xml");
        FileWriter out = new FileWriter(users);
        out.write("<tomcat-users><user name=\"" + user + "\" password=\"" + password
            + "\" roles=\"esm\"/></tomcat-users>");
        out.close();
        ProcessBuilder start = new ProcessBuilder(new String[] {"bin/web", run.getPath()});
        start.environment().put("WEB_PORT", String.valueOf(port));
        start.environment().put("WEB_HTTPS_PORT", String.valueOf(httpsPort));
        start.environment().put("WEB_USERS", users.getAbsolutePath());
        start.environment().put("WEB_JAVA_OPTS", "-DServiceLocator.port=" + registryPort + " -DTR_RMI_REGISTRY_PORT=" + registryPort + " " + options);
        start.redirectErrorStream(true);
        start.redirectOutput(new File(run, "server.log"));
        server = start.start();
        base = "http://127.0.0.1:" + port;
        // the session of the signed-in user goes on from request to request, as in a browser
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                ((HttpURLConnection) new URL(base + "/esm/").openConnection()).getResponseCode();
                return;
            } catch (IOException notYet) {
                if (System.currentTimeMillis() > end || !server.isAlive()) {
                    stop();
                    throw new IllegalStateException("bin/web did not start; see " + run + "/server.log");
                }
                Thread.sleep(500);
            }
        }
    }

    /** The answer's status to a request for the path, signed in as the user (none if null). */
    public HttpURLConnection open(String path, String user, String password) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        if (user != null) {
            connection.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString((user + ":" + password).getBytes("UTF-8")));
        }
        return connection;
    }

    /** The page at the path, signed in as the user. */
    public String get(String path, String user, String password) throws IOException {
        return read(open(path, user, password));
    }

    /** The answer to the form posted to the path, signed in as the user: a redirect's target or the page. */
    public String post(String path, String user, String password, String form) throws IOException {
        HttpURLConnection connection = open(path, user, password);
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        return connection.getResponseCode() == 302 ? connection.getHeaderField("Location") : read(connection);
    }

    private static String read(HttpURLConnection connection) throws IOException {
        String path = connection.getURL().getFile();
        if (connection.getResponseCode() != 200) {
            throw new IOException(path + ": " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    public void stop() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }
}
