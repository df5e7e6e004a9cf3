package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * CLASS: SunESM_ReportIndication
 * DESCR: A SunESM_ReportIndication indicates that the report generation has completed and that a transfer of the report to its target destination should begin.<br>
 */
public class SunESM_ReportIndication extends SunESM_ProcessIndication implements Cloneable  {

	//~ Instance fields

	// -------------------------- //
	// Property: JobID              // JobID uniquely identifies this from other SunESM_JobRequests.(SubClass must override)
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString JobID;
	
	// -------------------------- //
	// Property: ReportType         // The ReportType property indicates the type of report is represented by this indication.
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 ReportType;
	
	// -------------------------- //
	// Property: TargetID           // The id of this object (SubClass must override)
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString TargetID;
	
	// -------------------------- //
	// Property: ScannerID          // The id of the Scanner that generated this object (SubClass must override)
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString ScannerID;
	
	// -------------------------- //
	// Property: CountNew          // The number of new objects.
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 CountNew;
	
	// -------------------------- //
	// Property: CountModified          // The number of modified objects.
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 CountModified;
	
	// -------------------------- //
	// Property: CountDeleted          // The number of  deleted objects.
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 CountDeleted;
	
	// -------------------------- //
	// Property: CountRaw          // The number of raw objects.
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 CountRaw;
	
	// -------------------------- //
	// Property: InstancesNew          // The new objects.
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] InstancesNew;
	
	// -------------------------- //
	// Property: InstancesModified          // The modified objects.
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] InstancesModified;
	
	// -------------------------- //
	// Property: InstancesDeleted          // The deleted objects.
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] InstancesDeleted;
	
	// -------------------------- //
	// Property: InstancesRaw          // The raw objects.
	// -------------------------- //
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] InstancesRaw;
	

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

	//~ Accessor/Mutator methods

	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "JobID"
	// ======================================================= //

	/**
	 * JobID uniquely identifies this from other SunESM_JobRequests.(SubClass must override)
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getJobID() {
		// The stored reference is returned, not a copy, so changing the returned value changes
		// this object.
		return JobID;
	}

	/**
	 * JobID uniquely identifies this from other SunESM_JobRequests.(SubClass must override)
	 * @param newValue value to set.
	 */
	public void setJobID (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString newValue) {
		JobID = newValue;
	}

	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "ReportType"
	// ======================================================= //

	/**
	 * The ReportType property indicates the type of report is represented by this indication.
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 getReportType() {
		return ReportType;
	}

	/**
	 * The ReportType property indicates the type of report is represented by this indication.
	 * @param newValue value to set.
	 */
	public void setReportType (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 newValue) {
		ReportType = newValue;
	}

	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "TargetID"
	// ======================================================= //

	/**
	 * The id of this object (SubClass must override)
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getTargetID() {
		return TargetID;
	}

	/**
	 * The id of this object (SubClass must override)
	 * @param newValue value to set.
	 */
	public void setTargetID (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString newValue) {
		TargetID = newValue;
	}

	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "ScannerID"
	// ======================================================= //

	/**
	 * The id of the Scanner that generated this object (SubClass must override)
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getScannerID() {
		return ScannerID;
	}

	/**
	 * The id of the Scanner that generated this object (SubClass must override)
	 * @param newValue value to set.
	 */
	public void setScannerID (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString newValue) {
		ScannerID = newValue;
	}

	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "CountNew"
	// ======================================================= //

	/**
	 * The number of new objects.
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 getCountNew() {
		return CountNew;
	}

	/**
	 * The number of new objects.
	 * @param newValue value to set.
	 */
	public void setCountNew (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 newValue) {
		CountNew = newValue;
	}
	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "CountModified"
	// ======================================================= //

	/**
	 * The number of modified objects.
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 getCountModified() {
		return CountModified;
	}

	/**
	 * The number of modified objects.
	 * @param newValue value to set.
	 */
	public void setCountModified (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 newValue) {
		CountModified = newValue;
	}

	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "CountDeleted"
	// ======================================================= //

	/**
	 * The number of  deleted objects.
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 getCountDeleted() {
		return CountDeleted;
	}

	/**
	 * The number of  deleted objects.
	 * @param newValue value to set.
	 */
	public void setCountDeleted (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 newValue) {
		CountDeleted = newValue;
	}

	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "CountRaw"
	// ======================================================= //

	/**
	 * The number of raw objects.
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 getCountRaw() {
		return CountRaw;
	}

	/**
	 * The number of raw objects.
	 * @param newValue value to set.
	 */
	public void setCountRaw (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32 newValue) {
		CountRaw = newValue;
	}

	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "InstancesNew"
	// ======================================================= //

	/**
	 * The new objects.
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] getInstancesNew() {
		// The internal array is returned by reference, so writing into it changes this object's
		// state without going through a setter.
		return InstancesNew;
	}

	/**
	 * The new objects.
	 * @param newValue value to set.
	 */
	public void setInstancesNew (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] newValue) {
		// The caller's array is stored by reference. Later changes to its elements by the caller
		// show up here and in equals and hashCode.
		InstancesNew = newValue;
	}
// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "InstancesModified"
	// ======================================================= //

	/**
	 * The modified objects.
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] getInstancesModified() {
		return InstancesModified;
	}

	/**
	 * The modified objects.
	 * @param newValue value to set.
	 */
	public void setInstancesModified (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] newValue) {
		InstancesModified = newValue;
	}
	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "InstancesDeleted"
	// ======================================================= //

	/**
	 * The deleted objects.
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] getInstancesDeleted() {
		return InstancesDeleted;
	}

	/**
	 * The deleted objects.
	 * @param newValue value to set.
	 */
	public void setInstancesDeleted (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] newValue) {
		InstancesDeleted = newValue;
	}
	// ======================================================= //
	//  A C C E S S O R S                                      // <property> name = "InstancesRaw"
	// ======================================================= //

	/**
	 * The raw objects.
	 * @return the value.
	 */
	public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] getInstancesRaw() {
		return InstancesRaw;
	}

	/**
	 * The raw objects.
	 * @param newValue value to set.
	 */
	public void setInstancesRaw (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] newValue) {
		InstancesRaw = newValue;
	}



	//~ Constructor

	//==========================================================//
	// B E A N  C O N S T R U C T O R                           //
	//==========================================================//
	/**
	 * Creates an empty SunESM_ReportIndication.
	 */
	public SunESM_ReportIndication() {
		super();
		// className is set after super() so this class's name overrides anything the superclass
		// constructor assigns.
		className = "SunESM_ReportIndication";
	}

	/**
	* Creates a SunESM_ReportIndication from a CIM instance.
	*/
	public SunESM_ReportIndication(javax.wbem.cim.CIMInstance instance) {
		// The superclass reads its own properties from the instance first. This class then reads
		// its twelve properties by their CIM names, which must match the names used in
		// buildCIMInstance and setCIMProperty.
		super(instance);
		JobID = CIMStringProperty (instance, "JobID");
		ReportType = CIMUint32Property (instance, "ReportType");
		TargetID = CIMStringProperty (instance, "TargetID");
		ScannerID = CIMStringProperty (instance, "ScannerID");
		CountNew = CIMUint32Property (instance, "CountNew");
		CountModified = CIMUint32Property (instance, "CountModified");
		CountDeleted = CIMUint32Property (instance, "CountDeleted");
		CountRaw = CIMUint32Property (instance, "CountRaw");
		InstancesNew = CIMStringArrayProperty (instance, "InstancesNew");
		InstancesModified = CIMStringArrayProperty (instance, "InstancesModified");
		InstancesDeleted = CIMStringArrayProperty (instance, "InstancesDeleted");
		InstancesRaw = CIMStringArrayProperty (instance, "InstancesRaw");
	}


	//==========================================================//
	// D A T A B A S E  S U P P O R T                           //
	//==========================================================//
	/**
	 * create Object from database
	 * @param rs SQL ResultSet.
	 * @exception SQLException.
	 */
	protected void create(java.sql.ResultSet rs) throws java.sql.SQLException  {
		// The superclass columns are read first. Each property is then read from the column of the
		// same name, so the table must contain every column listed in getInsertColumnNames.
		super.create(rs);

		JobID = CIMString.getSQLValue(rs, "JobID");
		ReportType = CIMUint32.getSQLValue(rs, "ReportType");
		TargetID = CIMString.getSQLValue(rs, "TargetID");
		ScannerID = CIMString.getSQLValue(rs, "ScannerID");
		CountNew = CIMUint32.getSQLValue(rs, "CountNew");
		CountModified = CIMUint32.getSQLValue(rs, "CountModified");
		CountDeleted = CIMUint32.getSQLValue(rs, "CountDeleted");
		CountRaw = CIMUint32.getSQLValue(rs, "CountRaw");
		// The array columns come back through the generic CIMArray reader and are cast to
		// CIMString[]. The cast fails at run time if the reader returns any other array type for
		// these columns.
		InstancesNew = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])CIMArray.getSQLValue(rs, "InstancesNew", 8);
		InstancesModified = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])CIMArray.getSQLValue(rs, "InstancesModified", 8);
		InstancesDeleted = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])CIMArray.getSQLValue(rs, "InstancesDeleted", 8);
		InstancesRaw = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])CIMArray.getSQLValue(rs, "InstancesRaw", 8);
	}


	/**
	 * returns a sql comma separated list of values that can be inserted into a database.
	 * @return a String.
	 */
	public String getInsertString() {
		StringBuffer buf = new StringBuffer();
		buf.append(super.getInsertString());
		// Values are appended in exactly the order that getInsertColumnNames lists the columns,
		// and after the superclass values. Adding, removing or reordering a property must change
		// both methods together, or values land in the wrong columns.
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.toSQLString(JobID)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(ReportType)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.toSQLString(TargetID)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.toSQLString(ScannerID)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(CountNew)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(CountModified)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(CountDeleted)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(CountRaw)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray.toSQLString(InstancesNew)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray.toSQLString(InstancesModified)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray.toSQLString(InstancesDeleted)));
		buf.append((","+com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray.toSQLString(InstancesRaw)));
		return(buf.toString());
	}

	/**
	 * returns a sql comma separated list of column names that are inserted into a database insert statment.
	 * @return a String.
	 */
	public String getInsertColumnNames() {
		// The column list must stay parallel to getInsertString, including its leading ", "
		// separator after the superclass columns.
		return(super.getInsertColumnNames()+", JobID"+", ReportType"+", TargetID"+", ScannerID"+", CountNew"+", CountModified"+", CountDeleted"+", CountRaw"+", InstancesNew"+", InstancesModified"+", InstancesDeleted"+", InstancesRaw"
		);
	}

	/**
	 * returns a sql comma separated list of referenceable keys array.
	 * @return a String[].
	 */
	public String[] getReferenceColumnNames() {
		// This class adds no reference columns of its own. The superclass list is copied into a
		// new array, so changes to the returned array do not reach the superclass's data.
		Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		return((String[])v.toArray(new String[v.size()]));
	}

	/**
	 * returns the column values for update database statments.
	 * @return a HashMap.
	 */
	public HashMap getUpdateValues() {
		HashMap map =super.getUpdateValues();

		// Keys are the database column names, matching those in getInsertColumnNames. The map
		// returned by the superclass is filled in place and returned, so entries for this class
		// overwrite any entry with the same name.
		map.put("JobID",com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.toSQLString(JobID));
		map.put("ReportType",com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(ReportType));
		map.put("TargetID",com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.toSQLString(TargetID));
		map.put("ScannerID",com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.toSQLString(ScannerID));
		map.put("CountNew",com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(CountNew));
		map.put("CountModified",com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(CountModified));
		map.put("CountDeleted",com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(CountDeleted));
		map.put("CountRaw",com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32.toSQLString(CountRaw));
		map.put("InstancesNew", com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray.toSQLString(InstancesNew));
		map.put("InstancesModified", com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray.toSQLString(InstancesModified));
		map.put("InstancesDeleted", com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray.toSQLString(InstancesDeleted));
		map.put("InstancesRaw", com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray.toSQLString(InstancesRaw));

		return map;
	}

	/**
	 * returns our bean name.
	 * @return a String.
	 */
	public String getBeanName() {
		// This value must equal the className set in the no-argument constructor and the simple
		// name of the class.
		return "SunESM_ReportIndication";
	}

	/**
	 * returns our fully qualified bean name.
	 * @return a String.
	 */
	public String getFullyQualifiedBeanName() {
		// This value must stay equal to the package plus the class name, or lookups by fully
		// qualified name will not find this class.
		return "com.sun.netstorage.mgmt.component.model.domain.SunESM_ReportIndication";
	}

	/**
	 * returns our table name. usually the same as bean name.
	 * @return a String.
	 */
	public String getTableName() {
		// The table name is tied to the bean name. Renaming the bean through getBeanName also
		// changes the table it reads from and writes to.
		return getBeanName();
	}

	//==========================================================//
	// C I M  S U P P O R T                                     //
	//==========================================================//


	/**
	 * returns list of CIMProperties that represent this object.
	 * @return a Vector.
	 */
	protected Vector buildCIMInstance() {
		Vector v = super.buildCIMInstance();
		CIMProperty cimProp = null;
		// One "key" qualifier object is built per call and attached only to JobID, marking it as
		// this class's key property in the CIM instance.
		CIMQualifier key = new CIMQualifier();
		key.setName("key");
		// Each getCIMProperty helper may return null, and only non-null properties are added.
		// Unset fields are then absent from the instance rather than present with a null value.
		if ( (cimProp = CIMString.getCIMProperty("JobID", JobID))!=null) {
			// A failure to attach the key qualifier is printed and ignored. The JobID property is
			// still added, only without the qualifier.
			try {
				cimProp.addQualifier(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
			v.add(cimProp);
		}
		if ( (cimProp = CIMUint32.getCIMProperty("ReportType", ReportType))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMString.getCIMProperty("TargetID", TargetID))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMString.getCIMProperty("ScannerID", ScannerID))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMUint32.getCIMProperty("CountNew", CountNew))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMUint32.getCIMProperty("CountModified", CountModified))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMUint32.getCIMProperty("CountDeleted", CountDeleted))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMUint32.getCIMProperty("CountRaw", CountRaw))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMArray.getCIMProperty("InstancesNew", InstancesNew))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMArray.getCIMProperty("InstancesModified", InstancesModified))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMArray.getCIMProperty("InstancesDeleted", InstancesDeleted))!=null) {
			v.add(cimProp);
		}
		if ( (cimProp = CIMArray.getCIMProperty("InstancesRaw", InstancesRaw))!=null) {
			v.add(cimProp);
		}
		return v;
	}

	/**
	 * @return boolean - true if the keys needed for a CIM instance are set.
	 */
	public boolean isCIMComplete() {
		// JobID is the only key this class adds. An instance is CIM-complete only when the
		// superclass keys are complete and JobID is set.
		return (super.isCIMComplete()&&(JobID!=null));

	}
	/**
	 * @return boolean - true if the keys needed for persistence are set.
	 */
	public boolean isPersistenceComplete() {
		// Persistence uses the same key rule: the superclass keys plus a non-null JobID.
		return (super.isPersistenceComplete()&&(JobID!=null));

	}

	//==========================================================//
	// O B J E C T  S U P P O R T                               //
	//==========================================================//
	/**
	 * Indicates whether some other object is "equal to" this one.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SunESM_ReportIndication)) {
			return false;
		}
		SunESM_ReportIndication compare = (SunESM_ReportIndication) o;
		com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] comparestr;
		// Each array is compared by length and then element by element in order. Both null counts
		// as equal; one null and one set counts as unequal. The arrays are checked before
		// super.equals and the scalar fields, so a mismatch in an array returns early.
		if ((comparestr = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])compare.getInstancesNew())!=null) {
			if (InstancesNew == null || InstancesNew.length != comparestr.length) {
				return false;
			}
			for(int i=0;i<InstancesNew.length;i++) {
				if (!InstancesNew[i].equals(comparestr[i])) {
					return false;
				}
			}
		} else if (InstancesNew != null) {
			return false;
		}
		if ((comparestr = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])compare.getInstancesModified())!=null) {
			if (InstancesModified == null || InstancesModified.length != comparestr.length) {
				return false;
			}
			for(int i=0;i<InstancesModified.length;i++) {
				if (!InstancesModified[i].equals(comparestr[i])) {
					return false;
				}
			}
		} else if (InstancesModified != null) {
			return false;
		}
		if ((comparestr = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])compare.getInstancesDeleted())!=null) {
			if (InstancesDeleted == null || InstancesDeleted.length != comparestr.length) {
				return false;
			}
			for(int i=0;i<InstancesDeleted.length;i++) {
				if (!InstancesDeleted[i].equals(comparestr[i])) {
					return false;
				}
			}
		} else if (InstancesDeleted != null) {
			return false;
		}
		if ((comparestr = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])compare.getInstancesRaw())!=null) {
			if (InstancesRaw == null || InstancesRaw.length != comparestr.length) {
				return false;
			}
			for(int i=0;i<InstancesRaw.length;i++) {
				if (!InstancesRaw[i].equals(comparestr[i])) {
					return false;
				}
			}
		} else if (InstancesRaw != null) {
			return false;
		}

		// For each scalar field, two nulls are equal, a null and a non-null are unequal, and
		// otherwise the field's own equals decides.
		return super.equals(compare)&&(((JobID==null)?((compare.getJobID()==null)?true:false):JobID.equals(compare.getJobID())))
		&&(((ReportType==null)?((compare.getReportType()==null)?true:false):ReportType.equals(compare.getReportType())))
		&&(((TargetID==null)?((compare.getTargetID()==null)?true:false):TargetID.equals(compare.getTargetID())))
		&&(((ScannerID==null)?((compare.getScannerID()==null)?true:false):ScannerID.equals(compare.getScannerID())))
		&&(((CountNew==null)?((compare.getCountNew()==null)?true:false):CountNew.equals(compare.getCountNew())))
		&&(((CountModified==null)?((compare.getCountModified()==null)?true:false):CountModified.equals(compare.getCountModified())))
		&&(((CountDeleted==null)?((compare.getCountDeleted()==null)?true:false):CountDeleted.equals(compare.getCountDeleted())))
		&&(((CountRaw==null)?((compare.getCountRaw()==null)?true:false):CountRaw.equals(compare.getCountRaw())));
	}

	/**
	 * Returns a hash code value for the object.
	 */
	public int hashCode() {
		// Standard 17/37 accumulation over the superclass hash and each non-null field, in
		// declaration order. Null fields are skipped, not mixed in as zero. Array elements are
		// folded in one by one, so equal arrays with the same order hash the same, matching
		// equals. Example: with only JobID set and hashing to h, and a superclass hash s, the
		// result is 37*(37*17+s)+h.
		int result = 17;
		result = 37*result+super.hashCode();
		if (JobID!=null) {
			result = 37*result+JobID.hashCode();
		}
		if (ReportType!=null) {
			result = 37*result+ReportType.hashCode();
		}
		if (TargetID!=null) {
			result = 37*result+TargetID.hashCode();
		}
		if (ScannerID!=null) {
			result = 37*result+ScannerID.hashCode();
		}
		if (CountNew!=null) {
			result = 37*result+CountNew.hashCode();
		}
		if (CountModified!=null) {
			result = 37*result+CountModified.hashCode();
		}
		if (CountDeleted!=null) {
			result = 37*result+CountDeleted.hashCode();
		}
		if (CountRaw!=null) {
			result = 37*result+CountRaw.hashCode();
		}
		// An array contributes nothing when it is null or empty, so null and empty arrays hash the
		// same even though equals treats them as different.
		if (InstancesNew!=null) {
			for(int i=0;i<InstancesNew.length;i++) {
				result = 37*result+InstancesNew[i].hashCode();
			}
		}
		if (InstancesModified!=null) {
			for(int i=0;i<InstancesModified.length;i++) {
				result = 37*result+InstancesModified[i].hashCode();
			}
		}
		if (InstancesDeleted!=null) {
			for(int i=0;i<InstancesDeleted.length;i++) {
				result = 37*result+InstancesDeleted[i].hashCode();
			}
		}
		if (InstancesRaw!=null) {
			for(int i=0;i<InstancesRaw.length;i++) {
				result = 37*result+InstancesRaw[i].hashCode();
			}
		}
		return result;
	}

	/**
	 * Creates and returns a copy of this object.
	 */
	public Object clone() {
		try {
			// super.clone() copies every field by reference first. The steps below then give the
			// copy its own instance of each non-null scalar and a new array for each non-null
			// array. Null fields stay null in the copy.
			SunESM_ReportIndication  child1 = (SunESM_ReportIndication ) super.clone();
			// Clone field JobID.
			if (JobID!=null) {
				child1.setJobID((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)(JobID.clone()));
			}
			// Clone field ReportType.
			if (ReportType!=null) {
				child1.setReportType((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32)(ReportType.clone()));
			}
			// Clone field TargetID.
			if (TargetID!=null) {
				child1.setTargetID((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)(TargetID.clone()));
			}
			// Clone field ScannerID.
			if (ScannerID!=null) {
				child1.setScannerID((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)(ScannerID.clone()));
			}
			// Clone field CountNew.
			if (CountNew!=null) {
				child1.setCountNew((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32)(CountNew.clone()));
			}
			// Clone field CountModified.
			if (CountModified!=null) {
				child1.setCountModified((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32)(CountModified.clone()));
			}
			// Clone field CountDeleted.
			if (CountDeleted!=null) {
				child1.setCountDeleted((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32)(CountDeleted.clone()));
			}
			// Clone field CountRaw.
			if (CountRaw!=null) {
				child1.setCountRaw((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32)(CountRaw.clone()));
			}
			// Clone field InstancesNew.
			if (InstancesNew!=null) {
				// Cloning a Java array is shallow: the copy gets a new array, but the CIMString
				// elements are the same objects the original holds. Replacing an element in one
				// object does not affect the other, but changing an element's state does.
				child1.setInstancesNew((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])(getInstancesNew().clone()));
			}
			// Clone field InstancesModified.
			if (InstancesModified!=null) {
				child1.setInstancesModified((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])(getInstancesModified().clone()));
			}
			// Clone field InstancesDeleted.
			if (InstancesDeleted!=null) {
				child1.setInstancesDeleted((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])(getInstancesDeleted().clone()));
			}
			// Clone field InstancesRaw.
			if (InstancesRaw!=null) {
				child1.setInstancesRaw((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[])(getInstancesRaw().clone()));
			}

			return child1;
		} catch (Throwable t) {
			// Any failure from super.clone() or a field clone, checked or not, reaches the caller
			// as the original Throwable, not wrapped, and no partial copy is returned.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Updates the fields of this object with values taken from the inputed object.
	 * @param newObject the object to be merged.
	 * @return count of number of fields updated.
	 */
	public int updateFields(SunESM_ReportIndication newObject) {
		// The count starts from whatever the superclass merged, so the result covers the whole
		// inheritance chain, not only this class's twelve properties.
		int result = super.updateFields(newObject);
		// A field is taken from newObject only when the incoming value is non-null and differs
		// from the stored value, so a null in newObject never erases data. Each replaced field
		// adds 1 to the returned count. Example: stored JobID null and incoming "x" gives +1;
		// stored "x" and incoming null gives +0.
		if (((JobID==null)&&(newObject.getJobID()!=null))||((JobID!=null)&&(newObject.getJobID()!=null)&&!JobID.equals(newObject.getJobID()))) {
			JobID = newObject.getJobID();
			result++;
		}

		if (((ReportType==null)&&(newObject.getReportType()!=null))||((ReportType!=null)&&(newObject.getReportType()!=null)&&!ReportType.equals(newObject.getReportType()))) {
			ReportType = newObject.getReportType();
			result++;
		}

		if (((TargetID==null)&&(newObject.getTargetID()!=null))||((TargetID!=null)&&(newObject.getTargetID()!=null)&&!TargetID.equals(newObject.getTargetID()))) {
			TargetID = newObject.getTargetID();
			result++;
		}

		if (((ScannerID==null)&&(newObject.getScannerID()!=null))||((ScannerID!=null)&&(newObject.getScannerID()!=null)&&!ScannerID.equals(newObject.getScannerID()))) {
			ScannerID = newObject.getScannerID();
			result++;
		}

		if (((CountNew==null)&&(newObject.getCountNew()!=null))||((CountNew!=null)&&(newObject.getCountNew()!=null)&&!CountNew.equals(newObject.getCountNew()))) {
			CountNew = newObject.getCountNew();
			result++;
		}

		if (((CountModified==null)&&(newObject.getCountModified()!=null))||((CountModified!=null)&&(newObject.getCountModified()!=null)&&!CountModified.equals(newObject.getCountModified()))) {
			CountModified = newObject.getCountModified();
			result++;
		}

		if (((CountDeleted==null)&&(newObject.getCountDeleted()!=null))||((CountDeleted!=null)&&(newObject.getCountDeleted()!=null)&&!CountDeleted.equals(newObject.getCountDeleted()))) {
			CountDeleted = newObject.getCountDeleted();
			result++;
		}

		if (((CountRaw==null)&&(newObject.getCountRaw()!=null))||((CountRaw!=null)&&(newObject.getCountRaw()!=null)&&!CountRaw.equals(newObject.getCountRaw()))) {
			CountRaw = newObject.getCountRaw();
			result++;
		}
		// A null array here adopts the incoming array by reference and counts one update. An
		// incoming null never clears a stored array. When both are set, the stored array is
		// replaced only if the lengths match and some non-null incoming element differs. Null
		// incoming elements are skipped in the comparison. Arrays of different length leave the
		// stored value as it is. Example: {a,b} against {a,c} counts 1; {a,b} against {a,b,c}
		// counts 0.
		if ((InstancesNew==null)&&(newObject.getInstancesNew()!=null)) {
			InstancesNew = newObject.getInstancesNew();
			result++;
		} else if ((InstancesNew!=null)&&(newObject.getInstancesNew()!=null)&&(InstancesNew.length==newObject.getInstancesNew().length)) {
			com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] checkit = newObject.getInstancesNew();
			for(int i=0;i<InstancesNew.length;i++) {
				// The loop stops at the first differing element, so each array adds at most 1 to
				// the count, however many elements differ.
				if ((checkit[i]!=null)&&(!InstancesNew[i].equals(checkit[i]))) {
					InstancesNew = newObject.getInstancesNew();
					result++;
					break;
				}
			}
		}
		if ((InstancesModified==null)&&(newObject.getInstancesModified()!=null)) {
			InstancesModified = newObject.getInstancesModified();
			result++;
		} else if ((InstancesModified!=null)&&(newObject.getInstancesModified()!=null)&&(InstancesModified.length==newObject.getInstancesModified().length)) {
			com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] checkit = newObject.getInstancesModified();
			for(int i=0;i<InstancesModified.length;i++) {
				if ((checkit[i]!=null)&&(!InstancesModified[i].equals(checkit[i]))) {
					InstancesModified = newObject.getInstancesModified();
					result++;
					break;
				}
			}
		}
		if ((InstancesDeleted==null)&&(newObject.getInstancesDeleted()!=null)) {
			InstancesDeleted = newObject.getInstancesDeleted();
			result++;
		} else if ((InstancesDeleted!=null)&&(newObject.getInstancesDeleted()!=null)&&(InstancesDeleted.length==newObject.getInstancesDeleted().length)) {
			com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] checkit = newObject.getInstancesDeleted();
			for(int i=0;i<InstancesDeleted.length;i++) {
				if ((checkit[i]!=null)&&(!InstancesDeleted[i].equals(checkit[i]))) {
					InstancesDeleted = newObject.getInstancesDeleted();
					result++;
					break;
				}
			}
		}
		if ((InstancesRaw==null)&&(newObject.getInstancesRaw()!=null)) {
			InstancesRaw = newObject.getInstancesRaw();
			result++;
		} else if ((InstancesRaw!=null)&&(newObject.getInstancesRaw()!=null)&&(InstancesRaw.length==newObject.getInstancesRaw().length)) {
			com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[] checkit = newObject.getInstancesRaw();
			for(int i=0;i<InstancesRaw.length;i++) {
				if ((checkit[i]!=null)&&(!InstancesRaw[i].equals(checkit[i]))) {
					InstancesRaw = newObject.getInstancesRaw();
					result++;
					break;
				}
			}
		}
		return result;
	}


// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * //
// r * e * f * l * e * c * t * i * o * n   # 1               //
// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * //

	/**
	 * matches name, and returns the value for this field.
	 * @param name a String.
	 * @exception IllegalArgumentException.
	 */
	public CIMValue getCIMProperty(String name) throws IllegalArgumentException  {
		// Names match case-insensitively; "jobid" and "JobID" select the same field. Scalar
		// branches cast the field and read its CIM value, so the field must be set first. Names
		// not listed here go to the superclass.
		if (name.equalsIgnoreCase("JobID")) {
			return new CIMValue(((CIMString)getJobID()).getCIMValue());
		}
		if (name.equalsIgnoreCase("ReportType")) {
			return new CIMValue(((CIMUint32)getReportType()).getCIMValue());
		}
		if (name.equalsIgnoreCase("TargetID")) {
			return new CIMValue(((CIMString)getTargetID()).getCIMValue());
		}
		if (name.equalsIgnoreCase("ScannerID")) {
			return new CIMValue(((CIMString)getScannerID()).getCIMValue());
		}
		if (name.equalsIgnoreCase("CountNew")) {
			return new CIMValue(((CIMUint32)getCountNew()).getCIMValue());
		}
		if (name.equalsIgnoreCase("CountModified")) {
			return new CIMValue(((CIMUint32)getCountModified()).getCIMValue());
		}
		if (name.equalsIgnoreCase("CountDeleted")) {
			return new CIMValue(((CIMUint32)getCountDeleted()).getCIMValue());
		}
		if (name.equalsIgnoreCase("CountRaw")) {
			return new CIMValue(((CIMUint32)getCountRaw()).getCIMValue());
		}
		if (name.equalsIgnoreCase("InstancesNew")) {
			java.util.Vector vec = new java.util.Vector();
			// The array property must be set, because reading its length on a null array throws
			// NullPointerException. Each element's CIM value is gathered into a Vector, and the
			// Vector becomes the array-valued CIMValue.
			for(int i=0;i<getInstancesNew().length;i++) {
				vec.add(InstancesNew[i].getCIMValue());
			}
			return new CIMValue(vec);
		}
		if (name.equalsIgnoreCase("InstancesModified")) {
			java.util.Vector vec = new java.util.Vector();
			for(int i=0;i<getInstancesModified().length;i++) {
				vec.add(InstancesModified[i].getCIMValue());
			}
			return new CIMValue(vec);
		}
		if (name.equalsIgnoreCase("InstancesDeleted")) {
			java.util.Vector vec = new java.util.Vector();
			for(int i=0;i<getInstancesDeleted().length;i++) {
				vec.add(InstancesDeleted[i].getCIMValue());
			}
			return new CIMValue(vec);
		}
		if (name.equalsIgnoreCase("InstancesRaw")) {
			java.util.Vector vec = new java.util.Vector();
			for(int i=0;i<getInstancesRaw().length;i++) {
				vec.add(InstancesRaw[i].getCIMValue());
			}
			return new CIMValue(vec);
		}

		return super.getCIMProperty(name);
	}

	/**
	 * matches name and sets value for this field.
	 * @param name a String.
	 * @param value a CIMValue.
	 * @exception IllegalArgumentException.
	 */
	public void setCIMProperty(String name, CIMValue value) throws IllegalArgumentException  {
		// The value is unwrapped before the name is matched, so a null CIMValue fails for every
		// name, including names handled by the superclass.
		Object obj = value.getValue();
		if (name.equalsIgnoreCase("JobID")) {
			// The stored object must already be the matching wrapper type from this package. A raw
			// String or number held in the CIMValue is rejected, not converted.
			if (obj instanceof CIMString) {
				setJobID((CIMString) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: JobID requires a CIMString value.");
			}

		} else if (name.equalsIgnoreCase("ReportType")) {
			if (obj instanceof CIMUint32) {
				setReportType((CIMUint32) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: ReportType requires a CIMUint32 value.");
			}

		} else if (name.equalsIgnoreCase("TargetID")) {
			if (obj instanceof CIMString) {
				setTargetID((CIMString) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: TargetID requires a CIMString value.");
			}

		} else if (name.equalsIgnoreCase("ScannerID")) {
			if (obj instanceof CIMString) {
				setScannerID((CIMString) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: ScannerID requires a CIMString value.");
			}

		} else if (name.equalsIgnoreCase("CountNew")) {
			if (obj instanceof CIMUint32) {
				setCountNew((CIMUint32) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: CountNew requires a CIMUint32 value.");
			}

		} else if (name.equalsIgnoreCase("CountModified")) {
			if (obj instanceof CIMUint32) {
				setCountModified((CIMUint32) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: CountModified requires a CIMUint32 value.");
			}

		} else if (name.equalsIgnoreCase("CountDeleted")) {
			if (obj instanceof CIMUint32) {
				setCountDeleted((CIMUint32) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: CountDeleted requires a CIMUint32 value.");
			}

		} else if (name.equalsIgnoreCase("CountRaw")) {
			if (obj instanceof CIMUint32) {
				setCountRaw((CIMUint32) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: CountRaw requires a CIMUint32 value.");
			}

		} else if (name.equalsIgnoreCase("InstancesNew")) {
			if (obj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[]) {
				setInstancesNew((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[]) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: InstancesNew requires a CIMString[] value.");
			}

		} else if (name.equalsIgnoreCase("InstancesModified")) {
			if (obj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[]) {
				setInstancesModified((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[]) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: InstancesModified requires a CIMString[] value.");
			}

		} else if (name.equalsIgnoreCase("InstancesDeleted")) {
			if (obj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[]) {
				setInstancesDeleted((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[]) obj);
			} else {
				// The four array properties accept only a CIMString[] held directly in the
				// CIMValue; any other payload, including a Vector of elements, is rejected with
				// IllegalArgumentException rather than converted.
				throw new IllegalArgumentException("setCIMProperty: InstancesDeleted requires a CIMString[] value.");
			}

		} else if (name.equalsIgnoreCase("InstancesRaw")) {
			if (obj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[]) {
				setInstancesRaw((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString[]) obj);
			} else {
				throw new IllegalArgumentException("setCIMProperty: InstancesRaw requires a CIMString[] value.");
			}

		} else {
			// Any name not matched above is passed to the superclass, which decides whether it is
			// valid.
			super.setCIMProperty(name, value);
		}
	}

	/**
	 * Rethrows any throwable, checked or not, without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so a checked Throwable passes the
		// compiler's checks and is rethrown unchanged. This statement always throws, so the
		// declared return value is never produced; the return type only lets callers write "throw
		// sneakyThrow(t)" so the compiler sees the branch end.
		throw (T) thrown;
	}

}
