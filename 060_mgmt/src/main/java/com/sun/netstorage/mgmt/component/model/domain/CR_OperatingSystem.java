/*
 * Adds no state of its own to the inherited operating-system model. Every persistence, CIM
 * conversion, equality, clone and update method defers to the superclass, so behaviour differs
 * only in the names this class reports. The bean name doubles as the table name, and the
 * no-argument constructor sets className to that same string.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class CR_OperatingSystem extends CIM_OperatingSystem implements Cloneable {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


    public CR_OperatingSystem() {

        super();

      className= "CR_OperatingSystem";
    }


    public CR_OperatingSystem(CIMInstance theCimInstance) {
        super(theCimInstance);
    }

    protected void create(ResultSet theRS) throws SQLException {
        super.create(theRS);
    }

    public String getInsertString() {
        StringBuffer insert = new StringBuffer("");
        insert.append(super.getInsertString());
        return insert.toString();
    }

    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    /**
     * Returns a fresh array copied from the superclass result, with nothing added.
     */
    public String[] getReferenceColumnNames() {
        final Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));


        return (String[]) v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {

        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "CR_OperatingSystem";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_OperatingSystem";
    }


    public String getTableName() {
        return getBeanName();
    }

    protected Vector buildCIMInstance() {
        Vector props = super.buildCIMInstance();

        return props;
    }


    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    public boolean isPersistenceComplete() {

        return super.isPersistenceComplete();
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of this instanceof test, a plain superclass object is never equal from this
        // side, even when its state matches.
        if (!(o instanceof CR_OperatingSystem)) return false;
        CR_OperatingSystem theItem = (CR_OperatingSystem) o;
        return (super.equals(theItem));
    }

    /**
     * Wraps the superclass hash once: a superclass hash h gives 629 + h, and int overflow wraps.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + (super.hashCode());

        return result;
    }

    public Object clone() {
        final CR_OperatingSystem theCopy = (CR_OperatingSystem) super.clone();

        return theCopy;
    }


    /**
     * Returns the superclass change count unchanged, since this class has no fields of its own to
     * compare.
     */
    public int updateFields(CR_OperatingSystem that) {
        int changes = super.updateFields(that);

        return changes;
    }


    public CIMValue getCIMProperty(final String name) throws IllegalArgumentException {
        CIMValue result = null;

        {
            result = super.getCIMProperty(name);
        }


        return result;
    }


    /**
     * A null cv throws NullPointerException here, before delegation, because getValue is called
     * first.
     */
    public void setCIMProperty(final String name, final CIMValue cv) throws IllegalArgumentException {

        final Object v = cv.getValue();

        {
            super.setCIMProperty(name, cv);
        }
    }


} // end class CR_OperatingSystem
