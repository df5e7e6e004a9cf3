package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.Encoder;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Impementaion of the ClientHandler interface.
 * Prints output of the command to the user.
 */
public class OutputHandler implements ClientHandler {
    /**
     * Output stream used to collect the output of the server
     * and send to the client
     */
    private DataOutputStream dout;
    
    /**
     * Encoding used to encode the output received from the server
     */
    private byte[] token;
    
    public OutputHandler(){
    }

    /**
     * Constructor of the class
     * @param dout Output stream for workring in background mode.
     * @param token Encoding used to encode the output received from the server.
     */
    public OutputHandler(DataOutputStream dout, byte[] token){
        this.dout = dout;
        this.token = token;
    }
    
   /**
    * Implemenatation of the {@link ClientHandler#execute(java.util.Vector, com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain, java.util.Hashtable)} method.
    * This method prints output from the server. If Provider and CLI Framelet
    * parts diplay tracing information this method
    * redirects error messages in cases where the property ssesm.Tracing has been defined
    * as "ON". Otherwise those messages are ignored.
    * <p>
    * In fact method parses output received from the server and if the line
    * is data which needs to be presented to user it is printed to appropriate output
    * stream.
    * 
    * @param params Arguments of the command
    * @param chain {@link ClientHandlerChain} of the client side
    * @param context Hashtable used to transfer contextual information
    * 
    * @return InputStream the stream returned by the next handler in the chain
    * @throws IOException Displaying of the output was failed.
    * @throws CLIException Error during interpreting of the command has been occurred.
    * @throws CLIExecutionException Error during executing of the command has been occurred.
    */
    public InputStream execute(Vector params, ClientHandlerChain chain,
        Hashtable context)
        throws IOException, CLIException, CLIExecutionException {
        
        InputStream in = chain.execute(params, context); 
        BufferedReader bin = new BufferedReader(new InputStreamReader(in));
    
        String line = null;
        String returnCode = "0";
        int startReturnCode = 0;
        int endReturnCode = 0;
        int inReturnCode = 0;
        int inError = 0;
        int inVerboseError = 0;
        
        String traceProps = System.getProperty(
            "ssesm.Tracing");
        boolean isTraceOn = false;
            
        if (traceProps != null && 
                (traceProps.equals("ON"))) {
            isTraceOn = true;    
        }    

        StringBuffer wrapperBuffer = new StringBuffer();
        while ((line = bin.readLine()) != null) {
            boolean printThisLine = false;

            // error handling
            if (line.startsWith("<error>")) {
                inError = 1;
                printThisLine = true;

            } else if (line.startsWith("</error>")) {
                inError = 0;
                printThisLine = true;

            } 
            // verbose logging handling 
            else if (line.startsWith("<verbose_error>")) {
                inVerboseError = 1;
                printThisLine = true;

            } else if (line.startsWith("</verbose_error>")) {
                inVerboseError = 0;
                printThisLine = true;

            } 
            // return code
            else if (line.startsWith("<returnCode>")) {
                inReturnCode = 1;
                printThisLine = true;

            } else if (line.startsWith("</returnCode>")) {
                inReturnCode = 0;
                printThisLine = true;

            }   

            if (!printThisLine) {
                if (inError == 1) {                   
                    if(dout == null){
                        System.out.println(line);
                    } else {
                        wrapperBuffer.append(line + "\n");
                    }
                } else if (inVerboseError == 1) {
                    // Display only if trace on.
                    if (isTraceOn) {
                        if(dout == null){
                            System.out.println(line);
                        } else {
                            wrapperBuffer.append(line + "\n");
                        }
                    }
                }
                else if (inReturnCode == 1) {
                    returnCode = line;
                }
                // if no trace - display line.
                else {
                    if(dout == null){
                        System.out.println(line);
                    } else {
                        wrapperBuffer.append(line + "\n");
                    }
                }
            }
        }

        if(dout != null){
            writeOutput(returnCode, dout, token);
            writeOutput(wrapperBuffer.toString(), dout, token);
        }
    
        return in;
    }
    
    /**
     * Method encodes and writes the string to the output stream passed 
     * as a parameter.
     * 
     * @param text String which needs to be written to the stream
     * @param out Output stream where to write the text
     * @param token Token which will be used to encode the text
     * @throws IOException Writing to the output stream failed.
     */
    private void writeOutput(String text, DataOutputStream out, byte[] token) throws IOException{
        byte[] enc = Encoder.encode(text, token);
        int size = enc.length;
        char[] tmpChars = String.valueOf(size).toCharArray();
        int tmpCharsSize = tmpChars.length;
        out.writeByte(tmpCharsSize);
        for(int i=0; i<tmpCharsSize; i++){
            out.writeByte(tmpChars[i]);
        }
        out.flush();
        
        for(int i=0; i<size; i++){
            out.writeByte(enc[i]);
        }
        out.flush();
    }
}
