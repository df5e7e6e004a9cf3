package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.array.mgmt.sp.SunStorEdge_6x20ApplicationServer;
import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 *  Representing the data files that hold the
 *  message log records.
 */
public class SunStorEdge_6x20DataFile extends StorEdge_InstanceProvider {

    /**
     * A name of this provider class.
     * @return A class name
     */
    public String getClassName() {
        return CLASSNAME;
    }

    /**
     * Construct a public datafile instance given the full path of a file.
     * @param fullPath  The full path of the data file
     * @param cimomhandle The CIM Object Manager handle
     * @param nameSpace The namespace
     * @return A CIM datafile instance
     * @throws CIMException if fail to get a class or the path is missing.
     */
    protected static CIMInstance getDataFileInstance(String fullPath,
        CIMOMHandle cimomhandle, String nameSpace)
        throws CIMException {

        final String METHOD = "getDataFileInstance";
        WBEMDebug.trace3(CLASSNAME + ".getDataFileInstance entered");

        CIMInstance ci = null;

        try {

            // Identify the object name
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            // The class is fetched with localOnly false and qualifiers and class origin included,
            // so the new instance carries every inherited property before the keys are set.
            ci = cimomhandle.getClass(cop, false, true, true, null).newInstance();

            ci.setProperty(PROP_CREATION_CLASSNAME,
                    new CIMValue(CLASSNAME));

            ci.setProperty(PROP_CS_CREATION_CLASSNAME,
                    new CIMValue(CS_CREATION_CLASSNAME_VAL));

            ci.setProperty(PROP_FS_CREATION_CLASSNAME,
                            new CIMValue(FS_CREATION_CLASSNAME_VAL));

            // CSName is the host ID of the application server, matching the CSName that the file
            // system instance uses, so both sides of an association agree on the system key.
            ci.setProperty(PROP_CS_NAME,
                    new CIMValue(
                       SunStorEdge_6x20ApplicationServer.getHostID().toString()
                                     ));

            // Every data file is placed on the root file system; this must stay equal to the Name
            // that the file system instance sets.
            ci.setProperty(PROP_FS_NAME,
                    new CIMValue("/"));
           // The null check comes after the other keys are set, so a missing Name still costs one
           // class lookup; the CIMException thrown here passes through the catch below unchanged.
           if(fullPath == null) {
               WBEMDebug.trace1(CLASSNAME + ".getDataFileInstance " +
                                "(Internal Error) " +
                    "Client attempted to retireve " +
                     " an instance with one or more invalid property.");
              throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
           }
            ci.setProperty(PROP_NAME, new CIMValue(fullPath));

        } catch(Exception e) {

            WBEMDebug.trace1(CLASSNAME +
                "." + METHOD + " failed to build instance", e);
            // CIM errors keep their own code; any other failure, such as a runtime error from the
            // host ID lookup, becomes CIM_ERR_FAILED.
            if(e instanceof CIMException)
               throw (CIMException) e;
            else
               throw new CIMException(CIMException.CIM_ERR_FAILED);

        }

        return ci;
    }

    /**
     * Return an instance of this CIM datafile log.
     * @param op CIMObjectPath
     * @param localOnly boolean is for localOnly
     * @param includeQualifiers boolean is for includeQualifiers
     * @param includeClassOrigin boolean is for includeClassOrigin
     * @param propertyList array of strings for propertyList
     * @param cc class
     * @return CIMInstance for this instance
     * @throws CIMException
     *         CIM_ERR_INVALID_PARAMETER - (optional)
     *           invalid parameter (including missing,
     *           duplicate, unrecognized or
     *           otherwise incorrect parameters)
     *
     *         CIM_ERR_NOT_FOUND - (optional)
     *           the requested object cannot be
     *           found
     *         CIM_ERR_NOT_SUPPORTED - (optional)
     *           retrieval of class instances
     *           is not supported by the provider
     *         CIM_ERR_FAILED- (optional)
     *            internal error in provider

     */

    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
        boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList, CIMClass cc)
        throws javax.wbem.cim.CIMException {
        final String METHOD = "getInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        try {
            String objName;
            objName = op.getObjectName();

            if (!objName.equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                " Wrong class requested: " + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }
            // Only the Name key is read; the other keys in the path are ignored and rebuilt from
            // fixed values, so a path with a wrong CSName still resolves.
            Vector keys = op.getKeys();
            String fullPath = null;
            if(keys != null) {
              for (int i = 0; i < keys.size(); i++) {
                 CIMProperty prop = (CIMProperty)keys.elementAt(i);
                 // If Name appears more than once, the last one wins; if it is absent, fullPath
                 // stays null and the instance build rejects it as an invalid parameter.
                 if (prop.getName().equals(PROP_NAME))
                     fullPath = (String)prop.getValue().getValue();
              }
            }
            WBEMDebug.trace2(getClassName() + "." + METHOD  +
                   " Name key is " + fullPath);

            // The file is not checked for existence here, so any path supplied by the client
            // yields an instance.
            CIMInstance ci = getDataFileInstance(fullPath, getCimomHandle(),
                    op.getNameSpace());
            // Filtering happens after every key is set, so a property list that leaves out keys
            // still produces a correct object path.
            ci = ci.filterProperties(propertyList,
                    includeQualifiers, includeClassOrigin);
            if (localOnly == true)
                ci = ci.localElements();
            return ci;
        } catch (CIMException ex) {
          WBEMDebug.trace1(getClassName() + "." + METHOD +
              " Unknown cim failure.", ex);
            throw ex;
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " Failure: ", ex);
            // Non-CIM failures are rethrown with only their message, so the original exception
            // type is seen only in the trace.
            throw new CIMException(ex.getMessage());
       }
    }

    /**
     * Modify an instance of this CIM datafile log.
     * Not supported by this provider.
     * @param op CIMObjectPath
     * @param ci class
     * @param includeQualifiers boolean is for includeQualifiers
     * @param propertyList array of strings for propertyList
     * @throws CIMException
     *         CIM_ERR_NOT_SUPPORTED - always
     */

    public void setInstance(CIMObjectPath op, CIMInstance ci,
        boolean includeQualifiers, String[] propertyList)
        throws javax.wbem.cim.CIMException {
        final String METHOD = "setInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }
    /**
     * Enumerate one datafile instance for each logger file.
     * @param nameSpace The namespace
     * @return list of datafiles elements.
     * @throws CIMException if fail to enumerate.
     */
    protected Vector enumerate(String nameSpace) throws CIMException {
        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        Vector v = new Vector();
        // One instance is built per logger file, in the order getLoggerFiles returns them; an
        // empty list yields an empty vector.
        Vector logFiles = SunStorEdge_6x20MessageLog.getLoggerFiles();
        for (int i = 0; i < logFiles.size(); i++) {
            String fullPath = ((File)logFiles.get(i)).getAbsolutePath();
            CIMInstance instance = getDataFileInstance(fullPath,
                getCimomHandle(), nameSpace);
            v.addElement(instance);
        }

        return v;
    }

    private static final String CS_CREATION_CLASSNAME_VAL =
                                      "SunStorEdge_6x20ApplicationServer";
    private static final String FS_CREATION_CLASSNAME_VAL =
                                      "SunStorEdge_6x20FileSystem";
    private static final String CLASSNAME = "SunStorEdge_6x20DataFile";
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    private static final String PROP_CS_CREATION_CLASSNAME =
                                      "CSCreationClassName";
    private static final String PROP_FS_CREATION_CLASSNAME =
                                      "FSCreationClassName";
    /**
     * Package visible so that the association providers can read the Name key with the same
     * spelling.
     */
    static final String PROP_NAME =	"Name";
    static final String PROP_CS_NAME =	"CSName";
    private static final String PROP_FS_NAME =	"FSName";

}
