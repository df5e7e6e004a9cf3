/*
 * Remote entry point that runs a wrapped object's method, named by a signature string.
 */
package com.sun.netstorage.mgmt.esm.util.rmi;

import com.sun.netstorage.mgmt.esm.common.context.Context;

import java.rmi.Remote;

public interface Invoker extends Remote
{
    Object invoke(String sig, Object[] args, Context ctx) throws Throwable;
}
