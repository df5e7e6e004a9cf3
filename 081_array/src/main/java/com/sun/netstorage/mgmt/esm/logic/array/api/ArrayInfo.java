package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * Basic information about an Array
 */

public class ArrayInfo implements Comparable, Serializable {
    /**
     * Fixed so that serialized instances stay compatible across builds.
     */
    static final long serialVersionUID = 4041537460241764345L;

    private final Identity arrayId;
    private final String displayName;
    private final String vendor;
    private final String model;

    static final String sccs_id = "@(#)ArrayInfo.java 1.2    04/02/20 SMI";


    /**
     * No argument is checked; a null display name makes compareTo, hashCode and equals throw, and
     * a null array id makes toString throw.
     */
    public ArrayInfo(Identity theArrayId, String theDisplayName, String theVendor, String theModel) {
        arrayId = theArrayId;
        displayName = theDisplayName;
        vendor = theVendor;
        model = theModel;
    }


    /**
     * Gets the array identity.
     * @return the identity (must be the scheme and instance id portions only).
     */
    public Identity getArrayId() {
	    return arrayId;
    }


    /**
     * Gets the array display name.
     * @return the array display name (may not be modified or null).
     */
    public String getDisplayName() {
	    return displayName;
    }

    public String getVendor() {
        return vendor;
    }

   public String getModel() {
        return model;
    }


    /**
     * Compares this object with the specified object for order by display
     * name. Returns a negative integer, zero, or a positive integer as this
     * object is less than, equal to, or greater than the specified object.
     * Objects that are not array infos always compare as less (-1).
     *
     * @param other The object to be compared.
     * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the
     *         specified object.
     */
    public int compareTo(Object other) {

        // A non-ArrayInfo argument, including null, yields -1 instead of a ClassCastException, so
        // the ordering is not symmetric for mixed types.
        int result = -1;

        if ( other instanceof ArrayInfo) {

            ArrayInfo o = (ArrayInfo) other;

            // Case-insensitive, like equals and hashCode, so "A1" and "a1" compare as zero;
            // sorted sets will hold only one.
            result = getDisplayName().compareToIgnoreCase(o.getDisplayName());
        }

         return result;
    }

    /**
     * Returns a hash code value for the object. This method is supported for
     * the benefit of hashtables such as those provided by
     * <code>java.util.Hashtable</code>.
     *
     * @return  a hash code value for this object.
     */
    public int hashCode() {
        // Lower-cased to stay consistent with the case-insensitive equals; two infos that differ
        // only in name case hash alike.
        return getDisplayName().toLowerCase().hashCode();
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param  other  the reference object with which to compare.
     */
    public boolean equals(Object other) {
        boolean result = false;

        if (other instanceof ArrayInfo) {

            ArrayInfo o = (ArrayInfo) other;

            // Equality depends only on the display name, ignoring case; the id, vendor and model
            // play no part.
            result = getDisplayName().equalsIgnoreCase(o.getDisplayName());
        }

        return result;
    }

    /**
     * Returns a string representation of the object. In general, the
     * <code>toString</code> method returns a string that
     * "textually represents" this object.
     *
     * @return a string representation of the object.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

	    // Throws NullPointerException if the array id is null.
	    buffer.append(arrayId.toString()).append("\n");

        buffer.append("    DisplayName: ").append(displayName).append("\n");

        buffer.append("    Vendor: ").append(vendor).append("\n");

        buffer.append("    Model: ").append(model).append("\n");

	    return buffer.toString();
    }

}
