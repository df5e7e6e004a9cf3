/*
 * Client-side proxy that forwards each TopologyHelper operation over Java RMI through the
 * RemoteRef given to the constructor. It also forwards getHelperName, which is resolved against
 * ServiceHelper. The static initializer resolves one reflective Method per operation when the
 * class is initialized. Each call method passes that Method and a fixed method hash to
 * RemoteRef.invoke, then casts the returned object to its declared return type. The only
 * per-instance state is the inherited ref.
 */
package com.sun.jade.apps.topology.lib;

import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.ui.topology.tree.Tree;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;

public final class RMIC_TopologyHelper_Stub
    extends RemoteStub
    implements TopologyHelper, Remote
{
    private static final long serialVersionUID = 2;
    

    /**
     * One Method per remote operation, set once by the static initializer and passed to
     * RemoteRef.invoke on every call; the numeric suffix only keeps the names distinct.
     */
    private static Method $method_getConnections_0;
    private static Method $method_getGraph_1;
    private static Method $method_getHelperName_2;
    private static Method $method_getTree_3;
    private static Method $method_getZones_4;
    private static Method $method_isPrincipal_5;
    
    // Cached classes used to look up the remote methods
    static Class topologyHelperClass;
    /**
     * Filled by the first lookup that needs it and reused by later ones, so each interface is
     * loaded once during initialization; topologyHelperClass works the same way.
     */
    static Class serviceHelperClass;
    
    static {
        // A missing interface method turns into NoSuchMethodError, which fails class
        // initialization, so the stub class cannot be used at all rather than failing on one call.
        try {
            $method_getConnections_0 = (topologyHelperClass == null ? (topologyHelperClass = loadClass("com.sun.jade.apps.topology.lib.TopologyHelper")) : topologyHelperClass).getMethod("getConnections", new Class[] {});
            $method_getGraph_1 = (topologyHelperClass == null ? (topologyHelperClass = loadClass("com.sun.jade.apps.topology.lib.TopologyHelper")) : topologyHelperClass).getMethod("getGraph", new Class[] {});
            // Looked up on ServiceHelper rather than TopologyHelper, so this Method's declaring
            // interface differs from the other five.
            $method_getHelperName_2 = (serviceHelperClass == null ? (serviceHelperClass = loadClass("com.sun.jade.logic.mf.ServiceHelper")) : serviceHelperClass).getMethod("getHelperName", new Class[] {});
            $method_getTree_3 = (topologyHelperClass == null ? (topologyHelperClass = loadClass("com.sun.jade.apps.topology.lib.TopologyHelper")) : topologyHelperClass).getMethod("getTree", new Class[] {});
            $method_getZones_4 = (topologyHelperClass == null ? (topologyHelperClass = loadClass("com.sun.jade.apps.topology.lib.TopologyHelper")) : topologyHelperClass).getMethod("getZones", new Class[] {});
            $method_isPrincipal_5 = (topologyHelperClass == null ? (topologyHelperClass = loadClass("com.sun.jade.apps.topology.lib.TopologyHelper")) : topologyHelperClass).getMethod("isPrincipal", new Class[] {});
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
    
    /**
     * RemoteStub keeps this RemoteRef as the inherited ref field that every method below invokes
     * through.
     */
    public RMIC_TopologyHelper_Stub(RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Converting ClassNotFoundException into the unchecked NoClassDefFoundError means the static
     * initializer only has to catch NoSuchMethodException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Collection getConnections() throws RemoteException {
        try {
            // Null is passed as the argument array because the operation takes no parameters; the
            // long is the method hash RemoteRef.invoke takes to identify the operation.
            Object result = ref.invoke(this, $method_getConnections_0, null, -5707495933751889065L);
            return ((Collection) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public Graph getGraph() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getGraph_1, null, -7956294321298845840L);
            return ((Graph) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public String getHelperName() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getHelperName_2, null, 1085720958556581021L);
            return ((String) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public Tree getTree() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getTree_3, null, 5367319426666130262L);
            return ((Tree) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public Collection getZones() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getZones_4, null, 5437177979632922799L);
            return ((Collection) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public boolean isPrincipal() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_isPrincipal_5, null, 7293196425461818497L);
            // The result arrives as a Boolean and is unboxed here; a null result raises
            // NullPointerException, which the RuntimeException clause rethrows as is.
            return ((Boolean) result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
}
