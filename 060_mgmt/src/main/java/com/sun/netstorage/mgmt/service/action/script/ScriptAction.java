package com.sun.netstorage.mgmt.service.action.script;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScriptAction;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.TreeMap;

/**
 * This is a utility class which will be used to provide the script actions.
 *
 * The actual execute method does nothing but passes the control to the
 * ExecuteScript class.
 */
public class ScriptAction {

    // The trace string.......
    private static String strTrace = ScriptAction.class.getName();

    // The trace object used for logging
    private static ESMTracer tracer = new ESMTracer(strTrace);

    // The class passed to the tracer
    static Class thisClass = ScriptAction.class;

    /**
     * Executes the given script action by handing it over, together with
     * the associated data bean and the context information, to
     * ExecuteScript.
     *
     * @param scriptObj The script action bean.
     * @param associatedBD The data bean associated with the action.
     * @param contextInfo The context information passed as the
     * script's arguments.
     * @return an empty string.
     * @throws ExtendedBeanException This will be thrown if there is
     * no script specfied or if there are any bean related issues.
     * @throws ServiceException If the job can't be submitted.
     * @throws DelphiException If there are any database related issues.
     */
    public static String execute(RM_ScriptAction scriptObj,
        DataBean associatedBD, TreeMap contextInfo)
        throws ExtendedBeanException, ServiceException, DelphiException {

        // A new ExecuteScript is made for every call because it keeps per-call state in its
        // fields.
        tracer.entering(thisClass);

        String alertedEquipment = "";

        // The real hand over is done to the ExecuteScript Class
        // which submits the script job.....
        ExecuteScript executeObj = new ExecuteScript();
        executeObj.execute(scriptObj, associatedBD, contextInfo);

        // Always empty; callers get nothing about the alerted equipment from here.
        return alertedEquipment;
    }
}
