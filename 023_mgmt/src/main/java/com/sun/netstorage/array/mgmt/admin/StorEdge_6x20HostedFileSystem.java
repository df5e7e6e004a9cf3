package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.array.mgmt.sp.StorEdge_6x20ApplicationServer;
import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Association provider for StorEdge_6x20HostedFileSystem, which links the
 * application server to the file system it hosts.
 */
public class StorEdge_6x20HostedFileSystem extends StorEdge_AssociationProvider {

    // string constant for class name
    private static final String CLASSNAME = "StorEdge_6x20HostedFileSystem";    

    /**
     * The classname for which this is an instance provider.
     */
    public String getClassName() {
        return CLASSNAME;
    }


    /**
     * This method returns the instance relationships for this association
     * class instance when either reference is known.
     *
     * @param assocName The CIMObjectPath field specifies a namespace, a
     *                  classname.  A CIMInstance determines
     *                  the scope of the operation.
     * @param objectName The CIMObjectPath specifies an instance in a namespace
     *                   and the instance is one of the endpoints of the
     *                   requested references.
     * @param role If not null this filter is a property name; only instances
     *             of CIMAssociation class specified that refer to the
     *             instance represented by objectName through a property
     *             with a name that matches this parameter value shall
     *             be included in the response.
     * @param includeQualifiers A boolean parameter that specifies that
     *           qualifiers for elements of the result objects should be
     *           included with the result.
     * @param includeClassOrigin A boolean parameter that specifies that
     *        class origin information for elements of the result objects
     *        should be included with the result.
     * @param propertyList If not null the method returns only those properties
     *        that are specified in the array.
     *
     * @return an array of CIMInstances, or null if assocName names
     *         another class.
     *
     * @exception CIMException.  Failed to get association.  Throws
     *            CIMException.CIM_ERR_NOT_SUPPORTED for an unsupported
     *            objectName class, CIM_ERR_FAILED if the service
     *            processor instance cannot be retrieved.
     */
    public CIMInstance [] references(CIMObjectPath assocName,
                                 CIMObjectPath objectName,
                                 String       role,
                                 boolean   includeQualifiers,
                                 boolean   includeClassOrigin,
                                 String[]  propertyList)
                                 throws CIMException {

        final String METHOD = "references";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // Check auth for references (even if no security details passed in).
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        try {
            if (assocName != null &&
                !assocName.getObjectName().equalsIgnoreCase(getClassName())) {
                // Returning null tells the caller this provider does not handle the requested
                // association class.
                return null;
            }

            //
            // Only one instance is returned in either case
            //
            CIMInstance [] ret = new CIMInstance [ 1 ];

            // Build the correct object based on incoming ref
            // Currently, the only references allowed are:
            // - ApplicationServer -> FileSystem
            // - FileSystem -> ApplicationServer
            //
            if (objectName.getObjectName().equalsIgnoreCase(new
                       StorEdge_6x20ApplicationServer().getClassName())) {
                
                // Retrieve FileSystem object for this host
                CIMInstance fileSystemObj = StorEdge_6x20FileSystem.
                                            getFileSystemInstance(getCimomHandle(),
                                                                  objectName.
                                                                      getNameSpace());

                //
                // Create identity from the objectName passed in,
                // in the namespace of the association.
                //
                WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Building ApplicationServer -> "
                                 + " FilterList Identity");
                // The application server is the group side here. The incoming objectName is passed
                // through unchanged, not checked against the host.
                ret[0] = buildComponent(objectName,
                                        fileSystemObj.getObjectPath(),
                                        (assocName != null ? assocName.getNameSpace()
                                                           : objectName.getNameSpace()));
                WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Identity created.");
            } else if (objectName.getObjectName().equalsIgnoreCase(new
                       StorEdge_6x20FileSystem().getClassName())) {

                //
                // The filesystem will be hosted by the one and only
                // Service Processor representation
                //
                ret = new CIMInstance [ 1 ];

                WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Building FileSystem->" 
                                 + "ApplicationServer Identity");
 
                // A null result is mapped to CIM_ERR_FAILED below, as the javadoc states.
                CIMInstance serviceProcessor = 
                    StorEdge_6x20ApplicationServer.getServiceProcessorInstance(getCimomHandle(),
                                                                               objectName.getNameSpace());
                if (serviceProcessor == null) {
                    WBEMDebug.trace1(getClassName() + "." + METHOD
                                     + " Cannot retreive the instance of "
                                     + " Service Processor ");
                    throw new CIMException(CIMException.CIM_ERR_FAILED);
                }

                //
                // Calling buildComponent allows proper namespace handling
                //
                ret[0] = buildComponent(serviceProcessor.getObjectPath(),
                                        objectName,
                                        (assocName != null ? assocName.getNameSpace()
                                                           : objectName.getNameSpace()));

                WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Identity created.");
            } else {
                // Any other class is not allowed...
                CIMException ex = new CIMException(
                                      CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;
            }
            // Applies to both branches, since each one sets exactly ret[0].
            ret[0] = ret[0].filterProperties(propertyList,
                                    includeQualifiers,
                                    includeClassOrigin);


            return ret;

        } catch (CIMException ex) {
                WBEMDebug.trace1(getClassName() + "." + METHOD
                                 + " unknown failure.", ex);
                throw ex;
        }

    }
}
