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
 * Serves one fixed product instance; every property value is a constant and clients cannot change
 * it.
 */
public class SunStorEdge_6x20Product extends StorEdge_InstanceProvider {

    // Default Class Constants
    private static final String PROP_NAME = "Name";
    private static final String PROP_IDENTIFYING_NUMBER = "IdentifyingNumber";
    private static final String PROP_VENDOR = "Vendor";
    private static final String PROP_VERSION = "Version";

    private static final String PROP_NAME_VAL = "StorEdge";
    private static final String PROP_IDENTIFYING_NUMBER_VAL = "6320";
    private static final String PROP_VENDOR_VAL = "Sun Microsystems";
    private static final String PROP_VERSION_VAL = "none";

    private static final String CLASSNAME = "SunStorEdge_6x20Product";


    public SunStorEdge_6x20Product() { }

    /**
     * Get the class name for the sub class
     * @return the class name for the sub class
     */
    public String getClassName() {

        return CLASSNAME;

    }

    /**
     * build an instance for a single product
     *
     * @param cimomhandle handle used to obtain the class definition
     * @param nameSpace namespace of the instance
     * @return the product instance
     */
    protected static CIMInstance getProductInstance(CIMOMHandle cimomhandle,
						    String nameSpace)
	throws CIMException {

        final String METHOD = "getProduct";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        // Define instance
        CIMInstance ci = null;

        try {

            //Build new instance
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            // The instance is built from the class definition held by the CIMOM, so a class
            // missing from the namespace shows up here as a CIMException.
            ci = cimomhandle.getClass(cop, false, true, true, null).newInstance();

            //Add properties to instance
            ci.setProperty(PROP_NAME, new CIMValue(PROP_NAME_VAL));
            ci.setProperty(PROP_IDENTIFYING_NUMBER,
                new CIMValue(PROP_IDENTIFYING_NUMBER_VAL));
            ci.setProperty(PROP_VENDOR, new CIMValue(PROP_VENDOR_VAL));
            ci.setProperty(PROP_VERSION, new CIMValue(PROP_VERSION_VAL));

        } catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " failed to build instance", e);
            throw e;
        } catch (Exception e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " failed to build instance", e);
            // Any failure that is not a CIMException is logged and then reported to the client as
            // the generic CIM_ERR_FAILED.
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        return ci;

    }

    /**
     * Return the single product instance.
     *
     * @param op = ObjectPath containing the namespace and classname
     * @param localOnly = only include local properties
     * @param includeQualifiers = passed on to property filtering
     * @param includeClassOrigin = passed on to property filtering
     * @param propertyList = property filtering list
     */
    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
                    boolean includeQualifiers, boolean includeClassOrigin,
                    String[] propertyList, CIMClass cc) throws CIMException {

        final String METHOD = "getInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        //Validation
        try {
            // Unlike the physical package provider, a path for another class here raises an
            // invalid parameter error instead of returning null.
            if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                    " Wrong class requested: " + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            CIMInstance ci = getProductInstance(getCimomHandle(), op.getNameSpace());

		  ci = ci.filterProperties(propertyList, includeQualifiers, includeClassOrigin);
		  if (localOnly)
		   	ci = ci.localElements();

            return ci;

            } catch (CIMException ex) {
                WBEMDebug.trace1(getClassName() + "." + METHOD + " unknown failure.", ex);
                throw ex;
            } catch (Exception ex) {
                WBEMDebug.trace1(getClassName() + "." + METHOD + " Failure: ", ex);
                // A non-CIM failure is passed on carrying only its message text; the original
                // exception is recorded only in the trace.
                throw new CIMException(ex.getMessage()  );
            }

    }

    /*
     * setInstance support
     */
    public void setInstance(CIMObjectPath op, CIMInstance ci, boolean includeQualifiers, String[] propertyList)
        throws CIMException
    {
        final String METHOD = "setInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() +
            "." + METHOD);
        // The product is read-only, so every update is refused, but only after the authorization
        // check has passed.
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * List all instances of this product
     *
     * Returns a one element vector
     */
    protected Vector enumerate(String nameSpace) throws CIMException {

        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

	// No class name or authorization check is made here, and any CIMException from building the
	// instance reaches the caller untouched.
	CIMInstance instance = getProductInstance(getCimomHandle(),
						  nameSpace);

	Vector result = new Vector();
	result.addElement(instance);
	return result;

    }


}
