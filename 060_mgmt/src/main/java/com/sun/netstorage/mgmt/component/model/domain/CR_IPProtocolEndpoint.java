package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * <pre>
 * This class extends<code>CIM_IPProtocolEndpoint</code> and provides additional 
 * management capability
 * </pre>
 */
public class CR_IPProtocolEndpoint extends CIM_IPProtocolEndpoint implements Cloneable {

  /** The sccs_id string. */
  static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI"; 

  /**
  * 
  * The default constructor.
  *
  */  
  public CR_IPProtocolEndpoint() {
     // The parent constructor runs before className is set, so this class name is the one kept.
     super();
    className = "CR_IPProtocolEndpoint";
  }
 
  // Create with the CIM instance.
  /**
    * CR_IPProtocolEndpoint constructor
    * 
    * @param mInstance CIMInstance to read the properties from
    */ 
  public CR_IPProtocolEndpoint(CIMInstance mInstance) {
    
    // This class declares no properties of its own, so everything is read by the parent.
    super(mInstance);
   
   
 
  }

  // Create with the database resultset
  //

  // Retrieves the required arguments from the resultset and recreates this
  // object
  /**
  * recreates this object from a database result set.
  *
  * @param rs result set containing the information about the object that is
  * to be created
  * @exception SQLException thrown if there is an issue getting information
  * from the resultset.
  */
  protected void create(ResultSet rs) throws SQLException {
   
    // Parent object
    super.create(rs);
   
    
  }

  /**
    * retrieves the object arguments in one large string.
    * 
    * @return String
    */  
  public String getInsertString() {
     StringBuffer result = new StringBuffer();
     
     // Parent object
     result.append (super.getInsertString());
    
     
     return(result.toString());
  }
  
  /**
    * retrieves the column names for this object in String form.
    * 
    * @return String
    */  
  public String getInsertColumnNames(){
    return super.getInsertColumnNames();
  }

  /**
    * retrieves the column names that this object has relationships with.
    * 
    * @return String[] 
    */  
  public String[] getReferenceColumnNames() {
    // No reference columns are added; the result matches the parent's array in content and order.
    Vector refVec = new Vector(Arrays.asList(super.getReferenceColumnNames()));
     return (String[])refVec.toArray(new String[refVec.size()]);
  }
  /**
    * retrieves the hashmap of all the update values.
    * 
    * @return HashMap 
    */  
  public HashMap getUpdateValues() {
    HashMap results = super.getUpdateValues();
     
     
     return(results);
     
  }
  
  /**
    * retrieves the bean name of this object.
    * 
    * @return String 
    */ 
  public String getBeanName() {
    return "CR_IPProtocolEndpoint";
  }

  /**
   * Returns the fully qualified bean name.
   *
   * @return The fully qualified classname of this object.
   */
  public String getFullyQualifiedBeanName() {
    return "com.sun.netstorage.mgmt.component.model.domain.CR_IPProtocolEndpoint";
  }

  /**
    * returns the table name for this object.
    * 
    * @return String  
    */ 
  public String getTableName() {
    // The table name is the bean name, so the two must change together.
    return getBeanName();
  }
  
  protected Vector buildCIMInstance() {
    return super.buildCIMInstance();
  }
   
  /**
    * returns boolean  - if you need to add extra fields not defined in the Mib mapping
    * you can derive this method.  
    *
    * @return boolean 
    */
  public boolean isCIMComplete() {
    return super.isCIMComplete();
  }
  
  /**
    * returns boolean  - if you need to add extra fields not defined in the Mib mapping
    * you can derive this method.  
    *
    * @return boolean 
    */
  public boolean isPersistenceComplete() {
   return super.isPersistenceComplete();
  }

  /**
    * returns boolean  - overide to include equality test for the extended fields.  
    * 
    * @return boolean 
    */
  public boolean equals(Object anObject) {
    if (this == anObject) { return true; }
    // Null and objects of other classes are unequal; beyond the class check, equality is the
    // parent's.
    if (!(anObject instanceof CR_IPProtocolEndpoint)) { 
      return false;
    }
    CR_IPProtocolEndpoint compareObject = (CR_IPProtocolEndpoint)anObject;
    return (super.equals(compareObject) );
  }

  /**
    * returns the hash code, based on the parent's.
    *
    * @return int
    */
  public int hashCode() {
    // The parent's hash is folded once: with parent hash 5 the result is 37*17 + 5 = 634, so equal
    // objects still hash equally.
    int result = 17;
    result = 37*result + super.hashCode();
    return(result);
  }
 
  /**
    * returns CR_IPProtocolEndpoint  - the clone of this object. 
    *
    * @return Object
    */
  public Object clone() {
    // Maintain hierarchy
    CR_IPProtocolEndpoint theClone = (CR_IPProtocolEndpoint)super.clone();
    
    
    // No fields are added here, so the parent's clone is the whole copy.
    return (theClone);
  }

  /**
    * performs the update of the fields of this object with the compareObject fields.
    * This will also increment the counter of found attributes that are different.  
    *
    * @return int 
    * @param  compareObject the object to take the values from
    */ 
  public int updateFields(CR_IPProtocolEndpoint compareObject) {
    
    // The change count is exactly the parent's, as no fields are added.
    int changeCount = super.updateFields(compareObject);
    
   
   return changeCount;
    
  }    

public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
    return (super.getCIMProperty(name));
    }  
    
public void setCIMProperty(String name, CIMValue value) throws IllegalArgumentException {

// The value is read before delegating, so a null value fails here with a NullPointerException.
value.getValue();

super.setCIMProperty(name,value);
}   
  
}
