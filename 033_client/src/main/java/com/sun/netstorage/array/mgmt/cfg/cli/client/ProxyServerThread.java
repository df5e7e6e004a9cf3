/*
 * Runs a local TCP proxy thread that reads one framed request per accepted connection, forwards it
 * to a SOAP endpoint through a CLIProxy, and writes back an error id followed by a result. run
 * binds the port and loops until shutDown is set; each socket goes through isLocal and then
 * processRequest, which routes to login, logout or processCommand based on the request text and
 * the userLoggedIn flag. A login rebuilds the shared SOAP session (soapServer, isSecure, cli,
 * callObject) that later commands reuse. readInput and writeOutput frame every message and pass it
 * through Encoder with the same token, so client and thread must share that token.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.client;

import java.security.Provider;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.Security;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;

/**
 * <p>Title: ProxyServerThread</p>
 */
public class ProxyServerThread extends Thread {
    /**
     * Error ids sent to the client as the first reply string; processCommand keeps exchanging
     * prompts while a result carries LOGIN_CODE or LOGIN_NAME, and login treats only SUCCESS_CODE
     * as a successful login.
     */
    public static final int DEFAULT_RETRIES = 10;
    public static final String SUCCESS_CODE = "0";
    public static final String ERROR_CODE = "100";
    public static final String LOGIN_NAME = "777";
    public static final String LOGIN_CODE = "888";
    public static final String MODIFY_PASSWORD_CODE = "999";
    private static final String SOAP_SECURE_PROTOCOL = "https";
    private static final String SOAP_OPEN_PROTOCOL = "http";
    private static final String SOAP_SECURE_PORT = "9443";
    private static final String SOAP_OPEN_PORT = "9080";
    /**
     * soapProtocol and soapPort are overwritten by getSoapUrl on every login and reused in the
     * unable-to-connect message.
     */
    private String soapProtocol = SOAP_SECURE_PROTOCOL;
    private String soapPort = SOAP_SECURE_PORT;
    private Call callObject = null;
    private byte[] token;
    private int serverPort;
    private Date lastConnection = new Date();
    private boolean stop = false;
    private boolean shutDown = false;
    private boolean isSecure = true;
    /**
     * cli and callObject form the current SOAP session; they stay null until the first valid
     * login, and processCommand depends on cli being set, which processRequest ensures by
     * requiring userLoggedIn.
     */
    private CLIProxy cli = null;
    private String soapServer = "localhost";
    /**
     * Set only by login from the SOAP result; while false, every request except one containing
     * "login" is refused with login.notLoggedIn.
     */
    private boolean userLoggedIn = false;
    private static ResourceBundle resource =
            ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
                                     Locale.getDefault());
    
    /**
     * ProxyServerThread:
     * @param token byte[]
     * @param port int
     */
    public ProxyServerThread(byte[] token, int port) {
        com.sun.netstorage.array.mgmt.cfg.core.Trace.constructor(this);
        this.token = token;
        serverPort = port;
        com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose(this,
                "constructor",
                "token is set");
        com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose(this,
                "constructor",
                "port is " + port);
    }
    
    /**
     * run::
     */
    public void run() {
        String METHOD_NAME = "run";
        String request = "";
        Trace.methodBegin(this, METHOD_NAME);
        
        try {
            setupKeystore();
            // BindException is caught below if the port is taken; it must stay ahead of the
            // IOException catch because it is a subclass of it.
            ServerSocket server = new ServerSocket(getServerPort());
            try {
            ProxyServer.setConnected(true);
            // A fresh Call is created before the loop so the first reInitSession has a call object
            // to hand to CLIProxy.
            callObject = new Call();
            while (!shutDown) {
                Socket client = null;
                DataInputStream in = null;
                DataOutputStream out = null;
                // Each connection starts with a new CommandResult so a result from a previous
                // client is never written back.
                CommandResult cr = new CommandResult();
                
                try {
                    Trace.verbose(this, METHOD_NAME, "Waiting for connection");
                    client = server.accept();
                    out = new DataOutputStream(client.getOutputStream());
                    // Non-local peers are answered with an error by remoteConnect and never reach
                    // processRequest.
                    if (isLocal(client)) {
                        ProxyServer.setLastConnection(new Date());
                        Trace.verbose(this, METHOD_NAME, "Client connected.");
                        in = new DataInputStream(client.getInputStream());
                        try {
                            cr = processRequest(in, out);
                        } catch (Exception cle) {
                            cr.setErrorId(ERROR_CODE);
                            cr.setResult(
                                    resource.getString("error.general.systemError"));
                        }
                        
                        if (shutDown) {
                            Trace.verbose(this, METHOD_NAME, "SHUTTING DOWN");
                        }
                        
                        fixNewLine(cr);
                        Trace.verbose(this, METHOD_NAME,
                                " return info is:\n  " + cr.getResult());
                        // The reply is always two framed strings, error id first and then the
                        // result, which the client reads in that order.
                        writeOutput(cr.getErrorId(), out, token);
                        writeOutput(cr.getResult(), out, token);
                    } else {
                        remoteConnect(client, out, cr);
                    }
                } catch (IOException ioe) {
                    processIOEx(ioe);
                } finally {
                    // Streams and the socket are closed after every connection, so each client
                    // gets exactly one request and reply exchange.
                    closeSockets(client, in, out);
                }
                Trace.verbose(this, METHOD_NAME, " Shutdown value is " + shutDown);
            }
            } finally {
                try {
                    server.close();
                } catch (IOException closeEx) {}
            }
            // Set the stop flag
            ProxyServer.setStop(true);
        } catch (BindException mre) {
            Trace.verbose(this, METHOD_NAME,
                          " Couldn't bind to selected port " + getServerPort());
            ProxyServer.setStop(true);
        } catch (IOException ioe) {
            Trace.verbose(this, "Problem starting server", ioe);
        }
        Trace.verbose(this, METHOD_NAME, "Method end.");
    }
    
    /**
     * Only when the KEYSTORE system property is present does it become the JSSE trust store and
     * the JSSE provider is registered; otherwise default SSL settings apply to the https SOAP
     * calls.
     */
    private void setupKeystore() {
        // Grab the keystore parameter and set it up
        String keyStore = System.getProperty("KEYSTORE");
        if (null != keyStore) {
            Trace.verbose(this, "setupKeystore", "Using Keystore (" +
                    keyStore + ")");
            System.setProperty("javax.net.ssl.trustStore", keyStore);
            System.setProperty("java.protocol.handler.pkgs",
                    "com.sun.net.ssl.internal.www.protocol");
            Security.addProvider(Security.getProvider("SunJSSE"));
        } else {
            Trace.verbose(this, "setupKeystore", "Keystore not specified");
        }
    }
    
    /**
     * @param client Socket
     * @param in DataInputStream
     * @param out DataOutputStream
     */
    public void closeSockets(Socket client, DataInputStream in,
                             DataOutputStream out) {
        // Close all sockets that are not null
        if(out != null) {
            try {
                out.close();
            }
            catch(IOException ioe) {}
        }
        
        if(in != null) {
            try {
                in.close();
            }
            catch(IOException ioe) {}
        }
        
        try {
            if(client != null) {
                client.close();
            }
        }
        catch(IOException ioe) {}
    }
    
    /**
     * @param ioe IOException
     */
    public void processIOEx(IOException ioe) {
        // An InterruptedIOException from accept is treated as a timeout and sets shutDown, ending
        // the run loop after this pass; other I/O errors are only traced and the loop keeps
        // accepting.
        if(ioe instanceof InterruptedIOException) {
            Trace.verbose(this, "processIOEx",
                           "server timed out on the port" + getServerPort());
            shutDown = true;
        }
        else {
            Trace.verbose(this, "processIOEx",
                           "Problem with accepting connection from client.");
        }
    }
    
    /**
    *
    * @param client Socket
    * @param out DataOutputStream
    * @param cr CommandResult
    * @throws IOException
    */
   public void remoteConnect(Socket client, DataOutputStream out, CommandResult cr)
           throws IOException
   {
       Trace.verbose(this, "remoteConnect",
               "Attempted Connection From Non Local Host" + 
               client.getInetAddress().getHostAddress());
       // The reply reuses the normal two-string framing, so the remote client gets ERROR_CODE and
       // a message ending with its own address; nothing is read from that peer.
       cr.setErrorId(ERROR_CODE);
       cr.setResult(resource.getString("error.remote.proxy.connection") + 
               client.getInetAddress().getHostAddress());
       writeOutput(cr.getErrorId(), out, token);
       writeOutput(cr.getResult(), out, token);
   }    
   
    private CommandResult processRequest(DataInputStream in, DataOutputStream out)
        throws Exception, IOException {
        CommandResult cr = new CommandResult();
        
        // A readInput IOException is not caught here and propagates to run, which replies with a
        // general system error.
        String request = readInput(in, token);
        // When the decoded request is null the empty CommandResult is returned untouched.
        if (request != null) {
            try {
                // Any request containing the substring "login" goes to login, even when already
                // logged in, which replaces the current session.
                if (request.indexOf("login") >= 0) {
                    cr = login(request, in, out);
                } else if (userLoggedIn && "logout".equals(request.trim())) {
                    cr = logout(request, in, out);
                } else if (userLoggedIn) {
                    cr = processCommand(request, in, out);
                } else {
                    cr.setResult(resource.getString("login.notLoggedIn"));
                    cr.setErrorId(ERROR_CODE);
                }
            } catch (Exception e) {
                cr.setResult(resource.getString("error.systemError"));
                cr.setErrorId(ERROR_CODE);
            }
        }
        return cr;
    }
    
    private CommandResult login(String request, DataInputStream in, DataOutputStream out)
            throws Exception {
        CommandResult result = null;
        // Request arguments are newline-separated; the token after the first "-h" or "--hostname"
        // becomes soapServer. For example "login\n-h\narrayhost" sets soapServer to "arrayhost"; a
        // trailing "-h" with no following token gets the usage message and leaves soapServer
        // unchanged. Tokens are compared without trimming here.
        StringTokenizer tokenizer = new StringTokenizer(request, "\n");

        boolean dashHOptionFound = false;
        boolean dashHOptionArgumentFound = false;

        while (tokenizer.hasMoreTokens()) {
            String arg = ((String) tokenizer.nextToken());
            if (arg.equals("-h") || arg.equals("--hostname")) {
                dashHOptionFound = true;
                if (tokenizer.hasMoreTokens()) {
                    soapServer = ((String) tokenizer.nextToken());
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
        // Order matters: soapServer and isSecure must both be set before reInitSession, because
        // getSoapUrl builds the new CLIProxy URL from them.
        chooseOpenOrSecurePort(request);
        reInitSession();
        // The login request itself is sent through the new session, so any login prompts are
        // exchanged inside processCommand before the result is known.
        result = processCommand(request, in, out);
        if (SUCCESS_CODE.equals(result.getErrorId())) {
            userLoggedIn = true;
        } else {
            userLoggedIn = false;
        }
        return result;
    }
    
    private void chooseOpenOrSecurePort(String request) {
        // isSecure resets to true on each login, so plain http is used only when this request
        // carries "-t" or "--http".
        isSecure = true;
        StringTokenizer tokenizer = new StringTokenizer(request, "\n");
        while (tokenizer.hasMoreTokens()) {
            String arg = ((String) tokenizer.nextToken()).trim();
            if (arg.equals("-t") || arg.equals("--http")) {
                isSecure = false;
                break;
            }
        }
    }    
    
    private void reInitSession() throws Exception {
        // An existing session is logged out first; a new Call is created only if that logout
        // succeeds, otherwise the old Call is reused by the new CLIProxy.
        if (cli != null) {
            try {
                cli.processCommand("logout");
                callObject = new Call();
            } catch (Exception e) {
                Trace.verbose(this, "run", e);
            }
        }
        cli = new CLIProxy(getSoapUrl(), callObject);
    }
    
    private CommandResult logout(String request, DataInputStream in, DataOutputStream out)
            throws Exception {
        // shutDown is set before the logout is sent, so the run loop ends after this connection
        // whatever the logout result.
        shutDown = true;
        return processCommand(request, in, out);
    } 
    
    /**
     * readInput::
     * @param in DataInputStream
     * @param token byte[]
     * @throws IOException
     * @return String
     */
    private String readInput(DataInputStream in, byte[] token)
        throws IOException {
        String METHOD_NAME = "readInput";
        Trace.methodBegin(this, METHOD_NAME);
        
        // The length prefix is a single unsigned byte, so one incoming encoded request holds 0 to
        // 255 bytes; the negative check cannot trigger for readUnsignedByte.
        int howMany = in.readUnsignedByte();
        Trace.verbose(this, METHOD_NAME, "There is " + howMany + " to read.");
        byte[] readArray = null;
        if (howMany < 0) {
            throw new IOException("Cannot read " + howMany + " characters.");
        }
        readArray = new byte[howMany];
        for (int i = 0; i < howMany; i++) {
            Trace.verbose(this, METHOD_NAME, "Reading " + i);
            // readByte throws EOFException if the client closes early, which reaches run as an
            // IOException.
            readArray[i] = in.readByte();
        }
        
        String result = Encoder.decode(readArray, token);
        
        return result;
    }
    
    /**
     * writeOutput::
     * @param str String
     * @param out DataOutputStream
     * @param token byte[]
     * @throws IOException
     */
    private void writeOutput(String str, DataOutputStream out, byte[] token)
        throws IOException {
        String METHOD_NAME = "writeOutput";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Writing output " + str);
        
        // Frame: one byte holding the number of decimal digits in the encoded length, those digits
        // as ASCII bytes, then the encoded bytes. For a 123-byte encoding it writes 3, '1', '2',
        // '3', then the 123 bytes.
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
     * processCommand::
     * @param request String
     * @param in DataInputStream
     * @param out DataOutputStream
     * @return CommandResult
     */
    private CommandResult processCommand(String request,
            DataInputStream in,
            DataOutputStream out) {
        String METHOD_NAME = "processCommand";
        Trace.methodBegin(this, METHOD_NAME);

        CommandResult cr = new CommandResult();
        cr.setRequest(request);
        try {
            cr = cli.processCommand(request);
            // While the SOAP side answers with LOGIN_CODE or LOGIN_NAME, the prompt is sent to the
            // client on this same connection and its next framed reply is forwarded as a new
            // request, until another error id comes back.
            while (cr.getErrorId().equals(LOGIN_CODE) || cr.getErrorId().equals(LOGIN_NAME) ) {
                writeOutput(cr.getErrorId(), out, token);
                writeOutput(cr.getResult(), out, token);
                Trace.verbose(this, METHOD_NAME,
                        ">>>>>>>>>>>>>>>>>>read input");
                request = readInput(in, token);
                cr = cli.processCommand(request);
                // A SAX parse error in the reply text is replaced with the error.invalid.input
                // message and ERROR_CODE, which also ends the prompt loop.
                if (cr.getResult() != null &&
                    cr.getResult().indexOf("parsing error: " +
                        "org.xml.sax.SAXParseException") >= 0) {
                    cr.setErrorId(ERROR_CODE);
                    cr.setResult(
                        resource.getString("error.invalid.input"));
                }
            }
            return cr;
        } catch (SOAPException e) {
            cr.setErrorId(ERROR_CODE);
            cr.setResult(resource.getString("login.unableToConnect") +
                soapServer + ":" + soapPort);
        } catch (Exception e) {
            Trace.verbose(this, METHOD_NAME, e);
            String msg = e.getMessage();
            String res = resource.getString("system.error");
            // SSL handshake failures are recognised only by the exception message text; a message
            // also mentioning "trusted cert" gets the certificate hint appended.
            if (msg != null && msg.indexOf("SSLHandshakeException") >= 0) {
                res = resource.getString("SSLHandshakeException");
                if (msg.indexOf("trusted cert") >= 0) {
                    res += resource.getString("error.trusted.certificate");
                }
            }
            cr.setResult(res);
            cr.setErrorId(ERROR_CODE);
        }
        return cr;
    }
    
    private boolean isLocal(Socket client) {
        String METHOD_NAME = "isLocal";
        Trace.methodBegin(this, METHOD_NAME);
        // determine if this address is local
        // get the client address
        InetAddress clientAddress = client.getInetAddress();
        
        // get the current machines address
        InetAddress localhost = null;
        try {
            localhost = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            Trace.verbose(this, METHOD_NAME,
                    "Exception while trying to get localhost address");
            return false;
        }
        
        Trace.verbose(this, METHOD_NAME,
                "Client IP("+clientAddress.getHostAddress()+") Hostname("+
                clientAddress.getHostName()+")");

        Trace.verbose(this, METHOD_NAME,
                "Client: " + clientAddress.getHostAddress());
        // compare
        if(!localhost.getHostAddress().equals(clientAddress.getHostAddress()) &&
           !("127.0.0.1").equals(clientAddress.getHostAddress())) {
            Trace.verbose(this, METHOD_NAME,
                          "dropping connection");
            Trace.verbose(this, METHOD_NAME, "Method end.");
            return false;
        }
        else {
            Trace.verbose(this, METHOD_NAME,
                          "accepting connection");
            return true;
        }
        
    } 
    
    
    /**
      * Returns the token.
      * @return byte[]
      */
     public byte[] getToken() {
         return token;
     }

    /**
     * Sets the token.
     * @param token The token to set
     */
    public void setToken(byte[] token) {
        this.token = token;
    }

    /**
     * Returns the serverPort.
     * @return int
     */
    public int getServerPort() {
        return serverPort;
    }

    /**
     * Sets the serverPort.
     * @param serverPort The serverPort to set
     */
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }
    
    private String getSoapUrl() {
        String soapURI = "se6000ui/servlet/rpcrouter";
        soapURI = getSoapProperty("soap.uri", soapURI);
        if (isSecure) {
            soapProtocol = getSoapProperty("soap.secure.protocol", SOAP_SECURE_PROTOCOL);
            soapPort = getSoapProperty("soap.secure.port", SOAP_SECURE_PORT);
        } else {
            soapProtocol = getSoapProperty("soap.open.protocol", SOAP_OPEN_PROTOCOL);
            soapPort = getSoapProperty("soap.open.port", SOAP_OPEN_PORT);
        }
        String url = soapProtocol + "://" + soapServer + ":" + soapPort +
            "/" + soapURI;
        Trace.verbose(this, "getSoapUrl", url);
        return url;
    }
    
    
    /**
     * Returns defaultValue only when the property is unset; an empty property value is used as
     * given.
     */
    private String getSoapProperty(String property, String defaultValue) {
        String value = (System.getProperty(property) == null)
            ? defaultValue
            : System.getProperty(property);
        return value;
    }
    
    /**
     * Non-blank results are trimmed and given one trailing newline, so "ok\n\n" becomes "ok\n";
     * blank or null results are left as they are.
     */
    private void fixNewLine(CommandResult cr) {
        if (cr.getResult() != null) {
            String result = cr.getResult().trim();
            if (!"".equals(result) && !result.endsWith("\n")) {
                cr.setResult(result + "\n");
            }
        }
    }
}
