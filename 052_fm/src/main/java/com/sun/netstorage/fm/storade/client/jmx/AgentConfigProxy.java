/*
 * Client-side proxy for a remote agent configuration MBean: it holds the MBean's ObjectInstance
 * and a ProxyHandler and forwards calls through that handler. The proxy counts as bound while its
 * handler is non-null. bind attaches a RemoteMBeanServer and registers the proxy with it, and
 * unbind detaches and clears it. The setters replace the handler without either check.
 * getAgentList and deleteMBean need a bound proxy, since they call the handler directly.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.jdmk.Proxy;
import com.sun.jdmk.ProxyHandler;
import com.sun.jdmk.RuntimeProxyException;
import com.sun.jdmk.comm.RemoteMBeanServer;
import com.sun.netstorage.fm.storade.service.agent.AgentSummary;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.ObjectInstance;
import javax.management.ReflectionException;

public class AgentConfigProxy
    implements AgentConfigProxyMBean, Proxy
{
    
    /**
     * Leaves the proxy unbound, so bind or setServer must run before any attribute is read.
     */
    public AgentConfigProxy(ObjectInstance mbeanObjectInstance)
    {
        objectInstance = null;
        server = null;
        objectInstance = mbeanObjectInstance;
    }
    
    
    
    public AgentConfigProxy(ObjectInstance objectInstance, ProxyHandler adaptor)
    {
        this.objectInstance = null;
        server = null;
        this.objectInstance = objectInstance;
        server = adaptor;
    }

    public AgentSummary[] getAgentList()
        throws InstanceNotFoundException, AttributeNotFoundException, ReflectionException, MBeanException
    {
 
        // Reads the remote MBean's "AgentList" attribute and casts it to AgentSummary[].
        return (AgentSummary[])server.getAttribute(objectInstance.getObjectName(), "AgentList");
    }

    /**
     * Fails if the proxy is already bound, so unbind must come first; a null server is rejected as
     * well.
     */
    public void bind(RemoteMBeanServer remotembeanserver)
    {
        if(server != null)
            throw new RuntimeProxyException("ProxyMbean not disconnected");
        if(remotembeanserver == null)
        {
            throw new RuntimeProxyException("ProxyMbean can not connect to null adaptor");
        } else
        {
            server = remotembeanserver;
            remotembeanserver.addProxy(this);
            return;
        }
    }

    public ObjectInstance getMBeanObjectInstance()
    {
        return objectInstance;
    }

    public ProxyHandler getServer()
    {
        return server;
    }

    public void setServer(ProxyHandler adaptor)
    {
        server = adaptor;
    }

    /**
     * Returns null when the proxy is unbound or when its handler is some other kind of
     * ProxyHandler.
     */
    public RemoteMBeanServer getRemoteMBeanServer()
    {
        if(server instanceof RemoteMBeanServer)
            return (RemoteMBeanServer)server;
        else
            return null;
    }

    public void setRemoteMBeanServer(RemoteMBeanServer remotembeanserver)
    {
        server = remotembeanserver;
    }

    public void deleteMBean()
        throws InstanceNotFoundException, MBeanRegistrationException
    {
        server.unregisterMBean(objectInstance.getObjectName());
    }

    /**
     * Only a RemoteMBeanServer handler is told to drop this proxy, but any handler is cleared;
     * unbinding an unbound proxy throws.
     */
    public void unbind()
    {
        if(server != null)
        {
            if(server instanceof RemoteMBeanServer)
                ((RemoteMBeanServer)server).removeProxy(this);
            server = null;
            return;
        } else
        {
            throw new RuntimeProxyException("Proxy MBean not connected");
        }
    }

    public boolean isBound()
    {
        return server != null;
    }

    private int _granularity = 10;
    protected ObjectInstance objectInstance;
    protected ProxyHandler server;

}
