package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * CIM class mapped to its own database table, adding the DevicePath and DevPath string properties
 * to those of CIM_SCSIInterface.
 */
public class Sun_NWS_HBA_SCSIInterface extends CIM_SCSIInterface
		implements Cloneable
    {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  " +
        "02/01/14 SMI";

    /** The DevicePath property declared within this class.
     */
    public CIMString DevicePath;

    /**
     * @return This instance's DevicePath property.
     */

    public CIMString getDevicePath() {
        return DevicePath;
    }

    /**
     * @param devicepath The DevicePath to set.
     */

    public void setDevicePath(CIMString devicepath) {
        this.DevicePath = devicepath;
    }

    /** The DevPath property declared within this class.
     */
    public CIMString DevPath;

    /**
     * @return This instance's DevPath property.
     */

    public CIMString getDevPath() {
        return DevPath;
    }

    /**
     * @param devpath The DevPath to set.
     */

    public void setDevPath(CIMString devpath) {
        this.DevPath = devpath;
    }

    /** Default constructor. Initializes the CIMClassName.
     */
    public Sun_NWS_HBA_SCSIInterface() {
    super();
    // Set after super() so this name replaces any class name the superclass constructor assigned.
    className = "Sun_NWS_HBA_SCSIInterface";
    }

    /** This class's CIMInstance constructor.
     */
    public Sun_NWS_HBA_SCSIInterface(CIMInstance inst) {
	super(inst);
	
    // Both properties are read by name from the CIM instance after the superclass has taken its
    // own properties.
    DevicePath = CIMStringProperty(inst,
                "DevicePath");

    DevPath = CIMStringProperty(inst,
                "DevPath");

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
    
    // The superclass columns are read first, from the same row, before the two local columns.
    super.create(rs);
    
    DevicePath = 
        CIMString.getSQLValue(rs, 
            "DevicePath");
    DevPath = 
        CIMString.getSQLValue(rs, 
            "DevPath");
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

        // Each local value is prefixed with a comma, so the order here must match the column order
        // in getInsertColumnNames.
        buf.append("," +  
            CIMString.toSQLString(DevicePath));

        buf.append("," +  
            CIMString.toSQLString(DevPath));

        return buf.toString();
    }
    
    /**
     * Gets a comma-separated list of SQL column names for this entity 
     * and its superclass.
     * @return list of column names that map to properties in this instance.
     */
    
    public String getInsertColumnNames() {
        StringBuffer inserts = new StringBuffer();
        inserts.append(super.getInsertColumnNames());
        // Column names are added in the same order as the values in getInsertString; swapping one
        // without the other would store each value in the wrong column.
        inserts.append(", DevicePath");
        inserts.append(", DevPath");            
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
        // Adds no reference columns of its own, so the result holds the same names as the
        // superclass array.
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

        // Map keys are the column names; a later put under the same name replaces a superclass
        // entry.
        map.put("DevicePath",
            CIMString.toSQLString(DevicePath));

        map.put("DevPath",
            CIMString.toSQLString(DevPath));

        return map;
    }

    /** Gets the name of this entity
     * @return The name of this entity
     */
    public String getBeanName() {
        return "Sun_NWS_HBA_SCSIInterface";
    }
    
    /**
     * gets the fully qualified class name 
     * @return the fully qualified class name
     */
    
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model" +
        		".domain.Sun_NWS_HBA_SCSIInterface";
    }
    
    /**
     * get the database table name that this is persisted to.
     * @return the database table name for this entity
     */
     
     public String getTableName() {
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
     	// This qualifier is built and named but never attached to any property added below.
     	CIMQualifier qual = new CIMQualifier();
     	qual.setName("key");	
        CIMProperty p;    
    	p = CIMString.getCIMProperty("DevicePath", DevicePath);
        // A property is added only when getCIMProperty gives a non-null result, so the vector may
        // lack either entry.
        if (p != null) {
            vec.add(p);
        }
    	p = CIMString.getCIMProperty("DevPath", DevPath);
        if (p != null) {
            vec.add(p);
        }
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
        if (!(obj instanceof Sun_NWS_HBA_SCSIInterface))
            return false;
        Sun_NWS_HBA_SCSIInterface instance 
            = (Sun_NWS_HBA_SCSIInterface) obj;
        boolean equals = super.equals(instance);
        
            // Two null fields count as equal; a null on one side only makes the objects unequal.
            equals = equals &&
                    (DevicePath == null ?
                instance.getDevicePath() == null :
                DevicePath.equals(instance.getDevicePath()));
            equals = equals &&
                    (DevPath == null ?
                instance.getDevPath() == null :
                DevPath.equals(instance.getDevPath()));
        
        return equals;
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + super.hashCode();
        
            // A null field adds nothing to the hash, so equal objects, which must both be null
            // there, still hash alike.
            if (DevicePath != null) {
                result = 37 * result + DevicePath.hashCode();
            }
        
            if (DevPath != null) {
                result = 37 * result + DevPath.hashCode();
            }
                
            return result;
    }  

    public Object clone() {
        Sun_NWS_HBA_SCSIInterface rval =
                (Sun_NWS_HBA_SCSIInterface) super.clone();
        
            // Each non-null string is cloned so the copy does not share the CIMString objects with
            // this instance.
            if (DevicePath != null) {
                rval.setDevicePath(
                    (CIMString) DevicePath.clone());
            }
        
            if (DevPath != null) {
                rval.setDevPath(
                    (CIMString) DevPath.clone());
            }
                
            return rval;
    }

    public int updateFields(Sun_NWS_HBA_SCSIInterface instance) {
        int changed = super.updateFields(instance);
        
            // Copies the other value only when it is non-null and differs; a null in the other
            // instance never clears a set value here.
            if (DevicePath == null && instance.getDevicePath() != null 
                || (DevicePath != null 
                    && instance.getDevicePath() != null
                    && !DevicePath.equals(instance.getDevicePath()))) {
                DevicePath = instance.getDevicePath();
                // Counts one change per replaced field, added to the count from the superclass.
                changed++;
            }
        
            if (DevPath == null && instance.getDevPath() != null 
                || (DevPath != null 
                    && instance.getDevPath() != null
                    && !DevPath.equals(instance.getDevPath()))) {
                DevPath = instance.getDevPath();
                changed++;
            }
                
            return changed;
    }
    
    public javax.wbem.cim.CIMValue getCIMProperty(String propertyName)
            throws java.lang.IllegalArgumentException {
        
        // Names match without regard to case; a null field here gives a null result.
        if (propertyName.equalsIgnoreCase("DevicePath")) {
            return getDevicePath() == null ? null
                : new CIMValue(getDevicePath().getCIMValue());
        }
    
        if (propertyName.equalsIgnoreCase("DevPath")) {
            return getDevPath() == null ? null
                : new CIMValue(getDevPath().getCIMValue());
        }
    
        // Names not handled here are passed to the superclass.
        return super.getCIMProperty(propertyName);
    }
    
    public void setCIMProperty(String propertyName, CIMValue propertyValue)
            throws java.lang.IllegalArgumentException {
        Object o = propertyValue.getValue();
        
        if (propertyName.equalsIgnoreCase("DevicePath")) {
            // Only a CIMString value is accepted; any other type raises IllegalArgumentException
            // rather than being converted.
            if (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) {
                setDevicePath(
                    (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) o);
            } else {
                throw new IllegalArgumentException("setCIMProperty: " +
                    "DevicePath" + " requires a CIMString value.");
            }
        } else if (propertyName.equalsIgnoreCase("DevPath")) {
            if (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) {
                setDevPath(
                    (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) o);
            } else {
                throw new IllegalArgumentException("setCIMProperty: " +
                    "DevPath" + " requires a CIMString value.");
            }
        } else {
            super.setCIMProperty(propertyName, propertyValue);
        }
    }
}
