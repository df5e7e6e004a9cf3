package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation of the client handler which is responsible for loading
 * of the plain parameters from the parameters file
 */
public class ParametersLoadingHandler implements ClientHandler {
    public static String fileName = Constants.RSR_HOME + File.separator + ".clif-" + "parameters";
    
    /**
     * Implementation of the {@link ClientHandler#execute(java.util.Vector,com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain,java.util.Hashtable)} 
     * method.
     * <p>
     * Method load the plain parameters from the file and calls the next 
     * client handler in chain.
     * 
     * @param params Arguments of the command
     * @param chain {@link ClientHandlerChain} of the client side.
     * @param context Hashtable used to transfer contextual information.
     * 
     * @return InputStream the stream returned by the next handler in the chain.
     * 
     * @throws IOException Reading of the parameters was failed.
     * @throws CLIException Error during interpreting of the command has been occurred.
     * @throws CLIExecutionException Error during executing of the command has been occurred
     */
    public InputStream execute(Vector params, ClientHandlerChain chain,
        Hashtable context)
        throws IOException, CLIException, CLIExecutionException {
        HandlerHelper.loadParams(params, null, fileName, false);
        return chain.execute(params,context);
    }
}
