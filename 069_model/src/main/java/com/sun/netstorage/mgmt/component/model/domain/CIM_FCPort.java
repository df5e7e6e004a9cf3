package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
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
 * CIM_FCPort class.
 */
public class CIM_FCPort
    extends CIM_Port
    implements Cloneable
{
    //*****************************************************************
    //*** BEAN PROPERTIES *********************************************
    //*** THIS IS WHAT EXTENDS TO THE DATABASE *** ********************
    //*****************************************************************

    /**
     * The type of the FCPort.
     */
    public CIMUint16 PortType;

    /**
     * The Classes of Service supported by the port.
     */
    public CIMUint16[] SupportedCOS;

    /**
     * The Classes of Service that are active for this port.
     */
    public CIMUint16[] ActiveCOS;

    /**
     * The FC-4 Protocol Types supported by the port.
     */
    public CIMUint16[] SupportedFC4Types;

    /**
     * The FC-4 Protocol Types that are active for this port.
     */
    public CIMUint16[] ActiveFC4Types;

    /** Getter method for the PortType property.
     */
     public CIMUint16 getPortType() {
         // PortType is kept both here and in the superclass; the setter writes both copies, but
         // direct writes to the public field do not reach the superclass.
         return PortType;
     }

     /** Setter method for the PortType property.
      *
      * @param portType the new PortType value.
      */
     public void setPortType(CIMUint16 portType) {
         // The superclass copy is set first so that code reading PortType through CIM_Port sees
         // the same value as this subclass.
         super.setPortType(portType);
         this.PortType = portType;
     }

     /** Getter method for the SupportedCOS property.
      *
      * @return A reference to the current SupportedCOS value.
      */
     public CIMUint16[] getSupportedCOS()
     {
         return this.SupportedCOS;
     }

     /** Setter method for the SupportedCOS property.
      *
      * @param values the new SupportedCOS value.
      */
     public void setSupportedCOS(CIMUint16[] values)
     {
         this.SupportedCOS = values;
     }

     /** Getter method for the ActiveCOS property.
      *
      * @return A reference to the current ActiveCOS value.
      */
     public CIMUint16[] getActiveCOS()
     {
         return this.ActiveCOS;
     }

     /** Setter method for the ActiveCOS property.
      *
      * @param values the new ActiveCOS value.
      */
     public void setActiveCOS(CIMUint16[] values)
     {
         this.ActiveCOS = values;
     }

     /** Getter method for the SupportedFC4Types property.
      *
      * @return A reference to the current SupportedFC4Types value.
      */
     public CIMUint16[] getSupportedFC4Types()
     {
         return this.SupportedFC4Types;
     }

     /** Setter method for the SupportedFC4Types property.
      *
      * @param values the new SupportedFC4Types value.
      */
     public void setSupportedFC4Types(CIMUint16[] values)
     {
         this.SupportedFC4Types = values;
     }

     /** Getter method for the ActiveFC4Types property.
      *
      * @return A reference to the current ActiveFC4Types value.
      */
     public CIMUint16[] getActiveFC4Types()
     {
         return this.ActiveFC4Types;
     }

     /** Setter method for the ActiveFC4Types property.
      *
      * @param values the new ActiveFC4Types value.
      */
     public void setActiveFC4Types(CIMUint16[] values)
     {
         this.ActiveFC4Types = values;
     }

    /**
     * Default constructor.
     */
    public CIM_FCPort() {
        super();
        this.className = "CIM_FCPort";
    }

    /**
     * Constructor using a CIMInstance as a model.
     *
     * @param instance A CIMInstance to be used as a model for this object.
     */
    public CIM_FCPort(CIMInstance instance) {
        super(instance);
        // A property missing from the instance leaves the field as whatever the helper returns for
        // it; every other method here tolerates a null field.
        this.PortType = (CIMUint16)CIMUint16Property(instance, "PortType");
        this.SupportedCOS = (CIMUint16[])CIMUint16ArrayProperty(instance, "SupportedCOS");
        this.ActiveCOS = (CIMUint16[])CIMUint16ArrayProperty(instance, "ActiveCOS");
        this.SupportedFC4Types = (CIMUint16[])CIMUint16ArrayProperty(instance, "SupportedFC4Types");
        this.ActiveFC4Types = (CIMUint16[])CIMUint16ArrayProperty(instance, "ActiveFC4Types");
    }

    //*****************************************************************
    //*** PERSISTENCE SUPPORT *****************************************
    //*** ALL OF THIS EXTENDS TO THE DATABASE *** *********************
    //*****************************************************************

    /**
     * Map a database row to this object.
     *
     * @param rs A ResultSet.
     *
     * @throws SQLException if there is a problem reading from the ResultSet.
     */
    protected void create(ResultSet rs)
        throws SQLException
    {
        super.create(rs);
        this.PortType = (CIMUint16)CIMUint16.getSQLValue(rs, "PortType");
        // The trailing 2 is passed to CIMArray.getSQLValue so the stored column comes back as an
        // array of the CIMUint16 type, matching the cast.
        this.SupportedCOS = (CIMUint16[])CIMArray.getSQLValue(rs, "SupportedCOS", 2);
        this.ActiveCOS = (CIMUint16[])CIMArray.getSQLValue(rs, "ActiveCOS", 2);
        this.SupportedFC4Types = (CIMUint16[])CIMArray.getSQLValue(rs, "SupportedFC4Types", 2);
        this.ActiveFC4Types = (CIMUint16[])CIMArray.getSQLValue(rs, "ActiveFC4Types", 2);
    }

    /**
     * Returns a CommaSeparatedList representing this data for
     * use in inserting this data in the database.
     *
     * @return The CommaSeparatedList for insert.
     */
    public String getInsertString() {
        // PortType is not appended here or in getInsertColumnNames, so insert values and column
        // names stay paired one to one; adding a field to one method means adding it to the other
        // in the same position.
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.getInsertString());
        buffer.append(","+CIMArray.toSQLString(SupportedCOS));
        buffer.append(","+CIMArray.toSQLString(ActiveCOS));
        buffer.append(","+CIMArray.toSQLString(SupportedFC4Types));
        buffer.append(","+CIMArray.toSQLString(ActiveFC4Types));
        return buffer.toString();
    }

    /**
     * Returns a comma separated list containing the names of
     * the database columns associated with this information.
     *
     * @return A CommaSeparatedList of column names.
     */
    public String getInsertColumnNames() {

    // The column order must match the value order produced by getInsertString, because the two
    // lists are joined positionally into one insert.
    StringBuffer buffer = new StringBuffer();
        buffer.append(super.getInsertColumnNames());
        buffer.append(", SupportedCOS");
        buffer.append(", ActiveCOS");
        buffer.append(", SupportedFC4Types");
        buffer.append(", ActiveFC4Types");
        return buffer.toString();
    }

    /**
     * Returns an array containing names of reference columns for CIMRef objects.
     * Required for persistence operations.
     *
     * @return The array of reference column names.
     */
    public String[] getReferenceColumnNames() {

        // This class adds no reference columns; the superclass list is copied into a new array so
        // the caller gets an array of its own.
        Vector referenceVector = (new Vector(Arrays.asList(super.getReferenceColumnNames())));
        return (String[]) referenceVector.toArray(new String[referenceVector.size()]);
    }

    /**
     * Returns a map containing the column names and the values
     * that must be set in the database row.
     *
     * @return A HashMap containing the column names and values needed in the database
     * for this data.
     */
    public HashMap getUpdateValues() {

        // Unlike the insert lists, the update map does include PortType, so an update can change
        // it even though an insert through getInsertString does not write it.
        HashMap<String, String> map = super.getUpdateValues();
        map.put("PortType", CIMUint16.toSQLString(PortType));
        map.put("SupportedCOS", CIMArray.toSQLString(SupportedCOS));
        map.put("ActiveCOS", CIMArray.toSQLString(ActiveCOS));
        map.put("SupportedFC4Types", CIMArray.toSQLString(SupportedFC4Types));
        map.put("ActiveFC4Types", CIMArray.toSQLString(ActiveFC4Types));
        return map;
    }

    /**
     * Returns the CIM name of this class.
     *
     * @return The CIM name of this class.
     */
    public String getBeanName() {
    return "CIM_FCPort";
    }

    public String getFullyQualifiedBeanName() {
    return "com.sun.netstorage.mgmt.component.model.domain.CIM_FCPort";
    }

    /**
     * Returns the database table name of this class. This is usually the same as
     * the CIM name. If it is not then this method should be overridden.
     *
     * @return The database table name associated with this class.
     */
    public String getTableName() {
        return this.getBeanName();
    }

    //*****************************************************************
    //*** CIM SUPPORT *************************************************
    //*** EXPOSES THE CIM PROPERTIES SO THEY MAY BE SET *** ***********
    //*****************************************************************

    /**
     * Builds the CIM properties of this class on top of those of the
     * superclass. Only non-null fields are added; a property that
     * replaces one of the superclass keeps its key qualifier.
     *
     * @return A Vector of the CIMProperty objects of this instance.
     */
    protected Vector buildCIMInstance() {

        // The key qualifier built below is not attached to anything; only a qualifier taken from a
        // matching superclass property is carried over.
        Vector v = super.buildCIMInstance();
        CIMQualifier qualifier = null;
        qualifier = new CIMQualifier();
        qualifier.setName("key");

        CIMProperty thisProperty = null;
        CIMProperty foundProperty = null;

        thisProperty = CIMUint16.getCIMProperty("PortType", PortType);
        if (thisProperty != null) {
            // indexOf relies on CIMProperty equality to find a superclass property of the same
            // name, which this property then replaces.
            int index = v.indexOf(thisProperty);
            if (index != -1) {
                foundProperty = (CIMProperty)v.get(index);
                CIMQualifier keyQualifier = foundProperty.getQualifier("key");
                if (keyQualifier != null) {
                    try {
                        // If copying the key qualifier fails, the error is printed and the
                        // property is still added, without the qualifier.
                        thisProperty.addQualifier(keyQualifier);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The old entry is removed before the new one is added, so the vector holds a
                // single PortType property.
                v.remove(foundProperty);
            }
            v.add(thisProperty);
        }
        foundProperty = null;
        thisProperty = null;

        // The array properties are appended without a replacement check, since the superclass is
        // not expected to define them.
        thisProperty = CIMArray.getCIMProperty("SupportedCOS", SupportedCOS);
        if (thisProperty != null) { v.add(thisProperty); }
        thisProperty = null;

        thisProperty = CIMArray.getCIMProperty("ActiveCOS", ActiveCOS);
        if (thisProperty != null) { v.add(thisProperty); }
        thisProperty = null;

        thisProperty = CIMArray.getCIMProperty("SupportedFC4Types", SupportedFC4Types);
        if (thisProperty != null) { v.add(thisProperty); }
        thisProperty = null;

        thisProperty = CIMArray.getCIMProperty("ActiveFC4Types", ActiveFC4Types);
        if (thisProperty != null) { v.add(thisProperty); }
        thisProperty = null;

        return v;
    }

    /**
     * Method for determining if this CIM object is "complete".
     * This class adds no requirements to those of its superclass.
     *
     * @return true if the information is complete.
     */
    public boolean isCIMComplete() {

        boolean complete = super.isCIMComplete();
        return complete;
    }

    /**
     * Returns true if this object is persistence complete.
     * Persistence complete means that this object contains
     * all of the necessary information to persist a row to -
     * the database.
     *
     * @return true if the object is persistence complete.
     */
    public boolean isPersistenceComplete() {

        boolean complete = super.isPersistenceComplete();
        return complete;
    }

    /**
     * Returns a value indicating whether another
     * object should be considered the same as this (by value).
     *
     * @param o The object to compare for equality.
     *
     * @return true is the object is equal to this instance.
     */
    public boolean equals(Object o) {

        if (this == o) return true;

        if (!(o instanceof CIM_FCPort)) {
            return false;
        }

        CIM_FCPort tst = (CIM_FCPort)o;

    // Two null arrays count as equal, while a null array and an empty one do not. Elements are
    // compared in order, so the same values in a different order are unequal.
    CIMUint16[] tstSupportedCOS = tst.getSupportedCOS();
        if (tstSupportedCOS != null) {
            if (SupportedCOS == null || SupportedCOS.length != tstSupportedCOS.length) {
                return false;
            }
            else {
                for (int x = 0; x < SupportedCOS.length; x++) {
                    // A null element in this object's array throws NullPointerException here.
                    if(!SupportedCOS[x].equals(tstSupportedCOS[x])) {
                        return false;
                    }
                }
            }
        }
        else if (SupportedCOS != null) {
            return false;
        }
    CIMUint16[] tstActiveCOS = tst.getActiveCOS();
        if (tstActiveCOS != null) {
            if (ActiveCOS == null || ActiveCOS.length != tstActiveCOS.length) {
                return false;
            }
            else {
                for (int x = 0; x < ActiveCOS.length; x++) {
                    if(!ActiveCOS[x].equals(tstActiveCOS[x])) {
                        return false;
                    }
                }
            }
        }
        else if (ActiveCOS != null) {
            return false;
        }
    CIMUint16[] tstSupportedFC4Types = tst.getSupportedFC4Types();
        if (tstSupportedFC4Types != null) {
            if (SupportedFC4Types == null || SupportedFC4Types.length != tstSupportedFC4Types.length) {
                return false;
            }
            else {
                for (int x = 0; x < SupportedFC4Types.length; x++) {
                    if(!SupportedFC4Types[x].equals(tstSupportedFC4Types[x])) {
                        return false;
                    }
                }
            }
        }
        else if (SupportedFC4Types != null) {
            return false;
        }
    CIMUint16[] tstActiveFC4Types = tst.getActiveFC4Types();
        if (tstActiveFC4Types != null) {
            if (ActiveFC4Types == null || ActiveFC4Types.length != tstActiveFC4Types.length) {
                return false;
            }
            else {
                for (int x = 0; x < ActiveFC4Types.length; x++) {
                    if(!ActiveFC4Types[x].equals(tstActiveFC4Types[x])) {
                        return false;
                    }
                }
            }
        }
        else if (ActiveFC4Types != null) {
            return false;
        }
    // The array checks run first and return early, so super.equals is only reached when all four
    // arrays match.
    return ( super.equals(tst)
        && (PortType == null ? tst.getPortType() == null : PortType.equals(tst.getPortType())));
    }

    /**
     * Returns a hashCode consistent with this class
     * such that the hashCode is equal for equivalent values.
     *
     * @return int The integer value indicating the calculated
     * hashcode of this object.
     */
    public int hashCode() {

        // A null field adds nothing to the hash, so null and an empty array hash alike; that is
        // consistent with equals, which only needs equal objects to share a hash. For example,
        // with a superclass hash of 5 and no other fields set, the result is 17*37+5 = 634.
        int hash = 17;
        hash = hash*37 + super.hashCode();
        if (PortType != null) {
            hash = hash*37 + PortType.hashCode();
        }
        if (SupportedCOS != null) {
            for (int x = 0; x < SupportedCOS.length; x++) {
                // A null element throws NullPointerException, as it does in equals.
                hash = hash*37 + SupportedCOS[x].hashCode();
            }
        }
        if (ActiveCOS != null) {
            for (int x = 0; x < ActiveCOS.length; x++) {
                hash = hash*37 + ActiveCOS[x].hashCode();
            }
        }
        if (SupportedFC4Types != null) {
            for (int x = 0; x < SupportedFC4Types.length; x++) {
                hash = hash*37 + SupportedFC4Types[x].hashCode();
            }
        }
        if (ActiveFC4Types != null) {
            for (int x = 0; x < ActiveFC4Types.length; x++) {
                hash = hash*37 + ActiveFC4Types[x].hashCode();
            }
        }
        return hash;
    }

    /**
     * Returns a cloned copy of this object.
     * The PortType value and the property arrays are cloned as well;
     * the array elements are shared with this object.
     *
     * @return A clone of this object.
     */
    public Object clone() {

        CIM_FCPort v;

        try {
            // super.clone copies the field references; the steps below replace them with copies so
            // the clone does not share the arrays themselves.
            v = (CIM_FCPort)super.clone();

        if (PortType != null) {
            // setPortType also writes the superclass copy, so both copies in the clone point at
            // the cloned value.
            v.setPortType((CIMUint16)PortType.clone());
        }
        if (SupportedCOS != null) {
            // Array clone is shallow, so the clone and this object share the same CIMUint16
            // elements; the arrays are separate, but changing an element changes both.
            v.setSupportedCOS((CIMUint16[])this.getSupportedCOS().clone());
        }
        if (ActiveCOS != null) {
            v.setActiveCOS((CIMUint16[])this.getActiveCOS().clone());
        }
        if (SupportedFC4Types != null) {
            v.setSupportedFC4Types((CIMUint16[])this.getSupportedFC4Types().clone());
        }
        if (ActiveFC4Types != null) {
            v.setActiveFC4Types((CIMUint16[])this.getActiveFC4Types().clone());
        }

            return v;
        } catch (Throwable e) {
            // rethrow passes the throwable on unchanged, including checked exceptions, without
            // wrapping it, so callers see the original exception type.
            throw CIM_FCPort.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Returns an int indicating the number of fields updated by this method.
     * 0 will be returned if none of the values were -
     * changed.
     *
     * @param model A CIM_FCPort object to be used as the model for this object.
     *
     * @return An int indicating the number of fields updated.
     */
    public int updateFields(CIM_FCPort model) {

        int changeCount = 0;
        changeCount += super.updateFields(model);
        // A null PortType in the model never clears this field; only a non-null, different value
        // replaces it and counts as a change.
        if ((PortType == null && model.getPortType() != null)
             || (PortType != null && model.getPortType() != null && !PortType.equals(model.getPortType()))) {

            changeCount++;
            PortType = model.getPortType();
        }
        // Arrays are only compared when both lengths match. A model array of a different length is
        // copied whole and counted as a change; a null model array is never copied.
        if ((SupportedCOS == null && model.getSupportedCOS() != null)
            || (SupportedCOS != null && model.getSupportedCOS() != null
            && SupportedCOS.length != model.getSupportedCOS().length)) {
            // The model's array is assigned by reference, so afterwards this object and the model
            // share it.
            SupportedCOS = model.getSupportedCOS();
            changeCount++;
        }
        else if (SupportedCOS != null && model.getSupportedCOS() != null
            && (SupportedCOS.length == model.getSupportedCOS().length)) {
            for (int x = 0; x < SupportedCOS.length; x++) {
                CIMUint16[] modelSupportedCOS = model.getSupportedCOS();
                // A null element in the model is skipped rather than compared. A null element in
                // this array throws when reached.
                if (modelSupportedCOS[x] != null ) {
                    if(!SupportedCOS[x].equals(modelSupportedCOS[x])) {
                        SupportedCOS = model.getSupportedCOS();
                        changeCount++;
                        // After one differing element the whole array is replaced and counted
                        // once, so each field adds at most 1 to the count.
                        break;
                    }
                }
            }
        }
        if ((ActiveCOS == null && model.getActiveCOS() != null)
            || (ActiveCOS != null && model.getActiveCOS() != null
            && ActiveCOS.length != model.getActiveCOS().length)) {
            ActiveCOS = model.getActiveCOS();
            changeCount++;
        }
        else if (ActiveCOS != null && model.getActiveCOS() != null
            && (ActiveCOS.length == model.getActiveCOS().length)) {
            for (int x = 0; x < ActiveCOS.length; x++) {
                CIMUint16[] modelActiveCOS = model.getActiveCOS();
                if (modelActiveCOS[x] != null ) {
                    if(!ActiveCOS[x].equals(modelActiveCOS[x])) {
                        ActiveCOS = model.getActiveCOS();
                        changeCount++;
                        break;
                    }
                }
            }
        }
        if ((SupportedFC4Types == null && model.getSupportedFC4Types() != null)
            || (SupportedFC4Types != null && model.getSupportedFC4Types() != null
            && SupportedFC4Types.length != model.getSupportedFC4Types().length)) {
            SupportedFC4Types = model.getSupportedFC4Types();
            changeCount++;
        }
        else if (SupportedFC4Types != null && model.getSupportedFC4Types() != null
            && (SupportedFC4Types.length == model.getSupportedFC4Types().length)) {
            for (int x = 0; x < SupportedFC4Types.length; x++) {
                CIMUint16[] modelSupportedFC4Types = model.getSupportedFC4Types();
                if (modelSupportedFC4Types[x] != null ) {
                    if(!SupportedFC4Types[x].equals(modelSupportedFC4Types[x])) {
                        SupportedFC4Types = model.getSupportedFC4Types();
                        changeCount++;
                        break;
                    }
                }
            }
        }
        if ((ActiveFC4Types == null && model.getActiveFC4Types() != null)
            || (ActiveFC4Types != null && model.getActiveFC4Types() != null
            && ActiveFC4Types.length != model.getActiveFC4Types().length)) {
            ActiveFC4Types = model.getActiveFC4Types();
            changeCount++;
        }
        else if (ActiveFC4Types != null && model.getActiveFC4Types() != null
            && (ActiveFC4Types.length == model.getActiveFC4Types().length)) {
            for (int x = 0; x < ActiveFC4Types.length; x++) {
                CIMUint16[] modelActiveFC4Types = model.getActiveFC4Types();
                if (modelActiveFC4Types[x] != null ) {
                    if(!ActiveFC4Types[x].equals(modelActiveFC4Types[x])) {
                        ActiveFC4Types = model.getActiveFC4Types();
                        changeCount++;
                        break;
                    }
                }
            }
        }
        return changeCount;
    }

    //*****************************************************
    // START GETTER and SETTER METHODS
    //*****************************************************
    public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
        if (propertyName.equalsIgnoreCase("PortType")) {
            // A null PortType throws NullPointerException rather than returning an empty value;
            // likewise a null array below.
            return new CIMValue(this.getPortType().getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("SupportedCOS")) {
            // Each element is converted to its CIM value, and the list is wrapped as one
            // array-valued CIMValue.
            Vector vectorList = new Vector();
            for (int counter = 0; counter < this.getSupportedCOS().length; counter++) {
                vectorList.add(this.getSupportedCOS()[counter].getCIMValue());
            }

            return new CIMValue(vectorList);
        }
        else if (propertyName.equalsIgnoreCase("ActiveCOS")) {
            Vector vectorList = new Vector();
            for (int counter = 0; counter < this.getActiveCOS().length; counter++) {
                vectorList.add(this.getActiveCOS()[counter].getCIMValue());
            }

            return new CIMValue(vectorList);
        }
        else if (propertyName.equalsIgnoreCase("SupportedFC4Types")) {
            Vector vectorList = new Vector();
            for (int counter = 0; counter < this.getSupportedFC4Types().length; counter++) {
                vectorList.add(this.getSupportedFC4Types()[counter].getCIMValue());
            }

            return new CIMValue(vectorList);
        }
        else if (propertyName.equalsIgnoreCase("ActiveFC4Types")) {
            Vector vectorList = new Vector();
            for (int counter = 0; counter < this.getActiveFC4Types().length; counter++) {
                vectorList.add(this.getActiveFC4Types()[counter].getCIMValue());
            }

            return new CIMValue(vectorList);
        }
        else {
            return super.getCIMProperty(propertyName);
        }
    }

    public void setCIMProperty(String propertyName, CIMValue value) throws IllegalArgumentException {

        // A null value argument throws here, before the property name is checked.
        Object propertyValue = value.getValue();

        if (propertyName.equalsIgnoreCase("PortType")) {
            // The payload must already be a CIMUint16 from this package's datatypes; a raw CIM
            // value of another type is rejected with IllegalArgumentException.
            if (!(propertyValue instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16)) {
                throw new IllegalArgumentException("setCIMProperty: PortType requires a CIMUint16 value.");
            }
            // The setter is called rather than assigning the field, so the superclass copy of
            // PortType is updated too.
            this.setPortType((CIMUint16)propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("SupportedCOS")) {
            if (!(propertyValue instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16[])) {
                throw new IllegalArgumentException("setCIMProperty: SupportedCOS requires a CIMUint16[] value.");
            }
            this.setSupportedCOS((CIMUint16[])propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("ActiveCOS")) {
            if (!(propertyValue instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16[])) {
                throw new IllegalArgumentException("setCIMProperty: ActiveCOS requires a CIMUint16[] value.");
            }
            this.setActiveCOS((CIMUint16[])propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("SupportedFC4Types")) {
            if (!(propertyValue instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16[])) {
                throw new IllegalArgumentException("setCIMProperty: SupportedFC4Types requires a CIMUint16[] value.");
            }
            this.setSupportedFC4Types((CIMUint16[])propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("ActiveFC4Types")) {
            if (!(propertyValue instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16[])) {
                throw new IllegalArgumentException("setCIMProperty: ActiveFC4Types requires a CIMUint16[] value.");
            }
            this.setActiveFC4Types((CIMUint16[])propertyValue);
        }
        else {
            // Names this class does not handle, matched case-insensitively, are passed up, so the
            // superclass decides whether an unknown name is an error.
            super.setCIMProperty(propertyName, value);
        }
    }
    //*****************************************************
    // END GETTER and SETTER METHODS
    //*****************************************************

    /**
     * Rethrows the given throwable unchanged, without wrapping checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause. The
        // declared return value is never produced; it exists so callers can write throw
        // rethrow(e).
        throw (T) thrown;
    }

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 EXAMPLE";
}
