package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

// NOTE to developers, all the non-generated code has been wrapped by 
// ***dev non generated begin [ tag ]*** and ***dev non generated end***


/**
 * AUTO GENERATED MODEL BEAN CLASS FOR CIM_SCSICONTROLLER
 *<br>This class extends the CIM_CONTROLLER class for a SCSI interface.
 */
public class CIM_SCSIController extends CIM_Controller 
                                implements Cloneable {

    /**
     * PROTECTIONMANAGEMENT PROPERTY
     */
    public CIMUint16 ProtectionManagement;

    /**
     * MAXDATAWIDTH PROPERTY
     */
    public CIMUint32 MaxDataWidth;

    /**
     * MAXTRANSFERRATE PROPERTY
     */
    public CIMUint64 MaxTransferRate;

    /**
     * CONTROLLERTIMEOUTS PROPERTY
     */
    public CIMUint32 ControllerTimeouts;

    /**
     * SIGNALCAPABILITIES PROPERTY
     */
    public CIMUint16[] SignalCapabilities;


    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  " +
        "02/01/14 SMI";


    /**
     * Get value method for ProtectionManagement
     */
    public CIMUint16 getProtectionManagement() {

        return (this.ProtectionManagement);
    }

    /**
     * Set value method for ProtectionManagement
     */
    public void setProtectionManagement(CIMUint16 uint) {
        ProtectionManagement = uint;
    }

    /**
     * Get value method for MaxDataWidth
     */
    public CIMUint32 getMaxDataWidth() {

        return (this.MaxDataWidth);
    }

    /**
     * Set value method for MaxDataWidth
     */
    public void setMaxDataWidth(CIMUint32 uint) {
        MaxDataWidth = uint;
    }

    /**
     * Get value method for MaxTransferRate
     */
    public CIMUint64 getMaxTransferRate() {

        return (this.MaxTransferRate);
    }

    /**
     * Set value method for MaxTransferRate
     */
    public void setMaxTransferRate(CIMUint64 uint) {
        MaxTransferRate = uint;
    }

    /**
     * Get value method for ControllerTimeouts
     */
    public CIMUint32 getControllerTimeouts() {

        return (this.ControllerTimeouts);
    }

    /**
     * Set value method for ControllerTimeouts
     */
    public void setControllerTimeouts(CIMUint32 uint) {
        ControllerTimeouts = uint;
    }

    /**
     * Get value method for SignalCapabilities
     */
    public CIMUint16[] getSignalCapabilities() {

        return (this.SignalCapabilities);
    }

    /**
     * Set value method for SignalCapabilities
     */
    public void setSignalCapabilities(CIMUint16[] uints) {
        SignalCapabilities = uints;
    }

    /** No argument constructor */
    public CIM_SCSIController() {
        // set the class name for this bean
        className = "CIM_SCSIController";
    }

    /** Constructor taking a fully populated CIM Instance */
    public CIM_SCSIController(CIMInstance instance) {
        // The superclass constructor runs first and fills the inherited properties. Each property
        // here is then read from the instance by its CIM name.
        super(instance);
        // call necessary datatype-specific conversion methods to 
        // initialize each member property.

        // Property "ProtectionManagement"
        ProtectionManagement = CIMUint16Property(instance, 
                                                 "ProtectionManagement");

        // Property "MaxDataWidth"
        MaxDataWidth = CIMUint32Property(instance, "MaxDataWidth");

        // Property "MaxTransferRate"
        MaxTransferRate = CIMUint64Property(instance, "MaxTransferRate");

        // Property "ControllerTimeouts"
        ControllerTimeouts = CIMUint32Property(instance, 
                                               "ControllerTimeouts");

        // Property "SignalCapabilities"
        SignalCapabilities = CIMUint16ArrayProperty(instance, 
                                                    "SignalCapabilities");

    }

    /** 
     * Initializes the member properties from the current row of a result set.
     */
    protected void create(ResultSet rs) throws SQLException {
        // The inherited columns of the current row are read before this class's own columns.
        super.create(rs);

        ProtectionManagement = CIMUint16.getSQLValue(rs, "ProtectionManagement");

        MaxDataWidth = CIMUint32.getSQLValue(rs, "MaxDataWidth");

        MaxTransferRate = CIMUint64.getSQLValue(rs, "MaxTransferRate");

        ControllerTimeouts = CIMUint32.getSQLValue(rs, "ControllerTimeouts");

        // The array column is read through CIMArray and cast back to CIMUint16[], so the column
        // must hold values that CIMArray can rebuild as that element type.
        SignalCapabilities = (CIMUint16[])CIMArray.getSQLValue(rs, "SignalCapabilities", 2);

    }

    // **dev non generated begin [ insert_string ]***
    public String getInsertString() {
	
	StringBuffer sb = new StringBuffer();
	sb.append(super.getInsertString());
        // Values are appended in the same order as the names in getInsertColumnNames, after the
        // superclass values. Adding, removing or reordering a property here requires the same
        // change there, or values land in the wrong columns.
        sb.append("," + CIMUint16.toSQLString(ProtectionManagement));

        sb.append("," + CIMUint32.toSQLString(MaxDataWidth));

        sb.append("," + CIMUint64.toSQLString(MaxTransferRate));

        sb.append("," + CIMUint32.toSQLString(ControllerTimeouts));

        sb.append("," + CIMArray.toSQLString(SignalCapabilities));

	return sb.toString();

    }

    public String getInsertColumnNames() {
	// The column list must stay in step with getInsertString: the superclass columns come first,
	// then these five in the same order.
	return(super.getInsertColumnNames() + ", ProtectionManagement" + ", MaxDataWidth" + ", MaxTransferRate" + ", ControllerTimeouts" + ", SignalCapabilities");
    }

    // **dev non generated begin [ get_reference_column_names ]***
    public String [] getReferenceColumnNames() {
    	String[] superColumns = super.getReferenceColumnNames();
    	// This class adds no reference columns, so the result is a new array with just the
    	// superclass entries.
    	Vector v = new Vector(Arrays.asList(superColumns));
    	return (String[])v.toArray(new String[v.size()]);
    }
    
    
    public HashMap getUpdateValues() {
    	HashMap map = super.getUpdateValues();
			
        // Keys are column names and values are SQL literals built by the same toSQLString calls as
        // getInsertString. This keeps inserts and updates in the same format.
        map.put("ProtectionManagement", CIMUint16.toSQLString(ProtectionManagement));
        
        map.put("MaxDataWidth", CIMUint32.toSQLString(MaxDataWidth));
        
        map.put("MaxTransferRate", CIMUint64.toSQLString(MaxTransferRate));
        
        map.put("ControllerTimeouts", CIMUint32.toSQLString(ControllerTimeouts));
        
        map.put("SignalCapabilities", CIMArray.toSQLString(SignalCapabilities));
        
		return map;
    
    }
    // **dev non generated end***

    /**
     * Returns bean name for this class
     */
    public String getBeanName()  {
        return("CIM_SCSIController"); 
    }

    /**
     * Returns fully qualified bean name for this class
     */
    public String getFullyQualifiedBeanName()  {
        return("com.sun.netstorage.mgmt.component.model.domain."
            + "CIM_SCSIController"); 
    }

    /**
     * Returns table name for this class
     * @return String
     */
    public String getTableName() {
        // The table name is the same as the bean name, so renaming the bean also changes the table
        // this class is stored in.
        return getBeanName();
    }

    protected Vector buildCIMInstance() {

        // initialize the basic stuff
        Vector v = super.buildCIMInstance();

        CIMElement  element = null;
        CIMQualifier q = null;
        CIMProperty p = null;

        q = new CIMQualifier();
        q.setName("key");

        // only fill in static specific properties


        // process member property "ProtectionManagement"
        p = CIMUint16.getCIMProperty("ProtectionManagement", ProtectionManagement);
        // A null result from getCIMProperty leaves the property out of the instance instead of
        // adding an empty entry. The same applies to each property below.
        if(p != null) {
            v.add(p);
        }



        // process member property "MaxDataWidth"
        p = CIMUint32.getCIMProperty("MaxDataWidth", MaxDataWidth);
        if(p != null) {
            v.add(p);
        }



        // process member property "MaxTransferRate"
        p = CIMUint64.getCIMProperty("MaxTransferRate", MaxTransferRate);
        if(p != null) {
            v.add(p);
        }



        // process member property "ControllerTimeouts"
        p = CIMUint32.getCIMProperty("ControllerTimeouts", ControllerTimeouts);
        if(p != null) {
            v.add(p);
        }



        // process member property "SignalCapabilities"
        p = CIMArray.getCIMProperty("SignalCapabilities", SignalCapabilities);
        if(p != null) {
            v.add(p);
        }


        return(v);
    }

    /** Is CIM portion complete? */
    public boolean isCIMComplete() {

        // This class adds no properties that are required for the CIM portion to be complete, so
        // the superclass decides.
        boolean complete = super.isCIMComplete();

        return complete;

    }

    /** Is persistence portion complete? */
    public boolean isPersistenceComplete() {
        // This class adds no properties that are required for persistence to be complete, so the
        // superclass decides.
        boolean complete = super.isPersistenceComplete();

        return complete;
    }

    /** Indicate if the object param is an instance of this class and 
     * its values are the same as this instance. 
     * @param o a JMS CIM_SCSIController object to compare to this JMS
     *          CIM_SCSIController.
     * @return boolean true if the object is an instance of JMS 
     *         CIM_SCSIController and the values for all the properties
     *         are the same.
     */ 
    public boolean equals(Object o) {
        // Check for object identity.
        if (this == o)
            return true;

        // Check for object type.
        if (!(o instanceof CIM_SCSIController))
            return false;

        // Cast the object.
        CIM_SCSIController cim_scsicontroller = (CIM_SCSIController)o;


        // Arrays are compared before the scalar properties so a mismatch returns early. Two arrays
        // are equal only when both are null, or when both have the same length and equal elements
        // at each index.
        CIMUint16[] value = cim_scsicontroller.getSignalCapabilities();
        if (value != null) {
            if (SignalCapabilities == null || SignalCapabilities.length != value.length)
                return false;
            for (int i = 0; i < SignalCapabilities.length; i++) {
                if (!((UnsignedInt16) SignalCapabilities[i]).
                    equals(value[i]))
                  return false;
            }
        } else if (SignalCapabilities != null)
            return false;


        // check each java property

        return super.equals(cim_scsicontroller) &&

            (
               (ProtectionManagement == null)
               ? (cim_scsicontroller.getProtectionManagement() == null)
               : ((UnsignedInt16)ProtectionManagement).
                 equals(cim_scsicontroller.getProtectionManagement())
            )
             &&

            (
               (MaxDataWidth == null)
               ? (cim_scsicontroller.getMaxDataWidth() == null)
               : ((UnsignedInt32)MaxDataWidth).
                 equals(cim_scsicontroller.getMaxDataWidth())
            )
             &&

            (
               (MaxTransferRate == null)
               ? (cim_scsicontroller.getMaxTransferRate() == null)
               : ((UnsignedInt64)MaxTransferRate).
                 equals(cim_scsicontroller.getMaxTransferRate())
            )
             &&

            (
               (ControllerTimeouts == null)
               ? (cim_scsicontroller.getControllerTimeouts() == null)
               : ((UnsignedInt32)ControllerTimeouts).
                 equals(cim_scsicontroller.getControllerTimeouts())
            )
             &&

            true;
    }

    /** Returns a hash code value for the object. This method is 
     *  supported for the benefit of hash tables such as those provided 
     *  by java.util.Hashtable.
     * @return a hash code value for this object.
     */ 
    public int hashCode() {
        // The hash starts at 17 and folds in each part by multiplying by 37 and adding. For
        // example, with a superclass hash h the value after the next step is 37*17 + h = 629 + h.
        // Null properties are skipped, so two objects that are equal under equals get the same
        // hash.
        int result = 17;

        result = 37 * result + super.hashCode();
        if (ProtectionManagement != null)
          result = 37 * result + ((UnsignedInt16) ProtectionManagement).hashCode();

        if (MaxDataWidth != null)
          result = 37 * result + ((UnsignedInt32) MaxDataWidth).hashCode();

        if (MaxTransferRate != null)
          result = 37 * result + ((UnsignedInt64) MaxTransferRate).hashCode();

        if (ControllerTimeouts != null)
          result = 37 * result + ((UnsignedInt32) ControllerTimeouts).hashCode();

        // Each array element is folded in order, so the same values in a different order usually
        // give a different hash. A null array adds nothing.
        if (SignalCapabilities != null) {
          for (int i = 0; i < SignalCapabilities.length; i++)
            result = 37 * result + ((UnsignedInt16)SignalCapabilities[i]).hashCode();
        }

        return result;
    }

    /*
     * Returns a copy of this object.  The clone is a "deep" clone of the object,
     * not just the reference to it.
     * @return a clone of this object.
     */
    // **dev non generated begin [ clone ]***
    public Object clone() {
        try {
            // super.clone copies the fields by reference, so each non-null property is then
            // replaced with its own copy.
            CIM_SCSIController result = (CIM_SCSIController) super.clone();

            if (ProtectionManagement != null)
              result.setProtectionManagement((CIMUint16) ProtectionManagement.clone());
            
            if (MaxDataWidth != null)
              result.setMaxDataWidth((CIMUint32) MaxDataWidth.clone());
            
            if (MaxTransferRate != null)
              result.setMaxTransferRate((CIMUint64) MaxTransferRate.clone());
            
            if (ControllerTimeouts != null)
              result.setControllerTimeouts((CIMUint32) ControllerTimeouts.clone());

            // Cloning an array copies only the array. The CIMUint16 elements are still shared with
            // the original.
            if (SignalCapabilities != null)
              result.setSignalCapabilities((CIMUint16[]) getSignalCapabilities().clone());

            // Any failure, including checked ones, is rethrown as is through sneakyThrow rather
            // than wrapped in another exception.
            return result;
        } catch(Throwable e) {
            // pass any failure on unchanged, checked or not
            throw CIM_SCSIController.<RuntimeException>sneakyThrow(e);
        }
    }
    // **dev non generated end***

    /**
     * Given an MBean with the same key as this object, update the values
     * that have changed. 
     *
     * @return number of properties that were changed
     */ 
    public int updateFields(CIM_SCSIController bean) {
        // The count includes the superclass changes. Each property below adds one when it changes.
        int retval = super.updateFields(bean);

        // A property is only overwritten when the other bean's value is non-null and differs. A
        // null in the other bean never clears a value here. The same rule applies to each scalar
        // property below.
        if((ProtectionManagement == null && bean.getProtectionManagement() != null) ||
                (ProtectionManagement != null && 
                 bean.getProtectionManagement() != null && 
                 ! ((UnsignedInt16) ProtectionManagement).
                 equals(bean.getProtectionManagement()))) {
            ProtectionManagement = bean.getProtectionManagement();
            retval++;
        }
        
        if((MaxDataWidth == null && bean.getMaxDataWidth() != null) ||
                (MaxDataWidth != null && 
                 bean.getMaxDataWidth() != null && 
                 ! ((UnsignedInt32) MaxDataWidth).
                 equals(bean.getMaxDataWidth()))) {
            MaxDataWidth = bean.getMaxDataWidth();
            retval++;
        }
        
        if((MaxTransferRate == null && bean.getMaxTransferRate() != null) ||
                (MaxTransferRate != null && 
                 bean.getMaxTransferRate() != null && 
                 ! ((UnsignedInt64) MaxTransferRate).
                 equals(bean.getMaxTransferRate()))) {
            MaxTransferRate = bean.getMaxTransferRate();
            retval++;
        }
        
        if((ControllerTimeouts == null && bean.getControllerTimeouts() != null) ||
                (ControllerTimeouts != null && 
                 bean.getControllerTimeouts() != null && 
                 ! ((UnsignedInt32) ControllerTimeouts).
                 equals(bean.getControllerTimeouts()))) {
            ControllerTimeouts = bean.getControllerTimeouts();
            retval++;
        }

        // Property of Array type field named
        // "SignalCapabilities" needs to be handled here;
        // an array of a different length is taken whole
        if((SignalCapabilities == null && bean.getSignalCapabilities() != null) ||
                (SignalCapabilities != null && bean.getSignalCapabilities() != null
                && SignalCapabilities.length != bean.getSignalCapabilities().length)) {
            SignalCapabilities = bean.getSignalCapabilities();
            retval++;
        } else if(SignalCapabilities != null && bean.getSignalCapabilities() != null
                && SignalCapabilities.length == bean.getSignalCapabilities().length) {
            CIMUint16[] temp2 = bean.getSignalCapabilities();
            for(int i = 0; i < SignalCapabilities.length; i++) {
                if (temp2[i] == null) {
                    // do nothing
                } else if (! ((UnsignedInt16) SignalCapabilities[i]).
                         equals(temp2[i])) {
                    // On the first differing element the whole array reference is taken from the
                    // other bean, so both beans then share one array. The change is counted once
                    // no matter how many elements differ.
                    SignalCapabilities = bean.getSignalCapabilities();
                    retval++;
                    break;
                }
            }
        }

        return retval;
    }

    /**
     * Given a CIM property name, create and return a CIMValue that represents
     * its current value in this object.
     * 
     * The getCIMProperty() method returns the value of a CIM property based on
     * the name of the property. Names not handled here are passed on to the
     * superclass.
     *  
     * @param name - name of the CIM property to get
     * @return CIMValue the CIM value of the property.
     * @throws IllegalArgumentException if the name parameter is not a valid CIM
     *         property type or name.
     */
    public CIMValue getCIMProperty(String name) 
            throws IllegalArgumentException {

        // Try to locate the specified property in this bean by its CIM 
        // property name. Use equalsIgnoreCase because CIM states
        // that names and values are case insensitive.
        CIMValue value = null;

        // The matching property must be non-null, because its value is read without a null check.
        // The same holds for every branch below.
        if(name.equalsIgnoreCase("ProtectionManagement")) {
            value = new CIMValue(getProtectionManagement().
                                 getCIMValue());
        } else if(name.equalsIgnoreCase("MaxDataWidth")) {
            value = new CIMValue(getMaxDataWidth().
                                 getCIMValue());
        } else if(name.equalsIgnoreCase("MaxTransferRate")) {
            value = new CIMValue(getMaxTransferRate().
                                 getCIMValue());
        } else if(name.equalsIgnoreCase("ControllerTimeouts")) {
            value = new CIMValue(getControllerTimeouts().
                                 getCIMValue());
        } else if(name.equalsIgnoreCase("SignalCapabilities")) {
            Vector valueVector = new Vector();
            // Each element's CIM value is gathered into a Vector, so the array is returned as a
            // single array-valued CIMValue. The array and its elements must be non-null.
            for (int i = 0; i < getSignalCapabilities().length; i++)
                valueVector.add(getSignalCapabilities()[i].
                                getCIMValue());
            value = new CIMValue(valueVector);
        } else {
            // Forward this request to the parent bean.
            value = super.getCIMProperty(name);
        }

        return value;

    }

    /**
     * Given a CIM property name, set the current value in this object based
     * on the specified CIM value.
     * 
     * The setCIMProperty() method sets the value of a CIM property based on the
     * name of the property. Names not handled here are passed on to the
     * superclass.
     * @param name - name of the CIM property to set
     * @param value - CIM value of the property.
     * @throws IllegalArgumentException if the value does not have the type the
     *         property requires.
     */
    public void setCIMProperty(String name, CIMValue value) 
           throws IllegalArgumentException {

        // The value must be non-null. Each branch checks the type before assigning, so a value of
        // the wrong type throws and leaves the property unchanged.
        Object val = value.getValue();

        // Try to locate the specified property in this bean by its CIM 
        // property name. Use equalsIgnoreCase because CIM states
        // that names and values are case insensitive.

        if(name.equalsIgnoreCase("ProtectionManagement")) {
            if(!(val instanceof CIMUint16)) {
                throw new IllegalArgumentException("setCIMProperty: " + 
                                                   "ProtectionManagement " + 
                                                   "requires a CIMUint16 " + 
                                                   "value.");
            }
            setProtectionManagement((CIMUint16)val);
        } else if(name.equalsIgnoreCase("MaxDataWidth")) {
            if(!(val instanceof CIMUint32)) {
                throw new IllegalArgumentException("setCIMProperty: " + 
                                                   "MaxDataWidth requires " + 
                                                   "a CIMUint32 value.");
            }
            setMaxDataWidth((CIMUint32)val);
        } else if(name.equalsIgnoreCase("MaxTransferRate")) {
            if(!(val instanceof CIMUint64)) {
                throw new IllegalArgumentException("setCIMProperty: " + 
                                                   "MaxTransferRate requires " + 
                                                   "a CIMUint64 value.");
            }
            setMaxTransferRate((CIMUint64)val);
        } else if(name.equalsIgnoreCase("ControllerTimeouts")) {
            if(!(val instanceof CIMUint32)) {
                throw new IllegalArgumentException("setCIMProperty: " + 
                                                   "ControllerTimeouts requires " + 
                                                   "a CIMUint32 value.");
            }
            setControllerTimeouts((CIMUint32)val);
        } else if(name.equalsIgnoreCase("SignalCapabilities")) {
            // Only a CIMUint16[] is accepted. A value of any other type, such as a Vector or an
            // array of another type, throws.
            if(!(val instanceof CIMUint16[])) {
                throw new IllegalArgumentException("setCIMProperty: " + 
                                                   "SignalCapabilities requires " + 
                                                   "a CIMUint16[] value.");
            }
            setSignalCapabilities((CIMUint16[])val);
        } else {
            // Forward this request to the parent bean.
            super.setCIMProperty(name, value);
        }

        return;

    }

    /** Throws the given throwable without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // without wrapping. The RuntimeException return type lets callers write "throw
        // sneakyThrow(e)" so the compiler sees the method end.
        throw (T) thrown;
    }


    // **dev non generated begin***
    // you can add methods here.
    // **dev non generated end***

}
