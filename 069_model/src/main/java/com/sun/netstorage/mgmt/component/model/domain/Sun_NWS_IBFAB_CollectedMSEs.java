package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Adds no columns or properties of its own. Storage and CIM handling all come from
 * CIM_CollectedMSEs, and the bean name doubles as the table name.
 */
public class Sun_NWS_IBFAB_CollectedMSEs extends CIM_CollectedMSEs implements Cloneable {

    static final String sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 EXM";
    
    /**
     * Constructor
     */ 
    public Sun_NWS_IBFAB_CollectedMSEs() {
        // Only the no-argument constructor sets className. The CIMInstance constructor relies on
        // the superclass for it.
        className = "Sun_NWS_IBFAB_CollectedMSEs";
    }

    /**
     * Constructor with CIMInstance
     */
    public Sun_NWS_IBFAB_CollectedMSEs( CIMInstance in ) {
        super(in);
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

    /**
     * The insert text is exactly the parent's, since nothing is appended after it.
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
        // The result is a new array, so changing it cannot alter the superclass array. Empty input
        // gives an empty array; a null array from the parent throws NullPointerException.
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_IBFAB_CollectedMSEs";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_CollectedMSEs";
    }

    /**
     * The table name follows getBeanName, so the two must change together.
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
        // Subclass instances pass this test, but an instance typed only as the parent class is
        // never equal.
        if ( !(o_o instanceof Sun_NWS_IBFAB_CollectedMSEs) )
            return false;
        
        Sun_NWS_IBFAB_CollectedMSEs rhs = (Sun_NWS_IBFAB_CollectedMSEs) o_o;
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
        // The result is 629 plus the parent hash, for example 629 + 1 = 630, and it wraps on int
        // overflow. This stays consistent with equals only while the parent hash agrees with
        // super.equals.
        result = 37 * result + super.hashCode();

        return result;
    }

    /**
     * @return java.lang.Object
     *
     * @J2EE_METHOD  --  clone
     */
    public Object clone() {
        return (Sun_NWS_IBFAB_CollectedMSEs) super.clone();
    }

    /**
     * updateFields
     * @return int
     *
     * @J2EE_METHOD  --  updateFields
     * @param o_o com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_CollectedMSEs
     */
    public int updateFields(Sun_NWS_IBFAB_CollectedMSEs o_o) {
        return super.updateFields(o_o);
    }

    /**
     * Gets the cIMProperty attribute of the Sun_NWS_IBFAB_CollectedMSEs object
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
     * Sets the cIMProperty attribute of the Sun_NWS_IBFAB_CollectedMSEs object
     * @param key 
     * @param val 
     *
     * @J2EE_METHOD  --  setCIMProperty
     * @param key java.lang.String
     * @param val javax.wbem.cim.CIMValue
     */
    public void setCIMProperty(String key, CIMValue val)
	throws IllegalArgumentException {
        
        // A null val fails here with NullPointerException before the superclass is asked to store
        // anything.
        val.getValue(); // force exception here
        super.setCIMProperty(key, val);
    }
}
