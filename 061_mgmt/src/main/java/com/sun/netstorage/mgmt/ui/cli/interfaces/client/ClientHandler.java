package com.sun.netstorage.mgmt.ui.cli.interfaces.client;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
* Implementation of the Chain of responsibilities pattern used for 
* the handling of subcommands on the client side of the clif
*/
public interface ClientHandler {
    /**
     * The chain cs is passed in so a handler can hand the commands onward through it.
     */
    public InputStream execute(Vector commands,ClientHandlerChain cs,Hashtable env) throws IOException, CLIException,CLIExecutionException;
}
