package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMAssociationModelBean;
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
 * Collections model groupings of instances for an explicitly defined purpose.
 * 
 */

public class CIM_MemberOfCollection extends CIMAssociationModelBean implements Cloneable {
    /** Getter for Collection. */
    public CIMRef getCollection() {
        return this.Collection;
    }

    /**
     * Setter for Collection.
     * 
     * @param Collection
     *                to set.
     */
    public void setCollection( CIMRef Collection ) {
        this.Collection = Collection;
    }

    /** Reference to an instance of CIM_Collection in which a member is included. */
    public CIMRef Collection;

    /** Getter for Member. */
    public CIMRef getMember() {
        return this.Member;
    }

    /**
     * Setter for Member.
     * 
     * @param Member
     *                to set.
     */
    public void setMember( CIMRef Member ) {
        this.Member = Member;
    }

    /** Reference to a member of a collection. */
    public CIMRef Member;

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Constructor (empty).
     */
    public CIM_MemberOfCollection() {
        className = "CIM_MemberOfCollection";
        AssociationName = "CIM_MemberOfCollection";
    }

    /**
     * Constructor for a given CIMInstance.
     * 
     * @param instance
     *                instance from which to initialize the fields.
     */
    public CIM_MemberOfCollection( CIMInstance instance ) {
        super( instance );
        AssociationName = "CIM_MemberOfCollection";

        // Both references come from the instance, and both are required by isCIMComplete and
        // isPersistenceComplete.
        this.Collection = CIMRefProperty( instance, "Collection" );
        this.Member = CIMRefProperty( instance, "Member" );
    }

    /**
     * Initialize the fields from the current row of a result set.
     * 
     * @param rs
     *                result set positioned on the row to read.
     */
    protected void create( ResultSet rs ) throws SQLException {
        super.create( rs );

        // The column labels read here match those written by getInsertString and
        // getInsertColumnNames.
        this.Collection = CIMRef.getSQLValue( rs, "Collection" );
        this.Member = CIMRef.getSQLValue( rs, "Member" );
    }

    /** Get the string data of the columns for this bean to be used in an SQL insert */
    public String getInsertString() {
        StringBuffer insStr = new StringBuffer( super.getInsertString() );
        // Collection and then Member are appended, in the same order as the column names.
        insStr.append( "," + CIMRef.toSQLString( this.Collection ) );
        insStr.append( "," + CIMRef.toSQLString( this.Member ) );

        return insStr.toString();
    }

    /**
     * Get the column names for this class used in an SQL insert
     * 
     * @return - String - string of comma-delimited table column names
     */
    public String getInsertColumnNames() {
        StringBuffer insStr = new StringBuffer( super.getInsertColumnNames() );
        insStr.append( ", Collection" );
        insStr.append( ", Member" );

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
        // The contains checks keep a name from appearing twice if the superclass already lists it.
        if ( !refKeys.contains( "Collection" ) ) refKeys.add( "Collection" );
        if ( !refKeys.contains( "Member" ) ) refKeys.add( "Member" );

        String retKeys[] = (String[]) refKeys.toArray( new String[refKeys.size()] );

        return retKeys;
    }

    /**
     * @return HashMap
     */
    public HashMap getUpdateValues() {
        HashMap updateHashMap = super.getUpdateValues();
        updateHashMap.put( "Collection", CIMRef.toSQLString( this.Collection ) );
        updateHashMap.put( "Member", CIMRef.toSQLString( this.Member ) );

        return updateHashMap;
    }

    public String getBeanName() {
        return "CIM_MemberOfCollection";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_MemberOfCollection";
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
        CIMQualifier keyQualifier = null;

        // primary keys
        CIMQualifier key = new CIMQualifier();
        key.setName( "key" );
        prop = CIMRef.getCIMProperty( "Collection", this.Collection );
        if ( prop != null ) {
            // A failure to add the qualifier is only printed, and the property is still added, but
            // without its key marker.
            try {
                prop.addQualifier( key );
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            vProps.add( prop );
        }
        prop = CIMRef.getCIMProperty( "Member", this.Member );
        if ( prop != null ) {
            try {
                prop.addQualifier( key );
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            vProps.add( prop );
        }

        return vProps;
    }

    /**
     * isCIMComplete - this method checks to ensure that all mandatory fields are filled.
     * 
     * @return boolean
     */
    public boolean isCIMComplete() {
        // Both references are required. An association without either end is not complete, for CIM
        // use or for persistence.
        return super.isCIMComplete() && this.Collection != null && this.Member != null;
    }

    /**
     * isPersistenceComplete - this method checks to ensure that all columns that cannot be NULL are filled.
     * 
     * @return boolean
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete() && this.Collection != null && this.Member != null;
    }

    public boolean equals( Object o ) {
        if ( this == o ) return true;

        if ( o instanceof CIM_MemberOfCollection == false ) return false;

        CIM_MemberOfCollection bean = (CIM_MemberOfCollection) o;

        // Two null references count as equal, and a null reference never equals a set one.
        boolean anwser = super.equals( bean ) && ( this.Collection == null ? bean.getCollection() == null : this.Collection.equals( bean.getCollection() ) ) && ( this.Member == null ? bean.getMember() == null : this.Member.equals( bean.getMember() ) );

        return anwser;
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + super.hashCode();
        // Null references add nothing to the hash. For example, with super.hashCode() of 0 and
        // both null, the result is 37*17 = 629.
        if ( this.Collection != null ) result = 37 * result + this.Collection.hashCode();
        if ( this.Member != null ) result = 37 * result + this.Member.hashCode();

        return result;
    }

    public Object clone() {
        CIM_MemberOfCollection cloned = (CIM_MemberOfCollection) super.clone();
        if ( this.Collection != null ) cloned.setCollection( (CIMRef) this.Collection.clone() );
        if ( this.Member != null ) cloned.setMember( (CIMRef) this.Member.clone() );
        return cloned;
    }

    /**
     * Copy the non-null fields of the given instance that differ from this one and return how many were changed.
     */
    public int updateFields( CIM_MemberOfCollection ref ) {
        int updated = super.updateFields( ref );
        // A null reference in ref never clears a field here, and each reference that is copied
        // adds one to the returned count.
        if ( ( this.Collection == null && ref.getCollection() != null ) || ( this.Collection != null && ref.getCollection() != null && !this.Collection.equals( ref.getCollection() ) ) ) {
            this.Collection = ref.getCollection();
            updated++;
        }
        if ( ( this.Member == null && ref.getMember() != null ) || ( this.Member != null && ref.getMember() != null && !this.Member.equals( ref.getMember() ) ) ) {
            this.Member = ref.getMember();
            updated++;
        }
        return updated;
    }

    /**
     * @see com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanInterface#getCIMProperty(java.lang.String)
     */
    public CIMValue getCIMProperty( String name ) throws IllegalArgumentException {
        // The reference is cast and used without a null check, so an unset end makes this method
        // fail.
        if ( name.equalsIgnoreCase( "Collection" ) ) return new CIMValue( ( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef) this.getCollection() ).getCIMValue() );
        if ( name.equalsIgnoreCase( "Member" ) ) return new CIMValue( ( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef) this.getMember() ).getCIMValue() );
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
        // The value must already be a CIMRef wrapper. Anything else, including null, makes the
        // method throw IllegalArgumentException.
        Object valueObj = value.getValue();
        if ( name.equalsIgnoreCase( "Collection" ) ) {
            if ( ! ( valueObj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef ) ) {
                throw new IllegalArgumentException( "setCIMProperty: " + "Collection" + " requires a " + "CIMRef" + " value." );
            }
            this.setCollection( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef) valueObj );
        } else if ( name.equalsIgnoreCase( "Member" ) ) {
            if ( ! ( valueObj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef ) ) {
                throw new IllegalArgumentException( "setCIMProperty: " + "Member" + " requires a " + "CIMRef" + " value." );
            }
            this.setMember( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef) valueObj );
        } else super.setCIMProperty( name, value );
    }
}
