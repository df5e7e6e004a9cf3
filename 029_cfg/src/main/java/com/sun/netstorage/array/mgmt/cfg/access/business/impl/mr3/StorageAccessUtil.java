/*
 * Finds the SunStorEdge_6120Cluster instance associated with a CIM instance and returns a host
 * name for it. t4NameLookup follows the association and roles given by the caller, requesting only
 * the Name property. It takes the first cluster returned and passes that Name through
 * IPUtil.lookUpHostName. A null instance, no associated cluster, or a missing Name each end in a
 * ConfigMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class StorageAccessUtil {
protected static String t4NameLookup(CIMOMHandleWrapper handle,
										 CIMInstance instance,
										 String association,
										 String role,
										 String resultRole) throws ConfigMgmtException {
	Trace.methodBegin(StorageAccessUtil.class, "t4NameLookup");
	// A null instance is refused before any CIM call is made.
	if (instance != null) {
	    CIMObjectPath objectPath = instance.getObjectPath();
	    try {
		Trace.verbose(StorageAccessUtil.class, "t4NameLookup", "CIMInstance object path is: " + objectPath);
		String[] t4Properties = {"Name"};
		Enumeration enumeration = handle.associators(objectPath,
					  association,
					  "SunStorEdge_6120Cluster",
					  role,
					  resultRole,
					  false,
					  false,
					  t4Properties);
		Trace.verbose(StorageAccessUtil.class, "t4NameLookup", "We are back from enumerating cluster instance.");
		// Finding no associated cluster is an error, not an empty result.
		if (enumeration == null || !enumeration.hasMoreElements()) {
		    String message = "No CIM instance returned when trying to lookup T4 name for the instance: " + objectPath;
		    Trace.verbose(StorageAccessUtil.class, "t4NameLookup", message);
		    throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED", message);
		}
		// If several clusters are associated, only the first is used.
		CIMInstance t4Instance = (CIMInstance) enumeration.nextElement();
		Trace.verbose(StorageAccessUtil.class, "t4NameLookup", "The instance we got is: " + t4Instance);
		// A missing Name property or value throws NullPointerException, which the catch below
		// reports as NULL_VALUE_RETURNED.
		String t4Name = (String) t4Instance.getProperty(t4Properties[0]).getValue().getValue();
		Trace.verbose(StorageAccessUtil.class, "t4NameLookup", "The T4 name we looked up: " + t4Name);
		// The cluster's Name is passed through IPUtil.lookUpHostName, and its result is returned.
		return IPUtil.lookUpHostName(t4Name);
	    } catch (NullPointerException npe) {
		String message = "Null returned when trying to lookup T4  name for the instance: " + objectPath;
		Trace.verbose(StorageAccessUtil.class, "t4NameLookup", message);
		throw new ConfigMgmtException("NULL_VALUE_RETURNED", message);
	    } catch (ConfigMgmtException cme) {
		Trace.error(StorageAccessUtil.class, "t4NameLookup", "Failed: " +
			    cme.getMessage());
		throw cme;
	    }
	} else {
	    Trace.verbose(StorageAccessUtil.class, "t4NameLookup", "CIMInstance passed is null.");
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "CIMInstance passed is null.");
	}
    }
}
