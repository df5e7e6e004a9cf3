package com.sun.netstorage.array.mgmt.cfg.cli.client;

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
import java.net.UnknownHostException;
import java.security.Security;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;

/*
 * This class subclasses java.lang.Thread and is responsible for processing
 * and executing commands sent by clients to the proxy server.
 * This class uses CLIProxy to process the client requests.
 */

public class ProxyServerThread extends Thread {

    /**
     * The default sscs version.  This is only used if no "sscs.version" soap
     * property is supplied.
     */
    public static final String DEFAULT_VERSION = "2.1.4";

    /**
     * Default retry count.
     */
    public static final int DEFAULT_RETRIES = 10;

    // The following static codes are used by CLIProxy and CLI in deciding how
    // to handle the return from the client, server, or IO.
    /**  SUCCESS */
    public static final String SUCCESS_CODE = "0";

    /**  ERROR */
    public static final String ERROR_CODE = "100";

    /**  LOGIN - retrieve name, password, and remember password from the client */
    public static final String LOGIN_NAME = "777";

    /**  LOGIN - retrieve login information from the client */
    public static final String LOGIN_CODE = "888";

    /**  MODIFY_PASSWORD - retrieve old and new password from the client */
    public static final String MODIFY_PASSWORD_CODE = "999";

    /**  Protocol to establish secure connection with a host */
    private static final String SOAP_SECURE_PROTOCOL = "https";

    /**  Protocol to establish insecure connection with a host */
    private static final String SOAP_OPEN_PROTOCOL = "http";

    /**  Port to establish secure connection with a host */
    private static final String SOAP_SECURE_PORT_MR = "9443";

    /**  Port to establish insecure connection with a host */
    private static final String SOAP_OPEN_PORT_MR = "9080";

    /**  URI for SOAP communication with the host */
    private static final String SOAP_URI_MR = "se6000ui/servlet/rpcrouter";

    /**  Port to establish secure connection with a host */
    private static final String SOAP_SECURE_PORT_E = "6789";

    /**  Port to establish insecure connection with a host */
    private static final String SOAP_OPEN_PORT_E = "9080";

    /**  URI for SOAP communication with the host */
    private static final String SOAP_URI_E = "se6920ui/servlet/rpcrouter";

    /**  Port to establish secure connection with a host */
    private static final String SOAP_SECURE_PORT_TF = "6789";

    /**  Port to establish insecure connection with a host */
    private static final String SOAP_OPEN_PORT_TF = "9080";

    /**  URI for SOAP communication with the host */
    private static final String SOAP_URI_TF = "se6130ui/servlet/rpcrouter";

    /**
     * User specified protocol for connecting with a host
     */
    private String soapProtocol = SOAP_SECURE_PROTOCOL;

    /**
     * User specified port for connecting
     */
    private String soapPort = SOAP_SECURE_PORT_E;

    /**
     * Object to hold the SOAP Call object. This object is used to retrieve
     * the session information and jsessionid
     */
    private Call callObject = null;

    /**
     * byte array of the encryption token used by the encoder
     */
    private byte[] token;

    /**
     * Port number assigned to the proxy server
     */
    private int serverPort;

    /**
     * Date object used to hold the last time the proxy server received a message
     * from a client
     */
    private Date lastConnection = new Date();

    /**
     * Boolean value used to determine whether the proxy server should be stopped
     */
    private boolean stop = false;

    /**
     * Boolean value used to determine whether the proxy server has received a
     * shutdown request.
     */
    private boolean shutDown = false;

    /**
     * Boolean value used to determine whether the proxy server is using secure
     * Http or not
     */
    private boolean isSecure = true;

    /**
     * Object of CLIProxy to be used for communication to SE6K server
     */
    private CLIProxy cli = null;

    /**
     * Hostname to connect to
     */
    private String soapServer = "localhost";

    /**
     * Boolean value used to determine if the user is currently
     * logged into the SE6K system or not.
     */
    private boolean userLoggedIn = false;

    /**
     * Localized messages returned to the client
     */
    private static ResourceBundle resource = ResourceBundle.getBundle(
        "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
        Locale.getDefault());

    /**
     * Constructor.  Takes a byte array and an int as input.
     * @param tokenIn is the encryption token.
     * @param portIn is the port number
     */
    public ProxyServerThread(byte[] tokenIn, int portIn)  {
        Trace.constructor(this);
        token = tokenIn;
        serverPort = portIn;
        Trace.verbose(this, "constructor", "token received");
        Trace.verbose(this, "constructor", "port is " + portIn);
    }


    /**
     * This method contains the logic to run the thread.  The thread starts up,
     * waits for a connection, does work, answers the connection, after which
     * it goes back to the should be shutting down step.  If the server has
     * been told to shut down, the shutDown is set to true, otherwise, it starts
     * the process again - thereby processing multiple connections sequentially.
     */
    public void run() {
        final String METHOD_NAME = "run";
        Trace.methodBegin(this, METHOD_NAME);

        CommandResult cr = null;
        String request = "";
        ServerSocket server = null;

        try {
            setupKeystore();

            server = new ServerSocket(getServerPort());

            // at this point, we are properly connected and waiting for connections
            ProxyServer.setConnected(true);

            // we must create a Call object before we can use SOAP
            callObject = new Call();

            while (!shutDown) {
                Socket client = null;
                DataInputStream in = null;
                DataOutputStream out = null;
                cr = new CommandResult();
                try {
                    // Accept an incoming client connection request
                    Trace.verbose(this, METHOD_NAME, "Waiting for connection");
                    client = server.accept();
                    out = new DataOutputStream(client.getOutputStream());
                    if (isLocal(client)) {
                        ProxyServer.setLastConnection(new Date());

                        Trace.verbose(this, METHOD_NAME, "Client connected.");

                        in = new DataInputStream(client.getInputStream());

                        try {
                            cr = processRequest(in, out);
                        } catch (Exception cle) {
                            cr.setErrorId(ERROR_CODE);
                            cr.setResult(resource.getString("error.general.systemError"));
                        }


                        if (shutDown) {
                            Trace.verbose(this, METHOD_NAME, "SHUTTING DOWN");
                        }

                        fixNewLine(cr);
                        Trace.verbose(this, METHOD_NAME, " return info is:\n  " +
                            cr.getResult());

                        /* The reason we return two pieces of info to the Client is
                         * that we want to track the SUCCESS or ERROR status of the
                         * return and therefore we return a 0 or non 0 accompanied
                         * with the actual result.
                         * The return value of the errorId determines whether there
                         * is any more input expected from the user.
                         */
                        writeOutput(cr.getErrorId(), out, token);
                        writeOutput(cr.getResult(), out, token);

                    } else { // not local
                        remoteConnect(client, out, cr);
                    }

                } catch (IOException ioe) {
                    processIOEx(ioe);

                } finally {
                    closeSockets(client, in, out);
                }
                Trace.verbose(this, METHOD_NAME, " Shutdown value is " +
                        shutDown);
            }

            // now shut it down
            ProxyServer.setStop(true);

        } catch (BindException mre) {
                Trace.verbose(this, METHOD_NAME,
                        " Couldn't bind to selected port " + getServerPort());
                ProxyServer.setStop(true);
        } catch (IOException ioe) {
            Trace.verbose(this, "Problem starting server", ioe);
        } finally {
            if (server != null) {
                try {
                    server.close();
                } catch (IOException ignore) {
                }
            }
        }


        Trace.verbose(this, METHOD_NAME, "Method end.");
    }


    /**
     * setting up keystore if system property for keyStore exists
     */

    private void setupKeystore() {
        String keyStore = System.getProperty("KEYSTORE");


        if (null != keyStore) {
            Trace.verbose(this, "setupKeystore", "Using Keystore (" + keyStore + ")");

            System.setProperty("javax.net.ssl.trustStore", keyStore);

            System.setProperty("java.protocol.handler.pkgs",
                "com.sun.net.ssl.internal.www.protocol");
            Security.addProvider(
                Security.getProvider("SunJSSE"));

        } else {
            Trace.verbose(this, "setupKeystore", "Keystore not specified");
        }
    }



    /**
     * Closes the client socket and its streams, ignoring close failures.
     *
     * @param client socket
     * @param in stream
     * @param out stream
     */

    public void closeSockets(Socket client, DataInputStream in,
                DataOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ioe) {
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException ioe) {
            }
        }
        try {
            if (client != null) {
                client.close();
            }
        } catch (IOException ioe) {
        }

    }

    /**
     * process io exception
     * @param ioe exception to be processed
     */
    public void processIOEx(IOException ioe) {

        if (ioe instanceof InterruptedIOException) {
            Trace.verbose(this, "processIOEx",
                "server timed out on the port" + getServerPort());
            shutDown = true;

        } else {
            Trace.verbose(this, "processIOEx",
                "Problem with accepting connection from client.");
        }

    }

    /**
     * @param client socket
     * @param out stream
     * @param cr result object
     * @throws IOException if reading / writing of IO streams fails
     */

    public void remoteConnect(Socket client,
                              DataOutputStream out, CommandResult cr)
        throws IOException {

        Trace.verbose(this, "remoteConnect",
                "Attempted Connection " +
                "From Non Local Host" +
                client.getInetAddress().getHostAddress());

        cr.setErrorId(ERROR_CODE);
        cr.setResult(resource.getString("error.remote.proxy.connection") +
            client.getInetAddress().getHostAddress());

        writeOutput(cr.getErrorId(), out, token);
        writeOutput(cr.getResult(), out, token);

    }

    /**
     * process one request from client
     * @param in  client reading stream
     * @param out client writing stream
     * @return result of processing the request
     * @throws IOException if any exception occurs
     * @throws Exception if any exception occurs
     */

    private CommandResult processRequest(DataInputStream in, DataOutputStream out)
        throws Exception, IOException {

        CommandResult cr = new CommandResult();
        String request = readInput(in, token);

        if (request != null) {
            try {
                if (request.indexOf("login") == 0) {
                    cr = login(request, in, out);

                } else if (userLoggedIn && "logout".equals(request.trim())) {
                    cr = logout(request, in, out);

                } else if (userLoggedIn) {
                    cr = processCommand(request, in, out);

                } else {
                    cr.setResult(resource.getString("login.notLoggedIn"));
                    cr.setErrorId(ERROR_CODE);
                }

            } catch (SOAPException se) {
                cr.setErrorId(ERROR_CODE);
                cr.setResult(soapServer + ": " +
                    resource.getString("login.unableToConnect"));

            } catch (UnknownHostException uhe) {
                cr.setErrorId(ERROR_CODE);
                cr.setResult(soapServer + ": " +
                    resource.getString("login.unableToConnect"));

            } catch (Exception e) {
                cr.setResult(resource.getString("error.systemError"));
                cr.setErrorId(ERROR_CODE);
            }

        }

        return cr;
    }


    /**
     * login to the server, returning the error id and result
     *
     * @param request raw request as input
     * @param in stream used to read information from
     * @param out stream used to write information out
     * @return returns a CommandResult object containing returned information
     * @throws SOAPException if there is an exception with SOAP
     * @throws Exception if there is any other exception
     */

    private CommandResult login(String request, DataInputStream in,
                                DataOutputStream out)
        throws SOAPException, Exception {

        CommandResult result = null;

        // systemTypeArg is only put here for tracing
        String systemTypeArg = null;

        resetServerType();

        isSecure = true;

        StringTokenizer tokenizer = new StringTokenizer(request, "\n");



        boolean dashHOptionFound = false;
        boolean dashHOptionArgumentFound = false;
        boolean dashSOptionFound = false;
        boolean dashSOptionArgumentOK = false;

        while (tokenizer.hasMoreTokens()) {
            String arg = tokenizer.nextToken();

            if (arg.equals("-h") || arg.equals("--hostname")) {
                dashHOptionFound = true;
                if (tokenizer.hasMoreTokens()) {
                    soapServer = tokenizer.nextToken();
                    dashHOptionArgumentFound = true;
                }

            } else if (arg.equals("-s") || arg.equals("--system-type")) {

                dashSOptionFound = true;

                // use of -s no longer required... but continue to handle
                if (tokenizer.hasMoreTokens()) {
                    systemTypeArg = tokenizer.nextToken();
                    dashSOptionArgumentOK = setServerType(systemTypeArg);
                }

            } else if (arg.equals("-t") || arg.equals("--http")) {
                isSecure = false;
            }
        }


        if (!dashHOptionFound || !dashHOptionArgumentFound ||
            (dashSOptionFound && !dashSOptionArgumentOK)) {

            // error handling
            result = new CommandResult();
            result.setErrorId(ERROR_CODE);
            result.setResult(resource.getString("login.usage"));
            return result;
        }


        if (dashSOptionFound) {
            request = cleanRequest(request);
        }
        request = request + "--sscsversion\n" + getSoapProperty("sscs.version",
                DEFAULT_VERSION);

        // Discover only if system type was not explicitly supplied
        if (_serverType == SERVER_TYPE_UNKNOWN) {
            ProxyServer.setDiscover(true);
        }

        // any type other than SERVER_TYPE_MR, SERVER_TYPE_ENT or
        // SERVER_TYPE_TF results in an UnknownHostException below
        int type = getServerType();

        ProxyServer.setDiscover(false);

        if (type == SERVER_TYPE_ENT) {
            reInitSession(getEnterpriseSoapUrlString());

        } else if (type == SERVER_TYPE_MR) {
            reInitSession(getMidrangeSoapUrlString());

        } else if (type == SERVER_TYPE_TF) {
            reInitSession(getTreefrogSoapUrlString());

        } else {
            throw new java.net.UnknownHostException();
        }

        result = processCommand(request, in, out);
        if (SUCCESS_CODE.equals(result.getErrorId())) {
            userLoggedIn = true;
        } else {
            userLoggedIn = false;
        }

        return result;
    }


    /**
     * get the contents of a url
     *
     * @param url string value of the url to retrieve
     * @param request command result object
     * @param in stream used to read information from
     * @param out stream used to write information out
     * @return returns a ComandResult object containing returned information
     * @throws SOAPException if there is a SOAP exception
     * @throws Exception if there is any other exception
     */

    private CommandResult processGetUrl(String url, String request,
        DataInputStream in, DataOutputStream out) throws Exception {

        CommandResult result = new CommandResult();

        StringBuffer contents = null;
        InputStream is = null;

        // first try to contact a url
        try {
            URL theUrl = new URL(url);
            is = theUrl.openStream();
            contents = new StringBuffer();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            boolean done = false;
            while (!done) {
                byte buf[] = new byte[1024];
                int bytesRead = is.read(buf);
                if (bytesRead == -1) {
                    done = true;
                    break;
                }
                bytes.write(buf, 0, bytesRead);
            }
            contents.append(bytes.toString());
        } catch (Exception e) {
            Trace.verbose(this, "processGetUrl", e.toString());
            contents = null;
        } finally {
            if (is != null) {
                is.close();
            }
        }


        // if still not opened, try opening a File
        if (contents == null) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(url);
                contents = new StringBuffer();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                boolean done = false;
                while (!done) {
                    byte buf[] = new byte[1024];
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

        // now process contents, to go through the parser
        // this will wind up sending a request to the user,
        // to collect the information
        if (contents != null) {
            result = processCommand(contents.toString().trim(), in, out);
        } else {
            result = processCommand(null, in, out);
        }
        return result;
    }

    /**
     * reinitialize a soap session
     *
     *
     * @param url of the cli servlet to logout of
     * @throws SOAPException if there are any problems
     */
    private void reInitSession(String url) throws SOAPException {

        if (cli != null) {
            // log out of the previous server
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
     * logout of the server, returning the error id and result
     *
     * @param request command result object
     * @param in stream used to read information from
     * @param out stream used to write information out
     * @return returns a CommandResult object containing returned information
     * @throws java.lang.Exception if there is any exception
     */

    private CommandResult logout(String request, DataInputStream in,
                                 DataOutputStream out)
        throws Exception {

        shutDown = true;
        return (processCommand(request, in, out));
    }

    /**
     * Read the input from the input stream
     *
     * @param in incoming data stream
     * @param token the encryption mechanism used to read the information
     * @return String the decoded value read from the stream
     *
     * @throws IOException if reading fails
     *
     */
    private String readInput(DataInputStream in, byte[] token)
        throws IOException {

        final String METHOD_NAME = "readInput";

        Trace.methodBegin(this, METHOD_NAME);
        int howMany = in.readUnsignedByte();

        Trace.verbose(this,
            METHOD_NAME, "There is " + howMany + " to read.");

        if (0 == howMany) {
            howMany = in.readUnsignedShort();
            Trace.verbose(this,
                METHOD_NAME, "reread " + howMany + " to read.");
        }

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
                throw new IOException("Cannot read " + howMany +
                    " characters.");
        }

    }

    /**
     * Write the output to the output stream
     *
     * @param str input String
     * @param out instance of DataOutputStream
     * @param token the encryption mechanism used to write the information
     * @throws IOException if writing to the stream fails
     *
     */
    private void writeOutput(String str, DataOutputStream out, byte[] token)
        throws IOException {

        final String METHOD_NAME = "writeOutput";

        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this,
                METHOD_NAME, "Writing output " + str);

        // Encode it
        byte[] encodedArray = Encoder.encode(str, token);

        // Get the length
        int len = encodedArray.length;

        // write the length in bytes first
        String strLength = String.valueOf(len);
        char[] strLenChars = strLength.toCharArray();
        int lenOfLen = strLenChars.length;

        out.writeByte(lenOfLen);
        for (int i = 0; i < lenOfLen; i++) {
            out.writeByte(strLenChars[i]);
        }
        out.flush();


        // Write it out
        for (int i = 0; i < len; i++) {
            out.writeByte(encodedArray[i]);
        }
        out.flush();

    }


    /**
     * process a command from the user and goes through the request and sends
     * everything to CLI as if they were input arguments from the user
     *
     * @param request the command request
     * @param in  Datainput stream for input and output
     * @param out DataOutputStream output stream to use
     * @return CommandResult object containing the result of the request
     * @throws SOAPException SOAPException that is thrown
     */

    private CommandResult processCommand(String request, DataInputStream in,
                                      DataOutputStream out)
        throws SOAPException {


        final String METHOD_NAME = "processCommand";
        Trace.methodBegin(this, METHOD_NAME);

        CommandResult cr = new CommandResult();
        cr.setRequest(request);

        try {
            cr = cli.processCommand(request); // cli handles the interaction

            if (cr.getErrorId().equals("25") &&
                request.indexOf("login") == 0) {

                // retry the login without the sscs version number
                request = request.substring(0,
                    request.indexOf("--sscsversion"));
                cr = cli.processCommand(request);

            }



            if (cr.getErrorId().equals("666")) {
                Trace.verbose(this, METHOD_NAME, "get url contents request: " +
                    cr.getResult());
                return processGetUrl(cr.getResult(), request, in, out);
            }


            while (cr.getErrorId().equals(LOGIN_CODE) ||
                   cr.getErrorId().equals(LOGIN_NAME)) {

                // send the prompt to the client and read its answer
                writeOutput(cr.getErrorId(), out, token);

                writeOutput(cr.getResult(), out, token);

                Trace.verbose(this, METHOD_NAME, ">>>>>>>>>>>>>>>>>>read input");
                request = readInput(in, token);
                cr = cli.processCommand(request);


                if (cr.getResult() != null &&
                    cr.getResult().indexOf("parsing error: org.xml.sax.SAXParseException") >= 0) {
                    cr.setErrorId(ERROR_CODE);
                    cr.setResult(resource.getString("error.invalid.input"));
                }
            }

        } catch (SOAPException e) {
            Trace.verbose(this, METHOD_NAME, "SoapException: " + e);
            throw e;


        } catch (Exception e) {
            Trace.verbose(this, METHOD_NAME, e);

            String msg = e.getMessage();
            String res = resource.getString("system.error");
            if (msg != null && msg.indexOf("SSLHandshakeException") >= 0) {
                res = resource.getString("SSLHandshakeException");
                if (msg.indexOf("trusted cert") >= 0 ) {
                    res += resource.getString("error.trusted.certificate");
                }
            }
            cr.setResult(res);
            cr.setErrorId(ERROR_CODE);
        }

        return cr;
    }

    /**
     * isLocal returns true if client is on local machine (i.e. one where the
     * ProxyServer has been started)
     *
     * @param client socket
     * @return boolean true if connection is made from local host otherwise
     * false.
     */
    private boolean isLocal(Socket client) {

        final String METHOD_NAME = "isLocal";

        Trace.methodBegin(this, METHOD_NAME);

        InetAddress clientAddress = client.getInetAddress();
        InetAddress localhost = null;
        try {
            localhost = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            Trace.verbose(this, METHOD_NAME,
                "Exception while trying to get localhost address");
            return false;
        }
        Trace.verbose(this, METHOD_NAME,
            "Client IP(" + clientAddress.getHostAddress() +
            ") Hostname(" + clientAddress.getHostName() + ")");

        Trace.verbose(this, METHOD_NAME, "Client: " +
            clientAddress.getHostAddress());

        if (localhost.getHostAddress().equals(clientAddress.getHostAddress()) ||
            "127.0.0.1".equals(clientAddress.getHostAddress())) {
            Trace.verbose(this, METHOD_NAME, "accepting connection");
            return true;
        } else {
            Trace.verbose(this, METHOD_NAME, "dropping connection");
            Trace.verbose(this, METHOD_NAME, "Method end.");
            return false;
        }
    }

    /**
     * getToken returns the encryption token
     *
     * @return byte[] the encryption mechanism used to read the information
     */
    public byte[] getToken() {
        return token;
    }

    /**
     * setToken sets the encryption token
     *
     * @param tokenIn the encryption mechanism used to read the information
     */
    public void setToken(byte[] tokenIn) {
        token = tokenIn;
    }

    /**
     * getServerPort returns the server port
     *
     * @return int server port number
     */
    public int getServerPort() {
        return serverPort;
    }

    /**
     * setServerPort set the server port
     *
     * @param serverPortIn server port number
     */
    public void setServerPort(int serverPortIn) {
        serverPort = serverPortIn;
    }


    protected String getTreefrogSoapUrlString() {
        return getSoapUrl(SOAP_URI_TF, SOAP_SECURE_PORT_TF, SOAP_OPEN_PORT_TF);
    }

    protected String getEnterpriseSoapUrlString() {
        return getSoapUrl(SOAP_URI_E, SOAP_SECURE_PORT_E, SOAP_OPEN_PORT_E);
    }

    protected String getMidrangeSoapUrlString() {
        return getSoapUrl(SOAP_URI_MR, SOAP_SECURE_PORT_MR, SOAP_OPEN_PORT_MR);
    }


    /**
     * Get the url used to login and logout to CLI servlet on the server
     *
     * @return URL encoded String pertaining to the cli SOAP interface.
     */
    private String getSoapUrl(String uriDefault, String portSecureDefault,
                              String portOpenDefault) {

        String soapURI = uriDefault;

        soapURI = getSoapProperty("soap.uri", soapURI);

        if (isSecure) {
            soapProtocol = getSoapProperty("soap.secure.protocol",
                SOAP_SECURE_PROTOCOL);
            soapPort = getSoapProperty("soap.secure.port",
                portSecureDefault);
        } else {
            soapProtocol = getSoapProperty("soap.open.protocol",
                SOAP_OPEN_PROTOCOL);
            soapPort = getSoapProperty("soap.open.port",
                portOpenDefault);
        }

        String url = soapProtocol + "://" + soapServer + ":" + soapPort + "/" +
            soapURI;
        Trace.verbose(this, "getSoapUrl", url);
        return url;
    }

    /**
     * Utility to get SOAP property value.  This works like
     * System.getProperty(), except it returns a default if the property is not
     * set.
     *
     * @param property  Property to retrieve
     * @param defaultValue Default value that will be returned if no property
     * value is set
     *
     * @return Either the default, or the property value if it is set
     *
     */
    private String getSoapProperty(String property, String defaultValue) {
        String value =  ((System.getProperty(property) == null)? defaultValue :
                System.getProperty(property));

        return value;
    }

    private void fixNewLine(CommandResult cr) {
        if (cr.getResult() != null) {
            String result = cr.getResult().trim();

            if (!"".equals(result) && !result.endsWith("\n")) {
                cr.setResult(result + "\n");
            }
        }
    }


    private static final String REMOVE_OPTIONS_WITH_ARG[] =
        {"-s", "--system-type"};
    private String cleanRequest(String request) {

        for (int i = 0; i < REMOVE_OPTIONS_WITH_ARG.length; i++) {
            String arg = REMOVE_OPTIONS_WITH_ARG[i];
            int startIndex = request.indexOf("\n" + arg + "\n");
            if (startIndex > 0) {
                // remove option and its argument
                // + 1 to skip the leading \n
                startIndex++;
                int newline1 = request.indexOf("\n", startIndex);
                int newline2 = request.indexOf("\n", newline1 + 1);
                request = request.substring(0, startIndex) +
                          request.substring(newline2 + 1);
            }

        }

        return request;
    }

    protected static int SERVER_TYPE_UNKNOWN = -1;

    protected static int SERVER_TYPE_MR = 1;
    protected static String SERVER_TYPE_MR_ARG1 = "6120";
    protected static String SERVER_TYPE_MR_ARG2 = "6320";

    protected static int SERVER_TYPE_ENT = 2;
    protected static String SERVER_TYPE_ENT_ARG = "6920";

    protected static int SERVER_TYPE_TF = 3;
    protected static String SERVER_TYPE_TF_ARG = "6130";

    private int _serverType = SERVER_TYPE_UNKNOWN;

    private void resetServerType() {
        _serverType = SERVER_TYPE_UNKNOWN;
    }

    protected boolean setServerType(String type) {
        Trace.verbose(this, "setServerType(String)",
            "set server type arg: " + type);

        if (type == null) {
            return false;
        }

        if (SERVER_TYPE_TF_ARG.equals(type)) {
            _serverType = SERVER_TYPE_TF;

        } else if (SERVER_TYPE_ENT_ARG.equals(type)) {
            _serverType = SERVER_TYPE_ENT;

        } else if (SERVER_TYPE_MR_ARG1.equals(type) ||
                   SERVER_TYPE_MR_ARG2.equals(type)) {

            _serverType = SERVER_TYPE_MR;

        } else {
            return false;
        }

        return true;

    }

    protected synchronized void setServerType(int type) {

        // dont set during discovery if system type specified by user
        if (_serverType != SERVER_TYPE_UNKNOWN) {
            return;
        }

        _serverType = type;

        Trace.verbose(this, "setServerType",
            "set server type: " + type);

        // just in case we're waiting
        notifyAll();
    }

    protected synchronized int getServerType() {

        final String METHOD_NAME = "getServerType";
        Trace.methodBegin(this, METHOD_NAME);

        // wait for discovery to set the type
        if (_serverType == SERVER_TYPE_UNKNOWN) {
            try {
                wait(60000 / 3);
            } catch (InterruptedException e) {
            }
        }

        Trace.verbose(this, "getServerType",
            "get server type: " +  _serverType);

        return _serverType;
    }

}
