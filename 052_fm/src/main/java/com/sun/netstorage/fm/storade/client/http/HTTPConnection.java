package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.util.Roles;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import java.util.Base64;

/**
 * Provides implementation of the basic HTTP connection for all other HTTP
 * based operations.
 *
 */
public class HTTPConnection {
    /**
     * Logger for HTTPConnection
     */
    static Logger logger = Logger.getLogger("com.sun.netstorage.fm.storade.client.http");
    
    
    /**
     * Host to which we will attempt to form an HTTP connection.
     * This is checked to confirm a valid download site against the SSL certificate.
     */
    private String host;
    
    /**
     * Port number on the host to which we will attempt to form the HTTP connection
     */
    private int port;
    
    /**
     * The protocol to use with the connection
     */
    private String protocol;
    
    /**
     * The method call to use with the connection
     */
    private String method = "GET";
    
    /**
     * Default connection timeout.
     */
    private static int DEFAULT_TIMEOUT = 120;
   
    /**
     * HTTP protocol string
     */
    public static final String HTTP_PROTOCOL = "http";
        
    /**
     * HTTPS protocol string
     */
    public static final String HTTPS_PROTOCOL = "https";
    
    /**
     * Flag to indicate connection should be aborted
     */
    private boolean abortConnection;
    
    /**
     * IOException that occured during connect
     */
    private IOException connectException;
    
    /**
     * Flag to indicate a connection is being attempted
     */
    private boolean connecting;
    
    /**
     * Connection whose connect result the current wait takes
     */
    private HttpURLConnection pendingConnection;
    
    /**
     * User if set
     */
    private String user;
    
    /**
     * Password if set
     */
    private String password;
    
    /**
     * Constructor to create from a URL
     * Username & password are not used
     *
     * @param url
     */
    public HTTPConnection(URL url) {
        this.host = url.getHost();
        // getPort returns -1 when the URL names no port; the URL built in openConnection then
        // falls back to the protocol's default port.
        this.port = url.getPort();
        this.protocol = url.getProtocol();
    }
    
    /**
     * Constructor to create from a URL with the use of a username and password
     *
     * @param url
     * @param user
     * @param pass
     */
    public HTTPConnection(URL url, String user, String pass) {
        this.host = url.getHost();
        this.port = url.getPort();
        this.protocol = url.getProtocol();
        
        this.user = user;
        this.password = pass;
    }
    
    /**
     * Replaces any credentials given at construction; a null user makes getEncoding fall back to
     * the IPC authentication from Roles.
     */
    public void setCredentials(String user, String pass) {
        this.user = user;
        this.password = pass;
    }
    
    /**
     * Strategy to return the output as text from the request
     *
     * @param command
     *            command to send
     *
     * @return String output from the request
     */
    public String getData(String command, int timeout) {
        // Errors never reach the caller as exceptions; they are stored in the response, so the
        // data returned here may be null when the request failed.
        HTTPResponse response = getResponse(command, timeout);
        return response.getData();
    }
    
        
    /**
     * Submit a http request to the server expecting line by line output.
     *         Useful if reading files.
     *
     * @param command
     *            the command to send
     *
     * @param timeout
     *         timeout value in seconds for this connection. If value <=0, thn
     *         DEFAULT_TIMEOUT value is used.
     *
     * @return HTTPResponse object containing response data.
     */
    public synchronized HTTPResponse postResponse(String command, String postResp, int timeout) {
        
            // Create our response
            HTTPResponse response = new HTTPResponse();
            
            HttpURLConnection input = null;
            
            try {
                // open the connection
                input = openConnection(command, protocol);
                
                // Method and flags must be set before waitForConnection, because HttpURLConnection
                // rejects these settings once it is connected.
                input.setRequestMethod("POST");
                input.setDoOutput(true);
                input.setDoInput(true);
                
                // Connects on a separate thread so the call returns after the timeout even if
                // connect() would otherwise block longer.
                waitForConnection(input, timeout);
                
                // The body is written with writeBytes, which keeps only the low byte of each char,
                // so postResp should be plain ASCII.
                DataOutputStream alphaoutput = new DataOutputStream(input.getOutputStream());
                alphaoutput.writeBytes(postResp);
                alphaoutput.flush();
                alphaoutput.close();
                
                // Get the data.
                
                InputStream is = input.getInputStream();
                
                if (is == null) {
                    throw new IllegalStateException("Failure getting the Input stream");
                }
                
                InputStreamReader stream = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(stream);
                StringBuffer buff = new StringBuffer();
                
                String line = null;
                
                // Every line, including the last, ends with a newline, whatever line endings the
                // server sent.
                while ((line = reader.readLine()) != null) {
                    buff.append(line);
                    buff.append("\n");
                }
                
                // The response code is read only after a successful read; a server error status
                // makes getInputStream throw, so the code is left unset and the exception is
                // stored instead.
                response.setResponseCode(input.getResponseCode());
                response.setData(buff.toString());
                
            } catch (Exception gse) {
                // Any failure, including an aborted or timed-out connect, is returned inside the
                // response rather than thrown.
                response.setError(gse);
            } finally {
                if (input != null) input.disconnect();
            }
            
            return response;
    }
    
    /**
     * Submit a http request to the server expecting line by line output. 
     * Useful if reading files.
     *
     * @param command
     *            the command to send
     *
     * @param timeout
     *         timeout value in seconds for this connection. If value <=0, thn
     *         DEFAULT_TIMEOUT value is used.
     *
     * @return HTTPResponse object containing response data.
     */
    public synchronized HTTPResponse getResponse(String command, int timeout) {
        
        // Create our response
        HTTPResponse response = new HTTPResponse();
        HttpURLConnection input = null;
        
        try {
            if (logger.isLoggable(Level.FINE)) {
                // Mask the basic authentication parameter before logging
                String logged = (command == null) ? null : command.replaceAll("_BA=[^&]*", "_BA=****");
                logger.fine(logged + " Attempting to connect to " + host + " on port "
                + port + " with " + protocol);
            }
            
            // open the connection
            input = openConnection(command, protocol);
            
            input.setRequestMethod("GET");
            input.setDoOutput(false);
            input.setDoInput(true);
            
            waitForConnection(input, timeout);
            
            // Get the data.
            
            InputStream is = input.getInputStream();
            
            if (is == null) {
                throw new IllegalStateException("Failure getting the Input stream");
            }
            
            InputStreamReader stream = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(stream);
            StringBuffer buff = new StringBuffer();
            
            String line = null;
            
            while ((line = reader.readLine()) != null) {
                buff.append(line);
                buff.append("\n");
            }
            
            response.setResponseCode(input.getResponseCode());
            
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("RESPONSE=" + response.getResponseCode());
                StringBuffer sb = new StringBuffer();
                
                // Key at index 0 is null for the HTTP status line on the usual implementation, so
                // the loop runs until the field value is null.
                for (int i = 0; input.getHeaderField(i) != null; i++) {
                    sb.append(input.getHeaderFieldKey(i) + " = " + input.getHeaderField(i)+
                    "\n");
                    
                }
                logger.fine( sb.toString());
            }
            
            response.setData(buff.toString());
        } catch (Exception gse) {
            response.setError(gse);
        } finally {
            if (input != null) input.disconnect();
        }
        
        return response;
    }
    
    /**
     * Submit a http request to the server expecting line by line output. 
     * Useful if reading files.
     *
     * @param cmd
     *            the command to send
     *
     * @return HTTPResponse object containing response data.
     */
    public synchronized HTTPResponse getResponse(AgentCommand cmd) {
        StringBuffer sb = new StringBuffer(cmd.getCommandData());
        // Commands not marked fastcgi carry the credentials in the query as _BA, URL-encoded
        // because Base64 output can contain '+', '/' and '='.
        if (!cmd.isFastCgi()) {
            String auth = getEncoding();
            if (auth != null && !"".equals(auth)) {
                try {
                    // If UTF-8 were unsupported, the raw Base64 would be appended unencoded.
                    auth = URLEncoder.encode(auth, "UTF-8");
                } catch (UnsupportedEncodingException uee) {
                    // Continue:
                }
                sb.append("&_BA=");
                sb.append(auth);
            }
        }
        
        // The command data follows "?GO=", so the agent reads the first command from the GO
        // parameter.
        return getResponse(cmd.getLocation() + "?GO=" +  sb.toString(), cmd.getTimeout());
    }

    /**
     * Submit a http request to the server expecting line by line output. 
     * Useful if reading files.
     *
     * @param cmd
     *            the commands to send
     *
     * @return HTTPResponse object containing response data.
     */
    public synchronized HTTPResponse getResponse(AgentCommand[] cmd, int timeout) {
        // An empty array has no location to build the URL from.
        if (cmd.length < 1)
            throw new IllegalArgumentException();
        
        // Only the first command's location and fastcgi flag are used; later commands are appended
        // as GO1, GO2, ... and must target the same location.
        StringBuffer sb = new StringBuffer(cmd[0].getLocation());
        sb.append("?GO=");
        
        sb.append(cmd[0].getCommandData());
        if (!cmd[0].isFastCgi()) {
            String auth = getEncoding();
        
            if (auth != null && !"".equals(auth)) {
                try {
                    auth = URLEncoder.encode(auth, "UTF-8");
                } catch (UnsupportedEncodingException uee) {
                    // Continue:
                }
                sb.append("&_BA=");
                sb.append(auth);
            }
        }
        
        for (int i = 1; i < cmd.length; i++) {
            sb.append("&GO" + i + "=");
            sb.append(cmd[i].getCommandData());
        }
        
        return getResponse(sb.toString(), timeout);
    }
    
    /**
     * Returns Base64 of "user:password" when a user is set; a null password then encodes as the
     * text "null".
     */
    private String getEncoding() {
        String auth = "";
        
        if (this.user != null) {
            String userpasswd = this.user + ":" + this.password;
            Base64.Encoder encoder = Base64.getEncoder();
            auth = encoder.encodeToString(userpasswd.getBytes());
        } else {
            auth = Roles.getIPCAuthentication();
        }
        
        return auth;
    }
    
    
    /**
     * Open the HttpConnection for the request.
     *
     * @param request
     *            The string containing the request.
     * @param protocol
     *               The protocol to use: http or https
     * @return an open HttpURLConnection
     */
    private HttpURLConnection openConnection(String request, String protocol) throws ConnectException, IOException {
        
        URL url = null;
        // Flags any connect still pending on this object as aborted before a new one is opened.
        abort();
        
        try {
            // The request string is the file part, path and query, joined to this object's host
            // and port.
            url = new URL(protocol, this.host, this.port, request);
        } catch (MalformedURLException mue) {
            throw new IllegalArgumentException(request);
        }
        
        HttpURLConnection c = null;
        
        c = (HttpURLConnection) url.openConnection();
        // The Authorization header is sent on every request, even when getEncoding returns an
        // empty string.
        c.setRequestProperty("Authorization", "Basic " + getEncoding());
        c.setAllowUserInteraction(false);
        c.setUseCaches(false);
        
        // Tested on the built URL rather than on the field, so the check follows what the URL
        // actually uses.
        if (c.getURL().toString().startsWith("https")) {
            HttpsURLConnection sc = (HttpsURLConnection) c;
            
            try {
                SSLContext ctx = SSLContext.getInstance("TLS");
                // Null arguments select the platform default key and trust managers, so server
                // certificates are still checked by the default trust store.
                ctx.init(null, null, null);
                sc.setSSLSocketFactory(ctx.getSocketFactory());
                // Host names must match the one this object was built with exactly, and must also
                // pass the default verifier.
                sc.setHostnameVerifier(new SimpleHostnameVerifier(this.host));
            } catch (NoSuchAlgorithmException nsae) {
                throw new IllegalStateException("Security exception" + nsae.toString());
            } catch (KeyManagementException kme) {
                throw new IllegalStateException("Security exception" + kme.toString());
            }
        }
        
        return c;
    }
    
    /**
     * Watchdog that disconnects the connection if done() is not called within the given number of
     * seconds.
     */
    private static class AbortTimer extends Thread {
        int seconds;
        HttpURLConnection urlc;
        boolean isDone;
        private final HTTPConnection owner;
        
        AbortTimer(HTTPConnection owner, HttpURLConnection urlc, int seconds) {
            super();
            this.owner = owner;
            this.seconds = seconds;
            this.urlc = urlc;
            isDone = false;
            setName(new String("AbortTimer::") + getName() + "::" + seconds);
        }
        
        public synchronized void done() {
            isDone = true;
            notify();
        }
        
        /**
         * The isDone check covers the case where done() ran before this thread started; otherwise
         * wait() returns early when done() notifies.
         */
        public synchronized void run() {
            try {
                if (isDone)
                    notifyAll();
                else
                    wait(seconds * 1000);
            } catch (Exception ie) {
                // Ignore
            }
            // Reached either by the timeout or by a spurious wakeup; in both cases a connect that
            // has not finished is aborted.
            if (!isDone) {
                logger.fine("Aborted connection after " + seconds + " seconds.");
                owner.abort();
                urlc.disconnect();
            }
        }
        
    }
    
    /**
     * Wakes waitForConnection so it throws InterruptedException; it has no effect when no connect
     * is in progress.
     */
    public synchronized void abort() {
        if (connecting) {
            abortConnection = true;
            notifyAll();
        }
    }
        
    private static class ConnectThread extends Thread {
        HttpURLConnection connection;
        int timeout;
        private IOException ce;
        private final HTTPConnection owner;
        
        ConnectThread(HTTPConnection owner, HttpURLConnection connection, int timeout) {
            super();
            this.owner = owner;
            ce = null;
            this.connection = connection;
            // A timeout of zero or less falls back to DEFAULT_TIMEOUT, 120 seconds.
            this.timeout = (timeout > 0) ? timeout : DEFAULT_TIMEOUT;
            setName(new String("ConnectThread::") + getName());
        }
        
        public void run() {
            AbortTimer at  = new AbortTimer(owner, connection, timeout);
            at.start();
            try {
                connection.connect();
            } catch (IOException e) {
                ce = e;
            } finally {
                at.done();
            }
            // Always reports back, success or failure, so the waiting thread is released.
            owner.connected(connection, ce);
        }
    }
    
    private synchronized void connected(HttpURLConnection connection, IOException e) {
        if (connection != pendingConnection) {
            return;
        }
        connectException = e;
        connecting = false;
        notifyAll();
    }
    
    /**
     * Holds this object's monitor; wait() releases it so connected() and abort() can run.
     */
    private synchronized void waitForConnection(HttpURLConnection connection, int timeout) throws InterruptedException, IOException {
        abortConnection = false;
        connectException = null;
        connecting = true;
        pendingConnection = connection;
        
        Thread t = new ConnectThread(this, connection, timeout);
        t.start();
        
        // Loops until connected() clears the flag or abort() sets abortConnection; interrupts do
        // not end the wait.
        while (connecting) {
            if (abortConnection) {
                connecting = false;
                throw new InterruptedException("Connection aborted");
            }
            try {
                wait();
            } catch (InterruptedException ie) {
                // Ignore, restart, and recheck
            }
        }
        
        connecting = false;
        if (connectException != null)
            throw connectException;
    }
    
    public class SimpleTrustManager implements X509TrustManager {
        public void checkClientTrusted(X509Certificate[] chain, String authType) {}
        
        public void checkServerTrusted(X509Certificate[] chain, String authType) {}
        
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
    
    /**
     * Accepts a host only if it equals the one given at construction and the default verifier also
     * accepts it.
     */
    public class SimpleHostnameVerifier implements HostnameVerifier {
        private String hostname;
        
        public SimpleHostnameVerifier(String hostname) {
            this.hostname = hostname; 
        }
        
        public boolean verify(String hostname, SSLSession session) {
            if (!this.hostname.equals(hostname)) {
                return false;
            }
            
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

}
