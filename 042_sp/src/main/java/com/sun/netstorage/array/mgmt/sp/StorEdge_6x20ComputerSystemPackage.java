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
 * Represents the StorEdge_6x20ComputerSystemPackage. 
 * @see javax.wbem.cim.CIMOMHandle
 */
public class StorEdge_6x20ComputerSystemPackage extends 
    StorEdge_AssociationProvider {

    /**
     * Constant used to identify what class this is.
     */
    public static final String CLASSNAME = "StorEdge_6x20ComputerSystemPackage";

    /**
     * Gets the provider Class for this instance 
     * @return A String containing the value of the Class name
     */
    public String getClassName() {
        return CLASSNAME;
    }

    // begin CIM provider methods

    /**
     * Gets the instances of the object that meet the parameter values 
     * specified. 
     *
     * @param assocName The classname of the association class that a matching
     * object has to be associated to through. Null if no filter on classname
     * is to be done.
     * @param objectName The name of the object that a returned
     * association must refer to.
     * @param role Role of objectName in the association; not used.
     * @param includeQualifiers Boolean to determine whether qualifiers
     * for the objects returned need to be included
     * @param includeClassOrigin Boolean to determine whether origin info
     * for the attributes returned need to be included
     * @param propertyList String[] of names of properties to be 
     * included in each returned object
     * @return CIMInstance[] References requested, or null if none match
     * @throws javax.wbem.cim.CIMException CIM_ERR_FAILED if the associated
     * instances cannot be found, or the error of the failed enumeration.
     *
     */
    public CIMInstance[] references(CIMObjectPath assocName, 
        CIMObjectPath objectName,
        String role, 
        boolean includeQualifiers,
        boolean includeClassOrigin,
        String[] propertyList) throws CIMException {

        final String METHOD = "references";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        CIMInstance compSysInst = null;
        CIMInstance physPackInst = null;

        try {

            // Returns null, not an empty array, when a non-null association name names another
            // class.
            if (! 
                (assocName == null || 
                    assocName.getObjectName().equalsIgnoreCase(CLASSNAME))) { 
                return null;
            }

            // Namespace of the built associations
            String assocNameSpace = (assocName != null)
                ? assocName.getNameSpace() : objectName.getNameSpace();

            // CIM_ApplicationSystem

            CIMObjectPath csOp = new CIMObjectPath("StorEdge_6x20ApplicationServer",
                                                   objectName.getNameSpace()); 
            Enumeration csEnum;
            try {
                csEnum = 
                    getCimomHandle().enumerateInstances(csOp, true, false, true,
                    true, null);
                // Uses only the first instance; an empty enumeration gives null.
                compSysInst  = csEnum.hasMoreElements() ? (CIMInstance) csEnum.nextElement() : null;

            } catch (CIMException ce) {
                WBEMDebug.trace1(getClassName() + "." + METHOD + 
                    " Failed to create enumeration of StorEdge_6x20ApplicationServer");
                throw ce;
            }

            // An empty enumeration, or a null element, fails here.
            if (compSysInst == null) {
                throw new CIMException("CIM_ERR_FAILED");
            }        

            // CIM_PhysicalPackage

            CIMObjectPath ppOp = new CIMObjectPath("StorEdge_6x20PhysicalPackage",
                                                   objectName.getNameSpace()); 
            Enumeration ppEnum;
            try {
                ppEnum = 
                    getCimomHandle().enumerateInstances(ppOp, true, false, true,
                    true, null);
                // Same rule as above: only the first package instance is used, and an empty result
                // gives null.
                physPackInst  = ppEnum.hasMoreElements() ? (CIMInstance) ppEnum.nextElement() : null;

            } catch (CIMException ce) {
                WBEMDebug.trace1(getClassName() + "." + METHOD + 
                    " Failed to create enumeration of  StorEdge_6x20PhysicalPackage");
                throw ce;
            }

            if (physPackInst == null) {
                throw new CIMException("CIM_ERR_FAILED");
            }

            if (objectName.getObjectName().equalsIgnoreCase(
                new StorEdge_6x20ApplicationServer().getClassName())) {

                // Accept the path if it carries a non-null Name key.

                Vector keys = objectName.getKeys();
                // Any non-null Name key is accepted, even one not matching this host's id; a path
                // with no Name key returns null.
                for (int i = 0; i < keys.size(); i++) {
                    CIMProperty prop = (CIMProperty) keys.elementAt(i);

                    if (prop.getName().equalsIgnoreCase(
                        StorEdge_6x20ApplicationServer.PROP_NAME) &&
                        prop.getValue() != null) {
                        // we have a match, everything is ok with the objectpath
                        CIMInstance[] ret = new CIMInstance[1];
                        ret[0] = 
                            buildAssociation(
                                "Antecedent",
                                compSysInst.getObjectPath(), 
                                "Dependent",
                                physPackInst.getObjectPath(), 
                                assocNameSpace);
                        ret[0] = ret[0].filterProperties(propertyList, 
                            includeQualifiers, includeClassOrigin);
                        return ret;
                    }
                }
            } else if (objectName.getObjectName().equalsIgnoreCase(
                "StorEdge_6x20PhysicalPackage")) {

                // Compare the keys of the incoming path with those of the
                // package instance; key names are not checked separately.

                Vector keys = objectName.getKeys();
                // The keys are compared regardless of their order.
                Vector ppKeys = physPackInst.getObjectPath().getKeys();
                if (keys != null && ppKeys.size() == keys.size()
                    && ppKeys.containsAll(keys)) {
                    CIMInstance[] ret = new CIMInstance[1];
                    ret[0] = 
                        buildAssociation(
                            "Antecedent",
                            compSysInst.getObjectPath(), 
                            "Dependent",
                            physPackInst.getObjectPath(), 
                            assocNameSpace);
                    ret[0] = ret[0].filterProperties(propertyList, 
                        includeQualifiers, includeClassOrigin);
                    return ret;
                }
            }
            
            // No match on either end of the association gives null, not an empty array.
            return null;
        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + 
                " unknown failure.", ex);
            throw ex;
        }
    }
}
