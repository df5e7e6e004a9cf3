package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * The CIM_SCSIInterface entity features the following values:
 * <UL>
 * <li>{@link CIMRef Antecedent} (inherited from {@link CIM_ControlledBy})
 * <li>{@link CIMUint32 SCSITimeouts}
 * <li>{@link CIMUint32 SCSIRetries}
 * <li>{@link CIMUint32 InitiatorId}
 * <li>{@link CIMUint32 TargetId}
 * <li>{@link CIMUint64 TargetLUN}
 * <li>{@link CIMUint16 SCSIReservation}
 * <li>{@link CIMUint16 SCSISignal}
 * <li>{@link CIMUint32 MaxQueueDepth}
 * <li>{@link CIMUint32 QueueDepthLimit}
 * </UL>
 *
 * Defines the SCSI-specific information of a controlled-by association,
 * such as Initiator ID and Target ID, queue depths and SCSI Signal Types.
 *
 */

public class CIM_SCSIInterface
    extends CIM_ControlledBy 
    implements Cloneable  {

    //***********************************
    //  Values
    //***********************************


    /** {@link CIMRef Antecedent} */
    public CIMRef Antecedent;

    /** {@link CIMUint32 SCSITimeouts} */
    public CIMUint32 SCSITimeouts;

    /** {@link CIMUint32 SCSIRetries} */
    public CIMUint32 SCSIRetries;

    /** {@link CIMUint32 InitiatorId} */
    public CIMUint32 InitiatorId;

    /** {@link CIMUint32 TargetId} */
    public CIMUint32 TargetId;

    /** {@link CIMUint64 TargetLUN} */
    public CIMUint64 TargetLUN;

    /** {@link CIMUint16 SCSIReservation} */
    public CIMUint16 SCSIReservation;

    /** {@link CIMUint16 SCSISignal} */
    public CIMUint16 SCSISignal;

    /** {@link CIMUint32 MaxQueueDepth} */
    public CIMUint32 MaxQueueDepth;

    /** {@link CIMUint32 QueueDepthLimit} */
    public CIMUint32 QueueDepthLimit;

    //***********************************
    //  SCCS ID
    //***********************************
    /** The SCCS ID. */
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


    //***********************************
    //  Getters
    //***********************************

    /**
     * Accessor: Antecedent
     */
    public CIMRef getAntecedent() {
        return(this.Antecedent);
    }
    /**
     * Accessor: SCSITimeouts
     */
    public CIMUint32 getSCSITimeouts() {
        return(this.SCSITimeouts);
    }
    /**
     * Accessor: SCSIRetries
     */
    public CIMUint32 getSCSIRetries() {
        return(this.SCSIRetries);
    }
    /**
     * Accessor: InitiatorId
     */
    public CIMUint32 getInitiatorId() {
        return(this.InitiatorId);
    }
    /**
     * Accessor: TargetId
     */
    public CIMUint32 getTargetId() {
        return(this.TargetId);
    }
    /**
     * Accessor: TargetLUN
     */
    public CIMUint64 getTargetLUN() {
        return(this.TargetLUN);
    }
    /**
     * Accessor: SCSIReservation
     */
    public CIMUint16 getSCSIReservation() {
        return(this.SCSIReservation);
    }
    /**
     * Accessor: SCSISignal
     */
    public CIMUint16 getSCSISignal() {
        return(this.SCSISignal);
    }
    /**
     * Accessor: MaxQueueDepth
     */
    public CIMUint32 getMaxQueueDepth() {
        return(this.MaxQueueDepth);
    }
    /**
     * Accessor: QueueDepthLimit
     */
    public CIMUint32 getQueueDepthLimit() {
        return(this.QueueDepthLimit);
    }



    //***********************************
    //  Setters
    //***********************************

    public void setAntecedent ( CIMRef val) {
        // The parent keeps its own Antecedent, and this class shadows it with a field of the same
        // name. Both are set so that inherited code and code here see the same reference.
        super.setAntecedent ( val);
        // Both copies must be assigned on every change. If only one were set,
        // super.getInsertString and the update map built here could disagree about the association
        // end.
        this.Antecedent = val;
    }
    public void setSCSITimeouts ( CIMUint32 val) {
        this.SCSITimeouts = val;
    }
    public void setSCSIRetries ( CIMUint32 val) {
        this.SCSIRetries = val;
    }
    public void setInitiatorId ( CIMUint32 val) {
        this.InitiatorId = val;
    }
    public void setTargetId ( CIMUint32 val) {
        this.TargetId = val;
    }
    public void setTargetLUN ( CIMUint64 val) {
        this.TargetLUN = val;
    }
    public void setSCSIReservation ( CIMUint16 val) {
        this.SCSIReservation = val;
    }
    public void setSCSISignal ( CIMUint16 val) {
        this.SCSISignal = val;
    }
    public void setMaxQueueDepth ( CIMUint32 val) {
        this.MaxQueueDepth = val;
    }
    public void setQueueDepthLimit ( CIMUint32 val) {
        this.QueueDepthLimit = val;
    }



    //***********************************
    //  Constructors
    //***********************************

    /**
     * Default Constructor -- Set up class vars.
     */
    public CIM_SCSIInterface ( ) {
        this.className = "CIM_SCSIInterface";
        this.AssociationName = "CIM_SCSIInterface";
    }

    /**
     * Construct the MBean from a CIMInstance
     */
    public CIM_SCSIInterface ( CIMInstance source) {
        // The parent constructor reads the inherited properties first. Only after that is the
        // association name replaced, so the parent's value for AssociationName does not survive.
        super(source);
        // association name
        this.AssociationName = "CIM_SCSIInterface";
        this.Antecedent=CIMRefProperty(source, "Antecedent"); 
        this.SCSITimeouts=CIMUint32Property(source, "SCSITimeouts"); 
        this.SCSIRetries=CIMUint32Property(source, "SCSIRetries"); 
        this.InitiatorId=CIMUint32Property(source, "InitiatorId"); 
        this.TargetId=CIMUint32Property(source, "TargetId"); 
        this.TargetLUN=CIMUint64Property(source, "TargetLUN"); 
        this.SCSIReservation=CIMUint16Property(source, "SCSIReservation"); 
        this.SCSISignal=CIMUint16Property(source, "SCSISignal"); 
        this.MaxQueueDepth=CIMUint32Property(source, "MaxQueueDepth"); 
        // Fields missing from the source instance come back through the inherited CIMxxxProperty
        // helpers; their handling of an absent property is decided there, not here.
        this.QueueDepthLimit=CIMUint32Property(source, "QueueDepthLimit"); 
    }




    //***********************************
    //  CIM_SQLStore interface methods
    //***********************************

    /**
     * Loads the values from a database result set.
     */
    protected void create(ResultSet rs) throws SQLException {
        // The parent columns must be read before these, because this class adds to the inherited
        // state and never replaces it.
        super.create(rs);
        this.Antecedent = CIMRef.getSQLValue(rs, "Antecedent");
        this.SCSITimeouts = CIMUint32.getSQLValue(rs, "SCSITimeouts");
        this.SCSIRetries = CIMUint32.getSQLValue(rs, "SCSIRetries");
        this.InitiatorId = CIMUint32.getSQLValue(rs, "InitiatorId");
        this.TargetId = CIMUint32.getSQLValue(rs, "TargetId");
        this.TargetLUN = CIMUint64.getSQLValue(rs, "TargetLUN");
        this.SCSIReservation = CIMUint16.getSQLValue(rs, "SCSIReservation");
        this.SCSISignal = CIMUint16.getSQLValue(rs, "SCSISignal");
        this.MaxQueueDepth = CIMUint32.getSQLValue(rs, "MaxQueueDepth");
        this.QueueDepthLimit = CIMUint32.getSQLValue(rs, "QueueDepthLimit");
    }

    /**
     * Returns a SQL string that is valid for inserting an entry into the database
     * 
     * @return a SQL string that is valid for inserting an entry into the database
     */
    public String getInsertString() {
        StringBuffer buffy = new StringBuffer();
        // Values are appended in exactly the order of getInsertColumnNames. Reordering, adding or
        // dropping an entry in one method without the other misaligns every column after it in the
        // INSERT.
        buffy.append( super.getInsertString() );
        // Antecedent is not appended here even though it is a field of this class. Its column
        // comes from super.getInsertString, which includes it in the parent list.
        buffy.append("," + CIMUint32.toSQLString(this.SCSITimeouts));
        buffy.append("," + CIMUint32.toSQLString(this.SCSIRetries));
        buffy.append("," + CIMUint32.toSQLString(this.InitiatorId));
        buffy.append("," + CIMUint32.toSQLString(this.TargetId));
        buffy.append("," + CIMUint64.toSQLString(this.TargetLUN));
        buffy.append("," + CIMUint16.toSQLString(this.SCSIReservation));
        buffy.append("," + CIMUint16.toSQLString(this.SCSISignal));
        buffy.append("," + CIMUint32.toSQLString(this.MaxQueueDepth));
        buffy.append("," + CIMUint32.toSQLString(this.QueueDepthLimit));
        return(buffy.toString());
    }

    /**
     * Returns a list of column names as String.
     */
    public String getInsertColumnNames() {
        StringBuffer buffy = new StringBuffer();
        // The column list must stay in step, entry for entry, with getInsertString. Antecedent is
        // left to the parent's list for the same reason.
        buffy.append( super.getInsertColumnNames() );
        buffy.append(", SCSITimeouts");
        buffy.append(", SCSIRetries");
        buffy.append(", InitiatorId");
        buffy.append(", TargetId");
        buffy.append(", TargetLUN");
        buffy.append(", SCSIReservation");
        buffy.append(", SCSISignal");
        buffy.append(", MaxQueueDepth");
        buffy.append(", QueueDepthLimit");
        return(buffy.toString());
    }

    /**
     * Returns an array with the Strings of property names where
     * objects are stored on the database as references.
     *
     * @return  An array of strings
     */
    public String[] getReferenceColumnNames() {
        // The parent list is copied into a Vector so a name can be added without touching the
        // parent's array. The contains check keeps Antecedent from being listed twice if the
        // parent already reports it.
        Vector keeper = new Vector(java.util.Arrays.asList(super.getReferenceColumnNames()));
        if(! keeper.contains("Antecedent")) { keeper.add("Antecedent"); }
        String stringArray[] = new String[keeper.size()];
        keeper.toArray(stringArray);
        return(stringArray);
    }

    /**
     *  Returns a HashMap where the key equals the Column Name and the value
     *  equals the value to which it should be updated. This String should be
     *  exactly what need to be inserted in the statement.
     *
     * @return  HashMap of SQL Values
     */
    public HashMap getUpdateValues() {
        // The parent's map is extended in place, so on a shared key the value put here replaces
        // the parent's. Antecedent is overwritten with this class's copy, which matches it
        // whenever the setter was used.
        HashMap updateValues = super.getUpdateValues();
        updateValues.put("Antecedent", CIMRef.toSQLString(this.Antecedent));
        updateValues.put("SCSITimeouts", CIMUint32.toSQLString(this.SCSITimeouts));
        updateValues.put("SCSIRetries", CIMUint32.toSQLString(this.SCSIRetries));
        updateValues.put("InitiatorId", CIMUint32.toSQLString(this.InitiatorId));
        updateValues.put("TargetId", CIMUint32.toSQLString(this.TargetId));
        updateValues.put("TargetLUN", CIMUint64.toSQLString(this.TargetLUN));
        updateValues.put("SCSIReservation", CIMUint16.toSQLString(this.SCSIReservation));
        updateValues.put("SCSISignal", CIMUint16.toSQLString(this.SCSISignal));
        updateValues.put("MaxQueueDepth", CIMUint32.toSQLString(this.MaxQueueDepth));
        updateValues.put("QueueDepthLimit", CIMUint32.toSQLString(this.QueueDepthLimit));
        return(updateValues);
    }


    /**
     * This method returns the bean name of this object.
     *
     * @return    The BeanName value
     */
    public String getBeanName() {
        return("CIM_SCSIInterface");
    }

    /**
     * Get the components fully qualified bean name
     */
    public String getFullyQualifiedBeanName() {
        return("com.sun.netstorage.mgmt.component.model.domain.CIM_SCSIInterface");
    }

    /**
     * Returns the association name
     */
    public String getAssociationName() {
        return(this.AssociationName);
    }

    /**
     * This method returns the table name of this object.
     *
     * @return    The TableName value
     */
    public String getTableName() {
        return(this.getBeanName());
    }

    /**
     * Builds the CIMInstance properties for this Component
     *
     * @return    The vector of CIMProperty values
     */
    protected Vector buildCIMInstance() {
        // The parent's property list may already hold an Antecedent. The block below swaps it for
        // this class's version, so the vector never holds two Antecedent properties.
        Vector values = super.buildCIMInstance();
        CIMProperty tmpProp1 = null;
        CIMQualifier key = new CIMQualifier();
        key.setName("key");
        // A null Antecedent yields no property at all, and the parent's entry, if any, stays as it
        // was.
        if((tmpProp1 = CIMRef.getCIMProperty("Antecedent", this.Antecedent)) != null) {
            // Add the key qualifier if this value exists in the super class
            int index = values.indexOf(tmpProp1);

            // The lookup relies on CIMProperty.equals to find the parent's Antecedent. When it
            // matches, that entry's key qualifier is carried over so the key marking survives the
            // replacement.
            if( index != -1 ) {
                CIMProperty focusProperty = (CIMProperty)values.get(index);
                CIMQualifier keyQual = focusProperty.getQualifier("key");
    
                if( keyQual != null ) {
                    try {
                        // A failure to copy the qualifier is printed and ignored. The property is
                        // still added, just without its key marking.
                        tmpProp1.addQualifier( keyQual );
                    } catch( Exception e ) {
                        e.printStackTrace();
                    }
                }

                // The parent's entry is removed so that only one Antecedent property is sent.
                values.remove(focusProperty);
            }

            values.add(tmpProp1);
        }
        // Each property below is added only when its field yields a non-null CIMProperty, so unset
        // values are left out of the instance and not sent as nulls.
        if((tmpProp1 = CIMUint32.getCIMProperty("SCSITimeouts", this.SCSITimeouts)) != null){
            values.add(tmpProp1);
        }
        if((tmpProp1 = CIMUint32.getCIMProperty("SCSIRetries", this.SCSIRetries)) != null){
            values.add(tmpProp1);
        }
        if((tmpProp1 = CIMUint32.getCIMProperty("InitiatorId", this.InitiatorId)) != null){
            values.add(tmpProp1);
        }
        if((tmpProp1 = CIMUint32.getCIMProperty("TargetId", this.TargetId)) != null){
            values.add(tmpProp1);
        }
        if((tmpProp1 = CIMUint64.getCIMProperty("TargetLUN", this.TargetLUN)) != null){
            values.add(tmpProp1);
        }
        if((tmpProp1 = CIMUint16.getCIMProperty("SCSIReservation", this.SCSIReservation)) != null){
            values.add(tmpProp1);
        }
        if((tmpProp1 = CIMUint16.getCIMProperty("SCSISignal", this.SCSISignal)) != null){
            values.add(tmpProp1);
        }
        if((tmpProp1 = CIMUint32.getCIMProperty("MaxQueueDepth", this.MaxQueueDepth)) != null){
            values.add(tmpProp1);
        }
        if((tmpProp1 = CIMUint32.getCIMProperty("QueueDepthLimit", this.QueueDepthLimit)) != null){
            values.add(tmpProp1);
        }
        return(values);
    }

    /**
     * Check to see if we have enough to create a CIM Object
     * @return A boolean indicating whether we have enough to build the object
     */
    public boolean isCIMComplete() {
        return( super.isCIMComplete() );
    }

    /**
     * Check to see if we have enough to persist in the database
     * @return A boolean indicating whether we have enough to persist the object
     */
    public boolean isPersistenceComplete() {
        return( super.isPersistenceComplete() );
    }

    /**
     * equals
     * @param o 
     * @return boolean
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CIM_SCSIInterface)) return false;
        CIM_SCSIInterface other = (CIM_SCSIInterface) o;
        // Two fields are equal when both are null or when equals reports a match. The casts to the
        // UnsignedInt types mean each CIMUint value must also be an instance of that class, or a
        // ClassCastException is thrown.
        if( super.equals( other ) &&
             ( Antecedent==null?other.getAntecedent()==null:
                Antecedent.equals( other.getAntecedent() ) ) &&
             ( SCSITimeouts==null?other.getSCSITimeouts()==null:
                ((UnsignedInt32)SCSITimeouts).equals( other.getSCSITimeouts() ) ) &&
             ( SCSIRetries==null?other.getSCSIRetries()==null:
                ((UnsignedInt32)SCSIRetries).equals( other.getSCSIRetries() ) ) &&
             ( InitiatorId==null?other.getInitiatorId()==null:
                ((UnsignedInt32)InitiatorId).equals( other.getInitiatorId() ) ) &&
             ( TargetId==null?other.getTargetId()==null:
                ((UnsignedInt32)TargetId).equals( other.getTargetId() ) ) &&
             ( TargetLUN==null?other.getTargetLUN()==null:
                ((UnsignedInt64)TargetLUN).equals( other.getTargetLUN() ) ) &&
             ( SCSIReservation==null?other.getSCSIReservation()==null:
                ((UnsignedInt16)SCSIReservation).equals( other.getSCSIReservation() ) ) &&
             ( SCSISignal==null?other.getSCSISignal()==null:
                ((UnsignedInt16)SCSISignal).equals( other.getSCSISignal() ) ) &&
             ( MaxQueueDepth==null?other.getMaxQueueDepth()==null:
                ((UnsignedInt32)MaxQueueDepth).equals( other.getMaxQueueDepth() ) ) &&
             ( QueueDepthLimit==null?other.getQueueDepthLimit()==null:
                ((UnsignedInt32)QueueDepthLimit).equals( other.getQueueDepthLimit() ) )
           ) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * hashCode
     * @return int
     */
    public int hashCode() {
        // Each null field is skipped rather than mixed in as zero. Equal objects still hash alike,
        // because equals requires both sides to be null at the same fields.
        int result = 17;
        result = 37 * result + super.hashCode();
        if( Antecedent != null ) {
            result = 37 * result + Antecedent.hashCode();
        }
        if( SCSITimeouts != null ) {
            result = 37 * result + ((UnsignedInt32)SCSITimeouts).hashCode();
        }
        if( SCSIRetries != null ) {
            result = 37 * result + ((UnsignedInt32)SCSIRetries).hashCode();
        }
        if( InitiatorId != null ) {
            result = 37 * result + ((UnsignedInt32)InitiatorId).hashCode();
        }
        if( TargetId != null ) {
            result = 37 * result + ((UnsignedInt32)TargetId).hashCode();
        }
        if( TargetLUN != null ) {
            result = 37 * result + ((UnsignedInt64)TargetLUN).hashCode();
        }
        if( SCSIReservation != null ) {
            result = 37 * result + ((UnsignedInt16)SCSIReservation).hashCode();
        }
        if( SCSISignal != null ) {
            result = 37 * result + ((UnsignedInt16)SCSISignal).hashCode();
        }
        if( MaxQueueDepth != null ) {
            result = 37 * result + ((UnsignedInt32)MaxQueueDepth).hashCode();
        }
        if( QueueDepthLimit != null ) {
            result = 37 * result + ((UnsignedInt32)QueueDepthLimit).hashCode();
        }
        return result;
    }



    /**
     * clone
     * @return  Object -- the cloned CIM_SCSIInterface
     */
    public Object clone() {

        // super.clone gives a shallow copy first. Each non-null field is then replaced with its
        // own clone so the copy does not share mutable values with this object.
        CIM_SCSIInterface n = (CIM_SCSIInterface) super.clone();
        if( Antecedent != null ) {
            // The setter is used here so that the inherited Antecedent in the copy also points at
            // the cloned reference.
            n.setAntecedent( (CIMRef) Antecedent.clone() );
        }
        if( SCSITimeouts != null ) {
            n.setSCSITimeouts( (CIMUint32) SCSITimeouts.clone() );
        }
        if( SCSIRetries != null ) {
            n.setSCSIRetries( (CIMUint32) SCSIRetries.clone() );
        }
        if( InitiatorId != null ) {
            n.setInitiatorId( (CIMUint32) InitiatorId.clone() );
        }
        if( TargetId != null ) {
            n.setTargetId( (CIMUint32) TargetId.clone() );
        }
        if( TargetLUN != null ) {
            n.setTargetLUN( (CIMUint64) TargetLUN.clone() );
        }
        if( SCSIReservation != null ) {
            n.setSCSIReservation( (CIMUint16) SCSIReservation.clone() );
        }
        if( SCSISignal != null ) {
            n.setSCSISignal( (CIMUint16) SCSISignal.clone() );
        }
        if( MaxQueueDepth != null ) {
            n.setMaxQueueDepth( (CIMUint32) MaxQueueDepth.clone() );
        }
        if( QueueDepthLimit != null ) {
            n.setQueueDepthLimit( (CIMUint32) QueueDepthLimit.clone() );
        }
        return n;
    }


    /**
     * Update all of this object's fields with those from the new values. This is
     * used during validation to update the old object with values from the new
     * object instance.
     * 
     * @param newValue new value to update from
     * @return number of fields updated
     */
    public int updateFields(CIM_SCSIInterface newValue) {
        // The count starts from the number of fields the parent changed. Each field below adds one
        // when it is taken from newValue.
        int y = super.updateFields(newValue);

        // A field is taken from newValue when it is unset here or when it differs. A null in
        // newValue never clears a value that is already set, so a partial update keeps the old
        // data.
        if((this.Antecedent == null &&
            newValue.getAntecedent() != null) ||
	   (this.Antecedent != null &&
            newValue.getAntecedent() != null &&
            !this.Antecedent.equals(newValue.getAntecedent()))) {
                // This assigns the field directly and does not call the setter, so the parent's
                // own Antecedent is only whatever super.updateFields left it as.
                this.Antecedent = newValue.getAntecedent();
                y++;
	}
        if((this.SCSITimeouts == null &&
            newValue.getSCSITimeouts() != null) ||
	   (this.SCSITimeouts != null &&
            newValue.getSCSITimeouts() != null &&
            !((UnsignedInt32)this.SCSITimeouts).equals(newValue.getSCSITimeouts()))) {
                this.SCSITimeouts = newValue.getSCSITimeouts();
                y++;
	}
        if((this.SCSIRetries == null &&
            newValue.getSCSIRetries() != null) ||
	   (this.SCSIRetries != null &&
            newValue.getSCSIRetries() != null &&
            !((UnsignedInt32)this.SCSIRetries).equals(newValue.getSCSIRetries()))) {
                this.SCSIRetries = newValue.getSCSIRetries();
                y++;
	}
        if((this.InitiatorId == null &&
            newValue.getInitiatorId() != null) ||
	   (this.InitiatorId != null &&
            newValue.getInitiatorId() != null &&
            !((UnsignedInt32)this.InitiatorId).equals(newValue.getInitiatorId()))) {
                this.InitiatorId = newValue.getInitiatorId();
                y++;
	}
        if((this.TargetId == null &&
            newValue.getTargetId() != null) ||
	   (this.TargetId != null &&
            newValue.getTargetId() != null &&
            !((UnsignedInt32)this.TargetId).equals(newValue.getTargetId()))) {
                this.TargetId = newValue.getTargetId();
                y++;
	}
        if((this.TargetLUN == null &&
            newValue.getTargetLUN() != null) ||
	   (this.TargetLUN != null &&
            newValue.getTargetLUN() != null &&
            !((UnsignedInt64)this.TargetLUN).equals(newValue.getTargetLUN()))) {
                this.TargetLUN = newValue.getTargetLUN();
                y++;
	}
        if((this.SCSIReservation == null &&
            newValue.getSCSIReservation() != null) ||
	   (this.SCSIReservation != null &&
            newValue.getSCSIReservation() != null &&
            !((UnsignedInt16)this.SCSIReservation).equals(newValue.getSCSIReservation()))) {
                this.SCSIReservation = newValue.getSCSIReservation();
                y++;
	}
        if((this.SCSISignal == null &&
            newValue.getSCSISignal() != null) ||
	   (this.SCSISignal != null &&
            newValue.getSCSISignal() != null &&
            !((UnsignedInt16)this.SCSISignal).equals(newValue.getSCSISignal()))) {
                this.SCSISignal = newValue.getSCSISignal();
                y++;
	}
        if((this.MaxQueueDepth == null &&
            newValue.getMaxQueueDepth() != null) ||
	   (this.MaxQueueDepth != null &&
            newValue.getMaxQueueDepth() != null &&
            !((UnsignedInt32)this.MaxQueueDepth).equals(newValue.getMaxQueueDepth()))) {
                this.MaxQueueDepth = newValue.getMaxQueueDepth();
                y++;
	}
        if((this.QueueDepthLimit == null &&
            newValue.getQueueDepthLimit() != null) ||
	   (this.QueueDepthLimit != null &&
            newValue.getQueueDepthLimit() != null &&
            !((UnsignedInt32)this.QueueDepthLimit).equals(newValue.getQueueDepthLimit()))) {
                this.QueueDepthLimit = newValue.getQueueDepthLimit();
                y++;
	}
        return(y);
    }

    /**
     * Returns the value of the property that maps to the given name.  This method
     * is not sensitive to case.
     *
     * @param (String) propertyName 
     * @throws (IllegalArgumentException) if the propertyName is not mapped to any property on this class.
     * @return (CIMValue)
     */
    public CIMValue getCIMProperty(String propertyName)
        throws IllegalArgumentException {
        // The name is matched ignoring case. A matched field that is null throws a
        // NullPointerException here, and only names not listed fall through to the parent.
        if(propertyName.equalsIgnoreCase("Antecedent"))
            return new CIMValue(this.getAntecedent().getCIMValue());
        if(propertyName.equalsIgnoreCase("SCSITimeouts"))
            return new CIMValue(this.getSCSITimeouts().getCIMValue());
        if(propertyName.equalsIgnoreCase("SCSIRetries"))
            return new CIMValue(this.getSCSIRetries().getCIMValue());
        if(propertyName.equalsIgnoreCase("InitiatorId"))
            return new CIMValue(this.getInitiatorId().getCIMValue());
        if(propertyName.equalsIgnoreCase("TargetId"))
            return new CIMValue(this.getTargetId().getCIMValue());
        if(propertyName.equalsIgnoreCase("TargetLUN"))
            return new CIMValue(this.getTargetLUN().getCIMValue());
        if(propertyName.equalsIgnoreCase("SCSIReservation"))
            return new CIMValue(this.getSCSIReservation().getCIMValue());
        if(propertyName.equalsIgnoreCase("SCSISignal"))
            return new CIMValue(this.getSCSISignal().getCIMValue());
        if(propertyName.equalsIgnoreCase("MaxQueueDepth"))
            return new CIMValue(this.getMaxQueueDepth().getCIMValue());
        if(propertyName.equalsIgnoreCase("QueueDepthLimit"))
            return new CIMValue(this.getQueueDepthLimit().getCIMValue());
        return super.getCIMProperty(propertyName);
    }
 
    /**
     * Sets the value of the property that maps to the given name.  This method
     * is not sensitive to case, but is sensitive to the type of the CIMValue
     * that is passed as a parameter.
     *
     * @param (String) propertyName
     * @param (CIMValue) value 
     * @throws (IllegalArgumentException) if the propertyName is not mapped to any property on this class.
     */
    public void setCIMProperty(String propertyName, CIMValue value)
        throws IllegalArgumentException {
        // The value's payload is checked against the field's wrapper type before any assignment. A
        // mismatch throws IllegalArgumentException and leaves the object unchanged.
        Object _obj = value.getValue();
        if(propertyName.equalsIgnoreCase("Antecedent")) {
            if (!(_obj instanceof CIMRef))
              throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
            this.setAntecedent((CIMRef)_obj);
        } else
        if(propertyName.equalsIgnoreCase("SCSITimeouts")) {
            if (!(_obj instanceof CIMUint32))
              throw new IllegalArgumentException("setCIMProperty: SCSITimeouts requires a CIMUint32 value.");
            this.setSCSITimeouts((CIMUint32)_obj);
        } else
        if(propertyName.equalsIgnoreCase("SCSIRetries")) {
            if (!(_obj instanceof CIMUint32))
              throw new IllegalArgumentException("setCIMProperty: SCSIRetries requires a CIMUint32 value.");
            this.setSCSIRetries((CIMUint32)_obj);
        } else
        if(propertyName.equalsIgnoreCase("InitiatorId")) {
            if (!(_obj instanceof CIMUint32))
              throw new IllegalArgumentException("setCIMProperty: InitiatorId requires a CIMUint32 value.");
            this.setInitiatorId((CIMUint32)_obj);
        } else
        if(propertyName.equalsIgnoreCase("TargetId")) {
            if (!(_obj instanceof CIMUint32))
              throw new IllegalArgumentException("setCIMProperty: TargetId requires a CIMUint32 value.");
            this.setTargetId((CIMUint32)_obj);
        } else
        if(propertyName.equalsIgnoreCase("TargetLUN")) {
            if (!(_obj instanceof CIMUint64))
              throw new IllegalArgumentException("setCIMProperty: TargetLUN requires a CIMUint64 value.");
            this.setTargetLUN((CIMUint64)_obj);
        } else
        if(propertyName.equalsIgnoreCase("SCSIReservation")) {
            if (!(_obj instanceof CIMUint16))
              throw new IllegalArgumentException("setCIMProperty: SCSIReservation requires a CIMUint16 value.");
            this.setSCSIReservation((CIMUint16)_obj);
        } else
        if(propertyName.equalsIgnoreCase("SCSISignal")) {
            if (!(_obj instanceof CIMUint16))
              throw new IllegalArgumentException("setCIMProperty: SCSISignal requires a CIMUint16 value.");
            this.setSCSISignal((CIMUint16)_obj);
        } else
        if(propertyName.equalsIgnoreCase("MaxQueueDepth")) {
            if (!(_obj instanceof CIMUint32))
              throw new IllegalArgumentException("setCIMProperty: MaxQueueDepth requires a CIMUint32 value.");
            this.setMaxQueueDepth((CIMUint32)_obj);
        } else
        if(propertyName.equalsIgnoreCase("QueueDepthLimit")) {
            if (!(_obj instanceof CIMUint32))
              throw new IllegalArgumentException("setCIMProperty: QueueDepthLimit requires a CIMUint32 value.");
            this.setQueueDepthLimit((CIMUint32)_obj);
        } else {
            // Names not handled here go to the parent, which throws IllegalArgumentException for
            // unknown properties.
            super.setCIMProperty(propertyName, value);
        }
    }
}
