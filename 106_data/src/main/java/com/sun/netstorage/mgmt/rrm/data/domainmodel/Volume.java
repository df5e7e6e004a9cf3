/*
 * Models one storage volume as a persistent record that is identified by the pair of device id and
 * volume id, and lets a JDO state manager load, track and store its sixteen fields. Public getters
 * and setters go through private static jdoGet and jdoSet helpers. These helpers use the Java
 * field directly when the instance is unmanaged or its flags allow it. Otherwise they ask the
 * StateManager, passing the field's position in jdoFieldNames as its number. update copies
 * refreshed attributes from another Volume and identical compares them, while equals, hashCode and
 * the nested Id class all derive identity from deviceId and volumeId. Before deletion,
 * jdoPreDelete detaches the volume from its Device and from every ReplicationSet that names it.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * The Volume class defines the containment,
 * identity (persistence) requirements for a
 * RRM Volume object, and the related behavioral methods for
 * this object.
 */
public class Volume
		extends BaseModel implements
		InstanceCallbacks, DomainModel, PersistenceCapable {

	/*
	 * Device id associated with the volume.
	 */
	private String		deviceId;

	/*
	 * Volume id associated with the volume. Both deviceId and volumeId are
	 * used for identity purposes.
	 */
	private String		volumeId;

	/*
	 * Name of volume.
	 */
	private String		name;

	//Volume type
	private int			type;

	/*
	 * state of the volume.
	 */
	private int			state;

	/*
	 * Volume condition (operational state).
	 */
	private int			condition;


	/*
	 * Redundancy setting of the volume.
	 */
	private int			redundancy;


	/*
	 * Storage domain name within which the given volume is hosted.
	 */
	private String		storageDomainName;

	/*
	 * Storage pool Name within which the given volume is hosted.
	 */
	private String		storagePoolName;

	/*
	 * Total capacity of this volume.
	 */
	private BigInteger	totalCapacity;

	/*
	 * Number of currently provisioned snapshots
	 */
	private int			totalSnapshots;

	/*
	 * Number of supportable snapshots
	 */
	private int			availableSnapshots;

	/*
	 * Name of profile the volume was provisioned with
	 */
	private String		profileName;

	/*
	 * Time that this Volume object was instantiated/updated
	 */
	private Date		dateTimestamp;

	/**
	 * Guard flag for jdoPreDelete: it is set once cleanup starts, so a repeated delete callback on
	 * the same instance does nothing. It is persistent field number 1, so the stored record
	 * carries it too.
	 */
	private boolean		bDeleted		= false;

	/*
	 * Concatenation of deviceId and volumeId.
	 */
	private String		key;


	/**
	 * No-argument constructor used by jdoNewInstance and by class registration in the static
	 * block. Every field keeps its Java default until the state manager replaces it.
	 */
	private Volume() {
	}

	/**
	 * Full constructor. A newly built object has no state manager yet, so fields are assigned
	 * directly rather than through the jdoSet helpers.
	 */
	public Volume (
	               String deviceId,
	               String volumeId,
	               String name,
	               int type,
	               int state,
	               int condition,
	               int redundancy,
	               String storagePoolName,
	               String storageDomainName,
	               BigInteger totalCapacity,
	               int totalSnapshots,
	               int availableSnapshots,
	               String profileName,
	               Date dateTimestamp) {

        super();

		this.deviceId = deviceId;
		this.volumeId = volumeId;

		this.name = name;

		this.type = type;

		this.state = state;
		this.condition = condition;

		this.redundancy = redundancy;
		this.storagePoolName = storagePoolName;
		this.storageDomainName = storageDomainName;

		this.totalCapacity = totalCapacity;
		this.totalSnapshots = totalSnapshots;
		this.availableSnapshots = availableSnapshots;
		this.profileName = profileName;

		this.dateTimestamp = dateTimestamp;

		// key must be derived after deviceId and volumeId are assigned, because getKey reads those
		// raw fields. Called earlier, it would store "null|null". With deviceId "d1" and volumeId
		// "v7" the stored key is "d1|v7".
		this.key = getKey();
	}


	/**
	 * @param    deviceId
	 * @param    volumeId
	 * @param    dateTimestamp
	 */
	public Volume (
		String deviceId, String volumeId, Date dateTimestamp) {
        // Minimal constructor: only the identity pair and the timestamp are set. name, the pool
        // and domain names, profileName and totalCapacity stay null, and every int field stays 0,
        // until update or the setters fill them in.
        super();
		this.deviceId = deviceId;
		this.volumeId = volumeId;

		this.dateTimestamp = dateTimestamp;

		// As in the full constructor, key is derived last from the two identity fields.
		this.key = getKey();
	}


	/**
	 * @see DomainModel
	 */
	public DomainModel update(DomainModel newObjectModel) {

		Volume newVolumeModel = null;

		// The cast throws ClassCastException when the argument is not a Volume. A null argument is
		// not guarded here.
		newVolumeModel = (Volume) newObjectModel;
		// invoke the base class method to update tracking information
		super.update(newObjectModel);
		// copy designated attributes from newObjectModel to this model
        jdoSetname(this, jdoGetname(newVolumeModel));
        // Only descriptive attributes are copied. deviceId, volumeId, key and bDeleted are left
        // alone, so the receiver keeps its identity. On a managed instance each jdoSet call
        // reports the old and new value to the state manager instead of writing the field
        // directly.
        jdoSettype(this, jdoGettype(newVolumeModel));
        jdoSetstate(this, jdoGetstate(newVolumeModel));
        jdoSetcondition(this, jdoGetcondition(newVolumeModel));
        jdoSetredundancy(this, jdoGetredundancy(newVolumeModel));
        jdoSetstorageDomainName(this, jdoGetstorageDomainName(newVolumeModel));
        jdoSetstoragePoolName(this, jdoGetstoragePoolName(newVolumeModel));
        jdoSettotalCapacity(this, jdoGettotalCapacity(newVolumeModel));
        jdoSettotalSnapshots(this, jdoGettotalSnapshots(newVolumeModel));
        jdoSetavailableSnapshots(this, jdoGetavailableSnapshots(newVolumeModel));
        jdoSetprofileName(this, jdoGetprofileName(newVolumeModel));
        // The timestamp is copied even though identical ignores it, so an update with otherwise
        // equal attributes still refreshes dateTimestamp.
        jdoSetdateTimestamp(this, jdoGetdateTimestamp(newVolumeModel));

        // Returns the receiver, now holding the new values, not the argument.
        return this;
    }


    /**
	 * example usage:
	 * if(!oldVolume.identical(newVolume) ) { //... log state change
	 * @see DomainModel
	 */

    public boolean identical(DomainModel otherModel) {

    	Volume otherVolumeModel = null;
    	otherVolumeModel = (Volume) otherModel;

        // The checks stop at the first difference, starting with the base-class comparison.
        // Object-valued attributes go through equal and primitives through ==. deviceId, volumeId
        // and key are not compared, so two volumes with different keys but matching attributes
        // count as identical.
        return super.identical(otherVolumeModel) &&
		       equal(jdoGetname(this), jdoGetname(otherVolumeModel)) &&
		       jdoGettype(this) == jdoGettype(otherVolumeModel) &&
		       jdoGetstate(this) == jdoGetstate(otherVolumeModel) &&
		       jdoGetcondition(this) == jdoGetcondition(otherVolumeModel) &&
		       jdoGetredundancy(this) == jdoGetredundancy(otherVolumeModel) &&
		       equal(jdoGetstoragePoolName(this), jdoGetstoragePoolName(otherVolumeModel)) &&
		       equal(jdoGetstorageDomainName(this), jdoGetstorageDomainName(otherVolumeModel)) &&
		       equal(jdoGettotalCapacity(this), jdoGettotalCapacity(otherVolumeModel)) &&
		       jdoGettotalSnapshots(this) == jdoGettotalSnapshots(otherVolumeModel) &&
		       jdoGetavailableSnapshots(this) == jdoGetavailableSnapshots(otherVolumeModel) &&
		       equal(jdoGetprofileName(this), jdoGetprofileName(otherVolumeModel));

        /*
         * Ignore the timestamp
         */
    }


	public String getKey() {

		// Builds "deviceId|volumeId" from the raw fields rather than through the state manager.
		// This is the same text that Id.toString produces and Id(String) parses. A null part is
		// appended as the text "null".
		StringBuffer temp = new StringBuffer();

		temp.append(this.deviceId);
		temp.append("|");
		temp.append(this.volumeId);

		return temp.toString();
	}


	/**
	 * @return String describing this object
	 */
	public String logIdent() {
		// Reads the name through getName, so a managed instance loads it first. For example, a
		// name of "vol1" gives "Volume vol1".
		return "Volume " + getName();
	}


	/**
	 * @return Returns the deviceId.
	 */
	public String getDeviceId() {
		// Reads the raw field, unlike most getters. Identity fields are set on the instance
		// itself, including when it is created from an object id in jdoNewInstance(sm, oid).
		return this.deviceId;
	}


	/**
	 * @return Returns the deviceId in factory-usable form.
	 */
	public String getDeviceKey() {
		// Returns exactly the same value as getDeviceId.
		return this.deviceId ;
	}

    /**
     * @return Returns the volumeId.
     */
    public String getVolumeId() {
        // Like getDeviceId, this reads the identity field directly with no state-manager check.
        return this.volumeId;
    }


	/**
	 * @return Returns the name.
	 */
	public String getName() {
		// jdoGetname asks the state manager to load name when the instance is managed and the
		// field is not yet loaded. The remaining attribute getters follow the same pattern.
		return jdoGetname(this);
	}


    /**
     * @return Returns the type.
     */
    public int getType() {
        return jdoGettype(this);
    }


    /**
     * @return Returns the state.
     */
    public int getState() {
        return jdoGetstate(this);
    }


    /**
     * @return Returns the condition.
     */
    public int getCondition() {
    	return jdoGetcondition(this);
    }


    /**
     * @return Returns the redundancy.
     */
    public int getRedundancy() {
		return jdoGetredundancy(this);
    }


    /**
     * @return Returns the storageDomainName.
     */
    public String getStorageDomainName() {
		return jdoGetstorageDomainName(this);
    }

    /**
     * @return Returns the storagePoolName.
     */
    public String getStoragePoolName() {
		return jdoGetstoragePoolName(this);
    }

    /**
     * @return Returns the totalCapacity.
     */
    public BigInteger getTotalCapacity() {
        // Can be null, for example on a Volume built with the three-argument constructor and never
        // updated.
        return jdoGettotalCapacity(this);
    }


    /**
     * @return Returns the availableSnapshots.
     */
    public int getAvailableSnapshots() {
		return jdoGetavailableSnapshots(this);
    }


	/**
	 * @return Returns the totalSnapshots.
	 */
	public int getTotalSnapshots() {
		return jdoGettotalSnapshots(this);
	}


	/**
	 * @return Returns the profileName.
	 */
	public String getProfileName() {
		return jdoGetprofileName(this);
	}


	/**
	 * @return Returns the dateTimestamp.
	 */
	public Date getDateTimestamp() {
		return jdoGetdateTimestamp(this);
	}


	/**
	 * @param    deviceId
	 */
	public void setDeviceId(String deviceId) {
        // jdoSetdeviceId does not look at jdoFlags. When a state manager is attached, every write
        // is passed to it.
        jdoSetdeviceId(this, deviceId);
    }


	/**
	 * @param    name
	 */
	public void setName(String name) {
        jdoSetname(this, name);
    }


    public void setType(int type) {
        jdoSettype(this, type);
    }


    /**
     * @return True if the volume type is 3 (legacy).
     */
    public boolean isLegacy() {
        // Only a type of exactly 3 counts as legacy. Every other value, including the default 0,
        // returns false.
        if (jdoGettype(this) == 3) {
            return true;
        }
        return false;
    }


    /**
     * @param    state
     */
    public void setState(int state) {
        jdoSetstate(this, state);
    }


    /**
     * @param    newVolumePoolCondition
     */
    public void setCondition(int newVolumePoolCondition) {
    	jdoSetcondition(this, newVolumePoolCondition);
    }


    /**
     * @param    newVolumePoolRedundancy
     */
    public void setRedundancy(int newVolumePoolRedundancy) {
    	jdoSetredundancy(this, newVolumePoolRedundancy);
    }


    /**
     * @param    newParentStoragePoolName
     */
    public void setStoragePoolName(String newParentStoragePoolName) {
		jdoSetstoragePoolName(this, newParentStoragePoolName);
    }


    /**
     * @param    newParentStorageDomainNamel
     */
    public void setStorageDomainName(String newParentStorageDomainNamel) {
        jdoSetstorageDomainName(this, newParentStorageDomainNamel);
    }


    /**
     * @param    totalCapacity
     */
    public void setTotalCapacity(BigInteger totalCapacity) {
        jdoSettotalCapacity(this, totalCapacity);
    }


    /**
	 * @param    newRemainingAvailableSnapshotCount
	 */
	public void setAvailableSnapshots(int newRemainingAvailableSnapshotCount) {
        jdoSetavailableSnapshots(this, newRemainingAvailableSnapshotCount);
    }

	/**
	 * @param    numTotalSnapshots
	 */
	public void setTotalSnapshots(int numTotalSnapshots) {
		jdoSettotalSnapshots(this, numTotalSnapshots);
	}

    /**
     * @param    profileName
     */
    public void setProfileName(String profileName) {
        jdoSetprofileName(this, profileName);
    }


	/**
	 * @param    dateTimestamp
	 */
	public void setDateTimestamp(Date dateTimestamp) {
        jdoSetdateTimestamp(this, dateTimestamp);
    }


	/**
	 * Because Volume objects are keyed uniquely by their
	 * deviceId and volumeId, it suffices to compare their
	 * Id values.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */

	public boolean equals(Object obj) {

		// instanceof also rejects null. Equality uses only deviceId and volumeId, read from the
		// raw fields and compared through Id.equals, so two instances with different names but the
		// same pair are equal.
		if (!(obj instanceof Volume)) {
			return false;
		}

		Volume rhs = (Volume) obj;
		Id lhs = new Id(this.deviceId, this.volumeId);
		Id rhsId = new Id(rhs.deviceId, rhs.volumeId);

		return lhs.equals(rhsId);
	}


    /**
     * @see Object#hashCode()
     */
    public int hashCode () {
        // Hashes the same identity pair that equals compares, so equal volumes always give equal
        // hash codes when used in hashed collections.
        Id id= new Id (deviceId, volumeId);
        return id.hashCode ();
    }


	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Same text as getKey, for example "d1|v7".
		return this.getKey();
	}


	/**
	 * @return String listing the attributes of this volume
	 */
	public String print() {

		// Produces a single semicolon-separated line: the key as ID, then both identity parts,
		// then every attribute in a fixed order, ending with the formatted timestamp and a
		// trailing semicolon.
		StringBuffer temp = new StringBuffer();

		temp.append("Volume;ID=").append(this.toString());
		temp.append(";deviceId=").append(this.deviceId);
        temp.append(";volumeId=").append(this.volumeId);

		temp.append(";Name=").append(jdoGetname(this));
		temp.append(";type=").append(jdoGettype(this));

		temp.append(";state=").append(jdoGetstate(this));
		temp.append(";condition=").append(jdoGetcondition(this));

		temp.append(";redundancy=").append(jdoGetredundancy(this));
		temp.append(";storagePoolName=").append(jdoGetstoragePoolName(this));
        temp.append(";storageDomainName=").append(jdoGetstorageDomainName(this));

		temp.append(";totalCapacity=").append(jdoGettotalCapacity(this));
		temp.append(";availableSnapshots=").append(jdoGetavailableSnapshots(this));
		temp.append(";totalSnapshots=").append(jdoGettotalSnapshots(this));
		temp.append(";profileName=").append(jdoGetprofileName(this));

		// The pattern gives abbreviated month, two-digit day, four-digit year, 24-hour time and
		// time-zone name. A new SimpleDateFormat is built on every call, so print shares no
		// formatter state between threads.
		Format formatter = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
		temp.append(";dateTimestamp=").append(
		   formatter.format(jdoGetdateTimestamp(this))).append(";");

		return temp.toString();
	}


	/**
	 * Required by InstanceCallbacks. Nothing needs to happen after loading, before clearing or
	 * before storing, so this and the other empty callbacks have empty bodies.
	 */
	public void jdoPostLoad()
	{
	}

	public void jdoPreClear()
	{
	}

	/**
	 * Runs before the persistence manager deletes this instance. It removes references to the
	 * volume held by other persistent objects, namely its owning Device and any ReplicationSet
	 * that points at it.
	 */
	public void jdoPreDelete()
	{
		// check deleted flag on object to prevent re-entrancy
		if (!jdoGetbDeleted(this))	{
			// The flag is set before any query runs, so if the cleanup below causes this callback
			// to fire again for the same instance, the check above stops it.
			jdoSetbDeleted(this, true);

			// get the PERSISTENCE_MANAGER and create a query
			PersistenceManager pm = JDOHelper.getPersistenceManager(this);
			StringBuffer buffer = new StringBuffer();
			buffer.append("deviceId == \"").append(
				this.deviceId).append("\"");
			// Builds a JDOQL filter such as deviceId == "d1" against Device. The candidate class
			// is resolved once through loadClass and cached in deviceClass.
			Query query = pm.newQuery(deviceClass == null ? (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass, buffer.toString());

			// create a collection from the query result
		    Collection col = (Collection) query.execute();

		    // only the first device found is used
		    Iterator iter = col.iterator();

		    // If no Device matches, nothing is detached from a device and cleanup continues with
		    // the replication sets.
		    if (iter.hasNext()) {
		   	    Device device = (Device)iter.next();
		   	    // remove the volume from the device
		        device.removeVolume(this);
		    }

		    // release the memory for the collection
		    query.close(col);

		    // remove the volume from replication sets that reference it
			buffer.setLength(0);
			// The same buffer is cleared and reused for a second filter that matches replication
			// sets whose remoteVolumeKey equals this volume's key, for example remoteVolumeKey ==
			// "d1|v7". Unlike the device step, every match is processed.
			buffer.append("remoteVolumeKey == \"").append(this.getKey()).append("\"");
			query = pm.newQuery(replicationSetClass == null ? (replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : replicationSetClass, buffer.toString());

		    col = (Collection) query.execute();

		    Iterator rsIter = col.iterator();

		    // Each matching ReplicationSet has its remote volume cleared by setting it to null.
		    while (rsIter.hasNext()) {
		    	((ReplicationSet)rsIter.next()).setRemoteVolume(null);
		    }

			// release the memory for the collection
			query.close(col);

		}
	}

	public void jdoPreStore()
	{
	}

	/**
	 * Resolves a class by name for the cached query candidates. ClassNotFoundException is rethrown
	 * as NoClassDefFoundError, an unchecked Error, so jdoPreDelete needs no checked-exception
	 * handling.
	 */
	static Class loadClass(String class_name)
	{
		Class result;

		try {
			result = Class.forName(class_name);

		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}

		return result;
	}

/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoReplaceFlags()
 */

public final void jdoReplaceFlags() {
    // Refreshes jdoFlags from the state manager. With no manager attached, the flags keep their
    // current value.
    if (jdoStateManager != null) {
        jdoFlags = jdoStateManager.replacingFlags(this);
    }

/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoIsPersistent()
 */

}
/**
 * This status query and the jdoIs methods below return false for an unmanaged instance and
 * otherwise defer to the StateManager.
 */
public final boolean jdoIsPersistent() {
    if (jdoStateManager != null) {
        return jdoStateManager.isPersistent(this);
    }
    
    return false;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoIsTransactional()
 */

}
public final boolean jdoIsTransactional() {
    if (jdoStateManager != null) {
        return jdoStateManager.isTransactional(this);
    }
    
    return false;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoIsNew()
 */

}
public final boolean jdoIsNew() {
    if (jdoStateManager != null) {
        return jdoStateManager.isNew(this);
    }
    
    return false;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoIsDeleted()
 */

}
public final boolean jdoIsDeleted() {
    if (jdoStateManager != null) {
        return jdoStateManager.isDeleted(this);
    }
    
    return false;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoIsDirty()
 */

}
public final boolean jdoIsDirty() {
    if (jdoStateManager != null) {
        return jdoStateManager.isDirty(this);
    }
    
    return false;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoMakeDirty(java.lang.String)
 */

}
/**
 * Silently ignored when no state manager is attached.
 */
public final void jdoMakeDirty(String fieldName) {
    if (jdoStateManager != null) {
        jdoStateManager.makeDirty(this, fieldName);
    }
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoGetPersistenceManager()
 */

}
/**
 * This method and the two object-id getters below return null when the instance is unmanaged.
 */
public final PersistenceManager jdoGetPersistenceManager() {
    if (jdoStateManager != null) {
        return jdoStateManager.getPersistenceManager(this);
    }
    
    return null;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoGetObjectId()
 */

}
public final Object jdoGetObjectId() {
    if (jdoStateManager != null) {
        return jdoStateManager.getObjectId(this);
    }
    
    return null;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoGetTransactionalObjectId()
 */

}
public final Object jdoGetTransactionalObjectId() {
    if (jdoStateManager != null) {
        return jdoStateManager.getTransactionalObjectId(this);
    }
    
    return null;
    
/** Lets the state manager prepare this instance for serialization.
 */

}
/**
 * Called from writeObject before default serialization, giving the state manager a chance to
 * prepare the fields that will be written.
 */
protected final void jdoPreSerialize() {
    if (jdoStateManager != null) {
        jdoStateManager.preSerialize(this);
    }
    
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoReplaceStateManager(javax.jdo.spi.StateManager)
 */

}
/**
 * Synchronized so that two threads cannot attach or swap state managers on the same instance at
 * once.
 */
public final synchronized void jdoReplaceStateManager(StateManager sm)  {
    if (jdoStateManager != null) {
        // An existing manager decides whether to hand the instance over to sm, and returns the
        // manager to keep.
        jdoStateManager = jdoStateManager.replacingStateManager(this,sm);
    } else {
        // First attachment: JDOImplHelper checks that the caller may install sm. Flags then become
        // LOAD_REQUIRED, so the read helpers consult the manager until it changes the flags.
        JDOImplHelper.checkAuthorizedStateManager(sm);
        jdoStateManager = sm;
        jdoFlags = LOAD_REQUIRED;
    }
    
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoProvideFields(int[])
 */

}
/**
 * A null array is rejected. Indices are processed in order, so an invalid index partway through
 * throws after the earlier fields were already handed over.
 */
public final void jdoProvideFields(int[] indices) {
    if (indices == null) {
        throw new IllegalArgumentException("arg1");
    }
    
    for (int i = 0 ; i < indices.length ; ++i) {
        jdoProvideField(indices[i]);
    }
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoReplaceFields(int[])
 */

}
/**
 * Same contract as jdoProvideFields, but each listed field is overwritten with a value from the
 * state manager.
 */
public final void jdoReplaceFields(int[] indices) {
    if (indices == null) {
        throw new IllegalArgumentException("arg1");
    }
    
    for (int i = 0 ; i < indices.length ; ++i) {
        jdoReplaceField(indices[i]);
    }
    
/** (non-Javadoc)
 * @see java.lang.Class#forName(java.lang.String)
 */

}
/**
 * Class lookup used by the static initializer to fill jdoFieldTypes and register the class. A
 * missing class becomes NoClassDefFoundError.
 */
protected static final Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
    }
    
/** Number of persistent fields managed by this class.
 */

}
/**
 * The 16 own fields plus jdoInheritedFieldCount, which is 0, so absolute field numbers run from 0
 * to 15.
 */
protected static int jdoGetManagedFieldCount() {
    return 16 + jdoInheritedFieldCount;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoNewInstance(javax.jdo.spi.StateManager)
 */

}
/**
 * Creates an empty instance bound to sm with LOAD_REQUIRED flags, so the first read of any
 * mediated field asks sm to load it.
 */
public PersistenceCapable jdoNewInstance(StateManager sm) {
    Volume result = new Volume();
    result.jdoFlags = LOAD_REQUIRED;
    result.jdoStateManager = sm;
    return result;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoNewInstance(javax.jdo.spi.StateManager, java.lang.Object)
 */

}
public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
    Volume result = new Volume();
    // Key fields are copied from oid before the manager is attached, so deviceId and volumeId are
    // available without a load. oid must be a Volume.Id, or IllegalArgumentException is thrown.
    result.jdoCopyKeyFieldsFromObjectId(oid);
    result.jdoFlags = LOAD_REQUIRED;
    result.jdoStateManager = sm;
    return result;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoProvideField(int)
 */

}
/**
 * Hands one field's current value to the state manager. The case number is the absolute field
 * number minus jdoInheritedFieldCount and follows the alphabetical order of jdoFieldNames: for
 * example, 4 is deviceId and 15 is volumeId. Any change to that array must be matched here, in
 * jdoReplaceField, in jdoCopyField and in the jdoGet and jdoSet helpers.
 */
public void jdoProvideField(int index) {
    StateManager sm = jdoStateManager;
    switch (index - jdoInheritedFieldCount) {
        case 0:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedIntField(this, index, this.availableSnapshots);
            break;
        case 1:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedBooleanField(this, index, this.bDeleted);
            break;
        case 2:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedIntField(this, index, this.condition);
            break;
        case 3:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedObjectField(this, index, this.dateTimestamp);
            break;
        case 4:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedStringField(this, index, this.deviceId);
            break;
        case 5:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedStringField(this, index, this.key);
            break;
        case 6:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedStringField(this, index, this.name);
            break;
        case 7:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedStringField(this, index, this.profileName);
            break;
        case 8:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedIntField(this, index, this.redundancy);
            break;
        case 9:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedIntField(this, index, this.state);
            break;
        case 10:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedStringField(this, index, this.storageDomainName);
            break;
        case 11:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedStringField(this, index, this.storagePoolName);
            break;
        case 12:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedObjectField(this, index, this.totalCapacity);
            break;
        case 13:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedIntField(this, index, this.totalSnapshots);
            break;
        case 14:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedIntField(this, index, this.type);
            break;
        case 15:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            sm.providedStringField(this, index, this.volumeId);
            break;
        // Numbers outside 0 to 15 are rejected.
        default:
            throw new IllegalArgumentException("arg1");
    }
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoReplaceField(int)
 */

}
/**
 * Mirror of jdoProvideField: the state manager supplies a new value for the numbered field. Date
 * and BigInteger values come back as Object and are cast.
 */
public void jdoReplaceField(int index) {
    StateManager sm = jdoStateManager;
    switch (index - jdoInheritedFieldCount) {
        case 0:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.availableSnapshots = sm.replacingIntField(this, index);
            break;
        case 1:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.bDeleted = sm.replacingBooleanField(this, index);
            break;
        case 2:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.condition = sm.replacingIntField(this, index);
            break;
        case 3:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            // A value that is not a Date would fail here with ClassCastException.
            this.dateTimestamp = (Date) sm.replacingObjectField(this, index);
            break;
        case 4:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.deviceId = sm.replacingStringField(this, index);
            break;
        case 5:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.key = sm.replacingStringField(this, index);
            break;
        case 6:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.name = sm.replacingStringField(this, index);
            break;
        case 7:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.profileName = sm.replacingStringField(this, index);
            break;
        case 8:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.redundancy = sm.replacingIntField(this, index);
            break;
        case 9:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.state = sm.replacingIntField(this, index);
            break;
        case 10:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.storageDomainName = sm.replacingStringField(this, index);
            break;
        case 11:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.storagePoolName = sm.replacingStringField(this, index);
            break;
        case 12:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.totalCapacity = (BigInteger) sm.replacingObjectField(this, index);
            break;
        case 13:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.totalSnapshots = sm.replacingIntField(this, index);
            break;
        case 14:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.type = sm.replacingIntField(this, index);
            break;
        case 15:
            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }
            this.volumeId = sm.replacingStringField(this, index);
            break;
        default:
            throw new IllegalArgumentException("arg1");
    }
    
/** Copies one persistent field from another Volume.
 */

}
/**
 * Copies one raw field from another instance without involving the state manager. Date and
 * BigInteger fields end up sharing the same object reference.
 */
protected final void jdoCopyField(Volume jdo1, int index) {
    switch (index - jdoInheritedFieldCount) {
        case 0:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.availableSnapshots = jdo1.availableSnapshots;
            break;
        case 1:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.bDeleted = jdo1.bDeleted;
            break;
        case 2:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.condition = jdo1.condition;
            break;
        case 3:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.dateTimestamp = jdo1.dateTimestamp;
            break;
        case 4:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.deviceId = jdo1.deviceId;
            break;
        case 5:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.key = jdo1.key;
            break;
        case 6:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.name = jdo1.name;
            break;
        case 7:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.profileName = jdo1.profileName;
            break;
        case 8:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.redundancy = jdo1.redundancy;
            break;
        case 9:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.state = jdo1.state;
            break;
        case 10:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.storageDomainName = jdo1.storageDomainName;
            break;
        case 11:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.storagePoolName = jdo1.storagePoolName;
            break;
        case 12:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.totalCapacity = jdo1.totalCapacity;
            break;
        case 13:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.totalSnapshots = jdo1.totalSnapshots;
            break;
        case 14:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.type = jdo1.type;
            break;
        case 15:
            if (jdo1 == null) {
                throw new IllegalArgumentException("arg1");
            }
            this.volumeId = jdo1.volumeId;
            break;
        default:
            // This message labels the bad index as the second argument, while a null source is
            // reported as the first.
            throw new IllegalArgumentException("arg2");
    }
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoCopyFields(java.lang.Object, int[])
 */

}
/**
 * The checks run in a fixed order: this instance must be managed, obj must be a Volume, and
 * fieldNumbers must be non-null.
 */
public void jdoCopyFields(Object obj, int[] fieldNumbers) {
    if (jdoStateManager == null) {
        throw new IllegalStateException("arg0.jdoStateManager");
    }
    
    if (!(obj instanceof Volume)) {
        throw new IllegalArgumentException("arg1");
    }
    
    if (fieldNumbers == null) {
        throw new IllegalArgumentException("arg2");
    }
    
    Volume jdo1 = (Volume) obj;
    // The two instances must share the same state manager object, compared by reference.
    if (jdo1.jdoStateManager != jdoStateManager) {
        throw new IllegalArgumentException("arg1.jdoStateManager");
    }
    
    for (int i = 0 ; i < fieldNumbers.length ; ++i) {
        jdoCopyField(jdo1, fieldNumbers[i]);
    }
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoNewObjectIdInstance()
 */

}
/**
 * Empty id with both parts set to empty strings, to be filled in by the jdoCopyKeyFields methods.
 */
public Object jdoNewObjectIdInstance() {
    return new Id();
   
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoNewObjectIdInstance(java.lang.String)
 */

}
/**
 * Parses text of the form "deviceId|volumeId" through Id(String).
 */
public Object jdoNewObjectIdInstance(String key) {
    return new Id(key);
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoCopyKeyFieldsToObjectId(java.lang.Object)
 */

}
/**
 * Writes this instance's raw identity pair into the given Id.
 */
public void jdoCopyKeyFieldsToObjectId(Object oid) {
    if (!(oid instanceof Volume.Id)) {
        throw new IllegalArgumentException("arg1");
    }
    
    Volume.Id o = (Volume.Id) oid;
    o.deviceId = this.deviceId;
    o.volumeId = this.volumeId;
    
/** Set the key fields of this instance from a Volume.Id.
 * 
 * @param oid
 */

}
/**
 * Reverse of the method above. Used by jdoNewInstance(sm, oid) to seed the key fields.
 */
protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    if (!(oid instanceof Volume.Id)) {
        throw new IllegalArgumentException("arg1");
    }
    
    Volume.Id o = (Volume.Id) oid;
    this.deviceId = o.deviceId;
    this.volumeId = o.volumeId;
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier, java.lang.Object)
 */

}
/**
 * Fetches the two key values from the supplier by absolute field number: 0 + 4 for deviceId and 0
 * + 15 for volumeId.
 */
public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fm,
        Object oid) {
    if (fm == null) {
        throw new IllegalArgumentException("arg1");
    }
    
    if (!(oid instanceof Volume.Id)) {
        throw new IllegalArgumentException("arg2");
    }
    
    Volume.Id o = (Volume.Id) oid;
    o.deviceId = fm.fetchStringField(jdoInheritedFieldCount + 4);
    o.volumeId = fm.fetchStringField(jdoInheritedFieldCount + 15);
    
/** (non-Javadoc)
 * @see javax.jdo.spi.PersistenceCapable#jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer, java.lang.Object)
 */

}
/**
 * Hands the id's two parts to the consumer under the same field numbers, 4 and 15.
 */
public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fm,
        Object oid) {
    if (fm == null) {
        throw new IllegalArgumentException("arg1");
    }
    
    if (!(oid instanceof Volume.Id)) {
        throw new IllegalArgumentException("arg2");
    }
    
    Volume.Id o = (Volume.Id) oid;
    fm.storeStringField(jdoInheritedFieldCount + 4, o.deviceId);
    fm.storeStringField(jdoInheritedFieldCount + 15, o.volumeId);
    
/** Field accessors mediated by the state manager.
 */

}
/**
 * Read pattern shared by every mediated field. The Java field is returned when jdoFlags is zero or
 * below, when no manager is attached, or when the manager reports the field as loaded. Otherwise
 * getIntField is called with the current value so the manager can supply the loaded one.
 */
private static final int jdoGetavailableSnapshots(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.availableSnapshots;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.availableSnapshots;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 0)) {
        return volume.availableSnapshots;
    }
    return sm.getIntField(volume, jdoInheritedFieldCount + 0, volume.availableSnapshots);
}
/**
 * Write pattern shared by the mediated setters. Writes go straight to the field only when jdoFlags
 * is exactly 0 or no manager is attached. A negative flag value still allows direct reads but
 * sends writes through setIntField with both old and new values.
 */
private static final void jdoSetavailableSnapshots(Volume volume, int availableSnapshots) {
    if (volume.jdoFlags == 0) {
        volume.availableSnapshots = availableSnapshots;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.availableSnapshots = availableSnapshots;
        return;
    }
    sm.setIntField(volume, jdoInheritedFieldCount + 0, volume.availableSnapshots, availableSnapshots);
}
/**
 * Read by jdoPreDelete to decide whether cleanup has already started.
 */
private static final boolean jdoGetbDeleted(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.bDeleted;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.bDeleted;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 1)) {
        return volume.bDeleted;
    }
    return sm.getBooleanField(volume, jdoInheritedFieldCount + 1, volume.bDeleted);
}
/**
 * Under a manager, the change to bDeleted is reported like any other attribute change.
 */
private static final void jdoSetbDeleted(Volume volume, boolean bDeleted) {
    if (volume.jdoFlags == 0) {
        volume.bDeleted = bDeleted;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.bDeleted = bDeleted;
        return;
    }
    sm.setBooleanField(volume, jdoInheritedFieldCount + 1, volume.bDeleted, bDeleted);
}
private static final int jdoGetcondition(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.condition;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.condition;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 2)) {
        return volume.condition;
    }
    return sm.getIntField(volume, jdoInheritedFieldCount + 2, volume.condition);
}
private static final void jdoSetcondition(Volume volume, int condition) {
    if (volume.jdoFlags == 0) {
        volume.condition = condition;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.condition = condition;
        return;
    }
    sm.setIntField(volume, jdoInheritedFieldCount + 2, volume.condition, condition);
}
private static final Date jdoGetdateTimestamp(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.dateTimestamp;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.dateTimestamp;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 3)) {
        return volume.dateTimestamp;
    }
    return (Date) sm.getObjectField(volume, jdoInheritedFieldCount + 3, volume.dateTimestamp);
}
private static final void jdoSetdateTimestamp(Volume volume, Date dateTimestamp) {
    if (volume.jdoFlags == 0) {
        volume.dateTimestamp = dateTimestamp;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.dateTimestamp = dateTimestamp;
        return;
    }
    sm.setObjectField(volume, jdoInheritedFieldCount + 3, volume.dateTimestamp, dateTimestamp);
}
/**
 * Key field: always returned straight from the instance, with no flag or loading check.
 */
private static final String jdoGetdeviceId(Volume volume) {
    return volume.deviceId;
}
/**
 * Like jdoSetvolumeId, this skips the jdoFlags check, so any attached manager receives the write.
 */
private static final void jdoSetdeviceId(Volume volume, String deviceId) {
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.deviceId = deviceId;
        return;
    }
    sm.setStringField(volume, jdoInheritedFieldCount + 4, volume.deviceId, deviceId);
}
/**
 * Field number 5. Follows the same read pattern as the descriptive attributes even though key is
 * derived from the identity pair.
 */
private static final String jdoGetkey(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.key;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.key;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 5)) {
        return volume.key;
    }
    return sm.getStringField(volume, jdoInheritedFieldCount + 5, volume.key);
}
private static final void jdoSetkey(Volume volume, String key) {
    if (volume.jdoFlags == 0) {
        volume.key = key;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.key = key;
        return;
    }
    sm.setStringField(volume, jdoInheritedFieldCount + 5, volume.key, key);
}
private static final String jdoGetname(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.name;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.name;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 6)) {
        return volume.name;
    }
    return sm.getStringField(volume, jdoInheritedFieldCount + 6, volume.name);
}
private static final void jdoSetname(Volume volume, String name) {
    if (volume.jdoFlags == 0) {
        volume.name = name;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.name = name;
        return;
    }
    sm.setStringField(volume, jdoInheritedFieldCount + 6, volume.name, name);
}
private static final String jdoGetprofileName(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.profileName;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.profileName;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 7)) {
        return volume.profileName;
    }
    return sm.getStringField(volume, jdoInheritedFieldCount + 7, volume.profileName);
}
private static final void jdoSetprofileName(Volume volume, String profileName) {
    if (volume.jdoFlags == 0) {
        volume.profileName = profileName;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.profileName = profileName;
        return;
    }
    sm.setStringField(volume, jdoInheritedFieldCount + 7, volume.profileName, profileName);
}
private static final int jdoGetredundancy(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.redundancy;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.redundancy;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 8)) {
        return volume.redundancy;
    }
    return sm.getIntField(volume, jdoInheritedFieldCount + 8, volume.redundancy);
}
private static final void jdoSetredundancy(Volume volume, int redundancy) {
    if (volume.jdoFlags == 0) {
        volume.redundancy = redundancy;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.redundancy = redundancy;
        return;
    }
    sm.setIntField(volume, jdoInheritedFieldCount + 8, volume.redundancy, redundancy);
}
private static final int jdoGetstate(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.state;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.state;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 9)) {
        return volume.state;
    }
    return sm.getIntField(volume, jdoInheritedFieldCount + 9, volume.state);
}
private static final void jdoSetstate(Volume volume, int state) {
    if (volume.jdoFlags == 0) {
        volume.state = state;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.state = state;
        return;
    }
    sm.setIntField(volume, jdoInheritedFieldCount + 9, volume.state, state);
}
private static final String jdoGetstorageDomainName(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.storageDomainName;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.storageDomainName;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 10)) {
        return volume.storageDomainName;
    }
    return sm.getStringField(volume, jdoInheritedFieldCount + 10, volume.storageDomainName);
}
private static final void jdoSetstorageDomainName(Volume volume, String storageDomainName) {
    if (volume.jdoFlags == 0) {
        volume.storageDomainName = storageDomainName;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.storageDomainName = storageDomainName;
        return;
    }
    sm.setStringField(volume, jdoInheritedFieldCount + 10, volume.storageDomainName, storageDomainName);
}
private static final String jdoGetstoragePoolName(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.storagePoolName;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.storagePoolName;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 11)) {
        return volume.storagePoolName;
    }
    return sm.getStringField(volume, jdoInheritedFieldCount + 11, volume.storagePoolName);
}
private static final void jdoSetstoragePoolName(Volume volume, String storagePoolName) {
    if (volume.jdoFlags == 0) {
        volume.storagePoolName = storagePoolName;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.storagePoolName = storagePoolName;
        return;
    }
    sm.setStringField(volume, jdoInheritedFieldCount + 11, volume.storagePoolName, storagePoolName);
}
private static final BigInteger jdoGettotalCapacity(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.totalCapacity;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.totalCapacity;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 12)) {
        return volume.totalCapacity;
    }
    return (BigInteger) sm.getObjectField(volume, jdoInheritedFieldCount + 12, volume.totalCapacity);
}
private static final void jdoSettotalCapacity(Volume volume, BigInteger totalCapacity) {
    if (volume.jdoFlags == 0) {
        volume.totalCapacity = totalCapacity;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.totalCapacity = totalCapacity;
        return;
    }
    sm.setObjectField(volume, jdoInheritedFieldCount + 12, volume.totalCapacity, totalCapacity);
}
private static final int jdoGettotalSnapshots(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.totalSnapshots;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.totalSnapshots;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 13)) {
        return volume.totalSnapshots;
    }
    return sm.getIntField(volume, jdoInheritedFieldCount + 13, volume.totalSnapshots);
}
private static final void jdoSettotalSnapshots(Volume volume, int totalSnapshots) {
    if (volume.jdoFlags == 0) {
        volume.totalSnapshots = totalSnapshots;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.totalSnapshots = totalSnapshots;
        return;
    }
    sm.setIntField(volume, jdoInheritedFieldCount + 13, volume.totalSnapshots, totalSnapshots);
}
private static final int jdoGettype(Volume volume) {
    if (volume.jdoFlags <= 0) {
        return volume.type;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        return volume.type;
    }
    if (sm.isLoaded(volume, jdoInheritedFieldCount + 14)) {
        return volume.type;
    }
    return sm.getIntField(volume, jdoInheritedFieldCount + 14, volume.type);
}
private static final void jdoSettype(Volume volume, int type) {
    if (volume.jdoFlags == 0) {
        volume.type = type;
        return;
    }
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.type = type;
        return;
    }
    sm.setIntField(volume, jdoInheritedFieldCount + 14, volume.type, type);
}
/**
 * Key field: always returned straight from the instance, with no flag or loading check.
 */
private static final String jdoGetvolumeId(Volume volume) {
    return volume.volumeId;
}
private static final void jdoSetvolumeId(Volume volume, String volumeId) {
    StateManager sm = volume.jdoStateManager;
    if (sm == null) {
        volume.volumeId = volumeId;
        return;
    }
    sm.setStringField(volume, jdoInheritedFieldCount + 15, volume.volumeId, volumeId);
}

/**
 * The object id class.
 */
public static class Id implements Serializable, Comparable {

    /** The device id member. */
    public String deviceId;

    /** The volume id member. */
    public String volumeId;

    // loading the id class also registers Volume with JDOImplHelper
    static {
        // The new instance is discarded. Creating it forces Volume's static initializer, which
        // performs the registration.
        new Volume();
    }

    /** Builds the key from a string of the form deviceId|volumeId.
     * 
     * @param str
     */

    public Id(String str) {
        // Splits on "|", so "d1|v7" gives deviceId "d1" and volumeId "v7". StringTokenizer skips
        // empty tokens, so both parts must be non-empty. Text with fewer than two parts throws
        // NoSuchElementException, and anything after a second "|" is ignored.
        StringTokenizer tokenizer = new StringTokenizer(str, "|");
        deviceId = tokenizer.nextToken();
        volumeId = tokenizer.nextToken();
    }
    
    public Id(String deviceId, String volumeId) {
        this.deviceId = deviceId;
        this.volumeId = volumeId;
    }

    /** Method hashCode.
     * @return int */
    public int hashCode() {
        // Equal parts produce the same joined text, so Ids that are equal always have equal hash
        // codes.
        return toString().hashCode();
    }

    /** Method equals.
     * 
     * @param obj
     * @return boolean */
    public boolean equals(Object obj) {

        // instanceof rejects null and other types before the parts are compared.
        if (!(obj instanceof Id))
            return false;

        Id ri = (Id) obj;
        // The parts are compared one at a time, device first, rather than through the joined text.
        if (!deviceId.equals(ri.deviceId))
            return false;
        if (!volumeId.equals(ri.volumeId))
            return false;
        return true;
    }

    /**
     * returns a concatenation of deviceId, and volumeId.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(deviceId).append("|").append(volumeId);
        return sb.toString();
    }

    /** Method compareTo.
     * 
     * @param obj
     * @return int */
    public int compareTo(Object obj) {
        // Orders Ids by their joined text, so "d1|v7" sorts before "d2|v1". A non-Id argument
        // throws ClassCastException.
        return toString().compareTo(((Id) obj).toString());
    }

    /** Constructor Id.
     */
    public Id() {
        // Both parts start non-null, so toString, hashCode and equals work on a freshly created
        // id.
        this.deviceId = "";
        this.volumeId = "";
    }
}

/**
 * jdoPreSerialize must run before defaultWriteObject so the state manager can prepare the fields.
 * jdoStateManager and jdoFlags are transient and are not written, so a deserialized copy starts
 * unmanaged with flags 0.
 */
private void writeObject(ObjectOutputStream out) throws IOException {
	this.jdoPreSerialize();
	
	out.defaultWriteObject();
}

/**
 * Candidate classes for the jdoPreDelete queries, resolved on first use and reused afterwards.
 */
private static Class deviceClass = null;
private static Class replicationSetClass = null;
/**
 * Set to 0 below because jdoPersistenceCapableSuperclass is null, so this class's field numbers
 * start at 0.
 */
private static final int jdoInheritedFieldCount;
private static final String jdoFieldNames[];
private static final Class jdoFieldTypes[];
private static final byte jdoFieldFlags[];
private static final Class jdoPersistenceCapableSuperclass;
static {
    jdoInheritedFieldCount = 0;
    // The alphabetical order of this array defines each field's number, from availableSnapshots at
    // 0 to volumeId at 15.
    jdoFieldNames = (new String[] {
        "availableSnapshots", "bDeleted", "condition", "dateTimestamp", "deviceId", "key", "name", "profileName", "redundancy", "state", 
        "storageDomainName", "storagePoolName", "totalCapacity", "totalSnapshots", "type", "volumeId"
    });
    // Parallel to jdoFieldNames. Primitive fields use Integer.TYPE or Boolean.TYPE, and the rest
    // are resolved by name.
    jdoFieldTypes = (new Class[] {
        Integer.TYPE, Boolean.TYPE, Integer.TYPE, classForName("java.util.Date"), classForName("java.lang.String"), classForName("java.lang.String"), classForName("java.lang.String"), classForName("java.lang.String"), Integer.TYPE, Integer.TYPE, 
        classForName("java.lang.String"), classForName("java.lang.String"), classForName("java.math.BigInteger"), Integer.TYPE, Integer.TYPE, classForName("java.lang.String")
    });
    // One flag byte per field, which must stay in the same order as jdoFieldNames.
    jdoFieldFlags = (new byte[] {
        21, 21, 21, 21, 24, 21, 21, 21, 21, 21, 
        21, 21, 21, 21, 21, 24
    });
    jdoPersistenceCapableSuperclass = null;
    // Registers the field tables together with a sample instance built by the private constructor.
    // This runs whenever Volume is initialized, which Id's static block also forces.
    JDOImplHelper.registerClass(classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Volume());
}
/**
 * Null while the instance is unmanaged. Every mediated accessor checks it. It is transient, so it
 * is never serialized.
 */
protected transient StateManager jdoStateManager;
/**
 * Controls the accessor shortcuts: zero lets reads and writes use the fields directly, a negative
 * value lets only reads do so, and LOAD_REQUIRED sends both through the state manager.
 */
protected transient byte jdoFlags;


}
