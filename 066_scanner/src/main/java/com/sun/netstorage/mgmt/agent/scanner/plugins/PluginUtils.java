package com.sun.netstorage.mgmt.agent.scanner.plugins;

import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.wbem.cim.CIMInstance;

/**
 * Class to hold common plugin utility implementations.
 *  
 */
public class PluginUtils {

	/**
	 * Function to create a bucket map of the specified classes, and place all 
	 * instances of those classes from the enumeration into that bucket. Non-matching classes 
	 * are discarded.
	 * 
	 * @param instances	An Enumeration of Instances to be organized
	 * @param classes an array of classnames to filter on
	 * @return	HashMap of Classname --> List of Instances
	 * @throws ESMException
	 */
	public static HashMap filterInstances(Enumeration instances, String[] classes) throws ESMException {
		// Same as the three-argument form with no callback.
		return filterInstances(instances, classes, null);
	}

	/**
	 * Function to create a bucket map of the specified classes, and place all 
	 * instances of those classes from the enumeration into that bucket. Non-matching classes 
	 * are discarded. 
	 * 
	 * <i>Optional:</i> If a ReclaimEnumeratedInstance object is provided, it's
	 * "callback" function is also called once for each enumerated Instance.
	 * 
	 * @param instances	An Enumeration of Instances to be organized
	 * @param classes an array of classnames to filter on
	 * @param reclaim callback class  to call on each enumerated Instance 
	 * @return	HashMap of Classname --> List of Instances
	 * @throws ESMException
	 */
	public static HashMap filterInstances(Enumeration instances, String[] classes, ReclaimEnumeratedInstance reclaim) throws ESMException {
		HashMap results = new HashMap();
		ArrayList key;
		String classname = "";
		int numClasses = classes.length;
		int i;
		
		//setup a basic bucket
		for (i = 0; i < numClasses; i++) {
			key = new ArrayList();
			results.put(classes[i], key);
		}
		
		// process the instances
		while (instances.hasMoreElements())
		{
			CIMInstance element = (CIMInstance)instances.nextElement();
			if (null != reclaim) {
			    reclaim.keepEnumeratedInstance(element);
			}
			classname = element.getClassName();
			// Only requested class names have buckets, so instances of any other class are dropped
			// here; the callback above still sees every instance, matched or not.
			if (results.containsKey(classname)) {
				key = (ArrayList)results.get(classname);
				key.add(element);
				results.put(classname, key);
			}
		}
		// The size is zero only when the classes array is empty, so callers get null rather than
		// an empty map in that case; a non-empty classes array always yields a map, with empty
		// lists for classes that had no instances.
		if (results.size() > 0)
			return results;
		else
			return null;
	}

	/**
	 * Helper function to parse out the agent port from the URL
	 * 
	 * @param url full client URL
	 * @return agent port number in string Format
	 */
		public static String parseAgentURLForPort(String url) {
		String port = "";
		String[] result = url.split(":");
		if (result.length > 0) {
			port = result[result.length - 1];
		}

		return port;
	}

		
	/**
	 * This interface is used to permit a callback on each enumerated instance
	 * when trying to sort out the various Instance types.
	 * 
	 *
	 */
	public static interface ReclaimEnumeratedInstance {
	    /**
	     * Called for every enumerated instance before filtering; an exception thrown here stops
	     * filterInstances part way through.
	     */
	    public void keepEnumeratedInstance(CIMInstance enumInstance) throws ESMException;
	}
}
