/*
 * Combines Fibre Channel port records from three sources on the blackboard into one CIM_FCPort
 * bean per DeviceID string, then rewrites the associations that referred to the source ports so
 * they refer to the combined bean. merge() runs three passes in a fixed order: plain CIM_FCPort,
 * then Sun_NWS_IBFAB_FCPort, then Sun_NSM_OOBFAB_FCPort. All three passes share the mergedInsts
 * map. Each pass calls take() on every matching instance, finds or creates the combined bean for
 * its DeviceID, and folds the instance's properties into that bean. A PortType the bean already
 * had is kept when the source has none. After the passes, every combined bean is handed back
 * through blackboard.update. Failures are traced and logged at warning level and skipped, so one
 * bad instance or association does not stop the rest.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.zone;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_FCPort;
import com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalDevice;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_FCPort;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_ZoneMember;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_DeviceSAPImplementation;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_FCPort;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_MemberOfCollection;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Realizes;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_SystemDevice;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.AssociationByObjectPath;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ByClassPredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ModelBeanMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

import org.mellenor.project.component.TraceFacility;

/**
 * <p>
 * This class is responsible for merging CIM_FCPort, Sun_NWS_IBFAB_FCPort and
 * Sun_NSM_OOBFAB_FCPort instances into CIM_FCPorts. And it will re-associate
 * (Sun_NWS_IBFAB_SystemDevice, Sun_NWS_IBFAB_DeviceSAPImplementation,
 * Sun_NWS_IBFAB_Realizes, Sun_NWS_IBFAB_MemberOfCollection,
 * Sun_NSM_OOBFAB_ZoneMember) with the merged instance if any.
 * </p>
 */
public class FCPortMerger {
    /*=========================================================================
      Constants
     =========================================================================*/
    /**
     * OUT TraceChannel.
     */
    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();

    /**
     * ERR TraceChannel.
     */
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    /**
     * Used for merging CIM_FCPort instances.
     */
    private static ModelBeanMerger modelBeanMerger = new ModelBeanMerger(
        FCPortMerger.cimFcPortClass == null ?
            (FCPortMerger.cimFcPortClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.CIM_FCPort")) :
                FCPortMerger.cimFcPortClass);

    /**
     * ClassName constant used for trace and log purposes.
     */
    private final String className = "FCPortMerger";

    /**
     * Name of the resource bundle used for localization.
     */
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/zone/Localization";

    /**
     * Used by the Logger when logging a message.
     */
    private static final String CLASSNAME =
        (FCPortMerger.fcPortMergerClass == null ?
            (FCPortMerger.fcPortMergerClass = loadClass("com.sun.netstorage.mgmt.service.nsm.discovery.zone.FCPortMerger")) :
                FCPortMerger.fcPortMergerClass).getName();

    /**
     * Used by the Logger when logging a message.
     */
    private static final String ERROR_MERGING_FCPORT = "`error_merging_fcport`";

    /**
     * Used by the Logger when logging a message.
     */
    private static final String ERROR_UPDATING_BLACKBOARD =
        "`error_updating_blackboard`";

    /**
     * Used by the Logger when logging a message.
     */
    private static final String ERROR_UPDATING_SYS_DEV =
        "`error_updating_sys_dev`";

    /**
     * Used by the Logger when logging a message.
     */
    private static final String ERROR_UPDATING_DEV_SAP_IMPL =
        "`error_updating_dev_sap_impl`";

    /**
     * Used by the Logger when logging a message.
     */
    private static final String ERROR_UPDATING_REALIZES =
        "`error_updating_realizes`";

    /**
     * Used by the Logger when logging a message.
     */
    private static final String ERROR_UPDATING_MEMBER_OF_COLLECTION =
        "`error_updating_member_of_collection`";

    /**
     * Used by the Logger when logging a message.
     */
    private static final String ERROR_UPDATING_ZONE_MEMBER =
        "`error_updating_zone_member`";

    /*=========================================================================
     Instance Variables.
    =========================================================================*/
    /**
     * Reference to the blackboard supplied during creation of this instance.
     */
    private Blackboard blackboard;

    /**
     * Contains the merged FCPort instances.
     */
    private Map mergedInsts;


    /*=========================================================================
     SCCS ID.
    =========================================================================*/
    private static final String sccs_id =
        "@(#)FCPortMerger.java 1.14 02/05/16 SMI";

    /*=========================================================================
      Constructors
    =========================================================================*/
    /**
     * <p>
     * Main constructor.
     * </p>
     *
     * @param blackboard
     */
    public FCPortMerger(Blackboard blackboard) {
        // Stored for the inspect, take and update calls that merge() and its passes make; the
        // constructor does no other work.
        this.blackboard = blackboard;
    }

    /**
     * <p>
     * Where the work gets done.
     * </p>
     */
    public void merge() {
        // A new map is made on every call, so a second merge() starts with no beans from an
        // earlier run. Keys are DeviceID strings and values are the combined CIM_FCPort beans that
        // all three passes share.
        mergedInsts = Collections.synchronizedMap(new HashMap());
        // The CIM pass runs first, so for a DeviceID found among plain CIM_FCPort instances, the
        // combined bean is seeded from that instance's properties and the later passes only merge
        // into it.
        mergeCIMInstances();
        // Runs before the OOBFAB pass. Besides the four IBFAB association kinds, it also repoints
        // Sun_NSM_OOBFAB_ZoneMember members that name an IBFAB port.
        mergeIBFABInstances();
        // The last pass. An OOBFAB port whose DeviceID was not seen earlier gets a new combined
        // bean; otherwise its data is merged into the existing one.
        mergeOOBFABInstances();

        // One combined bean per distinct DeviceID. The collection is empty when the blackboard
        // held no ports of the three classes, and then nothing is updated.
        Collection mi = mergedInsts.values();
        // Taken once, before the loop, and used as the timestamp of every trace entry written
        // below.
        Date now = new Date();
        String meth = "merge()";

        //  check out and replace on blackboard
        for (Iterator i = mi.iterator(); i.hasNext(); ) {
            // Each update has its own try, so a bean that fails to update is traced and logged,
            // and the remaining beans are still written back.
            try {
                Object o = i.next();
                // Hands the combined bean to the blackboard's update. The source instances it was
                // built from were passed to take() during the passes.
                blackboard.update(o);
            } catch (Exception ex) {
                Tracer.trace(
                    now,
                    className,
                    meth,
                    err,
                    "Exception occurred updating blackboard",
                    ex
                );
                // The warning record uses a resource-bundle key and is written in addition to the
                // trace entry above.
                log(ERROR_UPDATING_BLACKBOARD, meth, ex);
            }
        }
    }

    /*=========================================================================
      Internal Helper Methods
    =========================================================================*/
    /**
     * <p>
     * Merge all CIM_FCPort insts.
     * Build table of merged instances that map back to the original instances
     * so the associations can be updated if needed.
     * </p>
     */
    private void mergeCIMInstances() {
        // Taken once when the pass starts and shared by all of this pass's trace entries.
        Date now = new Date();
        String meth = "mergeCIMInstances()";
        // Receives the blackboard's matches for the CIM_FCPort class. The Class object is loaded
        // on first use and cached in cimFcPortClass.
        Object[] c;
        //  for each CIM inst get merged CIM_FCPort model bean
        c = blackboard.inspect(new ByClassPredicate(
            cimFcPortClass == null ?
                (cimFcPortClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.CIM_FCPort")) :
                    cimFcPortClass));

        // Each match is handled in its own try. An instance whose cast, key lookup or bean
        // creation fails is traced, logged and skipped, and the loop goes on.
        for (int i = 0; i < c.length; i++) {
            try {
                // Called before the cast and the key lookup, so it runs for every match, even one
                // whose later steps throw.
                blackboard.take(c[i]);
                CIM_FCPort mbfc1 = (CIM_FCPort) c[i];
                // DeviceID is the merge key and its CIM value is cast to String. A missing
                // DeviceID or a non-String value throws and ends in the outer catch. A CIM port
                // and an IBFAB port with equal DeviceID text share one combined bean.
                String k = (String) ((CIM_LogicalDevice)
                    mbfc1).getDeviceID().getCIMValue();
                // A hit is a bean made earlier in this pass for the same DeviceID.
                Object x0 = mergedInsts.get(k);
                CIM_FCPort merged = null;

                //  get merged version of CIM_FCPort
                if (x0 != null) {
                    merged = (CIM_FCPort) x0;
                } else {
                    // First sight of this DeviceID. A new instance with class name CIM_FCPort is
                    // built carrying the source's properties, so the combined bean is a plain
                    // CIM_FCPort whatever the source's class was.
                    CIMInstance ci1 =
                        ((CIMModelBean) mbfc1).getCIMInstance();
                    CIMInstance ci2 = new CIMInstance();
                    ci2.setClassName("CIM_FCPort");
                    ci2.setProperties(ci1.getProperties());
                    // Set after the properties are copied, so the copied CreationClassName is
                    // replaced by CIM_FCPort.
                    ci2.setProperty("CreationClassName",
                        new CIMValue("CIM_FCPort"));
                    // The factory turns the CIMInstance into a model bean. The cast expects it to
                    // return a CIM_FCPort for that class name; any other type throws into the
                    // outer catch.
                    merged = (CIM_FCPort)
                        CIMModelBeanFactory.createCimModelBeanFrom(ci2);
                    // Stored before the merge and association steps, so the bean is written back
                    // by merge() even if modelBeanMerger.merge throws below.
                    mergedInsts.put(k, merged);
                }

                //  merge data into merged CIM_FCPort instance
                int _port1 = 0;
                // Both PortTypes are read before the merge, so the combined bean's earlier value
                // can be restored afterwards. A null PortType counts as 0.
                UnsignedInt16 t1 = mbfc1.getPortType();
                if (t1 != null) {
                    _port1 = t1.intValue();
                }

                int _port2 = 0;
                UnsignedInt16 t2 = merged.getPortType();
                if (t2 != null) {
                    _port2 = t2.intValue();
                }

                // Folds the source's properties into the combined bean. How each property is
                // combined is decided by ModelBeanMerger.
                modelBeanMerger.merge(mbfc1, merged);

                // Keeps a known port type from being lost. Example: source PortType null gives
                // _port1 0 and the bean's PortType 10 gives _port2 10, so after the merge PortType
                // is set back to 10. With source 5 and bean 10, the value ModelBeanMerger produced
                // is left as is.
                if ((_port1 == 0) && (_port2 != 0)) {
                    merged.setPortType(new CIMUint16(_port2));
                }

                //  update Sun_NWS_IBFAB_SystemDevice association to the merged device
                Object[] ref1 = blackboard.inspect(
                    new AssociationByObjectPath(
                    systemDeviceClass == null ?
                        (systemDeviceClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_SystemDevice"))
                            : systemDeviceClass,
                        "PartComponent", ((CIMModelBean) mbfc1).getObjectPath()));

                // Each Sun_NWS_IBFAB_SystemDevice whose PartComponent matches the source port's
                // object path is given the combined bean's object path instead. An empty result
                // leaves nothing to change.
                for (int j = 0; j < ref1.length; j++) {
                    // A per-association try: one failing association is traced and logged, and the
                    // remaining associations and association kinds are still processed.
                    try {
                        ((Sun_NWS_IBFAB_SystemDevice)
                            ref1[j]).setPartComponent(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NWS_IBFAB_SystemDevice PartComponent association",
                            ex
                        );
                        // Each association kind logs under its own key, so failures can be told
                        // apart.
                        log(ERROR_UPDATING_SYS_DEV, meth, ex);
                    }
                }

                //  update Sun_NWS_IBFAB_DeviceSAPImplementation association to the merged device
                ref1 = blackboard.inspect(new AssociationByObjectPath(
                    deviceSapImplementationClass == null ?
                        (deviceSapImplementationClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_DeviceSAPImplementation"))
                            : deviceSapImplementationClass,
                        "Antecedent",
                        ((CIMModelBean) mbfc1).getObjectPath()));

                // The same repointing for Sun_NWS_IBFAB_DeviceSAPImplementation, matched on and
                // rewritten through its Antecedent end.
                for (int j = 0; j < ref1.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_DeviceSAPImplementation)
                            ref1[j]).setAntecedent(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NWS_IBFAB_DeviceSAPImplementation Antecedent association",
                            ex
                        );
                        log(ERROR_UPDATING_DEV_SAP_IMPL, meth, ex);
                    }
                }

                //  update Sun_NWS_IBFAB_Realizes association to the merged device
                ref1 = blackboard.inspect(new AssociationByObjectPath(
                    realizesClass == null ?
                        (realizesClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Realizes"))
                            : realizesClass,
                        "Dependent",
                        ((CIMModelBean) mbfc1).getObjectPath()));

                // Repoints Sun_NWS_IBFAB_Realizes through its Dependent end, the end that named
                // the source port.
                for (int j = 0; j < ref1.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_Realizes)
                            ref1[j]).setDependent(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NWS_IBFAB_Realizes Dependent association",
                            ex
                        );
                        log(ERROR_UPDATING_REALIZES, meth, ex);
                    }
                }

                //  update Sun_NWS_IBFAB_MemberOfCollection association to the merged device
                ref1 = blackboard.inspect(
                    new AssociationByObjectPath(
                    memberOfCollectionClass == null ?
                        (memberOfCollectionClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_MemberOfCollection"))
                            : memberOfCollectionClass,
                        "Member", ((CIMModelBean) mbfc1).getObjectPath()));

                // Repoints Sun_NWS_IBFAB_MemberOfCollection through its Member end.
                // Sun_NSM_OOBFAB_ZoneMember is not looked up in this pass.
                for (int j = 0; j < ref1.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_MemberOfCollection)
                            ref1[j]).setMember(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NWS_IBFAB_MemberOfCollection Member association",
                            ex
                        );
                        log(ERROR_UPDATING_MEMBER_OF_COLLECTION, meth, ex);
                    }
                }
            } catch (Exception ex) {
                // Reached when a step outside the per-association tries fails, such as the cast,
                // the key, bean creation or the merge. The instance is then skipped.
                Tracer.trace(
                    now,
                    className,
                    meth,
                    err,
                    "Exception occurred merging CIM_FCPort instance",
                    ex
                );
                // Logs under the general merging key; the trace text above names the class being
                // merged.
                log(ERROR_MERGING_FCPORT, meth, ex);
            }
        }
    }

    /**
     * <p>
     * Merge all Sun_NWS_IBFAB_FCPort insts.
     * </p>
     */
    private void mergeIBFABInstances() {
        // Same steps as the CIM pass, applied to Sun_NWS_IBFAB_FCPort, plus a final repointing of
        // Sun_NSM_OOBFAB_ZoneMember.
        Date now = new Date();
        String meth = "mergeIBFABInstances()";

        //  for each Sun_NWS_IBFAB_FCPort inst get merged CIM_FCPort model bean
        Object[] c = blackboard.inspect(
            new ByClassPredicate(
                ibfabFcPortClass == null ?
                    (ibfabFcPortClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_FCPort")) :
                        ibfabFcPortClass));

        // Each IBFAB port gets its own try, so one failure skips only that port.
        for (int i = 0; i < c.length; i++) {
            try {
                // As in the CIM pass, this is called before anything else that can throw.
                blackboard.take(c[i]);
                Sun_NWS_IBFAB_FCPort mbfc1 =
                    (Sun_NWS_IBFAB_FCPort) c[i];
                // Read through the CIM_LogicalDevice cast. The key is compared with the first
                // pass's keys by plain string equality in the map.
                String k = (String) ((CIM_LogicalDevice)
                    mbfc1).getDeviceID().getCIMValue();
                // A hit means a CIM_FCPort, or an earlier IBFAB port with the same DeviceID,
                // already produced the combined bean. The IBFAB data is merged into that bean.
                Object x0 = mergedInsts.get(k);
                CIM_FCPort merged = null;

                //  get merged version of CIM_FCPort
                if (x0 != null) {
                    merged = (CIM_FCPort) x0;
                } else {
                    // No earlier bean exists, so the combined bean starts from this IBFAB
                    // instance's properties, reclassed as CIM_FCPort.
                    CIMInstance ci1 =
                        ((CIMModelBean) mbfc1).getCIMInstance();
                    CIMInstance ci2 = new CIMInstance();
                    ci2.setClassName("CIM_FCPort");
                    ci2.setProperties(ci1.getProperties());
                    ci2.setProperty("CreationClassName", new CIMValue(
                        "CIM_FCPort"));
                    merged = (CIM_FCPort)
                        CIMModelBeanFactory.createCimModelBeanFrom(ci2);
                    mergedInsts.put(k, merged);
                }

                //  merge data into merged CIM_FCPort instance
                int _port1 = 0;
                // PortType is read through a cast to CIM_FCPort. An instance that is not one
                // throws ClassCastException and ends in the outer catch.
                UnsignedInt16 t1 = ((CIM_FCPort) mbfc1).getPortType();
                if (t1 != null) {
                    _port1 = t1.intValue();
                }

                int _port2 = 0;
                UnsignedInt16 t2 = merged.getPortType();

                if (t2 != null) {
                    _port2 = t2.intValue();
                }

                // Merges into the shared bean, so for a DeviceID seen in both passes the bean
                // holds data from both, applied in pass order.
                modelBeanMerger.merge(mbfc1, merged);

                // Same rule as the CIM pass: a missing IBFAB port type does not erase one the bean
                // already had.
                if ((_port1 == 0) && (_port2 != 0)) {
                    merged.setPortType(new CIMUint16(_port2));
                }

                //  update Sun_NWS_IBFAB_SystemDevice association to the merged device
                Object[] ref1 = blackboard.inspect(
                    new AssociationByObjectPath(
                    systemDeviceClass == null ?
                        (systemDeviceClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_SystemDevice"))
                            : systemDeviceClass,
                        "PartComponent", ((CIMModelBean) mbfc1).getObjectPath()));

                // SystemDevice rows that named the IBFAB port through PartComponent now name the
                // combined bean.
                for (int j = 0; j < ref1.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_SystemDevice)
                            ref1[j]).setPartComponent(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NWS_IBFAB_SystemDevice PartComponent association",
                            ex
                        );
                        log(ERROR_UPDATING_SYS_DEV, meth, ex);
                    }
                }

                //  update Sun_NWS_IBFAB_DeviceSAPImplementation association to the merged device
                ref1 = blackboard.inspect(
                    new AssociationByObjectPath(
                    deviceSapImplementationClass == null ?
                        (deviceSapImplementationClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_DeviceSAPImplementation"))
                            : deviceSapImplementationClass,
                        "Antecedent", ((CIMModelBean) mbfc1).getObjectPath()));

                // DeviceSAPImplementation rows are repointed through Antecedent.
                for (int j = 0; j < ref1.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_DeviceSAPImplementation)
                            ref1[j]).setAntecedent(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NWS_IBFAB_DeviceSAPImplementation Antecedent association",
                            ex
                        );
                        log(ERROR_UPDATING_DEV_SAP_IMPL, meth, ex);
                    }
                }

                //  update Sun_NWS_IBFAB_Realizes association to the merged device
                ref1 = blackboard.inspect(new AssociationByObjectPath(
                    realizesClass == null ?
                        (realizesClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Realizes"))
                            : realizesClass, "Dependent",
                    ((CIMModelBean) mbfc1).getObjectPath()));

                // Realizes rows are repointed through Dependent.
                for (int j = 0; j < ref1.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_Realizes)
                            ref1[j]).setDependent(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NWS_IBFAB_Realizes Dependent association",
                            ex
                        );
                        log(ERROR_UPDATING_REALIZES, meth, ex);
                    }
                }

                //  update Sun_NWS_IBFAB_MemberOfCollection association to the merged device
                ref1 = blackboard.inspect(
                    new AssociationByObjectPath(
                    memberOfCollectionClass == null ?
                        (memberOfCollectionClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_MemberOfCollection"))
                            : memberOfCollectionClass,
                        "Member", ((CIMModelBean) mbfc1).getObjectPath()));

                // MemberOfCollection rows are repointed through Member.
                for (int j = 0; j < ref1.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_MemberOfCollection)
                            ref1[j]).setMember(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NWS_IBFAB_MemberOfCollection Member association",
                            ex
                        );
                        log(ERROR_UPDATING_MEMBER_OF_COLLECTION, meth, ex);
                    }
                }

                //  update Sun_NSM_OOBFAB_ZoneMember to merged device
                ref1 = blackboard.inspect(new AssociationByObjectPath(
                    oobfabZoneMemberClass == null ?
                        (oobfabZoneMemberClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_ZoneMember"))
                            : oobfabZoneMemberClass,
                        "Member",
                        ((CIMModelBean) mbfc1).getObjectPath()));

                // Zone membership rows that name this IBFAB port as Member are pointed at the
                // combined bean, so the zone refers to it instead of the source.
                for (int j = 0; j < ref1.length; j++) {
                    try {
                        ((Sun_NSM_OOBFAB_ZoneMember)
                            ref1[j]).setMember(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NSM_OOBFAB_ZoneMember Member association",
                            ex
                        );
                        log(ERROR_UPDATING_ZONE_MEMBER, meth, ex);
                    }
                }
            } catch (Exception ex) {
                // Covers failures outside the per-association tries for this IBFAB instance, which
                // is then skipped.
                Tracer.trace(
                    now,
                    className,
                    meth,
                    err,
                    "Exception occurred merging Sun_NWS_IBFAB_FCPort instance",
                    ex
                );
                // Uses the same key as the other passes; the trace text names
                // Sun_NWS_IBFAB_FCPort.
                log(ERROR_MERGING_FCPORT, meth, ex);
            }
        }
    }

    /**
     * <p>
     * Merge all Sun_NSM_OOBFAB_FCPort insts.
     * </p>
     */
    private void mergeOOBFABInstances() {
        // In this pass only Sun_NSM_OOBFAB_ZoneMember associations are repointed. The four IBFAB
        // association kinds are not looked up for OOBFAB ports.
        String meth = "mergeOOBFABInstances()";
        // One timestamp for every trace entry in this pass.
        Date now = new Date();

        // for each Sun_NSM_OOBFAB_FCPort inst get merged CIM_FCPort model bean
        Object[] c = blackboard.inspect(
            new ByClassPredicate(
            oobfabFcPortClass == null ?
                (oobfabFcPortClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_FCPort")) :
                    oobfabFcPortClass));

        // Each OOBFAB port gets its own try, so one failure skips only that port.
        for (int i = 0; i < c.length; i++) {
            try {
                // Called before any step that can throw, as in the other passes.
                blackboard.take(c[i]);
                Sun_NSM_OOBFAB_FCPort mbfc1 = (Sun_NSM_OOBFAB_FCPort) c[i];
                // The same DeviceID key as the earlier passes, read through CIM_LogicalDevice.
                String k = (String) ((CIM_LogicalDevice)
                    mbfc1).getDeviceID().getCIMValue();
                // Runs after both other passes, so a hit may be a bean built by either of them.
                Object x0 = mergedInsts.get(k);
                CIM_FCPort merged = null;

                //  get merged version of CIM_FCPort
                if (x0 != null) {
                    merged = (CIM_FCPort) x0;
                } else {
                    // No earlier bean exists, so the combined bean starts from this OOBFAB
                    // instance's properties with class CIM_FCPort.
                    CIMInstance ci1 =
                        ((CIMModelBean) mbfc1).getCIMInstance();
                    CIMInstance ci2 = new CIMInstance();
                    ci2.setClassName("CIM_FCPort");
                    ci2.setProperties(ci1.getProperties());
                    ci2.setProperty("CreationClassName", new CIMValue(
                        "CIM_FCPort"));
                    merged = (CIM_FCPort)
                        CIMModelBeanFactory.createCimModelBeanFrom(ci2);
                    mergedInsts.put(k, merged);
                }

                //  merge data into merged CIM_FCPort instance
                int _port1 = 0;
                // PortType is read through a CIM_FCPort cast. A failing cast sends this instance
                // to the outer catch.
                UnsignedInt16 t1 = ((CIM_FCPort) mbfc1).getPortType();

                if (t1 != null) {
                    _port1 = t1.intValue();
                }

                int _port2 = 0;
                UnsignedInt16 t2 = merged.getPortType();

                if (t2 != null) {
                    _port2 = t2.intValue();
                }

                // Folds the OOBFAB data into the shared bean after any CIM and IBFAB data.
                modelBeanMerger.merge(mbfc1, merged);

                // A PortType the bean had from an earlier pass survives when the OOBFAB port
                // reports none.
                if ((_port1 == 0) && (_port2 != 0)) {
                    merged.setPortType(new CIMUint16(_port2));
                }

                //  update Sun_NSM_OOBFAB_ZoneMember to merged device
                Object[] ref1 = blackboard.inspect(new AssociationByObjectPath(
                    oobfabZoneMemberClass == null ?
                        (oobfabZoneMemberClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_ZoneMember"))
                            : oobfabZoneMemberClass,
                        "Member",
                        ((CIMModelBean) mbfc1).getObjectPath()));

                // ZoneMember rows that named this OOBFAB port as Member now name the combined
                // bean.
                for (int j = 0; j < ref1.length; j++) {
                    try {
                        ((Sun_NSM_OOBFAB_ZoneMember)
                            ref1[j]).setMember(new CIMRef(
                                ((CIMModelBean) merged).getObjectPath()));
                    } catch (Exception ex) {
                        Tracer.trace(
                            now,
                            className,
                            meth,
                            err,
                            "Exception occurred updating Sun_NSM_OOBFAB_ZoneMember Member association",
                            ex
                        );
                        log(ERROR_UPDATING_ZONE_MEMBER, meth, ex);
                    }
                }
            } catch (Exception ex) {
                // Any failure outside the ZoneMember loop skips this OOBFAB instance.
                Tracer.trace(
                    now,
                    className,
                    meth,
                    err,
                    "Exception occurred merging Sun_NSM_OOBFAB_FCPort instance",
                    ex
                );
                log(ERROR_MERGING_FCPORT, meth, ex);
            }
        }
    }

    /**
     * <p>
     * Log a message at the warning level.
     * </p>
     *
     * @param errorKey the key in the resource bundle for the message.
     * @param methodName name of the method logging the message.
     * @param thrown Throwable that was thrown.
     */
    private static void log(String errorKey, String methodName,
        Throwable thrown) {
        // Logs at WARNING under CLASSNAME and the calling method's name. errorKey names the
        // message in the Localization resource bundle rather than being its text, and the
        // throwable is attached to the record.
        Logger.global.logrb(
            Level.WARNING,
            CLASSNAME,
            methodName,
            RES_BUNDLE_NAME,
            errorKey,
            thrown);
    }

    /**
     * Resolves a class by its fully qualified name for the cached Class fields below. A
     * ClassNotFoundException becomes NoClassDefFoundError, an Error that the catch (Exception)
     * blocks in the passes do not catch.
     */
    static Class loadClass(String className) {
        try {
            // Class.forName also initializes the named class if it has not been initialized yet.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message of the original exception is carried over.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Each Class field starts null, is filled by the first expression that needs it, and is reused
     * after that. This one is first set while the static modelBeanMerger is initialized. That
     * initializer names it through the class name, which Java allows for a field declared further
     * down, and because this declaration has no initializer, the value set there is kept.
     */
    static Class cimFcPortClass;
    /**
     * Filled while CLASSNAME is initialized; CLASSNAME holds this class's fully qualified name.
     */
    static Class fcPortMergerClass;
    /**
     * Used to find Sun_NWS_IBFAB_SystemDevice associations by PartComponent in the CIM and IBFAB
     * passes.
     */
    static Class systemDeviceClass;
    /**
     * Used to find Sun_NWS_IBFAB_DeviceSAPImplementation associations by Antecedent.
     */
    static Class deviceSapImplementationClass;
    /**
     * Used to find Sun_NWS_IBFAB_Realizes associations by Dependent.
     */
    static Class realizesClass;
    /**
     * Used to find Sun_NWS_IBFAB_MemberOfCollection associations by Member.
     */
    static Class memberOfCollectionClass;
    /**
     * Selects the Sun_NWS_IBFAB_FCPort instances for the second pass.
     */
    static Class ibfabFcPortClass;
    /**
     * Used by both the IBFAB and OOBFAB passes to find zone members by Member.
     */
    static Class oobfabZoneMemberClass;
    /**
     * Selects the Sun_NSM_OOBFAB_FCPort instances for the final pass.
     */
    static Class oobfabFcPortClass;
}
