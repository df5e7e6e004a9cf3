package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import java.util.Base64;

/**
 * Gets/post info from the array in a synchronous manner over HTTP.
 * There is no asynchronous method syntax at this level.
 *
 * An arraymap is used to keep internal track of all arrays 
 * the system is communicating with, keyed by the array's host.
 * 
 * 1) init method populates the internal array map from an inventory
 *    of ArrayObjects. No device communication is done there.
 * 
 * 2) When a call is made on an array that is not yet in the map,
 *    an entry is added with the host as key and an ArrayAccess as value.
 */

public class DevComm {

	// Class name
	private static final String CLASSNAME = "DevComm";
	public static final String URL_ENCODING = "UTF-8";
	private HashMap arrayMap;


	/**
	 * Houses the outstanding requests to a given array
	 **/
	private static class ArrayAccess {

	//-------------------------- CONSTANTS --------------------------
	private static final String CLASSNAME = "DevComm.ArrayAccess";

	//timeout of firmware call 
	private static final int TWO_MINUTES = 120000;

	private static final String SYS_SHUTDOWN = "sysShutdown";
	private static final String SYS_RESET = "sysReset";
	//-------------------------- INSTANCE VARIABLES --------------------------
	private ArrayObject array;
	private String localHost;

	private final DevComm devComm;
	//-------------------------- INITIALIZER --------------------------
	/**
	 * Constructor
	 */
	public ArrayAccess(DevComm devComm, ArrayObject array) {
		this.devComm = devComm;
		this.array = array;
		try {
			localHost = InetAddress.getLocalHost().toString();
		} catch (Exception e) {
			localHost = "localhost";
		}
	}

	public boolean getCRAMFlag() { return array.getCRAMFlag(); }

	public String getHost() { return array.getHost(); }

	public int getPort() { return array.getPort(); }

	public String getUser() { return array.getUser(); }

	public String getPass() { return array.getPassword();	}

	public String getName() { 
		if (array.getPort() == 0 || array.getPort() == 80) {
			return array.getHost();
		} else {
			return array.getHost()+":"+array.getPort();
		}
	}

	public synchronized InputStream get(String fileName) throws ArrayException, StorEdgeIOException {
		return get(fileName, true);
	}


	/**
	 * Makes a non-persistent get call to the array.
	 */
	public synchronized InputStream get(String file, boolean useCRAMAuthorization)
													throws ArrayException, StorEdgeIOException {
		return get(file, useCRAMAuthorization, true);
	}


	/**
	 * Makes a non-persistent get call to the array.
	 */
	public synchronized InputStream get(String file, boolean useCRAMAuthorization, boolean retryflag)
		throws ArrayException, StorEdgeIOException {
		final String METHOD = "get";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
		InputStream inStream = null;
		try {
			//getStream sets the array's connection options
			inStream = getStream(file, useCRAMAuthorization, retryflag);
			BufferedInputStream bufInStream = new BufferedInputStream(inStream);
			WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Got stream ");
			return bufInStream;
		} catch (ArrayException e) {
			throw e;
		} catch (StorEdgeIOException e) {
			throw e;
		} catch(Exception e) {
			try {
				if (inStream != null){
					inStream.close();
				}
			} catch (Exception ignore) {}
			throw new ArrayException(e);
		}
	}


	private InputStream getStream(String file, boolean useCRAMAuthorization)
		throws ArrayException, StorEdgeIOException {
		return getStream(file, useCRAMAuthorization, true);
	}

	private InputStream getStream(String file, boolean useCRAMAuthorization, boolean retryflag)
		throws ArrayException, StorEdgeIOException {
		final String METHOD = "getStream";

		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

		HttpURLConnection connection = null;
		try {
			if (!file.startsWith("/")) {
				file = "/" + file;
			}
			URL url = new URL("http", array.getHost(), array.getPort(), file);
			WBEMDebug.trace2(CLASSNAME + "." + METHOD + " URL: " + url);

			final int maxTries = 4;
			int response = 0;
			//create the connection reader
			ConnectThread connectThread = null;
			for (int attempt = 0; attempt < maxTries; attempt++) {

				// without retries, make this the last attempt
				if (!retryflag) {
					attempt = maxTries - 1;
				}
				connection = (HttpURLConnection) url.openConnection();

				if (useCRAMAuthorization) { //For password encryption
					WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Using CRAM - Write/Post");

					connection.setRequestProperty("Authorization", "CRAM"); 
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				} else {
					// This is a quick-and-dirty method to determine 
					// if we're trying a discovery or whether we know the nonce
					String nonce = array.getNonce(); 

					if (nonce.equals("")) {
						WBEMDebug.trace3(CLASSNAME + "." + METHOD + " NOT Using CRAM - Discovery/Get");
						String userPasswd = "guest";   //"guest" is the default user, with BASIC auth.
						String encoding = Base64.getEncoder().encodeToString(userPasswd.getBytes());
						connection.setRequestProperty("Authorization", "Basic " + encoding);
					} else {
						WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Using nonce authorization");
						connection.setRequestProperty("Cookie", "auth=" + nonce);
					}
				}

				connection.setAllowUserInteraction(false);
				connection.setRequestMethod("GET");
				//Connect through a reader thread so the request can time out
				connectThread = new ConnectThread(this, connection);
				connectThread.connect();
				response = connectThread.getResponseCode();

				//
				// CRAM SETTINGS
				//
				if (response == HttpURLConnection.HTTP_UNAUTHORIZED && useCRAMAuthorization) {
					String cramChallenge = connection.getHeaderField("CRAM-Challenge");

					if (response == HttpURLConnection.HTTP_UNAUTHORIZED && cramChallenge != null) {
						byte[] cramResponse = null;
						try {
							cramResponse = getCRAMResponse(array.getUser(), array.getPassword(),
														   cramChallenge);
						} catch (NoSuchAlgorithmException na) {
							WBEMDebug.trace1(CLASSNAME + "." + METHOD + " NoSuchAlgorithm: " +
											 array.getHost() + array.getPort());
							throw new ArrayException(na);
						}


						String encoding = Base64.getEncoder().encodeToString(cramResponse);

						connection = (HttpURLConnection) url.openConnection();
						connection.setRequestProperty("Authorization", "CRAM"); 
						connection.setRequestProperty("credential", encoding);
						connection.setAllowUserInteraction(false);
						connection.setUseCaches(false);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						connection.setRequestMethod("GET");
						connection.setDoOutput(true);

						//recreate the reader
						connectThread = new ConnectThread(this, connection);
						connectThread.connect();
						response = connectThread.getResponseCode();
					}
				}

				WBEMDebug.trace2(CLASSNAME + "." + METHOD + " HTTPResponse code: " + 
								 response + " for URL: " + url);

				// if we are CRAM wait 11 seconds
				if (response == HttpURLConnection.HTTP_UNAUTHORIZED && useCRAMAuthorization) {
					Thread.sleep(11000L);
				}

				// we will deal with result outside the loop
				if (response == HttpURLConnection.HTTP_OK ||
					response == HttpURLConnection.HTTP_UNAUTHORIZED ||
					response == HttpURLConnection.HTTP_NOT_FOUND ||
					response == 503) {
					break;
				}

				// Http request failure
				WBEMDebug.trace2(CLASSNAME + "." + METHOD + " DevComm.post: Http failure attempt " + (attempt+1));
				WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Unknown HTTPResponse code:", new Exception());
				connection.disconnect();
				String logargs[] = new String[4] ;
				logargs[0] = String.valueOf(response);
				logargs[1] = String.valueOf(attempt);
				logargs[2] = String.valueOf(maxTries);
				logargs[3] = String.valueOf(3 * 10);

				Thread.sleep(3 * 10 * 1000L);
			}

			// ok, we got a desicive response code by now
			int errorCode = 0;
			switch (response) {
			case HttpURLConnection.HTTP_OK:
				break;
			case HttpURLConnection.HTTP_NOT_FOUND:
				errorCode = 1;
				break;
			case 503:
				errorCode = 2;
				break;
			case HttpURLConnection.HTTP_UNAUTHORIZED:
				errorCode = 3;
				break;
			default:
				errorCode = 0;
			}
			if (response != HttpURLConnection.HTTP_OK) {
				InputStream errorStream = connection.getErrorStream();
				if (errorStream != null) {
					try {
						ByteArrayOutputStream errorBody = new ByteArrayOutputStream();
						byte[] buf = new byte[4096];
						int n;
						while ((n = errorStream.read(buf)) != -1) {
							errorBody.write(buf, 0, n);
						}
						errorStream.close();
						errorStream = new ByteArrayInputStream(errorBody.toByteArray());
					} catch (IOException readEx) {
						errorStream = null;
					}
				}
				connection.disconnect();
				throw new StorEdgeIOException(errorCode, errorStream);
			}
			return connectThread.getInputStream();
		} catch (StorEdgeIOException ex) {
			throw ex;
		} catch (IOException ex) {
			throw new StorEdgeIOException(0);
		} catch (Exception e) {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Exception in get: " + e.getMessage());
			throw new ArrayException(e);
		}
	}

	private byte[] getCRAMResponse(String username, String password, String cramChallenge)
		throws NoSuchAlgorithmException {
		StringBuffer cramAuthentication = new StringBuffer().append(username);
		cramAuthentication.append(":");
		cramAuthentication.append(cramChallenge);
		MessageDigest classMD;
		classMD = MessageDigest.getInstance("MD5");
		if (password != null) {
			byte[] passwdbuff = password.getBytes();
			classMD.update(passwdbuff, 0, passwdbuff.length);
		}
		byte[] passwdDigest = classMD.digest();

		byte[] chbuff = cramChallenge.getBytes();
		byte[] cbuff = new byte[passwdDigest.length + chbuff.length + 1];
		int offset = 0; 

		int idx;
		for (idx = 0; idx < passwdDigest.length; idx++) {
			cbuff[idx] = passwdDigest[idx];
		}

		cbuff[idx] = '&';

		offset = idx + 1;
		for (idx = offset; idx < offset + chbuff.length; idx++) {
			cbuff[idx] = chbuff[idx - offset];
		}

		classMD.update(cbuff, 0, cbuff.length);

		byte[] classdigest = classMD.digest();
		byte[] userbuff = (new StringBuffer().append(username).append(":")).toString().getBytes();
		byte[] credentialbuff = new byte[userbuff.length + classdigest.length];

		for (idx = 0; idx < userbuff.length; idx++) {
			credentialbuff[idx] = userbuff[idx];
		}

		offset = userbuff.length;
		for (idx = offset; idx < offset + classdigest.length; idx++) {
			credentialbuff[idx] = classdigest[idx - offset];
		}
		return credentialbuff;
 }


	/**
	 * Makes a non-persistent post call to the array. The urlRequestData
	 * contains a vector of name=value pairs
	 *
	 * @param urlRequestData vector 
	 */
	public synchronized void post(Vector urlRequestData, String method) throws ArrayException, StorEdgeIOException {
		StringBuffer postRequest = new StringBuffer();
		postRequest.append("update?");
		if (urlRequestData == null) {
			WBEMDebug.trace1("Invalid urlRequestData");
			throw new ArrayException("Invalid urlRequestData");
		}
		String tokenValuePair = null;
		for (int i = 0; i < urlRequestData.size(); i++) {
			tokenValuePair = (String) urlRequestData.get(i);
			if (IsValidTokenValuePair(tokenValuePair) == false) {
				WBEMDebug.trace2("Invald token-value pair: " + tokenValuePair);
				throw new ArrayException("Invalid token-value pair: " + tokenValuePair);
			}
			tokenValuePair = tokenValuePair.trim();
			postRequest.append(tokenValuePair + "&");
		}

		//in general, NOT "Apply" is "Delete"
		if (method != null && !method.equals(""))
			postRequest.append(method + "=Apply");

		//write the updates to the array
		InputStream is = get(postRequest.toString(), true);

		//close the stream
		try {
			is.close();
		} catch (IOException ex) {
			WBEMDebug.trace1("DevComm.post: Exception closing strem" + ex.getMessage(), ex);
		}
	}

	/**
	 * 
	 * POSTs data to a particular URL and returns the results of that post
	 * @param postPage  Relative URL for page (ie /page.html)
	 * @param nameValuePairs Vector of Strings.  Strings must be in Name=Value form.
	 *                       Names and values will be URLEncoded before setting.
	 * @return     BufferedReader with the returned data (Warning - this can block for a while)
	 * @exception  ArrayException
	 * @exception  StorEdgeIOException
	 * @exception  IOException
	 */

	public BufferedReader postWithResults(String postPage, Vector nameValuePairs)
		throws ArrayException, StorEdgeIOException, IOException {
		final String METHOD = "postWithResults";

		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

		//build the post data
		StringBuffer postData = new StringBuffer(); 
		if (postPage == null) {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Invalid URL for post page");
			throw new ArrayException( "Invalid URL for post page");
		}
		if (nameValuePairs == null) {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Invalid nameValuePairs supplied");
			throw new ArrayException( "Invalid nameValuePairs supplied");
		}
		String currentNvPair;

		for (int i=0; i<nameValuePairs.size(); i++) {
			currentNvPair = (String)nameValuePairs.get(i);
			addNameValuePair(postData, currentNvPair);
		}

		return doPost(postPage, postData.toString());
	}

	/**
	 * Will post to the url and wait for a returned BufferedReader
	 *
	 * @param postPage relative URL for page (ie /page.html)
	 * @param postData data to be posted
	 * @return reader on the response to the post - will block
	 * @exception ArrayException
	 * @exception StorEdgeIOException
	 **/
	private BufferedReader doPost(String postPage, String postData)
		throws ArrayException, StorEdgeIOException {
		
		final String METHOD = "doPost";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
		
		String page = new String();
		HttpURLConnection connection = null;
		URL url = null;
		ConnectThread connectThread = null;
		int response = 0;
		int retry = 0;

		if (!postPage.startsWith("/")) {
			page = "/";
		}
		page = page + postPage; 


		try {

			// Create the URL
			url = new URL("http", array.getHost(), array.getPort(), page);
			WBEMDebug.trace2(CLASSNAME + "." + METHOD + " URL : " + url);

			// Open the connection
			connection = (HttpURLConnection)url.openConnection();

			connection.setRequestMethod("POST");
			connection.setAllowUserInteraction(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches( false );

			connection.setRequestProperty("Content-length", String.valueOf(postData.length()));

			connection.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded");
			//this is the fingerprint for the agent to recognize the post request made by this agent
			connection.setRequestProperty( "MasE", "MasE");
			connection.setRequestProperty( "Cookie", "auth=" + array.getNonce());

			//Send the request 
			if (devComm.getDebug()) {
				System.out.println("Sending request for page" + page + 
								   " - retry # " + retry++);
				System.out.println("   URL = " + url);
			}
			WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Sending request ");
			OutputStream requestStream = connection.getOutputStream();
			requestStream.write(postData.getBytes());
			requestStream.flush();
			requestStream.close();
			//Read the response - blocking, no timeout
			BufferedReader responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), URL_ENCODING));
			WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Received response from post to URL: " + url);

			return responseReader;	
		} catch (StorEdgeIOException ex) {

			WBEMDebug.trace1(CLASSNAME + "." + METHOD + " StorEdgeIOException: " + ex.getMessage(), ex);
			throw ex;

		} catch (IOException ex){

			WBEMDebug.trace1(CLASSNAME + "." + METHOD + " IOException: " + ex.getMessage(), ex);
			throw new StorEdgeIOException(0);

		} catch (Exception e) {

			WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Exception: " + e.getMessage(), e);
			throw new ArrayException(e);

		} 

	} //end doPost


	/**
	 * Takes a new name-value pair (as a String with '=' between 
	 * name and value) and appends it to the postData, URLEncoding the data
	 *
	 * @param postData StringBuffer to be appended
	 * @param nvPair String containing name-value pait
	 **/

	private void addNameValuePair(StringBuffer postData, String nvPair) throws ArrayException {
		final String METHOD = "addNameValuePair";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
		String token = null,
			   equalsSign = null,
			   value = null,
			   tooMuch = null;
		try {
			StringTokenizer tokenizer = new StringTokenizer(nvPair, "=", true);
			token = tokenizer.nextToken();
			equalsSign = tokenizer.nextToken();
			value = tokenizer.nextToken();
			tooMuch = tokenizer.nextToken(); //this should fail

			//if get to this line, we failed to have a name-value pair
			throw new ArrayException( "Invalid name/value pair");
		} catch (Exception e) {
			//this is what we want to happen

		} //end try/catch name/value pair

		if ((token == null) || (equalsSign == null)) {
			//failed to get a name/value pair
			throw new ArrayException( "Invalid name/value pair - " + nvPair);

		} else if (tooMuch != null) {
			//should only have two parts to this pair
			WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Invalid name/value pair: " + nvPair);
			throw new ArrayException( "Invalid name/value pair - " + nvPair);
		} //end if


		try {
			if (postData.length() != 0)
				postData.append("&");
			postData.append(URLEncoder.encode(token, URL_ENCODING) + "=");
			if (value != null) {
				postData.append(URLEncoder.encode(value, URL_ENCODING));
			}
			WBEMDebug.trace3(CLASSNAME + "." + METHOD + " postData = " + postData);
		} catch (Exception ex) {
			WBEMDebug.trace2(CLASSNAME + "." + METHOD + " URL Exception - unable to URLencode data ", ex);
			throw new ArrayException("Unable to URLencode name/value pair, token = '" + token + "', value = '" + value + "'");
		}
	} //end addNameValuePair


	private boolean IsValidTokenValuePair ( String tokenValuePair ) throws ArrayException {

			String token = null,
			      equalsSign = null,
			      value = null,
			      tooMuch = null;

			try
			{
				StringTokenizer tokenizer = new StringTokenizer(tokenValuePair, "=", true);
				token = tokenizer.nextToken();
				equalsSign = tokenizer.nextToken();
				value = tokenizer.nextToken();
				tooMuch = tokenizer.nextToken(); //this should fail

				//if get to this line, we failed to have a name-value pair
				throw new Exception("Invalid name/value pair");
			} catch ( Exception e ) {

				if (
					    (token != null) && (equalsSign != null)
				    ) {
						    if ( tooMuch == null ) return true;
						    else return false;
					    } else {
					//failed to get a name/value pair
					return false;

				} //end if
			}
			
	}


	protected static class ConnectThread extends java.lang.Thread {
		transient HttpURLConnection connection;
		transient int response;
		transient InputStream stream;
		transient Exception e;
		private final ArrayAccess arrayAccess;


		public ConnectThread(ArrayAccess arrayAccess, HttpURLConnection connection) {
			super("6120HttpReader:ConnectThread");
			this.arrayAccess = arrayAccess;
			response = -1;
			e = null;
			this.connection = connection;
		}


		//start the reader thread and wait for it, up to the timeout
		public void connect() throws ArrayException {
			start();
			long timeout = 60 * 1000L;
			boolean update = false;
			URL url = connection.getURL();
			String file = url.getFile();
			if (file.startsWith("/update") &&
				file.indexOf(ArrayAccess.SYS_SHUTDOWN) == -1 &&
				file.indexOf(ArrayAccess.SYS_RESET) == -1 ) {
				timeout = TWO_MINUTES;

			}

			try {
				join(timeout);
			} catch (InterruptedException ex) {
				WBEMDebug.trace1("Join exception");
				throw new ArrayException(ex);
			}
			if (isAlive()) {
				interrupt();
				connection.disconnect();
				throw new ArrayException("Connection Timeout");
			}
		}


		//thread to connect to the array and get the response code.
		public void run() {
			try {
				try {					
					stream = connection.getInputStream();
					response = connection.getResponseCode();
				} catch (java.net.SocketException se) {
					throw se;
				} catch (IOException io) {					
					try {
						response = connection.getResponseCode();
					} catch (IOException i) {
						//either we timed out in which doing this would throw another exception
						//or the network failed in which case the original exception will be thrown
						throw io;
					}
				}
				response = connection.getResponseCode();
			} catch (Exception e) {
				this.e = e;
			}
		}


		public int getResponseCode() throws Exception {
			if(e != null)
				throw e;

			return response;
		}


		public InputStream getInputStream() {
			return stream;
		}
		}//end subclass ConnectedThread
	//end subclass ArrayAccess
	}

	//----------------------------------------------------------------------------------------
	//---------------------------------  CLASS METHOD DELCARATIONS  -------------------------
	//----------------------------------------------------------------------------------------

	public void setDebug( boolean flag) { debug = flag; }

	public boolean getDebug() { return debug; }

	private static DevComm singleton = null;
	private boolean debug = false;
	private DevComm() {
		arrayMap = new HashMap();
	}


	/**
	 *  Exposes the sub-class as a singleton. 
	 **/

	public static DevComm getInstance() { 
		if (singleton == null) 
			singleton = new DevComm();
		return singleton;
	}

	//-------------------------- INSTANCE METHODS --------------------------


	public synchronized void init(java.util.ArrayList inventory) {
		for (int i=0; i < inventory.size(); i++) {
			ArrayObject arrayObject = (ArrayObject) inventory.get(i);
			arrayMap.put(new String(arrayObject.getHost()), new ArrayAccess(this, arrayObject));
		}
	}


	/**
	 * Adds the array to the internal map if it is not there yet;
	 * every array is reported as valid.
	 */
	synchronized boolean isValidArray (ArrayObject array) {
		final String METHOD = "isValidArray";
		if (arrayMap.get(array.getHost()) == null) {
			arrayMap.put(new String(array.getHost()), new ArrayAccess(this, array));
		}
		return true;
	}

	private synchronized ArrayAccess getArrayAccess(String host) {
		return (ArrayAccess) arrayMap.get(host);
	}


	/**
	 * Makes a non-persistent get call to the array.
	 */
	public InputStream get(ArrayObject array, String fileName) 
		throws ArrayException, StorEdgeIOException {
		return get(array, fileName, false, true, false);
	}


	/**
	 * Handles non-persistent get calls to the array.
	 */
	public InputStream get(ArrayObject array, String fileName, boolean useCRAM,
						   boolean retryflag, boolean doingLogin)
		throws ArrayException, StorEdgeIOException {
		final String METHOD = "get";
		WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " Begin ");
		
		// check if the array is valid
		if (!isValidArray(array)) {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Invalid array: " + array.getHost());
			throw new ArrayException("Invalid array = " + array.getHost());

		}

		// array has been found, but if not logged in, get should not proceed
		if (array.isLoggedIn() == false && doingLogin == false) {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Invalid array: " + array.getHost());
			WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Not logged in.");
			throw new ArrayException("Invalid array = " + array.getHost() + " - not logged in");
		}		


		try {  
			ArrayAccess tmpAccess = getArrayAccess(array.getHost());
			InputStream value = tmpAccess.get(fileName, useCRAM, retryflag);
			return value;

		} catch (ArrayException e) {
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " ArrayException: " + array.getHost(), e);
			if (doingLogin == false) {
				array.reconnect();
			}
			throw e;

		} catch (StorEdgeIOException e) {
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " StorEdgeIOException: " + array.getHost(), e);
			if (doingLogin == false) {
				array.reconnect();
			}
			throw e;
		}
	}

	/**
	 * 
	 * POSTs data to a particular URL and returns the results of that post
	 * 
	 * @param array The array to perform the post on.
	 * @param postPage relative URL for page (ie /page.html)
	 * @param nameValuePairs Vector of Strings in Name=Value form
	 * @return BufferedReader with the returned data (Warning - this can block for a while)
	 * @exception  ArrayException
	 * @exception  StorEdgeIOException
	 */
	public BufferedReader postWithResults(ArrayObject array, String postPage, Vector nameValuePairs)
		throws ArrayException, StorEdgeIOException {
		return postWithResults(array, postPage, nameValuePairs, false);
	}

	/**
	 * 
	 * POSTs data to a particular URL and returns the results of that post
	 * 
	 * @param array The array to perform the post on.
	 * @param postPage relative URL for page (ie /page.html)
	 * @param nameValuePairs Vector of Strings in Name=Value form
	 * @param doingLogin true if the post is part of a login
	 * @return BufferedReader with the returned data (Warning - this can block for a while)
	 * @exception  ArrayException
	 * @exception  StorEdgeIOException
	 */
	public BufferedReader postWithResults(ArrayObject array, String postPage, Vector nameValuePairs, boolean doingLogin)
		throws ArrayException, StorEdgeIOException {
		final String METHOD = "postWithResults";
		WBEMDebug.trace3( CLASSNAME + "." + METHOD + " Begin ");

		//check if its valid array
		if (isValidArray(array) == false) {
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " Invalid array: " + array.getHost());
			throw new ArrayException( "Invalid array = " + array.getHost());
		}
		
		if ( !array.isLoggedIn() && !doingLogin ) {
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " Invalid array: " + array.getHost());
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " Not logged in.");
			throw new ArrayException("Invalid array = " + array.getHost() + " - not logged in");
		}
		
		try {      
			ArrayAccess tmpAccess = getArrayAccess(array.getHost());
			BufferedReader value = tmpAccess.postWithResults(postPage, nameValuePairs);
			return value;
		} catch (ArrayException e) {
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " ArrayException: " + array.getHost(), e);
			if (doingLogin == false) {
				array.reconnect();
			}
			throw e;

		} catch (StorEdgeIOException e) {
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " StorEdgeIOException: " + array.getHost(), e);
			if (doingLogin == false) {
				array.reconnect();
			}
			throw e;
		} catch (IOException ex) {
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " IOException: " + array.getHost(), ex);
			if (doingLogin == false) {
				array.reconnect();
			}
			throw new StorEdgeIOException (0);
		}
	}

	public DspResults postWithDspResults(ArrayObject array, String postPage, Vector nameValuePairs)
		throws ArrayException, StorEdgeIOException {
		return postWithDspResults(array, postPage, nameValuePairs, false);
	}

	/**
	   Perform a post to the DSP, and return a parsed DspResults object.
	*/
	public DspResults postWithDspResults(ArrayObject array, String postPage,
				Vector nameValuePairs, boolean doingLogin)
				throws ArrayException, StorEdgeIOException {

		final String METHOD="postWithDspResults";

		WBEMDebug.trace3( CLASSNAME + "." + METHOD + " Begin ");

		BufferedReader reply = null;
		DspResultsParser parser = new DspResultsParser();
		DspResults results;

		try {
			WBEMDebug.trace3( CLASSNAME + "." + METHOD + " Posting page " + postPage);
			reply = postWithResults(array, postPage, nameValuePairs, doingLogin);
			results = parser.parseResults(reply);

		} catch (ArrayException ae) {
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " ArrayException during DSP post of page "
					+ postPage +": " + ae.toString());
			throw ae;

		} catch (StorEdgeIOException sioe) {
			WBEMDebug.trace1( CLASSNAME + "." + METHOD + " StorEdgeIOException during DSP post of page "
					+ postPage +": " + sioe.toString());
			throw sioe;
		}

		WBEMDebug.trace3( CLASSNAME + "." + METHOD + " Returning results from " + postPage + ":  " + results);
		return results;
	}

	public static void usage() {
		System.out.println("usage    {--get <url> | --post <url> | --login} <dsp> <user> <pw> [[name=value]...]");
		System.out.println("get:   Retrieve a page from the specified DSP");
		System.out.println("post:  Post a request to the specified DSP");
		System.out.println("login: Test the mechanics of the login get/post combo");

		System.out.println("\n");
		System.out.println("example : --get system.htm 10.8.89.111 root root_pw");
		System.out.println("example : --post sysCacheMode 10.8.89.111 root root_pw name1=val1");
		System.out.println("example : --login 10.8.89.111 root root_pw");
	}


	/*
	   Main class to allow testing from the command line
	*/
	public static void main (String[] args) {


		int currentArg = 0;
		boolean login = false;
		boolean get = false;
		boolean post = false;
		String page = null;
		Vector nameValue = new Vector();
		boolean useCram = false;

		DevComm devComm = null;
		ArrayObject array = null;
		ArrayList arrayList = null;
		BufferedReader reply = null;
		DspResults results = null;

		if (args.length < 1) {
			usage();
			System.exit(1);
		}

		if (args[currentArg].equals("--get")) {
			if (args.length < 5){
				usage();
				System.exit(1);
			}
			get = true;

		} else if (args[currentArg].equals("--post")) {
			if (args.length < 5){
				usage();
				System.exit(1);
			}
			post = true;

		} else if (args[currentArg].equals("--login")) {
			if (args.length < 4){
				usage();
				System.exit(1);
			}
			login = true;

		} else {
			System.out.println("*** Invalid function: '--get', '--post', or '--login' required");
			usage();
			System.exit(1);
		}
		currentArg ++;

		if (get || post) {
			page = args[currentArg++];
		}

		String host = args[currentArg++];
		String user = args[currentArg++];
		String pw = args[currentArg++];


		for (int i=currentArg; i<args.length; i++) {
			nameValue.add(args[i]);
		}


		devComm = DevComm.getInstance();

		array = ArrayObject.getInstance(host,80,  user, pw);
		arrayList = new ArrayList();
		arrayList.add(array);
		devComm.init(arrayList);



		try {

			if (login) {
				System.out.println("\nLogging in using debug - check trace output log ");
				array.login(true);
			}


			if (get || post) {
				System.out.println("\nStarting login/keepAlive thread...");
				array.login();
				System.out.println("    ...started login/keepAlive thread\n");

				if (get) {
					System.out.println("\nGetting page " + page + "\n\n");
					reply = new BufferedReader(new InputStreamReader(devComm.get(array, page), URL_ENCODING));

				}else if (post) {
					System.out.println("\nPosting for page " + page + "\n\n");

					results = devComm.postWithDspResults(array, page, nameValue);


					System.out.println("\nPost results:");
					System.out.println(results.toString());
					System.out.println("\n");
				}


				//log out
				System.out.println("\nLogging out...");
				array.logout(false);
				System.out.println("    ...logout complete");

			} else {
				System.out.println("\nNothing to do\n\n");
				System.exit(0);
			}



			String line;

			if (reply != null) {
				System.out.println("Reply:\n");

				while ( (line = reply.readLine()) != null) {
					System.out.println(line);
				}

			} else {
				System.out.println("*** Null reply!");
			}

		} catch (Exception e) {
			System.out.println("*** Exception:\n" + e.getMessage());
		}

		System.out.println("\n\nDone!\n\n");
		System.exit(0);
	}

	//-------------------------- STATIC VARIABLES --------------------------

	private static final String sccs_id = "@(#)DevComm.java    1.18    04/02/06   ORG";
}
