/*
 * service wraps an interface in a dynamic proxy that logs each call into calls and returns a fixed
 * answer. refOf exports that proxy and takes the RemoteRef out of the stub that export returns.
 * The generated stub classes are built on that ref, so their calls cross RMI to the recording
 * proxy. The second test reaches the same kind of proxy through a registry, by way of ProxyMF.
 */
package com.sun.jade.services.device;

import com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory;
import com.sun.netstorage.mgmt.esm.logic.device.factory.RemoteFacadeFactoryImpl_Stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The RMI stubs of the device service and the facade factory carry the calls of the 014 callers
 * (Master, ProxyMF, DeviceHandler) to a service exported on this host: each method reaches the
 * server's method of the same name, arguments and result intact.
 */
public class DeviceManagementStubTest extends TestCase {

    /**
     * Each entry is "name" or "name:firstArgument", in the order the calls arrived.
     */
    private final List calls = new ArrayList();

    private Remote service(Class type) {
        return (Remote) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    // Only args[0] is kept, so updateDeviceReport's second argument does not
                    // appear in the expected list.
                    calls.add(m.getName() + (args == null ? "" : ":" + args[0]));
                    // Boolean methods get TRUE, which is why isMonitoring asserts true. Every
                    // other call gets null, which covers getDomainName, discoverDevice and the
                    // void methods.
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });
    }

    private RemoteRef refOf(Remote service) throws Exception {
        Remote stub = UnicastRemoteObject.exportObject(service, 0);
        // The stub from exportObject is itself a Proxy, and its handler is a RemoteObject that
        // holds the export's ref.
        return ((RemoteObject) Proxy.getInvocationHandler(stub)).getRef();
    }

    public void testStubsReachTheServiceMethods() throws Exception {
        Remote dms = service(DeviceManagementService.class);
        Remote factory = service(FacadeFactory.class);
        try {
            DeviceManagementService d = new RMIC_DeviceManagementServiceImpl_Stub(refOf(dms));
            d.register("rmi://localhost/agent");
            assertTrue(d.isMonitoring("T3:host1"));
            d.updateDeviceReport("T3:host1", "report-key");
            assertNull(d.getDomainName());
            FacadeFactory f = new RemoteFacadeFactoryImpl_Stub(refOf(factory));
            Properties p = new Properties();
            assertNull(f.discoverDevice(p));
            f.monitorDevice(p);
            // The calls must arrive in the order they were made. An empty Properties prints as {}.
            assertEquals("[register:rmi://localhost/agent, isMonitoring:T3:host1, "
                + "updateDeviceReport:T3:host1, getDomainName, discoverDevice:{}, monitorDevice:{}]",
                calls.toString());
        } finally {
            // Forced unexport releases the exports even if a call is still in progress.
            UnicastRemoteObject.unexportObject(dms, true);
            UnicastRemoteObject.unexportObject(factory, true);
        }
    }

    /** The master's proxy of a device on another instance stops that device when asked to stop. */
    public void testProxyAdminStopsTheRemoteDevice() throws Exception {
        // The socket finds a free port and is closed, so the registry can bind that port.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        Registry registry = LocateRegistry.createRegistry(port);
        Remote dms = service(DeviceManagementService.class);
        try {
            // The assertion below only holds if ProxyMF looks up this name in the registry at that
            // port.
            registry.rebind("com.sun.jade.services.device", UnicastRemoteObject.exportObject(dms, 0));
            new ProxyMF("localhost", port, "T3:host1").getAdmin().stopService();
            assertEquals("[stopService:T3:host1]", calls.toString());
        } finally {
            UnicastRemoteObject.unexportObject(dms, true);
            // The registry is an exported remote object itself, so it is unexported the same way.
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
