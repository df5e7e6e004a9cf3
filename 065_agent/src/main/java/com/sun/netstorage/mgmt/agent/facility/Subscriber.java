/*
 * Provides the ConstructSubscription method, which creates a CIM_IndicationSubscription instance
 * linking the filter and the handler associated with the given object path. The method reads the
 * path's associators through the inherited CIMOM handle and builds a new subscription instance
 * from the class held in the \root\esmv2 namespace. It fills the instance's Filter and Handler
 * references and creates it in the caller's namespace.
 */
package com.sun.netstorage.mgmt.agent.facility;

import com.sun.netstorage.mgmt.agent.core.BaseInstanceProvider;

import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMMethodProvider;

/**
 * Builds an indication subscription linking the filter and handler
 * associated with the given object path.
 */
public class Subscriber
    extends BaseInstanceProvider
    implements CIMMethodProvider {

    private static final String BUILD_SUBSCRIPTION = "ConstructSubscription";
    private static final String FILTER_CLASS = "CIM_IndicationFilter";
    private static final String ASSOCIATION_CLASS = "CIM_IndicationSubscription";
    private static final String FILTER_PROP = "Filter";
    private static final String HANDLER_PROP = "Handler";

    public CIMValue invokeMethod(CIMObjectPath cop,
            String methodName,
            CIMArgument[] inArgs,
            CIMArgument[] outArgs)
		throws CIMException
		{
		// Any other method name is rejected before the CIMOM is contacted.
		if (!BUILD_SUBSCRIPTION.equals(methodName))
            {
			throw new CIMException("NO_SUCH_METHOD");
            }


        Enumeration messages = ch.associatorNames(cop);
        boolean filterFound = false;
        boolean handlerFound = false;
        CIMObjectPath subscription = new CIMObjectPath(ASSOCIATION_CLASS,
                                                       "\\root\\esmv2");
        CIMClass cc = ((CIMOMHandle)ch).getClass(subscription,false,true,true,null);
        CIMInstance ci = cc.newInstance();

        while (messages.hasMoreElements())
            {
            CIMObjectPath element = (CIMObjectPath) messages.nextElement();
            String className = element.getObjectName();

            String propertyName = null;

            // Only the filter class name is tested, ignoring case; every other associated class is
            // taken as the handler. With several associators, a later one overwrites the property
            // set by an earlier one of the same kind, so two handlers leave the second one in
            // Handler.
            if (className.equalsIgnoreCase(FILTER_CLASS))
                {
                filterFound = true;
                propertyName = FILTER_PROP;
                }
            else
                {
                handlerFound = true;
                propertyName = HANDLER_PROP;
                }

            CIMValue wrappedPath = new CIMValue(element);
            ci.setProperty(propertyName, wrappedPath);
            }

        // Both references are required; a path with only filters or only handlers gets
        // CIM_ERR_NOT_FOUND and nothing is created.
        if (filterFound && handlerFound)
            {
            subscription = ci.getObjectPath();
            // The class was read from \root\esmv2, but the subscription is created in the
            // namespace of the path the method was invoked on.
            subscription.setNameSpace(cop.getNameSpace());
            ch.createInstance(subscription, ci);
            // An empty string value signals success, and no output arguments are set.
            return new CIMValue("");
        }
        else
            {
            throw new CIMException("CIM_ERR_NOT_FOUND");
            }
    }
}
