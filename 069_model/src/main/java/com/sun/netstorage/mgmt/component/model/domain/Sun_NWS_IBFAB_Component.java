package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Defines no fields of its own. All persistence and CIM work is handed to CIM_Component, and the
 * bean name also serves as the table name.
 */
public class Sun_NWS_IBFAB_Component extends CIM_Component implements Cloneable {

    static final String sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 EXM";
    
    /**
     * Constructor
     */ 
    public Sun_NWS_IBFAB_Component() {
        // className is set only on this path. The CIMInstance constructor leaves it to the
        // superclass.
        className = "Sun_NWS_IBFAB_Component";
    }

    /**
     * Constructor with CIMInstance
     */
    public Sun_NWS_IBFAB_Component( CIMInstance in ) {
        super(in);
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

    /**
     * Nothing is added to the parent's insert text, so both produce the same statement.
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
        // A fresh array is returned, so callers may modify it freely. A null parent array makes
        // Arrays.asList throw NullPointerException.
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_IBFAB_Component";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Component";
    }

    /**
     * Renaming the bean renames the table as well, because both come from getBeanName.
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
        // Uses instanceof, so subclasses are accepted and plain parent instances are rejected.
        if ( !(o_o instanceof Sun_NWS_IBFAB_Component) )
            return false;
        
        Sun_NWS_IBFAB_Component rhs = (Sun_NWS_IBFAB_Component) o_o;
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
        // Seeds with 17 and multiplies by 37 to give 629 plus the parent hash, wrapping silently
        // on overflow. Equal objects agree only if the parent hash follows super.equals.
        result = 37 * result + super.hashCode();

        return result;
    }

    /**
     * @return java.lang.Object
     *
     * @J2EE_METHOD  --  clone
     */
    public Object clone() {
        return (Sun_NWS_IBFAB_Component) super.clone();
    }

    /**
     * updateFields
     * @return int
     *
     * @J2EE_METHOD  --  updateFields
     * @param o_o com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Component
     */
    public int updateFields(Sun_NWS_IBFAB_Component o_o) {
        return super.updateFields(o_o);
    }

    /**
     * Gets the cIMProperty attribute of the Sun_NWS_IBFAB_Component object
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
     * Sets the cIMProperty attribute of the Sun_NWS_IBFAB_Component object
     * @param key 
     * @param val 
     *
     * @J2EE_METHOD  --  setCIMProperty
     * @param key java.lang.String
     * @param val javax.wbem.cim.CIMValue
     */
    public void setCIMProperty(String key, CIMValue val)
	throws IllegalArgumentException {
        
        // Dereferencing val first makes a null value throw NullPointerException before any
        // superclass update.
        val.getValue(); // force exception here
        super.setCIMProperty(key, val);
    }
}
