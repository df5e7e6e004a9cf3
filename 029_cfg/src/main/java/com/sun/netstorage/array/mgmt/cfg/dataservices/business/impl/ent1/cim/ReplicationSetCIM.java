/*
 * Wraps one CIM ReplicationSet instance as a ReplicationSetEnt1Interface. The constructor copies
 * scalar properties out of the instance once, and related objects are fetched from the CIM client
 * only on first use, then cached in fields. Those objects are the group, local volume, bitmap
 * VDisk, parameters, sync status and async queue. getReplicationParameters is the hub: getPeerWwn,
 * getAsyncQStorage and getAsyncQueueSize call it to fill peerWwn, queueSize and repParams, and it
 * may call getReplicationGroup. Every lazy query relies on the instance and handle that the
 * constructor stores at its end.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * Most getters wrap their work in Trace.methodBegin/methodEnd calls, and lazy getters test their
 * cache field for null or a sentinel before querying the CIM client.
 */
public class ReplicationSetCIM
    implements ReplicationSetEnt1Interface
{
    private String name;
    private String description;
    /**
     * Stays 0 when the instance has no SetIndex value.
     */
    private int setIndex = 0;
    private String peerWwn;
    private String remoteVolumeWwn;
    /**
     * A value of -1 means the sync status has not been loaded yet; loadStorageSynch always
     * replaces it with a CIM value or 100.
     */
    private int syncPercent = -1;
    /**
     * A value of 0 means not loaded, or no sync association was found, so getState queries again
     * on each call while it stays 0.
     */
    private int syncState = 0;
    private BigInteger bitmapSize;
    private int repErrorStatus;
    /**
     * Set only from a non-null GroupWWN property; whether it is null decides where
     * getReplicationParameters looks for parameters.
     */
    private String groupWwn;
    /**
     * Taken from the second entry of OtherIdentifyingInfo, and never null after construction
     * because the constructor turns a missing value into "".
     */
    private String repWwn;
    private StorageVolumeInterface localVolume;
    private VDiskEnt1Interface bitmapVDisk;
    /**
     * Filled by getReplicationParameters, either from a set-level association or from the group's
     * parameters.
     */
    private ReplicationParametersCIM repParams;
    /**
     * Cached by getReplicationGroup; getAsyncQStorage loads the queue only while this is still
     * null.
     */
    private ReplicationGroupCIM group;
    private VDiskEnt1Interface asyncQueue;
    /**
     * Starts at BigInteger.ZERO in the constructor, and is replaced only when
     * getReplicationParameters finds parameters.
     */
    private BigInteger queueSize;
    private ConfigContext context;
    /**
     * Derived from the context by setConfigContext; every lazy CIM query goes through it.
     */
    private CIMOMHandleWrapper handle;
    private CIMInstance instance;
    private String systemName;
    private String systemCreationClassName;
    private String creationClassName;
    /**
     * Built on the first getKey call and reused afterwards.
     */
    private ArrayList keys;

    /**
     * Set that has the replication Parameters usage by this Replication Set
     * lookup
     */
    private Set usageByRepSet = new HashSet ();

    /**
     * Constructor for ReplicationSetCIM.java
     *
     * @param ci - CIMInstance containing attributes of a ReplicationSet
     * @param context - ConfigContext providing the CIM client
     */
    public ReplicationSetCIM(CIMInstance ci, ConfigContext context) {
        // Each property is read separately; a missing value is logged with Trace.error and leaves
        // its field at the default, so construction continues with partial data.
        final String METHOD = "ReplicationSet(CIMInstance, ConfigContext";
        Trace.methodBegin(this, METHOD);

        // Here and for Description, SetIndex, DeviceID, BitmapSize and the three class or system
        // names, only a null value is checked; getProperty is dereferenced directly.
        CIMValue cvName = ci.getProperty("ElementName").getValue();
        if (cvName != null) {
            setName((String) cvName.getValue());
        } else {
            Trace.error(this, METHOD,
                        "Could not populate ReplicationSet: name.");
        }

        CIMValue cvDesc = ci.getProperty("Description").getValue();
        if (cvDesc != null) {
            setDescription((String) cvDesc.getValue());
        } else {
            Trace.error(this, METHOD,
                        "Could not populate ReplicationSet: description.");
        }

        // SetIndex arrives as a CIM UnsignedInt16 and is narrowed to int, which always fits
        // because the range is 0..65535.
        CIMValue cvSetIndex = ci.getProperty("SetIndex").getValue();
        if (cvSetIndex != null) {
            setSetIndex(((UnsignedInt16) cvSetIndex.getValue()).intValue());
        } else {
            Trace.error(this, METHOD,
                        "Could not populate ReplicationSet: setIndex.");
        }

        CIMValue cvDeviceID = ci.getProperty("DeviceID").getValue();
        if (cvDeviceID != null) {
            setRemoteVolumeWwn((String) cvDeviceID.getValue());
        } else {
            Trace.error(this, METHOD,
                        "Could not populate ReplicationSet: deviceID.");
        }


        // BitmapSize arrives as UnsignedInt64 and is kept as a BigInteger, since it can exceed a
        // long.
        CIMValue cvBitmapSize = ci.getProperty("BitmapSize").getValue();
        if (cvBitmapSize != null) {
            setBitmapSize(((UnsignedInt64) cvBitmapSize.getValue()).
                          bigIntValue());
        } else {
            Trace.error(this, METHOD,
                        "Could not populate ReplicationSet: bitmapSize.");
        }

        // For this property, a missing property, a missing value and a null number are all
        // tolerated; in each case repErrorStatus stays 0.
        CIMProperty pRepErrorStatus = ci.getProperty("ReplicationErrorStatus");
        if (pRepErrorStatus != null) {
            CIMValue cvRepErrorStatus = pRepErrorStatus.getValue();
            if (cvRepErrorStatus != null) {
                UnsignedInt32 val = (UnsignedInt32) cvRepErrorStatus.getValue();
                if (val != null) {
                    setErrorStatus(val.intValue());
                } else {
                    Trace.
                        error(this, METHOD,
                              "Could not populate ReplicationSet: repErrorStatus.");
                }
            }
        } else {
            Trace.error(this, METHOD,
                        "Could not populate ReplicationSet: repErrorStatus.");
        }

        // GroupWWN is optional: when the property or value is absent, groupWwn stays null and the
        // set's parameters are looked up directly.
        CIMProperty pGroupWwn = ci.getProperty("GroupWWN");
        if (pGroupWwn != null) {
            CIMValue cvGroupWwn = pGroupWwn.getValue();
            if (cvGroupWwn != null) {
                String val = (String) cvGroupWwn.getValue();
                if (val != null) {
                    groupWwn = val;
                }
            }
        } else {
            Trace.
                error(this, METHOD,
                      "Could not populate ReplicationSet: repErrorStatus.");
        }

        // The set WWN is the second entry of OtherIdentifyingInfo
        CIMProperty otherId = ci.getProperty("OtherIdentifyingInfo");
        if (otherId != null) {
            CIMValue otherIdVal = otherId.getValue();
            if (otherIdVal != null) {
                // Index 1 is read only when the vector has at least two entries; for example, a
                // vector holding A alone leaves val null and is logged, while A and B yields B.
                Vector v = (Vector) otherIdVal.getValue();
                String val = null;
                if (v.size() > 1) {
                    val = (String) v.get(1);
                }
                if (val != null) {
                    repWwn = val;
                } else {
                    Trace.error(this, METHOD,
                                "Could not populate ReplicationSet WWN. " +
                                "Value is null.");
                }
            } else {
                Trace.error(this, METHOD,
                            "Could not populate ReplicationSet WWN. " +
                            "Property value doesn't exist.");
            }
        } else {
            Trace.error(this, METHOD,
                        "Could not populate ReplicationSet WWN: " +
                        "Property doesn't exist.");
        }

        // Normalising to "" here means getSetWwn never passes a null to Convert.wwnToString.
        if (repWwn == null) {
            repWwn = "";
        }

        CIMValue cvSysName = ci.getProperty("SystemName").getValue();
        if (cvSysName != null) {
            setSystemName((String) cvSysName.getValue());
        } else {
            Trace.
                error(this, METHOD,
                      "Could not populate ReplicationSet: system name.");
        }

        CIMValue cvSysCrClass = ci.getProperty("SystemCreationClassName").
            getValue();
        if (cvSysCrClass != null) {
            setSystemCreationClassName((String) cvSysCrClass.getValue());
        } else {
            Trace.error(this, METHOD,
                        "Could not populate ReplicationSet: sysCreationClassName."
                        );
        }


        CIMValue cvCreationClass = ci.getProperty("CreationClassName").
            getValue();
        if (cvCreationClass != null) {
            setCreationClassName((String) cvCreationClass.getValue());
        } else {
            Trace.error(this, METHOD,
                        "Could not populate ReplicationSet: creationClassName."
                        );
        }


        // Zero is the size reported by getAsyncQueueSize until parameters are found.
        queueSize = BigInteger.ZERO;
        // The instance and context must be stored before any lazy getter runs, because their
        // queries use instance.getObjectPath() and handle.
        setCIMInstance(ci);
        setConfigContext(context);

        Trace.methodEnd(this, METHOD);
    }

    /**
     * Getter for property name.
     *
     * @return Value of property name.
     */
    public String getName() {
        final String METHOD = "getName";
        Trace.methodBegin(this, METHOD);
        // A null name is returned as "", so callers never see null from this getter.
        if (name == null) {
            return "";
        }
        Trace.methodEnd(this, METHOD);
        return name;
    }

    /**
     * Getter for property description.
     *
     * @return Value of property description.
     */
    public String getDescription() {
        final String METHOD = "getDescription";
        Trace.methodBegin(this, METHOD);
        if (description == null) {
            return "";
        }
        Trace.methodEnd(this, METHOD);
        return description;
    }

    /**
     * Getter for property setIndex.
     *
     * @return Value of property setIndex.
     */
    public int getSetIndex() {
        final String METHOD = "getSetIndex";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return setIndex;
    }


    /**
     * returns the state of the replication (Will get it by asking the
     * association for the state)
     *
     * @return int
     * @throws ConfigMgmtException
     */
    public int getState() throws ConfigMgmtException {

        final String METHOD = "getState";
        Trace.methodBegin(this, METHOD);
        // Only the unloaded value 0 triggers a query; for example, a loaded value of 6 is returned
        // as 1 and not reloaded.
        if (syncState == 0) {
            loadStorageSynch();
        }
        // Map the CIM sync state onto the replication state
        if (syncState == 6) {
            syncState = 1;
        } else if (syncState == 13) {
            syncState = 3;
        } else if (syncState == 5) {
            syncState = 2;
        }

        Trace.methodEnd(this, METHOD);
        return this.syncState;
    }



    /**
     * Getter for property replicationGroup.
     *
     * @return Value of property replicationGroup.
     */
    public ReplicationGroupEnt1Interface getReplicationGroup() throws
        ConfigMgmtException {

        final String METHOD = "getReplicationGroup";
        Trace.methodBegin(this, METHOD);

        // The group is looked up once; a null result from an empty query is not cached, so later
        // calls query again.
        if (group == null) {
            // get group from CIM
            Trace.verbose(this, METHOD,
                          "Querying CIM for associated ReplicationGroup Instance");

            // Follows the membership association from this set (role Member) to a ReplicationGroup
            // (role Collection). A null property list requests all properties, and only the first
            // match is used.
            Enumeration enumeration = handle.associators(
                instance.getObjectPath(),
                "SunStorEdge_DSPMemberOfCollection",
                "SunStorEdge_DSPReplicationGroup",
                "Member", "Collection", true, false, null);
            Trace.verbose(this, METHOD,
                          "Returned from querying CIM for associated  ReplicationGroup Instance");

            if (enumeration != null && enumeration.hasMoreElements()) {

                CIMInstance ci = (CIMInstance) enumeration.nextElement();
                group = new ReplicationGroupCIM(ci, context);

            }
        }
        Trace.methodEnd(this, METHOD);
        return group;
    }

    /**
     * Getter for primary volume involved in the Replication Set.
     *
     * @return Value of primary volume.
     */
    public StorageVolumeInterface getLocalVolume() throws ConfigMgmtException {
        final String METHOD = "getLocalVolume";
        Trace.methodBegin(this, METHOD);

        // A missing volume leaves the field null, so getVolumeCapacity and later calls retry the
        // query.
        if (localVolume == null) {
            // get StorageVolume from the CIM
            Trace.verbose(this, METHOD,
                          "Querying the CIM for a StorageVolume instance.");
            // Follows the RemoteStorageSynchronized association from this set as SyncedElement to
            // the StorageVolume at the SystemElement end.
            Enumeration enumVol = handle.
                associators(instance.getObjectPath(),
                            "SunStorEdge_DSPRemoteStorageSynchronized",
                            "SunStorEdge_DSPStorageVolume",
                            "SyncedElement", "SystemElement", true, false,
                            null);
            Trace.verbose(this, METHOD,
                          "Returned from querying the CIM for a StorageVolume instance");

            if (enumVol != null && enumVol.hasMoreElements()) {
                Trace.verbose(this, METHOD,
                              "StorageVolume instance found.");
                CIMInstance ci = (CIMInstance) enumVol.nextElement();
                // Builds the volume in the same sequence as getBitmapVDisk: attach the instance,
                // init with the context, populate fields from the field map, then load keys.
                StorageVolume sv = new StorageVolume();
                sv.setInstance(ci);
                sv.init(context);
                CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
                sv.loadKeys();
                localVolume = (StorageVolumeInterface) sv;
            } else {
                Trace.verbose(this, METHOD,
                              "LocalVolume could not be found");
            }
        }
        Trace.methodEnd(this, METHOD);
        return localVolume;

    }

    /**
     * Getter for property peerWwn.
     *
     * @return Value of property peerWwn.
     */
    public String getPeerWwn() throws ConfigMgmtException {
        String METHOD = "getPeerWwn";
        Trace.methodBegin(this, METHOD);

        // peerWwn is filled as a side effect of getReplicationParameters, from either the Peer
        // property or the group.
        if (peerWwn == null) {
            getReplicationParameters();
        }

        Trace.methodEnd(this, METHOD);
        // The raw WWN passes through Convert.wwnToString and then Convert.toShortRemotePeerWWN
        // before it is returned.
        String tmpWwn = Convert.wwnToString(this.peerWwn);
        return Convert.toShortRemotePeerWWN(tmpWwn);

    }


    /**
     * Getter for property remoteVolumeWwn.
     *
     * @return Value of property remoteVolumeWwn.
     */
    public String getRemoteVolumeWwn() {

        final String METHOD = "getRemoteVolumeWwn";
        Trace.methodBegin(this, METHOD);
        // The key collection in getKey keeps the raw DeviceID value, while this getter returns the
        // converted form, or "" when it is absent.
        if (remoteVolumeWwn == null) {
            return "";
        }
        Trace.methodEnd(this, METHOD);
        return Convert.wwnToString(remoteVolumeWwn);
    }

    /**
     * Getter for property syncPercent.
     *
     * @return Value of property syncPercent.
     */
    public int getSyncProgress() throws ConfigMgmtException {
        final String METHOD = "getSyncProgress";
        Trace.methodBegin(this, METHOD);

        // -1 is the unloaded sentinel; after loadStorageSynch the value is an UnsignedInt16 or
        // 100, so this getter queries at most once unless a load fails.
        if (syncPercent == -1) {
            loadStorageSynch();
        }

        Trace.methodEnd(this, METHOD);
        return syncPercent;
    }

    /**
     * Getter for property bitmapSize
     *
     * @return Value of property bitmapSize
     */
    public BigInteger getBitmapSize() {
        final String METHOD = "getBitmapSize";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return bitmapSize;
    }


    /**
     * Getter for the bitmap VDisk based on by this Replication Set.
     *
     * @return VDiskEnt1Interface
     */
    public VDiskEnt1Interface getBitmapVDisk() throws ConfigMgmtException {
        final String METHOD = "getBitmapVDisk";
        Trace.methodBegin(this, METHOD);

        // As with the local volume, an empty result is not cached and the next call queries again.
        if (bitmapVDisk == null) {
            // get Bitmap vdisk from CIM
            Trace.verbose(this, METHOD,
                          "Querying the CIM for a StorageExtent instance.");
            // Follows the BasedOn association from this set as Dependent to the StorageExtent at
            // the Antecedent end, which is wrapped as the bitmap VDisk.
            Enumeration enumExtent = handle.
                associators(instance.getObjectPath(),
                            "SunStorEdge_DSPBasedOn",
                            "SunStorEdge_DSPStorageExtent",
                            "Dependent", "Antecedent", true, false, null);
            Trace.verbose(this, METHOD,
                          "Returned from querying the CIM for a StorageExtent instance");

            if (enumExtent != null && enumExtent.hasMoreElements()) {
                Trace.verbose(this, METHOD,
                              "StorageExtent instance found.");
                CIMInstance ci = (CIMInstance) enumExtent.nextElement();
                // Uses the same four construction steps as the StorageVolume in getLocalVolume.
                VDisk vd = new VDisk();
                vd.setInstance(ci);
                vd.init(context);
                CIMObjectWrapper.populate(vd, vd.getFieldMap(), ci);
                vd.loadKeys();
                bitmapVDisk = (VDiskEnt1Interface) vd;
            } else {
                Trace.verbose(this, METHOD,
                              "Bitmap VDisk could not be found");
            }
        }
        Trace.methodEnd(this, METHOD);
        return bitmapVDisk;
    }


    /**
     * Returns the replication parameters used specifically by this set
     *
     * @return ReplicationParametersEnt1Interface
     */
    public ReplicationParametersEnt1Interface getReplicationParameters() throws
        ConfigMgmtException {

        final String METHOD = "getReplicationParameters";
        Trace.methodBegin(this, METHOD);

        // Once repParams is set, later calls return it without querying, and peerWwn and queueSize
        // keep the values from the first lookup.
        if (repParams == null) {
            Trace.verbose(this, METHOD,
                          "Querying the CIM for associated ReplicationParameters");

            // The choice rests only on groupWwn, which the constructor read from GroupWWN.
            if (groupWwn == null) {
                // No group WWN: the parameters are associated with the set
                Enumeration enumeration = handle.
                    associators(instance.getObjectPath(),
                                "SunStorEdge_DSPElementSettingData",
                                "SunStorEdge_DSPReplicationParameters",
                                "ManagedElement", "SettingData", true,
                                false, null);
                Trace.verbose(this, METHOD,
                              "Returned from querying the CIM" +
                              " for associated ReplicationParameters");

                if (enumeration != null && enumeration.hasMoreElements()) {
                    Trace.verbose(this, METHOD,
                                  "ReplicationParameters instance found.");
                    CIMInstance ci = (CIMInstance) enumeration.
                        nextElement();
                    repParams = new ReplicationParametersCIM(ci, context);
                    // Peer is read from the same parameters instance; a missing Peer property
                    // would stop this call with an exception after repParams has been assigned.
                    peerWwn = (String) ci.getProperty("Peer").getValue().
                        getValue();
                } else {
                    Trace.error(this, METHOD,
                                "No ReplicationParameters found");
                }

            } else {
                // Group WWN present: take the parameters from the group
                Trace.verbose(this, METHOD,
                              "Looking for ReplicationParameters in RepGrp");
                Trace.verbose(this, METHOD,
                              "Searching ReplicationGroup association");

                // getReplicationGroup fills the group field as a side effect, which is why the
                // group is checked again right after.
                if (group == null) {
                    getReplicationGroup();
                }
                if (group != null) {
                    // The group's parameters are cast to the concrete ReplicationParametersCIM
                    // type, because getAsyncQueueSize(this) below is called on that type.
                    repParams =
                        (ReplicationParametersCIM) group.
                        getReplicationParameters();
                    peerWwn = group.getPeerWwn();
                } else {
                    Trace.error(this, METHOD,
                                "Replication Parameters from Replication Group missing or from ReplicationSet");
                }
            }

            // The queue size is computed for this particular set by passing this to the parameters
            // object.
            if (repParams != null) {
                queueSize = repParams.getAsyncQueueSize(this);
            } else {
                Trace.error(this, METHOD,
                            "Replication Parameters missing for ReplicationSet");

            }

        }

        Trace.methodEnd(this, METHOD);
        return repParams;
    }

    /**
     * Returns the key fields needed to uniquely identify this object.  The
     * value in these fields should be pre-fetched during construction as no
     * further CIM access should be necessary.
     *
     * @return Collection
     */

    public Collection getKey() {
        final String METHOD = "getKey";
        Trace.methodBegin(this, METHOD);

        // Keys are captured on the first call, so later setter calls on the four key fields do not
        // change an already returned collection.
        if (keys == null) {
            keys = new ArrayList();
            keys.add(new CIMProperty("SystemCreationClassName",
                                     new CIMValue(this.systemCreationClassName)));
            keys.add(new CIMProperty("SystemName", new CIMValue(this.systemName)));
            keys.add(new CIMProperty("CreationClassName",
                                     new CIMValue(this.creationClassName)));
            // DeviceID is the remote volume WWN exactly as read from the instance, not the
            // converted string returned by getRemoteVolumeWwn.
            keys.add(new CIMProperty("DeviceID",
                                     new CIMValue(this.remoteVolumeWwn)));

        }

        Trace.methodEnd(this, METHOD);
        return keys;
    }

    /**
     * Returns the Async Queue Storage for this replication Interface
     *
     * @return VDiskEnt1Interface
     */
    public VDiskEnt1Interface getAsyncQStorage() throws ConfigMgmtException {
        final String METHOD = "getAsyncQStorage";
        Trace.methodBegin(this, METHOD);
        // getReplicationParameters runs first so that repParams and group reflect the lookup
        // before the queue is requested.
        if (asyncQueue == null) {
            getReplicationParameters();
            // The queue is loaded only when no group is cached; a set with a cached group returns
            // null here.
            if (group == null && repParams != null) {
                asyncQueue = (VDiskEnt1Interface) repParams.
                    getAsyncQStorage(this);

            }
        }
        Trace.methodEnd(this, METHOD);
        return asyncQueue;
    }

    public BigInteger getAsyncQueueSize() {
        final String METHOD = "getAsyncQueueSize";
        Trace.methodBegin(this, METHOD);

        // The test is on asyncQueue, yet only getReplicationParameters runs, which fills queueSize
        // the first time.
        if (asyncQueue == null) {
            try {
                getReplicationParameters();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, METHOD,
                            "Error getting replication parameters for the ReplicationSet");
            }
        }

        Trace.methodEnd(this, METHOD);

        // Returns ZERO when no parameters were found or the lookup failed, because the constructor
        // initialised queueSize to ZERO.
        return queueSize;
    }

    public BigInteger getVolumeCapacity() {
        final String METHOD = "getVolumeCapacity";
        BigInteger cap = BigInteger.ZERO;
        Trace.methodBegin(this, METHOD);

        // A failed lookup is only logged, so the method still returns ZERO in that case.
        if (this.localVolume == null) {
            try {
                getLocalVolume();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, METHOD, "Error retreiving local volume");
            }
        }

        // With no local volume found, the capacity stays BigInteger.ZERO instead of null.
        if (this.localVolume != null) {
            cap = this.localVolume.getCapacity();
        }

        Trace.methodEnd(this, METHOD);
        return cap;
    }


    public int getErrorStatus() {
        final String METHOD = "getErrorStatus";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return repErrorStatus;
    }

    public boolean isErrorStatusOn() {
        final String METHOD = "isErrorStatusOn";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        // Any non-zero ReplicationErrorStatus counts as on, including the default 0 kept when the
        // property was absent, which counts as off.
        return (repErrorStatus != 0);
    }


    public String getSetWwn() {
        final String METHOD = "getSetWwn";
        Trace.methodBegin(this, METHOD);
        // repWwn is never null after construction, so wwnToString always receives a string,
        // possibly "".
        String tmpWwn = Convert.wwnToString(this.repWwn);
        Trace.methodEnd(this, METHOD);
        // A null result from the conversion is still mapped to "", so callers never get null.
        return (tmpWwn == null) ? "" : tmpWwn ;
    }

    /**
     * Getter for property instance.
     *
     * @return Value of property instance.
     */
    public CIMInstance getCIMInstance() {
        final String METHOD = "getCIMInstance";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return instance;
    }


    /**
     * Setter for property name.
     *
     * @param name New value of property name.
     */
    public void setName(String name) {
        final String METHOD = "setName";
        Trace.methodBegin(this, METHOD);
        this.name = name;
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Setter for property description.
     *
     * @param description New value of property description.
     */
    public void setDescription(String description) {
        final String METHOD = "setDescription";
        Trace.methodBegin(this, METHOD);
        this.description = description;
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Setter for property setIndex.
     *
     * @param setIndex New value of property setIndex.
     */
    public void setSetIndex(int setIndex) {
        final String METHOD = "setSetIndex";
        Trace.methodBegin(this, METHOD);
        this.setIndex = setIndex;
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Setter for property remoteVolumeWwn.
     *
     * @param remoteVolumeWwn New value of property remoteVolumeWwn.
     */
    public void setRemoteVolumeWwn(String remoteVolumeWwn) {
        final String METHOD = "setRemoteVolumeWwn";
        Trace.methodBegin(this, METHOD);
        this.remoteVolumeWwn = remoteVolumeWwn;
        Trace.methodEnd(this, METHOD);
    }

    public void setBitmapSize(BigInteger bitmapSize) {
        final String methodName = "setBitmapSize";
        Trace.methodBegin(this,methodName);
        this.bitmapSize = bitmapSize;
        Trace.methodEnd(this,methodName);
    }

    public void setErrorStatus(int repErrorStatus) {
        final String METHOD = "setErrorStatus";
        Trace.methodBegin(this, METHOD);
        this.repErrorStatus = repErrorStatus;
        Trace.methodEnd(this, METHOD);
    }


    public void setSystemName(String systemName) {
        final String METHOD = "setSystemName";
        Trace.methodBegin(this, METHOD);
        this.systemName = systemName;
        Trace.methodEnd(this, METHOD);
    }

    public void setSystemCreationClassName(String systemCreationClassName) {
        final String METHOD = "setSystemCreationClassName";
        Trace.methodBegin(this, METHOD);
        this.systemCreationClassName = systemCreationClassName;
        Trace.methodEnd(this, METHOD);
    }

    public void setCreationClassName(String creationClassName) {
        final String METHOD = "setCreationClassName";
        Trace.methodBegin(this, METHOD);
        this.creationClassName = creationClassName;
        Trace.methodEnd(this, METHOD);
    }


    /**
     * Setter for property configContext.
     *
     * @param context New value of property configContext.
     */
    public void setConfigContext(ConfigContext context) {
        final String METHOD = "setConfigContext";
        Trace.methodBegin(this, METHOD);
        this.context = context;
        // The handle comes from the context; calling this with a null context would fail here
        // before any query runs.
        this.handle = context.getClient();
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Setter for property instance.
     *
     * @param instance New value of property instance.
     */
    public void setCIMInstance(CIMInstance instance) {
        final String METHOD = "setCIMInstance";
        Trace.methodBegin(this, METHOD);
        this.instance = instance;
        Trace.methodEnd(this, METHOD);
    }




    /**
     * Returns a String object representing this ReplicationSet's value.
     *
     * @return String
     */
    public String toString() {
        final String METHOD = "toString";
        Trace.methodBegin(this, METHOD);
        // When tracing is off, the summary is skipped entirely and an empty string is returned.
        if (Trace.isTraceEnabled(this)) {
            Trace.methodEnd(this, METHOD);
            return "ReplicationSet with:\n" +
                "   Name: " + getName() + "\n" +
                "   Description: " + getDescription() + "\n" +
                "   SetIndex: " + getSetIndex() + "\n" +
                "   RemoteVolumeWwn: " + getRemoteVolumeWwn() + "\n" +
                "   Bitmap Size: " + getBitmapSize();
        } else {
            Trace.methodEnd(this, METHOD);
            return "";
        }
    }

    private void loadStorageSynch() throws ConfigMgmtException {
        final String METHOD = "loadStorageSynch";
        Trace.methodBegin(this, METHOD);

        Trace.verbose(this, METHOD,
                      "Querying the CIM for a  RemoteStorageSynchronized association."
                      );
        // Uses references rather than associators, because the sync percentage and state live on
        // the association instance itself, which this set joins as SyncedElement.
        Enumeration enumAssoc = handle.
            references(instance.getObjectPath(),
                       "SunStorEdge_DSPRemoteStorageSynchronized",
                       "SyncedElement", true, false, null);
        Trace.verbose(this, METHOD,
                      "Returned from querying the CIM for a RemoteStorageSynchronized association");

        if (enumAssoc != null && enumAssoc.hasMoreElements()) {
            Trace.verbose(this, METHOD,
                          "RemoteStorageSynchronized association instance found.");
            CIMInstance ci = (CIMInstance) enumAssoc.nextElement();

            // Both values are UnsignedInt16 properties of the first association found; they are
            // stored together, so getState and getSyncProgress share one query.
            syncPercent = ( (UnsignedInt16)ci.getProperty("ResyncPercent").
                           getValue().getValue()).intValue();
            syncState = ( (UnsignedInt16)ci.getProperty("SyncState").
                         getValue().getValue()).intValue();
        } else {
            Trace.verbose(this, METHOD,
                          "RemoteStorageSynchronized association not found.");
            // With no association, progress is reported as 100 and syncState is reset to 0, so the
            // next getState call queries again.
            syncPercent = 100;
            syncState = 0;
        }
         Trace.methodEnd(this, METHOD);
    }

    /**
     * Getter for property usageByRepSet.
     *
     * @return Value of property usageByRepSet.
     */
    public java.util.Set getUsageByRepSet() {
        // Returns the live set, so callers' changes affect this object; nothing in this class adds
        // to it.
        return usageByRepSet;
    }

    /**
     * Setter for property usageByRepSet.
     *
     * @param usageByRepSet New value of property usageByRepSet.
     */
    public void setUsageByRepSet(java.util.Set usageByRepSet) {
        this.usageByRepSet = usageByRepSet;
    }

}
