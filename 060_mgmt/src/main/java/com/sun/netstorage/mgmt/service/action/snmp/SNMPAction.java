/*
 * Static entry point for SNMP actions that passes each call to a fresh ExecuteSNMP and returns an
 * empty string. Creating a new instance per call keeps ExecuteSNMP's field state from being shared
 * between calls. Any ExtendedBeanException or ServiceException raised while executing propagates
 * to the caller unchanged.
 */
package com.sun.netstorage.mgmt.service.action.snmp;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SNMPAction;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.TreeMap;

public class  SNMPAction
{
    private static String strTrace =
        "com.sun.netstorage.mgmt.service.action.snmp.SNMPAction";
    private static ESMTracer    tracer = new ESMTracer(strTrace);
    static Class cachedClass;
    static Class thisClass = cachedClass==null?(cachedClass=classForName(strTrace)):cachedClass;

    public static String execute(RM_SNMPAction snmpActionBean, DataBean bean,
        TreeMap context)
        throws ExtendedBeanException, ServiceException
    {
        tracer.entering(thisClass);

        // The return value is always "", because nothing assigns retval after this line.
        String retval = "";
        new ExecuteSNMP().execute(snmpActionBean, bean, context);

        return retval;
    }

    static Class classForName(String s){
    	try{
    		return Class.forName(s);
    	}catch(ClassNotFoundException e){
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
