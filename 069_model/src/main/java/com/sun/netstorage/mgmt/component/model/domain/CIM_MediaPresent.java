package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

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
 * MediaPresent defines a dependency of media on a Drive, capturing its media-present state.
 * 
 */

public class CIM_MediaPresent extends CIM_Dependency implements Cloneable {
    /** Getter for Antecedent. */
    public CIMRef getAntecedent() {
        return this.Antecedent;
    }

    /**
     * Setter for Antecedent.
     * 
     * @param Antecedent
     *                to set.
     */
    public void setAntecedent( CIMRef Antecedent ) {
        // The value is stored both in the superclass and in the field of the same name declared
        // here, which hides the inherited one. Both copies must be kept in step, because the
        // getters and the persistence code here read this class's field.
        super.setAntecedent( Antecedent );
        this.Antecedent = Antecedent;
    }

    /** The Antecedent reference of this dependency. */
    public CIMRef Antecedent;

    /** Getter for Dependent. */
    public CIMRef getDependent() {
        return this.Dependent;
    }

    /**
     * Setter for Dependent.
     * 
     * @param Dependent
     *                to set.
     */
    public void setDependent( CIMRef Dependent ) {
        // As with Antecedent, both the superclass copy and this class's hiding field are updated.
        super.setDependent( Dependent );
        this.Dependent = Dependent;
    }

    /** The Dependent reference of this dependency. */
    public CIMRef Dependent;

    /** Getter for FixedMedia. */
    public CIMBoolean getFixedMedia() {
        return this.FixedMedia;
    }

    /**
     * Setter for FixedMedia.
     * 
     * @param FixedMedia
     *                to set.
     */
    public void setFixedMedia( CIMBoolean FixedMedia ) {
        this.FixedMedia = FixedMedia;
    }

    /**
     * Indicates that the Media is a fixed object that can not be physically removed.
     */
    public CIMBoolean FixedMedia;

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Constructor (empty).
     */
    public CIM_MediaPresent() {
        className = "CIM_MediaPresent";
        // AssociationName is set in both constructors, so that getAssociationName returns this
        // class's name whichever constructor is used.
        AssociationName = "CIM_MediaPresent";
    }

    /**
     * Constructor for a given CIMInstance.
     * 
     * @param instance
     *                instance from which to initialize the fields.
     */
    public CIM_MediaPresent( CIMInstance instance ) {
        super( instance );
        AssociationName = "CIM_MediaPresent";

        // These assignments fill only this class's fields, directly and without the setters, so
        // the superclass copies come from super(instance) alone.
        this.Antecedent = CIMRefProperty( instance, "Antecedent" );
        this.Dependent = CIMRefProperty( instance, "Dependent" );
        this.FixedMedia = CIMBooleanProperty( instance, "FixedMedia" );
    }

    /**
     * Initialize the fields from the current row of a result set.
     * 
     * @param rs
     *                result set positioned on the row to read.
     */
    protected void create( ResultSet rs ) throws SQLException {
        super.create( rs );

        // The Antecedent and Dependent columns are read here, but only FixedMedia is appended in
        // getInsertString and getInsertColumnNames. The two reference columns are expected to come
        // from the superclass lists.
        this.Antecedent = CIMRef.getSQLValue( rs, "Antecedent" );
        this.Dependent = CIMRef.getSQLValue( rs, "Dependent" );
        this.FixedMedia = CIMBoolean.getSQLValue( rs, "FixedMedia" );
    }

    /** Get the string data of the columns for this bean to be used in an SQL insert */
    public String getInsertString() {
        StringBuffer insStr = new StringBuffer( super.getInsertString() );
        // Only FixedMedia is added. The insert and column-name lists must still line up one-to-one
        // with the superclass part.
        insStr.append( "," + CIMBoolean.toSQLString( this.FixedMedia ) );

        return insStr.toString();
    }

    /**
     * Get the column names for this class used in an SQL insert
     * 
     * @return - String - string of comma-delimited table column names
     */
    public String getInsertColumnNames() {
        StringBuffer insStr = new StringBuffer( super.getInsertColumnNames() );
        insStr.append( ", FixedMedia" );

        return insStr.toString();
    }

    /**
     * Get the column names of all reference keys for this class An inheriting class can append other columns as it
     * implements.
     * 
     * @return String[] - list of reference keys
     */
    public String[] getReferenceColumnNames() {
        Vector refKeys = new Vector( Arrays.asList( super.getReferenceColumnNames() ) );
        // The contains checks keep a reference key from appearing twice when the superclass
        // already lists it.
        if ( !refKeys.contains( "Antecedent" ) ) refKeys.add( "Antecedent" );
        if ( !refKeys.contains( "Dependent" ) ) refKeys.add( "Dependent" );

        String retKeys[] = (String[]) refKeys.toArray( new String[refKeys.size()] );

        return retKeys;
    }

    /**
     * @return HashMap
     */
    public HashMap getUpdateValues() {
        HashMap updateHashMap = super.getUpdateValues();
        // Putting Antecedent and Dependent again overwrites any entries the superclass made under
        // the same keys, using this class's field values.
        updateHashMap.put( "Antecedent", CIMRef.toSQLString( this.Antecedent ) );
        updateHashMap.put( "Dependent", CIMRef.toSQLString( this.Dependent ) );
        updateHashMap.put( "FixedMedia", CIMBoolean.toSQLString( this.FixedMedia ) );

        return updateHashMap;
    }

    public String getBeanName() {
        return "CIM_MediaPresent";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_MediaPresent";
    }

    public String getAssociationName() {
        return this.AssociationName;
    }

    /**
     * @return String representing the table name that this bean is persisted to. *
     */
    public String getTableName() {
        return getBeanName();
    }

    /**
     * buildCIMInstance - build the CIM properties for CIM encapsulation
     * 
     * @return Vector of CIMProperty
     */
    protected Vector buildCIMInstance() {
        Vector vProps = super.buildCIMInstance();
        CIMProperty prop = null;
        CIMProperty existingProp = null;
        CIMQualifier keyQualifier = null;
        CIMQualifier key = new CIMQualifier();
        key.setName( "key" );
        prop = CIMRef.getCIMProperty( "Antecedent", this.Antecedent );
        if ( prop != null ) {
            // replace an inherited property of the same name, keeping its key qualifier
            int index = vProps.indexOf( prop );
            if ( index != -1 ) {
                existingProp = (CIMProperty) vProps.get( index );
                keyQualifier = existingProp.getQualifier( "key" );
                // A failure to add the qualifier is only printed. The old property is removed all
                // the same, so the new one may end up without the key qualifier.
                if ( keyQualifier != null ) try {
                    prop.addQualifier( keyQualifier );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                vProps.remove( existingProp );
            }

            // The new property is added at the end of the list, not at the index of the old one.
            vProps.add( prop );
        }
        prop = CIMRef.getCIMProperty( "Dependent", this.Dependent );
        if ( prop != null ) {
            // This repeats the Antecedent replacement for Dependent. keyQualifier carries over
            // from the previous step but is reassigned before it is read.
            int index = vProps.indexOf( prop );
            if ( index != -1 ) {
                existingProp = (CIMProperty) vProps.get( index );
                keyQualifier = existingProp.getQualifier( "key" );
                if ( keyQualifier != null ) try {
                    prop.addQualifier( keyQualifier );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                vProps.remove( existingProp );
            }

            vProps.add( prop );
        }
        prop = CIMBoolean.getCIMProperty( "FixedMedia", this.FixedMedia );
        // FixedMedia is not a key and needs no replacement, so it is only appended when non-null.
        if ( prop != null ) vProps.add( prop );

        return vProps;
    }

    /**
     * isCIMComplete - this method checks to ensure that all mandatory fields are filled.
     * 
     * @return boolean
     */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    /**
     * isPersistenceComplete - this method checks to ensure that all columns that cannot be NULL are filled.
     * 
     * @return boolean
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

    public boolean equals( Object o ) {
        if ( this == o ) return true;

        if ( o instanceof CIM_MediaPresent == false ) return false;

        CIM_MediaPresent bean = (CIM_MediaPresent) o;

        // Two null fields count as equal, and the fields of this class are compared through its
        // getters.
        boolean anwser = super.equals( bean ) && ( this.Antecedent == null ? bean.getAntecedent() == null : this.Antecedent.equals( bean.getAntecedent() ) ) && ( this.Dependent == null ? bean.getDependent() == null : this.Dependent.equals( bean.getDependent() ) ) && ( this.FixedMedia == null ? bean.getFixedMedia() == null : this.FixedMedia.equals( bean.getFixedMedia() ) );

        return anwser;
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + super.hashCode();
        if ( this.Antecedent != null ) result = 37 * result + this.Antecedent.hashCode();
        if ( this.Dependent != null ) result = 37 * result + this.Dependent.hashCode();
        if ( this.FixedMedia != null ) result = 37 * result + this.FixedMedia.hashCode();

        return result;
    }

    public Object clone() {
        CIM_MediaPresent cloned = (CIM_MediaPresent) super.clone();
        // The clone goes through the setters, so the superclass copies of Antecedent and Dependent
        // are also updated on the clone.
        if ( this.Antecedent != null ) cloned.setAntecedent( (CIMRef) this.Antecedent.clone() );
        if ( this.Dependent != null ) cloned.setDependent( (CIMRef) this.Dependent.clone() );
        if ( this.FixedMedia != null ) cloned.setFixedMedia( (CIMBoolean) this.FixedMedia.clone() );
        return cloned;
    }

    /**
     * Copy the non-null fields of the given instance that differ from this one and return how many were changed.
     */
    public int updateFields( CIM_MediaPresent ref ) {
        int updated = super.updateFields( ref );
        // The fields are assigned directly rather than through the setters, so the superclass
        // copies of Antecedent and Dependent are left unchanged by this method.
        if ( ( this.Antecedent == null && ref.getAntecedent() != null ) || ( this.Antecedent != null && ref.getAntecedent() != null && !this.Antecedent.equals( ref.getAntecedent() ) ) ) {
            this.Antecedent = ref.getAntecedent();
            updated++;
        }
        if ( ( this.Dependent == null && ref.getDependent() != null ) || ( this.Dependent != null && ref.getDependent() != null && !this.Dependent.equals( ref.getDependent() ) ) ) {
            this.Dependent = ref.getDependent();
            updated++;
        }
        if ( ( this.FixedMedia == null && ref.getFixedMedia() != null ) || ( this.FixedMedia != null && ref.getFixedMedia() != null && !this.FixedMedia.equals( ref.getFixedMedia() ) ) ) {
            this.FixedMedia = ref.getFixedMedia();
            updated++;
        }
        return updated;
    }

    /**
     * @see com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanInterface#getCIMProperty(java.lang.String)
     */
    public CIMValue getCIMProperty( String name ) throws IllegalArgumentException {
        // A field that was never set makes this method fail rather than return an empty value.
        if ( name.equalsIgnoreCase( "Antecedent" ) ) return new CIMValue( ( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef) this.getAntecedent() ).getCIMValue() );
        if ( name.equalsIgnoreCase( "Dependent" ) ) return new CIMValue( ( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef) this.getDependent() ).getCIMValue() );
        if ( name.equalsIgnoreCase( "FixedMedia" ) ) return new CIMValue( ( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean) this.getFixedMedia() ).getCIMValue() );
        return super.getCIMProperty( name );
    }

    /**
     * setCIMProperty - sets the property name given in the String 'name' to the value of CIMValue.
     * 
     * 
     * @param name -
     *                property name to be set
     * @param value -
     *                value to set the property to
     */
    public void setCIMProperty( String name, CIMValue value ) throws IllegalArgumentException {
        // If value holds null, the instanceof test fails and the method throws
        // IllegalArgumentException for any of the three names here.
        Object valueObj = value.getValue();
        if ( name.equalsIgnoreCase( "Antecedent" ) ) {
            if ( ! ( valueObj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef ) ) {
                throw new IllegalArgumentException( "setCIMProperty: " + "Antecedent" + " requires a " + "CIMRef" + " value." );
            }
            this.setAntecedent( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef) valueObj );
        } else if ( name.equalsIgnoreCase( "Dependent" ) ) {
            if ( ! ( valueObj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef ) ) {
                throw new IllegalArgumentException( "setCIMProperty: " + "Dependent" + " requires a " + "CIMRef" + " value." );
            }
            this.setDependent( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef) valueObj );
        } else if ( name.equalsIgnoreCase( "FixedMedia" ) ) {
            if ( ! ( valueObj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean ) ) {
                throw new IllegalArgumentException( "setCIMProperty: " + "FixedMedia" + " requires a " + "CIMBoolean" + " value." );
            }
            this.setFixedMedia( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean) valueObj );
        } else super.setCIMProperty( name, value );
    }
}
