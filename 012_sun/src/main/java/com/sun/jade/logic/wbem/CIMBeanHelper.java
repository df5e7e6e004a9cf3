package com.sun.jade.logic.wbem;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMReference;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.ServiceHelper;

import java.rmi.RemoteException;
import java.security.Principal;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;

/**
 ** 
 ** This extends the CIMBeanProvider interface delineating
 ** the remotely accessible methods. 
 ** <p>
 ** Unsubscribing is explicit: a subscriber has to call
 ** unsubscribeIndication() with the id returned by
 ** subscribeForIndication().
 **/
public interface CIMBeanHelper extends CIMBeanProvider, ServiceHelper {

    /**
     ** The Name of the Service
     **/
    public static final String CLASS_NAME = "com.sun.jade.logic.wbem.CIMBeanHelper";

    /**
     ** Returns the name of the Helper/Service.
     **/
    public String getHelperName() throws RemoteException;

    /**
     ** Returns the MF of the component this service is running in.
     **/
    public MF getMF() throws RemoteException;

	/**
	 * @return CIMReference a reference to the managed system CIMBean
	 */
	public CIMReference getManagedSystem() throws RemoteException;

    /**
     ** Sets the access for the given principal.
     ** @exception RemoteException rmi layer
     ** @exception UnsupportedOperationException whenever this is unsupported
     **/
    public void setAccess(Principal p, Object accessList) throws RemoteException;

    /**
     ** This method returns all the CIMBeans for the following
     ** ObjectPath. 
     ** @exception RemoteException rmi layer
     **/
    public CIMBean[] enumerateBeans(CIMObjectPath objectPath) throws RemoteException;
  
    /**
     ** @exception RemoteException rmi layer
     **/
    public CIMReference[] enumerateBeanNames(CIMObjectPath objectPath) throws RemoteException;

    /**
     ** @return null if the object does not exist or cannot be found
     ** @exception RemoteException rmi layer
     **/
    public CIMBean getBean(CIMObjectPath objectPath) throws RemoteException;

    /**
     ** @exception RemoteException rmi layer
     ** @exception UnsupportedOperationException whenever this is unsupported
     **/
    public String subscribeForIndication(String filter, 
	    String query, 
	    IndicationListener callback) throws RemoteException; 

    /**
     ** @exception RemoteException rmi layer
     **/
    public String subscribeForIndication(String filter, 
	    String query) throws RemoteException;

    /**
     ** @exception RemoteException rmi layer
     **/
    public void unsubscribeIndication(String subscriptionId) throws RemoteException;
    
    /**
     ** @exception UnsupportedOperationException whenever this is unsupported
     **/
    public CIMBean[] getAssociatedBeans(CIMObjectPath objectPath);

    /**
     ** @exception UnsupportedOperationException whenever this is unsupported
     **/
    public CIMBean[] getAssociatedBeans(CIMObjectPath objectPath, String assocClass); 

    /**
     ** @exception UnsupportedOperationException whenever this is unsupported
     **/
    public CIMBean[] getAssociations(CIMObjectPath objectPath);

    /**
     ** @exception UnsupportedOperationException whenever this is unsupported
     **/
    public CIMBean[] getAssociations(CIMObjectPath objectPath, String assocClass);

 	/**
	 * Utility method to traverse through related objects.
	 * Uses "path" to create a list of related objects.
	 * @param path CIMObjectPath to start with
	 * @return Vector of the related objects
	 */
    public Vector getRelatedObjects(CIMObjectPath path) throws RemoteException;
}
