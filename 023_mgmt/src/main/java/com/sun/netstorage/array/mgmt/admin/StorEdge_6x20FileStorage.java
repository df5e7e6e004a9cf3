package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Association provider for StorEdge_6x20FileStorage, which links the
 * file system to the data files it holds.
 */
public class StorEdge_6x20FileStorage extends StorEdge_AssociationProvider {

    // string constant for class name
    private static final String CLASSNAME = "StorEdge_6x20FileStorage";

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
     *            objectName class.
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
                // A null return means the association class belongs to another provider, which is
                // different from an empty result.
                return null;
            }

            CIMInstance [] ret = null;

            //
            // We either get a DataFile or a FileSystem as the incoming
            // reference object, so check for those two classes and
            // treat appropriately
            //
            if (objectName.getObjectName().equalsIgnoreCase(new
                       StorEdge_6x20DataFile().getClassName())) {

                // retrieve our file system object
                CIMInstance fileSystemObj = StorEdge_6x20FileSystem.
                                            getFileSystemInstance(getCimomHandle(),
                                                                  objectName.
                                                                  getNameSpace());

                // We only return 1 instance in this case
                ret = new CIMInstance [ 1 ];

                //
                // Calling buildComponent allows proper namespace handling
                //
                WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Building DataFile-> "
                                 + " FileSystem Identity");
                // File system is the group side and the data file the part, so argument order sets
                // the roles. When assocName is null the namespace is taken from objectName.
                ret[0] = buildComponent(fileSystemObj.getObjectPath(),
                                        objectName,
                                        (assocName != null ? assocName : objectName).getNameSpace());

                WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Identity created.");
                ret[0] = ret[0].filterProperties(propertyList,
                                        includeQualifiers,
                                        includeClassOrigin);
            } else if (objectName.getObjectName().equalsIgnoreCase(new
                       StorEdge_6x20FileSystem().getClassName())) {

                // Get a list of the files we manage...
                Vector logFiles = StorEdge_6x20MessageLog.getLoggerFiles();

                // The array length equals the number of managed files, so there are no file system
                // references when no files are managed.
                ret = new CIMInstance [logFiles.size()];

                // For each file, associate with FileSystem...
                for (int i = 0 ; i < logFiles.size() ; i++ ) {

                    // retrieve our instance for the data file object
                    String fullPath = ((File)logFiles.get(i)).getAbsolutePath();
                    // Data file paths are rebuilt from the logger list, so every managed file is
                    // listed whatever the requested objectName keys are.
                    CIMInstance dataFileObj = StorEdge_6x20DataFile.
                                              getDataFileInstance(fullPath,
                                                                  getCimomHandle(),
                                                                  objectName.
                                                                  getNameSpace());

                    //
                    // Calling buildComponent allows proper namespace handling
                    //
                    ret[i] = buildComponent(objectName, dataFileObj.getObjectPath(),
                                            (assocName != null ? assocName : objectName).getNameSpace());
                    WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Identity created.");
                    ret[i] = ret[i].filterProperties(propertyList,
                                            includeQualifiers,
                                            includeClassOrigin);
                }
            } else {
                // Only DataFile and FileSystem endpoints are supported. Any other class is
                // rejected.
                CIMException ex = new CIMException(
                                      CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;
            }

            return ret;

        } catch (CIMException ex) {
                WBEMDebug.trace1(getClassName() + "." + METHOD
                                 + " unknown failure.", ex);
                throw ex;
        }

    }
}
