/*
 * Answers association queries linking a message log to the data file that holds it, one result per
 * query. references accepts either end. From a data file it reads the full path, requires the file
 * to exist on disk, and builds the message log instance named by the bare file name. From a
 * message log it joins the log name to the fixed resources directory and builds the data file
 * instance for that path. The data file takes the Antecedent role and the message log the
 * Dependent role in both directions, and the single result is filtered by the requested
 * properties.
 */
package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 *  The Association between  SunStorEdge_6x20MessageLog and
 *  SunStorEdge_6x20DataFile.
 */
public class SunStorEdge_6x20LogInDataFile extends StorEdge_AssociationProvider {
    /**
     *
     * @return A class name
     */
    public String getClassName() {
        return CLASSNAME;
    }

    public SunStorEdge_6x20LogInDataFile() {

    }
    
    /**
     * For a given object (source end), this method returns a list of associated
     * instances (target end).
     * Returns null if assocName names a different association.
     * @param assocName CIMObjectPath
     * @param objectName CIMObjectPath
     * @param role String
     * @param includeQualifiers boolean tells whether to include Qualifiers
     * @param includeClassOrigin boolean is includeClassOrigin
     * @param propertyList array of strings for propertyList
     * @return CIMInstance[], a list of associated instances.
     * @throws CIMException if getting failed
     */
    public CIMInstance[] references(CIMObjectPath assocName,
        CIMObjectPath objectName, String role, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList)
        throws CIMException {
        final String METHOD = "references";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        // The permission name is sunw.nws.provider.SunStorEdge_6x20LogInDataFile.references,
        // checked before any argument is read.
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        try {
            // A null assocName skips the check; another association name yields null instead of an
            // error.
            if (assocName != null) {
                if (!assocName.getObjectName().equalsIgnoreCase(getClassName()))
                    return null;
            }
            
            CIMInstance ret[] = new CIMInstance[1];
            
            if (objectName.getObjectName().equalsIgnoreCase(
                  (new SunStorEdge_6x20DataFile()).
                     getClassName())) {
                // The Name key of a data file path holds the file's full path.
                String fullPath = (String)SunStorEdge_6x20RecordInLog.
                                      getKeyValue(objectName,"Name");
                File logFile = new File(fullPath);
                // Only this direction looks at the disk: a data file path naming a file that is
                // not present is rejected with CIM_ERR_INVALID_PARAMETER.
                if(!logFile.exists()) {
                    WBEMDebug.trace1(getClassName() + "." + METHOD +
                        " Exception: " +
                        "starting from the file that doesn't exist");
                    throw new
                         CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                }
                // Only the last path element is kept, so a file in the resources directory maps to
                // a log name that the message log branch below turns back into the same full path.
                String logName = new File(fullPath).getName();
                CIMInstance messageLogObj = SunStorEdge_6x20MessageLog.getMessageLogInstance( logName,
                    getCimomHandle(), objectName.getNameSpace() );
              
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                    " Building DataFile-> " +" MessageLog Identity");
                // Here objectName is the data file, so it is passed with the Antecedent role and
                // the log path with Dependent.
                ret[0] = buildAssociation("Antecedent",
                                       objectName, "Dependent",
                                       messageLogObj.getObjectPath(),
                                       (assocName != null ? assocName : objectName).getNameSpace());
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                                 " Identity created.");
            } else if (objectName.getObjectName().equalsIgnoreCase(
                (new SunStorEdge_6x20MessageLog()).getClassName())) {
                // The Name key of a message log path is the bare log name; this direction makes no
                // existence check before building the data file instance.
                String logName =(String)SunStorEdge_6x20RecordInLog.
                        getKeyValue(objectName,"Name");

                // Log files live in the fixed resources directory
                String fullPath = "/opt/se6x20/resources/" + logName ;
                CIMInstance dataFileObj = 
                             SunStorEdge_6x20DataFile.getDataFileInstance(
                                             fullPath,
                                             getCimomHandle(), 
                                             objectName.getNameSpace());
                // Roles are given in the opposite order to the first branch because objectName is
                // now the log, which keeps the data file as Antecedent either way.
                ret[0] =  buildAssociation("Dependent",
                                           objectName,
                                           "Antecedent", 
                                           dataFileObj.getObjectPath(),
                                           (assocName != null ? assocName : objectName).getNameSpace());
                 
                 WBEMDebug.trace2(getClassName() + "." + METHOD +
                                 " Identity created.");
            } else {
                CIMException ex = new
                    CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;
            }
            // Filtering runs once for both branches; the else branch throws, so ret[0] is set
            // whenever this line runs.
            ret[0] = ret[0].filterProperties(propertyList,
                includeQualifiers, includeClassOrigin);
            return ret;
        } catch (CIMException ex) {
                // Only CIMException is caught, logged and rethrown as is; other exceptions pass
                // out without this trace.
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                " unknown failure.", ex);
            throw ex;
        }
    }

    private static final String CLASSNAME =
                         "SunStorEdge_6x20LogInDataFile";
}
