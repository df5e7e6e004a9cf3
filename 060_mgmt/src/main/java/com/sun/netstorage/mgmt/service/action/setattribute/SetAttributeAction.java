package com.sun.netstorage.mgmt.service.action.setattribute;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SetAttributeAction;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.TreeMap;

/**
 * This class contains everything that is needed for the
 * Set Attribute Action functionality. When a condition is matched for an
 * asset and the set attribute action is triggered, this
 * class must be called.
 *
 */

public class SetAttributeAction {

    ////////////////////////////////////////
    //
    // static fields
    //
    private static String strTrace = "com.sun.netstorage.mgmt.service.action.setattribute.SetAttributeAction";
    private static ESMTracer tracer = new ESMTracer(strTrace);
    static Class cachedClass;
    /**
     * The same one-time class lookup is used in ExecuteSetAttribute and supplies the tracer's
     * entering argument.
     */
    static Class thisClass = (null == cachedClass) ?
    cachedClass = loadClass(strTrace) :
    cachedClass;

    /**
     * A fresh ExecuteSetAttribute is created on each call because that class keeps per-call state
     * in instance fields. The data map is passed along but is not read by the code shown.
     */
    public static String execute(RM_SetAttributeAction action, DataBean asset,
                                        TreeMap data) throws ExtendedBeanException {
            tracer.entering(thisClass);

        String result="";
        ExecuteSetAttribute execAttr = new ExecuteSetAttribute();
        execAttr.execute(action,asset, data);

        // The result is always the empty string; failures are reported only through
        // ExtendedBeanException.
        return result;
    }


    static Class loadClass(String strClassName) {
        Class clazz;
        try {
            clazz = Class.forName(strClassName);
        } catch(ClassNotFoundException e) {
            // A missing class is turned into an Error so that it can be thrown from a static
            // initializer.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
}
