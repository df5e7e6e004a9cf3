package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation of the client hander responsible for collecting of the configuration information
 * from configuration file
 */
public class ConfigurationHandler implements ClientHandler {

    private static String[] CONFIG_PARAM = {"~secure","~strict-certificate","~server","~port",
                                            "~servlet_path"};

    /**
     * Implementation of the {@link ClientHandler#execute(java.util.Vector,com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain,java.util.Hashtable)}
     * method.
     * <p>
     * Method determines the file name which contains the configuration parameters and 
     * calls corresponding helper methods. Validates required parameters and call next client
     * handler added to chain.
     * 
     * @param params Arguments of the command
     * @param chain {@link ClientHandlerChain} of the client side
     * @param context
     * 
     * @return InputStream the stream returned by the next handler in the chain
     * 
     * @throws IOException Storing of the configuration parameters has been failed
     * @throws CLIException Error during interpreting of the command has been occurred
     * @throws CLIExecutionException Error during executing of the command has been occurred
     */
    public InputStream execute(Vector params, ClientHandlerChain chain, 
        Hashtable context)
        throws IOException, CLIException, CLIExecutionException {
        String configFileName = ".clif-"
            + HandlerHelper.getApplicationName(params) +
            "config";
            
        HandlerHelper.loadRequiredParams(params, CONFIG_PARAM, configFileName);
        HandlerHelper.checkRequiredParams(params, CONFIG_PARAM);
        return chain.execute(params,context);
    }
}
