package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.array.mgmt.sp.SunStorEdge_6x20ApplicationServer;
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
 *  Representing the root file system of the application server.
 */
public class SunStorEdge_6x20FileSystem extends StorEdge_InstanceProvider {
    /**
     * A name of this provider class.
     * @return A class name
     */
    public String getClassName() {
        return CLASSNAME;
    }

    public SunStorEdge_6x20FileSystem() {
    }
    
    /**
     * Construct the file system instance.
     * @param cimomhandle The CIM Object Manager handle
     * @param nameSpace The namespace
     * @return A CIM file system instance
     * @throws CIMException if fail to get a class or find other instance(s).
     */
    protected static CIMInstance getFileSystemInstance
       (CIMOMHandle cimomhandle,
        String nameSpace)
        throws CIMException {

        final String METHOD = "getFileSystemInstance";
        WBEMDebug.trace3("SunStorEdge_6x20FileSystem." + METHOD + " entered");

        // Stays null only if an exception is thrown, and every catch below rethrows, so a caller
        // never receives null.
        CIMInstance ci = null;
        try {

            // Identify the object name
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            // The full class is fetched so that the new instance holds inherited properties before
            // the keys are set.
            ci = cimomhandle.getClass(cop, false, true, true, null).newInstance();

            ci.setProperty(PROP_CREATION_CLASSNAME,
                    new CIMValue(CLASSNAME));

            ci.setProperty(PROP_CS_CREATION_CLASSNAME,
                    new CIMValue(CS_CREATION_CLASSNAME_VAL));

            // Uses the same host ID based CSName as the data file instances, so paths built by
            // different providers match.
            ci.setProperty(PROP_CS_NAME,
                    new CIMValue(
                        SunStorEdge_6x20ApplicationServer.getHostID().toString()
                    ));

            // The file system is always the root; the data file provider sets its FSName to the
            // same value.
            ci.setProperty(PROP_NAME,
                    new CIMValue(NAME_VAL)
                );
        } catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " failed to build instance", e);
            throw e;
        } catch (Exception e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " failed to build instance", e);
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
        return ci;

    }


    /**
     * Return an instance of this CIM file system.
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

            // Only the class name is checked; key values in the path are ignored because there is
            // exactly one file system instance.
            if (!objName.equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                      " Wrong class requested: " + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            CIMInstance ci = getFileSystemInstance(getCimomHandle(),
                                                   op.getNameSpace());
            ci = ci.filterProperties(propertyList, includeQualifiers,
                        includeClassOrigin);
            // Local elements are reduced after filtering, so both the property list and localOnly
            // apply.
            if (localOnly == true)
                ci = ci.localElements();

            return ci;

        } catch (CIMException ex) {
           WBEMDebug.trace1(getClassName() + "." + METHOD +
               " unknown failure.", ex);
            throw ex;
        } catch (Exception ex) {
            WBEMDebug.trace1(
                getClassName() + "." + METHOD + " Failure: ", ex);
            throw new CIMException(ex.getMessage());
        }
    }

    /**
     * Modify an instance of this CIM file system.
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
     * Enumerate the single file system instance.
     * @param nameSpace The namespace
     * @return list of file system elements.
     * @throws CIMException if fail to enumerate.
     */
    protected Vector enumerate(String nameSpace) throws CIMException {
        // Always returns exactly one element, or throws.
        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        Vector v = new Vector();
        CIMInstance instance = getFileSystemInstance(getCimomHandle(),
                                                     nameSpace);
        v.addElement(instance);
        return v;
    }

    /**
     * Package visible so related providers can refer to the root file system name.
     */
    static final String NAME_VAL = "/";
    private static final String CLASSNAME = "SunStorEdge_6x20FileSystem";
    private static final String CS_CREATION_CLASSNAME_VAL =
                                    "SunStorEdge_6x20ApplicationServer";
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    static final String PROP_NAME = "Name";
    private static final String PROP_CS_CREATION_CLASSNAME =
                                    "CSCreationClassName";
    private static final String PROP_CS_NAME =	"CSName";
}
