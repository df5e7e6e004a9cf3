package com.sun.jade.logic.wbem;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMReference;
import com.sun.jade.device.util.DeviceReport;
import com.sun.jade.device.util.ReportSearcher;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.mediator.DeviceHelper;
import com.sun.jade.mediator.DeviceManager;
import com.sun.jade.mediator.Filter;
import com.sun.jade.mediator.FilterParseException;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;

/**
 * Answers CIM bean queries from the device manager's report graph; association queries, access
 * control and listener subscriptions throw UnsupportedOperationException.
 */
public class CIMBeanHelperImpl implements CIMBeanHelper {

	private DeviceManager	device;
	private MF		currentMF;

	// Constructor
    public CIMBeanHelperImpl(DeviceManager		dm,
							MF				mf)
		throws RemoteException, IllegalArgumentException {

		// Check for null
		if (dm == null)
			throw new IllegalArgumentException("DeviceManager reference is null");
	
		// Fill in data
		device =  dm;
		// A null MF is accepted and simply returned by getMF.
		currentMF = mf;
    }

    public String getHelperName() throws RemoteException {
		return "CIMBeanHelper";
    }

    public MF getMF() throws RemoteException {
		return currentMF;
    }

	/**
	 * @return CIMReference a reference to the managed system CIMBean
	 */
	public CIMReference getManagedSystem() throws RemoteException {

		CIMObjectPath instance = null;
		CIMReference ref;

		// Built fresh on each call from the device manager, so it follows the device's current
		// system path.
		instance = DeviceHelper.getSystemObjectPath(this.device);
		ref = new CIMReference(instance);

		return ref;
	}

    public void setAccess(Principal p, Object accessList) 
	    throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
    }

    /**
     * Enumerates all of the objects in a given class, given the class name.
     * Uses "path" to create a list of objects.
     * @param path CIMObjectPath containing the namespace and the class name
     * @return CIMBean[] array of CIMBeans.
     */
    public CIMBean[] enumerateBeans(CIMObjectPath path) throws RemoteException {
	
		CIMBean 	beans[] = null;
		ArrayList	result_set = null;
		String		classname;
	
		// Only the class name of the path is used for matching; any namespace or keys are ignored.
		classname = path.getObjectName();
	
		// Get the Graph CIMBeans
		DeviceReport.DeviceGraph graph = device.getGraph();
		if (graph == null)
			return null;
		ArrayList ba = graph.getBeans();
	
		// As in getBean, a missing graph gives a null result before this try block.
		try {
	
			result_set = ReportSearcher.enumerateBeans(classname, ba);
			// Make array for the return
			if (result_set != null)
				beans = (CIMBean[])result_set.toArray(new CIMBean[result_set.size()]);

		} catch (Exception ex) {
			// Search failures are logged and leave beans null, so callers must handle a null
			// result as well as an empty array.
			Report.error.log(ex.toString());
		}

		return beans;
    }
  
    public CIMReference[] enumerateBeanNames(CIMObjectPath path) 
	    throws RemoteException, UnsupportedOperationException {
		throw new UnsupportedOperationException();
    }

    /**
     * Returns the CIMBean corresponding to a specific object in a reported object
     * Uses "path" to create the specific bean.
     * @param path CIMObjectPath of the object
     * @return CIMBean of specific object in a report, or null if there is no graph
     */
    public CIMBean getBean(CIMObjectPath prefix) throws RemoteException {
		
		CIMBean bean = null;
		DeviceReport.DeviceGraph graph = null;
		// The result is discarded; a null prefix fails here with NullPointerException before the
		// graph is read.
		prefix.getObjectName();
	
		graph = device.getGraph();
		if (graph != null) {
	
			// Get the Graph CIMBeans
			ArrayList ba = graph.getBeans();
		
			try {
	    		// Returns whatever the searcher yields, which may be null when no bean matches;
	    		// exceptions also give null.
	    		bean = ReportSearcher.findBean(prefix, ba);
			} catch (Exception ex) {
			    Report.error.log(ex.toString());
			}
	
		} else {
			return null;
		}

		return bean;
    }

    public String subscribeForIndication(String prefix, String filter, 
	    IndicationListener listener) throws RemoteException, UnsupportedOperationException {
		throw new UnsupportedOperationException();
    }

    public String subscribeForIndication(String prefix, String filter) throws RemoteException {
		String filterID = null;
	
		try {
			// The filter is tied to this device's type and name so the manager can route matching
			// events.
			Filter f = new Filter(prefix, filter, device.getType(), device.getName());
			filterID = device.addFilter(f);
		} catch (FilterParseException fpe) {
			Report.error.log(fpe.getLocalizedMessage());
		} catch (StorAdeException sae) {
	    	// Service exceptions are logged at info level and, like parse errors, produce a null
	    	// id instead of a thrown error.
	    	Report.info.log(sae.getLocalizedMessage());
		} catch (Exception ex) {
	    	Report.error.log(ex.toString());
		}
	
		return filterID;
    }
	
    public void unsubscribeIndication(String subscriptionId) throws RemoteException {
    	// The id must be one returned by subscribeForIndication on the same device manager.
    	device.removeFilter(subscriptionId);
    }
	
	/**
	 * @param path path of object to get associated beans from.
	 * @exception UnsupportedOperationException always
	 */
    public CIMBean[] getAssociatedBeans(CIMObjectPath path) 
	    throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
    }

    public CIMBean[] getAssociatedBeans(CIMObjectPath path, String assocClass) 
	    throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
    }

    public CIMBean[] getAssociations(CIMObjectPath path) 
	    throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
    }

    public CIMBean[] getAssociations(CIMObjectPath path, String assocClass) 
	    throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
    }

	
	/**
	 * Utility method to traverse through related objects.
	 * Uses "path" to create a list of related objects.
	 * @param path CIMObjectPath to start with
	 * @return Vector of the related objects, or null if there is no graph or the search fails
	 */
    public Vector getRelatedObjects(CIMObjectPath path) throws RemoteException {
	
		Vector paths = null;
		DeviceReport.DeviceGraph graph = null;
	
		graph = device.getGraph();
	
		if (graph != null) {
	
		    // Get the Graph beans
		    ArrayList b = graph.getBeans();
		    Hashtable a = graph.getAssociations();
			// This empty vector is replaced by the search result, or by null if the search throws.
			paths = new Vector();
		
		    try {
			paths = ReportSearcher.getRelatedObjects(path, b, a);
		    } catch (Exception ex) {
			// Resetting to null makes a failed search look the same as having no graph.
			paths = null;
			Report.error.log(ex.toString());
		    }
		
		} else {
			return null;
		}

		return paths;
    }

}
