package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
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
 * Class representing CR_DatabaseFile.
 * 
 * <BR>
 * This class extends CIM_ManagedElement and, in addition, represents the following typed
 * properties:
 * <BR>ComputerSystemName - CIMString, key
 * <BR>DatabaseSoftwareManufacturer - CIMString, key
 * <BR>DatabaseServerName - CIMString, key
 * <BR>DatabaseName - CIMString, key
 * <BR>DatabaseFileName - CIMString, key
 * <BR>DatabaseFileTablespace - CIMString
 * <BR>DatabaseFileType - CIMString
 * <BR>DatabaseFileCreateDate - CIMString
 * <BR>DatabaseFileSpaceAllocated - CIMUint32
 * <BR>DatabaseFileSpaceUsed - CIMUint32
 * <BR>DatabaseFileAutoextendIndcr - CIMBoolean
 * <BR>DatabaseFileMaxConfiguredSize - CIMUint32
 */
public class CR_DatabaseFile
	extends CIM_ManagedElement
	implements Cloneable {

	public CIMString ComputerSystemName;
	public CIMString DatabaseSoftwareManufacturer;
	public CIMString DatabaseServerName;
	public CIMString DatabaseName;
	public CIMString DatabaseFileName;
	public CIMString DatabaseFileTablespace;
	public CIMString DatabaseFileType;
	public CIMString DatabaseFileCreateDate;
	public CIMUint32 DatabaseFileSpaceAllocated;
	public CIMUint32 DatabaseFileSpaceUsed;
	public CIMBoolean DatabaseFileAutoextendIndcr;
	public CIMUint32 DatabaseFileMaxConfiguredSize;

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
	
	/**
	 * Gets ComputerSystemName for this CR_DatabaseFile.
	 * 
	 * @return CIMString
	 */
	public CIMString getComputerSystemName() {
		return ComputerSystemName;
	}

	/**
	 * Sets ComputerSystemName for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMString
	 */
	public void setComputerSystemName(final CIMString newValue) {
		this.ComputerSystemName = newValue;
	}

	/**
	 * Gets DatabaseSoftwareManufacturer for this CR_DatabaseFile.
	 * 
	 * @return CIMString
	 */
	public CIMString getDatabaseSoftwareManufacturer() {
		return DatabaseSoftwareManufacturer;
	}

	/**
	 * Sets DatabaseSoftwareManufacturer for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMString
	 */
	public void setDatabaseSoftwareManufacturer(final CIMString newValue) {
		this.DatabaseSoftwareManufacturer = newValue;
	}

	/**
	 * Gets DatabaseServerName for this CR_DatabaseFile.
	 * 
	 * @return CIMString
	 */
	public CIMString getDatabaseServerName() {
		return DatabaseServerName;
	}

	/**
	 * Sets DatabaseServerName for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMString
	 */
	public void setDatabaseServerName(final CIMString newValue) {
		this.DatabaseServerName = newValue;
	}

	/**
	 * Gets DatabaseName for this CR_DatabaseFile.
	 * 
	 * @return CIMString
	 */
	public CIMString getDatabaseName() {
		return DatabaseName;
	}

	/**
	 * Sets DatabaseName for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMString
	 */
	public void setDatabaseName(final CIMString newValue) {
		this.DatabaseName = newValue;
	}

	/**
	 * Gets DatabaseFileName for this CR_DatabaseFile.
	 * 
	 * @return CIMString
	 */
	public CIMString getDatabaseFileName() {
		return DatabaseFileName;
	}

	/**
	 * Sets DatabaseFileName for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMString
	 */
	public void setDatabaseFileName(final CIMString newValue) {
		this.DatabaseFileName = newValue;
	}

	/**
	 * Gets DatabaseFileTablespace for this CR_DatabaseFile.
	 * 
	 * @return CIMString
	 */
	public CIMString getDatabaseFileTablespace() {
		return DatabaseFileTablespace;
	}

	/**
	 * Sets DatabaseFileTablespace for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMString
	 */
	public void setDatabaseFileTablespace(final CIMString newValue) {
		this.DatabaseFileTablespace = newValue;
	}

	/**
	 * Gets DatabaseFileType for this CR_DatabaseFile.
	 * 
	 * @return CIMString
	 */
	public CIMString getDatabaseFileType() {
		return DatabaseFileType;
	}

	/**
	 * Sets DatabaseFileType for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMString
	 */
	public void setDatabaseFileType(final CIMString newValue) {
		this.DatabaseFileType = newValue;
	}

	/**
	 * Gets DatabaseFileCreateDate for this CR_DatabaseFile.
	 * 
	 * @return CIMString
	 */
	public CIMString getDatabaseFileCreateDate() {
		return DatabaseFileCreateDate;
	}

	/**
	 * Sets DatabaseFileCreateDate for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMString
	 */
	public void setDatabaseFileCreateDate(final CIMString newValue) {
		this.DatabaseFileCreateDate = newValue;
	}

	/**
	 * Gets DatabaseFileSpaceAllocated for this CR_DatabaseFile.
	 * 
	 * @return CIMUint32
	 */
	public CIMUint32 getDatabaseFileSpaceAllocated() {
		return DatabaseFileSpaceAllocated;
	}

	/**
	 * Sets DatabaseFileSpaceAllocated for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMUint32
	 */
	public void setDatabaseFileSpaceAllocated(final CIMUint32 newValue) {
		this.DatabaseFileSpaceAllocated = newValue;
	}

	/**
	 * Gets DatabaseFileSpaceUsed for this CR_DatabaseFile.
	 * 
	 * @return CIMUint32
	 */
	public CIMUint32 getDatabaseFileSpaceUsed() {
		return DatabaseFileSpaceUsed;
	}

	/**
	 * Sets DatabaseFileSpaceUsed for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMUint32
	 */
	public void setDatabaseFileSpaceUsed(final CIMUint32 newValue) {
		this.DatabaseFileSpaceUsed = newValue;
	}

	/**
	 * Gets DatabaseFileAutoextendIndcr for this CR_DatabaseFile.
	 * 
	 * @return CIMBoolean
	 */
	public CIMBoolean getDatabaseFileAutoextendIndcr() {
		return DatabaseFileAutoextendIndcr;
	}

	/**
	 * Sets DatabaseFileAutoextendIndcr for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMBoolean
	 */
	public void setDatabaseFileAutoextendIndcr(final CIMBoolean newValue) {
		this.DatabaseFileAutoextendIndcr = newValue;
	}

	/**
	 * Gets DatabaseFileMaxConfiguredSize for this CR_DatabaseFile.
	 * 
	 * @return CIMUint32
	 */
	public CIMUint32 getDatabaseFileMaxConfiguredSize() {
		return DatabaseFileMaxConfiguredSize;
	}

	/**
	 * Sets DatabaseFileMaxConfiguredSize for this CR_DatabaseFile.
	 * 
	 * @param newValue - CIMUint32
	 */
	public void setDatabaseFileMaxConfiguredSize(final CIMUint32 newValue) {
		this.DatabaseFileMaxConfiguredSize = newValue;
	}


	/**
	 * Constructor.
	 */
	public CR_DatabaseFile() {

		super();
	  // The name is set after the super constructor runs, so it overrides any value the superclass
	  // set.
	  className = "CR_DatabaseFile";
	}
	

	/**
	 * Constructor.  Contruct this class with a CIMInstance.
	 * 
	 * @param ci - CIMInstance with properties used to build this object.
	 */
	public CR_DatabaseFile(CIMInstance ci) {
	
		// The superclass reads its own properties from the instance first. Each field here is then
		// read by its property name, using the reader that matches its CIM type.
		super(ci);
		
		
		
		ComputerSystemName =  
			CIMStringProperty(ci, "ComputerSystemName");
		
		
		
		
		
		
		
		DatabaseSoftwareManufacturer =  
			CIMStringProperty(ci, "DatabaseSoftwareManufacturer");
		
		
		
		
		
		
		
		DatabaseServerName =  
			CIMStringProperty(ci, "DatabaseServerName");
		
		
		
		
		
		
		
		DatabaseName =  
			CIMStringProperty(ci, "DatabaseName");
		
		
		
		
		
		
		
		DatabaseFileName =  
			CIMStringProperty(ci, "DatabaseFileName");
		
		
		
		
		
		
		
		DatabaseFileTablespace =  
			CIMStringProperty(ci, "DatabaseFileTablespace");
		
		
		
		
		
		
		
		DatabaseFileType =  
			CIMStringProperty(ci, "DatabaseFileType");
		
		
		
		
		
		
		
		DatabaseFileCreateDate =  
			CIMStringProperty(ci, "DatabaseFileCreateDate");
		
		
		
		
		
		
		
		DatabaseFileSpaceAllocated =  
			CIMUint32Property(ci, "DatabaseFileSpaceAllocated");
		
		
		
		
		
		
		
		DatabaseFileSpaceUsed =  
			CIMUint32Property(ci, "DatabaseFileSpaceUsed");
		
		
		
		
		
		
		
		DatabaseFileAutoextendIndcr =  
			CIMBooleanProperty(ci, "DatabaseFileAutoextendIndcr");
		
		
		
		
		
		
		
		DatabaseFileMaxConfiguredSize =  
			CIMUint32Property(ci, "DatabaseFileMaxConfiguredSize");
		
		
		
		
	}

	/**
	 * Must be implemented by TBase classes so that all properties (regardless
	 * of level of inheritance) in a class can be initialized from a resultSet.
	 * 
	 * @param resultSet - Database ResultSet to be used to obtain values to be set
	 * in the created class.
	 */
	protected void create(ResultSet resultSet) throws SQLException {
		
		// The superclass columns are read first so that every inherited field is filled from the
		// same row. Each column name must match the one used for insert and update.
		super.create(resultSet);
		
		
		
		
		ComputerSystemName = CIMString.getSQLValue(resultSet, "ComputerSystemName");
		
		
		
		DatabaseSoftwareManufacturer = CIMString.getSQLValue(resultSet, "DatabaseSoftwareManufacturer");
		
		
		
		DatabaseServerName = CIMString.getSQLValue(resultSet, "DatabaseServerName");
		
		
		
		DatabaseName = CIMString.getSQLValue(resultSet, "DatabaseName");
		
		
		
		DatabaseFileName = CIMString.getSQLValue(resultSet, "DatabaseFileName");
		
		
		
		DatabaseFileTablespace = CIMString.getSQLValue(resultSet, "DatabaseFileTablespace");
		
		
		
		DatabaseFileType = CIMString.getSQLValue(resultSet, "DatabaseFileType");
		
		
		
		DatabaseFileCreateDate = CIMString.getSQLValue(resultSet, "DatabaseFileCreateDate");
		
		
		
		DatabaseFileSpaceAllocated = CIMUint32.getSQLValue(resultSet, "DatabaseFileSpaceAllocated");
		
		
		
		DatabaseFileSpaceUsed = CIMUint32.getSQLValue(resultSet, "DatabaseFileSpaceUsed");
		
		
		
		DatabaseFileAutoextendIndcr = CIMBoolean.getSQLValue(resultSet, "DatabaseFileAutoextendIndcr");
		
		
		
		DatabaseFileMaxConfiguredSize = CIMUint32.getSQLValue(resultSet, "DatabaseFileMaxConfiguredSize");
		
		
		
	}
	

	/**
	 * Gets insert string from this class, starting with leaf-most sub-class
	 * inheritance portion.
	 * 
	 * @return String - String representing the fully qualified list of
	 * fields (beginning with this class and then superclass) to be used
	 * in the construction of a SQL insert statement.
	 */
	public String getInsertString() {
		
		StringBuffer insertString = new StringBuffer();
		
		// The superclass values come first and each field of this class is appended after a
		// leading comma, in the same order as getInsertColumnNames. The two lists must stay
		// aligned one to one, or values land in the wrong columns.
		insertString.append(super.getInsertString());
		
		
		insertString.append("," +  CIMString.toSQLString(ComputerSystemName)); 
		
		
		insertString.append("," +  CIMString.toSQLString(DatabaseSoftwareManufacturer)); 
		
		
		insertString.append("," +  CIMString.toSQLString(DatabaseServerName)); 
		
		
		insertString.append("," +  CIMString.toSQLString(DatabaseName)); 
		
		
		insertString.append("," +  CIMString.toSQLString(DatabaseFileName)); 
		
		
		insertString.append("," +  CIMString.toSQLString(DatabaseFileTablespace)); 
		
		
		insertString.append("," +  CIMString.toSQLString(DatabaseFileType)); 
		
		
		insertString.append("," +  CIMString.toSQLString(DatabaseFileCreateDate)); 
		
		
		insertString.append("," +  CIMUint32.toSQLString(DatabaseFileSpaceAllocated)); 
		
		
		insertString.append("," +  CIMUint32.toSQLString(DatabaseFileSpaceUsed)); 
		
		
		insertString.append("," +  CIMBoolean.toSQLString(DatabaseFileAutoextendIndcr)); 
		
		
		insertString.append("," +  CIMUint32.toSQLString(DatabaseFileMaxConfiguredSize)); 
		
		
		return insertString.toString();
	}
	

	/**
	 * Gets insert column names from this class, starting
	 * with leaf-most sub-class inheritance portion.
	 * @return String - String representing the fully qualified list of
	 * columns (beginning with this class' portion and then superclass') to be used
	 * in the construction of a SQL insert statement.
	 */
	public String getInsertColumnNames() {

		// The column order here must match the value order in getInsertString exactly. Adding,
		// removing or moving a field means changing both methods together.
		return
		
			super.getInsertColumnNames()
		
		
			+ ", ComputerSystemName"
		
		
			+ ", DatabaseSoftwareManufacturer"
		
		
			+ ", DatabaseServerName"
		
		
			+ ", DatabaseName"
		
		
			+ ", DatabaseFileName"
		
		
			+ ", DatabaseFileTablespace"
		
		
			+ ", DatabaseFileType"
		
		
			+ ", DatabaseFileCreateDate"
		
		
			+ ", DatabaseFileSpaceAllocated"
		
		
			+ ", DatabaseFileSpaceUsed"
		
		
			+ ", DatabaseFileAutoextendIndcr"
		
		
			+ ", DatabaseFileMaxConfiguredSize"
		
		;		
	}


	/**
	 * Must be implemented by TBase classes so that all reference column names
	 * (regardless of level
	 * of inheritance) are included in the Vector.
	 * 
	 * @return String[] containing the reference column names.
	 */
	public String[] getReferenceColumnNames() {
		
		// This class adds no reference columns of its own, so only the superclass names are
		// returned.
		Vector returns = 
			new Vector(Arrays.asList(super.getReferenceColumnNames()));
		
		
		
		return (String[])returns.toArray(new String[returns.size()]);
	}


	/**
	 * Gets update values (column name, value) for this class.
	 * 
	 * @return HashMap of values used in the construction of a SQL update statement.
	 * 
	 */
	public HashMap getUpdateValues() {
		// The map from the superclass is filled in place and returned, so the keys hold both
		// inherited and local columns. Each key is a column name and must match the name used in
		// getInsertColumnNames.
		HashMap updateValues = super.getUpdateValues();
		
			updateValues.put("ComputerSystemName", CIMString.toSQLString(ComputerSystemName));
			
		
			updateValues.put("DatabaseSoftwareManufacturer", CIMString.toSQLString(DatabaseSoftwareManufacturer));
			
		
			updateValues.put("DatabaseServerName", CIMString.toSQLString(DatabaseServerName));
			
		
			updateValues.put("DatabaseName", CIMString.toSQLString(DatabaseName));
			
		
			updateValues.put("DatabaseFileName", CIMString.toSQLString(DatabaseFileName));
			
		
			updateValues.put("DatabaseFileTablespace", CIMString.toSQLString(DatabaseFileTablespace));
			
		
			updateValues.put("DatabaseFileType", CIMString.toSQLString(DatabaseFileType));
			
		
			updateValues.put("DatabaseFileCreateDate", CIMString.toSQLString(DatabaseFileCreateDate));
			
		
			updateValues.put("DatabaseFileSpaceAllocated", CIMUint32.toSQLString(DatabaseFileSpaceAllocated));
			
		
			updateValues.put("DatabaseFileSpaceUsed", CIMUint32.toSQLString(DatabaseFileSpaceUsed));
			
		
			updateValues.put("DatabaseFileAutoextendIndcr", CIMBoolean.toSQLString(DatabaseFileAutoextendIndcr));
			
		
			updateValues.put("DatabaseFileMaxConfiguredSize", CIMUint32.toSQLString(DatabaseFileMaxConfiguredSize));
			
		
		
		return updateValues;
	}


	/**
	 * Returns this bean class name.
	 * 
	 * @return String
	 */
	public String getBeanName() {
		return "CR_DatabaseFile";
	}
	
	
	/**
	 * Returns the fully qualified class name of this class.
	 * @return String - fully qualified name of this class.
	 */
	public String getFullyQualifiedBeanName() {
		return "com.sun.netstorage.mgmt.component.model.domain.CR_DatabaseFile";
	}
	
	
	/**
	 * Returns the name of the table which corresponds to this bean.
	 * @return table name corresponding to this bean
	 */
	public String getTableName() {
		// The table name is always the same as the bean name.
		return getBeanName();
	}


	/**
	 * Builds the list of CIM properties of this class type, adding them to
	 * those of the superclass. Key properties carry the key qualifier.
	 *
	 * @return Vector of CIMProperty
	 */
	protected Vector buildCIMInstance() {
		
	    Vector instances = super.buildCIMInstance();
		
		CIMInstance instance = null;
		
		// A single key qualifier object is shared by the five key properties. Only
		// ComputerSystemName, DatabaseSoftwareManufacturer, DatabaseServerName, DatabaseName and
		// DatabaseFileName receive it, matching the key fields listed in the class comment.
		CIMQualifier cimq = new CIMQualifier();
		cimq.setName("key");
		
		
		CIMProperty cp = CIMString.getCIMProperty("ComputerSystemName", 
			ComputerSystemName);
		
		// A null property is left out of the vector entirely rather than added empty. A failure
		// while adding the qualifier is printed and swallowed, so the property is still added,
		// without the qualifier.
		if (cp != null) {
			
			try {
				cp.addQualifier(cimq);
			} catch(Exception eq) {
				eq.printStackTrace();
			}

			
			instances.add(cp);
		}
		
		
		cp = CIMString.getCIMProperty("DatabaseSoftwareManufacturer", 
			DatabaseSoftwareManufacturer);
		
		if (cp != null) {
			
			try {
				cp.addQualifier(cimq);
			} catch(Exception eq) {
				eq.printStackTrace();
			}

			
			instances.add(cp);
		}
		
		
		cp = CIMString.getCIMProperty("DatabaseServerName", 
			DatabaseServerName);
		
		if (cp != null) {
			
			try {
				cp.addQualifier(cimq);
			} catch(Exception eq) {
				eq.printStackTrace();
			}

			
			instances.add(cp);
		}
		
		
		cp = CIMString.getCIMProperty("DatabaseName", 
			DatabaseName);
		
		if (cp != null) {
			
			try {
				cp.addQualifier(cimq);
			} catch(Exception eq) {
				eq.printStackTrace();
			}

			
			instances.add(cp);
		}
		
		
		cp = CIMString.getCIMProperty("DatabaseFileName", 
			DatabaseFileName);
		
		if (cp != null) {
			
			try {
				cp.addQualifier(cimq);
			} catch(Exception eq) {
				eq.printStackTrace();
			}

			
			instances.add(cp);
		}
		
		
		// Non-key properties are added without a qualifier.
		cp = CIMString.getCIMProperty("DatabaseFileTablespace", 
			DatabaseFileTablespace);
		
		if (cp != null) {
			
			instances.add(cp);
		}
		
		
		cp = CIMString.getCIMProperty("DatabaseFileType", 
			DatabaseFileType);
		
		if (cp != null) {
			
			instances.add(cp);
		}
		
		
		cp = CIMString.getCIMProperty("DatabaseFileCreateDate", 
			DatabaseFileCreateDate);
		
		if (cp != null) {
			
			instances.add(cp);
		}
		
		
		cp = CIMUint32.getCIMProperty("DatabaseFileSpaceAllocated", 
			DatabaseFileSpaceAllocated);
		
		if (cp != null) {
			
			instances.add(cp);
		}
		
		
		cp = CIMUint32.getCIMProperty("DatabaseFileSpaceUsed", 
			DatabaseFileSpaceUsed);
		
		if (cp != null) {
			
			instances.add(cp);
		}
		
		
		cp = CIMBoolean.getCIMProperty("DatabaseFileAutoextendIndcr", 
			DatabaseFileAutoextendIndcr);
		
		if (cp != null) {
			
			instances.add(cp);
		}
		
		
		cp = CIMUint32.getCIMProperty("DatabaseFileMaxConfiguredSize", 
			DatabaseFileMaxConfiguredSize);
		
		if (cp != null) {
			
			instances.add(cp);
		}
		
		
		return instances;
	}


	/**
	 * Checks minimum required values to insure class construction.
	 * 
	 * @return boolean
	 */
	public boolean isCIMComplete() {
		// Only the five key fields are required here, together with whatever the superclass
		// requires. The other seven fields may be null.
		return 
			super.isCIMComplete() 		
			&& ComputerSystemName != null
			&& DatabaseSoftwareManufacturer != null
			&& DatabaseServerName != null
			&& DatabaseName != null
			&& DatabaseFileName != null
			;
	}


	/**
	 * Checks minimum required values for persistence/insertion into repository.
	 * @return boolean
	 */
	public boolean isPersistenceComplete() {
		// The same five key fields are required before an insert into the repository. These are
		// the same fields that carry the key qualifier in buildCIMInstance.
		return  
			super.isPersistenceComplete() 		
			&& ComputerSystemName != null
			&& DatabaseSoftwareManufacturer != null
			&& DatabaseServerName != null
			&& DatabaseName != null
			&& DatabaseFileName != null
			;
	}


	/**
	 * Checks for this type equality.  It checks both superclass (if any) and
	 * this class to see if the passed in type represents its equal.
	 * 
	 * @param o - Object:  this type to be checked for equality.
	 * 
	 * @return boolean
	 */
	public boolean equals(Object o) {
		// Two objects are equal only if the superclass parts match and all twelve fields match.
		// Here two nulls count as equal, and null never equals a set value.
		if (this == o) return true;
		
		if (!(o instanceof CR_DatabaseFile)) {
			return false;
		}
		
		CR_DatabaseFile compareObject = (CR_DatabaseFile) o;
		
		return
			(
		
			( super.equals(compareObject) )
			
		        && (ComputerSystemName == null ?
		            compareObject.getComputerSystemName() == null :
		            ComputerSystemName.equals(compareObject.getComputerSystemName()))
		     
			
		    && (DatabaseSoftwareManufacturer == null ?
		        compareObject.getDatabaseSoftwareManufacturer() == null :
		        DatabaseSoftwareManufacturer.equals(compareObject.getDatabaseSoftwareManufacturer()))
		 
			
		    && (DatabaseServerName == null ?
		        compareObject.getDatabaseServerName() == null :
		        DatabaseServerName.equals(compareObject.getDatabaseServerName()))
		 
			
		    && (DatabaseName == null ?
		        compareObject.getDatabaseName() == null :
		        DatabaseName.equals(compareObject.getDatabaseName()))
		 
			
		    && (DatabaseFileName == null ?
		        compareObject.getDatabaseFileName() == null :
		        DatabaseFileName.equals(compareObject.getDatabaseFileName()))
		 
			
		    && (DatabaseFileTablespace == null ?
		        compareObject.getDatabaseFileTablespace() == null :
		        DatabaseFileTablespace.equals(compareObject.getDatabaseFileTablespace()))
		 
			
		    && (DatabaseFileType == null ?
		        compareObject.getDatabaseFileType() == null :
		        DatabaseFileType.equals(compareObject.getDatabaseFileType()))
		 
			
		    && (DatabaseFileCreateDate == null ?
		        compareObject.getDatabaseFileCreateDate() == null :
		        DatabaseFileCreateDate.equals(compareObject.getDatabaseFileCreateDate()))
		 
			
		    && (DatabaseFileSpaceAllocated == null ?
		        compareObject.getDatabaseFileSpaceAllocated() == null :
		        DatabaseFileSpaceAllocated.equals(compareObject.getDatabaseFileSpaceAllocated()))
		 
			
		    && (DatabaseFileSpaceUsed == null ?
		        compareObject.getDatabaseFileSpaceUsed() == null :
		        DatabaseFileSpaceUsed.equals(compareObject.getDatabaseFileSpaceUsed()))
		 
			
		    && (DatabaseFileAutoextendIndcr == null ?
		        compareObject.getDatabaseFileAutoextendIndcr() == null :
		        DatabaseFileAutoextendIndcr.equals(compareObject.getDatabaseFileAutoextendIndcr()))
		 
			
		    && (DatabaseFileMaxConfiguredSize == null ?
		        compareObject.getDatabaseFileMaxConfiguredSize() == null :
		        DatabaseFileMaxConfiguredSize.equals(compareObject.getDatabaseFileMaxConfiguredSize()))
		 
		);
	}
	/**
	 * Generates hashcode for this type.
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Null fields are skipped rather than mixed in as zero. This keeps the hash consistent
		// with equals, where two nulls count as equal. For example, with 17 and a superclass hash
		// of 5, the result is 37*17+5 = 634 before any local field is added.
		int result = 17;
		result = 37*result + super.hashCode();
		
		if (ComputerSystemName != null) {
			result = 37 * result + ComputerSystemName.hashCode();
		}
	
		if (DatabaseSoftwareManufacturer != null) {
			result = 37 * result + DatabaseSoftwareManufacturer.hashCode();
		}
	
		if (DatabaseServerName != null) {
			result = 37 * result + DatabaseServerName.hashCode();
		}
	
		if (DatabaseName != null) {
			result = 37 * result + DatabaseName.hashCode();
		}
	
		if (DatabaseFileName != null) {
			result = 37 * result + DatabaseFileName.hashCode();
		}
	
		if (DatabaseFileTablespace != null) {
			result = 37 * result + DatabaseFileTablespace.hashCode();
		}
	
		if (DatabaseFileType != null) {
			result = 37 * result + DatabaseFileType.hashCode();
		}
	
		if (DatabaseFileCreateDate != null) {
			result = 37 * result + DatabaseFileCreateDate.hashCode();
		}
	
		if (DatabaseFileSpaceAllocated != null) {
			result = 37 * result + DatabaseFileSpaceAllocated.hashCode();
		}
	
		if (DatabaseFileSpaceUsed != null) {
			result = 37 * result + DatabaseFileSpaceUsed.hashCode();
		}
	
		if (DatabaseFileAutoextendIndcr != null) {
			result = 37 * result + DatabaseFileAutoextendIndcr.hashCode();
		}
	
		if (DatabaseFileMaxConfiguredSize != null) {
			result = 37 * result + DatabaseFileMaxConfiguredSize.hashCode();
		}
	
		return result;
	}
	
	/**
	 * Clones this type.
	 * 
	 * @return Object
	 */
	public Object clone() {
		// The superclass clone gives a copy whose fields still point at the same objects as this
		// one. Each non-null field is then replaced with its own clone, so changing a field value
		// in the copy does not touch this object.
		Object o = super.clone();
		CR_DatabaseFile clone = (CR_DatabaseFile) o;
		
		if (ComputerSystemName != null)
			clone.setComputerSystemName((CIMString) ComputerSystemName.clone());
		
		if (DatabaseSoftwareManufacturer != null)
			clone.setDatabaseSoftwareManufacturer((CIMString) DatabaseSoftwareManufacturer.clone());
		
		if (DatabaseServerName != null)
			clone.setDatabaseServerName((CIMString) DatabaseServerName.clone());
		
		if (DatabaseName != null)
			clone.setDatabaseName((CIMString) DatabaseName.clone());
		
		if (DatabaseFileName != null)
			clone.setDatabaseFileName((CIMString) DatabaseFileName.clone());
		
		if (DatabaseFileTablespace != null)
			clone.setDatabaseFileTablespace((CIMString) DatabaseFileTablespace.clone());
		
		if (DatabaseFileType != null)
			clone.setDatabaseFileType((CIMString) DatabaseFileType.clone());
		
		if (DatabaseFileCreateDate != null)
			clone.setDatabaseFileCreateDate((CIMString) DatabaseFileCreateDate.clone());
		
		if (DatabaseFileSpaceAllocated != null)
			clone.setDatabaseFileSpaceAllocated((CIMUint32) DatabaseFileSpaceAllocated.clone());
		
		if (DatabaseFileSpaceUsed != null)
			clone.setDatabaseFileSpaceUsed((CIMUint32) DatabaseFileSpaceUsed.clone());
		
		if (DatabaseFileAutoextendIndcr != null)
			clone.setDatabaseFileAutoextendIndcr((CIMBoolean) DatabaseFileAutoextendIndcr.clone());
		
		if (DatabaseFileMaxConfiguredSize != null)
			clone.setDatabaseFileMaxConfiguredSize((CIMUint32) DatabaseFileMaxConfiguredSize.clone());
		
		return clone;
	}


	/**
	 * Updates this type with the passed type.  Returns the number of
	 * values that are updated.
	 * 
	 * @param to - CR_DatabaseFile containing the updating values.
	 * 
	 * @return int
	 */
	public int updateFields (CR_DatabaseFile to) {
		int updateCount = 0;

		// Search for updated content
		updateCount += super.updateFields(to);
		
		// A field changes only when the incoming value is non-null and differs from the current
		// one, so a null in the passed object never clears a value already set here. Each change
		// adds one to the count, which is added to the count returned by the superclass.
		if ((ComputerSystemName == null && to.getComputerSystemName() != null) ||
			(ComputerSystemName != null &&
			to.getComputerSystemName() != null && !ComputerSystemName.equals(to.getComputerSystemName()))) {
			
		    ComputerSystemName = to.getComputerSystemName();
			updateCount++;
		}
			
		if ((DatabaseSoftwareManufacturer == null && to.getDatabaseSoftwareManufacturer() != null) ||
			(DatabaseSoftwareManufacturer != null &&
			to.getDatabaseSoftwareManufacturer() != null && !DatabaseSoftwareManufacturer.equals(to.getDatabaseSoftwareManufacturer()))) {
			
		    DatabaseSoftwareManufacturer = to.getDatabaseSoftwareManufacturer();
			updateCount++;
		}
			
		if ((DatabaseServerName == null && to.getDatabaseServerName() != null) ||
			(DatabaseServerName != null &&
			to.getDatabaseServerName() != null && !DatabaseServerName.equals(to.getDatabaseServerName()))) {
			
		    DatabaseServerName = to.getDatabaseServerName();
			updateCount++;
		}
			
		if ((DatabaseName == null && to.getDatabaseName() != null) ||
			(DatabaseName != null &&
			to.getDatabaseName() != null && !DatabaseName.equals(to.getDatabaseName()))) {
			
		    DatabaseName = to.getDatabaseName();
			updateCount++;
		}
			
		if ((DatabaseFileName == null && to.getDatabaseFileName() != null) ||
			(DatabaseFileName != null &&
			to.getDatabaseFileName() != null && !DatabaseFileName.equals(to.getDatabaseFileName()))) {
			
		    DatabaseFileName = to.getDatabaseFileName();
			updateCount++;
		}
			
		if ((DatabaseFileTablespace == null && to.getDatabaseFileTablespace() != null) ||
			(DatabaseFileTablespace != null &&
			to.getDatabaseFileTablespace() != null && !DatabaseFileTablespace.equals(to.getDatabaseFileTablespace()))) {
			
		    DatabaseFileTablespace = to.getDatabaseFileTablespace();
			updateCount++;
		}
			
		if ((DatabaseFileType == null && to.getDatabaseFileType() != null) ||
			(DatabaseFileType != null &&
			to.getDatabaseFileType() != null && !DatabaseFileType.equals(to.getDatabaseFileType()))) {
			
		    DatabaseFileType = to.getDatabaseFileType();
			updateCount++;
		}
			
		if ((DatabaseFileCreateDate == null && to.getDatabaseFileCreateDate() != null) ||
			(DatabaseFileCreateDate != null &&
			to.getDatabaseFileCreateDate() != null && !DatabaseFileCreateDate.equals(to.getDatabaseFileCreateDate()))) {
			
		    DatabaseFileCreateDate = to.getDatabaseFileCreateDate();
			updateCount++;
		}
			
		if ((DatabaseFileSpaceAllocated == null && to.getDatabaseFileSpaceAllocated() != null) ||
			(DatabaseFileSpaceAllocated != null &&
			to.getDatabaseFileSpaceAllocated() != null && !DatabaseFileSpaceAllocated.equals(to.getDatabaseFileSpaceAllocated()))) {
			
		    DatabaseFileSpaceAllocated = to.getDatabaseFileSpaceAllocated();
			updateCount++;
		}
			
		if ((DatabaseFileSpaceUsed == null && to.getDatabaseFileSpaceUsed() != null) ||
			(DatabaseFileSpaceUsed != null &&
			to.getDatabaseFileSpaceUsed() != null && !DatabaseFileSpaceUsed.equals(to.getDatabaseFileSpaceUsed()))) {
			
		    DatabaseFileSpaceUsed = to.getDatabaseFileSpaceUsed();
			updateCount++;
		}
			
		if ((DatabaseFileAutoextendIndcr == null && to.getDatabaseFileAutoextendIndcr() != null) ||
			(DatabaseFileAutoextendIndcr != null &&
			to.getDatabaseFileAutoextendIndcr() != null && !DatabaseFileAutoextendIndcr.equals(to.getDatabaseFileAutoextendIndcr()))) {
			
		    DatabaseFileAutoextendIndcr = to.getDatabaseFileAutoextendIndcr();
			updateCount++;
		}
			
		if ((DatabaseFileMaxConfiguredSize == null && to.getDatabaseFileMaxConfiguredSize() != null) ||
			(DatabaseFileMaxConfiguredSize != null &&
			to.getDatabaseFileMaxConfiguredSize() != null && !DatabaseFileMaxConfiguredSize.equals(to.getDatabaseFileMaxConfiguredSize()))) {
			
		    DatabaseFileMaxConfiguredSize = to.getDatabaseFileMaxConfiguredSize();
			updateCount++;
		}
			
		return updateCount;
	}

	/**
	 * Gets CIMValue for the specified property name.
	 */
	public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
		// Names are matched without regard to case, and any name not matched here is passed on to
		// the superclass. A key field that is still unset makes the getter return null, and calling
		// getCIMValue on it then throws a NullPointerException. An unset optional field gives a
		// CIMValue holding null.
		if (propertyName.equalsIgnoreCase("ComputerSystemName")) {
			return new CIMValue(getComputerSystemName().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseSoftwareManufacturer")) {
			return new CIMValue(getDatabaseSoftwareManufacturer().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseServerName")) {
			return new CIMValue(getDatabaseServerName().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseName")) {
			return new CIMValue(getDatabaseName().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseFileName")) {
			return new CIMValue(getDatabaseFileName().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseFileTablespace")) {
			return new CIMValue(getDatabaseFileTablespace() == null ? null : getDatabaseFileTablespace().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseFileType")) {
			return new CIMValue(getDatabaseFileType() == null ? null : getDatabaseFileType().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseFileCreateDate")) {
			return new CIMValue(getDatabaseFileCreateDate() == null ? null : getDatabaseFileCreateDate().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseFileSpaceAllocated")) {
			return new CIMValue(getDatabaseFileSpaceAllocated() == null ? null : getDatabaseFileSpaceAllocated().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseFileSpaceUsed")) {
			return new CIMValue(getDatabaseFileSpaceUsed() == null ? null : getDatabaseFileSpaceUsed().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseFileAutoextendIndcr")) {
			return new CIMValue(getDatabaseFileAutoextendIndcr() == null ? null : getDatabaseFileAutoextendIndcr().getCIMValue());
		}
		
		if (propertyName.equalsIgnoreCase("DatabaseFileMaxConfiguredSize")) {
			return new CIMValue(getDatabaseFileMaxConfiguredSize() == null ? null : getDatabaseFileMaxConfiguredSize().getCIMValue());
		}
		
		return super.getCIMProperty(propertyName);
	}
	
	/**
	 * Sets CIMValue for the corresponding property name.
	 */
	public void setCIMProperty(String propertyName, CIMValue to)
		throws IllegalArgumentException {
		
		// The value inside the CIMValue must already be the typed wrapper for the field, such as
		// CIMString or CIMUint32. Any other type throws IllegalArgumentException, and nothing is
		// changed.
		Object value = to.getValue();	

		// Names are matched without regard to case, and a name not listed here goes to the
		// superclass.
		if (propertyName.equalsIgnoreCase("ComputerSystemName")) {
			if (value instanceof CIMString) {
				setComputerSystemName((CIMString) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: ComputerSystemName requires a CIMString value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseSoftwareManufacturer")) {
			if (value instanceof CIMString) {
				setDatabaseSoftwareManufacturer((CIMString) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseSoftwareManufacturer requires a CIMString value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseServerName")) {
			if (value instanceof CIMString) {
				setDatabaseServerName((CIMString) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseServerName requires a CIMString value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseName")) {
			if (value instanceof CIMString) {
				setDatabaseName((CIMString) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseName requires a CIMString value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseFileName")) {
			if (value instanceof CIMString) {
				setDatabaseFileName((CIMString) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseFileName requires a CIMString value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseFileTablespace")) {
			if (value instanceof CIMString) {
				setDatabaseFileTablespace((CIMString) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseFileTablespace requires a CIMString value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseFileType")) {
			if (value instanceof CIMString) {
				setDatabaseFileType((CIMString) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseFileType requires a CIMString value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseFileCreateDate")) {
			if (value instanceof CIMString) {
				setDatabaseFileCreateDate((CIMString) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseFileCreateDate requires a CIMString value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseFileSpaceAllocated")) {
			if (value instanceof CIMUint32) {
				setDatabaseFileSpaceAllocated((CIMUint32) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseFileSpaceAllocated requires a CIMUint32 value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseFileSpaceUsed")) {
			if (value instanceof CIMUint32) {
				setDatabaseFileSpaceUsed((CIMUint32) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseFileSpaceUsed requires a CIMUint32 value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseFileAutoextendIndcr")) {
			if (value instanceof CIMBoolean) {
				setDatabaseFileAutoextendIndcr((CIMBoolean) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseFileAutoextendIndcr requires a CIMBoolean value.");
		}
	
		else if (propertyName.equalsIgnoreCase("DatabaseFileMaxConfiguredSize")) {
			if (value instanceof CIMUint32) {
				setDatabaseFileMaxConfiguredSize((CIMUint32) value);
				return;
			}
			throw new IllegalArgumentException("setCIMProperty: DatabaseFileMaxConfiguredSize requires a CIMUint32 value.");
		}
	
	else {
	  super.setCIMProperty(propertyName, to);
	}

	return;
	}
}
