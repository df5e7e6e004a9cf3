package com.sun.netstorage.mgmt.esm.model.cim.net;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.wbem.cim.CIMException;
import javax.wbem.client.CIMListener;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.CIMSecurityException;

/** Invocation handler for dynamic proxy on CIMOMHandle (CIMOM object).
 * Uses algorithms to perform method invocations to the CIM Object Manager (CIMOM).
 *  Uses Method to dynamically invoke CIMOM.
 * An Algorithm is used for each CIMOM method (or class of method) invoked.
 * A RetryAlgorithm class exists as default algorithm.
 * Currently, the only "non-default" mappings are close (cleanup on close)
 *  addCIMListener/removeCIMListener (maintain a list of listeners for restore on reconnect)
 */
public final class CimomInvocationHandler
        implements InvocationHandler {
    /**
     * Version identifier string only; no code reads it.
     */
    private static final String SCCS_ID =
            "@(#)CimomInvocationHandler.java 1.4   03/11/15 SMI";
    /** Default algorithm name, used when no algorithm exists for a specific method name. */
    public static final String DEFAULT_ALGORITHM_NAME = "*";
    /** our CimomURLConnection */
    private final CimomURLConnection myConnection;

    /** public constructor.  Performs initialization.
     * @param theUrl URL to CIMOM
     * @param allow flag passed on to the CimomURLConnection
     */
    public CimomInvocationHandler(CimomURL theUrl, boolean allow) {
        // The connection must exist before the algorithm map and connection setup run. The handle
        // is built even if the first connect fails, and later calls try to reconnect.
        myConnection = new CimomURLConnection(theUrl, allow);
        initAlgorithms();
        // Any connect failure is swallowed here, so construction always succeeds. The first
        // proxied call then goes through checkConnection and retries or throws.
        initConnection();
    }

    /** public constructor.
     * @param theUrl URL containing path to CIMOM (ie. http://cimom.example:12345).
     */
    public CimomInvocationHandler(CimomURL theUrl) {
        // The flag defaults to false.
        this(theUrl, false);
    }

    /** our CIMOMHandle */
    private CIMOMHandle
    getHandle() {return myConnection.getHandle();}


    /** throw invalid context exception? */
    private void
    checkInvalidContext()
    throws CIMException {
        // Once the connection reports an invalid context, every call fails with that stored
        // exception; no reconnect is tried.
        if (myConnection.hasInvalidContext())
            throw myConnection.getInvalidContext();
    }

    private void
    checkConnection()
    throws CIMException {
        checkInvalidContext();
        // A missing handle causes exactly one reconnect attempt. If the handle is still null
        // afterwards, CIM_ERR_FAILED is thrown.
        if (getHandle() == null) resetConnection();
        if (getHandle() == null) throw new CIMException("CIM_ERR_FAILED");
    }

    private void
    initConnection() {
        // The exception is deliberately dropped; see the constructor.
        try{openConnection();}catch(CIMException e){}
    }

    /** opens the CIMOM.  Uses initial handle (connect) and adds any listeners */
    private void
    openConnection()
    throws CIMException {
        myConnection.connect();
        try {
            // Saved listeners are registered again on each new handle, so listeners survive a
            // reconnect.
            if (myConnection.isConnected()) addListeners();
        } catch (CIMException e) {
            throw e;
        }

    }
    /** closes the CIMOM.  Also removes any listeners. */
    private void
    closeConnection() {
        try {
            // Failures while removing listeners are ignored so close always runs. The saved
            // listener list is kept for the next open.
            if (myConnection.isConnected()) removeListeners();
        } catch (Exception e) {
        }
        myConnection.close();
    }
    /** resets the CIMOM: disconnect, reconnect */
    private void
    resetConnection()
    throws CIMException {
        closeConnection();
        openConnection();
    }
    /** resets the CIMOM connection or throws a CIMException.
     *  If the connection says the exception is recoverable, the connection
     *  will be reset, else the Exception will be re-thrown.
     * @param e CIMException to be checked
     */
    private void
    resetConnection(CIMException e)
    throws CIMException {
        // An invalid context takes precedence, so a stored context error is thrown before any
        // reset is tried.
        checkInvalidContext();
        if (myConnection.isRecoverable(e)) resetConnection();
        else throw e;
    }

    /** invokes the method on the handle.
     * @param theMethod Method to call on our CIMOM
     * @param theArgs args to method (null allowed)
     * @return the result of the handle call
     * @throws CIMException on any problems (wraps other checked exceptions in a CIMException)
     */
    private Object
    invokeConnection(Method theMethod,
                     Object[] theArgs)
    throws CIMException {
        Object result = null;
        try {
            // A null argument array is accepted by Method.invoke for methods with no parameters.
            result = theMethod.invoke(getHandle(),theArgs);
        } catch (IllegalAccessException e) {
            throw new CIMSecurityException("CIM_ERR_ACCESS_DENIED", e);
        } catch (InvocationTargetException e) {
            // Unwraps the real failure so callers see the CIMOM's own exception, runtime exception
            // or error rather than the reflection wrapper; other checked throwables become
            // CIM_ERR_FAILED.
            Throwable t = e.getTargetException();
            if (t instanceof CIMException) {
                throw (CIMException)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof Error) {
                throw (Error)t;
            } else {
                throw new CIMException("CIM_ERR_FAILED",t);
            }
        }
        return result;
    }

    /* Algorithm map.
     * Maps algorithms to CIMOM methods by name.
     * When the proxy is invoked, an algorithm is found by name
     * and it's invoke method is then called to perform the actual invoke on CIMOM
     */
    private HashMap myAlgorithms = new HashMap(23);

    private Algorithm
    getAlgorithm(String theName) {
        return (Algorithm)myAlgorithms.get(theName);
    }
    private Algorithm
    getAlgorithm(Method theMethod) {
        Algorithm algorithm = getAlgorithm(theMethod.getName());
        // Methods that are not mapped by name, such as every CIMOMHandle call other than close and
        // the listener calls, fall back to the retry algorithm under "*".
        if (algorithm == null)  algorithm = getAlgorithm(DEFAULT_ALGORITHM_NAME);
        return algorithm;
    }
    private void
    mapAlgorithm(String theName, Algorithm theAlgorithm) {
        myAlgorithms.put(theName, theAlgorithm);
    }

    private void
    initAlgorithms() {
        // The "*" entry must always be present; otherwise getAlgorithm returns null for unmapped
        // methods and invoke throws NullPointerException.
        mapAlgorithm(DEFAULT_ALGORITHM_NAME,
                     new RetryAlgorithm());
        mapAlgorithm("close", new CloseAlgorithm());
        mapAlgorithm("addCIMListener", new AddListenerAlgorithm());
        mapAlgorithm("removeCIMListener", new RemoveListenerAlgorithm());
    }

    /** our current listeners (for clean-up on close) */
    private final LinkedList
    myListeners = new LinkedList();

    private boolean
    hasListeners() {
        synchronized (myListeners) {
            return !myListeners.isEmpty();
        }
    }
    private void
    addListener(CIMListener theListener) {
        synchronized (myListeners) {
            myListeners.add(theListener);
        }
    }
    private void
    removeListener(CIMListener theListener) {
        synchronized (myListeners) {
            // LinkedList.remove drops only the first equal entry, so a listener added twice must
            // be removed twice.
            myListeners.remove(theListener);
        }
    }
    private void
    clearListeners() {
        synchronized (myListeners) {
            myListeners.clear();
        }
    }
    /** attempts to add any listeners to the handle */
    private void addListeners()
    throws CIMException {
        // The list lock is held during the remote calls, so other listener updates wait until the
        // replay finishes. The first failure stops the loop and leaves the remaining listeners
        // unregistered on this handle.
        synchronized (myListeners) {
            if (getHandle() != null) {
                if ((!myListeners.isEmpty())) {
                    ListIterator iterator = myListeners.listIterator();
                    while (iterator.hasNext()) {
                        CIMListener l = (CIMListener)iterator.next();
                        getHandle().addCIMListener(l);
                    }
                }
            }
        }
    }
    /** attempts to remove any listeners from the handle */
    private void removeListeners()
    throws CIMException {
        synchronized (myListeners) {
            if (getHandle() != null) {
                if ((!myListeners.isEmpty())) {
                    ListIterator iterator = myListeners.listIterator();
                    while (iterator.hasNext()) {
                        CIMListener l = (CIMListener)iterator.next();
                        getHandle().removeCIMListener(l);
                    }
                }
            }
        }
    }



    /** InvocationHandler handler */
    public Object
    invoke(Object theProxy, Method theMethod, Object[] theArgs)
    throws Throwable {
        // Overloaded methods share one name and therefore one algorithm.
        return getAlgorithm(theMethod).invoke(theMethod, theArgs);
    }

    /* Methods to wrap the CIMOM */
    public interface Algorithm {
        public Object invoke(Method theMethod, Object[] theArgs)
        throws CIMException;
    }
    /** Retry Algorithm */
    public class RetryAlgorithm
            implements Algorithm {
        /**
         * A call is tried at most twice. It is retried once only when the connection reports the
         * error as recoverable, after a full close and reopen. An error on the retry goes straight
         * to the caller.
         */
        public Object
        invoke(Method theMethod, Object[] theArgs)
        throws CIMException {
            Object result = null;
            checkConnection();
            try {
                result = invokeConnection(theMethod,theArgs);
            } catch (CIMException e) {
                resetConnection(e);
                result = invokeConnection(theMethod,theArgs);
            }
            return result;
        }
    }
    /** add listener algorithm */
    public class AddListenerAlgorithm extends RetryAlgorithm {

        public Object
        invoke(Method theMethod, Object[] theArgs)
        throws CIMException {
            // The listener is recorded only after the remote add succeeds, because an exception
            // skips the bookkeeping. Only the single-argument CIMListener form is tracked.
            Object result = super.invoke(theMethod, theArgs);
            if ((theArgs != null) && (theArgs.length == 1) &&
                (theArgs[0] instanceof CIMListener)) {
                CIMListener l = (CIMListener)theArgs[0];
                addListener(l);
            }
            return result;
        }
    }
    /** remove listener algorithm */
    public class RemoveListenerAlgorithm extends RetryAlgorithm {
        public Object
        invoke(Method theMethod, Object[] theArgs)
        throws CIMException {
            // The listener leaves the local list only when the remote removal succeeded.
            Object result = super.invoke(theMethod, theArgs);
            if ((theArgs != null) && (theArgs.length == 1) &&
                (theArgs[0] instanceof CIMListener)) {
                CIMListener l = (CIMListener)theArgs[0];
                removeListener(l);
            }
            return result;
        }
    }
    /** close algorithm */
    public class CloseAlgorithm implements Algorithm {
        /**
         * Close never contacts the CIMOM through the retry path. The listener list is cleared
         * after closing, so removeListeners still sees the listeners while the connection is
         * closed.
         */
        public Object
        invoke(Method theMethod, Object[] theArgs)
        throws CIMException {
            closeConnection();
            clearListeners();
            return null;
        }
    }
}
