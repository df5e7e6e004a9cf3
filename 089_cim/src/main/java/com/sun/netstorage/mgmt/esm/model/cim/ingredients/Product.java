package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;

import javax.wbem.cim.CIMObjectPath;

/**
** Product, one of the generation of classes intended to allow 
** a more generic way of getting various product data.
**
** @version $Revision: 1.5 $
**/
public class Product extends AbstractSystem {
	private static final String SCCS_ID = "@(#)Product.java 1.5   04/02/02 SMI";
	
	/**
	** Get a bunch of Products.
	**
	** @param	theContext	 host
	** @param	theObjPaths	 paths
	** @return	an array of products
	**/
	public static Product[] create(CimObjectManager theContext,
		CIMObjectPath[] theObjPaths) {
		Contract.requires(theContext != null,
			"theContext != null");
		// A null path array gives an empty result rather than null.
		Product[] ret = new Product[(theObjPaths != null 
			? theObjPaths.length
			: 0)];
		if (theObjPaths != null) {
			for (int i = 0; i < theObjPaths.length; i++) {
				CIMObjectPath path = theObjPaths[i];
				Product product = new Product(theContext, path);
				ret[i] = product;
			}
		}
		Contract.ensures(ret != null, "result != null");
		return ret;
	}

	/**
	** Get a Product
	**
	** @return	return the product.
	**/
	public static Product create(CimObjectManager theObjManager,
		CIMObjectPath theObjPath) {
		Contract.requires(theObjManager != null,
			"theContext != null");
		Contract.requires(theObjPath != null,
			"theName != null");
		Product ret = new Product(theObjManager, theObjPath);
		return ret;
	}


	/**
	**	Constructor for a Product.
	**
	** @param	theContext	The parent context.
	** @param	theObjPath	The object representing this
	**	Product in the world.
	**/
	public Product(CimContext theContext,
		CIMObjectPath theObjPath) {
		super(theContext, theObjPath);
	}

	private ProductData myVitalProductData = null;

	/**
	**	Retrieve the Vital Product Data (VPD) for
	**	this Product.  This form is not overridden,
	**	as the mapping is 1-to-1 between caption, description,
	**	and the basic strings of Vendor, Model, and SerialNumber.
	**/
	public ProductData getVitalProductData() {
		if (myVitalProductData == null) {
			// The first argument is passed as null; this Product is the source of the data. The
			// result is cached and shared by every caller, including ComputerSystem, which merges
			// into it.
			myVitalProductData = ProductData.create(null, this);
		}
		return myVitalProductData;
	}

    /**
    *  The only name that -SEEMS- to be universally provided is the ElementName
    *  property.
    **/
    public String getElementName() {
		return getPropertyValue("ElementName").getStringValue();
    }
    
	/**
	**	Determine it's IdentifyingNumber property;
	** generally, the serial number.  Many people put the
	** serial number here or in name, both...whatever.
	**
	** @return	The internal serial number
	**/
	public String getIdentifyingNumber() {
		return getPropertyValue("IdentifyingNumber").getStringValue();
	}

	/**
	**	Retrieve the vendor of the product.
	** 
	** @return the name of the vendor
	**/
	public String getVendor() {
		return getPropertyValue("Vendor").getStringValue();
	}

	/**
	**	Retrieve the model, which is given by Name, as
	** with PhysicalPackages.
	**
	** @return the name, which is what the model is.
	**/
	public String getModel() {
		// The model value is the Name property inherited from ManagedSystemElement.
		return getName();
	}

	/**
	**	ElementName is the user-facing name, which
	**	we do not store up the stack.
	**
	**	@return	My user-facing model name, which is
	**	the element name.
	**/
	public String getDisplayModel() {
		// Same value as getElementName, exposed under a display-oriented name.
		return getElementName();
	}

	/**
	**	Retrieve the version of the product.
	**
	** @return	the version, as a string, of the
	**	Product.
	**/
	public String getVersion() {
		return getPropertyValue("Version").getStringValue();
	}
}
