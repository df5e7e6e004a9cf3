package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

import java.io.PrintWriter;
import java.util.HashMap;

/**
* Implementation of the Macro pattern used for 
* the handling of subcommands on the server side of the clif
*/
public interface CommandHandler {
    
    // error prefix
    public static final String ERROR_PREFIX = "error> ";
    
    /**
     * data is a raw HashMap, so its keys and value types are by agreement between caller and
     * handler.
     */
    public int execute(HashMap data,PrintWriter out) throws CLIException;
}
