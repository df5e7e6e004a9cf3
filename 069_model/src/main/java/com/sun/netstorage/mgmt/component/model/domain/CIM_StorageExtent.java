/*
 * Maps a storage extent between three forms: a CIM instance, a database row, and this object,
 * whose nine public fields hold block geometry, access and redundancy values. Every conversion
 * lets CIM_LogicalDevice handle the inherited part first and then handles the nine local fields.
 * So in rows, column lists, update maps and property vectors, the superclass entries always come
 * before these. getInsertString and getInsertColumnNames are paired position by position, so they
 * must list the fields in the same order. equals, hashCode, clone and updateFields walk the same
 * nine fields and treat null as unset. getCIMProperty and setCIMProperty give access to each field
 * by a case-insensitive name.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class CIM_StorageExtent extends CIM_LogicalDevice implements Cloneable{

	/**
	 * Any of these fields may be null. equals, hashCode, clone and updateFields all check for
	 * null, but getCIMProperty dereferences the field it is asked for.
	 */
	public CIMUint16 DataOrganization;
	public CIMUint16 getDataOrganization() {return this.DataOrganization; }
	public void setDataOrganization(CIMUint16 DataOrganization) { this.DataOrganization = DataOrganization; }

	public CIMString Purpose;
	public CIMString getPurpose() {return this.Purpose; }
	public void setPurpose(CIMString Purpose) { this.Purpose = Purpose; }

	public CIMUint16 Access;
	public CIMUint16 getAccess() {return this.Access; }
	public void setAccess(CIMUint16 Access) { this.Access = Access; }

	public CIMString ErrorMethodology;
	public CIMString getErrorMethodology() {return this.ErrorMethodology; }
	public void setErrorMethodology(CIMString ErrorMethodology) { this.ErrorMethodology = ErrorMethodology; }

	public CIMUint64 BlockSize;
	public CIMUint64 getBlockSize() {return this.BlockSize; }
	public void setBlockSize(CIMUint64 BlockSize) { this.BlockSize = BlockSize; }

	public CIMUint64 NumberOfBlocks;
	public CIMUint64 getNumberOfBlocks() {return this.NumberOfBlocks; }
	public void setNumberOfBlocks(CIMUint64 NumberOfBlocks) { this.NumberOfBlocks = NumberOfBlocks; }

	public CIMUint64 ConsumableBlocks;
	public CIMUint64 getConsumableBlocks() {return this.ConsumableBlocks; }
	public void setConsumableBlocks(CIMUint64 ConsumableBlocks) { this.ConsumableBlocks = ConsumableBlocks; }

	public CIMBoolean IsBasedOnUnderlyingRedundancy;
	public CIMBoolean getIsBasedOnUnderlyingRedundancy() {return this.IsBasedOnUnderlyingRedundancy; }
	public void setIsBasedOnUnderlyingRedundancy(CIMBoolean IsBasedOnUnderlyingRedundancy) { this.IsBasedOnUnderlyingRedundancy = IsBasedOnUnderlyingRedundancy; }

	public CIMBoolean SequentialAccess;
	public CIMBoolean getSequentialAccess() {return this.SequentialAccess; }
	public void setSequentialAccess(CIMBoolean SequentialAccess) { this.SequentialAccess = SequentialAccess; }

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

	/**
	 * Sets className here because this constructor reads no instance, so the object still reports
	 * its CIM class.
	 */
	public CIM_StorageExtent () {
		super();
		this.className = "CIM_StorageExtent";
	}

	/**
	 * The superclass constructor reads the inherited properties before the nine local ones. Each
	 * local field is filled by a typed lookup on the instance using the property name; the helper
	 * methods come from the superclass.
	 */
	public CIM_StorageExtent (CIMInstance cimInstance) {
		super(cimInstance);

		this.DataOrganization = CIMUint16Property(cimInstance, "DataOrganization");

		this.Purpose = CIMStringProperty(cimInstance, "Purpose");

		this.Access = CIMUint16Property(cimInstance, "Access");

		this.ErrorMethodology = CIMStringProperty(cimInstance, "ErrorMethodology");

		this.BlockSize = CIMUint64Property(cimInstance, "BlockSize");

		this.NumberOfBlocks = CIMUint64Property(cimInstance, "NumberOfBlocks");

		this.ConsumableBlocks = CIMUint64Property(cimInstance, "ConsumableBlocks");

		this.IsBasedOnUnderlyingRedundancy = CIMBooleanProperty(cimInstance, "IsBasedOnUnderlyingRedundancy");

		this.SequentialAccess = CIMBooleanProperty(cimInstance, "SequentialAccess");

	}
	/**
	 * Reads the inherited columns through the superclass, then reads one column per local field.
	 * Each column has the field's name, and each value is read with the field's type. Any
	 * SQLException from the result set propagates to the caller.
	 */
	protected void create(ResultSet rs)
		throws SQLException {
		super.create(rs);

		this.DataOrganization = CIMUint16.getSQLValue(rs, "DataOrganization");
		
		this.Purpose = CIMString.getSQLValue(rs, "Purpose");
		
		this.Access = CIMUint16.getSQLValue(rs, "Access");
		
		this.ErrorMethodology = CIMString.getSQLValue(rs, "ErrorMethodology");
		
		this.BlockSize = CIMUint64.getSQLValue(rs, "BlockSize");
		
		this.NumberOfBlocks = CIMUint64.getSQLValue(rs, "NumberOfBlocks");
		
		this.ConsumableBlocks = CIMUint64.getSQLValue(rs, "ConsumableBlocks");
		
		this.IsBasedOnUnderlyingRedundancy = CIMBoolean.getSQLValue(rs, "IsBasedOnUnderlyingRedundancy");
		
		this.SequentialAccess = CIMBoolean.getSQLValue(rs, "SequentialAccess");
		
	}

	/**
	 * Each value is prefixed with a comma, so the superclass part must come first and be non-empty
	 * for the list to stay well formed. For example, a superclass string "x,y" becomes
	 * "x,y,<DataOrganization>,<Purpose>,...". The order must match getInsertColumnNames entry for
	 * entry.
	 */
	public String getInsertString () {
		StringBuffer sb = new StringBuffer();
		
		sb.append(super.getInsertString());


		sb.append(","+ CIMUint16.toSQLString(this.DataOrganization));

		sb.append(","+ CIMString.toSQLString(this.Purpose));

		sb.append(","+ CIMUint16.toSQLString(this.Access));

		sb.append(","+ CIMString.toSQLString(this.ErrorMethodology));

		sb.append(","+ CIMUint64.toSQLString(this.BlockSize));

		sb.append(","+ CIMUint64.toSQLString(this.NumberOfBlocks));

		sb.append(","+ CIMUint64.toSQLString(this.ConsumableBlocks));

		sb.append(","+ CIMBoolean.toSQLString(this.IsBasedOnUnderlyingRedundancy));

		sb.append(","+ CIMBoolean.toSQLString(this.SequentialAccess));

		return sb.toString();
	}

	/**
	 * The column names are appended in exactly the order getInsertString appends their values. A
	 * new field has to go into both methods at the same position.
	 */
	public String getInsertColumnNames () {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getInsertColumnNames());
		sb.append(", DataOrganization");
		sb.append(", Purpose");
		sb.append(", Access");
		sb.append(", ErrorMethodology");
		sb.append(", BlockSize");
		sb.append(", NumberOfBlocks");
		sb.append(", ConsumableBlocks");
		sb.append(", IsBasedOnUnderlyingRedundancy");
		sb.append(", SequentialAccess");
		return sb.toString();
	}
	/**
	 * Copies the superclass's reference columns into a new array. No reference columns are added
	 * here, so the result holds the same entries as the superclass's.
	 */
	public String[] getReferenceColumnNames () {
		Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        	return (String[])v.toArray (new String[v.size()]);
	}

	/**
	 * Adds nine entries to the map the superclass returns, each keyed by column name with its
	 * SQL-formatted value. If the superclass map already had a key with one of these names, put
	 * overwrites it.
	 */
	public HashMap getUpdateValues () {
		HashMap aMap = super.getUpdateValues ();
		aMap.put("DataOrganization", CIMUint16.toSQLString(this.DataOrganization));
		aMap.put("Purpose", CIMString.toSQLString(this.Purpose));
		aMap.put("Access", CIMUint16.toSQLString(this.Access));
		aMap.put("ErrorMethodology", CIMString.toSQLString(this.ErrorMethodology));
		aMap.put("BlockSize", CIMUint64.toSQLString(this.BlockSize));
		aMap.put("NumberOfBlocks", CIMUint64.toSQLString(this.NumberOfBlocks));
		aMap.put("ConsumableBlocks", CIMUint64.toSQLString(this.ConsumableBlocks));
		aMap.put("IsBasedOnUnderlyingRedundancy", CIMBoolean.toSQLString(this.IsBasedOnUnderlyingRedundancy));
		aMap.put("SequentialAccess", CIMBoolean.toSQLString(this.SequentialAccess));
		return aMap;
	}

	public String getBeanName () {
		return "CIM_StorageExtent";
	}

	public String getFullyQualifiedBeanName () {
		return "com.sun.netstorage.mgmt.component.model.domain.CIM_StorageExtent";
	}

	/**
	 * The table name is the bean name, so rows of this class go to table CIM_StorageExtent. A
	 * subclass that overrides getBeanName moves its rows to a table of that name.
	 */
	public String getTableName() {
		return getBeanName();
	}

	/**
	 * Starts from the superclass's property vector and appends the local properties in field
	 * order. Any property whose getCIMProperty result is null is skipped, so the vector holds only
	 * the properties that were produced.
	 */
	protected java.util.Vector buildCIMInstance()
	{
		javax.wbem.cim.CIMQualifier aKey = null;
		java.util.Vector instanceProperties = super.buildCIMInstance();
		

		CIMProperty aProperty = null;
		aKey = new javax.wbem.cim.CIMQualifier ();
		aKey.setName("key");

		// Properties are added through the getters rather than the fields, so a subclass override
		// of a getter decides what goes into the vector.
		aProperty = CIMUint16.getCIMProperty("DataOrganization",this.getDataOrganization());
		
		if (aProperty != null) {
			instanceProperties.add (aProperty);
		}
		
		aProperty = CIMString.getCIMProperty("Purpose",this.getPurpose());
		
		if (aProperty != null) {
			instanceProperties.add (aProperty);
		}
		
		aProperty = CIMUint16.getCIMProperty("Access",this.getAccess());
		
		if (aProperty != null) {
			instanceProperties.add (aProperty);
		}
		
		aProperty = CIMString.getCIMProperty("ErrorMethodology",this.getErrorMethodology());
		
		if (aProperty != null) {
			instanceProperties.add (aProperty);
		}
		
		aProperty = CIMUint64.getCIMProperty("BlockSize",this.getBlockSize());
		
		if (aProperty != null) {
			instanceProperties.add (aProperty);
		}
		
		aProperty = CIMUint64.getCIMProperty("NumberOfBlocks",this.getNumberOfBlocks());
		
		if (aProperty != null) {
			instanceProperties.add (aProperty);
		}
		
		aProperty = CIMUint64.getCIMProperty("ConsumableBlocks",this.getConsumableBlocks());
		
		if (aProperty != null) {
			instanceProperties.add (aProperty);
		}
		
		aProperty = CIMBoolean.getCIMProperty("IsBasedOnUnderlyingRedundancy",this.getIsBasedOnUnderlyingRedundancy());
		
		if (aProperty != null) {
			instanceProperties.add (aProperty);
		}
		
		aProperty = CIMBoolean.getCIMProperty("SequentialAccess",this.getSequentialAccess());
		
		if (aProperty != null) {
			instanceProperties.add (aProperty);
		}
		return instanceProperties;
	}

	/**
	 * Completeness depends only on the superclass check; none of the nine local fields affects it.
	 */
	public boolean isCIMComplete()
	{
		return super.isCIMComplete();
	}

	public boolean isPersistenceComplete()
	{
		return super.isPersistenceComplete();
	}
	
	/**
	 * Requires the superclass part to be equal, then compares the fields one by one. Two nulls
	 * count as equal; a null against a non-null value does not. Any CIM_StorageExtent, including a
	 * subclass instance, passes the instanceof check.
	 */
	public boolean equals (Object o) {
		if (this == o) return true;
		if (!(o instanceof CIM_StorageExtent)) return false;
		CIM_StorageExtent rhs = (CIM_StorageExtent)o;

		return ( 
			super.equals (rhs)	&&			
			(this.DataOrganization == null ? rhs.getDataOrganization() == null : this.DataOrganization.equals(rhs.getDataOrganization())) && 
			(this.Purpose == null ? rhs.getPurpose() == null : this.Purpose.equals(rhs.getPurpose())) && 
			(this.Access == null ? rhs.getAccess() == null : this.Access.equals(rhs.getAccess())) && 
			(this.ErrorMethodology == null ? rhs.getErrorMethodology() == null : this.ErrorMethodology.equals(rhs.getErrorMethodology())) && 
			(this.BlockSize == null ? rhs.getBlockSize() == null : this.BlockSize.equals(rhs.getBlockSize())) && 
			(this.NumberOfBlocks == null ? rhs.getNumberOfBlocks() == null : this.NumberOfBlocks.equals(rhs.getNumberOfBlocks())) && 
			(this.ConsumableBlocks == null ? rhs.getConsumableBlocks() == null : this.ConsumableBlocks.equals(rhs.getConsumableBlocks())) && 
			(this.IsBasedOnUnderlyingRedundancy == null ? rhs.getIsBasedOnUnderlyingRedundancy() == null : this.IsBasedOnUnderlyingRedundancy.equals(rhs.getIsBasedOnUnderlyingRedundancy())) && 
			(this.SequentialAccess == null ? rhs.getSequentialAccess() == null : this.SequentialAccess.equals(rhs.getSequentialAccess())));

	}
	/**
	 * Each non-null field folds in as result = 37*result + hash, and a null field is skipped
	 * rather than counted as zero. Example: with superclass hash h and only BlockSize set, to a
	 * value with hash b, the result is 37*(37*17 + h) + b = 37*(629 + h) + b. Equal objects have
	 * the same nulls and equal values, so they hash alike provided the field types keep hashCode
	 * consistent with equals.
	 */
	public int hashCode () {
		int result = 17;

		result = 37*result + super.hashCode();
		if (this.DataOrganization != null) result = 37*result + this.DataOrganization.hashCode();
		if (this.Purpose != null) result = 37*result + this.Purpose.hashCode();
		if (this.Access != null) result = 37*result + this.Access.hashCode();
		if (this.ErrorMethodology != null) result = 37*result + this.ErrorMethodology.hashCode();
		if (this.BlockSize != null) result = 37*result + this.BlockSize.hashCode();
		if (this.NumberOfBlocks != null) result = 37*result + this.NumberOfBlocks.hashCode();
		if (this.ConsumableBlocks != null) result = 37*result + this.ConsumableBlocks.hashCode();
		if (this.IsBasedOnUnderlyingRedundancy != null) result = 37*result + this.IsBasedOnUnderlyingRedundancy.hashCode();
		if (this.SequentialAccess != null) result = 37*result + this.SequentialAccess.hashCode();
		return result;
	}
	/**
	 * After the superclass clone, each non-null field on the copy is replaced with a clone of this
	 * object's value, so the copy does not hold this object's field instances. Null fields are not
	 * touched.
	 */
	public Object clone () {
		CIM_StorageExtent c = (CIM_StorageExtent) super.clone();

		if(this.DataOrganization != null) {
			c.setDataOrganization((CIMUint16)this.DataOrganization.clone());
		}

		if(this.Purpose != null) {
			c.setPurpose((CIMString)this.Purpose.clone());
		}

		if(this.Access != null) {
			c.setAccess((CIMUint16)this.Access.clone());
		}

		if(this.ErrorMethodology != null) {
			c.setErrorMethodology((CIMString)this.ErrorMethodology.clone());
		}

		if(this.BlockSize != null) {
			c.setBlockSize((CIMUint64)this.BlockSize.clone());
		}

		if(this.NumberOfBlocks != null) {
			c.setNumberOfBlocks((CIMUint64)this.NumberOfBlocks.clone());
		}

		if(this.ConsumableBlocks != null) {
			c.setConsumableBlocks((CIMUint64)this.ConsumableBlocks.clone());
		}

		if(this.IsBasedOnUnderlyingRedundancy != null) {
			c.setIsBasedOnUnderlyingRedundancy((CIMBoolean)this.IsBasedOnUnderlyingRedundancy.clone());
		}

		if(this.SequentialAccess != null) {
			c.setSequentialAccess((CIMBoolean)this.SequentialAccess.clone());
		}

		return c;
	}
	/**
	 * Copies a field from src only when this field is null and src's is not, or when both are set
	 * and differ. A null in src never clears a field. Example: BlockSize 512 here and 4096 in src
	 * is replaced and counted; BlockSize 4096 in both, or null in src, is left as is. Copied
	 * values are the same objects src holds, not clones. The return value is the superclass count
	 * plus the number of local fields changed.
	 */
	public int updateFields (CIM_StorageExtent src) {
		int modcnt = super.updateFields(src);

		if ( ( this.DataOrganization == null && src.getDataOrganization() != null) ||
			(this.DataOrganization != null	&& src.getDataOrganization() !=null &&
			!this.DataOrganization.equals(src.getDataOrganization()))) {
				this.DataOrganization = src.getDataOrganization();
				modcnt++;
		}
		if ( ( this.Purpose == null && src.getPurpose() != null) ||
			(this.Purpose != null	&& src.getPurpose() !=null &&
			!this.Purpose.equals(src.getPurpose()))) {
				this.Purpose = src.getPurpose();
				modcnt++;
		}
		if ( ( this.Access == null && src.getAccess() != null) ||
			(this.Access != null	&& src.getAccess() !=null &&
			!this.Access.equals(src.getAccess()))) {
				this.Access = src.getAccess();
				modcnt++;
		}
		if ( ( this.ErrorMethodology == null && src.getErrorMethodology() != null) ||
			(this.ErrorMethodology != null	&& src.getErrorMethodology() !=null &&
			!this.ErrorMethodology.equals(src.getErrorMethodology()))) {
				this.ErrorMethodology = src.getErrorMethodology();
				modcnt++;
		}
		if ( ( this.BlockSize == null && src.getBlockSize() != null) ||
			(this.BlockSize != null	&& src.getBlockSize() !=null &&
			!this.BlockSize.equals(src.getBlockSize()))) {
				this.BlockSize = src.getBlockSize();
				modcnt++;
		}
		if ( ( this.NumberOfBlocks == null && src.getNumberOfBlocks() != null) ||
			(this.NumberOfBlocks != null	&& src.getNumberOfBlocks() !=null &&
			!this.NumberOfBlocks.equals(src.getNumberOfBlocks()))) {
				this.NumberOfBlocks = src.getNumberOfBlocks();
				modcnt++;
		}
		if ( ( this.ConsumableBlocks == null && src.getConsumableBlocks() != null) ||
			(this.ConsumableBlocks != null	&& src.getConsumableBlocks() !=null &&
			!this.ConsumableBlocks.equals(src.getConsumableBlocks()))) {
				this.ConsumableBlocks = src.getConsumableBlocks();
				modcnt++;
		}
		if ( ( this.IsBasedOnUnderlyingRedundancy == null && src.getIsBasedOnUnderlyingRedundancy() != null) ||
			(this.IsBasedOnUnderlyingRedundancy != null	&& src.getIsBasedOnUnderlyingRedundancy() !=null &&
			!this.IsBasedOnUnderlyingRedundancy.equals(src.getIsBasedOnUnderlyingRedundancy()))) {
				this.IsBasedOnUnderlyingRedundancy = src.getIsBasedOnUnderlyingRedundancy();
				modcnt++;
		}
		if ( ( this.SequentialAccess == null && src.getSequentialAccess() != null) ||
			(this.SequentialAccess != null	&& src.getSequentialAccess() !=null &&
			!this.SequentialAccess.equals(src.getSequentialAccess()))) {
				this.SequentialAccess = src.getSequentialAccess();
				modcnt++;
		}
		return modcnt;
	}
	/**
	 * Names are matched ignoring case, so "blocksize" finds BlockSize. The matched field must be
	 * non-null, since its getCIMValue is called directly; otherwise a NullPointerException is
	 * thrown. Unmatched names go to the superclass.
	 */
	public CIMValue getCIMProperty(String key)
			throws IllegalArgumentException {
		if (key.equalsIgnoreCase("DataOrganization")){
			return new CIMValue(this.getDataOrganization().getCIMValue());
		} else
		if (key.equalsIgnoreCase("Purpose")){
			return new CIMValue(this.getPurpose().getCIMValue());
		} else
		if (key.equalsIgnoreCase("Access")){
			return new CIMValue(this.getAccess().getCIMValue());
		} else
		if (key.equalsIgnoreCase("ErrorMethodology")){
			return new CIMValue(this.getErrorMethodology().getCIMValue());
		} else
		if (key.equalsIgnoreCase("BlockSize")){
			return new CIMValue(this.getBlockSize().getCIMValue());
		} else
		if (key.equalsIgnoreCase("NumberOfBlocks")){
			return new CIMValue(this.getNumberOfBlocks().getCIMValue());
		} else
		if (key.equalsIgnoreCase("ConsumableBlocks")){
			return new CIMValue(this.getConsumableBlocks().getCIMValue());
		} else
		if (key.equalsIgnoreCase("IsBasedOnUnderlyingRedundancy")){
			return new CIMValue(this.getIsBasedOnUnderlyingRedundancy().getCIMValue());
		} else
		if (key.equalsIgnoreCase("SequentialAccess")){
			return new CIMValue(this.getSequentialAccess().getCIMValue());
		} else
		return super.getCIMProperty(key);
	}
	/**
	 * value is dereferenced before the name is checked, so a null value throws
	 * NullPointerException whatever the key is. The wrapped object must be the field's own CIM
	 * type, such as CIMUint64 for BlockSize; any other type raises IllegalArgumentException, and
	 * the field is left unchanged. Names are matched ignoring case, and unmatched names go to the
	 * superclass.
	 */
	public void setCIMProperty(String key, CIMValue value)
			throws IllegalArgumentException {
		Object valueObject = value.getValue();
		if (key.equalsIgnoreCase("DataOrganization")){
			if (valueObject instanceof CIMUint16) {
				this.setDataOrganization((CIMUint16)valueObject);
			} else {
				throw new IllegalArgumentException("setCIMProperty: DataOrganization requires a CIMUint16 value.");
			}
		} else
		if (key.equalsIgnoreCase("Purpose")){
			if (valueObject instanceof CIMString) {
				this.setPurpose((CIMString)valueObject);
			} else {
				throw new IllegalArgumentException("setCIMProperty: Purpose requires a CIMString value.");
			}
		} else
		if (key.equalsIgnoreCase("Access")){
			if (valueObject instanceof CIMUint16) {
				this.setAccess((CIMUint16)valueObject);
			} else {
				throw new IllegalArgumentException("setCIMProperty: Access requires a CIMUint16 value.");
			}
		} else
		if (key.equalsIgnoreCase("ErrorMethodology")){
			if (valueObject instanceof CIMString) {
				this.setErrorMethodology((CIMString)valueObject);
			} else {
				throw new IllegalArgumentException("setCIMProperty: ErrorMethodology requires a CIMString value.");
			}
		} else
		if (key.equalsIgnoreCase("BlockSize")){
			if (valueObject instanceof CIMUint64) {
				this.setBlockSize((CIMUint64)valueObject);
			} else {
				throw new IllegalArgumentException("setCIMProperty: BlockSize requires a CIMUint64 value.");
			}
		} else
		if (key.equalsIgnoreCase("NumberOfBlocks")){
			if (valueObject instanceof CIMUint64) {
				this.setNumberOfBlocks((CIMUint64)valueObject);
			} else {
				throw new IllegalArgumentException("setCIMProperty: NumberOfBlocks requires a CIMUint64 value.");
			}
		} else
		if (key.equalsIgnoreCase("ConsumableBlocks")){
			if (valueObject instanceof CIMUint64) {
				this.setConsumableBlocks((CIMUint64)valueObject);
			} else {
				throw new IllegalArgumentException("setCIMProperty: ConsumableBlocks requires a CIMUint64 value.");
			}
		} else
		if (key.equalsIgnoreCase("IsBasedOnUnderlyingRedundancy")){
			if (valueObject instanceof CIMBoolean) {
				this.setIsBasedOnUnderlyingRedundancy((CIMBoolean)valueObject);
			} else {
				throw new IllegalArgumentException("setCIMProperty: IsBasedOnUnderlyingRedundancy requires a CIMBoolean value.");
			}
		} else
		if (key.equalsIgnoreCase("SequentialAccess")){
			if (valueObject instanceof CIMBoolean) {
				this.setSequentialAccess((CIMBoolean)valueObject);
			} else {
				throw new IllegalArgumentException("setCIMProperty: SequentialAccess requires a CIMBoolean value.");
			}
		} else
		super.setCIMProperty(key, value);
	}
}
