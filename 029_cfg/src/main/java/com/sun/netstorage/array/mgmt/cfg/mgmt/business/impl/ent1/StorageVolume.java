package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.Initiator;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.ManageInitiators;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapArrayToSet;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.MirrorComponentCIM;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.SnapShotVolumeCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * The StorageVolume class is responsible for all actions performed on the
 * StorageVolume.
 */
public class StorageVolume implements StorageVolumeEnt1Interface {

	// Configuration context
	protected ConfigContext context;

	// Connection Handler
	protected CIMOMHandleWrapper handle;

	// popName
	private String name;
	// Description
	private String description;
	// StoragePool name
	private String poolName = null;
	// Profile Name
	private String profileName = null;
	// StorageDomainName
	private String storageDomainName;
	// Block Size
	private BigInteger blockSize;
	//consumableBlocks
	private BigInteger consumableBlocks;
	// Volume Group Name
	private String volumeGroupName;
	// State
	private int state;
	// Condition
	private SortedSet conditionInfo;
	// Pop Condition
	private Set popCondition;
	// WWN
	private String wwn;
	// Type
	private String type;
	// Creation Date
	private Date creationDate = null;
	// SnapshotPoolSize
	private int snapshotPoolSize = -1;
	// SnapshotPoolPercentFull
	private int snapshotPoolPercentFull = -1;
	// SnapshotCount
	private int snapshotCount = -1;
	// WriteActivity
	private int writeActivity = -1;
	// Snapshot Policy
	private int snapshotPolicy = -1;
	// ObjectType - used by getRedundancyType()
	private int objectType;
	// RollbackPercentage
	private int rollbackPercentage = -1;
	// RollbackPriority
	private int rollbackPriority = -1;

	// key properties
	private Collection keyProperties;
	// SystemCreationClassName
	private String systemCreationClassName;
	// SystemName
	private String systemName;
	// CreationClassName
	private String creationClassName;
	// DeviceID
	private String deviceID;

	// Field map
	private ArrayList fieldMap;

	protected CIMInstance instance;
	private CIMObjectPath poolPath;

	private Set usageByVolume = new HashSet();

	// CIM Condition values
	private static final int CIM_CONDITION_UNKNOWN = 0;
	private static final int CIM_CONDITION_OK = 2;
	private static final int CIM_CONDITION_DEGRADED = 3;
	private static final int CIM_CONDITION_ERROR = 6;
	private static final int CIM_CONDITION_NON_RECOVERABLE_ERROR = 7;
	private static final int CIM_CONDITION_IN_SERVICE = 11;
	private static final int CIM_CONDITION_NO_CONTACT = 12;
	private static final int CIM_CONDITION_LOST_COMMUNICATION = 13;
	private static final int CIM_CONDITION_SUP_ENTITY_IN_ERROR = 16;
	private static final int CIM_CONDITION_VLV = 32768;
	private static final int CIM_CONDITION_DONT_INSTANTIATE = 32769;
	private static final int CIM_CONDITION_ERR_DETECTED = 32770;
	private static final int CIM_CONDITION_PIT_ROLLBACK = 32771;
	private static final int CIM_CONDITION_PIT_ROLLBACK_CLEANUP = 32772;
	private static final int CIM_CONDITION_PIT_RESET = 32773;
	private static final int CIM_CONDITION_LM_RESILVER = 32774;
	private static final int CIM_CONDITION_LM_SPLIT_VOLUMES = 32775;
	private static final int CIM_CONDITION_LM_SPLIT = 32776;
	private static final int CIM_CONDITION_LM_REJOINING = 32777;
	private static final int CIM_CONDITION_GAL = 32778;
	private static final int CIM_CONDITION_LM_PRIMARY = 32779;
	private static final int CIM_CONDITION_PIT_TYPE_SYNC = 32780;
	private static final int CIM_CONDITION_PIT_TYPE_INLINE = 32781;
	private static final int CIM_CONDITION_MIRROR_LOGS_DEGRADED = 32782;
	private static final int CIM_CONDITION_LM_COMP_RESILVER = 32783;

	/**
	 * Initializes this object with the given configuration context.
	 *
	 * @param context The configuration context.
	 * @exception ConfigMgmtException If the context or its client is null.
	 */
	public void init(ConfigContext context) throws ConfigMgmtException {
		final String METHOD = "init";
		Trace.methodBegin(this, METHOD);
		// Both checks must pass before any other method uses handle or context.
		if (context == null) {
			Trace.error(this, METHOD, "ConfigContext object is null.");
			throw new ConfigMgmtException("NULL_VALUE_RETURNED",
				"ConfigContext object is null.");
		}
		this.context = context;
		handle = context.getClient();
		if (handle == null) {
			Trace.error(this, METHOD,
					"CIMOMHandleWrapper object is null.");
			throw new ConfigMgmtException("NULL_VALUE_RETURNED",
					"CIMOMHandleWrapper object is null.");
		}
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Saves the current values to the array.
	 *
	 * @exception ConfigMgmtException
	 *                Errors that occurred during the operation
	 *
	 */
	public void save() throws ConfigMgmtException {
		final String METHOD = "save";
		Trace.methodBegin(this, METHOD);

		// Save object
		CIMObjectWrapper.save(this, getFieldMap(), instance, handle);

		if (Trace.isTraceEnabled(this)) {
			Trace.verbose(this, METHOD, "Object saved: "
					+ this.toString());
		}
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Reloads the data.
	 *
	 * @exception ConfigMgmtException
	 *                In case of errors.
	 */
	public void reload() throws ConfigMgmtException {
		final String METHOD = "reload";
		Trace.methodBegin(this, "reload");

		// Get the current CIMInstance
		CIMInstance ci = handle.getInstance(instance.getObjectPath(), false,
				true, /*Qualifiers*/false, ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);
		// The instance is replaced before populate runs, so field values and keys come from the
		// newly fetched instance.
		setInstance(ci);

		// Reload the object
		CIMObjectWrapper.populate(this, getFieldMap(), ci);
		// Keys are rebuilt from the freshly populated fields so getKey() matches the new instance.
		loadKeys();

		if (Trace.isTraceEnabled(this)) {
			Trace.verbose(this, METHOD, "Object reloaded: "
					+ this.toString());
		}
		// Re-set the characteristics
		snapshotPoolSize        = -1;
		writeActivity           = -1;
		snapshotCount           = -1;
		snapshotPolicy			= -1;

		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Helper method that creates the InitiatorVolumeMappings
	 * @return ArrayList
	 * @exception ConfigMgmtException
	 */
	private ArrayList getMappingsHelper(String search)
		throws ConfigMgmtException {

		final String METHOD = "getMappingsHelper";
		Trace.methodBegin(this, METHOD);

		//Make necessary CIM calls to get a collection of InitiatorVolumeMapping objects
		ArrayList mappings = new ArrayList();

		//Get the associated SCSI protocol controllers
		Enumeration enumSCSI = null;

		Trace.verbose(this, METHOD,
			"Querying CIM for associated SCSIProtocolController Instances");
		enumSCSI = handle.associators(instance.getObjectPath(),
			"SunStorEdge_DSPProtocolControllerForUnit",
			"SunStorEdge_DSPSCSIProtocolController",
			"Dependent",
			"Antecedent",
			true, false, null);
		Trace.verbose(this, METHOD,
			"Returned from querying CIM for associated SCSIProtocolController Instances");

		//Parse through the enumeration of SCSIProtocolController instances
		if (enumSCSI != null && enumSCSI.hasMoreElements()) {
			Trace.verbose(this, METHOD, "SCSIProtocolController Instance Found.");
			while (enumSCSI.hasMoreElements()) {

				CIMInstance scsi = (CIMInstance) enumSCSI.nextElement();

				CIMProperty cp = null;
				CIMValue cv = null;

				//Get the luns
				Vector luns;
				// Any controller lacking InUseLuns, VolumePermissions, MappedVolumes or
				// AssociatedInitiator makes the whole method return an empty list, dropping
				// mappings already gathered from earlier controllers.
				if ((cp = scsi.getProperty("InUseLuns")) != null) {
					luns = (Vector) cp.getValue().getValue();
				} else {
					Trace.verbose(this, METHOD,
						"Mapped luns not found, returning.");
					Trace.methodEnd(this, METHOD);
					return new ArrayList(); //returns no InitiatorVolumeMapping objects
				}

				//Get the volume permissions
				Vector permissions;
				if ((cp = scsi.getProperty("VolumePermissions")) != null) {
					permissions = (Vector) cp.getValue().getValue();
				} else {
					Trace.verbose(this, METHOD,
						"Mapped permissions not found, returning.");
					Trace.methodEnd(this, METHOD);
					return new ArrayList(); //returns no InitiatorVolumeMapping objects
				}

				//Get the mapped volumes
				Vector volumes;
				if ((cp = scsi.getProperty("MappedVolumes")) != null) {
					volumes = (Vector) cp.getValue().getValue();
				} else {
					Trace.verbose(this, METHOD,
						"Mapped volumes not found, returning.");
					Trace.methodEnd(this, METHOD);
					return new ArrayList(); //returns no InitiatorVolumeMapping objects
				}

				//Get the map state values
				Vector v_mapStates = null;
				if ((cp = scsi.getProperty("MapState")) != null) {

					v_mapStates = (Vector) cp.getValue().getValue();

					//Make sure the mapStates is not out of sync
					if (v_mapStates.size() != luns.size()) {
						v_mapStates = null;
					}
				}

				//Get the initiator
				cp = scsi.getProperty("AssociatedInitiator");
				if (cp != null) {
					cv = cp.getValue();
				} else {
					Trace.verbose(this, METHOD,
						"Assigned Initiator not found, returning.");
					Trace.methodEnd(this, METHOD);
					return new ArrayList(); //returns no InitiatorVolumeMapping objects
				}
				//Grab the InstanceID here from the CIMValue
				String curInitiatorWwn = (String) cv.getValue();

				//Create an Initiator and InitiatorVolumeMapping object, then add it to the list
				Initiator mappedInitiator;
				Trace.verbose(this, METHOD, "Creating Initiator Java Object");
				ManageInitiators mi = new ManageInitiators();
				mi.init(context, null);
                                mappedInitiator = (Initiator) mi.getItemByInstanceID(curInitiatorWwn);
				if (mappedInitiator == null) {
					Trace.error(this, METHOD,
						"Error retrieving Initiator for WWN: " + curInitiatorWwn);
					Trace.methodEnd(this, METHOD);
					return new ArrayList(); //returns no InitiatorVolumeMapping objects
				}

				Trace.verbose(this, METHOD,
					"Locating correct StorageVolume.");
				//Locate the correct StorageVolume.
				String curStorageVolume;
				int size = luns.size();
				for (int j = 0; j < size; j++) {
					// Entries in luns, volumes, permissions and MapState are matched by index, so
					// all of them must be as long as luns.
					curStorageVolume = (String) volumes.get(j);
					if (curStorageVolume.equals(deviceID)) {
						Trace.verbose(this, METHOD,
							"Found correct StorageVolume");
						//Found correct StorageVolume, create InitiatorVolumeMapping
						Set perms = new HashSet();
						// Permission 5 on its own is the read-only case; any other value yields
						// both 5 and 6.
						if (((UnsignedInt16) permissions.get(j)).intValue() == 5) {
							perms.add(new Integer(5));
						} else {
							// Read-write mappings carry both the read and the write permission
							perms.add(new Integer(5));
							perms.add(new Integer(6));
						}

						//Create InitiatorVolumeMapping object and add it to return list
						Trace.verbose(this, METHOD,
							"Creating InitiatorVolumeMapping object");
						InitiatorVolumeMapping ivm = new InitiatorVolumeMapping(
							((UnsignedInt16)luns.get(j)).toString(), perms, mappedInitiator);
						if (v_mapStates != null) { //Need to check if mapState was available
							String m_value = (String) v_mapStates.get(j);
							ivm.setState(m_value);
						}
						mappings.add(ivm);

						// Only the first matching volume entry per controller is used.
						break;
					}
				}
			}
		}

		/* See if it was a specific search or want the entire list */
		Trace.verbose(this, METHOD, "Searching for specific Initiator mapping");
		// A non-null search returns at most the first mapping whose initiator name equals it, or
		// an empty list; the match is case-sensitive.
		if (search != null) {
			//If looking for specific one, return either a list with that one or an empty list
			InitiatorVolumeMappingInterface ivmi = new InitiatorVolumeMapping();
			InitiatorInterface inter = new Initiator();
			int i;

			//Traverse the list of mappings to check for a matching Initiator name
			for (i = 0; i < mappings.size(); i++) {
				ivmi = (InitiatorVolumeMappingInterface) mappings.get(i);
				inter = (InitiatorInterface) ivmi.getObject();
				if (inter.getName().equals(search)) {
					Trace.verbose(this, METHOD,
						"Specific Initiator mapping found.");
					//The specific Initiator was found, return with specific list
					ArrayList searchResult = new ArrayList();
					searchResult.add(mappings.get(i));
					Trace.methodEnd(this, METHOD);
					return searchResult;
				}
			}
			//The specific Initiator was not found, return empty list
			Trace.verbose(this, METHOD,
				"Specific Initiator mapping no found");
			Trace.methodEnd(this, METHOD);
			return new ArrayList();
		}

		Trace.methodEnd(this, METHOD);
		return mappings; //list may have zero or more elements
	}

	/**
	 * Return the volume name.
	 *
	 * @return The name.
	 */
	public String getName() {
		final String METHOD = "getName";
		Trace.methodBegin(this, METHOD);
	
		if (name == null) {
			Trace.methodEnd(this, METHOD);
			return "";
		}
		Trace.methodEnd(this, METHOD);
		return name;
	}

	/**
	 * Return the volume description.
	 *
	 * @return The description.
	 */
	public String getDescription() {
		final String METHOD = "getDescription";
		Trace.methodBegin(this, METHOD);
		if (description == null) {
			Trace.methodEnd(this, METHOD);
			return "";
		}
		Trace.methodEnd(this, METHOD);
		return description;
	}

	/**
	 * Return the pool name.
	 *
	 * @return StoragePoolName
	 */
	public String getStoragePoolName() {
		final String METHOD = "getStoragePoolName";
		Trace.methodBegin(this, METHOD);
		if (poolName == null) {
			try {
				getAssociatedNames();
			} catch (ConfigMgmtException cme) {
				Trace.error(this, METHOD,
					"Errors retrieving StoragePool Name.");
				// On failure an empty name is cached, so the query is not retried.
				poolName = "";
			}
		}
		Trace.methodEnd(this, METHOD);
		return poolName;
	}
	
	/**
	 * Return the Profile name.
	 *
	 * @return String Return the Profile Name.
	 */
	public String getProfileName() {
		final String METHOD = "getProfileName";
		Trace.methodBegin(this, METHOD);
		if (profileName == null) {
			try {
				getAssociatedNames();
			} catch (ConfigMgmtException cme) {
				Trace.error(this, METHOD,
					"Errors retrieving StorageProfile Name.");
				profileName = "";
			}
		}
		Trace.methodEnd(this, METHOD);
		return profileName;
	}

	/**
	 * Return the storage domain name.
	 *
	 * @return StorageDomainName
	 */
	public String getStorageDomainName() {
		final String METHOD = "getStorageDomainName";
		Trace.methodBegin(this, METHOD);
		if (storageDomainName == null) {
			try {
				getAssociatedNames();
			} catch (ConfigMgmtException cme) {
				Trace.error(this, METHOD,
					"Errors retrieving StorageDomain Name.");
				storageDomainName = "";
			}
		}
		// getAssociatedNames can leave storageDomainName null when no pool exists; empty is
		// returned in that case.
		if (storageDomainName == null) {
			Trace.methodEnd(this, METHOD);
			return "";
		} else {
			Trace.methodEnd(this, METHOD);
			return storageDomainName;
		}
	}

	/**
	 * Return the volume size.
	 *
	 * @return The volume size.
	 */
	public BigInteger getSize() {
		final String METHOD = "getSize";
		Trace.methodBegin(this, METHOD);
		// The size in bytes is blocks times block size, for example 2048 blocks of 512 bytes give
		// 1048576. Both fields must be set or this throws NullPointerException.
		BigInteger size = consumableBlocks.multiply(blockSize);
		Trace.verbose(this, METHOD,
				"Calculated size in bytes is: " + size);
		return size;
	}

	/**
	 * Return the volume capacity.
	 *
	 * @return The volume capacity.
	 */
	public BigInteger getCapacity() {
		final String METHOD = "getCapacity";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return consumableBlocks.multiply(blockSize);
	}

	/**
	 * Return the volume group name.
	 *
	 * @return The volume group name.
	 */
	public String getVolumeGroupName() {
		final String METHOD = "getVolumeGroupName";
		Trace.methodBegin(this, METHOD);
		if (volumeGroupName == null) {
			Trace.methodEnd(this, METHOD);
			return "";
		}
		Trace.methodEnd(this, METHOD);
		return volumeGroupName;
	}

	/**
	 * Return the state.
	 *
	 * @return int Returns the volume state.
	 */
	public int getState() {
		final String METHOD = "getState";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return state;
	}

	/**
	 * Return the one condition.
	 *
	 * @return int Returns the volume condition.
	 */
	public int getCondition() {
		final String METHOD = "getCondition";
		Trace.methodBegin(this, METHOD);
		if (conditionInfo != null && !conditionInfo.isEmpty()) {
			// first() is the smallest converted condition in the sorted set. An empty set falls
			// through to the default below.
			int condition = ((Integer) conditionInfo.first()).intValue();
			Trace.methodEnd(this, METHOD);
			return condition;
		}
		Trace.methodEnd(this, METHOD);
		// With no condition information at all, 2 is returned; setPopCondition maps CIM unknown
		// (0) to this same value.
		return 2;
	}

	/**
	 * Return the list of conditions.
	 *
	 * @return SortedSet Return the set of condition
	 */
	public SortedSet getConditionInfo() {
		final String METHOD = "getConditionInfo";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return conditionInfo;
	}

        /**
         * Returns a user-friendly single entry presenting the type of the Volume.
         *
         * The type is derived from the object type, the converted conditions
         * and the volume type.
         *
         * @return SortedSet The entries representing the type of the volume.
         */
        public SortedSet getSummaryTypeInfo() {
            final String METHOD = "getTypeInfo";
            Trace.methodBegin(this, METHOD);
            SortedSet typeSet = new TreeSet();

            // Object type 10 returns type 6 on its own, without looking at the conditions or the
            // volume type.
            if (objectType == 10) {
                typeSet.add(new Integer(6));
                return typeSet;
            }
            // conditionInfo must not be null here, or this throws NullPointerException.
            // Configuration condition 9 adds type entry 1 next to the main type.
            if (conditionInfo.contains(new Integer(9)) == true) {
                typeSet.add(new Integer(1));
            }
            if (objectType == 2) {
                typeSet.add(new Integer(2));
            } else if (objectType == 4 ||
                    objectType == 6 ||
                    objectType == 7) {
                typeSet.add(new Integer(3));
            } else {
                // Condition 17 takes precedence over a "Snap" type when picking entry 4 or 5.
                if (conditionInfo.contains(new Integer(17)) == true) {
                    typeSet.add(new Integer(4));
                } else if (type.equalsIgnoreCase("Snap")) {
                    typeSet.add(new Integer(5));
                } else {
                    typeSet.add(new Integer(0));
                }
            }
            Trace.methodEnd(this, METHOD);
            return typeSet;
        }

	/**
	 * Return the set of conditions.
	 *
	 * @return Set Ret'n the PopCondition
	 */
	public Set getPopCondition() {
		final String METHOD = "getPopCondition";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return popCondition;
	}

	/**
	 * Return the volume wwn.
	 *
	 * @return The volume wwn.
	 */
	public String getWwn() {
		final String METHOD = "getWwn";
		Trace.methodBegin(this, METHOD);
		if (wwn == null) {
			Trace.methodEnd(this, METHOD);
			return "";
		}
		Trace.methodEnd(this, METHOD);
		return wwn;
	}

	/**
	 * Return the Type of volume.
	 *
	 * @return String Return the type of volume
	 */
	public String getType() {
		final String METHOD = "getType";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return type;
	}

	/**
	 * Return the volume creation date.
	 *
	 * @return The volume creation date.
	 */
	public Date getCreationDate() {
		final String METHOD = "getCreationDate";
		Trace.methodBegin(this, METHOD);
		if (creationDate == null) {
			try {
				getInstallDate();
			} catch (ConfigMgmtException cme) {
				Trace.error(this, METHOD,
					"Errors retrieving Creation Date.");
				creationDate = null;
			}
		}
		if (creationDate != null) {
			Trace.methodEnd(this, METHOD);
			return creationDate;
		} else {
			Trace.methodEnd(this, METHOD);
			// With no install date a fresh Date is returned, so callers see the current time
			// rather than null.
			return new Date();
		}
	}

	/**
	 * Return the pool size.
	 *
	 * @return int Return the pool size.
	 */
	public int getSnapshotPoolSize() {
		final String METHOD = "getSnapshotPoolSize";
		Trace.methodBegin(this, METHOD);
		if (snapshotPoolSize == -1) {
			try {
				getVolumeCharacteristics();
			} catch (ConfigMgmtException cme) {
				Trace.error(this, METHOD,
					"Errors retrieving SnapshotPoolSize.");
				// On failure 0 is cached, so the array is not queried again.
				snapshotPoolSize = 0;
			}
		}
		// After a successful query with no setting found, snapshotPoolSize stays -1 and is
		// returned as such.
		Trace.methodEnd(this, METHOD);
		return snapshotPoolSize;
	}

	/**
	 * Returns the SnapshotPoolPercentFull property.
	 */
	public int getSnapshotPoolPercentFull() {
		final String METHOD = "getSnapshotPoolPercentFull";
		Trace.methodBegin(this, METHOD);
		if (snapshotPoolPercentFull == -1) {
			try {
				getVolumeCharacteristics();
			} catch (ConfigMgmtException cme) {
				Trace.error(this, METHOD,
						"Errors retrieving SnapshotPoolPercentFull.");
				snapshotPoolPercentFull = 0;
			}
		}
		return snapshotPoolPercentFull;
	}

	/**
	 * Return rollback percentage.
	 *
	 * @return percentage
	 */
	public int getRollbackPercentage() {
		final String METHOD = "getRollbackPercentage";
		Trace.methodBegin(this, METHOD);
		if (rollbackPercentage == -1) {
			try {
				getVolumeCharacteristics();
			} catch (ConfigMgmtException cme) {
				Trace.error(this, METHOD,
					"Errors retrieving RollbackPercentage.");
				rollbackPercentage = 0;
			}
		}
		Trace.methodEnd(this, METHOD);
		return rollbackPercentage;
	}

	/**
	 * Get the rollback priority.
	 *
	 * @return int representing the the rollback priority
	 * @exception ConfigMgmtException An error occurred.
	 *
	 */
	public int getRollbackPriority() throws ConfigMgmtException {

		final String METHOD = "getRollbackPriority";
		Trace.methodBegin(this, METHOD);

		// Unlike the other getters, failures here propagate to the caller instead of caching a
		// fallback.
		if (rollbackPriority == -1) {
			getVolumeCharacteristics();
		}

		Trace.methodEnd(this, METHOD);

		return rollbackPriority;
	}

	/**
	 * Determines what kind of data protection is associated with this object.
	 *
	 * @return int Returns kind of data protection for this StorageVolume
	 */
	public int getRedundancyType() {
		final String METHOD = "getRedundancyType";
		Trace.methodBegin(this, METHOD);

		// Object type 2 gives redundancy 1; types 4, 6 and 7 give 2; type 10 gives 4; every other
		// type gives 0. getSummaryTypeInfo groups the object types the same way.
		if (objectType == 2) {
			Trace.methodEnd(this, METHOD);
			return 1;
		} else if (objectType == 6 ||
				objectType == 4 ||
				objectType == 7) {
				Trace.methodEnd(this, METHOD);
				return 2;
		} else if (objectType == 10) {
			Trace.methodEnd(this, METHOD);
			return 4;
		} else {
			Trace.methodEnd(this, METHOD);
			return 0;
		}
	}

	/**
	 * Get number of existing snapshots.
         *
         * Queries the associated StorageSynchronized volumes and counts
         * those whose ObjectType marks them as snapshots.
         *
	 * @return Number of snapshots for this volume.
	 */
	public int getNumberOfSnapshots() throws ConfigMgmtException {
		final String METHOD = "getNumberOfSnapshots";
		Trace.methodBegin(this, METHOD);
		Trace.verbose(this, METHOD, "Querying CIM for all attached " +
                    "StorageSynchronized associations.");
		Enumeration storageSyncs = handle.associators(instance.getObjectPath(),
            "SunStorEdge_DSPStorageSynchronized",
			"SunStorEdge_DSPStorageVolume",
            "SystemElement",
            "SyncedElement", true, false, null);
		Trace.verbose(this, METHOD, "Returned from querying CIM for " +
            "all attached StorageSynchronized associations.");
		Trace.verbose(this, METHOD, "Calculating and returning number of " +
            "snapshots.");

		int snaps = 0;
		if (storageSyncs != null && storageSyncs.hasMoreElements()) {
			while (storageSyncs.hasMoreElements()) {
				CIMInstance synchedElement =
					(CIMInstance) storageSyncs.nextElement();

                CIMProperty prop = synchedElement.getProperty("ObjectType");
				UnsignedInt16 type = (UnsignedInt16) prop.getValue().getValue();
				// Only associated volumes with ObjectType 1 are counted; getAssociatedSnapShots
				// uses the same test. A volume without that property throws NullPointerException.
				if (type.intValue() == 1) {
					snaps++;
				}
			}
		}
		Trace.methodEnd(this, METHOD);
		return snaps;
	}

	/**
	 * Return the key properties.
	 *
	 * @return Set of key properties.
	 */
	public Collection getKey() {
		final String METHOD = "getKey";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return keyProperties;
	}

	/**
	 * Get all VDisks associated to this StorageVolume.
	 *
	 * @return ArrayList Returns all VDisks associated to this StorageVolume.
         * @throws ConfigMgmtException In many cases.
	 */
	public ArrayList getAssociatedVDisks() throws ConfigMgmtException {
		final String METHOD = "getAssociatedVDisks";
		Trace.methodBegin(this, METHOD);
		ArrayList disks = new ArrayList();

		// Keep track of what disks we have seen
		HashMap uniqueDisks = new HashMap();

		Trace.verbose(this, METHOD, "Querying CIM for associated " +
            "StorageExtent Instances via BasedOn");
		Enumeration enumeration = handle.associators(instance.getObjectPath(),
			"SunStorEdge_DSPBasedOn",
			"SunStorEdge_DSPStorageExtent",
            "Dependent",
            "Antecedent",
			true, false, ConstantsEnt.StorageExtentProperties.PROP_LIST);
		Trace.verbose(this, METHOD, "Returned from querying CIM for " +
            "associated StorageExtent Instances via BasedOn");

		if (enumeration != null && enumeration.hasMoreElements()) {
			Trace.verbose(this, METHOD, "StorageExtent Instances Found");
			while (enumeration.hasMoreElements()) {
				CIMInstance ci = (CIMInstance) enumeration.nextElement();
				Trace.verbose(this, METHOD, "Creating VDisk Java Objects");
				VDisk vd = new VDisk();
                vd.setInstance(ci);
                vd.init(context);
                CIMObjectWrapper.populate(vd, vd.getFieldMap(), ci);
                vd.loadKeys();
				uniqueDisks.put(vd.getName(), vd);
				disks.add(vd);
	             if (Trace.isTraceEnabled(this)) {
	                 Trace.verbose(this, METHOD, "The instance added to the " +
                         "list: " + vd);
	             }
			}
		}

		// Also query the MetaBasedOn association; VDisks already seen
		// through BasedOn are skipped.

		Trace.verbose(this, METHOD, "Querying CIM for associated " +
                "StorageExtent Instances via MetaBasedOn");
		enumeration = handle.associators(instance.getObjectPath(),
			"SunStorEdge_DSPMetaBasedOn",
            "SunStorEdge_DSPStorageExtent",
            "Dependent",
            "Antecedent",
                true, false, ConstantsEnt.StorageExtentProperties.PROP_LIST);
		Trace.verbose(this, METHOD, "Returned from querying CIM for " +
            "associated StorageExtent Instances via MetaBasedOn");

		if (enumeration != null && enumeration.hasMoreElements()) {
			Trace.verbose(this, METHOD, "StorageExtent Instances Found");
			while (enumeration.hasMoreElements()) {
				CIMInstance ci = (CIMInstance) enumeration.nextElement();

				// First, get the name to see if we already have seen this VDisk
				String diskName = (String)
					ci.getProperty("ElementName").
						getValue().getValue();

				// VDisks are keyed by name; an extent found through MetaBasedOn whose name was
				// already seen through BasedOn is skipped.
				if (!uniqueDisks.containsKey(diskName)) {
					Trace.verbose(this, METHOD,
						"Creating VDisk Java Objects");
					VDisk vd = new VDisk();
                    vd.setInstance(ci);
                    vd.init(context);
                    CIMObjectWrapper.populate(vd, vd.getFieldMap(), ci);
                    vd.loadKeys();
                    uniqueDisks.put(vd.getName(), vd);
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, METHOD, "The instance added to the " +
                             "list: " + vd);
                    }
				}
			}
		}

		// Convert the disks collection back into an array list
		disks = new ArrayList(uniqueDisks.values());

		Trace.methodEnd(this, METHOD);
		return disks;
	}

	/**
	 * Get all snapshots associated with this volume.
	 *
	 * @return ArrayList Returns all SnapShotVolumeInterface objects
	 * @see com.sun.netstorage.array.mgmt.cfg.dataservices.business
	 *      .SnapShotVolumeInterface
         * @throws ConfigMgmtException In many cases.
	 */
	public ArrayList getAssociatedSnapShots() throws ConfigMgmtException {
		final String METHOD = "getAssociatedSnapshots";
		Trace.methodBegin(this, METHOD);
		ArrayList snaps = new ArrayList();
		Trace.verbose(this, METHOD, "Querying CIM for associated " +
                        "StorageVolume(Replica) Instances");
		Enumeration enumeration = handle.associators(instance.getObjectPath(),
			"SunStorEdge_DSPStorageSynchronized",
			"SunStorEdge_DSPStorageVolume",
			"SystemElement",
			"SyncedElement",
			true, false, ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);
		Trace.verbose(this, METHOD, "Returned from querying CIM for " +
                        "associated StorageVolume(Replica) Instances");

		if (enumeration != null && enumeration.hasMoreElements()) {
			Trace.verbose(this, METHOD, "StorageVolume(Replica) Instances Found");
			while (enumeration.hasMoreElements()) {
				CIMInstance ci = (CIMInstance) enumeration.nextElement();

                CIMProperty cimProp = ci.getProperty("ObjectType");
				UnsignedInt16 type = (UnsignedInt16) cimProp.getValue().getValue();

				if (type.intValue() == 1) {
					Trace.verbose(this, METHOD, "Creating StorageVolume(Replica) Java Object");
					SnapShotVolumeCIM sv = new SnapShotVolumeCIM();
					sv.setInstance(ci);
					sv.init(context);
					CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
					sv.loadKeys();
					snaps.add(sv);
					if (Trace.isTraceEnabled(this)) {
						Trace.verbose(this, METHOD, "The instance added to the list: " + sv);
					}
				}
			}
		}
		Trace.methodEnd(this, METHOD);
		return snaps;
	}

	/**
	 * Return a collection of InitiatorVolumeMappings for this StorageVolume.
	 *
	 * @return ArrayList Returns all mappings for this volume as a list of InitiatorVolumeMappingInterface
	 * @exception ConfigMgmtException Thrown due to CIM errors.
	 */
	public ArrayList getInitiatorMappings() throws ConfigMgmtException {
		final String METHOD = "getInitiatorMappings";
		Trace.methodBegin(this, METHOD);

		/* This method calls a helper method that will get the Initiator mappings and return the collection */
		ArrayList mappings = new ArrayList(); //May be either 0 or more InitiatorVolumeMappings
		Trace.verbose(this, METHOD, "Calling getMappingsHelper with null search string");
		//Make necessary CIM calls to get a collection of InitiatorVolumeMapping objects
		mappings = getMappingsHelper(null);
		Trace.methodEnd(this, METHOD);
		return mappings;
	}

	/**
	 * Return the InitiatorVolumeMapping of a specific Initiator.
	 *
	 * @exception ConfigMgmtException Thrown due to parsing or CIM error.
	 *
	 * @param initiatorName name of the desired Initiator to be retrieved
	 *
	 * @return InitiatorVolumeMappingInterface.
	 */
	public InitiatorVolumeMappingInterface getInitiatorMapping(String initiatorName)
		throws ConfigMgmtException, ItemNotFoundException {

		final String METHOD = "getInitiatorMapping";

		Trace.methodBegin(this, METHOD);

		/* This method calls a helper method that will get the specific Initiator. */
		ArrayList results = new ArrayList(); //May be either 0 or more InitiatorVolumeMappings
		Trace.verbose(this, METHOD,
			"Calling getMappingsHelper looking for: " + initiatorName);
		//Make necessary CIM calls to get a collection of InitiatorVolumeMapping
		results = getMappingsHelper(initiatorName);

		/* Determine what to do with the List of InitiatorVolumeMappings */
		if (!results.isEmpty()) {
			Trace.methodEnd(this, METHOD);
			return (InitiatorVolumeMappingInterface) results.get(0);
		}

		Trace.error(this, METHOD, "Initiator not found to be mapped");
		throw new ItemNotFoundException(initiatorName);
	}

	/**
	 * Return the pop name.
	 *
	 * @return The pop name.
	 */
	public String getPopname() {
		final String METHOD = "getPopname";
		Trace.methodBegin(this, METHOD);
	
		if (name == null) {
			Trace.methodEnd(this, METHOD);
			return "";
		}
		Trace.methodEnd(this, METHOD);
		return name;
	}

	/**
	 * Retrieve instance
	 *
	 * @return The instance.
	 */
	public CIMInstance getInstance() {
		final String METHOD = "getInstance";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return instance;
	}

	/**
	 * Return the system creation class name.
	 *
	 * @return The system creation class name.
	 */
	public String getSystemCreationClassName() {
		final String METHOD = "getSystemCreationClassName";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return systemCreationClassName;
	}

	/**
	 * Return the system name.
	 *
	 * @return The system name.
	 */
	public String getSystemName() {
		final String METHOD = "getSystemName";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return systemName;
	}

	/**
	 * Retrieve creationClassName.
	 *
	 * @return The creationClassName.
	 */
	public String getCreationClassName() {
		final String METHOD = "getCreationClassName";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return creationClassName;
	}

	/**
	 * Retrieve deviceID.
	 *
	 * @return The deviceID.
	 */
	public String getDeviceID() {
		final String METHOD = "getDeviceID";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return deviceID;
	}

	/**
	 * Retrieve the object type.
	 * 
	 * @return The object type of the volume.
	 */
	public int getObjectType() {
		final String METHOD = "getObjectType";
		Trace.methodBegin(this, METHOD);
		Trace.methodEnd(this, METHOD);
		return objectType;
	}

	/**
	 * Loads the StoragePool, the StorageDomain, and the Profile
	 * names associated with this volume.
	 */
	private void getAssociatedNames() throws ConfigMgmtException {
		final String METHOD = "getAssociatedNames";
		Trace.methodBegin(this, METHOD);

		// Cache associated name
		if (instance != null) {
			Enumeration enumeration = null;
			CIMValue cv = null;

			// First, let's get Storage Pool
			Trace.verbose(this, METHOD, "Querying CIM for associated " +
				"StoragePool Instance");
			enumeration =
				handle.associators(instance.getObjectPath(),
				"SunStorEdge_DSPAllocatedFromStoragePool",
				"SunStorEdge_DSPStoragePool",
				"Dependent",
				"Antecedent",
				true, false, ConstantsEnt.StoragePoolProperties.PROP_LIST);
			Trace.verbose(this, METHOD,
				"Returned from querying CIM for associated " +
				"StoragePool Instance");

			// When no pool is associated, poolName and profileName stay null, so each getter
			// repeats the query on every call.
			if (enumeration != null && enumeration.hasMoreElements()) {
				Trace.verbose(this, METHOD, "StoragePool Instance Found");
				CIMInstance ci = (CIMInstance) enumeration.nextElement();
				cv = ci.getProperty("ElementName").
					getValue();
				// A pool without ElementName leaves poolName as an empty string rather than null,
				// which stops later lookups.
				if (cv != null) {
					poolName = (String) cv.getValue();
				} else {
					poolName = "";
				}

				// The storageDomainName may already have been set when
				// the object was constructed; otherwise take it from the pool.
				if (storageDomainName == null) {
					// Second, get Storage Domain from StoragePool
					StoragePool sp = new StoragePool();
					sp.setInstance(ci);
					sp.init(context);
					CIMObjectWrapper.populate(sp, sp.getFieldMap(), ci);
					ArrayList prop = new ArrayList();
					prop.add(
						new CIMProperty("InstanceID",
										new CIMValue(sp.getInstanceID())));
					sp.setKey(prop);
					storageDomainName = sp.getStorageDomainName();
				}

				// Third, get the Profile from the pool
				Trace.verbose(this, METHOD,
					"Querying CIM for associated StorageCapabilities.");
				enumeration = handle.associators(ci.getObjectPath(),
					"SunStorEdge_DSPElementCapabilities",
					"SunStorEdge_DSPStorageCapabilities",
					"ManagedElement",
					"Capabilities",
					true, false, ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);
				Trace.verbose(this, METHOD,
					"Returned from querying CIM for associated StorageCapabilities.");
				if (enumeration != null && enumeration.hasMoreElements()) {
					Trace.verbose(this, METHOD,	"StorageCapabilities Instance Found.");
					CIMInstance profCI =
						(CIMInstance) enumeration.nextElement();
					Trace.verbose(this, METHOD,
						"Getting Profile Name");
					CIMValue profCV =
						profCI.getProperty("ElementName").
						getValue();
					if (profCV != null) {
						profileName = (String) profCV.getValue();
					} else {
						profileName = "";
					}
					Trace.verbose(this, METHOD,
						"StoragePool found: " + profileName);
				}

			} else {
				Trace.verbose(this, METHOD, "No StoragePool Found");
			}
		}
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Load the creation date of this volume from its install date.
	 */
	private void getInstallDate() throws ConfigMgmtException {
		final String METHOD = "getInstallDate";
		Trace.methodBegin(this, METHOD);


		// Get the creation date if we have an instance
		CIMProperty cp = instance.getProperty("InstallDate");
		CIMValue cv;
		if (cp != null) {
			cv = cp.getValue();
			// Only a property with a value sets creationDate; otherwise it stays null and
			// getCreationDate retries the query next time.
			if (cv.getValue() != null) {
				creationDate = ((CIMDateTime) cv.getValue()).
						getCalendar().getTime();
			}
		}
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * This method sets the snapshot size, snapshot policy, rollback
	 * percentage, and rollback priority on the object.
	 * @return the setting CIMInstance for this storage volume, or null.
	 * @throws ConfigMgmtException if the CIM queries failed.
	 */
	private CIMInstance getVolumeCharacteristics() throws ConfigMgmtException {
		final String METHOD = "getVolumeCharacteristics";
		Trace.methodBegin(this, METHOD);
		CIMProperty cp = null;
		CIMValue cv = null;
		CIMInstance ci = null;

		// Get Snapshot pool size
		Trace.verbose(this, METHOD, "Querying CIM for associated " +
			"DSPStorageSettingWithHints Instance");
		Enumeration enumeration = handle.associators(
			instance.getObjectPath(),
				"SunStorEdge_DSPElementSettingData",
                                "SunStorEdge_DSPStorageSettingWithHints",
				"ManagedElement",
				"SettingData",
				true, false, null);
		Trace.verbose(this, METHOD, "Returned from querying CIM for " +
			"associated DSPStorageSettingWithHints Instance");

		// Without a setting, snapshotPoolSize, percent full, policy and priority keep their
		// earlier values, which may still be -1.
		if (enumeration != null && enumeration.hasMoreElements()) {
			Trace.verbose(this, METHOD, "DSPStorageSettingWithHints Instance Found");
			ci = (CIMInstance) enumeration.nextElement();
			cp = ci.getProperty("SnapshotPoolPercent");
			cv = cp.getValue();
			// A missing property value falls back to 0; a missing property itself makes getValue()
			// throw NullPointerException.
			if (cv != null) {
				UnsignedInt16 size = (UnsignedInt16) cv.getValue();
				snapshotPoolSize = size.intValue();
			} else {
				Trace.error(this, METHOD, "Error retrieving DSPStorageSettingWithHints '" +
	               "SnapshotPoolPercent" + "'");
				snapshotPoolSize = 0;
			}

			cp = ci.getProperty("SnapshotPoolPercentFull");
			cv = cp.getValue();
			if (cv != null) {
				UnsignedInt16 percent = (UnsignedInt16) cv.getValue();
				snapshotPoolPercentFull = percent.intValue();
			} else {
				Trace.error(this, METHOD, "Error retrieving DSPStorageSettingWithHints '" +
					"SnapshotPoolPercentFull" + "'");
				snapshotPoolPercentFull = 0;
			}
			cv = ci.getProperty("SnapshotPolicy").getValue();
	           if (cv != null) {
	               UnsignedInt16 policy = (UnsignedInt16) cv.getValue();
	               if (policy != null) {
	                   snapshotPolicy = policy.intValue();
	               } else {
	                   Trace.error(this, METHOD, "Error retrieving snapshot policy " +
	                            "value. Setting value to " +
	                            "VOLUME_SNAPSHOT_POLICY_FAVOR_DEFAULT: 0");
	                    // Policy 0 is the fallback used whenever the array gives no value.
	                    snapshotPolicy = 0;
	               }
	           } else {
	               Trace.error(this, METHOD, "Error retrieving DSPStorageSettingWithHints '" +
	                   "SnapShotPolicy" + "'");
	               snapshotPolicy = 0;
	           }

			// Get Rollback priority
			cv = ci.getProperty("RollbackPriority").getValue();
              if (cv != null) {
                  UnsignedInt16 priority = (UnsignedInt16) cv.getValue();
                  if (priority != null) {
                      rollbackPriority = priority.intValue();
                  } else {
                      Trace.error(this, METHOD, "Error retrieving rollback priority " +
                              "value. Setting value to default: 128");
                      // 128 is the fallback rollback priority whenever the array gives no value.
                      rollbackPriority = 128;
                  }
              } else {
                  Trace.error(this, METHOD, "Error retrieving DSPStorageSettingWithHints '" +
                 "RollbackPriority" + "'");
                  rollbackPriority = 128;
              }
		}

		Trace.verbose(this, METHOD, "Querying CIM for associated " +
			"StorageSynchronized instance");
		String role = "SystemElement";
		// A snapshot is the synced side of StorageSynchronized, while a base volume is the system
		// side, so the role decides which reference is found.
		if (isSnapshot()) {
			role = "SyncedElement";
		}

		// Only the first StorageSynchronized reference is used.
		Enumeration syncs = handle.references(instance.getObjectPath(),
	           "SunStorEdge_DSPStorageSynchronized", role,
			true, false, null);

		Trace.verbose(this, METHOD, "Returned from querying CIM for " +
			"associated StorageSynchronized instance");
		if (syncs != null && syncs.hasMoreElements()) {
			CIMInstance syncInstance = (CIMInstance) syncs.nextElement();
			CIMValue cvRoll = syncInstance.getProperty(
              "RollbackPercentageComplete").
				getValue();
			if (cvRoll != null) {
				rollbackPercentage = ((UnsignedInt16) cvRoll.getValue()).
					intValue();
			} else {
				Trace.error(this, METHOD, "Could not find RollbackPercentage");
				rollbackPercentage = 0;
			}
			Trace.verbose(this, METHOD, "StorageSynchronized instance found.");
		} else {
			Trace.verbose(this, METHOD, "StorageSynchronized instance not found.");
			rollbackPercentage = 0;
		}

		Trace.methodEnd(this, METHOD);
		// Returns null when no setting is associated; callers that modify the setting then do
		// nothing.
		return ci;
	}

	/**
	 * This method sets the popName of a Storage Volume.
	 * @param String input for the new name
	 * @exception ConfigMgmtException
	 * @exception BadParameterException
	 */
	public void setName(String name) throws ConfigMgmtException,
			BadParameterException {
		final String METHOD = "setName";
		Trace.methodBegin(this, METHOD);
		Trace.verbose(this, METHOD, "Validating name: " + name);
		// Name validation is delegated to ManageStorageVolumes, which is initialised with this
		// context first.
		ManageStorageVolumes msv = new ManageStorageVolumes();
		msv.init(context, null);
		msv.validateName(name);
		Trace.verbose(this, METHOD, "Name: " + name +
						" validated, setting...");
		this.name = name;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * This method sets the description of a StorageVolume.
	 * @param String input for the new description
	 * @exception BadParameterException
	 */
	public void setDescription(String description) throws BadParameterException {
		final String METHOD = "setDescription";
		Trace.methodBegin(this, METHOD);
		Trace.verbose(this, METHOD, "Validating description: " + description);
		ManageStorageVolumes msv = new ManageStorageVolumes();
		msv.validateDescription(description);
		Trace.verbose(this, METHOD, "Description: " + description +
						" validated, setting...");
		this.description = description;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Set the pop name.
	 */
	public void setPopname(String popname) {
		final String METHOD = "setPopname";
		Trace.methodBegin(this, METHOD);
		// Unlike setName, the pop name is stored without validation.
		this.name = popname;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * This method sets the volume group name of a Storage Volume.
	 * @param String  name for the new volume group
	 * @exception BadParameterException
	 */
	public void setVolumeGroupName(String volumeGroupName)
			throws BadParameterException {
		final String METHOD = "setVolumeGroupName";
		Trace.methodBegin(this, METHOD);

		this.volumeGroupName = volumeGroupName;
		Trace.methodEnd(this, METHOD);
	}

	/**
	   * Set block size.
	   *
	   * @param blockSize Block size to set.
	   */
	public void setBlockSize(BigInteger blockSize){
	    final String METHOD = "setBlockSize";
	    Trace.methodBegin(this, METHOD);
	    this.blockSize = blockSize;

	    Trace.methodEnd(this, METHOD);
	}

	/**
	   * Set Consumable blocks.
	   *
	   * @param consumableBlockSize
	   *
	   */
	public void setConsumableBlocks(BigInteger consumableBlockSize){
	    final String METHOD = "setConsumableBlockSize";
	    Trace.methodBegin(this, METHOD);
	    this.consumableBlocks = consumableBlockSize;

	    Trace.methodEnd(this, METHOD);
	}

	/**
	 * Set the WWN.
	 *
	 * @param wwn String
	 */
	public void setWwn(String wwn){
		final String METHOD = "setWwn";
		Trace.methodBegin(this, METHOD);
		this.wwn = wwn;

		Trace.methodEnd(this, METHOD);
	}


	/**
	 * Set the storage domain name.
	 *
	 * @param storageDomainName String
	 */
	public void setStorageDomainName(String storageDomainName){
		final String METHOD = "setStorageDomainName";
		Trace.methodBegin(this, METHOD);
		this.storageDomainName = storageDomainName;

		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Sets state.
	 *
	 * @param state int to set
	 */
	public void setState(int state) {
		final String METHOD = "setState";
		Trace.methodBegin(this, METHOD);
		this.state = state;

		Trace.methodEnd(this, METHOD);
	}

	/**
	 * This method needs to set the type of the volume.
	 */
	public void setType(String type) {
		final String METHOD = "setType";
		Trace.methodBegin(this, METHOD);
		this.type = type;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Sets pop condition.
	 *
	 * @param popCondition Set of CIM condition values
	 */
	public void setPopCondition(Set popCondition) {
		final String METHOD = "setPopCondition";
		Trace.methodBegin(this, METHOD);

		/*
		 * The CIM condition values are converted to the configuration
		 * condition values and kept in a sorted set.
		 */
		if (popCondition != null) {
			// A TreeSet keeps the converted conditions in ascending order, so getCondition()
			// returns the lowest configuration value.
			SortedSet sortedStatus = new TreeSet();
			Object[] objs = popCondition.toArray();
			for (int i = 0; i < objs.length; i++) {
				// Convert CIM Condition to configuration Condition
				Integer statusVal = (Integer)objs[i];
				switch (statusVal.intValue()) {
					case CIM_CONDITION_UNKNOWN :        // 0
						sortedStatus.add(new Integer(2));
						break;
					case CIM_CONDITION_OK :             // 2
						sortedStatus.add(new Integer(0));
						break;
					case CIM_CONDITION_DEGRADED :       // 3
						sortedStatus.add(new Integer(1));
						break;
					case CIM_CONDITION_ERROR :          // 6
						sortedStatus.add(new Integer(3));
						break;
					case CIM_CONDITION_NON_RECOVERABLE_ERROR :   // 7
						sortedStatus.add(new Integer(4));
						break;
					case CIM_CONDITION_IN_SERVICE :     // 11
						sortedStatus.add(new Integer(5));
						break;
					case CIM_CONDITION_NO_CONTACT :     // 12
						sortedStatus.add(new Integer(6));
						break;
					case CIM_CONDITION_LOST_COMMUNICATION : // 13
						sortedStatus.add(new Integer(7));
						break;
					case CIM_CONDITION_SUP_ENTITY_IN_ERROR : // 16
						sortedStatus.add(new Integer(8));
						break;

					case CIM_CONDITION_VLV:             // 32768
						sortedStatus.add(new Integer(9));
						break;
					case CIM_CONDITION_DONT_INSTANTIATE: // 32769
						sortedStatus.add(new Integer(10));
						break;
					case CIM_CONDITION_ERR_DETECTED:    // 32770
						sortedStatus.add(new Integer(11));
						break;
					case CIM_CONDITION_PIT_ROLLBACK:    // 32771
						sortedStatus.add(new Integer(12));
						break;
					case CIM_CONDITION_PIT_ROLLBACK_CLEANUP: // 32772
						sortedStatus.add(new Integer(13));
						break;
					case CIM_CONDITION_PIT_RESET :      // 32773
						sortedStatus.add(new Integer(14));
						break;
					case CIM_CONDITION_LM_RESILVER :    // 32774
						sortedStatus.add(new Integer(15));
						break;
					case CIM_CONDITION_LM_SPLIT_VOLUMES: // 32775
						sortedStatus.add(new Integer(16));
						break;
					case CIM_CONDITION_LM_SPLIT :       // 32776
						sortedStatus.add(new Integer(17));
						break;
					case CIM_CONDITION_LM_REJOINING:    // 32777
						sortedStatus.add(new Integer(18));
						break;
					case CIM_CONDITION_GAL:             // 32778
						sortedStatus.add(new Integer(19));
						break;
					case CIM_CONDITION_LM_PRIMARY:      // 32779
						sortedStatus.add(new Integer(20));
						break;
					case CIM_CONDITION_PIT_TYPE_SYNC:   // 32780
						sortedStatus.add(new Integer(21));
						break;
					case CIM_CONDITION_PIT_TYPE_INLINE: // 32781
						sortedStatus.add(new Integer(22));
						break;
					case CIM_CONDITION_MIRROR_LOGS_DEGRADED: //32782
						sortedStatus.add(new Integer(23));
						break;
					case CIM_CONDITION_LM_COMP_RESILVER: //32783
						// Both resilver codes, 32774 and 32783, map to configuration condition 15,
						// so a set holding both keeps only one entry.
						sortedStatus.add(new Integer(15));
						break;
					// CIM values not listed here are dropped, so the sorted set can be empty even
					// when popCondition is not.
					default:
						break;
				} // of switch
			} // of for loop

			/*
			 * A rollback that also reports condition 4 was canceled:
			 * replace the rollback (12) or rollback cleanup (13) entry
			 * with the canceled rollback entry (24).
			 */
			if (sortedStatus.contains(new Integer(4))) {
				// Condition 4 together with rollback (12) or rollback cleanup (13) is recorded as
				// 24; only one of the two is replaced, and 12 is checked first.
				if (sortedStatus.contains(new Integer(12))) {
					Trace.verbose(this, METHOD,
						"Found canceled rollback, replacing PR with PR Canceled.");
					sortedStatus.remove(new Integer(12));
					sortedStatus.add(new Integer(24));
				} else if (sortedStatus.contains(new Integer(13))) {
					Trace.verbose(this, METHOD,
						"Found cancelled rollback, replacing PRC with PR Canceled.");
					sortedStatus.remove(new Integer(13));
					sortedStatus.add(new Integer(24));
				}
			}
			this.conditionInfo = sortedStatus;
		} else {
			this.conditionInfo = null;
		}
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Sets creation date.
	 *
	 * @param creationDate Date of StorageVolume creation
	 */
	public void setCreationDate(
		Date creationDate) {

		final String METHOD = "setCreationDate";
		Trace.methodBegin(this, METHOD);
		this.creationDate = creationDate;

		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Sets instance
	 */
	public void setInstance(CIMInstance instance) {
		final String METHOD = "setInstance";
		Trace.methodBegin(this, METHOD);
		this.instance = instance;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Set the system creation class name.
	 */
	public void setSystemCreationClassName(String sccn) {
		final String METHOD = "setSystemCreationClassName";
		Trace.methodBegin(this, METHOD);
		this.systemCreationClassName = sccn;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Set the system name.
	 */
	public void setSystemName(String sn) {
		final String METHOD = "setSystemName";
		Trace.methodBegin(this, METHOD);
		this.systemName = sn;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Set the creation class name.
	 */
	public void setCreationClassName(String ccn) {
		final String METHOD = "setCreationClassName";
		Trace.methodBegin(this, METHOD);
		this.creationClassName = ccn;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Set the device id.
	 */
	public void setDeviceID(String deviceID) {
		final String METHOD = "setDeviceID";
		Trace.methodBegin(this, METHOD);
		this.deviceID = deviceID;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Sets the object type property.
	 */
	public void setObjectType(int objectType) {
		final String METHOD = "setObjectType";
		Trace.methodBegin(this, METHOD);
		this.objectType = objectType;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Set key properties.
	 *
	 * @param props Collection of key properties.
	 */
	public void setKey(Collection props) {
		final String METHOD = "setKey";
		Trace.methodBegin(this, METHOD);
		keyProperties = props;
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Creates a mapping for a given Initiator to this StorageVolume using
	 * the InitiatorVolumeMapping object
	 *
	 * @param InitiatorVolumeMappingInterface mapping to create
	 *
	 * @exception ConfigMgmtException thrown due to CIM or naming associations
	 *
	 * @return MethodCallStatus
	 */
	public MethodCallStatus createMapping(InitiatorVolumeMappingInterface mapping)
		throws ConfigMgmtException {

		final String METHOD = "createMapping";
		Trace.methodBegin(this, METHOD);

		Initiator initiator = (Initiator) mapping.getObject();

		//Delegate to the Initiator the mapping is created from
		if (Trace.isTraceEnabled(this)) {
			Trace.verbose(this, METHOD, "Calling mappingCreationHelper with " +
				"mapping attributes: " + mapping.getLun() + " " +
				mapping.getPermissions() + " " + name + " " + initiator.getName());
		}
		// The mapping is created through the initiator, using this volume's instance and the
		// initiator's own instance.
		MethodCallStatus methodCallStatus = initiator.mappingCreationHelper(
			mapping.getLun(),
			mapping.getPermissions(),
			instance,
			initiator.getInstance());
		Trace.methodEnd(this, METHOD);
		return methodCallStatus;
	}

	/**
	 * Creates a mapping from this StorageVolume to a given Initiator with
	 * specific parameters
	 *
	 * @param LUN
	 * @param Permissions
	 * @param InitiatorInterface initiator
	 *
	 * @exception ConfigMgmtException thrown due to CIM or naming associations
	 *
	 * @return MethodCallStatus
	 */
	public MethodCallStatus createMapping(
		int lun,
		Set permissions,
		InitiatorInterface initiator) throws ConfigMgmtException {

		final String METHOD = "createMapping";
		Trace.methodBegin(this, METHOD);

		Initiator init = (Initiator) initiator;

		//Delegate to the Initiator the mapping is created from
		if (Trace.isTraceEnabled(this)) {
			Trace.verbose(this, METHOD, "Calling mappingCreationHelper " +
				"with mapping attributes: " + (new Integer(lun)).toString() + " " +
				permissions + " " + name + " " + init.getName());
		}
		MethodCallStatus methodCallStatus = init.mappingCreationHelper(
			(new Integer(lun)).toString(),
			permissions,
			instance,
			init.getInstance());
		Trace.methodEnd(this, METHOD);
		return methodCallStatus;
	}

	/**
	 * Creates a mapping for this StorageVolume with given Permissions to a given
	 * Initiator to this StorageVolume object
	 *
	 * A LUN is automatically assigned to the volume.
	 *
	 * @param Permissions
	 * @param InitiatorInterface initiator
	 *
	 * @exception ConfigMgmtException thrown due to CIM or naming associations
	 *
	 * @return MethodCallStatus
	 */
	public MethodCallStatus createMapping(Set permissions,
		InitiatorInterface initiator) throws ConfigMgmtException {

		final String METHOD = "createMapping";
		Trace.methodBegin(this, METHOD);

		Initiator init = (Initiator) initiator;

		//Delegate to the Initiator the mapping is created from
		if (Trace.isTraceEnabled(this)) {
			Trace.verbose(this, METHOD, "Calling mappingCreationHelper with " +
				"mapping attributes: " + init.getNextAvailableLUN() + " " +
				permissions + " " + name + " " + init.getName());
		}
		MethodCallStatus methodCallStatus = init.mappingCreationHelper(
			(new Integer(init.getNextAvailableLUN())).toString(),
			permissions,
			instance,
			init.getInstance());
		Trace.methodEnd(this, METHOD);
		return methodCallStatus;
	}

	/**
	 * Removes an InitiatorVolumeMapping from the StorageVolume
	 *
	 * @param InitiatorInterface initiator
	 *
	 * @exception ItemNotFoundException the initiator is not currently mapped to the volume
	 * @exception ConfigMgmtException for naming and CIM errors
	 *
	 * @return MethodCallStatus
	 */
	public MethodCallStatus removeMapping(InitiatorInterface initiator)
		throws ConfigMgmtException, ItemNotFoundException {

		final String METHOD = "removeMapping";
		Trace.methodBegin(this, METHOD);

		ArrayList results = new ArrayList();
		MethodCallStatus methodCallStatus = new MethodCallStatus();

		Trace.verbose(this, METHOD,
			"Querying CIM for associated SCSIProtocolController Instance");
		Enumeration enumSCSI = handle.associators(instance.getObjectPath(),
			"SunStorEdge_DSPProtocolControllerForUnit",
			"SunStorEdge_DSPSCSIProtocolController",
			"Dependent",
			"Antecedent",
			true, false, null);
		Trace.verbose(this, METHOD,
			"Returned from querying CIM for associated SCSIProtocolController Instance");

		if (enumSCSI != null && enumSCSI.hasMoreElements()) {
			Trace.verbose(this, METHOD, "SCSIProtocolController Instance Found");
			while (enumSCSI.hasMoreElements()) {
				CIMInstance scsi = (CIMInstance) enumSCSI.nextElement();
				CIMValue initiatorName = scsi.getProperty("AssociatedInitiator").
					getValue();
				String curName = new String();
				if (initiatorName != null) {
					curName = (String) initiatorName.getValue();
				} else {
					Trace.error(this, METHOD, "Errors retrieving " +
						"SCSIProtocolController 'AssignedInitiator'");
				}

				// If AssociatedInitiator has no value, curName stays empty and can never match the
				// instance ID, so that controller is skipped.
				if (curName.equals(((Initiator) initiator).getInstanceID())) {
					if (Trace.isTraceEnabled(this)) {
						Trace.verbose(this, METHOD, "Initiator Instance: " +
							initiator.getName() + " Found");
					}

					// DetachDevice takes the controller path and this volume's path as input.
					CIMArgument[] inArgs = new CIMArgument[2];
					CIMArgument[] outArgs = new CIMArgument[1];

					inArgs[0] = new CIMArgument(
							"ProtocolController",
							new CIMValue(scsi.getObjectPath()));
					inArgs[1] = new CIMArgument(
							"Device",
							new CIMValue(instance.getObjectPath()));

					outArgs = new CIMArgument[1];

					Trace.verbose(this, METHOD, "Getting the relevant StorageDomain");
					/* Must obtain instance of the relevant controller configuration service */
					CIMObjectPath controllerConfigurationServiceObjectPath =
						ServiceFinder.getService(
							handle,
							initiator.getStorageDomain(),
							1);

					Trace.verbose(this, METHOD, "ControllerConfigurationService " +
						"object path is: " + controllerConfigurationServiceObjectPath);

					//Call DetachDevice with the above inArgs and the outArgs
					Trace.verbose(this, METHOD, "Calling DetachDevice");
					CIMValue returnCodeValue = handle.invokeMethod(
						controllerConfigurationServiceObjectPath,
						"DetachDevice", inArgs, outArgs);
					Trace.verbose(this, METHOD, "Returned from calling DetachDevice");

					//grab the return value and set it in the methodCallStatus
					int retVal = ((Integer)returnCodeValue.getValue()).intValue();
					methodCallStatus.setReturnCode(retVal);
					Trace.verbose(this, METHOD, "Return code: " + retVal);

					Trace.methodEnd(this, METHOD);
					return methodCallStatus;
				}
			}
		}

		Trace.error(this, METHOD, "Initiator Not Found to be Mapped");
		// Reached when no controller names this initiator, including when the volume has no
		// controllers at all.
		throw new ItemNotFoundException(initiator.getName());
	}

	/**
	 * This method extends the volume size.
	 *
	 * @param BigInteger size (in bytes)
	 * @exception ConfigMgmtException
	 * @exception BadParamaterException
	 */
	public MethodCallStatus extend(BigInteger size)
		throws ConfigMgmtException, BadParameterException {

		final String METHOD = "extend";
		Trace.methodBegin(this, METHOD);

		MethodCallStatus methodCallStatus = new MethodCallStatus();

		//Check the requested size unless it is zero.
		if (size.compareTo(BigInteger.ZERO) != 0) {
			// A request smaller than the current size in bytes is refused, so extend can only keep
			// or grow the volume.
			if (size.compareTo(this.getSize()) == -1) {
				Trace.error(this, METHOD, "Invalid size for extension, too small.");
				throw new BadParameterException(size.toString(), "error.bizobj.volumeSizeTooSmall");
			}
	
			if (size.compareTo(ConstantsEnt.StorageVolumeProperties.MAX_VOLUME_SIZE) == 1) {
				Trace.error(this, METHOD, "Invalid size for extension, too large.");
				throw new BadParameterException(size.toString(), "error.bizobj.volumeSizeTooBig");
			}
		}

		//check parameters to be employed in actual size setting within CIM
		if (size.compareTo(ConstantsEnt.StorageVolumeProperties.MAX_VOLUME_SIZE) == 1) {
			Trace.error(this, METHOD, "Invalid size for extension, too large.");
			throw new BadParameterException(size.toString(), "error.bizobj.volumeSizeTooBig");
		}

		// The argument order and names must match what CreateOrModifyElementFromStoragePool
		// expects; TheElement selects the existing volume, and a null pool keeps it in place.
		CIMArgument[] inArgs = new CIMArgument[8];
		inArgs[0] = new CIMArgument("ElementName",
			new CIMValue(null));          // Name of element
		inArgs[1] = new CIMArgument("ElementType",
			new CIMValue(new UnsignedInt16(2))); // Type of element
		inArgs[2] = new CIMArgument("Job",
			new CIMValue(null));          // Job
		inArgs[3] = new CIMArgument("Goal",
			new CIMValue(null)); // No setting goal
		inArgs[4] = new CIMArgument("Size",
			new CIMValue(new UnsignedInt64(size)));  // The size of the element
		inArgs[5] = new CIMArgument("InPool",
			new CIMValue(null));          // No pool
		inArgs[6] = new CIMArgument("TheElement",
			new CIMValue(instance.getObjectPath()));  // The volume being extended
		inArgs[7] = new CIMArgument("CowPool",
			new CIMValue(null));          // No snapshot pool

		CIMArgument[] outArgs = new CIMArgument[3];
		outArgs[0] = new CIMArgument("Job",
			new CIMValue(null));          // Job
		outArgs[1] = new CIMArgument("Size",
			new CIMValue(null));          // The new size of the element
		outArgs[2] = new CIMArgument("TheElement",
			new CIMValue(null));          // The new element

		// Determine the relevant CIMObjectPath of the configuration service for the given storage system
		CIMObjectPath confServiceObjectPath =
			ServiceFinder.getService(
				handle,
				this.getStorageDomainName(),
				0);
		Trace.verbose(this, METHOD, "Configuration service object " +
			"path is: " + confServiceObjectPath);

		//Call CreateOrModifyElementFromStoragePool with above inArgs and the outArgs
		Trace.verbose(this, METHOD, "Calling CreateStorageVolume " +
			 "with extended size");
		CIMValue returnCodeValue = handle.invokeMethod(
			confServiceObjectPath,
			"CreateOrModifyElementFromStoragePool",
			inArgs, outArgs);
		Trace.verbose(this, METHOD, "Returned from calling " +
			 "CreateStorageVolume with extended size");
		int retVal = ((Integer)returnCodeValue.getValue()).intValue();
		methodCallStatus.setReturnCode(retVal);
		Trace.verbose(this, METHOD, "Return code: " + retVal);

		Trace.methodEnd(this, METHOD);
		return methodCallStatus;
	}

	/**
	 * This method creates a snapshot of the StorageVolume specified. The
	 * user can specify the number of snapshots and the activity level to
	 * adjust the pool size (size not explicitly set).
	 *
	 * @param String the name of the desired snapshot
	 * @param int the snapshot count, i.e., number of snapshots allowed
	 * @param int snap activity
	 * @exception ConfigMgmtException
	 * @exception BadParameterException
	 */
	public MethodCallStatus createSnapshot(
		String name,
		int snapNum,
		int snapChange)
		throws ConfigMgmtException, BadParameterException {

		final String METHOD = "createSnapshot";
		Trace.methodBegin(this, METHOD);
		MethodCallStatus methodCallStatus = new MethodCallStatus();

		//Validate parameters
		Trace.verbose(this, METHOD, "Validating parameters");
		ManageStorageVolumes msv = new ManageStorageVolumes();
		msv.init(context, null);
		msv.validateName(name);
		// snapChange must lie between 0 and 100 and snapNum between 0 and 8, so their product, the
		// pool percent, is at most 800.
		if (snapChange < 0 || snapChange > 100) {
			Trace.error(this, METHOD, "Invalid snap change.");
			throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.INVALID_SNAP_CHANGE,
				null,
				"Snap change is invalid."), 300);
		} else if (snapNum < 0 || snapNum > 8) {
			Trace.error(this, METHOD, "Invalid snap number.");
			throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.INVALID_SNAP_NUMBER,
				null,
				"Snap number is invalid."), 300);
		}

		//get the storage pool by name within the storage domain
		ManageStoragePools msp = new ManageStoragePools();
		msp.init(context, null);
		StoragePool poolObj = new StoragePool();
		// A pool name or domain that cannot be found turns into a ConfigMgmtException that carries
		// the domain name.
		try {
			poolObj = (StoragePool) msp.getItemByName(
				this.getStoragePoolName(), this.getStorageDomainName());
		} catch (ItemNotFoundException infe) {
			Trace.error(this, METHOD, "StorageDomainName: "
				+ this.getStorageDomainName() + " not found.");
			throw new ConfigMgmtException(new ErrorDescriptor(
                            ErrorCode.ITEM_NOT_FOUND,
                            new String[] {this.getStorageDomainName()},
                            "StorageDomain specified not found."), 100);
		}
		if (poolObj == null) {
			Trace.error(this, METHOD, "StoragePool: "
				+ this.getStoragePoolName() + " not found.");
			throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.ITEM_NOT_FOUND,
				new String[] {this.getStoragePoolName()},
				"StoragePool specified not found."), 100);
		}

		//setting scope (StorageCapabilities from storage pool)
		Enumeration enumeration = null;
		Trace.verbose(this, METHOD, "Querying CIM for associated " +
			"StorageCapabilities Instance");
		enumeration =
			handle.associators(poolObj.getInstance().getObjectPath(),
			"SunStorEdge_DSPElementCapabilities",
			"SunStorEdge_DSPStorageCapabilities",
			"ManagedElement",
			"Capabilities",
			true, false, ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);
		Trace.verbose(this, METHOD, "Returned from querying CIM for " +
			"associated StorageCapabilities Instance");
		CIMArgument[] createSettingOutArgs = new CIMArgument[1];
		CIMArgument[] createSettingInArgs = new CIMArgument[1];
		// If no StorageCapabilities is found, this empty instance stays in place and its object
		// path is sent as TargetSettingGoal.
		CIMInstance setting = new CIMInstance();
		if (enumeration != null && enumeration.hasMoreElements()) {
			Trace.verbose(this, METHOD, "StorageCapabilities Instance Found");
			CIMInstance profile = (CIMInstance) enumeration.nextElement();

			// Create the setting
			createSettingInArgs[0] = new CIMArgument(
					"SettingType",
					new CIMValue(new UnsignedInt16(2)));
			Trace.verbose(this, METHOD, "Calling CreateSetting");
			handle.invokeMethod(
					profile.getObjectPath(),
					"CreateSetting"
					, createSettingInArgs
					, createSettingOutArgs);
			Trace.verbose(this, METHOD, "Returned from calling CreateSetting");

			// Set a goal for the setting snapNum  * percentChange
			Trace.verbose(this, METHOD, "Setting snapshot pool " +
					"size for setting");
			CIMObjectPath settingPath =
				(CIMObjectPath) createSettingOutArgs[0].getValue().getValue();
			setting = handle.getInstance(settingPath, false, true, true);
			try {
				setting.setProperty(
                                    "SnapshotPoolPercent",
                                    new CIMValue(new UnsignedInt16(snapNum * snapChange)));
			} catch (CIMException ce) {
				Trace.error(this, METHOD, "Errors setting snapshot pool percent.");
				throw new ConfigMgmtException(new ErrorDescriptor(
					ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
					null,
					"Errors setting snapshot pool percent."), 100);
			}
			handle.setInstance(settingPath, setting);
		}

		//create the snapshot
		CIMArgument[] inArgs = new CIMArgument[5];
		inArgs[0] = new CIMArgument("ElementName",
			new CIMValue(name));
		inArgs[1] = new CIMArgument("SourceElement",
			new CIMValue(instance.getObjectPath()));
		inArgs[2] = new CIMArgument("TargetSettingGoal",
			new CIMValue(setting.getObjectPath()));
		inArgs[3] = new CIMArgument("TargetPool",
			new CIMValue(null));
		inArgs[4] = new CIMArgument("CopyType",
			new CIMValue(new UnsignedInt16(4))); // 4 == pit wth "Copy on Write" pool

		CIMArgument[] outArgs = new CIMArgument[2];

		//get config service API
		CIMObjectPath confServiceObjectPath =
			ServiceFinder.getService(
				this.handle,
				this.getStorageDomainName(),
				0);
		Trace.verbose(this, METHOD, "Configuration service object " +
			"path is: " + confServiceObjectPath);

		//Call CreateReplica with above inArgs and the outArgs
		Trace.verbose(this, METHOD, "Calling CreateReplica");
		CIMValue returnCodeValue = handle.invokeMethod(
			confServiceObjectPath,
			"CreateReplica",
			inArgs,
			outArgs);
		Trace.verbose(this, METHOD, "Returned from calling CreateReplica");
		int retVal = ((Integer)returnCodeValue.getValue()).intValue();
		methodCallStatus.setReturnCode(retVal);
		Trace.verbose(this, METHOD, "Return code: " + retVal);

		Trace.methodEnd(this, METHOD);
		return methodCallStatus;
	}

	/**
	 * Removes a snapshot from this volume
	 *
	 * @param key for the StorageVolume which is the snapshot to be removed
	 *
	 * @exception ItemNotFoundException
	 * @exception ConfigMgmtException
	 *
	 * @return MethodCallStatus
	 */
	public MethodCallStatus
		deleteSnapshot(Collection key) throws ConfigMgmtException,
		ItemNotFoundException {

		final String METHOD = "deleteSnapshot";
		Trace.methodBegin(this, METHOD);

		MethodCallStatus mcs = new MethodCallStatus();

		//call the StorageVolume delete method
		ManageStorageVolumes msv = new ManageStorageVolumes();
		msv.init(context, null);
		Trace.verbose(this, METHOD, "Calling ManageStorageVolumes.delete() with "
				+ "the StorageVolume(Replica)");
		// Deletion is delegated to ManageStorageVolumes using the snapshot's key; this volume
		// itself is not changed.
		mcs = msv.delete(key);

		Trace.methodEnd(this, METHOD);
		return mcs;
	}

	/**
	 * For this volume, reset the snapshot. This method will overwrite the
	 * memory allocated to the snapshotVolume with the currently used memory
	 *
	 * @return  MethodCallStatus
	 *
	 */
	public MethodCallStatus resetSnapshot() throws ConfigMgmtException  {

		final String METHOD = "resetSnapshot";
		Trace.methodBegin(this, METHOD);
		MethodCallStatus mcs = new MethodCallStatus();

		Trace.verbose(this, METHOD, "Querying CIM for associated " +
			"StorageSynchronized instance");
		// A volume that is not a snapshot gets return code 5 and no CIM call is made.
		if (!this.isSnapshot()) {
			mcs.setReturnCode(5);
			Trace.methodEnd(this, METHOD);
			return mcs;
		}

		Trace.verbose(this, METHOD, "Querying CIM for associated " +
			"StorageSynchronized instance");
		//Only the first StorageSynchronized reference is used.
		Enumeration enumeration = handle.references(
				this.instance.getObjectPath(),
				"SunStorEdge_DSPStorageSynchronized",
				"SyncedElement",
				true, false, null);

		Trace.verbose(this, METHOD, "Returned from querying CIM for " +
			"associated StorageSynchronized instance");
		if (enumeration != null && enumeration.hasMoreElements()) {

			CIMInstance syncInstance = (CIMInstance) enumeration.nextElement();
			Trace.verbose(this, METHOD, "StorageSynchronized instance found.");

			CIMArgument[] inArgs = new CIMArgument[2];
			// Operation 4 is the value sent to ModifySynchronization to reset this snapshot.
			inArgs[0] = new CIMArgument("Operation",
				new CIMValue(new UnsignedInt16(4)));
			inArgs[1] = new CIMArgument("Synchronization",
				new CIMValue(syncInstance.getObjectPath()));

			CIMArgument[] outArgs = new CIMArgument[1]; //Job

			//Determine the relevant CIMObjectPath of the configuration service for the given storage system
			CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
				handle,
				this.getStorageDomainName(),
				0);
			Trace.verbose(this, METHOD, "Configuration service object " +
				"path is: " + confServiceObjectPath);

			//Call ModifySynchronization with above inArgs and the outArgs
			Trace.verbose(this, METHOD, "Calling ModifySynchronization");
			CIMValue returnCodeValue = handle.invokeMethod(
					confServiceObjectPath,
					"ModifySynchronization",
					inArgs,
					outArgs);
			Trace.verbose(this, METHOD, "Returned from calling " +
				"ModifySynchronization");
			int retVal = ((Integer) returnCodeValue.getValue()).intValue();
			mcs.setReturnCode(retVal);
			Trace.verbose(this, METHOD, "Return code: " + retVal);
		} else {
			Trace.error(this, METHOD, "StorageSynchronized instance not found.");
			throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
				null,
				"StorageSynchronized instance not found."), 100);
		}
		Trace.methodEnd(this, METHOD);
		return mcs;
	}

	/**
	 * This method removes a snapshot pool. Removing a snapshot
	 * pool is not permitted when there are snapshots.
	 *
	 * @return MethodCallStatus
	 */
	public MethodCallStatus removeSnapshotPool() throws ConfigMgmtException {
		final String METHOD = "removeSnapshotPool";
		Trace.methodBegin(this, METHOD);

		MethodCallStatus methodCallStatus = new MethodCallStatus();

		// The pool is deleted only when no associated volume has ObjectType 1; otherwise return
		// code 6 is set and the array is not called.
		if (this.getNumberOfSnapshots() == 0) {
			CIMArgument[] inArgs = new CIMArgument[1];
			inArgs[0] = new CIMArgument("Volume",
				new CIMValue(instance.getObjectPath()));

			CIMArgument[] outArgs = new CIMArgument[0];

			CIMObjectPath confServiceObjectPath =
				ServiceFinder.getService(
					handle,
					this.getStorageDomainName(),
					0);
			Trace.verbose(this, METHOD, "Configuration service " +
				"object path is: " + confServiceObjectPath);

			Trace.verbose(this, METHOD, "Calling ModifySynchronization");
			CIMValue returnCodeValue = handle.invokeMethod(
				confServiceObjectPath,
				"DeleteSnapshotPool",
				inArgs,
				outArgs);
			Trace.verbose(this, METHOD, "Returned from calling " +
				"DeleteSnapshotPool");
			int retVal = ((Integer) returnCodeValue.getValue()).intValue();
			methodCallStatus.setReturnCode(retVal);
			Trace.verbose(this, METHOD, "Return code: " + retVal);
		} else {
			// Snapshot pool removal is not permitted
			// while the volume has snapshots
			methodCallStatus.setReturnCode(6);
		}
		Trace.methodEnd(this, METHOD);
		return methodCallStatus;
	}

	/**
	 * Indicates if this object is a SnapShotVolume or not.
	 *
	 * @return true if it is a snapShot
	 */
	public boolean isSnapshot() {
		final String METHOD = "isSnapshot";
		Trace.methodBegin(this, METHOD);

		// type comes from OtherIdentifyingInfo through the field map. The comparison here is
		// case-sensitive, unlike getSummaryTypeInfo, and a null type throws NullPointerException.
		if (type.equals("Snap")) {
			Trace.methodEnd(this, METHOD);
			return true;
		}

		Trace.methodEnd(this, METHOD);
		return false;
	}

	/**
	 * Indicates if this is Snapshot and rollback is in progress
	 *
	 * @return true if rollback is in progress.
	 */
	public boolean isRollbackInProgress() {

		final String METHOD = "isRollbackInProgress";
		Trace.methodBegin(this, METHOD);

		/*
		 * A rollback (12) or rollback cleanup (13) condition means
		 * rollback is in progress, unless condition 4 marks it
		 * as canceled.
		 */
		if (this.conditionInfo != null) {
			// Reads the converted values written by setPopCondition. A canceled rollback is stored
			// as 24 there, so in practice 12 or 13 appear together with 4 only if the set was
			// built some other way.
			if (this.conditionInfo.contains(
				new Integer(12)) ||
					this.conditionInfo.contains(
						new Integer(13))) {
				if (this.conditionInfo.contains(
					new Integer(4))) {
					Trace.methodEnd(this, METHOD);
					return false;
				}
				Trace.methodEnd(this, METHOD);
				return true;
			}
		}

		Trace.methodEnd(this, METHOD);
		return false;

	}

	/**
	 * This method determines if the StorageVolume is a mirror component.
	 *
	 * This method will return true when ObjectType is 3.
	 *
	 * @return boolean
	 */
	public boolean isMirrorComponent() {

		final String METHOD = "isMirrorComponent";
		Trace.methodBegin(this, METHOD);

		if (this.objectType == 3) {

			Trace.methodEnd(this, METHOD);
			return true;

		}

		Trace.methodEnd(this, METHOD);
		return false;
	}

	/**
	 * Return field map of objects.
	 *
	 * @return Collection of field map objects.
	 * @throws ConfigMgmtException In case of error constructing field map.
	 */
	public Collection getFieldMap() throws ConfigMgmtException {
		final String METHOD = "getFieldMap";
		Trace.methodBegin(this, METHOD);
		// The map is built once and reused. The order and the read-only or writable flags decide
		// what populate reads and what save writes back.
		if (null == this.fieldMap) {
			this.fieldMap = new ArrayList();
			this.fieldMap.add(new MapElement("popname",
				"ElementName",
				false, false));
			this.fieldMap.add(new MapElement("description",
				"Description",
				false, true));
			this.fieldMap.add(new MapElement("wwn",
				"Name",
				true, false));
			this.fieldMap.add(new MapElement("blockSize",
				"BlockSize",
				true, false));
			this.fieldMap.add(new MapElement("consumableBlocks",
				"ConsumableBlocks",
				true, false));

			this.fieldMap.add(new MapElement("state",
				"VolumeState",
				true, true));

			// Only element 0 of OtherIdentifyingInfo becomes the type string.
			this.fieldMap.add(new MapStringArrayToString("type",
				"OtherIdentifyingInfo",
				true, true, 0));

			this.fieldMap.add(new MapElement("systemCreationClassName",
				"SystemCreationClassName",
				true, false));
			this.fieldMap.add(new MapElement("systemName",
				"SystemName",
				true, false));
			this.fieldMap.add(new MapElement("creationClassName",
				"CreationClassName",
				true, false));
			this.fieldMap.add(new MapElement("deviceID",
				"DeviceID",
				true, false));

			this.fieldMap.add(new MapElement("storageDomainName",
				"StorageDomain",
				true, true));

			this.fieldMap.add(new MapElement("objectType",
				"ObjectType",
				true, false));
			this.fieldMap.add(new MapArrayToSet("popCondition",
				"OperationalStatus",
				true, false));
		}
		Trace.methodEnd(this, METHOD);
		return this.fieldMap;
	}

	/**
	 * Load the key values into keyProperties.
	 */
	public void loadKeys() {
		final String METHOD = "loadKeys";
		Trace.methodBegin(this, METHOD);
		ArrayList prop = new ArrayList();
		// The four key properties identify this volume's instance; callers such as deleteSnapshot
		// use them as the key.
		prop.add(new CIMProperty(
			"SystemCreationClassName",
			new CIMValue(this.getSystemCreationClassName())));
		prop.add(new CIMProperty(
			"SystemName",
			new CIMValue(this.getSystemName())));
		prop.add(new CIMProperty(
			"CreationClassName",
			new CIMValue(this.getCreationClassName())));
		prop.add(new CIMProperty(
			"DeviceID",
			new CIMValue(this.getDeviceID())));
		this.setKey(prop);
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Return string version of this class. The assumption here is
	 * the user who turns verbose tracing will want to know the size
	 * and capacity i.e. the getSize() and getCapacity() calls will
	 * not be lazy loaded.
	 *
	 * @return String A String representation of the class.
	 */
	public String toString() {
		final String METHOD = "toString";
		Trace.methodBegin(this, METHOD);
		// The detailed text is built only with tracing on, because it calls getters that can
		// contact the array; with tracing off an empty string is returned.
		if (Trace.isTraceEnabled(this)) {
			Trace.methodEnd(this, METHOD);
			return "\n" +
			"StorageVolume with:\n" +
			"       CIMObjectPath: " + instance.getObjectPath() + "\n" +

			"       key(s): SystemCreationClassName - " +
            this.systemCreationClassName + "\n" +

			"       : SystemName - " + this.systemName + "\n" +

			"       : CreationClassName - " + this.creationClassName + "\n" +

			"       : DeviceID - " + this.deviceID + "\n" +

			"       name: " + this.getName() + "\n" +

			"       description: " + this.getDescription() + "\n" +

			"       storage domain name: " + this.getStorageDomainName() + "\n" +

			"       WWN: " + this.getWwn() + "\n" +

			"       " + "total size" + ": " +
            this.getSize() + "\n" +

			"       " + "capacity" + ": " +
            this.getSize() + "\n" +

			"       state: " + this.getState() + "\n" +

			"       " + "condition" + ": " +
            this.getCondition() + "\n" +

			"       type: " + this.getType() + "\n" +

			"       " + "creation date" + ": " + this.getCreationDate();
		}
		Trace.methodEnd(this, METHOD);
		return "";
	}

	/**
	 * Return the status of this volume.
	 *
	 * @return String Returns the status.
	 * @exception ConfigMgmtException An error occurred.
	 */
	public String getStatus() throws ConfigMgmtException {

		final String METHOD = "getStatus";
		Trace.methodBegin(this, METHOD);

		return null;
	}

	/**
	 * Returns the number of allocated snapshots associated with us.
	 * @return the number of allocated snapshots.
	 * @throws ConfigMgmtException if the snapshot properties could not
	 * be loaded.
	 */
	public int getNumAllocatedSnapshots() throws ConfigMgmtException {
		final String METHOD = "getNumAllocatedSnapshots";
		Trace.methodBegin(this, METHOD);

		snapshotPropertiesLoader();

		Trace.methodEnd(this, METHOD);
		return this.snapshotCount;
	}

	/**
	 * Returns the snapshot activity of this volume.
	 * @return the snapshot activity
	 * @throws ConfigMgmtException if the snapshot properties could not
	 * be loaded.
	 */
	public int getSnapshotWriteActivity() throws ConfigMgmtException {
		final String METHOD = "getNumAllocatedSnapshots";
		Trace.methodBegin(this, METHOD);

		snapshotPropertiesLoader();

		Trace.methodEnd(this, METHOD);
		return this.writeActivity;
	}

	/**
	 * Return the trayName for this StorageVolume.
	 *
	 * @return String
	 * @exception ConfigMgmtException error occurred.
	 */
	public String getTrayId() throws ConfigMgmtException {

		final String METHOD = "getTrayId";
		Trace.methodBegin(this, METHOD);

		return null;
	}

	/**
	 * Return the StoragePool of this StorageVolume.
	 *
	 * @return StoragePoolInterface
	 * @exception ConfigMgmtException error occurred.
	 */
	public StoragePoolInterface getStoragePool() throws ConfigMgmtException{

		final String METHOD = "getStoragePool";
		Trace.methodBegin(this, METHOD);

		CIMInstance ci_pool = null;
		StoragePool pool = null;

		// getting storage pool (derived via alloc assoc)
		Enumeration alloc_enum = null;
		alloc_enum=handle.associators(instance.getObjectPath(),
			"SunStorEdge_DSPAllocatedFromStoragePool",
			"SunStorEdge_DSPStoragePool",
			"Dependent",
			"Antecedent",
			true, false, ConstantsEnt.StoragePoolProperties.PROP_LIST);

		Trace.verbose(this, METHOD,
			"Returned from querying CIM for associated StoragePool Instance");
		if (alloc_enum != null && alloc_enum.hasMoreElements()) {
			Trace.verbose(this, METHOD, "StoragePool Instance Found");
			ci_pool = (CIMInstance) alloc_enum.nextElement();
			pool = new StoragePool();
			pool.setInstance(ci_pool);
			pool.init(context);
			CIMObjectWrapper.populate(pool, pool.getFieldMap(), ci_pool);
			ArrayList prop = new ArrayList();
			prop.add(
				new CIMProperty("InstanceID",
				new CIMValue(pool.getInstanceID())));
			pool.setKey(prop);

		} else {
			Trace.error(this, METHOD, "StoragePool could not be found.");
			throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.POOL_NOT_FOUND,
				null,
				"Snapshot pool could not be found."), 300);
		}

		Trace.methodEnd(this, METHOD);
		return pool;
	}

	/**
	 * Returns the storage pool in which the snapshot reserve
	 * of this volume is to be found. The pool is reached through the
	 * StorageExtent associated by MetaBasedOn; without such an extent,
	 * the volume's own storage pool is returned when it has a snapshot
	 * pool size.
	 *
	 * @return StoragePoolInterface The snapshot reserve pool, or null.
	 * @exception ConfigMgmtException error occurred.
	 *
	 */
	public StoragePoolInterface getSnapshotReserveStoragePool()
		throws ConfigMgmtException {

		final String METHOD = "getSnapshotReserveStoragePool";
		Trace.methodBegin(this, METHOD);

		StoragePool pool = null;
		CIMInstance ci_pool = null;

		Enumeration meta_enum = null;

		//retrieving  pool indirectly from assoc
		Trace.verbose(this, METHOD,
			"Querying CIM for associated StorageExtent through "
			+ "MetaBasedOn association");
		meta_enum = handle.associators(
			this.instance.getObjectPath(),
			"SunStorEdge_DSPMetaBasedOn",
			"SunStorEdge_DSPStorageExtent",
			"Dependent",
			"Antecedent",
			true, false, null);

		Trace.verbose(this, METHOD, "Returned from querying CIM for "
			+ "associated StorageExtent through MetaBasedOn association");
		if (meta_enum != null && meta_enum.hasMoreElements()) {
			Trace.verbose(this, METHOD, "StorageExtent (COW) Instance Found");
			CIMInstance ci = (CIMInstance) meta_enum.nextElement();

			//retrieving pool via concrete component
			Enumeration conc_enum = null;
			Trace.verbose(this, METHOD, "Querying CIM for associated StoragePool through "
				+ "CONCRETE COMPONENT association");
			conc_enum = handle.associators(
				ci.getObjectPath(),
				"SunStorEdge_DSPConcreteComponent",
				"SunStorEdge_DSPStoragePool",
				"PartComponent",
				"GroupComponent",
				true, false, null);
			Trace.verbose(this, METHOD, "Returned from querying CIM for "
				+ "associated StoragePool through CONCRETE COMPONENT "
				+ "association");
			// If the extent is part of no pool, null is returned and there is no fallback to the
			// volume's own pool.
			if (conc_enum != null && conc_enum.hasMoreElements()) {
				Trace.verbose(this, METHOD, "StoragePool Instance Found");
				ci_pool = (CIMInstance) conc_enum.nextElement();
				pool = new StoragePool();
				pool.setInstance(ci_pool);
				pool.init(context);
				CIMObjectWrapper.populate(pool, pool.getFieldMap(), ci_pool);
				ArrayList prop = new ArrayList();
				prop.add(
					new CIMProperty(
							"InstanceID",
							new CIMValue(pool.getInstanceID())));
				pool.setKey(prop);
			}
		} else {
			//didn't find StorageExtent, fall back to the volume's own
			//StoragePool when a snapshot pool size is set
			Trace.verbose(this, METHOD, "MetadBasedOn not found.");
			// The fallback pool is returned only when the snapshot pool size is above 0; otherwise
			// null is returned.
			if (this.getSnapshotPoolSize() > 0) {
				pool = (StoragePool)this.getStoragePool();
			}
		}
		Trace.methodEnd(this, METHOD);
		return pool;
	}

	/**
	 * Get the snapshot policy.
	 * @return int representing the snapshot policy.
	 * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
	 */
	public int getSnapshotPolicy() throws ConfigMgmtException {
		final String METHOD = "getSnapshotPolicy";
		Trace.methodBegin(this, METHOD);

		if (snapshotPolicy == -1) {
			getVolumeCharacteristics();
		}

		Trace.methodEnd(this, METHOD);
		return snapshotPolicy;
	}

	/**
	 * Create a snapshot pool for managing snapshots.
	 * @param snapPool the pool from which extents should be drawn
	 * @param snapNum the number of snapshots permitted for this volume
	 * @param snapChange the activity level and snap size
	 * @param snapPolicy Snapshot Policy setting for Storage Volume
	 * @return MethodCallStatus
	 * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
	 */
	public MethodCallStatus createSnapshotPool(
		StoragePoolInterface snapPool,
		int snapNum,
		int snapChange,
		int snapPolicy)
		throws ConfigMgmtException {
		final String METHOD = "createSnapshotPool";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);
		return createSnapshotPool((StoragePool)snapPool, snapNum, snapChange, snapPolicy, null);

	}

	/*
	 * Version of createSnapshotPool that also accepts a mirror component;
	 * when given, its storage pool is used for the setting and the
	 * component is passed to the configuration service.
	 */
	protected MethodCallStatus createSnapshotPool(
		StoragePoolInterface snapPool,
		int snapNum,
		int snapChange,
		int snapPolicy,
		MirrorComponentEnt1Interface snapComp)
		throws BadParameterException, ConfigMgmtException {

		final String METHOD = "createSnapshotPool";
		Trace.methodBegin(this, METHOD);

		MethodCallStatus methodCallStatus = null;

		// Loads snapshotCount and writeActivity first, because the comparison below relies on them
		// holding real values rather than -1.
		snapshotPropertiesLoader();

		//If the values are the same don't bother.
		if (snapNum != this.snapshotCount || snapChange != this.writeActivity ||
			this.snapshotPolicy != snapPolicy) {

			Trace.verbose(this, METHOD, "creating snapshot pool");
			boolean found = false;
			int i = 0;
			// snapChange must be one of the entries in VOLUME_SNAPSHOT_ACTIVITY_LEVELS; any other
			// value is rejected before the array is contacted.
			for (i = 0; i < VOLUME_SNAPSHOT_ACTIVITY_LEVELS.length && !found; i++) {
				if (VOLUME_SNAPSHOT_ACTIVITY_LEVELS[i] == snapChange) {
					found = true;
				}
			}

			if (!found) {
				Trace.error(this, METHOD, "Invalid snap change.");
				throw new BadParameterException(new Integer(snapChange).toString(), "error.bizobj.snapChangeInvalid");
			} else if (snapNum < 0 || snapNum > 32) {
				Trace.error(this, METHOD, "Invalid snap number.");
				throw new ConfigMgmtException(new ErrorDescriptor(
					ErrorCode.INVALID_SNAP_NUMBER,
					null,
					"Snap number is invalid."), 300);
			}
			else if (snapPolicy != -1 &&
					snapPolicy != 0 &&
					snapPolicy != 1 &&
					snapPolicy != 0) {

				Trace.error(this, METHOD, "Invalid snap policy.");
				throw new ConfigMgmtException(new ErrorDescriptor(
					ErrorCode.INVALID_SNAP_POLICY,
					null,
					"Snapshot policy is invalid."), 300);

			} else {

				// Reject pools with an unsupported virtualization strategy.
				StorageProfile pool_profile = ((StoragePool) snapPool).getStorageProfile();
				if (pool_profile != null) {
					if (pool_profile.
							getVirtualizationStrategy() == 2) {
						Trace.error(this, METHOD, "Invalid virtualization strategy.");
						throw new ConfigMgmtException(
							new ErrorDescriptor(
								ErrorCode.INVALID_VIRT_STRATEGY,
								null,
								"Virtualization strategy is invalid."), 300);
					}
				}

                StoragePool sp = null;
                // A mirror component supplies its own pool for the setting scope; otherwise the
                // pool this volume is allocated from is used.
                if (snapComp != null) {
                	sp = (StoragePool)((MirrorComponentCIM)snapComp).getStoragePool();
                } else {
                    sp = (StoragePool)getStoragePool();
                }

                //setting scope (Profile)
				Enumeration enumeration = null;
				enumeration =
					handle.associators(sp.getInstance().getObjectPath(),
					"SunStorEdge_DSPElementCapabilities",
					"SunStorEdge_DSPStorageCapabilities",
					"ManagedElement",
					"Capabilities",
					true, false, ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);

				Trace.verbose(this, METHOD,
					"Returned from querying CIM for associated StorageCapabilities Instance");
				CIMArgument[] createSettingOutArgs = new CIMArgument[1];
				CIMArgument[] createSettingInArgs = new CIMArgument[1];

				// Without a StorageCapabilities instance for the pool, no setting is created,
				// nothing is sent to the array and null is returned.
				if (enumeration != null && enumeration.hasMoreElements()) {
					CIMInstance profileSettings = (CIMInstance) enumeration.nextElement();

					// Create a specified setting instance
					createSettingInArgs[0] = new CIMArgument(
							"SettingType",
							new CIMValue(
									new UnsignedInt16(2)));
					Trace.verbose(this, METHOD,
						"Calling CreateSetting");
					handle.invokeMethod(
							profileSettings.getObjectPath(),
							"CreateSetting",
							createSettingInArgs,
							createSettingOutArgs);
					Trace.verbose(this, METHOD,
						"Returned from calling CreateSetting");

					Trace.verbose(this, METHOD, "Setting the Snapshot Pool percent size");
					// set the snapshot pool percent size
					CIMObjectPath settingPath = (CIMObjectPath) createSettingOutArgs[0].getValue().getValue();
					CIMInstance setting = handle.getInstance(settingPath, false, true, true);
					try {
						setting.setProperty("SnapshotCount", new CIMValue(new UnsignedInt16(snapNum)));
						setting.setProperty("WriteActivity", new CIMValue(new UnsignedInt16(snapChange)));
						// The pool percent is the count times the activity, for example 4
						// snapshots at activity 20 give 80. The guessing loop in
						// snapshotPropertiesLoader relies on this product.
						setting.setProperty("SnapshotPoolPercent", new CIMValue(new UnsignedInt16(snapNum * snapChange)));

						// set snapshot policy unless -1 (no change) was given
						if (snapPolicy != -1) {
							setting.setProperty(
								"SnapshotPolicy",
								new CIMValue(new UnsignedInt16(snapPolicy)));
						}
						handle.setInstance(settingPath, setting);
					} catch (CIMException ce) {
						Trace.error(this, METHOD, "Errors setting snapshot properties");
						throw new ConfigMgmtException(new ErrorDescriptor(
							ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
							null,
							"Errors setting snapshot properties."), 100);
					}

					//Setting the arguments for final snapshot pool creating
					CIMArgument[] inArgs;
					if (snapComp != null) {
						// The extra ninth argument is present only when a mirror component is
						// passed, so the array size has to follow snapComp.
						inArgs = new CIMArgument[9];
					} else {
						inArgs = new CIMArgument[8];
					}

					inArgs[0] = new CIMArgument("ElementName",
						new CIMValue(null));          // Name of element
					inArgs[1] = new CIMArgument("ElementType",
						new CIMValue(new UnsignedInt16(2))); // Type of element
					inArgs[2] = new CIMArgument("Job",
						new CIMValue(null));          // Job
					inArgs[3] = new CIMArgument("Goal",
						new CIMValue(setting.getObjectPath())); // The setting created above
					inArgs[4] = new CIMArgument("Size",
						new CIMValue(new UnsignedInt64(this.getSize())));  // The size of the element
					inArgs[5] = new CIMArgument("InPool",
						new CIMValue(null));          // No pool
					inArgs[6] = new CIMArgument("TheElement",
						new CIMValue(instance.getObjectPath()));  // This volume
					inArgs[7] = new CIMArgument("CowPool",
						new CIMValue(snapPool.getInstance().getObjectPath())); // The Snapshot Pool

	                if (snapComp != null) {
	                	inArgs[8] = new CIMArgument("snapComponent",
							new CIMValue(((MirrorComponentCIM)snapComp).getInstance().getObjectPath()));
	                }

					CIMArgument[] outArgs = new CIMArgument[3];
					outArgs[0] = new CIMArgument("Job",
						new CIMValue(null));          // Job
					outArgs[1] = new CIMArgument("Size",
						new CIMValue(null));          // The new size of the element
					outArgs[2] = new CIMArgument("TheElement",
						new CIMValue(null));          // The new element

	                //get config service API
					CIMObjectPath confServiceObjectPath =
						ServiceFinder.getService(
								this.handle,
								this.getStorageDomainName(),
								0);

					Trace.verbose(this, METHOD, "Calling ConfServiceObjectPath");
					CIMValue returnCodeValue = handle.invokeMethod(
							confServiceObjectPath,
							"CreateOrModifyElementFromStoragePool",
							inArgs, outArgs);
					Trace.verbose(this, METHOD, "Returned from calling ConfServiceObjectPath");
					int retVal = ((Integer)returnCodeValue.getValue()).intValue();

					//Update the local snapshotCount and writeActivity values
					this.snapshotCount = snapNum;
					this.writeActivity = snapChange;

					methodCallStatus = new MethodCallStatus();
					methodCallStatus.setReturnCode(retVal);
					Trace.verbose(this, "extend", "Return code: " + retVal);
				}
			}
		}
		Trace.methodEnd(this, METHOD);
		return methodCallStatus;
	}

	/**
	 * Extend the snapshot pool
	 * @param snapPool The snapshot pool.
	 * @param snapNum Number of snapshots allowed in this pool.
	 * @param snapChange The snapshot change parameter.
	 * @return MethodCallStatus Status of completion
	 * @throws ConfigMgmtException If error occurred
	 * @throws BadParameterException If problem occured.
	 */
	public MethodCallStatus extendSnapshotPool(StoragePoolInterface snapPool,
		int snapNum,
		int snapChange)
		throws BadParameterException, ConfigMgmtException {

		final String METHOD = "extendSnapshotPool";
		Trace.methodBegin(this, METHOD);

		MethodCallStatus methodCallStatus = createSnapshotPool(snapPool,
			snapNum,
			snapChange,
			-1); // Do not change policy when extending volume.
		Trace.methodEnd(this, METHOD);
		return methodCallStatus;
	}

	/**
	 * Extend the snapshot pool
	 * @param snapNum Number of snapshots allowed in this pool.
	 * @param snapChange The snapshot change parameter.
	 * @return MethodCallStatus Status of completion
	 * @throws ConfigMgmtException If error occurred
	 * @throws BadParameterException If problem occured.
	 */
	public MethodCallStatus extendSnapshotPool(int snapNum, int snapChange)
		throws BadParameterException, ConfigMgmtException {

		final String METHOD = "extendSnapshotPool";
		Trace.methodBegin(this, METHOD);

		StoragePool snapPool = (StoragePool)getSnapshotReserveStoragePool();
		MethodCallStatus methodCallStatus = null;
		// Without a reserve pool nothing is extended and null is returned.
		if (snapPool != null) {
			methodCallStatus = extendSnapshotPool(
							snapPool,
							snapNum,
							snapChange);
		}

		Trace.methodEnd(this, METHOD);
		return(methodCallStatus);
	}

	/**
	 * Sets the snapshot policy setting.
	 * @param policy New policy setting.
	 * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
	 */
	public void setSnapshotPolicy(int policy) throws BadParameterException,
		ConfigMgmtException {

		final String METHOD = "setSnapshotPolicy";
		Trace.methodBegin(this, METHOD);
		CIMValue cv;
		int pol;
		CIMInstance ci = getVolumeCharacteristics();
		if (ci != null) {
			cv = ci.getProperty("SnapshotPolicy").
				getValue();
			if (cv != null) {
				UnsignedInt16 p_value = (UnsignedInt16) cv.getValue();
				if (p_value != null) {
					pol = p_value.intValue();
					// The array is written only when the policy differs, and the cached value is
					// updated only after the write succeeds.
					if (pol != policy) { // Only attempt setting if the values are different
						try {
							ci.setProperty("SnapshotPolicy",
								new CIMValue(new UnsignedInt16(policy)));
						} catch (CIMException cime) {
							Trace.error(this, METHOD, "CIMException - Exception thrown when " +
								"set new snapshot policy: " + cime);
							throw new ConfigMgmtException(new ErrorDescriptor(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
									null,
									"Problems setting snapshot policy."), 100);
						}
						Trace.verbose(this, METHOD, "Setting snapshot policy");
						handle.setInstance(ci.getObjectPath(), ci);
						Trace.verbose(this, METHOD, "Returned from setting " +
							"snapshot policy");

						// Keep the cached value in step with the array.
						this.snapshotPolicy = policy;
					}
				}
			}
		}
		Trace.methodEnd(this, METHOD);
	}

	/**
	 * Returns a collection of ReplicationSets associated with a StorageVolume.
	 * @return the Collection of ReplicationSets.
	 * @throws ConfigMgmtException if we could not get the collection.
	 */
	public ArrayList getAssociatedReplicationSets()
		throws ConfigMgmtException {

		final String METHOD = "getAssociatedReplicationSets";
		Trace.methodBegin(this, METHOD);

		ArrayList list = null;

		ManageReplicationServicesEnt1Interface mgmtRepSet =
			(ManageReplicationServicesEnt1Interface) ManageDataServicesFactory.getReplicationServicesManager();

		mgmtRepSet.init(context, null, null);

		// Replication sets are looked up by this volume's CIM keys.
		list = (ArrayList) mgmtRepSet.getReplicationSetListByVolume(this.instance.getKeys());

		Trace.methodEnd(this, METHOD);
		return(list);
	}

	private CIMInstance snapshotPropertiesLoader() throws ConfigMgmtException {
		final String METHOD = "snapshotPropertiesLoader";
		Trace.methodBegin(this, METHOD);
		CIMInstance ci = null;

		// Load the values only when they are not cached yet.
		if (this.writeActivity == -1 || this.snapshotCount == -1) {
			Trace.verbose(this, METHOD, "Querying CIM for associated " +
                "SyntheticSettingData Instance");

			Enumeration enumeration = handle.associators(instance.getObjectPath(),
				"SunStorEdge_DSPSyntheticElementSettingData",
                                "SunStorEdge_DSPSyntheticSettingData",
				"ManagedElement",
				"SettingData",
					true, false, null);
			Trace.verbose(this, METHOD, "Returned from querying CIM for " +
                "associated SyntheticSettingData Instance");

			if (enumeration != null && enumeration.hasMoreElements()) {
				Trace.verbose(this, METHOD, "SyntheticSettingData Instance Found");
				ci = (CIMInstance) enumeration.nextElement();
				CIMValue c_snapshotCount = ci.getProperty("SnapshotCount").
					getValue();
				CIMValue c_writeActivity = ci.getProperty("WriteActivity").
					getValue();
				if (c_snapshotCount != null && c_writeActivity != null) {
					this.snapshotCount = ((UnsignedInt16) c_snapshotCount.
						getValue()).intValue();
					this.writeActivity = ((UnsignedInt16) c_writeActivity.
						getValue()).intValue();
				} else {
					Trace.error(this, METHOD, "Error retreiving snapshotcount and " +
						"writeactivity");
				}
			} else {
				int snapSize = this.getSnapshotPoolSize();

				// This branch runs only when no SyntheticSettingData is associated; the count and
				// activity are then rebuilt from the pool size alone.
				if (snapSize != 0) {
					// Derive the count and activity whose product matches the pool size
					Trace.verbose(this, METHOD, "Guessing what are the snapshotCount " +
						"and writeActivity values");
					boolean found = false;
					int i = 0, j = 0;

					// Counts run 0 through 32 inclusive, the same range createSnapshotPool and
					// validate accept. If no product matches the pool size, snapshotCount and
					// writeActivity stay at -1, so the next call queries the array again.
					for (i = 0; !found && i <= 32; i++) {
						for (j = 0; !found && j < VOLUME_SNAPSHOT_ACTIVITY_LEVELS.length; j++) {
							Trace.verbose(this, METHOD, "Checking #:" + i + ", Activity:" +
								VOLUME_SNAPSHOT_ACTIVITY_LEVELS[j]);
							// The product of a count and an activity level must equal the stored
							// pool size exactly; for a size of 40 the first match found is count 1
							// with whatever level equals 40, because the count loop runs from 0
							// upward and the first hit stops both loops.
							int guess = i * VOLUME_SNAPSHOT_ACTIVITY_LEVELS[j];
							if (guess == snapSize) {
								found = true;
								this.snapshotCount = i;
								this.writeActivity = VOLUME_SNAPSHOT_ACTIVITY_LEVELS[j];
							}
						}
					}
				} else {
					// With no pool size there are no snapshots; the activity falls back to the
					// first entry of the activity level table.
					this.snapshotCount = 0;
					this.writeActivity = VOLUME_SNAPSHOT_ACTIVITY_LEVELS[0];
				}
			}
		}

		Trace.methodEnd(this, METHOD);
		return ci;
	}

	/**
	 * Set the rollback priority.
	 *
	 * @param int rollback priority to set
	 * @exception ConfigMgmtException An error occurred.
	 *
	 */
	public void setRollbackPriority(int priority) throws ConfigMgmtException {

		final String METHOD = "setRollbackPriority";
		Trace.methodBegin(this, METHOD);
		UnsignedInt16 p_value;
		CIMValue cv;
		CIMInstance ci = getVolumeCharacteristics();
		if (ci != null) {
			cv = ci.getProperty("RollbackPriority").
				getValue();
			if (cv != null) {
				p_value = (UnsignedInt16) cv.getValue();
				if (p_value != null) {
					// Only attempt setting if the values are different
					int tempPriority = p_value.intValue();
					// The same compare-then-write pattern as setSnapshotPolicy, keeping
					// rollbackPriority in step with the array.
					if (tempPriority != priority) {
						try {
							ci.setProperty(
								"RollbackPriority",
								new CIMValue(new UnsignedInt16(priority)));
						} catch (CIMException cime) {
							Trace.error(this, METHOD,
								"CIMException - Exception thrown when " +
								"setting new rollback priority: " + cime);
							throw new ConfigMgmtException(
								new ErrorDescriptor(
								ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
								null, "Problems setting rollback priority"), 100);
						}
						Trace.verbose(this, METHOD, "Setting rollback priority");
						handle.setInstance(ci.getObjectPath(), ci);
						Trace.verbose(this, METHOD, "Returned from setting " +
							"snapshot policy");

						// Keep the cached value in step with the array.
						this.rollbackPriority = priority;
					}
				}
			}
		}
		Trace.methodEnd(this, METHOD);

	}

	public static void validate(int property, Object newValue, Object oldValue) throws ConfigMgmtException {
		final String METHOD = "validate";
		Trace.methodBegin(StorageVolume.class, METHOD);
		
		switch (property) {
			case Props.NAME: // String
				// Each check runs only when oldValue is null, so a value that replaces an existing
				// one is never checked here.
				if (oldValue == null && newValue != null) {
					String name = (String)newValue;

					// Names are limited to 16 characters drawn from letters, digits, underscore
					// and hyphen; an empty name fails the pattern because it needs at least one
					// character.
					if (name.length() > 16) {
						throw new ConfigMgmtException(
							new ErrorDescriptor(ErrorCode.NAME_TOO_LONG, null, "Name is too long."), 300);

					} else if (!Pattern.matches("[A-Za-z0-9\\_\\-]+", name)) {
						throw new ConfigMgmtException(
							new ErrorDescriptor(ErrorCode.INVALID_NAME_CHARS, null, "Name contains invalid chars."), 300);
					}
				}
				break;
			case Props.DESC: // String
				if (oldValue == null && newValue != null) {
					String desc = (String)newValue;

					// Descriptions allow up to 64 characters and may be empty, since the pattern
					// uses '*'.
					if (desc.length() > 64) {
						throw new ConfigMgmtException(
							new ErrorDescriptor(ErrorCode.DESCRIPTION_TOO_LONG, null, "Description is too long."), 300);

					} else if (!Pattern.matches("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*", desc)) {
						throw new ConfigMgmtException(
							new ErrorDescriptor(ErrorCode.INVALID_DESCRIPTION_CHARS, null, "Description contains invalid chars."), 300);
					}
				}
				break;
			case Props.SIZE: // BigInteger
				if (oldValue == null) {
					BigInteger size = (BigInteger)newValue;

					// A size of zero skips both bounds checks.
					if (size.compareTo(BigInteger.ZERO) != 0) {
						if (size.compareTo(ConstantsEnt.StorageVolumeProperties.MIN_VOLUME_SIZE) == -1) {
							throw new ConfigMgmtException(
								new ErrorDescriptor(ErrorCode.VOLUME_SIZE_TOO_SMALL, null, "Size is too small."), 300);

						} else if (size.compareTo(ConstantsEnt.StorageVolumeProperties.MAX_VOLUME_SIZE) == 1) {
							throw new ConfigMgmtException(
								new ErrorDescriptor(ErrorCode.VOLUME_SIZE_TOO_BIG, null, "Size is too large."), 300);
						}
					}
				}
				break;
			case Props.SNAP_COUNT: // Integer
				if (oldValue == null) {
					Integer snapCount = (Integer)newValue;

					int snapInt = snapCount.intValue();
					// The allowed count is 0 through 32, while createSnapshot limits its own
					// snapNum to 0 through 8.
					if (snapInt < 0 || snapInt > 32) {
						throw new ConfigMgmtException(
							new ErrorDescriptor(ErrorCode.INVALID_SNAP_NUMBER, null, "Snapshot count is invalid."), 300);
					}
				}
				break;
			case Props.SNAP_ACTIVITY: // Integer
				if (oldValue == null) {
					Integer snapActivity = (Integer)newValue;

					int snapAct = snapActivity.intValue();
					if (snapAct != 0 &&
						snapAct != 10 &&
						snapAct != 20 &&
						snapAct != 40 &&
						snapAct != 50 &&
						snapAct != 75 &&
						snapAct != 100) {
						
						throw new ConfigMgmtException(
							new ErrorDescriptor(ErrorCode.INVALID_SNAP_CHANGE, null, "Snapshot activity is invalid."), 300);
					}
					// Returning here skips Trace.methodEnd; the same holds for the policy case
					// below.
					return;
				}
				break;
			case Props.SNAP_POLICY: // Integer
				if (oldValue == null) {
					Integer snapshotPolicy = (Integer)newValue;

					int snapPol = snapshotPolicy.intValue();
					// Only policies 0 and 1 are accepted here; createSnapshotPool also accepts -1
					// as "no change".
					if (snapPol != 0 &&
						snapPol != 1) {

						throw new ConfigMgmtException(
							new ErrorDescriptor(ErrorCode.INVALID_SNAP_POLICY, null, "Snapshot policy is invalid."), 300);
					}
					return;
				}
				break;
			default:
				break;
		}

		Trace.methodEnd(StorageVolume.class, METHOD);
	}

    /**
     * Not implemented.
     *
     * @throws ConfigMgmtException
     */
    public void removeFromAllGroups() throws ConfigMgmtException  {
		final String METHOD = "removeFromAllGroups";
		Trace.methodBegin(this, METHOD);
    }

	/**
	 * Return the name of the group this volume belongs to.
	 *
	 * @return String
	 * @exception ConfigMgmtException error occurred.
	 */
	public String getVolumeGroup() throws ConfigMgmtException {

		final String METHOD = "getVolumeGroup";
		Trace.methodBegin(this, METHOD);
		
		return null;
	}

	/**
	 * Returns Volume T4 Name
	 *
	 * @return String
	 * @exception ConfigMgmtException error occurred.
	 */
	public String getT4Name() throws ConfigMgmtException{

		final String METHOD = "getT4Name";
		Trace.methodBegin(this, METHOD);
		
		return null;
	}

	/**
	* Return the RAID group name of this volume.
	*
	* @return String Returns the RAID Group name.
	* @exception ConfigMgmtException An error occurred.
	*/
	public String getRaidGroupName() throws ConfigMgmtException {

		final String METHOD = "getRaidGroupName";
		Trace.methodBegin(this, METHOD);

		return null;
	}

	/**
	 * Not implemented.
	 * @param volumePermissions the volume permissions
	 */
	public void setVolumePermissions(String volumePermissions) {
	}

	/**
	 * Returns the permissions currently set on a volume
	 * @return String
	 * @exception ConfigMgmtException error occurred.
	 */
	public String getVolumePermissions() throws ConfigMgmtException {

		final String METHOD = "getVolumePermissions";
		Trace.methodBegin(this, METHOD);

		return null;
	}

	/**
	 * Not implemented.
	 * @param lun the lun number
	 */
	public void setLUN(int lun) {
	}

	/**
	 * Returns the LUN for this volume.
	 * @return the LUN
	 * @exception ConfigMgmtException An error occurred.
	 */
	public int getLUN() throws ConfigMgmtException {

		final String METHOD = "getLUN";
		Trace.methodBegin(this, METHOD);

		return 0;
	}

	/**
	 * Deletes this storage volume through its manager (as deleteSnapshot deletes a snapshot).
	 *
	 * @return  MethodCallStatus
	 *
	 */
	public MethodCallStatus delete() throws ConfigMgmtException {

		final String METHOD = "delete";
		Trace.methodBegin(this, METHOD);

		ManageStorageVolumes msv = new ManageStorageVolumes();
		msv.init(context, null);
		try {
			return msv.delete(getKey());
		} catch (ItemNotFoundException e) {
			throw new ConfigMgmtException(new ErrorDescriptor(ErrorCode.ITEM_NOT_FOUND,
				new String[] {getName()}, "Volume not found."), 100);
		}
	}
	
	public Set getUsageByVolume(){
		return usageByVolume;
	}
	
	public void setUsageByVolume(Set usageByVolume){
		this.usageByVolume = usageByVolume;
	}

	/**
	 * Interface for the properties.
	 */
	public interface Props {
		int NAME = 0;
		int DESC = 1;
		int SIZE = 2;
		int SNAP_COUNT = 3;
		int SNAP_ACTIVITY = 4;
		int SNAP_POLICY = 5;
	}

}
