/*
 * Serves one fixed CIM product instance whose Name, IdentifyingNumber, Vendor and Version are
 * constants. getProductInstance builds it from the class definition fetched through the CIMOM
 * handle. getInstance and enumerate both return that instance, and the association provider calls
 * the static builder directly. Updates are always refused.
 */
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

public class StorEdge_6x20Product extends StorEdge_InstanceProvider {
    private static final String PROP_NAME                   = "Name";
    private static final String PROP_IDENTIFYING_NUMBER     = "IdentifyingNumber";
    private static final String PROP_VENDOR                 = "Vendor";
    private static final String PROP_VERSION                = "Version";

    private static final String PROP_NAME_VAL = "StorEdge";
    private static final String PROP_IDENTIFYING_NUMBER_VAL = "6120";
    private static final String PROP_VENDOR_VAL = "Sun Microsystems";
    private static final String PROP_VERSION_VAL = "none";

    private static final String CLASSNAME = "StorEdge_6x20Product";
    public String getClassName() { return CLASSNAME; }

    /**
     * Static so other providers can build the product without a provider object. A CIMException is
     * traced and rethrown as is; any other exception is traced and replaced by CIM_ERR_FAILED, so
     * callers only ever see CIMException from here.
     */
    protected static CIMInstance getProductInstance(CIMOMHandle cimomhandle, String nameSpace)  throws CIMException {
        String METHOD = "getProduct";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        CIMInstance ci = null;

        try {
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            ci = cimomhandle.getClass(cop, false, true, true, null).newInstance();

            // add static properties to instance
            ci.setProperty(PROP_NAME, new CIMValue(PROP_NAME_VAL));
            ci.setProperty(PROP_IDENTIFYING_NUMBER, new CIMValue(PROP_IDENTIFYING_NUMBER_VAL));
            ci.setProperty(PROP_VENDOR, new CIMValue(PROP_VENDOR_VAL));
            ci.setProperty(PROP_VERSION, new CIMValue(PROP_VERSION_VAL));
        
        }
        catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME+"."+METHOD+" failed to build" + " instance", e);
            throw e;
        }
        catch (Exception e) {
            WBEMDebug.trace1(CLASSNAME+"."+METHOD+" failed to build" + " instance", e);
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        return ci;
    }

    /**
     * Checks only the class name of op and never reads its keys, so any key values return the same
     * single product; a wrong class name gives INVALID_PARAMETER before anything is built.
     */
    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin, String propertyList[], CIMClass cc)
            throws CIMException {

        String METHOD = "getInstance";

        WBEMDebug.trace3(getClassName()+"."+METHOD+" entered");

        // check authorization
        checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

        try {
            if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
                // wrong class requested
                WBEMDebug.trace1(getClassName()+"."+METHOD+" Wrong class requested: " + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }
            else {
                CIMInstance ci = getProductInstance(getCimomHandle(), op.getNameSpace());

                // filter the properties
                ci = ci.filterProperties(propertyList, includeQualifiers, includeClassOrigin);

                // remove properties not in this class if localOnly == true
                if(localOnly) {
                    ci = ci.localElements();
                }

                return ci;
            }
        }
        catch (CIMException ex) {
            WBEMDebug.trace1(getClassName()+"."+METHOD+" unknown failure.", ex);
            throw ex;
        }
        catch(Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " Failure: ", ex);
            // Non-CIM failures are rewrapped using only their message text, so the original
            // exception type is not passed on to the caller.
            throw new CIMException(ex.getMessage());
        }
    }

    /**
     * Runs the authorization check first, then always fails with CIM_ERR_NOT_SUPPORTED; nothing
     * from ci is stored.
     */
    public void setInstance (CIMObjectPath op, CIMInstance ci, boolean includeQualifiers, String propertyList[]) throws CIMException {
        String METHOD = "setInstance";

        WBEMDebug.trace3(getClassName()+"."+METHOD+" entered");

        // check authorization
        checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

        // updates are not supported
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * Returns a one-element vector; unlike getInstance, failures from getProductInstance pass
     * straight through without extra tracing here.
     */
    protected Vector enumerate(String nameSpace)
            throws CIMException {
        String METHOD = "enumerate";

        WBEMDebug.trace3(getClassName()+"."+METHOD+" entered");

        CIMInstance instance = getProductInstance(getCimomHandle(), nameSpace);
        Vector result = new Vector ();
        result.addElement(instance);

        return result;
    }



}
