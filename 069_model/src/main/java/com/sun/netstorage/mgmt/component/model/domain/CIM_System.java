/*
 * Maps the CIM System class onto a Java bean that moves between three forms: a WBEM CIMInstance, a
 * SQL row and name-keyed CIMValue access. The constructor reads from a CIMInstance and
 * buildCIMInstance writes one back out. create reads a SQL row, while getInsertString,
 * getInsertColumnNames and getUpdateValues write one. Each conversion first delegates to the
 * superclass and then appends or overlays the six properties declared here, so order follows the
 * class chain. CreationClassName and Name are the key, and both completeness checks require them.
 * equals, hashCode, clone and updateFields cover all six fields.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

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
 * Abstract, so instances come only from subclasses; the no-arg constructor sets className to this
 * class's name, and a subclass constructor runs after it and can overwrite it.
 */
public abstract class CIM_System

 extends CIM_LogicalElement
 implements Cloneable {

    /**
     * Together with Name this is the key of a system. isCIMComplete and isPersistenceComplete
     * return false while either is null, and buildCIMInstance marks both with a key qualifier.
     */
    public CIMString   CreationClassName; // ["key"]
    public CIMString   Name; // ["key"]
    public CIMString   NameFormat;
    public CIMString   PrimaryOwnerContact;
    public CIMString   PrimaryOwnerName;
    /**
     * Multi-valued; stored in SQL through CIMArray and compared element by element, in order, in
     * equals and updateFields.
     */
    public CIMString[] Roles;

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public CIMString getCreationClassName() {
        return this.CreationClassName;
    }
    public void setCreationClassName(CIMString creationClassName) {
        this.CreationClassName = creationClassName;
    }

    public CIMString getName() {
        return this.Name;
    }
    public void setName(CIMString name) {
        // Forwards to the superclass first, so the inherited name and this field hold the same
        // reference; getInsertString below adds no Name column of its own.
        super.setName(name);
        this.Name = name;
    }

    public CIMString getNameFormat() {
        return this.NameFormat;
    }
    public void setNameFormat(CIMString nameFormat) {
        this.NameFormat = nameFormat;
    }

    public CIMString getPrimaryOwnerContact() {
        return this.PrimaryOwnerContact;
    }
    public void setPrimaryOwnerContact(CIMString primaryOwnerContact) {
        this.PrimaryOwnerContact = primaryOwnerContact;
    }

    public CIMString getPrimaryOwnerName() {
        return this.PrimaryOwnerName;
    }
    public void setPrimaryOwnerName(CIMString primaryOwnerName) {
        this.PrimaryOwnerName = primaryOwnerName;
    }

    public CIMString[] getRoles() {
        return this.Roles;
    }
    public void setRoles(CIMString[] roles) {
        this.Roles = roles;
    }

    //-------------------------------------------------------------------------
    // Constructors for the standard Java Bean behaviors

    public CIM_System() {
        className = "CIM_System";
    }

    public CIM_System(CIMInstance i) {
        // The superclass reads its own properties from the instance first; each field here is then
        // filled from the property of the same name.
        super(i);

        CreationClassName = (CIMString) CIMStringProperty(i, "CreationClassName");
        Name = (CIMString) CIMStringProperty(i, "Name");
        NameFormat = (CIMString) CIMStringProperty(i, "NameFormat");
        PrimaryOwnerContact = (CIMString) CIMStringProperty(i, "PrimaryOwnerContact");
        PrimaryOwnerName = (CIMString) CIMStringProperty(i, "PrimaryOwnerName");
        Roles = (CIMString[]) CIMStringArrayProperty(i, "Roles");
    }

    //-------------------------------------------------------------------------
    // SQL methods

    protected void create(ResultSet rs)
        throws SQLException
    {
        // Superclass columns are read first, before the fields declared here.
        super.create(rs);
        CreationClassName = CIMString.getSQLValue(rs, "CreationClassName");
        Name = CIMString.getSQLValue(rs, "Name");
        NameFormat = CIMString.getSQLValue(rs, "NameFormat");
        PrimaryOwnerContact = CIMString.getSQLValue(rs, "PrimaryOwnerContact");
        PrimaryOwnerName = CIMString.getSQLValue(rs, "PrimaryOwnerName");
        Roles = (CIMString[]) CIMArray.getSQLValue(rs, "Roles", 8);
    }

    public String getInsertString() {
        StringBuffer sb = new StringBuffer();
        // Values must line up one to one with getInsertColumnNames: superclass values first, then
        // the five below in the same order. Reordering either method alone would misalign the
        // INSERT.
        sb.append(super.getInsertString());
        sb.append("," + CIMString.toSQLString(CreationClassName));
        sb.append("," + CIMString.toSQLString(NameFormat));
        sb.append("," + CIMString.toSQLString(PrimaryOwnerContact));
        sb.append("," + CIMString.toSQLString(PrimaryOwnerName));
        sb.append("," + CIMArray.toSQLString(Roles));

        return sb.toString();
    }

    public String getInsertColumnNames() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertColumnNames());
        sb.append(", CreationClassName");
        sb.append(", NameFormat");
        sb.append(", PrimaryOwnerContact");
        sb.append(", PrimaryOwnerName");
        sb.append(", Roles");

        return sb.toString();
    }

    public String [] getReferenceColumnNames() {
        // Adds no reference columns of its own and returns the superclass list copied into a new
        // array.
        Vector vec = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String []) vec.toArray(new String[vec.size()]);
    }

    public HashMap getUpdateValues() {
        // Unlike the insert methods, this map includes Name. Each key is a column name and each
        // value is its SQL literal; put replaces any entry the superclass made under the same key.
        HashMap map = super.getUpdateValues();
        map.put("CreationClassName", CIMString.toSQLString(CreationClassName));
        map.put("Name", CIMString.toSQLString(Name));
        map.put("NameFormat", CIMString.toSQLString(NameFormat));
        map.put("PrimaryOwnerContact", CIMString.toSQLString(PrimaryOwnerContact));
        map.put("PrimaryOwnerName", CIMString.toSQLString(PrimaryOwnerName));
        map.put("Roles", CIMArray.toSQLString(Roles));

        return map;
    }

    public String getBeanName() {
        return "CIM_System";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_System";
    }

    public String getTableName() {
        return getBeanName();
    }

    //-------------------------------------------------------------------------
    protected Vector buildCIMInstance() {
        Vector vec = super.buildCIMInstance();

        // One key qualifier object is built here and attached to both CreationClassName and Name.
        CIMQualifier k = null;
        if (k == null) {
            k = new CIMQualifier();
            k.setName("key");
        }
        CIMProperty p = null;
        p = CIMString.getCIMProperty("CreationClassName", CreationClassName);
        // When getCIMProperty returns null, the property is left out of the instance rather than
        // added.
        if (p != null) {
            try {
                p.addQualifier(k);
            } catch(Exception e) {
                // This should not fail
                e.printStackTrace();
            }
            vec.add(p);
        }

        // k is already set from above, so the same qualifier instance is reused for Name.
        if (k == null) {
            k = new CIMQualifier();
            k.setName("key");
        }
        p = null;
        p = CIMString.getCIMProperty("Name", Name);
        if (p != null) {
            // Removes whichever element of vec equals p by CIMProperty.equals, such as a Name
            // property added by the superclass, so the keyed version replaces it instead of
            // appearing twice.
            vec.remove(p);
            try {
                p.addQualifier(k);
            } catch(Exception e) {
                // This should not fail
                e.printStackTrace();
            }
            vec.add(p);
        }

        p = null;
        p = CIMString.getCIMProperty("NameFormat", NameFormat);
        if (p != null) {
            vec.add(p);
        }
        p = null;
        p = CIMString.getCIMProperty("PrimaryOwnerContact", PrimaryOwnerContact);
        if (p != null) {
            vec.add(p);
        }
        p = null;
        p = CIMString.getCIMProperty("PrimaryOwnerName", PrimaryOwnerName);
        if (p != null) {
            vec.add(p);
        }
        p = null;
        p = CIMArray.getCIMProperty("Roles", Roles);
        if (p != null) {
            vec.add(p);
        }

        return vec;

    }

    //-------------------------------------------------------------------------
    // Boolean methods

    public boolean isCIMComplete() {
        boolean b = true;
        // Both key fields must be non-null on top of the superclass's own requirements; &=
        // evaluates every term, unlike &&.
        b &= super.isCIMComplete();
        b &= (CreationClassName != null);
        b &= (Name != null);
        return b;
    }

    public boolean isPersistenceComplete() {
        boolean b = true;
        // Same rule as isCIMComplete: persistence needs both key fields set.
        b &= super.isPersistenceComplete();
        b &= (CreationClassName != null);
        b &= (Name != null);
        return b;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof CIM_System))
            return false;

        CIM_System o = (CIM_System)obj;

        // Roles is checked first and returns early. A null array matches only null, and
        // equal-length arrays must match at each index in order, so [A,B] against [B,A] is
        // unequal.
        CIMString[] roles = o.getRoles();
        if (roles != null) {
            if (Roles == null || Roles.length != roles.length) {
                return false;
            }
            for (int i = 0; i < Roles.length; i++) {
                if (!Roles[i].equals(roles[i])) {
                    return false;
                }
            }
        } else if (Roles != null) {
            return false;
        }

        boolean b = true;
        // The remaining five fields are combined with the superclass result; a null field equals
        // only a null field.
        b &= super.equals(o);
        b &= (CreationClassName == null ? o.getCreationClassName() == null : CreationClassName.equals(o.getCreationClassName()));
        b &= (Name == null ? o.getName() == null : Name.equals(o.getName()));
        b &= (NameFormat == null ? o.getNameFormat() == null : NameFormat.equals(o.getNameFormat()));
        b &= (PrimaryOwnerContact == null ? o.getPrimaryOwnerContact() == null : PrimaryOwnerContact.equals(o.getPrimaryOwnerContact()));
        b &= (PrimaryOwnerName == null ? o.getPrimaryOwnerName() == null : PrimaryOwnerName.equals(o.getPrimaryOwnerName()));

        return b;
    }
    public int hashCode() {
        // Uses the 17/37 accumulation and skips null fields. Roles contributes each element in
        // order, which fits the order-sensitive comparison in equals.
        int result = 17;

        result = 37 * result + super.hashCode();
        if (CreationClassName != null) {
            result = 37 * result + CreationClassName.hashCode();
        }
        if (Name != null) {
            result = 37 * result + Name.hashCode();
        }
        if (NameFormat != null) {
            result = 37 * result + NameFormat.hashCode();
        }
        if (PrimaryOwnerContact != null) {
            result = 37 * result + PrimaryOwnerContact.hashCode();
        }
        if (PrimaryOwnerName != null) {
            result = 37 * result + PrimaryOwnerName.hashCode();
        }
        if (Roles != null) {
            for (int i = 0; i < Roles.length; i++) {
                result = 37 * result + Roles[i].hashCode();
            }
        }

        return result;
    }

    public Object clone() { // creating a clone.
        try {
            // super.clone gives a field-by-field copy, and each non-null CIMString is then cloned
            // so the copy does not share it. For Roles only the array is cloned, which in Java is
            // shallow, so its elements stay shared.
            CIM_System o = (CIM_System)super.clone();
            if (CreationClassName != null) {
                o.setCreationClassName((CIMString)CreationClassName.clone());
            }
            if (Name != null) {
                // Going through setName also points the clone's inherited name at the cloned
                // value.
                o.setName((CIMString)Name.clone());
            }
            if (NameFormat != null) {
                o.setNameFormat((CIMString)NameFormat.clone());
            }
            if (PrimaryOwnerContact != null) {
                o.setPrimaryOwnerContact((CIMString)PrimaryOwnerContact.clone());
            }
            if (PrimaryOwnerName != null) {
                o.setPrimaryOwnerName((CIMString)PrimaryOwnerName.clone());
            }
            if (Roles != null) {
                o.setRoles((CIMString [])this.getRoles().clone());
            }
            return o;
        } catch (Throwable e) {
            // rethrow never returns. The throw keyword only tells the compiler that this path
            // ends, and any throwable from cloning propagates unchanged.
            throw rethrow(e);
        }
    }

    public int updateFields(CIM_System c) {
        // Merges c into this object and counts the changed fields, starting from the superclass
        // count. A field changes only when c's value is non-null and differs, so a null in c never
        // clears a field. For example, NameFormat X against c's Y adds 1, and c's null adds 0.
        int updateCount = super.updateFields(c);

        if ( (CreationClassName == null && c.getCreationClassName() != null) ||
             (CreationClassName != null && c.getCreationClassName() != null &&
              !CreationClassName.equals(c.getCreationClassName())) ) {

            CreationClassName = c.getCreationClassName();
            updateCount++;
        }
        if ( (Name == null && c.getName() != null) ||
             (Name != null && c.getName() != null &&
              !Name.equals(c.getName())) ) {

            Name = c.getName();
            updateCount++;
        }
        if ( (NameFormat == null && c.getNameFormat() != null) ||
             (NameFormat != null && c.getNameFormat() != null &&
              !NameFormat.equals(c.getNameFormat())) ) {

            NameFormat = c.getNameFormat();
            updateCount++;
        }
        if ( (PrimaryOwnerContact == null && c.getPrimaryOwnerContact() != null) ||
             (PrimaryOwnerContact != null && c.getPrimaryOwnerContact() != null &&
              !PrimaryOwnerContact.equals(c.getPrimaryOwnerContact())) ) {

            PrimaryOwnerContact = c.getPrimaryOwnerContact();
            updateCount++;
        }
        if ( (PrimaryOwnerName == null && c.getPrimaryOwnerName() != null) ||
             (PrimaryOwnerName != null && c.getPrimaryOwnerName() != null &&
              !PrimaryOwnerName.equals(c.getPrimaryOwnerName())) ) {

            PrimaryOwnerName = c.getPrimaryOwnerName();
            updateCount++;
        }
        // Roles are only compared element-wise when both arrays have the same length
        if ( (Roles == null && c.getRoles() != null) ||
             (Roles != null && c.getRoles() != null) ) {
            // For example, local [A,B] against incoming [A,C] has the same length, but index 1
            // differs, so Roles becomes c's array and the count rises by 1. A null element in c
            // counts as no change at that index.
            CIMString[] in = c.getRoles();
            if (Roles == null || Roles.length != in.length) {
                // The incoming array is assigned by reference, not copied.
                Roles = in;
                updateCount++;
            } else {
                for (int i = 0; i < Roles.length; i++) {
                    if (in[i] != null && !Roles[i].equals(in[i])) {
                        Roles = c.getRoles();
                        updateCount++;
                        break;
                    }
                }
            }
        }

        return updateCount;
    }

    //-------------------------------------------------------------------------
    // Generic property access by name; unknown names are passed to the superclass.

    public CIMValue getCIMProperty(String key)
        throws IllegalArgumentException {

        // Names match case-insensitively. The matching field must be non-null, since getCIMValue
        // is called on it directly.
        if (key.equalsIgnoreCase("CreationClassName")) {
            return new CIMValue(getCreationClassName().getCIMValue());
        } else if (key.equalsIgnoreCase("Name")) {
            return new CIMValue(getName().getCIMValue());
        } else if (key.equalsIgnoreCase("NameFormat")) {
            return new CIMValue(getNameFormat().getCIMValue());
        } else if (key.equalsIgnoreCase("PrimaryOwnerContact")) {
            return new CIMValue(getPrimaryOwnerContact().getCIMValue());
        } else if (key.equalsIgnoreCase("PrimaryOwnerName")) {
            return new CIMValue(getPrimaryOwnerName().getCIMValue());
        } else if (key.equalsIgnoreCase("Roles")) {
            // Roles is returned as a Vector holding each element's CIMValue in array order.
            Vector vec = new Vector();
            for (int i = 0; i < getRoles().length; i++) {
                vec.add(getRoles()[i].getCIMValue());
            }
            return new CIMValue(vec);
        } else {
            return super.getCIMProperty(key);
        }
    }

    public void setCIMProperty(String key, CIMValue value)
       throws IllegalArgumentException {

       // The wrapped value's type is checked for each known name, and a mismatch throws
       // IllegalArgumentException before any field changes.
       Object val = value.getValue();
        if (key.equalsIgnoreCase("CreationClassName")) {
            if (!(val instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: "
                                                   +"CreationClassName requires a CIMString value.");
            }
            setCreationClassName((CIMString)val);
        } else if (key.equalsIgnoreCase("Name")) {
            if (!(val instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: "
                                                   +"Name requires a CIMString value.");
            }
            // Going through setName keeps the superclass name in step with this field.
            setName((CIMString)val);
        } else if (key.equalsIgnoreCase("NameFormat")) {
            if (!(val instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: "
                                                   +"NameFormat requires a CIMString value.");
            }
            setNameFormat((CIMString)val);
        } else if (key.equalsIgnoreCase("PrimaryOwnerContact")) {
            if (!(val instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: "
                                                   +"PrimaryOwnerContact requires a CIMString value.");
            }
            setPrimaryOwnerContact((CIMString)val);
        } else if (key.equalsIgnoreCase("PrimaryOwnerName")) {
            if (!(val instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: "
                                                   +"PrimaryOwnerName requires a CIMString value.");
            }
            setPrimaryOwnerName((CIMString)val);
        } else if (key.equalsIgnoreCase("Roles")) {
            if (!(val instanceof CIMString[])) {
                throw new IllegalArgumentException("setCIMProperty: "
                                                   +"Roles requires a CIMString[] value.");
            }
            setRoles((CIMString[])val);
        } else {
            super.setCIMProperty(key, value);
        }
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is, even
        // a checked exception.
        throw (T) thrown;
    }

} //--EOF CIM_System
