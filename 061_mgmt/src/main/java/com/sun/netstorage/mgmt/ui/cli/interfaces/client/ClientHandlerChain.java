package com.sun.netstorage.mgmt.ui.cli.interfaces.client;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
* Implementation of the Chain of responsibilities pattern used for 
* the handling of subcommands on the client side of the clif.
* clients of the chain can sequentially execute the handlers. or 
* using recursion can perform a amdal's law exeution of the chain of 
* handler.
*/
public interface ClientHandlerChain {
    
    public void addHandler(ClientHandler ch);
    /**
     * Same arguments as ClientHandler.execute without the chain, so a handler can recurse by
     * calling this method.
     */
    public InputStream execute(Vector commands,Hashtable env) throws IOException, CLIException,CLIExecutionException;
}
