package com.sun.jade.apps.command;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Representation of a client request for a web command.
 */
public class ClientRequest {

	// =================================================== constants

	private static final String NEWLINE = "\r\n";
	private BufferedReader in;
	private String type = "text/html";
	private String command, location, version;
	private Vector properties = new Vector();

	/** Simple constructor. */
	public ClientRequest(BufferedReader in) {
		this.in = in;

		String line = getLine();
		int space = line.indexOf(' ');
		if (space > 0) {
			command = line.substring(0, space);
			int nextSpace = line.indexOf(' ', space + 1);
			if (nextSpace > 0) {
				location = line.substring(space + 1, nextSpace);
				version = line.substring(nextSpace + 1);
			} else {
				location = line.substring(space + 1);
			}
		} else {
			command = line;
		}

		getProperties();
	}

	public BufferedReader getReader() {
		return in;
	}

	/** Get the command, e.g. <tt>POST</tt>, for this request. */
	public String getCommand() {
		return command;
	}

	/** Get the location, e.g. <TT>/sce/index.html</TT>, for this request. */
	public String getLocation() {
		return location;
	}

	/** Get the version, e.g. <TT>HTTP/1.0</TT>, for this request. */
	public String getVersion() {
		return version;
	}

	public Vector getAttributes() {
		return properties;
	}

	/**
	 * Get the header corresponding to the given name.
	 *
	 * @return The String header if it exists, <tt>null</tt> otherwise.
	 */
	public String getHeader(String which) {
		String answer = null;

		Property prop = getProperty(which);
		if (prop != null) {
			answer = prop.getValue();
		}

		return answer;
	}

	public Property getProperty(String which) {
		Property ans = null;
		if (properties != null) {
			for (int i = 0; i < properties.size(); i++) {
				Property p = (Property) properties.get(i);
				if (p.getName().equals(which)) {
					ans = p;
					break;
				}
			}
		}
		return ans;
	}

	/** Get the directory, without parameters. */
	public String getDir() {
		String dir = location;
		int qMark = dir.indexOf("?");
		if (qMark > 0) {
			dir = dir.substring(0, qMark);
		}
		return dir;
	}

	/**
	 * Get the request URI, which is the directory.
	 */
	public String getRequestURI() {
		String requestURI = location;
		int qMark = requestURI.indexOf("?");
		if (qMark > 0) {
			requestURI = requestURI.substring(0, qMark);
		}
		return requestURI;
	}

	/** Get the parameters as a raw, undecoded String. */
	public String getQueryString() {
		String queryString = null;
		int qMark = location.indexOf("?");
		if (qMark > 0) {
			queryString = location.substring(qMark + 1);
		}
		return queryString;
	}

	/**
	 * Pull all the arguments off the location of a "GET" command.
	 *
	 * @return A newline separated String of all the decoded arguments.
	 */
	public String getArgs() {
		StringBuffer sb = new StringBuffer();
		int qMark;
		if ((qMark = location.indexOf("?")) > 0) {
			if (location.length() > qMark+1) {
				StringTokenizer st = new StringTokenizer(location.substring(qMark+1), "&");
				while (st.hasMoreElements()) {
				       sb.append(decode(st.nextToken()));
				       sb.append("\n");
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Decodes the string using UTF-8.
	 */
	private String decode(String s) {
		try {
			s = URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Report.error.log(e, "Error decoding");
		} catch (IllegalArgumentException e) {
			Report.error.log(e, "Error decoding");
		}
		return s;
	}

	/**
	 * Get a standard HTTP reply header.
	 *
	 * @param length  The size of the data to be sent.
	 */
	public String getReplyHeader(int length, String type) {
		StringBuffer sb = new StringBuffer();
		Date date = new Date();

		sb.append("HTTP/1.0 200 OK" + NEWLINE);
		sb.append("Date: " + date + NEWLINE);
		sb.append("Server: StorAde Command 1.4 03/24/03" + NEWLINE);
		sb.append("Content-length: " + length + NEWLINE);
		sb.append("Content-type: " + type + NEWLINE);
		sb.append(NEWLINE);
		return sb.toString();
	}

	/**
	 * Get a standard HTTP reply header.
	 *
	 * @param length  The size of the data to be sent.
	 */
	public String getReplyHeader(int length) {
		return getReplyHeader(length, type);
	}

	public void setType(String t) {
		type = t;
	}

	// ================================================== private methods

	private Vector getProperties() {
		Vector ans = properties;

		while (true) {
			String line = getLine();
			if (line.length() == 0) {
				break;
			}

			Property prop;
			int colon = line.indexOf(':');
			if (colon > 0) {
				prop = new Property(line.substring(0, colon), line.substring(Math.min(colon+2, line.length())));
			} else {
				prop = new Property(line, "");
			}
			ans.add(prop);
		}

		return ans;
	}

	/** Reads one line, dropping carriage returns. */
	private String getLine() {
		StringBuffer sb = new StringBuffer();
		try {
			while (true) {
				int c = in.read();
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

	/**
	 * Unit test the ClientRequest.
	 */
	public static class Test extends UnitTest {

		public void test() throws Exception {
			StringReader sr = new StringReader("GET /this HTTP/1.0\nblah: ok\r\n\r\n");
			ClientRequest cr = new ClientRequest(new BufferedReader(sr));
			assertEquals(cr.getCommand(), "GET");
			assertEquals(cr.getLocation(), "/this");
			assertEquals(cr.getVersion(), "HTTP/1.0");
			assertNull(cr.getProperty(" ok"));
			assertEquals(cr.getProperty("blah").getValue(), "ok");
		}
	}
}
