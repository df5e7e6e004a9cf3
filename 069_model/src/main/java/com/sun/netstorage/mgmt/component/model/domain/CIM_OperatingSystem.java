/*
 * Holds one operating-system record as typed fields and moves it between three forms. The first is
 * a WBEM CIMInstance, read by the instance constructor and written by buildCIMInstance. The second
 * is a SQL table row, read by create and written through getInsertColumnNames, getInsertString and
 * getUpdateValues. The third is name-based access through getCIMProperty and setCIMProperty. The
 * row and instance builders start from the parent's result and add this class's fields after it.
 * CSCreationClassName, CSName, CreationClassName and Name act as the identity: they get the key
 * qualifier and both completeness checks require them, while equals, hashCode, clone and
 * updateFields walk every field with null-aware rules.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMSint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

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
 * Fields are public and also exposed through get/set pairs. Each typed wrapper (CIMString,
 * CIMUint16 and so on) supplies the SQL and CIM conversion helpers used below. Adding a field
 * therefore means touching the instance constructor, create, both insert methods, getUpdateValues,
 * buildCIMInstance, equals, hashCode, clone, updateFields and both property methods.
 */
public class CIM_OperatingSystem extends CIM_LogicalElement implements Cloneable {
    /**
     * First of the four identity fields; buildCIMInstance marks it with the key qualifier, and
     * isCIMComplete and isPersistenceComplete return false while it is null.
     */
    public CIMString CSCreationClassName;
    public CIMString CSName;
    public CIMString CreationClassName;
    public CIMString Name;
    /**
     * Held as a 16-bit unsigned wrapper; this class passes it through to SQL and CIM without any
     * range check of its own.
     */
    public CIMUint16 OSType;
    public CIMString OtherTypeDescription;
    public CIMString Version;
    /**
     * Both datetime fields use CIMDatetime, which also supplies their SQL text and their CIM
     * property form.
     */
    public CIMDatetime LastBootUpTime;
    public CIMDatetime LocalDateTime;
    /**
     * The only signed field; it uses the CIMSint16 helpers everywhere the other fields use
     * unsigned ones.
     */
    public CIMSint16 CurrentTimeZone;
    public CIMUint32 NumberOfLicensedUsers;
    public CIMUint32 NumberOfUsers;
    public CIMUint32 NumberOfProcesses;
    public CIMUint32 MaxNumberOfProcesses;
    /**
     * This size field and the memory and paging fields after it are all unsigned 64-bit wrappers,
     * and every conversion method treats them alike.
     */
    public CIMUint64 TotalSwapSpaceSize;
    public CIMUint64 TotalVirtualMemorySize;
    public CIMUint64 FreeVirtualMemory;
    public CIMUint64 FreePhysicalMemory;
    public CIMUint64 TotalVisibleMemorySize;
    public CIMUint64 SizeStoredInPagingFiles;
    public CIMUint64 FreeSpaceInPagingFiles;
    public CIMUint64 MaxProcessMemorySize;
    /**
     * Boolean wrapper, converted through the CIMBoolean helpers in the same way as the numeric
     * fields.
     */
    public CIMBoolean Distributed;
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 XYZ";

    public CIMString getCSCreationClassName() {
	return this.CSCreationClassName;
    }
    /**
     * Setters store the given reference as is, with no copy, null check or validation. Passing
     * null clears the field, after which the null branches of equals, hashCode and the
     * completeness checks apply to it.
     */
    public void setCSCreationClassName(CIMString value) {
	this.CSCreationClassName = value;
    }

    public CIMString getCSName() {
	return this.CSName;
    }
    public void setCSName(CIMString value) {
	this.CSName = value;
    }

    public CIMString getCreationClassName() {
	return this.CreationClassName;
    }
    public void setCreationClassName(CIMString value) {
	this.CreationClassName = value;
    }

    public CIMString getName() {
	return this.Name;
    }
    public void setName(CIMString value) {
	// The value is first passed to super.setName and then stored here, so both levels hold the
	// same reference. clone and setCIMProperty reach Name through this method, while both
	// constructors, create and updateFields assign the field directly.
	super.setName(value);
	this.Name = value;
    }

    public CIMUint16 getOSType() {
	return this.OSType;
    }
    public void setOSType(CIMUint16 value) {
	this.OSType = value;
    }

    public CIMString getOtherTypeDescription() {
	return this.OtherTypeDescription;
    }
    public void setOtherTypeDescription(CIMString value) {
	this.OtherTypeDescription = value;
    }

    public CIMString getVersion() {
	return this.Version;
    }
    public void setVersion(CIMString value) {
	this.Version = value;
    }

    public CIMDatetime getLastBootUpTime() {
	return this.LastBootUpTime;
    }
    public void setLastBootUpTime(CIMDatetime value) {
	this.LastBootUpTime = value;
    }

    public CIMDatetime getLocalDateTime() {
	return this.LocalDateTime;
    }
    public void setLocalDateTime(CIMDatetime value) {
	this.LocalDateTime = value;
    }

    public CIMSint16 getCurrentTimeZone() {
	return this.CurrentTimeZone;
    }
    public void setCurrentTimeZone(CIMSint16 value) {
	this.CurrentTimeZone = value;
    }

    public CIMUint32 getNumberOfLicensedUsers() {
	return this.NumberOfLicensedUsers;
    }
    public void setNumberOfLicensedUsers(CIMUint32 value) {
	this.NumberOfLicensedUsers = value;
    }

    public CIMUint32 getNumberOfUsers() {
	return this.NumberOfUsers;
    }
    public void setNumberOfUsers(CIMUint32 value) {
	this.NumberOfUsers = value;
    }

    public CIMUint32 getNumberOfProcesses() {
	return this.NumberOfProcesses;
    }
    public void setNumberOfProcesses(CIMUint32 value) {
	this.NumberOfProcesses = value;
    }

    public CIMUint32 getMaxNumberOfProcesses() {
	return this.MaxNumberOfProcesses;
    }
    public void setMaxNumberOfProcesses(CIMUint32 value) {
	this.MaxNumberOfProcesses = value;
    }

    public CIMUint64 getTotalSwapSpaceSize() {
	return this.TotalSwapSpaceSize;
    }
    public void setTotalSwapSpaceSize(CIMUint64 value) {
	this.TotalSwapSpaceSize = value;
    }

    public CIMUint64 getTotalVirtualMemorySize() {
	return this.TotalVirtualMemorySize;
    }
    public void setTotalVirtualMemorySize(CIMUint64 value) {
	this.TotalVirtualMemorySize = value;
    }

    public CIMUint64 getFreeVirtualMemory() {
	return this.FreeVirtualMemory;
    }
    public void setFreeVirtualMemory(CIMUint64 value) {
	this.FreeVirtualMemory = value;
    }

    public CIMUint64 getFreePhysicalMemory() {
	return this.FreePhysicalMemory;
    }
    public void setFreePhysicalMemory(CIMUint64 value) {
	this.FreePhysicalMemory = value;
    }

    public CIMUint64 getTotalVisibleMemorySize() {
	return this.TotalVisibleMemorySize;
    }
    public void setTotalVisibleMemorySize(CIMUint64 value) {
	this.TotalVisibleMemorySize = value;
    }

    public CIMUint64 getSizeStoredInPagingFiles() {
	return this.SizeStoredInPagingFiles;
    }
    public void setSizeStoredInPagingFiles(CIMUint64 value) {
	this.SizeStoredInPagingFiles = value;
    }

    public CIMUint64 getFreeSpaceInPagingFiles() {
	return this.FreeSpaceInPagingFiles;
    }
    public void setFreeSpaceInPagingFiles(CIMUint64 value) {
	this.FreeSpaceInPagingFiles = value;
    }

    public CIMUint64 getMaxProcessMemorySize() {
	return this.MaxProcessMemorySize;
    }
    public void setMaxProcessMemorySize(CIMUint64 value) {
	this.MaxProcessMemorySize = value;
    }

    public CIMBoolean getDistributed() {
	return this.Distributed;
    }
    public void setDistributed(CIMBoolean value) {
	this.Distributed = value;
    }

    public CIM_OperatingSystem() {
	// All of this class's fields start null; the only thing set here is the inherited className,
	// given this class's CIM name.
	super();
	className = "CIM_OperatingSystem";
    }

    public CIM_OperatingSystem(CIMInstance instance) {
	super(instance);
	// Each property is read by its exact name through an inherited helper, after super(instance)
	// has read the parent's properties. These names are the same strings used as SQL column names
	// in create and getInsertColumnNames.
	this.CSCreationClassName = CIMStringProperty(instance, "CSCreationClassName");
	this.CSName = CIMStringProperty(instance, "CSName");
	this.CreationClassName = CIMStringProperty(instance, "CreationClassName");
	this.Name = CIMStringProperty(instance, "Name");
	this.OSType = CIMUint16Property(instance, "OSType");
	this.OtherTypeDescription = CIMStringProperty(instance, "OtherTypeDescription");
	this.Version = CIMStringProperty(instance, "Version");
	this.LastBootUpTime = CIMDatetimeProperty(instance, "LastBootUpTime");
	this.LocalDateTime = CIMDatetimeProperty(instance, "LocalDateTime");
	this.CurrentTimeZone = CIMSint16Property(instance, "CurrentTimeZone");
	this.NumberOfLicensedUsers = CIMUint32Property(instance, "NumberOfLicensedUsers");
	this.NumberOfUsers = CIMUint32Property(instance, "NumberOfUsers");
	this.NumberOfProcesses = CIMUint32Property(instance, "NumberOfProcesses");
	this.MaxNumberOfProcesses = CIMUint32Property(instance, "MaxNumberOfProcesses");
	this.TotalSwapSpaceSize = CIMUint64Property(instance, "TotalSwapSpaceSize");
	this.TotalVirtualMemorySize = CIMUint64Property(instance, "TotalVirtualMemorySize");
	this.FreeVirtualMemory = CIMUint64Property(instance, "FreeVirtualMemory");
	this.FreePhysicalMemory = CIMUint64Property(instance, "FreePhysicalMemory");
	this.TotalVisibleMemorySize = CIMUint64Property(instance, "TotalVisibleMemorySize");
	this.SizeStoredInPagingFiles = CIMUint64Property(instance, "SizeStoredInPagingFiles");
	this.FreeSpaceInPagingFiles = CIMUint64Property(instance, "FreeSpaceInPagingFiles");
	this.MaxProcessMemorySize = CIMUint64Property(instance, "MaxProcessMemorySize");
	this.Distributed = CIMBooleanProperty(instance, "Distributed");
    }

    protected void create(ResultSet rs) throws SQLException {
	super.create(rs);
	// Each static getSQLValue reads the named column from the current row. The wrapper chosen must
	// match the field's declared type, because the result is assigned straight to it. Parent
	// columns are read first by super.create. An SQLException from any helper stops the fill
	// partway and leaves the earlier fields already set.
	this.CSCreationClassName = CIMString.getSQLValue(rs, "CSCreationClassName");
	this.CSName = CIMString.getSQLValue(rs, "CSName");
	this.CreationClassName = CIMString.getSQLValue(rs, "CreationClassName");
	this.Name = CIMString.getSQLValue(rs, "Name");
	this.OSType = CIMUint16.getSQLValue(rs, "OSType");
	this.OtherTypeDescription = CIMString.getSQLValue(rs, "OtherTypeDescription");
	this.Version = CIMString.getSQLValue(rs, "Version");
	this.LastBootUpTime = CIMDatetime.getSQLValue(rs, "LastBootUpTime");
	this.LocalDateTime = CIMDatetime.getSQLValue(rs, "LocalDateTime");
	this.CurrentTimeZone = CIMSint16.getSQLValue(rs, "CurrentTimeZone");
	this.NumberOfLicensedUsers = CIMUint32.getSQLValue(rs, "NumberOfLicensedUsers");
	this.NumberOfUsers = CIMUint32.getSQLValue(rs, "NumberOfUsers");
	this.NumberOfProcesses = CIMUint32.getSQLValue(rs, "NumberOfProcesses");
	this.MaxNumberOfProcesses = CIMUint32.getSQLValue(rs, "MaxNumberOfProcesses");
	this.TotalSwapSpaceSize = CIMUint64.getSQLValue(rs, "TotalSwapSpaceSize");
	this.TotalVirtualMemorySize = CIMUint64.getSQLValue(rs, "TotalVirtualMemorySize");
	this.FreeVirtualMemory = CIMUint64.getSQLValue(rs, "FreeVirtualMemory");
	this.FreePhysicalMemory = CIMUint64.getSQLValue(rs, "FreePhysicalMemory");
	this.TotalVisibleMemorySize = CIMUint64.getSQLValue(rs, "TotalVisibleMemorySize");
	this.SizeStoredInPagingFiles = CIMUint64.getSQLValue(rs, "SizeStoredInPagingFiles");
	this.FreeSpaceInPagingFiles = CIMUint64.getSQLValue(rs, "FreeSpaceInPagingFiles");
	this.MaxProcessMemorySize = CIMUint64.getSQLValue(rs, "MaxProcessMemorySize");
	this.Distributed = CIMBoolean.getSQLValue(rs, "Distributed");
    }

    public String getInsertString() {
	// Builds the value list that pairs with getInsertColumnNames. Each value is prefixed with a
	// comma and appended to the parent's list, so the value at position n here must belong to the
	// column at position n there.
	StringBuffer buf = new StringBuffer();
	buf.append(super.getInsertString());
	// Values are whatever text the toSQLString helpers produce, including for null fields.
	// CSCreationClassName comes first, matching the first column this class adds in
	// getInsertColumnNames.
	buf.append("," + CIMString.toSQLString(this.CSCreationClassName));
	buf.append("," + CIMString.toSQLString(this.CSName));
	buf.append("," + CIMString.toSQLString(this.CreationClassName));
	buf.append("," + CIMUint16.toSQLString(this.OSType));
	buf.append("," + CIMString.toSQLString(this.OtherTypeDescription));
	buf.append("," + CIMString.toSQLString(this.Version));
	buf.append("," + CIMDatetime.toSQLString(this.LastBootUpTime));
	buf.append("," + CIMDatetime.toSQLString(this.LocalDateTime));
	buf.append("," + CIMSint16.toSQLString(this.CurrentTimeZone));
	buf.append("," + CIMUint32.toSQLString(this.NumberOfLicensedUsers));
	buf.append("," + CIMUint32.toSQLString(this.NumberOfUsers));
	buf.append("," + CIMUint32.toSQLString(this.NumberOfProcesses));
	buf.append("," + CIMUint32.toSQLString(this.MaxNumberOfProcesses));
	buf.append("," + CIMUint64.toSQLString(this.TotalSwapSpaceSize));
	buf.append("," + CIMUint64.toSQLString(this.TotalVirtualMemorySize));
	buf.append("," + CIMUint64.toSQLString(this.FreeVirtualMemory));
	buf.append("," + CIMUint64.toSQLString(this.FreePhysicalMemory));
	buf.append("," + CIMUint64.toSQLString(this.TotalVisibleMemorySize));
	buf.append("," + CIMUint64.toSQLString(this.SizeStoredInPagingFiles));
	buf.append("," + CIMUint64.toSQLString(this.FreeSpaceInPagingFiles));
	buf.append("," + CIMUint64.toSQLString(this.MaxProcessMemorySize));
	buf.append("," + CIMBoolean.toSQLString(this.Distributed));
	return buf.toString();
    }

    public String getInsertColumnNames() {
		// Column list in the same order as getInsertString. Each entry starts with ", " so that it
		// joins onto the parent's list; an empty parent list would leave the result starting with
		// that separator.
		StringBuffer buf = new StringBuffer();
		buf.append(super.getInsertColumnNames());
		buf.append(", CSCreationClassName");
		buf.append(", CSName");
		buf.append(", CreationClassName");
		buf.append(", OSType");
		buf.append(", OtherTypeDescription");
		buf.append(", Version");
		buf.append(", LastBootUpTime");
		buf.append(", LocalDateTime");
		buf.append(", CurrentTimeZone");
		buf.append(", NumberOfLicensedUsers");
		buf.append(", NumberOfUsers");
		buf.append(", NumberOfProcesses");
		buf.append(", MaxNumberOfProcesses");
		buf.append(", TotalSwapSpaceSize");
		buf.append(", TotalVirtualMemorySize");
		buf.append(", FreeVirtualMemory");
		buf.append(", FreePhysicalMemory");
		buf.append(", TotalVisibleMemorySize");
		buf.append(", SizeStoredInPagingFiles");
		buf.append(", FreeSpaceInPagingFiles");
		buf.append(", MaxProcessMemorySize");
		buf.append(", Distributed");
	return buf.toString();
    }

    public String[] getReferenceColumnNames() {
	// Adds no reference columns of its own. The parent's array is copied into a Vector and back
	// into a new String[] of the same length and order.
	Vector list = new Vector(Arrays.asList(super.getReferenceColumnNames()));
	return (String[])list.toArray(new String[list.size()]);
    }

    public HashMap getUpdateValues() {
	// The map returned by the parent is filled in place and returned. HashMap.put replaces any
	// entry with the same key, so a parent entry under a key used here, such as Name, ends up
	// holding this class's value. Keys are the same column names that create reads.
	HashMap ht = super.getUpdateValues();
	ht.put("CSCreationClassName", CIMString.toSQLString(this.CSCreationClassName));
	ht.put("CSName", CIMString.toSQLString(this.CSName));
	ht.put("CreationClassName", CIMString.toSQLString(this.CreationClassName));
	ht.put("Name", CIMString.toSQLString(this.Name));
	ht.put("OSType", CIMUint16.toSQLString(this.OSType));
	ht.put("OtherTypeDescription", CIMString.toSQLString(this.OtherTypeDescription));
	ht.put("Version", CIMString.toSQLString(this.Version));
	ht.put("LastBootUpTime", CIMDatetime.toSQLString(this.LastBootUpTime));
	ht.put("LocalDateTime", CIMDatetime.toSQLString(this.LocalDateTime));
	ht.put("CurrentTimeZone", CIMSint16.toSQLString(this.CurrentTimeZone));
	ht.put("NumberOfLicensedUsers", CIMUint32.toSQLString(this.NumberOfLicensedUsers));
	ht.put("NumberOfUsers", CIMUint32.toSQLString(this.NumberOfUsers));
	ht.put("NumberOfProcesses", CIMUint32.toSQLString(this.NumberOfProcesses));
	ht.put("MaxNumberOfProcesses", CIMUint32.toSQLString(this.MaxNumberOfProcesses));
	ht.put("TotalSwapSpaceSize", CIMUint64.toSQLString(this.TotalSwapSpaceSize));
	ht.put("TotalVirtualMemorySize", CIMUint64.toSQLString(this.TotalVirtualMemorySize));
	ht.put("FreeVirtualMemory", CIMUint64.toSQLString(this.FreeVirtualMemory));
	ht.put("FreePhysicalMemory", CIMUint64.toSQLString(this.FreePhysicalMemory));
	ht.put("TotalVisibleMemorySize", CIMUint64.toSQLString(this.TotalVisibleMemorySize));
	ht.put("SizeStoredInPagingFiles", CIMUint64.toSQLString(this.SizeStoredInPagingFiles));
	ht.put("FreeSpaceInPagingFiles", CIMUint64.toSQLString(this.FreeSpaceInPagingFiles));
	ht.put("MaxProcessMemorySize", CIMUint64.toSQLString(this.MaxProcessMemorySize));
	ht.put("Distributed", CIMBoolean.toSQLString(this.Distributed));
	return ht;
    }
    public String getBeanName() {
	return "CIM_OperatingSystem";
    }

    public String getFullyQualifiedBeanName() {
	return "com.sun.netstorage.mgmt.component.model.domain.CIM_OperatingSystem";
    }
    public String getTableName() {
    	// Returns getBeanName(), so the table name and the bean name are the same string, and
    	// changing one changes the other.
    	String name = this.getBeanName();
    	return name;
    }


    protected java.util.Vector buildCIMInstance() {
	// elements is the parent's Vector; this class's properties are appended to it in place and the
	// same Vector is returned.
	java.util.Vector elements = super.buildCIMInstance();

	CIMValue val = null;
	CIMProperty prop = null;
	// One qualifier object named key is created and attached to all four identity properties, so
	// they share a single instance.
	CIMQualifier qual = new CIMQualifier();
	qual.setName("key");

	// Each property is built by the wrapper's static getCIMProperty helper and left out whenever
	// that helper returns null.
	prop = CIMString.getCIMProperty("CSCreationClassName", this.CSCreationClassName);
	if (prop != null) {
		// If attaching the qualifier throws, the stack trace is printed and the property is still
		// added, only without the key qualifier.
		try {
			prop.addQualifier(qual);
		} catch(Exception e) {
			e.printStackTrace();
		}
		elements.add(prop);
	}
	prop = CIMString.getCIMProperty("CSName", this.CSName);
	if (prop != null) {
		try {
			prop.addQualifier(qual);
		} catch(Exception e) {
			e.printStackTrace();
		}
		elements.add(prop);
	}
	prop = CIMString.getCIMProperty("CreationClassName", this.CreationClassName);
	if (prop != null) {
		try {
			prop.addQualifier(qual);
		} catch(Exception e) {
			e.printStackTrace();
		}
		elements.add(prop);
	}
	prop = CIMString.getCIMProperty("Name", this.Name);
	if (prop != null) {
		// Vector.remove drops the first element that CIMProperty.equals reports as matching the
		// new property, if there is one. A Name entry the parent already added is therefore not
		// duplicated when it compares equal. The new entry goes to the end of the list, carrying
		// the key qualifier.
		elements.remove(prop);
		try {
			prop.addQualifier(qual);
		} catch(Exception e) {
			e.printStackTrace();
		}
		elements.add(prop);
	}
	// From here on, properties are added without qualifiers; only the four identity properties
	// above carry key.
	prop = CIMUint16.getCIMProperty("OSType", this.OSType);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMString.getCIMProperty("OtherTypeDescription", this.OtherTypeDescription);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMString.getCIMProperty("Version", this.Version);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMDatetime.getCIMProperty("LastBootUpTime", this.LastBootUpTime);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMDatetime.getCIMProperty("LocalDateTime", this.LocalDateTime);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMSint16.getCIMProperty("CurrentTimeZone", this.CurrentTimeZone);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint32.getCIMProperty("NumberOfLicensedUsers", this.NumberOfLicensedUsers);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint32.getCIMProperty("NumberOfUsers", this.NumberOfUsers);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint32.getCIMProperty("NumberOfProcesses", this.NumberOfProcesses);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint32.getCIMProperty("MaxNumberOfProcesses", this.MaxNumberOfProcesses);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint64.getCIMProperty("TotalSwapSpaceSize", this.TotalSwapSpaceSize);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint64.getCIMProperty("TotalVirtualMemorySize", this.TotalVirtualMemorySize);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint64.getCIMProperty("FreeVirtualMemory", this.FreeVirtualMemory);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint64.getCIMProperty("FreePhysicalMemory", this.FreePhysicalMemory);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint64.getCIMProperty("TotalVisibleMemorySize", this.TotalVisibleMemorySize);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint64.getCIMProperty("SizeStoredInPagingFiles", this.SizeStoredInPagingFiles);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint64.getCIMProperty("FreeSpaceInPagingFiles", this.FreeSpaceInPagingFiles);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMUint64.getCIMProperty("MaxProcessMemorySize", this.MaxProcessMemorySize);
	if (prop != null) {
		elements.add(prop);
	}
	prop = CIMBoolean.getCIMProperty("Distributed", this.Distributed);
	if (prop != null) {
		elements.add(prop);
	}
	return elements;
    }

    public boolean isCIMComplete() {
		// The parent must be complete first. After that only the four identity fields are required
		// to be non-null, and all other fields of this class may be null. The checks stop at the
		// first failure.
		if (super.isCIMComplete() == false) {
			return false;
		}
		if (this.CSCreationClassName == null) {
			return false;
		}
		if (this.CSName == null) {
			return false;
		}
		if (this.CreationClassName == null) {
			return false;
		}
		if (this.Name == null) {
			return false;
		}
	return true;
    }

    /* check whether the persistence ref mechanism is satified */
    public boolean isPersistenceComplete() {
		// The field checks mirror isCIMComplete; only the parent call differs, so the two results
		// can disagree only through the parent.
		if (super.isPersistenceComplete() == false) {
			return false;
		}
		if (this.CSCreationClassName == null) {
			return false;
		}
		if (this.CSName == null) {
			return false;
		}
		if (this.CreationClassName == null) {
			return false;
		}
		if (this.Name == null) {
			return false;
		}
	return true;
    }

    public boolean equals(Object obj) {
	if (this == obj) { return true; }
	// instanceof also accepts subclasses, and it returns false for a null obj, so null never
	// compares equal.
	if (!(obj instanceof CIM_OperatingSystem)) { return false; }
	CIM_OperatingSystem tmp = (CIM_OperatingSystem)obj;

	// super.equals runs first and the && chain stops at the first mismatch. Each field is equal
	// only to null when null, and is otherwise compared with its own equals. The other side's
	// values are read through its getters, so a subclass that overrides a getter changes what is
	// compared.
	return (
	super.equals(tmp) &&
	(CSCreationClassName == null ? tmp.getCSCreationClassName() == null: CSCreationClassName.equals(tmp.getCSCreationClassName())) &&
	(CSName == null ? tmp.getCSName() == null: CSName.equals(tmp.getCSName())) &&
	(CreationClassName == null ? tmp.getCreationClassName() == null: CreationClassName.equals(tmp.getCreationClassName())) &&
	(Name == null ? tmp.getName() == null: Name.equals(tmp.getName())) &&
	(OSType == null ? tmp.getOSType() == null: OSType.equals(tmp.getOSType())) &&
	(OtherTypeDescription == null ? tmp.getOtherTypeDescription() == null: OtherTypeDescription.equals(tmp.getOtherTypeDescription())) &&
	(Version == null ? tmp.getVersion() == null: Version.equals(tmp.getVersion())) &&
	(LastBootUpTime == null ? tmp.getLastBootUpTime() == null: LastBootUpTime.equals(tmp.getLastBootUpTime())) &&
	(LocalDateTime == null ? tmp.getLocalDateTime() == null: LocalDateTime.equals(tmp.getLocalDateTime())) &&
	(CurrentTimeZone == null ? tmp.getCurrentTimeZone() == null: CurrentTimeZone.equals(tmp.getCurrentTimeZone())) &&
	(NumberOfLicensedUsers == null ? tmp.getNumberOfLicensedUsers() == null: NumberOfLicensedUsers.equals(tmp.getNumberOfLicensedUsers())) &&
	(NumberOfUsers == null ? tmp.getNumberOfUsers() == null: NumberOfUsers.equals(tmp.getNumberOfUsers())) &&
	(NumberOfProcesses == null ? tmp.getNumberOfProcesses() == null: NumberOfProcesses.equals(tmp.getNumberOfProcesses())) &&
	(MaxNumberOfProcesses == null ? tmp.getMaxNumberOfProcesses() == null: MaxNumberOfProcesses.equals(tmp.getMaxNumberOfProcesses())) &&
	(TotalSwapSpaceSize == null ? tmp.getTotalSwapSpaceSize() == null: TotalSwapSpaceSize.equals(tmp.getTotalSwapSpaceSize())) &&
	(TotalVirtualMemorySize == null ? tmp.getTotalVirtualMemorySize() == null: TotalVirtualMemorySize.equals(tmp.getTotalVirtualMemorySize())) &&
	(FreeVirtualMemory == null ? tmp.getFreeVirtualMemory() == null: FreeVirtualMemory.equals(tmp.getFreeVirtualMemory())) &&
	(FreePhysicalMemory == null ? tmp.getFreePhysicalMemory() == null: FreePhysicalMemory.equals(tmp.getFreePhysicalMemory())) &&
	(TotalVisibleMemorySize == null ? tmp.getTotalVisibleMemorySize() == null: TotalVisibleMemorySize.equals(tmp.getTotalVisibleMemorySize())) &&
	(SizeStoredInPagingFiles == null ? tmp.getSizeStoredInPagingFiles() == null: SizeStoredInPagingFiles.equals(tmp.getSizeStoredInPagingFiles())) &&
	(FreeSpaceInPagingFiles == null ? tmp.getFreeSpaceInPagingFiles() == null: FreeSpaceInPagingFiles.equals(tmp.getFreeSpaceInPagingFiles())) &&
	(MaxProcessMemorySize == null ? tmp.getMaxProcessMemorySize() == null: MaxProcessMemorySize.equals(tmp.getMaxProcessMemorySize())) &&
	(Distributed == null ? tmp.getDistributed() == null: Distributed.equals(tmp.getDistributed())));
    }

    public int hashCode() {
	// Combines the parent hash and each non-null field in the 17/37 pattern and skips null fields
	// entirely. Objects that are equal under equals have the same nulls and equal values, so they
	// get the same hash. Example: with super.hashCode() of 5 and only CSName set with hash 2, the
	// result is 37*17+5 = 634, then 37*634+2 = 23460. Long chains wrap silently in int arithmetic.
	int hash = 17;
	hash = 37 * hash + super.hashCode();
	if (CSCreationClassName != null) { hash = 37 * hash + CSCreationClassName.hashCode(); }
	if (CSName != null) { hash = 37 * hash + CSName.hashCode(); }
	if (CreationClassName != null) { hash = 37 * hash + CreationClassName.hashCode(); }
	if (Name != null) { hash = 37 * hash + Name.hashCode(); }
	if (OSType != null) { hash = 37 * hash + OSType.hashCode(); }
	if (OtherTypeDescription != null) { hash = 37 * hash + OtherTypeDescription.hashCode(); }
	if (Version != null) { hash = 37 * hash + Version.hashCode(); }
	if (LastBootUpTime != null) { hash = 37 * hash + LastBootUpTime.hashCode(); }
	if (LocalDateTime != null) { hash = 37 * hash + LocalDateTime.hashCode(); }
	if (CurrentTimeZone != null) { hash = 37 * hash + CurrentTimeZone.hashCode(); }
	if (NumberOfLicensedUsers != null) { hash = 37 * hash + NumberOfLicensedUsers.hashCode(); }
	if (NumberOfUsers != null) { hash = 37 * hash + NumberOfUsers.hashCode(); }
	if (NumberOfProcesses != null) { hash = 37 * hash + NumberOfProcesses.hashCode(); }
	if (MaxNumberOfProcesses != null) { hash = 37 * hash + MaxNumberOfProcesses.hashCode(); }
	if (TotalSwapSpaceSize != null) { hash = 37 * hash + TotalSwapSpaceSize.hashCode(); }
	if (TotalVirtualMemorySize != null) { hash = 37 * hash + TotalVirtualMemorySize.hashCode(); }
	if (FreeVirtualMemory != null) { hash = 37 * hash + FreeVirtualMemory.hashCode(); }
	if (FreePhysicalMemory != null) { hash = 37 * hash + FreePhysicalMemory.hashCode(); }
	if (TotalVisibleMemorySize != null) { hash = 37 * hash + TotalVisibleMemorySize.hashCode(); }
	if (SizeStoredInPagingFiles != null) { hash = 37 * hash + SizeStoredInPagingFiles.hashCode(); }
	if (FreeSpaceInPagingFiles != null) { hash = 37 * hash + FreeSpaceInPagingFiles.hashCode(); }
	if (MaxProcessMemorySize != null) { hash = 37 * hash + MaxProcessMemorySize.hashCode(); }
	if (Distributed != null) { hash = 37 * hash + Distributed.hashCode(); }
	return hash;
    }

    public Object clone() {
	// Starts from the parent's clone. Each non-null field is then replaced on the copy with a
	// clone of this object's field, so a field object is not shared between the two. Null fields
	// stay as super.clone left them.
	CIM_OperatingSystem tmp = (CIM_OperatingSystem)super.clone();

	// Each cast matches the field's declared wrapper type, because the wrapper's clone is cast
	// from its return value.
	if (CSCreationClassName != null) { tmp.setCSCreationClassName((CIMString)this.CSCreationClassName.clone());}
	if (CSName != null) { tmp.setCSName((CIMString)this.CSName.clone());}
	if (CreationClassName != null) { tmp.setCreationClassName((CIMString)this.CreationClassName.clone());}
	// Goes through setName, so the cloned Name also reaches the parent's name on the copy.
	if (Name != null) { tmp.setName((CIMString)this.Name.clone());}
	if (OSType != null) { tmp.setOSType((CIMUint16)this.OSType.clone());}
	if (OtherTypeDescription != null) { tmp.setOtherTypeDescription((CIMString)this.OtherTypeDescription.clone());}
	if (Version != null) { tmp.setVersion((CIMString)this.Version.clone());}
	if (LastBootUpTime != null) { tmp.setLastBootUpTime((CIMDatetime)this.LastBootUpTime.clone());}
	if (LocalDateTime != null) { tmp.setLocalDateTime((CIMDatetime)this.LocalDateTime.clone());}
	if (CurrentTimeZone != null) { tmp.setCurrentTimeZone((CIMSint16)this.CurrentTimeZone.clone());}
	if (NumberOfLicensedUsers != null) { tmp.setNumberOfLicensedUsers((CIMUint32)this.NumberOfLicensedUsers.clone());}
	if (NumberOfUsers != null) { tmp.setNumberOfUsers((CIMUint32)this.NumberOfUsers.clone());}
	if (NumberOfProcesses != null) { tmp.setNumberOfProcesses((CIMUint32)this.NumberOfProcesses.clone());}
	if (MaxNumberOfProcesses != null) { tmp.setMaxNumberOfProcesses((CIMUint32)this.MaxNumberOfProcesses.clone());}
	if (TotalSwapSpaceSize != null) { tmp.setTotalSwapSpaceSize((CIMUint64)this.TotalSwapSpaceSize.clone());}
	if (TotalVirtualMemorySize != null) { tmp.setTotalVirtualMemorySize((CIMUint64)this.TotalVirtualMemorySize.clone());}
	if (FreeVirtualMemory != null) { tmp.setFreeVirtualMemory((CIMUint64)this.FreeVirtualMemory.clone());}
	if (FreePhysicalMemory != null) { tmp.setFreePhysicalMemory((CIMUint64)this.FreePhysicalMemory.clone());}
	if (TotalVisibleMemorySize != null) { tmp.setTotalVisibleMemorySize((CIMUint64)this.TotalVisibleMemorySize.clone());}
	if (SizeStoredInPagingFiles != null) { tmp.setSizeStoredInPagingFiles((CIMUint64)this.SizeStoredInPagingFiles.clone());}
	if (FreeSpaceInPagingFiles != null) { tmp.setFreeSpaceInPagingFiles((CIMUint64)this.FreeSpaceInPagingFiles.clone());}
	if (MaxProcessMemorySize != null) { tmp.setMaxProcessMemorySize((CIMUint64)this.MaxProcessMemorySize.clone());}
	if (Distributed != null) { tmp.setDistributed((CIMBoolean)this.Distributed.clone());}
	return tmp;
    }

    public int updateFields(CIM_OperatingSystem instance) {
	// Merges the non-null values of instance into this object and returns the parent's count plus
	// the number of fields changed here. Example: this OSType null and instance OSType set adds 1.
	// This Version set and instance Version null adds 0, because a null on the instance side never
	// clears a field. The values are assigned by reference, not cloned, so the two objects share
	// them afterwards.
	int updated = super.updateFields(instance);
	// A field is copied when this side is null, or when both sides are non-null and differ by
	// equals. The second clause needs both sides non-null, which excludes copying a null from
	// instance.
	if ((this.CSCreationClassName == null && instance.getCSCreationClassName() != null) ||
	(this.CSCreationClassName != null && instance.getCSCreationClassName() != null && !this.CSCreationClassName.equals(instance.getCSCreationClassName()))) {
	this.CSCreationClassName = instance.getCSCreationClassName();
	updated++;
	}
	if ((this.CSName == null && instance.getCSName() != null) ||
	(this.CSName != null && instance.getCSName() != null && !this.CSName.equals(instance.getCSName()))) {
	this.CSName = instance.getCSName();
	updated++;
	}
	if ((this.CreationClassName == null && instance.getCreationClassName() != null) ||
	(this.CreationClassName != null && instance.getCreationClassName() != null && !this.CreationClassName.equals(instance.getCreationClassName()))) {
	this.CreationClassName = instance.getCreationClassName();
	updated++;
	}
	if ((this.Name == null && instance.getName() != null) ||
	(this.Name != null && instance.getName() != null && !this.Name.equals(instance.getName()))) {
	// Assigned directly rather than through setName, so this step does not call super.setName.
	this.Name = instance.getName();
	updated++;
	}
	if ((this.OSType == null && instance.getOSType() != null) ||
	(this.OSType != null && instance.getOSType() != null && !this.OSType.equals(instance.getOSType()))) {
	this.OSType = instance.getOSType();
	updated++;
	}
	if ((this.OtherTypeDescription == null && instance.getOtherTypeDescription() != null) ||
	(this.OtherTypeDescription != null && instance.getOtherTypeDescription() != null && !this.OtherTypeDescription.equals(instance.getOtherTypeDescription()))) {
	this.OtherTypeDescription = instance.getOtherTypeDescription();
	updated++;
	}
	if ((this.Version == null && instance.getVersion() != null) ||
	(this.Version != null && instance.getVersion() != null && !this.Version.equals(instance.getVersion()))) {
	this.Version = instance.getVersion();
	updated++;
	}
	if ((this.LastBootUpTime == null && instance.getLastBootUpTime() != null) ||
	(this.LastBootUpTime != null && instance.getLastBootUpTime() != null && !this.LastBootUpTime.equals(instance.getLastBootUpTime()))) {
	this.LastBootUpTime = instance.getLastBootUpTime();
	updated++;
	}
	if ((this.LocalDateTime == null && instance.getLocalDateTime() != null) ||
	(this.LocalDateTime != null && instance.getLocalDateTime() != null && !this.LocalDateTime.equals(instance.getLocalDateTime()))) {
	this.LocalDateTime = instance.getLocalDateTime();
	updated++;
	}
	if ((this.CurrentTimeZone == null && instance.getCurrentTimeZone() != null) ||
	(this.CurrentTimeZone != null && instance.getCurrentTimeZone() != null && !this.CurrentTimeZone.equals(instance.getCurrentTimeZone()))) {
	this.CurrentTimeZone = instance.getCurrentTimeZone();
	updated++;
	}
	if ((this.NumberOfLicensedUsers == null && instance.getNumberOfLicensedUsers() != null) ||
	(this.NumberOfLicensedUsers != null && instance.getNumberOfLicensedUsers() != null && !this.NumberOfLicensedUsers.equals(instance.getNumberOfLicensedUsers()))) {
	this.NumberOfLicensedUsers = instance.getNumberOfLicensedUsers();
	updated++;
	}
	if ((this.NumberOfUsers == null && instance.getNumberOfUsers() != null) ||
	(this.NumberOfUsers != null && instance.getNumberOfUsers() != null && !this.NumberOfUsers.equals(instance.getNumberOfUsers()))) {
	this.NumberOfUsers = instance.getNumberOfUsers();
	updated++;
	}
	if ((this.NumberOfProcesses == null && instance.getNumberOfProcesses() != null) ||
	(this.NumberOfProcesses != null && instance.getNumberOfProcesses() != null && !this.NumberOfProcesses.equals(instance.getNumberOfProcesses()))) {
	this.NumberOfProcesses = instance.getNumberOfProcesses();
	updated++;
	}
	if ((this.MaxNumberOfProcesses == null && instance.getMaxNumberOfProcesses() != null) ||
	(this.MaxNumberOfProcesses != null && instance.getMaxNumberOfProcesses() != null && !this.MaxNumberOfProcesses.equals(instance.getMaxNumberOfProcesses()))) {
	this.MaxNumberOfProcesses = instance.getMaxNumberOfProcesses();
	updated++;
	}
	if ((this.TotalSwapSpaceSize == null && instance.getTotalSwapSpaceSize() != null) ||
	(this.TotalSwapSpaceSize != null && instance.getTotalSwapSpaceSize() != null && !this.TotalSwapSpaceSize.equals(instance.getTotalSwapSpaceSize()))) {
	this.TotalSwapSpaceSize = instance.getTotalSwapSpaceSize();
	updated++;
	}
	if ((this.TotalVirtualMemorySize == null && instance.getTotalVirtualMemorySize() != null) ||
	(this.TotalVirtualMemorySize != null && instance.getTotalVirtualMemorySize() != null && !this.TotalVirtualMemorySize.equals(instance.getTotalVirtualMemorySize()))) {
	this.TotalVirtualMemorySize = instance.getTotalVirtualMemorySize();
	updated++;
	}
	if ((this.FreeVirtualMemory == null && instance.getFreeVirtualMemory() != null) ||
	(this.FreeVirtualMemory != null && instance.getFreeVirtualMemory() != null && !this.FreeVirtualMemory.equals(instance.getFreeVirtualMemory()))) {
	this.FreeVirtualMemory = instance.getFreeVirtualMemory();
	updated++;
	}
	if ((this.FreePhysicalMemory == null && instance.getFreePhysicalMemory() != null) ||
	(this.FreePhysicalMemory != null && instance.getFreePhysicalMemory() != null && !this.FreePhysicalMemory.equals(instance.getFreePhysicalMemory()))) {
	this.FreePhysicalMemory = instance.getFreePhysicalMemory();
	updated++;
	}
	if ((this.TotalVisibleMemorySize == null && instance.getTotalVisibleMemorySize() != null) ||
	(this.TotalVisibleMemorySize != null && instance.getTotalVisibleMemorySize() != null && !this.TotalVisibleMemorySize.equals(instance.getTotalVisibleMemorySize()))) {
	this.TotalVisibleMemorySize = instance.getTotalVisibleMemorySize();
	updated++;
	}
	if ((this.SizeStoredInPagingFiles == null && instance.getSizeStoredInPagingFiles() != null) ||
	(this.SizeStoredInPagingFiles != null && instance.getSizeStoredInPagingFiles() != null && !this.SizeStoredInPagingFiles.equals(instance.getSizeStoredInPagingFiles()))) {
	this.SizeStoredInPagingFiles = instance.getSizeStoredInPagingFiles();
	updated++;
	}
	if ((this.FreeSpaceInPagingFiles == null && instance.getFreeSpaceInPagingFiles() != null) ||
	(this.FreeSpaceInPagingFiles != null && instance.getFreeSpaceInPagingFiles() != null && !this.FreeSpaceInPagingFiles.equals(instance.getFreeSpaceInPagingFiles()))) {
	this.FreeSpaceInPagingFiles = instance.getFreeSpaceInPagingFiles();
	updated++;
	}
	if ((this.MaxProcessMemorySize == null && instance.getMaxProcessMemorySize() != null) ||
	(this.MaxProcessMemorySize != null && instance.getMaxProcessMemorySize() != null && !this.MaxProcessMemorySize.equals(instance.getMaxProcessMemorySize()))) {
	this.MaxProcessMemorySize = instance.getMaxProcessMemorySize();
	updated++;
	}
	if ((this.Distributed == null && instance.getDistributed() != null) ||
	(this.Distributed != null && instance.getDistributed() != null && !this.Distributed.equals(instance.getDistributed()))) {
	this.Distributed = instance.getDistributed();
	updated++;
	}
	return updated;
    }

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		// Matches the name ignoring case and returns a new CIMValue wrapping the field's
		// getCIMValue() result. Names not matched here go to the parent. If the matched field is
		// null, the call on it throws NullPointerException rather than IllegalArgumentException. A
		// null name throws NullPointerException at the first equalsIgnoreCase.
		if (name.equalsIgnoreCase("CSCreationClassName")) {
			// A new CIMValue object is built on each call, so the caller never receives one held
			// by this object.
			return new CIMValue(getCSCreationClassName().getCIMValue());
		}
		if (name.equalsIgnoreCase("CSName")) {
			return new CIMValue(getCSName().getCIMValue());
		}
		if (name.equalsIgnoreCase("CreationClassName")) {
			return new CIMValue(getCreationClassName().getCIMValue());
		}
		if (name.equalsIgnoreCase("Name")) {
			return new CIMValue(getName().getCIMValue());
		}
		if (name.equalsIgnoreCase("OSType")) {
			return new CIMValue(getOSType().getCIMValue());
		}
		if (name.equalsIgnoreCase("OtherTypeDescription")) {
			return new CIMValue(getOtherTypeDescription().getCIMValue());
		}
		if (name.equalsIgnoreCase("Version")) {
			return new CIMValue(getVersion().getCIMValue());
		}
		if (name.equalsIgnoreCase("LastBootUpTime")) {
			return new CIMValue(getLastBootUpTime().getCIMValue());
		}
		if (name.equalsIgnoreCase("LocalDateTime")) {
			return new CIMValue(getLocalDateTime().getCIMValue());
		}
		if (name.equalsIgnoreCase("CurrentTimeZone")) {
			return new CIMValue(getCurrentTimeZone().getCIMValue());
		}
		if (name.equalsIgnoreCase("NumberOfLicensedUsers")) {
			return new CIMValue(getNumberOfLicensedUsers().getCIMValue());
		}
		if (name.equalsIgnoreCase("NumberOfUsers")) {
			return new CIMValue(getNumberOfUsers().getCIMValue());
		}
		if (name.equalsIgnoreCase("NumberOfProcesses")) {
			return new CIMValue(getNumberOfProcesses().getCIMValue());
		}
		if (name.equalsIgnoreCase("MaxNumberOfProcesses")) {
			return new CIMValue(getMaxNumberOfProcesses().getCIMValue());
		}
		if (name.equalsIgnoreCase("TotalSwapSpaceSize")) {
			return new CIMValue(getTotalSwapSpaceSize().getCIMValue());
		}
		if (name.equalsIgnoreCase("TotalVirtualMemorySize")) {
			return new CIMValue(getTotalVirtualMemorySize().getCIMValue());
		}
		if (name.equalsIgnoreCase("FreeVirtualMemory")) {
			return new CIMValue(getFreeVirtualMemory().getCIMValue());
		}
		if (name.equalsIgnoreCase("FreePhysicalMemory")) {
			return new CIMValue(getFreePhysicalMemory().getCIMValue());
		}
		if (name.equalsIgnoreCase("TotalVisibleMemorySize")) {
			return new CIMValue(getTotalVisibleMemorySize().getCIMValue());
		}
		if (name.equalsIgnoreCase("SizeStoredInPagingFiles")) {
			return new CIMValue(getSizeStoredInPagingFiles().getCIMValue());
		}
		if (name.equalsIgnoreCase("FreeSpaceInPagingFiles")) {
			return new CIMValue(getFreeSpaceInPagingFiles().getCIMValue());
		}
		if (name.equalsIgnoreCase("MaxProcessMemorySize")) {
			return new CIMValue(getMaxProcessMemorySize().getCIMValue());
		}
		if (name.equalsIgnoreCase("Distributed")) {
			return new CIMValue(getDistributed().getCIMValue());
		}
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue val) throws IllegalArgumentException {
		// tmp is the object held inside val, and the instanceof tests below check tmp, not val.
		// Because it is read before any name test, a null val throws NullPointerException even for
		// names the parent would handle.
		Object tmp = val.getValue();
		if (name.equalsIgnoreCase("CSCreationClassName")) {
			// The held object must already be the matching wrapper type. Anything else, including
			// null, throws IllegalArgumentException, so this method cannot clear a field to null.
			if (tmp instanceof CIMString) {
				setCSCreationClassName((CIMString)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: CSCreationClassName requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("CSName")) {
			if (tmp instanceof CIMString) {
				setCSName((CIMString)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: CSName requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("CreationClassName")) {
			if (tmp instanceof CIMString) {
				setCreationClassName((CIMString)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: CreationClassName requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("Name")) {
			if (tmp instanceof CIMString) {
				// Goes through setName, so the parent's name is updated to the same reference.
				setName((CIMString)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: Name requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("OSType")) {
			// Only a CIMUint16 is accepted here, so a different wrapper type such as CIMUint32 is
			// rejected even when its number would fit.
			if (tmp instanceof CIMUint16) {
				setOSType((CIMUint16)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: OSType requires a CIMUint16 value.");
			}
		} else if (name.equalsIgnoreCase("OtherTypeDescription")) {
			if (tmp instanceof CIMString) {
				setOtherTypeDescription((CIMString)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: OtherTypeDescription requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("Version")) {
			if (tmp instanceof CIMString) {
				setVersion((CIMString)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: Version requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("LastBootUpTime")) {
			if (tmp instanceof CIMDatetime) {
				setLastBootUpTime((CIMDatetime)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: LastBootUpTime requires a CIMDatetime value.");
			}
		} else if (name.equalsIgnoreCase("LocalDateTime")) {
			if (tmp instanceof CIMDatetime) {
				setLocalDateTime((CIMDatetime)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: LocalDateTime requires a CIMDatetime value.");
			}
		} else if (name.equalsIgnoreCase("CurrentTimeZone")) {
			if (tmp instanceof CIMSint16) {
				setCurrentTimeZone((CIMSint16)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: CurrentTimeZone requires a CIMSint16 value.");
			}
		} else if (name.equalsIgnoreCase("NumberOfLicensedUsers")) {
			if (tmp instanceof CIMUint32) {
				setNumberOfLicensedUsers((CIMUint32)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: NumberOfLicensedUsers requires a CIMUint32 value.");
			}
		} else if (name.equalsIgnoreCase("NumberOfUsers")) {
			if (tmp instanceof CIMUint32) {
				setNumberOfUsers((CIMUint32)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: NumberOfUsers requires a CIMUint32 value.");
			}
		} else if (name.equalsIgnoreCase("NumberOfProcesses")) {
			if (tmp instanceof CIMUint32) {
				setNumberOfProcesses((CIMUint32)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: NumberOfProcesses requires a CIMUint32 value.");
			}
		} else if (name.equalsIgnoreCase("MaxNumberOfProcesses")) {
			if (tmp instanceof CIMUint32) {
				setMaxNumberOfProcesses((CIMUint32)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: MaxNumberOfProcesses requires a CIMUint32 value.");
			}
		} else if (name.equalsIgnoreCase("TotalSwapSpaceSize")) {
			if (tmp instanceof CIMUint64) {
				setTotalSwapSpaceSize((CIMUint64)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: TotalSwapSpaceSize requires a CIMUint64 value.");
			}
		} else if (name.equalsIgnoreCase("TotalVirtualMemorySize")) {
			if (tmp instanceof CIMUint64) {
				setTotalVirtualMemorySize((CIMUint64)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: TotalVirtualMemorySize requires a CIMUint64 value.");
			}
		} else if (name.equalsIgnoreCase("FreeVirtualMemory")) {
			if (tmp instanceof CIMUint64) {
				setFreeVirtualMemory((CIMUint64)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: FreeVirtualMemory requires a CIMUint64 value.");
			}
		} else if (name.equalsIgnoreCase("FreePhysicalMemory")) {
			if (tmp instanceof CIMUint64) {
				setFreePhysicalMemory((CIMUint64)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: FreePhysicalMemory requires a CIMUint64 value.");
			}
		} else if (name.equalsIgnoreCase("TotalVisibleMemorySize")) {
			if (tmp instanceof CIMUint64) {
				setTotalVisibleMemorySize((CIMUint64)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: TotalVisibleMemorySize requires a CIMUint64 value.");
			}
		} else if (name.equalsIgnoreCase("SizeStoredInPagingFiles")) {
			if (tmp instanceof CIMUint64) {
				setSizeStoredInPagingFiles((CIMUint64)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: SizeStoredInPagingFiles requires a CIMUint64 value.");
			}
		} else if (name.equalsIgnoreCase("FreeSpaceInPagingFiles")) {
			if (tmp instanceof CIMUint64) {
				setFreeSpaceInPagingFiles((CIMUint64)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: FreeSpaceInPagingFiles requires a CIMUint64 value.");
			}
		} else if (name.equalsIgnoreCase("MaxProcessMemorySize")) {
			if (tmp instanceof CIMUint64) {
				setMaxProcessMemorySize((CIMUint64)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: MaxProcessMemorySize requires a CIMUint64 value.");
			}
		} else if (name.equalsIgnoreCase("Distributed")) {
			if (tmp instanceof CIMBoolean) {
				setDistributed((CIMBoolean)tmp);
			} else {
				throw new IllegalArgumentException("setCIMProperty: Distributed requires a CIMBoolean value.");
			}
		} else {
			// Names that match none of this class's fields are passed on unchanged to the parent,
			// along with the original val.
			super.setCIMProperty(name, val);
		}
	}

}
