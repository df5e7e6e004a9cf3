package com.sun.netstorage.mgmt.ui.cli.interfaces;

import java.io.Serializable;

/**
* Root exception for all CLI exceptions thrown from an impl subcommand.
*/
public class CLIException extends Exception implements Serializable {    

    /**
     * Message goes to Exception as given; any field a subclass adds must be serializable.
     */
    public CLIException(String s) {
        super(s);
    }
    
}
