package com.sun.netstorage.mgmt.component.model.domain;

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
 * CIM_HostedService class.
 */
public class CIM_HostedService
    extends CIM_Dependency
    implements Cloneable
{
    //*****************************************************************
    //*** BEAN PROPERTIES *********************************************
    //*** THIS IS WHAT EXTENDS TO THE DATABASE *** ********************
    //*****************************************************************

    /**
     * The hosting System for a Service.
     */
    public CIMRef Antecedent;

    /**
     * The Service that is hosted on the System.
     */
    public CIMRef Dependent;

    /** Getter method for the Antecedent property.
     */
     public CIMRef getAntecedent() {
         // Antecedent and Dependent are each kept both here and in CIM_Dependency; only the
         // setters keep the two copies in step.
         return Antecedent;
     }

     /** Setter method for the Antecedent property.
      *
      * @param antecedent the new Antecedent value.
      */
     public void setAntecedent(CIMRef antecedent) {
         // The superclass is updated first, so the association seen through CIM_Dependency and
         // through this class hold the same reference.
         super.setAntecedent(antecedent);
         this.Antecedent = antecedent;
     }

     /** Getter method for the Dependent property.
      */
     public CIMRef getDependent() {
         return Dependent;
     }

     /** Setter method for the Dependent property.
      */
     public void setDependent(CIMRef dependent) {
         super.setDependent(dependent);
         this.Dependent = dependent;
     }

    /**
     * Default constructor.
     */
    public CIM_HostedService() {
        super();
        this.className = "CIM_HostedService";
        // AssociationName is fixed to this class name in both constructors and is returned
        // unchanged by getAssociationName.
        this.AssociationName = "CIM_HostedService";
    }

    /**
     * Constructor using a CIMInstance as a model.
     *
     * @param instance A CIMInstance to be used as a model for this object.
     */
    public CIM_HostedService(CIMInstance instance) {
        super(instance);
        // This is set after super(instance), so any name the superclass constructor wrote is
        // replaced.
        this.AssociationName = "CIM_HostedService";
        this.Antecedent = CIMRefProperty(instance, "Antecedent");
        this.Dependent = CIMRefProperty(instance, "Dependent");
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
        this.Antecedent = (CIMRef)CIMRef.getSQLValue(rs, "Antecedent");
        this.Dependent = (CIMRef)CIMRef.getSQLValue(rs, "Dependent");
    }

    /**
     * Returns a CommaSeparatedList representing this data for
     * use in inserting this data in the database.
     *
     * @return The CommaSeparatedList for insert.
     */
    public String getInsertString() {
        // The references are not appended here or in getInsertColumnNames; they are listed in
        // getReferenceColumnNames and written through getUpdateValues instead.
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.getInsertString());
        return buffer.toString();
    }

    /**
     * Returns a comma separated list containing the names of
     * the database columns associated with this information.
     *
     * @return A CommaSeparatedList of column names.
     */
    public String getInsertColumnNames() {

    StringBuffer buffer = new StringBuffer();
        buffer.append(super.getInsertColumnNames());
        return buffer.toString();
    }

    /**
     * Returns an array containing names of reference columns for CIMRef objects.
     * Required for persistence operations.
     *
     * @return The array of reference column names.
     */
    public String[] getReferenceColumnNames() {

        // The contains checks keep a column the superclass already lists from appearing twice,
        // since both names are also present in CIM_Dependency.
        Vector referenceVector = (new Vector(Arrays.asList(super.getReferenceColumnNames())));
        if (!referenceVector.contains("Antecedent")) {
            referenceVector.add("Antecedent");
        }
        if (!referenceVector.contains("Dependent")) {
            referenceVector.add("Dependent");
        }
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

        HashMap<String, String> map = super.getUpdateValues();
        map.put("Antecedent", CIMRef.toSQLString(Antecedent));
        map.put("Dependent", CIMRef.toSQLString(Dependent));
        return map;
    }

    /**
     * Returns the CIM name of this class.
     *
     * @return The CIM name of this class.
     */
    public String getBeanName() {
    return "CIM_HostedService";
    }

    public String getFullyQualifiedBeanName() {
    return "com.sun.netstorage.mgmt.component.model.domain.CIM_HostedService";
    }


    public String getAssociationName() {
      return AssociationName;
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

        Vector v = super.buildCIMInstance();
        CIMQualifier qualifier = null;
        qualifier = new CIMQualifier();
        qualifier.setName("key");

        CIMProperty thisProperty = null;
        CIMProperty foundProperty = null;

        thisProperty = CIMRef.getCIMProperty("Antecedent", Antecedent);
        if (thisProperty != null) {
            // Antecedent and Dependent usually also come from the superclass's property list, so
            // each is replaced in place and keeps the superclass key qualifier when one exists.
            int index = v.indexOf(thisProperty);
            if (index != -1) {
                foundProperty = (CIMProperty)v.get(index);
                CIMQualifier keyQualifier = foundProperty.getQualifier("key");
                if (keyQualifier != null) {
                    try {
                        // If the qualifier cannot be added, the error is printed and the
                        // replacement goes ahead without the key marking.
                        thisProperty.addQualifier(keyQualifier);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                v.remove(foundProperty);
            }
            v.add(thisProperty);
        }
        foundProperty = null;
        thisProperty = null;

        thisProperty = CIMRef.getCIMProperty("Dependent", Dependent);
        if (thisProperty != null) {
            int index = v.indexOf(thisProperty);
            if (index != -1) {
                foundProperty = (CIMProperty)v.get(index);
                CIMQualifier keyQualifier = foundProperty.getQualifier("key");
                if (keyQualifier != null) {
                    try {
                        thisProperty.addQualifier(keyQualifier);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                v.remove(foundProperty);
            }
            v.add(thisProperty);
        }
        foundProperty = null;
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

        if (!(o instanceof CIM_HostedService)) {
            return false;
        }

        CIM_HostedService tst = (CIM_HostedService)o;

    // References compare by CIMRef.equals; two null references count as equal.
    return ( super.equals(tst)
        && (Antecedent == null ? tst.getAntecedent() == null : Antecedent.equals(tst.getAntecedent()))
        && (Dependent == null ? tst.getDependent() == null : Dependent.equals(tst.getDependent())));
    }

    /**
     * Returns a hashCode consistent with this class
     * such that the hashCode is equal for equivalent values.
     *
     * @return int The integer value indicating the calculated
     * hashcode of this object.
     */
    public int hashCode() {

        int hash = 17;
        hash = hash*37 + super.hashCode();
        if (Antecedent != null) {
            // A null reference adds nothing to the hash. For example, with a superclass hash of 0
            // and both references null, the result is 17*37 = 629.
            hash = hash*37 + Antecedent.hashCode();
        }
        if (Dependent != null) {
            hash = hash*37 + Dependent.hashCode();
        }
        return hash;
    }

    /**
     * Returns a cloned copy of this object.
     * The Antecedent and Dependent references are cloned as well.
     *
     * @return A clone of this object.
     */
    public Object clone() {

        CIM_HostedService v;

        // This call has no try block, so the superclass clone must not declare
        // CloneNotSupportedException for this to compile.
        v = (CIM_HostedService)super.clone();

        if (Antecedent != null) {
            // The setter is used so the superclass copy in the clone also points at the cloned
            // reference rather than at this object's.
            v.setAntecedent((CIMRef)Antecedent.clone());
        }
        if (Dependent != null) {
            v.setDependent((CIMRef)Dependent.clone());
        }

        return v;
    }

    /**
     * Returns an int indicating the number of fields updated by this method.
     * 0 will be returned if none of the values were -
     * changed.
     *
     * @param model A CIM_HostedService object to be used as the model for this object.
     *
     * @return An int indicating the number of fields updated.
     */
    public int updateFields(CIM_HostedService model) {

        int changeCount = 0;
        changeCount += super.updateFields(model);
        // A null reference in the model never clears this field; only a non-null, different model
        // value replaces it.
        if ((Antecedent == null && model.getAntecedent() != null)
             || (Antecedent != null && model.getAntecedent() != null && !Antecedent.equals(model.getAntecedent()))) {

            changeCount++;
            // The model's reference is shared afterwards, not copied.
            Antecedent = model.getAntecedent();
        }
        if ((Dependent == null && model.getDependent() != null)
             || (Dependent != null && model.getDependent() != null && !Dependent.equals(model.getDependent()))) {

            changeCount++;
            Dependent = model.getDependent();
        }
        return changeCount;
    }

    //*****************************************************
    // START GETTER and SETTER METHODS
    //*****************************************************
    public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
        if (propertyName.equalsIgnoreCase("Antecedent")) {
            // A null Antecedent or Dependent returns a null value.
            return this.getAntecedent() == null ? null : new CIMValue(this.getAntecedent().getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("Dependent")) {
            return this.getDependent() == null ? null : new CIMValue(this.getDependent().getCIMValue());
        }
        else {
            return super.getCIMProperty(propertyName);
        }
    }

    public void setCIMProperty(String propertyName, CIMValue value) throws IllegalArgumentException {

        Object propertyValue = value.getValue();

        if (propertyName.equalsIgnoreCase("Antecedent")) {
            // Only a CIMRef from this package's datatypes is accepted; any other payload,
            // including null, raises IllegalArgumentException.
            if (!(propertyValue instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
            }
            this.setAntecedent((CIMRef)propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("Dependent")) {
            if (!(propertyValue instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: Dependent requires a CIMRef value.");
            }
            this.setDependent((CIMRef)propertyValue);
        }
        else {
            super.setCIMProperty(propertyName, value);
        }
    }
    //*****************************************************
    // END GETTER and SETTER METHODS
    //*****************************************************
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 EXAMPLE";
}
