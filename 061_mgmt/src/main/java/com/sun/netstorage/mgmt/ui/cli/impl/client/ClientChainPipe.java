package com.sun.netstorage.mgmt.ui.cli.impl.client;

/**
 * Implementation of <code>ClientHandlerChain</code> for the client chain. The
 * handlers are stored in order. The first handler
 * is exercised first and so on. The handler can use the <code>Hashtable</code>
 * to add some additional information.
 */
public class ClientChainPipe extends ClientChain {

    /** Default Constructor */
    public ClientChainPipe() {
        addHandler (new ConfigurationHandler());
        addHandler (new CredentialsHandler());
        addHandler (new ParametersLoadingHandler());
        addHandler (new OutputHandler());
        addHandler (new HttpPostHandler());
    }
}
