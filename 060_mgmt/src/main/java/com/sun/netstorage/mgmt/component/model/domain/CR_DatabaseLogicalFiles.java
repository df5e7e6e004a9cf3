/*
 * Holds one CR_DatabaseLogicalFiles association as two CIMRef endpoints, Antecedent and Dependent,
 * layered on CIMAssociationModelBean. Data enters from a CIMInstance, a SQL row or the CIM
 * property setter, and leaves as SQL insert and update text or CIM properties, with the superclass
 * part always handled first. Both endpoints are treated as keys: they gain a "key" qualifier when
 * the CIM instance is built, and both completeness checks require both endpoints to be set. Insert
 * column names and values are appended in the same order so they stay aligned.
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
public class CR_DatabaseLogicalFiles extends CIMAssociationModelBean implements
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
    public CR_DatabaseLogicalFiles () {
        // The no-argument constructor names the class and the association. The CIMInstance
        // constructor sets only AssociationName and leaves the rest to super(ins).
        this.className = "CR_DatabaseLogicalFiles";
        this.AssociationName = "CR_DatabaseLogicalFiles";
    } // end of CR_DatabaseLogicalFiles()

    public CR_DatabaseLogicalFiles(CIMInstance ins) {
        super(ins);
        this.AssociationName = "CR_DatabaseLogicalFiles";

            // Endpoints are read by property name after the superclass has taken its values from
            // the instance.
            Antecedent = CIMRefProperty(ins, "Antecedent");
            Dependent = CIMRefProperty(ins, "Dependent");
    } // end of CR_DatabaseLogicalFiles(CIMInstance)

    protected void create(ResultSet rv) throws SQLException {
        super.create(rv);

            // These labels match getInsertColumnNames, so rows written by this bean read back into
            // the same fields.
            Antecedent = CIMRef.getSQLValue(rv,"Antecedent");
            Dependent = CIMRef.getSQLValue(rv,"Dependent");
    }


    public String getInsertString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        // A leading comma joins each value to the superclass list. Keep the order equal to the
        // column names.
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
        // Skips a name the superclass already returns, so no column is listed twice. From an empty
        // superclass list the result is {"Antecedent","Dependent"}.
        if(!columnNames.contains("Antecedent")) columnNames.add("Antecedent");
        if(!columnNames.contains("Dependent")) columnNames.add("Dependent");

        return (String[]) columnNames.toArray(new String[columnNames.size()]);
    }

    public HashMap getUpdateValues() {
        HashMap map = super.getUpdateValues();
        // Both endpoints are always written, null or not, overriding any superclass entry with the
        // same key.
        map.put("Antecedent",CIMRef.toSQLString(Antecedent));
        map.put("Dependent",CIMRef.toSQLString(Dependent));
        return map;
    }

    public String getBeanName() {
        return "CR_DatabaseLogicalFiles";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_DatabaseLogicalFiles";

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

            prop = CIMRef.getCIMProperty("Antecedent", Antecedent);
            // Each endpoint property receives the "key" qualifier before it is appended. If adding
            // it throws, the stack trace is printed and the property is still appended. The same
            // qualifier object is attached to both properties.
            if(prop != null) { try{prop.addQualifier(qual);  } catch (Exception e) {e.printStackTrace();}    v.add(prop);  }
            prop = CIMRef.getCIMProperty("Dependent", Dependent);
            if(prop != null) { try{prop.addQualifier(qual);  } catch (Exception e) {e.printStackTrace();}    v.add(prop);  }

        return v;
    }


    public boolean isCIMComplete() {

        // The bean counts as CIM-complete only when both endpoints are set. With Dependent null
        // this returns false, whatever the superclass reports.
        return super.isCIMComplete() && this.Antecedent != null && this.Dependent != null;

    }

    public boolean isPersistenceComplete() {
        // Persistence completeness carries the same requirement that both endpoints be non-null.
        return super.isPersistenceComplete() && this.Antecedent != null && this.Dependent != null;

    }


    public boolean equals(Object obj) {
        //Cast it & return result;
        if (this == obj) return true;
        if (!(obj instanceof CR_DatabaseLogicalFiles)) return false;
        CR_DatabaseLogicalFiles car = (CR_DatabaseLogicalFiles) obj;
        // Endpoints compare null-safely after the superclass fields: null matches only null.
        return super.equals(car)
                && (Antecedent == null ? car.getAntecedent()==null : Antecedent.equals(car.getAntecedent()))
                && (Dependent == null ? car.getDependent()==null : Dependent.equals(car.getDependent()))
        ;
    }

    /**
     * Starts at 629 plus the superclass hash. Each non-null endpoint multiplies the running value
     * by 37 and adds its own hash. With a superclass hash of 0 and both endpoints hashing to 1,
     * the result is (23273+1)*37+1 = 861139.
     */
    public int hashCode() {
        //Return super hashCode if no extra members else add on
        int compositeHash = 17*37 + super.hashCode();
        if(Antecedent != null ) compositeHash = compositeHash * 37 + Antecedent.hashCode();
        if(Dependent != null ) compositeHash = compositeHash * 37 + Dependent.hashCode();
        return  compositeHash;
    }

    public Object clone() {
        CR_DatabaseLogicalFiles copy = (CR_DatabaseLogicalFiles) super.clone();
        // The endpoints are cloned so the copy holds its own CIMRef objects.
        if (Antecedent != null)  copy.setAntecedent((CIMRef) Antecedent.clone());
        if (Dependent != null)  copy.setDependent((CIMRef) Dependent.clone());
        return copy;
    }

    public int updateFields(CR_DatabaseLogicalFiles source) {
        int numUpdates = 0;
        numUpdates += super.updateFields(source);
        // Takes an endpoint from source only if source's is non-null and differs, adding one to
        // the count for each. A null in source never clears the field, and the source's object is
        // stored directly.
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
                // Case-insensitive match; an unset reference gives a CIMValue holding null.
                if ( prop.equalsIgnoreCase("Antecedent") )
            return new CIMValue(getAntecedent() == null ? null : getAntecedent().getCIMValue());
                if ( prop.equalsIgnoreCase("Dependent") )
            return new CIMValue(getDependent() == null ? null : getDependent().getCIMValue());

        return super.getCIMProperty(prop);
    }

    public void setCIMProperty(String prop, CIMValue value)
            throws IllegalArgumentException
    {
        // getValue runs before any name check, so a null value fails for every property.
        Object obj = value.getValue();

                if( prop.equalsIgnoreCase("Antecedent") ) {
            // A CIMValue that wraps null is rejected as well, so an endpoint cannot be cleared
            // through this method.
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
