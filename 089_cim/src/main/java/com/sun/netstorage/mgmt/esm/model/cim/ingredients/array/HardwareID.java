package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.Identity;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.Privilege;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * The hardware ID provides the low level identity of an HBA attached to
 * the StorageSystem.
 */
public final class HardwareID
	extends Identity
{
	/** SCCS ID String. */
	private static final String SCCS_ID =
		"@(#)HardwareID.java 1.5   04/02/25 SMI";

	/**
	 * Create a hardware ID for the given StorageSystem.
	 *
	 * @param theParent    The parent in the containment hierarchy.
	 * @param theObjectPath The object path of this object component.
	 *
	 * @return      A new <code>HardwareID</code>, or <code>null</code> if no
	 *              object path is given.
	 */
	public static HardwareID create(StorageSystem theParent,
							CIMObjectPath theObjectPath)
	{
        // A missing parent violates the contract, while a missing object path yields null.
        Contract.requires(theParent != null, "theParent != null");

		HardwareID result = null;

		if (theObjectPath != null)
		{
			result = new HardwareID(theParent, theObjectPath);
		}

		return result;
	}

	/**
	 * Create hardware IDs for the given StorageSystem.
	 *
	 * @param theParent    The parent in the containment hierarchy.
	 * @param theObjectPaths An array of object paths for this storage system's
	 *                      hardware IDs.
	 *
	 * @return      A newly and properly initialized <code>HardwareID[]</code>.
	 */
	public static HardwareID[] create(StorageSystem theParent,
							CIMObjectPath[] theObjectPaths)
	{
        Contract.requires(theParent != null, "theParent != null");
        // The contract rejects null, but when contracts are disabled a null array still yields an
        // empty result.
        Contract.requires(theObjectPaths != null, "theNames != null");

		HardwareID[] result = null;

		if (theObjectPaths != null)
		{
			ArrayList creator = new ArrayList(theObjectPaths.length);

			for (int i = 0; i < theObjectPaths.length; i++)
			{
				// Null paths are skipped, so the result can be shorter than the input.
				if (theObjectPaths[i] != null)
				{
					creator.add(new HardwareID(theParent, theObjectPaths[i]));
				}
			}

			// Yeah, this line gets me too; but the old style Vector
			// methods that have this type of functionality also look funny.
			result = (HardwareID[])creator.toArray(
								new HardwareID[creator.size()]);
		}
		else
		{
			result = new HardwareID[0];
		}

		Contract.ensures(result != null, "result != null");

		return result;
	}

	/**
	 * Gets the string representation of these <code>HardwareID</code>s.
	 *
	 * @param theHardwareIDs what to convert.  May be empty.
	 *
	 * @return corresponding array.
	 */
	public static String[] toStringNames(HardwareID[] theHardwareIDs)
	{
        Contract.requires(theHardwareIDs != null, "theHardwareIDs != null");

		// The result has one slot per ID, in input order; a null element causes an exception.
		String[] result = new String[theHardwareIDs.length];

        for(int i = 0; i < result.length; i++)
        {
            // Each name is the raw StorageID; unlike toString, its case is not changed.
            result[i] = theHardwareIDs[i].getStorageID();
        }

        return result;
	}

	/**
	 * Gets the appropriate <code>HardwareID</code> based on the best guess.
	 *
	 * @param theHardwareIDs to search.
	 * @param theID the ID you believe you are looking for.
	 *
	 * @return the hardware ID or <code>null</code> if not available.
	 */
	static HardwareID getHardwareID(HardwareID[] theHardwareIDs,
									String theID)
	{
        // The search is linear and returns the first case-insensitive match, or null when there is
        // none.
        Contract.requires(theHardwareIDs != null,
            "theHardwareIDs != null");
        Contract.requires(theID != null, "theID != null");

        HardwareID result = null;

        for(int i = 0; i < theHardwareIDs.length; i++)
        {
            if (theHardwareIDs[i].matches(theID))
            {
                // found it
                result = theHardwareIDs[i];
                break;
            }
        }

		return result;
	}

	/**
	 * Constructs a <code>HardwareID</code> given a parent and an object path.
	 *
     * @param theParent the parent in the containment hierarchy.
     * @param theObjectPath the object path of this object component.
	 */
	public HardwareID(StorageSystem theParent, CIMObjectPath theObjectPath)
	{
		super(theParent, theObjectPath);

        myStorageSystem = theParent;
	}

    /** the storage system associated with this object. */
    private final StorageSystem myStorageSystem;

	/**
	 * Get the storage system which is the parent of this object.
	 *
	 * @return a <code>StorageSystem</code>.
	 */
	public final StorageSystem getStorageSystem()
	{
		return myStorageSystem;
	}

	/** the privileges to which this ID is authorized, loaded on demand. */
	private Privilege[] myPrivileges = null;

	/**
	 * Gets the privileges.
	 *
	 * @return storage privileges.
	 */
	public final Privilege[] getPrivileges()
	{
		// Loaded once through CIM_AuthorizedSubject and cached for the life of this object.
		if (myPrivileges == null)
		{
			CIMObjectPath[] paths =
					getAssociatedNames(
						"CIM_AuthorizedSubject",
						"CIM_Privilege");

			// The privileges are parented by the storage system, not by this ID.
			myPrivileges = Privilege.create(getStorageSystem(), paths);
		}

		Contract.ensures(myPrivileges != null,
			"myPrivileges != null");

		return myPrivileges;
	}

	/**
	 * Gets the storage ID.
	 *
	 * @return the object's internal ID.
	 */
	public String getStorageID()
	{
		return getPropertyValue("StorageID").getStringValue();
	}

	/**
	 * Gets the ID type.
	 *
	 * @return the type.
	 */
	public int getIDType()
	{
		return getPropertyValue("IDType").intValue();
	}

    /**
     * Checks to see if the given string matches the storage ID, ignoring
     * case.
     *
     * @param  theID the Hardware ID as a string.
     * @return a <code>boolean</code> if it matches this instance.
     */
	public boolean matches(String theID)
	{
		// Matching ignores case, consistent with equals and hashCode.
		return getStorageID().equalsIgnoreCase(theID);
    }

	/**
	 * Returns the <code>String</code> representation of this object.
	 *
	 * @return underlying storage ID.
	 */
	public String toString()
	{
		// The upper-casing here is what lets hashCode agree with the case-insensitive equals.
		return getStorageID().toUpperCase();
	}

	/**
	 * Indicates whether some other object is "equal to" this one.
	 * Equality is based upon the storage ID, ignoring case.
	 *
	 * @param theObject the reference object with which to compare.
	 *
	 * @return <code>true</code> if this object is the same as the other,
     * otherwise <code>false</code>.
	 */
	public boolean equals(Object theObject)
	{
		boolean result = false;

		if (theObject instanceof HardwareID)
		{
			HardwareID id = (HardwareID)theObject;

			// Two IDs that differ only in case are equal; the parent storage system is not
			// compared.
			if (getStorageID().equalsIgnoreCase(id.getStorageID()))
			{
				result = true;
			}
		}

		return result;
	}

	/**
	 * Returns a hash code value for the object.
	 * This method is supported for the benefit of hash tables such as those
	 * provided by <code>java.util.Hashtable</code>.
	 *
	 * @return a <code>int</code> value.
	 */
	public int hashCode()
	{
		// Hashing the upper-cased ID keeps equal objects hashing alike, for example "abc" and
		// "ABC" both hash "ABC".
		return toString().hashCode();
	}
}
