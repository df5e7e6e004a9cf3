/*
 * Runs a single-threaded local command proxy. It binds a server socket, accepts one client at a
 * time, and for each local client reads one encoded request, handles a login, a logout or a CLI
 * command, and replies with two framed messages: an error id, then a result. Requests and replies
 * share the framing used by readInput and writeOutput: a count byte, the decimal payload length,
 * then bytes XORed with the token. Login state is a static flag shared by every instance, so after
 * a successful login later connections can run commands until a failed login clears it. The accept
 * loop ends once logout or an interrupted I/O sets shutDown, and then the daemon is marked
 * stopped.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

import com.sun.netstorage.mgmt.ui.cli.impl.client.CLIMainImpl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class ProxyServerThread extends Thread {
    /**
     * This is the key Encoder uses for every frame in both directions. Client and server must hold
     * the same bytes, or requests decode to different text.
     */
    private byte[] token;
    private int serverPort;
    private boolean stop = false;
    /**
     * The flag is checked once per accepted connection. Setting it lets the current connection
     * finish and then ends the accept loop.
     */
    private boolean shutDown = false;
    /**
     * Because it is static, login state outlives a single connection and is shared by all
     * instances. doLogin sets or clears it, and processRequest checks it before running any
     * command other than login or logout.
     */
    private static boolean userLoggedIn = false;
    private Date lastConnection = new Date();
    /**
     * doLogin (through ConnectionData) and processCommand reread this property file on each
     * request.
     */
    private String propFile = null;
    private String tokenFile = null;
    public static final ResourceBundle bundle = ResourceBundle.getBundle("com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.resources.Resources",Locale.getDefault());
    public static final int SUCCESS=0;
    
    /**
     * The arguments are the shared key, the port to bind, the token file path (tf) and the
     * property file path (pf).
     */
    public ProxyServerThread(byte[] token, int server_port, String tf, String pf) {
        super();
        this.token = token;
        serverPort = server_port;
        this.propFile = pf;
        this.tokenFile = tf;
    }
    
    public void run() {
        int errorCode = 0;
        CommandResult output_obj = null;
        String output_info = "";
        ServerSocket serverSkt = null;
        try {
            CLITracer.trace("in ProxyServerThread.run()");
            // The port is bound once. A port already in use surfaces as BindException below, which
            // marks the daemon stopped without entering the loop.
            serverSkt = new ServerSocket(getServerPort());
            // Connected is reported only after the bind has succeeded.
            CLIDaemonImpl.setConnected(true);
            while(!shutDown) {
                Socket skt = null;
                DataInputStream dIn = null;
                DataOutputStream dOut = null;
                // Each connection gets a fresh result, so one client's id and message never carry
                // into the next reply.
                output_obj = new CommandResult();
                try {
                    skt = serverSkt.accept();
                    //if client is not local we must block
                    if( isLocal(skt) ) {
                        CLITracer.trace("Client is local");
                        CLIDaemonImpl.setLastConnection(new Date());
                        dIn = new DataInputStream(skt.getInputStream());
                        dOut = new DataOutputStream(skt.getOutputStream());
                        try {
                            // Any exception while reading or handling the request becomes error id
                            // "100" with result "75", and that pair is still sent. This includes a
                            // truncated frame and a malformed count.
                            output_obj = processRequest(dIn, dOut);
                        } catch(Exception e) {
                            output_obj.setErrorId("100");
                            output_obj.setResult("75");
                        }
                        if(shutDown) {
                            CLITracer.trace("SHUTTING DOWN");
                        }
                        // The id is sent before the result, the order in which readInput on the
                        // other side must consume them.
                        fixNewLine(output_obj);
                        writeOutput(output_obj.getErrorId(), dOut, token);
                        writeOutput(output_obj.getResult(), dOut, token);
                    } else {
                        dOut = new DataOutputStream(skt.getOutputStream());
                        remoteConnect(skt, dOut, output_obj);
                    }
                } catch(ConnectException e) {
                    errorCode = 1;
                    displayError(bundle.getString("connect.ConnectionFailed"));
                    CLITracer.stackTrace(e);
                } catch(SocketException e) {
                    errorCode=2;
                    displayError(bundle.getString("connect.ConnectToSocketFailed"));
                    CLITracer.stackTrace(e);
                } catch(IOException e) {
                    // An InterruptedIOException stops the loop here, because processIOEx sets
                    // shutDown. Other I/O errors only drop the current client.
                    processIOEx(e); 
                } catch(Exception e) {
                    errorCode=3;
                    displayError("Error executing command");
                    CLITracer.stackTrace(e);
                } catch(NoClassDefFoundError e) {
                    errorCode=4;
                    displayError(bundle.getString("command.exec.generic"));
                } catch(Throwable e) {
                    output_info = bundle.getString("command.exec.unknown");
                    errorCode=5;
                    displayError(output_info);
                } finally {
                    // This runs on every path, so each accepted socket is closed before the next
                    // accept.
                    closeSockets(skt, dIn, dOut);
                }
            }
            // we were asked to shutdown set daemon state to stop
            CLIDaemonImpl.setStop(true);
        } catch (BindException e) {
            // The port that failed to bind is appended to the message.
            displayError(bundle.getString("connect.PortNotBound")+getServerPort());
            CLIDaemonImpl.setStop(true);
        } catch (IOException e) {
            displayError("Problem starting server");
        } finally {
            // The listening socket is closed once the loop or its setup ends, which frees the
            // port.
            if(serverSkt != null) {
                try {
                    serverSkt.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
    
    /**
     * Splits the decoded request into one argument per line. StringTokenizer drops empty lines, so
     * "login\n\n--server\nh" gives [login, --server, h], and null gives an empty vector.
     */
    private Vector tokenizeRequestString(String str) {
        Vector argVector = new Vector();
        CLITracer.trace("enterred tokenizeRequestString()");
        if(str!=null) {
            //breaking up cmdline
            StringTokenizer parsedCMDLine = new StringTokenizer(str,"\n");
            while(parsedCMDLine.hasMoreElements()) {
                //#1 is the command to be run
                argVector.addElement(parsedCMDLine.nextToken());
            }
        }
        CLITracer.trace("leaving tokenizeRequestString()");
        return argVector;
    }
    
    /**
     * Processes user input from the client application.
     */
    private CommandResult processRequest(DataInputStream dIn, DataOutputStream dOut) throws Exception, IOException {
        // Reads one framed request and dispatches on its first line. "login" runs doLogin with
        // interactive prompts, "logout" stops the server, and anything else runs as a CLI command
        // only while userLoggedIn is true. A request that decodes to no lines makes elementAt(0)
        // throw, and the catch turns that into id "100".
        CLITracer.trace("enterred processRequest()");
        CommandResult outputObj = new CommandResult();
        // Read errors here happen outside the try below, so they propagate to run, which answers
        // "100"/"75".
        String inputStr = readInput(dIn, token);
        Vector arg_vector = tokenizeRequestString(inputStr);
        if(inputStr != null) {
            try { // do the parsing of command
                if(arg_vector.elementAt(0).equals("login")) {
                    //login
                    CLITracer.trace("calling doLogin");
                    // Each loop below handles one missing field. It sends a prompt code ("777" for
                    // plain values, "888" for the two passwords) plus doLogin's message, reads the
                    // reply, appends it as an option and retries. A blank reply adds nothing, so
                    // the same prompt repeats. The loops are checked once each, in the order user
                    // name, password, role, role password, server, port, so an id whose loop has
                    // already passed is not prompted again.
                    outputObj = doLogin(arg_vector);
                    // if error, iterate over each possible error and prompt user
                    // for needed info
                    while(outputObj.getErrorId().equals("111")) {
                        CLITracer.trace("processRequest() -> prompt for user name");
                        writeOutput("777", dOut, token);
                        writeOutput(outputObj.getErrorMessage(), dOut, token);
                        String userInput = readInput(dIn, token);

                        if ((userInput != null) &&
                           !(userInput.trim().equals(""))) {
                            // Options are appended, so a value supplied on retry comes after any
                            // earlier one in the vector.
                            arg_vector.addElement("--username");
                            arg_vector.addElement(userInput);
                        }
                        //redo the doLogin, if it still fails, prompt input again...
                        outputObj = doLogin(arg_vector);
                    }
                    while(outputObj.getErrorId().equals("888")) {
                        CLITracer.trace("processRequest() -> prompt for user password");
                        writeOutput("888", dOut, token);
                        writeOutput(outputObj.getErrorMessage(), dOut, token);
                        String userInput = readInput(dIn, token);

                        if ((userInput != null) &&
                           !(userInput.trim().equals(""))) {
                            arg_vector.addElement("--password");
                            arg_vector.addElement(userInput);
                        }
                        outputObj = doLogin(arg_vector);
                    }
                    while(outputObj.getErrorId().equals("222")) {
                        CLITracer.trace("processRequest() -> prompt for role name");
                        writeOutput("777", dOut, token);
                        writeOutput(outputObj.getErrorMessage(), dOut, token);
                        String userInput = readInput(dIn, token);

                        if ((userInput != null) &&
                           !(userInput.trim().equals(""))) {
                            arg_vector.addElement("--role");
                            arg_vector.addElement(userInput);
                        }
                        outputObj = doLogin(arg_vector);
                    }
                    while(outputObj.getErrorId().equals("333")) {
                        CLITracer.trace("processRequest() -> prompt for role password");
                        writeOutput("888", dOut, token);
                        writeOutput(outputObj.getErrorMessage(), dOut, token);
                        String userInput = readInput(dIn, token);

                        if ((userInput != null) &&
                           !(userInput.trim().equals(""))) {
                            arg_vector.addElement("--rolepassword");
                            arg_vector.addElement(userInput);
                        }
                        outputObj = doLogin(arg_vector);
                    }
                    while(outputObj.getErrorId().equals("555")) {
                        CLITracer.trace("processRequest() -> prompt for server");
                        writeOutput("777", dOut, token);
                        writeOutput(outputObj.getErrorMessage(), dOut, token);
                        String userInput = readInput(dIn, token);
                        
                        if ((userInput != null) &&
                           !(userInput.trim().equals(""))) {
                            arg_vector.addElement("--server");
                            arg_vector.addElement(userInput);
                        }
                        outputObj = doLogin(arg_vector);
                    }
                    while(outputObj.getErrorId().equals("444")) {
                        CLITracer.trace("processRequest() -> prompt for port");
                        writeOutput("777", dOut, token);
                        writeOutput(outputObj.getErrorMessage(), dOut, token);
                        String userInput = readInput(dIn, token);
                        if ((userInput != null) &&
                           !(userInput.trim().equals(""))) {
                            arg_vector.addElement("--port");
                            arg_vector.addElement(userInput);
                        }
                        outputObj = doLogin(arg_vector);
                    }
                    // For login, the final id and result are written here and are also returned to
                    // run.
                    writeOutput(outputObj.getErrorId(), dOut, token);
                    writeOutput(outputObj.getResult(), dOut, token);
                } else if(arg_vector.elementAt(0).equals("logout")) {
                    //logout
                    CLITracer.trace("calling logout");
                    // Logout sets shutDown, so this connection is the last one served.
                    outputObj = logout();
                } else if(userLoggedIn == true) {
                    //their session hasn't expired so ok to execute any other command
                    CLITracer.trace("logged in so calling processCommand");
                    // processCommand streams the command's own output to dOut before run sends the
                    // closing id/result pair.
                    outputObj = processCommand(arg_vector, dOut);
                } else {
                    //session expired so tell client to rerun login
                    //again with user,pass,etc. info
                    CLITracer.trace("QQQQ User NOT logged in so bailing...");
                    // Any command other than login or logout is refused with id "100" until a
                    // login succeeds.
                    outputObj.setResult("command.notLoggedIn");
                    
                    outputObj.setErrorId("100");
                }
            }catch (Exception e) {
                outputObj.setResult(bundle.getString("error.systemError"));
            
                outputObj.setErrorId("100");
            }
        }
        CLITracer.trace("leaving processRequest()");
        return outputObj;
    }
    
    /**
     * Marks the loop to end after this connection and deletes the token file if it exists; a
     * failed delete is not reported. On completion it returns "0"/"0".
     */
    private CommandResult logout() throws Exception {
        CLITracer.trace("in ProxyServerThread.logout()");
        CommandResult result = new CommandResult();
        shutDown = true;
        File tf = new File(tokenFile);
        if(tf.exists()) {
            tf.delete();
        }
        shutDown = true;
        result.setErrorId("0");
        result.setResult("0");
        CLITracer.trace("leaving ProxyServerThread.logout()");
        return result;
    }
    
    /**
     * Validates the accumulated options through ConnectionData against the property file, and any
     * exception becomes id "777". Only id "0" counts as success: it sets the shared userLoggedIn
     * flag and replaces the result with the success message. Any other id clears the flag, which
     * also blocks commands for every later connection.
     */
    private CommandResult doLogin(Vector arg_vector) throws Exception {
        CLITracer.trace("enterred ProxyServerThread.doLogin()");
        CommandResult result = new CommandResult();
        try{
            result = new ConnectionData(propFile).validateConnectionInfo(arg_vector);
        }catch(Exception e){
            CLITracer.stackTrace(e);
            result.setErrorId("777");
            result.setErrorMessage("error.validation.loginFailed");
        }
        
        // an error id of "0" means the connection info was validated
        if(result.getErrorId().equals("0")) {
            CLITracer.trace("in doLogin:  userLoggedIn = true");
            userLoggedIn = true;
            result.setErrorId("0");
            result.setResult(bundle.getString("esm.cli.login.succeeded"));
        } else { // validation FAILED
            CLITracer.trace("userLoggedIn=false: errorID:"+result.getErrorId());
            userLoggedIn = false;
        }
        CLITracer.trace("leaving ProxyServerThread.doLogin()");
        return result;
    }
    
    /**
     * Prepends the stored session settings as "~key"/value pairs, then appends the request lines
     * and hands everything to CLIMainImpl. The passwords are decrypted with DPFUtil, and the app
     * name and servlet path come from system properties. CLIMainImpl writes to dOut using the same
     * token.
     */
    private CommandResult processCommand(Vector cmd_vector, DataOutputStream dOut) {
        CLITracer.trace("enterred ProxyServerThread.processCommand()");
        CommandResult result = new CommandResult();
        try {
            Properties props = ConnectionData.readPropsIn(propFile);
            CLITracer.trace(" processCommand:  dumping props: "+props.toString());
            Vector props_vector = new Vector();
            DPFUtil util=new DPFUtil();

            props_vector.addElement("~username");
            props_vector.addElement(props.getProperty("~username"));
            props_vector.addElement("~password");
            props_vector.addElement(util.getDecryptedPassword(props.getProperty("~password")));
            props_vector.addElement("~rolename");
            props_vector.addElement(props.getProperty("~rolename"));
            props_vector.addElement("~role_password");
            props_vector.addElement(util.getDecryptedPassword(props.getProperty("~role_password")));
            props_vector.addElement("~server");
            props_vector.addElement(props.getProperty("~server"));
            props_vector.addElement("~port");
            props_vector.addElement(props.getProperty("~port"));
            props_vector.addElement("~app");
            props_vector.addElement(System.getProperty("esm.cli.utilityName"));
            props_vector.addElement("~servlet_path");
            props_vector.addElement(System.getProperty("esm.cli.cliServlet"));
            props_vector.addElement("~secure");
            props_vector.addElement(props.getProperty("~secure"));
            props_vector.addElement("~strict-certificate");
            String strictCertificate = props.getProperty("~strict-certificate");
            // A missing ~strict-certificate becomes "true". Otherwise only a value Boolean reads
            // as true, such as "TRUE", gives "true", so "yes" gives "false".
            props_vector.addElement(Boolean.toString(strictCertificate == null || new Boolean(strictCertificate).booleanValue()));
            //add this vector into our full vector
            props_vector.addAll(cmd_vector);

            String[] all_args = new String[props_vector.size()];
            for(int i = 0; i < props_vector.size(); i++) {
                all_args[i] = (String)props_vector.elementAt(i);
            }

            CLITracer.trace("Sending following args to CLIMainImpl:");
            for(int i = 0; i < all_args.length; i++) {
                // never trace decrypted passwords
                boolean secret = i > 0 && ("~password".equals(all_args[i-1]) || "~role_password".equals(all_args[i-1]));
                CLITracer.trace("all_args["+i+"] = "+(secret ? "********" : all_args[i]));
            }

            CLIMainImpl main = new CLIMainImpl(dOut, token);
            main.execute(all_args);
        } catch(Exception e) {
            CLITracer.trace("got exception while executing the CLI command");
            CLITracer.stackTrace(e);
            // On failure the id is set to a key string, the result stays as constructed, and the
            // "0" pair below is skipped.
            result.setErrorId("error.general.systemError");
            return result;
        }
        
        // Success here only means the command ran without throwing; its own output has already
        // gone to dOut.
        result.setErrorId("0");
        result.setResult("0");
        
        CLITracer.trace("leaving ProxyServerThread.processCommand()");
        return result;
    }
    
    /**
     * Trims a non-blank result and adds a trailing newline, so "done  " becomes "done\n". An empty
     * or whitespace-only result such as "  " is left untouched.
     */
    private void fixNewLine(CommandResult result) {
        CLITracer.trace("enterred ProxyServerThread.fixNewLine()");
        if(result.getResult() != null) {
            String res = result.getResult().trim();
            if((!"".equals(res)) && (!res.endsWith("\n"))) {
                result.setResult(res + "\n");
            }
        }
        CLITracer.trace("leaving ProxyServerThread.fixNewLine()");
    }
    
    /**
     * Replies to a non-local client with an invalid-command id and a message ending in the
     * client's IP address, without reading its request.
     */
    public void remoteConnect(Socket skt, DataOutputStream dOut, CommandResult output_obj) throws IOException {
        output_obj.setErrorId("error.validation.invalidCommand");
        output_obj.setResult(bundle.getString("error.remote.proxy.connection") + skt.getInetAddress().getHostAddress());
        writeOutput(output_obj.getErrorId(), dOut, token);
        writeOutput(output_obj.getResult(), dOut, token);
    }
    
    /**
     * An InterruptedIOException ends the accept loop by setting shutDown; any other I/O error only
     * prints a message. Every path returns 6.
     */
    public int processIOEx(IOException e) {
        if(e instanceof InterruptedIOException) {
            displayOutput(bundle.getString("daemon.msg.timeout") + getServerPort());
            shutDown = true;
        } else {
            displayOutput(bundle.getString("connect.ClientUnaccepted"));
        }
        return 6;
    }
    
    /**
     * Closes the output stream, then the input stream, then the socket. Each is null-checked and
     * close errors are ignored, so this works however far connection setup got.
     */
    public void closeSockets(Socket skt, DataInputStream dIn, DataOutputStream dOut) {
        //disconnect sockets
        if(dOut != null) {
            try {
                dOut.close();
            } catch (IOException ignore) {
            }
        }
        
        if(dIn != null) {
            try {
                dIn.close();
            } catch (IOException ignore) {
            }
        }
        
        try {
            if(skt != null) {
                skt.close();
            }
        } catch (IOException ignore) {
        }
    }
    
    /** takes in the bytes from the input stream and decodes them into a string */
    private String readInput(DataInputStream dIn, byte[] token) throws IOException {
        // The frame layout is one byte n, then n bytes of digits giving the payload length, then
        // that many encoded bytes. For "login", the client sends 1, '5', and then 5 encoded bytes.
        CLITracer.trace("Enterred readInput");
        // get the number of bytes that consititutes the number of characters
        // in the command.
        int count_count = dIn.readByte();
        
        byte[] byte_count = new byte[count_count];
        
        for(int i=0; i < count_count; i++){
            byte_count[i] = dIn.readByte();
        }

        String ext_count_str = new String(byte_count, "UTF-8");
        Integer count_ext;
        int input_count = 0;
        try{
            // Integer.decode also accepts a sign and hex or octal prefixes such as "0x1F". Any
            // other text becomes an IOException.
            count_ext = Integer.decode(ext_count_str);
            input_count = count_ext.intValue();
        } catch (NumberFormatException e){
          IOException ie = new IOException("The charater count is malformed.");
          throw ie;
        }
    
        // A count such as "-3" parses successfully but is rejected here.
        if(input_count < 0) {
            IOException ie = new IOException ("Cannot read " + input_count + " characters.");
            throw ie;
        }
        int j;
        // read the the number of byte based on character count. 1 byte = 1 char
        byte[] input_array  = new byte[input_count];
        for(j=0; j < input_count; j++){
            input_array[j] = dIn.readByte();
        }
        
        // decode the retrieved byte to command line string.
        String input_str = Encoder.decode(input_array, token);
        CLITracer.trace("leaving readInput");
        return input_str;
    }
    
    /**
     *  Write the command line result returned from the CLI Command
     */
    private void writeOutput(String output_str, DataOutputStream dOut, byte[] token) throws IOException {
        // encode trims the string first, so surrounding whitespace is not sent. The length counts
        // encoded bytes, not characters.
        byte[] out_data = Encoder.encode(output_str, token);
        int bsize = out_data.length;
        char[] output_char_count = String.valueOf(bsize).toCharArray();

        // write the number of byte that represents the number of character
        // in the command.
        int count_size = output_char_count.length;
        // This mirrors readInput: a 12-byte payload is written as 2, '1', '2', then the 12 bytes.
        // The header is flushed before the payload.
        dOut.writeByte(count_size);
        int k;
        for(k=0; k < count_size; k++){
            dOut.writeByte(output_char_count[k]);
        }
        dOut.flush();
                
        for(k=0; k < bsize; k++) {
            dOut.writeByte(out_data[k]);
        }
        dOut.flush();
    }
    
    private boolean isLocal(Socket skt) {
        boolean isLocal = false;
        InetAddress inetAddress = skt.getInetAddress();
        if("localhost".equals(inetAddress.getHostName()) || "127.0.0.1".equals(inetAddress.getHostName())) {
            isLocal = true;
        }
        return isLocal;
    }

    public byte[] getToken() {
        return token;
    }
    
    /**
     * Replacing the token affects every frame read or written afterward, so both ends must switch
     * together.
     */
    public void setToken(byte[] token) {
        this.token = token;
    }
    
    public int getServerPort() {
        return serverPort;
    }
    
    /**
     * This only matters before run binds the server socket. The port also appears in the timeout
     * and bind error messages.
     */
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }
    
    /**
     * displayOutput passes level 1 to CLIFeedbackHandler, and displayError passes level 2.
     */
    private void displayOutput(String message) {
        CLIFeedbackHandler.outln(message, 1);
    }
    
    private void displayError(String message) {
        CLIFeedbackHandler.outln(message, 2);
    }
}
