package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;

import javax.wbem.cim.CIMObjectPath;

/**
**	This class implements the PhysicalPackage CIM class.  It is largely
**	of interest for navigating to the product data underneath
**	the physical package.  There are many names which cannot be resolved
**	by satisfying an association as opposed to by some specific policy
**	mandating that we only walk one way based on the suitable primary
**	keys.
**
**	Physical chassis topology is not a primary domain for this model
**	as it is for storage services, as the physical chassis services
**	themselves are internal services, and not the external forms
**	that are classified as 'Services' in that context.  
**
**	For example, a Power Supply or a Fan with a physical entity
**	associated with it are not ultimately modeled within this
**	context; rather we drill through them to the associated LogicalPort
**	entities, which represent more specified, external-facing
**	ports, both for management and connectivity.
**
**	This class is a relatively fully implemented class because
**	the clarity of confirming that it is the * package * for
**	a computer system is very useful to have readily available
**	throughout.  The alternative, confirming at each use,
**	would be tiresome.
**/
public class PhysicalPackage extends AbstractSystem {

	/**
	** Get a bunch of PhysicalPackages.
	**
	** @param	theContext	 host
	** @param	theObjPaths	 paths
	** @return	an array of physical packages if no failure
	**/
	public static PhysicalPackage[] create(CimObjectManager theContext,
		CIMObjectPath[] theObjPaths) {
		// A null path array gives an empty result rather than null.
		Contract.requires(theContext != null,
			"theContext != null");
		PhysicalPackage[] ret =
			new PhysicalPackage[(theObjPaths != null ? theObjPaths.length : 0)];
		if (theObjPaths != null) {
			for (int i = 0; i < theObjPaths.length; i++) {
				CIMObjectPath path = theObjPaths[i];
				// Null entries in theObjPaths are passed on unchecked.
				PhysicalPackage pp = new PhysicalPackage(theContext, path);
				ret[i] = pp;
			}
		}
		Contract.ensures(ret != null, "result != null");
		return ret;
	}

	/**
	** Get a PhysicalPackage
	**
	** @precondition	theContext != null
	** @precondition	theObjPath != null
	** @return	the PhysicalPackage if no error.
	**/
	public static PhysicalPackage create(CimObjectManager theContext,
		CIMObjectPath theObjPath)
	{
		Contract.requires(theContext != null,
			"theContext != null");

		Contract.requires(theObjPath != null,
			"theName != null");

		PhysicalPackage ret = new PhysicalPackage(theContext, theObjPath);

		return ret;
	}

	/**
	**	Construct a Physical Package.
	**
	** @param	theContext	The context for this object.
	** @param	theName	My CIMObjectPath name.
	**/
	public PhysicalPackage(CimContext theContext,
		CIMObjectPath theName) {
		super(theContext, theName);
	}

	/**
	 * Lazily filled; a failed lookup leaves it null, so the association is queried again on the
	 * next call.
	 */
	private Product myProduct = null;

	/**
	**	Retrieve the Product for this package,
	** if any.  It is the member of the
	** PhysicalElement role in CIM_ProductPhysicalComponent.
	**
	** @return 	Returns the product whose sole PhysicalElement is this
	**	package, or null if no single one could be found.
	**/
	public Product getProduct() {
		if (myProduct == null) {
			// Takes the first CIM_Product found through ProductPhysicalComponent; if several
			// exist, the others are ignored.
			CIMObjectPath path = getAssociatedName(
				"CIM_ProductPhysicalComponent",
				"CIM_Product");
			if (path != null) {
				myProduct = new Product(this, path);
			}
		}
		return myProduct;
	}
}
