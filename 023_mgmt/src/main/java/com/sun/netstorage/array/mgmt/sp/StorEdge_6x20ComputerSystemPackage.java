/*
 * Answers CIM reference requests for the association between the 6x20 application server and its
 * physical package. references enumerates both classes in the namespace of the requested object
 * path and keeps the first instance of each. It then builds a single Antecedent (server) to
 * Dependent (package) association when the requested path matches either end. The class named in
 * that path decides which match test applies.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 * Association provider linking the 6x20 application server to its
 * physical package.
 */
public class StorEdge_6x20ComputerSystemPackage extends StorEdge_AssociationProvider {
   /**
    * Checked against the requested association class, and used in trace messages.
    */
   public static final String CLASSNAME = "StorEdge_6x20ComputerSystemPackage";


   public StorEdge_6x20ComputerSystemPackage() {
   }

   /**
    *Gets the name of this CIM class
    *
    */
   public String getClassName() {
      return (CLASSNAME);
   }

   /**
    *Returns the association between the application server and the physical
    *package when the given object path refers to either of them.
    */
   public CIMInstance[] references(CIMObjectPath assocName,
   			CIMObjectPath objectName, String role,
   			boolean includeQualifiers, boolean includeClassOrigin,
   			String[] propertyList)
   throws CIMException {
        final String METHOD = "references";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider.StorEdge_6x20ComputerSystemPackage.references");
		CIMInstance compSysInst = null;
		CIMInstance physPackInst = null;

        try {

			// A null assocName skips this check. A different association class gives null rather
			// than an error.
			if (assocName != null) {
				if (!assocName.getObjectName().equalsIgnoreCase(CLASSNAME))
					return null;
			}

			CIMObjectPath csOp = new CIMObjectPath(StorEdge_6x20ApplicationServer.CLASSNAME,
					objectName.getNameSpace());
			try {
				Enumeration csEnum = getCimomHandle().enumerateInstances(csOp,
					true, false, true, true, null);
				// Only the first enumerated server instance is used. An empty enumeration leaves
				// compSysInst null, which fails with CIM_ERR_FAILED below.
				if (csEnum.hasMoreElements())
					compSysInst =  (CIMInstance) csEnum.nextElement();
			} catch (CIMException ce) {
				WBEMDebug.trace1(CLASSNAME + "." + METHOD
					+ " Failed to create enumeration of StorEdge_6x20ApplicationServer");
					throw ce;
			}

			if (compSysInst == null)
				throw new CIMException(CIMException.CIM_ERR_FAILED);

			CIMObjectPath ppOp = new CIMObjectPath("StorEdge_6x20PhysicalPackage",
					objectName.getNameSpace());
			try {
				Enumeration ppEnum = getCimomHandle().enumerateInstances(ppOp,
					true, false, true, true, null);
				if (ppEnum.hasMoreElements())
					physPackInst =  (CIMInstance) ppEnum.nextElement();
			} catch (CIMException ce) {
				WBEMDebug.trace1(CLASSNAME + "." + METHOD
					+ " Failed to create enumeration of  StorEdge_6x20PhysicalPackage");
					throw ce;
			}

			if (physPackInst == null)
				throw new CIMException(CIMException.CIM_ERR_FAILED);

			// For a server path, a match needs only a Name key with a non-null value. That value
			// is not compared with the server's own name, so any non-null Name yields the
			// association.
			if (objectName.getObjectName().equalsIgnoreCase(
					new StorEdge_6x20ApplicationServer().getClassName())) {
				Vector keys = objectName.getKeys();
				for (int i = 0; i < keys.size(); i++) {
					CIMProperty prop = (CIMProperty) keys.elementAt(i);
					if (prop.getName().equalsIgnoreCase("Name")) {
						if (prop.getValue() != null) {
							CIMInstance[] ret = new CIMInstance[1];
							// The association's namespace comes from assocName when it is given,
							// otherwise from objectName.
							ret[0] = buildAssociation("Antecedent", compSysInst.getObjectPath(),
							"Dependent", physPackInst.getObjectPath(),
							(assocName != null ? assocName.getNameSpace() : objectName.getNameSpace()));
							ret[0] = ret[0].filterProperties(propertyList, includeQualifiers,
								includeClassOrigin);
							return ret;
						}
					}
				}
				return null;


			} else if(objectName.getObjectName().equalsIgnoreCase(
				"StorEdge_6x20PhysicalPackage")) {
				Vector keys = objectName.getKeys();
				// The request matches when its keys equal the package's keys, in any order.
				Vector ppKeys = physPackInst.getObjectPath().getKeys();
				// Key order does not matter: keys [A, B] match package keys [B, A]. A path with no
				// keys gives a null vector here, which fails the test.
				if (keys != null && ppKeys.size() == keys.size() && ppKeys.containsAll(keys)) {
					CIMInstance[] ret = new CIMInstance[1];
					ret[0] = buildAssociation("Antecedent", compSysInst.getObjectPath(),
					"Dependent", physPackInst.getObjectPath(),
					(assocName != null ? assocName.getNameSpace() : objectName.getNameSpace()));
					ret[0] = ret[0].filterProperties(propertyList, includeQualifiers,
						includeClassOrigin);
					return ret;
				}

				return null;
			}

           } catch (CIMException ex) {
              // CIMExceptions from either enumeration or from the missing-instance checks are
              // logged and rethrown unchanged.
              WBEMDebug.trace1(CLASSNAME + "." + METHOD
			  	+ " unknown failure.", ex);
              throw ex;
           }

            // Reached when objectName names neither the server nor the package class.
            return null;
   }




}
