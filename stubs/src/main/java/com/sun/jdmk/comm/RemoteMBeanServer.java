/*
 * Replacement for the JMX toolkit's remote MBean server (com.sun.jdmk.comm): a small stand-in
 * written from its callers; nothing in the parts implements it (a connector client would).
 */
package com.sun.jdmk.comm;

import com.sun.jdmk.Proxy;
import com.sun.jdmk.ProxyHandler;

/**
 * The client end of a connector, that proxies bind to.
 */
public interface RemoteMBeanServer extends ProxyHandler {

    void addProxy(Proxy proxy);

    void removeProxy(Proxy proxy);
}
