package com.sun.netstorage.mgmt.service.nsm.discovery.model;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMPersistenceManager;
import com.sun.netstorage.mgmt.component.model.api.cim.Context;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SCSIController;
import com.sun.netstorage.mgmt.component.model.domain.CIM_StorageVolume;
import com.sun.netstorage.mgmt.component.model.domain.CIM_System;
import com.sun.netstorage.mgmt.component.model.domain.CIM_Zone;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ByTypePredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 *
 * This class is used to cleanse the model of components that exist in
 * the model but not the fabric.
 *
 */
public class Cleanser implements KnowledgeSource
{
    private final static TraceFacility.TraceOut out =
        com.sun.netstorage.mgmt.service.nsm.discovery.domestic.
        DiscoveryServiceComponent.getOutTraceChannel();
    private final static TraceFacility.TraceOut err =
        com.sun.netstorage.mgmt.service.nsm.discovery.domestic.
        DiscoveryServiceComponent.getErrTraceChannel();

    /** Key to get the localised message template for an
     * "LUN missing scsi controller" message.
     */
    protected static final String MISSING_SCSICONTROLLER = "`m_sc`";

    /** Key to get the localised message template for an
     * "LUN missing fc port" message.
     */
    protected static final String MISSING_FCPORT = "`m_fp`";

    /** Key to get the localised message template for an
     * "LUN missing unitary computer system" message.
     */
    protected static final String MISSING_UNITARYCOMPUTERSYSTEM = "`m_ucs`";

    /** Key to get the localised message template for an
     * "inconsistent model" message.
     */
    protected static final String INCONSISTENTMODEL = "`i_m`";

    /** Key to get the localised message template for a
     * "Persistence Exception" message.
     */
    protected static final String PERSISTENCEEXCEPTION = "`pe`";

    /** Key to get the localised message template for a
     * "exception" message.
     */
    protected static final String GENERICEXCEPTION = "`ge`";

    /** class name */
    private static final String className = "Cleanser";

    // Types of Object to Delete
    private final int LUNREMOVAL  = 1;
    private final int ZONEREMOVAL = 2;
    /**
     * These codes must match EventUtil's own LUNREMOVAL, ZONEREMOVAL and HBAREMOVAL values,
     * because sendEvent compares against them.
     */
    private final int HBAREMOVAL  = 3;

    private Session session;
    Blackboard bb;
    CIMPersistenceManager cimPM;
    private Context context;
    CleanserUtil cu;
    EventUtil eu;

    /**
     * The name of the ResourceBundle.
     */
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/model/Localization";

    /**
     * The fully qualified name of the Session class, for use in logs.
     */
    private static final String CLASSNAME = Session.class.getName();

    /**
     * The String used by SCCS.
     */
    private static final String sccs_id =
        "@(#)Cleanser.java 1.13 02/05/16 SMI";

    /**
     * Constructs an object helping to ascertain if each component in
     * the model is supported by the knowledge within the session.
     * @param session The Session that this object will interact with.
     */
    public Cleanser(Session session)
    {
        // Keeps the session so that finalPass can build a CleanserUtil from it later; context and
        // blackboard are read once here and reused on every pass.
        this.session = session;
        context = session.getContext();
        cimPM = CIMPersistenceManager.getInstance();
        bb = session.getBlackboard();
    }

    /**
     * This knowledge source never claims a blackboard candidate; its only work happens in
     * finalPass.
     */
    public boolean isApplicable(Object candidate)
    {
        return(false);
    }

    /**
     * Always reports that nothing was done, because isApplicable never selects a candidate for
     * activation.
     */
    public boolean activate(Object candidate)
    {
        return(false);
    }

    /**
     * Runs after discovery has filled the blackboard and removes persisted instances the
     * blackboard no longer holds. Only zones are cleansed here; LUNCleanser and HBACleanser are
     * not called.
     */
    public void finalPass()
    {
        // The helpers are rebuilt on each pass, so EventUtil's sequence counter starts again from
        // zero every time.
        cu = new CleanserUtil(session, cimPM);
        eu = new EventUtil();

        Date now = new Date();
        String methodName = "finalPass()";


        try
        {
            Object[] instancesSeen = bb.inspect(new ByTypePredicate(
                CIMModelBean.class));

            // An empty blackboard is taken as a failed or absent discovery rather than an empty
            // fabric. Without this return, every persisted zone would look missing and be deleted.
            if (instancesSeen.length == 0)
            {
                // no real point, nothing found
                return;
            }

            zoneCleanser();
        }
        catch (PersistenceException e)
        {

            // Failures are traced and logged but not rethrown, so a cleansing error never breaks
            // the session's final pass.
            Tracer.trace(now, className, methodName, err,
                "PersistenceException in Cleanser", e);

            log(PERSISTENCEEXCEPTION, methodName, e);
        }
        catch (Exception e)
        {

            Tracer.trace(now, className, methodName, err,
                "Exception in Cleanser", e);

            log(GENERICEXCEPTION, methodName, e);
        }
    }

    /**
     * Method used find LUNs that don't exist in the blackboard, but exist in the
     * persistence manager. It will also try to delete any such LUNs in the model.
     */
    private void LUNCleanser()
        throws Exception
    {
        // Reset after each persisted bean, so that a match for one LUN does not spare the next.
        boolean found = false;

        // Get the CIM_StorageVolume
        CIMModelBean[] persistedBeans = cimPM.getAll(context,
            CIM_StorageVolume.class);

        // Get the CIM_StorageVolume
        Object[] discoveredbeans = bb.inspect(new ByTypePredicate(
            CIM_StorageVolume.class));

        // Setup Tracing
        Date now = new Date();
        String methodName = "LUNCleanser()";

        // For each LUN found in persistence
        for (int i = 0; i < persistedBeans.length; i++)
        {
            // Check to see if bb contains the LUN
            for (int j = 0; j < discoveredbeans.length; j++)
            {
                // Relies on CIMModelBean equality between a persisted bean and a discovered one.
                // This is a linear scan, so the cost grows as persisted count times discovered
                // count.
                if (persistedBeans[i].equals((CIMModelBean)discoveredbeans[j]))
                {
                    // SO IF IT IS IN BB THEN NO NEED TO DELETE
                    found = true;
                }
            }

            // LUN has been found that must be removed. Changes to account, CSM,
            // Zone may have taken place. This lun should just be removed.
            if (!found)
            {
                // Print
                Tracer.trace(now, className, methodName, out, err,
                    "A candidate for deletion was found. StorageVolume: "
                        + persistedBeans[i].getCIMInstance());

                // Each deletion has its own try block, so one failed LUN does not stop the rest
                // from being processed.
                try
                {
                    // A LUN whose unitary computer system cannot be found is neither deleted nor
                    // reported, and it stays in the model.
                    CIM_System system = cu.getUCS((CIM_StorageVolume)persistedBeans[i]);

                    if (system != null)
                    {
                        Tracer.trace(now, className, methodName, out, err,
                            "deleting StorageVolume: " +
                            (((CIM_StorageVolume)persistedBeans[i]).getDeviceID()));
                        // Delete the LUN
                        cu.deleteLUN((CIM_StorageVolume)persistedBeans[i]);

                        // Send Event
                        eu.sendEvent(LUNREMOVAL, system.getName().toString() +
                        ":" + ((CIM_StorageVolume) persistedBeans[i]).
                            getDeviceID().toString());
                    }

                }
                catch (InconsistentModelException ex)
                {
                    Tracer.trace(now, className, methodName, err,
                        "InconsistentModelException deleting LUN", ex);
                    log(INCONSISTENTMODEL, methodName, ex);
                }
                catch (Exception ex)
                {
                    Tracer.trace(now, className, methodName, err,
                        " Exception deleting LUN", ex);
                    log(GENERICEXCEPTION, methodName, ex);
                }
            }
            // Must run for every persisted bean, whether it was matched or not, or later beans
            // would inherit the flag.
            found = false;
        }
    }

    /**
     * Method used find Zones that don't exist in the blackboard, but exist in the
     * persistence manager. It will also try to delete any such zone in the model.
     */
    private void zoneCleanser()
        throws Exception
    {
        boolean found = false;

        // Get the CIM_Zone
        CIMModelBean[] persistedBeans = cimPM.getAll(context,
            CIM_Zone.class);

        // Get the CIM_Zone
        Object[] discoveredbeans = bb.inspect(new ByTypePredicate(
            CIM_Zone.class));

        // Setup Tracing
        Date now = new Date();
        String methodName = "zoneCleanser()";

        // For each Zone found in persistence
        for (int i = 0; i < persistedBeans.length; i++)
        {
            // Check to see if bb contains the Zone
            for (int j = 0; j < discoveredbeans.length; j++)
            {
                 // A zone counts as still present only if a discovered bean is equal to it;
                 // otherwise it becomes a deletion candidate.
                 if (persistedBeans[i].equals((CIMModelBean)discoveredbeans[j]))
                {
                    // SO IF IT IS IN BB THEN NO NEED TO DELETE
                    found = true;
                }
            }

            // Zone has been found that must be removed.
            if (!found)
            {
                // Print
                Tracer.trace(now, className, methodName, out, err,
                    "A candidate for deletion was found.  Zone:  "
                        + persistedBeans[i].getCIMInstance());

                // Per-zone try block: a failed deletion is logged, and the loop moves on to the
                // next zone.
                try
                {
                    // If ZoneSet exists then the zone wasn't removed from the model
                    if (cu.getZoneSet((CIM_Zone)persistedBeans[i]) != null)
                    {
                        // Deletes only zones still tied to a zone set; a zone with no zone set is
                        // skipped without any event.
                        Tracer.trace(now, className, methodName, out, err,
                            "deleting Zone: " +
                            (((CIM_Zone)persistedBeans[i]).getInstanceID()));
                        // Delete the Zone
                        cu.deleteZone((CIM_Zone)persistedBeans[i]);

                        // Send Event
                        eu.sendEvent(ZONEREMOVAL, ((CIM_Zone)persistedBeans[i]).
                            getInstanceID().toString());
                    }

                }
                catch (InconsistentModelException ex)
                {
                    // Inconsistent model data is logged under its own key so that it can be told
                    // apart from other failures.
                    Tracer.trace(now, className, methodName, err,
                        "InconsistentModelException deleting zone", ex);
                    log(INCONSISTENTMODEL, methodName, ex);
                }
                catch (Exception ex)
                {
                    Tracer.trace(now, className, methodName, err,
                        " Exception deleting zone", ex);
                    log(GENERICEXCEPTION, methodName, ex);
                }
            }
            found = false;
        }
    }

    /**
    * Method used find HBAs that don't exist in the blackboard, but exist in the
    * persistence manager. It will also try to delete any such HBAs in the model.
    */
    private void HBACleanser()
        throws Exception
    {
        // Reset for each persisted controller below; controllers that are not checked also clear
        // it.
        boolean found =false;

        // Get the CIM_SCSIController
        CIMModelBean[] persistedBeans = cimPM.getAll(context,
            CIM_SCSIController.class);

        // Get the CIM_SCSIController
        Object[] discoveredbeans = bb.inspect(new ByTypePredicate(
            CIM_SCSIController.class));

        // Setup Tracing
        Date now = new Date();
        String methodName = "HBACleanser()";

        // For each HBA found in persistence
        for (int i = 0; i < persistedBeans.length; i++)
        {
            // ONLY INTERESTED IN HBAS
            if (((CIM_SCSIController)persistedBeans[i]).
                getOtherIdentifyingInfo() != null)
            {
                // Check to see if bb contains the HBA
                for (int j = 0; j < discoveredbeans.length; j++)
                {
                   // Only runs for controllers that carry OtherIdentifyingInfo; controllers
                   // without it are never deleted.
                   if (persistedBeans[i].equals((CIMModelBean)discoveredbeans[j]))
                    {
                        // SO IF IT IS IN BB THEN NO NEED TO DELETE
                        found = true;
                    }
                }

                // HBA has been found that must be removed. Changes to account, CSM,
                // Zone may have taken place. This HBA should just be removed.
                if (!found)
                {
                    // Print
                    Tracer.trace(now, className, methodName, out, err,
                        "A candidate for deletion was found. HBA: "
                            + persistedBeans[i].getCIMInstance());

                    // Deletion and event are guarded together, so an exception here skips the
                    // event for this HBA only.
                    try
                    {
                        // Get the Computer System attached to the HBA
                        CIM_System cs = cu.getCS((CIM_SCSIController)persistedBeans[i]);

                        // The HBA is deleted only when its computer system is found, because the
                        // event subject needs that system's name.
                        if (cs != null)
                        {
                            // The info is read again after deleteHBA. The event then uses element
                            // 0, so an empty array throws and is caught below.
                            Tracer.trace(now, className, methodName, out, err,
                                "deleting HBA: " +
                                (((CIM_SCSIController)persistedBeans[i]).
                                getOtherIdentifyingInfo().toString()));
                            // Delete the HBA
                            cu.deleteHBA((CIM_SCSIController)persistedBeans[i]);

                            // get other identifying info, which holds the address
                            CIMString[] oii = ((CIM_SCSIController)persistedBeans[i]).
                                getOtherIdentifyingInfo();

                            // Send
                            eu.sendEvent(HBAREMOVAL, cs.getName().toString() +
                                ":" + oii[0].toString());
                        }
                    }
                    catch (InconsistentModelException ex)
                    {
                        Tracer.trace(now, className, methodName, err,
                            "InconsistentModelException deleting HBA", ex);
                        log(INCONSISTENTMODEL, methodName, ex);
                    }
                    catch (Exception ex)
                    {
                        Tracer.trace(now, className, methodName, err,
                            " Exception deleting HBA", ex);
                        log(GENERICEXCEPTION, methodName, ex);
                    }
                }
            }
            // Cleared for every controller, including those skipped for lacking identifying info.
            found = false;
        }
    }

    /**
    * Log a key better known in the localised resource files.
    * @param messageKey the key to a localised message.
    * @param methodName the method in which the problem has occured.
    * @param t the Throwable causing the problem.
    */
    protected static void log(String messageKey, String methodName,
        Throwable t)
    {
        // Logs at WARNING through the global logger, and the message key is resolved in
        // RES_BUNDLE_NAME. CLASSNAME holds the Session class name, not Cleanser's.
        Logger.global.logrb(Level.WARNING, // level
            CLASSNAME, // calling class
            methodName, // calling method
            RES_BUNDLE_NAME, // bundle name
            messageKey, // message for lookup
            t); // Throwable
    }
}
