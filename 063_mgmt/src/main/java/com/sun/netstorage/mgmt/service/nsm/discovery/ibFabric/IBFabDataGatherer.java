package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SCSIController;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SoftwareElement;
import com.sun.netstorage.mgmt.component.model.domain.CIM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * IBFabDataGatherer: visits HBA profiles and creates fabric discovery tasks
 * for them. Note that merging does not take place in this class; this class
 * is just a manager of tasks.
 *
 */
public final class IBFabDataGatherer implements KnowledgeSource {
    private static final String sccs_id="@(#)IBFabDataGatherer.java 1.10   02/02/14 SMI";
    private static final String JNI_VENDOR_STR = "JNI Corporation";
    private static final TraceFacility.TraceOut out =
        DiscoveryServiceComponent.getOutTraceChannel();
    private static final TraceFacility.TraceOut err =
        DiscoveryServiceComponent.getErrTraceChannel();
    private static final String SIMPLE_CLASSNAME="IBFabDataGatherer";
    private static final String TASK_CREATION_ERROR = "`task_creation_failure`";
    private static final String MALFORMED_HBA_ENTRY = "`bad_profile_error`";

    private Session curSession;
    private DiscoveryServiceComponent component;

    /**
     * localized resources bundle name
     */
    private static final String RES_BUNDLE_NAME = "com/sun/netstorage/mgmt/service/nsm/discovery/ibFabric/Localization";
    /**
     * our class name used to lookup resource bundle
     */
    private static final String CLASSNAME = IBFabDataGatherer.class.getName();

    public IBFabDataGatherer (DiscoveryServiceComponent component, Session session) {
        if (session == null || component == null) {
            throw new IllegalArgumentException(" null parameter in constructor");
        }
        setSession(session);
        setComponent(component);
    }

    /**
     * finalPass
     * do nothing of interest...
     */
    public void finalPass() {
    }

    /**
     * isApplicable
     * visit this class if the obj is of type DiscoveryProfileEntry && the profile type
     * is indeed HBA.
     */
    public boolean isApplicable(Object obj) {
        if ( obj == null)
            return false;
        if (obj instanceof DiscoveryProfileEntry
            && (((DiscoveryProfileEntry)obj).getProfileType() == ProfileType.HBA)) {
            return true;
        }
        return false;
    }

    /**
     * activate
     * This is the meat of this class.
     * @param obj the discovery profile. Must be an HBA profile.
     */
    public boolean activate(Object obj) {

        // JNI HBAs are handled separately through out of band fabric tasks.
        if (isJNITachyonHba((DiscoveryProfileEntry) obj)) {
            // JNI entries take only the out-of-band path; the in-band fabric search below is
            // skipped for them.
            Tracer.trace (new Date(), SIMPLE_CLASSNAME, "activate()", out, err, "found a JNI entry...");
            handleJNI((DiscoveryProfileEntry)obj);
        } // if this is an HBA obj (exercise sound judgement).
        else {
            try {
                

                // find the instance of Sun_NWS_HBA_LogicalNetwork( Fabric/PeerFabric ):
                DiscoveryProfileEntry dpe = (DiscoveryProfileEntry) obj;
                // An empty result means there are no fabrics, so no task is created.
                CIMModelBean[] memResults =
                              dpe.searchInstances(new FabricFinderPredicate());
                for (int i = 0; i < memResults.length; i++) {

                    // for each result above, check if DiscoveryProfileEntry has an
                    // associated DAS(Sun_NWS_HBA),  by looking for instance of
                    // the Sun_NWS_HBA class that is identifiable by name of
                    // the LogicalNetwork instance(obtained above).
                    CIMModelBean[] memResults2 =
                                dpe.searchInstances
                                        (new HbaFinderByPWWNPredicate(
                                                ((CIM_LogicalNetwork)memResults[i]).getName()));

                    // No controller has a DeviceID equal to the network name, so the fabric is
                    // treated as out-of-band. One task is created for each such network, and every
                    // task uses the same host and the first controller's path.
                    if (memResults2.length == 0) {
                        // NOT associated with a DAS. This is an Out-Of-Band Fabric!!! :-(
                        // Handover control to another discovery task.
                        createFabricTask (getHostFromHbaEntry(dpe),
                                          getHbaPathFromHbaEntry (dpe));
                    }
                    else {
                        //it is a DAS, therefore a standard in-band fabric.
                        //do nothing
                        Tracer.trace (new Date(), SIMPLE_CLASSNAME, "activate()", out, err,
                                         "found a DAS: HBA: " + memResults2[0].getClassName());
                    }

                }
            }
            catch (Exception e) {
                // Any failure, including the IllegalArgumentException from createFabricTask when
                // host or path lookup returned null, ends the loop for this entry. The error is
                // only logged and not rethrown.
                Tracer.trace(new Date(), SIMPLE_CLASSNAME, "activate()", err, "", e);
                log(TASK_CREATION_ERROR, "activate()", e);
            }

        } // else... this was not an HBA.
         // Always returns false, whatever was found or created.
         return false;
    }

    /**
     * createFabricTask (private)
     * instantiates an IBFabTask and submits it to the TaskManager.
     *
     * @param host the host multi-homed by the hba. Must not be NULL.
     * @param hbapath the hba path. must not be NULL.
     * @exception IllegalArgumentException if either host or hbapath are NULL.
     */
    private void createFabricTask (String host, CIMString hbapath) {
        Date clazzMethodLogHeader = new Date();
        // Either helper returns null on a malformed entry; that null surfaces here as the
        // exception.
        if (host == null || hbapath == null ) {

            Tracer.trace (clazzMethodLogHeader, SIMPLE_CLASSNAME, "activate()", err, err,
                                "host or hbaPath is null ");

            throw (new IllegalArgumentException("host of hbaPath is null "));
        }
        IBFabTask task = new IBFabTask(getSession(), getComponent(), host, hbapath);
        // A constructor never yields null, so this branch cannot run; construction failures arrive
        // as exceptions.
        if (task == null) {
            Tracer.trace (clazzMethodLogHeader, SIMPLE_CLASSNAME, "activate()", err, err,
                                "failed to create task: " + host + " : " + hbapath);
            log(TASK_CREATION_ERROR, "createFabricTask()");
            return;
        }
        getComponent().getTaskManager().submitTask(task);
    }


    /**
     * Any CIM_SoftwareElement whose manufacturer is exactly JNI_VENDOR_STR marks the whole profile
     * as a JNI HBA. The match is case sensitive and allows no extra whitespace.
     */
    private boolean isJNITachyonHba (DiscoveryProfileEntry dpe) {
        CIMModelBean[] rslt = dpe.searchInstances(new DiscoveryProfileEntry.Predicate() {
            public boolean accept (CIMModelBean bean) {
                if ((bean instanceof CIM_SoftwareElement)) {
                    CIM_SoftwareElement softwareElement = (CIM_SoftwareElement) bean;
                    CIMString im = softwareElement.getManufacturer();
                    // An element whose manufacturer is not set does not mark the profile as JNI.
                    if (im != null && JNI_VENDOR_STR.equals(im.toString())) {
                        Tracer.trace (new Date(), SIMPLE_CLASSNAME, "isJNITachyonHba()", out, err, "found JNI HBA");
                        return true;
                    }
                }
                return false;
            }
        });

        if (rslt.length > 0) {
            return true;
        }
        return false;

    }

    /**
     * Creates one out-of-band task per identified controller, keyed by that controller's DeviceID,
     * which is treated as the port WWN.
     */
    private void handleJNI (DiscoveryProfileEntry dpe) {
        CIMModelBean[] rslt = dpe.searchInstances(new HbaControllerFinderPredicate());
        for (int i = 0; i < rslt.length; ++i) {
            CIM_SCSIController contrl = (CIM_SCSIController)rslt[i];
            // A null DeviceID throws on toString before the null check in createOOBFabricTask can
            // apply.
            createOOBFabricTask (contrl.getDeviceID().toString());
        }
    }

    /**
     * Unlike createFabricTask, a null argument is logged and skipped rather than thrown.
     */
    private void createOOBFabricTask (String hbapwwn) {
        Date clazzMethodLogHeader = new Date();
        if (hbapwwn == null ) {
            Tracer.trace (clazzMethodLogHeader, SIMPLE_CLASSNAME, "createOOBFabricTask()", err, err,
                    "hbaPWWN is null");
            log (TASK_CREATION_ERROR, "createOOBFabricTask()");
            return;
        }

        OOBFabTask task = new OOBFabTask(getSession(), getComponent(), hbapwwn);
        if (task == null) {
            Tracer.trace (clazzMethodLogHeader, SIMPLE_CLASSNAME, "createOOBFabricTask()", err, err,
                    "failed to create task: " + hbapwwn);
            log (TASK_CREATION_ERROR, "createOOBFabricTask()");
            return;
        }
        getComponent().getTaskManager().submitTask(task);

    }

    /**
     * getHostFromHbaEntry (private)
     * finds the host identifying info for the unnamed HBA DiscoveryProfileEntry
     * @param dpe the discovery profile entry
     */
    private String getHostFromHbaEntry(DiscoveryProfileEntry dpe) {
        // Any CIM_UnitaryComputerSystem in the entry counts as the host; when several exist, only
        // the first is used.
        CIMModelBean[] memResults =
                        dpe.searchInstances(
                                new DiscoveryProfileEntry.Predicate() {
                                    public boolean accept(CIMModelBean bean) {
                                        if (bean == null)
                                            return false;
                                        if (bean instanceof CIM_UnitaryComputerSystem) {
                                            return true;
                                        }
                                        return false;
                                    }
                                });
        // Returning null makes createFabricTask throw, which activate catches and logs.
        if (memResults.length == 0) {
            Tracer.trace (new Date(), SIMPLE_CLASSNAME, "getHostFromHbaEntry()", err, err,
                                "no hosts found in HBA entry: " + dpe);
            log (MALFORMED_HBA_ENTRY, "getHostFromHbaEntry()");
            return null;
        }

        CIM_UnitaryComputerSystem hoste = (CIM_UnitaryComputerSystem)memResults[0];
        CIMString hostS = hoste.getName();
        return hostS.toString();
    }

    /**
     * getHbaPathFromHbaEntry (private)
     * finds the HBA path from the DiscoveryProfileEntry for the HBA
     * @param dpe the discovery profile entry.
     */
    private CIMString getHbaPathFromHbaEntry (DiscoveryProfileEntry dpe) {
        CIM_SCSIController ctrl;
        CIMModelBean[] memResults =
                   dpe.searchInstances(new HbaControllerFinderPredicate());
        if (memResults == null || memResults.length == 0){
            Tracer.trace (new Date(), SIMPLE_CLASSNAME, "getHbaPathFromHbaEntry()", err, err,
                                "no SCSIControllers found in HBA entry");
            log (MALFORMED_HBA_ENTRY, "getHbaPathFromHbaEntry()");
            return null;
        }
        // Only the first matching controller supplies the path, even when the entry holds several.
        ctrl = (CIM_SCSIController)memResults[0];
        CIMString[] buf = ctrl.getOtherIdentifyingInfo();
        // The HBA path is the second element of OtherIdentifyingInfo, so at least two entries are
        // needed; for example {x, "/devices/..."} yields "/devices/...".
        if (buf == null || buf.length < 2){
            Tracer.trace (new Date(), SIMPLE_CLASSNAME, "getHbaPathFromHbaEntry()", err, err,
                                "Malformed field: OtherIdentifyingInfo not found in HBA entry: " + dpe);
            log (MALFORMED_HBA_ENTRY, "getHbaPathFromHbaEntry()");
            return null;
        }
        return (buf[1]);
    }

    private void setSession(Session session) {
        curSession = session;
    }

    private void setComponent(DiscoveryServiceComponent component) {
        this.component = component;
    }

    private Session getSession() {
        return (curSession);
    }

    private DiscoveryServiceComponent  getComponent() {
        return component;
    }

    // log helpers
    private static void log (final String key, final String operation, final Throwable e) {
        // Message text comes from the resource bundle under the given key; the keys are the
        // backquoted constants above.
        Logger.global.logrb(
            Level.WARNING,
            CLASSNAME,
            operation,
            RES_BUNDLE_NAME,
            key,
            e);
    }

    private static void log (final String key, final String operation) {
        Logger.global.logrb(
            Level.WARNING,
            CLASSNAME,
            operation,
            RES_BUNDLE_NAME,
            key);
    }
    
} // end of class
