/*
 * Typed bean for StorEdge_RM_ClearAlarmAction, building on RM_Action. It stores the alarm type,
 * the severity and the ESM-side properties through the inherited property accessors. It runs its
 * execute operation by handing the action, a target bean and a value map to the base's
 * extrinsic-method call under the class and method names.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_ClearAlarmAction_BASE extends RM_Action {

    /**
     * Constructor that can only be used by subclass
     *
     * @param classname class Name
     * @param delphi
     */
    protected RM_ClearAlarmAction_BASE(
                    String classname,
                    Delphi delphi
    ) {
        super(classname, delphi);
        // No key names are added here, unlike RM_Classes_BASE, so the key list is whatever
        // RM_Action built before the flag is set.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Constructor
     * @param delphi
     */
    public RM_ClearAlarmAction_BASE (
                    Delphi delphi
    ) {

        this("StorEdge_RM_ClearAlarmAction", delphi);
    }

    /**
     * Constructor - with no creation parameters.
     */
    public RM_ClearAlarmAction_BASE () {
        this("StorEdge_RM_ClearAlarmAction", null);
    }

    public String getAlarmCreationClassName () {
        return (String) getProperty("AlarmCreationClassName");
    }

    public void setAlarmCreationClassName (String val)
        throws DelphiException {
        setProperty("AlarmCreationClassName", val);
    }

    /**
     * Severity is stored as a Short; a value stored under this name with another type fails the
     * cast here.
     */
    public Short getAlarmSeverity () {
        return (Short) getProperty("AlarmSeverity");
    }

    public void setAlarmSeverity (Short val)
        throws DelphiException {
        setProperty("AlarmSeverity", val);
    }

    public String getAlarmType () {
        return (String) getProperty("AlarmType");
    }

    public void setAlarmType (String val)
        throws DelphiException {
        setProperty("AlarmType", val);
    }

    public String getESMClassName () {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName (String val)
        throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath () {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath (String val)
        throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public java.util.Date getUpdateTime () {
        return (java.util.Date) getProperty("UpdateTime");
    }

    public void setUpdateTime (java.util.Date val)
        throws DelphiException {
        setProperty("UpdateTime", val);
    }


    /**
     * Packs three arguments into two parallel vectors, each value paired at the same index with
     * its fully qualified type name, and calls the extrinsic method execute on
     * StorEdge_RM_ClearAlarmAction. Adding or reordering an argument means changing both vectors
     * in step.
     */
    public String execute(DataBean dataBean, java.util.TreeMap valueMap)
                    throws DelphiException {
        Object                  returnObj   = null; 
        java.util.Vector values     = new java.util.Vector();
        java.util.Vector valueTypes = new java.util.Vector();
        values.add(this);
        // The action itself is declared as the RM_ClearAlarmAction subclass type, even though this
        // code sits in the base class.
        valueTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClearAlarmAction");
        values.add(dataBean);
        valueTypes.add("com.sun.netstorage.mgmt.data.databean.DataBean");
        values.add(valueMap);
        valueTypes.add("java.util.TreeMap");

        returnObj = super.callExtrinsicMethod("StorEdge_RM_ClearAlarmAction", "execute", valueTypes, values); 

        // The returned object is cast to String, so a null result comes back as null and any other
        // type throws ClassCastException.
        return (java.lang.String)returnObj;
    }

}
