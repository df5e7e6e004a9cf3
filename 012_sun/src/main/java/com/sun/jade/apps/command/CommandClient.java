/*
 * Sends HTTP/1.0 GET or POST requests, built by hand, over a new socket to a fixed host and port,
 * and returns the socket's input stream so the caller can read the reply. Each issueCommand
 * overload builds the request text and passes it to doIssueCommand, which opens the socket and
 * writes and flushes the request. The overloads that take a Properties also read the reply's
 * status line and header lines into it, so the returned stream then starts at the body. On success
 * the socket stays open; closing the returned stream closes it.
 */
package com.sun.jade.apps.command;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * Sockets client for the scebrowser command commands.
 */
public class CommandClient {

	// =================================================== constants

	private static final String sccs_id = "@(#)CommandClient.java\t1.2 12/11/01 SMI";

	// ===================================================== fields

	private String hostname;
	private int port;

	// =================================================== constructors

	/**
	 * Simple constructor.
	 *
	 * @param hostname  Socket location to issue HTTP requests to.
	 * @param port  Socket port for the hostname.
	 */
	public CommandClient(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
	}

	/**
	 * Simple constructor.
	 *
	 * @param hostname  Socket location to issue HTTP requests to.
	 * @param port  Socket port for the hostname.
	 */
	public CommandClient(String hostname, String port) {
		this.hostname = hostname;
		// A non-numeric port string throws NumberFormatException from parseInt.
		this.port = Integer.parseInt(port);
	}

	public InputStream issueCommand(String command) throws IOException {
		// A GET has no headers, so the request line is followed directly by the blank line that
		// ends the header section.
		return doIssueCommand("GET " + command + " HTTP/1.0\r\n\r\n");
    }

	public InputStream issueCommand(String command, String body) throws IOException {
		StringBuffer sb = new StringBuffer();
		sb.append("POST " + command + " HTTP/1.0\r\n");
		sb.append("Content-length: " + body.length());
		sb.append("\r\n\r\n");
		sb.append(body);
		return doIssueCommand(sb.toString());
    }

	public InputStream issueCommand(String command, String body[]) throws IOException {
		StringBuffer sb = new StringBuffer();
		// Each element is followed by one space, so {"a","b"} is sent as the body "a b ".
		for (int i = 0; i < body.length; i++) {
			sb.append(body[i]);
			sb.append(" ");
		}
		return issueCommand(command, sb.toString());
    }

	public InputStream issueCommand(String command, Properties p) throws IOException {
		return doIssueCommand("GET " + command + " HTTP/1.0\r\n\r\n", p);
    }

	public InputStream issueCommand(String command, String body, Properties p) throws IOException {
		StringBuffer sb = new StringBuffer();
		sb.append("POST " + command + " HTTP/1.0\r\n");
		sb.append("Content-length: " + body.length());
		sb.append("\r\n\r\n");
		sb.append(body);
		return doIssueCommand(sb.toString(), p);
    }

	public InputStream issueCommand(String command, String body[], Properties p) throws IOException {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < body.length; i++) {
			sb.append(body[i]);
			sb.append(" ");
		}
		return issueCommand(command, sb.toString(), p);
    }

	private InputStream doIssueCommand(String command) throws IOException {
		InputStream is;
		OutputStream os;
		Socket socket;

		// A connect failure propagates without any socket to close. A write failure inside the try
		// closes the socket before the error is rethrown.
		socket = createSocket();
		try {
			is = socket.getInputStream();
			os = socket.getOutputStream();

			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(os));
			out.write(command);
			out.flush();
		} catch (IOException e) {
			try {
				socket.close();
			} catch (IOException ce) {
			}
			throw e;
		}
		return is;
    }

	private InputStream doIssueCommand(String command, Properties p) throws IOException {
		InputStream is = doIssueCommand(command);

		// The first reply line, such as "HTTP/1.0 200 OK", is stored under HEADER. addProperties
		// then consumes lines up to the blank line, which leaves the stream at the body.
		p.setProperty("HEADER", getLine(is));
		addProperties(is, p);
		return is;
    }

	private Socket createSocket() throws IOException {
		try {
			return new Socket(hostname, port);
		} catch (UnknownHostException e) {
			// UnknownHostException is rethrown as a plain IOException that carries its text.
			throw new IOException(e.toString());
		}
	}

	private void addProperties(InputStream is, Properties p) {
		while (true) {
			String line = getLine(is);
			String name = line, value = "";
			if (line.length() == 0) {
				break;
			}

			int colon = line.indexOf(':');
			if (colon > 0) {
				name = line.substring(0, colon);
				// The value skips the colon and one more character: "Content-type: text/plain"
				// gives "text/plain", and "a:" gives "" because of the min. A line with no colon
				// after its first character becomes a name with an empty value. A repeated name
				// overwrites the earlier value.
				value = line.substring(Math.min(colon+2, line.length()));
			}
			p.setProperty(name, value);
		}
	}

	/** Reads one line, dropping carriage returns. */
	private String getLine(InputStream is) {
		StringBuffer sb = new StringBuffer();
		try {
			while (true) {
				// Reads one byte at a time, so nothing past the line is consumed from the stream.
				// A '\r' is dropped, and a '\n', the end of the stream or an IOException ends the
				// line.
				int c = is.read();
				if (c == '\r') {
				} else if (c == '\n' || c == -1) {
					break;
				} else {
					sb.append((char) c);
				}
			}
		} catch (IOException e) {
		}
		return sb.toString();
	}
}
