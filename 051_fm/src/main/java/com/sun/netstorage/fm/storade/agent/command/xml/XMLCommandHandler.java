/*
 * Serves one HTTP request per socket: it reads the request line and headers, checks the
 * Authorization header against a Basic credential, then acts on the method and path. A POST body
 * is parsed as a SOAPMessage and sent to the runner registered for the path. A GET handles ping,
 * JVM exit and rashttp queries. All output is buffered in sout, then replyMessage sends it with a
 * 200 header and the socket is closed. Request state lives in fields, so handleRequest is
 * synchronized and resets them on each call.
 */
package com.sun.netstorage.fm.storade.agent.command.xml;

import com.sun.netstorage.fm.storade.agent.command.CommandHandler;
import com.sun.netstorage.fm.storade.agent.jmx.JMXCommandRunner;
import com.sun.netstorage.fm.storade.util.Roles;
import com.sun.netstorage.fm.util.Property;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;

import java.util.Base64;

public class XMLCommandHandler implements CommandHandler {

	private static final String NEWLINE = "\r\n";

	private MBeanServer server;
	/**
	 * Per-request reader and output buffer, recreated at the start of each handleRequest.
	 */
	private Reader in;
	private StringWriter sout;
	private PrintWriter out;

	// HTTP protocol 
	private String command;
	private String location;
	private String version;
	
	// HTTP headers, such as, content-length.
	private Vector properties;

	/**
	 * Maps a request path such as "/jmx" to the SOAPCommandRunner that handles it.
	 */
	private HashMap runners;

	private RashttpRunner rashttp = new RashttpRunner();

	/**
	 * Whole expected Authorization header value, "Basic " plus base64; when null, every request is
	 * accepted.
	 */
	private String credential;

	// constructs: create command runners
	public XMLCommandHandler(MBeanServer server, String user, String pass) {
		this.server = server;
		initAuthorization(user, pass);
		registerRunners();
	}

	// http server protocol handler
	public synchronized void handleRequest(Socket s) {
		try {
			sout = new StringWriter();
			out = new PrintWriter(sout);
			// Characters are decoded as UTF-8, so the body loop below converts them back to byte
			// counts to honour Content-Length.
			Reader rin = new InputStreamReader(new BufferedInputStream(s.getInputStream()), "UTF-8" );
			in = rin;

			// parse HTTP request
			String httpLine = getLine();
			parseHTTP(httpLine);
			getProperties();
			
			// authentication
			if(!checkAuthorization(getProperty("Authorization"))) {
				// A rejected request still gets a normal 200 reply, whose body is a fault.
				out.print(new SOAPMessage(new IllegalAccessException()).toString());

			// run commands
			} else try {
				if("POST".equals(command)) {

					// read xml document
					StringBuffer doc = new StringBuffer();
					Property p = getProperty("Content-Length");
					if(p != null) {

						// read in characters until their UTF-8 bytes make up Content-Length
						int byteNum = p.getIntValue(0);
						for(int i=0; i<byteNum; ) {
							int c = in.read();
							if(c == -1) break;
							doc.append((char)c);
							// Counts each character's UTF-8 size: 'A' is 1 byte, 'é' (0xE9) is 2,
							// '€' (0x20AC) is 3, and each half of a surrogate pair counts 2,
							// giving 4 for the pair.
							i += c < 0x80 ? 1 : (c < 0x800 || Character.isSurrogate((char)c)) ? 2 : 3;
						}
					}

					// parse xml and run
					SOAPMessage request = SOAPMessage.parseXML(doc.toString());
					// A path with no registered runner leaves the body empty.
					SOAPCommandRunner runner = (SOAPCommandRunner)runners.get(location);
					if(runner != null) {
						SOAPMessage reply = runner.exec(request);
						out.print(reply.toString());
					}
				}
				
				if("GET".equals(command)) {
					// Ends the JVM at once, so no reply is sent.
					if("/jvm/die".equals(location)) System.exit(0);
					if("/jvm/ping".equals(location)) out.print("<Alive/>");
					// the HTTP command service of the agent's clients and web UI
					int q = location == null ? -1 : location.indexOf('?');
					if(q > 0 && ("/rashttp".equals(location.substring(0, q))
							|| "/fcgi-bin/rashttp".equals(location.substring(0, q)))) {
						out.print(rashttp.exec(location.substring(q + 1)));
					}
				}
			} catch(Throwable t) {
				// Any failure while reading, parsing or running, including runner errors, is sent
				// back as a SOAP fault.
				out.print(new SOAPMessage(t).toString());
			}
			replyMessage(s);
		} catch(IOException ioe) {
			// An I/O error is only logged and no reply is attempted, but the finally block still
			// closes the socket.
			logger.log(Level.WARNING, "Error serving request.", ioe);
		} finally {
			try {
				if(s!=null) s.close();
			} catch(IOException e) {
			}
		}
	}

	/**
	 * Read one line of characters, regardless of bytes.
	 * Because the text we read is in UTF-8 format, which could have multi-byte characters.
	 */
	private String getLine() {
		// Carriage returns are dropped wherever they appear, a newline or end of stream ends the
		// line, and a read error returns what was read so far.
		StringBuffer line = new StringBuffer();
		try {
			while(true) {
				int c = in.read();
				if(c == '\r') continue;
				if(c == '\n' || c == -1) break;
				line.append((char)c);
			}
		} catch(IOException ioe) {}
		return line.toString();
	}

	// parse "command location version" on first line
	private void parseHTTP(String line) {
		// "GET /jvm/ping HTTP/1.0" gives command GET, location /jvm/ping and version HTTP/1.0;
		// location and version are assigned only when a second space is found.
		properties = new Vector();
		int i = line.indexOf(' ');
		if(i > 0) {
			command = line.substring(0, i);
			int j = line.indexOf(' ', i+1);
			if(j > 0) {
				location = line.substring(i+1, j);
				version = line.substring(j+1);
			}
		} else command = line;
	}

	// read HTTP headers
	private Vector getProperties() {
		while(true) {
			String line = getLine();
			// An empty line ends the headers, and so does end of stream, because getLine then
			// returns "".
			if(line.length() == 0) break;

			Property prop;

			// key-value: key ": " value
			int separatorPos = line.indexOf(':');
			// "Host: x" gives name "Host" and value "x"; a line with no colon, or a colon first,
			// becomes a name with an empty value.
			if(separatorPos > 0) {
				prop = new Property(
					line.substring(0, separatorPos),
					line.substring(separatorPos + 1).trim()
				);
			} else {
				prop = new Property(line, "");
			}

			properties.add(prop);
		}
		return properties;
	}

	/**
	 * Header names match regardless of case, and the first matching header wins.
	 */
	public Property getProperty(String name) {
		if(properties != null) {
			for(int i=0; i<properties.size(); i++) {
				Property p = (Property)properties.get(i);
				if(p.getName().equalsIgnoreCase(name)) return p;
			}
		}
		return null;
	}

	// write response message
	private void replyMessage(Socket s) throws IOException {
		Writer rout = new OutputStreamWriter(new BufferedOutputStream(s.getOutputStream()), "UTF-8");

		StringBuffer buf = new StringBuffer();
		Date now = new Date();
		// The length is counted in UTF-8 bytes, matching the writer's encoding, not in characters.
		int len = sout.toString().getBytes("UTF-8").length;

		// the standard HTTP response header
		buf.append("HTTP/1.0 200 OK"+NEWLINE);
		buf.append("Date: "+now+NEWLINE);
		buf.append("Server: StorADE Command XML "+_SOURCE_REVISION+NEWLINE);
		buf.append("Content-length: "+len+NEWLINE);
		buf.append("Content-Type: application/soap+xml; charset=utf-8"+NEWLINE);
		buf.append(NEWLINE);
		rout.write(buf.toString());

		// the body
		rout.write(sout.toString());
		rout.flush();
		rout.close();
	}

	//  command Runners
	private void registerRunners() {
		runners = new HashMap();
		runners.put("/jrex", new JrexRunner());
		runners.put("/jmx", new JMXCommandRunner(server));
	}

	// authentication
	private boolean checkAuthorization(Property auth) {
		// The whole header value, including the "Basic " scheme, must equal the credential byte
		// for byte.
		if(credential == null) return true;
		if(auth == null) return false;
		return credentialMatches(credential, auth.getValue());
	}
	private static boolean credentialMatches(String expected, Object actual) {
		if(actual == null) return false;
		try {
			return MessageDigest.isEqual(expected.getBytes("UTF-8"), actual.toString().getBytes("UTF-8"));
		} catch(UnsupportedEncodingException e) {
			return false;
		}
	}
	private void initAuthorization(String user, String pass) {
		if(user == null) {
			// Without a user name, the expected value comes from Roles.getIPCAuthentication.
			credential = "Basic "+Roles.getIPCAuthentication();
			return;
		}
		String userPasswd = user+":"+pass;
		// Encodes "user:pass" with the platform default charset; user "a" and pass "b" give
		// "YTpi".
		String cipher = Base64.getEncoder().encodeToString(userPasswd.getBytes());
		credential = "Basic "+cipher;
	}

	static Logger logger = Logger.getLogger("com.sun.netstorage.fm.storade.agent.jmx");

	public static final String _SOURCE_REVISION = "$Revision: 1.9 $";

}
