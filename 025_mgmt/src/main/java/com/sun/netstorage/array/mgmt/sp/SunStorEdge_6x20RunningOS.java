/*
 * Builds the RunningOS association linking the service processor's computer system to its
 * operating system instance. references accepts a path to either the OperatingSystem class or the
 * ApplicationServer class, and each branch reads a host identifier from a key of that path (CSName
 * or Name). Each branch then fetches the service processor instance and the matching operating
 * system instance through static builders of those provider classes. It returns one association
 * with the system as Dependent and the OS as Antecedent, while association names of another class
 * and unhandled object classes yield null rather than an error.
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

/**
  This class implements the RunningOS association between the
  service processor and its operating system.
  Inherits from AssociationProvider.
**/
public class SunStorEdge_6x20RunningOS
extends StorEdge_AssociationProvider {
	private static final String CLASSNAME = "SunStorEdge_6x20RunningOS";

	/*****************************  METHODS  ********************************/
	/**
	  Tell the superclass the actual class name of the inheriting class
	**/
	public String getClassName() {
		return CLASSNAME;
	}

    /**
     * Namespaces come from assocName when it is given and from objectName otherwise; only
     * CIMExceptions are caught, and they are logged and rethrown unchanged.
     */
    public CIMInstance[] references(CIMObjectPath assocName, CIMObjectPath objectName, String role,
									boolean includeQualifiers, boolean includeClassOrigin,
									String propertyList[])
	throws CIMException {
        final String METHOD = "references";

        checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

        try {

            // A null assocName passes this check, so callers that omit the association name still
            // get a result.
            if (assocName != null && !assocName.getObjectName().equalsIgnoreCase(getClassName())) {
                //Not our association, return nothing
                WBEMDebug.trace2(getClassName()+"."+METHOD+
				" Invalid association request " + objectName);
                return null;
            }

            if (objectName.getObjectName().equalsIgnoreCase(new SunStorEdge_6x20OperatingSystem().getClassName())) {
                // Keys are scanned in order and the first CSName key, matched case-insensitively,
                // supplies the host identifier; if none is present, hostID stays null and is
                // passed on as is.
                Vector keys = objectName.getKeys();
                HostID hostID = null;

                for(int i=0; i< keys.size(); i++) {
                    CIMProperty prop = (CIMProperty) keys.elementAt(i);
                    if (prop.getName().equalsIgnoreCase("CSName")) {
                        hostID =  new HostID ((String) prop.getValue().getValue());
                        break;
                    }
                }

                new SunStorEdge_6x20ApplicationServer();

                // The service processor lookup does not use hostID; only the operating system
                // lookup depends on it.
                CIMInstance compsys =  SunStorEdge_6x20ApplicationServer.
                getServiceProcessorInstance(getCimomHandle(), (assocName != null ? assocName : objectName).getNameSpace());

                CIMInstance opsys =SunStorEdge_6x20OperatingSystem.
                getOperatingSystemInstance(hostID, getCimomHandle(),
                                           (assocName != null ? assocName : objectName).getNameSpace());

                CIMInstance ret[] = new CIMInstance[1];

                // The roles are fixed regardless of which end was queried: the computer system is
                // always the Dependent and the OS the Antecedent.
                ret[0] =  buildAssociation("Dependent", compsys.getObjectPath(),
                                           "Antecedent", opsys.getObjectPath(),
                                           (assocName != null ? assocName : objectName).getNameSpace());

                ret[0] = ret[0].filterProperties(propertyList, includeQualifiers, includeClassOrigin);
                //return it
                return ret;
            }

            // Mirrors the branch above for a query that starts from the service processor side,
            // except that the host identifier comes from the Name key.
            if (objectName.getObjectName().equalsIgnoreCase(new SunStorEdge_6x20ApplicationServer().getClassName())) {
                Vector keys = objectName.getKeys();
                HostID hostID = null;

                for(int i=0; i< keys.size(); i++) {
                    CIMProperty prop = (CIMProperty) keys.elementAt(i);
                    if (prop.getName().equalsIgnoreCase("Name")) {
                        hostID =  new HostID ((String) prop.getValue().getValue());
                        break;
                    }
                }

                CIMInstance compsys =  SunStorEdge_6x20ApplicationServer.
                getServiceProcessorInstance(getCimomHandle(), (assocName != null ? assocName : objectName).getNameSpace());

                CIMInstance opsys =SunStorEdge_6x20OperatingSystem.
                getOperatingSystemInstance(hostID, getCimomHandle(),
                                           (assocName != null ? assocName : objectName).getNameSpace());

                CIMInstance ret[] = new CIMInstance[1];

                ret[0] =  buildAssociation("Dependent", compsys.getObjectPath(),
                                           "Antecedent", opsys.getObjectPath(),
                                           (assocName != null ? assocName : objectName).getNameSpace());

                ret[0] = ret[0].filterProperties(propertyList, includeQualifiers, includeClassOrigin);
                //return it
                return ret;

            }

            // Any class not handled above ends here, is logged at trace level 2 and falls through
            // to the null return at the end.
            WBEMDebug.trace2(getClassName()+"."+METHOD+
			" Invalid association request " + objectName);
        }
        catch(CIMException ce) {
            WBEMDebug.trace1(getClassName()+"."+METHOD+" unknown failure.", ce);
            throw ce;
        }
        return null;
    }
}
