package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
  This class implements the CIM_Product Subprofile.
 **/
public class SunStorEdge_6x20Product extends StorEdge_InstanceProvider {
	//Propertys
	private static final String PROP_NAME = "Name";
	private static final String PROP_IDENTIFYING_NUMBER = "IdentifyingNumber";
	private static final String PROP_VENDOR = "Vendor";
	private static final String PROP_VERSION = "Version";
	//Vaules
	private static final String PROP_NAME_VAL = "StorEdge";
	private static final String PROP_IDENTIFYING_NUMBER_VAL = "6920";
	private static final String PROP_VENDOR_VAL = "Sun Microsystems";
	private static final String PROP_VERSION_VAL = "none";

	private static final String CLASSNAME = "SunStorEdge_6x20Product";

	/**
	  The provider constructor.
	**/
	public SunStorEdge_6x20Product() {
		super();
	}

	public String getClassName() {
		return CLASSNAME;
	}

	/***************************** METHODS ************************************/

	/**
	  This method queries CIMOM and builds an instance of the Product.
	@param cimomhandle the handle used to query CIMOM for the Product class.
	@param nameSpace the nameSpace for the class based in the ObjectPath in the calling method
	@return CIMInstance the built Product instance.
	**/
	protected static CIMInstance getProductInstance(
											CIMOMHandle cimomhandle,
											String nameSpace)
				   							throws CIMException {
	 	// Unused: trace messages name the method "getProduct" as a literal string. Renaming the
	 	// method does not change what is logged.
	 	final String METHOD = "getProduct";

		WBEMDebug.trace3("SunStorEdge_6x20Product.getProduct entered");

		CIMInstance ci = null;

		try {

	 		//Get all the proper information into the objectPath
			CIMObjectPath cop = new CIMObjectPath(SunStorEdge_6x20Product.CLASSNAME);
			// The class is looked up in the caller's namespace. Without this, getClass would
			// resolve against the handle's default namespace.
			cop.setNameSpace(nameSpace);

			//Create the product instance from the class definition
			ci = cimomhandle.getClass(cop, false,
											true, true, null).newInstance();

			//Fill in the fixed product data
			ci.setProperty(SunStorEdge_6x20Product.PROP_NAME,
									new CIMValue(
											SunStorEdge_6x20Product.PROP_NAME_VAL));
			// Name, IdentifyingNumber, Vendor and Version are fixed constants, so every call
			// yields an equal instance no matter which array is managed.
			ci.setProperty(SunStorEdge_6x20Product.PROP_IDENTIFYING_NUMBER,
									new CIMValue(
											SunStorEdge_6x20Product.
												PROP_IDENTIFYING_NUMBER_VAL));
			ci.setProperty(SunStorEdge_6x20Product.PROP_VENDOR,
									new CIMValue(
											SunStorEdge_6x20Product.PROP_VENDOR_VAL));
			ci.setProperty(SunStorEdge_6x20Product.PROP_VERSION,
									new CIMValue(
											SunStorEdge_6x20Product.PROP_VERSION_VAL));

		} catch (CIMException ce) {
			//Log and Rethrow
			WBEMDebug.trace1(
						"SunStorEdge_6x20Product.getProduct failed to build instance",
						ce);
			// A CIMException passes through unchanged so its error code reaches the client. Any
			// other failure is reported only as CIM_ERR_FAILED.
			throw ce;
		} catch (Exception e) {
			//Log and Throw Fail
			WBEMDebug.trace1(
						"SunStorEdge_6x20Product.getProduct failed to build instance",
						e);
			throw new CIMException("CIM_ERR_FAILED");
		}

		// This is never null when returned. Every failure path above throws instead.
		return ci;
	}

	/**
	  Base-Plate CIMInstance provider
	**/

	public CIMInstance getInstance(
						CIMObjectPath op,
						boolean localOnly,
						boolean includeQualifiers,
						boolean includeClassOrigin,
						String propertyList[],
						CIMClass cc) throws CIMException {

		final String METHOD = "getInstance";

		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		// The authorization check runs before the class-name check, so an unauthorized caller is
		// rejected even for a wrong class.
		checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

		try {
			// The class name is compared case-insensitively, matching how the association
			// providers compare object names.
			if(!op.getObjectName().equalsIgnoreCase(getClassName())) {
				WBEMDebug.trace1(getClassName()+"."+METHOD+" Wrong class requested: "+op.getObjectName());
				throw new CIMException("CIM_ERR_INVALID_PARAMETER");
			}

			//Build the instance for this enumeration
			CIMInstance ci = SunStorEdge_6x20Product.getProductInstance(getCimomHandle(), op.getNameSpace());

			//Filter the response properties
			ci = ci.filterProperties(propertyList, includeQualifiers,includeClassOrigin);

			//See if we need to return local elements only
			if(localOnly) {
				//Make sure to request only the local properties
				ci = ci.localElements();
			}

			//Return the final built instance
			return ci;

		} catch (CIMException ex) {
			WBEMDebug.trace1(getClassName()+"."+METHOD+" unknown failure.", ex);
			throw ex;
		}
		catch (Exception ex) {
			WBEMDebug.trace1(getClassName()+"."+METHOD+" Failure: ", ex);
			// Non-CIM failures are rethrown carrying only their message. The original exception
			// survives only in the trace log.
			throw new CIMException(ex.getMessage());
		}
	}

	/**
	  Since the Product is read-only, we do not support this
	  @param op the object path
	  @param ci the CIMInstance to be set.
	  @param includeQualifiers flag to include qualifiers in return
	  @param propertyList the properties to include in return
	  @throws CIMException if any error occurs
	**/
	public void setInstance(
		CIMObjectPath op,
		CIMInstance ci,
		boolean includeQualifiers,
		String propertyList[]) throws CIMException {

		final String METHOD = "setInstance";

		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

		// Authorization is still checked, so an unauthorized caller gets the auth failure rather
		// than CIM_ERR_NOT_SUPPORTED.
		checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

		throw new CIMException("CIM_ERR_NOT_SUPPORTED");
	}

    /**
      The enumerate method called by the superclass.

      @param nameSpace the namespace to use in building cops
      @throws CIMException in case of failure
     **/

    protected Vector enumerate(String nameSpace) throws CIMException {
        final String METHOD = "enumerate";
        // The enumeration always holds exactly one element, since the product is a singleton built
        // from fixed values.
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        //get the instance
        CIMInstance instance = SunStorEdge_6x20Product.getProductInstance(
            getCimomHandle(), nameSpace);

        //add it to the vector
        Vector result = new Vector();
        result.addElement(instance);

        return result;
    }

} //End of class Product
