package com.sun.jade.logic.mf;

import com.sun.jade.util.locale.LocalizableMessage;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Implementations are remote and serializable, so returned messages travel by value and every call
 * can raise RemoteException.
 */
public interface BaseService extends Remote, Serializable {

    /**
     * getName should use the following conventions:
     *
     * device: the vendor name for the product such as HP or Sun
     * module: a device name followed by a dash and module number; 
     *         example MPain-12345
     * port:   a module name followed by a dash and port identfier that
     *         may be numeric or alphabetic; example MPain-12345-A1
     * host:   the hostname
     *
     * only the port name need to be unique
     */
    public abstract String getName() throws RemoteException;

    /**
     * Returns the class name of this instance that is being advertised
     * via the discovery service.
     */
    public abstract String getClassName() throws RemoteException;
    
    /**
     * Provides a one line description of this instance that is being
     * advertised via the discovery service.
     */
    public abstract LocalizableMessage getDescription() throws RemoteException;

    /**
     * Provides an instance caption used to convey object instance
     * information to the user. For example for a device managed by 
     * a DNC manager the caption may be the "-n" parameter given on 
     * the command line. The caption need only be unique when multiple
     * DNCs are managing the same fabric such as during failover.
     */
    public abstract LocalizableMessage getCaption() throws RemoteException;
    
}
