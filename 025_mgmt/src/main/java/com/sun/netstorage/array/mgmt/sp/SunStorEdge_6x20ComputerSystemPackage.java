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
 * SunStorEdge_6x20ComputerSystemPackage describes the relationship between a SunStorEdge_6x20ApplicationServer and its SunStorEdge_6x20PhysicalPackage.
 * 
 *
 */
public class SunStorEdge_6x20ComputerSystemPackage extends StorEdge_AssociationProvider {

    /**
     * SunStorEdge_6x20ComputerSystemPackage describes the relationship between a SunStorEdge_6x20ApplicationServer and its SunStorEdge_6x20PhysicalPackage.
     */
    public static final String CLASSNAME = "SunStorEdge_6x20ComputerSystemPackage";

    /**
     * Gets the name of the class that the provider services
     *
     * @return The CIM class name
     */
    public String getClassName() {
        return CLASSNAME;
    }


    /**
     * Returns the association instances that refer to the given source object,
     * linking the SunStorEdge_6x20ApplicationServer (Antecedent) with the
     * SunStorEdge_6x20PhysicalPackage (Dependent).
     *
     * @param assocName The association class that is to be used for getting the associations.
     * @param objectName The source CIM Objectpath.
     * @param role Indicates that only associations in which the specified (source) ObjectPath performs the specified role should be returned. 
     * @param includeQualifiers If set to true returns qualifiers of the instances.
     * @param includeClassOrigin If set to true returns classOrigin. 
     * @param propertyList If not null the CIMInstances returned should contain only the properties specified in this list.
     * @exception CIMException if the endpoint instances cannot be obtained
     *
     * @return The association instance, or null if the source object is not an endpoint of this association.
     */

    public CIMInstance[] references(
	CIMObjectPath assocName,
	CIMObjectPath objectName,
	String role,
	boolean includeQualifiers,
	boolean includeClassOrigin,
	String[] propertyList)
	throws CIMException {

	final String METHOD = "references";

	WBEMDebug.trace3(
	    "SunStorEdge_6x20ComputerSystemPackage.references " +
	    "entered");

	this.checkAuth(
	    "sunw.nws.provider." +
	    "SunStorEdge_6x20ComputerSystemPackage.references");

	CIMInstance compSysInst = null;
	CIMInstance physPackInst = null;

	try {

	    // A null assocName passes this check, and either result then takes the namespace of
	    // objectName.
	    if (assocName != null &&
		!assocName.
		getObjectName().
		equalsIgnoreCase(CLASSNAME)) {
		return null;
	    }
	    // let us get the SP instance
	    CIMObjectPath csOp =
		new CIMObjectPath(
		    "SunStorEdge_6x20ApplicationServer",
		    objectName.getNameSpace());
	    try {
		Enumeration csEnum =
		    getCimomHandle().enumerateInstances(
			csOp,
			true, false, true, true,
			null);

		// should only enumerate the SP once!
		compSysInst = csEnum.hasMoreElements() ? (CIMInstance) csEnum.nextElement() : null;
	    } catch (CIMException ce) {
		WBEMDebug.trace1(
		    "SunStorEdge_6x20ComputerSystemPackage." +
		    "references " +
		    "Failed to create " +
		    "enumeration of " +
		    "SunStorEdge_6x20ApplicationServer");
		throw ce;
	    }

	    if (compSysInst == null) {
		throw new CIMException("CIM_ERR_FAILED");
	    }

	    // let us get the Chassis
	    CIMObjectPath ppOp =
		new CIMObjectPath(
		    "SunStorEdge_6x20PhysicalPackage",
		    objectName.getNameSpace());
	    try {
		Enumeration ppEnum =
		    getCimomHandle().enumerateInstances(
			ppOp,
			true, false, true, true,
			null);

		// only one chassis is expected
		physPackInst = ppEnum.hasMoreElements() ? (CIMInstance) ppEnum.nextElement() : null;
	    } catch (CIMException ce) {
		WBEMDebug.trace1(
		    "SunStorEdge_6x20ComputerSystemPackage." +
		    "references " +
		    "Failed to create " +
		    "enumeration of " +
		    " SunStorEdge_6x20PhysicalPackage");
		throw ce;
	    }

	    if (physPackInst == null) {
		throw new CIMException("CIM_ERR_FAILED");
	    }



	    // For the server end, any non-null Name key is accepted; the value is not compared with
	    // the real SP name.
	    if (objectName.getObjectName().equalsIgnoreCase(
		    (new SunStorEdge_6x20ApplicationServer()).
		    getClassName())) {

		Vector keys = objectName.getKeys();
		for (int i = 0; i < keys.size(); i++) {
		    CIMProperty prop =
			(CIMProperty)keys.elementAt(i);
		    if (prop.getName().
			equalsIgnoreCase(
			    SunStorEdge_6x20ApplicationServer.
			    PROP_NAME) &&
			(prop.getValue() != null)) {

			CIMInstance[] ret = new CIMInstance[1];
			ret[0] =
			    buildAssociation(
				"Antecedent",
				compSysInst.getObjectPath(),
				"Dependent",
				physPackInst.getObjectPath(),
				(assocName != null ? assocName : objectName).getNameSpace());
			ret[0] = ret[0].filterProperties(
			    propertyList,
			    includeQualifiers,
			    includeClassOrigin);
			return ret;
		    }
		} // for
	    } else if (objectName.getObjectName().equalsIgnoreCase(
			   "SunStorEdge_6x20PhysicalPackage")) {
		Vector keys = objectName.getKeys();
		// For the package end, the keys must equal the chassis path keys, in any order.
		Vector ppKeys = physPackInst.getObjectPath().getKeys();
		if (keys == null || ppKeys.size() != keys.size() || !ppKeys.containsAll(keys))
		    return null;

		CIMInstance[] ret = new CIMInstance[1];
		ret[0] =
		    buildAssociation(
			"Antecedent",
			compSysInst.getObjectPath(),
			"Dependent",
			physPackInst.getObjectPath(),
			(assocName != null ? assocName : objectName).getNameSpace());
		ret[0] = ret[0].filterProperties(
		    propertyList,
		    includeQualifiers,
		    includeClassOrigin);
		return ret;

	    }
	} catch (CIMException ex) {
	    WBEMDebug.trace1(
		"SunStorEdge_6x20ComputerSystemPackage.references " +
		"unknown failure.", ex);
	    throw ex;
	}

	// Reached when the object is neither endpoint or has no usable Name key, so callers must allow
	// for null, not an empty array.
	return null;
    } //references
}
