package com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * The class <code>RAHttpConnection</code> provide an interface
 * and control functions for Http connection with other hosts using 
 * RAClient library.
 */
public class RAHttpConnection {

    private String host;
    private int port;
    private String request;
    private String user;
    private String password;

    public static final String HTTP_PROTOCOL = "http";
    public static final String HTTPS_PROTOCOL = "https";
    public static final String FCDISCO_RESOURCE = "/esmagent/fcdisco";
    /**
     * Seconds; used by get(query) and whenever a timeout of 0 is passed.
     */
    private static int DEFAULT_TIMEOUT = 60;
    public static final int INVALID_RESPONSE = -2;

    private int responseCode = INVALID_RESPONSE;
    private boolean abortConnection;
    private IOException connectException;
    private boolean connecting;

    /**
     * Create an RAHttpConnection instance.
     *
     * @param hostname, host port number 
     */
    public RAHttpConnection(String hostname, int port) {
        this.host = hostname;
        this.port = port;
        // Without explicit credentials both user and password default to "peer"; getData never
        // reads either field.
        this.user = "peer";
        this.password = "peer";
    }

    /**
     * Create an RAHttpConnection instance with userid and password.
     *
     * @param hostname, host port number, userid, password
     */

    public RAHttpConnection(String hostname, int port, String user, String password) {
        this.host = hostname;
        this.port = port;
        this.user = user;
        this.password = password;
    }


    /**
     * Retrieve the return code from the last Http request to the designated Agent.
     *
     * @param none 
     * @return  Http reponse code
     */

    public int getResponseCode() { return responseCode; }


    /**
     * Send a Http GET request to the Agent.
     *
     * @param CGI query to the Agent
     * @return  Http replay from the Agent
     */

    public synchronized String get(String query) throws RAClientException {
       return get(query, DEFAULT_TIMEOUT, "GET");
    }

    /**
     * Send a Http request (GET or POST) to the Agent using 
     * a user provided time-out.
     *
     * @param CGI query to the Agent, timeout, request method
     * @return  Http replay from the Agent
     */

    public synchronized String get(String query, int timeout, String action) throws RAClientException {
	    // if timeout 0 use default
	    AbortTimer timer;
	    if(timeout == 0) {
    		// Each call starts a new timer thread; it is interrupted when the call ends, so it
    		// cannot abort a later request on this object.
    		timer = new AbortTimer(this, this, DEFAULT_TIMEOUT);
        }
	    else {
    		timer = new AbortTimer(this, this, timeout);
        }
	    timer.start();

	    // Always plain HTTP; HTTPS_PROTOCOL is not used by this path.
	    try {
	        return getData(query, HTTP_PROTOCOL, action);
	    } finally {
	        timer.interrupt();
	    }
    }




    /**
     * Sleeps the given number of seconds and then calls abort() on the target; for example 60
     * gives a 60000 ms sleep.
     */
    private static class AbortTimer extends Thread {

      int seconds;
      private final RAHttpConnection owner;
      RAHttpConnection target;

      AbortTimer(RAHttpConnection owner, RAHttpConnection target, int seconds) {
          this.owner = owner;
          this.seconds = seconds;
          this.target = target;
      }

      public void run() {
        // An interrupt, sent when the request ends, ends the timer without an abort; the check
        // under the target's lock covers an interrupt that comes after the sleep.
        try { sleep(seconds*1000); } catch(InterruptedException e) { return; }
        synchronized(target) {
          if(!isInterrupted()) target.abort();
        }
      }
    }

    /**
     * Only has an effect while waitForConnection is waiting; outside that window the call does
     * nothing, so an abort that comes too early or too late is lost.
     */
    public synchronized void abort() {
      if(connecting) {
        abortConnection = true;
        notifyAll();
      }
    }

    /**
     * Runs the blocking connect() on its own thread so the caller can give up waiting on a timeout
     * instead of blocking inside connect().
     */
    private static class ConnectThread extends Thread {

      private IOException ce;
      HttpURLConnection connection;
      private final RAHttpConnection owner;

      ConnectThread(RAHttpConnection owner, HttpURLConnection connection) {
        this.owner = owner; // the enclosing instance
        ce = null;
        this.connection = connection;
      }

      public void run() {
        try {
          connection.connect();
        } catch(IOException ce) {
          this.ce = ce;
        }
        // Reports back on both success and failure, so the waiting thread always wakes up once
        // connect() returns.
        owner.connected(connection, ce);
      }
    }

    /**
     * Synchronized on the connection object so that notifyAll wakes the thread blocked in
     * waitForConnection.
     */
    private synchronized void connected(HttpURLConnection connection, IOException ce) {
        this.connectException = ce;
        connecting = false;
        notifyAll();
    }

    /**
     * Must be called while holding this object's monitor, because wait() needs it; get() provides
     * it by being synchronized. wait() releases the monitor, so abort() and connected() can run
     * meanwhile.
     */
    private void waitForConnection(HttpURLConnection connection) throws RAClientException, IOException {
        abortConnection = false;
        connectException = null;
        connecting = true;
        new ConnectThread(this, connection).start();
        // Ends when either the connect thread reports back or the timer sets abortConnection; an
        // interrupt just waits again.
        while(connecting) {
            if(abortConnection) {
                connecting = false;
                // After a timeout the connect thread keeps running and will still call connected()
                // later.
                throw new RAClientException(RAClientException.TIMEOUT);
            } else {
                try { wait(); } catch(InterruptedException e) {}
            }
        }
        connecting = false;
        if(connectException != null) {
            // Hands the IOException from connect() back to this thread, so a ConnectException
            // reaches the NO_CONNECTION handler in getData.
            throw connectException;
        }
    }


    private String getData(String query, String protocol, String action) throws RAClientException {

	    String results = new String("");
        InputStream in = null;
        InputStreamReader inreader;
        BufferedReader reader;
        String line;
        HttpURLConnection connection =null;

        try {
            // Create the url connection
            connection = openConnection(protocol);

            // set the request method 
            responseCode = INVALID_RESPONSE;

            // Anything other than exactly "GET" is sent as POST, with the query as its body.
            if (action.equals("GET")) {
                try {
                    connection.setRequestMethod("GET");
                }
                catch (ProtocolException pe) {
                    throw new RAClientException(RAClientException.FORMAT_ERROR, pe);
                }

                connection.setDoOutput(false);
            }
            else {
                try {
                    connection.setRequestMethod("POST");
                }
                catch (ProtocolException pe) {
                    throw new RAClientException(RAClientException.FORMAT_ERROR, pe);
                }

                connection.setDoOutput(true);
            }

            // Input is always expected
            connection.setDoInput(true);

            // Connect happens here under the timeout; the reads below have no timeout of their
            // own.
            waitForConnection(connection);

            if(!action.equals("GET")){
	            connection.getOutputStream().write(query.getBytes());
            }

            in = connection.getInputStream();

            if(in == null) {
                throw new RAClientException(RAClientException.READ_ERROR);
            }

            inreader = new InputStreamReader(in);
            reader = new BufferedReader (inreader);

            // Read the replay into a buffer
            while((line = reader.readLine()) != null) {
                // Each line gets "\n" appended, so the original line endings are normalised and a
                // final newline is always present.
                results = results + line + "\n";
            }

            // Read after the body, because a non-2xx status makes getInputStream throw first; that
            // case lands in the IOException handler as READ_ERROR.
            responseCode = connection.getResponseCode();
        }
        catch(ConnectException ce) {
            // A connection can not be established
            // this can happen for various reason, like the server is not running
            throw new RAClientException(RAClientException.NO_CONNECTION, ce);
        }
        catch(IOException ioe) {
               throw new RAClientException(RAClientException.READ_ERROR, ioe);
        }
        finally {
            if(in != null) {
                try { in.close(); } catch(IOException e) {}
            }
            if(connection != null) {
                connection.disconnect();
            }
        }

        // if request was processed OK, return stream
        if(responseCode == HttpURLConnection.HTTP_OK)
        {
            return(results);
        }
        else {
            // this is for processing HTTP failures (except for 404, managed in the catch)
            throw new RAClientException(RAClientException.READ_ERROR);
        }
    }

    private HttpURLConnection openConnection(String protocol) throws RAClientException, ConnectException {

        URL url = null;
        // Clears any pending abort flag, but only if a connect is in progress.
        abort();

        try {
            url = new URL(protocol, host, port, FCDISCO_RESOURCE);
        }
        catch(MalformedURLException mue) {
        throw new RAClientException(RAClientException.FORMAT_ERROR, mue);
        }

        try {
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setAllowUserInteraction(false);
            connection.setUseCaches (false);
            return (connection);
        }
        // Status is checked in "getData()"
        catch (IOException ioe) {
            throw new RAClientException(RAClientException.NO_CONNECTION, ioe);
        }
   }
}
