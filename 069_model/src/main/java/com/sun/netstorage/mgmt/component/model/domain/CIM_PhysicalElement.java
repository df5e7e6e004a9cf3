/*
 * Abstract domain bean that adds eleven physical-element properties to its superclass's fields and
 * moves them between three forms: a CIM instance, a SQL row and Java fields. Data comes in through
 * the CIMInstance constructor or create(ResultSet). It goes out through getInsertString with
 * getInsertColumnNames, through getUpdateValues and through buildCIMInstance. Each of these calls
 * the superclass version first and then appends this class's values, which keeps names and values
 * lined up across the class hierarchy. CreationClassName and Tag act as the keys: they are the
 * only local fields given the "key" qualifier and the only ones the completeness checks require.
 * equals, hashCode, clone, updateFields and the get/setCIMProperty dispatchers all cover the same
 * eleven fields, so a new field has to be added to each of them.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
  * CIM_PhysicalElement is a generated domain class.
  */


public 	abstract class CIM_PhysicalElement extends com.sun.netstorage.mgmt.component.model.domain.CIM_ManagedSystemElement
		implements Cloneable
{
	// generated bean variables
	public	CIMString	CreationClassName;
	/**
	 * Null means "not set" for every field here: hashCode skips null fields, updateFields never
	 * copies a null over a value, and a null CreationClassName or Tag makes both completeness
	 * checks fail.
	 */
	public	CIMString	Manufacturer;
	public	CIMString	Model;
	public	CIMString	SKU;
	public	CIMString	SerialNumber;
	/**
	 * Tag is one of the two key fields along with CreationClassName; isCIMComplete and
	 * isPersistenceComplete both return false while it is null.
	 */
	public	CIMString	Tag;
	public	CIMString	Version;
	public	CIMString	PartNumber;
	public	CIMString	OtherIdentifyingInfo;
	public	CIMBoolean	PoweredOn;
	/**
	 * Typed with this package's CIMDatetime wrapper, not the javax.wbem CIMDateTime imported
	 * above; the two names differ only in case.
	 */
	public	CIMDatetime	ManufactureDate;

	public CIMString getCreationClassName()
		{ return CreationClassName; }

	/**
	 * Setters store the reference as given, null included, so clearing CreationClassName or Tag
	 * here makes the bean incomplete for both CIM and persistence.
	 */
	public void setCreationClassName(CIMString value)
		{ CreationClassName = value; }

	public CIMString getManufacturer()
		{ return Manufacturer; }

	public void setManufacturer(CIMString value)
		{ Manufacturer = value; }

	public CIMString getModel()
		{ return Model; }

	public void setModel(CIMString value)
		{ Model = value; }

	public CIMString getSKU()
		{ return SKU; }

	public void setSKU(CIMString value)
		{ SKU = value; }

	public CIMString getSerialNumber()
		{ return SerialNumber; }

	public void setSerialNumber(CIMString value)
		{ SerialNumber = value; }

	public CIMString getTag()
		{ return Tag; }

	public void setTag(CIMString value)
		{ Tag = value; }

	public CIMString getVersion()
		{ return Version; }

	public void setVersion(CIMString value)
		{ Version = value; }

	public CIMString getPartNumber()
		{ return PartNumber; }

	public void setPartNumber(CIMString value)
		{ PartNumber = value; }

	public CIMString getOtherIdentifyingInfo()
		{ return OtherIdentifyingInfo; }

	public void setOtherIdentifyingInfo(CIMString value)
		{ OtherIdentifyingInfo = value; }

	public CIMBoolean getPoweredOn()
		{ return PoweredOn; }

	public void setPoweredOn(CIMBoolean value)
		{ PoweredOn = value; }

	public CIMDatetime getManufactureDate()
		{ return ManufactureDate; }

	public void setManufactureDate(CIMDatetime value)
		{ ManufactureDate = value; }


	// default constructor
	public CIM_PhysicalElement()
	{
		super();
		// Only className is set here; every local field stays null, so isCIMComplete is false
		// until CreationClassName and Tag are assigned.
		className = "CIM_PhysicalElement";
	}

	public CIM_PhysicalElement(CIMInstance instanceIn)
	{
		// The superclass reads its own properties first; each local field is then filled from the
		// instance property of the same name through the inherited typed helpers.
		super(instanceIn);

		// define persistence bean variables
		CreationClassName = CIMStringProperty(instanceIn, "CreationClassName");
		Manufacturer = CIMStringProperty(instanceIn, "Manufacturer");
		Model = CIMStringProperty(instanceIn, "Model");
		SKU = CIMStringProperty(instanceIn, "SKU");
		SerialNumber = CIMStringProperty(instanceIn, "SerialNumber");
		Tag = CIMStringProperty(instanceIn, "Tag");
		Version = CIMStringProperty(instanceIn, "Version");
		PartNumber = CIMStringProperty(instanceIn, "PartNumber");
		OtherIdentifyingInfo = CIMStringProperty(instanceIn, "OtherIdentifyingInfo");
		PoweredOn = CIMBooleanProperty(instanceIn, "PoweredOn");
		ManufactureDate = CIMDatetimeProperty(instanceIn, "ManufactureDate");
	}

	/**
	 * create - Create class instance from server data.
	 *
	 * @param resultSetIn ResultSet Data.
	 * @throws SQLException
	 */
	protected void create(ResultSet resultSetIn)
		throws SQLException
	{
		// Reads the current row of the ResultSet, which the caller must already have positioned.
		// The column labels are the same as those in getInsertColumnNames, so a row written by an
		// insert reads back into the same fields.
		super.create(resultSetIn);

		// define persistence bean variables
		CreationClassName = CIMString.getSQLValue(resultSetIn, "CreationClassName");
		Manufacturer = CIMString.getSQLValue(resultSetIn, "Manufacturer");
		Model = CIMString.getSQLValue(resultSetIn, "Model");
		SKU = CIMString.getSQLValue(resultSetIn, "SKU");
		SerialNumber = CIMString.getSQLValue(resultSetIn, "SerialNumber");
		Tag = CIMString.getSQLValue(resultSetIn, "Tag");
		Version = CIMString.getSQLValue(resultSetIn, "Version");
		PartNumber = CIMString.getSQLValue(resultSetIn, "PartNumber");
		OtherIdentifyingInfo = CIMString.getSQLValue(resultSetIn, "OtherIdentifyingInfo");
		PoweredOn = CIMBoolean.getSQLValue(resultSetIn, "PoweredOn");
		ManufactureDate = CIMDatetime.getSQLValue(resultSetIn, "ManufactureDate");
	}

	/**
	 * getInsertString - Get the data insert string for this bean.
	 *
	 * @return insert string.
	 */
	public String getInsertString()
	{
		// Values are appended in exactly the order getInsertColumnNames appends column names, each
		// with a leading comma after the superclass's part. Moving or dropping one line here
		// without the matching line there would put values under the wrong columns.
		StringBuffer insert = new StringBuffer();
		insert.append(super.getInsertString());
		insert.append(","+CIMString.toSQLString(CreationClassName));
		insert.append(","+CIMString.toSQLString(Manufacturer));
		insert.append(","+CIMString.toSQLString(Model));
		insert.append(","+CIMString.toSQLString(SKU));
		insert.append(","+CIMString.toSQLString(SerialNumber));
		insert.append(","+CIMString.toSQLString(Tag));
		insert.append(","+CIMString.toSQLString(Version));
		insert.append(","+CIMString.toSQLString(PartNumber));
		insert.append(","+CIMString.toSQLString(OtherIdentifyingInfo));
		insert.append(","+CIMBoolean.toSQLString(PoweredOn));
		insert.append(","+CIMDatetime.toSQLString(ManufactureDate));

		return (insert.toString());
	}

	/**
	 * getInsertColumnNames - Get the data insert column names.
	 *
	 * @return insert column names.
	 */
	public String getInsertColumnNames()
	{
		// Each name carries a leading ", " so it follows the superclass's list directly; the order
		// must match getInsertString value for value.
		StringBuffer colNames = new StringBuffer();
		colNames.append(super.getInsertColumnNames());
		colNames.append(", CreationClassName");
		colNames.append(", Manufacturer");
		colNames.append(", Model");
		colNames.append(", SKU");
		colNames.append(", SerialNumber");
		colNames.append(", Tag");
		colNames.append(", Version");
		colNames.append(", PartNumber");
		colNames.append(", OtherIdentifyingInfo");
		colNames.append(", PoweredOn");
		colNames.append(", ManufactureDate");

		return (colNames.toString());
	}

	/**
	 * getReferenceColumnNames - get the local column names to which other
	 *		domain classes refer in their association class.
	 *
	 * @return local column names
	 */
	public String[] getReferenceColumnNames()
	{
		// Copies the superclass's array into a Vector and back into a new array without adding
		// anything, so the result holds the same names as the superclass's; this class adds no
		// reference columns of its own.
		Vector superCols = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		return((String[])superCols.toArray(new String[superCols.size()]));
	}

	/**
	 * getUpdateValues - Get the modified data fields for an update.
	 *
	 * @return Hashmap of columnName/insert values.
	 */
	public HashMap getUpdateValues()
	{
		// Extends the map the superclass built. Every local field is put whether or not it
		// changed, with the column name as key, and a null field is still passed to toSQLString.
		HashMap updates = super.getUpdateValues();
		updates.put("CreationClassName", CIMString.toSQLString(CreationClassName));
		updates.put("Manufacturer", CIMString.toSQLString(Manufacturer));
		updates.put("Model", CIMString.toSQLString(Model));
		updates.put("SKU", CIMString.toSQLString(SKU));
		updates.put("SerialNumber", CIMString.toSQLString(SerialNumber));
		updates.put("Tag", CIMString.toSQLString(Tag));
		updates.put("Version", CIMString.toSQLString(Version));
		updates.put("PartNumber", CIMString.toSQLString(PartNumber));
		updates.put("OtherIdentifyingInfo", CIMString.toSQLString(OtherIdentifyingInfo));
		updates.put("PoweredOn", CIMBoolean.toSQLString(PoweredOn));
		updates.put("ManufactureDate", CIMDatetime.toSQLString(ManufactureDate));

		return (updates);
	}

	/**
	 * getBeanName - Get the class name for this domain class.
	 *
	 * @return name of class.
	 */
	public String getBeanName()
	{
		return ("CIM_PhysicalElement");
	}

	/**
	 * getFullyQualifiedBeanName - Get the fully qualified class name for
	 *		this domain class.
	 *
	 * @return name of class.
	 */
	public String getFullyQualifiedBeanName()
	{
		return ("com.sun.netstorage.mgmt.component.model.domain.CIM_PhysicalElement");
	}

	/**
	 * getTableName - Get the base table table name for this domain class.
	 *
	 * @return name of table.
	 */
	public String getTableName()
	{
		// Derived from getBeanName, so a subclass that overrides only getBeanName also changes the
		// table name reported here.
		return (getBeanName());
	}

	/**
	 * Build a CIM Instance to represent this object
	 *
	 * @return Vector containing key/property values
	 */
	protected java.util.Vector buildCIMInstance()
	{
		// Starts from the superclass's property Vector; local properties are appended after the
		// inherited ones.
		java.util.Vector props = super.buildCIMInstance();

		CIMProperty prop;
		CIMQualifier qual = null;

		// A single qualifier object named "key" is created once and attached to both key
		// properties, CreationClassName and Tag.
		qual = new CIMQualifier();
		qual.setName("key");

		prop = CIMString.getCIMProperty("CreationClassName", CreationClassName);
		// When the wrapper helper returns null, the property is left out of the instance entirely
		// instead of being added empty.
		if (prop != null)
		{
			try
			{
				prop.addQualifier(qual);
			} catch (Exception e) {
				// If attaching the key qualifier throws, the stack trace is printed and the
				// property is still added, just without the qualifier.
				e.printStackTrace();
			}
			props.add(prop);
		}
		prop = CIMString.getCIMProperty("Manufacturer", Manufacturer);
		if (prop != null)
		{
			props.add(prop);
		}
		prop = CIMString.getCIMProperty("Model", Model);
		if (prop != null)
		{
			props.add(prop);
		}
		prop = CIMString.getCIMProperty("SKU", SKU);
		if (prop != null)
		{
			props.add(prop);
		}
		prop = CIMString.getCIMProperty("SerialNumber", SerialNumber);
		if (prop != null)
		{
			props.add(prop);
		}
		// Tag is the second key property, so it gets the same shared qualifier as
		// CreationClassName.
		prop = CIMString.getCIMProperty("Tag", Tag);
		if (prop != null)
		{
			try
			{
				prop.addQualifier(qual);
			} catch (Exception e) {
				e.printStackTrace();
			}
			props.add(prop);
		}
		prop = CIMString.getCIMProperty("Version", Version);
		if (prop != null)
		{
			props.add(prop);
		}
		prop = CIMString.getCIMProperty("PartNumber", PartNumber);
		if (prop != null)
		{
			props.add(prop);
		}
		prop = CIMString.getCIMProperty("OtherIdentifyingInfo", OtherIdentifyingInfo);
		if (prop != null)
		{
			props.add(prop);
		}
		// PoweredOn and ManufactureDate go through their own wrapper types' builders; neither is
		// marked as a key.
		prop = CIMBoolean.getCIMProperty("PoweredOn", PoweredOn);
		if (prop != null)
		{
			props.add(prop);
		}
		prop = CIMDatetime.getCIMProperty("ManufactureDate", ManufactureDate);
		if (prop != null)
		{
			props.add(prop);
		}

		return(props);
	}

	/**
	 * isCIMComplete
	 *
	 * @return Boolean, true if all values needed to generate a complete CIM
	 *		Instance are set.
	 */
	public boolean isCIMComplete()
	{
		// Of the local fields only CreationClassName and Tag are checked; the other nine may be
		// null and the instance still counts as complete.
		return(
					(super.isCIMComplete()) &&
					(CreationClassName != null) &&
					(Tag != null));
	}

	/**
	 * isPersistenceComplete
	 *
	 * @return Boolean, true if all values needed to generate a valid
	 *		insert/update are set.
	 */
	public boolean isPersistenceComplete()
	{
		// Requires the same two local fields as isCIMComplete; any other differences between the
		// two checks come from the superclass versions.
		return(
					(super.isPersistenceComplete()) &&
					(CreationClassName != null) &&
					(Tag != null));
	}

	/**
	 * equals
	 *
	 * @return true if this object is equal to another
	 */
	public boolean equals(Object o)
	{
		// Starts as not equal. It becomes equal on identity, or when the other object is any
		// CIM_PhysicalElement, including a subclass, that passes super.equals and matches every
		// field.
		boolean rval = false;
		if (this == o)
		{
			rval = true;
		} else if (o instanceof CIM_PhysicalElement)
		{
			CIM_PhysicalElement other = (CIM_PhysicalElement)o;
			// Each field is compared null-safely: two nulls match, null against a set value does
			// not, and otherwise the field's equals decides. The && chain stops at the first
			// mismatch.
			if (
					super.equals(other) &&
					(CreationClassName == null ? other.getCreationClassName() == null : CreationClassName.equals(other.getCreationClassName())) &&
					(Manufacturer == null ? other.getManufacturer() == null : Manufacturer.equals(other.getManufacturer())) &&
					(Model == null ? other.getModel() == null : Model.equals(other.getModel())) &&
					(SKU == null ? other.getSKU() == null : SKU.equals(other.getSKU())) &&
					(SerialNumber == null ? other.getSerialNumber() == null : SerialNumber.equals(other.getSerialNumber())) &&
					(Tag == null ? other.getTag() == null : Tag.equals(other.getTag())) &&
					(Version == null ? other.getVersion() == null : Version.equals(other.getVersion())) &&
					(PartNumber == null ? other.getPartNumber() == null : PartNumber.equals(other.getPartNumber())) &&
					(OtherIdentifyingInfo == null ? other.getOtherIdentifyingInfo() == null : OtherIdentifyingInfo.equals(other.getOtherIdentifyingInfo())) &&
					(PoweredOn == null ? other.getPoweredOn() == null : PoweredOn.equals(other.getPoweredOn())) &&
					(ManufactureDate == null ? other.getManufactureDate() == null : ((CIMDateTime)ManufactureDate).equals(other.getManufactureDate()))
				)
			{
				rval = true;
			}
		}
		return(rval);
	}

	/**
	 * hashCode
	 *
	 * @return hashCode value.
	 */
	public int hashCode()
	{
		// Hash uses seed 17 and multiplier 37, folding in super.hashCode and then each non-null
		// field in declaration order. For example, with a superclass hash of 5 and only Tag set
		// with hash 2: 37*17+5 = 634, then 37*634+2 = 23460. Int arithmetic wraps on overflow.
		int rval = 17;
		rval = 37 * rval + super.hashCode();
		// Skipping null fields keeps this consistent with equals, because equal objects have the
		// same fields null.
		if (CreationClassName != null)
		{
			rval = 37 * rval + CreationClassName.hashCode();
		}
		if (Manufacturer != null)
		{
			rval = 37 * rval + Manufacturer.hashCode();
		}
		if (Model != null)
		{
			rval = 37 * rval + Model.hashCode();
		}
		if (SKU != null)
		{
			rval = 37 * rval + SKU.hashCode();
		}
		if (SerialNumber != null)
		{
			rval = 37 * rval + SerialNumber.hashCode();
		}
		if (Tag != null)
		{
			rval = 37 * rval + Tag.hashCode();
		}
		if (Version != null)
		{
			rval = 37 * rval + Version.hashCode();
		}
		if (PartNumber != null)
		{
			rval = 37 * rval + PartNumber.hashCode();
		}
		if (OtherIdentifyingInfo != null)
		{
			rval = 37 * rval + OtherIdentifyingInfo.hashCode();
		}
		if (PoweredOn != null)
		{
			rval = 37 * rval + PoweredOn.hashCode();
		}
		if (ManufactureDate != null)
		{
			rval = 37 * rval + ManufactureDate.hashCode();
		}

		return(rval);
	}

	public Object clone()
	{
		// super.clone produces the copy. Each non-null field is then replaced on it, through its
		// setter, by the result of that field's own clone(); null fields stay as super.clone left
		// them.
		CIM_PhysicalElement clone = (CIM_PhysicalElement)super.clone();
		if (CreationClassName != null)
		{
			clone.setCreationClassName((CIMString)CreationClassName.clone());
		}
		if (Manufacturer != null)
		{
			clone.setManufacturer((CIMString)Manufacturer.clone());
		}
		if (Model != null)
		{
			clone.setModel((CIMString)Model.clone());
		}
		if (SKU != null)
		{
			clone.setSKU((CIMString)SKU.clone());
		}
		if (SerialNumber != null)
		{
			clone.setSerialNumber((CIMString)SerialNumber.clone());
		}
		if (Tag != null)
		{
			clone.setTag((CIMString)Tag.clone());
		}
		if (Version != null)
		{
			clone.setVersion((CIMString)Version.clone());
		}
		if (PartNumber != null)
		{
			clone.setPartNumber((CIMString)PartNumber.clone());
		}
		if (OtherIdentifyingInfo != null)
		{
			clone.setOtherIdentifyingInfo((CIMString)OtherIdentifyingInfo.clone());
		}
		if (PoweredOn != null)
		{
			clone.setPoweredOn((CIMBoolean)PoweredOn.clone());
		}
		if (ManufactureDate != null)
		{
			clone.setManufactureDate((CIMDatetime)ManufactureDate.clone());
		}

		return (clone);
	}

	/**
	 * updateFields - update this object instance with values from
	 *		another instance.
	 *
	 * @param other	- another instance of the same type to use
	 *		as source of updates.
	 * @return Int.  Number of fields updated.
	 */
	public int updateFields(CIM_PhysicalElement other)
	{
		// The count starts from the superclass's updates. A field is taken from other when this
		// side is null and other's is set, or when both are set and unequal. A null in other never
		// clears a value, and other must not be null because its getters are called. For example,
		// this Model null and other Model set means the value is copied and the count goes up by
		// 1; this Tag set and other Tag null means Tag is kept and nothing is counted.
		int updateCnt = super.updateFields(other);
		if (
				((CreationClassName == null && other.getCreationClassName() != null) || (CreationClassName != null &&	other.getCreationClassName() != null && !CreationClassName.equals(other.getCreationClassName()))))
		{
			// The reference from other is assigned as is, not cloned, so both beans hold the same
			// wrapper object afterwards.
			CreationClassName = other.getCreationClassName();
			updateCnt++;
		}
		if (
				((Manufacturer == null && other.getManufacturer() != null) || (Manufacturer != null &&	other.getManufacturer() != null && !Manufacturer.equals(other.getManufacturer()))))
		{
			Manufacturer = other.getManufacturer();
			updateCnt++;
		}
		if (
				((Model == null && other.getModel() != null) || (Model != null &&	other.getModel() != null && !Model.equals(other.getModel()))))
		{
			Model = other.getModel();
			updateCnt++;
		}
		if (
				((SKU == null && other.getSKU() != null) || (SKU != null &&	other.getSKU() != null && !SKU.equals(other.getSKU()))))
		{
			SKU = other.getSKU();
			updateCnt++;
		}
		if (
				((SerialNumber == null && other.getSerialNumber() != null) || (SerialNumber != null &&	other.getSerialNumber() != null && !SerialNumber.equals(other.getSerialNumber()))))
		{
			SerialNumber = other.getSerialNumber();
			updateCnt++;
		}
		if (
				((Tag == null && other.getTag() != null) || (Tag != null &&	other.getTag() != null && !Tag.equals(other.getTag()))))
		{
			Tag = other.getTag();
			updateCnt++;
		}
		if (
				((Version == null && other.getVersion() != null) || (Version != null &&	other.getVersion() != null && !Version.equals(other.getVersion()))))
		{
			Version = other.getVersion();
			updateCnt++;
		}
		if (
				((PartNumber == null && other.getPartNumber() != null) || (PartNumber != null &&	other.getPartNumber() != null && !PartNumber.equals(other.getPartNumber()))))
		{
			PartNumber = other.getPartNumber();
			updateCnt++;
		}
		if (
				((OtherIdentifyingInfo == null && other.getOtherIdentifyingInfo() != null) || (OtherIdentifyingInfo != null &&	other.getOtherIdentifyingInfo() != null && !OtherIdentifyingInfo.equals(other.getOtherIdentifyingInfo()))))
		{
			OtherIdentifyingInfo = other.getOtherIdentifyingInfo();
			updateCnt++;
		}
		if (
				((PoweredOn == null && other.getPoweredOn() != null) || (PoweredOn != null &&	other.getPoweredOn() != null && !PoweredOn.equals(other.getPoweredOn()))))
		{
			PoweredOn = other.getPoweredOn();
			updateCnt++;
		}
		if (
				((ManufactureDate == null && other.getManufactureDate() != null) || (ManufactureDate != null &&	other.getManufactureDate() != null && !((CIMDateTime)ManufactureDate).equals(other.getManufactureDate()))))
		{
			ManufactureDate = other.getManufactureDate();
			updateCnt++;
		}


		return (updateCnt);
	}

	/**
	 * getCIMProperty
	 *
	 * @param name Property name
	 * @throws IllegalArgumentException
	 * @return Associated CIMValue
	 */
	public CIMValue getCIMProperty(String name)
		throws IllegalArgumentException
	{
		// Names match case-insensitively. The matched field's getter result is dereferenced, so
		// that field must be set. Its value is wrapped in a new CIMValue, and names not matched
		// here go to the superclass.
		if (name.equalsIgnoreCase("CreationClassName"))
		{
			return new CIMValue(getCreationClassName().getCIMValue());
		} else if (name.equalsIgnoreCase("Manufacturer"))
		{
			return new CIMValue(getManufacturer().getCIMValue());
		} else if (name.equalsIgnoreCase("Model"))
		{
			return new CIMValue(getModel().getCIMValue());
		} else if (name.equalsIgnoreCase("SKU"))
		{
			return new CIMValue(getSKU().getCIMValue());
		} else if (name.equalsIgnoreCase("SerialNumber"))
		{
			return new CIMValue(getSerialNumber().getCIMValue());
		} else if (name.equalsIgnoreCase("Tag"))
		{
			return new CIMValue(getTag().getCIMValue());
		} else if (name.equalsIgnoreCase("Version"))
		{
			return new CIMValue(getVersion().getCIMValue());
		} else if (name.equalsIgnoreCase("PartNumber"))
		{
			return new CIMValue(getPartNumber().getCIMValue());
		} else if (name.equalsIgnoreCase("OtherIdentifyingInfo"))
		{
			return new CIMValue(getOtherIdentifyingInfo().getCIMValue());
		} else if (name.equalsIgnoreCase("PoweredOn"))
		{
			return new CIMValue(getPoweredOn().getCIMValue());
		} else if (name.equalsIgnoreCase("ManufactureDate"))
		{
			return new CIMValue(getManufactureDate().getCIMValue());
		} else {
			return super.getCIMProperty(name);
		}
	}

	/**
	 * setCIMProperty
	 *
	 * @param name Property name
	 * @param value CIMValue representing the data
	 * @throws IllegalArgumentException
	 */
	public void setCIMProperty(String name, CIMValue value)
		throws IllegalArgumentException
	{
		boolean valMatch;
		// The payload is read before any name is matched, so value must be non-null even for names
		// the superclass handles.
		Object pVal = value.getValue();

		if (name.equalsIgnoreCase("CreationClassName"))
		{
			// The payload must be this package's CIMString wrapper, not a plain String. Any other
			// type throws IllegalArgumentException and leaves the field unchanged.
			valMatch = pVal instanceof CIMString;
			if (valMatch)
			{
				this.setCreationClassName((CIMString)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: CreationClassName" + " requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("Manufacturer"))
		{
			valMatch = pVal instanceof CIMString;
			if (valMatch)
			{
				this.setManufacturer((CIMString)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: Manufacturer" + " requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("Model"))
		{
			valMatch = pVal instanceof CIMString;
			if (valMatch)
			{
				this.setModel((CIMString)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: Model" + " requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("SKU"))
		{
			valMatch = pVal instanceof CIMString;
			if (valMatch)
			{
				this.setSKU((CIMString)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: SKU" + " requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("SerialNumber"))
		{
			valMatch = pVal instanceof CIMString;
			if (valMatch)
			{
				this.setSerialNumber((CIMString)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: SerialNumber" + " requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("Tag"))
		{
			valMatch = pVal instanceof CIMString;
			if (valMatch)
			{
				this.setTag((CIMString)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: Tag" + " requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("Version"))
		{
			valMatch = pVal instanceof CIMString;
			if (valMatch)
			{
				this.setVersion((CIMString)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: Version" + " requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("PartNumber"))
		{
			valMatch = pVal instanceof CIMString;
			if (valMatch)
			{
				this.setPartNumber((CIMString)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: PartNumber" + " requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("OtherIdentifyingInfo"))
		{
			valMatch = pVal instanceof CIMString;
			if (valMatch)
			{
				this.setOtherIdentifyingInfo((CIMString)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: OtherIdentifyingInfo" + " requires a CIMString value.");
			}
		} else if (name.equalsIgnoreCase("PoweredOn"))
		{
			// PoweredOn needs a CIMBoolean payload and ManufactureDate a CIMDatetime payload. Each
			// branch checks only the type that belongs to its own field.
			valMatch = pVal instanceof CIMBoolean;
			if (valMatch)
			{
				this.setPoweredOn((CIMBoolean)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: PoweredOn" + " requires a CIMBoolean value.");
			}
		} else if (name.equalsIgnoreCase("ManufactureDate"))
		{
			valMatch = pVal instanceof CIMDatetime;
			if (valMatch)
			{
				this.setManufactureDate((CIMDatetime)pVal);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: ManufactureDate" + " requires a CIMDatetime value.");
			}
		} else {
			// Unmatched names go to the superclass with the original CIMValue, not the extracted
			// payload.
			super.setCIMProperty(name, value);
		}
	}

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI" ;


}
