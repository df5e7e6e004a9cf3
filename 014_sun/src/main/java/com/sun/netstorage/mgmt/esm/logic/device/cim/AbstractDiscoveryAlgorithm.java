package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProperties;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProxy;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;

/**
 * The AbstractDiscoveryAlgorithm is a CimomComponent subclass, and the
 * superclass of every DiscoveryAlgorithm.  Its responsibility is <i>to capture
 * the behavior and state common to all DiscoveryAlgorithms</i>.
 *
 * @see CimomComponent
 * @see DiscoveryAlgorithm
 *
 */

public abstract class AbstractDiscoveryAlgorithm extends CimomComponent
    implements DiscoveryAlgorithm {

    private static final String SCCS_ID =
        "@(#)AbstractDiscoveryAlgorithm.java 1.2  03/12/04 SMI";

    private final CimomFacade myCimomFacade;

    /**
     * Constructor.
     *
     * @param facade CimomFacade.
     *
     * @precond facade must not be null
     */
    public AbstractDiscoveryAlgorithm(CimomFacade facade) {
        // facade is dereferenced before assignment, so a null facade fails with
        // NullPointerException here.
        super(facade.getConfig());
        myCimomFacade = facade;
    }

    protected final CimomFacade getCimomFacade() {
        return myCimomFacade;
    }

    protected final CimomProperties getCimomProperties() {
        return myCimomFacade.getCimomProperties();
    }

    protected final CimomProxy getProxy(String namespace) {
        return myCimomFacade.getProxy(namespace);
    }

    protected final CimomProxy getProxy() {
        return myCimomFacade.getProxy();
    }

    /**
     * Builds a Properties objects amd fills them with CIM element info.
     * @param resultSet an array of CIMObjectPath objects representing CIM
     * elements.
     * @param proxy CimomProxy to talk to CIMOM 
     * @return an array of Properties objects such that each one contains
     * information regarding the corresponding Element and its status.
     */
    protected final Properties[] getDeviceProperties(CIMObjectPath[] resultSet,
        CimomProxy proxy) {
        // Delegates wholly to the facade; the returned array corresponds to resultSet by index.
        return this.myCimomFacade.getDeviceProperties(resultSet, proxy);
    }

    /**
     * Convenience method designed to be called by an AbstractDiscoveryAlgorithm
     * when a recipe fails.  The tracer logs a WARNING message identifying the
     * recipe by name, and reporting its getFailure() value.
     *
     * @param method  the calling method
     * @param recipe  the recipe that failed
     */
    protected final void handleRecipeFailure(String method, Recipe recipe) {
        // A null recipe is silently ignored, so nothing is traced.
        if (recipe != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(recipe.getClass().getName());
            sb.append(" failed because: ");
            sb.append(recipe.getFailure());
            traceWarning(method, sb.toString());
        }
    }

    /**
     * Convenience method designed to be called by an AbstractDiscoveryAlgorithm
     * when a failure occurs, and it is desired to trace the failure.  It traces
     * an error message that indicates <b>device discovery failed</b>, unravels
     * the Throwable, tracing the nested causes as well, and finally traces
     * the throwable itself.
     *
     * @param method  the calling method
     * @param t the failure throwable
     */
    protected final void handleError(String method, Throwable t) {
        // The same message is traced for every throwable type; the IllegalStateException branch
        // changes nothing.
        String msg = "device discovery failed";
        if (t instanceof IllegalStateException) {
        }
        traceError(method, msg);
        // Traces each nested cause from outermost to innermost before the throwable itself; t must
        // not be null.
        Throwable cause = t.getCause();
        while (cause != null) {
            traceError(method, "    nested cause: " + cause);
            cause = cause.getCause();
        }
        traceThrow(method, t);
        
    }

}
