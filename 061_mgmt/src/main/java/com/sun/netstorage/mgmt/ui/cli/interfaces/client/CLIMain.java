package com.sun.netstorage.mgmt.ui.cli.interfaces.client;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;

import java.io.IOException;

/**
* Utility API for client side of the cli framework and implementation thereof.
* 
* this is the class that directly launches from the client command line
*/

public interface CLIMain  {
    /**
     * Takes the raw command-line words; failures surface as the three declared exceptions, beside
     * the int result.
     */
    public int execute(String[] commands) throws IOException,CLIException,CLIExecutionException;
    
    /** enable the background mode for CLI.
      * this will disable interactive input from stdin
      */
    public void setBackgroundMode();
}
