package com.sun.netstorage.mgmt.esm.model.cim.net;

import java.security.Principal;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.client.CIMClient;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * A client connection to the CIMOM.
 */
public final class CimomURLConnection {

    /** SCCS id */
    private static final String SCCS_ID =
        "@(#)CimomURLConnection.java 1.4   03/12/04 SMI";

    /** an unvalidated cim url */
    private final CimomURL myURL;

    /** whether to use a local connection */
    private final boolean myLocal;


    /**
     * Construct
     * @param defaultUrl the base URL
     * @param useLocal whether to use a local connection
     */
    public CimomURLConnection(CimomURL defaultUrl, boolean useLocal) {

        // The URL is kept as given. Nothing here checks that it resolves or connects.
        myURL = defaultUrl;
        myLocal = useLocal;

    }

    /**
       Construct using defaultUrl and default locality.
       @param u the base url
    */
    public CimomURLConnection(CimomURL u) {

        this(u, false);

    }


    /**
       Return the base url of this object.
       @return a CimomURL
    */
    public CimomURL getURL() {

        return myURL;

    }


    /**
     * Return whether a local connection is requested.
     * @return true if local
     */
    private boolean isLocal() {

        return myLocal;

    }


    private transient CIMNameSpace myNameSpace = null;

    /**
     * returns the name space of this url & connection.
     * @return CIMNameSpace
     */
    public final CIMNameSpace getNameSpace() {

        if (myNameSpace == null) {
            String h = myURL.getHostWithPort();
            String n = myURL.getNameSpace();
            if (n != null)
                myNameSpace = new CIMNameSpace(h, n);
            else
                myNameSpace = new CIMNameSpace(h);
        }
        return myNameSpace;
    }


    // --- authenticated connection support

    private transient Principal myPrincipal = null;

    private Principal getPrincipal() {

        if (myPrincipal == null) {

            // Local mode is refused when credentials are first needed, not at construction time.
            if (isLocal())
                throw new IllegalStateException("Local mode deprecated");
            else {
                String u = myURL.getUser();
                myPrincipal = new UserPrincipal(u);
            }
        }

        return myPrincipal;
    }


    private transient PasswordCredential myCredential = null;

    private PasswordCredential getCredential() {

        if (myCredential == null) {

            if (isLocal()) {
                throw new IllegalStateException("Local mode deprecated");
            } else {
                // The password may be null when the URL has no password spec. It is passed on as
                // is.
                String p = myURL.getPassword();
                myCredential = new PasswordCredential(p);
            }

        }

        return myCredential;
    }


    private transient String myProtocol = null;

    /**
     * Use the variation form the base url.
     * <br>
     * @return "cim-rmi" or "cim-xml"
     */
    public final String getProtocol() {

        if (myProtocol == null) {
            String p = myURL.getProtocol();
            if (p != null) {
                // Any protocol containing "rmi" maps to cim-rmi, and everything else maps to
                // cim-xml.
                if (p.indexOf("rmi") >= 0)
                    myProtocol = CimomURL.RMI_PROTOCOL;
                else
                    myProtocol = CimomURL.XML_PROTOCOL;
            } else {
                myProtocol = CimomURL.PROTOCOL_DEFAULT;
            }
        }

        return myProtocol;

    }


    private transient CIMClient myClient = null;


    /**
     * returns connection status.
     * @return true if connected
     */
    public final boolean isConnected() {

        // This reflects only that a client object exists, not that the server is still reachable.
        return myClient != null;

    }


    private CIMClient getConnection() {


        return myClient;

    }


    /**
     * Connects to the server.
     */
    public final void connect() {

        // A failed attempt leaves the client null, so the next call tries again.
        if (!isConnected())
            init();
    }


    /**
     * Private helper, implementation of CONNECT.
     * This method assumes that we need to /really/
     * connect to the server.  this method should be
     * directly called from connect()
     * A failure is recorded as the failure cause.
     */
    private void init() {

        try {

            open();
        } catch (CIMException e) {
            // The failure is recorded instead of thrown, so callers must check hasFailureCause or
            // a null handle.
            setFailureCause(e);

        }

    }


    private void open()
        throws CIMException {


        // The arguments are evaluated in order. In local mode, getPrincipal throws
        // IllegalStateException before a client is built.
        myClient = new CIMClient(getNameSpace(),
                                                getPrincipal(),
                                                getCredential(),
                                                getProtocol());

    }


    /**
     * Closes the server connection.
     * This method not throw an exception.
     */
    public final void close() {

        if (myClient != null) {
            try {

                myClient.close();

            } catch (CIMException cim) {

                // ignore it, we don't want to throw an exception

            } finally {

                // The client is cleared even if close fails, so isConnected turns false.
                myClient = null;

            }
        }

    }


    /**
     * Closes and re-open connection.
     * @exception CIMException implementation specific
     */
    void reset()
        throws CIMException {

        // Errors from open propagate here, unlike connect, which records them.
        close();
        open();
    }


    /**
     * Close the connection and re-open, if appropriate.
     * this method will optionally only reset if the specific failure is
     * rerovable.
     * @param e the fault
     * @exception CIMException if the fault is not resolved with a reset.
     */
    void reset(CIMException e)
        throws CIMException {


        // A held context fault wins over the given fault, because reconnecting with the same user
        // or host cannot succeed.
        if (hasInvalidContext()) {
            throw myInvalidContext;
        }
        else if (isRecoverable(e)) {
            reset();
        } else {
            throw e;
        }

    }

    private CIMException myFailureCause = null;
    public final boolean hasFailureCause() {
        return myFailureCause != null;
    }
    public final CIMException getFailureCause() {
        return myFailureCause;
    }
    private void setFailureCause(CIMException op) {
        myFailureCause = op;
        // Only context faults stick, and nothing here clears them. Every later reset then rethrows
        // that first fault.
        if (isInvalidContext(myFailureCause)) {
            myInvalidContext = op;
        }
    }

    /** if a prior attempt to connect revield this fault, hold it */
    private CIMException myInvalidContext = null;

    /**
     * return whether an invalid context fault is held.
     * @return true if a fault is held
     */
    public final boolean hasInvalidContext() {
        return myInvalidContext != null;
    }

    /**
     * return invalid auth.
     * @return fault object or null
     */
    public final CIMException getInvalidContext() {
        return myInvalidContext;
    }

    /**
     * determines if the given fault is context fault
     * @return true if the user or connection cannot be used.
     * @param e the fault from the attempted oepration
     */
    private boolean isInvalidContext(CIMException e) {

        boolean result = false;

        String s = e != null ? e.getID() : null;
        // These IDs mean the user, role, credential, host or namespace is unusable, so retrying
        // the same URL cannot help.
        if ("NO_SUCH_PRINCIPAL".equals(s) ||
            "NO_SUCH_ROLE".equals(s) ||
            "CANNOT_ASSUME_ROLE".equals(s) ||
            "INVALID_CREDENTIAL".equals(s) ||
            "CIM_ERR_ACCESS_DENIED".equals(s) ||
            "UNKNOWNHOST".equals(s) ||
            "CIM_ERR_INVALID_NAMESPACE".equals(s))

            result = true;

        return result;

    }


    /**
     * Determines if the given exception is recoverable
     * via reset.
     * @param e the fault to be tested
     */
    boolean isRecoverable(CIMException e) {

        // Only a lost session or a refused network connection is retried. Every other fault is
        // rethrown by reset.
        return isClosed(e) || isDisconnected(e);

    }


    /**
     * Determines if the given exception indicates the connection is closed.
     * @param e the fault to be tested
     */
    boolean isClosed(CIMException e) {

        String s = e != null ? e.getID() : null;
        boolean result = false;
        if ("NO_SUCH_SESSION".equals(s))
            result = true;
        return result;
    }


    /**
     * Determines if the given exception indicates that the
     * client-server connection was disconnected at the network layer.
     * @param e the fault to be tested
     */
    boolean isDisconnected(CIMException e) {

        boolean result = false;
        String s = e != null ? e.getID() : null;
        Object[] parms = e != null ? e.getParams() : null;
        // The class is matched by exact name. Subclasses of java.rmi.ConnectException, and causes
        // at other parameter positions, are not treated as disconnects.
        if ("RMIERROR".equals(s) &&
            parms != null &&
            parms.length >= 2) {
            Object memb = parms[1];
            if (memb != null) {
                result =
                    memb.getClass().getName().equals
                    ("java.rmi.ConnectException");
            }
        }
        return result;
    }


    // --- external methods


    /**
     * Returns a connected cimom.
     * Connect if necessary.
     * @return the client handle, or null if the connection failed
     */
    public CIMOMHandle getHandle() {

        if (!isConnected())
            connect();
        // This returns null if connecting failed. The cause is available from getFailureCause.
        return getConnection();
    }

    /**
     * Returns the url followed by '#' and the client.
     * @return a printable value
     */
    public String toString() {

        // Concatenation renders a missing client as "null" without throwing.
        String flt = "" + myClient;

        return myURL.toString() + '#' + flt;
    }

}
