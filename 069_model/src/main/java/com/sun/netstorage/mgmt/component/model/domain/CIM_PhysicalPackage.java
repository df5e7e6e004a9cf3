/*
 * Maps a physical package's seven own properties (three CIMBoolean flags and four CIMReal32
 * measures) between a WBEM CIMInstance, SQL rows and statements, and plain bean fields. Each
 * conversion method calls the parent version first and then handles its own fields in one fixed
 * order: Removable, Replaceable, HotSwappable, Height, Depth, Width, Weight. The SQL methods
 * depend on that order: getInsertString must emit its values in the same order that
 * getInsertColumnNames lists the columns. equals, hashCode, clone and updateFields extend the
 * parent's results in the same field-by-field way.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMReal32;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class CIM_PhysicalPackage extends CIM_PhysicalElement	implements Cloneable
{
/** Boolean <p>
Boolean indicating that the Package can be removed from the Site.*/
	public CIMBoolean Removable;
	public CIMBoolean getRemovable()
	{
		return Removable;
	}

	public void setRemovable(CIMBoolean cimb)
	{
		Removable = cimb;
	}


/** Boolean <p>
Boolean indicating that this is a field-replaceable package.*/
	public CIMBoolean Replaceable;
	public CIMBoolean getReplaceable()
	{
		return Replaceable;
	}

	public void setReplaceable(CIMBoolean cimb)
	{
		Replaceable = cimb;
	}


/** Boolean <p>
If TRUE, this is a hot-swappable package.*/
	public CIMBoolean HotSwappable;
	public CIMBoolean getHotSwappable()
	{
		return HotSwappable;
	}

	public void setHotSwappable(CIMBoolean cimb)
	{
		HotSwappable = cimb;
	}


/** Real32 <p>
Height of the PhysicalPackage.*/
	public CIMReal32 Height;
	public CIMReal32 getHeight()
	{
		return Height;
	}

	public void setHeight(CIMReal32 real)
	{
		Height = real;
	}


/** Real32 <p>
Depth of the PhysicalPackage.*/
	public CIMReal32 Depth;
	public CIMReal32 getDepth()
	{
		return Depth;
	}

	public void setDepth(CIMReal32 real)
	{
		Depth = real;
	}


/** Real32 <p>
Width of the PhysicalPackage.*/
	public CIMReal32 Width;
	public CIMReal32 getWidth()
	{
		return Width;
	}

	public void setWidth(CIMReal32 real)
	{
		Width = real;
	}


/** Real32 <p>
Weight of the PhysicalPackage.*/
	public CIMReal32 Weight;
	public CIMReal32 getWeight()
	{
		return Weight;
	}

	public void setWeight(CIMReal32 real)
	{
		Weight = real;
	}


	public CIM_PhysicalPackage()
	{
		this.className = "CIM_PhysicalPackage";
	}

	/**
	 * Instantiates an object of this class from an CIMInstance.
	 *
	 * @param	newCIMInstance - CIMInstance to use
	 * @pre		<I>newCIMInstance</I> != null
	 */
	public CIM_PhysicalPackage (CIMInstance newCIMInstance)
	{
		// The parent constructor runs first so the inherited properties are filled before this
		// class reads its own seven from the same instance by name.
		super(newCIMInstance);

		this.Removable = CIMBooleanProperty(newCIMInstance, "Removable");
		this.Replaceable = CIMBooleanProperty(newCIMInstance, "Replaceable");
		this.HotSwappable = CIMBooleanProperty(newCIMInstance, "HotSwappable");
		this.Height = CIMReal32Property(newCIMInstance, "Height");
		this.Depth = CIMReal32Property(newCIMInstance, "Depth");
		this.Width = CIMReal32Property(newCIMInstance, "Width");
		this.Weight = CIMReal32Property(newCIMInstance, "Weight");

	}

	protected void create(ResultSet rs) throws SQLException  // Persistent Layer
	{
		// Inherited columns are read first; the column labels read here match the names that
		// getInsertColumnNames and getUpdateValues use.
		super.create(rs);

		this.Removable = CIMBoolean.getSQLValue(rs, "Removable");
		this.Replaceable = CIMBoolean.getSQLValue(rs, "Replaceable");
		this.HotSwappable = CIMBoolean.getSQLValue(rs, "HotSwappable");
		this.Height = CIMReal32.getSQLValue(rs, "Height");
		this.Depth = CIMReal32.getSQLValue(rs, "Depth");
		this.Width = CIMReal32.getSQLValue(rs, "Width");
		this.Weight = CIMReal32.getSQLValue(rs, "Weight");

	}

	public String getInsertString()  // Persistent Layer
	{
		// Each value gets a leading comma so it joins onto the parent's value list; for example, a
		// parent string "a" followed by Removable's SQL text X gives "a,X" and then the other six
		// values.
		StringBuffer insertString = new StringBuffer();

		insertString.append(super.getInsertString());
		insertString.append("," + CIMBoolean.toSQLString(Removable));
		insertString.append("," + CIMBoolean.toSQLString(Replaceable));
		insertString.append("," + CIMBoolean.toSQLString(HotSwappable));
		insertString.append("," + CIMReal32.toSQLString(Height));
		insertString.append("," + CIMReal32.toSQLString(Depth));
		insertString.append("," + CIMReal32.toSQLString(Width));
		insertString.append("," + CIMReal32.toSQLString(Weight));


		return insertString.toString();
	}

	public String getInsertColumnNames()  // Persistent Layer
	{
		// The seven names are in the same order as the values appended by getInsertString;
		// reordering one without the other would put values into the wrong columns.
		return super.getInsertColumnNames()
		 + ", Removable" + ", Replaceable" + ", HotSwappable" + ", Height" + ", Depth" + ", Width" + ", Weight";
	}

	public String[] getReferenceColumnNames() // Persistent Layer
	{
		// This class adds no reference columns of its own, so the result holds the parent's names
		// copied into a new array.
		Vector names
		 = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		return (String[]) names.toArray(new String[names.size()]);
	}

	public HashMap getUpdateValues() // Persistent Layer
	{
		// The map returned by the parent is filled in place, keyed by the same column names used
		// for inserts, and then returned.
		HashMap keyValues   = super.getUpdateValues();

		keyValues.put("Removable", CIMBoolean.toSQLString(Removable));
		keyValues.put("Replaceable", CIMBoolean.toSQLString(Replaceable));
		keyValues.put("HotSwappable", CIMBoolean.toSQLString(HotSwappable));
		keyValues.put("Height", CIMReal32.toSQLString(Height));
		keyValues.put("Depth", CIMReal32.toSQLString(Depth));
		keyValues.put("Width", CIMReal32.toSQLString(Width));
		keyValues.put("Weight", CIMReal32.toSQLString(Weight));

		return keyValues;
	}


	public String getBeanName()
	{
		return "CIM_PhysicalPackage";
	}

	public String getFullyQualifiedBeanName()
	{
		return "com.sun.netstorage.mgmt.component.model.domain.CIM_PhysicalPackage";
	}


	public String getTableName()
	{
		// The table name is the bean name, so rows for this class go to a table called
		// CIM_PhysicalPackage.
		return getBeanName();
	}

	protected Vector buildCIMInstance()
	{
		Vector v = super.buildCIMInstance();
		CIMValue cv = null;


		CIMProperty cp;
		CIMQualifier cq;
		cq = new CIMQualifier();
		cq.setName("key");
		// A property is appended only when the helper returns non-null, so the vector holds the
		// inherited properties followed by whichever of these seven were produced, in the fixed
		// order.
		cp = CIMBoolean.getCIMProperty("Removable", Removable);
		if (cp != null)
		{
			v.add(cp);
		}
		cp = CIMBoolean.getCIMProperty("Replaceable", Replaceable);
		if (cp != null)
		{
			v.add(cp);
		}
		cp = CIMBoolean.getCIMProperty("HotSwappable", HotSwappable);
		if (cp != null)
		{
			v.add(cp);
		}
		cp = CIMReal32.getCIMProperty("Height", Height);
		if (cp != null)
		{
			v.add(cp);
		}
		cp = CIMReal32.getCIMProperty("Depth", Depth);
		if (cp != null)
		{
			v.add(cp);
		}
		cp = CIMReal32.getCIMProperty("Width", Width);
		if (cp != null)
		{
			v.add(cp);
		}
		cp = CIMReal32.getCIMProperty("Weight", Weight);
		if (cp != null)
		{
			v.add(cp);
		}
		return v;
	}

	public boolean isCIMComplete() 
	{
		boolean result = true;

		// This class adds no completeness checks of its own, so the result is exactly the
		// parent's.
		result = result && super.isCIMComplete();

		return result;
	}

	public boolean isPersistenceComplete()
	{
		boolean result = true;

		result = result && super.isPersistenceComplete();

		return result;
	}


	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof CIM_PhysicalPackage))
		{
			return false;
		}
		CIM_PhysicalPackage cObj = (CIM_PhysicalPackage) obj;
		// A null field matches only a null field in the other object, and a non-null field must be
		// equal by its own equals; the inherited fields are compared first through super.equals.
		return super.equals(cObj)
		&& ((this.Removable == null) ? cObj.getRemovable() == null : this.Removable.equals(cObj.getRemovable()))
		&& ((this.Replaceable == null) ? cObj.getReplaceable() == null : this.Replaceable.equals(cObj.getReplaceable()))
		&& ((this.HotSwappable == null) ? cObj.getHotSwappable() == null : this.HotSwappable.equals(cObj.getHotSwappable()))
		&& ((this.Height == null) ? cObj.getHeight() == null : this.Height.equals(cObj.getHeight()))
		&& ((this.Depth == null) ? cObj.getDepth() == null : this.Depth.equals(cObj.getDepth()))
		&& ((this.Width == null) ? cObj.getWidth() == null : this.Width.equals(cObj.getWidth()))
		&& ((this.Weight == null) ? cObj.getWeight() == null : this.Weight.equals(cObj.getWeight()))
		;
	}

	public int hashCode()
	{
		// Starts from 17 and, for each non-null field, multiplies by 37 and adds that field's
		// hash; with parent hash h and only Removable set to hash r this gives 37*(629+h)+r. Null
		// fields are skipped, and equal objects have the same null fields, so the result agrees
		// with equals.
		int hashCode = 17;

		hashCode = 37 * hashCode + super.hashCode();
		if (this.Removable != null)
		{
			hashCode = 37 * hashCode + this.Removable.hashCode();
		}
		if (this.Replaceable != null)
		{
			hashCode = 37 * hashCode + this.Replaceable.hashCode();
		}
		if (this.HotSwappable != null)
		{
			hashCode = 37 * hashCode + this.HotSwappable.hashCode();
		}
		if (this.Height != null)
		{
			hashCode = 37 * hashCode + this.Height.hashCode();
		}
		if (this.Depth != null)
		{
			hashCode = 37 * hashCode + this.Depth.hashCode();
		}
		if (this.Width != null)
		{
			hashCode = 37 * hashCode + this.Width.hashCode();
		}
		if (this.Weight != null)
		{
			hashCode = 37 * hashCode + this.Weight.hashCode();
		}
		return hashCode;
	}

	public Object clone() // Bean
	{
		CIM_PhysicalPackage clone = null;

		// After the parent's copy is made, each non-null field of the copy is replaced with the
		// result of that field's own clone().
		clone = (CIM_PhysicalPackage) super.clone();
		if (this.Removable != null)
		{
			clone.setRemovable((CIMBoolean) this.Removable.clone());
		}
		if (this.Replaceable != null)
		{
			clone.setReplaceable((CIMBoolean) this.Replaceable.clone());
		}
		if (this.HotSwappable != null)
		{
			clone.setHotSwappable((CIMBoolean) this.HotSwappable.clone());
		}
		if (this.Height != null)
		{
			clone.setHeight((CIMReal32) this.Height.clone());
		}
		if (this.Depth != null)
		{
			clone.setDepth((CIMReal32) this.Depth.clone());
		}
		if (this.Width != null)
		{
			clone.setWidth((CIMReal32) this.Width.clone());
		}
		if (this.Weight != null)
		{
			clone.setWeight((CIMReal32) this.Weight.clone());
		}
		return clone;
	}

	/**
	 Updates the values of the property fields that are null or where value of the foreign
	 object is not null and different from that of the current one.
	 @param	cObj CIM_PhysicalPackage
	 @pre	<I>cObj</I> != null
	 @return Number of fields with updated values.
	 */
	public int updateFields(CIM_PhysicalPackage cObj)
	{
		// The count starts from the number of inherited fields the parent updated, and each of the
		// seven checks below can add one more.
		int updateFields = super.updateFields(cObj);

		// A field is copied when this one is null and cObj's is not, or when both are non-null and
		// differ; a null in cObj never clears a value here. For example, Height null here and 2.0
		// in cObj is copied and counted, while Weight 5 here and null in cObj is kept. The object
		// from cObj is assigned directly rather than cloned, so both objects then share it.
		if ((this.Removable == null
			&& cObj.getRemovable() != null)
		|| (this.Removable != null
			&& cObj.getRemovable() != null
			&& !this.Removable.equals(cObj.getRemovable())) )
		{
			this.Removable = cObj.getRemovable();
			updateFields++;
		}
		if ((this.Replaceable == null
			&& cObj.getReplaceable() != null)
		|| (this.Replaceable != null
			&& cObj.getReplaceable() != null
			&& !this.Replaceable.equals(cObj.getReplaceable())) )
		{
			this.Replaceable = cObj.getReplaceable();
			updateFields++;
		}
		if ((this.HotSwappable == null
			&& cObj.getHotSwappable() != null)
		|| (this.HotSwappable != null
			&& cObj.getHotSwappable() != null
			&& !this.HotSwappable.equals(cObj.getHotSwappable())) )
		{
			this.HotSwappable = cObj.getHotSwappable();
			updateFields++;
		}
		if ((this.Height == null
			&& cObj.getHeight() != null)
		|| (this.Height != null
			&& cObj.getHeight() != null
			&& !this.Height.equals(cObj.getHeight())) )
		{
			this.Height = cObj.getHeight();
			updateFields++;
		}
		if ((this.Depth == null
			&& cObj.getDepth() != null)
		|| (this.Depth != null
			&& cObj.getDepth() != null
			&& !this.Depth.equals(cObj.getDepth())) )
		{
			this.Depth = cObj.getDepth();
			updateFields++;
		}
		if ((this.Width == null
			&& cObj.getWidth() != null)
		|| (this.Width != null
			&& cObj.getWidth() != null
			&& !this.Width.equals(cObj.getWidth())) )
		{
			this.Width = cObj.getWidth();
			updateFields++;
		}
		if ((this.Weight == null
			&& cObj.getWeight() != null)
		|| (this.Weight != null
			&& cObj.getWeight() != null
			&& !this.Weight.equals(cObj.getWeight())) )
		{
			this.Weight = cObj.getWeight();
			updateFields++;
		}
		return updateFields;
	}


	/**
	* @param name Name of property to find based on <I>name</I>
	*/
	public CIMValue getCIMProperty(String name)
		throws IllegalArgumentException
	{
		// Names are matched without regard to case, and the matched field must be non-null,
		// because its getCIMValue() result is wrapped in a new CIMValue; any name not matched here
		// is passed to the parent.
		if (name.equalsIgnoreCase("Removable"))
		{
			return new CIMValue(this.getRemovable().getCIMValue());
		}
		if (name.equalsIgnoreCase("Replaceable"))
		{
			return new CIMValue(this.getReplaceable().getCIMValue());
		}
		if (name.equalsIgnoreCase("HotSwappable"))
		{
			return new CIMValue(this.getHotSwappable().getCIMValue());
		}
		if (name.equalsIgnoreCase("Height"))
		{
			return new CIMValue(this.getHeight().getCIMValue());
		}
		if (name.equalsIgnoreCase("Depth"))
		{
			return new CIMValue(this.getDepth().getCIMValue());
		}
		if (name.equalsIgnoreCase("Width"))
		{
			return new CIMValue(this.getWidth().getCIMValue());
		}
		if (name.equalsIgnoreCase("Weight"))
		{
			return new CIMValue(this.getWeight().getCIMValue());
		}
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue value)
		throws IllegalArgumentException
	{
		// The value is unwrapped before the name is checked, so value must be non-null even when
		// the name belongs to an inherited property.
		Object data = value.getValue();
		if (name.equalsIgnoreCase("Removable"))
		{
			// The unwrapped data must already be a CIMBoolean; any other type, including null, is
			// rejected with IllegalArgumentException and leaves the field unchanged.
			if (((data instanceof CIMBoolean) == false))
				throw new IllegalArgumentException("setCIMProperty: Removable requires a CIMBoolean value.");
			else
			{
				this.setRemovable((CIMBoolean)data);
			}
		}
		else if (name.equalsIgnoreCase("Replaceable"))
		{
			if (((data instanceof CIMBoolean) == false))
				throw new IllegalArgumentException("setCIMProperty: Replaceable requires a CIMBoolean value.");
			else
			{
				this.setReplaceable((CIMBoolean)data);
			}
		}
		else if (name.equalsIgnoreCase("HotSwappable"))
		{
			if (((data instanceof CIMBoolean) == false))
				throw new IllegalArgumentException("setCIMProperty: HotSwappable requires a CIMBoolean value.");
			else
			{
				this.setHotSwappable((CIMBoolean)data);
			}
		}
		else if (name.equalsIgnoreCase("Height"))
		{
			// The four measures accept only CIMReal32 data; any other type, including null, raises
			// IllegalArgumentException before anything is assigned.
			if (((data instanceof CIMReal32) == false))
				throw new IllegalArgumentException("setCIMProperty: Height requires a CIMReal32 value.");
			else
			{
				this.setHeight((CIMReal32)data);
			}
		}
		else if (name.equalsIgnoreCase("Depth"))
		{
			if (((data instanceof CIMReal32) == false))
				throw new IllegalArgumentException("setCIMProperty: Depth requires a CIMReal32 value.");
			else
			{
				this.setDepth((CIMReal32)data);
			}
		}
		else if (name.equalsIgnoreCase("Width"))
		{
			if (((data instanceof CIMReal32) == false))
				throw new IllegalArgumentException("setCIMProperty: Width requires a CIMReal32 value.");
			else
			{
				this.setWidth((CIMReal32)data);
			}
		}
		else if (name.equalsIgnoreCase("Weight"))
		{
			if (((data instanceof CIMReal32) == false))
				throw new IllegalArgumentException("setCIMProperty: Weight requires a CIMReal32 value.");
			else
			{
				this.setWeight((CIMReal32)data);
			}
		}
		else
		{
			// Names not matched above are handed to the parent with the original CIMValue, not the
			// unwrapped data, so the parent applies its own type checks.
			super.setCIMProperty(name, value);
			return;
		}
	}


		static final String sccs_id =
		   "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    }
