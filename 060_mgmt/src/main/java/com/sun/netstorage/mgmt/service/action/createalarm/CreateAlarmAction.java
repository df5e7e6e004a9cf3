package com.sun.netstorage.mgmt.service.action.createalarm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CreateAlarmAction;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.TreeMap;

/**
 * Entry point to execute the creation action.
 *
 * generic info about create operation(s)
 * Generic Assumptions:
 *      null/empty inputs are not acceptable
 */
public class CreateAlarmAction {

    private static String strTrace = CreateAlarmAction.class.getName();
    private static ESMTracer tracer = new ESMTracer(strTrace);

    /**
     * The class is resolved once via loadClass into classCache. Because classCache is declared
     * below, it is still null here and the lookup always runs.
     */
    static Class thisClass = (CreateAlarmAction.classCache == null) ?
            (classCache =
             loadClass("com.sun.netstorage.mgmt.service.action." +
                       "createalarm.CreateAlarmAction")) : CreateAlarmAction.classCache;
    static Class classCache;
    /**
     * Static Method entry point for create alarm
     *
     * create an alarm on a particular asset object
     *
     * @param cai bean information on the diff alarms associated with this action
     *              cannot be null
     * @param asset DataBean whose alarm needs to be created
     *               cannot be null
     * @param map    map of object paths and their translated counterparts
     *               cannot be null or empty
     * @return an empty result string
     *
     * @exception ExtendedBeanException if an error occurs
     */
    public static String execute(RM_CreateAlarmAction cai,
                                 DataBean asset,
                                 TreeMap map)
            throws ExtendedBeanException {
        // Unlike the clear action, this path also traces its exit. The exit is traced only when
        // the executor returns normally; an exception skips it.
        tracer.entering(thisClass);
        String strResult = "";
        new ExecuteCreateAlarm().execute(cai, asset, map);
        tracer.exiting(thisClass);
        return strResult;
    }

    /**
     * Turns a checked ClassNotFoundException into an unchecked error so it can be called from a
     * static field initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
