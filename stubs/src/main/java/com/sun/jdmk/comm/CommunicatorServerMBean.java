/*
 * Replacement for the JMX toolkit's communicator server management interface
 * (com.sun.jdmk.comm): a small working stand-in written from its callers, which start the
 * servers through an MBean server.
 */
package com.sun.jdmk.comm;

/**
 * What an MBean server can do with a CommunicatorServer.
 */
public interface CommunicatorServerMBean {

    void start();

    void stop();
}
