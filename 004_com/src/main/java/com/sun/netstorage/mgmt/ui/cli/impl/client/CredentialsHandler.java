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
 * Implementation of the client hander responsible for collecting of the authentication
 * parameters from user and from configuration file
 */
public class CredentialsHandler implements ClientHandler {
    public static String fileName = Constants.RSR_HOME + File.separator + ".clif-" + "user";
    private static String[] CONFIG_PARAM = {"~username","~password"};

    /**
     * Implementation of the {@link ClientHandler#execute(java.util.Vector, com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain, java.util.Hashtable)} method.
     * <p>
     * Method loads the authentication parameters from config file and prompts to the 
     * user to enter other parameters if they have not been loaded. Than calls the next 
     * client handler in chain.
     * 
     * @param params Arguments of the command
     * @param chain {@link ClientHandlerChain} of the client side
     * @param context
     * 
     * @return InputStream the stream returned by the next handler in the chain
     * 
     * @throws IOException Reading of the parameters was failed
     * @throws CLIException Error during interpreting of the command has been occurred
     * @throws CLIExecutionException Error during executing of the command has been occurred
     */
    public InputStream execute(Vector params, ClientHandlerChain chain,
        Hashtable context)
        throws IOException, CLIException, CLIExecutionException {
        HandlerHelper.loadRequiredParams(params, CONFIG_PARAM,fileName);
        HandlerHelper.promptRequiredParams(params,CONFIG_PARAM);
        return chain.execute(params,context);
    }
}
