package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Defines no columns of its own. CIM_AdminDomain handles all storage and CIM work, and the bean
 * name doubles as the table name.
 */
public class Sun_NWS_IBFAB_Fabric extends CIM_AdminDomain implements Cloneable {

    static final String sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 EXM";
    
    /**
     * Constructor
     */ 
    public Sun_NWS_IBFAB_Fabric() {
        // className is assigned only here. The CIMInstance constructor leaves it to the
        // superclass.
        className = "Sun_NWS_IBFAB_Fabric";
    }

    /**
     * Constructor with CIMInstance
     */
    public Sun_NWS_IBFAB_Fabric( CIMInstance in ) {
        super(in);
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

    /**
     * Nothing is appended, so the insert matches the parent's text.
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
        // A copied array is returned, so callers cannot alter the superclass array through it. A
        // null array from the parent throws NullPointerException.
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_IBFAB_Fabric";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Fabric";
    }

    /**
     * The table is named after the bean, so the two names cannot diverge.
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
        // The instanceof test admits subclasses and turns away plain parent instances.
        if ( !(o_o instanceof Sun_NWS_IBFAB_Fabric) )
            return false;
        
        Sun_NWS_IBFAB_Fabric rhs = (Sun_NWS_IBFAB_Fabric) o_o;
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
        // The hash is 629 plus the parent hash, for example 629 + 10 = 639, wrapping on int
        // overflow. Agreement with equals rests on the parent hash following super.equals.
        result = 37 * result + super.hashCode();

        return result;
    }

    /**
     * @return java.lang.Object
     *
     * @J2EE_METHOD  --  clone
     */
    public Object clone() {
        return (Sun_NWS_IBFAB_Fabric) super.clone();
    }

    /**
     * updateFields
     * @return int
     *
     * @J2EE_METHOD  --  updateFields
     * @param o_o com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Fabric
     */
    public int updateFields(Sun_NWS_IBFAB_Fabric o_o) {
        return super.updateFields(o_o);
    }

    /**
     * Gets the cIMProperty attribute of the Sun_NWS_IBFAB_Fabric object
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
     * Sets the cIMProperty attribute of the Sun_NWS_IBFAB_Fabric object
     * @param key 
     * @param val 
     *
     * @J2EE_METHOD  --  setCIMProperty
     * @param key java.lang.String
     * @param val javax.wbem.cim.CIMValue
     */
    public void setCIMProperty(String key, CIMValue val)
        throws IllegalArgumentException {

        // Dereferencing val first makes a null value throw NullPointerException before the
        // superclass call.
        val.getValue(); // force exception here
        super.setCIMProperty(key, val);
    }
}
