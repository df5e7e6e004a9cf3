/*
 * Maps Sun_NWS_Host_OperatingSystem between database rows, insert text and CIM instances while
 * adding no properties to CIM_OperatingSystem. Row reading, insert and update building, CIM
 * instance building and both completeness checks each return the superclass result. Its own part
 * is a fixed bean and table name, equals limited to this type, and a constant added to the
 * inherited hash. setCIMProperty requires a non-null value before handing on.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_Host_OperatingSystem
        extends CIM_OperatingSystem
        implements Cloneable {
    static final String sccs_id =
      "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Done after super() so this class name is the one left in className.
     */
    public Sun_NWS_Host_OperatingSystem() {
        super();
        className = "Sun_NWS_Host_OperatingSystem";
    }

    /**
     * className is left as the superclass constructor sets it; nothing else is done here.
     */
    public Sun_NWS_Host_OperatingSystem(CIMInstance cimInstance) {
        super(cimInstance);
    }

    protected void create(ResultSet row) throws SQLException {
        super.create(row);
    }

    /**
     * Assembles the insert string for this bean.
     */
    public String
    getInsertString() {
        StringBuffer sb = new StringBuffer();

        // The buffer holds only the superclass text, so the result matches it; a null would be
        // appended as the four characters "null".
        sb.append(super.getInsertString());

        return sb.toString();
    }

    public String
    getInsertColumnNames() {
        // Columns match the superclass exactly, keeping them paired with the values of
        // getInsertString.
        return super.getInsertColumnNames();
    }

    public String[] getReferenceColumnNames() {
        String[] colNames = super.getReferenceColumnNames();
        // Vector copy then toArray into an array sized exactly, so the caller gets a new array
        // with the same names in order; a null array from the superclass throws
        // NullPointerException.
        Vector superColNames = new Vector(Arrays.asList(colNames));
        return (String[])superColNames.toArray(
            new String[superColNames.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    /**
     * get the base bean name
     */
    public String getBeanName() {
        // This literal is also the table name, since getTableName returns getBeanName.
        return "Sun_NWS_Host_OperatingSystem";
    }

    /**
     * get the fully qualified bean name
     */
    public String getFullyQualifiedBeanName () {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_Host_OperatingSystem";
    }

    public String getTableName() {
        return getBeanName();
    }

    /**
     * build the CIM instance
     */
    protected Vector buildCIMInstance() {
        return super.buildCIMInstance();
    }


    /**
     * verify that the instance has been completed (CIM props)
     */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    /**
     * verify that the instance has been completed (persistence)
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

    public boolean equals(Object inObject) {
        // Same reference returns true; the instanceof check below also handles null and rejects
        // plain CIM_OperatingSystem objects.
        if (this == inObject)
            return true;

        if(! (inObject instanceof Sun_NWS_Host_OperatingSystem))
           return false;

        Sun_NWS_Host_OperatingSystem otherInstance =
                (Sun_NWS_Host_OperatingSystem)inObject;
        return super.equals(otherInstance);
    }

    public int hashCode() {
        int r = 17;
        int m = 37;

        // Constant 629 (37 * 17) added to the superclass hash; superclass 1 gives 630, and sums
        // past Integer.MAX_VALUE wrap negative.
        return (m * r) + super.hashCode();
    }

    public Object clone() {
        // No checked exception declared, so the superclass clone cannot throw
        // CloneNotSupportedException.
        return (Sun_NWS_Host_OperatingSystem)super.clone();
    }

    public int updateFields (Sun_NWS_Host_OperatingSystem inObject) {
        // Only this type is accepted; the superclass computes and returns the int.
        return super.updateFields (inObject);
    }


    public CIMValue getCIMProperty(String name)
	        throws IllegalArgumentException {

        return super.getCIMProperty(name);
    }


    public void setCIMProperty(String name, CIMValue value)
	        throws IllegalArgumentException {

        // dereferences the value so that a null value fails here
        value.getValue();

        // Runs only for a non-null value; the name goes to the superclass as given.
        super.setCIMProperty(name, value);
    }


}
