package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Association provider for StorEdge_6x20LogInDataFile, which links a
 * data file to the message log stored in it.
 */
public class StorEdge_6x20LogInDataFile extends StorEdge_AssociationProvider {

    // string constant for class name
    private static final String CLASSNAME = "StorEdge_6x20LogInDataFile";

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
     *            objectName class, CIM_ERR_INVALID_PARAMETER if the
     *            data file does not exist.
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
                return null;
            }

            //
            // Only one instance is returned in either case:
            // DataFile->MessageLog or MessageLog->DataFile
            //
            CIMInstance [] ret = new CIMInstance [ 1 ];

            // Build the correct object based on incoming ref
            // Currently, the only references allowed are:
            // - DataFile -> MessageLog
            // - MessageLog -> DataFile
            //
            if (objectName.getObjectName().equalsIgnoreCase(new
                        StorEdge_6x20DataFile().getClassName())) {


                //
                // The input parameter is a File, we check the file name.
                //
                String fullPath = 
                    (String)StorEdge_6x20RecordInLog.getKeyValue(objectName, 
                                                                 StorEdge_6x20DataFile.PROP_NAME);

                // This throws NullPointerException if the Name key is missing, and that escapes
                // the CIMException-only catch.
                File logFile = new File(fullPath);

                //
                // If the file does not exist, we throw an exception
                //
                if (!logFile.exists()) {
                    WBEMDebug.trace1(getClassName() + "." + METHOD
                                     + " Exception: "
                                     + "starting from the file that doesn't exist");
                    throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                }

                // The message log is keyed by the bare file name, so the directory part of the
                // path is dropped. For example /opt/se6x20/resources/a.log becomes a.log.
                String logName = new File(fullPath).getName();
                 
                //
                // The DataFile is the antecedent
                // The MessageLog is the dependent
                //
                CIMInstance messageLogObj = StorEdge_6x20MessageLog.
                                            getMessageLogInstance(logName,
                                                                  getCimomHandle(),
                                                                  objectName.
                                                                      getNameSpace());

                WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Building DataFile-> "
                                 + " MessageLog Identity");
                // Roles are named explicitly, so the data file is always the Antecedent whichever
                // endpoint is known.
                ret[0] = buildAssociation("Antecedent",
                                          objectName,
                                          "Dependent", 
                                          messageLogObj.getObjectPath(),
                                          (assocName != null
                                           ? assocName.getNameSpace()
                                           : objectName.getNameSpace()));
                WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Identity created.");
            } else if (objectName.getObjectName().equalsIgnoreCase(new
                       StorEdge_6x20MessageLog().getClassName())) {


                //
                // The incoming parameter is the message log.
                // We build the filename from it.
                //
                String logName = 
                    (String)StorEdge_6x20RecordInLog.getKeyValue(objectName, 
                                                                 "Name");

                //
                // Build the file name from the resource directory
                // and the log name
                //

                String fullPath = "/opt/se6x20/resources/" + logName;

                //
                // The DataFile is the antecedent to the MessageLog,
                // which is the dependent.
                //
                CIMInstance dataFileObj = StorEdge_6x20DataFile.
                                          getDataFileInstance(fullPath,
                                                              getCimomHandle(),
                                                              objectName.
                                                                 getNameSpace());

                // Roles are the mirror of the branch above, so the data file stays the Antecedent.
                ret[0] = buildAssociation("Dependent",
                                          objectName,
                                          "Antecedent", 
                                          dataFileObj.getObjectPath(),
                                          (assocName != null
                                           ? assocName.getNameSpace()
                                           : objectName.getNameSpace()));
                WBEMDebug.trace2(getClassName() + "." + METHOD
                                 + " Identity created.");
            } else {
                // Any other class is not allowed...
                CIMException ex = new CIMException(
                                      CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;
            }
 
            // Both supported branches set ret[0]. Unsupported classes throw before reaching this
            // line.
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
