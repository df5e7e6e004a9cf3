package com.sun.netstorage.array.mgmt.cfg.core.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ProductInfoInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;

/**
 * Wraps the single Product instance associated with the array's PhysicalPackage and exposes its
 * Name and IdentifyingNumber. init() must run before reload(), since reload() needs the instance
 * it stores.
 */
public class ProductInfo implements ProductInfoInterface {

    private ConfigContext context;
    private CIMOMHandleWrapper handle;

    private String name;
    private String idNumber;

    // Instance which has info we want.
    private CIMInstance productInstance;

    /**
     * Built lazily on the first getFieldMap() call and reused after that, so every populate()
     * applies the same two mappings.
     */
    private ArrayList fieldMap;

    /**
     * Property list requested from the CIMOM. Only Name and IdentifyingNumber are copied into
     * fields; Version and Vendor are fetched but only reach the stored instance.
     */
    public final static String [] PROPERTY_NAMES =
    {
	"Name",
	"IdentifyingNumber",

	"Version",
	"Vendor"
    };

    public ProductInfo() {
    }

    //**********************************************************************
    //
    // init()
    //
    //  Sets up the product information.  Gets a PhysicalPackage CIMInstance,
    //  then gets the associated Product object (singular value).
    //
    // @param the configuration context
    // @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
    //
    public void init(ConfigContext context)
	throws ConfigMgmtException {

        Trace.methodBegin(this, "init");
	this.context = context;
        handle = context.getClient();

	// Get the associated instance that we want:
	this.productInstance = newInstance(handle, PROPERTY_NAMES);

	// Populate the info:
	CIMObjectWrapper.populate(this, getFieldMap(), this.productInstance);

	Trace.verbose(this, "init", this.toString());
    }

    //**********************************************************************
    //
    // newInstance()
    //
    //  A class can grab its own instance from the existing CIMInstance.
    //  It's just a matter of calling the associators() method with the
    //  class name.
    //
    // @param the CIMOMHandleWrapper to use to get the instance from the CIMOM
    // @param the property names to be transferred to the new CIMInstance
    // @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
    // @return the CIMInstance for the associated class requested
    //
    public CIMInstance newInstance(CIMOMHandleWrapper handle,
					String [] propertyNames)
	throws ConfigMgmtException {

	Trace.methodBegin(this, "newInstance");
	Trace.verbose(this, "newInstance",
			"Trying to get PhysicalPackage CIMObjectPath...");

	try {
	    // Go from StorEdge 6120 to PhysicalPackage.
	    PhysicalPackageKeyBuilder ppkb = new PhysicalPackageKeyBuilder();
	    // The PhysicalPackage is looked up with StorageHealth's property list rather than this
	    // class's list, because only its object path is used as the source for the associators
	    // call.
	    CIMInstance ppInstance =
		ppkb.singleton(handle, StorageHealth.PROPERTY_NAMES);

	    Enumeration e =
		handle.associators(
		    ppInstance.getObjectPath(),
		    "SunStorEdge_6x20ProductPhysicalElements",
		    "SunStorEdge_6x20Product",
		    "Component",
		    "Product",
		    true,
		    false,
		    propertyNames);

	    Trace.verbose(this, "newInstance", "Came back from CIMOM.");

	    // Evaluate only one instance.
	    Object o = null;
	    // Non-CIMInstance elements are skipped. The loop stops at the first CIMInstance, so any
	    // further Product instances are ignored.
	    while (e.hasMoreElements()) {

		o = e.nextElement();
		if (o instanceof CIMInstance)
		break;
	    }
	    // This check also covers an empty enumeration, where o stays null. In that case the caller
	    // gets NULL_VALUE_RETURNED instead of a null return.
	    if (o instanceof CIMInstance) {

		Trace.verbose(this, "newInstance", "We got the Product instance.");
		return (CIMInstance) o;
	    } else {

		Trace.verbose(this, "newInstance",
			    "No instance returned for Product class.");
		throw new ConfigMgmtException (
		    	    "NULL_VALUE_RETURNED",
		    	    "No instance returned for Product class in "
			    + "ProductInfo.");
	    }
	} catch (ConfigMgmtException cme) {

	    // Debug out and rethrow exception.
	    Trace.error(this, "newInstance",
			"Failed: " + cme.getMessage());
	    // The exception is rethrown unchanged after logging, so callers see the original code and
	    // message.
	    throw cme;
	}
    }

    public String getName() {

	return name;
    }

    public String getIdNumber() {

	return idNumber;
    }

    public void setIdNumber(String idNumber) {

	this.idNumber = idNumber;
    }

    public void setName(String name) {

	this.name = name;
    }

    protected Collection getFieldMap() {

	Trace.methodBegin(this, "getFieldMap");
	// The null check makes the map build once. The check is not synchronized, so two threads
	// calling this at the same time could each build a list.
	if ( null == fieldMap ) {

	    fieldMap = new ArrayList();
	    // Maps the field name "name" to the CIM property "Name". The field name must match the
	    // private field here, because populate() fills this object from the map.
	    fieldMap.add(new MapElement("name", "Name", true, false));
	    fieldMap.add(new MapElement("idNumber", "IdentifyingNumber", true, false));
	}

	return fieldMap;
    }

    public String toString()
    {
        String thisObject = "ProductInfo with:";

	thisObject += "\n CIMInstance: " + productInstance;
	thisObject += "\n name: " + name;
	thisObject += "\n idNumber: " + idNumber;

        return thisObject;
    }

    /**
     * Updates the data in this object.  This is done by performing a
     * getInstance() and then calling populate().
     *
     * After calling <code>reload()</code>, the data in the object
     * has been reflects what is currently in the CIMOM database.  The
     * caller must call this method to ensure that his object is in
     * sync with the database in the CIMOM.
     *
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *
     */
    public void reload()
	throws ConfigMgmtException {

        Trace.methodBegin(this, "reload");

	// A null instance means init() never completed, so there is no object path to refresh from.
	if (this.productInstance != null) {

	    try {

		// Have an already pointed at instance.  Just need to get
		// the instance again.
		Trace.verbose(this, "reload", "Instance's CIMObjectPath is: " +
			    this.productInstance.getObjectPath());

		// Now get that latest instance of the object that
		// we pointed to earlier.
		CIMInstance ci = handle.getInstance(this.productInstance.getObjectPath(),
						    false,
						    true,
						    false,
						    PROPERTY_NAMES);

		Trace.verbose(this, "reload", "Fresh CIMInstance we've got: " + ci);
		// The fresh instance replaces the old one before populate() runs. If populate() then
		// fails, productInstance already holds the new data while the fields may still hold the
		// old values.
		this.productInstance = ci;

		// populate the internal data with the instance:
		CIMObjectWrapper.populate(this, getFieldMap(), this.productInstance);
	    } catch (ConfigMgmtException cme) {

		// Debug out and rethrow exception.
		Trace.error(this, "reload",
		    "Failed: " + cme.getMessage());
		throw cme;
	    }
	} else {

	    Trace.verbose(this, "reload",
			"CIMInstance instance member variable not "
			+ "initialized.");

	    throw new ConfigMgmtException(
			"NULL_VALUE_RETURNED",
			"CIMInstance instance member variable not "
			+ "initialized.");
	}
    }
}
