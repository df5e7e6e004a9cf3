/*
 * Answers CIM references requests for the association between the service processor's application
 * server and its operating system. Starting from either endpoint, it reads a host identifier from
 * that endpoint's key and builds both endpoint instances through the application-server and
 * operating-system providers. It returns one association with the server as Dependent and the
 * operating system as Antecedent. Requests for another association or for an unrelated class
 * return null instead of raising an error.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;
import com.sun.netstorage.mgmt.dm.util.logic.HostID;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

public class StorEdge_6x20RunningOS extends StorEdge_AssociationProvider {
	private static final String CLASSNAME = "StorEdge_6x20RunningOS";

	public String getClassName() { return CLASSNAME; }

    public CIMInstance[] references (CIMObjectPath assocName, CIMObjectPath objectName,
		String role, boolean includeQualifiers, boolean includeClassOrigin, String propertyList[]) throws CIMException {
		String METHOD = "references";

		checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

		try {

			// A mismatched association name gives a null result rather than an error; a null name
			// is allowed, and the namespace is then taken from objectName.
			if ((assocName != null) &&
					(!(assocName.getObjectName().equalsIgnoreCase(getClassName())))) {
				WBEMDebug.trace2(getClassName()+"."+METHOD+" Invalid association request "
						+ objectName);
				return null;
			}

			// From the operating-system side the host comes from the CSName key; if no such key is
			// present hostID stays null and is passed on unchanged to the operating-system
			// builder.
			if (objectName.getObjectName().equalsIgnoreCase(new StorEdge_6x20OperatingSystem().getClassName())) {
				// find the HostID - name
				Vector keys = objectName.getKeys();
				HostID hostID = null;

				for (int i=0; i < keys.size(); i++) {
					CIMProperty prop = (CIMProperty)keys.elementAt(i);
					if (prop.getName().equalsIgnoreCase("CSName")) {
						// The key value is cast to String, so a non-string value ends in a
						// ClassCastException, which the CIMException handler below does not catch.
						hostID = new HostID((String)prop.getValue().getValue());
						break;
					}
				}

				// get the Application Server
				CIMInstance compsys =
					new StorEdge_6x20ApplicationServer().getServiceProcessorInstance(getCimomHandle(), (assocName != null ? assocName : objectName).getNameSpace());
				CIMInstance opsys =
					StorEdge_6x20OperatingSystem.getOperatingSystemInstance(hostID, getCimomHandle(), (assocName != null ? assocName : objectName).getNameSpace());

				// now build the association
				CIMInstance[] ret = new CIMInstance[1];
				// Both endpoint paths come from freshly built instances rather than from
				// objectName, and the namespace is taken from assocName when it is given,
				// otherwise from objectName.
				ret[0] = buildAssociation("Dependent", compsys.getObjectPath(),
								"Antecedent", opsys.getObjectPath(), (assocName != null ? assocName : objectName).getNameSpace());

				// filter the properties
				ret[0] = ret[0].filterProperties(propertyList, includeQualifiers, includeClassOrigin);

				return ret;
			}
			else if (objectName.getObjectName().equalsIgnoreCase(new StorEdge_6x20ApplicationServer().getClassName())) {
				// find the HostID - name
				Vector keys = objectName.getKeys();
				// From the application-server side the host comes from the Name key instead of
				// CSName, with the same null result when the key is absent.
				HostID hostID = null;

				for (int i=0; i < keys.size(); i++) {
					CIMProperty prop = (CIMProperty)keys.elementAt(i);
					if (prop.getName().equalsIgnoreCase("Name")) {
						hostID = new HostID((String)prop.getValue().getValue());
						break;
					}
				}

				// get the Application Server
				CIMInstance compsys =
					StorEdge_6x20ApplicationServer.getServiceProcessorInstance(getCimomHandle(), (assocName != null ? assocName : objectName).getNameSpace());

				// get the corresponding OperatingSystem instance
                CIMInstance opsys =
                        StorEdge_6x20OperatingSystem.getOperatingSystemInstance(hostID, getCimomHandle(), (assocName != null ? assocName : objectName).getNameSpace());

				// now build the association
				CIMInstance[] ret = new CIMInstance[1];
				ret[0] = buildAssociation("Dependent", compsys.getObjectPath(),
								"Antecedent", opsys.getObjectPath(), (assocName != null ? assocName : objectName).getNameSpace());

				// filter the properties
				ret[0] = ret[0].filterProperties(propertyList, includeQualifiers, includeClassOrigin);

				return ret;
			}
		}
		catch (CIMException ex) {
			WBEMDebug.trace1(getClassName()+"."+METHOD+" unknown failure.", ex);
			throw ex;
		}

		// Reached when objectName names neither endpoint class; the request is traced and answered
		// with null rather than an exception.
		WBEMDebug.trace2(getClassName()+"."+METHOD+" Invalid association request "+objectName);
		return null;
	}
}
