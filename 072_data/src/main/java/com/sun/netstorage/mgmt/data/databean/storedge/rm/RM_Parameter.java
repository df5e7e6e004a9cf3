/*
 * Maps the StorEdge_RM_Parameter class onto a property-bag data bean. Each getter and setter reads
 * or writes one named property through the inherited getProperty and setProperty, and casts the
 * stored value to the declared type. Three methods work over the StorEdge_RM_TargetParameter
 * association with the Dependent role name: one lists the association beans, one lists the beans
 * at the other end, and one adds a link to a given element.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.Configuration;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;

import java.util.Date;

public class RM_Parameter extends Configuration {
    /**
     * Simple constructor that sets name of object
     * @param d
     */
    public RM_Parameter(final Delphi d) {
        this("StorEdge_RM_Parameter", d);
    }

    /**
     * Empty constructor
     */
    public RM_Parameter() {
        this("StorEdge_RM_Parameter", null);
    }

    /**
     * Constructor that takes in a name/d
     * @param name
     * @param d
     */
    protected RM_Parameter(String name, Delphi d) {
        // Passes the class name upward so subclasses can reuse this constructor under their own
        // name. No key names are added here, so the flag is raised over whatever keyNames already
        // holds from the superclass.
        super(name, d);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    public String getESMClassName() {
        // The cast throws ClassCastException if a value of another type was stored under this
        // name.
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

    public String getJobID() {
        return ((String) getProperty("JobID"));
    }

    public void setJobID(String val) throws DelphiException {
        setProperty("JobID", val);
    }

    public Date getUpdateTime() {
        return ((Date) getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }

    public RM_TargetParameter[] getRM_TargetParameter(
            final SortProperty[] sort) throws DelphiException {
        // The superclass returns a DataBean array, so each element is copied into a new typed
        // array. An empty result gives a zero-length array, and an element of another type throws
        // ClassCastException.
        DataBean[] db = super.getAssociations("StorEdge_RM_TargetParameter",
                "Dependent", sort, true, false);
        RM_TargetParameter [] associations  = new RM_TargetParameter[db.length];
        for (int i = 0; i < db.length; i++) {
            associations[i] = (RM_TargetParameter)db[i];
        }
        return associations;
    }


    public ManagedSystemElement[] getInstancesByRM_TargetParameter(
            final SortProperty[] sort) throws DelphiException {
        // Same lookup and copy as above, but it returns the beans at the other end of the
        // association, typed only as ManagedSystemElement.
        DataBean[] db = super.getInstancesBy("StorEdge_RM_TargetParameter",
                "Dependent", sort, true, null);
        ManagedSystemElement [] instances  = new ManagedSystemElement[db.length];
        for (int i = 0; i < db.length; i++) {
            instances[i] = (ManagedSystemElement)db[i];
        }
        return instances;
    }


    public RM_TargetParameter addInstanceByRM_TargetParameter(
            final ManagedSystemElement managedsystemelement)
            throws DelphiException {
        // The superclass creates the link to the given element under the same association class
        // and role name used by the two lookups above. Its result is cast to the association type.
        return (RM_TargetParameter) super.addInstanceBy(
                "StorEdge_RM_TargetParameter", "Dependent", managedsystemelement);
    }

}
