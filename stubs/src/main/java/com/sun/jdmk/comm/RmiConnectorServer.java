/*
 * Replacement for the JMX toolkit's RMI connector server (com.sun.jdmk.comm), which the
 * diagnostic agent creates by class name: a small working stand-in that hands on to the JDK's
 * JMX RMI connector (javax.management.remote), reachable at
 * service:jmx:rmi:///jndi/rmi://<this host>:1099/jmxrmi.
 */
package com.sun.jdmk.comm;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

/**
 * Lets remote JMX clients reach the MBean server over RMI.
 */
public class RmiConnectorServer extends CommunicatorServer {

    private Registry registry;
    private JMXConnectorServer connector;

    public RmiConnectorServer() {
        super(1);
        setPort(Registry.REGISTRY_PORT);
    }

    protected void doBind() throws CommunicationException {
        try {
            registry = LocateRegistry.createRegistry(getPort());
            connector = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL(
                "service:jmx:rmi:///jndi/rmi://localhost:" + getPort() + "/jmxrmi"), null,
                getMBeanServer());
            connector.start();
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    /** The JDK's connector serves on its own threads: this one waits until stop. */
    protected synchronized void doReceive() throws CommunicationException {
        try {
            while (connector != null) {
                wait();
            }
        } catch (InterruptedException e) {
            throw new CommunicationException(e);
        }
    }

    protected void doProcess() {
    }

    protected synchronized void doUnbind() throws CommunicationException {
        try {
            if (connector != null) {
                connector.stop();
                connector = null;
            }
            if (registry != null) {
                UnicastRemoteObject.unexportObject(registry, true);
                registry = null;
            }
        } catch (Exception e) {
            throw new CommunicationException(e);
        } finally {
            notifyAll();
        }
    }

    public String getProtocol() {
        return "rmi";
    }
}
