/*
 * Extends the inherited storage redundancy group model with four values (MetaDevice, Status,
 * MountPoint and Size) and carries them between a CIMInstance, a database row, SQL insert and
 * update text, and a CIM property list. Each override runs the superclass version first and then
 * handles these fields in a fixed order. Status is treated as an inherited property: its setter
 * also updates the superclass, it is left out of the insert text added here, and buildCIMInstance
 * swaps it in rather than appending it. The other three values are handled only in this class.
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

public class CR_StorageRedundancyGroup extends CIM_StorageRedundancyGroup implements Cloneable {
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public CIMString MetaDevice;

    /**
     * Shadows an inherited Status. setStatus writes both copies, while the constructors, create
     * and updateFields assign only this field.
     */
    public CIMString Status;

    public CIMString MountPoint;

    public CIMUint64 Size;

    // getters and setters
    public CIMString getMetaDevice() {
        return this.MetaDevice;
    }

    public void setMetaDevice(final CIMString val) {
        this.MetaDevice = val;
    }

    public CIMString getStatus() {
        return this.Status;
    }

    public void setStatus(final CIMString val) {
        super.setStatus(val);
        this.Status = val;
    }

    public CIMString getMountPoint() {
        return this.MountPoint;
    }

    public void setMountPoint(final CIMString val) {
        this.MountPoint = val;
    }

    public CIMUint64 getSize() {
        return this.Size;
    }

    public void setSize(final CIMUint64 val) {
        this.Size = val;
    }

    public CR_StorageRedundancyGroup() {

        super();
        className = "CR_StorageRedundancyGroup";
    }


    /**
     * The four values are read by name from the instance after the superclass constructor has read
     * its own properties.
     */
    public CR_StorageRedundancyGroup(CIMInstance theCimInstance) {
        super(theCimInstance);

        MetaDevice = (CIMString) CIMStringProperty(theCimInstance, "MetaDevice");
        Status = (CIMString) CIMStringProperty(theCimInstance, "Status");
        MountPoint = (CIMString) CIMStringProperty(theCimInstance, "MountPoint");
        Size = (CIMUint64) CIMUint64Property(theCimInstance, "Size");
    }

    protected void create(ResultSet theRS) throws SQLException {
        super.create(theRS);


        // Superclass columns are read first, then these four are read by name from the same row.
        MetaDevice = (CIMString) CIMString.getSQLValue(theRS, "MetaDevice");
        Status = (CIMString) CIMString.getSQLValue(theRS, "Status");
        MountPoint = (CIMString) CIMString.getSQLValue(theRS, "MountPoint");
        Size = (CIMUint64) CIMUint64.getSQLValue(theRS, "Size");
    }

    public String getInsertString() {
        StringBuffer insert = new StringBuffer("");
        insert.append(super.getInsertString());

        // Values follow the same order as the names in getInsertColumnNames, with Status absent
        // from both, so changing one order without the other misaligns values and columns. For
        // example, superclass values a,b become a,b,m,p,s.
        insert.append("," + CIMString.toSQLString((MetaDevice)));
        insert.append("," + CIMString.toSQLString((MountPoint)));
        insert.append("," + CIMUint64.toSQLString((Size)));

        return insert.toString();
    }

    public String getInsertColumnNames() {
        // With superclass columns C, the result is "C, MetaDevice, MountPoint, Size", matching the
        // value order in getInsertString.
        return super.getInsertColumnNames() + ", MetaDevice" + ", MountPoint" + ", Size";
    }

    public String[] getReferenceColumnNames() {
        final Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));


        return (String[]) v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {

        // Unlike the insert text, the update map includes Status. put replaces any entry the
        // superclass made under the same key.
        final HashMap map = super.getUpdateValues();

        map.put("MetaDevice", CIMString.toSQLString((MetaDevice)));
        map.put("Status", CIMString.toSQLString((Status)));
        map.put("MountPoint", CIMString.toSQLString((MountPoint)));
        map.put("Size", CIMUint64.toSQLString((Size)));
        return map;
    }

    public String getBeanName() {
        return "CR_StorageRedundancyGroup";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_StorageRedundancyGroup";
    }

    public String getTableName() {
        return getBeanName();
    }

    protected Vector buildCIMInstance() {
        Vector props = super.buildCIMInstance();
        CIMProperty cp = null;

        CIMQualifier cq = new CIMQualifier();
        cq.setName("key");

        // MetaDevice, MountPoint and Size are appended without checking for an existing property
        // of the same name, while Status is swapped in. A null from getCIMProperty leaves that
        // field out of the list.
        cp = CIMString.getCIMProperty("MetaDevice", MetaDevice);
        if (cp != null) {
            props.add(cp);
        }

        cp = CIMString.getCIMProperty("Status", Status);
        if (cp != null) {
            // replace an inherited property of the same name, keeping its key qualifier
            final int i = props.indexOf(cp);
            if (i != -1) {
                final CIMProperty possible = (CIMProperty) props.get(i);
                final CIMQualifier possQual = possible.getQualifier("key");
                if (possQual != null) {
                    try {
                        cp.addQualifier(possQual);
                    }
                    catch (Exception e) {
                        // A failed qualifier copy is only printed. The inherited Status is still
                        // removed, so the new one is added without the key qualifier.
                        e.printStackTrace();
                    }
                }
                props.remove(possible);
            }
            // The replacement goes to the end, so the resulting order is superclass properties,
            // MetaDevice, Status, MountPoint, Size.
            props.add(cp);
        }

        cp = CIMString.getCIMProperty("MountPoint", MountPoint);
        if (cp != null) {
            props.add(cp);
        }

        cp = CIMUint64.getCIMProperty("Size", Size);
        if (cp != null) {
            props.add(cp);
        }

        return props;
    }


    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    public boolean isPersistenceComplete() {

        return super.isPersistenceComplete();
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CR_StorageRedundancyGroup)) return false;
        CR_StorageRedundancyGroup theItem = (CR_StorageRedundancyGroup) o;
        // Every one of the four fields must be equal or both null, on top of the superclass check.
        return (super.equals(theItem)
                &&
                (MetaDevice == null ? theItem.getMetaDevice() == null : MetaDevice.equals(theItem.getMetaDevice())) &&
                (Status == null ? theItem.getStatus() == null : Status.equals(theItem.getStatus())) &&
                (MountPoint == null ? theItem.getMountPoint() == null : MountPoint.equals(theItem.getMountPoint())) &&
                (Size == null ? theItem.getSize() == null : Size.equals(theItem.getSize()))
        );
    }

    /**
     * Null fields are skipped. For example, with superclass hash h, MetaDevice m and Size s set
     * and the others null, the result is 37*(37*(629+h)+m)+s.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + (super.hashCode());
        if (MetaDevice != null) result = 37 * result + (MetaDevice.hashCode());
        if (Status != null) result = 37 * result + (Status.hashCode());
        if (MountPoint != null) result = 37 * result + (MountPoint.hashCode());
        if (Size != null) result = 37 * result + (Size.hashCode());

        return result;
    }

    public Object clone() {
        // Each non-null field is cloned and set through its setter, so the copy shares no field
        // values with this object, and setStatus also updates the copy's superclass Status.
        final CR_StorageRedundancyGroup theCopy = (CR_StorageRedundancyGroup) super.clone();
        if (MetaDevice != null) {
            theCopy.setMetaDevice((CIMString) MetaDevice.clone());
        }
        if (Status != null) {
            theCopy.setStatus((CIMString) Status.clone());
        }
        if (MountPoint != null) {
            theCopy.setMountPoint((CIMString) MountPoint.clone());
        }
        if (Size != null) {
            theCopy.setSize((CIMUint64) Size.clone());
        }

        return theCopy;
    }


    /**
     * Each field adds one to the superclass count when it is taken from that. A null in that never
     * clears a set value. For example, this Size 10 and that Size null stays 10 and counts 0; this
     * MountPoint null and that MountPoint "/x" becomes "/x" and counts 1.
     */
    public int updateFields(CR_StorageRedundancyGroup that) {
        int changes = super.updateFields(that);

        if (((MetaDevice == null) && !(that.getMetaDevice() == null)) ||
                ((MetaDevice != null) && !(that.getMetaDevice() == null) &&
                        (!MetaDevice.equals(that.getMetaDevice())))) {
            changes++;
            MetaDevice = that.getMetaDevice();
        }
        if (((Status == null) && !(that.getStatus() == null)) ||
                ((Status != null) && !(that.getStatus() == null) &&
                        (!Status.equals(that.getStatus())))) {
            changes++;
            Status = that.getStatus();
        }
        if (((MountPoint == null) && !(that.getMountPoint() == null)) ||
                ((MountPoint != null) && !(that.getMountPoint() == null) &&
                        (!MountPoint.equals(that.getMountPoint())))) {
            changes++;
            MountPoint = that.getMountPoint();
        }
        if (((Size == null) && !(that.getSize() == null)) ||
                ((Size != null) && !(that.getSize() == null) &&
                        (!Size.equals(that.getSize())))) {
            changes++;
            Size = that.getSize();
        }

        return changes;
    }


    public CIMValue getCIMProperty(final String name) throws IllegalArgumentException {
        CIMValue result = null;

        if (name.equalsIgnoreCase("MetaDevice")) {
            // Each branch gives a CIMValue holding null when its field is unset; names are matched
            // without regard to case.
            result = new CIMValue(getMetaDevice() == null ? null : getMetaDevice().getCIMValue());
        } else if (name.equalsIgnoreCase("Status")) {
            result = new CIMValue(getStatus() == null ? null : getStatus().getCIMValue());
        } else if (name.equalsIgnoreCase("MountPoint")) {
            result = new CIMValue(getMountPoint() == null ? null : getMountPoint().getCIMValue());
        } else if (name.equalsIgnoreCase("Size")) {
            result = new CIMValue(getSize() == null ? null : getSize().getCIMValue());
        } else {
            // Any other name, including an unknown one, is left to the superclass to handle or
            // reject.
            result = super.getCIMProperty(name);
        }


        return result;
    }


    /**
     * A null cv throws NullPointerException first. Each name here requires cv to wrap a non-null
     * value of the matching type (CIMString, or CIMUint64 for Size), otherwise
     * IllegalArgumentException is thrown.
     */
    public void setCIMProperty(final String name, final CIMValue cv) throws IllegalArgumentException {

        final Object v = cv.getValue();

        if (name.equalsIgnoreCase("MetaDevice")) {
            if ((v == null) || (!(v instanceof CIMString)))
                throw new IllegalArgumentException("setCIMProperty: MetaDevice requires a CIMString value.");
            setMetaDevice((CIMString) v);
        } else if (name.equalsIgnoreCase("Status")) {
            if ((v == null) || (!(v instanceof CIMString)))
                throw new IllegalArgumentException("setCIMProperty: Status requires a CIMString value.");
            setStatus((CIMString) v);
        } else if (name.equalsIgnoreCase("MountPoint")) {
            if ((v == null) || (!(v instanceof CIMString)))
                throw new IllegalArgumentException("setCIMProperty: MountPoint requires a CIMString value.");
            setMountPoint((CIMString) v);
        } else if (name.equalsIgnoreCase("Size")) {
            if ((v == null) || (!(v instanceof CIMUint64)))
                throw new IllegalArgumentException("setCIMProperty: Size requires a CIMUint64 value.");
            setSize((CIMUint64) v);
        } else {
            super.setCIMProperty(name, cv);
        }
    }


} // end class CR_StorageRedundancyGroup
