/*
 * Holds an ordered list of handlers and runs them one at a time. Each execute call runs the
 * handler at the cursor and advances the cursor, so a handler hands control onward by calling
 * execute on this same chain. The cursor is never reset, so a chain instance runs its handlers
 * only once.
 */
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
 * Implementation of the {@link ClientHandlerChain} interface.
 */
public class ClientChain implements ClientHandlerChain {
    /**
     * Position of the next handler to run; grows by one on each execute call that finds a handler.
     */
    private int           index = 0;
    private ArrayList     al;
    private Vector        values = new Vector();
    private Vector        strings = new Vector();
    private InputStream   in = null;

    public ClientChain() {
        al = new ArrayList();
    }
    
    public ClientChain(ClientHandler eh) {
        al = new ArrayList();
        al.add(eh);
    }

    public ClientChain(Collection c) {
        al = new ArrayList(c);
    }

    public void addHandler(ClientHandler eh) {
        al.add(eh);
    }

    public InputStream execute(Vector params, Hashtable context) throws IOException,
        CLIException, CLIExecutionException {

        InputStream in = null;

        // The bounds check comes before the increment, so once every handler has run, further
        // calls return null instead of throwing.
        if (index >= 0 && index < al.size()) {
           in = ((ClientHandler)al.get(index++)).execute(params,this,context);
        }

        return in;
    }
}
