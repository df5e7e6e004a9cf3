package com.sun.jade.device.array.t3.io;

import com.sun.jade.device.protocol.http.HttpReply;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

import java.util.Base64;

public class T3HttpConnection
{
    private String host;
    private int    port;
    private String path;
    private String encoding;
    private boolean abortUpdate;
    private int responseCode;

	private static final int MILLISECONDS_PER_SECOND = 1000;
    private static final int TIMEOUT = 60;
    private static final int PORT = 80; 
    private static final int HTTP_OK = 200;
    private static final int HTTP_UNAUTHORIZED = 401;
    public  static final int INVALID_RESPONSE = -1;

	public static final String sccs_id =
		"@(#)T3HttpConnection.java\t1.6 01/29/03 SMI";


    /**
     * Create a new T3 HTML connection.
     * Format: host:port
     * @param host - host name
     */
    public T3HttpConnection(String host)
    {
	    /*********************************************************************
	     * Initialization
	     ********************************************************************/
		setHost(host);
		setAuthentication("guest","");
    }
 

    /**
     * Create a new T3 HTML connection.
     * Format: host:port
     * @param host - host name
     * @param path - HTTP path to a file, action, or "/update?" parameters.
     */
    public T3HttpConnection(String host, String path)
    {
	setHost(host);
	this.path = path;     
	setAuthentication("guest","");
    }

    /**
	 * Create a new object to connect to a T3.
	 * @param host - T3 IP address
	 * @param path - HTML file, action, or "/update?" parameters.
	 * @param user - authenicated user name
	 * @param password - authenicated user password
	 */
	public T3HttpConnection(String host, 
			String path,
			String user,
			String password) 
	{	
		/******************************************************************
		* Initialization
		******************************************************************/
		setHost(host);
		this.path = path;		
		setAuthentication(user, password);

	}

	/**
	 * Set the T3 user authenication name and password.
	 * @param user - authenicated user name
	 * @param password - authenicated user password
	 */
	public void setAuthentication(String user, String password)
	{
		/******************************************************************
		* Create the authenication string
		******************************************************************/
		String authentication = user + ":" + password;
		encoding = Base64.getEncoder().encodeToString(authentication.getBytes());
	}

	public void setPath(String path)
	{
		this.path = path;
	}


	public void setHost(String host)
	{
	port = PORT;

	if (host == null) {
		this.host = "localhost";
	} else if (host.indexOf(':') == -1) {
		this.host = host;     
	} else {
		this.host = host.substring(0, host.indexOf(':'));

		try {
			port = Integer.parseInt(host.substring(host.indexOf(':') + 1));
		} catch (Exception e) {
		}
	}

	}


    /**
     * Get the result of the last get/post.
     * @return the HTTP response code
     */
    public int getResponseCode()
    {
	return responseCode;
    }

    /**
     * Get a T3 http page defined by the path with a defualt timeout
     * of 60 seconds. Use the set methods before doing post/get.
     * @param path - HTML file, action, or "/update?" parameters.
     * @return The tokens of the HTML T3 page.
     */
    public T3TokenList getTokenList(String path)
		throws T3Exception
	{
		setPath(path);
		String data = get();

		if (data.equals(""))
				throw new T3Exception("No tokens");

		return new T3TokenList(data);
	}

	/**
	 * Get a T3 http page with a default timeout of 60 seconds.
	 * Use the set methods before doing post/get.
	 */
	public String get()
		throws T3Exception
	{
		return get(TIMEOUT);
	}

	/** 
	 * Post a string of tokens to a T3 with a defualt timeout of 60 seconds.
	 * Use the set methods to authenticate and get the path before doing the post.
	 * "t3token1=value1&t3token2=value2&t3token3=value3".
	 * @param data - Delimited token value pairs
	 */
	public String post(String data)
		throws T3Exception
	{	
		return post(TIMEOUT, data);
	}

    	/** 
    	 * Post a string of tokens to a T3 with a defualt timeout of 60 seconds.
    	 * Use the set methods to authenticate before doing the post.
    	 * "t3token1=value1&t3token2=value2&t3token3=value3".
    	 * @param data - Delimited token value pairs
    	 */
	public String post(String path, String data)
		throws T3Exception
	{	
		setPath(path);
		return post(TIMEOUT, data);
	}


    /**
     * Get a T3 http page defined by the path.
     * Use the set methods before doing post/get.
     * @param timeout - seconds to wait for a timeout
     * @return The HTML T3 page.
     */
	public String get(int timeout)
		throws T3Exception
	{
		
		StringBuffer request = new StringBuffer();
	
		request.append("GET ");
		request.append(path);
		request.append(" HTTP/1.0\r\n");
	
		if (encoding != null) {
		request.append("Authorization: Basic ");
		request.append(encoding);
		request.append("\r\n");
		}
	
		request.append("Accept: text/html\r\n");
		request.append("\r\n");


		Socket socket = null;
		try {
			socket = new Socket(host, port);
			socket.setSoTimeout(MILLISECONDS_PER_SECOND * timeout);	
	    	
	    	/*****************************************************************
			* Make the connection
			*****************************************************************/
			BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(
														  socket.getOutputStream()));
	    	
			wr.write(request.toString());
			wr.flush();
	    	
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					socket.getInputStream()));

			HttpReply reply = new HttpReply(rd);
			reply.readHeader();
			
			responseCode = reply.getResponseCode();
		
	    	if ( responseCode == HTTP_OK ) {
		
			StringBuffer sb = new StringBuffer();
			int value;
			while (-1 != (value = rd.read() )) 
		    	sb.append(((char) value));
		
			return sb.toString();

	    	} else if ( responseCode == HTTP_UNAUTHORIZED ) {
				throw new T3Exception(T3Exception.Error.AUTH);

	    	} else {
				 throw new T3Exception(T3Exception.Error.COMM);
	    	}
	    
		
		} catch(UnknownHostException e) {
	    	throw new T3Exception(T3Exception.Error.UNKN_HOST, host);

		} catch (IOException e){
	    		throw new T3Exception(T3Exception.Error.COMM);
	
		} finally {
			if (socket != null) {
					try {
							socket.close();
					} catch (IOException e) {
					}
			} 
	   }
	}

    	/** 
    	 * Post a string of tokens to a T3 using http.
    	 * Use the set methods to authenticate and get the path before doing the post.
    	 * "t3token1=value1&t3token2=value2&t3token3=value3".
    	 * @param data - Delimited token value pairs
	 * @param timeout - seconds to wait for a timeout
    	 */
	public String post(int timeout, String data)
			throws T3Exception
	{
			StringBuffer request = new StringBuffer();

			request.append("POST ");
			request.append(path);
			request.append(" HTTP/1.0\r\n");

			if (encoding != null) {
			request.append("Authorization: Basic ");
			request.append(encoding);
			request.append("\r\n");
			}

			request.append("Accept: text/html\r\n");
			request.append("Content-Type: application/x-www-form-urlencoded\r\n");

			request.append("Content-length:");
			request.append(" " + data.length());
			request.append("\r\n\r\n");
			request.append(data);

			Socket socket = null;
			try {
	    			socket = new Socket(host, port);
	    			if (timeout > 0)
	    				socket.setSoTimeout(MILLISECONDS_PER_SECOND * timeout);

	    			/*******************************************************************
	    			* Make the connection
	    			*******************************************************************/
	    			BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(
					   socket.getOutputStream()));

	    			wr.write(request.toString());
	    			wr.flush();

	    			BufferedReader rd = new BufferedReader(new InputStreamReader(
					 socket.getInputStream()));

	    			HttpReply reply = new HttpReply(rd);
	    			reply.readHeader();
	    			responseCode = reply.getResponseCode();

	    			if ( responseCode == HTTP_OK ) {

					StringBuffer sb = new StringBuffer();
					int value;
					while (-1 != (value = rd.read())) 
		    				sb.append(((char) value));
		
					return sb.toString();

	    			} else if ( responseCode == HTTP_UNAUTHORIZED ) {
					throw new T3Exception(T3Exception.Error.AUTH);

	    			} else {
				 	throw new T3Exception(T3Exception.Error.COMM);
	    			}
	    
			} catch(UnknownHostException e) {
				Report.warning.log(e, "Unknown host");
	    			throw new T3Exception(T3Exception.Error.UNKN_HOST, host);

			} catch (IOException e){
				Report.warning.log(e, "T3 IO Error");
	    			throw new T3Exception(T3Exception.Error.COMM);
	    
			}finally {
				if (socket != null) {
						try {
							socket.close();
						} catch (IOException e) {
						}
				}
			}
	    
	}

	public synchronized void abort()
	{
		abortUpdate = true;
	}

	/**
	 *
	 * Tests for the T3HttpConnection class
	 *
	 */
	public static class Test extends UnitTest 
	{
		private static void usage()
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
			T3HttpConnection con = null;
			String data = null;

			/**********************************************************************
			* Parse the arguements to the T3
			**********************************************************************/
			if (args.length == 2) { 
				con = new T3HttpConnection(args[0], args[1]);
			} else if (args.length == 3) { 
				con = new T3HttpConnection(args[0], args[1]);
				data = args[2];			
			} else if (args.length == 5) { 
				con = new T3HttpConnection(args[0], args[1], args[3], args[4]);
				data = args[2];		
			}else {
				usage();
				System.exit(-1);
			}

			try {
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
	
		public void test()
			throws Exception 
		{
			T3HttpConnection con = new T3HttpConnection("localhost:0", "/index.html");
			assertNotNull(con.host);
			assertNotNull(con.path);
			assertCondition(0==con.port);
		}

	}

}
