/*
 * Maps an association with two references, Antecedent and Dependent, plus a PlatformGUID string,
 * between a CIMInstance, a SQL row and named property access. Each method runs the CIM_Dependency
 * version first and then handles these three fields. The references are also handed to the
 * superclass by their setters and listed as reference columns. PlatformGUID is the one field this
 * class adds to the insert. Both constructors set AssociationName, which getAssociationName
 * returns.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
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

public class CIM_ComputerSystemPackage extends CIM_Dependency implements Cloneable {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public CIMRef Antecedent;
    public CIMRef getAntecedent() { return Antecedent; }
    /**
     * Stores the reference in the superclass too, so both agree after this call; updateFields
     * assigns the field directly and skips the superclass.
     */
    public void setAntecedent( CIMRef value ) { super.setAntecedent( value ); Antecedent = value; }

    public CIMRef Dependent;
    public CIMRef getDependent() { return Dependent; }
    public void setDependent( CIMRef value ) { super.setDependent( value ); Dependent = value; }

    public CIMString PlatformGUID;
    public CIMString getPlatformGUID() { return PlatformGUID; }
    /**
     * Unlike the two reference setters, this one does not call the superclass.
     */
    public void setPlatformGUID( CIMString value ) { PlatformGUID = value; }

    /**
     * This constructor sets both names by hand, while the instance constructor below sets only
     * AssociationName after the superclass has read the instance.
     */
    public CIM_ComputerSystemPackage() { className = "CIM_ComputerSystemPackage"; AssociationName = "CIM_ComputerSystemPackage"; }

    public CIM_ComputerSystemPackage( CIMInstance instance )
    {
        super( instance );
        // Set after super(instance), so this value overrides any name the superclass constructor
        // assigned.
        AssociationName = "CIM_ComputerSystemPackage";
        Antecedent = CIMRefProperty( instance, "Antecedent" );
        Dependent = CIMRefProperty( instance, "Dependent" );
        PlatformGUID = CIMStringProperty( instance, "PlatformGUID" );
    }

    protected void create( ResultSet resultSet ) throws SQLException
    {
        super.create( resultSet );
        Antecedent = (CIMRef) CIMRef.getSQLValue(resultSet, "Antecedent" );
        Dependent = (CIMRef) CIMRef.getSQLValue(resultSet, "Dependent" );
        PlatformGUID = (CIMString) CIMString.getSQLValue(resultSet, "PlatformGUID" );
    }

    /**
     * Only PlatformGUID is appended here, matching getInsertColumnNames; Antecedent and Dependent
     * are not added, though getUpdateValues writes them.
     */
    public String getInsertString()
    {
        StringBuffer insertBuffer = new StringBuffer();
        insertBuffer.append(super.getInsertString());
        insertBuffer.append("," + CIMString.toSQLString(PlatformGUID));
        return insertBuffer.toString();
    }

    public String getInsertColumnNames()
    {
        StringBuffer insertBuffer = new StringBuffer();
        insertBuffer.append( super.getInsertColumnNames() );
        insertBuffer.append(", PlatformGUID");
        return insertBuffer.toString();
    }

    /**
     * Adds each reference column only when the superclass list lacks it, so no name appears twice.
     * The superclass order is kept, with any new names at the end.
     */
    public String[] getReferenceColumnNames() {
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        if (!v.contains("Antecedent")) v.add("Antecedent");
        if (!v.contains("Dependent")) v.add("Dependent");
        return (String[])v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues()
    {
        // Writes all three fields, including the references that getInsertString leaves out; put
        // replaces any value the superclass stored under the same column name.
        HashMap map = super.getUpdateValues();
        Object columnValue;
        columnValue = CIMRef.toSQLString(Antecedent);
        map.put("Antecedent", columnValue);
        columnValue = CIMRef.toSQLString(Dependent);
        map.put("Dependent", columnValue);
        columnValue = CIMString.toSQLString(PlatformGUID);
        map.put("PlatformGUID", columnValue);
        return map;
    }

    public String getBeanName() { return "CIM_ComputerSystemPackage"; }
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_ComputerSystemPackage";
    }
    public String getAssociationName() { return AssociationName; }
    public String getTableName() { return getBeanName(); }

    protected Vector buildCIMInstance() {
        Vector properties = super.buildCIMInstance();
        CIMQualifier cimKey = null;
        cimKey = new CIMQualifier();
        cimKey.setName("key");
        // Add property Antecedent
        CIMProperty cimAntecedent = CIMRef.getCIMProperty( "Antecedent", Antecedent );
        // If an equal property is already present, its key qualifier is copied over and the old
        // entry is removed, so each reference appears once and keeps its key marking. A failed
        // addQualifier only prints the trace.
        if (cimAntecedent != null) {
            // if the property was already in the vector - we need to grab its key qualifier and move
            // it to this new version
            int index = properties.indexOf(cimAntecedent);
            if (index != -1) {
                CIMProperty oldProperty = (CIMProperty) properties.get(index);
                CIMQualifier key = oldProperty.getQualifier("key");
                if (key != null) {
                    try {
                        cimAntecedent.addQualifier(key);
                    } catch ( Exception ex) {
                        ex.printStackTrace();
                    }
                }
                properties.remove(oldProperty);
            }
            properties.add( cimAntecedent );
        }
        // Add property Dependent
        CIMProperty cimDependent = CIMRef.getCIMProperty( "Dependent", Dependent );
        if (cimDependent != null) {
            // if the property was already in the vector - we need to grab its key qualifier and move
            // it to this new version
            int index = properties.indexOf(cimDependent);
            if (index != -1) {
                CIMProperty oldProperty = (CIMProperty) properties.get(index);
                CIMQualifier key = oldProperty.getQualifier("key");
                if (key != null) {
                    try {
                        cimDependent.addQualifier(key);
                    } catch ( Exception ex) {
                        ex.printStackTrace();
                    }
                }
                properties.remove(oldProperty);
            }
            properties.add( cimDependent );
        }
        // Add property PlatformGUID
        CIMProperty cimPlatformGUID = CIMString.getCIMProperty( "PlatformGUID", PlatformGUID );
        // PlatformGUID is appended without that check and left out when getCIMProperty returns
        // null.
        if (cimPlatformGUID != null) {properties.add( cimPlatformGUID );}
        return properties;
    }

    public boolean isCIMComplete() { return super.isCIMComplete(); }
    public boolean isPersistenceComplete() { return super.isPersistenceComplete(); }

    public boolean equals( Object obj ) {
        if ( this == obj )
            return true;
        if ((obj == null) || !(obj instanceof CIM_ComputerSystemPackage))
            return false;
        CIM_ComputerSystemPackage other = (CIM_ComputerSystemPackage) obj;
        // Equal only when the superclass agrees and each field is null on both sides or equal by
        // its own equals; the superclass test runs first and short-circuits the rest.
        return( super.equals(other)
                        &&
            (
            Antecedent == null
            ?
            (other.getAntecedent() == null)
            :
            Antecedent.equals( other.getAntecedent() )
            )
                        &&
            (
            Dependent == null
            ?
            (other.getDependent() == null)
            :
            Dependent.equals( other.getDependent() )
            )
                        &&
            (
            PlatformGUID == null
            ?
            (other.getPlatformGUID() == null)
            :
            PlatformGUID.equals( other.getPlatformGUID() )
            )
                );
    }

    public int hashCode() {
        // Begins at 629 plus the superclass hash, then takes 37 times the running value plus each
        // non-null field's hash, in the order Antecedent, Dependent, PlatformGUID. With a
        // superclass hash of 1 and only PlatformGUID set, hashing to 2, the result is 630*37+2 =
        // 23312.
        int result = 37 * 17 + super.hashCode();
        if (Antecedent != null) result = 37 * result + Antecedent.hashCode();
        if (Dependent != null) result = 37 * result + Dependent.hashCode();
        if (PlatformGUID != null) result = 37 * result + PlatformGUID.hashCode();
        return result;
    }

    /**
     * Deepens the shallow copy from super.clone by giving it clones of each non-null field. The
     * reference setters also push the clones into the copy's superclass part. There is no catch
     * here, so whatever super.clone throws propagates.
     */
    public Object clone() {
        CIM_ComputerSystemPackage copy = null;
        copy = (CIM_ComputerSystemPackage) super.clone();
                if (Antecedent != null) copy.setAntecedent((CIMRef) Antecedent.clone());
                if (Dependent != null) copy.setDependent((CIMRef) Dependent.clone());
                if (PlatformGUID != null) copy.setPlatformGUID((CIMString) PlatformGUID.clone());
        return copy;
    }

    /**
     * update call to ensure that 2 persistent instances have the same data
     * without notifying listeners
     * @param newer - the instance 'newer' version to make sure that data is
     *  up to date
     * @return the number of fields that changed
     */
    public int updateFields(CIM_ComputerSystemPackage newer) {
        // A field is replaced when it is null and newer's is not, or when both are non-null and
        // differ. A null in newer never clears a value, and each replacement adds one to the
        // superclass's count. The direct assignments leave the superclass values set by
        // setAntecedent and setDependent unchanged.
        int changes = super.updateFields(newer);
        if ( (Antecedent == null && newer.getAntecedent() != null) ||
            (Antecedent != null && newer.getAntecedent() != null && !Antecedent.equals(newer.getAntecedent()))) {
            Antecedent = newer.getAntecedent();
            changes++;
        }
        if ( (Dependent == null && newer.getDependent() != null) ||
            (Dependent != null && newer.getDependent() != null && !Dependent.equals(newer.getDependent()))) {
            Dependent = newer.getDependent();
            changes++;
        }
        if ( (PlatformGUID == null && newer.getPlatformGUID() != null) ||
            (PlatformGUID != null && newer.getPlatformGUID() != null && !PlatformGUID.equals(newer.getPlatformGUID()))) {
            PlatformGUID = newer.getPlatformGUID();
            changes++;
        }
        return changes;
    }

    // CIM_ComputerSystemPackage - set(prop,value) and get(prop) handle the attributes
    // of this class; for any other attribute, just call the generic method
    // of the parent class.
    public CIMValue getCIMProperty( String attributeName )
                    throws IllegalArgumentException
    {
        // Matching ignores case, so "antecedent" and "ANTECEDENT" both select this branch.
        if ( attributeName.equalsIgnoreCase( "Antecedent" ) ) {
            // A null reference or string field yields an empty value.
            return new CIMValue( getAntecedent() == null ? null : getAntecedent().getCIMValue() );
        } else if ( attributeName.equalsIgnoreCase( "Dependent" ) ) {
            return new CIMValue( getDependent() == null ? null : getDependent().getCIMValue() );
        } else if ( attributeName.equalsIgnoreCase( "PlatformGUID" ) ) {
            return new CIMValue( getPlatformGUID() == null ? null : getPlatformGUID().getCIMValue() );
        }

        // Names not matched above go unchanged to the superclass lookup.
        return super.getCIMProperty( attributeName );
    }

    public void setCIMProperty( String attributeName, CIMValue attributeValue )
                    throws IllegalArgumentException
    {
        // Each name requires its exact wrapper type. A null or wrongly typed value throws
        // IllegalArgumentException before any field changes. The references go through setters
        // that also update the superclass.
        Object newValue = attributeValue.getValue();
        if ( attributeName.equalsIgnoreCase( "Antecedent" ) ) {
            if (!(newValue instanceof CIMRef))
                throw new IllegalArgumentException( "setCIMProperty: Antecedent requires a CIMRef value." );
            setAntecedent( (CIMRef) newValue );
        } else if ( attributeName.equalsIgnoreCase( "Dependent" ) ) {
            if (!(newValue instanceof CIMRef))
                throw new IllegalArgumentException( "setCIMProperty: Dependent requires a CIMRef value." );
            setDependent( (CIMRef) newValue );
        } else if ( attributeName.equalsIgnoreCase( "PlatformGUID" ) ) {
            if (!(newValue instanceof CIMString))
                throw new IllegalArgumentException( "setCIMProperty: PlatformGUID requires a CIMString value." );
            setPlatformGUID( (CIMString) newValue );
        } else {
            super.setCIMProperty( attributeName, attributeValue );
        }
    }
}
