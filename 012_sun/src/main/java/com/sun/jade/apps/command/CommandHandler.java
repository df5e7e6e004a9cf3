/*
 * Serves one HTTP request per socket. It parses the request with ClientRequest, turns the path and
 * the GET query or POST body into a command name and an argument string, and runs them through a
 * CommandRunner or a CommandService. It then writes an HTTP/1.0 200 reply whose content type is
 * picked from the answer's opening text. createHandler gives each request a fresh handler around
 * the same runner or service, and the socket is closed in the finally block.
 */
package com.sun.jade.apps.command;

import com.sun.jade.util.log.Report;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URLDecoder;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Performs the work on an HTTP request to execute a command
 * and return the output.
 */
public class CommandHandler implements RequestHandler, RequestCreator {

	// =================================================== fields

	private CommandRunner runner;
	/**
	 * Each constructor sets only one of runner and service; execute checks runner first.
	 */
	private CommandService service;

	// =================================================== constants

	private static final String NEWLINE = "\r\n";

	public static final String sccs_id = "@(#)CommandHandler.java\t1.10 03/24/03 SMI";

	// =================================================== constructors

	public CommandHandler(CommandRunner runner) {
		this.runner = runner;
	}

	public CommandHandler(CommandService service) {
		this.service = service;
	}

	public RequestHandler createHandler() {
		if (runner != null) {
			return new CommandHandler(runner);
		} else {
			return new CommandHandler(service);
		}
	}

	public synchronized void handleRequest(Socket socket) {
		try {
			Writer out = new OutputStreamWriter(new BufferedOutputStream(socket.getOutputStream()));
			// The request is read as ASCII, while the reply writer uses the platform default
			// charset.
			Reader in = new InputStreamReader(new BufferedInputStream(socket.getInputStream()), "ASCII");

			// Get arguments and parse them
			ClientRequest req = new ClientRequest(new BufferedReader(in));

			// Build web commands
			String ans;
			String cmd = req.getCommand();
			String webCmd = req.getLocation();

			// Strips the leading slash, so "/status?a=1" becomes "status?a=1".
			if (webCmd != null && webCmd.charAt(0) == '/') {
				webCmd = webCmd.substring(1);
			}

			if (cmd.equals("POST")) {
				StringBuffer sb = new StringBuffer();
				Property lp = req.getProperty("Content-length");
				if (lp != null) {
					// Reads up to Content-length chars from the same reader that parsed the
					// headers, so the body starts right after the blank line. It stops early at
					// end of stream. The header name match is case-sensitive.
					int length = Integer.parseInt(lp.getValue());
					for (int i = 0; i < length; i++) {
						int c = req.getReader().read();
						if (c == -1) {
							break;
						}
						sb.append((char) c);
					}
				}
				String postStr = sb.toString();
				Property p = req.getProperty("Content-type");
				// Only a form-encoded body is decoded, and it is decoded as one string, so '&'
				// separators stay in it.
				if (p != null && "application/x-www-form-urlencoded".equals(p.getValue())) {
					postStr = decode(postStr);
				}
				ans = execute(webCmd, postStr);
			} else if (cmd.equals("GET")) {
				String dir = webCmd;
				int qMark;
				// For "status?a=1&b=2" the command is "status" and the arguments are "a=1\nb=2\n".
				// A '?' at index 0 is not stripped.
				if ((qMark = dir.indexOf("?")) > 0) {
					dir = dir.substring(0, qMark);
				}
				ans = execute(dir, parseGetArgs(req.getLocation()));
			} else {
				ans = "Unsupported HTTP command = " + cmd;
			}

			String type = "text/plain";
			// "<html>" or "<HTML>" gives text/html, "<xml" gives text/xml, and anything else stays
			// text/plain. The checks are case-sensitive.
			if (ans.startsWith("<html>") || ans.startsWith("<HTML>")) {
				type = "text/html";
			}
			if (ans.startsWith("<xml")) {
				type = "text/xml";
			}
			// The length is taken from the default-charset bytes, the same encoding the writer
			// uses for the body.
			out.write(req.getReplyHeader(ans.getBytes().length, type));
			out.write(ans);
			out.flush();
			out.close();
		} catch (IOException e) {
			Report.error.log(e, "Error serving request.");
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
	 * Parses newline-separated name=value lines, splitting at the first '='. For "a=1\nb=x=y" it
	 * gives a to "1" and b to "x=y". Lines with no '=', or with '=' first, are skipped, and null
	 * gives an empty Properties.
	 */
	public static Properties getProperties(String line) {
		Properties p = new Properties();
		if (line != null) {
			BufferedReader br = new BufferedReader(new StringReader(line));
			try {
				String s = br.readLine();
				while (s != null) {
					int index = s.indexOf("=");
					if (index > 0) {
						p.setProperty(s.substring(0, index), s.substring(index + 1));
					}
					s = br.readLine();
				}
			} catch (IOException e) {
			}
		}
		return p;
	}

	// ========================================= helpers

	/**
	 * Feed down the commands to the runner or the service.
	 */
	private String execute(String cmd, String args) {
		String ans;

		if (runner != null) {
			StringWriter sw = new StringWriter();
			runner.execute(cmd, args, sw);
			ans = sw.toString();
		} else {
			try {
				// The service receives one string, the command, a space, then the arguments. A
				// RemoteException's text becomes the reply.
				ans = service.execute(cmd + " " + args);
			} catch (RemoteException e) {
				ans = e.toString();
			}
		}
		return ans;
	}

	private String parseGetArgs(String webCmd) {
		StringBuffer sb = new StringBuffer();
		int qMark;
		if ((qMark = webCmd.indexOf("?")) > 0) {
			if (webCmd.length() > qMark+1) {
				// Each '&'-separated token is decoded on its own and ends with a newline.
				// StringTokenizer drops empty tokens, so "a=1&&b=2" yields two lines.
				StringTokenizer st = new StringTokenizer(webCmd.substring(qMark+1), "&");
				while (st.hasMoreElements()) {
					sb.append(decode(st.nextToken()));
					sb.append("\n");
				}
			}
		}

		return sb.toString();
	}

	/** Decodes the string; one with a malformed escape is kept as it came. */
	private static String decode(String s) {
		try {
			// The one-argument decode uses the platform default encoding and turns '+' into a
			// space.
			return URLDecoder.decode(s);
		} catch (IllegalArgumentException e) {
			Report.error.log(e, "Error decoding");
			return s;
		}
	}
}
