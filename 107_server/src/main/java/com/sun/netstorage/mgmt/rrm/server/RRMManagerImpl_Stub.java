/*
 * Client-side RMI proxy for the RRMManager remote interface: each interface method packs its
 * arguments into an Object array and hands them, with a cached Method and a fixed long method
 * hash, to the RemoteRef inherited from RemoteStub, then casts the reply back to the declared
 * return type. The static initializer resolves every Method once, when the class is first
 * initialized, using loadClass and a set of lazily filled Class caches, so a call only reads a
 * static field. Errors come back through the same invoke call: runtime, remote and RRMException
 * exceptions pass through unchanged, and any other checked exception is wrapped in
 * UnexpectedException. The stub keeps no state beyond the reference given to its constructor, so
 * the stub itself imposes no order on calls.
 */
package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceDetailsVO;
import com.sun.netstorage.mgmt.rrm.data.views.GroupVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.data.views.SetVO;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.Vector;

/**
 * remote object stub
 */
public final class RRMManagerImpl_Stub extends RemoteStub implements RRMManager,
        Remote {
    /**
     * Stub instances travel inside serialized RMI data, so the JVM that writes a stub and the JVM
     * that reads it must agree on this value; otherwise reading the stub fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Each Method field names the interface method that one stub method passes to invoke. All of
     * them are assigned only inside the static initializer and never reassigned, so every call
     * after class initialization reads a fixed value.
     */
    private static Method addSetToGroupMethod;
    private static Method connectToMethod;
    private static Method createSetMethod;
    private static Method deleteAlarmMethod;
    private static Method deleteGroupMethod;
    private static Method deleteSetMethod;
    /**
     * Two fields serve the two existInDataStore overloads; the suffix keeps each overload's Method
     * apart, because the remote side tells overloads apart by their parameter types and the hash
     * that goes with them, not by name.
     */
    private static Method existInDataStoreByClassMethod;
    private static Method existInDataStoreByObjectMethod;
    private static Method extendSetMethod;
    private static Method getAddressMethod;
    private static Method getAlarmMethod;
    private static Method getAlarmCountMethod;
    /**
     * getAlarmsMethod holds the no-argument overload and getAlarmsByStringMethod the String
     * overload; the same plain-versus-ByString naming is used for getConsistencyGroups,
     * getFeatures, getPeerLinks, getPorts, getReplicationSets and getVolumes.
     */
    private static Method getAlarmsMethod;
    private static Method getAlarmsByStringMethod;
    private static Method getConsistencyGroupMethod;
    private static Method getConsistencyGroupCandidatesMethod;
    private static Method getConsistencyGroupsMethod;
    private static Method getConsistencyGroupsByStringMethod;
    private static Method getDeviceByIdMethod;
    private static Method getDeviceByIpMethod;
    private static Method getDevicesMethod;
    private static Method getFeaturesMethod;
    private static Method getFeaturesByStringMethod;
    /**
     * getGroupVOMethod takes one String, while the ByName field below holds a different method,
     * getGroupVOByName, that takes two.
     */
    private static Method getGroupVOMethod;
    
    private static Method getGroupVOByNameMethod;
    /**
     * getGroupVOsMethod is the no-argument overload; getGroupVOsByStringsMethod takes two Strings,
     * hence the plural suffix.
     */
    private static Method getGroupVOsMethod;
    private static Method getGroupVOsByStringsMethod;
    private static Method getHostnameMethod;
    private static Method getLicensesMethod;
    private static Method getObjectByKeyMethod;
    private static Method getPeerLinkMethod;
    private static Method getPeerLinksMethod;
    private static Method getPeerLinksByStringMethod;
    private static Method getPortMethod;
    private static Method getPortPeerLinksMethod;
    private static Method getPortsMethod;
    private static Method getPortsByStringMethod;
    private static Method getReplicationSetByStringMethod;
    /**
     * Three fields cover three getReplicationSet overloads, (String), (String, String, int) and
     * (String, String, String); the first two reply with SetVO and the last with ReplicationSet.
     */
    private static Method getReplicationSetByStringsAndIntMethod;
    private static Method getReplicationSetByStringsMethod;
    private static Method getReplicationSetsMethod;
    private static Method getReplicationSetsByStringMethod;
    private static Method getSetsOfGroupMethod;
    private static Method getStoragePoolMethod;
    private static Method getStoragePoolsMethod;
    private static Method getStoragePoolsInVolumeDomainMethod;
    private static Method getValidReplicationVolumesMethod;
    private static Method getVolumeMethod;
    private static Method getVolumesMethod;
    private static Method getVolumesByStringMethod;
    private static Method hasConsistencyGroupCandidatesMethod;
    private static Method refreshMethod;
    private static Method registerDeviceMethod;
    private static Method removeSetFromGroupMethod;
    private static Method reverseRoleMethod;
    /**
     * scoreboardGroup and scoreboardSet share the same (String, boolean) parameter list and differ
     * only by name.
     */
    private static Method scoreboardGroupMethod;
   
    private static Method scoreboardSetMethod;
    private static Method setCredentialsMethod;
    private static Method shutDownManagerMethod;
    private static Method synchronizeSetMethod;
    private static Method toAsyncModeMethod;
    private static Method toSyncModeMethod;
    private static Method unregisterDeviceMethod;
    private static Method unregisterDevicesMethod;
    /**
     * These Class caches have no initializer, so each starts null; the first lookup that needs a
     * type fills its field through loadClass, and every later ternary in the static block finds it
     * set and skips Class.forName.
     */
    static Class rrmManagerClass;
    /**
     * stringClass is needed by most lookups, so it is loaded by the first one, addSetToGroup, and
     * reused by every lookup after it.
     */
    static Class stringClass;
    static Class createSetVOClass;
    static Class collectionClass;
    /**
     * classClass holds java.lang.Class itself; it is the first parameter type of
     * existInDataStore(Class, String) and getObjectByKey(Class, String).
     */
    static Class classClass;
    static Class objectClass;
    /**
     * bigIntegerClass is used by one lookup only, extendSet's third parameter.
     */
    static Class bigIntegerClass;
    /**
     * replicationCredentialClass is loaded by the registerDevice lookup and found already cached
     * by the later setCredentials lookup.
     */
    static Class replicationCredentialClass;
    /**
     * modifyAsyncQPropsVOClass is used by one lookup only, the last parameter of toAsyncMode.
     */
    static Class modifyAsyncQPropsVOClass;
    
    static {
        // All lookups share one try, so the first missing method stops the rest. Its
        // NoSuchMethodException becomes NoSuchMethodError, an Error, which fails class
        // initialization; any later attempt to use the stub class then gets NoClassDefFoundError.
        // A class that loadClass cannot find escapes as NoClassDefFoundError, which this catch
        // does not handle.
        try {
            
            // getMethod matches the exact parameter types in the array, so a changed parameter
            // type in RRMManager that is not mirrored here breaks class initialization. This first
            // lookup finds rrmManagerClass and stringClass null and loads both; all later lines
            // reuse them.
            addSetToGroupMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("addSetToGroup", new Class[]{ (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
            // connectTo is looked up with one String parameter; its stub method below casts the
            // reply to RRMSystem.
            connectToMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("connectTo", new Class [] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
            // The CreateSetVO parameter type is loaded by name here, so that view class must be
            // loadable from the stub's class loader when the stub initializes.
            createSetMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("createSet", new Class[] {(createSetVOClass == null ? (createSetVOClass = loadClass("com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO")) : createSetVOClass)});
            // The parameter type must be java.util.Collection itself, as declared in the
            // interface; getMethod does not accept a subtype or supertype in its place.
            deleteAlarmMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("deleteAlarm", new Class [] {(collectionClass == null ? (collectionClass = loadClass("java.util.Collection")) : collectionClass)});
            // deleteGroup takes two Strings, the same parameter shape as the deleteSet lookup that
            // follows; only the method name tells them apart.
            deleteGroupMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("deleteGroup", new Class[] {(stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                                    (stringClass = loadClass("java.lang.String")) : stringClass)
                    });
            // deleteSet is resolved with two String parameters, matching the two-argument array
            // its stub method sends.
            deleteSetMethod = (rrmManagerClass == null ?
                                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                           .getMethod("deleteSet", new Class [] {(stringClass == null ?
                                                (stringClass = loadClass("java.lang.String")) : stringClass),
                                                (stringClass == null ?
                                                        (stringClass = loadClass("java.lang.String")) : stringClass)
                                    });
            // The (Class, String) overload of existInDataStore; this is the first lookup that
            // needs classClass, so it loads java.lang.Class here.
            existInDataStoreByClassMethod = (rrmManagerClass == null ?
                                                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                          .getMethod("existInDataStore", new Class [] { (classClass == null ?
                                                      (classClass = loadClass("java.lang.Class")) : classClass),
                                                      (stringClass == null ?
                                                              (stringClass = loadClass("java.lang.String")) : stringClass)
                                              });
            // The single-Object overload; getMethod matches the exact list {Object}, so it cannot
            // pick the (Class, String) overload resolved just before.
            existInDataStoreByObjectMethod = (rrmManagerClass == null ?
                                                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                                    .getMethod("existInDataStore", new Class [] { (objectClass == null ?
                                                            (objectClass = loadClass("java.lang.Object")) : objectClass)});
            // extendSet takes two Strings and a BigInteger; this is the only line that loads
            // java.math.BigInteger.
            extendSetMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("extendSet", new Class [] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
                            (bigIntegerClass == null ? (bigIntegerClass = loadClass("java.math.BigInteger")) : bigIntegerClass)
                    });
            // getAddress is resolved with one String parameter and replies with a String.
            getAddressMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getAddress", new Class [] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
            // getAlarm takes one String and replies with an Alarm domain object.
            getAlarmMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getAlarm", new Class [] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
            // Primitive parameter types come from class literals such as int.class, because
            // Class.forName cannot load a primitive type by name.
            getAlarmCountMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getAlarmCount", new Class [] {int.class});
            // An empty Class array selects the no-argument overload of getAlarms.
            getAlarmsMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getAlarms", new Class [] {});
            // The String overload of getAlarms gets its own Method, so its stub sends a different
            // hash from the no-argument call.
            getAlarmsByStringMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getAlarms", new Class [] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
            // getConsistencyGroup is resolved with two String parameters.
            getConsistencyGroupMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getConsistencyGroup", new Class [] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
            // Three String parameters; hasConsistencyGroupCandidates, resolved further down, has
            // the same parameter list.
            getConsistencyGroupCandidatesMethod = (rrmManagerClass == null ? (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getConsistencyGroupCandidates", new Class [] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)
                    });
            // The no-argument getConsistencyGroups overload.
            getConsistencyGroupsMethod = (rrmManagerClass == null ?
                                                (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                                .getMethod("getConsistencyGroups", new Class [] {});
            // The one-String overload of getConsistencyGroups.
            getConsistencyGroupsByStringMethod = (rrmManagerClass == null ?
                                                        (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                                       .getMethod("getConsistencyGroups",
                                                               new Class [] { (stringClass == null ?
                                                                       (stringClass = loadClass("java.lang.String")) : stringClass)
                                                       });
            // getDeviceById and getDeviceByIp, resolved next, both take one String and both reply
            // with DeviceDetailsVO; the name alone selects which one runs.
            getDeviceByIdMethod = (rrmManagerClass == null ?
                                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                    .getMethod("getDeviceById",
                                            new Class [] { (stringClass == null ?
                                                    (stringClass = loadClass("java.lang.String")) : stringClass)});
            // getDeviceByIp is looked up with a single String parameter.
            getDeviceByIpMethod = (rrmManagerClass == null ?
                                            (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                            .getMethod("getDeviceByIp",
                                                    new Class [] { (stringClass == null ?
                                                            (stringClass = loadClass("java.lang.String")) : stringClass)});
            // getDevices takes no parameters, so an empty Class array is passed.
            getDevicesMethod = (rrmManagerClass == null ?
                                        (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                .getMethod("getDevices", new Class [] {});
            // The no-argument getFeatures overload.
            getFeaturesMethod = (rrmManagerClass == null ?
                                            (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                        .getMethod("getFeatures",
                                                new Class [] {});
            // The one-String getFeatures overload, kept in its own field so each overload is sent
            // with its own hash.
            getFeaturesByStringMethod = (rrmManagerClass == null ?
                                            (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                        .getMethod("getFeatures",
                                                new Class [] { (stringClass == null ?
                                                        (stringClass = loadClass("java.lang.String")) : stringClass)});
            // getGroupVO is resolved with one String parameter.
            getGroupVOMethod = (rrmManagerClass == null ?
                                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                    .getMethod("getGroupVO",
                                            new Class [] { (stringClass == null ?
                                                    (stringClass = loadClass("java.lang.String")) : stringClass)});
            // getGroupVOByName is resolved with two String parameters.
            getGroupVOByNameMethod = (rrmManagerClass == null ?
                                            (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                    .getMethod("getGroupVOByName",
                                        new Class [] { (stringClass == null ?
                                                    (stringClass = loadClass("java.lang.String")) : stringClass),
                                                    (stringClass == null ?
                                                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                       });
            // The no-argument getGroupVOs overload.
            getGroupVOsMethod = (rrmManagerClass == null ?
                                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                    .getMethod("getGroupVOs",
                                            new Class [] {});
            // The two-String getGroupVOs overload.
            getGroupVOsByStringsMethod = (rrmManagerClass == null ?
                                            (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                    .getMethod("getGroupVOs",
                                        new Class [] { (stringClass == null ?
                                                    (stringClass = loadClass("java.lang.String")) : stringClass),
                                                    (stringClass == null ?
                                                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                        });
            // getHostname is resolved with one String parameter and replies with a String.
            getHostnameMethod = (rrmManagerClass == null ?
                                        (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                        .getMethod("getHostname",
                                               new Class [] { (stringClass == null ?
                                                           (stringClass = loadClass("java.lang.String")) : stringClass)
                                           });
            // getLicenses is resolved with one String parameter and replies with a Vector.
            getLicensesMethod = (rrmManagerClass == null ?
                                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                    .getMethod("getLicenses",
                                            new Class [] { (stringClass == null ?
                                                    (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // getObjectByKey has the same (Class, String) parameter list as the first
            // existInDataStore overload; classClass is already cached here.
            getObjectByKeyMethod = (rrmManagerClass == null ?
                                                (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                                                .getMethod("getObjectByKey",
                                                        new Class [] { (classClass == null ?
                                                                (classClass = loadClass("java.lang.Class")) : classClass),
                                                                (stringClass == null ?
                                                                        (stringClass = loadClass("java.lang.String")) : stringClass)
                                                                });
            // getPeerLink is resolved with one String parameter.
            getPeerLinkMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getPeerLink",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // The no-argument getPeerLinks overload.
            getPeerLinksMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getPeerLinks",
                            new Class [] {});
            // The one-String getPeerLinks overload.
            getPeerLinksByStringMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getPeerLinks",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // getPort is resolved with two String parameters.
            getPortMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getPort",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // getPortPeerLinks is resolved with one String parameter.
            getPortPeerLinksMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getPortPeerLinks",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // The no-argument getPorts overload.
            getPortsMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getPorts",
                            new Class [] {});
            // The one-String getPorts overload.
            getPortsByStringMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getPorts",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // First of three getReplicationSet overloads: a single String parameter.
            getReplicationSetByStringMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getReplicationSet",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // Second getReplicationSet overload, (String, String, int); the int comes from its
            // class literal.
            getReplicationSetByStringsAndIntMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getReplicationSet",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            int.class
                                            });
            // Third getReplicationSet overload, three Strings. getMethod selects by name and
            // parameter types only, never by return type, so the three overloads must differ in
            // their parameters.
            getReplicationSetByStringsMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getReplicationSet",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // The no-argument getReplicationSets overload.
            getReplicationSetsMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getReplicationSets",
                            new Class [] {});
            // The one-String getReplicationSets overload.
            getReplicationSetsByStringMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getReplicationSets",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // getSetsOfGroup is resolved with two String parameters.
            getSetsOfGroupMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getSetsOfGroup",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // getStoragePool is resolved with two String parameters.
            getStoragePoolMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getStoragePool",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // getStoragePools takes one String; unlike most plural lookups here, it has no
            // no-argument overload in this stub.
            getStoragePoolsMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getStoragePools",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // getStoragePoolsInVolumeDomain is resolved with one String parameter.
            getStoragePoolsInVolumeDomainMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getStoragePoolsInVolumeDomain",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // getValidReplicationVolumes is resolved with one String parameter.
            getValidReplicationVolumesMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getValidReplicationVolumes",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // getVolume is resolved with two String parameters.
            getVolumeMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getVolume",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // The no-argument getVolumes overload.
            getVolumesMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getVolumes",
                            new Class [] {});
            // The one-String getVolumes overload.
            getVolumesByStringMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("getVolumes",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // Same three-String parameter list as getConsistencyGroupCandidates; its stub method
            // below replies with a boolean instead of a Vector.
            hasConsistencyGroupCandidatesMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("hasConsistencyGroupCandidates",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // refresh takes a Collection; collectionClass is already cached by the deleteAlarm
            // lookup.
            refreshMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("refresh",
                            new Class [] { (collectionClass == null ?
                            (collectionClass = loadClass("java.util.Collection")) : collectionClass)
                                            });
            // registerDevice takes a String and a ReplicationCredential; this lookup is the first
            // to load and cache the ReplicationCredential class.
            registerDeviceMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("registerDevice",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (replicationCredentialClass == null ?
                            (replicationCredentialClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential")) : replicationCredentialClass)
                                            });
            // removeSetFromGroup takes two Strings, while addSetToGroup took four, so the two are
            // not mirror images in their arguments.
            removeSetFromGroupMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("removeSetFromGroup",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                            });
            // reverseRole mixes two Strings with primitive int and boolean, both given as class
            // literals.
            reverseRoleMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("reverseRole",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            int.class,
                            boolean.class
                                            });
            
            // scoreboardGroup is resolved with a String and a primitive boolean.
            scoreboardGroupMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("scoreboardGroup",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            boolean.class
                                            });
         
            // scoreboardSet has the same (String, boolean) parameters as scoreboardGroup.
            scoreboardSetMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("scoreboardSet",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            boolean.class
                                            });
            // The ReplicationCredential class is already cached by the registerDevice lookup, so
            // the ternary reads the field without calling loadClass.
            setCredentialsMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("setCredentials",
                            new Class [] { replicationCredentialClass == null ?
                            (replicationCredentialClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential")) : replicationCredentialClass
                                     });
            // shutDownManager takes no parameters.
            shutDownManagerMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("shutDownManager",
                            new Class [] { });
            // synchronizeSet is resolved with a String and a primitive int.
            synchronizeSetMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("synchronizeSet",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            int.class
                                          });
            // toAsyncMode takes two Strings, an int and a ModifyAsyncQPropsVO; this is the only
            // lookup that loads that view class.
            toAsyncModeMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("toAsyncMode",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            int.class,
                            ( modifyAsyncQPropsVOClass ==  null ?
                            (modifyAsyncQPropsVOClass = loadClass("com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO")) : modifyAsyncQPropsVOClass)
                                      });
            // toSyncMode takes the same first three parameters as toAsyncMode but no properties
            // object.
            toSyncModeMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("toSyncMode",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass),
                            int.class
                                              });
            // unregisterDevice takes one String.
            unregisterDeviceMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("unregisterDevice",
                            new Class [] { (stringClass == null ?
                            (stringClass = loadClass("java.lang.String")) : stringClass)
                                              });
            // unregisterDevices takes a Collection, the last lookup in the block; collectionClass
            // is already cached here.
            unregisterDevicesMethod = (rrmManagerClass == null ?
                    (rrmManagerClass = loadClass("com.sun.netstorage.mgmt.rrm.server.RRMManager")) : rrmManagerClass)
                    .getMethod("unregisterDevices",
                            new Class [] { (collectionClass == null ?
                            (collectionClass = loadClass("java.util.Collection")) : collectionClass)
                                              });
           
        } catch (NoSuchMethodException e) {
            // NoSuchMethodError is an Error, so it leaves the initializer without being wrapped in
            // ExceptionInInitializerError, and the message says initialization failed.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
    
    /**
     * The RMI runtime builds stubs reflectively through a constructor taking a single RemoteRef;
     * super stores it in the inherited ref field that every method below calls invoke on.
     */
    public RRMManagerImpl_Stub(RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Sends four Strings in the order received; the method returns nothing, but the call still
     * blocks until the server replies, so a server-side failure surfaces here as a thrown
     * exception.
     */
    public void addSetToGroup(String str, String str2, String str3, String str4)
    throws RRMException, RemoteException {
        try {
            // RemoteRef.invoke marshals the arguments, sends them with the method hash that
            // identifies this exact signature on the remote side, waits for the reply and returns
            // the result or throws what came back.
            ref.invoke(this, addSetToGroupMethod, new Object[] {str, str2, str3, str4}, -3544057603655991860L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String s) {
        try {
            // Class.forName with one argument uses the class loader that defined this stub and
            // initializes the loaded class.
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * The reply is cast to RRMSystem; a reply of another type fails the cast with
     * ClassCastException, which the first catch passes on unchanged.
     */
    public RRMSystem connectTo(String str) throws RRMException, RemoteException {
        try {
            return (com.sun.netstorage.mgmt.rrm.server.RRMSystem) ref.invoke(this, connectToMethod, new Object[] { str }, -8718669962460551168L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The CreateSetVO is serialized into the request, so later changes the caller makes to it do
     * not reach the server; invoke's null result for a void method is discarded.
     */
    public void createSet(CreateSetVO createSetVO2) throws RRMException, RemoteException {
        try {
            ref.invoke(this, createSetMethod, new Object[] { createSetVO2 }, -674190900326414332L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The Collection is serialized with its elements, so each element must be serializable or
     * marshalling fails with a MarshalException, which reaches the caller as a RemoteException.
     */
    public void deleteAlarm(Collection collection) throws RRMException, RemoteException {
        try {
            ref.invoke(this, deleteAlarmMethod, new Object[] { collection }, -4379376612406474641L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Passes two Strings in the same order as the interface signature, because the server binds
     * arguments by position.
     */
    public void deleteGroup(String str, String str2) throws RRMException, RemoteException {
        try {
            ref.invoke(this, deleteGroupMethod, new Object[] { str, str2 }, 2726052228717865848L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Like deleteGroup, it sends two Strings and ignores invoke's return value.
     */
    public void deleteSet(String str, String str2) throws RRMException, RemoteException {
        try {
            ref.invoke(this, deleteSetMethod, new Object[] { str, str2 }, -1314128232865003361L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * A boolean result comes back boxed as a Boolean, and the cast followed by auto-unboxing turns
     * it into a primitive; a null reply would throw NullPointerException during unboxing.
     */
    public boolean existInDataStore(Class class2, String str) throws RRMException, RemoteException {
        try {
            return (Boolean) ref.invoke(this, existInDataStoreByClassMethod, new Object[] { class2, str }, -8313419146101045629L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Uses the Object overload's Method and hash, so the server runs existInDataStore(Object) even
     * if obj happens to be a Class; obj must be serializable to be sent.
     */
    public boolean existInDataStore(Object obj) throws RRMException, RemoteException {
        try {
            return (Boolean) ref.invoke(this, existInDataStoreByObjectMethod, new Object[] {obj}, 4933432356314935898L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The BigInteger is sent by value alongside the two Strings, in declaration order.
     */
    public void extendSet(String str, String str2, BigInteger bigInteger) throws RRMException, RemoteException {
        try {
            ref.invoke(this, extendSetMethod, new Object[] { str, str2, bigInteger }, -1197186750254867383L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the reply cast to String; null passes the cast, so a null reply reaches the caller
     * as null.
     */
    public String getAddress(String str) throws RRMException, RemoteException {
        try {
            return (String) ref.invoke(this, getAddressMethod, new Object[] { str }, -8711815278661993234L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the reply cast to the Alarm domain type; any other object type fails with
     * ClassCastException.
     */
    public Alarm getAlarm(String str) throws RRMException, RemoteException {
        try {
            return (com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm) ref.invoke(this, getAlarmMethod, new Object[] { str }, -8433770801028878260L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * invoke takes an Object array, so the int is boxed into an Integer; the remote side unboxes
     * it against the int.class parameter type, and the Integer result is unboxed on return.
     */
    public int getAlarmCount(int i) throws RRMException, RemoteException {
        try {
            return (Integer) ref.invoke(this, getAlarmCountMethod, new Object[] {new Integer(i) }, 3591097245885586774L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * A null argument array stands for a method with no parameters; the reply is cast to Vector.
     */
    public Vector getAlarms() throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getAlarmsMethod, null, -3775349869037596713L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Same name as the no-argument getAlarms but sent with the String overload's Method and hash,
     * so the server dispatches to the one-argument version.
     */
    public Vector getAlarms(String str) throws RRMException, RemoteException {
        try {
            return (Vector)ref.invoke(this, getAlarmsByStringMethod, new Object[] { str }, -4947193032858399040L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the two Strings and casts the reply to ConsistencyGroup.
     */
    public ConsistencyGroup getConsistencyGroup(String str, String str2)
    throws RRMException, RemoteException {
        try {
            return (ConsistencyGroup) ref.invoke(this,
                    getConsistencyGroupMethod, new Object[] { str, str2 },
                    -8075751688862677260L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends three Strings and casts the reply to Vector; hasConsistencyGroupCandidates takes the
     * same arguments but replies with a boolean.
     */
    public Vector getConsistencyGroupCandidates(String str, String str2, String str3)
    throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this,
                    getConsistencyGroupCandidatesMethod, new Object[] { str, str2, str3 },
                    6653188281424153269L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * No arguments, so null is passed for the argument array; the result is cast to Vector.
     */
    public Vector getConsistencyGroups() throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getConsistencyGroupsMethod, null,
            -8748958042779443673L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The one-String overload of getConsistencyGroups, sent with its own hash.
     */
    public Vector getConsistencyGroups(String str) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getConsistencyGroupsByStringMethod,
                    new Object[] { str },
                    7936746252228031302L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends one String and casts the reply to DeviceDetailsVO, the same reply type as
     * getDeviceByIp.
     */
    public DeviceDetailsVO getDeviceById(String str) throws RRMException, RemoteException {
        try {
            return (DeviceDetailsVO) ref.invoke(this, getDeviceByIdMethod,
                    new Object[] { str }, -7577245482713894945L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Same argument and reply types as getDeviceById; only the Method and hash make the server run
     * the other lookup.
     */
    public DeviceDetailsVO getDeviceByIp(String str) throws RRMException, RemoteException {
        try {
            return (DeviceDetailsVO) ref.invoke(this, getDeviceByIpMethod,
                    new Object[] { str }, -9006685497328845176L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * No-argument call; the reply is cast to Vector.
     */
    public Vector getDevices() throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getDevicesMethod, null,
                    -5095514498043473578L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The no-argument getFeatures overload, passing null for its arguments.
     */
    public Vector getFeatures() throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getFeaturesMethod,
                    null, 2916220204850745995L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The one-String getFeatures overload, sent with its own hash.
     */
    public Vector getFeatures(String s) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getFeaturesByStringMethod,
                new Object[] {s}, 8519494880949630090L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends one String and casts the reply to GroupVO.
     */
    public GroupVO getGroupVO(String str) throws RRMException,
        RemoteException {
        try {
            return (GroupVO) ref.invoke(this, getGroupVOMethod,
                    new Object[]{str}, -2442569310191098254L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends two Strings to getGroupVOByName and casts the reply to GroupVO.
     */
    public GroupVO getGroupVOByName(String str, String str2)
        throws RRMException, RemoteException {
        try {
            return (GroupVO) ref.invoke(this, getGroupVOByNameMethod,
                new Object[] {str, str2}, -8440906118839956025L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The no-argument getGroupVOs overload; the reply is cast to Vector.
     */
    public Vector getGroupVOs() throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getGroupVOsMethod, null,
            -1508657656554547475L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The two-String getGroupVOs overload, sent with its own Method and hash.
     */
    public Vector getGroupVOs(String str, String str2)
        throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getGroupVOsByStringsMethod,
                    new Object[] { str, str2 }, -1825370858178711662L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends one String and returns the reply cast to String.
     */
    public String getHostname(String str) throws RRMException, RemoteException {
        try {
            return (String) ref.invoke(this, getHostnameMethod,
                    new Object[]{str}, -3073945218707791902L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends one String and returns the reply cast to Vector.
     */
    public Vector getLicenses(String str) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getLicensesMethod,
                    new Object[]{str}, 3564114480339351460L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The result is returned without a cast, so the caller receives whatever object the server
     * replied with and must cast it; the Class argument is sent along with the String key.
     */
    public Object getObjectByKey(Class class2, String str)
        throws RRMException, RemoteException {
        try {
            return ref.invoke(this, getObjectByKeyMethod,
                new Object[] { class2, str }, -982310785338411513L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends one String and casts the reply to PeerLink.
     */
    public PeerLink getPeerLink(String str) throws RRMException, RemoteException {
        try {
            return (PeerLink) ref.invoke(this, getPeerLinkMethod,
                    new Object[]{str}, -5049520689586558906L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The no-argument getPeerLinks overload, with null for the argument array.
     */
    public Vector getPeerLinks() throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getPeerLinksMethod,
                    null, -2262894050744282145L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The one-String getPeerLinks overload, sent with its own hash.
     */
    public Vector getPeerLinks(String s) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getPeerLinksByStringMethod,
                new Object[]{s}, 8822284125764160245L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the two Strings and casts the reply to Port.
     */
    public Port getPort(String s1, String s2) 
    throws RRMException, RemoteException {
        try {
            return (Port) ref.invoke(this, getPortMethod,
              new Object[] {s1, s2}, 7181539233830948974L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends one String and casts the reply to Vector.
     */
    public Vector getPortPeerLinks(String s) throws RRMException,
        RemoteException {
        try {
            return (Vector) ref.invoke(this, getPortPeerLinksMethod,
                new Object[] {s}, 6043715324859222985L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The no-argument getPorts overload, with null for the argument array.
     */
    public Vector getPorts() throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getPortsMethod,
              null, 64524213820334667L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The one-String getPorts overload, sent with its own hash.
     */
    public Vector getPorts(String s) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getPortsByStringMethod,
                    new Object[] {s}, 7246395052483081354L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * One-String getReplicationSet overload; the reply is cast to SetVO.
     */
    public SetVO getReplicationSet(String s) throws RRMException, RemoteException {
        try {
            return (SetVO) ref.invoke(this, getReplicationSetByStringMethod,
                new Object[]{s}, -1543820987005560022L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The int is boxed into an Integer for the argument array; the reply is cast to SetVO like the
     * one-String overload.
     */
    public SetVO getReplicationSet(String s1, String s2, int i)
        throws RRMException, RemoteException {
        try {
            return (SetVO) ref.invoke(this, getReplicationSetByStringsAndIntMethod,
                new Object[] {s1,s2, new Integer(i)}, 1068181184818691673L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Three-String getReplicationSet overload; unlike the other two it casts the reply to
     * ReplicationSet, so callers get the domain object instead of the SetVO view.
     */
    public ReplicationSet getReplicationSet(String s1, String s2, String s3)
        throws RRMException, RemoteException {
        try {
            return (ReplicationSet) ref.invoke(this, getReplicationSetByStringsMethod,
                new Object[]{s1, s2, s3}, -2724971495963703227L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The no-argument getReplicationSets overload, with null for its arguments.
     */
    public Vector getReplicationSets() throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getReplicationSetsMethod,
                null, -1755455447436072543L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The one-String getReplicationSets overload, sent with its own hash.
     */
    public Vector getReplicationSets(String s) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getReplicationSetsByStringMethod,
                new Object[]{s}, 1933062217006552204L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends two Strings and casts the reply to Vector.
     */
    public Vector getSetsOfGroup(String s1, String s2) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getSetsOfGroupMethod,
                    new Object[] {s1,s2}, 2474583342317568546L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends two Strings and casts the reply to StoragePool.
     */
    public StoragePool getStoragePool(String s1, String s2)
        throws RRMException, RemoteException {
        try {
            return (StoragePool) ref.invoke(this, getStoragePoolMethod,
                new Object[]{s1, s2}, 7985205676312881964L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends one String and casts the reply to Vector.
     */
    public Vector getStoragePools(String s) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getStoragePoolsMethod,
                new Object[] {s}, 8092240925483952276L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends one String and casts the reply to Vector.
     */
    public Vector getStoragePoolsInVolumeDomain(String str)
           throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this,
                    getStoragePoolsInVolumeDomainMethod, new Object[] { str },
                    -7287320766864270630L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
   }
   
    /**
     * Sends one String and casts the reply to Vector.
     */
    public Vector getValidReplicationVolumes(String s) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this,
                    getValidReplicationVolumesMethod, new Object[] {s},
                    235794589447069671L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends two Strings and casts the reply to Volume.
     */
    public Volume getVolume(String s1, String s2) throws RRMException,
        RemoteException {
        try {
            return (Volume) ref.invoke(this, getVolumeMethod,
                new Object[]{s1, s2}, -4064186905466383401L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The no-argument getVolumes overload, with null for the argument array.
     */
    public Vector getVolumes() throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getVolumesMethod,
                null, 623367796757165491L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The one-String getVolumes overload, sent with its own hash.
     */
    public Vector getVolumes(String str) throws RRMException, RemoteException {
        try {
            return (Vector) ref.invoke(this, getVolumesByStringMethod,
                    new Object[] {str}, 2704858607091748123L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The Boolean reply is unboxed on return, so a null reply would throw NullPointerException.
     */
    public boolean hasConsistencyGroupCandidates(String s1, String s2, String s3)
        throws RRMException, RemoteException {
        try {
            return (Boolean) ref.invoke(this,
                    hasConsistencyGroupCandidatesMethod,
                    new Object[] {s1, s2, s3}, 5099539501003454927L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The Collection and its elements are serialized into the request; nothing is returned.
     */
    public void refresh(Collection collection) throws RRMException,
        RemoteException {
        try {
            ref.invoke(this, refreshMethod, new Object[] { collection },
                    -6168947832637204857L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The ReplicationCredential is serialized into the request together with the String, so it
     * must be serializable; the reply is cast to Device.
     */
    public Device registerDevice(String s, ReplicationCredential repc) throws RRMException,
        RemoteException {
        try {
            return (Device) ref.invoke(this, registerDeviceMethod,
                new Object[]{s, repc}, -5774301044072753144L);
                
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends two Strings and discards invoke's null result.
     */
    public void removeSetFromGroup(String s, String s2)
        throws RRMException, RemoteException {
        try {
            ref.invoke(this, removeSetFromGroupMethod,
                new Object[] {s, s2}, -5194008363981199831L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The int and the boolean are boxed into Integer and Boolean because the argument array holds
     * only objects; the remote side unboxes them against the int and boolean parameter types.
     */
    public void reverseRole(String s1, String s2, int i, boolean force) throws RRMException, RemoteException {
        try {
             ref.invoke(this, reverseRoleMethod,
                new Object[] { s1, s2, new Integer(i) , new Boolean(force)}, -3656131221563796547L);
                
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The boolean is boxed into a Boolean before sending; there is no result.
     */
    public void scoreboardGroup(String s1, boolean b) throws RRMException,
          RemoteException {
        try {
             ref.invoke(this, scoreboardGroupMethod,
                new Object[] { s1, new Boolean(b) }, 6028970112867590059L);
                
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Same argument shape as scoreboardGroup but sent with scoreboardSet's Method and hash.
     */
    public void scoreboardSet(String s1, boolean b) throws RRMException, RemoteException {
       try {
             ref.invoke(this, scoreboardSetMethod,
                new Object[] { s1, new Boolean(b) }, -2395700892968243261L);
                
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends only the ReplicationCredential, serialized into the request; there is no result.
     */
    public void setCredentials(ReplicationCredential repc) throws RRMException,
    RemoteException {
        try {
            ref.invoke(this, setCredentialsMethod,
                new Object[]{repc}, -2567395071579041635L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The signature declares only RemoteException, so this catch chain has no RRMException arm and
     * any other checked exception ends up wrapped in UnexpectedException.
     */
    public void shutDownManager() throws RemoteException {
        try {
            ref.invoke(this, shutDownManagerMethod,
                null, -468998168402221439L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The int is boxed into an Integer before sending; there is no result.
     */
    public void synchronizeSet(String s, int i)
        throws RRMException, RemoteException {
        try {
            ref.invoke(this, synchronizeSetMethod,
                new Object[] {s, new Integer(i) }, -4642348614097540397L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends two Strings, a boxed int and the ModifyAsyncQPropsVO in declaration order; the VO is
     * serialized, so the server works on its own copy.
     */
    public void toAsyncMode(String s1, String s2, int i, 
            ModifyAsyncQPropsVO vo) throws RRMException, RemoteException {
        try {
            ref.invoke(this, toAsyncModeMethod,
                new Object[] {s1, s2, new Integer(i), vo }, 3809324665861994154L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends two Strings and a boxed int; compared with toAsyncMode it has no properties object.
     */
    public void toSyncMode(String s1, String s2, int i)
        throws RRMException, RemoteException {
        try {
            ref.invoke(this, toSyncModeMethod,
                new Object[] {s1, s2, new Integer(i)}, 2646038300796313851L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends one String and discards invoke's null result.
     */
    public void unregisterDevice(String s) throws RRMException, RemoteException {
        try {
            ref.invoke(this, unregisterDeviceMethod,
                new Object[] { s }, 1020010891998434618L);
                
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The Collection is serialized with its elements, so each element must be serializable or the
     * call fails with a MarshalException.
     */
    public void unregisterDevices(Collection collection) throws RRMException,
        RemoteException {
        try {
            ref.invoke(this, unregisterDevicesMethod,
                new Object[] { collection }, -7537293709433190593L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RRMException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
