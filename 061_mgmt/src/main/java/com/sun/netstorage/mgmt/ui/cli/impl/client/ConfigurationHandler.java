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
 * Gathers the configuration and verifies the presence of missing parameters.
 */
public class ConfigurationHandler implements ClientHandler {

    /** the configuration parameters */
    private static String[] CONFIG_PARAM = new String[] {
        "~secure",
        "~strict-certificate",
        "~server",
        "~port",
        "~servlet_path"
    };

    /** @see com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler#execute(Vector, ClientHandlerChain, Hashtable) */
    public InputStream execute(Vector command, ClientHandlerChain chain, Hashtable context)
        throws IOException, CLIException, CLIExecutionException {

        // get the saved configuration file name
        String fileName = ".clif-"
            + HandlerHelper.getApplicationName(command)
            + "config";

        // load the configuration ~server, ~port, ~secure, ~strict-certificate, ~servlet_path
        HandlerHelper.loadRequiredParams(command, CONFIG_PARAM, fileName);
        // verify if there is anything missing
        HandlerHelper.checkRequiredParams(command, CONFIG_PARAM);
        return chain.execute(command, context);

    }
}
