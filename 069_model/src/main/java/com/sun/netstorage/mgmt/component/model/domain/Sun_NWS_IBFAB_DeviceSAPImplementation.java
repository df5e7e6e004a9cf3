package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Has no columns or properties of its own. All work is delegated to CIM_DeviceSAPImplementation,
 * and the bean name is also the table name.
 */
public class Sun_NWS_IBFAB_DeviceSAPImplementation extends CIM_DeviceSAPImplementation implements Cloneable {

    static final String sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 EXM";
    
    /**
     * Constructor
     */ 
    public Sun_NWS_IBFAB_DeviceSAPImplementation() {
        // className is set only when built without an instance. The CIMInstance constructor leaves
        // it to the superclass.
        className = "Sun_NWS_IBFAB_DeviceSAPImplementation";
    }

    /**
     * Constructor with CIMInstance
     */
    public Sun_NWS_IBFAB_DeviceSAPImplementation( CIMInstance in ) {
        super(in);
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

    /**
     * Appends nothing after the superclass string, so the insert matches the parent's exactly.
     */
    public String getInsertString() {
        StringBuffer insertStr = new StringBuffer();
        insertStr.append(super.getInsertString());
        
        return insertStr.toString();
    }

    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    public String[] getReferenceColumnNames() {
        // Returns a new array that callers can change without affecting the superclass array. A
        // null array from the parent causes NullPointerException.
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_IBFAB_DeviceSAPImplementation";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_DeviceSAPImplementation";
    }

    /**
     * Table and bean names are one value, so renaming getBeanName moves the table.
     */
    public String getTableName() {
        return getBeanName();
    }

    /**
     * @J2EE_METHOD  --  buildCIMInstance
     */
    protected java.util.Vector buildCIMInstance() {
        return super.buildCIMInstance();
    }

    /**
     * @J2EE_METHOD  --  isCIMComplete
     */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    /**
     * @J2EE_METHOD  --  isPersistenceComplete
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

    /**
     * Overrides the equals method in the base class.
     * @return true, if is equal
     *
     * @J2EE_METHOD  --  equals
     * @param o_o java.lang.Object
     */
    public boolean equals(Object o_o) {
        if (this == o_o)
            return true;
        // The instanceof check lets subclass instances through and rejects objects typed only as
        // the parent.
        if ( !(o_o instanceof Sun_NWS_IBFAB_DeviceSAPImplementation) )
            return false;
        
        Sun_NWS_IBFAB_DeviceSAPImplementation rhs = (Sun_NWS_IBFAB_DeviceSAPImplementation) o_o;
        return super.equals(rhs);
    }

    /**
     * hashCode implementation.
     * @return int
     *
     * @J2EE_METHOD  --  hashCode
     */
    public int hashCode() {
        int result = 17;
        // The hash is 629 plus the parent hash, wrapping on int overflow. Objects equal by
        // super.equals get equal hashes if the parent hash keeps that rule.
        result = 37 * result + super.hashCode();

        return result;
    }

    /**
     * @return java.lang.Object
     *
     * @J2EE_METHOD  --  clone
     */
    public Object clone() {
        return (Sun_NWS_IBFAB_DeviceSAPImplementation) super.clone();
    }

    /**
     * updateFields
     * @return int
     *
     * @J2EE_METHOD  --  updateFields
     * @param o_o com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_DeviceSAPImplementation
     */
    public int updateFields(Sun_NWS_IBFAB_DeviceSAPImplementation o_o) {
        return super.updateFields(o_o);
    }

    /**
     * Gets the cIMProperty attribute of the Sun_NWS_IBFAB_DeviceSAPImplementation object
     * @param key 
     * @return the cIMProperty value
     *
     * @J2EE_METHOD  --  getCIMProperty
     * @param key java.lang.String
     */
    public CIMValue getCIMProperty(String key) throws IllegalArgumentException {
        return super.getCIMProperty(key);
    }

    /**
     * Sets the cIMProperty attribute of the Sun_NWS_IBFAB_DeviceSAPImplementation object
     * @param key 
     * @param val 
     *
     * @J2EE_METHOD  --  setCIMProperty
     * @param key java.lang.String
     * @param val javax.wbem.cim.CIMValue
     */
    public void setCIMProperty(String key, CIMValue val)
        throws IllegalArgumentException {

        // A null val throws NullPointerException at this call, so the superclass never receives a
        // null value.
        val.getValue(); // force exception here
        super.setCIMProperty(key, val);
    }
}
