package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Carries no columns or properties of its own. CIM_ComputerSystemPackage supplies all behaviour,
 * and the bean name is reused as the table name.
 */
public class Sun_NWS_IBFAB_ComputerSystemPackage extends CIM_ComputerSystemPackage implements Cloneable {

    static final String sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 EXM";
    
    /**
     * Constructor
     */ 
    public Sun_NWS_IBFAB_ComputerSystemPackage() {
        // Only the no-argument constructor assigns className. The CIMInstance constructor relies
        // on the superclass to set it.
        className = "Sun_NWS_IBFAB_ComputerSystemPackage";
    }

    /**
     * Constructor with CIMInstance
     */
    public Sun_NWS_IBFAB_ComputerSystemPackage( CIMInstance in ) {
        super(in);
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

    /**
     * The insert equals the parent's text, because nothing follows the appended superclass string.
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
        // Copying gives callers their own array, so edits do not reach the superclass array. An
        // empty list stays empty; a null array throws NullPointerException.
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_IBFAB_ComputerSystemPackage";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_ComputerSystemPackage";
    }

    /**
     * The table name is bound to getBeanName, so changing one changes the other.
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
        // Any subclass passes the instanceof test, while a bare parent instance returns false
        // here.
        if ( !(o_o instanceof Sun_NWS_IBFAB_ComputerSystemPackage) )
            return false;
        
        Sun_NWS_IBFAB_ComputerSystemPackage rhs = (Sun_NWS_IBFAB_ComputerSystemPackage) o_o;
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
        // The value is 37 * 17 + parent hash, for example 629 + 5 = 634, with int overflow
        // wrapping. It stays valid only while the parent hash matches super.equals.
        result = 37 * result + super.hashCode();

        return result;
    }

    /**
     * @return java.lang.Object
     *
     * @J2EE_METHOD  --  clone
     */
    public Object clone() {
        return (Sun_NWS_IBFAB_ComputerSystemPackage) super.clone();
    }

    /**
     * updateFields
     * @return int
     *
     * @J2EE_METHOD  --  updateFields
     * @param o_o com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_ComputerSystemPackage
     */
    public int updateFields(Sun_NWS_IBFAB_ComputerSystemPackage o_o) {
        return super.updateFields(o_o);
    }

    /**
     * Gets the cIMProperty attribute of the Sun_NWS_IBFAB_ComputerSystemPackage object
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
     * Sets the cIMProperty attribute of the Sun_NWS_IBFAB_ComputerSystemPackage object
     * @param key 
     * @param val 
     *
     * @J2EE_METHOD  --  setCIMProperty
     * @param key java.lang.String
     * @param val javax.wbem.cim.CIMValue
     */
    public void setCIMProperty(String key, CIMValue val)
        throws IllegalArgumentException {

        // Forces a null val to throw NullPointerException here, before the key reaches the
        // superclass.
        val.getValue(); // force exception here
        super.setCIMProperty(key, val);
    }
}
