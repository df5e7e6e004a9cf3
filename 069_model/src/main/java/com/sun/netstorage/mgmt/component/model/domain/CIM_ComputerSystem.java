/*
 * Maps the CIM computer-system class onto three forms: a CIMInstance read in the constructor and
 * rebuilt by buildCIMInstance, a SQL row read by create and written through getInsertColumnNames,
 * getInsertString and getUpdateValues, and named access through getCIMProperty and setCIMProperty.
 * Each method first runs the superclass version and then adds the four fields declared here, so
 * the superclass's columns, properties and comparisons come first. NameFormat is also pushed into
 * the superclass by its setter, while the three array fields are held only here. equals, hashCode,
 * clone and updateFields handle null fields and compare arrays element by element.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;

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
 * Abstract, so only subclasses are instantiated; Cloneable lets clone start from the
 * field-by-field copy made by super.clone.
 */
public abstract class CIM_ComputerSystem extends CIM_System implements Cloneable {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public CIMString NameFormat;
    public CIMString getNameFormat() { return NameFormat; }
    /**
     * Writes the value into both the superclass and this field, so the two stay in step when this
     * setter is used; updateFields assigns the field directly and skips the superclass.
     */
    public void setNameFormat( CIMString value ) { super.setNameFormat( value ); NameFormat = value; }

    public CIMString OtherIdentifyingInfo[];
    public CIMString[] getOtherIdentifyingInfo() { return OtherIdentifyingInfo; }
    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array show
     * through this object.
     */
    public void setOtherIdentifyingInfo( CIMString[] value ) { OtherIdentifyingInfo = value; }

    public CIMString IdentifyingDescriptions[];
    public CIMString[] getIdentifyingDescriptions() { return IdentifyingDescriptions; }
    public void setIdentifyingDescriptions( CIMString[] value ) { IdentifyingDescriptions = value; }

    public CIMUint16 Dedicated[];
    public CIMUint16[] getDedicated() { return Dedicated; }
    public void setDedicated( CIMUint16[] value ) { Dedicated = value; }

    public CIM_ComputerSystem() { className = "CIM_ComputerSystem"; }

    /**
     * The superclass reads its own properties first; the helpers then pull each named property of
     * this class from the instance, three of them as arrays.
     */
    public CIM_ComputerSystem( CIMInstance instance )
    {
        super( instance );
        NameFormat = CIMStringProperty( instance, "NameFormat" );
        OtherIdentifyingInfo = CIMStringArrayProperty( instance, "OtherIdentifyingInfo" );
        IdentifyingDescriptions = CIMStringArrayProperty( instance, "IdentifyingDescriptions" );
        Dedicated = CIMUint16ArrayProperty( instance, "Dedicated" );
    }

    protected void create( ResultSet resultSet ) throws SQLException
    {
        super.create( resultSet );
        NameFormat = (CIMString) CIMString.getSQLValue(resultSet, "NameFormat" );
        // The third argument differs between the string arrays and the Dedicated array, and each
        // cast has to match the type of array that call builds.
        OtherIdentifyingInfo = (CIMString[]) CIMArray.getSQLValue(resultSet, "OtherIdentifyingInfo", 8 );
        IdentifyingDescriptions = (CIMString[]) CIMArray.getSQLValue(resultSet, "IdentifyingDescriptions", 8 );
        Dedicated = (CIMUint16[]) CIMArray.getSQLValue(resultSet, "Dedicated", 2 );
    }

    /**
     * Values are appended after the superclass part, each behind a comma, in the same order that
     * getInsertColumnNames lists its columns. NameFormat is not added to either list here, though
     * getUpdateValues does include it.
     */
    public String getInsertString()
    {
        StringBuffer insertBuffer = new StringBuffer();
        insertBuffer.append(super.getInsertString());
        insertBuffer.append("," + CIMArray.toSQLString(OtherIdentifyingInfo));
        insertBuffer.append("," + CIMArray.toSQLString(IdentifyingDescriptions));
        insertBuffer.append("," + CIMArray.toSQLString(Dedicated));
        return insertBuffer.toString();
    }

    public String getInsertColumnNames()
    {
        StringBuffer insertBuffer = new StringBuffer();
        insertBuffer.append( super.getInsertColumnNames() );
        insertBuffer.append(", OtherIdentifyingInfo");
        insertBuffer.append(", IdentifyingDescriptions");
        insertBuffer.append(", Dedicated");
        return insertBuffer.toString();
    }

    public String[] getReferenceColumnNames() {
        // Adds no reference columns of its own; the superclass list is copied into a new array,
        // separate from the one the superclass returned.
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String[])v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues()
    {
        // Starts from the superclass map and puts one entry per field, keyed by column name;
        // HashMap.put replaces any value the superclass stored under the same key.
        HashMap map = super.getUpdateValues();
        Object columnValue;
        columnValue = CIMString.toSQLString(NameFormat);
        map.put("NameFormat", columnValue);
        columnValue = CIMArray.toSQLString(OtherIdentifyingInfo);
        map.put("OtherIdentifyingInfo", columnValue);
        columnValue = CIMArray.toSQLString(IdentifyingDescriptions);
        map.put("IdentifyingDescriptions", columnValue);
        columnValue = CIMArray.toSQLString(Dedicated);
        map.put("Dedicated", columnValue);
        return map;
    }

    public String getBeanName() { return "CIM_ComputerSystem"; }
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_ComputerSystem";
    }
    /**
     * The table shares the bean name, so changing getBeanName also changes what getTableName
     * returns.
     */
    public String getTableName() { return getBeanName(); }

    protected Vector buildCIMInstance() {
        Vector properties = super.buildCIMInstance();
        CIMQualifier cimKey = null;
        cimKey = new CIMQualifier();
        cimKey.setName("key");
        // Add property NameFormat
        CIMProperty cimNameFormat = CIMString.getCIMProperty( "NameFormat", NameFormat );
        // When indexOf finds a property the Vector counts as equal, the old entry is removed after
        // its key qualifier is copied, so the vector ends with one NameFormat entry. If
        // addQualifier throws, the trace is printed and the new property is still added, only
        // without the key.
        if (cimNameFormat != null) {
            // if the property was already in the vector - we need to grab its key qualifier and move
            // it to this new version
            int index = properties.indexOf(cimNameFormat);
            if (index != -1) {
                CIMProperty oldProperty = (CIMProperty) properties.get(index);
                CIMQualifier key = oldProperty.getQualifier("key");
                if (key != null) {
                    try {
                        cimNameFormat.addQualifier(key);
                    } catch ( Exception ex) {
                        ex.printStackTrace();
                    }
                }
                properties.remove(oldProperty);
            }
            properties.add( cimNameFormat );
        }
        // Add property OtherIdentifyingInfo
        CIMProperty cimOtherIdentifyingInfo = CIMArray.getCIMProperty( "OtherIdentifyingInfo", OtherIdentifyingInfo );
        // The array properties are appended without that duplicate check, and a null from
        // getCIMProperty leaves the property out.
        if (cimOtherIdentifyingInfo != null) {properties.add( cimOtherIdentifyingInfo );}
        // Add property IdentifyingDescriptions
        CIMProperty cimIdentifyingDescriptions = CIMArray.getCIMProperty( "IdentifyingDescriptions", IdentifyingDescriptions );
        if (cimIdentifyingDescriptions != null) {properties.add( cimIdentifyingDescriptions );}
        // Add property Dedicated
        CIMProperty cimDedicated = CIMArray.getCIMProperty( "Dedicated", Dedicated );
        if (cimDedicated != null) {properties.add( cimDedicated );}
        return properties;
    }

    public boolean isCIMComplete() { return super.isCIMComplete(); }
    public boolean isPersistenceComplete() { return super.isPersistenceComplete(); }

    public boolean equals( Object obj ) {
        if ( this == obj )
            return true;
        if ((obj == null) || !(obj instanceof CIM_ComputerSystem))
            return false;
        CIM_ComputerSystem other = (CIM_ComputerSystem) obj;
        // An array matches only if both are null, or both have the same length and pairwise equal
        // elements by this object's element equals; order matters, so [a,b] and [b,a] differ.
        if (other.getOtherIdentifyingInfo() != null) {
            if (OtherIdentifyingInfo == null || OtherIdentifyingInfo.length != other.getOtherIdentifyingInfo().length) return false;
            for (int i = 0; i < OtherIdentifyingInfo.length; i++) {
                if (!OtherIdentifyingInfo[i].equals(other.getOtherIdentifyingInfo()[i])) return false;
            }
        } else {
            if (OtherIdentifyingInfo != null) return false;
        }
        if (other.getIdentifyingDescriptions() != null) {
            if (IdentifyingDescriptions == null || IdentifyingDescriptions.length != other.getIdentifyingDescriptions().length) return false;
            for (int i = 0; i < IdentifyingDescriptions.length; i++) {
                if (!IdentifyingDescriptions[i].equals(other.getIdentifyingDescriptions()[i])) return false;
            }
        } else {
            if (IdentifyingDescriptions != null) return false;
        }
        if (other.getDedicated() != null) {
            if (Dedicated == null || Dedicated.length != other.getDedicated().length) return false;
            for (int i = 0; i < Dedicated.length; i++) {
                if (!Dedicated[i].equals(other.getDedicated()[i])) return false;
            }
        } else {
            if (Dedicated != null) return false;
        }
                // Arrays are compared first, so a mismatch there returns before the superclass
                // comparison runs. NameFormat then matches when both sides are null or equals
                // holds.
                return( super.equals(other)
                        &&
            (
            NameFormat == null
            ?
            (other.getNameFormat() == null)
            :
            NameFormat.equals( other.getNameFormat() )
            )
                );
    }

    public int hashCode() {
        // Starts at 629 plus the superclass hash and folds in each non-null field as 37 times the
        // running value plus its hash. With a superclass hash of 0 and only NameFormat set,
        // hashing to 5, the result is 37*629+5 = 23278. Array elements are folded one by one, so
        // reordering an array changes the hash.
        int result = 37 * 17 + super.hashCode();
        if (NameFormat != null) result = 37 * result + NameFormat.hashCode();
        if (OtherIdentifyingInfo != null) {
            for (int i = 0; i < OtherIdentifyingInfo.length; i++) {
                result = 37 * result + OtherIdentifyingInfo[i].hashCode();
            }
        }
        if (IdentifyingDescriptions != null) {
            for (int i = 0; i < IdentifyingDescriptions.length; i++) {
                result = 37 * result + IdentifyingDescriptions[i].hashCode();
            }
        }
        if (Dedicated != null) {
            for (int i = 0; i < Dedicated.length; i++) {
                result = 37 * result + Dedicated[i].hashCode();
            }
        }
        return result;
    }

    /**
     * Copies through super.clone, then gives the copy its own NameFormat clone and new arrays.
     * Array clone copies only references, so the copy's arrays hold the same element objects as
     * this one. Any Throwable, checked or not, is rethrown through sneakyThrow rather than
     * wrapped.
     */
    public Object clone() {
        CIM_ComputerSystem copy = null;
        try {
            copy = (CIM_ComputerSystem) super.clone();
                        // Goes through setNameFormat, so the superclass's NameFormat in the copy
                        // also points to the cloned value.
                        if (NameFormat != null) copy.setNameFormat((CIMString) NameFormat.clone());
                        if (OtherIdentifyingInfo != null) copy.setOtherIdentifyingInfo((CIMString[]) getOtherIdentifyingInfo().clone());
                        if (IdentifyingDescriptions != null) copy.setIdentifyingDescriptions((CIMString[]) getIdentifyingDescriptions().clone());
                        if (Dedicated != null) copy.setDedicated((CIMUint16[]) getDedicated().clone());
        } catch (Throwable exc) { throw sneakyThrow(exc); }
        return copy;
    }

    /**
     * update call to ensure that 2 persistent instances have the same data
     * without notifying listeners
     * @param newer - the instance 'newer' version to make sure that data is
     *  up to date
     * @return the number of fields that changed
     */
    public int updateFields(CIM_ComputerSystem newer) {
        // A field is only ever replaced, never cleared: a null in newer keeps the current value.
        // Each field that changes adds one to the superclass's count.
        int changes = super.updateFields(newer);
        if ( (NameFormat == null && newer.getNameFormat() != null) ||
            (NameFormat != null && newer.getNameFormat() != null && !NameFormat.equals(newer.getNameFormat()))) {
            NameFormat = newer.getNameFormat();
            changes++;
        }
        if ((OtherIdentifyingInfo == null && newer.getOtherIdentifyingInfo() != null) ||
            (OtherIdentifyingInfo != null && newer.getOtherIdentifyingInfo() != null)) {
                 CIMString[] otherIdentifyingInfo = newer.getOtherIdentifyingInfo();
            // Arrays are taken from newer by reference. At equal length, elements are scanned in
            // order, and the first position where newer holds a non-null, unequal element replaces
            // the whole array and counts one change. Nulls in newer are skipped, so current [a,b]
            // against newer [a,null] changes nothing, while against [a,c] it counts 1.
            if (OtherIdentifyingInfo == null || OtherIdentifyingInfo.length != otherIdentifyingInfo.length) {
                OtherIdentifyingInfo = otherIdentifyingInfo;
                changes++;
            } else {
                for (int i = 0; i < OtherIdentifyingInfo.length; i++) {
                    if (otherIdentifyingInfo[i] != null && !OtherIdentifyingInfo[i].equals(otherIdentifyingInfo[i])) {
                        OtherIdentifyingInfo = newer.getOtherIdentifyingInfo();
                        changes++;
                        break;
                    }
                }
            }
        }
        if ((IdentifyingDescriptions == null && newer.getIdentifyingDescriptions() != null) ||
            (IdentifyingDescriptions != null && newer.getIdentifyingDescriptions() != null)) {
                 CIMString[] identifyingDescriptions = newer.getIdentifyingDescriptions();
            if (IdentifyingDescriptions == null || IdentifyingDescriptions.length != identifyingDescriptions.length) {
                IdentifyingDescriptions = identifyingDescriptions;
                changes++;
            } else {
                for (int i = 0; i < IdentifyingDescriptions.length; i++) {
                    if (identifyingDescriptions[i] != null && !IdentifyingDescriptions[i].equals(identifyingDescriptions[i])) {
                        IdentifyingDescriptions = newer.getIdentifyingDescriptions();
                        changes++;
                        break;
                    }
                }
            }
        }
        if ((Dedicated == null && newer.getDedicated() != null) ||
            (Dedicated != null && newer.getDedicated() != null)) {
                 // Dedicated follows the same rule as the two string arrays.
                 CIMUint16[] dedicated = newer.getDedicated();
            if (Dedicated == null || Dedicated.length != dedicated.length) {
                Dedicated = dedicated;
                changes++;
            } else {
                for (int i = 0; i < Dedicated.length; i++) {
                    if (dedicated[i] != null && !Dedicated[i].equals(dedicated[i])) {
                        Dedicated = newer.getDedicated();
                        changes++;
                        break;
                    }
                }
            }
        }
        return changes;
    }

    // CIM_ComputerSystem - set(prop,value) and get(prop) handle the attributes
    // of this class; for any other attribute, just call the generic method
    // of the parent class.
    public CIMValue getCIMProperty( String attributeName )
                    throws IllegalArgumentException
    {
        // Names match case-insensitively. NameFormat is unwrapped through getCIMValue and
        // rewrapped. Each array becomes a Vector of element CIM values in array order, so an empty
        // array yields an empty Vector.
        if ( attributeName.equalsIgnoreCase( "NameFormat" ) ) {
            return new CIMValue( getNameFormat().getCIMValue() );
        } else if ( attributeName.equalsIgnoreCase( "OtherIdentifyingInfo" ) ) {
            Vector vectorValue = new Vector();
            for (int i = 0; i < getOtherIdentifyingInfo().length; i++) vectorValue.add(getOtherIdentifyingInfo()[i].getCIMValue());
            return new CIMValue( vectorValue );
        } else if ( attributeName.equalsIgnoreCase( "IdentifyingDescriptions" ) ) {
            Vector vectorValue = new Vector();
            for (int i = 0; i < getIdentifyingDescriptions().length; i++) vectorValue.add(getIdentifyingDescriptions()[i].getCIMValue());
            return new CIMValue( vectorValue );
        } else if ( attributeName.equalsIgnoreCase( "Dedicated" ) ) {
            Vector vectorValue = new Vector();
            for (int i = 0; i < getDedicated().length; i++) vectorValue.add(getDedicated()[i].getCIMValue());
            return new CIMValue( vectorValue );
        }

        // Any name not matched above is passed unchanged to the superclass lookup.
        return super.getCIMProperty( attributeName );
    }

    public void setCIMProperty( String attributeName, CIMValue attributeValue )
                    throws IllegalArgumentException
    {
        // The wrapped object must already be the matching wrapper or array type. A null value
        // fails instanceof and is rejected with IllegalArgumentException. The setter stores the
        // array as given.
        Object newValue = attributeValue.getValue();
        if ( attributeName.equalsIgnoreCase( "NameFormat" ) ) {
            if (!(newValue instanceof CIMString))
                throw new IllegalArgumentException( "setCIMProperty: NameFormat requires a CIMString value." );
            setNameFormat( (CIMString) newValue );
        } else if ( attributeName.equalsIgnoreCase( "OtherIdentifyingInfo" ) ) {
            if (!(newValue instanceof CIMString[]))
                throw new IllegalArgumentException( "setCIMProperty: OtherIdentifyingInfo requires a CIMString[] value." );
            setOtherIdentifyingInfo( (CIMString[]) newValue );
        } else if ( attributeName.equalsIgnoreCase( "IdentifyingDescriptions" ) ) {
            if (!(newValue instanceof CIMString[]))
                throw new IllegalArgumentException( "setCIMProperty: IdentifyingDescriptions requires a CIMString[] value." );
            setIdentifyingDescriptions( (CIMString[]) newValue );
        } else if ( attributeName.equalsIgnoreCase( "Dedicated" ) ) {
            if (!(newValue instanceof CIMUint16[]))
                throw new IllegalArgumentException( "setCIMProperty: Dedicated requires a CIMUint16[] value." );
            setDedicated( (CIMUint16[]) newValue );
        } else {
            super.setCIMProperty( attributeName, attributeValue );
        }
    }

    // rethrows the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. Since T
        // is inferred as an unchecked type at the call site, clone needs no throws clause. The
        // RuntimeException return type only lets callers write throw; nothing is ever returned.
        throw (T) thrown;
    }
}
