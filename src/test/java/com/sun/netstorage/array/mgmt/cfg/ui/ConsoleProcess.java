/*
 * Starts the console as a child process and drives it over HTTP as a browser would. The
 * constructor picks a free port, launches bin/console with the given JVM options, and polls the
 * login page until it answers. Each Session keeps the last cookie the server set and sends it on
 * every later request, so requests after a login carry that login's session. The three-argument
 * post resends a page's hidden fields with the given ones. row finds a table row's index from its
 * drawn cell text.
 */
package com.sun.netstorage.array.mgmt.cfg.ui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For the tests of the array configuration console: the console started from bin/console on a
 * free port (with more JVM options in CONSOLE_JAVA_OPTS), and its users' browser sessions, each
 * keeping its session cookie.
 */
public class ConsoleProcess {

    private final Process console;
    private final String base;

    public ConsoleProcess(String javaOpts) throws Exception {
        // Binding port 0 lets the OS choose a free port; the socket is closed so the console can
        // bind that port itself.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        ProcessBuilder start = new ProcessBuilder(new String[] {"bin/console", "console.port=" + port});
        start.environment().put("CONSOLE_JAVA_OPTS", javaOpts);
        start.redirectErrorStream(true);
        start.redirectOutput(new File("target/console-test.log"));
        console = start.start();
        base = "http://127.0.0.1:" + port + "/se6920ui/";
        // The console gets 120000 ms to answer. Any HTTP status, even an error, counts as started,
        // since only an IOException means the server is not up yet.
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                ((HttpURLConnection) new URL(base + "jsp/login/Login.jsp").openConnection()).getResponseCode();
                return;
            } catch (IOException notYet) {
                // A dead process ends the wait at once instead of after the full timeout, and
                // stop() reaps it before the failure is thrown.
                if (System.currentTimeMillis() > end || !console.isAlive()) {
                    stop();
                    throw new IllegalStateException("bin/console did not start");
                }
                Thread.sleep(500);
            }
        }
    }

    public void stop() throws InterruptedException {
        console.destroy();
        console.waitFor();
    }

    /** A browser session of one user. */
    public class Session {

        private String cookie;

        public String get(String path) throws IOException {
            return read((HttpURLConnection) new URL(base + path).openConnection(), null);
        }

        public String post(String path, String form) throws IOException {
            return read((HttpURLConnection) new URL(base + path).openConnection(), form);
        }

        /** Posts a page's form as its link's script does: the given fields and the page's hidden ones. */
        public String post(String path, String html, String fields) throws IOException {
            // The given fields come first and the hidden ones follow, so a name present in both is
            // sent twice, with the given value first.
            StringBuffer form = new StringBuffer(fields);
            Matcher m = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
            while (m.find()) {
                // The escapes are undone with &amp; last, so "&amp;lt;" becomes "&lt;" rather than
                // "<", and the value is then URL-encoded.
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(m.group(1), "UTF-8")).append('=')
                    .append(URLEncoder.encode(m.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&amp;", "&"), "UTF-8"));
            }
            return post(path, form.toString());
        }

        private String read(HttpURLConnection connection, String form) throws IOException {
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (form != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200 throws, so callers never read an error page as a result.
            if (connection.getResponseCode() != 200) {
                throw new IOException(connection.getURL() + ": " + connection.getResponseCode());
            }
            String set = connection.getHeaderField("Set-Cookie");
            if (set != null) {
                // Only the name=value part before the first ";" is kept, dropping attributes such
                // as Path. A response without Set-Cookie leaves the stored cookie as it was.
                cookie = set.split(";")[0];
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }

    /** The row of a list whose name link reads the name. */
    static int row(String html, String name) {
        // Any table whose name ends in "Table" matches, and the first hit in the page wins.
        return row(html, "Table", "Name", name);
    }

    /** The row of a table (its name's end) whose column holds the value. */
    static int row(String html, String table, String column, String name) {
        // The arguments become regex text unquoted; for example ("ActionTable", "Text1", "t0d1")
        // matches ActionTable[3].Text1">t0d1< and returns 3. No match fails the test.
        Matcher row = Pattern.compile(table + "\\[(\\d+)\\]\\." + column + "\">" + name + "<").matcher(html);
        junit.framework.Assert.assertTrue(name + " in " + html, row.find());
        return Integer.parseInt(row.group(1));
    }
}
