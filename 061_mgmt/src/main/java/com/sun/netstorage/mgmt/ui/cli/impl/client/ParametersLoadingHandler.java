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
 * Load the parameters file into the client.
 * Note that this handler does not detect missing parameters.
 */
public class ParametersLoadingHandler implements ClientHandler {


    /** this parameter files name */
    public static String fileName = Constants.RSR_HOME + File.separator + ".clif-" + "parameters";

    /**
     * Execute the handler
     *
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler#execute(Vector, ClientHandlerChain, Hashtable)
     */
    public InputStream execute(Vector command, ClientHandlerChain chain, Hashtable context)
        throws IOException, CLIException, CLIExecutionException {

        HandlerHelper.loadParams(command, null, fileName, false);
        return chain.execute(command, context);
    }

}
