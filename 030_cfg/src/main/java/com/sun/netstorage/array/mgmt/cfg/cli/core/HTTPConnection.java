package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.fm.storade.client.http.HTTPResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import java.util.Base64;

/**
 * Client for the array management agent over HTTP or HTTPS, sending Basic credentials with every
 * request. Every connect goes through waitForConnection, so only one connect attempt per instance
 * is in flight at a time.
 */
public class HTTPConnection {

    // attributes
    private String protocol; // HTTP or HTTPS
    private String host;
    private int port;
    private String user;
    private String password;

    // default timeout
    private static int DEFAULT_TIMEOUT = 120;

    public static final String HTTP_PROTOCOL = "http";
    public static final String HTTPS_PROTOCOL = "https";

    /**
     * Constructor for peer authentication. The common
     * peer auth for HTTP is "peer".
     *
     * @param url URL to connect to
     */
    public HTTPConnection(URL url) {
        host = url.getHost();
        // When the URL has no explicit port this is -1, and new URL(protocol, host, -1, request)
        // then falls back to the protocol's default port.
        port = url.getPort();
        protocol = url.getProtocol();
        // Both the user and the password are the literal "peer" for peer authentication, so they
        // encode to the Basic value "peer:peer".
        user = "peer"; // note: no getter yet
        password = "peer"; // note: no getter yet
    }

    /**
     * Constructor with login credentials
     *
     * @param url URL of HTTP server
     * @param user HTTP authenticated user
     * @param password HTTP authenticated password
     */
    public HTTPConnection(URL url, String user, String password) {
        host = url.getHost();
        port = url.getPort();
        protocol = url.getProtocol();
        this.user = user;
        this.password = password;
    }

    /**
     * Resets the Login credentials to be used to authenticate
     * the HTTPConnection
     */
    public void setCredentials(String user, String pass) {
        this.user = user;
        password = pass;
    }

    /**
     * Returns the requested URI data. This is the default HTTP GET
     *
     * @param request request to make (relative to host:port url)
     * @return String the data at the request
     */
    public String getData(String request, int timeout) {
        // getResponse never throws; on failure the error is stored in the response and getData
        // returns whatever data it holds.
        HTTPResponse response = getResponse(request, timeout);
        return (response.getData());
    }

    /**
     * Returns the httpConnection to a given uri.  The connecting
     * method is returned to allow any type of transaction to be
     * performed.
     *
     * @param request URI to request
     * @param method the HTTP method used for this connection
     * @return HttpURLConnection if connection can be made
     * @exception ConnectException if connection fails
     * @exception IOException if any other problem occures inside
     * java.net
     * @exception ProtocolException if request method is bogus
     */
    public synchronized HttpURLConnection getConnection(String request,
            String method, int timeout) throws ConnectException, ProtocolException, InterruptedException, IOException {

        HttpURLConnection connection = null;
        // openConnection calls abort() first, so a connect still in progress on this instance is
        // cancelled before the new one is prepared.
        connection = openConnection(request, protocol);

        connection.setRequestMethod(method);
        connection.setDoOutput(false);
        connection.setDoInput(true);

        // This blocks until the connect thread reports back or an abort is raised. An abort
        // surfaces as InterruptedException and a failed connect rethrows its IOException.
        waitForConnection(connection, timeout);

        return (connection);
    }

    /**
     * Returns the response for a given AgentCommand Object
     *
     * @see AgentCommand
     * @param cmd AgentCommand to return response for
     * @return HTTPResponse response to command sent
     */
    public synchronized HTTPResponse getResponse(AgentCommand cmd) {
        // The command data is appended without URL encoding, so getCommandData must already return
        // text that is legal in a query string.
        return (getResponse("/rashttp?GO=" + cmd.getCommandData(),
                cmd.getTimeout()));
    }

    /**
     * Returns a response for a list of AgentCommands
     *
     * @param cmd AgentCommand[] commands to execute
     * @param timeout timeout for response requested
     * @return HTTPResponse response to command sent
     */
    public synchronized HTTPResponse getResponse(AgentCommand[] cmd, int timeout) {

        // An empty array is rejected because the first command always takes the unnumbered "GO"
        // parameter.
        if (cmd.length < 1) {
            throw new IllegalArgumentException();
        }

        // set the first parameter
        StringBuffer sb = new StringBuffer("/rashttp?GO=");
        sb.append(cmd[0].getCommandData());

        // set the additional parameters
        for (int i = 1; i < cmd.length; i++) {
            // Later commands are numbered from 1, so three commands give "?GO=a&GO1=b&GO2=c".
            sb.append("&GO" + i + "=");
            sb.append(cmd[i].getCommandData());
        }

        return (getResponse(sb.toString(), timeout));
    }

    /**
     * Returns a HTTPResponse for a given URI request.
     *
     * @param request request to make (relative to host:port url)
     * @return HTTPResponse the response to the request
     */
    public synchronized HTTPResponse getResponse(String request, int timeout) {

        HTTPResponse response = new HTTPResponse();
        HttpURLConnection connection = null;

        try {

            // open the connection
            // Any exception from here on, including an abort or a timeout, is caught below and
            // stored in the response instead of being thrown.
            connection = openConnection(request, protocol);

            // set the request method
            connection.setRequestMethod("GET");

            // set the sending and receiving of data
            connection.setDoOutput(false);
            connection.setDoInput(true);

            // wait for the connection
            waitForConnection(connection, timeout);

            // get the stream to create response from
            InputStream inStream = connection.getInputStream();
            if (inStream == null) {
                throw (new IllegalStateException(
                        "Failure getting the Input stream"));
            }

            InputStreamReader inStreamReader = new InputStreamReader(inStream);
            BufferedReader bufferedReader = new BufferedReader(inStreamReader);

            String data = new String("");
            String line;

            // while there are more lines read them in
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops the line terminators, so every line is rejoined with "\n". That
                // means the data always ends with "\n" unless the body is empty.
                data = data + line + "\n";
            }
            bufferedReader.close();

            // set the data in the HTTPResponse
            response.setResponseCode(connection.getResponseCode());

            // get the header information
            int i = 0;
            StringBuffer sb = new StringBuffer();
            // Header index 0 is the status line, whose key is null, so this loop stops at once on
            // most implementations. The built text is never put into the response.
            while (connection.getHeaderFieldKey(i) != null) {
                sb.append(connection.getHeaderFieldKey(i) + " = " +
                        connection.getHeaderField(i) + "\n");
                i++;
            }

            // set the data in the response to the data read in
            response.setData(data);

        } catch (Exception e) {

            // set the error in the response
            response.setError(e);
        } finally {
            // close the connection
            if (connection != null) connection.disconnect();
        }

        // return the response
        return (response);
    }

    /************************************************************/
    /* Private Methods
     /************************************************************/
    /* Connection Related Methods                                */
    /************************************************************/
    private HttpURLConnection openConnection(String request, String protocol)
            throws ConnectException, IOException {

        URL url = null;

        // abort any connection still in progress
        abort();

        // make the URL object from the host:port required
        try {

            // construct the URL
            url = new URL(protocol, host, port, request);

        } catch (MalformedURLException mue) {
            // The URL problem is rethrown unchecked with the request text, and getResponse records
            // it as the response error.
            throw (new IllegalArgumentException(request));
        }

        // authentication
        String userPasswd = user + ":" + password;
        // Basic authentication sends base64 of "user:password". A null user or password ends up as
        // the text "null".
        String encoding = Base64.getEncoder().encodeToString(userPasswd.getBytes());

        // open the connection to the URL
        HttpURLConnection c = null;
        c = (HttpURLConnection) url.openConnection();

        // add authorization info
        c.setRequestProperty("Authorization", "Basic " + encoding);
        c.setAllowUserInteraction(false);
        c.setUseCaches(false);

        // set the Means related state
        if (c.getURL().toString().startsWith("https")) {
            // HTTPS stuff

            // Get the HttpsUrlConnection
            HttpsURLConnection sc = (HttpsURLConnection) c;

            try {
                // Get SSL Context and initialize the SSL Engine with
                // the platform's default trust decision strategy
                SSLContext ctx = SSLContext.getInstance("TLS");
                // Null managers and a null random source make the context use the platform default
                // key and trust managers, so SimpleTrustManager is not installed here.
                ctx.init(null, null, null);

                sc.setSSLSocketFactory(ctx.getSocketFactory());

                // The platform's default hostname verifier is used, so the certificate must match
                // the host this connection was built with.
                sc.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

            } catch (NoSuchAlgorithmException nsae) {

                // NoSuchAlgo here
                throw (new IllegalStateException("Security exception" +
                        nsae.toString()));

            } catch (KeyManagementException kme) {

                // key management error
                throw (new IllegalStateException("Security exception" +
                        kme.toString()));

            }
        } // end of if https

        // return the connection
        return c;
    }

    /**
     * This is a watchdog that aborts the owner's wait and disconnects after the given number of
     * seconds unless done() is called first.
     */
    static private class AbortTimer extends Thread {

        /**
         * This flag is not volatile, so a done() call from the connect thread may not be seen here
         * until after the sleep.
         */
        boolean isDone;
        int seconds;
        HttpURLConnection urlc;
        private final HTTPConnection owner;

        AbortTimer(HTTPConnection owner, HttpURLConnection urlc, int seconds) {
            this.owner = owner;
            this.seconds = seconds;
            this.urlc = urlc;
            isDone = false;
            StringBuffer b = new StringBuffer(new String("AbortTimer::"));
            b.append(getName()).append("::").append(seconds);
            setName(b.toString());
        }

        public void done() {
            isDone = true;
        }

        public void run() {
            try {
                // if this one is already done
                if (isDone) {
                    // free up the parent
                    notifyAll();
                    return;
                } else {
                    // wait for the timeout period
                    sleep(seconds * 1000);
                }
            } catch (Exception ie) {
            }

            // cancel the connection
            if (!isDone) {
                owner.abort();
                urlc.disconnect();
            }
        }
    }

    /**
     * Attempts to abort any connection that is in progress
     */
    public synchronized void abort() {
        // The flag is set only while a connect is pending, so an abort outside a wait has no
        // effect on later connects.
        if (connecting) {
            abortConnection = true;
            notifyAll();
        }
    }

    /**
     * This runs the blocking connect() on its own thread so that waitForConnection can be woken by
     * either the result or an abort.
     */
    private static class ConnectThread extends Thread {

        private IOException ce;
        HttpURLConnection connection;
        int timeout; // in seconds
        private final HTTPConnection owner;

        ConnectThread(HTTPConnection owner, HttpURLConnection connection,
                int timeout) {
            this.owner = owner;
            ce = null;
            this.connection = connection;
            this.timeout = timeout;
            String s = new String("ConnectThread::");
            setName(s.concat(getName()));
        }

        public void run() {
            // timer thread for aborting of connection attempt
            AbortTimer at = new AbortTimer(owner, connection, timeout);
            at.start();
            try {

                // now connect
                connection.connect();

            } catch (IOException e) {

                ce = e;
            } finally {
                // cancel the timer
                at.done();
            }
            // free up the waiting connected() method
            owner.connected(connection, ce);
        }
    }

    private boolean abortConnection, connecting;
    private IOException connectException;
    private HttpURLConnection pendingConnection;

    private synchronized void connected(HttpURLConnection connection,
            IOException e) {
        if (connection != pendingConnection) {
            return;
        }
        connectException = e;
        connecting = false;
        notifyAll();
    }

    private synchronized void waitForConnection(HttpURLConnection connection,
            int timeout) throws InterruptedException, IOException {

        // clear any previously set states
        abortConnection = false;
        connectException = null;

        // show that a connection is being attempted
        connecting = true;
        pendingConnection = connection;

        // create and start a connection thread
        Thread t = new ConnectThread(this, connection, timeout);
        t.start();

        // now wait for a callback from the connection or request an abort
        while (connecting) {

            // if the abort has been requested throw the exception and get out
            if (abortConnection) {
                // On an abort, the connect thread may still finish later and call connected(),
                // which is ignored once another connect has started.
                connecting = false;
                throw new InterruptedException("Connection aborted");
            }

            // wait for an abort or an end of the connection thread
            try {
                wait();
            } catch (InterruptedException ie) {
            }
        }

        // now since we are done with the connect thread, get out of here
        // with the ConnectException hanging around
        connecting = false;
        // if no connection was made, throw the exception
        if (connectException != null) {
            throw (connectException);
        }
    }

    /************************************************************/
    /* Internal Class(es)                                        */
    /************************************************************/
    /**
     * Support class on the client side for ssl connection https
     */
    public class SimpleTrustManager implements X509TrustManager {

        /**
         * Empty implementation to honor the "always" trusted policy.
         *
         * @param chain the cert chain
         * @param authType the auth type
         */
        public void checkClientTrusted(X509Certificate[] chain,
                String authType) {
        }

        /**
         * Empty implementation to honor the "always" trusted policy.
         *
         * @param chain the cert chain
         * @param authType the auth type
         */
        public void checkServerTrusted(X509Certificate[] chain,
                String authType) {
        }

        /**
         * Returns a zero length array of the trusted issuers.
         * The "always" trusted policy makes this value irrelevant.
         */
        public X509Certificate[] getAcceptedIssuers() {
            // A zero-length array means no issuers are advertised. This class is not installed by
            // openConnection.
            return (new X509Certificate[0]);
        }
    }

    /**
     * Accepts only the host name the connection was opened for.
     */
    public class SimpleHostnameVerifier implements HostnameVerifier {

        private String hostname;

        public SimpleHostnameVerifier(String hostname) {
            this.hostname = hostname;
        }

        /**
         * Do the hostnames match.
         */
        public boolean verify(String hostname, SSLSession session) {
            // The comparison is exact and case-sensitive, so "Host" and "host" do not match.
            return (this.hostname.equals(hostname)) ? true : false;
        }
    }
}
// end of class
