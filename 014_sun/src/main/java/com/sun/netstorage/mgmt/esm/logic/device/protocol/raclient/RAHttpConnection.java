/*
 * Sends one HTTP request to a fixed host and port and returns the response body as text. The path
 * is resourceFile, or FCDISCO_RESOURCE when that is null. get records the timeout and calls
 * getData. getData gets a connection from openConnection, sets the method, connects through
 * waitForConnection under a time limit, writes the body for non-GET requests, then reads every
 * line. responseCode and timeout are instance state kept between calls, and both get methods are
 * synchronized so one object runs one request at a time.
 */
package com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient;

import EDU.oswego.cs.dl.util.concurrent.Callable;
import EDU.oswego.cs.dl.util.concurrent.TimedCallable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class RAHttpConnection {

    private String resourceFile;
    public static final String HTTP_PROTOCOL = "http";
    public static final String HTTPS_PROTOCOL = "https";
    public static final String FCDISCO_RESOURCE = "/esmagent/fcdisco";
    /**
     * Seconds, not milliseconds: waitForConnection multiplies by 1000, so 60 becomes a 60000 ms
     * limit.
     */
    private static int DEFAULT_TIMEOUT = 60; // seconds
    public static final int INVALID_RESPONSE = -2;
    private String host;

    private int port;

    private String request;

    private String user;

    private String password;
    /**
     * Holds INVALID_RESPONSE until a request has read its whole body, so getResponseCode shows -2
     * after any failure.
     */
    private int responseCode = INVALID_RESPONSE;
    private int timeout = DEFAULT_TIMEOUT;

    /**
     * Constructor.
     *
     * @param   host
     * @param port
     */
    public RAHttpConnection(String host, int port) {
        this.host = host;
        this.port = port;
        this.user = "peer";
        this.password = "peer";
    }

    /**
     * The other constructors leave resourceFile null, which makes openConnection use
     * FCDISCO_RESOURCE.
     */
    public RAHttpConnection(String host, int port, String resourceFile) {
        this.host = host;
        this.port = port;
        this.resourceFile = resourceFile;
        this.user = "peer";
        this.password = "peer";
    }

    public RAHttpConnection(String host, int port, String user, String password) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    /**
     * @return  int the response code
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * This method performs a get operation on a request.
     *
     * @param   request a query to retrieve specific resource from RA.
     *
     * @return  the data that is returned from the HTTP server
     *
     * @exception   RAClientException if a error occurs
     */
    synchronized public String get(String request) throws RAClientException {
        // DEFAULT_TIMEOUT is nonzero, so this overload resets any timeout left by an earlier call
        // back to 60 seconds.
        return get(request, DEFAULT_TIMEOUT, "GET");
    }

    synchronized public String get(String request, int timeout, String method)
        throws RAClientException {

        // Zero keeps the previous timeout: get(r, 30, "GET") followed by get(r, 0, "POST") still
        // waits 30 seconds.
        if (timeout != 0)
            this.timeout = timeout;

        InputStream in = null;

        return getData(request, HTTP_PROTOCOL, method);
    }

    private String getData(String request, String protocol, String method)
        throws RAClientException {

        InputStream in = null;
        String data = new String("");
        HttpURLConnection connection = null;

        try {

            connection = openConnection(protocol);

            // Reset before the exchange so a failed call cannot leave the previous call's code
            // behind.
            responseCode = INVALID_RESPONSE;
            try {
                // Only the exact string "GET" gives a GET; any other method, including null-free
                // variants like "get", is sent as POST with the request as its body.
                if (method.equals("GET")) {
                    connection.setRequestMethod("GET");
                    // need to call connection.setDoOutput(false);
                    // otherwise, the method is changed to POST.
                    connection.setDoOutput(false);
                } else {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                }
            } catch (java.net.ProtocolException pe) {
                throw new RAClientException(RAClientException.FORMAT_ERROR, pe);
            }
            // set up the client socket to recieve a response
            connection.setDoInput(true);

            // connect and wait for a response
            waitForConnection(connection);

            if (!method.equals("GET")) {
                // The body is written only after the timed connect succeeds, as bytes in the
                // platform default charset.
                connection.getOutputStream().write(request.getBytes());
            }

            in = connection.getInputStream();
            if (in == null) {
                throw new RAClientException(RAClientException.READ_ERROR);
            }
            // Get the response
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isr);
            String string = null;
            // Each line is rejoined with "\n", so CRLF responses come back with plain newlines and
            // a trailing newline.
            while ((string = reader.readLine()) != null) {
                data = new StringBuffer().append(data).append(string).append
                    ("\n").toString();
            }

            responseCode = connection.getResponseCode();
            connection.disconnect();

        } catch (java.net.ConnectException ce) {
            throw new RAClientException(RAClientException.NO_CONNECTION, ce);
        } catch (IOException ioe) {
            throw new RAClientException(RAClientException.READ_ERROR, ioe);
        } finally {
            // Runs on success and failure alike, so the stream is closed and the connection
            // dropped on every path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (connection != null)
                connection.disconnect();
        }
        // Only 200 returns the data; any other code that reaches here, such as 204, raises
        // READ_ERROR and discards the body.
        if (responseCode == HttpURLConnection.HTTP_OK)
            return data;
        else
            throw new RAClientException(RAClientException.READ_ERROR);
    }

    private HttpURLConnection openConnection(String protocol)
        throws RAClientException, java.net.ConnectException {
        HttpURLConnection connection = null;
        URL url = null;

        try {
            String file = resourceFile;
            if (file == null)
                file = FCDISCO_RESOURCE;

            url = new URL(protocol, host, port, file);
            connection = null;

        } catch (MalformedURLException mfe) {
            throw new RAClientException(RAClientException.FORMAT_ERROR, mfe);
        }
        try {
            // open url connection
            connection = (HttpURLConnection) url.openConnection();
            connection.setAllowUserInteraction(false);
            connection.setUseCaches(false);

        } catch (java.io.IOException ioe) {
            throw new RAClientException(RAClientException.NO_CONNECTION, ioe);
        }
        return connection;
    }

    /**
     * Wraps connect() as a Callable so TimedCallable can bound it; the returned Boolean is
     * ignored.
     */
    private class Connect implements Callable {

        HttpURLConnection connection = null;

        public Connect(HttpURLConnection connection) {
            this.connection = connection;
        }

        /** Called by TimedCallable.call() to establish connection. */
        public Object call() throws Exception {
            connection.connect();
            return new Boolean(true);
        }
    }

    private void waitForConnection(HttpURLConnection connection)
        throws RAClientException, IOException {

        // TimedCallable takes milliseconds; when the limit passes it throws its TimeoutException,
        // a subclass of InterruptedException, which becomes TIMEOUT below.
        TimedCallable timedCall = 
            new TimedCallable(new Connect(connection), timeout * 1000);
        try {
            timedCall.call();
        } catch (java.lang.InterruptedException ie) {
            throw new RAClientException(RAClientException.TIMEOUT);
        } catch (Exception e) {
            throw new RAClientException(RAClientException.NO_CONNECTION);
        }
    }
}
