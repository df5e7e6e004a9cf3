/*
 * Replacement for the JMX toolkit's proxy handler (com.sun.jdmk): a small stand-in written from
 * its callers; nothing in the parts implements it (it is handed in by a connector client).
 */
package com.sun.jdmk;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * What a proxy uses to reach its remote MBean.
 */
public interface ProxyHandler {

    Object getAttribute(ObjectName name, String attribute) throws InstanceNotFoundException,
        AttributeNotFoundException, ReflectionException, MBeanException;

    void unregisterMBean(ObjectName name)
        throws InstanceNotFoundException, MBeanRegistrationException;
}
