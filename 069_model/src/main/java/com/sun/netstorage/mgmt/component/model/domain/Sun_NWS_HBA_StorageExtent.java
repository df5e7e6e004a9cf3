package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * CIM class with its own table name that adds no properties to CIM_StorageExtent; every data
 * method defers to the superclass.
 */
public class Sun_NWS_HBA_StorageExtent extends CIM_StorageExtent
		implements Cloneable
    {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  " +
        "02/01/14 SMI";



    /** Default constructor. Initializes the CIMClassName.
     */
    public Sun_NWS_HBA_StorageExtent() {
    super();
    // Set after super() so this name replaces any class name the superclass constructor assigned.
    className = "Sun_NWS_HBA_StorageExtent";
    }

    /** This class's CIMInstance constructor.
     */
    public Sun_NWS_HBA_StorageExtent(CIMInstance inst) {
	super(inst);
	
    }

    /**
     * Fills this object from a row in a ResultSet.
     * This is used when retrieving objects from the database. The ResultSet
     * object is assumed to be positioned at the row that represents the 
     * object being retrieved.
     *
     * @param rs The JDBC resultset.
     * @throws SQLException If a database access error occurs.
     */
    protected void create(ResultSet rs) throws SQLException {
    
    // No local columns, so only the superclass fields are read from the row.
    super.create(rs);
    
    }
    
    /**
     * what we need to add to <code>super.getInsert...</code> info in order to
     * get "all the info we need" persistently.  
     * Compose the value string in an SQL
     * INSERT statement for inserting this instance into a database table.
     * This method must generate a string that is correct in the context of an
     * INSERT statement which includes a list of column names followed by a
     * VALUES keyword and the list of values to insert. The string generated
     * here must be a proper comma-delimited list of values surrounded by
     * parentheses but parentheses must not be part of the string provided by
     * this method.
     * <br><br>
     * <b>Implementation Note:</b> Subclasses must override this method to
     * compose the list of column value strings by combining the return value
     * of this method with value lists they are responsible for (their local
     * &quot;flat&quot; properties).
     * Subclasses that implement an inheritance relationship must always
     * include a call to <code>super.getInsertString();</code>.
     * Subclasses must make the call to the superclass first
     * <i>before</i> returning the concatenated superclass value list to their
     * caller.
     *
     * @return The VALUES() list.
     */
    public String getInsertString() {
        StringBuffer buf = new StringBuffer();

        // We always use the superclass values first
        buf.append(super.getInsertString());

        // With no local properties, the values list is exactly the superclass list, and it must
        // stay in step with getInsertColumnNames.
        return buf.toString();
    }
    
    /**
     * Gets a comma-separated list of SQL column names for this entity 
     * and its superclass.
     * @return list of column names that map to properties in this instance.
     */
    
    public String getInsertColumnNames() {
        StringBuffer inserts = new StringBuffer();
        // Same columns as the superclass, in the same order as getInsertString.
        inserts.append(super.getInsertColumnNames());         
        return inserts.toString();
    }
    
    /**
     * Gets an array of SQL column names for this entity 
     * and its superclass that need to be cross referenced
     * @return list of column names that map to properties in this instance 
     * that need to be cross-referenced.
     */
    
    public String[] getReferenceColumnNames() {
        // copy of the superclass reference column names
        Vector rval = new Vector<String>(
                    Arrays.asList(super.getReferenceColumnNames()));             
        // Returns a new array holding the same names as the superclass array.
        return (String[])rval.toArray(new String[rval.size()]);
    }
    
    /**
     * <code>super.getUpdate...</code> plus "all the info we need" persistently.
     * <br>
     * <b> DO NOT INCLUDE THE PRIMARY KEY(S) AS UPDATABLE FIELDS.</b> <br>
     * Use flat data only. Use setter of a cross-referenced object.
     * @return HashMap containing name - value pairs for update.
     */

    public HashMap getUpdateValues() {

        // We always use the superclass values first
        HashMap map = super.getUpdateValues();

        return map;
    }

    /** Gets the name of this entity
     * @return The name of this entity
     */
    public String getBeanName() {
        return "Sun_NWS_HBA_StorageExtent";
    }
    
    /**
     * gets the fully qualified class name 
     * @return the fully qualified class name
     */
    
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model" +
        		".domain.Sun_NWS_HBA_StorageExtent";
    }
    
    /**
     * get the database table name that this is persisted to.
     * @return the database table name for this entity
     */
     
     public String getTableName() {
     	// The table name is the bean name, so renaming the bean also changes the table used.
     	return getBeanName();
     }
     
     /**
      * construct the CIM instance for this entity by filling in its
      * properties.
      *
      * @return  a vector of CIMProperties that constitute a CIM instance.
      */
     
     protected Vector buildCIMInstance() {
     	Vector vec = super.buildCIMInstance();	
     	return vec;
     }
    
    /**
     * Has enough CIM info been loaded?
     * @return true or false
    */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }
    

   
    /**
    * Has enough flat properties been loaded into this to 
    * make this a peristencable object ?
    * @return true or false
    */
    
   public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }
   
    /** Equals and hashcode and clone */

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Sun_NWS_HBA_StorageExtent))
            return false;
        Sun_NWS_HBA_StorageExtent instance 
            = (Sun_NWS_HBA_StorageExtent) obj;
        boolean equals = super.equals(instance);
        
        // Equality rests only on the superclass fields, because this class has no fields of its
        // own.
        return equals;
    }

    public int hashCode() {
        int result = 17;
        // Derived from the superclass hash, which keeps it consistent with equals.
        result = 37 * result + super.hashCode();
                
        return result;
    }  

    public Object clone() {
        Sun_NWS_HBA_StorageExtent rval =
                (Sun_NWS_HBA_StorageExtent) super.clone();
                
        return rval;
    }

    public int updateFields(Sun_NWS_HBA_StorageExtent instance) {
        int changed = super.updateFields(instance);
                
        return changed;
    }
    
    public javax.wbem.cim.CIMValue getCIMProperty(String propertyName)
            throws java.lang.IllegalArgumentException {
    
        return super.getCIMProperty(propertyName);
    }
    
    public void setCIMProperty(String propertyName, CIMValue propertyValue)
            throws java.lang.IllegalArgumentException {
        Object o = propertyValue.getValue();
        
        // The value read above is unused; every property name goes to the superclass.
        super.setCIMProperty(propertyName, propertyValue);
    }
}
