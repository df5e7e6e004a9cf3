package com.sun.jade.device.array.t3.io;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Vector;

import java.util.Base64;

public class T3Connection
{	
		
	private String host;
	private int    port;
	private String path;
	private String user;
	private String password;

        private static final int TIMEOUT = 120;
	public  static final int INVALID_RESPONSE = -1;
	
	private int responseCode = INVALID_RESPONSE;
	private HttpURLConnection connection;
	private boolean abortConnection;
    AbortTimer abortTimer;
	private InputStream inputStream;
	private IOException inputError;
	    

	private static final String sccs_id =
		"@(#)T3Connection.java\t1.13 11/05/02 SMI";


	/**
	 * Create a new object to connect to a T3 with default path and 
	 * authentication.
	 * @param host - T3 IP address
	 */
	public T3Connection(String host) 
	{	
		/******************************************************************
		* Initialization
		******************************************************************/
		setHost(host);
		path = "/sysprop.htm";
		user = "guest";
		password = "";
	}

	/**
	 * Create a new object to connect to a T3 with default authentication.
	 * @param host - T3 IP address
	 * @param path - HTML file, action, or "/update?" parameters.
	 */
	public T3Connection(String host, String path) 
	{	
		/******************************************************************
		* Initialization
		******************************************************************/
		setHost(host);
		this.path = path;		
		user = "guest";
		password = "";	
	}

	/**
	 * Create a new object to connect to a T3.
	 * @param host - T3 IP address
	 * @param path - HTML file, action, or "/update?" parameters.
	 * @param user - authenicated user name
	 * @param password - authenicated user password
	 */
	public T3Connection(String host, String path, String user, String password) 
	{	
		/******************************************************************
		* Initialization
		******************************************************************/
		setHost(host);
		this.path = path;		
		this.user = user;
		this.password = password;
		
	}

	/**
	 * Set the host (hostname:port)
	 * @param host - T3 IP address
	 */
	public void setHost(String host) 
	{	
		if (host == null) {
			this.host = null;
			port = -1;
		} else if (host.indexOf(':') == -1) {
			this.host = host; 
			port = -1;
		} else {
			this.host = host.substring(0, host.indexOf(':'));
			port = new Integer(host.substring(host.indexOf(':') + 1)).intValue();
		}
	}

	/**
	 * Set the T3 user authenication name and password.
	 * @param user - authenicated user name
	 * @param password - authenicated user password
	 */
	public void setAuthentication(String user, String password)
	{
		this.user = user;
		this.password = password;
	}

	/**
	 * Set the HTML path to the array.
	 * @param path - HTML file, action, or "/update?" parameters.
	 */
	public void setPath(String path)
	{
		this.path = path;		
	}
	
	/**
	 * Does nothing; a connection is opened for each get/post.
	 */
	public synchronized void open() throws T3Exception
	{

	}

	/**
	 * Disconnects the http connection.
	 */
	private synchronized void closeConnection()
	{
		if (connection == null)
			return;

		connection.disconnect();
		connection = null;
		endAbortTimer();
		notifyAll();
	}

	/**
	 * Create a new HTPP connection.
	 */
	private synchronized HttpURLConnection getConnection() 
		throws T3Exception
	{	
		while (connection != null) {
			try {
				wait();	
			} catch (InterruptedException e) {};
		}

		inputStream = null;
		inputError = null;

		/******************************************************************
		* Connect to the given host and path
		******************************************************************/
		URL url = null;
		try {
			url = new URL("http", host, port,  path);
		} catch (MalformedURLException e) {
			throw new T3Exception(e.getLocalizedMessage());
		}

		/******************************************************************
		* Create the authenication string
		******************************************************************/
		String authentication = user + ":" + password;
		String encode = Base64.getEncoder().encodeToString(authentication.getBytes());
		
		try {
			connection = (HttpURLConnection) url.openConnection();

			connection.setRequestProperty("Authorization", "Basic " + encode);
			connection.setAllowUserInteraction(false);
			connection.setUseCaches(false);

		} catch (Exception e) {
			connection = null;
			throw new T3Exception(e.getLocalizedMessage());
		}

		return connection;
	}

	/** 
	 * Get the response code of the last get/post.
	 */
	public int getResponseCode()
	{
		return responseCode;
	}


	/** 
	 * Get a T3 http page with a default timeout of 120 seconds.
	 */
	public String get()
		throws T3Exception
	{
		return get(TIMEOUT);
	}

	/** 
	 * Post a string of tokens to a T3 with a defualt timeout of 120 seconds.
	 * The host, path, authentication should already be set global methods.
	 * "t3token1=value1&t3token2=value2&t3token3=value3"
	 */
	public String post(String data)
		throws T3Exception
	{	
		return post(TIMEOUT, data);
	}

    	/** 
	 * Get a T3 http page.
	 * The host, path, authentication should already be set global methods.
	 * @param timeout - generate a timeout after timeout seconds
	 */
	public String get(int timeout)
		throws T3Exception
	{	
	    startAbortTimer(timeout);	
	    connection = getConnection();

	    responseCode = INVALID_RESPONSE;
	    
		/******************************************************************
		* Set up the request
		******************************************************************/
		try {
			connection.setRequestMethod("GET");		
		} catch (ProtocolException e) {
            		throw new T3Exception(T3Exception.Error.PROTOCOL);
		}
		connection.setDoOutput(false);
		connection.setDoInput(true);

		
		try {

			InputStream inputStream = getInput();


			if (inputStream == null) 
		    		throw new T3Exception(T3Exception.Error.COMM);
		 
		    if (abortConnection) 
					throw new T3Exception(T3Exception.Error.COMM);

		    HttpURLConnection conn = connection;
		    if (conn == null)
					throw new T3Exception(T3Exception.Error.COMM);
		    responseCode = conn.getResponseCode();

	        if (responseCode != HttpURLConnection.HTTP_OK)
		       throw new T3Exception(T3Exception.Error.COMM);		
		

		    /**************************************************************
			* Get the result
			**************************************************************/
			if (abortConnection) 
					throw new T3Exception(T3Exception.Error.COMM);

			StringBuffer sb = new StringBuffer();
			int value;

			while (-1 != (value = inputStream.read())) 
		    	sb.append(((char) value));

			return sb.toString();

		} catch(java.net.UnknownHostException e) {
	    		throw new T3Exception(T3Exception.Error.UNKN_HOST, host);

		} catch (java.net.ConnectException e) {
	    		throw new T3Exception(T3Exception.Error.CONNECT);

        } catch (Exception e) {
	    	throw new T3Exception(e.getLocalizedMessage());
		} finally {
	    	closeConnection();
	    }
		
	}


	/** 
	 * Post a string of tokens to a T3.
	 * The host, path, authentication should already be set global methods.
	 * "t3token1=value1&t3token2=value2&t3token3=value3"
	 */
	public String post(int timeout, String data)
		throws T3Exception
	{	
		/******************************************************************
		* Connect
		******************************************************************/
	        startAbortTimer(timeout);	
		connection = getConnection();

		responseCode = INVALID_RESPONSE;
		/******************************************************************
		* Post the values
		******************************************************************/
		try {
			connection.setRequestMethod("POST");		
		} catch (ProtocolException e) {
            		throw new T3Exception(T3Exception.Error.PROTOCOL);
		}
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setRequestProperty("Content-Type",
										"application/x-www-form-urlencoded");
		
		try {
			connection.connect();

			DataOutputStream out = new DataOutputStream(connection.getOutputStream());

			/**************************************************************
			* Write to the output stream
			**************************************************************/
			out.writeBytes(data);
			out.flush(); 
			out.close();

			/**************************************************************
			* Get the result
			**************************************************************/
			InputStream inputStream = getInput();
			if (inputStream == null)
					return null;
	    if (abortConnection) 
					throw new T3Exception(T3Exception.Error.COMM);
					
		   responseCode = connection.getResponseCode();

	         StringBuffer sb = new StringBuffer();
			int value;

			while (-1 != (value = inputStream.read(  )))
		    	sb.append(((char) value));

			return sb.toString();


		} catch(java.io.FileNotFoundException e) {
			connection.disconnect();
			throw new T3Exception(T3Exception.Error.AUTH);
					
		} catch(java.net.UnknownHostException e) {
	    	throw new T3Exception(T3Exception.Error.UNKN_HOST, host);

		} catch (java.net.ConnectException e) {
	    	throw new T3Exception(T3Exception.Error.CONNECT);
		
		} catch(Exception e) {
			closeConnection();
	    	throw new T3Exception(T3Exception.Error.AUTH_ERR);

		}finally {
			closeConnection();
		}
	}

	/**
	 * Start a timer to wait up to a number of seconds to finish the connection
	 */
	private void startAbortTimer(int seconds)
	{
		abortTimer = new AbortTimer(seconds);
		ThreadPool.getThreadPool().runJob(abortTimer);
	
	}

	private void endAbortTimer()
	{
		if (abortTimer != null) {
			abortTimer.neverMind();
			abortTimer = null;
		}
	}

	private class AbortTimer implements Runnable
	{
		int seconds;
		boolean neverMind;

	    AbortTimer(int seconds) {
			abortConnection = false;
			this.seconds = seconds;
		}

		public synchronized void neverMind()
		{
			neverMind = true;
			notify();
		}

		/**
		 * Wait a number of seconds and then abort if it hasn't ended itself
		 */
		public synchronized void run()
		{
	    	try {
				wait(seconds * 1000);
		    }catch(InterruptedException e) {
			}

			if ( ! neverMind ) 
				abort();
		    
		}
	}


	private synchronized void setInput(InputStream inputStream)
	{
		this.inputStream = inputStream;
		notifyAll();
	}

	private synchronized void setInputError(IOException inputError)
	{
		this.inputError = inputError;
		notifyAll();
	}

	private class ConnectionGetter implements Runnable
	{
		ConnectionGetter()
		{
			inputStream = null;

		}

		public void run()
		{
			try {
				connection.connect();
				InputStream inputStream = connection.getInputStream();
				setInput(inputStream);
			} catch(IOException e) {
				setInputError(e);
			}
		}	

	}

	private synchronized InputStream getInput()
		throws IOException
	{	
		if (connection == null)
			return null;
						
		if (inputStream != null)
			return inputStream;

		if (inputError != null)
			throw inputError;

		ConnectionGetter getter = new ConnectionGetter();
		ThreadPool.getThreadPool().runJob(getter);
	
		while (inputStream == null && inputError == null) {
			if (abortConnection)
					return null;

			try {
					wait();	
			} catch (InterruptedException e) {};	
	   	}
		
		if (inputError != null)
			throw inputError;
		
		return inputStream;
	 
		
	}

	/** 
	 * Abort the current connection if something is blocking.
	 * This method should be called from a watch dog timer thread.
	 */
	public synchronized void abort() 
	{
		
		if (connection != null)
			Report.trace.log("T3Connection timout. close connection");
	
		closeConnection();
		abortConnection = true;
		notifyAll();
	} 
    

    public static void usage()
	{
		System.out.println("usage <host> <path>");
		System.out.println("usage <host> <path> <post>");
		System.out.println("usage <host> <path> <post> <user> <passwd>\n");
		System.out.println("Host is the IP address of the T3.");
		System.out.println("Path is a T3 HTML file or /update?setting=value string. ie:\n\t"+
														"( /elemprop.htm /enclmap.htm /sysprop.htm /voloper.htm\n\t" +
														"  /loopinf.htm /ofdgoper.htm /logprop.htm )");
		System.out.println("\t/update?unitIndex=0&volIndex=0&volVerifyRate=0&volSaftey=0");
	   	System.out.println("\t/update?unitIndex=0&loopIndex=0");
		System.out.println("Post commands for /update?:");
		System.out.println("\tvolVerify=Verify, volAbort=Abort");
		System.out.println("\tondgTest=Test, ondgFastFind=FastFind, ondgFastTest=FastTest, ondgHealthCheck=HealthCheck");
		System.out.println("\tondgFind=Find, loopAbort=Abort");
		System.out.println("\tsysApplySettings=Apply");

	}

  	public static void main(String args[])
	{
		T3Connection con = null;
		String data = null;

		/**********************************************************************
		* Parse the arguements to the T3
		**********************************************************************/
		if (args.length == 2) { 
			con = new T3Connection(args[0], args[1]);
		} else if (args.length == 3) { 
			con = new T3Connection(args[0], args[1]);
			data = args[2];			
		} else if (args.length == 5) { 
			con = new T3Connection(args[0], args[1], args[3], args[4]);
			data = args[2];		
		}else {
			usage();
			System.exit(-1);
		}

		try {
			con.open();
	
			/******************************************************************
			* Make the connection
			******************************************************************/
			if (data == null) {
					Vector tokens = T3Token.createTokens(con.get(30));
					for (int i = 0; i < tokens.size(); i++) {
						T3Token t3token = (T3Token) tokens.get(i);
						System.out.println(t3token.toString());
					}
			} else {
					System.out.println(con.post(30, data));	
			}
		}catch(Exception e) {
			e.printStackTrace();
			e.toString();
		}

		System.exit(0);
	}

	/**
	 *
	 * Tests for the T3Connection class
	 *
	 */
	public static class Test extends UnitTest 
	{
	
		/**
		 *
		 * T3Connection constructor test
		 *
		 */
		public void testConnection() throws T3Exception
		{
			T3Connection con = new T3Connection("TestHost", "c1t0d0s0");
			assertNotNull(con.host);
			assertNotNull(con.path);
			
			con = new T3Connection(  "TestHost", 
							 "c1t0d0s0",
							 "Some User",
							 "User Password" );
			
			assertNotNull(con.host);
			assertNotNull(con.path);
			assertNotNull(con.user);
			assertNotNull(con.password);
                
                      T3Connection con2 = new T3Connection( "abcd:1234" );
		}

		
	}
	
}
