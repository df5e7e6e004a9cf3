/*
 * Maps one CR_VMTrans record between three forms: a WBEM CIMInstance, a JDBC ResultSet row, and
 * SQL insert and update text. It adds seven properties on top of what CIM_LogicalElement handles.
 * Each conversion starts from the superclass result and then adds or replaces this class's
 * entries. The public fields are the state every path reads and writes, and setName and setStatus
 * also push their value into the superclass. CreationClassName and Name act as keys:
 * buildCIMInstance marks both with a key qualifier, and both completeness checks require them.
 * equals, hashCode, clone and updateFields each cover all seven fields.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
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

public class CR_VMTrans extends CIM_LogicalElement implements Cloneable {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    // --- begin properties of CR_VMTrans
    public CIMString CreationClassName; // String(key)
    /**
     * Name and Status shadow same-named state in the superclass. Their setters write both copies,
     * but the CIMInstance constructor, create and updateFields assign only this class's field
     * directly.
     */
    public CIMString Name; // Key
    public CIMString MetaDevice; // String
    public CIMString MountPoint; // String
    public CIMString Status;
    /**
     * Holds the size as a CIMUint64, so it is read and written through CIMUint64's SQL and CIM
     * converters rather than CIMString's.
     */
    public CIMUint64 Size; // Uint
    public CIMString MasterName;
    // --- end properties of CR_VMTrans

    public CIMString getCreationClassName() {
        return CreationClassName;
    }


    public void setCreationClassName(CIMString creationClassName) {
        this.CreationClassName = creationClassName;
    }


    public CIMString getName() {
        return Name;
    }


    public void setName(CIMString name) {
        // Calling super first keeps the superclass's copy of the name in step with this field, so
        // code that reads the name through the parent sees the same value.
        super.setName(name);
        this.Name = name;
    }


    public CIMString getMetaDevice() {
        return MetaDevice;
    }


    public void setMetaDevice(CIMString metaDevice) {
        this.MetaDevice = metaDevice;
    }


    public CIMString getMountPoint() {
        return MountPoint;
    }


    public void setMountPoint(CIMString mountPoint) {
        this.MountPoint = mountPoint;
    }


	public CIMString getStatus() {
		return Status;
	}
	
	
	public void setStatus(CIMString status) {
		// As in setName, the superclass copy is updated before this field so both hold the same
		// status.
		super.setStatus(status);
		this.Status = status;
	}
	

    public CIMUint64 getSize() {
        return Size;
    }


    public void setSize(CIMUint64 size) {
        this.Size = size;
    }


    public CIMString getMasterName() {
        return MasterName;
    }


    public void setMasterName(CIMString masterName) {
        this.MasterName = masterName;
    }


    /**
     * Sets only className, so every property stays null until a setter, create or setCIMProperty
     * fills it. isCIMComplete cannot be true before CreationClassName and Name are set.
     */
    public CR_VMTrans() {
        className = "CR_VMTrans";
    }


    public CR_VMTrans(CIMInstance cimInstance) {
        // The superclass fills its own properties from the instance first. The lines below then
        // read this class's seven properties by their CIM names.
        super(cimInstance);

        // --- begin copy elements of CR_VMTrans
        this.CreationClassName = (CIMString) CIMStringProperty(cimInstance,
            "CreationClassName");
        this.Name = (CIMString) CIMStringProperty(cimInstance, "Name");
        this.MetaDevice = (CIMString) CIMStringProperty(cimInstance,
            "MetaDevice");
        this.MountPoint = (CIMString) CIMStringProperty(cimInstance,
            "MountPoint");
		this.Status = (CIMString) CIMStringProperty(cimInstance, "Status");
        this.Size = (CIMUint64) CIMUint64Property(cimInstance, "Size");
        this.MasterName = (CIMString) CIMStringProperty(cimInstance,
            "MasterName");
    }


  /**
   * create() - Constructs a new CR_VMTrans from a ResultSet row.
   *
   * @param rs        ResultSet to create from.
   * @exception throws SQLException.
   */
    protected void create(ResultSet rs)
            throws SQLException {
        // Each value is read by column label, so the query that produced rs must select columns
        // with exactly these names.
        super.create(rs);

        //----- Construct updatable properties
        this.CreationClassName = (CIMString) CIMString.getSQLValue(rs,
            "CreationClassName");
        this.Name = (CIMString) CIMString.getSQLValue(rs, "Name");
        this.MetaDevice = (CIMString) CIMString.getSQLValue(rs, "MetaDevice");
        this.MountPoint = (CIMString) CIMString.getSQLValue(rs, "MountPoint");
        this.Status = (CIMString) CIMString.getSQLValue(rs, "Status");
        this.Size = (CIMUint64) CIMUint64.getSQLValue(rs, "Size");
        this.MasterName = (CIMString) CIMString.getSQLValue(rs, "MasterName");
    }


    /**
     * Values are appended in the same order as the names in getInsertColumnNames:
     * CreationClassName, MetaDevice, MountPoint, Size, MasterName. Changing one list without the
     * other shifts every value into the wrong column. Name and Status are not appended here, so
     * they reach the insert only if the superclass string includes them.
     */
    public String getInsertString() {
        StringBuffer s = new StringBuffer();
        s.append(super.getInsertString());
        s.append("," + CIMString.toSQLString(this.CreationClassName));
        s.append("," + CIMString.toSQLString(this.MetaDevice));
        s.append("," + CIMString.toSQLString(this.MountPoint));
        s.append("," + CIMUint64.toSQLString(this.Size));
        s.append("," + CIMString.toSQLString(this.MasterName));

        return s.toString();
    }


    /**
     * Must list the columns in exactly the order in which getInsertString appends their values.
     */
    public String getInsertColumnNames() {
        return super.getInsertColumnNames() +
                ", CreationClassName" + ", MetaDevice" + ", MountPoint" +
                ", Size" + ", MasterName";
    }


    /**
     * Adds no reference columns of its own. It returns the superclass list copied into a new
     * array.
     */
    public String[] getReferenceColumnNames() {
        Vector keys = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[]) keys.toArray(new String[keys.size()]);
    }
    /**
     * Unlike the insert pair, this map includes Name and Status. put replaces any entry the
     * superclass stored under the same key, so this object's values win.
     */
    public HashMap getUpdateValues() {
        HashMap s = super.getUpdateValues();
        s.put("CreationClassName", CIMString.toSQLString(this.CreationClassName));
        s.put("Name", CIMString.toSQLString(this.Name));
        s.put("MetaDevice", CIMString.toSQLString(this.MetaDevice));
        s.put("MountPoint", CIMString.toSQLString(this.MountPoint));
        s.put("Status", CIMString.toSQLString(this.Status));
        s.put("Size", CIMUint64.toSQLString(this.Size));
        s.put("MasterName", CIMString.toSQLString(this.MasterName));
        return s;
    }

    public String getBeanName() {
        return "CR_VMTrans";
    }


    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_VMTrans";
    }


    /**
     * The table name is the bean name, so changing getBeanName's result also changes the table
     * this object is stored in.
     */
    public String getTableName() {
        return getBeanName();
    }


    /**
     * Starts from the superclass's property list and appends this class's properties. Each
     * property is added only when the getCIMProperty helper returns non-null for it.
     */
    protected Vector buildCIMInstance() {
        Vector properties = super.buildCIMInstance();
        CIMProperty cimProperty = null;
        CIMQualifier qual = null;
        // This single "key" qualifier object is shared by both key properties below.
        qual = new CIMQualifier();
        qual.setName("key");

        //---- Add the Key properties.
        cimProperty = CIMString.getCIMProperty("CreationClassName",
                this.CreationClassName);

        // A failure to attach the qualifier is only printed. The property is still added, but
        // without the key mark.
        if (cimProperty != null) {
            try {
                cimProperty.addQualifier(qual);
            } catch (Exception e) {
                e.printStackTrace();
            }
            properties.add(cimProperty);
        }

        cimProperty = CIMString.getCIMProperty("Name", this.Name);

        if (cimProperty != null) {
            // Vector.remove drops the first element equal to this property, so a Name already in
            // the list is replaced rather than duplicated. Any qualifier on the removed entry is
            // not carried over; the shared key qualifier is attached instead.
            properties.remove(cimProperty);

            try {
                cimProperty.addQualifier(qual);
            } catch (Exception e) {
                e.printStackTrace();
            }
            properties.add(cimProperty);
        }

        //---- Add the non-Key properties.
        cimProperty = CIMString.getCIMProperty("MetaDevice", this.MetaDevice);

        if (cimProperty != null) {
            properties.add(cimProperty);
        }

        cimProperty = CIMString.getCIMProperty("MountPoint", this.MountPoint);

        if (cimProperty != null) {
            properties.add(cimProperty);
        }

        cimProperty = CIMString.getCIMProperty("Status", this.Status);
        
        if (cimProperty != null) {
            // Status may already be in the list. If it is, its key qualifier, when present, is
            // copied onto the new property and the old entry is removed, so the list ends with a
            // single Status carrying the same key marking.
            int idx = properties.indexOf(cimProperty);
            if (idx != -1) {
            	CIMProperty origProp = (CIMProperty)properties.get(idx);
            	CIMQualifier origQual = origProp.getQualifier("key");
     			try {
                    if (origQual != null)
                        cimProperty.addQualifier(origQual);
                } catch (Exception e) {
                    e.printStackTrace();
                }
				properties.remove(origProp);
            }
			properties.add(cimProperty);
        }                

        cimProperty = CIMUint64.getCIMProperty("Size", this.Size);

        if (cimProperty != null) {
            properties.add(cimProperty);
        }

        cimProperty = CIMString.getCIMProperty("MasterName", this.MasterName);

        if (cimProperty != null) {
            properties.add(cimProperty);
        }

        return properties;
    }


    public boolean isCIMComplete() {
        // Both keys must be non-null on top of whatever the superclass requires; the other five
        // properties may stay null.
        return super.isCIMComplete() && (this.CreationClassName != null) &&
        (this.Name != null);
    }


    public boolean isPersistenceComplete() {
        // Uses the same key rule as isCIMComplete, applied to the superclass's persistence check.
        return super.isPersistenceComplete() &&
        (this.CreationClassName != null) && (this.Name != null);
    }


    /**
     * equals() - Compare values of two CR_VMTrans for equality of all
     * properties.
     *
     * @param obj        CR_VMTrans to be compared.
     * @return boolean
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CR_VMTrans)) {
            return false;
        }
        
        CR_VMTrans test = (CR_VMTrans) obj;

        // Two fields match when both are null, or when this field's equals accepts the other's
        // value; one null and one set gives false. Example: with everything else equal, both
        // MetaDevice values null gives true, while a null MetaDevice against a set one gives
        // false.
        return super.equals(obj) &&
                (((this.CreationClassName == null) &&
                (test.getCreationClassName() == null)) ||
                ((this.CreationClassName != null) &&
                this.CreationClassName.equals(test.getCreationClassName()))) &&
                (((this.Name == null) && (test.getName() == null)) ||
                ((this.Name != null) && this.Name.equals(test.getName()))) &&
                (((this.MetaDevice == null) &&
                (test.getMetaDevice() == null)) ||
                ((this.MetaDevice != null) &&
                this.MetaDevice.equals(test.getMetaDevice()))) &&
                (((this.MountPoint == null) && (test.getMountPoint() == null)) ||
                ((this.MountPoint != null) &&
                this.MountPoint.equals(test.getMountPoint()))) &&
                (((this.Status == null) && (test.getStatus() == null))
                             ||
                             ((this.Status != null) &&
                             this.Status.equals(test.getStatus()))) &&                        
                (((this.Size == null) && (test.getSize() == null)) ||
                ((this.Size != null) && this.Size.equals(test.getSize()))) &&
                (((this.MasterName == null) && (test.getMasterName() == null)) ||
                ((this.MasterName != null) &&
                this.MasterName.equals(test.getMasterName())));
    }


    public int hashCode() {
        // Seeds 17 and folds in the superclass hash. Then, for each non-null field, it multiplies
        // by 37 and adds that field's hash; a null field is skipped entirely rather than counted
        // as zero. Example: with a superclass hash of 5 and only Name set, with hash 2, the result
        // is 37*(37*17+5)+2 = 37*634+2 = 23460.
        int result = 17;
        result = 37 * result + super.hashCode();

        if (this.CreationClassName != null) {
            result = (37 * result) + this.CreationClassName.hashCode();
        }

        if (this.Name != null) {
            result = (37 * result) + this.Name.hashCode();
        }

        if (this.MetaDevice != null) {
            result = (37 * result) + this.MetaDevice.hashCode();
        }

        if (this.MountPoint != null) {
            result = (37 * result) + this.MountPoint.hashCode();
        }

        if (this.Status != null) {
            result = (37 * result) + this.Status.hashCode();
        }
        
        if (this.Size != null) {
            result = (37 * result) + this.Size.hashCode();
        }

        if (this.MasterName != null) {
            result = (37 * result) + this.MasterName.hashCode();
        }

        return result;
    }


    public Object clone() {
        // Each non-null field is replaced in the copy with the result of that field's clone().
        // Going through setName and setStatus also updates the copy's superclass state.
        CR_VMTrans c = (CR_VMTrans) super.clone();

        if (this.CreationClassName != null) {
            c.setCreationClassName((CIMString) (this.CreationClassName.clone()));
        }

        if (this.Name != null) {
            c.setName((CIMString) (this.Name.clone()));
        }

        if (this.MetaDevice != null) {
            c.setMetaDevice((CIMString) (this.MetaDevice.clone()));
        }

        if (this.MountPoint != null) {
            c.setMountPoint((CIMString) (this.MountPoint.clone()));
        }

        if (this.Status != null) {
            c.setStatus((CIMString) (this.Status.clone()));
        }
        
        if (this.Size != null) {
            c.setSize((CIMUint64) (this.Size.clone()));
        }

        if (this.MasterName != null) {
            c.setMasterName((CIMString) (this.MasterName.clone()));
        }

        return c;
    }


    public int updateFields(CR_VMTrans newObj) {
        // Merges newObj into this object and returns the number of changed fields, added to the
        // superclass's count. A field is overwritten only when newObj's value is non-null and
        // differs, so a null in newObj never clears a value. Example: this MountPoint null and
        // newObj "/a" takes "/a" and adds one; this Size set and newObj Size null keeps the old
        // Size. Fields are assigned directly rather than through setters, and newObj's instances
        // are shared, not cloned.
        int num = super.updateFields(newObj);

        if (((this.CreationClassName == null) &&
                (newObj.getCreationClassName() != null)) ||
                ((this.CreationClassName != null) &&
                (newObj.getCreationClassName() != null) &&
                !this.CreationClassName.equals(newObj.getCreationClassName()))) {
            this.CreationClassName = newObj.getCreationClassName();
            num++;
        }

        if (((this.Name == null) && (newObj.getName() != null)) ||
                ((this.Name != null) && (newObj.getName() != null) &&
                !this.Name.equals(newObj.getName()))) {
            this.Name = newObj.getName();
            num++;
        }

        if (((this.MetaDevice == null) && (newObj.getMetaDevice() != null)) ||
                ((this.MetaDevice != null) && (newObj.getMetaDevice() != null) &&
                !this.MetaDevice.equals(newObj.getMetaDevice()))) {
            this.MetaDevice = newObj.getMetaDevice();
            num++;
        }

        if (((this.MountPoint == null) && (newObj.getMountPoint() != null)) ||
                ((this.MountPoint != null) && (newObj.getMountPoint() != null) &&
                !this.MountPoint.equals(newObj.getMountPoint()))) {
            this.MountPoint = newObj.getMountPoint();
            num++;
        }

        if (((this.Status == null) && (newObj.getStatus() != null)) ||
                ((this.Status != null) && (newObj.getStatus() != null) &&
                !this.Status.equals(newObj.getStatus()))) {
            this.Status = newObj.getStatus();
            num++;
        }
        
        if (((this.Size == null) && (newObj.getSize() != null)) ||
                ((this.Size != null) && (newObj.getSize() != null) &&
                !this.Size.equals(newObj.getSize()))) {
            this.Size = newObj.getSize();
            num++;
        }

        if (((this.MasterName == null) && (newObj.getMasterName() != null)) ||
                ((this.MasterName != null) && (newObj.getMasterName() != null) &&
                !this.MasterName.equals(newObj.getMasterName()))) {
            this.MasterName = newObj.getMasterName();
            num++;
        }

        return num;
    }


    /**
     * Property names match case-insensitively. For a listed name whose field is null, the
     * getCIMValue call throws NullPointerException rather than returning null. Names not listed
     * fall through to the superclass.
     */
    public CIMValue getCIMProperty(String propName)
            throws IllegalArgumentException {
        CIMValue propValue = null;

        if (propName.equalsIgnoreCase("CreationClassName")) {
            propValue = new CIMValue((this.getCreationClassName()).getCIMValue());
        } else if (propName.equalsIgnoreCase("Name")) {
            propValue = new CIMValue((this.getName()).getCIMValue());
        } else if (propName.equalsIgnoreCase("MetaDevice")) {
            propValue = new CIMValue((this.getMetaDevice()).getCIMValue());
        } else if (propName.equalsIgnoreCase("MountPoint")) {
            propValue = new CIMValue((this.getMountPoint()).getCIMValue());
        } else if (propName.equalsIgnoreCase("Status")) {
            propValue = new CIMValue((this.getStatus()).getCIMValue());
        } else if (propName.equalsIgnoreCase("Size")) {
            propValue = new CIMValue((this.getSize()).getCIMValue());
        } else if (propName.equalsIgnoreCase("MasterName")) {
            propValue = new CIMValue((this.getMasterName()).getCIMValue());
        } else {
            return super.getCIMProperty(propName);
        }

        return propValue;
    }


    public void setCIMProperty(String propName, CIMValue propValue)
            throws IllegalArgumentException {
        // A null propValue fails here with NullPointerException. For a matched name, the wrapped
        // value must be an instance of the field's type; a null value fails the instanceof test
        // and so raises IllegalArgumentException.
        Object value = propValue.getValue();

        if (propName.equalsIgnoreCase("CreationClassName")) {
            if (value instanceof CIMString) {
                this.setCreationClassName((CIMString) value);
            } else {
                throw new IllegalArgumentException(
                        "setCIMProperty: CreationClassName requires a CIMString value.");
            }
        } else if (propName.equalsIgnoreCase("Name")) {
            if (value instanceof CIMString) {
                this.setName((CIMString) value);
            } else {
                throw new IllegalArgumentException(
                        "setCIMProperty: Name requires a CIMString value.");
            }
        } else if (propName.equalsIgnoreCase("MetaDevice")) {
            if (value instanceof CIMString) {
                this.setMetaDevice((CIMString) value);
            } else {
                throw new IllegalArgumentException(
                        "setCIMProperty: MetaDevice requires a CIMString value.");
            }
        } else if (propName.equalsIgnoreCase("MountPoint")) {
            if (value instanceof CIMString) {
                this.setMountPoint((CIMString) value);
            } else {
                throw new IllegalArgumentException(
                        "setCIMProperty: MountPoint requires a CIMString value.");
            }
        } else if (propName.equalsIgnoreCase("Status")) {
            if (value instanceof CIMString) {
                this.setStatus((CIMString) value);
            } else {
                throw new IllegalArgumentException(
                        "setCIMProperty: Status requires a CIMString value.");
            }
        } else if (propName.equalsIgnoreCase("Size")) {
            if (value instanceof CIMUint64) {
                this.setSize((CIMUint64) value);
            } else {
                throw new IllegalArgumentException(
                        "setCIMProperty: Size requires a CIMUint64 value.");
            }
        } else if (propName.equalsIgnoreCase("MasterName")) {
            if (value instanceof CIMString) {
                this.setMasterName((CIMString) value);
            } else {
                throw new IllegalArgumentException(
                        "setCIMProperty: MasterName requires a CIMString value.");
            }
        } else {
            super.setCIMProperty(propName, propValue);
        }
    }
} // end class CR_VMTrans
