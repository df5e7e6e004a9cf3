/*
 * Maps the StorEdge_RM_ParameterType class onto a data bean keyed by its ParameterType property,
 * with typed accessors that each read or write one named property. Three methods work over the
 * StorEdge_RM_ScannerRequiresParameterType association under the Dependent role name: one lists
 * the association beans, one lists the RM_Scanner beans at the other end, and one adds a link to a
 * given scanner. The list methods copy the untyped DataBean arrays from the superclass into typed
 * arrays.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

import java.util.Date;

public class RM_ParameterType extends LogicalElement {
    /**
     * Simple constructor that sets name of object
     * @param d
     */
    public RM_ParameterType(final Delphi d) {
        this("StorEdge_RM_ParameterType", d);
    }

    /**
         * Empty constructor
         */
    public RM_ParameterType() {
        this("StorEdge_RM_ParameterType", null);
    }

    /**
     * Constructor that takes in a name/d
     * @param name
     * @param d
     */
    protected RM_ParameterType(String name, Delphi d) {
        super(name, d);
        //add keys
        keyNames.add("ParameterType");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    public String getESMClassName() {
        return ((String) getProperty("ESMClassName"));
    }

    public void setESMClassName(String val) throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath() {
        return ((String) getProperty("ESMObjectPath"));
    }

    public void setESMObjectPath(String val) throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public String getParameterType() {
        // Returns the key value. The cast throws ClassCastException if a value that is not a
        // String was stored under this name.
        return ((String) getProperty("ParameterType"));
    }

    public void setParameterType(String val) throws DelphiException {
        // Writes the property that the constructor registered as this class's key.
        setProperty("ParameterType", val);
    }

    public Date getUpdateTime() {
        return ((Date) getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }

    public RM_ScannerRequiresParameterType[] getRM_ScannerRequiresParameterType(
            final SortProperty[] sort) throws DelphiException {
        // The association class and role strings here are the same as in the other two association
        // methods, so change them together.
        DataBean[] db = super.getAssociations(
                "StorEdge_RM_ScannerRequiresParameterType", "Dependent",
                sort, true, false);
        RM_ScannerRequiresParameterType [] associations =
                new RM_ScannerRequiresParameterType[db.length];
        // Each element is cast separately. An empty result yields a zero-length array, and an
        // element of another type throws ClassCastException.
        for (int i = 0; i < db.length; i++) {
            associations[i] = (RM_ScannerRequiresParameterType)db[i];
        }
        return associations;
    }


    public RM_Scanner[] getInstancesByRM_ScannerRequiresParameterType(
            final SortProperty[] sort) throws DelphiException {
        // Same lookup as above, but it returns the beans at the other end of the association, each
        // cast to RM_Scanner.
        DataBean[] db = super.getInstancesBy(
                "StorEdge_RM_ScannerRequiresParameterType", "Dependent", sort,
                true, null);
        RM_Scanner [] instances  = new RM_Scanner[db.length];
        for (int i = 0; i < db.length; i++) {
            instances[i] = (RM_Scanner)db[i];
        }
        return instances;
    }


    public RM_ScannerRequiresParameterType addInstanceByRM_ScannerRequiresParameterType(
            final RM_Scanner rm_scanner) throws DelphiException {
        // The superclass creates the association to the given scanner, and its result is cast to
        // the association type.
        return (RM_ScannerRequiresParameterType) super.addInstanceBy(
                "StorEdge_RM_ScannerRequiresParameterType", "Dependent",
                rm_scanner);
    }

}
