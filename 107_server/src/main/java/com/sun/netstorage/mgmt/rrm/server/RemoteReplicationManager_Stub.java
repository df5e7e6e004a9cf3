/*
 * Client-side RMI stub for ReplicationManager: submit hands the request to the remote reference
 * and casts the reply to Response. A static initializer looks up the submit(Request) Method once,
 * through classForName, and caches the interface and parameter Class objects in static fields.
 * Runtime and remote exceptions pass through unchanged, and any other checked exception is
 * wrapped.
 */
package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;

public final class RemoteReplicationManager_Stub
    extends RemoteStub
    implements ReplicationManager, Remote
{
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_submit_0;
    
    static {
        try {
            // Each nested conditional loads its class only while the cached field is still null,
            // then stores it so later lookups reuse it.
            $method_submit_0 = (RemoteReplicationManager_Stub.replicationManagerClass != null ? RemoteReplicationManager_Stub.replicationManagerClass : (RemoteReplicationManager_Stub.replicationManagerClass = classForName("com.sun.netstorage.mgmt.rrm.server.ReplicationManager"))).getMethod("submit", new java.lang.Class[] {(RemoteReplicationManager_Stub.requestClass != null ? RemoteReplicationManager_Stub.requestClass : (RemoteReplicationManager_Stub.requestClass = classForName("com.sun.netstorage.mgmt.rrm.server.request.Request")))});
        } catch (java.lang.NoSuchMethodException e) {
            // A missing submit method makes class initialization fail, so no stub can exist
            // without its Method.
            throw new java.lang.NoSuchMethodError(
                                                  "stub class initialization failed");
        }
    }
    
    // constructors
    public RemoteReplicationManager_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of submit(Request) throws RemoteException;
    public Response submit(Request request) throws java.rmi.RemoteException {
        try {
            // The final long is the method hash the remote reference sends to identify submit on
            // the server side.
            Object $result = ref.invoke(this,
                                        $method_submit_0,
                                        new java.lang.Object[] {
                                            request
                                        },
                                        -1720455094710109674L);
            return ((Response) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Wraps checked exceptions that submit does not declare, since the method may throw
            // only RemoteException.
            throw new java.rmi.UnexpectedException(
                                                   "undeclared checked exception", e);
        }
    }
    static java.lang.Class replicationManagerClass;
    static java.lang.Class requestClass;
    
    /* This method is called from within the static initializer block to convert class names to Class
     * references.
     */
    static java.lang.Class classForName(java.lang.String name)
    {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException ex) {
            // Turns a missing class into an Error, which the static initializer cannot catch and
            // so fails.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
