/*
 * Maps the CR_Cluster CIM class onto a persistence bean that adds no properties of its own. Its
 * SQL, CIM and copy methods pass straight through to CIM_Cluster. The overrides make the bean and
 * table names resolve to CR_Cluster, and let equals, clone and updateFields work on this exact
 * type.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

// IMPLEMENTATION NOTE:
// ********************
// This class represents the generated implemenation of a CIM Class.
public class CR_Cluster
        extends CIM_Cluster implements Cloneable {


    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    // Constructors

    /** Default no initializer constructor */
    public CR_Cluster () {
        // Only the no-argument constructor sets className. The CIMInstance constructor leaves it
        // to CIM_Cluster.
        this.className = "CR_Cluster";
    } // end of CR_Cluster()

    public CR_Cluster(CIMInstance ins) {
        super(ins);
    } // end of CR_Cluster(CIMInstance)


    protected void create(ResultSet rv) throws SQLException {
        super.create(rv);

    }




    public String getInsertString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        return sb.toString();
    }

    public String getInsertColumnNames() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertColumnNames());
        return sb.toString();
    }

    public String [] getReferenceColumnNames() {

        Vector columnNames = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[]) columnNames.toArray(new String[columnNames.size()]);
    }

    public HashMap getUpdateValues() {
        HashMap map = super.getUpdateValues();
        return map;
    }

    public String getBeanName() {
        return "CR_Cluster";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_Cluster";

    }

    /**
     * The table shares the bean's name, so both resolve to CR_Cluster.
     */
    public String getTableName() {
        return this.getBeanName();
    }

    protected Vector buildCIMInstance()
    {
        Vector v = super.buildCIMInstance();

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
        // Returns false for any object that is not a CR_Cluster, including a plain CIM_Cluster
        // with identical fields.
        if (!(obj instanceof CR_Cluster)) return false;
        return super.equals((CR_Cluster) obj);
    }

    /**
     * Adds the constant 629 (17*37) to the superclass hash. With a superclass hash of 10 the
     * result is 639, and int addition wraps silently on overflow.
     */
    public int hashCode() {
        //Return super hashCode if no extra members else add on
        return 17*37 + super.hashCode();
    }

    public Object clone() {
        CR_Cluster copy = (CR_Cluster) super.clone();
        return copy;
    }

    /**
     * The count is whatever CIM_Cluster reports for the fields it changed from source, since this
     * class has none of its own to compare.
     */
    public int updateFields(CR_Cluster source) {
        int numUpdates = 0;
        numUpdates += super.updateFields(source);
        return numUpdates;
    }





    // CIMModelBean Implementation

    public CIMValue getCIMProperty(String prop) throws IllegalArgumentException
    {

        return super.getCIMProperty(prop);
    }

    /**
     * Every property name, known or not, is handed to CIM_Cluster. value must not be null, because
     * getValue is called on it first.
     */
    public void setCIMProperty(String prop, CIMValue value)
            throws IllegalArgumentException
    {
        Object obj = value.getValue();

        super.setCIMProperty(prop, value);
    }



    // End of CIMModelBean Implementation


}
