/*
 * Serves as the client-side RMI stub for InvokerImpl and also as a proxy invocation handler. Its
 * invoke(String, Object[], Context) sends the call through the remote reference. After
 * deserialization, readResolve swaps the stub for a dynamic proxy that implements the exported
 * object's remote interfaces. Calls on that proxy arrive at invoke(Object, Method, Object[]),
 * which answers hashCode, equals and toString locally and forwards every other method as a
 * signature string with a null context.
 */
package com.sun.netstorage.mgmt.esm.util.rmi;

import com.sun.netstorage.mgmt.esm.common.context.Context;

import java.io.ObjectStreamException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class InvokerImpl_Stub
        extends RemoteStub
        implements Invoker, InvocationHandler
{
    static {
        // The static initializer resolves the Invoker.invoke Method by name and records the
        // parameter classes. A missing class raises NoClassDefFoundError and a missing method
        // raises NoSuchMethodError, so the stub class fails to load.
        try {
            s_invokeMethod =
                (invokerClass=classForName("com.sun.netstorage.mgmt.esm.util.rmi.Invoker")).
                getMethod("invoke",
                          new Class[] {
                              stringClass =
                              classForName("java.lang.String"),
                              objectArrayClass =
                              classForName("[Ljava.lang.Object;"),
                              contextClass =
                              classForName("com.sun.netstorage.mgmt.esm.common.context.Context")});
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    // stubs only used by generated code
    public InvokerImpl_Stub(RemoteRef ref)
    {
        super(ref);
    }

    //--------------------------------------------------------------------------
    // Implementation of Invoker interface
    //--------------------------------------------------------------------------

    public Object invoke(String sig, Object[] args, Context ctx)
        throws Exception
    {
        // The long is the method hash that the RMI runtime sends to identify Invoker.invoke on the
        // server. The arguments are packed in declaration order.
        return ref.invoke(this, s_invokeMethod, new Object[] { sig, args, ctx },
                          5109278209311321990L);
    }

    //--------------------------------------------------------------------------
    // Public instance methods
    //--------------------------------------------------------------------------

    public void setRemoteInterfaces(Class[] remoteInterfaces)
    {
        // Exporter calls this before returning the stub. The field is not transient, so the array
        // travels with the serialized stub.
        _remoteInterfaces = remoteInterfaces;
    }

    public Object invoke(Object obj, Method method, Object[] params)
        throws Throwable
    {
        String methodName = method.getName();
        // Object methods are answered from this stub without a network call. For example,
        // proxy.hashCode() returns the stub's own hashCode.
        if (methodName.equals("hashCode")) {
            if (method.getParameterTypes().length == 0)
                return new Integer(hashCode());
        } else if (methodName.equals("equals")) {
            Class[] types = method.getParameterTypes();
            // Only equals(Object) is handled locally. An equals method with another parameter type
            // falls through and is forwarded.
            if (types.length == 1 &&
                types[0].equals(objectClass==null?
                                (objectClass=classForName("java.lang.Object")):objectClass))
                return new Boolean(this.equals(params[0]));
        } else if (methodName.equals("toString")) {
            if (method.getParameterTypes().length == 0)
                return toString();
        }

        // The method is encoded as name plus type descriptors, for example min(int,int) becomes
        // "min(II)I". InvokerImpl decodes it against the target class.
        return invoke(MethodSignature.methodToSignature(method), params, null);
    }

    Object readResolve() throws ObjectStreamException
    {
        // When no interfaces were set, the plain stub is kept. Otherwise the proxy is created with
        // the first interface's class loader, so every listed interface must be visible from that
        // loader.
        if (_remoteInterfaces == null)
            return this;
        else
            return Proxy.newProxyInstance(_remoteInterfaces[0].getClassLoader(),
                                          _remoteInterfaces, this);
    }

    //--------------------------------------------------------------------------
    // Private properties
    //--------------------------------------------------------------------------

    private static final long serialVersionUID = 2L;

    /**
     * Filled once by the static initializer and shared by all stub instances.
     */
    private static Method s_invokeMethod;

    private Class[] _remoteInterfaces;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class stringClass;
    static Class objectArrayClass;
    static Class contextClass;
    static Class invokerClass;
    /**
     * Filled lazily the first time equals is routed through the handler.
     */
    static Class objectClass;
}
