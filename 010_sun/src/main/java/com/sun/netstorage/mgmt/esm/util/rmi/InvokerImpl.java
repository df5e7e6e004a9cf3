/*
 * Runs on the server. It turns a signature string into a public method of the wrapped object's
 * class, checks that a Remote interface declares it, and calls it by reflection. The ctx argument
 * is accepted but not used.
 */
package com.sun.netstorage.mgmt.esm.util.rmi;

import com.sun.netstorage.mgmt.esm.common.context.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;

public final class InvokerImpl implements Invoker
{
    public InvokerImpl(Remote obj)
    {
        _obj = obj;
        _clazz = _obj.getClass();
    }

    public Object invoke(String sig, Object[] args, Context ctx)
        throws Throwable
    {
        final Method m = MethodSignature.signatureToMethod(sig, _clazz);
        // This rejects any public method that no Remote interface declares, such as toString, by
        // throwing a SecurityException.
        if (!isRemoteMethod(_clazz, m)) {
            throw new SecurityException("method not in a remote interface: " + sig);
        }

        try {
            return m.invoke(_obj, args);
        } catch (final InvocationTargetException e) {
            // The method's own exception is unwrapped, so the remote caller sees the same
            // exception a local call would throw.
            throw e.getTargetException();
        }
    }

    private static boolean isRemoteMethod(Class clazz, Method m)
    {
        // The loop walks up the superclass chain. For each class it checks the directly
        // implemented Remote interfaces, and getMethod on an interface also finds methods
        // inherited from its superinterfaces. Methods match by name and parameter types only.
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            final Class[] ifs = c.getInterfaces();
            for (int i = 0; i < ifs.length; i++) {
                if (Remote.class.isAssignableFrom(ifs[i])) {
                    try {
                        ifs[i].getMethod(m.getName(), m.getParameterTypes());
                        return true;
                    } catch (final NoSuchMethodException e) {
                        // not declared in this interface
                    }
                }
            }
        }
        return false;
    }

    private final Object _obj;
    private final Class _clazz;
}
