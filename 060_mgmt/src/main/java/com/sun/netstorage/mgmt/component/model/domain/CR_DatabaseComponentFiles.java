/*
 * Holds one CR_DatabaseComponentFiles association, whose state beyond the superclass is a pair of
 * CIMRef endpoints named Antecedent and Dependent. Those endpoints move in and out through three
 * paths: from a CIMInstance at construction, from and to a SQL row, and through the name-based CIM
 * property getter and setter. Each method lets CIMAssociationModelBean handle its own part first
 * and then adds the two references. The insert values and insert column names are built in
 * matching order, so each value meets its column.
 */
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

// IMPLEMENTATION NOTE:
// ********************
// This class represents the generated implemenation of a CIM Class.
public class CR_DatabaseComponentFiles extends CIMAssociationModelBean implements
                                                                    Cloneable {


    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    // Instance Variables

    public CIMRef Antecedent;

    public CIMRef Dependent;





    public CIMRef getAntecedent() { return this.Antecedent; }
    public void setAntecedent(CIMRef ref) { this.Antecedent = ref; }
    public CIMRef getDependent() { return this.Dependent; }
    public void setDependent(CIMRef ref) { this.Dependent = ref; }


    // Constructors

    /** Default no initializer constructor */
    public CR_DatabaseComponentFiles () {
        // Both className and AssociationName are fixed here. The CIMInstance constructor sets
        // AssociationName and takes the rest from super(ins).
        this.className = "CR_DatabaseComponentFiles";
        this.AssociationName = "CR_DatabaseComponentFiles";
    } // end of CR_DatabaseComponentFiles()

    public CR_DatabaseComponentFiles(CIMInstance ins) {
        super(ins);
        this.AssociationName = "CR_DatabaseComponentFiles";

            // The endpoints are looked up by property name in the same instance the superclass was
            // built from.
            Antecedent = CIMRefProperty(ins, "Antecedent");
            Dependent = CIMRefProperty(ins, "Dependent");
    } // end of CR_DatabaseComponentFiles(CIMInstance)

    protected void create(ResultSet rv) throws SQLException {
        super.create(rv);

            // The row must carry the same labels that getInsertColumnNames emits, so an inserted
            // row reads back into these fields.
            Antecedent = CIMRef.getSQLValue(rv,"Antecedent");
            Dependent = CIMRef.getSQLValue(rv,"Dependent");
    }


    public String getInsertString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        // Each value is prefixed with a comma to join the superclass values. The order must stay
        // in step with getInsertColumnNames.
        sb.append("," + CIMRef.toSQLString(this.Antecedent));
        sb.append("," + CIMRef.toSQLString(this.Dependent));
        return sb.toString();
    }

    public String getInsertColumnNames() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertColumnNames());
        sb.append(", Antecedent");
        sb.append(", Dependent");
        return sb.toString();
    }

    public String [] getReferenceColumnNames() {

        Vector columnNames = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        // The contains checks prevent duplicates when the superclass already lists an endpoint.
        // Given {"Antecedent"}, only "Dependent" is added.
        if(!columnNames.contains("Antecedent")) columnNames.add("Antecedent");
        if(!columnNames.contains("Dependent")) columnNames.add("Dependent");

        return (String[]) columnNames.toArray(new String[columnNames.size()]);
    }

    public HashMap getUpdateValues() {
        HashMap map = super.getUpdateValues();
        // Null endpoints still get a map entry. These puts override any superclass entry under the
        // same names.
        map.put("Antecedent",CIMRef.toSQLString(Antecedent));
        map.put("Dependent",CIMRef.toSQLString(Dependent));
        return map;
    }

    public String getBeanName() {
        return "CR_DatabaseComponentFiles";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_DatabaseComponentFiles";

    }

    public String getAssociationName() {
        return this.AssociationName;
    }

    public String getTableName() {
        return this.getBeanName();
    }

    protected Vector buildCIMInstance()
    {
        Vector v = super.buildCIMInstance();

        CIMProperty prop = null;
        CIMQualifier qual = new CIMQualifier();
        qual.setName("key");

            // Properties follow those of the superclass. An endpoint for which
            // CIMRef.getCIMProperty yields null is not added.
            prop = CIMRef.getCIMProperty("Antecedent", Antecedent);
            if(prop != null) {    v.add(prop);  }
            prop = CIMRef.getCIMProperty("Dependent", Dependent);
            if(prop != null) {    v.add(prop);  }

        return v;
    }


    public boolean isCIMComplete() {

        return super.isCIMComplete();

    }

    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();

    }


    public boolean equals(Object obj) {
        //Cast it & return result;
        if (this == obj) return true;
        if (!(obj instanceof CR_DatabaseComponentFiles)) return false;
        CR_DatabaseComponentFiles car = (CR_DatabaseComponentFiles) obj;
        // The superclass fields must match first. Then each endpoint must be null on both sides or
        // equal.
        return super.equals(car)
                && (Antecedent == null ? car.getAntecedent()==null : Antecedent.equals(car.getAntecedent()))
                && (Dependent == null ? car.getDependent()==null : Dependent.equals(car.getDependent()))
        ;
    }

    /**
     * Adds 629 to the superclass hash, then for each non-null endpoint multiplies by 37 and adds
     * that endpoint's hash. With a superclass hash of 1, Antecedent null and a Dependent hash of
     * 2, the result is 630*37+2 = 23312.
     */
    public int hashCode() {
        //Return super hashCode if no extra members else add on
        int compositeHash = 17*37 + super.hashCode();
        if(Antecedent != null ) compositeHash = compositeHash * 37 + Antecedent.hashCode();
        if(Dependent != null ) compositeHash = compositeHash * 37 + Dependent.hashCode();
        return  compositeHash;
    }

    public Object clone() {
        CR_DatabaseComponentFiles copy = (CR_DatabaseComponentFiles) super.clone();
        // Cloning each endpoint keeps the copy from sharing CIMRef objects with the original.
        if (Antecedent != null)  copy.setAntecedent((CIMRef) Antecedent.clone());
        if (Dependent != null)  copy.setDependent((CIMRef) Dependent.clone());
        return copy;
    }

    public int updateFields(CR_DatabaseComponentFiles source) {
        int numUpdates = 0;
        numUpdates += super.updateFields(source);
        // Replaces an endpoint only when source has a non-null value that differs from the current
        // one, and counts one per replacement. A null source endpoint leaves the current value
        // untouched, and the stored object is the one held by source.
        if( (Antecedent == null && source.getAntecedent() != null)
                || (Antecedent != null && source.getAntecedent() != null && !Antecedent.equals(source.getAntecedent()))) {
            this.Antecedent = source.getAntecedent();
            numUpdates++;
        }

        if( (Dependent == null && source.getDependent() != null)
                || (Dependent != null && source.getDependent() != null && !Dependent.equals(source.getDependent()))) {
            this.Dependent = source.getDependent();
            numUpdates++;
        }
        return numUpdates;
    }



    // CIMModelBean Implementation

    public CIMValue getCIMProperty(String prop) throws IllegalArgumentException
    {
                // Case is ignored; an unset reference gives a CIMValue holding null.
                if ( prop.equalsIgnoreCase("Antecedent") )
            return new CIMValue(getAntecedent() == null ? null : getAntecedent().getCIMValue());
                if ( prop.equalsIgnoreCase("Dependent") )
            return new CIMValue(getDependent() == null ? null : getDependent().getCIMValue());

        return super.getCIMProperty(prop);
    }

    public void setCIMProperty(String prop, CIMValue value)
            throws IllegalArgumentException
    {
        // A null value fails here, before the name is checked, whatever the property.
        Object obj = value.getValue();

                if( prop.equalsIgnoreCase("Antecedent") ) {
            // A CIMValue wrapping null is not a CIMRef and is rejected, so setCIMProperty cannot
            // unset an endpoint.
            if(!( obj instanceof CIMRef) ) {
                throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
            }
            setAntecedent((CIMRef) obj);
                } else if( prop.equalsIgnoreCase("Dependent") ) {
            if(!( obj instanceof CIMRef) ) {
                throw new IllegalArgumentException("setCIMProperty: Dependent requires a CIMRef value.");
            }
            setDependent((CIMRef) obj);
        } else {

            super.setCIMProperty(prop, value);
        }
    }



    // End of CIMModelBean Implementation


}
