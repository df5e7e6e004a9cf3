package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;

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
 * <pre>
 * This class extends<code>CIM_DiskPartition</code> and provides additional 
 * management capability
 * </pre>
 */
public class CR_DiskPartition extends CIM_DiskPartition implements Cloneable {

  // Properties
  public CIMString DiskID;
  public CIMUint32 PartitionSize;

  // Methods
  public CIMString getDiskID()  {
    return this.DiskID;
  }
  public void setDiskID( CIMString value ) {
    this.DiskID = value;
  }
  public CIMUint32 getPartitionSize()  {
    return this.PartitionSize;
  }
  public void setPartitionSize( CIMUint32 value ) {
    this.PartitionSize = value;
  }

  /** The sccs_id string. */
  static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

  /**
  *
  * The default constructor.
  *
  */
  public CR_DiskPartition() {
    super();
    className = "CR_DiskPartition";
  }

  // Create with the CIM instance.
  /**
    * CR_DiskPartition constructor
    *
    * @param mInstance CIMInstance to read the properties from
    */
  public CR_DiskPartition(CIMInstance mInstance) {

    super(mInstance);

    DiskID = CIMStringProperty(mInstance, "DiskID");
    PartitionSize = CIMUint32Property(mInstance, "PartitionSize");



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
    DiskID = CIMString.getSQLValue(rs, "DiskID");
    PartitionSize = CIMUint32.getSQLValue(rs, "PartitionSize");


  }

  /**
    * retrieves the object arguments in one large string.
    *
    * @return String
    */
  public String getInsertString() {
     StringBuffer result = new StringBuffer();

     // Parent object
     result.append(super.getInsertString());

     // Values follow the parent's values in the order DiskID, PartitionSize, matching
     // getInsertColumnNames.
     result.append("," + DiskID.toSQLString(DiskID));
     result.append("," + PartitionSize.toSQLString(PartitionSize));


     return(result.toString());
  }

  /**
    * retrieves the column names for this object in String form.
    *
    * @return String
    */
  public String getInsertColumnNames(){
    StringBuffer result = new StringBuffer();
    result.append(super.getInsertColumnNames());
     // Column order here must match the value order in getInsertString.
     result.append(", DiskID");
     result.append(", PartitionSize");


    return(result.toString());
  }

  /**
    * retrieves the column names that this object has relationships with.
    *
    * @return String[]
    */
  public String[] getReferenceColumnNames() {
    // No reference columns are added here; the parent's array is returned in a new array of the
    // same order.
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

     // Keys are the same column names used for inserts.
     results.put("DiskID", DiskID.toSQLString(DiskID));
     results.put("PartitionSize", PartitionSize.toSQLString(PartitionSize));
     return(results);

  }

  /**
    * retrieves the bean name of this object.
    *
    * @return String
    */
  public String getBeanName() {
    return "CR_DiskPartition";
  }

  /**
   * Returns the fully qualified bean name.
   *
   * @return The fully qualified classname of this object.
   */
  public String getFullyQualifiedBeanName() {
    return "com.sun.netstorage.mgmt.component.model.domain.CR_DiskPartition";
  }

  /**
    * returns the table name for this object.
    *
    * @return String
    */
  public String getTableName() {
    // The table name is the bean name.
    return getBeanName();
  }

 protected Vector buildCIMInstance() {
   Vector cimProps = super.buildCIMInstance();
   CIMProperty prop;
   CIMQualifier qualifier = null;
   qualifier = new CIMQualifier();
   qualifier.setName("key");


   // Properties the helper returns as null are left out of the instance.
   prop = CIMString.getCIMProperty("DiskID", DiskID);
   if (prop != null){
    cimProps.add(prop);
   }
   prop = CIMUint32.getCIMProperty("PartitionSize", PartitionSize);
   if (prop != null){
    cimProps.add(prop);
   }

 return(cimProps);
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
    // Null and objects of other classes are unequal; a pair of null fields counts as equal.
    if (this == anObject) { return true; }
    if (!(anObject instanceof CR_DiskPartition)) {
      return false;
    }
    CR_DiskPartition compareObject = (CR_DiskPartition)anObject;
    return ((super.equals(compareObject)) &&
             ((DiskID == null)?(compareObject.getDiskID()== null):DiskID.equals(compareObject.getDiskID())) &&
             ((PartitionSize == null)?(compareObject.getPartitionSize()== null):PartitionSize.equals(compareObject.getPartitionSize()))
              );
  }

  /**
    * returns the hash code, including the extended fields.
    *
    * @return int
    */
  public int hashCode() {
    // Null fields add nothing. With parent hash 5 and both fields null, the result is 37*17 + 5 =
    // 634.
    int result = 17;
    result = 37*result + super.hashCode();
    if (DiskID != null) {
        result = 37*result + DiskID.hashCode();
    }
    if (PartitionSize != null) {
        result = 37*result + PartitionSize.hashCode();
    }
    return(result);
  }

  /**
    * returns CR_DiskPartition  - the clone of this object.
    *
    * @return Object
    */
  public Object clone() {
    // Maintain hierarchy
    CR_DiskPartition theClone = (CR_DiskPartition)super.clone();

    // Non-null fields are cloned so the copy does not share them with this object.
    if (DiskID != null) {
       theClone.setDiskID((CIMString)DiskID.clone());
    }
    if (PartitionSize != null) {
       theClone.setPartitionSize((CIMUint32)PartitionSize.clone());
    }


    return (theClone);
  }

  /**
  * performs the update of the fields of this object with the compareObject fields.
  * This will also increment the counter of found attributes that are different.
  *
  * @return int
  * @param  compareObject the object to take the values from
  */
  public int updateFields(CR_DiskPartition compareObject) {

    int changeCount = super.updateFields(compareObject);

    // Only a non-null, different value from compareObject is copied and counted; a null there
    // keeps the current value.
    if ((DiskID == null && compareObject.getDiskID()!=null) ||
         (DiskID != null && compareObject.getDiskID()!=null &&
         !DiskID.equals(compareObject.getDiskID()))) {
      DiskID = compareObject.getDiskID();
      changeCount++;
    }

    if ((PartitionSize == null && compareObject.getPartitionSize()!=null) ||
         (PartitionSize != null && compareObject.getPartitionSize()!=null &&
         !PartitionSize.equals(compareObject.getPartitionSize()))) {
      PartitionSize = compareObject.getPartitionSize();
      changeCount++;
    }


   return changeCount;

  }

public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
// Names match without regard to case; others go to the parent.
if (name.equalsIgnoreCase("DiskID")) {
    return (new CIMValue(getDiskID() == null ? null : getDiskID().getCIMValue()));
    }
else if (name.equalsIgnoreCase("PartitionSize")) {
    return (new CIMValue(getPartitionSize() == null ? null : getPartitionSize().getCIMValue()));
    }
else
    return (super.getCIMProperty(name));
    }

public void setCIMProperty(String name, CIMValue value) throws IllegalArgumentException {

// The value inside the CIMValue must be the matching datatype object or IllegalArgumentException
// is thrown.
Object anObject = value.getValue();

if (name.equalsIgnoreCase("DiskID")) {
  // The check runs before the setter, so a rejected value leaves the field as it was.
  if (!(anObject instanceof CIMString)) {
    throw new IllegalArgumentException("setCIMProperty: DiskID"  + " requires a CIMString value.");
  }
  setDiskID((CIMString)anObject);
}
else if (name.equalsIgnoreCase("PartitionSize")) {
  if (!(anObject instanceof CIMUint32)) {
    throw new IllegalArgumentException("setCIMProperty: PartitionSize"  + " requires a CIMUint32 value.");
  }
  setPartitionSize((CIMUint32)anObject);
}
else
super.setCIMProperty(name,value);
}

}
