package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 *  Indicates a problem with the server's configuration file. <br>
 */
public class ConfigurationException extends CLIException {

    
    /**
     *  Constructor for ConfigurationException
     */
    public ConfigurationException() {
    }


    /**
     *  Constructor for ConfigurationException
     *
     *  @param  message The error message. <br>
     */
    public ConfigurationException(String message) {
        super(message);
    }


    /**
     *  Constructor for ConfigurationException
     *
     *  @param  resource The resource the error relates to
     *  @param  errorMessage The error message
     */
    public ConfigurationException(String resource, String errorMessage) {
        // The resource names what the error relates to; the message is passed to CLIException
        // unchanged.
        super(resource, errorMessage);
    }
}
