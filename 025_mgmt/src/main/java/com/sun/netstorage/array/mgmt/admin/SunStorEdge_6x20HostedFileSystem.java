/*
 * Answers association queries that link the application server instance to the single root file
 * system instance, in either direction. references first checks the association name, then
 * branches on the class of the starting object. From the application server it builds the file
 * system through SunStorEdge_6x20FileSystem.getFileSystemInstance; from the file system it fetches
 * the server through SunStorEdge_6x20ApplicationServer.getServiceProcessorInstance. Either branch
 * fills one element, which is then filtered by the requested properties, and any other starting
 * class gets CIM_ERR_NOT_SUPPORTED.
 */
package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.array.mgmt.sp.SunStorEdge_6x20ApplicationServer;
import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 *  The Association between  the <i>SunStorEdge_6x20ApplicationServer</i>
 *  and FileSystem.
 */

public class SunStorEdge_6x20HostedFileSystem extends StorEdge_AssociationProvider {
    /**
     *
     * @return A class name
     */
    public String getClassName() {
        return CLASSNAME;
    }

    public SunStorEdge_6x20HostedFileSystem() {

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
     * @param propertyList array of strings for property names
     * @return CIMInstance[], a list of associated instances.
     * @throws CIMException if getting failed
     */
    public CIMInstance[] references(CIMObjectPath assocName,
        CIMObjectPath objectName, String role, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList)
        throws CIMException {

        final String METHOD = "references";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        // The permission name joins class and method, giving
        // sunw.nws.provider.SunStorEdge_6x20HostedFileSystem.references, and it is checked before
        // any argument is read.
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        try {
            // A null assocName skips the name check; a different association name returns null
            // rather than throwing.
            if (assocName != null) {
                if (!assocName.getObjectName().equalsIgnoreCase(getClassName()))
                    return null;
            }
            
            CIMInstance ret[] = new CIMInstance[1];
            
            // Class names are compared ignoring case, so a path naming
            // sunstoredge_6x20applicationserver also takes this branch.
            if (objectName.getObjectName().equalsIgnoreCase(
                  (new SunStorEdge_6x20ApplicationServer()).
                     getClassName())) {
                CIMInstance fileSystemObj = SunStorEdge_6x20FileSystem.
                    getFileSystemInstance
                             (getCimomHandle(), objectName.getNameSpace());
              
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                    " Building ApplicationServer -> " +" FilterList Identity");
                // The server path always goes first and the file system path second, in this
                // branch and the one below, so the same association comes back whichever end is
                // queried; the namespace comes from assocName when given, else from objectName.
                ret[0] = buildComponent(objectName, fileSystemObj.getObjectPath(),
                    (assocName != null ? assocName : objectName).getNameSpace());
                    WBEMDebug.trace2(getClassName() + "." + METHOD +
                                 " Identity created.");
               
            } else if (objectName.getObjectName().equalsIgnoreCase(
                (new SunStorEdge_6x20FileSystem()).getClassName())) {
                ret = new CIMInstance[1];
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                          " Building FileSystem->" +
                          "ApplicationServer Identity");
                CIMInstance serviceProcessor = SunStorEdge_6x20ApplicationServer.
                                    getServiceProcessorInstance(
                                                    getCimomHandle(),
                                                    objectName.getNameSpace());
                // A missing server instance becomes CIM_ERR_FAILED before its object path would be
                // read.
                if(serviceProcessor == null) {
                  WBEMDebug.trace1(getClassName() +
                       "." + METHOD +
                       " Cannot retreive the instance of " +
                             " Service Processor ");
                    throw new CIMException(CIMException.CIM_ERR_FAILED);
                }
                ret[0] =  buildComponent(serviceProcessor.getObjectPath(),
                                            objectName, 
                                            (assocName != null ? assocName : objectName).getNameSpace());
                 WBEMDebug.trace2(getClassName() + "." + METHOD +
                                 " Identity created.");
            } else {
                CIMException ex = new
                    CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;
            }
            // Filtering happens once here for both branches; the else branch throws, so ret[0] is
            // always set when this line runs.
            ret[0] = ret[0].filterProperties(propertyList,
                includeQualifiers, includeClassOrigin);
            return ret;
        } catch (CIMException ex) {
            // Only CIMException is caught, logged and rethrown unchanged; other exceptions leave
            // the method without this trace.
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                " unknown failure.", ex);

            throw ex;
        }
    }

    private static final String CLASSNAME = "SunStorEdge_6x20HostedFileSystem";
}
