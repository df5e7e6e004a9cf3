/*
 * Bean for a schedulable activity, a logical element that can be linked to RM_Schedule beans
 * through the StorEdge_RM_ScheduledActivity association and run through a remote execute call.
 * Each association method names that association class with this bean in the "Schedulable" role.
 * One returns the association beans themselves, one returns the schedules at their other end, and
 * one adds a link to a given schedule. execute packs this bean and two strings into the parallel
 * type-name and value vectors that callExtrinsicMethod takes.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

import java.util.Date;
import java.util.Vector;

public class RM_SchedulableActivity
    extends LogicalElement {
    public RM_SchedulableActivity(Delphi dbh) {
        this("StorEdge_RM_SchedulableActivity", dbh);
    }

    public RM_SchedulableActivity() {
        this("StorEdge_RM_SchedulableActivity", null);
    }

    protected RM_SchedulableActivity(String fqcn, Delphi dbh) {
        super(fqcn, dbh);
        // The key list is marked complete without adding names, so only those registered by the
        // superclass constructor apply.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }
    public void setESMClassName(String val) throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String val) throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public Long getMaxRunDuration() {
        return (Long) getProperty("MaxRunDuration");
    }
    public void setMaxRunDuration(Long val) throws DelphiException {
        setProperty("MaxRunDuration", val);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }

    public RM_ScheduledActivity[] getRM_ScheduledActivity(SortProperty[] sortFields)
                throws DelphiException {
        // Looks up the association instances where this bean fills the Schedulable role;
        // sortFields is passed straight through to order them.
        DataBean[] dbs = super.getAssociations(
                                "StorEdge_RM_ScheduledActivity",
                                "Schedulable",
                                sortFields,
                                true,
                                false);
        // Each element is cast to RM_ScheduledActivity, so an association bean of another type
        // would raise ClassCastException; an empty result gives an empty array, not null.
        RM_ScheduledActivity[] retVal = new RM_ScheduledActivity[dbs.length];
        for (int i = 0; i < dbs.length; i++) {
            retVal[i] = (RM_ScheduledActivity) dbs[i];
        }
        return retVal;
    }
    public RM_Schedule[] getInstancesByRM_ScheduledActivity(SortProperty[] sortFields)
                throws DelphiException {
        // Same association and role as above, but returns the beans on the other end of each link,
        // cast to RM_Schedule.
        DataBean[] dbs = super.getInstancesBy(
                                "StorEdge_RM_ScheduledActivity",
                                "Schedulable",
                                sortFields,
                                true,
                                null);
        RM_Schedule[] retVal = new RM_Schedule[dbs.length];
        for (int i = 0; i < dbs.length; i++) {
            retVal[i] = (RM_Schedule) dbs[i];
        }
        return retVal;
    }
    public RM_ScheduledActivity addInstanceByRM_ScheduledActivity(RM_Schedule schedule)
                throws DelphiException {
        // Links this bean as Schedulable to the given schedule through
        // StorEdge_RM_ScheduledActivity and returns the association bean from addInstanceBy.
        return (RM_ScheduledActivity) super.addInstanceBy(
                                "StorEdge_RM_ScheduledActivity",
                                "Schedulable",
                                schedule);
    }

    public String execute(String name, String data) throws DelphiException {
        // The two vectors are parallel: entry i of paramNames is the fully qualified Java type of
        // entry i of paramVals, so each value and its type name must be added in the same order.
        Vector paramVals = new Vector();
        Vector paramNames = new Vector();

        paramVals.add(this);
        // This bean always goes first and is typed as RM_SchedulableActivity, even when the
        // runtime object is a subclass.
        paramNames.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SchedulableActivity");
        paramVals.add(name);
        paramNames.add("java.lang.String");
        paramVals.add(data);
        paramNames.add("java.lang.String");
        // The remote result is cast to String; a non-String result would raise ClassCastException.
        return (String) callExtrinsicMethod(
                                "StorEdge_RM_SchedulableActivity",
                                "execute",
                                paramNames,
                                paramVals);
    }
}
