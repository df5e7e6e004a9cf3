/*
 * Runs a local proxy server that accepts one client connection at a time, reads one encoded
 * request per connection, forwards it over SOAP through CLIProxy, and writes back two frames, an
 * error id and a result. Every frame is encoded or decoded with the shared token. A request
 * starting with login and carrying -h host must succeed before other commands are accepted. Login
 * probes the enterprise and midrange URLs on two threads and binds the session to the first one
 * that answers. The accept loop ends after a logout or an InterruptedIOException, and then the
 * listening socket is closed.
 */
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

/**
 * Thread that serves client requests received on a local port.
 */
public class ProxyServerThread extends Thread {

    ///////////////////////////////////////////////////////////////////////////
    //  Constants
    ///////////////////////////////////////////////////////////////////////////
    public static final String DEFAULT_VERSION = "2.1.2";
    public static final int DEFAULT_RETRIES = 10;
    public static final String SUCCESS_CODE = "0";
    public static final String ERROR_CODE = "100";
    /**
     * processCommand matches these two values as literals: while the server returns either one,
     * the result is a prompt that is relayed to the client.
     */
    public static final String LOGIN_NAME = "777";
    public static final String LOGIN_CODE = "888";
    public static final String MODIFY_PASSWORD_CODE = "999";

    private static final String SOAP_SECURE_PROTOCOL = "https";
    private static final String SOAP_OPEN_PROTOCOL = "http";
    private static final String SOAP_SECURE_PORT_MR = "9443";
    private static final String SOAP_OPEN_PORT_MR = "9080";
    private static final String SOAP_URI_MR = "se6000ui/servlet/rpcrouter";
    private static final String SOAP_SECURE_PORT_E = "6789";
    private static final String SOAP_OPEN_PORT_E = "9080";
    private static final String SOAP_URI_E = "se6920ui/servlet/rpcrouter";


    ///////////////////////////////////////////////////////////////////////////
    // Member Variables
    ///////////////////////////////////////////////////////////////////////////
    private String soapProtocol = SOAP_SECURE_PROTOCOL;
    /**
     * Both fields are overwritten by each getSoapUrl call, so they hold the values of the last URL
     * that was built.
     */
    private String soapPort = SOAP_SECURE_PORT_E;
    private Call callObject = null;
    /**
     * Key passed to Encoder for every frame read from or written to the client.
     */
    private byte[] token;
    private int serverPort;
    private Date lastConnection = new Date();
    private boolean stop = false;
    private boolean shutDown = false;
    /**
     * Set by chooseOpenOrSecurePort on each login and read by getSoapUrl and by the probe threads.
     */
    private boolean isSecure = true;

    private CLIProxy cli = null;

    /**
     * Replaced by the argument that follows -h or --hostname at login; it is also used in the
     * unable-to-connect message.
     */
    private String soapServer = "localhost";

    /**
     * Gate for every request other than login: it is set only when the login command returns error
     * id "0".
     */
    private boolean userLoggedIn = false;

    private static ResourceBundle resource =
    ResourceBundle.getBundle(
	    "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
	    Locale.getDefault());



    ///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor, builds thread.
     * @param token for encryption
     * @param port to listen on. for requests
     */
    public ProxyServerThread(byte[] token, int port) {
        Trace.constructor(this);

        this.token = token;
        this.serverPort = port;
        Trace.verbose(this, "constructor", "token is set");
        Trace.verbose(this, "constructor", "port is " + port);
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Runs thread, attempts to receive client request
     * and return response.
     */
    public void run() {
        final String METHOD_NAME="run";
        String request = "";

        Trace.methodBegin(this,METHOD_NAME);

        try {
            // The trust store must be configured before any HTTPS connection is opened by the
            // probes or the SOAP calls.
            setupKeystore();
            // A port already in use surfaces as BindException, which the outer catch handles by
            // flagging the proxy to stop.
            ServerSocket server = new ServerSocket(this.getServerPort());
            try {
            ProxyServer.setConnected(true);

            // One Call object is shared by the CLIProxy sessions until reInitSession replaces it
            // after a logout of the previous session.
            callObject = new Call();

            while (!shutDown) {
                Socket client = null;
                DataInputStream in = null;
                DataOutputStream out = null;

                CommandResult cr = new CommandResult();
                try {
                    Trace.verbose(this,METHOD_NAME, "Waiting for connection");
                    // Connections are served one at a time, so a slow client blocks the next one
                    // until its request is answered.
                    client = server.accept();

                    out =
                    new DataOutputStream(client.getOutputStream());

                    // Non-local clients receive only an error reply and are never read from.
                    if (isLocal(client)) {
                        ProxyServer.setLastConnection(new Date());

                        Trace.verbose(this,METHOD_NAME,"Client connected.");

                        in = new DataInputStream(client.getInputStream());

                        try {
                            // Any exception escaping processRequest is turned into the general
                            // error reply, so the client still gets both frames.
                            cr = processRequest(in, out);
                        } catch (Exception cle) {
                            cr.setErrorId(ERROR_CODE);
                            cr.setResult(resource.getString("error.general.systemError"));
                        }

                        if (shutDown) {
                            Trace.verbose(this,METHOD_NAME,"SHUTTING DOWN");
                        }
                        // The client always receives a result ending in a newline, unless the
                        // result is empty or null.
                        fixNewLine(cr);

                        Trace.verbose(this,METHOD_NAME, " return info is:\n  "
                        + cr.getResult());
                        // Order is fixed: the error id frame first, then the result frame, which
                        // is the same order the prompt loop in processCommand uses.
                        writeOutput(cr.getErrorId(),out, this.token);
                        writeOutput(cr.getResult(),out, this.token);
                    } else {
            	        remoteConnect(client, out, cr);
            	    }

                } catch (IOException ioe) {
                    processIOEx(ioe);
                } finally {
                    // Every connection is closed after a single request-reply exchange, whether or
                    // not the exchange failed.
                    closeSockets(client, in, out);
                }
                Trace.verbose(this,METHOD_NAME,
                    " Shutdown value is " + shutDown);
            }
            // Reached only after shutDown is set, by logout or by an interrupted accept.
            ProxyServer.setStop(true);
            } finally {
                server.close();
            }

        } catch (BindException mre) {
            Trace.verbose(this,METHOD_NAME,
                " Couldn't bind to selected port " +this.getServerPort());
           // The server socket never opened, so the proxy is told to stop without serving any
           // request.
           ProxyServer.setStop(true);

        } catch (IOException ioe) {
            Trace.verbose(this,"Problem starting server",ioe);
        }

        Trace.verbose(this,METHOD_NAME, "Method end.");
    }


   /**
    * Retrieves the value of the KEYSTORE system property,
    * then configures a Provider to use it if found.
    * */
    private void setupKeystore() {
        // With no KEYSTORE property, the JVM's default trust settings stay in effect.
        String keyStore = System.getProperty("KEYSTORE");

        if (null != keyStore) {
            Trace.verbose(this,"setupKeystore", "Using Keystore ("+keyStore+")");
            System.setProperty("javax.net.ssl.trustStore", keyStore);
            System.setProperty("java.protocol.handler.pkgs",
                "com.sun.net.ssl.internal.www.protocol");
            Security.addProvider(Security.getProvider("SunJSSE"));
        } else {
            Trace.verbose(this,"setupKeystore", "Keystore not specified");
        }
    }

    /**
     * closes all the sockets
     */
    public void closeSockets(Socket client, DataInputStream in,
        DataOutputStream out) {

        // Each close has its own try, so a failure closing one stream still lets the others and
        // the socket be closed; errors are ignored.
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
     * handles the IO exceptions
     */
    public void processIOEx(IOException ioe) {
        // An interrupted accept ends the serve loop; any other IOException drops only the current
        // connection.
        if (ioe instanceof InterruptedIOException) {
            Trace.verbose(this,"processIOEx",
                "server timed out on the port" +this.getServerPort());
            shutDown = true;
        } else {
            Trace.verbose(this,"processIOEx",
                "Problem with accepting connection from client.");
        }
    }

    /**
     * handles remote connection
     */
     public void remoteConnect(Socket client, DataOutputStream out, CommandResult cr)
     throws IOException{
       // The reply uses the same two-frame encoded format as a normal answer and includes the
       // rejected client address.
       Trace.verbose(this,"remoteConnect",
                    "Attempted Connection From Non Local Host" +
                    client.getInetAddress().getHostAddress());
                cr.setErrorId(ERROR_CODE);
                cr.setResult(resource.getString("error.remote.proxy.connection") +
                    client.getInetAddress().getHostAddress());
                writeOutput(cr.getErrorId(), out, this.token);
                writeOutput(cr.getResult(), out, this.token);
     }


    //
    // Methods
    //
    private CommandResult processRequest(DataInputStream in,
        DataOutputStream out)
        throws Exception, IOException {

        CommandResult cr = new CommandResult();
        // Dispatch order matters: a line starting with login is always handled as a new login,
        // even when a user is already logged in.
        String request = readInput(in, this.token);

        if (request != null) {
            try {
                if (request.indexOf("login") == 0) {

                cr = login(request, in, out);
                } else if (userLoggedIn &&
                "logout".equals(request.trim())) {
                    cr = logout(request, in, out);
                } else if (userLoggedIn) {
                    cr = processCommand(request, in, out);
                } else {
                    cr.setResult(resource.getString("login.notLoggedIn"));
                    cr.setErrorId(ERROR_CODE);
                }
            } catch (SOAPException se) {

                // A SOAP failure from login or from a command becomes an unable-to-connect message
                // naming the host that login was given.
                cr.setErrorId(ERROR_CODE);

                cr.setResult(resource.getString("login.unableToConnect") +
                    this.soapServer);
            } catch (Exception e) {
                cr.setResult(resource.getString("error.systemError"));
                cr.setErrorId(ERROR_CODE);
            }
        }
        return cr;
    }

    /**
     * Server type codes: a probe thread reports a type when its URL opens, and UNKNOWN means no
     * probe has succeeded yet.
     */
    private static int SERVER_TYPE_UNKNOWN = -1;
    private static int SERVER_TYPE_MR = 1;
    private static int SERVER_TYPE_ENT = 2;
    private int _serverType = SERVER_TYPE_UNKNOWN;

    private void resetServerType() {
        _serverType = SERVER_TYPE_UNKNOWN;
    }

    /**
     * The first reported type wins and later reports are ignored; notifyAll wakes the login thread
     * waiting in getServerType.
     */
    private synchronized void setServerType(int type){
        if(_serverType != SERVER_TYPE_UNKNOWN){
            return;
        }
        else{
            _serverType = type;
            Trace.verbose(this,"setServerType", "set server type: " + type);
            notifyAll();
        }
    }

    private synchronized int getServerType(){
        if(_serverType == SERVER_TYPE_UNKNOWN){
            try{
                // Waits at most five seconds, once; if no probe has reported by then, it returns
                // UNKNOWN and login falls back to the midrange URL.
                wait(5*1000);
            }
            catch(InterruptedException e){
            }
        }

        Trace.verbose(this,"getServerType", "get server type: " + _serverType);
        return _serverType;
    }

    /**
     * Probes a server URL and records its server type once reachable.
     */
    private class ConnectionThread extends Thread{
        private String _url = null;
        private int _type = -1;

        public ConnectionThread(String url, int type){
            _url = url;
            _type = type;
        }

        /**
         * A probe counts as successful only if the URL stream opens; any exception ends the thread
         * without reporting a type.
         */
        public void run(){
            InputStream is = null;

            try{
                URL theUrl = new URL(_url);

                // Sets the same protocol handler packages as setupKeystore so that HTTPS URLs
                // resolve when the secure port is chosen.
                if (isSecure) {
                    System.getProperties().setProperty(
                        "java.protocol.handler.pkgs",
                        "com.sun.net.ssl.internal.www.protocol");
                }

                is = theUrl.openStream();
            }
            catch(Exception e){
                Trace.verbose(this,_url, e.toString());
                return;
            }
            finally{
                try{
                    if(is != null)
                        is.close();
                }catch(Exception e){}
            }

            // Runs after the stream is closed, and only on a successful open, because failures
            // return from inside the catch block.
            setServerType(_type);
        }
    }

    /**
     * The request is newline-separated arguments; only a -h or --hostname line followed by another
     * line makes a valid login, and anything else returns the usage text.
     */
    private CommandResult login(String request, DataInputStream in,
        DataOutputStream out)
        throws SOAPException, Exception {
        CommandResult result = null;


        StringTokenizer tokenizer = new StringTokenizer(request,"\n");

        boolean dashHOptionFound = false;
        boolean dashHOptionArgumentFound = false;

        //Check for the h option.
        while(tokenizer.hasMoreTokens()) {
            String arg = tokenizer.nextToken();
            // Example: lines login, -h, arrayhost set soapServer to arrayhost and stop the scan; a
            // trailing -h with nothing after it leaves dashHOptionArgumentFound false.
            if (arg.equals("-h") || arg.equals("--hostname")) {
                dashHOptionFound = true;

                if(tokenizer.hasMoreTokens()) {
                    this.soapServer = tokenizer.nextToken();
                    dashHOptionArgumentFound = true;
                    break;
                }
            }
        }
        //Now check to see if the h option was found and if an
        //argument was supplied to it.
    if ((dashHOptionFound) && (dashHOptionArgumentFound)) {

            //We put the sscs version which is the one supported by CLI.
            request =   request + "--sscsversion\n" +
                    getSoapProperty("sscs.version", DEFAULT_VERSION);

            // Must run before the URLs are built, because getSoapUrl picks protocol and port from
            // isSecure.
            chooseOpenOrSecurePort(request);

            // Clears the previous login's result so that this login waits for fresh probes.
            resetServerType();

            ConnectionThread enterpriseThread = new ConnectionThread(
                            getEnterpriseSoapUrl(),SERVER_TYPE_ENT);
            ConnectionThread midrangeThread = new ConnectionThread(
                            getMidrangeSoapUrl(),SERVER_TYPE_MR);

            enterpriseThread.start();
            midrangeThread.start();

            // Blocks until a probe succeeds or the five-second wait ends.
            int type = getServerType();

            // Both probes are stopped once a type is known or the wait ends; they are not needed
            // after that.
            enterpriseThread.stop();
            midrangeThread.stop();

            // UNKNOWN (no probe answered) and MR both lead to the midrange URL.
            if(type == SERVER_TYPE_ENT){
                reInitSession(getEnterpriseSoapUrl());
            }
            else{
                reInitSession(getMidrangeSoapUrl());
            }
            // The login itself is sent as a command, with --sscsversion appended so the server
            // learns the version the CLI supports.
            result = processCommand(request, in, out);

            // A failed login also clears a login state left over from before.
            if ("0".equals(result.getErrorId())) {
                userLoggedIn = true;
            } else {
            userLoggedIn = false;
            }
        } else {

        result = new CommandResult();
        result.setErrorId(ERROR_CODE);

        result.setResult(resource.getString("login.usage"));
        }

        return result;
    }

    /**
     * Called when the server returns error id "666": the result text is read as a URL, or else as
     * a local file path, and the contents are sent back as the next command.
     */
    private CommandResult processGetUrl(String url, String request, DataInputStream in,
        DataOutputStream out)
        throws Exception {

        CommandResult result = new CommandResult();

        StringBuffer contents = null;
        InputStream is = null;

        // Any failure here, including a malformed URL, leaves contents null so the file fallback
        // below is tried.
        try {
            URL theUrl = new URL(url);
            is = theUrl.openStream();
            contents = new StringBuffer();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            boolean done = false;
            while (!done) {

                // Reads in 1 KB chunks until end of stream; the bytes are turned into text with
                // the platform default charset.
                byte[] buf = new byte[1024];
                int bytesRead = is.read(buf);
                if (bytesRead == -1) {
                    done = true;
                    break;
                }
                bytes.write(buf, 0, bytesRead);

            }//while
            contents.append(bytes.toString());

        } catch (Exception e) {
            Trace.verbose(this, "processGetUrl", e.toString());
            contents = null;
        } finally {
            if (is != null) {
                is.close();
            }
        }

        //If contents is still null, it indicates the url provided is not a valid
        //url, so check to see if it points to a file.
        if (contents == null) {
            // Only FileNotFoundException is ignored; other read errors propagate to the caller.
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

                }//while
                contents.append(bytes.toString());
            } catch (java.io.FileNotFoundException fnfe) {
                //Ignore as the contents could be null which is handled below.
            } finally {
                if (fis != null) {

                    fis.close();
                }
            }
        }

        // Contents are trimmed before being sent, so leading and trailing blank lines do not reach
        // the server.
        if (contents != null) {
            result = processCommand(contents.toString().trim(), in, out);
        } else {
            // When neither a URL nor a file could be read, a null command is still sent, and the
            // server's reply is returned to the client.
            result = processCommand(null, in, out);
        }
        return result;
    }

    /**
     * Figure out if we are connecting to the gui via secure port.
     * @param request command
     */
    private void chooseOpenOrSecurePort(String request) {

        // Reset on every call, so each login starts secure unless it asks otherwise.
        isSecure = true;

        StringTokenizer tokenizer = new StringTokenizer(request, "\n");
        while (tokenizer.hasMoreTokens()) {
            String arg = tokenizer.nextToken();
            // A -t or --http line anywhere in the request switches to the open protocol and port.
            if (arg.equals("-t") || arg.equals("--http")) {
                isSecure = false;
            }
        }
    }

    private void reInitSession(String url) throws SOAPException {
        // An existing session is logged out first, and a fresh Call is created only if that logout
        // does not throw.
        if (cli != null) {
            try {
                cli.processCommand("logout");
                callObject = new Call();
            } catch (Exception e) {
                Trace.verbose(this,"reInitSession",e);
            }
        }

        // The new proxy is bound to the chosen URL and to the current Call object.
        cli = new CLIProxy(url, callObject);

    }

    private CommandResult logout(String request, DataInputStream in,
        DataOutputStream out)
        throws Exception {
        // Set before forwarding, so the serve loop ends after this reply is written.
        shutDown = true;
        return processCommand(request, in, out);
    }

    /**
     * Reads the clients request - character by character.
     */
    private String readInput(DataInputStream in, byte[] token)
    throws IOException  {
        final String METHOD_NAME="readInput";
        Trace.methodBegin(this,METHOD_NAME);

        int howMany;
        String result;

        // Length prefix: one unsigned byte, or, when that byte is 0, an unsigned short. For
        // example, 5 means 5 bytes follow, while 0 followed by 300 means 300 bytes follow.
        howMany = (int) in.readUnsignedByte();

        Trace.verbose(this,METHOD_NAME, "There is " +
        howMany + " to read.");

        if (howMany == 0) {
            howMany = (int) in.readUnsignedShort();
            Trace.verbose(this,METHOD_NAME, "reread " + howMany + " to read.");
        }

        byte[] readArray = null;
        if (howMany >= 0) {
            readArray = new byte[howMany];
            for (int i = 0; i < howMany; i++) {

            Trace.verbose(this,METHOD_NAME,"Reading " + i);
                readArray[i] = in.readByte();
            }
            // The raw bytes are decoded with the shared token before use.
            result = Encoder.decode(readArray, token);
            return result;
        } else {
            throw new IOException("Cannot read " + howMany + " characters.");
        }
    }

    /**
     * Writes the response to the client over the DataOutputStream provided.
     */
    private void writeOutput(String str, DataOutputStream out, byte[] token)
            throws IOException {

        final String METHOD_NAME="writeOutput";
        Trace.methodBegin(this,METHOD_NAME);
        Trace.verbose(this,METHOD_NAME,"Writing output " + str);
        // The payload is encoded with the shared token before framing.
        byte[] encodedArray = Encoder.encode(str, token);
        int len = encodedArray.length;

        // The length is sent as decimal text: an encoded length of 142 becomes the byte 3, then
        // the characters 1, 4 and 2, then the 142 payload bytes.
        String strLength = String.valueOf(len);
        char[] strLenChars = strLength.toCharArray();
        int lenOfLen = strLenChars.length;

        out.writeByte(lenOfLen);

        for (int i = 0; i < lenOfLen; i++) {
            out.writeByte(strLenChars[i]);
        }

        // The length header is flushed before the payload is written.
        out.flush();

        for (int i = 0; i < len; i++) {
            out.writeByte(encodedArray[i]);
        }

        out.flush();
    }

    /**
     * This method is called if the provided command-line input is a
     * regular command.
     * @param request command-line input
     * @return a CommandResult object containing the result
     */
    private CommandResult processCommand(String request, DataInputStream in,
        DataOutputStream out)
        throws SOAPException {

        final String METHOD_NAME="processCommand";
        Trace.methodBegin(this,METHOD_NAME);

        CommandResult cr = new CommandResult();
        cr.setRequest(request);
        try {
            // cli is set only by reInitSession during login, so callers reach this method only
            // from login or after a successful login.
            cr = cli.processCommand(request);

            // When the login with --sscsversion returns "25", it is sent again with everything
            // from --sscsversion onward removed.
            if (cr.getErrorId().equals("25")) {
                if (request.indexOf("login") == 0) {
                    //Retry login without the --sscsversion option.
                    request = request.substring(0, request.indexOf("--sscsversion"));
                    cr = cli.processCommand(request);
                }
            }

            if (cr.getErrorId().equals("666")) {

                Trace.verbose(this,METHOD_NAME,"get url contents request: " + cr.getResult());

                // The URL or file contents replace the result of this command.
                return processGetUrl(cr.getResult(), request, in, out);
            }

            // While the server asks for login data, pass the prompt to the
            // client and forward its answer.
            while (cr.getErrorId().equals("888") ||
                cr.getErrorId().equals("777")) {
                // Relays the prompt as two frames, reads the client's answer, and sends that
                // answer to the server; the loop repeats as long as prompts keep coming.
                writeOutput(cr.getErrorId(), out, this.token);
                writeOutput(cr.getResult(), out,this.token);
            Trace.verbose(this,METHOD_NAME, ">>>>>>>>>>>>>>>>>>read input");
                request = this.readInput(in, this.token);

                cr = cli.processCommand(request);

                // A reply containing an XML parse error is replaced by the invalid-input message
                // and error id 100, which also ends the loop.
                if (cr.getResult()!=null && (cr.getResult().indexOf(
                "parsing error: org.xml.sax.SAXParseException") >=0)) {
                    cr.setErrorId(ERROR_CODE);
                    cr.setResult(resource.getString("error.invalid.input"));
                }
            }
        } catch (SOAPException e){
            Trace.verbose(this,METHOD_NAME,"SoapException: "+e);
            // Rethrown so processRequest can report the unable-to-connect message; other
            // exceptions are reported here as a system error.
            throw e;
        } catch (Exception e) {
            Trace.verbose(this,METHOD_NAME,e);
            String msg = e.getMessage();
            String res =   resource.getString("system.error");
            // An SSL handshake failure gets its own message, and a further certificate hint when
            // the text mentions a trusted cert.
            if(msg!=null && msg.indexOf("SSLHandshakeException") >= 0 ){
                res = resource.getString("SSLHandshakeException");
                if(msg.indexOf("trusted cert") >= 0 ){
                    res += resource.getString("error.trusted.certificate");
                }
            }
            cr.setResult(res);
            cr.setErrorId(ERROR_CODE);
        }
        return cr;
    }

    /**
     * Makes sure the request is not taken from another machine.
     * @param client socket
     * @returns true if local
     */
     private boolean isLocal(Socket client) {

         final String METHOD_NAME="isLocal";
         Trace.methodBegin(this,METHOD_NAME);

         InetAddress clientAddress = client.getInetAddress();

         InetAddress localhost = null;
         try {
             // If the local host address cannot be resolved, every client is rejected.
             localhost = InetAddress.getLocalHost();
         } catch (java.net.UnknownHostException e) {
             Trace.verbose(this,METHOD_NAME,
                "Exception while " +
                "trying to get localhost address");
                return false;
         }

         Trace.verbose(this,METHOD_NAME,
             "Client IP(" +
             clientAddress.getHostAddress() +
             ") Hostname(" +
             clientAddress.getHostName() +
             ")");

         Trace.verbose(this,METHOD_NAME,
         "Client: " + clientAddress.getHostAddress());

         if (localhost.getHostAddress().equals(clientAddress.getHostAddress()) ||
             ("127.0.0.1".equals(clientAddress.getHostAddress()))) {
             Trace.verbose(this,METHOD_NAME,
             "accepting connection");
             return true;
         }
         else {
             Trace.verbose(this,METHOD_NAME,
             "dropping connection");
             Trace.verbose(this,METHOD_NAME, "Method end.");
             return false;
         }

    }

    /**
     * Get encryption token
     * @returns token
     */
    public byte[] getToken() {
        return this.token;
    }

    /**
     * Sets encryption token
     * @param token encryption token
     */
    public void setToken(byte[] token) {
        this.token = token;
    }

    /**
     * Returns port to be listened on.
     * @returns port
     */
    public int getServerPort() {
        return serverPort;
    }

    /**
     * Sets port for thread to listen on.
     * @param port for listener socket
     */
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    /**
     * Get Soap Url for the enterprise server.
     * @return soap url
     */
    private String getEnterpriseSoapUrl(){
        return getSoapUrl(SOAP_URI_E, SOAP_SECURE_PORT_E, SOAP_OPEN_PORT_E);
    }

    /**
     * Get Soap Url for the midrange server.
     * @return soap url
     */
    private String getMidrangeSoapUrl(){
        return getSoapUrl(SOAP_URI_MR, SOAP_SECURE_PORT_MR, SOAP_OPEN_PORT_MR);
    }

    /**
     * Get SOAP url
     * @return soap url
     */
     private String getSoapUrl(String uri, String securePort, String openPort) {
        // The soap.uri system property, when set, replaces the path for both server types.
        String soapURI = uri;

        soapURI = getSoapProperty("soap.uri",soapURI);

        // Protocol and port come from system properties when set; otherwise the secure or open
        // defaults passed in are used.
        if (isSecure) {
            this.soapProtocol =
            getSoapProperty("soap.secure.protocol", SOAP_SECURE_PROTOCOL);
            this.soapPort =
            getSoapProperty("soap.secure.port", securePort);
        } else {
            this.soapProtocol =
            getSoapProperty("soap.open.protocol",SOAP_OPEN_PROTOCOL);
            this.soapPort =
            getSoapProperty("soap.open.port", openPort);
        }

        // With the enterprise defaults on the secure path, this joins the https protocol, the
        // login host, port 6789 and the se6920ui rpcrouter path.
        String url = soapProtocol +
            "://" +
            this.soapServer +
            ":" +
            this.soapPort +
            "/" +
            soapURI;

        Trace.verbose(this,"getSoapUrl",url);

        return url;
    }


    private String getSoapProperty(String property, String defaultValue) {

        // Returns the system property when it is set, and the given default otherwise.
        String value =
        System.getProperty(property) == null ?
        defaultValue :
        System.getProperty(property);

        return value;
    }

    private void fixNewLine(CommandResult cr){
        if(cr.getResult() != null){
            String result = (cr.getResult()).trim();
            // The result is trimmed first, so for example " ok " becomes "ok" plus a newline, and
            // an all-blank result becomes empty.
            if(!"".equals(result) && !result.endsWith("\n")){
                cr.setResult(result + "\n");
            }
        }
    }
}
