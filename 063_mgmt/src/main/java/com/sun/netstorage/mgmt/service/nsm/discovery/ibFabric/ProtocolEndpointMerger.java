/*
 * Collapses protocol endpoint entries on a discovery blackboard into one generic
 * CIM_ProtocolEndpoint per distinct Name value. merge() takes plain CIM endpoints off the
 * blackboard, then HBA endpoints, then IB fabric endpoints. The first endpoint seen with a given
 * Name seeds a new merged bean, and each endpoint with that Name, the first included, is then
 * merged into it. After each endpoint is merged, the association entries that referred to it by
 * object path are re-pointed at the merged bean. The merged beans collect in a per-call map and
 * are written back with blackboard.update once all three passes have run.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ActiveConnection;
import com.sun.netstorage.mgmt.component.model.domain.CIM_DeviceSAPImplementation;
import com.sun.netstorage.mgmt.component.model.domain.CIM_InLogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ProtocolEndpoint;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_DeviceSAPImplementation;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_InLogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_ProtocolEndpoint;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_ActiveConnection;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_DeviceSAPImplementation;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_InLogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_ProtocolEndpoint;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.AssociationByObjectPath;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ByClassPredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ModelBeanMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

import org.mellenor.project.component.TraceFacility;

/**
 * Each instance is bound to one blackboard and keeps only the map of merged beans between the
 * passes of a merge() call.
 */
public class ProtocolEndpointMerger {
    //Get trace channels (out is control/supervisory, err is errors)
    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();
    private static final String CLASSNAME = "ProtocolEndpointMerger";
    /**
     * Shared by all instances and built for the CIM_ProtocolEndpoint class. The later declaration
     * of cimProtocolEndpointClass has no initializer, so the value this expression stores during
     * static initialization stays in place.
     */
    private static ModelBeanMerger merger =
        new ModelBeanMerger((ProtocolEndpointMerger.cimProtocolEndpointClass == null ? (ProtocolEndpointMerger.cimProtocolEndpointClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.CIM_ProtocolEndpoint")) : ProtocolEndpointMerger.cimProtocolEndpointClass));

    /**
     * Source of the endpoint and association entries and target of the merged results; the
     * constructor ensures it is not null.
     */
    private final Blackboard blackboard;
    /**
     * Maps a Name value to its merged CIM_ProtocolEndpoint. It is replaced with a new empty map at
     * the start of each merge() call, so merged beans from an earlier call are not reused.
     */
    private Map mergedInsts;

    private static final String sccs_id =
        "@(#)ProtocolEndpointMerger.java 1.2   01/12/24 SMI";

    /**
     * Rejects a null blackboard at construction so the passes need no null checks of their own.
     */
    public ProtocolEndpointMerger(final Blackboard blackboard) {
        if (null == blackboard) {
         throw new IllegalArgumentException("null blackboard entry");
        }
        this.blackboard = blackboard;
    }

    /**
     * The pass order decides which endpoint seeds each merged bean. With a plain CIM endpoint and
     * an HBA endpoint both named "A", the CIM entry's properties build the bean and the HBA entry
     * is merged into it afterwards. An IB fabric endpoint named "B" with no earlier match gets its
     * own bean.
     */
    public void merge() {
        // A fresh synchronized wrapper around a new HashMap, keyed by Name strings.
        mergedInsts = Collections.synchronizedMap(new HashMap());

        mergeCIMInstances();
        mergeHBAInstances();
        mergeIbFabricInstances();


        // Merged beans reach the blackboard only here, after all three passes; an endpoint whose
        // bean could not be created has no value in the map and so writes nothing back.
        final Iterator iter = mergedInsts.values().iterator();
        while (iter.hasNext()) {
            blackboard.update(iter.next());
        }
    }

    /**
     * Takes each plain CIM_ProtocolEndpoint entry off the blackboard and folds it into the merged
     * bean for its Name. A failure on one entry is traced and the loop goes on with the next
     * entry.
     */
    private void mergeCIMInstances() {
        // The CIM_ProtocolEndpoint class is resolved on first use and cached in its static field
        // for later queries.
        final Object [] entries = blackboard.inspect(new ByClassPredicate(cimProtocolEndpointClass == null ? (cimProtocolEndpointClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.CIM_ProtocolEndpoint")) : cimProtocolEndpointClass));

        for (int i = 0; i < entries.length; i++) {
            try {
                // The entry is taken before any step that can fail, so an entry that later throws
                // is not put back on the blackboard.
                blackboard.take(entries[i]);
                final CIM_ProtocolEndpoint endpoint = (CIM_ProtocolEndpoint)entries[i];
                // The key is the Name property's value cast to String; a value of another type
                // throws ClassCastException, which the outer catch traces.
                final String key = (String)endpoint.getName().getCIMValue();
                Object entry = mergedInsts.get(key);
                CIM_ProtocolEndpoint mergedInst = null;
                if (entry != null) {
                    mergedInst = (CIM_ProtocolEndpoint)entry;
                } else {
                    final CIMInstance cimInst = ((CIMModelBean) endpoint).getCIMInstance();
                    // The new instance copies every property of the source but carries the class
                    // name CIM_ProtocolEndpoint, so the merged bean is a generic endpoint whatever
                    // the source's subclass.
                    final CIMInstance inst = new CIMInstance();
                    inst.setClassName("CIM_ProtocolEndpoint");
                    inst.setProperties(cimInst.getProperties());
                    // CreationClassName is overwritten after the copy so the copied property
                    // cannot keep the source's creation class.
                    inst.setProperty("CreationClassName", new CIMValue("CIM_ProtocolEndpoint"));

                    try {
                        mergedInst = (CIM_ProtocolEndpoint) CIMModelBeanFactory.createCimModelBeanFrom(inst);
                    } catch (Exception e) {
                        Tracer.trace(new Date(), CLASSNAME, "mergeCIMInstances()", err, "", e);
                        // Without a merged bean there is nothing to merge into or re-point
                        // associations at, so this endpoint is skipped. Nothing is stored under
                        // its key, so the next entry with the same Name tries the creation again.
                        continue;
                    }
                    // Stored before the merge step so later endpoints with this Name, in this pass
                    // or a later one, reuse the same bean.
                    mergedInsts.put(key, mergedInst);
                }
                // The shared ModelBeanMerger combines the source endpoint with the merged bean;
                // this also runs for the endpoint that just seeded the bean.
                merger.merge((CIMModelBean) endpoint, (CIMModelBean) mergedInst);
                // Associations are re-pointed only once the merged bean exists and is in the map.
                mergeCIMAssociations(endpoint, mergedInst);
            } catch (Exception e) {
                // Catches any other failure for this entry, such as a failed cast or a merger
                // error, so one bad entry does not stop the pass.
                Tracer.trace(new Date(), CLASSNAME, "mergeCIMInstances()", err, "", e);
            }
        }
   }

    /**
     * Same steps as mergeCIMInstances, applied to Sun_NWS_IBFAB_ProtocolEndpoint entries. It runs
     * last, so an endpoint whose Name matches a CIM or HBA endpoint is merged into the bean those
     * passes created.
     */
    private void mergeIbFabricInstances() {
        // Remove the unmerged Sun_NWS_IBFAB_InLogicalNetwork entries.
        final Object [] innetworks = blackboard.inspect(new ByClassPredicate(sunNwsIbfabInLogicalNetworkClass == null ? (sunNwsIbfabInLogicalNetworkClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_InLogicalNetwork")) : sunNwsIbfabInLogicalNetworkClass));

        // These takes run outside any try, so an exception here ends the pass before any endpoint
        // is processed.
        for (int i = 0; i < innetworks.length; i++) {
            blackboard.take(innetworks[i]);
        }

        // Queried only after the network associations have been taken, so the endpoint loop runs
        // on a blackboard without them.
        final Object [] entries = blackboard.inspect(new ByClassPredicate(sunNwsIbfabProtocolEndpointClass == null ? (sunNwsIbfabProtocolEndpointClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_ProtocolEndpoint")) : sunNwsIbfabProtocolEndpointClass));

        for (int i = 0; i < entries.length; i++) {
            try {
                blackboard.take(entries[i]);
                final Sun_NWS_IBFAB_ProtocolEndpoint endpoint = (Sun_NWS_IBFAB_ProtocolEndpoint)entries[i];
                // Cast to the CIM base type to read Name; the key space is shared with the other
                // passes, so an IB fabric endpoint named like an earlier HBA endpoint joins that
                // bean.
                final String key = (String) ((CIM_ProtocolEndpoint)endpoint).getName().getCIMValue();

                Object entry = mergedInsts.get(key);
                CIM_ProtocolEndpoint mergedInst = null;
                if (entry != null) {
                    mergedInst = (CIM_ProtocolEndpoint)entry;
                } else {
                    final CIMInstance cimInst = ((CIMModelBean) endpoint).getCIMInstance();
                    final CIMInstance inst = new CIMInstance();
                    inst.setClassName("CIM_ProtocolEndpoint");
                    inst.setProperties(cimInst.getProperties());
                    inst.setProperty("CreationClassName", new CIMValue("CIM_ProtocolEndpoint"));

                    try {
                        mergedInst = (CIM_ProtocolEndpoint) CIMModelBeanFactory.createCimModelBeanFrom(inst);
                    } catch (Exception e) {
                        Tracer.trace(new Date(), CLASSNAME, "mergeIbFabricInstances()", err, "", e);
                        continue;
                    }
                    mergedInsts.put(key, mergedInst);
                }
                // Merging is the same as in the CIM pass, but links are re-pointed through the IB
                // fabric association classes.
                merger.merge(endpoint, mergedInst);
                mergeFABAssociations(endpoint, mergedInst);
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeIbFabricInstances()", err, "", e);
            }
        }
    }

    /**
     * Runs between the CIM and IB fabric passes with the same take, key, create-or-reuse, merge
     * and re-point steps, using mergeHBAAssociations for the links.
     */
    private void mergeHBAInstances() {
        final Object [] entries = blackboard.inspect(new ByClassPredicate(sunNwsHbaProtocolEndpointClass == null ? (sunNwsHbaProtocolEndpointClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_ProtocolEndpoint")) : sunNwsHbaProtocolEndpointClass));

        for (int i = 0; i < entries.length; i++) {
            try {
                blackboard.take(entries[i]);
                final Sun_NWS_HBA_ProtocolEndpoint endpoint = (Sun_NWS_HBA_ProtocolEndpoint)entries[i];
                // Uses the same Name key as the other passes, so an HBA endpoint named like a CIM
                // endpoint is merged into that CIM endpoint's bean.
                final String key = (String) ((CIM_ProtocolEndpoint)endpoint).getName().getCIMValue();

                Object entry = mergedInsts.get(key);
                CIM_ProtocolEndpoint mergedInst = null;
                if (entry != null) {
                    mergedInst = (CIM_ProtocolEndpoint)entry;
                } else {
                    final CIMInstance cimInst = ((CIMModelBean) endpoint).getCIMInstance();
                    final CIMInstance inst = new CIMInstance();
                    inst.setClassName("CIM_ProtocolEndpoint");
                    inst.setProperties(cimInst.getProperties());
                    inst.setProperty("CreationClassName", new CIMValue("CIM_ProtocolEndpoint"));

                    try {
                        mergedInst = (CIM_ProtocolEndpoint) CIMModelBeanFactory.createCimModelBeanFrom(inst);
                    } catch (Exception e) {
                        Tracer.trace(new Date(), CLASSNAME, "mergeHBAInstances()", err, "", e);
                        continue;
                    }
                    mergedInsts.put(key, mergedInst);
                }
                merger.merge(endpoint, mergedInst);
                mergeHBAAssociations(endpoint, mergedInst);
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeHBAInstances()", err, "", e);
            }
        }
    }

    /**
     * Selects association entries by role name and the source's object path, then sets that role
     * to a CIMRef holding the merged bean's object path. Four lookups run: InLogicalNetwork by
     * Member, ActiveConnection by Antecedent and by Dependent, and DeviceSAPImplementation by
     * Dependent. The entries are changed in place; a failure on one entry is traced and the rest
     * are still processed.
     */
    private void mergeCIMAssociations(final CIM_ProtocolEndpoint instToMerge,
                                      final CIM_ProtocolEndpoint mergedInst) {
        // Every lookup keys on the source's object path, not the merged bean's, so only links made
        // to this particular endpoint are found.
        Object [] networks = blackboard.inspect(new AssociationByObjectPath(cimInLogicalNetworkClass == null ? (cimInLogicalNetworkClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.CIM_InLogicalNetwork")) : cimInLogicalNetworkClass, "Member", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < networks.length; i++) {
            try {
                ((CIM_InLogicalNetwork)networks[i]).setMember(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeCIMAssociations()", err, "", e);
            }
        }

        Object [] connections =  blackboard.inspect(new AssociationByObjectPath(cimActiveConnectionClass == null ? (cimActiveConnectionClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.CIM_ActiveConnection")) : cimActiveConnectionClass, "Antecedent", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < connections.length; i++) {
            try {
                ((CIM_ActiveConnection)connections[i]).setAntecedent(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeCIMAssociations()", err, "", e);
            }
        }

        // Both ends of an ActiveConnection are checked, since the source may sit in either role.
        connections =  blackboard.inspect(new AssociationByObjectPath(cimActiveConnectionClass == null ? (cimActiveConnectionClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.CIM_ActiveConnection")) : cimActiveConnectionClass, "Dependent", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < connections.length; i++) {
            try {
                ((CIM_ActiveConnection)connections[i]).setDependent(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeCIMAssociations()", err, "", e);
            }
        }

        // For DeviceSAPImplementation only the Dependent role is searched and re-pointed.
        Object [] connections2 =  blackboard.inspect(new AssociationByObjectPath(cimDeviceSapImplementationClass == null ? (cimDeviceSapImplementationClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.CIM_DeviceSAPImplementation")) : cimDeviceSapImplementationClass, "Dependent", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < connections2.length; i++) {
            try {
                ((CIM_DeviceSAPImplementation)connections2[i]).setDependent(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeCIMAssociations()", err, "", e);
            }
        }
    }

    /**
     * Makes the same four re-pointings as mergeCIMAssociations, using the Sun_NWS_IBFAB
     * association classes and the same per-entry tracing on failure.
     */
    private void mergeFABAssociations(final Sun_NWS_IBFAB_ProtocolEndpoint instToMerge,
                                      final CIM_ProtocolEndpoint  mergedInst) {
        // Uses the Sun_NWS_IBFAB_InLogicalNetwork class, whose entries mergeIbFabricInstances has
        // already taken before calling this method.
        Object [] networks = blackboard.inspect(new AssociationByObjectPath(sunNwsIbfabInLogicalNetworkClass == null ? (sunNwsIbfabInLogicalNetworkClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_InLogicalNetwork")) : sunNwsIbfabInLogicalNetworkClass, "Member", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < networks.length; i++) {
            try {
                ((Sun_NWS_IBFAB_InLogicalNetwork)networks[i]).setMember(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeFABAssociations()", err, "", e);
            }
        }

        Object [] connections =  blackboard.inspect(new AssociationByObjectPath(sunNwsIbfabActiveConnectionClass == null ? (sunNwsIbfabActiveConnectionClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_ActiveConnection")) : sunNwsIbfabActiveConnectionClass, "Antecedent", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < connections.length; i++) {
            try {
                ((Sun_NWS_IBFAB_ActiveConnection)connections[i]).setAntecedent(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeFABAssociations()", err, "", e);
            }
        }

        connections =  blackboard.inspect(new AssociationByObjectPath(sunNwsIbfabActiveConnectionClass == null ? (sunNwsIbfabActiveConnectionClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_ActiveConnection")) : sunNwsIbfabActiveConnectionClass, "Dependent", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < connections.length; i++) {
            try {
                ((Sun_NWS_IBFAB_ActiveConnection)connections[i]).setDependent(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeFABAssociations()", err, "", e);
            }
        }

        Object [] connections2 =  blackboard.inspect(new AssociationByObjectPath(sunNwsIbfabDeviceSapImplementationClass == null ? (sunNwsIbfabDeviceSapImplementationClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_DeviceSAPImplementation")) : sunNwsIbfabDeviceSapImplementationClass, "Dependent", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < connections2.length; i++) {
            try {
                ((Sun_NWS_IBFAB_DeviceSAPImplementation)connections2[i]).setDependent(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeFABAssociations()", err, "", e);
            }
        }
    }

    /**
     * Makes only two re-pointings: Sun_NWS_HBA_InLogicalNetwork by Member and
     * Sun_NWS_HBA_DeviceSAPImplementation by Dependent. No ActiveConnection lookup is made for HBA
     * endpoints.
     */
    private void mergeHBAAssociations(final Sun_NWS_HBA_ProtocolEndpoint instToMerge,
                                      final CIM_ProtocolEndpoint  mergedInst) {
        Object [] networks = blackboard.inspect(new AssociationByObjectPath(sunNwsHbaInLogicalNetworkClass == null ? (sunNwsHbaInLogicalNetworkClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_InLogicalNetwork")) : sunNwsHbaInLogicalNetworkClass, "Member", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < networks.length; i++) {
            try {
                ((Sun_NWS_HBA_InLogicalNetwork)networks[i]).setMember(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeHBAAssociations()", err, "", e);
            }
        }

        Object [] connections2 =  blackboard.inspect(new AssociationByObjectPath(sunNwsHbaDeviceSapImplementationClass == null ? (sunNwsHbaDeviceSapImplementationClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_DeviceSAPImplementation")) : sunNwsHbaDeviceSapImplementationClass, "Dependent", ((CIMModelBean) instToMerge).getObjectPath()));
        // Re-point the links to the merged instance
        for (int i = 0; i < connections2.length; i++) {
            try {
                ((Sun_NWS_HBA_DeviceSAPImplementation)connections2[i]).setDependent(new CIMRef(((CIMModelBean) mergedInst).getObjectPath()));
            } catch (Exception e) {
                Tracer.trace(new Date(), CLASSNAME, "mergeHBAAssociations()", err, "", e);
            }
        }
    }

    /**
     * Resolves a class by name for the lazily cached Class fields.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError with the original message; as an
            // Error it passes through the catch (Exception) blocks in the passes.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily filled caches for the classes used in blackboard queries. Each one stays null until
     * the ternary at its first call site loads and stores it, and later uses read the stored
     * value.
     */
    static Class cimProtocolEndpointClass;
    static Class sunNwsIbfabInLogicalNetworkClass;
    static Class sunNwsIbfabProtocolEndpointClass;
    static Class sunNwsHbaProtocolEndpointClass;
    static Class cimInLogicalNetworkClass;
    static Class cimActiveConnectionClass;
    static Class cimDeviceSapImplementationClass;
    static Class sunNwsIbfabActiveConnectionClass;
    static Class sunNwsIbfabDeviceSapImplementationClass;
    static Class sunNwsHbaInLogicalNetworkClass;
    static Class sunNwsHbaDeviceSapImplementationClass;
}
