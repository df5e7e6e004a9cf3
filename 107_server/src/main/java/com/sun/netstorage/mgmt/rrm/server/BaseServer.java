package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.kryptos.EnDeGraphein;
import com.sun.netstorage.mgmt.rrm.shared.resources.KeyConstants;
import com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil;
import com.sun.netstorage.mgmt.rrm.shared.util.RMISSLClientSocketFactory;
import com.sun.netstorage.mgmt.rrm.shared.util.RMISSLServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The base of the replication manager's remote servers: the object is exported over SSL with
 * the key and trust stores of the registry (rrmapp.properties, as RMIUtil.createRegistry uses
 * them), can unexport itself, and checks the parameters that callers send.
 */
public abstract class BaseServer extends UnicastRemoteObject {

    protected BaseServer() throws RemoteException {
        super(0, clientFactory(), serverFactory());
    }

    private static RMISSLClientSocketFactory clientFactory()
            throws RemoteException {
        try {
            return new RMISSLClientSocketFactory(
                RRMAppProperties.getPropertyValue("rrm.server.keystore"),
                RRMAppProperties.getPropertyValue("rrm.server.truststore"),
                EnDeGraphein.getDecryptedPassword());
        } catch (RRMException e) {
            throw new RemoteException("unable to export the server", e);
        }
    }

    private static RMISSLServerSocketFactory serverFactory()
            throws RemoteException {
        try {
            return new RMISSLServerSocketFactory(
                RRMAppProperties.getPropertyValue("rrm.server.keystore"),
                RRMAppProperties.getPropertyValue("rrm.server.truststore"),
                EnDeGraphein.getDecryptedPassword());
        } catch (RRMException e) {
            throw new RemoteException("unable to export the server", e);
        }
    }

    /**
     * Takes this object off the RMI runtime, so that no more calls reach it.
     */
    protected void unexport() {
        RMIUtil.unexport(this);
    }

    /**
     * Refuses a missing parameter: null or an empty string.
     *
     * @param value the value the caller sent.
     * @param name the message key naming the parameter.
     * @exception RRMException the parameter is missing.
     */
    protected void validateParam(Object value, String name)
            throws RRMException {
        if (null == value
                || (value instanceof String && 0 == ((String) value).length())) {
            RRMServerException e = new RRMServerException(
                    KeyConstants.RRM_PARAM_INVALID);
            e.addArg("rrm.parameter", name);
            e.logNTrace();
            throw e;
        }
    }
}
