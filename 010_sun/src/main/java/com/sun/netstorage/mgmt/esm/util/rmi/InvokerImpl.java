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

        try {
            return m.invoke(_obj, args);
        } catch (final InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private final Object _obj;
    private final Class _clazz;
}
