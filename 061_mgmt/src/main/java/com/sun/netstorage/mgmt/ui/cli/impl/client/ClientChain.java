package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation of <code>ClientHandlerChain</code> for the client chain. The
 * handlers are stored in order. The first handler
 * is exercised first and so on. The handler can use the <code>Hashtable</code>
 * to add some additional information.
 *
 * @see ClientHandlerChain
 */
public class ClientChain implements ClientHandlerChain {

    /** Index of the handler to exercise */
    private int index = 0;
    /** List of callback handlers */
    private ArrayList handlers;
    /** the vector of values(form cmdLine) after gathering further info from command line */
    private Vector values = new Vector();
    /** the vector of info messages while gathering further info from command line */
    private Vector strings = new Vector();

    /** The wrapped input stream */
    private InputStream input = null;


    /**
     * Default constructor
     */
    public ClientChain() {
        handlers = new ArrayList();
    }

    /**
     * Constructor
     *
     * @param client Single handler
     */
    public ClientChain(ClientHandler client) {
        handlers = new ArrayList();
        handlers.add(client);
    }

    /**
     * Constructor
     *
     * @param client <code>Collection</code> of handlers
     */
    public ClientChain(Collection client) {
        handlers = new ArrayList(client);
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain#addHandler(com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler)
     */
    public void addHandler(ClientHandler handler) {
        handlers.add(handler);
    }

    /**
     * Exercise the next handler declared in order to process command-line
     * request
     *
     * @param command this <code>Vector</code> contains all the arguments.
     * The very first parameter is the command name
     * @param context The <code>Hashtable</code> can be used by the <code>HandlerChain</code>
     *                to add additional info.
     * @return the <code>InputStream</code> with the response, or null when no handler is left
     * @throws IOException
     * @throws CLIExecutionException
     * @throws CLIException
     * @see ConfigurationHandler
     * @see CredentialsHandler
     * @see ParametersLoadingHandler
     * @see OutputHandler
     * @see HttpPostHandler
     */
    public InputStream execute(Vector command, Hashtable context)
        throws IOException, CLIException, CLIExecutionException {
        InputStream in = null;

        // verify the index
        if ((index >= 0) && (index <  handlers.size())) {
            // retrieve the next handler and execute it
            in = ((ClientHandler) handlers.get(index++)).execute(command, this, context);
        }

        return in;
    }
}
