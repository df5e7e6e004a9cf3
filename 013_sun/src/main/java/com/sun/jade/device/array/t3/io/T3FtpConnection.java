/*
 * Fetches files from a T3 over FTP through the platform URL handler, building a URL from the
 * stored credentials, host and the given path on each call. ftp returns the whole file as a
 * string, while grep keeps only lines containing a pattern. No connection is held between calls,
 * and malformed-URL or I/O failures are logged as warnings and returned as null rather than
 * thrown.
 */
package com.sun.jade.device.array.t3.io;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;

public class T3FtpConnection
{	
	private String host;
	private int    port;
	private String path;
	private String user;
	private String password;

	public static final String sccs_id =
		"@(#)T3FtpConnection.java\t1.2 11/22/02 SMI";


	/**
	 * Create a new object to connect to a T3.
	 * @param host - T3 IP address
	 * @param user - authenicated user name
	 * @param password - authenicated user password
	 */
	public T3FtpConnection(String host, 
									String user,
									String password) 
	{	
		/******************************************************************
		* Initialization
		******************************************************************/
		this.host = host;		
		setAuthentication(user, password);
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
	 * Percent-encodes a user name or password so characters such as @ or : cannot break the URL;
	 * URLEncoder turns a space into +, which is rewritten as %20, so "my pass" becomes
	 * "my%20pass".
	 */
	private static String encode(String s)
	{
		if (s == null)
			return s;
		try {
			return URLEncoder.encode(s, "UTF-8").replaceAll("\\+", "%20");
		} catch(UnsupportedEncodingException e) {
			return s;
		}
	}


	public String ftp(String path)
	{
		URL url = null;

		try {
			// The path is appended unencoded, so it must begin with a slash to stay separate from
			// the host.
			String connect = "ftp://" + encode(user) +":" + encode(password) + "@" + host + path;
			url = new URL(connect);
		} catch(MalformedURLException e) {
			Report.warning.log(e, "ftp to t3 failed.");
			return null;
		}

		StringBuffer sb = new StringBuffer();
		
		InputStream inputStream = null;
		URLConnection connection =  null;

		try {

			connection =  url.openConnection();
			connection.connect();
			inputStream = connection.getInputStream();

			int value;
			// Each byte is cast straight to a char, so the text is read as single-byte characters
			// rather than decoded.
			while (-1 != (value = inputStream.read())) 
		    		sb.append(((char) value));
		
		} catch(IOException e) {
			Report.warning.log(e, "ftp to t3 failed.");
			return null;
		} finally {
			if (inputStream != null) {
				try { inputStream.close(); } catch(IOException e) { }
			}
		}

		return sb.toString( );

	}

	public String grep(String path, String pattern )
	{
		return grep(path, pattern, null);
	}

	public String grep(String path, String pattern, String exclude )
	{
		String connect;
		URL url = null;

		try {
			connect = "ftp://" + encode(user) +":" + encode(password) + "@" + host + path;
			url = new URL(connect);
		} catch(MalformedURLException e) {
			Report.warning.log(e, "ftp to t3 failed.");
			return null;
		}

	
		StringBuffer sb = new StringBuffer();
		InputStream inputStream = null;
		URLConnection connection =  null;

		try {

			connection =  url.openConnection();
			connection.connect();
			inputStream = connection.getInputStream();

			// Unlike ftp, lines are decoded with the platform default charset.
			InputStreamReader isr = new InputStreamReader(inputStream);
            BufferedReader br = new BufferedReader(isr);
			String str;

			// A matching line that contains the exclude text restarts the result
			while (null != (str = br.readLine())) { 
				// With pattern "N:" and exclude "ONDG", lines "N: a", "N: ONDG b", "N: c" yield
				// "N: ONDG b\nN: c\n"; the excluding line clears earlier matches but is itself
				// kept.
				if (str.indexOf(pattern) >= 0) {
					if ( ( exclude != null  ) && (str.indexOf(exclude) >= 0) )
						sb.delete(0, sb.length());
					sb.append(str);
					sb.append("\n");	
				}
            }
		} catch(IOException e) {
			Report.warning.log(e, "ftp to t3 failed.");
			return null;
		} finally {
			if (inputStream != null) {
				try { inputStream.close(); } catch(IOException e) { }
			}
		}

		// An empty string means the file was read but nothing matched, distinct from null on
		// failure.
		return sb.toString();
	}

	/**
	 *
	 * Tests for the T3FtpConnection class
	 *
	 */
	public static class Test extends UnitTest 
	{
	
		/**
		 * Four arguments run ftp; a fifth switches to grep with it as the pattern, and a sixth
		 * replaces the default exclude text.
		 */
		public static void main(String args[]) {
			if (args.length < 4) {
				System.err.println("usage: <host> <user> <password> <path>");
				System.exit(1);
			}

			T3FtpConnection connection = new T3FtpConnection(args[0], args[1], args[2]);
			
			if (args.length >= 5) {
				String exclude = "N: ONDG Initiated";
				
				if (args.length >= 6)
					exclude = args[5];
					
				System.out.println(connection.grep(args[3], args[4], exclude));	
			} else {
				System.out.println(connection.ftp(args[3]));
			}

		}
	}


}
