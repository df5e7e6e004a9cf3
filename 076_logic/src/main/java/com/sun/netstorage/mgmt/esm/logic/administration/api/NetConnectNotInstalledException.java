package com.sun.netstorage.mgmt.esm.logic.administration.api;

/**
 * Thrown when the remote support connection is to be set up on a station where it is not
 * installed.
 */
public class NetConnectNotInstalledException extends AdministrationException {
    public NetConnectNotInstalledException(final Throwable t) {
        super(t);
    }
}
