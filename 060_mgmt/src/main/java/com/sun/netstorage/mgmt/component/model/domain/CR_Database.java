/*
 * Holds one database record as twelve CIM-typed values (six CIMString, six CIMUint32), on top of
 * what the CIM_ManagedElement superclass holds, and moves them between a CIMInstance, a JDBC
 * ResultSet row, and SQL text for inserts and updates. Each conversion (the CIMInstance
 * constructor, create, getInsertString, getInsertColumnNames, getUpdateValues, buildCIMInstance)
 * runs the superclass version first and then handles this class's fields in declaration order. The
 * four name fields, ComputerSystemName through DatabaseName, act as the key: they alone get the
 * key qualifier and they alone are required by the completeness checks. getCIMProperty and
 * setCIMProperty give access by name, ignoring case, and pass unknown names to the superclass.
 */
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
 * Cloneable is declared here; clone() below relies on super.clone() returning a CR_Database and
 * then gives the copy its own clone of each non-null field.
 */
public class CR_Database extends CIM_ManagedElement

  implements Cloneable
 {
	 /**
	  * Fields are public and also reached through getters and setters; no accessor copies, so a
	  * caller holding a field's object shares it with this instance. ComputerSystemName through
	  * DatabaseName are the key fields.
	  */
	 public CIMString ComputerSystemName;
	 public CIMString DatabaseSoftwareManufacturer;
	 public CIMString DatabaseServerName;
	 public CIMString DatabaseName;
	 /**
	  * The two date fields are held as CIMString, not as a date type, so this class does no
	  * parsing or format check on them.
	  */
	 public CIMString DatabaseCreateDate;
	 public CIMString DatabaseLastBackupDate;
	 /**
	  * The six space figures are CIMUint32; none is a key field and all may stay null without
	  * failing isCIMComplete or isPersistenceComplete.
	  */
	 public CIMUint32 DatabaseTotalSpaceAllocated;
	 public CIMUint32 DatabaseTotalSpaceUsed;
	 public CIMUint32 DataOnlySpaceAllocated;
	 public CIMUint32 DataOnlySpaceUsed;
	 public CIMUint32 LogOnlySpaceAllocated;
	 public CIMUint32 LogOnlySpaceUsed;
	 static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

	 /**
	  * Getters are also called on the other object in equals and updateFields, so a subclass
	  * override of a getter changes how those methods read the other side.
	  */
	 public CIMString getComputerSystemName() {
	  	return this.ComputerSystemName;
	 }


	/**
	 * Setters store the given reference as is, null included; clone() and setCIMProperty write
	 * fields through these setters.
	 */
	public void setComputerSystemName(CIMString val) {
	  	this.ComputerSystemName = val;
	}


	public CIMString getDatabaseSoftwareManufacturer() {
	  	return this.DatabaseSoftwareManufacturer;
	}

	public void setDatabaseSoftwareManufacturer(CIMString val) {
	  	this.DatabaseSoftwareManufacturer = val;
	}

 
	public CIMString getDatabaseServerName() {
	  	return this.DatabaseServerName;
	}
 

	public void setDatabaseServerName(CIMString val) {
	  	this.DatabaseServerName = val;
	}
 

	public CIMString getDatabaseName() {
	  	return this.DatabaseName;
	}
 

	public void setDatabaseName(CIMString val) {
	  	this.DatabaseName = val;
	}
 

	public CIMString getDatabaseCreateDate() {
	  	return this.DatabaseCreateDate;
	}
 

	public void setDatabaseCreateDate(CIMString val) {
	  	this.DatabaseCreateDate = val;
	}
 

	public CIMString getDatabaseLastBackupDate() {
	  	return this.DatabaseLastBackupDate;
	}
 

	public void setDatabaseLastBackupDate(CIMString val) {
	  	this.DatabaseLastBackupDate = val;
	}
 

	public CIMUint32 getDatabaseTotalSpaceAllocated() {
	  	return this.DatabaseTotalSpaceAllocated;
	}
 

	public void setDatabaseTotalSpaceAllocated(CIMUint32 val) {
	  	this.DatabaseTotalSpaceAllocated = val;
	}
 

	public CIMUint32 getDatabaseTotalSpaceUsed() {
	  	return this.DatabaseTotalSpaceUsed;
	}
 

	public void setDatabaseTotalSpaceUsed(CIMUint32 val) {
	  	this.DatabaseTotalSpaceUsed = val;
	}
 

	public CIMUint32 getDataOnlySpaceAllocated() {
	  	return this.DataOnlySpaceAllocated;
	}
 

	public void setDataOnlySpaceAllocated(CIMUint32 val) {
	  	this.DataOnlySpaceAllocated = val;
	}
 

	public CIMUint32 getDataOnlySpaceUsed() {
	  	return this.DataOnlySpaceUsed;
	}
 

	public void setDataOnlySpaceUsed(CIMUint32 val) {
	  	this.DataOnlySpaceUsed = val;
	}
 

	public CIMUint32 getLogOnlySpaceAllocated() {
	  	return this.LogOnlySpaceAllocated;
	}


	public void setLogOnlySpaceAllocated(CIMUint32 val) {
	  	this.LogOnlySpaceAllocated = val;
	}


	public CIMUint32 getLogOnlySpaceUsed() {
	  	return this.LogOnlySpaceUsed;
	}


	public void setLogOnlySpaceUsed(CIMUint32 val) {
	  	this.LogOnlySpaceUsed = val;
	}


	/** 
	* Constructor
	*/
  public CR_Database() {
    super();

    // className is a superclass field; it gets the same string getBeanName returns, which is also
    // the table name.
    className = "CR_Database";
  }

  /** 
   * Constructor
   *
   * @param myInstance
   */

   public CR_Database( CIMInstance myInstance ) {
     // The superclass reads its own properties first; the lines below then take this class's
     // twelve properties from the same instance by CIM names that equal the field names.
     super( myInstance );

     ComputerSystemName = CIMStringProperty( myInstance, "ComputerSystemName" );
     DatabaseSoftwareManufacturer = CIMStringProperty( myInstance, "DatabaseSoftwareManufacturer" );
     DatabaseServerName = CIMStringProperty( myInstance, "DatabaseServerName" );
     DatabaseName = CIMStringProperty( myInstance, "DatabaseName" );
     DatabaseCreateDate = CIMStringProperty( myInstance, "DatabaseCreateDate" );
     DatabaseLastBackupDate = CIMStringProperty( myInstance, "DatabaseLastBackupDate" );
     DatabaseTotalSpaceAllocated = CIMUint32Property( myInstance, "DatabaseTotalSpaceAllocated" );
     DatabaseTotalSpaceUsed = CIMUint32Property( myInstance, "DatabaseTotalSpaceUsed" );
     DataOnlySpaceAllocated = CIMUint32Property( myInstance, "DataOnlySpaceAllocated" );
     DataOnlySpaceUsed = CIMUint32Property( myInstance, "DataOnlySpaceUsed" );
     LogOnlySpaceAllocated = CIMUint32Property( myInstance, "LogOnlySpaceAllocated" );
     LogOnlySpaceUsed = CIMUint32Property( myInstance, "LogOnlySpaceUsed" );

   }

   /**
    * Fills this object from the current row of rs, so the caller must have moved the cursor onto a
    * row. Column labels equal the field names, the same names getInsertColumnNames lists, so
    * renaming a field means changing both.
    */
   protected void create( ResultSet rs )
     throws SQLException

   {
     super.create( rs );

     // Fields are assigned one by one, so an SQLException on a later column leaves the earlier
     // fields already overwritten when it propagates.
     ComputerSystemName = CIMString.getSQLValue( rs, "ComputerSystemName" );
     DatabaseSoftwareManufacturer = CIMString.getSQLValue( rs, "DatabaseSoftwareManufacturer" );
     DatabaseServerName = CIMString.getSQLValue( rs, "DatabaseServerName" );
     DatabaseName = CIMString.getSQLValue( rs, "DatabaseName" );
     DatabaseCreateDate = CIMString.getSQLValue( rs, "DatabaseCreateDate" );
     DatabaseLastBackupDate = CIMString.getSQLValue( rs, "DatabaseLastBackupDate" );
     DatabaseTotalSpaceAllocated = CIMUint32.getSQLValue( rs, "DatabaseTotalSpaceAllocated" );
     DatabaseTotalSpaceUsed = CIMUint32.getSQLValue( rs, "DatabaseTotalSpaceUsed" );
     DataOnlySpaceAllocated = CIMUint32.getSQLValue( rs, "DataOnlySpaceAllocated" );
     DataOnlySpaceUsed = CIMUint32.getSQLValue( rs, "DataOnlySpaceUsed" );
     LogOnlySpaceAllocated = CIMUint32.getSQLValue( rs, "LogOnlySpaceAllocated" );
     LogOnlySpaceUsed = CIMUint32.getSQLValue( rs, "LogOnlySpaceUsed" );

   }

   /**
    * Builds the value part of an SQL insert: the superclass part, then one literal per field from
    * toSQLString, in declaration order.
    */
   public String getInsertString()

   {
     StringBuffer sb = new StringBuffer();

     // Superclass values come first because getInsertColumnNames also starts with the superclass
     // columns; each value gets its own leading comma so the two lists keep the same count and
     // order. Reordering one list without the other would put values into the wrong columns.
     sb.append( super.getInsertString() );

     sb.append( "," + CIMString.toSQLString( ComputerSystemName ) );

     sb.append( "," + CIMString.toSQLString( DatabaseSoftwareManufacturer ) );

     sb.append( "," + CIMString.toSQLString( DatabaseServerName ) );

     sb.append( "," + CIMString.toSQLString( DatabaseName ) );

     sb.append( "," + CIMString.toSQLString( DatabaseCreateDate ) );

     sb.append( "," + CIMString.toSQLString( DatabaseLastBackupDate ) );

     sb.append( "," + CIMUint32.toSQLString( DatabaseTotalSpaceAllocated ) );

     sb.append( "," + CIMUint32.toSQLString( DatabaseTotalSpaceUsed ) );

     sb.append( "," + CIMUint32.toSQLString( DataOnlySpaceAllocated ) );

     sb.append( "," + CIMUint32.toSQLString( DataOnlySpaceUsed ) );

     sb.append( "," + CIMUint32.toSQLString( LogOnlySpaceAllocated ) );

     sb.append( "," + CIMUint32.toSQLString( LogOnlySpaceUsed ) );

     return sb.toString();

   }

   /**
    * Column names in exactly the order getInsertString emits values. Each name is preceded by a
    * separator, so the text relies on the superclass part being non-empty to avoid a leading ", ".
    */
   public String getInsertColumnNames()
   
   {
     return super.getInsertColumnNames() +
       ", " + "ComputerSystemName" +
       ", " + "DatabaseSoftwareManufacturer" +
       ", " + "DatabaseServerName" +
       ", " + "DatabaseName" +
       ", " + "DatabaseCreateDate" +
       ", " + "DatabaseLastBackupDate" +
       ", " + "DatabaseTotalSpaceAllocated" +
       ", " + "DatabaseTotalSpaceUsed" +
       ", " + "DataOnlySpaceAllocated" +
       ", " + "DataOnlySpaceUsed" +
       ", " + "LogOnlySpaceAllocated" +
       ", " + "LogOnlySpaceUsed";
   }

   /**
    * Copies the superclass array through a Vector and adds nothing, so this class declares no
    * reference columns of its own; the returned array is newly built here, not the superclass's
    * array.
    */
   public String[] getReferenceColumnNames()
   {
     Vector v = new Vector( Arrays.asList(super.getReferenceColumnNames()) );
 
     
     return (String[])v.toArray((String[])(new String[v.size()]));
   }

 /**
  * Adds this class's column-to-literal pairs to the map from the superclass, keyed by the same
  * names getInsertColumnNames uses. A HashMap keeps no order, so whatever builds the update
  * statement cannot rely on one. Null fields still get an entry, holding whatever toSQLString
  * gives for null.
  */
 public HashMap getUpdateValues()

 {
   HashMap h = super.getUpdateValues();


   // Values come from the same toSQLString helpers as getInsertString, so an insert and an update
   // write the same text for the same field value.
   h.put( "ComputerSystemName", CIMString.toSQLString( ComputerSystemName ) );
   h.put( "DatabaseSoftwareManufacturer", CIMString.toSQLString( DatabaseSoftwareManufacturer ) );
   h.put( "DatabaseServerName", CIMString.toSQLString( DatabaseServerName ) );
   h.put( "DatabaseName", CIMString.toSQLString( DatabaseName ) );
   h.put( "DatabaseCreateDate", CIMString.toSQLString( DatabaseCreateDate ) );
   h.put( "DatabaseLastBackupDate", CIMString.toSQLString( DatabaseLastBackupDate ) );
   h.put( "DatabaseTotalSpaceAllocated", CIMUint32.toSQLString( DatabaseTotalSpaceAllocated ) );
   h.put( "DatabaseTotalSpaceUsed", CIMUint32.toSQLString( DatabaseTotalSpaceUsed ) );
   h.put( "DataOnlySpaceAllocated", CIMUint32.toSQLString( DataOnlySpaceAllocated ) );
   h.put( "DataOnlySpaceUsed", CIMUint32.toSQLString( DataOnlySpaceUsed ) );
   h.put( "LogOnlySpaceAllocated", CIMUint32.toSQLString( LogOnlySpaceAllocated ) );
   h.put( "LogOnlySpaceUsed", CIMUint32.toSQLString( LogOnlySpaceUsed ) );

   return h;

 }


 public String getBeanName()
 {
   // Must stay equal to the className set in the no-argument constructor, since getTableName
   // reuses it.
   return "CR_Database";
 }

 public String getFullyQualifiedBeanName()
 {
   return "com.sun.netstorage.mgmt.component.model.domain.CR_Database";
 }


 /**
  * The table name is the bean name, so a subclass overriding getBeanName also changes its table
  * unless it overrides this method as well.
  */
 public String getTableName()
 {
   return this.getBeanName();
 }

 /**
  * Returns the superclass property list extended with this class's properties in field order; a
  * property is left out whenever its helper returns null.
  */
 protected Vector buildCIMInstance()
 {

   // add elements from superclass
   Vector v = super.buildCIMInstance();

    CIMProperty prop = null;
     
   // define the key qualifier of the instance to be used by Property
   CIMQualifier key = new CIMQualifier();
   // One qualifier object named key is shared by all four key properties rather than created per
   // property.
   key.setName("key");


      // The first four properties, through DatabaseName, get the key qualifier; this set is the
      // same four fields isCIMComplete requires.
      prop = CIMString.getCIMProperty(
        "ComputerSystemName",
        ComputerSystemName
      );

      if ( prop != null ) {

        try {
          // add key qualifier
          prop.addQualifier(key);
        } catch (Exception qe) {
          // A failure to add the qualifier is only printed; the property is still added below,
          // without the key mark, and the method carries on.
          qe.printStackTrace();
        }

	v.add( prop );

      }
 
 
 
      prop = CIMString.getCIMProperty(
        "DatabaseSoftwareManufacturer",
        DatabaseSoftwareManufacturer
      );

      if ( prop != null ) {

        try {
          // add key qualifier
          prop.addQualifier(key);
        } catch (Exception qe) {
          qe.printStackTrace();
        }

	v.add( prop );

      }
 
 
 
      prop = CIMString.getCIMProperty(
        "DatabaseServerName",
        DatabaseServerName
      );

      if ( prop != null ) {

        try {
          // add key qualifier
          prop.addQualifier(key);
        } catch (Exception qe) {
          qe.printStackTrace();
        }

	v.add( prop );

      }
 
 
 
      prop = CIMString.getCIMProperty(
        "DatabaseName",
        DatabaseName
      );

      if ( prop != null ) {

        try {
          // add key qualifier
          prop.addQualifier(key);
        } catch (Exception qe) {
          qe.printStackTrace();
        }

	v.add( prop );

      }
 
 
 
      // From here on no qualifier is added; the date and space properties are plain values.
      prop = CIMString.getCIMProperty(
        "DatabaseCreateDate",
        DatabaseCreateDate
      );

      if ( prop != null ) {

	v.add( prop );

      }
 
 
 
      prop = CIMString.getCIMProperty(
        "DatabaseLastBackupDate",
        DatabaseLastBackupDate
      );

      if ( prop != null ) {

	v.add( prop );

      }
 
 
 
      // Space figures go through the CIMUint32 helper, with the same rule that a null result is
      // skipped.
      prop = CIMUint32.getCIMProperty(
        "DatabaseTotalSpaceAllocated",
        DatabaseTotalSpaceAllocated
      );

      if ( prop != null ) {

	v.add( prop );

      }
 
 
 
      prop = CIMUint32.getCIMProperty(
        "DatabaseTotalSpaceUsed",
        DatabaseTotalSpaceUsed
      );

      if ( prop != null ) {

	v.add( prop );

      }
 
 
 
      prop = CIMUint32.getCIMProperty(
        "DataOnlySpaceAllocated",
        DataOnlySpaceAllocated
      );

      if ( prop != null ) {

	v.add( prop );

      }
 
 
 
      prop = CIMUint32.getCIMProperty(
        "DataOnlySpaceUsed",
        DataOnlySpaceUsed
      );

      if ( prop != null ) {

	v.add( prop );

      }
 
 
 
      prop = CIMUint32.getCIMProperty(
        "LogOnlySpaceAllocated",
        LogOnlySpaceAllocated
      );

      if ( prop != null ) {

	v.add( prop );

      }
 
 
 
      prop = CIMUint32.getCIMProperty(
        "LogOnlySpaceUsed",
        LogOnlySpaceUsed
      );

      if ( prop != null ) {

	v.add( prop );

      }
 

   return v;
 }

 /**
  * True only when the superclass is complete and all four key fields are non-null; dates and space
  * figures are optional, and the trailing true changes nothing. Example: all four names set and
  * every space figure null still gives true.
  */
 public boolean isCIMComplete()

 {

   return super.isCIMComplete() &&
     ComputerSystemName != null &&
     DatabaseSoftwareManufacturer != null &&
     DatabaseServerName != null &&
     DatabaseName != null && true;

 }


 /**
  * Same four-field test as isCIMComplete, so for this class's own fields an object ready for a CIM
  * instance is also ready to be stored, and the reverse.
  */
 public boolean isPersistenceComplete()

 {

   return super.isPersistenceComplete() &&
     ComputerSystemName != null &&
     DatabaseSoftwareManufacturer != null &&
     DatabaseServerName != null &&
     DatabaseName != null && true;

 }


 /**
  * Equality needs the superclass to agree and all twelve fields to match, key or not; the other
  * object's fields are read through its getters.
  */
 public boolean equals( Object o )

 {
  
   if ( this == o )
     return true;

   if ( !(o instanceof CR_Database) )
     return false;

   CR_Database test = (CR_Database)o;

   // Each term is true when both sides are null, false when only this side is null, and otherwise
   // the field's own equals decides; && stops at the first mismatch.
   return super.equals( test ) &&
     (ComputerSystemName==null ? test.getComputerSystemName()==null : this.ComputerSystemName.equals(test.getComputerSystemName() ) )    && 
     (DatabaseSoftwareManufacturer==null ? test.getDatabaseSoftwareManufacturer()==null : this.DatabaseSoftwareManufacturer.equals(test.getDatabaseSoftwareManufacturer() ) )    && 
     (DatabaseServerName==null ? test.getDatabaseServerName()==null : this.DatabaseServerName.equals(test.getDatabaseServerName() ) )    && 
     (DatabaseName==null ? test.getDatabaseName()==null : this.DatabaseName.equals(test.getDatabaseName() ) )    && 
     (DatabaseCreateDate==null ? test.getDatabaseCreateDate()==null : this.DatabaseCreateDate.equals(test.getDatabaseCreateDate() ) )    && 
     (DatabaseLastBackupDate==null ? test.getDatabaseLastBackupDate()==null : this.DatabaseLastBackupDate.equals(test.getDatabaseLastBackupDate() ) )    && 
     (DatabaseTotalSpaceAllocated==null ? test.getDatabaseTotalSpaceAllocated()==null : this.DatabaseTotalSpaceAllocated.equals(test.getDatabaseTotalSpaceAllocated() ) )    && 
     (DatabaseTotalSpaceUsed==null ? test.getDatabaseTotalSpaceUsed()==null : this.DatabaseTotalSpaceUsed.equals(test.getDatabaseTotalSpaceUsed() ) )    && 
     (DataOnlySpaceAllocated==null ? test.getDataOnlySpaceAllocated()==null : this.DataOnlySpaceAllocated.equals(test.getDataOnlySpaceAllocated() ) )    && 
     (DataOnlySpaceUsed==null ? test.getDataOnlySpaceUsed()==null : this.DataOnlySpaceUsed.equals(test.getDataOnlySpaceUsed() ) )    && 
     (LogOnlySpaceAllocated==null ? test.getLogOnlySpaceAllocated()==null : this.LogOnlySpaceAllocated.equals(test.getLogOnlySpaceAllocated() ) )    && 
     (LogOnlySpaceUsed==null ? test.getLogOnlySpaceUsed()==null : this.LogOnlySpaceUsed.equals(test.getLogOnlySpaceUsed() ) );

   
 }

 /**
  * Starts from 37*17 plus the superclass hash, then for each non-null field in declaration order
  * multiplies by 37 and adds that field's hash; null fields are skipped, not counted as zero.
  * Example: superclass hash 5 gives 634, and a ComputerSystemName hashing to 10 gives 37*634+10 =
  * 23468. The int arithmetic wraps around on overflow, and the same twelve fields as equals are
  * used.
  */
 public int hashCode()

 {
   // Start with superclass hash code.

   int hashCode = 37*17 + super.hashCode();
   if ( ComputerSystemName != null ) 
     hashCode = 37*hashCode + ComputerSystemName.hashCode();

  if ( DatabaseSoftwareManufacturer != null ) 
     hashCode = 37*hashCode + DatabaseSoftwareManufacturer.hashCode();

  if ( DatabaseServerName != null ) 
     hashCode = 37*hashCode + DatabaseServerName.hashCode();

  if ( DatabaseName != null ) 
     hashCode = 37*hashCode + DatabaseName.hashCode();

  if ( DatabaseCreateDate != null ) 
     hashCode = 37*hashCode + DatabaseCreateDate.hashCode();

  if ( DatabaseLastBackupDate != null ) 
     hashCode = 37*hashCode + DatabaseLastBackupDate.hashCode();

  if ( DatabaseTotalSpaceAllocated != null ) 
     hashCode = 37*hashCode + DatabaseTotalSpaceAllocated.hashCode();

  if ( DatabaseTotalSpaceUsed != null ) 
     hashCode = 37*hashCode + DatabaseTotalSpaceUsed.hashCode();

  if ( DataOnlySpaceAllocated != null ) 
     hashCode = 37*hashCode + DataOnlySpaceAllocated.hashCode();

  if ( DataOnlySpaceUsed != null ) 
     hashCode = 37*hashCode + DataOnlySpaceUsed.hashCode();

  if ( LogOnlySpaceAllocated != null ) 
     hashCode = 37*hashCode + LogOnlySpaceAllocated.hashCode();

  if ( LogOnlySpaceUsed != null ) 
     hashCode = 37*hashCode + LogOnlySpaceUsed.hashCode();

 
   return hashCode;
 }

 /**
  * The cast holds only if super.clone() yields a CR_Database. Each non-null field on the copy is
  * then replaced, via its setter, with that field's clone(); null fields are not touched and keep
  * whatever super.clone() left there.
  */
 public Object clone()

 {

  
   CR_Database cloned = (CR_Database)super.clone();
  
    if (ComputerSystemName != null){ 
      cloned.setComputerSystemName( (CIMString)ComputerSystemName.clone() );
    } 

    if (DatabaseSoftwareManufacturer != null){ 
      cloned.setDatabaseSoftwareManufacturer( (CIMString)DatabaseSoftwareManufacturer.clone() );
    } 

    if (DatabaseServerName != null){ 
      cloned.setDatabaseServerName( (CIMString)DatabaseServerName.clone() );
    } 

    if (DatabaseName != null){ 
      cloned.setDatabaseName( (CIMString)DatabaseName.clone() );
    } 

    if (DatabaseCreateDate != null){ 
      cloned.setDatabaseCreateDate( (CIMString)DatabaseCreateDate.clone() );
    } 

    if (DatabaseLastBackupDate != null){ 
      cloned.setDatabaseLastBackupDate( (CIMString)DatabaseLastBackupDate.clone() );
    } 

    if (DatabaseTotalSpaceAllocated != null){ 
      cloned.setDatabaseTotalSpaceAllocated( (CIMUint32)DatabaseTotalSpaceAllocated.clone() );
    } 

    if (DatabaseTotalSpaceUsed != null){ 
      cloned.setDatabaseTotalSpaceUsed( (CIMUint32)DatabaseTotalSpaceUsed.clone() );
    } 

    if (DataOnlySpaceAllocated != null){ 
      cloned.setDataOnlySpaceAllocated( (CIMUint32)DataOnlySpaceAllocated.clone() );
    } 

    if (DataOnlySpaceUsed != null){ 
      cloned.setDataOnlySpaceUsed( (CIMUint32)DataOnlySpaceUsed.clone() );
    } 

    if (LogOnlySpaceAllocated != null){ 
      cloned.setLogOnlySpaceAllocated( (CIMUint32)LogOnlySpaceAllocated.clone() );
    } 

    if (LogOnlySpaceUsed != null){ 
      cloned.setLogOnlySpaceUsed( (CIMUint32)LogOnlySpaceUsed.clone() );
    } 

   return cloned;
 }
 


   /**
    * Merges values from v into this object and returns the number of changed fields, starting from
    * the superclass count; v must be non-null since its getters are called for every field. A
    * value is taken when the local one is null and v's is not, or both are set and differ, so a
    * null in v never clears a local value. Taken values are assigned by reference and are then
    * shared with v. Example: local DatabaseName a, v's b, local LogOnlySpaceUsed 7, v's null:
    * DatabaseName becomes b, LogOnlySpaceUsed stays 7, result is the superclass count plus 1.
    */
   public int updateFields( CR_Database v )

   {
     int changed = super.updateFields(v);

     // The same test repeats for every field below; a value equal by equals is left alone and not
     // counted.
     if (

       ((ComputerSystemName == null) && (v.getComputerSystemName() != null)) || 
        ((ComputerSystemName != null) && (v.getComputerSystemName() != null) && (! ComputerSystemName.equals( v.getComputerSystemName() )))

     ) {

         ComputerSystemName = v.getComputerSystemName();

       changed = changed + 1;
     }

     if (

       ((DatabaseSoftwareManufacturer == null) && (v.getDatabaseSoftwareManufacturer() != null)) || 
        ((DatabaseSoftwareManufacturer != null) && (v.getDatabaseSoftwareManufacturer() != null) && (! DatabaseSoftwareManufacturer.equals( v.getDatabaseSoftwareManufacturer() )))

     ) {

         DatabaseSoftwareManufacturer = v.getDatabaseSoftwareManufacturer();

       changed = changed + 1;
     }

     if (

       ((DatabaseServerName == null) && (v.getDatabaseServerName() != null)) || 
        ((DatabaseServerName != null) && (v.getDatabaseServerName() != null) && (! DatabaseServerName.equals( v.getDatabaseServerName() )))

     ) {

         DatabaseServerName = v.getDatabaseServerName();

       changed = changed + 1;
     }

     if (

       ((DatabaseName == null) && (v.getDatabaseName() != null)) || 
        ((DatabaseName != null) && (v.getDatabaseName() != null) && (! DatabaseName.equals( v.getDatabaseName() )))

     ) {

         DatabaseName = v.getDatabaseName();

       changed = changed + 1;
     }

     if (

       ((DatabaseCreateDate == null) && (v.getDatabaseCreateDate() != null)) || 
        ((DatabaseCreateDate != null) && (v.getDatabaseCreateDate() != null) && (! DatabaseCreateDate.equals( v.getDatabaseCreateDate() )))

     ) {

         DatabaseCreateDate = v.getDatabaseCreateDate();

       changed = changed + 1;
     }

     if (

       ((DatabaseLastBackupDate == null) && (v.getDatabaseLastBackupDate() != null)) || 
        ((DatabaseLastBackupDate != null) && (v.getDatabaseLastBackupDate() != null) && (! DatabaseLastBackupDate.equals( v.getDatabaseLastBackupDate() )))

     ) {

         DatabaseLastBackupDate = v.getDatabaseLastBackupDate();

       changed = changed + 1;
     }

     if (

       ((DatabaseTotalSpaceAllocated == null) && (v.getDatabaseTotalSpaceAllocated() != null)) || 
        ((DatabaseTotalSpaceAllocated != null) && (v.getDatabaseTotalSpaceAllocated() != null) && (! DatabaseTotalSpaceAllocated.equals( v.getDatabaseTotalSpaceAllocated() )))

     ) {

         DatabaseTotalSpaceAllocated = v.getDatabaseTotalSpaceAllocated();

       changed = changed + 1;
     }

     if (

       ((DatabaseTotalSpaceUsed == null) && (v.getDatabaseTotalSpaceUsed() != null)) || 
        ((DatabaseTotalSpaceUsed != null) && (v.getDatabaseTotalSpaceUsed() != null) && (! DatabaseTotalSpaceUsed.equals( v.getDatabaseTotalSpaceUsed() )))

     ) {

         DatabaseTotalSpaceUsed = v.getDatabaseTotalSpaceUsed();

       changed = changed + 1;
     }

     if (

       ((DataOnlySpaceAllocated == null) && (v.getDataOnlySpaceAllocated() != null)) || 
        ((DataOnlySpaceAllocated != null) && (v.getDataOnlySpaceAllocated() != null) && (! DataOnlySpaceAllocated.equals( v.getDataOnlySpaceAllocated() )))

     ) {

         DataOnlySpaceAllocated = v.getDataOnlySpaceAllocated();

       changed = changed + 1;
     }

     if (

       ((DataOnlySpaceUsed == null) && (v.getDataOnlySpaceUsed() != null)) || 
        ((DataOnlySpaceUsed != null) && (v.getDataOnlySpaceUsed() != null) && (! DataOnlySpaceUsed.equals( v.getDataOnlySpaceUsed() )))

     ) {

         DataOnlySpaceUsed = v.getDataOnlySpaceUsed();

       changed = changed + 1;
     }

     if (

       ((LogOnlySpaceAllocated == null) && (v.getLogOnlySpaceAllocated() != null)) || 
        ((LogOnlySpaceAllocated != null) && (v.getLogOnlySpaceAllocated() != null) && (! LogOnlySpaceAllocated.equals( v.getLogOnlySpaceAllocated() )))

     ) {

         LogOnlySpaceAllocated = v.getLogOnlySpaceAllocated();

       changed = changed + 1;
     }

     if (

       ((LogOnlySpaceUsed == null) && (v.getLogOnlySpaceUsed() != null)) || 
        ((LogOnlySpaceUsed != null) && (v.getLogOnlySpaceUsed() != null) && (! LogOnlySpaceUsed.equals( v.getLogOnlySpaceUsed() )))

     ) {

         LogOnlySpaceUsed = v.getLogOnlySpaceUsed();

       changed = changed + 1;
     }


     return changed;

   }


   
     ////////////////////////////////////////////////////////////////////////

     public CIMValue getCIMProperty( String propName )

       throws IllegalArgumentException

     {

       // Names match without regard to case, so databasename finds DatabaseName, and propName must
       // be non-null because equalsIgnoreCase is called on it. The four key fields are read
       // without a null check, so they must be set or this throws NullPointerException.
       if ( propName.equalsIgnoreCase("ComputerSystemName") ) {
	 return new CIMValue( getComputerSystemName().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("DatabaseSoftwareManufacturer") ) {
	 return new CIMValue( getDatabaseSoftwareManufacturer().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("DatabaseServerName") ) {
	 return new CIMValue( getDatabaseServerName().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("DatabaseName") ) {
	 return new CIMValue( getDatabaseName().getCIMValue() );
       }

        
       // From here on an unset field yields a CIMValue wrapping null instead of an exception.
       if ( propName.equalsIgnoreCase("DatabaseCreateDate") ) {
	 return getDatabaseCreateDate() == null ? new CIMValue( null ) : new CIMValue( getDatabaseCreateDate().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("DatabaseLastBackupDate") ) {
	 return getDatabaseLastBackupDate() == null ? new CIMValue( null ) : new CIMValue( getDatabaseLastBackupDate().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("DatabaseTotalSpaceAllocated") ) {
	 return getDatabaseTotalSpaceAllocated() == null ? new CIMValue( null ) : new CIMValue( getDatabaseTotalSpaceAllocated().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("DatabaseTotalSpaceUsed") ) {
	 return getDatabaseTotalSpaceUsed() == null ? new CIMValue( null ) : new CIMValue( getDatabaseTotalSpaceUsed().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("DataOnlySpaceAllocated") ) {
	 return getDataOnlySpaceAllocated() == null ? new CIMValue( null ) : new CIMValue( getDataOnlySpaceAllocated().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("DataOnlySpaceUsed") ) {
	 return getDataOnlySpaceUsed() == null ? new CIMValue( null ) : new CIMValue( getDataOnlySpaceUsed().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("LogOnlySpaceAllocated") ) {
	 return getLogOnlySpaceAllocated() == null ? new CIMValue( null ) : new CIMValue( getLogOnlySpaceAllocated().getCIMValue() );
       }

        
       if ( propName.equalsIgnoreCase("LogOnlySpaceUsed") ) {
	 return getLogOnlySpaceUsed() == null ? new CIMValue( null ) : new CIMValue( getLogOnlySpaceUsed().getCIMValue() );
       }

       // Names not matched above, misspellings included, are left to the superclass to handle.
       return super.getCIMProperty( propName );

     }

     ////////////////////////////////////////////////////////////////////////

     public void setCIMProperty( String propName, CIMValue val )

       throws IllegalArgumentException

     {

       // val is unwrapped before any name is matched, so it must be non-null even for names the
       // superclass handles; the superclass receives the original val, not this extracted value.
       Object value = val.getValue();

       if ( propName.equalsIgnoreCase("ComputerSystemName") ) {

         // The value must already be one of this package's wrapper types, so a plain String fails
         // here. A CIMValue wrapping null also fails instanceof, so this method cannot clear a
         // field; the setters can.
         if  ( ! (value instanceof CIMString ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: ComputerSystemName requires a CIMString value."
           );
         }

	 setComputerSystemName( (CIMString)value );

       }

        
       else if ( propName.equalsIgnoreCase("DatabaseSoftwareManufacturer") ) {

         if  ( ! (value instanceof CIMString ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: DatabaseSoftwareManufacturer requires a CIMString value."
           );
         }

	 setDatabaseSoftwareManufacturer( (CIMString)value );

       }

        
       else if ( propName.equalsIgnoreCase("DatabaseServerName") ) {

         if  ( ! (value instanceof CIMString ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: DatabaseServerName requires a CIMString value."
           );
         }

	 setDatabaseServerName( (CIMString)value );

       }

        
       else if ( propName.equalsIgnoreCase("DatabaseName") ) {

         if  ( ! (value instanceof CIMString ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: DatabaseName requires a CIMString value."
           );
         }

	 setDatabaseName( (CIMString)value );

       }

        
       else if ( propName.equalsIgnoreCase("DatabaseCreateDate") ) {

         if  ( ! (value instanceof CIMString ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: DatabaseCreateDate requires a CIMString value."
           );
         }

	 setDatabaseCreateDate( (CIMString)value );

       }

        
       else if ( propName.equalsIgnoreCase("DatabaseLastBackupDate") ) {

         if  ( ! (value instanceof CIMString ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: DatabaseLastBackupDate requires a CIMString value."
           );
         }

	 setDatabaseLastBackupDate( (CIMString)value );

       }

        
       else if ( propName.equalsIgnoreCase("DatabaseTotalSpaceAllocated") ) {

         // Space fields accept only CIMUint32, so a CIMString holding digits is rejected with
         // IllegalArgumentException.
         if  ( ! (value instanceof CIMUint32 ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: DatabaseTotalSpaceAllocated requires a CIMUint32 value."
           );
         }

	 setDatabaseTotalSpaceAllocated( (CIMUint32)value );

       }

        
       else if ( propName.equalsIgnoreCase("DatabaseTotalSpaceUsed") ) {

         if  ( ! (value instanceof CIMUint32 ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: DatabaseTotalSpaceUsed requires a CIMUint32 value."
           );
         }

	 setDatabaseTotalSpaceUsed( (CIMUint32)value );

       }

        
       else if ( propName.equalsIgnoreCase("DataOnlySpaceAllocated") ) {

         if  ( ! (value instanceof CIMUint32 ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: DataOnlySpaceAllocated requires a CIMUint32 value."
           );
         }

	 setDataOnlySpaceAllocated( (CIMUint32)value );

       }

        
       else if ( propName.equalsIgnoreCase("DataOnlySpaceUsed") ) {

         if  ( ! (value instanceof CIMUint32 ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: DataOnlySpaceUsed requires a CIMUint32 value."
           );
         }

	 setDataOnlySpaceUsed( (CIMUint32)value );

       }

        
       else if ( propName.equalsIgnoreCase("LogOnlySpaceAllocated") ) {

         if  ( ! (value instanceof CIMUint32 ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: LogOnlySpaceAllocated requires a CIMUint32 value."
           );
         }

	 setLogOnlySpaceAllocated( (CIMUint32)value );

       }

        
       else if ( propName.equalsIgnoreCase("LogOnlySpaceUsed") ) {

         if  ( ! (value instanceof CIMUint32 ) ) {
           throw new IllegalArgumentException(
             "setCIMProperty: LogOnlySpaceUsed requires a CIMUint32 value."
           );
         }

	 setLogOnlySpaceUsed( (CIMUint32)value );

       }


       else {

         // Names this class does not own go to the superclass with the original val.
         super.setCIMProperty( propName, val );

       }

     }

 }
