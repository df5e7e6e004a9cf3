package com.sun.jade.apps.command;

import com.sun.jade.util.unittest.UnitTest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.Socket;
import java.util.Date;
import java.util.Vector;

/**
 * HTTP client request.<br>
 * See, <a href="DebugCommand.html">DebugCommand</a> interface for a example.<br>
 * Echo writes its request to the client destination.
 */
public class Echo implements RequestHandler, RequestCreator {

    private static final String NEWLINE = "\r\n";
    private Reader in;
    private Writer out;

	/**
	 * Default constructor.
	 */
    public Echo() {
	}

	/**
	 * Create a request hadler.
	 * 
	 * @return request handler, see RequestCreator.
	 */
	public RequestHandler createHandler() {
		return new Echo();
	}
	
	/**
	 * Handle a client request, using the socket given.
	 * 
	 * See, RequestHandler.
	 */
	public synchronized void handleRequest(Socket newSocket) {

		try {
		    out = new OutputStreamWriter(new BufferedOutputStream(newSocket.getOutputStream()));
		    in = new InputStreamReader(new BufferedInputStream(newSocket.getInputStream()), "ASCII");

		    String data = getData();
			String header = getHeader(data.getBytes().length, "text/html");

			out.write(header);
			out.write(data);

		    out.flush();
			out.close();
			
			System.out.println("Wrote message =\n"+data);
		    
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (newSocket != null) {
				try {
					newSocket.close();
				} catch (IOException e2) {
				}
			}
		}
    }

    
    /**
     * Generate HTTP header in a string buffer.<br>
     * This implemenation is best viewed using netcat. request.
     */
    private String getHeader(int dataLen, String dataType) {
		StringBuffer str = new StringBuffer();
		Date now = new Date();
		
		str.append("HTTP/1.0 200 OK"+NEWLINE);
		str.append("Date: "+now+NEWLINE);
		str.append("Server: "+"com.sun.jade.web.command.Server 1.0"+NEWLINE);
		str.append("Content-length: "+dataLen+NEWLINE);
		str.append("Content-type: "+dataType+NEWLINE);

		str.append(NEWLINE);

		return str.toString();
    }
    
    /**
     * Get the data for this HTTP request.<br>
     * Format a reply with client request date.
     */
    private String getData() {
		ClientRequest client = new ClientRequest(new BufferedReader(in));
		Vector attributes = client.getAttributes();
		StringBuffer str = new StringBuffer();
		
		str.append("<html><body><h1>HTTP command</h1>");
		str.append("<pre>");
		str.append(client.getCommand());
		str.append(NEWLINE);
		
		for (int i=0; i < attributes.size(); i++) {
		    Property attr = (Property)attributes.get(i);
		    str.append(attr.getName());
		    str.append(": ");
		    str.append(attr.getValue());
		    str.append(NEWLINE);
		}
		
		str.append("</pre>");
		
		str.append("<H1>Reply Header</H1><pre>");		
		str.append(getHeader(str.length(), "text/html"));		
		str.append("</pre></body></html>");
		
		return str.toString();
	}

	static public class Test extends UnitTest {
		
		
		public void test() throws Exception {
			(new Echo()).createHandler();
		}
	}	
}
