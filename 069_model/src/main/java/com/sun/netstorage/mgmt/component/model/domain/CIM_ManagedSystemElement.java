package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * A managed system element is the base class for the system element hierarchy, it includes hardware and software elements
 * of the system.
 */
public abstract class CIM_ManagedSystemElement extends CIM_ManagedElement implements Cloneable {
    /** InstallDate is the date that this ManagedSystemElement was installed. */
    public CIMDatetime InstallDate;

    /** Getter for InstallDate. */
    public CIMDatetime getInstallDate() {
        return this.InstallDate;
    }

    /** Setter for InstallDate. */
    public void setInstallDate(CIMDatetime InstallDate) {
        this.InstallDate = InstallDate;
    }

    /** A user-friendly name for this ManagedSystemElement. */
    public CIMString Name;

    /** Getter for Name. */
    public CIMString getName() {
        return this.Name;
    }

    /** Setter for Name. */
    public void setName(CIMString Name) {
        this.Name = Name;
    }

    /** The current status of this ManagedSystemElement. */
    public CIMString Status;

    /** Getter for Status. */
    public CIMString getStatus() {
        return this.Status;
    }

    /** Setter for Status. */
    public void setStatus(CIMString Status) {
        this.Status = Status;
    }

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Constructor (empty).
     */
    public CIM_ManagedSystemElement() {
        className = "CIM_ManagedSystemElement";
    }

    /**
     * Constructor for a given CIMInstance.
     * 
     * @param instance
     *                instance from which to initialize the fields.
     */
    public CIM_ManagedSystemElement( CIMInstance instance ) {
        super( instance );

        // The constructor reads the three properties from the instance after the superclass has
        // read its own. Each helper is given the exact CIM property name, so the names must match
        // the class schema.
        this.InstallDate = CIMDatetimeProperty( instance, "InstallDate" );
        this.Name = CIMStringProperty( instance, "Name" );
        this.Status = CIMStringProperty( instance, "Status" );
    }

    /**
     * Initialize the fields from the current row of a result set.
     * 
     * @param rs
     *                result set positioned on the row to read.
     */
    protected void create( ResultSet rs ) throws SQLException {
        super.create( rs );

        // This must run after super.create so the inherited columns are read first. The column
        // labels used here must match those named in getInsertColumnNames.
        this.InstallDate = CIMDatetime.getSQLValue( rs, "InstallDate" );
        this.Name = CIMString.getSQLValue( rs, "Name" );
        this.Status = CIMString.getSQLValue( rs, "Status" );
    }

    /** Get the string data of the columns for this bean to be used in an SQL insert */
    public String getInsertString() {
        StringBuffer insStr = new StringBuffer( super.getInsertString() );
        // Values are appended in the same order as the column names in getInsertColumnNames:
        // InstallDate, Name, Status. Reordering either method alone would put values into the
        // wrong columns of the insert.
        insStr.append( "," + CIMDatetime.toSQLString( this.InstallDate ) );
        insStr.append( "," + CIMString.toSQLString( this.Name ) );
        insStr.append( "," + CIMString.toSQLString( this.Status ) );

        return insStr.toString();
    }

    /**
     * Get the column names for this class used in an SQL insert
     * 
     * @return - String - string of comma-delimited table column names
     */
    public String getInsertColumnNames() {
        StringBuffer insStr = new StringBuffer( super.getInsertColumnNames() );
        // Each name begins with ", " so that it follows the superclass list directly. This assumes
        // the superclass list is never empty.
        insStr.append( ", InstallDate" );
        insStr.append( ", Name" );
        insStr.append( ", Status" );

        return insStr.toString();
    }

    /**
     * Get the column names of all reference keys for this class An inheriting class can append other columns as it
     * implements.
     * 
     * @return String[] - list of reference keys
     */
    public String[] getReferenceColumnNames() {
        // This class adds no reference keys of its own, so the result holds the same names as the
        // superclass list, copied into a new array.
        Vector refKeys = new Vector( Arrays.asList( super.getReferenceColumnNames() ) );

        String retKeys[] = (String[]) refKeys.toArray( new String[refKeys.size()] );

        return retKeys;
    }

    /**
     * @return HashMap
     */
    public HashMap getUpdateValues() {
        HashMap updateHashMap = super.getUpdateValues();
        // The keys match the column names used for insert. Null fields are still put into the map,
        // in whatever form toSQLString gives for null.
        updateHashMap.put( "InstallDate", CIMDatetime.toSQLString( this.InstallDate ) );
        updateHashMap.put( "Name", CIMString.toSQLString( this.Name ) );
        updateHashMap.put( "Status", CIMString.toSQLString( this.Status ) );

        return updateHashMap;
    }

    public String getBeanName() {
        return "CIM_ManagedSystemElement";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_ManagedSystemElement";
    }

    /**
     * @return String representing the table name that this bean is persisted to. *
     */
    public String getTableName() {
        // The table name is the bean name, so a subclass that overrides getBeanName is also
        // persisted to a table of that name.
        return getBeanName();
    }

    /**
     * buildCIMInstance - build the CIM properties for CIM encapsulation
     * 
     * @return Vector of CIMProperty
     */
    protected Vector buildCIMInstance() {
        Vector vProps = super.buildCIMInstance();
        CIMQualifier keyQualifier = null;
        CIMProperty prop = null;
        // The key qualifier built here is never attached: none of these three properties is marked
        // as a key.
        CIMQualifier key = new CIMQualifier();
        key.setName( "key" );
        prop = CIMDatetime.getCIMProperty( "InstallDate", this.InstallDate );
        // A property is added only when getCIMProperty returns non-null, so the built instance may
        // leave out unset fields.
        if ( prop != null ) vProps.add( prop );
        prop = CIMString.getCIMProperty( "Name", this.Name );
        if ( prop != null ) vProps.add( prop );
        prop = CIMString.getCIMProperty( "Status", this.Status );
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

        if ( o instanceof CIM_ManagedSystemElement == false ) return false;

        CIM_ManagedSystemElement bean = (CIM_ManagedSystemElement) o;

        // Two null fields count as equal, and a null field never equals a set one. InstallDate is
        // compared through a CIMDateTime cast, so its equals is the one from that type.
        boolean anwser = super.equals( bean ) && ( this.InstallDate == null ? bean.getInstallDate() == null : ( (CIMDateTime) this.InstallDate ).equals( bean.getInstallDate() ) ) && ( this.Name == null ? bean.getName() == null : this.Name.equals( bean.getName() ) ) && ( this.Status == null ? bean.getStatus() == null : this.Status.equals( bean.getStatus() ) );

        return anwser;
    }

    public int hashCode() {
        int result = 17;
        // Null fields add nothing to the hash, and the field order changes the result. For
        // example, with super.hashCode() of 5 and all fields null, the result is 37*17+5 = 634.
        result = 37 * result + super.hashCode();
        if ( this.InstallDate != null ) result = 37 * result + this.InstallDate.hashCode();
        if ( this.Name != null ) result = 37 * result + this.Name.hashCode();
        if ( this.Status != null ) result = 37 * result + this.Status.hashCode();

        return result;
    }

    public Object clone() {
        // Each non-null field is replaced by its own clone, so the copy shares no field objects
        // with this instance.
        CIM_ManagedSystemElement cloned = (CIM_ManagedSystemElement) super.clone();
        if ( this.InstallDate != null ) cloned.setInstallDate( (CIMDatetime) this.InstallDate.clone() );
        if ( this.Name != null ) cloned.setName( (CIMString) this.Name.clone() );
        if ( this.Status != null ) cloned.setStatus( (CIMString) this.Status.clone() );
        return cloned;
    }

    /**
     * Copy the non-null fields of the given instance that differ from this one and return how many were changed.
     */
    public int updateFields( CIM_ManagedSystemElement ref ) {
        int updated = super.updateFields( ref );
        // A null value in ref never clears a field here. Only a non-null value that is absent here
        // or differs from it is copied, and each copy adds one to the count. The copied objects
        // are shared with ref.
        if ( ( this.InstallDate == null && ref.getInstallDate() != null ) || ( this.InstallDate != null && ref.getInstallDate() != null && !( ( CIMDateTime ) this.InstallDate ).equals( ref.getInstallDate() ) ) ) {
            this.InstallDate = ref.getInstallDate();
            updated++;
        }
        if ( ( this.Name == null && ref.getName() != null ) || ( this.Name != null && ref.getName() != null && !this.Name.equals( ref.getName() ) ) ) {
            this.Name = ref.getName();
            updated++;
        }
        if ( ( this.Status == null && ref.getStatus() != null ) || ( this.Status != null && ref.getStatus() != null && !this.Status.equals( ref.getStatus() ) ) ) {
            this.Status = ref.getStatus();
            updated++;
        }
        return updated;
    }

    /**
     * @see com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanInterface#getCIMProperty(java.lang.String)
     */
    public CIMValue getCIMProperty( String name ) throws IllegalArgumentException {
        // The property name is matched case-insensitively. The cast result is used without a null
        // check, so a field that was never set fails here instead of reaching the superclass.
        if ( name.equalsIgnoreCase( "InstallDate" ) ) return new CIMValue( ( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime) this.getInstallDate() ).getCIMValue() );
        if ( name.equalsIgnoreCase( "Name" ) ) return new CIMValue( ( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) this.getName() ).getCIMValue() );
        if ( name.equalsIgnoreCase( "Status" ) ) return new CIMValue( ( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) this.getStatus() ).getCIMValue() );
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
        // The value object must already be one of this package's datatype wrappers. A plain Java
        // value is rejected with IllegalArgumentException.
        Object valueObj = value.getValue();
        if ( name.equalsIgnoreCase( "InstallDate" ) ) {
            if ( ! ( valueObj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime ) ) {
                throw new IllegalArgumentException( "setCIMProperty: " + "InstallDate" + " requires a " + "CIMDatetime" + " value." );
            }
            this.setInstallDate( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime) valueObj );
        } else if ( name.equalsIgnoreCase( "Name" ) ) {
            if ( ! ( valueObj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString ) ) {
                throw new IllegalArgumentException( "setCIMProperty: " + "Name" + " requires a " + "CIMString" + " value." );
            }
            this.setName( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) valueObj );
        } else if ( name.equalsIgnoreCase( "Status" ) ) {
            if ( ! ( valueObj instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString ) ) {
                throw new IllegalArgumentException( "setCIMProperty: " + "Status" + " requires a " + "CIMString" + " value." );
            }
            this.setStatus( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) valueObj );
        } else super.setCIMProperty( name, value );
    }
}
