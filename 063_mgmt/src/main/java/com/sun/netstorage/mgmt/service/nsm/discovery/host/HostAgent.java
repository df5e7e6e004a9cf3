/*
 * Queries a host through its CIM agent, building a select-all query over the configured CIM class
 * and delegating the fetch to Agent.getProfile. A null query falls back to that default query. A
 * CIMException is traced together with the agent URL, logged under GET_HOST_PROFILE_FAILURE, and
 * then rethrown, so callers still see the failure.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.host;

import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentAttributes;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

import org.mellenor.project.component.TraceFacility;

/**
 * For discovery of a host through its CIM agent.
 */
public class HostAgent extends Agent
{

    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();

    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    private final String className = "HostAgent";

    private static final String RES_BUNDLE_NAME = "com/sun/netstorage/mgmt/service/nsm/discovery/host/Localization";
    private static final String CLASSNAME = HostAgent.class.getName();

    private static final String GET_HOST_PROFILE_FAILURE = "`get_host_profile_failure`";


    private static final String sccs_id = "@(#)HostAgent.java 1.5    02/05/16 SMI";

    public HostAgent(AgentAttributes attributes)
    {
        super(attributes);
    }

    /**
     * Example: a configured class name of CIM_Cluster yields "select * from CIM_Cluster"; the
     * class name is appended as is, with no quoting.
     */
    public String getQuery()
    {
        StringBuffer query = new StringBuffer("select * from ");
        query.append(getAgentAttributes().getCIMClassname());

        return query.toString();
    }

    public CIMInstance[] getProfile(String query)
        throws CIMException
    {
        CIMInstance[] returnVal = null;

        // Lets callers pass null to get the default query, which selects every instance of the
        // class.
        if(query == null)
        {
            query = getQuery();
        }

        Date now = new Date();
        String method = "getProfile()";
        try
        {
            returnVal = super.getProfile(query);
        }
        catch(CIMException e)
        {
            Tracer.trace(now, className, method, err, " CIMException getting host profile from "
                         + getAgentURL(), e);
            log(GET_HOST_PROFILE_FAILURE, "getProfile()", e);
            // The same exception is rethrown after reporting, so this override adds tracing and
            // logging but never swallows the failure.
            throw e;
        }

        return returnVal;
    }
    /**
     * Logs a localized warning message with the resource bundle.
     */
    private static void log(String methodName, String converterMethodName, Throwable e)
    {
        // Logs at WARNING level, with the message key resolved against RES_BUNDLE_NAME and the
        // caller's method name as the source method.
        Logger.global.logrb(Level.WARNING, CLASSNAME, converterMethodName,
                            RES_BUNDLE_NAME, methodName, e);
    }

    /**
     * Turns the checked lookup failure into an Error, so callers need no catch.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
