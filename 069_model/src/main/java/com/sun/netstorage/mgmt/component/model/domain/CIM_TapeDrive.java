package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * Class which represents the WBEM CIM class CIM_TapeDrive
*/
public class CIM_TapeDrive extends CIM_MediaAccessDevice implements Cloneable {

    //
    // Member Variables
    //

	public CIMUint32 EOTWarningZoneSize;
	public CIMUint32 MaxPartitionCount;
	public CIMUint32 Padding;
	public CIMUint64 MaxRewindTime;
	
	public CIMUint32 getEOTWarningZoneSize() {
		return this.EOTWarningZoneSize;
	}
	public void setEOTWarningZoneSize(CIMUint32 value) {
		this.EOTWarningZoneSize = value;
	}
	public CIMUint32 getMaxPartitionCount() {
		return this.MaxPartitionCount;
	}
	public void setMaxPartitionCount(CIMUint32 value) {
		this.MaxPartitionCount = value;
	}
	public CIMUint32 getPadding() {
		return this.Padding;
	}
	public void setPadding(CIMUint32 value) {
		this.Padding = value;
	}
	public CIMUint64 getMaxRewindTime() {
		return this.MaxRewindTime;
	}
	public void setMaxRewindTime(CIMUint64 value) {
		this.MaxRewindTime = value;
	}
	/**
	 *  CIM_TapeDrive default constructor
	 */
	public CIM_TapeDrive() {
		super();
		// Set after super() so this class name replaces any name set by a parent constructor.
		this.className = "CIM_TapeDrive"; 
	}

	/**
	 *  CIM_TapeDrive Constructor to populate this
	 *  class from an existing CIMInstance.
	 *
	 * @param cimInstance CIMInstance to read into an instance of CIM_TapeDrive
	 */

	public CIM_TapeDrive(CIMInstance cimInstance) {
		super(cimInstance);
		// Each property is read by its CIM name after the superclass has filled the inherited
		// fields.
		this.EOTWarningZoneSize = (CIMUint32) CIMUint32Property(cimInstance, "EOTWarningZoneSize");
		this.MaxPartitionCount = (CIMUint32) CIMUint32Property(cimInstance, "MaxPartitionCount");
		this.Padding = (CIMUint32) CIMUint32Property(cimInstance, "Padding");
		this.MaxRewindTime = (CIMUint64) CIMUint64Property(cimInstance, "MaxRewindTime");
	}

	/**
	 * Create a new instance from a run-time data backend.
	 *
	 * @param rs - A ResultSet pointing to the current data row.
	 * @exception java.sql.SQLException
	 */
	protected void create(ResultSet rs) throws SQLException {
		super.create(rs);
		// Column names here must match those listed in getInsertColumnNames for a row to
		// round-trip.
		this.EOTWarningZoneSize = (CIMUint32.getSQLValue(rs, "EOTWarningZoneSize"));
		this.MaxPartitionCount = (CIMUint32.getSQLValue(rs, "MaxPartitionCount"));
		this.Padding = (CIMUint32.getSQLValue(rs, "Padding"));
		this.MaxRewindTime = (CIMUint64.getSQLValue(rs, "MaxRewindTime"));
	}

	/**
	 * Return an insert string for the object
	 *
	 * @return String an insert string for the object.
	 */
	public String getInsertString() {
		StringBuffer insertString = new StringBuffer();
		insertString.append(super.getInsertString());
		// Values must be appended in the same order as the column names in getInsertColumnNames,
		// since the two strings are paired positionally in an insert.
		insertString.append("," + CIMUint32.toSQLString(this.EOTWarningZoneSize));
		insertString.append("," + CIMUint32.toSQLString(this.MaxPartitionCount));
		insertString.append("," + CIMUint32.toSQLString(this.Padding));
		insertString.append("," + CIMUint64.toSQLString(this.MaxRewindTime));
		return insertString.toString();
	}
	/**
	 * Return a list of column names needed to insert into this local table
	 * @return String A list of column names
	 */
	public String getInsertColumnNames() {
		StringBuffer insertColumns = new StringBuffer();
		insertColumns.append(super.getInsertColumnNames());
		// Each name is prefixed with a comma because the superclass list comes first; keep this
		// order matched to getInsertString.
		insertColumns.append(", EOTWarningZoneSize");
		insertColumns.append(", MaxPartitionCount");
		insertColumns.append(", Padding");
		insertColumns.append(", MaxRewindTime");
		return insertColumns.toString();
	}
	/**
	 * Return an array of local table column names that hold reference to
	 * other data objects in the system
	 *
	 * @return String[] List of fields which reference other data objects.
	 */
	public String[] getReferenceColumnNames() {
		// No reference columns are added at this level, so the result holds only the superclass
		// entries.
		Vector referenceNames = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		return (String[])referenceNames.toArray(new String[referenceNames.size()]);
	}
	/**
	 * Return a hash table of column names and values for updating
	 *
	 * @return HashMap Map of column names and values in the class
	 */
	public HashMap getUpdateValues() {
		// Extends the superclass map, so one update covers inherited and local columns; values are
		// stored already converted to SQL text.
		HashMap updateMap = super.getUpdateValues();
		updateMap.put("EOTWarningZoneSize", CIMUint32.toSQLString(this.EOTWarningZoneSize));
		updateMap.put("MaxPartitionCount", CIMUint32.toSQLString(this.MaxPartitionCount));
		updateMap.put("Padding", CIMUint32.toSQLString(this.Padding));
		updateMap.put("MaxRewindTime", CIMUint64.toSQLString(this.MaxRewindTime));
		return updateMap;
	}
	/**
	 * Return the name of this class as a String.
	 *
	 * @return String The name of the class.
	 */
	public String getBeanName() { return "CIM_TapeDrive"; }
	/**
	 * Return the fully qualified name of this class as a String.
	 *
	 * @return String The fully qualified name of the class.
	 */
	public String getFullyQualifiedBeanName() { return "com.sun.netstorage.mgmt.component.model.domain.CIM_TapeDrive"; }
	/**
	 * Return the local table name of this class as a String.
	 *
	 * @return String The name of the database table representing this class.
	 */
	public String getTableName() {
		// The table shares the bean name, so renaming the bean also changes the table queried.
		return getBeanName();
	}

	/**
	 * Build a CIMInstance from a bean.
	 */
	protected Vector buildCIMInstance() {
		Vector v = super.buildCIMInstance();

		CIMElement localProperty = null;	  //  Used to create a property to populate
		// This key qualifier is built but never attached to any property added below.
		CIMQualifier keyQual = new CIMQualifier();
		keyQual.setName("key");

		localProperty = CIMUint32.getCIMProperty("EOTWarningZoneSize", this.EOTWarningZoneSize);
		// A null result is skipped, so the instance carries only the properties that produced a
		// value.
		if (localProperty != null) {
			v.add((CIMProperty) localProperty);
		}

		localProperty = CIMUint32.getCIMProperty("MaxPartitionCount", this.MaxPartitionCount);
		if (localProperty != null) {
			v.add((CIMProperty) localProperty);
		}

		localProperty = CIMUint32.getCIMProperty("Padding", this.Padding);
		if (localProperty != null) {
			v.add((CIMProperty) localProperty);
		}

		localProperty = CIMUint64.getCIMProperty("MaxRewindTime", this.MaxRewindTime);
		if (localProperty != null) {
			v.add((CIMProperty) localProperty);
		}

		return v;
	}

	public boolean isCIMComplete() {
		return super.isCIMComplete();
	}

	public boolean isPersistenceComplete() {
		return super.isPersistenceComplete();
	}



	/**
	 *  Compare this object to another
	 *
	 * @return true if the objects are equivalent.
	 */
	public boolean equals(Object test_object) {
		if (this == test_object) {
			return true;
		}
		if (! (test_object instanceof CIM_TapeDrive)) {
			return false;
		}

		 CIM_TapeDrive cimObject = (CIM_TapeDrive) test_object;

		// Every field is compared null-safely, so two beans match only when the superclass state
		// and all four fields agree, with null equal only to null.
		return (
			super.equals(cimObject)
			 &&
			(EOTWarningZoneSize == null ? (cimObject.getEOTWarningZoneSize() == null) : EOTWarningZoneSize.equals(cimObject.getEOTWarningZoneSize()))
			 &&
			(MaxPartitionCount == null ? (cimObject.getMaxPartitionCount() == null) : MaxPartitionCount.equals(cimObject.getMaxPartitionCount()))
			 &&
			(Padding == null ? (cimObject.getPadding() == null) : Padding.equals(cimObject.getPadding()))
			 &&
			(MaxRewindTime == null ? (cimObject.getMaxRewindTime() == null) : MaxRewindTime.equals(cimObject.getMaxRewindTime()))
			);
	}	/**
	 *  Return an integer hash value for this object
	 *
	 * @return integer hash value for the object which is equal for
	 * equivalent objects
	 */
	public int hashCode() {
		// Null fields are skipped rather than hashed, consistent with equals treating two nulls as
		// equal.
		int hashCode = 37 * 17 + super.hashCode();
		if (EOTWarningZoneSize != null) {
			hashCode = 37 * hashCode + EOTWarningZoneSize.hashCode();
		}
		if (MaxPartitionCount != null) {
			hashCode = 37 * hashCode + MaxPartitionCount.hashCode();
		}
		if (Padding != null) {
			hashCode = 37 * hashCode + Padding.hashCode();
		}
		if (MaxRewindTime != null) {
			hashCode = 37 * hashCode + MaxRewindTime.hashCode();
		}
		return hashCode;
	}	/**
	 *  Clone this object
	 *
	 * @return Cloned object with independent memory references.
	 */
	public Object clone() {
		// The superclass clone handles inherited state; each field here is then replaced with its
		// own copy so the clone does not share these values with the original.
		CIM_TapeDrive localClone = (CIM_TapeDrive) super.clone();

		if (EOTWarningZoneSize != null) {
			localClone.setEOTWarningZoneSize((CIMUint32) this.EOTWarningZoneSize.clone());
		}

		if (MaxPartitionCount != null) {
			localClone.setMaxPartitionCount((CIMUint32) this.MaxPartitionCount.clone());
		}

		if (Padding != null) {
			localClone.setPadding((CIMUint32) this.Padding.clone());
		}

		if (MaxRewindTime != null) {
			localClone.setMaxRewindTime((CIMUint64) this.MaxRewindTime.clone());
		}

		return (Object) localClone;
	}
	
	/**
	 * Returns the number of fields changed, including those counted by the superclass; zero means
	 * updateBean added nothing new.
	 */
	public int updateFields(CIM_TapeDrive updateBean) {
	    int		updateCount = 0;

		updateCount = super.updateFields(updateBean);

		// Copies a value only when the source has one, so a null in updateBean never clears a
		// field that is already set; the count gains one per field actually changed.
		if ((this.EOTWarningZoneSize == null && updateBean.getEOTWarningZoneSize() != null) || (this.EOTWarningZoneSize != null && updateBean.getEOTWarningZoneSize() != null && !this.EOTWarningZoneSize.equals(updateBean.getEOTWarningZoneSize()))) {
			this.EOTWarningZoneSize = updateBean.getEOTWarningZoneSize();
			updateCount++;
		}

		if ((this.MaxPartitionCount == null && updateBean.getMaxPartitionCount() != null) || (this.MaxPartitionCount != null && updateBean.getMaxPartitionCount() != null && !this.MaxPartitionCount.equals(updateBean.getMaxPartitionCount()))) {
			this.MaxPartitionCount = updateBean.getMaxPartitionCount();
			updateCount++;
		}

		if ((this.Padding == null && updateBean.getPadding() != null) || (this.Padding != null && updateBean.getPadding() != null && !this.Padding.equals(updateBean.getPadding()))) {
			this.Padding = updateBean.getPadding();
			updateCount++;
		}

		if ((this.MaxRewindTime == null && updateBean.getMaxRewindTime() != null) || (this.MaxRewindTime != null && updateBean.getMaxRewindTime() != null && !this.MaxRewindTime.equals(updateBean.getMaxRewindTime()))) {
			this.MaxRewindTime = updateBean.getMaxRewindTime();
			updateCount++;
		}

		return updateCount;
	} 

    /**
     * Given the property name, return its value
     *
     * @param name Name of property.
     * @return Property value for the property name.
     * @throws IllegalArgumentException - invalid property name.
     */
    public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		CIMValue val = null;
	    // Matching ignores case, so a request for "padding" reaches the same field as "Padding".
	    if (name.equalsIgnoreCase("EOTWarningZoneSize")) {
	    	// The getter result is dereferenced directly, so asking for a property whose field is
	    	// null throws a NullPointerException instead of returning null.
	    	val = new CIMValue(this.getEOTWarningZoneSize().getCIMValue());
	    } else
		if (name.equalsIgnoreCase("MaxPartitionCount")) {
	    	val = new CIMValue(this.getMaxPartitionCount().getCIMValue());
	    } else
		if (name.equalsIgnoreCase("Padding")) {
	    	val = new CIMValue(this.getPadding().getCIMValue());
	    } else
		if (name.equalsIgnoreCase("MaxRewindTime")) {
	    	val = new CIMValue(this.getMaxRewindTime().getCIMValue());
	    } else
		val = super.getCIMProperty(name);
		return val;
	}

    /**
     * Set the named property to the supplied value
     *
     * @param name Name of property to set.
     * @param cimValue CIMValue to set the property.
     * @throws IllegalArgumentException - invalid property name or value type.
     */
    public void setCIMProperty(String name, CIMValue cimValue) throws IllegalArgumentException {
		// The value's type is checked per property and a mismatch throws IllegalArgumentException,
		// so a CIMUint32 cannot be stored where a CIMUint64 is expected.
		Object value = cimValue.getValue();
	    if (name.equalsIgnoreCase("EOTWarningZoneSize")) {
	    	if (value instanceof CIMUint32) {
				this.setEOTWarningZoneSize((CIMUint32)value);
	    	} else {
				throw new IllegalArgumentException("setCIMProperty: EOTWarningZoneSize requires a CIMUint32 value.");
	    	}
	    } else
		if (name.equalsIgnoreCase("MaxPartitionCount")) {
	    	if (value instanceof CIMUint32) {
				this.setMaxPartitionCount((CIMUint32)value);
	    	} else {
				throw new IllegalArgumentException("setCIMProperty: MaxPartitionCount requires a CIMUint32 value.");
	    	}
	    } else
		if (name.equalsIgnoreCase("Padding")) {
	    	if (value instanceof CIMUint32) {
				this.setPadding((CIMUint32)value);
	    	} else {
				throw new IllegalArgumentException("setCIMProperty: Padding requires a CIMUint32 value.");
	    	}
	    } else
		if (name.equalsIgnoreCase("MaxRewindTime")) {
	    	if (value instanceof CIMUint64) {
				this.setMaxRewindTime((CIMUint64)value);
	    	} else {
				throw new IllegalArgumentException("setCIMProperty: MaxRewindTime requires a CIMUint64 value.");
	    	}
	    } else
		super.setCIMProperty(name, cimValue);
	}
	
    //
    // Revision String
    //
	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
