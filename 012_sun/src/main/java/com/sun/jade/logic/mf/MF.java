/*
 * Describes a managed device: class name, name and manager name, localized caption and
 * description, a Properties set, an admin handle, and service helpers found by class name. Most
 * accessors declare RemoteException.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.util.locale.LocalizedMessage;

import java.rmi.RemoteException;
import java.util.Properties;

public interface MF {
    public String getClassName() throws RemoteException;

    public String getName() throws RemoteException;

    public String getManagerName() throws RemoteException;

    public LocalizedMessage getDescription() throws RemoteException;

    public LocalizedMessage getCaption() throws RemoteException;

    public com.sun.jade.logic.mf.MFAdmin getAdmin();

    public Properties getProperties() throws RemoteException;

    public void setProperties(Properties props) throws IllegalArgumentException;

    public ServiceHelper[] getServiceHelpers() throws RemoteException;

    public ServiceHelper getServiceHelper(String className) throws RemoteException;
}
