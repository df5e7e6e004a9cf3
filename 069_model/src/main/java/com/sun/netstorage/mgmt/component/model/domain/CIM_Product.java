/*
 * Maps the CIM_Product class, which adds seven product properties to those of CIM_ManagedElement,
 * between three forms: a CIMInstance, a row of the CIM_Product table, and plain fields. Every
 * conversion method calls the superclass version first and then appends or sets this class's seven
 * fields, so inherited columns, map entries and properties always come before these.
 * IdentifyingNumber, Name, Vendor and Version act as the key: they get the "key" qualifier when an
 * instance is built, and all four must be non-null for the object to count as complete. equals,
 * hashCode, clone and updateFields cover all seven fields, and each one checks for null before
 * using a field.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

public class CIM_Product extends CIM_ManagedElement implements Cloneable {

    /**
     * All seven fields start null and stay null until they are filled by a constructor, create, a
     * setter, setCIMProperty or updateFields.
     */
    public CIMString IdentifyingNumber;
    public CIMString Name;
    public CIMString SKUNumber;
    public CIMString Vendor;
    public CIMString Version;
    public CIMDatetime WarrantyStartDate;
    public CIMUint32 WarrantyDuration;
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public CIMString getIdentifyingNumber() {
        return this.IdentifyingNumber;
    }
    /**
     * Setters store the given reference without copying it, so the caller and this object share
     * one value object; null is accepted and simply clears the field.
     */
    public void setIdentifyingNumber(CIMString value) {
        this.IdentifyingNumber = value;
    }
    public CIMString getName() {
        return this.Name;
    }
    public void setName(CIMString value) {
        this.Name = value;
    }
    public CIMString getSKUNumber() {
        return this.SKUNumber;
    }
    public void setSKUNumber(CIMString value) {
        this.SKUNumber = value;
    }
    public CIMString getVendor() {
        return this.Vendor;
    }
    public void setVendor(CIMString value) {
        this.Vendor = value;
    }
    public CIMString getVersion() {
        return this.Version;
    }
    public void setVersion(CIMString value) {
        this.Version = value;
    }
    public CIMDatetime getWarrantyStartDate() {
        return this.WarrantyStartDate;
    }
    public void setWarrantyStartDate(CIMDatetime value) {
        this.WarrantyStartDate = value;
    }
    public CIMUint32 getWarrantyDuration() {
        return this.WarrantyDuration;
    }
    public void setWarrantyDuration(CIMUint32 value) {
        this.WarrantyDuration = value;
    }

    public CIM_Product() {
        super();
        // className is assigned here only for the no-argument constructor; the CIMInstance
        // constructor leaves it to super(instance).
        className = "CIM_Product";
    }

    public CIM_Product(CIMInstance instance) {
        super(instance);

        // Each property is read by name through the inherited helpers and cast to the matching
        // datatype; if a helper returns another type, the cast throws ClassCastException.
        IdentifyingNumber = (CIMString) CIMStringProperty(instance, "IdentifyingNumber");

        Name = (CIMString) CIMStringProperty(instance, "Name");

        SKUNumber = (CIMString) CIMStringProperty(instance, "SKUNumber");

        Vendor = (CIMString) CIMStringProperty(instance, "Vendor");

        Version = (CIMString) CIMStringProperty(instance, "Version");

        WarrantyStartDate = (CIMDatetime) CIMDatetimeProperty(instance, "WarrantyStartDate");

        WarrantyDuration = (CIMUint32) CIMUint32Property(instance, "WarrantyDuration");
    }

    /**
    * Load this object from a relational database.
    */
    protected void create(ResultSet r) throws SQLException {
        // Inherited columns are read first; the seven columns below share their names with the
        // fields and with the names used by getInsertColumnNames and getUpdateValues.
        super.create(r);
        IdentifyingNumber = CIMString.getSQLValue(r,"IdentifyingNumber");
        Name = CIMString.getSQLValue(r,"Name");
        SKUNumber = CIMString.getSQLValue(r,"SKUNumber");
        Vendor = CIMString.getSQLValue(r,"Vendor");
        Version = CIMString.getSQLValue(r,"Version");
        WarrantyStartDate = CIMDatetime.getSQLValue(r,"WarrantyStartDate");
        WarrantyDuration = CIMUint32.getSQLValue(r,"WarrantyDuration");
    }

    public String getInsertString() {
        StringBuffer result = new StringBuffer();
        result.append(super.getInsertString());
        // Each value gets a leading comma because the superclass string already holds the
        // inherited values; the seven must stay in the same order as the names in
        // getInsertColumnNames, or values land in the wrong columns.
        result.append("," + CIMString.toSQLString(IdentifyingNumber));
        result.append("," + CIMString.toSQLString(Name));
        result.append("," + CIMString.toSQLString(SKUNumber));
        result.append("," + CIMString.toSQLString(Vendor));
        result.append("," + CIMString.toSQLString(Version));
        result.append("," + CIMDatetime.toSQLString(WarrantyStartDate));
        result.append("," + CIMUint32.toSQLString(WarrantyDuration));
        return(result.toString());
    }

    public String getInsertColumnNames() {
        // Column list paired with getInsertString: inherited names first, then these seven in the
        // same order, each preceded by a comma and a space.
        return( super.getInsertColumnNames() + 
                ", IdentifyingNumber" +
                ", Name" +
                ", SKUNumber" +
                ", Vendor" +
                ", Version" +
                ", WarrantyStartDate" +
                ", WarrantyDuration");
    }

    /** return the derived set of references in the superclasses and this class */
    public String[] getReferenceColumnNames() {      
        // This class adds no reference columns, so the result holds only the superclass names,
        // copied into a new array by way of a Vector.
        Vector faultNames = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        String[] names = new String[faultNames.size()];
        return((String[]) faultNames.toArray(names));      
    }

    /** return a map of column names to SQL value strings, so that any derived table 
    * can be automatically updated.
    * @return HashMap of column name to SQL value string, including the superclasses' columns
    */
    public HashMap getUpdateValues() {
        // Adds seven entries to the map built by the superclass; the keys equal the column names
        // from getInsertColumnNames, and put replaces any entry of the same name.
        HashMap fieldValues = super.getUpdateValues(); 
        fieldValues.put("IdentifyingNumber", CIMString.toSQLString(IdentifyingNumber));
        fieldValues.put("Name", CIMString.toSQLString(Name));
        fieldValues.put("SKUNumber", CIMString.toSQLString(SKUNumber));
        fieldValues.put("Vendor", CIMString.toSQLString(Vendor));
        fieldValues.put("Version", CIMString.toSQLString(Version));
        fieldValues.put("WarrantyStartDate", CIMDatetime.toSQLString(WarrantyStartDate));
        fieldValues.put("WarrantyDuration", CIMUint32.toSQLString(WarrantyDuration));
        return fieldValues;
    }

    public String getBeanName() {
        return("CIM_Product");
    }

    public String getFullyQualifiedBeanName() {
        return("com.sun.netstorage.mgmt.component.model.domain.CIM_Product");
    }

    public String getTableName() {
        // The table name is the bean name, so both change together.
        return(getBeanName());
    }

    /** convert the object to a CIM instance */
    protected Vector buildCIMInstance() {
        // Starts from the inherited property list and appends this class's properties to it.
        Vector props = super.buildCIMInstance();
        CIMQualifier keyQualifier = null;

        // one shared "key" qualifier for all key properties
        keyQualifier = new CIMQualifier();
        ((CIMElement) keyQualifier).setName("key");
        // A property is added only when getCIMProperty returns non-null; if adding the qualifier
        // throws, the stack trace is printed and the property is still added.
        CIMProperty IdentifyingNumber_csP = CIMString.getCIMProperty("IdentifyingNumber", IdentifyingNumber);
        if (IdentifyingNumber_csP != null) {
            try {
                IdentifyingNumber_csP.addQualifier(keyQualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.add(IdentifyingNumber_csP);
        }

        CIMProperty Name_csP = CIMString.getCIMProperty("Name", Name);
        if (Name_csP != null) {
            try {
                Name_csP.addQualifier(keyQualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.add(Name_csP);
        }

        // SKUNumber, WarrantyStartDate and WarrantyDuration are added without the qualifier, so
        // only the other four are marked as keys.
        CIMProperty SKUNumber_csP = CIMString.getCIMProperty("SKUNumber", SKUNumber);
        if (SKUNumber_csP != null) {
            props.add(SKUNumber_csP);
        }

        CIMProperty Vendor_csP = CIMString.getCIMProperty("Vendor", Vendor);
        if (Vendor_csP != null) {
            try {
                Vendor_csP.addQualifier(keyQualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.add(Vendor_csP);
        }

        CIMProperty Version_csP = CIMString.getCIMProperty("Version", Version);
        if (Version_csP != null) {
            try {
                Version_csP.addQualifier(keyQualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.add(Version_csP);
        }

        CIMProperty WarrantyStartDate_csP = CIMDatetime.getCIMProperty("WarrantyStartDate", WarrantyStartDate);
        if (WarrantyStartDate_csP != null) {
            props.add(WarrantyStartDate_csP);
        }

        CIMProperty WarrantyDuration_csP = CIMUint32.getCIMProperty("WarrantyDuration", WarrantyDuration);
        if (WarrantyDuration_csP != null) {
            props.add(WarrantyDuration_csP);
        }

        return(props);
    }

    public boolean isCIMComplete() {
        // Requires the four key fields; SKUNumber and both warranty fields may be null. Example:
        // an object whose four keys are set but whose SKUNumber is null is complete if the
        // superclass check also passes.
        return(super.isCIMComplete()
            && IdentifyingNumber != null
            && Name != null
            && Vendor != null
            && Version != null);
    }

    public boolean isPersistenceComplete() {
        // Checks the same four fields as isCIMComplete, so for this class's fields the two checks
        // always agree.
        return(super.isPersistenceComplete()
            && IdentifyingNumber != null
            && Name != null
            && Vendor != null
            && Version != null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return(true);
        }
        // The instanceof test returns false for null and accepts subclasses of CIM_Product.
        if (!(obj instanceof CIM_Product)) {
            return(false);
        }
        CIM_Product rhs = (CIM_Product) obj;
        // Each field is compared null-safely: two nulls match, while a null never matches a
        // non-null value; the date and the duration are cast to the javax.wbem types before equals
        // is called on them.
        return(super.equals(rhs)
              && (IdentifyingNumber == null ? rhs.getIdentifyingNumber() == null : IdentifyingNumber.equals(rhs.getIdentifyingNumber()))
              && (Name == null ? rhs.getName() == null : Name.equals(rhs.getName()))
              && (SKUNumber == null ? rhs.getSKUNumber() == null : SKUNumber.equals(rhs.getSKUNumber()))
              && (Vendor == null ? rhs.getVendor() == null : Vendor.equals(rhs.getVendor()))
              && (Version == null ? rhs.getVersion() == null : Version.equals(rhs.getVersion()))
              && (WarrantyStartDate == null ? rhs.getWarrantyStartDate() == null : ((CIMDateTime) WarrantyStartDate).equals((CIMDateTime) rhs.getWarrantyStartDate()))
              && (WarrantyDuration == null ? rhs.getWarrantyDuration() == null : ((UnsignedInt32) WarrantyDuration).equals((UnsignedInt32) rhs.getWarrantyDuration())));
    }

    public int hashCode() {
        // Uses the 17/37 combination, starting from the superclass hash, and skips a null field
        // instead of mixing it in. Example: with superclass hash h and only Name set, with hash n,
        // the result is 37*(629 + h) + n.
        int result = 17;
        result = 37*result + super.hashCode();
        if (IdentifyingNumber != null) {
            result = 37*result + IdentifyingNumber.hashCode();
        }
        if (Name != null) {
            result = 37*result + Name.hashCode();
        }
        if (SKUNumber != null) {
            result = 37*result + SKUNumber.hashCode();
        }
        if (Vendor != null) {
            result = 37*result + Vendor.hashCode();
        }
        if (Version != null) {
            result = 37*result + Version.hashCode();
        }
        if (WarrantyStartDate != null) {
            result = 37*result + WarrantyStartDate.hashCode();
        }
        if (WarrantyDuration != null) {
            result = 37*result + ((UnsignedInt32) WarrantyDuration).hashCode();
        }
        return(result);
    }


    public Object clone() {
        // Each non-null field of the copy from super.clone() is replaced with a clone of this
        // object's value, so changing one of these values in the copy leaves this object
        // unchanged; null fields keep whatever super.clone() gave.
        CIM_Product rhs = (CIM_Product)super.clone();
        if (IdentifyingNumber != null) {
            rhs.setIdentifyingNumber((CIMString) IdentifyingNumber.clone());
        }
        if (Name != null) {
            rhs.setName((CIMString) Name.clone());
        }
        if (SKUNumber != null) {
            rhs.setSKUNumber((CIMString) SKUNumber.clone());
        }
        if (Vendor != null) {
            rhs.setVendor((CIMString) Vendor.clone());
        }
        if (Version != null) {
            rhs.setVersion((CIMString) Version.clone());
        }
        if (WarrantyStartDate != null) {
            rhs.setWarrantyStartDate((CIMDatetime) WarrantyStartDate.clone());
        }
        if (WarrantyDuration != null) {
            rhs.setWarrantyDuration((CIMUint32) WarrantyDuration.clone());
        }
        return((Object) rhs);
    }

    /** 
    * update this object with non null fields of the same class from the given object
    */
    public int updateFields(CIM_Product fromObj) {
        // Starts from the count of fields the superclass changed. A field is overwritten only when
        // fromObj's value is non-null and either this one is null or the two differ, so a null in
        // fromObj never clears a value here; the new value is shared, not copied. Example: this
        // has Name null and Vendor "A", fromObj has Name "N", Vendor "A" and Version null, so only
        // Name changes and the count rises by one.
        int updated = super.updateFields(fromObj);
        if ((IdentifyingNumber == null && fromObj.getIdentifyingNumber() != null) || 
           (IdentifyingNumber != null && fromObj.getIdentifyingNumber() != null && !IdentifyingNumber.equals(fromObj.getIdentifyingNumber()))) {
            IdentifyingNumber = fromObj.getIdentifyingNumber();
            updated++;
        }

        if ((Name == null && fromObj.getName() != null) || 
           (Name != null && fromObj.getName() != null && !Name.equals(fromObj.getName()))) {
            Name = fromObj.getName();
            updated++;
        }

        if ((SKUNumber == null && fromObj.getSKUNumber() != null) || 
           (SKUNumber != null && fromObj.getSKUNumber() != null && !SKUNumber.equals(fromObj.getSKUNumber()))) {
            SKUNumber = fromObj.getSKUNumber();
            updated++;
        }

        if ((Vendor == null && fromObj.getVendor() != null) || 
           (Vendor != null && fromObj.getVendor() != null && !Vendor.equals(fromObj.getVendor()))) {
            Vendor = fromObj.getVendor();
            updated++;
        }

        if ((Version == null && fromObj.getVersion() != null) || 
           (Version != null && fromObj.getVersion() != null && !Version.equals(fromObj.getVersion()))) {
            Version = fromObj.getVersion();
            updated++;
        }

        if ((WarrantyStartDate == null && fromObj.getWarrantyStartDate() != null) || 
           (WarrantyStartDate != null && fromObj.getWarrantyStartDate() != null && !((CIMDateTime) WarrantyStartDate).equals(fromObj.getWarrantyStartDate()))) {
            WarrantyStartDate = fromObj.getWarrantyStartDate();
            updated++;
        }

        if ((WarrantyDuration == null && fromObj.getWarrantyDuration() != null) || 
           (WarrantyDuration != null && fromObj.getWarrantyDuration() != null && !((UnsignedInt32) WarrantyDuration).equals(fromObj.getWarrantyDuration()))) {
            WarrantyDuration = fromObj.getWarrantyDuration();
            updated++;
        }
        return(updated);
    }


    public CIMValue getCIMProperty(String propName) throws IllegalArgumentException {
        // Names match case-insensitively, and unknown names go to the superclass. The named field
        // must be set, because getCIMValue() is called on it directly; a null field throws
        // NullPointerException.
        if (propName.equalsIgnoreCase("IdentifyingNumber")) {
            return( new CIMValue(getIdentifyingNumber().getCIMValue()));
        }
        if (propName.equalsIgnoreCase("Name")) {
            return( new CIMValue(getName().getCIMValue()));
        }
        if (propName.equalsIgnoreCase("SKUNumber")) {
            return( new CIMValue(getSKUNumber().getCIMValue()));
        }
        if (propName.equalsIgnoreCase("Vendor")) {
            return( new CIMValue(getVendor().getCIMValue()));
        }
        if (propName.equalsIgnoreCase("Version")) {
            return( new CIMValue(getVersion().getCIMValue()));
        }
        if (propName.equalsIgnoreCase("WarrantyStartDate")) {
            return( new CIMValue(getWarrantyStartDate().getCIMValue()));
        }
        if (propName.equalsIgnoreCase("WarrantyDuration")) {
            return( new CIMValue(getWarrantyDuration().getCIMValue()));
        }
        return(super.getCIMProperty(propName));
    }

    public void setCIMProperty(String propName, CIMValue value) throws IllegalArgumentException {
            // The value is unwrapped before any name is checked, so a null value argument throws
            // NullPointerException; a null wrapped object fails every instanceof test below.
            Object val = value.getValue();
        if (propName.equalsIgnoreCase("IdentifyingNumber")) {
            // The wrapped object must be this package's datatype (CIMString, CIMDatetime or
            // CIMUint32); a plain String or any other type is rejected with
            // IllegalArgumentException.
            if (val instanceof CIMString)  {
                setIdentifyingNumber((CIMString)val);
            } else {
                throw new IllegalArgumentException("setCIMProperty: IdentifyingNumber requires a CIMString value.");
            }
        } else 
        if (propName.equalsIgnoreCase("Name")) {
            if (val instanceof CIMString)  {
                setName((CIMString)val);
            } else {
                throw new IllegalArgumentException("setCIMProperty: Name requires a CIMString value.");
            }
        } else 
        if (propName.equalsIgnoreCase("SKUNumber")) {
            if (val instanceof CIMString)  {
                setSKUNumber((CIMString)val);
            } else {
                throw new IllegalArgumentException("setCIMProperty: SKUNumber requires a CIMString value.");
            }
        } else 
        if (propName.equalsIgnoreCase("Vendor")) {
            if (val instanceof CIMString)  {
                setVendor((CIMString)val);
            } else {
                throw new IllegalArgumentException("setCIMProperty: Vendor requires a CIMString value.");
            }
        } else 
        if (propName.equalsIgnoreCase("Version")) {
            if (val instanceof CIMString)  {
                setVersion((CIMString)val);
            } else {
                throw new IllegalArgumentException("setCIMProperty: Version requires a CIMString value.");
            }
        } else 
        if (propName.equalsIgnoreCase("WarrantyStartDate")) {
            if (val instanceof CIMDatetime)  {
                setWarrantyStartDate((CIMDatetime)val);
            } else {
                throw new IllegalArgumentException("setCIMProperty: WarrantyStartDate requires a CIMDatetime value.");
            }
        } else 
        if (propName.equalsIgnoreCase("WarrantyDuration")) {
            if (val instanceof CIMUint32)  {
                setWarrantyDuration((CIMUint32)val);
            } else {
                throw new IllegalArgumentException("setCIMProperty: WarrantyDuration requires a CIMUint32 value.");
            }
        } else 
        {
            // Names not handled here go to the superclass, which decides how to treat them.
            super.setCIMProperty(propName, value);
        }
    }

}
