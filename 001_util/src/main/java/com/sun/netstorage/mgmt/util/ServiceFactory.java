package com.sun.netstorage.mgmt.util;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

/**
 * This class acts as a factory for retrieving remotely accessible services
 * by their RMI binding name.
 *
 */
public class ServiceFactory {

    /**
    * This method returns a remotely accessible service in the form of a
    * <CODE>java.rmi.Remote</CODE> object. The properties for determining
    * the location of the service is picked up from the store maintained by
    * <CODE>com.sun.netstorage.mgmt.util.esmproperties.ESMProperties</CODE>
    * first. In the event it is not available there, it is picked up from the
    * system properties. If still not found, then
    * defaults are used - <I>localhost</I>:<I>4099</I>
    *
    * @param serviceName RMI binding name of the service
    * @return <CODE>java.rmi.Remote</CODE> object representing the remote
    *         service
    * @exception java.rmi.RemoteException The <I>Remote</I> service could not be
    *                                    located
    * @exception java.rmi.NotBoundException The service with the given name is
    *                                       not bound to the RMI repository.
    * @exception java.net.MalformedURLException Application error constructing
    *                                          service provider URL
    */
    public static java.rmi.Remote getService(String serviceName)
        throws java.rmi.RemoteException, java.rmi.NotBoundException,
        java.net.MalformedURLException {

        // Lookup order for location and port: ESMProperties first, then system properties, then
        // the defaults "localhost" and 4099.
        String location = ESMProperties.returnPropertyValue(ServiceConstants.
            SERVICE_LOCATION);

        // A null or empty ESMProperties value counts as unset, so an empty entry never blanks out
        // the host and falls through to the system property.
        if ((location == null) ||(location.length() == 0))
            location = System.getProperty(
                ServiceConstants.SERVICE_LOCATION, "localhost");
	    // The port stays a String; it is put straight into the URL and never parsed, so a
	    // non-numeric value only shows up when the lookup fails.
	    String port = ESMProperties.returnPropertyValue(ServiceConstants.SERVICE_RMI_PORT);

        // Same empty-or-null rule as the location; the default is SERVICE_RMI_PORT_DEFAULT turned
        // into text.
        if ((port == null)|| (port.length() == 0))
            port =System.getProperty(
                ServiceConstants.SERVICE_RMI_PORT,Integer.toString(
                ServiceConstants.SERVICE_RMI_PORT_DEFAULT));
            
        return java.rmi.Naming.lookup(new String("rmi://" +
            location + ":" + port + "/" + serviceName));
	}
}
