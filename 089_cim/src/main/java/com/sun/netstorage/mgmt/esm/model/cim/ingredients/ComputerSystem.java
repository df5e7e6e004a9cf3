package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;

import javax.wbem.cim.CIMObjectPath;

/**
**	A ComputerSystem is the base object for modeling most high-level
**	managed systems.  In the standard, it has properties such as the
**	NameFormat that allow the ComputerSystem type to denote multiple
**	kinds of things, but for storage management purposes, it is
**	generally a class that will be dedicated for Storage management
**	purposes.
**
**	Note that because a CS may have multiple names (for instance,
**	a Solaris box can be denoted by NodeName, IPAdress, hostname,
**	and other human-interface information such as IEEE, and maybe even
**	some kind of serial number), the method it is retrieved by
**	should be considered.  Simple model users should just get all
**	Computer Systems, and check their Name for the one most appropriate,
**	rather than explicitly retrieving by some property value and
**	hoping it doesn't change.
**
** @version	$Revision: 1.15 $
**/
public class ComputerSystem extends AbstractSystem {
	private static final String SCCS_ID = "@(#)ComputerSystem.java 1.15   03/11/24 SMI";

	/**
	**	When a set of takes had its object path already
	** retrieved, this convenience method will blend them
	** together into ComputerSystems.
	**
	** @param	theContext	The parent context (and
	**	most likely object manager) for the resulting systems.
	** @param	theNames	The CIMObjectPaths of the
	** 	Computer Systems to construct.
	** @precondition theContext != null
	** @postcondition result != null
	** @return	the list of ComputerSystems
	**/
	public static ComputerSystem[] create(CimObjectManager theContext,
		CIMObjectPath[] theNames) {
		Contract.requires(theContext != null,
			"theContext != null");
		// A null input gives an empty array rather than null, so callers can always iterate the
		// result.
		ComputerSystem[] results = new ComputerSystem[
			(theNames != null ? theNames.length : 0)];
		if (theNames != null) {
			for (int i = 0; i < theNames.length; i++) {
				CIMObjectPath name = theNames[i];
				// Null entries inside theNames are passed straight to the constructor without any
				// check.
				ComputerSystem system =
					new ComputerSystem(theContext, name);
				results[i] = system;
			}
		}
		Contract.ensures(results != null, "result != null");
		return results;
	}

	/**
	**	When a set of takes had its object path already
	** retrieved, this convenience method will blend them
	** together into ComputerSystems.
	**
	** @param	theContext	The parent context (and
	**	most likely object manager) for the resulting systems.
	** @param	theName	The CIMObjectPath of this
	**	Computer System.
	** @precondition theContext != null
	** @precondition theName != null
	** @postcondition result != null
	** @return	the new computer system
	**/
	public static ComputerSystem create(CimObjectManager theContext,
		CIMObjectPath theName) {
		Contract.requires(theContext != null,
			"theContext != null");
		Contract.requires(theName != null,
			"theName != null");
		ComputerSystem result = new ComputerSystem(theContext,
			theName);
		return result;
	}


	/**
	**	Construct a Computer System from a context and
	** a path.
	**
	** @param	theContext	My parent context (and
	**	probably the ObjectManager).
	** @param	theName	My CIMObjectPath.
	**/
	public ComputerSystem(CimContext theContext,
		CIMObjectPath theName) {  super(theContext, theName); }

	/**
	 * Lazily filled; stays null and is looked up again on each call until an association is found.
	 */
	private PhysicalPackage myPhysicalPackage = null;

	/**
	**	Retrieve this system's hosting PhysicalComponent via
	** the CIM_ComputerSystemPackage association.  It is the
	** reverse of the CIM_Product (Product).PhysicalElement
	** object path, and the difference between the two is that
	** we cannot confirm that the package is the specific
	** Physical Package.  The model can be considered fairly
	** broken if this function does not return good data.
	**
	** @return	A physical package, suitably abstracted for
	**	our data.
	**/
	public PhysicalPackage getPhysicalPackage() {
		if (myPhysicalPackage == null) {
			CIMObjectPath path =
				getAssociatedName("CIM_ComputerSystemPackage",
				"CIM_PhysicalPackage");
			if (path != null) {
				myPhysicalPackage = new PhysicalPackage(this,
					path);
			}
		}
		return myPhysicalPackage;
	}

	private Product myProduct = null;

	/**
	**	Retrieve this system's Product object via the
	** PhysicalPackageProduct association rather than
	** by retrieving our associated Product, since we can
	** confirm our particular box being described. The model
	** will be considered broken or deficient if this method
	** does not return good data.
	**
	** @return	returns my product, or null if none is found
	**/
	public Product getProduct() {
		// Calls getPhysicalPackage twice, but the second call hits the cached field.
		if (myProduct == null && getPhysicalPackage() != null) {
			myProduct = getPhysicalPackage().getProduct();
		}
		return myProduct;
	}

	/**
	**	The equivalent of getVitalProductData(); i.e. Invoking this
	**	directly is better code than this for futureproofing, however
	**	it is not wrong.
	**
	** @return	A CIMO instance of ProductData
	*/
	public ProductData getProductProperties() {
		return getVitalProductData();
	}

	/**
	**	Retrieve the VitalProductData on the PhysicalPackage of this
	**	system via its factories.
	**
	** @return	A managed representation of a CIMO Product. May be
	**	null if no product is applicable.
	**/
	public ProductData getVitalProductData() {
		Product product = null;
		ProductData data = null;
		// Missing product or missing product data both yield null here rather than an exception.
		if ((product = getProduct()) != null) {
			data = product.getVitalProductData();
		}
		if (data != null) {
			// Merges this system into the Product's cached ProductData, so repeated calls merge
			// into the same shared object.
			data.merge(this);
		}
		return data;
	}

	private ComputerSystem myCluster = null;

	/**
	**	Retrieve the ComputerSystem that this ComputerSystem is
	** a part of.  This is anticipated to be a Cluster, but
	** we need model no assumptions - if this Computer System
	** has a Cluster Service running on it, then it's a Cluster.
	**
	** @return	Returns the computer system of which we are
	**	part, or null if we're not part of any.
	**/
	public ComputerSystem getCluster() {
		if (myCluster == null) {
			// Walks ComponentCS from the PartComponent side to the GroupComponent, the reverse of
			// getComponentSystems.
			CIMObjectPath name =
				getAssociatedName("CIM_ComponentCS",
				"CIM_ComputerSystem", "PartComponent",
					"GroupComponent");
			if (name != null) {
				myCluster = new ComputerSystem(this, name);
			}
		}
		return myCluster;
	}

	/**
	**	Determine whether we are part of some Cluster.
	** ASSERT: If a cluster is found, then it will be directly
	** referenced by the CIMObject instance.
	**
	** @return	true if and only if we are part of some
	**	cluster.
	**/
	public boolean isClusterComponent() {
		return getCluster() != null;
	}

	/**
	**	Retrieve the computer systems that are a part of this
	** system.
	**
	** @invariant	result != null
	** @return	The componentSystems of this box, if any.
	**/
	private ComputerSystem[] myComponentSystems = null;
	/**
	 * The result is cached once computed, so later changes on the server are not seen by this
	 * object.
	 */
	public final ComputerSystem[] getComponentSystems() {
		if (myComponentSystems == null) {
			CIMObjectPath[] names =
				getAssociatedNames("CIM_ComponentCS",
				"CIM_ComputerSystem",
				"GroupComponent", "PartComponent");
			// The cast assumes this object's context is a CimObjectManager; any other context
			// would throw ClassCastException.
			myComponentSystems = ComputerSystem.create(
				(CimObjectManager) getContext(), names);
		}
		Contract.ensures(myComponentSystems != null,
			"myComponentSystems != null");
		return myComponentSystems;
	}

	/**
	**	Tell whether we are a cluster of any sort by seeing
	** if we have any component CSs or not.
	**
	** @return	true if and only if we have any component
	**	systems.
	** @invariant	result == true <-->
	**	getComponentSystems().length > 0
	**/
	public final boolean isCluster() {
		// The null test can never fail because create always returns an array.
		return (getComponentSystems() != null)
			&& (getComponentSystems().length > 0);
	}

	private int[] myDedicated = null;

	/**
	**	Retrieve the way we are dedicated.  This is an internal
	** fact intended to make a generic Dedicated API for storage.
	**
	** @return	bitvaluemap of dedicated values.
	**/
	protected final int[] getDedicated() {
		if (myDedicated == null) {
			// Cached on first read, so the Dedicated property is fetched at most once per object.
			myDedicated = getPropertyValue("Dedicated").intValues();
		}
		return myDedicated;
	}

	/**
	**	Determine if we are someTypeDedicated.
	**
	** @param	theType	Type determinator - must be a valid,
	**	non-bad CIM bitvalue per the standard.
	** @return	true if we know we are so dedicated, false if not.
	**/
	protected final boolean isDedicated(int theType) {
		boolean found = false;
		int[] dedicateds = getDedicated();
		// An empty Dedicated array means no type matches and the result is false.
		for (int i = 0; i < dedicateds.length; i++) {
			if (theType == dedicateds[i]) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	**	Determine if we are dedicated to be a Storage
	** resource.
	**
	** @return	true if we know we are dedicatedStorage, false
	**	if not.
	**/
	public final boolean isDedicatedStorage() {
		return isDedicated(3);  // This gratuituous 3 needs to change
	}

	/**
	**	Determine if we are dedicated to be a Block Server
	** resource.
	**
	** @return	true if we know we are dedicatedBlockServer,
	**	false if not.
	**/
	public final boolean isDedicatedBlockServer() {
		return isDedicated(15);  // This gratuituous 15 needs to change
	}

	/**
	**	Determine if we are dedicated to be a Switch
	** resource.
	**
	** @return	true if we know we are dedicatedSwitch,
	**	false if not.
	**/
	public final boolean isDedicatedSwitch() {
		return isDedicated(5);  // This gratuituous 5 needs to change
	}

	/**
	**	Determine if we are a Storage System whom no system is a
	**	part of (which means that our component storage
	**	array is found by finding our CS composition).
	**
	** @return	true if and only if we are a Top-Level
	** 	Storage System Host
	**/
	public boolean isTopLevelStorageSystem() {
		// Requires being dedicated to storage or block serving and not being a part of any
		// ComponentCS group.
		return isStorageSystem()
			&& !isClusterComponent();
	}

	/**
	**	Tell if this system is a storage system, i.e. if it
	** is dedicated to storage or to block serving.
	**
	** @return	true if and only if this box is dedicated
	** to storage or block serving.
	**/
	public boolean isStorageSystem() {
		return isDedicatedStorage()
			|| isDedicatedBlockServer();
	}

	/**
	**	Determine whether we are a switch system, which
	** is determined by knowing whether we are dedicated
	** to being a Switch.
	**
	** @return	true if we are a switch system, else false.
	**/
	public boolean isSwitchSystem() {
		return isDedicatedSwitch();
	}

	/**
	**	Give the name used by this CS, which is its
	** Name property.
	**/
	public String getCSName() {
		// This NameFormat read discards its result; only Name is returned.
		getPropertyValue("NameFormat").getStringValue();
		return getPropertyValue("Name").getStringValue();
	}

	public String getNameFormat() {
		return getPropertyValue("NameFormat").getStringValue();
	}

	public String getDescription() {
		return getPropertyValue("Description").getStringValue();
	}

	public String getElementName() {
		return getPropertyValue("ElementName").getStringValue();
	}

	public String[] getOtherIdentifyingInfo() {
		return getPropertyValue("OtherIdentifyingInfo").getStringValues();
	}

	public String[] getIdentifyingDescriptions() {
		return getPropertyValue("IdentifyingDescriptions").getStringValues();
	}

	public String getCreationClassName() {
		return getPropertyValue("CreationClassName").getStringValue();
	}
}
