package com.sun.netstorage.mgmt.ui.cli.impl.client;

/**
 * Cut-down basic client chain.
 */
public class BasicClientChain extends ClientChain {

    /**
     * Build a chain of handlers for basic command-line processing.
     */
    public BasicClientChain() {
        addHandler (new ConfigurationHandler());
        addHandler (new CredentialsHandler());
        addHandler (new ParametersLoadingHandler());
        addHandler (new OutputHandler());
        addHandler (new HttpPostHandler());
    }
}
