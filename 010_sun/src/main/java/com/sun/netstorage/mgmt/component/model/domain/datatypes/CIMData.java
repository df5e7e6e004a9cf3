package com.sun.netstorage.mgmt.component.model.domain.datatypes;

/**
 * Interface for encapsulating CIM values being stored
 * into and retrieved from databases.
 *
 */
public interface CIMData {

    /**
     * Return the primitive value of  this CIM data.
     *
     * @return Object object that wraps the CIM primitive.
     */
    public Object getCIMValue();

    /**
     * Return the CIM data type of this object.
     *
     * @return int CIM data type in the MOF representation,
     * excluding the arrays.
     */
    public int getCIMDataType();

    /**
     * SCCS information.
     */
    static final String sccs_id = "@(#)CIMData.java 1.3   01/11/20 SMI";
}
