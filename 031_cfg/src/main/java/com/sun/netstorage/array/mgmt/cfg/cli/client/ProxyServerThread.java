package com.sun.netstorage.array.mgmt.cfg.cli.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import java.security.Provider;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.Security;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;

/**
 * This class provides the functions to start up the local client
 * proxy to the CLI running on the SE6000 server.
 */
public class ProxyServerThread extends Thread {

/**
 * Default version of the client SOAP Interface as of release 2.1.0
 */
	public static final String DEFAULT_VERSION = "2.1.0";
	public static final int DEFAULT_RETRIES = 10;

	// Constants for Response Codes
	public static final String SUCCESS_CODE = "0";
	public static final String ERROR_CODE = "100";
	public static final String LOGIN_NAME = "777";
	public static final String LOGIN_CODE = "888";
	public static final String MODIFY_PASSWORD_CODE = "999";
	// SOAP Protocol, Port and URL Constants
	private static final String SOAP_SECURE_PROTOCOL = "https";
	private static final String SOAP_OPEN_PROTOCOL = "http";
	private static final String SOAP_SECURE_PORT_MR = "9443";
	private static final String SOAP_OPEN_PORT_MR = "9080";
	private static final String SOAP_URI_MR =
			"se6000ui/servlet/rpcrouter";

	private static final String SOAP_SECURE_PORT_E = "6789";
	private static final String SOAP_OPEN_PORT_E = "9080";
	private static final String SOAP_URI_E =
			"se6920ui/servlet/rpcrouter";

/**
 * Token for security
 */

	private byte[] token = null;

/**
 * Port that client will be started on
 */
	private int serverPort;

/**
 * Date on which the last connection was made
 */
	private Date lastConnection = new Date();

/**
 * Shutdown flag for client
 */
	private boolean stop = false;

/**
 * Local Shutdow Flag
 */
	private boolean shutDown = false;

/**
 * Flag for connection security
 */

	private boolean isSecure = true;

	private CLIProxy cli = null;

/**
 *
 * Soap Server URI
 *
 */
	private String soapProtocol = SOAP_SECURE_PROTOCOL;
	private String soapServer = "localhost";
	private String soapPort = SOAP_SECURE_PORT_E;
	private Call callObject = null;

	private boolean userLoggedIn = false;
	private static ResourceBundle resource = ResourceBundle.getBundle(
			"com.sun.netstorage.array.mgmt.cfg.cli.ini." + "CLIResource",
			Locale.getDefault());

/**
 * Constructor for the proxy server
 * @param token Random byte[] on which all communication will be based
 * @param port Port on which the server will be started
 */
	public ProxyServerThread(byte[] token, int port) {
		Trace.constructor(this);
		this.token = token;
		this.serverPort = port;

		Trace.verbose(this, "constructor", "token received");
		Trace.verbose(this, "constructor", "port is " + port);
	}

/**
 * Method to be run when Proxy Server Thread is started
 */
	public void run() {
		final String METHOD_NAME = "run";
		String request = "";
		Trace.methodBegin(this, METHOD_NAME);

		try {
			setupKeystore();
			ServerSocket server = new ServerSocket(getServerPort());
			ProxyServer.setConnected(true);

			callObject = new Call();
			while (!shutDown) {
				Socket client = null;
				DataInputStream in = null;
				DataOutputStream out = null;
				CommandResult cr = new CommandResult();
				try {
					Trace.verbose(this, "run", "Waiting for connection");
					client = server.accept();
					out = new DataOutputStream(client.getOutputStream());
					if (isLocal(client)) {
						ProxyServer.setLastConnection(new Date());
						Trace.verbose(this, "run", "Client connected.");
						in = new DataInputStream(client.getInputStream());
						try {
							cr = processRequest(in, out);
						} catch (Exception cle) {
							cr.setErrorId(ERROR_CODE);
							cr.setResult(
									resource.getString(
											"error.general.systemError"));
						}
						if (shutDown) {
							Trace.verbose(this, "run", "SHUTTING DOWN");
						}
						fixNewLine(cr);
						Trace.verbose(this, "run", " return info is:\n  "
								+ cr.getResult());

						writeOutput(cr.getErrorId(), out, token);
						writeOutput(cr.getResult(), out, token);
					} else {
						remoteConnect(client, out, cr);
					}
				} catch (IOException ioe) {
					processIOEx(ioe);
				} finally {
					closeSockets(client, in, out);
				}
				Trace.verbose(this,
						"run",
						" Shutdown value is "
						+ shutDown);
			}
			server.close();
			ProxyServer.setStop(true);
		} catch (BindException mre) {
			Trace.verbose(this,
					"run",
					" Couldn't bind to selected port "
					+ getServerPort());
			ProxyServer.setStop(true);
		} catch (IOException ioe) {
			Trace.verbose(this, "Problem starting server", ioe);
		}
		Trace.verbose(this, "run", "Method end.");
	}

	private void setupKeystore() {
		// certificate validation setup;
		String keyStore = System.getProperty("KEYSTORE");
		if (null != keyStore) {
			Trace.verbose(this, "setupKeystore",
					"Using Keystore (" + keyStore + ")");
			System.setProperty("javax.net.ssl.trustStore", keyStore);
			System.setProperty("java.protocol.handler.pkgs",
					"com.sun.net.ssl.internal.www.protocol");
			Provider p =
					Security.getProvider("SunJSSE");
			Security.addProvider(p);
		} else {
			Trace.verbose(this, "setupKeystore", "Keystore not specified");
		}
	}

/**
 * Closes PoyServerThread sockets
 * @param client
 * @param in
 * @param out
 */
	public void closeSockets(Socket client,
			DataInputStream in,
			DataOutputStream out) {
		try {
			if (out != null) {
				out.close();
			}
		} catch (IOException ioe) {
		}
		try {
			if (in != null) {
				in.close();
			}
		} catch (IOException ioe) {
		}
		try {
			if (client != null) {
				client.close();
			}
		} catch (IOException ioe) {
		}
	}

/**
 * Processes an IOException
 * @param ioe Exception to be processes
 */
	public void processIOEx(IOException ioe) {
		if (ioe instanceof InterruptedIOException) {
			Trace.verbose(this,
					"processIOEx",
					"server timed out on the port"
					+ getServerPort());
			shutDown = true;
		} else {
			Trace.verbose(this,
					"processIOEx",
					"Problem with accepting connection from client.");
		}
	}

/**
 * Connects to a remote host
 * @param client Client that is being connected to the server
 * @param out Output stream
 * @param cr Result of the connection
 * @throws IOException
 */
	public void remoteConnect(Socket client,
			DataOutputStream out,
			CommandResult cr) throws IOException {
		Trace.verbose(this,
				"remoteConnect",
				"Attempted Connection From Non Local Host"
				+ client.getInetAddress().getAddress());
		cr.setErrorId(ERROR_CODE);
		cr.setResult(
				resource.getString(
						"error.remote.proxy.connection")
				+ client.getInetAddress().getAddress());
		writeOutput(cr.getErrorId(), out, token);
		writeOutput(cr.getResult(), out, token);
	}


/**
 * Process a request not already processed
 * @param in Input stream
 * @param out Output stream
 * @return Result of the request
 * @throws Exception
 * @throws IOException
 */
	private CommandResult processRequest(DataInputStream in,
			DataOutputStream out) throws Exception, IOException {
		CommandResult cr = new CommandResult();
		String request = readInput(in, token);
		if (request != null) {
			try {
				if (request.indexOf("login") == 0) {
					cr = login(request, in, out);
				} else if ((userLoggedIn) && ("logout".equals(request.trim()))) {
					cr = logout(request, in, out);
				} else if (userLoggedIn) {
					cr = processCommand(request, in, out);
				} else {
					cr.setResult(resource.getString("login.notLoggedIn"));
					cr.setErrorId(ERROR_CODE);
				}
			} catch (SOAPException se) {
				cr.setErrorId(ERROR_CODE);
				cr.setResult(
						resource.getString(
								"login.unableToConnect")
						+ soapServer);
			} catch (Exception e) {
				cr.setResult(resource.getString("error.systemError"));
				cr.setErrorId(ERROR_CODE);
			}
		}
		return cr;
	}

/**
 * Method that encapsulates the login functionality
 * @param request Command sent to the server to login
 * @param in Input stream
 * @param out Output stream
 * @return Result of the login request
 * @throws SOAPException
 * @throws Exception
 */
	private CommandResult login(String request,
			DataInputStream in,
			DataOutputStream out) throws SOAPException, Exception {
		CommandResult result = null;

		// parse incoming request for server name
		// -h/--hostname HOSTNAME are expected to be adjacent to each other;
		// the item following -h/--hostname is taken as the server name
		StringTokenizer tokenizer = new StringTokenizer(request, "\n");
		boolean dashHOptionFound = false;
		boolean dashHOptionArgumentFound = false;
		String arg;
		while (tokenizer.hasMoreTokens()) {
			arg = tokenizer.nextToken();
			if (arg.equals("-h") || arg.equals("--hostname")) {
				dashHOptionFound = true;
				if (tokenizer.hasMoreTokens()) {
					soapServer = tokenizer.nextToken();
					dashHOptionArgumentFound = true;
					break;
				}
			}
		}

		if (!dashHOptionFound || !dashHOptionArgumentFound) {
			result = new CommandResult();
			result.setErrorId(ERROR_CODE);
			result.setResult(resource.getString("login.usage"));
			return result;
		}

		request =
				request + "--sscsversion\n"
				+ getSoapProperty("sscs.version", DEFAULT_VERSION);
		chooseOpenOrSecurePort(request);

		resetServerType();
		ConnectionThread enterpriseThread =
				new ConnectionThread(this, getEnterpriseSoapUrl(), SERVER_TYPE_ENT);
		ConnectionThread midrangeThread =
				new ConnectionThread(this, getMidrangeSoapUrl(), SERVER_TYPE_MR);
		enterpriseThread.start();
		midrangeThread.start();

		int type = getServerType();
		enterpriseThread.stop();
		midrangeThread.stop();
		if (type == SERVER_TYPE_ENT) {
			reInitSession(getEnterpriseSoapUrl());
		} else {
			reInitSession(getMidrangeSoapUrl());
		}

		result = processCommand(request, in, out);

		if (SUCCESS_CODE.equals(result.getErrorId())) {
			userLoggedIn = true;
		} else {
			userLoggedIn = false;
		}

		return result;
	}

	private CommandResult processGetUrl(String url,
			String request,
			DataInputStream in,
			DataOutputStream out) throws Exception {
		CommandResult result = new CommandResult();
		StringBuffer contents = null;
		InputStream is = null;
		try {
			URL theUrl = new URL(url);
			is = theUrl.openStream();
			contents = new StringBuffer();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			boolean done = false;
			while (!done) {
				byte[] buf = new byte[1024];
				int bytesRead = is.read(buf);
				if (bytesRead == -1) {
					done = true;
					break;
				}
				bytes.write(buf, 0, bytesRead);
			}
			contents.append(bytes.toString());
		} catch (Exception e) {
			contents = null;
		} finally {
			if (is != null) {
				is.close();
			}
		}

		// Not a readable URL; fall back to reading it as a local file
		if (contents == null) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(url);
				contents = new StringBuffer();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				boolean done = false;
				while (!done) {
					byte[] buf = new byte[1024];
					int bytesRead = fis.read(buf);
					if (bytesRead == -1) {
						done = true;
						break;
					}
					bytes.write(buf, 0, bytesRead);
				}
				contents.append(bytes.toString());
			} catch (FileNotFoundException fnfe) {
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
		}


		if (contents != null) {
			result = processCommand(contents.toString().trim(), in, out);
		} else {
			result = processCommand(null, in, out);
		}
		return result;
	}

/**
 * Sets secure port
 * @param request Request of the client for the port
 */
	private void chooseOpenOrSecurePort(String request) {
		isSecure = true;
		if (hasOption(request, "-t")
				|| hasOption(request, "--http")) {
			isSecure = false;
		}
	}

	private boolean hasOption(String request, String option) {
		StringTokenizer tokenizer = new StringTokenizer(request, "\n");
		while (tokenizer.hasMoreTokens()) {
			if (option.equals(tokenizer.nextToken())) {
				return true;
			}
		}
		return false;
	}


	private void reInitSession(String url) throws SOAPException {
		if (cli != null) {
			try {
				cli.processCommand("logout");
				callObject = new Call();
			} catch (Exception e) {
				Trace.verbose(this, "reInitSession", e);
			}
		}

		cli = new CLIProxy(url, callObject);
	}

/**
 * Process request that will logout of the server
 * @param request Logout request to be processed
 * @param in Input stream
 * @param out Output stream
 * @return CommandResult result
 * @throws Exception
 */
	private CommandResult logout(String request,
			DataInputStream in,
			DataOutputStream out) throws Exception {
		shutDown = true;
		return processCommand(request, in, out);
	}



/**
 * Reads input from some Client
 * @param in Input stream
 * @param token Random byte[]
 * @return String version of input
 * @throws IOException
 */
	private String readInput(DataInputStream in, byte[] token)
	throws IOException {
		final String METHOD_NAME = "readInput";
		Trace.methodBegin(this, METHOD_NAME);

		int howMany = in.readUnsignedByte();
		Trace.verbose(this,
				METHOD_NAME,
				"There is " + howMany + " to read.");
		byte[] readArray = null;
		if (howMany >= 0) {
			readArray = new byte[howMany];
			for (int i = 0; i < howMany; i++) {
				Trace.verbose(this, METHOD_NAME, "Reading " + i);
				readArray[i] = in.readByte();
			}
			String result = Encoder.decode(readArray, token);
			return result;
		} else {
			throw new IOException("Cannot read " + howMany + " characters.");
		}
	}

/**
 * Writes an encoded result
 * @param str Output to be encoded
 * @param out Output stream
 * @param token Random byte[]
 * @throws IOException
 */
	private void writeOutput(String str, DataOutputStream out, byte[] token)
	throws IOException {
		final String METHOD_NAME = "writeOutput";
		Trace.methodBegin(this, METHOD_NAME);
		Trace.verbose(this, METHOD_NAME, "Writing output " + str);
		byte[] encodedArray = Encoder.encode(str, token);

		int len = encodedArray.length;
		String strLength = String.valueOf(len);
		char[] strLenChars = strLength.toCharArray();
		int lenOfLen = strLenChars.length;

		out.writeByte(lenOfLen);

		for (int i = 0; i < lenOfLen; i++) {
			out.writeByte(strLenChars[i]);
		}

		out.flush();

		for (int i = 0; i < len; i++) {
			out.writeByte(encodedArray[i]);
		}

		out.flush();
	}

/**
 * Processes some command that needs to be directed to the server
 * @param request Command sent by a client for the server
 * @param in Input stream
 * @param out Output stream
 * @return Result of the command
 * @throws SOAPException
 */
	private CommandResult processCommand(String request,
			DataInputStream in,
			DataOutputStream out) throws SOAPException {
		final String METHOD_NAME = "processCommand";
		Trace.methodBegin(this, METHOD_NAME);
		CommandResult cr = new CommandResult();
		cr.setRequest(request);
		try {
			cr = cli.processCommand(request);

			// Retry the login without the version argument
			if ((cr.getErrorId().equals("25"))
					&& (request.indexOf("login") == 0)) {
				request =
						request.substring(0, request.indexOf("--sscsversion"));
				cr = cli.processCommand(request);
			}

			if (cr.getErrorId().equals("666")) {
				Trace.verbose(this,
						"processCommand",
						"get url contents request: "
						+ cr.getResult());
				return processGetUrl(cr.getResult(), request, in, out);
			}

			// Authentication of the user by cli proxy
			while (cr.getErrorId().equals(LOGIN_CODE)
			|| cr.getErrorId().equals(LOGIN_NAME)) {
				writeOutput(cr.getErrorId(), out, token);
				writeOutput(cr.getResult(), out, token);
				Trace.verbose(
						this,
						"processCommand",
						">>>>>>>>>>>>>>>>>>read " + "input");
				request = readInput(in, token);
				cr = cli.processCommand(request);

				if ((cr.getResult() != null)
						&& (cr.getResult().
								indexOf(
										"parsing error: org.xml.sax.SAXParseException") >= 0)) {
					cr.setErrorId(ERROR_CODE);
					cr.setResult(resource.getString("error.invalid.input"));
				}
			} // end while(LOGIN_CODE)
			return cr;

		} catch (SOAPException e) {
			Trace.verbose(this, "processCommand", "SoapException: "
					+ e);
			throw e;
		} catch (Exception e) {
			Trace.verbose(this, "processCommand", e);
			String msg = e.getMessage();
			String res = resource.getString("system.error");
			if ((msg != null)
					&& (msg.indexOf("SSLHandshakeException") >= 0)) {
				res = resource.getString("SSLHandshakeException");
				if (msg.indexOf("trusted cert") >= 0) {
					res =
							res + resource.
							getString("error.trusted.certificate");
				}
			}
			cr.setResult(res);
			cr.setErrorId(ERROR_CODE);
		}
		return cr;
	}

/**
 * Verifies that provided client is local
 * @param client Client to be validated
 * @return boolean
 */
	private boolean isLocal(Socket client) {
		final String METHOD_NAME = "isLocal";
		Trace.methodBegin(this, METHOD_NAME);
		InetAddress clientAddress = client.getInetAddress();
		InetAddress localhost = null;
		try {
			localhost = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			Trace.verbose(
					this,
					METHOD_NAME,
					"Exception while trying to get localhost address");
			return false;
		}
		Trace.verbose(this,
				METHOD_NAME,
				"Client IP("
				+ clientAddress.getHostAddress() + ") Hostname("
				+ clientAddress.getHostName() + ")");
		Trace.verbose(this, METHOD_NAME,
				"Client: " + clientAddress.getHostAddress());
		if ((!localhost.getHostAddress().
				equals(clientAddress.getHostAddress()))
				&& (!"127.0.0.1".equals(clientAddress.getHostAddress()))) {
			Trace.verbose(this, METHOD_NAME, "dropping connection");
			Trace.verbose(this, METHOD_NAME, "Method end.");
			return false;
		} else {
			Trace.verbose(this, METHOD_NAME, "accepting connection");
			return true;
		}
	}

/**
 * Gets Token generated by the Proxy Client
 * @return Token generated by the client
 */
	public byte[] getToken() {
		return token;
	}

/**
 * Sets the token for the Proxy Client
 * @param token
 */
	public void setToken(byte[] token) {
		this.token = token;
	}

/**
 * Getter method for the porty associated to the Proxy
 * @return Port associated with the Proxy
 */
	public int getServerPort() {
		return serverPort;
	}

/**
 * Setter method for the Proxy's Port
 * @param serverPort
 */
	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	/**
     * Helper method to get EnterpriseSoapUrl for login processing.
     */
	private String getEnterpriseSoapUrl() {
		return getSoapUrl(SOAP_URI_E, SOAP_SECURE_PORT_E, SOAP_OPEN_PORT_E);
	}

	/**
     * Helper method to get MidrangeSoapUrl for login processing.
     */
	private String getMidrangeSoapUrl() {
		return getSoapUrl(SOAP_URI_MR, SOAP_SECURE_PORT_MR, SOAP_OPEN_PORT_MR);
	}

	private String getSoapUrl(String uri,
			String securePort,
			String openPort) {
		String soapURI = uri;
		soapURI = getSoapProperty("soap.uri", soapURI);

		if (isSecure) {
			soapProtocol = getSoapProperty("soap.secure.protocol",
					SOAP_SECURE_PROTOCOL);
			soapPort = getSoapProperty("soap.secure.port", securePort);
		} else {
			// Allow the URI, Protocol and Port to be modified via System
			// Properties.
			soapProtocol = getSoapProperty("soap.open.protocol",
					SOAP_OPEN_PROTOCOL);
			soapPort = getSoapProperty("soap.open.port", openPort);
		}

		String url =
				soapProtocol + "://" + soapServer + ":" + soapPort + "/" + soapURI;

		Trace.verbose(this, "getSoapUrl", url);
		return url;
	}

	private String getSoapProperty(String property, String defaultValue) {
		// Allow the URI, Protocol and Port to be modified via System Properties.
		String value = (System.getProperty(property) == null ? defaultValue :
				System.getProperty(property));
		return value;
	}

	private void fixNewLine(CommandResult cr) {
		if (cr.getResult() != null) {
			String result = cr.getResult().trim();
			if ((!"".equals(result)) && (!result.endsWith("\n"))) {
				cr.setResult(result + "\n");
			}
		}
	}

	// CLIENT to remember the SERVER type
	private static int SERVER_TYPE_UNKNOWN = -1;
	private static int SERVER_TYPE_MR = 1;
	private static int SERVER_TYPE_ENT = 2;
	private int _serverType = SERVER_TYPE_UNKNOWN;

	private void resetServerType() {
		_serverType = SERVER_TYPE_UNKNOWN;
	}

	private synchronized void setServerType(int type) {
		if (_serverType != SERVER_TYPE_UNKNOWN) {
			return;
		}
		_serverType = type;
		Trace.verbose(this, "setServerType", "set server type: "
				+ type);
		notifyAll();
	}

	private synchronized int getServerType() {
		if (_serverType == SERVER_TYPE_UNKNOWN) {
			try {
				wait(5000);
			} catch (InterruptedException e) {
			}
		}
		Trace.verbose(
				this,
				"getServerType",
				"get server type: "
				+ _serverType);
		return _serverType;
	}

/**
 * Thread used in order to establish a connection for the proxy
 */
	private static class ConnectionThread extends Thread {
		private final ProxyServerThread proxy;

		public ConnectionThread(ProxyServerThread proxy, String url, int type) {
			this.proxy = proxy;
			_url = null;
			_type = -1;
			_url = url;
			_type = type;
		}

		public void run() {
			InputStream is = null;
			try {
				URL theUrl = new URL(_url);
				URLConnection conn = null;
				if (proxy.isSecure) {
					System.getProperties().setProperty(
							"java.protocol.handler.pkgs",
							"com.sun.net.ssl.internal.www.protocol");
				}
				conn = theUrl.openConnection();
				if (proxy.isSecure && conn instanceof HttpsURLConnection) {
					HostnameVerifier dnv = proxy.new DoNotVerifyHost();
					((HttpsURLConnection) conn).setHostnameVerifier(dnv);
				}
				is = conn.getInputStream();
			} catch (Exception e) {
				Trace.verbose(this, _url, e.toString());
				return;
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
				}
			}
			proxy.setServerType(_type);
		}

		private String _url = null;
		private int _type = -1;
	} // end of class ConnectionThread

	// Accepts any host name while probing the server type
	class DoNotVerifyHost implements HostnameVerifier {
		public boolean verify(String urlHostName, javax.net.ssl.SSLSession session) {
			return true;
		}
	}
} // end of class ProxyServerThread
