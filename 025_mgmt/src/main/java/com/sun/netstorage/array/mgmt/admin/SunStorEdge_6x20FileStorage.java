package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 *  The association between <i>SunStorEdge_6x20FileSystem</i>
 *  and <i>SunStorEdge_6x20DataFile</i>.
 */
public class SunStorEdge_6x20FileStorage extends StorEdge_AssociationProvider {
    /**
     * A name of this provider class.
     * @return A class name
     */
    public String getClassName() {
        return CLASSNAME;
    }

    public SunStorEdge_6x20FileStorage() {

    }
    
    /**
     * For a given object (source end), this method returns a list of associated
     * instances (target end).
     * Returns null if assocName names a different association.
     * @param assocName CIMObjectPath
     * @param objectName CIMObjectPath
     * @param role String
     * @param includeQualifiers boolean tells whether to include Qualifiers
     * @param includeClassOrigin boolean
     * @param propertyList String[] attribute names
     * @return CIMInstance[], a list of associated instances.
     * @throws CIMException if getting failed
     */
    public CIMInstance[] references(CIMObjectPath assocName,
        CIMObjectPath objectName, String role, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList)
        throws CIMException {
        final String METHOD = "references";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        try {
            // A null association name is accepted and skips the check; the later calls then read
            // the namespace of objectName.
            if (assocName != null) {
                if (!assocName.getObjectName().
                    equalsIgnoreCase(getClassName()))
                    return null;
            }
            
            CIMInstance ret[] = null;
            
            // The class-name match ignores case, following CIM rules for class names.
            if (objectName.getObjectName().equalsIgnoreCase(
                (new SunStorEdge_6x20DataFile()).getClassName())) {
                // Going from a data file, the single root file system is always the target,
                // whatever path the data file names.
                CIMInstance fileSystemObj = SunStorEdge_6x20FileSystem.getFileSystemInstance
                                   (getCimomHandle(), objectName.getNameSpace());
                ret = new CIMInstance[1];
                
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                      " Building DataFile-> " + " FileSystem Identity");
                // The file system path is passed first and the data file second in both branches,
                // so component order does not depend on which end the query started from.
                ret[0] = buildComponent(fileSystemObj.getObjectPath(),
                                        objectName, (assocName != null ? assocName : objectName).getNameSpace());
                
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                                 " Identity created.");
                ret[0] = ret[0].filterProperties(propertyList,
                                        includeQualifiers, includeClassOrigin);

            } else if (objectName.getObjectName().equalsIgnoreCase(
                     (new SunStorEdge_6x20FileSystem()).getClassName())) {

                Vector logFiles = SunStorEdge_6x20MessageLog.getLoggerFiles();
                // The array is sized from the current logger file list, so it has one entry per
                // file and is empty when there are no files.
                ret = new CIMInstance[logFiles.size()]; 
                for (int i = 0; i < logFiles.size(); i++) {
                    String fullPath = ((File)logFiles.get(i)).getAbsolutePath();
                    CIMInstance dataFileObj = SunStorEdge_6x20DataFile.getDataFileInstance(fullPath,
                            getCimomHandle(), objectName.getNameSpace());
                        ret[i] = buildComponent(objectName,
                                                dataFileObj.getObjectPath(),
                                                (assocName != null ? assocName : objectName).getNameSpace()
                                               );
                        WBEMDebug.trace2(getClassName() + "." + METHOD +
                                     " Identity created.");
                        ret[i] = ret[i].filterProperties(propertyList,
                                            includeQualifiers,
                                            includeClassOrigin);
                    }
                       
                
            } else {
                // Any other source class is rejected rather than answered with an empty result.
                CIMException ex = new
                    CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;
            }

            return ret;
        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                " unknown failure.", ex);
            throw ex;
        }
    }

    private static final String CLASSNAME = "SunStorEdge_6x20FileStorage";
}
