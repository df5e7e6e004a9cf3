/*
 * Knowledge source that does nothing per object (isApplicable and activate return false) and does
 * its work in finalPass. finalPass gets the persistence manager and the session blackboard,
 * collects the objects a UniversalPredicate accepts, and for each one traces its object path,
 * writes it to the database in the session context and takes it off the blackboard. On a failure
 * it traces and logs the bean being handled and aborts the session, so that bean and those after
 * it stay on the blackboard.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMPersistenceManager;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * Plunger writes every instance on the blackboard to the database and takes
 * it off the blackboard in the final pass.
 */
public class Plunger implements KnowledgeSource {
    static private TraceFacility.TraceOut out = DiscoveryServiceComponent
            .getOutTraceChannel();

    static private TraceFacility.TraceOut err = DiscoveryServiceComponent
            .getErrTraceChannel();

    private final String traceHdr = "Plunger";

    private Session session;

    public Plunger(Session session) {
        this.session = session;
    }

    // ////////////////////////////////////////////////////////////////////
    //
    // KnowledgeSource interface.
    //
    // ////////////////////////////////////////////////////////////////////
    public boolean isApplicable(Object cur) {
        // Returns false for any object; this source does no per-object work.
        return false;
    }

    public boolean activate(Object cur) {
        // Likewise always false.
        return false;
    }

    public void finalPass() {
        String className = "Plunger";
        String methodName = "finalPass()";
        Date currentDate = new Date();
        CIMPersistenceManager dbConn = null;
        Blackboard blackboard = null;
        Object[] results = null;
        try {
            // A failure here is only traced; with results still null, the loop below throws and
            // takes the abort path.
            dbConn = CIMPersistenceManager.getInstance();
            blackboard = session.getBlackboard();
            results = blackboard.inspect(new UniversalPredicate());
        } catch (Exception e) {
            Tracer.trace(currentDate, className, methodName, err, "", e);
        }

        int i = 0;
        try {
            // The database write comes before take, so a bean leaves the blackboard only after its
            // write succeeded.
            for (i = 0; i < results.length; i++) {
                Tracer.traceObjectPath(currentDate, className, methodName, out,
                        err, (CIMModelBean) results[i]);
                dbConn.update(session.getContext(), (CIMModelBean) results[i]);
                blackboard.take((CIMModelBean) results[i]);
            }

            // Here i equals results.length, the count of beans written and taken.
            Tracer.trace(currentDate, className, methodName, out, err, i
                    + " instances plunged to database");
        } catch (Exception exc) {
            Tracer.trace(currentDate, className, methodName, err,
                    "Exception caught updating model", exc);
            // results[i] is the bean whose trace, write or take threw.
            if (results != null) {
                Tracer.trace(currentDate, className, methodName, err, err, "\t"
                        + "CIMModelBean: "
                        + ((CIMModelBean) results[i]).getBeanName());
                Tracer.trace(currentDate, className, methodName, err, err, "\t"
                        + "ObjectPath: "
                        + ((CIMModelBean) results[i]).getObjectPath());
            }
            // Logged at WARNING under the MODEL_FAILURE resource key before the session is
            // aborted.
            log(MODEL_FAILURE, "finalPass()", exc);
            session.abort();
        }
    }

    // ////////////////////////////////////////////////////////////////////
    //
    // Resource Keys for Logs
    //
    // ////////////////////////////////////////////////////////////////////
    private static final String MODEL_FAILURE = "`model_failure`";

    // ////////////////////////////////////////////////////////////////////
    //
    // Log Localization utility methods
    //
    // ////////////////////////////////////////////////////////////////////
    private static final String RES_BUNDLE_NAME = "com/sun/netstorage/mgmt/service/nsm/discovery/util/Localization";

    private static final String CLASSNAME = Plunger.class.getName();

    /**
     * Message text comes from the Localization resource bundle by key, reported against this class
     * name.
     */
    private static void log(String key, String methodName, Throwable t) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
                RES_BUNDLE_NAME, key, t);
    }

    private static final String sccs_id = "@(#)Plunger.java 1.4 02/05/15 SMI";
}
