package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.array.mgmt.sp.StorEdge_6x20ApplicationServer;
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
 * Instance provider for the StorEdge_6x20FileSystem class, the single
 * internal file system of the application server.
 */
public class StorEdge_6x20FileSystem extends StorEdge_InstanceProvider {

    /**
     * Name is the property used to identify the FileSystem;
     * for the StorEdge_6x20FileSystem there is only one internal FileSystem
     * name and thus it is set to slash(/).
     */
    static final String PROP_NAME = "Name";


    //
    // Strings that identify the CreationClassNames and Names for the various
    // components that make up a FileSystem's fully qualified name.
    //

    // Service Processor
    private static final String
        PROP_CS_CREATION_CLASSNAME = "CSCreationClassName";

    // StorEdge_6x20FileSystem
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    /**
     * Holds the host ID, the same value StorEdge_6x20DataFile gives its CSName, so the two
     * instances agree on the hosting system.
     */
    private static final String PROP_CS_NAME = "CSName";

    // string constants for property values
    private static final String CS_CREATION_CLASSNAME_VAL =
                                "StorEdge_6x20ApplicationServer";
    /**
     * Package-private so other classes can refer to the single file system's name. Must stay equal
     * to the FSName that data files set.
     */
    static final String NAME_VAL = "/";

    // string constant for class name
    private static final String CLASSNAME = "StorEdge_6x20FileSystem";

    /**
     * The classname for which this is an instance provider.
     */
    public String getClassName() {
        return CLASSNAME;
    }

    /**
     * Returns an instance of this provider with the given instance
     * properties populated
     */
    protected static CIMInstance getFileSystemInstance(CIMOMHandle cimomhandle,
                                                       String nameSpace)
                                 throws CIMException {

        final String METHOD = "getFileSystemInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        CIMInstance ci = null;

        try {
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            // Instances are built from the CIMOM's class definition in the requested namespace.
            ci = cimomhandle.getClass(cop, false, true, true, null).newInstance();
            
            ci.setProperty(PROP_CREATION_CLASSNAME, 
                           new CIMValue(CLASSNAME));
            ci.setProperty(PROP_CS_CREATION_CLASSNAME,
                           new CIMValue(CS_CREATION_CLASSNAME_VAL));
            // A failing host ID lookup falls to the generic catch and is reported as
            // CIM_ERR_FAILED.
            ci.setProperty(PROP_CS_NAME,
                           new CIMValue(StorEdge_6x20ApplicationServer.
                                        getHostID().toString()));
            ci.setProperty(PROP_NAME, 
                           new CIMValue(NAME_VAL));

        } catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " failed to build instance",
                             e);
            // CIM errors are rethrown unchanged so their status code reaches the client.
            throw e;
        } catch (Exception e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " failed to build instance",
                             e);
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        return ci;
    }


    /**
     * Populates and returns instance properties for this instance
     * based on the CIMObjectPath info given by the requester.
     */
    public CIMInstance getInstance(CIMObjectPath op,
                                   boolean localOnly,
                                   boolean includeQualifiers,
                                   boolean includeClassOrigin,
                                   String[] propertyList,
                                   CIMClass cc) throws CIMException {
        final String METHOD = "getInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // Check auth for getInstance (even if no security details passed in).
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        try {
            if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                                 " Wrong class requested: " + op.getObjectName()                             
                   );
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            // The Name key in op is never read, since there is only one file system and any key
            // values return the same instance.
            CIMInstance ci = getFileSystemInstance(getCimomHandle(),
                                                  op.getNameSpace());
            
            // Filter the properties as per client request
            ci = ci.filterProperties(propertyList, includeQualifiers,
                                              includeClassOrigin);

            // if localOnly is set to true, only local elements are returned
            if (localOnly == true) {
                ci = ci.localElements();
            }

            // Instance to send.
            return ci;

        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD
                             + " unknown failure.", ex);
            throw ex;
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                " Failure: ", ex);
            // Only the message is kept, so the client receives a generic CIM error.
            throw new CIMException(ex.getMessage());
        }
    }

    /*-----------------------------------------------------------*/
    /* We do not allow set of this instance                      */
    /*-----------------------------------------------------------*/

    public void setInstance(CIMObjectPath op,
                            CIMInstance ci,
                            boolean includeQualifiers,
                            String[] propertyList) throws CIMException {

        final String METHOD = "setInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // Check auth for setInstance (even if no security details passed in).
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }


    /*-----------------------------------------------------------*/
    /* method to enumerate for FileSystem instances that we      */
    /* manage.                                                   */
    /*                                                           */
    /* @return instance of the CIMInstance of this class         */
    /* Only 1 FileSystem exist on this model so only one node is */
    /* enumerated.                                               */
    /*-----------------------------------------------------------*/
    protected Vector enumerate(String nameSpace) throws CIMException {
        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // we're going to return a vector of instances
        Vector v = new Vector();

        // since there is only one filesystem, just handle that here...
        CIMInstance instance = getFileSystemInstance(getCimomHandle(), nameSpace);
        // Always exactly one element. A lookup failure throws instead of returning an empty
        // vector.
        v.addElement(instance);

        return v;
    }

}
