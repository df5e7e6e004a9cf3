/*
 * Moves one link between a redundancy group and one of its extents between a JDBC row, SQL insert
 * text and a CIMInstance, using the field handling of CIM_RedundancyComponent unchanged. A row is
 * read with create(ResultSet), written with getInsertString, getInsertColumnNames and
 * getUpdateValues, and exported with buildCIMInstance. Each of these runs the superclass code on
 * the fields the superclass holds. The parts that differ between subclasses are the name strings
 * and the type test in equals.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Bean for CIM_ExtentRedundancyComponent: ties a storage redundancy group (GroupComponent) to one of its extents (PartComponent). It adds no properties of its own to CIM_RedundancyComponent: every method defers to
 * the superclass and changes only the class, bean and table names, and the association name.
 */
public class CIM_ExtentRedundancyComponent extends CIM_RedundancyComponent implements Cloneable {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Sets the association name as well as the class name, so getAssociationName reports this
     * association and not a value left by the superclass.
     */
    public CIM_ExtentRedundancyComponent() {
        super();
        // className is set after super() so this class's name replaces the one the superclass set.
        this.className = "CIM_ExtentRedundancyComponent";
        this.AssociationName = "CIM_ExtentRedundancyComponent";
    }

    /**
     * Field values come from the CIMInstance through the superclass constructor. Only
     * AssociationName is overwritten afterwards.
     */
    public CIM_ExtentRedundancyComponent(CIMInstance cimInstance) {
        super(cimInstance);
        AssociationName = "CIM_ExtentRedundancyComponent";
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

    public String getInsertString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        return sb.toString();
    }

    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    /**
     * Copies the superclass names into a new array in the same order, so a caller that edits the
     * result does not touch the array the superclass returned.
     */
    public String[] getReferenceColumnNames() {
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String[]) v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "CIM_ExtentRedundancyComponent";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_ExtentRedundancyComponent";
    }

    public String getAssociationName() {
        return AssociationName;
    }

    /**
     * The table name is the bean name, so changing getBeanName also changes the table name this
     * bean reports.
     */
    public String getTableName() {
        return getBeanName();
    }

    protected Vector buildCIMInstance() {
        return super.buildCIMInstance();
    }

    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Rejects null and anything that is not this class or one of its subclasses before the
        // superclass compares fields, even an object the superclass alone would count as equal.
        if (!(o instanceof CIM_ExtentRedundancyComponent)) {
            return false;
        }
        return super.equals(o);
    }

    public int hashCode() {
        // Gives 37 * 17 + h = 629 + h for a superclass hash h. For example, h = 1 gives 630, and a
        // large h wraps around in int arithmetic. Equal objects still get equal hashes, because
        // the result depends only on h.
        int result = 17;
        result = 37 * result + super.hashCode();
        return result;
    }

    public Object clone() {
        return (CIM_ExtentRedundancyComponent) super.clone();
    }

    public int updateFields(CIM_ExtentRedundancyComponent src) {
        return super.updateFields(src);
    }

    public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
        return super.getCIMProperty(name);
    }

    public void setCIMProperty(String name, CIMValue value) throws IllegalArgumentException {
        super.setCIMProperty(name, value);
    }
}
