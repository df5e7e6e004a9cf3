/*
 * Answers CIM association queries that link the SunStorEdge_6x20Product instance to the physical
 * package instance. references accepts an object path to either end and fetches the opposite end
 * through the static builder of the other provider class. It passes both paths to the inherited
 * buildAssociation, putting the Product end in the Product role and the package in the Component
 * role. When the association name matches, the result is a one-element array filtered to the
 * requested properties, and a path of any other class raises CIM_ERR_NOT_SUPPORTED.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
  This class implements the SunStorEdge_6x20ProductPhysicalElements
  Inherits from AssociationProvider.
**/
public class SunStorEdge_6x20ProductPhysicalElements
extends StorEdge_AssociationProvider {
	private static final String CLASSNAME = "SunStorEdge_6x20ProductPhysicalElements";

	/*****************************  METHODS  ********************************/
	/**
	  Tell the superclass the actual class name of the inheriting class
	**/
	public String getClassName() {
		return CLASSNAME;
	}

    /**
     * The branch is picked by comparing the class name of objectName case-insensitively. For
     * example, a path to SunStorEdge_6x20Product yields one association whose Product reference is
     * that same path and whose Component reference is the package instance's path, built in
     * assocName's namespace, or in objectName's namespace when assocName is null.
     */
    public CIMInstance[] references(CIMObjectPath assocName,
                                    CIMObjectPath objectName, String role,
                                    boolean includeQualifiers,
                                    boolean includeClassOrigin,
                                    String propertyList[])
        throws CIMException {
        final String METHOD = "references";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        CIMInstance[] ret = null;

        try {
            // A null assocName passes this filter, and the code below then takes the namespace
            // of objectName.
            if(assocName != null && !assocName.getObjectName().equalsIgnoreCase(getClassName()))
                return ret;
            // Reached only when assocName is null or names this class, since the return above
            // hands back null for any other association; one slot suffices because each query has
            // exactly one partner instance.
            ret = new CIMInstance[1];

            // A fresh provider object supplies the Product class name, so this check follows
            // whatever that class reports.
            if(objectName.getObjectName().equalsIgnoreCase(new  SunStorEdge_6x20Product().getClassName())){
                //Get the PhysicalPackage instance the Product is associated with
                CIMInstance physicalPackage =
                    SunStorEdge_6x20PhysicalPackage.getPhysicalPackageInstance(
                        getCimomHandle(), (assocName != null ? assocName : objectName).getNameSpace());

                if(physicalPackage == null){
                    //Log and Throw Fail
                    WBEMDebug.trace1(getClassName()+"."+METHOD+" Cannot retreive the instance of "+
                                     " PhysicalPackage ");
                    throw new CIMException("CIM_ERR_FAILED");
                }

                //Product -> PhysicalPackage association
                ret[0] =  buildAssociation("Product",
                                            objectName,
                                            "Component",
                                            physicalPackage.getObjectPath(),
                                            (assocName != null ? assocName : objectName).getNameSpace());

                WBEMDebug.trace2(getClassName()+"."+METHOD+" Identity created.");
            }

            else  if(objectName.getObjectName().equalsIgnoreCase("SunStorEdge_6x20PhysicalPackage")){
                // Here the caller's path becomes the Component reference and the Product path
                // comes from the newly built instance; the Product is fetched from objectName's
                // namespace, while the association is built in assocName's namespace when one is
                // given.
                WBEMDebug.trace2(getClassName()+"."+METHOD+" Building PhysicalPackage->"+
                                 " Product Identity");

                //Get the Product instance the PhysicalPackage is associated with
                CIMInstance product = SunStorEdge_6x20Product.getProductInstance(
                                                    getCimomHandle(),
                                                    objectName.getNameSpace());

                if(product == null){
                    //Log and Throw Fail
                    WBEMDebug.trace1(getClassName()+"."+METHOD+" Cannot retreive the instance of "+
                                     " Product ");
                    throw new CIMException("CIM_ERR_FAILED");
                }

                //Product -> PhysicalPackage association
                ret[0] = buildAssociation("Product", product.getObjectPath(),
                                    "Component",
                                    objectName,
                                    (assocName != null ? assocName : objectName).getNameSpace());


                WBEMDebug.trace2(getClassName()+"."+METHOD+" Identity created.");
            }

            else{
                // Any other class reaches this throw, which the catch below logs and rethrows
                // unchanged.
                throw new CIMException("CIM_ERR_NOT_SUPPORTED");
            }

            // Filtering runs after either branch, so both directions honour propertyList,
            // includeQualifiers and includeClassOrigin in the same way.
            ret[0] = ret[0].filterProperties(propertyList, includeQualifiers, includeClassOrigin);


            return ret;

        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName()+"."+METHOD+" unknown failure.", ex);
            throw ex;
        }
    }
} //End class
