package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.array.mgmt.sp.StorEdge_6x20ApplicationServer;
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
 * Instance provider for the StorEdge_6x20DataFile class, which represents
 * the log files managed on the application server.
 */
public class StorEdge_6x20DataFile extends StorEdge_InstanceProvider {

    //
    // Strings that identify the CreationClassNames and Names for the various
    // components that make up a DataFile's fully qualified name.
    //

    // Hosting computer system
    private static final String
        PROP_CS_CREATION_CLASSNAME = "CSCreationClassName";

    // Log File
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    /**
     * Package-private rather than private so association providers in this package can name the
     * key without repeating the string.
     */
    static final String PROP_CS_NAME = "CSName";

    // Filesystem
    private static final String
        PROP_FS_CREATION_CLASSNAME = "FSCreationClassName";
    /**
     * Every data file reports the same file system name, matching
     * StorEdge_6x20FileSystem.NAME_VAL, so each file points at the one file system instance.
     */
    private static final String PROP_FS_NAME = "FSName";

    // Name is the property used to identify the name of the DataFile.
    // For the StorEdge_6x20DataFile class, it is identical to the PathName
    //
    static final String PROP_NAME = "Name";

    // string constants for property values
    private static final String CS_CREATION_CLASSNAME_VAL =
                                "StorEdge_6x20ApplicationServer";
    /**
     * Must match the class name StorEdge_6x20FileSystem reports, or the FS keys on a data file
     * would not name the file system instance.
     */
    private static final String FS_CREATION_CLASSNAME_VAL =
                                "StorEdge_6x20FileSystem";

    // string constant for class name
    private static final String CLASSNAME = "StorEdge_6x20DataFile";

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
    protected static CIMInstance getDataFileInstance(String fullPath,
                                                     CIMOMHandle cimomhandle,
                                                     String nameSpace)
                                        throws CIMException {

        final String METHOD = "getDataFileInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        // Stays null only if an exception is thrown, and every exception path rethrows, so a
        // normal return is never null.
        CIMInstance ci = null;

        try {
            // The class is fetched from the CIMOM in the caller's namespace so the new instance
            // carries that namespace's property set.
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            ci = cimomhandle.getClass(cop, false, true, true, null).newInstance();

            ci.setProperty(PROP_CREATION_CLASSNAME, 
                           new CIMValue(CLASSNAME));
            ci.setProperty(PROP_CS_CREATION_CLASSNAME,
                           new CIMValue(CS_CREATION_CLASSNAME_VAL));
            ci.setProperty(PROP_FS_CREATION_CLASSNAME,
                           new CIMValue(FS_CREATION_CLASSNAME_VAL));
            // CSName is the same host ID that StorEdge_6x20FileSystem uses, so both classes name
            // the same hosting system.
            ci.setProperty(PROP_CS_NAME,
                           new CIMValue(StorEdge_6x20ApplicationServer.
                           getHostID().toString()));
            ci.setProperty(PROP_FS_NAME, new CIMValue("/"));
            // The null check comes after the fixed keys are set, but the partly filled instance is
            // dropped when the exception is thrown.
            if (fullPath == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   " (Internal Error) Client attempted to retireve "
                   + " an instance with one or more invalid property.");
                // Thrown inside the try, so the catch below rethrows it unchanged as
                // CIM_ERR_INVALID_PARAMETER rather than wrapping it as CIM_ERR_FAILED.
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }
            ci.setProperty(PROP_NAME, new CIMValue(fullPath));
        } catch (Exception e) {
            // Any non-CIM failure, such as a failed class lookup or host ID lookup, is logged and
            // reported as CIM_ERR_FAILED.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " failed to build instance",
                             e);

            // If we have a CIMException just re-throw it.
            if (e instanceof CIMException) {
                throw (CIMException)e;
            } else {
                throw new CIMException(CIMException.CIM_ERR_FAILED);
            }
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
            // Matching is case-insensitive because CIM class names are case-insensitive.
            if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                    " Wrong class requested: " + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            /* Read the Name key from the requester's object path */
            Vector keys = op.getKeys();
            // Stays null when the path has no Name key, and getDataFileInstance then rejects the
            // request with CIM_ERR_INVALID_PARAMETER.
            String fullPath = null;
            if (keys != null) {
                for (int i=0; i < keys.size(); i++) {
                    CIMProperty prop = (CIMProperty) keys.elementAt(i);
                    // Key names are compared case-sensitively, unlike the class name above. If the
                    // key appears twice, the last one wins.
                    if (prop.getName().equals(PROP_NAME)) {
                        // A non-string Name value throws ClassCastException, which the generic
                        // catch below turns into a CIMException.
                        fullPath = (String) prop.getValue().getValue();
                    }
                }
            }
            WBEMDebug.trace2(getClassName() + "." + METHOD + " Name key is " + fullPath);
            // The file is never checked for existence here, so any path string given as the key
            // yields an instance.
            CIMInstance ci = getDataFileInstance(fullPath,
                                                 getCimomHandle(),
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
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                " Unknown cim failure.", ex);
            throw ex;
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                " Failure: ", ex);
            // Non-CIM failures lose their original CIM error code and carry only the exception
            // message.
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

        // Thrown after the auth check, so unauthorized callers get the auth failure instead of
        // NOT_SUPPORTED.
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }


    /*-----------------------------------------------------------*/
    /* method to enumerate for 6x20 Files that we manage         */
    /* If no files exist, we do not return a hard error.         */
    /*                                                           */
    /* @return  Vector of CIMInstances                           */
    /*-----------------------------------------------------------*/
    protected Vector enumerate(String nameSpace) throws CIMException {
        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // we're going to return a vector of instances
        Vector v = new Vector();

        // First get a list of the files we manage...
        Vector logFiles = StorEdge_6x20MessageLog.getLoggerFiles();

        // get instance for each file we manage
        for (int i = 0; i < logFiles.size(); i++) {

            // Each element is assumed to be a File. The absolute path becomes the Name key,
            // matching what getInstance expects back.
            String fullPath = ((File)logFiles.get(i)).getAbsolutePath();

            // One failing file aborts the whole enumeration instead of being skipped.
            CIMInstance instance = getDataFileInstance(fullPath, getCimomHandle(), nameSpace);
            v.addElement(instance);
        }

        // An empty logger file list gives an empty vector, not an error.
        return v;
    }

}
