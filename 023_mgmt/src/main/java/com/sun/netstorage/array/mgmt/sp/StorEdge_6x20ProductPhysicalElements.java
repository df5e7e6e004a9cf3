/*
 * Answers CIM references requests for the association between the array product and its physical
 * package. Given the path of either endpoint, it builds the other endpoint through the static
 * builder of the product or package provider. It returns a single association instance with the
 * product in the Product role and the package in the Component role, in objectName's namespace.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class StorEdge_6x20ProductPhysicalElements extends StorEdge_AssociationProvider {

	private static final String CLASSNAME = "StorEdge_6x20ProductPhysicalElements";

	public String getClassName() { return CLASSNAME; }

    /**
     * The requested object's path fills its own role as given, while the opposite side's path
     * comes from a freshly built instance. An endpoint of any class other than the two shown
     * raises NOT_SUPPORTED, and the role argument is not consulted.
     */
    public CIMInstance[] references(CIMObjectPath assocName, CIMObjectPath objectName, String role,
		boolean includeQualifiers, boolean includeClassOrigin, String propertyList[]) throws CIMException {

		String METHOD = "references";
		WBEMDebug.trace3(getClassName()+"."+METHOD+" entered");

		// check authorization
		checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);
        CIMInstance[] ret = null;

		try {
            // A null assocName is accepted here; the branches below take the
            // namespace from objectName.
            if ((assocName == null) ||
                    (assocName.getObjectName().equalsIgnoreCase(getClassName()))) {
                // The one-slot array is allocated before the endpoint check; each successful
                // branch fills slot 0 and the last branch throws instead.
                ret = new CIMInstance[1];
                // A new product provider is created here only to read its class name.
                if (objectName.getObjectName().equalsIgnoreCase(new StorEdge_6x20Product().getClassName())) {
                    CIMInstance physicalPackage = StorEdge_6x20PhysicalPackage.getPhysicalPackageInstance(getCimomHandle(), objectName.getNameSpace());
                    if (physicalPackage == null) {
                        WBEMDebug.trace1(getClassName()+"."+METHOD+" Cannot retreive the instance of "+" PhysicalPackage ");
                        throw new CIMException(CIMException.CIM_ERR_FAILED);
                    }

                    ret[0] = buildAssociation("Product", objectName,
                        "Component", physicalPackage.getObjectPath(),
                        objectName.getNameSpace());

                    WBEMDebug.trace2(getClassName()+"."+METHOD+" Identity created.");
                } else if (objectName.getObjectName().equalsIgnoreCase(StorEdge_6x20PhysicalPackage.CLASSNAME)) {

                    WBEMDebug.trace2(getClassName()+"."+METHOD+" Building PhysicalPackage->"+" Product Identity");
                    CIMInstance product = StorEdge_6x20Product.getProductInstance(getCimomHandle(), objectName.getNameSpace());
                    if (product == null) {
                        WBEMDebug.trace1(getClassName()+"."+METHOD+" Cannot retreive the instance of "+" Product ");
                        throw new CIMException(CIMException.CIM_ERR_FAILED);
                    }

                    ret[0] = buildAssociation("Product", product.getObjectPath(),
                        "Component", objectName,
                        objectName.getNameSpace());

                    WBEMDebug.trace2(getClassName()+"."+METHOD+" Identity created.");
                }
                else {
                    throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
                }

		// filter the properties
                ret[0] = ret[0].filterProperties(propertyList, includeQualifiers, includeClassOrigin);
            }
		}
		catch (CIMException ex) {
			WBEMDebug.trace1(getClassName()+"."+METHOD+" unknown failure.", ex);
			throw ex;
		}

		// ret is still null when assocName is non-null and names another association, so that case
		// returns null rather than an error.
		return ret;
    }
}
