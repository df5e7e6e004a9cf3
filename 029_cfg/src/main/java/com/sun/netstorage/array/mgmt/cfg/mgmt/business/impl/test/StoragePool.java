package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 *  Test implementation of StoragePoolInterface with fixed capacity values.
 */
public class StoragePool implements StoragePoolInterface {

  /**
   * Only the name, description, profile name, domain name and key are stored; every capacity and
   * association value below is fixed.
   */
  private String name;
  private String description;
  private String profileName;
  private String storageDomainName;
  private Collection key;

    /**
     * Should return user-defined name
     *
     * @return   pool's name
     */
    public String getName() {
	return name;
    }

    /**
     * Should return any descriptive information that can identify the storage
     * object.  The description is used provide more detail and can be null.
     *
     * @return   descrption
     */
    public String getDescription() {
	return description;
    }

    /**
     * Returns the profile name of the pool.
     *
     * @return   profile name
     */
    public String getProfileName() {
	return profileName;
    }

    /**
     * Returns the name of the StorageDomain that the StoragePool belongs to.
     *
     * @return       Storage Domain Name
     */
    public String getStorageDomainName() {
	return storageDomainName;
    }

    /**
     * Returns the storage capacity for the pool.
     *
     * @return       Storage Capacity
     */
    public BigInteger getStorageCapacity() {
	// 2,013,265,920 is the sum of the two halves below (1,006,632,960 each), so the documented
	// rule Allocated + UnAllocated = StorageCapacity holds.
	return new BigInteger("2013265920");
    }

    /**
     * Returns the allocated capacity for the pool.
     * AllocatedCapacity + UnAllocatedCapacity = StorageCapacity
     *
     * @return       AllocatedCapacity
     */
    public BigInteger getAllocatedCapacity() {
	// Exactly half of the storage capacity; change it together with getUnAllocatedCapacity and
	// getStorageCapacity to keep the sum consistent.
	return new BigInteger("1006632960");
    }

    /**
     * Returns the unallocated capacity for the pool.
     * AllocatedCapacity + UnAllocatedCapacity = StorageCapacity
     *
     * @return       UnAllocatedCapacity
     */
    public BigInteger getUnAllocatedCapacity() {
	// The other half; 1,006,632,960 + 1,006,632,960 = 2,013,265,920.
	return new BigInteger("1006632960");
    }

    /**
     * Returns true if the StoragePool is currently being used.
     *
     * @return boolean
     */
    public boolean isInUse() {
	// Always false, while isDeletable also returns false, so callers cannot infer deletability
	// from "not in use".
	return false;
    }

    /**
     * Gets the StoragePool key.  Null if not set.
     *
     * @return Collection - key properties for this storage pool
     */
    public Collection getKey() {
      // Returns the stored reference itself, so the caller and this pool share the same
      // collection.
      return key;
    }

    /**
     * Always returns an empty list.
     *
     * @exception ConfigMgmtException reasons are config-specific
     * @return       VisibleDrives
     */
    public ArrayList getAssociatedVDisks()
	throws ConfigMgmtException {
	final String methodName = "getAssociatedVDisks";
    Trace.methodBegin(this, methodName);
        // A new empty list on each call, so callers may modify it freely.
        return new ArrayList();
    }

    /**
     * Always returns an empty list.
     *
     * @exception ConfigMgmtException reasons are config-specific
     * @return       VisibleDrives
     */
    public ArrayList getAssociatedVolumes()
	throws ConfigMgmtException {
	final String methodName = "getAssociatedVolumes";
        Trace.methodBegin(this, methodName);

        return new ArrayList();
    }


    /**
     * Get the CIMInstance that corresponds to this StoragePool
     *
     * @return       CIMInstance
     */
  public CIMInstance getInstance() {
    // Always null; callers that read CIM properties from it must handle null.
    return null;
  }


    /**
     * Sets the StoragePool name
     *
     * @param   name String
     * @exception ConfigMgmtException reasons are config-specific
     * @exception BadParameterException Values for name param are invalid
     */
    public void setName(String name)
	throws ConfigMgmtException, BadParameterException {

      // set the name here
      this.name = name;
    }

    /**
     * Sets the StoragePool description
     *
     * @param   description String
     * @exception BadParameterException Values for description param are invalid
     */
    public void setDescription(String description)
	throws BadParameterException {

      // set the description here
      this.description = description;
    }

    /**
     * Sets the StoragePool key
     *
     * @param   key Collection
     */
    public void setKey(Collection key) {
      this.key = key;
    }

    /**
     * Sets the StoragePool profile name
     *
     * @param   profileName String
     */
    public void setProfileName(String profileName) {
      this.profileName = profileName;
    }
    /**
     * Sets the StoragePool storagedomain name
     *
     * @param   storageDomainName String
     */
    public void setStorageDomainName(String storageDomainName) {
	this.storageDomainName = storageDomainName;
    }

    /**
     * Adds the storage represented by the given wwn; only traces here.
     *
     * @param   wwn  String
     * @return               MethodCallStatus
     * @exception ConfigMgmtException reasons are config-specific
     * @exception   ItemNotFoundException
     */
    public MethodCallStatus addStorageToPool(String wwn)
	throws ConfigMgmtException, ItemNotFoundException
    {
        final String methodName =
		"addStorageToPool(String wwn)";
        Trace.methodBegin(this, methodName);

	// Nothing is added and the capacities stay the same; the wwn is not checked, so null is
	// accepted.
	return new MethodCallStatus();
    }


    /**
     * Adds one or more Raid Set Groups; only traces here.
     *
     * @param   raidSetGroups  List
     * @param   numDisks number of disks
     * @return   MethodCallStatus
     * @exception ConfigMgmtException reasons are config-specific
     */
    public MethodCallStatus addStorageToPool(List raidSetGroups, int numDisks)
      throws ConfigMgmtException
    {
        final String methodName =
				    "addStorageToPool(List raidSetGroups, int numDisks)";
        Trace.methodBegin(this, methodName);

		// The list and disk count are ignored.
		return new MethodCallStatus();
    }

    /**
     * Adds storage space for this pool; only traces here.
     *
     * @param   storageAmount - the storage's amount
     * @param   numDisks number of disks
     * @exception ConfigMgmtException reasons are config-specific
     * @return         MethodCallStatus
     */
    public MethodCallStatus addStorageToPool(BigInteger storageAmount,
			     		    int numDisks)
	throws ConfigMgmtException
    {
	final String methodName = 	"addStorageToPool(" +
					 "BigInteger storageAmount," +
					 " int numDisks)";
	 Trace.methodBegin(this, methodName);
	 // The amount and disk count are ignored, so capacity values do not grow.
	 return new MethodCallStatus();
    }

    /**
     * Returns a list of available raidsets that can be used by this pool.
     * Always empty here.
     *
     * @exception ConfigMgmtException reasons are config-specific
     * @return List of available raidsets
     */
    public List findVDisksForStealing(boolean requireSameDomain)
      throws ConfigMgmtException {
	final String methodName = "findVDisksForStealing";
        Trace.methodBegin(this, methodName);

      // requireSameDomain is ignored; the result is always empty.
      return new ArrayList();
    }

	/**
	 * Initialize the StoragePool object with the context; only traces here.
	 *
	 * @param context the context
	 */
	public void init(ConfigContext context)
	throws ConfigMgmtException {
	  final String methodName = "init";
	  Trace.methodBegin(this, methodName);
	}


	/**
	 * <b> Transaction method: </b>
	 * Saves the StoragePool; only traces here.
	 */
	public void save()
	throws ConfigMgmtException {
	final String methodName = "save";
        Trace.methodBegin(this, methodName);
	}

	/**
	 * Refresh the StoragePool object; only traces here.
	 */
	public void reload()
	throws ConfigMgmtException {
	  final String methodName = "reload";
	  Trace.methodBegin(this, methodName);
	}

	/**
	* Checks if the StoragePool can be deleted.
	* @return boolean
	*/
	public boolean isDeletable() {
	 // Always false, whatever the name or key set.
	 return false;
	}

    /**
     * Returns the instanceID of the StoragePool.
     *
     * @return   InstanceID
     */
    public String getInstanceID() {
      // The same fixed ID for every instance, so it cannot tell two pools apart.
      return "Unique Key";
    }


	/**
	 * <b>Associations method:</b>
	 * Get the array controllers associated with this StoragePool.
	 * @return null
	 * @exception ConfigMgmtException reasons are config-specific
	 */
	public List getArrayControllers()
	throws ConfigMgmtException {
	    // Returns null, not an empty list, so callers must check before iterating.
	    return null;
	}
}
