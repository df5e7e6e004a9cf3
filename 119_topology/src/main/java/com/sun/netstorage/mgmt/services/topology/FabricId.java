package com.sun.netstorage.mgmt.services.topology;

/**
 * Represents the identifier for a fabric.  FabricIds are unique
 * within the scope of a parent.
 * @see SanTopology
 * @see FabricTopology
 * @see Zone
 */
public class FabricId
{
	private String myName_ = null;
	private String parentSanName_ = null;

    static final String sccs_id = "@(#)FabricId.java 1.8  02/03/19 SMI";

    /**
     * Constructor for a FabricId.
     *
     * @param fabricName name of the fabric
     * @param sanName ignored; every fabric belongs to the default root SAN
     */
    public FabricId(String fabricName, String sanName)
	{
		myName_ = fabricName;
        // The sanName argument is discarded, so every FabricId reports the default root SAN and
        // two ids with the same fabric name compare equal whatever SAN the caller named.
        parentSanName_ = "Default Root SAN";
	}

    /**
     * Get the name of this fabric.
     *
     * @return the name of the fabric
     */
    public String getFabricName()
    {
        return myName_;
    }

    /**
     * Get the name of the SAN associated with this fabric.
     *
     * @return the name of the SAN
     */
    public String getSanName()
    {
        return parentSanName_;
    }

    /**
     * String representation of a FabricId.
     *
     * @return the contents of a FabricId as a String
     */
    public String toString()
    {
		StringBuffer sb = new StringBuffer();
		sb.append("SAN name: ");
		sb.append(parentSanName_);
		sb.append(", Fabric Name: ");
		sb.append(myName_);
		sb.append(", Logical Name: ");
		sb.append(logicalName_);
		return sb.toString();
    }

	/**
	 * Declared after toString but still null until setLogicalName runs; toString then prints
	 * "null" for it.
	 */
	private String logicalName_ = null;

    /**
     * Equality comparison for two FabricId objects.
     *
     * @param fabric A fabric to check for eqaulity to this FabricId.
     *
     * @return true if and only if the fabric fabric has the same
     * fabric name and SAN name as "this" fabric
     */
    public boolean equals(Object fabric)
    {
        if (fabric == null || !(fabric instanceof FabricId))
		{
			return false;
		}

		FabricId otherFabric = (FabricId) fabric;

		boolean same = (
			parentSanName_.equals(otherFabric.getSanName()) &&
			myName_.equals(otherFabric.getFabricName()));
		
		// Both sides' logical names are compared, so equality is symmetric.
		{
			// getLogicalName falls back to the fabric name, so an unset logical name on either
			// side matches only if the other logical name equals its fabric name.
			same = same && getLogicalName().equals(otherFabric.getLogicalName());
		}

		return same;
    }

	/**
	 * Get this fabric's logical name.  The logical name is a
	 * mutable value used to give a noraml user a human
	 * meaningful name for a fabric.  The logical name may be
	 * null.
	 *
	 * @return the logical name for this fabric, if it exists,
	 * otherwise, return the getFabricName() value
	 */
	public String getLogicalName()
	{
		if (logicalName_ != null)
		{
			return logicalName_;
		}
		return myName_;
	}

    /** 
     * Compute the hash code.
     *
     * @return an int hash code
     */
    public int hashCode()
    {
        // Built from SAN and fabric names only, never the mutable logical name, so the hash stays
        // stable after setLogicalName and equal ids still hash alike.
        return parentSanName_.hashCode() + myName_.hashCode();
    }

	/**
	 * Set the logical name
	 *
	 * @param logicalName logical name for the fabric
	 */
	protected void setLogicalName(String logicalName)
	{
		logicalName_ = logicalName;
	}
}
