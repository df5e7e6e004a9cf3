package com.sun.jade.logic.mf;

import com.sun.jade.util.locale.LocalizedMessage;

import java.rmi.RemoteException;
import java.util.Properties;

public interface MF {

    /**
     * Get the Device class name 
     *
     */
       public String getClassName() throws java.rmi.RemoteException;


    /**
     * Get the Device id 
     *
     */
       public String getName() throws java.rmi.RemoteException;


    /**
     * Get the Manager Agent for this Device object  
     *
     */
       public String getManagerName() throws java.rmi.RemoteException;


    /**
     * A Device shall provide a preferred Language in the locale
     * specified description of the Device object.  
     * @return The description as a LocalizedMessage.
     * @see com.sun.jade.util.locale.LocalizedMessage
     * Return null no description. 
     *
     */
       public LocalizedMessage getDescription() throws java.rmi.RemoteException;


    /**
     * A Device shall provide a preferred Language in the locale
     * specified caption of the Device object.  
     * @return The caption as a LocalizedMessage.
     * @see com.sun.jade.util.locale.LocalizedMessage
     * Return null if no caption.
     *
     */
       public LocalizedMessage getCaption() throws java.rmi.RemoteException;

    /**
     * Get the properties for this device
     *
     */
       public Properties getProperties() throws java.rmi.RemoteException;

    /**
     * Set the properties for this device
     * This will change the current properties for the device.
     *
     */
       public void setProperties(Properties p) throws 
	   IllegalArgumentException;

    /**
     * Get the list of helper objects for this Device
     *
     */
       public ServiceHelper[] getServiceHelpers() throws java.rmi.RemoteException;

    /**
     * Get the helper object for this Device. To get to an
     * installed ServiceHelper in this object, pass in the 
     * getHelperClass or a typecast form of it.
     *
     */
       public ServiceHelper getServiceHelper(String className) throws java.rmi.RemoteException;

    /**
     * Get Mf Administrator 
     *
     */
       public MFAdmin getAdmin();
    /**
     * Returns nothing but throws any Exceptions that are defined in 
     * the class definition.
     * This is used after creating an MF object. This would
     * strip off the layers of the serialization, as well as catch 
     * ClassNotFound exceptions on the client side. Dynamic proxy 
     * implementors of MF can return an MF object that will 
     * do this on their own. In this case, no action is needed, as
     * well as return. 
     * in Memory implementors of MF dont have to do this...since
     * no serialization is used.
     *
     */
    public void handleMFExceptions();

}
