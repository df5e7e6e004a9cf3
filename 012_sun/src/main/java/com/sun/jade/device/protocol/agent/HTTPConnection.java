package com.sun.jade.device.protocol.agent;

import com.sun.jade.device.protocol.http.SimpleHostnameVerifier;
import com.sun.jade.device.protocol.http.SimpleTrustManager;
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
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import java.util.Base64;

/**
 * This class deals with the exchange of HTTP commands with StorAde.
 * It receives a command and returns a string with the response.
 */
public class HTTPConnection {
    
    private String host=null;
    private int port;
    private String request;
    private String user, password;
    public static String CLIENT_ROOT = "/rashttp?GO=Client::";

    // String to get a list of available reports
    public static String LIST_REQUEST = CLIENT_ROOT + "InstrReport::list";
    
    // String to build to request data from a key
    public static String DATA_REQUEST = CLIENT_ROOT + "InstrReport::report&key=";
	
    // StringTo request a the HBA report
    public static String HBA_REPORT = CLIENT_ROOT + "HBA::report";

    // String to request discovered devices
    public static String DISCO_LIST = CLIENT_ROOT + "Discovery::list";

    // tag for this class
    public static String HTTP_TAG = "HTTP_TAG"; 
    
    /* default to https protocol */
    public static final String HTTP_PROTOCOL = "http";
    public static final String HTTPS_PROTOCOL = "https";
    
    /*default timeout is 5 seconds */
    private static int DEFAULT_TIMEOUT = 5;
   
    /* initially the response code is invalid */
    public static final int INVALID_RESPONSE=-2;
    private int responseCode = INVALID_RESPONSE;
        
    /** Creates a new HTTPConnection that uses the agent's peer user and password
     * @param host name of end point to connect to
     * @param port port used for connection
     */
    public HTTPConnection(String host, int port) {
	this.host=host;
	this.port=port;
	this.user=Environment.getPeerRole();
	this.password=Environment.getPeerPass();
    }
    
    /** creates a new HTTPConnection object that uses a username and password
     * @param host name of end point to connect to
     * @param port port used for connection
     * @param user the username used for authentication
     * @param password the password used for authentication
     */
    public HTTPConnection(String host, int port, String user, String password) 
    {
	this.host=host;
	this.port=port;
	this.user = user;
	this.password = password;
    }
  
    /** return the response code generated for this connection
     * @return response code
     */
    public int getResponseCode() {
      return responseCode;
    }

    /**
     * Use this routine to establish a connection and return a data
     * string using defaults. This will attempt to get a secure
     * connection using https. If that fails, an insecure connection
     * is attempted using http. The default terminate timeout is used
     * on the connect attempt.
     * <p> 
     * If the connection and data get are successful the result is
     * returned.
     * @param request the command/query string for the connection
     * @return a string that holds the result
     * @exception HTTPException
     */
    public synchronized String get(String request)
      throws HTTPException, IOException {
      return get(request, HTTPConnection.DEFAULT_TIMEOUT);
    }
    
    /**
     * Use this routine to establish a connection and returns a data
     * string. This will attempt to get a secure connection using
     * https. If that fails, an insecure connection is attempted using
     * http. The caller provides a terminate timeout before each
     * connection attempt.
     * <p>
     * If the connection and data get is successful the result is
     * returned.
     * @param request the command/query string for the connection
     * @param timeoutSeconds number of seconds before the attempt is aborted
     * @return a string that holds the result
     * @exception HTTPException
     */
    public synchronized String get(String request, int timeoutSeconds)
      throws HTTPException, IOException {

      String result = null;

      AbortTimer at = null;
      try {
	at = new AbortTimer(this, timeoutSeconds);
	at.start();	
	result = getData(request,HTTPS_PROTOCOL);
      } catch (Exception ehttps) {
	at.interrupt();
	try {
	  at = new AbortTimer(this, timeoutSeconds);
	  at.start();	
	  result = getData(request,HTTP_PROTOCOL);
	} catch (Exception ehttp){
	  throw new HTTPException("Both HTTPS and HTTP failed: " +
				  ehttp.toString() );
	}
      } finally {
	at.interrupt();
      }
      return result;
    }
    
    /**
     * Use this routine to establish a secure connection using https
     * and return a data string. If the https connection and data get
     * fail, an HTTPException is thrown.  The caller provides the
     * terminate timeout value.
     * @param request the command/query string for the connection
     * @param timeoutSeconds number of seconds before the attempt is aborted
     * @return a string that holds the result
     * @exception HTTPException
     */
    public synchronized String secureGet(String request, int timeoutSeconds)
      throws HTTPException, IOException {

      String result = null;

      AbortTimer at = null;
      try {
	at = new AbortTimer(this, timeoutSeconds);
	at.start();	
	result = getData(request,HTTPS_PROTOCOL);
      } catch (Exception ehttps) {
	  throw new HTTPException("Get using HTTPS failed: " +
				  ehttps.toString() );
      } finally {
	if (at != null) at.interrupt();
      }
      return result;
    }
    
    /**
     * Use this routine to establish a non secure connection using
     * http and return a data string. If the http connection and data
     * get fail, an HTTPException is thrown.  The calling routine
     * provides the terminate timeout.
     * @param request the command/query string for the connection
     * @param timeoutSeconds number of seconds before the attempt is aborted
     * @return a string that holds the result
     * @exception HTTPException
     */
    public synchronized String nonSecureGet(String request,
					    int timeoutSeconds)
      throws HTTPException, IOException {

      String result = null;

      AbortTimer at = null;
      try {
	at = new AbortTimer(this, timeoutSeconds);
	at.start();	
	result = getData(request,HTTP_PROTOCOL);
      } catch (Exception ehttps) {
	  throw new HTTPException("Get using HTTP failed: " +
				  ehttps.toString() );
      } finally {
	if (at != null) at.interrupt();
      }
      return result;
    }
    
    /**
     * Use this routine to establish a connection using a selected
     * protocol and return a data string. If the connection and data
     * get fail, an HTTPException is thrown.  The calling routine
     * provides the terminate timeout.
     * @param request the command/query string for the connection
     * @param timeoutSeconds number of seconds before the attempt is aborted
     * @param protocol protocol to use 'http' or 'https' 
     * @return a string that holds the result
     * @exception HTTPException
     */
    public synchronized String get(String request, int timeoutSeconds,
				   String protocol)
      throws HTTPException, IOException {

      String result = null;

      AbortTimer at = null;
      try {
	at = new AbortTimer(this, timeoutSeconds);
	at.start();	
	result = getData(request, protocol);
      } catch (Exception ehttps) {
	  throw new HTTPException("Get using HTTP failed: " +
				  ehttps.toString() );
      } finally {
	if (at != null) at.interrupt();
      }
      return result;
    }
    
    /**
     * Use this routine to get the command/query string from the end
     * point using the named protocol. To use https, the caller must
     * specify https as the protocol. Otherwise, it is assumed that
     * http is required.  If the connection and data get fail, an
     * HTTPException is thrown. 
     * 
     * @param request the command/query string for the connection
     * @return a string that holds the result
     * @exception HTTPException
     */
    private String getData(String request, String protocol)
      throws HTTPException, IOException {

      //establish an http connection
      HttpURLConnection connection = null;  // holds the connection
      String line = "";  // holds line of returned data
      StringBuffer buffer=null; // used as a dynamic string for data

      //////////////////////////////////////////////////////////////
      // open the connection with the appropriate protocol
      ////////////////////////////////////////////////////////////////
      Report.debug.log(HTTP_TAG,"Attempting to connect to " + host + " on port " + port + " with " + protocol);
      connection = openConnection(request,protocol);
    
      //make sure response code is invalid until the get is done.
      this.responseCode = INVALID_RESPONSE;
      
      /////////////////////////////////////////////////////////////////
      // open an input stream to read from and convert to a string.
      ////////////////////////////////////////////////////////////////
      try {
	connection.setRequestMethod("GET");
      } catch (ProtocolException pe) {
	throw new HTTPException("Protocol Exception");
      }
      
      // read me data
      connection.setDoOutput(false);
      // get acknowledgement back
      connection.setDoInput(true);
    
      // create a thread to attempt the connect operation.
      waitForConnection(connection);

      
      InputStream instr = null;
      try {
      instr = connection.getInputStream();
      
      if ( instr == null) { //reading result failed
	throw new HTTPException("Failure getting the Input stream");
      } 

      InputStreamReader in2 = new InputStreamReader(instr);
      BufferedReader in = new BufferedReader(in2);
      //initialize the string buffer to empty
      buffer = new StringBuffer("");
      while ( ( line = in.readLine() ) != null) {
	buffer.append(line +"\n");
      }

      
      // get the response code for this request.
      this.responseCode = connection.getResponseCode();

      //The response code indicates the overall success or failure of
      //processing.  The server may indicate an error using an
      //appropriate HTTP/1.1 error code.
      //============================================================
      Report.debug.log(HTTP_TAG,"The connection response code is " +  this.responseCode);
    
      } finally {
	if (instr != null) {
	  instr.close();
	}
	connection.disconnect(); // disconnect from here.
      }
      connection = null; 
    
      //The response code indicates the overall success or failure of
      //processing.  Since the expected response from StorAde/SNIA is
      //200, throw an HTTP error for other responses.  
      //============================================================
      if (this.responseCode== HttpURLConnection.HTTP_OK) {
	// all is well, return the buffer.
	return buffer.toString();
      }

      // throw http exception, the response code is not good.
      Report.error.log(HTTP_TAG,"There was a failure connecting to the agent: " + this.responseCode); 
      throw(new HTTPException("Communication Error: "+ this.responseCode));
    } // end getData
    

    /**
     * Thid is a private routine to open an http connection. Any
     * pending connect attempt is aborted first. If the protocol is
     * https, it will try to accept the agent certificate and test the
     * connected host name against the certificate. 
     * @param request the command/query string for the connection
     * @param protocol the string indicates to use https or http.
     * @return instance of an http connection
     * @exception HTTPException
     */ 
    private HttpURLConnection openConnection(String request,String protocol)
      throws HTTPException, ConnectException {
    
      HttpURLConnection connection = null;  // holds the connection
      URL url = null; // used to hold the url 

      abort();

      try {
	url = new URL(protocol, host, port, request);
      } catch(MalformedURLException me) {
	  throw new HTTPException("MalformedURLException"+me.toString());
      }
    
      // user name and password information is included in the HTTP request.
      // Construct a string in the format: user:password
      String userandpwd = this.user + ":"+this.password;
      
      // base 64 encode the user and password information.
      Base64.Encoder base64e = Base64.getEncoder();
      byte[] ba = userandpwd.getBytes();
      String ups= base64e.encodeToString(ba);
    
      try {
	connection = (HttpURLConnection)url.openConnection();

	/* user and password are needed here.  */
	/****************************************************/
	// Add other properties to the request here if needed.
	// For our system, the request is generally sent and the
	// reply is returned. All information is in the url, so only
	// the request type is sent in the HTTP request.
	/*****************************************************/
	connection.setRequestProperty("Authorization", "Basic "+ups); 
	connection.setAllowUserInteraction(false);
	connection.setUseCaches(false);
      
	if (connection.getURL().toString().startsWith(HTTPS_PROTOCOL)) {
	  HttpsURLConnection connection2 = (HttpsURLConnection) connection;
	  // for an https url, install the agent trust manager and
	  // host name verifier.
	  TrustManager[] tm = {new SimpleTrustManager()};
	  try {
	    SSLContext sc = SSLContext.getInstance("TLS");

	    sc.init(null, tm, null);
	  
	    connection2.setSSLSocketFactory(sc.getSocketFactory());
	    connection2.setHostnameVerifier(new SimpleHostnameVerifier(this.host));
	    
	    connection = connection2;
	  } catch (NoSuchAlgorithmException ne) {
	    throw new HTTPException("Security exception"+ne.toString());
	  } catch (KeyManagementException ke) {
	    throw new HTTPException("Security exception"+ke.toString());
	  }
	}
      } catch (IOException io) {
	throw new HTTPException("Could not create the connection"+
				io.toString());
      }

    return connection;
  }
  
  /**
   * This routine sends a command to the agent, which is in this
   * instance, StorAde agent. It returns The reply from StorAde.
   * Routines on the receiving end will parse the reply based on the
   * format specified in the command.
   * @param request the command string for the connection
   * @return a string that holds the result or null
   * @see HTTPConnection
   * @see AgentCommand
   */
  public synchronized String sendRequest(String request) {
      return sendRequest(request,HTTPConnection.DEFAULT_TIMEOUT);
  }
  
  /**
   * This routine sends a command to the agent, which is in this
   * instance, StorAde agent. It returns The reply from StorAde.
   * Routines on the receiving end will parse the reply based on the
   * format specified in the command.
   * @param request the command string for the connection
   * @param timeout number of seconds before the attempt is aborted
   * @return a string that holds the result or null
   * @see HTTPConnection
   * @see AgentCommand
   */
  public synchronized String sendRequest(String request, int timeout) {
    
    String response = null;
    
    try {
      response = this.get(request, timeout);

    } catch (HTTPException hte) {
      Report.warning.log("Comm error making http request: " + hte.toString());
    } catch (IOException ioe) {
      Report.warning.log("IO error getting http response: " +
			 ioe.toString());
    }

    return response;

  }

  /**
   * This routine sends the request of the command using the default
   * timeout.
   * @param command the command to send
   * @return a string that holds the result or null
   * @see HTTPConnection
   * @see AgentCommand
   */
  public String sendCommand(AgentCommand command) {

    String response = null;

    response = sendRequest(command.getRequest());
    
    return response;
  }

 /**
  * A timer to abort the connect after given time
  */
  private static class AbortTimer extends Thread {
    int seconds;
    HTTPConnection c;
    
    AbortTimer(HTTPConnection c, int seconds) {
      this.seconds = seconds;
      this.c = c;
    }
    
    public void run() {
      try {
	sleep(seconds * 1000);
      } catch (InterruptedException ie) {
	return;
      }
      Report.debug.log("Aborted connection after " + seconds +
		       " seconds.");
      c.abort();
    }
  }

  /**
   * This routine is used to terminate the connection
   */
  public synchronized void abort() {
    if (connecting) {
      abortConnection=true;
      this.notifyAll();
    }
  }

  /** This thread performs the connect and reports the result back.
   *
   */
  private static class ConnectThread extends Thread {
    HttpURLConnection connection;
    private IOException ce;
    private HTTPConnection c;
    
    ConnectThread(HTTPConnection c, HttpURLConnection connection) {
      this.c = c;
      ce = null;
      this.connection = connection;
    }
    
    public void run() {
      try {
	connection.connect();
      } catch (IOException ce) {
	this.ce = ce;
      }
      c.connected(connection, ce);
    }
  }
  
  private boolean abortConnection; 
  private IOException connectException;
  private boolean connecting;
  private HttpURLConnection pendingConnection;
  
  private synchronized void connected(HttpURLConnection connection,IOException connectException) {
    if (connection != pendingConnection) return; // an aborted attempt's late report
    this.connectException = connectException;
    connecting = false;
    this.notifyAll();
  }
  
  private static final String sccs_id = "@(#)HTTPConnection.java  1.5 04/30/01 SMI";
  private void waitForConnection(HttpURLConnection connection)
    throws IOException, HTTPException {
    
    // make sure first abort flag is false.
    abortConnection=false;

    connectException=null;
    connecting = true;
    pendingConnection = connection;
    new ConnectThread(this, connection).start();

    // loop until connected or connection aborted
    while (connecting) {
      if (abortConnection) {
	connecting=false; // done
	connection.disconnect(); // close the socket of the pending connect
	throw new HTTPException("Connection aborted");
      }
      try {
	this.wait();
      } catch (InterruptedException ie) { }
    }
    connecting=false;
    if (connectException != null)
      throw connectException;
  }
  
  public static void usage(){
    System.out.println("\nusage <host> <port> <request>");
    System.out.println("Host is the IP address of the StorAde2.0 host.");
    System.out.println("Port is the port on the indicated host");
    System.out.println("Request type: list or device key");
  }

  /********************************************************
   * The main routine is used for debugging.
   *******************************************************/
  public static void main(final String args[]) {
    HTTPConnection connection = null;
    String request_type=null;
    
    //check for correct number of arguments
    if (args.length != 3) {
      usage();
      System.exit(-1);
    }else if (args.length==3) {
      
      if ("list".equals(args[2])) {
	request_type=LIST_REQUEST;
	connection = new HTTPConnection(args[0],Integer.parseInt(args[1]));
      } else {
	connection = new HTTPConnection(args[0],Integer.parseInt(args[1]));
	request_type=DATA_REQUEST+args[2];
      }
      
      System.out.println("\nHTTP query: " + request_type + "\n");
    }
    
    String result=null;
    try {
      result = connection.get(request_type);
      
      System.out.print(result);

    }catch (final HTTPException hte) {
      hte.printStackTrace();
      hte.toString();
    }catch (final IOException ie) {
      ie.printStackTrace();
      ie.toString();
    }
  }// end main

}
