package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Adds no columns or properties of its own. All behaviour comes from CIM_InLogicalNetwork, and the
 * bean name is also the table name.
 */
public class Sun_NWS_IBFAB_InLogicalNetwork extends CIM_InLogicalNetwork implements Cloneable {

    static final String sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 EXM";
    
    /**
     * Constructor
     */ 
    public Sun_NWS_IBFAB_InLogicalNetwork() {
        // Only the no-argument constructor sets className. The CIMInstance constructor relies on
        // the superclass to set it.
        className = "Sun_NWS_IBFAB_InLogicalNetwork";
    }

    /**
     * Constructor with CIMInstance
     */
    public Sun_NWS_IBFAB_InLogicalNetwork( CIMInstance in ) {
        super(in);
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

    /**
     * The insert is identical to the parent's, because no text follows the superclass string.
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
        // Returns a fresh array that callers may modify. An empty parent list gives an empty
        // array, and a null one throws NullPointerException.
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_IBFAB_InLogicalNetwork";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_InLogicalNetwork";
    }

    /**
     * The table name is derived from getBeanName, so renaming either affects both.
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
        // Subclass instances pass the instanceof test, while objects typed only as the parent
        // return false.
        if ( !(o_o instanceof Sun_NWS_IBFAB_InLogicalNetwork) )
            return false;
        
        Sun_NWS_IBFAB_InLogicalNetwork rhs = (Sun_NWS_IBFAB_InLogicalNetwork) o_o;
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
        // Computes 37 * 17 + parent hash, that is 629 plus the parent hash, wrapping on overflow.
        // This stays consistent with equals only while the parent hash follows super.equals.
        result = 37 * result + super.hashCode();

        return result;
    }

    /**
     * @return java.lang.Object
     *
     * @J2EE_METHOD  --  clone
     */
    public Object clone() {
        return (Sun_NWS_IBFAB_InLogicalNetwork) super.clone();
    }

    /**
     * updateFields
     * @return int
     *
     * @J2EE_METHOD  --  updateFields
     * @param o_o com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_InLogicalNetwork
     */
    public int updateFields(Sun_NWS_IBFAB_InLogicalNetwork o_o) {
        return super.updateFields(o_o);
    }

    /**
     * Gets the cIMProperty attribute of the Sun_NWS_IBFAB_InLogicalNetwork object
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
     * Sets the cIMProperty attribute of the Sun_NWS_IBFAB_InLogicalNetwork object
     * @param key 
     * @param val 
     *
     * @J2EE_METHOD  --  setCIMProperty
     * @param key java.lang.String
     * @param val javax.wbem.cim.CIMValue
     */
    public void setCIMProperty(String key, CIMValue val)
        throws IllegalArgumentException {

        // A null val throws NullPointerException here, before the superclass can store it.
        val.getValue(); // force exception here
        super.setCIMProperty(key, val);
    }
}
