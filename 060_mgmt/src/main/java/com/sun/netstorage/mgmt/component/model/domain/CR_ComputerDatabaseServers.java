/*
 * Holds one CR_ComputerDatabaseServers association as two CIMRef endpoints, Antecedent and
 * Dependent, and moves them between a CIMInstance, a SQL row and the CIM property interface. In
 * each path the CIMAssociationModelBean superclass handles its own part first, then this class
 * appends or reads the two references under those exact names. The insert column list and the
 * insert value string grow in the same order, so values line up with their columns, and create
 * reads the same labels back.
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
public class CR_ComputerDatabaseServers extends CIMAssociationModelBean implements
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
    public CR_ComputerDatabaseServers () {
        // The no-argument constructor sets both className and AssociationName. The CIMInstance
        // constructor sets only AssociationName itself and relies on super(ins) for the rest.
        this.className = "CR_ComputerDatabaseServers";
        this.AssociationName = "CR_ComputerDatabaseServers";
    } // end of CR_ComputerDatabaseServers()

    public CR_ComputerDatabaseServers(CIMInstance ins) {
        super(ins);
        this.AssociationName = "CR_ComputerDatabaseServers";

            Antecedent = CIMRefProperty(ins, "Antecedent");
            Dependent = CIMRefProperty(ins, "Dependent");
    } // end of CR_ComputerDatabaseServers(CIMInstance)

    protected void create(ResultSet rv) throws SQLException {
        super.create(rv);

            // These column labels match those written by getInsertColumnNames, so a row inserted
            // by this bean reads back into the same fields.
            Antecedent = CIMRef.getSQLValue(rv,"Antecedent");
            Dependent = CIMRef.getSQLValue(rv,"Dependent");
    }


    public String getInsertString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        // Each value carries its own leading comma so it joins onto the superclass value list. Its
        // position must match the column order in getInsertColumnNames.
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
        // The contains checks stop a name from appearing twice if the superclass already lists it.
        // For a superclass list of {"X"} the result is {"X","Antecedent","Dependent"}.
        if(!columnNames.contains("Antecedent")) columnNames.add("Antecedent");
        if(!columnNames.contains("Dependent")) columnNames.add("Dependent");

        return (String[]) columnNames.toArray(new String[columnNames.size()]);
    }

    public HashMap getUpdateValues() {
        HashMap map = super.getUpdateValues();
        // Both endpoints are always put into the map, even when null, and replace any entry the
        // superclass placed under the same key.
        map.put("Antecedent",CIMRef.toSQLString(Antecedent));
        map.put("Dependent",CIMRef.toSQLString(Dependent));
        return map;
    }

    public String getBeanName() {
        return "CR_ComputerDatabaseServers";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_ComputerDatabaseServers";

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

            // Properties are appended after the superclass ones. An endpoint is left out whenever
            // CIMRef.getCIMProperty returns null for it.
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
        if (!(obj instanceof CR_ComputerDatabaseServers)) return false;
        CR_ComputerDatabaseServers car = (CR_ComputerDatabaseServers) obj;
        // Endpoints compare null-safely: two nulls match, and a null never matches a set
        // reference.
        return super.equals(car)
                && (Antecedent == null ? car.getAntecedent()==null : Antecedent.equals(car.getAntecedent()))
                && (Dependent == null ? car.getDependent()==null : Dependent.equals(car.getDependent()))
        ;
    }

    /**
     * Starts from 629 plus the superclass hash and folds in each non-null endpoint by multiplying
     * by 37 and adding its hash. With a superclass hash of 0, an Antecedent hash of 1 and
     * Dependent null, the result is 629*37+1 = 23274.
     */
    public int hashCode() {
        //Return super hashCode if no extra members else add on
        int compositeHash = 17*37 + super.hashCode();
        if(Antecedent != null ) compositeHash = compositeHash * 37 + Antecedent.hashCode();
        if(Dependent != null ) compositeHash = compositeHash * 37 + Dependent.hashCode();
        return  compositeHash;
    }

    public Object clone() {
        CR_ComputerDatabaseServers copy = (CR_ComputerDatabaseServers) super.clone();
        // The endpoints are replaced with their own clones, so the copy and the original do not
        // share CIMRef objects.
        if (Antecedent != null)  copy.setAntecedent((CIMRef) Antecedent.clone());
        if (Dependent != null)  copy.setDependent((CIMRef) Dependent.clone());
        return copy;
    }

    public int updateFields(CR_ComputerDatabaseServers source) {
        int numUpdates = 0;
        numUpdates += super.updateFields(source);
        // An endpoint is taken from source only when source has one and it differs, and each
        // change adds one to the count. A null in source never clears a value here. The source's
        // own reference object is stored, not a clone.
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
                // Matching ignores case; a null reference here returns null rather
                // than falling through.
                if ( prop.equalsIgnoreCase("Antecedent") )
            return getAntecedent() == null ? null : new CIMValue(getAntecedent().getCIMValue());
                if ( prop.equalsIgnoreCase("Dependent") )
            return getDependent() == null ? null : new CIMValue(getDependent().getCIMValue());

        return super.getCIMProperty(prop);
    }

    public void setCIMProperty(String prop, CIMValue value)
            throws IllegalArgumentException
    {
        // getValue is called before the name is matched, so a null value fails for every property
        // name, including names passed on to the superclass.
        Object obj = value.getValue();

                if( prop.equalsIgnoreCase("Antecedent") ) {
            // A CIMValue holding null also fails this test, so an endpoint cannot be cleared
            // through setCIMProperty.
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
