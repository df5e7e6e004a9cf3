package com.sun.netstorage.mgmt.service.action.clearalarm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClearAlarmAction;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.TreeMap;

/**
 * Entry point to execute the clear alarm action.
 *
 * generic info about clear operation(s)
 * Generic Assumptions:
 *      null action and asset inputs are not acceptable
 */
public class ClearAlarmAction {
    private static String strTrace = ClearAlarmAction.class.getName();
    private static ESMTracer tracer = new ESMTracer(strTrace);

    /**
     * The class literal is resolved once through loadClass and cached in classCache so later reads
     * reuse it. classCache is declared after this line, so its default null is seen here and the
     * lookup always runs.
     */
    static Class thisClass = (ClearAlarmAction.classCache == null) ?
            (classCache =
             loadClass("com.sun.netstorage.mgmt.service.action." +
                       "clearalarm.ClearAlarmAction")) : ClearAlarmAction.classCache;
    static Class classCache;

    /**
     * Static Method entry point for clear alarm
     *
     * clear an alarm on a particular asset object
     *
     * @param cai bean information on clear alarm associated with this action
     *              cannot be null
     * @param asset Asset bean whose alarm needs to be cleared
     *               cannot be null
     * @param map context information passed on to the executor
     * @return an empty result string
     *
     * @exception ESMException if an error occurs
     */
    public static String execute(RM_ClearAlarmAction cai, DataBean asset,
                                TreeMap map)
            throws ESMException {
        tracer.entering(thisClass);
        String strResult = "";
        // A new executor is created per call, so no state is shared between calls. Any
        // ESMException from it propagates unchanged, and the empty string is returned only after
        // it completes.
        new ExecuteClearAlarm().execute(cai, asset, map);
        return strResult;
    }

    /**
     * A missing class at this point means the build itself is broken, so the checked
     * ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError. This lets it be
     * used in a static initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
