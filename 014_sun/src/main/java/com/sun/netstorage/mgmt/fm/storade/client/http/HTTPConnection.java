/*
 * Fetches text from a remote agent over HTTP or HTTPS with basic authentication, and sends
 * AgentCommand requests to it. Every public fetch method goes through getData, which builds a
 * connection in openConnection, connects it through waitForConnection and then reads the whole
 * body as lines. The connect runs on a ConnectThread while the calling thread waits on this
 * object's monitor. An AbortTimer thread calls abort if the connect is still running after the
 * timeout, and connected reports the outcome, so the connection-wait fields are shared between
 * these threads. The fetch methods are synchronized, so one instance handles one request at a
 * time, and the send methods wrap them, turning failures into logged messages and null or
 * error-text results.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.fm.storade.util.Environment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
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

public class HTTPConnection  {

    private String host;
    private int port;
    private String request;

    private String user; // for HTTP basic authentication
    private String password;

    /**
     * The request paths are appended after host and port in openConnection; DATA_REQUEST needs a
     * device key after it, as main adds from its third argument.
     */
    public static String CLIENT_ROOT = "/rashttp?GO=Client::";
    public static String LIST_REQUEST = CLIENT_ROOT + "InstrReport::list";
    public static String DATA_REQUEST = CLIENT_ROOT + "InstrReport::report&key=";

    public static String HBA_REPORT = CLIENT_ROOT + "HBA::report";
    public static String DISCO_LIST = CLIENT_ROOT + "Discovery::list";

    public static String HTTP_TAG = "HTTP";

    public final static String HTTP_PROTOCOL = "http";
    public final static String HTTPS_PROTOCOL = "https";

    /**
     * Seconds; AbortTimer sleeps seconds*1000 ms, so 120 gives a 120000 ms limit that covers the
     * connect only, not the reading of the body.
     */
    private static int DEFAULT_TIMEOUT = 120; // seconds

    public static final int INVALID_RESPONSE = -2;

    /**
     * Status of the last getData call. It is reset to INVALID_RESPONSE before each attempt and set
     * only after the whole body is read, so a failed attempt leaves -2; after an https-then-http
     * fallback in get it reflects the http attempt.
     */
    private int responseCode   = INVALID_RESPONSE;

    private static final String sccs_id = "@(#)HTTPConnection.java  1.5 04/30/01 SMI";

    /**
     * This constructor uses the agent's peer user and password for
     * HTTP basic authentication.
     */
    public HTTPConnection(String host, int port) {
        this.host = host;
        this.port = port;
        // Credentials are read from Environment once, here, and kept for every request of this
        // instance.
        user = Environment.getPeerRole();
        password = Environment.getPeerPass();
    }

    /**
     * Constructor.
     */
    public HTTPConnection(String host, int port,
                          String user, String password) {

        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }



    /**
     * Accessor method for the response code.
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Get data from host. On the plain HTTP port only http is used;
     * otherwise https is tried first and, if that does not work, http.
     * @throws HTTPException
     */
    public synchronized String get( String request) throws HTTPException, IOException {
        // Uses DEFAULT_TIMEOUT for each connection attempt, so an https attempt followed by an
        // http fallback can spend up to about 240 seconds connecting.
        return get(request, DEFAULT_TIMEOUT);
    }

    /**
     * Get data from host. On the plain HTTP port only http is used;
     * otherwise https is tried first and, if that does not work, http.
     * The timeout value is used on a per-connection basis.
     * @throws HTTPException, IOException
     */
    public synchronized String get(String request, int timeout)
            throws HTTPException, IOException {
        String response = null;
        String protocol;


        // Port 7654 gets plain http only; any other port tries https and, on any exception,
        // repeats the same request over http. Because Exception is caught, every failure,
        // including an HTTPException or IOException from getData, leaves as an HTTPException.
        if (port == 7654) {
            // Then this is a plain text request and HTTP should be the only protocol used
            try {
                protocol = HTTP_PROTOCOL;
                response = getData(request, protocol, timeout);
                return response;
            } catch (Exception e_http) {
                throw new HTTPException("Both HTTP failed: "+e_http.toString());
            }
        } else {
            // Encryption is permitted in the network, try https connection first.

            try {
                protocol = HTTPS_PROTOCOL;
                response = getData(request, protocol, timeout);
                return response;
	    } catch (Exception e_https) {
                // try plain text http
                try {
                    protocol = HTTP_PROTOCOL;
                    response = getData(request, protocol, timeout);
                    return response;
                } catch (Exception e_http) {
                    // Only the http failure text is carried in the message; the https exception is
                    // dropped.
                    throw new HTTPException("Both HTTPS and HTTP failed: "+e_http.toString());
                }
            }

        }
    }

    /**
     * Get data from host using HTTPS protocol only. Any failure is
     * reported as an HTTPException.
     * @throws HTTPException
     */
    public synchronized String secureGet(String request, int timeout)
            throws HTTPException, IOException {
        String response = null;
        String protocol;

        // Unlike get there is no fallback. Any failure, including an HTTPException for a non-200
        // reply, is wrapped in a new HTTPException built from its text.
        try {
            protocol = HTTPS_PROTOCOL;
            response = getData(request, protocol, timeout);
            return response;
        } catch (Exception e_https) {
            throw new HTTPException("Get using HTTPS failed: "+e_https.toString());
        }

    }



    /**
     * Get data using HTTP protocol only.
     */
    public synchronized String nonSecureGet(String request, int timeout)
            throws HTTPException, IOException {
        String response = null;
        String protocol;

        try {
            protocol = HTTP_PROTOCOL;
            response = getData(request, protocol, timeout);
            return response;
	} catch (HTTPException ex) {
        // This is logged elsewhere.
            throw ex;
        } catch (Exception e_http) {
            throw new HTTPException("Get using HTTP failed: "+e_http.toString());
        }

    }


    /**
     * Get data using the protocol given in the argument
     */
    public synchronized String get(String request, int timeout, String protocol)
            throws HTTPException, IOException {
        String response = null;

        try {

            // The protocol string goes straight into the URL; "https" gets the certificate and
            // host-name setup in openConnection, and any other value is used as given.
            response = getData(request, protocol, timeout);
            return response;

        } catch (HTTPException ex) {
            // This is logged elsewhere.
            throw ex;
        } catch (Exception e_http) {
            throw new HTTPException("Get using HTTP failed: "+e_http.toString());
        }


    }



    private String getData( String request,
            String protocol,
            int timeout)
    throws HTTPException, IOException
   {
        HttpURLConnection urlConnection = null;
        InputStream inStream = null;
        String data;
        String line;
        InputStreamReader reader;
        BufferedReader bufferedReader;
        String response;


        response = null;

        Report.debug.log(HTTP_TAG, "Attempting to connect to "+host+" on port "+port+" with "+protocol);


        // openConnection only prepares the connection object; no network traffic happens until
        // waitForConnection.
        urlConnection = openConnection(request, protocol);

        // Reset before connecting so that an exception thrown below leaves INVALID_RESPONSE rather
        // than the previous call's code.
        responseCode = INVALID_RESPONSE;

	try {
        urlConnection.setRequestMethod("GET");
	} catch (java.net.ProtocolException pe) {
		throw new HTTPException("Protocol Exception");
	}
        urlConnection.setDoOutput(false);
        urlConnection.setDoInput(true);


        // Blocks until the connect succeeds, fails or is aborted after timeout seconds; an abort
        // throws HTTPException and a connect failure rethrows its IOException.
        waitForConnection(urlConnection,timeout); //connects within this method

        try {
        inStream = urlConnection.getInputStream();
        if (inStream == null) {
            throw new HTTPException("Failure getting the Input stream");
        }
        // Decodes with the platform default charset.
        reader = new java.io.InputStreamReader(inStream);
        bufferedReader = new java.io.BufferedReader(reader);

        data = new String("");
        // readLine strips line terminators and each line is rejoined with "\n", so a body "a\r\nb"
        // becomes "a\nb\n" and an empty body gives "".
        while((line = bufferedReader.readLine()) != null) {
            data += line + "\n";
        }

        // Read only after the body. With the standard HttpURLConnection an error status such as
        // 404 makes getInputStream throw IOException instead, so this line is skipped and
        // responseCode stays -2.
        responseCode = urlConnection.getResponseCode();

        Report.debug.log(HTTP_TAG, "RESPONSE=" + responseCode);
        if (Report.debug.isEnabled(HTTP_TAG)) {
          StringBuffer response_buffer = new StringBuffer();
          // The header dump runs only when HTTP debug logging is on; the loop stops at the first
          // index that has no header value.
          for (int i = 0; urlConnection.getHeaderField(i) != null; i++) {
              response_buffer.append( urlConnection.getHeaderFieldKey(i) + " = " +
                                      urlConnection.getHeaderField(i) + "\n" );
          }
          Report.debug.log( response_buffer.toString() );
        }


        } finally {
            // Closing and disconnecting in finally happens even when reading fails, so each
            // getData call uses its connection once.
            if (inStream != null) {
                inStream.close();
            }
            urlConnection.disconnect();
        }

        // Only 200 counts as success; a 204 reply, for example, throws HTTPException with ":" plus
        // the body as its data.
        if (responseCode == 200) {
            response = data;
            return response;
        } else {
            throw new HTTPException("HTTP Error: " + responseCode,
                                    ":" + data);
        }

    }

    private HttpURLConnection openConnection(String request,  String protocol)
    throws HTTPException, ConnectException
   {
        HttpURLConnection urlConnection;
        URL url = null;


        // abort only acts while connecting is set. waitForConnection resets abortConnection before
        // each new wait, so a flag raised here does not carry into the next request.
        abort();

        try {
            url = new URL(protocol, host, port, request);
        } catch (MalformedURLException e) {
            throw new HTTPException ("MalformedURLException" + e.toString());
        }

	// http basic authentication
        String basAuth  = user + ":"+password;
	Base64.Encoder encoder = Base64.getEncoder();
	final String auth = encoder.encodeToString(basAuth.getBytes());

        urlConnection = null;
        URLConnection conn = null;

        try {

                // url.openConnection gives an HttpsURLConnection for https URLs and an
                // HttpURLConnection for http, which the casts below rely on.
                conn = url.openConnection();

        	conn.setRequestProperty ("Authorization", "Basic " + auth);
	        // No user prompts and no cached replies, so each call fetches fresh data.
	        conn.setAllowUserInteraction(false);
                conn.setUseCaches(false);

                // https connections accept any server certificate and
                // only check that the URL host is the configured host
                urlConnection = (HttpURLConnection) conn;
                if (conn.getURL().toString().startsWith("https")) {
                  HttpsURLConnection sslConn = (HttpsURLConnection) conn;
                  try {
                    TrustManager[] trustAllCerts = new TrustManager[]
                          {new SimpleTrustManager()};
                    // Each https connection gets its own TLS context around SimpleTrustManager;
                    // the null key managers mean no client certificate is offered, and the null
                    // random means the default source is used.
                    SSLContext sc = SSLContext.getInstance("TLS");
                    sc.init(null, trustAllCerts, null);
                    sslConn.setSSLSocketFactory(sc.getSocketFactory());

                    sslConn.setHostnameVerifier(
                       new SimpleHostnameVerifier(host));
                  } catch (NoSuchAlgorithmException e) {
                      throw new HTTPException("Security exception" + e.toString());
                  } catch (KeyManagementException e) {
                      throw new HTTPException("Security exception" + e.toString());
                  }
                }


        } catch (IOException e) {
            // An IOException here surfaces as HTTPException; nothing has been sent yet at this
            // point.
            throw new HTTPException("Could not create the connection" + e.toString());
        }
        return urlConnection;
    }


    /**
     * Returns null on any failure after logging a warning, unlike sendHTTPRequest, which returns
     * error text.
     */
    public synchronized String sendRequest( String request) {
        return sendRequest(request, DEFAULT_TIMEOUT);
    }

    public synchronized String sendHTTPRequest( String request) {
        return sendHTTPRequest(request, DEFAULT_TIMEOUT);
    }


    /**
     * Plain http only. On HTTPException the caller gets the exception's data (":" plus the body
     * for a non-200 reply) or the exception text when there is no data, so the result may be an
     * error message rather than a response body.
     */
    public synchronized String sendHTTPRequest( String request, int timeout) {
        String data = null;


        try {
            // We attempt to delegate response to the caller
            data = nonSecureGet(request, timeout);
        } catch (HTTPException ex) {
           String exData = ex.getData();
           if (exData == null) {
               exData = ex.toString();
           }
           Report.debug.log("Comm error making http request:\n" +
              exData);
           return exData;
        } catch (IOException ex) {
            Report.warning.log("IO error getting http response: "+ex.toString());
        }
        return data;
    }

    public synchronized String sendRequest( String request, int timeout) {
        String data = null;


        try {
            // get picks the protocols by port, so this path can use https; failures are logged and
            // null is returned.
            data = get(request, timeout);
        } catch (HTTPException httpEx) {
            Report.warning.log("Comm error making http request: "+httpEx.toString());
        } catch (IOException ioEx) {
            Report.warning.log("IO error getting http response: "+ioEx.toString());
        }
        return data;
    }

    /**
     * The command's own timeout is ignored in favor of timeoutSeconds, as the command test mains
     * do with 60.
     */
    public String sendHTTPCommand(AgentCommand command, int timeoutSeconds) {
        return sendHTTPRequest(command.getRequest(), timeoutSeconds);
    }

    public String sendHTTPCommand(AgentCommand command) {
        return sendHTTPRequest(command.getRequest(),command.getTimeout());
    }

    /**
     * Port 7654 goes over plain http and returns error text on failure; other ports go through
     * get, https first, and return null on failure.
     */
    public String sendCommand(AgentCommand command) {
	if (port == 7654) {
		return sendHTTPCommand(command);
	} else {
        	return sendRequest( command.getRequest(), command.getTimeout());
	}
    }


    // Aborts the connection attempt if it has not completed within the timeout
    private static class AbortTimer extends Thread {

        HttpURLConnection urlConnection;
        int seconds;
        /**
         * volatile because done() is called from the ConnectThread while run reads the flag on the
         * timer thread.
         */
        volatile boolean isDone;
	private final HTTPConnection owner;


        AbortTimer(HTTPConnection _owner, HttpURLConnection _urlConnection, int _seconds) {
            owner = _owner;
            seconds = _seconds;
            urlConnection = _urlConnection;
            isDone=false;

            setName(new String("AbortTimer::")+getName()+"::"+_seconds);
        }

        // called when connection is made.
        public void done() {
            isDone=true;
        }

        /**
         * Sleeps the full timeout once; done() does not wake it, so the thread lives for the whole
         * timeout even after a quick connect, and it acts only if isDone is still false when it
         * wakes.
         */
        public void run() {
            try {
                if (isDone) {
                    notifyAll();
                    return;
                } else {
                    sleep(seconds*1000);
                }
            } catch (Exception e) {}

            // The connect has not finished, so abort wakes the request thread with an abort, and
            // the connection the ConnectThread is still opening is disconnected.
            if (!isDone) {
                Report.debug.log("Aborted connection after "+seconds+" seconds.");
                owner.abort();
                urlConnection.disconnect();
            }

        }


    }

    /**
     * Synchronized, so it can only run while the request thread is inside wait(); it sets the flag
     * and wakes that thread, and waitForConnection then throws "Connection aborted".
     */
    public synchronized void abort() {
        if (connecting) {
            abortConnection = true;
            notifyAll();
        }
    }
    /**
     * Runs the blocking connect on its own thread with an AbortTimer for the same connection and
     * timeout, then reports success or the IOException through owner.connected.
     */
    private static class ConnectThread extends Thread {

        private IOException connectError;
        HttpURLConnection connection;
        int timeout;
        private final HTTPConnection owner;


        ConnectThread(HTTPConnection _owner, HttpURLConnection _connection, int _timeout) {
            owner = _owner;
            connectError = null;
            connection = _connection;
            timeout = _timeout;

            setName(new String("ConnectThread::")+getName());
        }

        public void run() {

                                                                                // Needs connection and timeout
            AbortTimer abortTimer = new AbortTimer(owner, connection, timeout);
            try {
                // The timer starts before connect so that the timeout covers the whole connect
                // call.
                abortTimer.start();

                // this blocks until the connection is established or it times out.
                connection.connect();

            } catch (IOException ex) {
                connectError = ex;
            }
            // Connected or failed: turn off the abort timer thread
            abortTimer.done();


            /*
            notify the main represented by the HTTPConnection object
            that the connection attempt is done
            */

            owner.connected(connection, connectError);

        }
    }

    /**
     * Must be called with this object's monitor held, because wait() needs it; getData is reached
     * only from synchronized methods. It sets the shared state, starts a ConnectThread and waits
     * until connected clears connecting or abort sets abortConnection.
     */
    private void waitForConnection(HttpURLConnection connection, int timeout)
              throws IOException, HTTPException {
        abortConnection = false;
        connectException = null;
        connecting = true;
        pendingConnection = connection;

        // start the thread that will connect
        (new ConnectThread(this, connection, timeout)).start();

        // The flags are checked before each wait, and connected and abort both need the monitor
        // that wait releases, so a result that arrives early is seen on the first check rather
        // than missed. An InterruptedException is ignored and the loop checks again.
        while (connecting) {
            if (abortConnection) {
                connecting = false;
                throw new HTTPException("Connection aborted");
            };

            try {
                wait();
            } catch (InterruptedException e) {}
        }

        connecting = false;
        if (connectException != null) {
            throw connectException;
        }
    }

    // called by the ConnectThread when a connection attempt has finished
    private synchronized void connected(HttpURLConnection connection, IOException error) {
        // a connect thread left over from an aborted request must not end a newer wait
        if (connection != pendingConnection) {
            return;
        }
        // Stores the outcome and wakes the request thread, which reads connectException after it
        // leaves its loop.
        connectException = error;
        connecting = false;
        notifyAll();
    }
    /**
     * Connection-wait state shared by the request thread, the ConnectThread and the AbortTimer;
     * read and written only under this object's monitor.
     */
    private boolean abortConnection;
    private IOException connectException;
    private boolean connecting;
    private HttpURLConnection pendingConnection;




      /**
       * Used by openConnection for https connections. Both check methods return without throwing,
       * so no chain is rejected.
       */
      public class SimpleTrustManager implements X509TrustManager {
        public void checkClientTrusted(X509Certificate[] certs, String authType) {
           // Everyone is trusted.
           return;
        }

        public void checkServerTrusted(X509Certificate[] certs, String authType) {
           // Everyone is trusted.
           return;
        }

        public X509Certificate[] getAcceptedIssuers() {
           // Return empty array, Everyone is trusted
           X509Certificate[] ret = new X509Certificate[0];
           return ret;
        }
      }

      public class SimpleHostnameVerifier implements HostnameVerifier {

        private String hostname;

        public SimpleHostnameVerifier(String hostname) {
            this.hostname = hostname;
        }

        public boolean verify(String urlHostName, SSLSession session)
        {
          // Exact, case-sensitive comparison, so a configured host "Host1" does not match a URL
          // host "host1".
          if (!hostname.equals( urlHostName)) {
             return false; // URL host differs from the configured host
          } else {
             return true;
          }
        }
      }

     public static void usage() {
        System.out.println("\nusage <host> <port> <request>");
        System.out.println("Host is the IP address of the StorAde2.0 host.");
        System.out.println("Port is the port on the indicated host");
        System.out.println("Request type: list or device key");
     }

     /**
      * Command-line check taking host, port, and "list", "raw <path>", "sraw <path>" or a device
      * key. It always sends through sendHTTPRequest, so it uses plain http whatever the port.
      */
     public static void main(String [] args) {
         HTTPConnection httpClient = null;
         String response;
         String request = null;
         boolean shushIt = false;


         // Fewer than three arguments, or "raw" or "sraw" without a fourth, prints usage and exits
         // with -1.
         if (args.length < 3 || (args.length < 4 && ("raw".equals(args[2]) || "sraw".equals(args[2])))) {
           usage();
           System.exit(-1);
         } else if (args.length >= 3) {
             if ("list".equals(args[2])) {
                 httpClient = new HTTPConnection(args[0],
                   Integer.parseInt(args[1]));
                 request = LIST_REQUEST;
             } else if ("raw".equals(args[2])) {
                 httpClient = new HTTPConnection(args[0],
                   Integer.parseInt(args[1]));
                 request = args[3];
             } else if ("sraw".equals(args[2])) {
                 httpClient = new HTTPConnection(args[0],
                   Integer.parseInt(args[1]));
                 request = args[3];
                 // sraw sends silently. Since sendHTTPRequest reports failures in its return value
                 // rather than throwing, the exit status is 0 for both outcomes.
                 shushIt = true;
             } else {
                 httpClient = new HTTPConnection(args[0],
                   Integer.parseInt(args[1]));
                 // Any other third argument is taken as a device key; "abc" gives
                 // "/rashttp?GO=Client::InstrReport::report&key=abc".
                 request = new StringBuffer(DATA_REQUEST).append(args[2]).toString();
             }
         }

         try {

           if (!shushIt) {
               response = "\nHTTP query: " + request + "\n";
               System.out.println(response);
           }


           if (httpClient != null) {

               response = httpClient.sendHTTPRequest(request);

               if (!shushIt) {
                   System.out.print(response);
               }
               // "OK" goes to stderr so that stdout carries only the query line and the response
               // text.
               if (!shushIt) { System.err.print("OK"); }
           }
         } catch (Exception ex) {
             ex.printStackTrace();
             ex.toString();
             System.exit(1);
         }
         System.exit(0);
     }

}
