/*
 * Run is a command-line client for the command server. It parses leading options, opens a socket
 * to the host and port, and builds one HTTP/1.0 request. That request is a raw -m message, a GET
 * for -w, or a POST of the command, its arguments and optional file text. It writes the request
 * and then prints each reply line until the server closes the connection.
 */
package com.sun.jade.apps.command;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

/**
 * Provides a command line client for accessing the command server.
 */
public class Run {

    String host = "localhost";
    /**
     * Same value as CommandService.DEFAULT_PORT, not the 8089 that CommandServiceImpl listens on
     * by default.
     */
    int port = 52965;
    Socket s;
    BufferedReader in;
    BufferedWriter out;

	private static final String sccs_id = "@(#)Run.java\t1.5 08/16/02 SMI";
	
    void connect() throws IOException {
        s = new Socket(host, port);
        in = new BufferedReader(new InputStreamReader(s.getInputStream()));
        out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream()));
    }

    public static void usage() {
      System.out.println("Run [options] <command> [args...]");
      System.out.println(" options:");
      System.out.println("  -p <port> Command server port number.");
      System.out.println("  -h <host> Command server hostname.");
      System.out.println("  -f < file> Read args from a file.");
    }

    public static void main(String[] args) {
    	
        Run run = new Run();
        
        String file = null;
        String msg = null;
        String wget = null;

		if (args.length < 1) {
		   usage();
		   System.exit(-1);
		}
        
		int first;
		for (first = 0; first < args.length; ++first) {
			String arg = args[first];
			
			// A lone "-" is not an option, so it ends option parsing and becomes the command.
			if (arg.startsWith("-") && !arg.equals("-")) {
				// Every option takes a value, so an option in last position prints usage and exits
				// with -1.
				if (first + 1 >= args.length) {
		    		usage();
		    		System.exit(-1);
				}
				if (arg.equals("-h")) {
			    	++first;
			    	run.host = args[first];
				} else if (arg.equals("-p")) {
			    	++first;
			    	// A non-numeric port throws NumberFormatException here, before the try block,
			    	// so main ends with that exception.
			    	run.port = Integer.valueOf(args[first]).intValue();
				} else if (arg.equals("-f")) {
					++first;
					file = args[first];
				} else if (arg.equals("-w")) {
					++first;
					wget = args[first];
				} else if (arg.equals("-m")) {
					++first;
					msg = args[first];
				} else {
		    		usage();
		    		System.exit(-1);
				}
			    
			} else {
				// End of options
				break;
			}
	    }
        
		try {
		    run.connect();
		    
		    // build message
		    if (msg == null) {
		    	// Precedence is -m, then -w, then a positional command; a -m message only gets one
		    	// CRLF appended.
		    	if (wget != null) {
					msg = "GET "+wget+" HTTP/1.0\r\n\r\n";
		    	} else if (first < args.length) {
		    		StringBuffer mbuf = new StringBuffer();
		    		StringBuffer data = new StringBuffer();
		    		
		    		String command = args[first++];
		    		
		    		// Format command to have a leading /
		    		if (command.charAt(0) != '/') {
		    			// For example, "MEM" becomes the request line "POST /MEM HTTP/1.0".
		    			command = "/"+command;
		    		}
		    		
		    		mbuf.append("POST "+command+" HTTP/1.0\r\n");
		    		
		    		// Each argument is followed by a space, so "ECHO a b" gives data "a b " and
		    		// Content-length 4.
		    		for (int i=first; i < args.length; ++i) {
		    			data.append(args[i]);
		    			data.append(" ");
		    		}
		    		
		    		if (file != null) {
		    			data.append(getMessage(file));
		    		}

		    		mbuf.append("Content-length: "+data.length());
		    		mbuf.append("\r\n\r\n");
		    		mbuf.append(data);
		    		msg = mbuf.toString();
		    	}
		    } else {
			    	msg += "\r\n";
		    }
		    
		    // This is reached with no -m, no -w and no command after the options, after the socket
		    // is already open.
		    if (msg == null) {
		    	usage();
		    	System.exit(-1);
		    }
		    run.out.write(msg);
		    run.out.flush();

		    String	str;
		    System.out.println("Waiting for reply...");
		    
		    // readLine returns null only when the server closes its side.
		    while((str = run.in.readLine()) != null) {
			  System.out.println(str);
		    }
		    
		} catch(Exception e) {
		    e.printStackTrace();
		    System.exit(1);
		}
    }
    
    /**
     * Load options from a file.
     */
    private static String getMessage(String fileName) throws IOException {

		StringBuffer message = new StringBuffer();
		FileReader file = null;

        try {
        	File f = new File(fileName);
        	file = new FileReader(f);

        	char[] buffer = new char[1024];
        	int len;
        	
        	// Reads in 1024-char chunks until end of file; the finally block closes the reader
        	// even if a read fails.
        	while((len = file.read(buffer)) != -1) {
        		message.append(new String(buffer, 0, len));
        	}
        	
        } finally {
			if (file != null)
				file.close();
        }

		return message.toString();
    }
}
