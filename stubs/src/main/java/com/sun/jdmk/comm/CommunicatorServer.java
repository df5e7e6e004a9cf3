/*
 * Replacement for the JMX toolkit's communicator server (com.sun.jdmk.comm): a small working
 * stand-in written from its callers. Started, it runs on its own thread: doBind, then
 * doReceive and doProcess over and over until stop, which calls doUnbind.
 */
package com.sun.jdmk.comm;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * A protocol server of an MBean server; subclasses bind, receive and process.
 */
public abstract class CommunicatorServer
    implements CommunicatorServerMBean, MBeanRegistration, Runnable {

    /** The kind of connector, as the subclass tells it. */
    private final int connectorType;
    private int port;
    private MBeanServer mbeanServer;
    private Thread thread;
    private volatile boolean active;

    public CommunicatorServer(int connectorType) {
        this.connectorType = connectorType;
    }

    protected abstract void doBind() throws CommunicationException;

    protected abstract void doReceive() throws CommunicationException;

    protected abstract void doProcess() throws CommunicationException;

    protected abstract void doUnbind() throws CommunicationException;

    public abstract String getProtocol();

    /** Told of a failure of bind, receive or process. */
    protected void doError(Exception e) {
        e.printStackTrace();
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        active = true;
        thread = new Thread(this, getProtocol() + " communicator server on port " + port);
        thread.start();
    }

    public void run() {
        try {
            doBind();
        } catch (Exception e) {
            active = false;
            doError(e);
            synchronized (this) {
                thread = null;
            }
            return;
        }
        while (active) {
            try {
                doReceive();
                if (active) {
                    doProcess();
                }
            } catch (Exception e) {
                if (active) {
                    doError(e);
                }
            }
        }
    }

    /** Stops the server: unbinds it, which ends a receive that waits. */
    public void stop() {
        Thread t;
        synchronized (this) {
            if (thread == null) {
                return;
            }
            active = false;
            t = thread;
            thread = null;
        }
        try {
            doUnbind();
        } catch (Exception e) {
            doError(e);
        }
        t.interrupt();
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /** @return the MBean server this one is registered in, or null */
    public MBeanServer getMBeanServer() {
        return mbeanServer;
    }

    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        this.mbeanServer = server;
        if (name == null) {
            name = new ObjectName(server.getDefaultDomain() + ":name=" + getClass().getName());
        }
        return name;
    }

    public void postRegister(Boolean registrationDone) {
    }

    public void preDeregister() throws Exception {
        stop();
    }

    public void postDeregister() {
    }
}
