package com.sun.netstorage.mgmt.service.action.email;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_EmailAction;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.TreeMap;

/**
 * Class to execute the action specified by RM_EmailAction bean.
 *
 */
public class EmailAction {
    /**
    * ESMTracer object to trace entries, errors, etc.
    */
    private static String strTrace =
            "com.sun.netstorage.mgmt.service.action.email.EmailAction";
    private static ESMTracer trace = new ESMTracer(strTrace);

    // Tracer code block
    static Class thisClass = EmailAction.emailActionClass == null ?
        (EmailAction.emailActionClass = loadClass("com.sun.netstorage.mgmt.service." +
                                     "action.email.EmailAction")) :
        EmailAction.emailActionClass;

    static Class emailActionClass;

    /**
    * Method to execute the action.
    *
    * @param EmailAction bean
    * @return String that describes the status of the action
    * @throws ExtendedBeanException
    * @throws ServiceException
    */

    public static String execute(RM_EmailAction bean, DataBean asset,
        TreeMap context)
        throws ExtendedBeanException, ServiceException {

        // The returned status is always the empty string; failures are reported only by the
        // exceptions ExecuteEmail throws.
        trace.entering(thisClass);
        String strResult = "";

        ExecuteEmail anEmail = new ExecuteEmail();
        anEmail.execute(bean, asset, context);

        return strResult;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so it can run in a static
     * initializer.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
