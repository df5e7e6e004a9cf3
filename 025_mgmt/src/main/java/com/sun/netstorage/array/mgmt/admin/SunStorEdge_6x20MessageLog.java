package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * This is the provider for
 *    SunStorEdge_6x20MessageLog
 * <p>
 * <b>NOTE:</b> This class uses a fixed CreationClassName value.
 */
public class SunStorEdge_6x20MessageLog extends StorEdge_InstanceProvider {

    /** Property names */
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    static final String PROP_NAME = "Name";
    private static final String PROP_CAPABILITIES_DESCRIPTIONS =
        "CapabilitiesDescriptions";
    private static final String PROP_CAPABILITIES = "Capabilities";
    private static final String PROP_IS_FROZEN = "IsFrozen";
    private static final String PROP_TIME_OF_LAST_CHANGE =
        "TimeOFLastChange";

    static final String LOG_DIRECTORY = "/opt/se6x20/resources";
    static final String LOG_PREFIX = "logger";
    static final String LOG_SUFFIX = ".log";
    private static final int CURRENT_INDEX = 1;

    private static final String CREATION_CLASSNAME_VAL =
        "SunStorEdge_6x20MessageLog";
    private static final String CLASSNAME =
        "SunStorEdge_6x20MessageLog";

    /**
     * getClassName : Get the class name.
     * This is generally used to validate the name of the class for which
     * this instance provider is valid.
     */
    public String getClassName() {
        return CLASSNAME;
    }

    /**
     * getMessageLogInstance
     * Method builds a CIM instance based on the specified key.
     *
     * @param logName Name of the log instance to be retrieved  (Name
     * property)
     * @param cimomhandle CIMOM handle
     * @param nameSpace Namespace for the instance
     * @return the CIMInstance
     * @throws CIMException <UL>
     *     <LI>CIM_ERR_INVALID_PARAMETER if the input parameter is invalid.
     *     <LI>CIM_ERR_FAILED if the input instance could not be created.
     * </UL>
     */
    protected static CIMInstance getMessageLogInstance(String logName,
        CIMOMHandle cimomhandle, String nameSpace) throws CIMException {

        String METHOD = "getMessageLogInstance";
        WBEMDebug.trace3(
            "SunStorEdge_6x20MessageLog.getMessageLogInstance entered");

        CIMInstance ci = null;

        try {
            CIMObjectPath cop =
                new CIMObjectPath(CLASSNAME);
                cop.setNameSpace(nameSpace);
            ci = cimomhandle.getClass(cop,
                false, true, true, null).newInstance();
            ci.setProperty(
                PROP_CREATION_CLASSNAME,
                new CIMValue(CREATION_CLASSNAME_VAL));

            Vector capabilities = new Vector();
            capabilities.addElement(new Integer(0));
            ci.setProperty(
                PROP_CAPABILITIES, new CIMValue(capabilities));

            capabilities = new Vector();

            capabilities.addElement("Unknown");

            ci.setProperty(PROP_CAPABILITIES_DESCRIPTIONS,
            new CIMValue(capabilities));

            // Name key
            if (logName == null) {
                WBEMDebug.trace1("SunStorEdge_6x20MessageLog"
                    + ".getMessageLogInstance (Internal Error) Client"
                    + " attempted to retireve  an instance with"
                    + " invalid key  "
                    + logName);
                throw new CIMException(
                    CIMException.CIM_ERR_INVALID_PARAMETER);
            } else {
                ci.setProperty(PROP_NAME, new CIMValue(logName));
            }

            // only the current log is not frozen
            int index = SunStorEdge_6x20LogRecord.getLoggerIndex(logName);
            boolean isFrozen = false;
            if (index != CURRENT_INDEX) {
                isFrozen = true;
            } else {
                isFrozen = false;
            }
            ci.setProperty(
                PROP_IS_FROZEN, new CIMValue(new Boolean(isFrozen)));

            // set time of last change
            Date lastChange = getLastChange(logName);
            if (lastChange == null) {
                throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
            }
            CIMDateTime cimLastChange = new CIMDateTime(lastChange);
            ci.setProperty(PROP_TIME_OF_LAST_CHANGE,
                new CIMValue(cimLastChange, new CIMDataType(CIMDataType.DATETIME)));

            return ci;
        } catch (CIMException e) {
            WBEMDebug.trace1(
                "SunStorEdge_6x20MessageLog.getMessageLogInstance"
                + " failed to build instance", e);
            throw e;
        } catch (Exception e) {
            WBEMDebug.trace1(
                "SunStorEdge_6x20MessageLog.getMessageLogInstance"
                + " failed to build instance", e);
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
    }

    /**
     * getInstance
     * Returns the message log identified by the Name key of the object path.
     *
     * @param op: Objectpath of the log to retrieve.
     * @param localOnly if true, only return local properties, else
     *   add inherited properties
     * @param includeQualifiers if true, include Qualifiers in response
     * @param includeClassOrigin if true, include ClassOrigin in response
     * @param propertyList List of properties to return
     * @param cc CIMClass
     * @return CIMInstance The requested Instance
     * @throws CIMException CIM_ERR_INVALID_PARAMETER if the wrong class or
     *   key is requested
     */
    public CIMInstance getInstance(CIMObjectPath op,
        boolean localOnly, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList,
        CIMClass cc) throws CIMException {

        final String METHOD = "getInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        try {
            // If the requested class name is not same as this class,
            // reject the call.
            if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                    " Wrong class requested: " + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            // Get the key properties
            Vector keys = op.getKeys();
            String nameKey = null;

            if (keys != null) {
                for (int i = 0; i < keys.size(); i++) {
                    CIMProperty prop = (CIMProperty)keys.elementAt(i);
                    WBEMDebug.trace2(getClassName() + "." + METHOD +
                        " prop  " + prop.getName() + "=" + prop.getValue());
                    if (prop.getName().equals(PROP_NAME)) {
                        nameKey = (String)prop.getValue().getValue();
                    }
                }
            }
            WBEMDebug.trace2(getClassName() + "." + METHOD +
                " name key is " + nameKey);

            // a null key is rejected by getMessageLogInstance
            CIMInstance ci = getMessageLogInstance(nameKey, getCimomHandle(),
                op.getNameSpace());

            ci = ci.filterProperties(propertyList, includeQualifiers,
                includeClassOrigin);
            if (localOnly) {
                ci = ci.localElements();
            }
            return ci;
        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                " unknown failure.", ex);
            throw ex;
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                " Failure: ", ex);
            throw new CIMException(ex.getMessage());
        }
    }

    /**
     * setInstance
     * Logs are read only.
     *
     * @param op objectPath of log to modify
     * @param ci new instance of log
     * @param includeQualifiers if true, include Qualifiers in instance
     * @param propertyList List of properties in instance
     * @throws CIMException: Not supported
     */
    public void setInstance(CIMObjectPath op, CIMInstance ci,
        boolean includeQualifiers,
        String[] propertyList)
        throws CIMException {

        final String METHOD = "setInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * enumerate
     * get all instances of the specified class
     *
     * @param nameSpace Namespace of the instances being enumerated
     * @throws CIMException
     * @return Vector of CIM Instances
     */
    protected Vector enumerate(String nameSpace) throws CIMException {

        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        Vector result = new Vector();
        Vector files = getLoggerFiles();
        for (int i = 0; i < files.size(); i++){
            CIMInstance instance = null;
            instance = getMessageLogInstance(
                ((File)files.get(i)).getName(), getCimomHandle(), nameSpace);
            result.addElement(instance);
        }
        return result;
    }

    /**
     * getLoggerFiles
     *
     * @return Vector containing java.io.File objects for all
     * logger file names
     */
    public static Vector getLoggerFiles() {

        final String METHOD = "getLoggerFiles";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        Vector result = new Vector();
        File file = new File(LOG_DIRECTORY);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++){
                String name = files[i].getName();
                if (name.startsWith(LOG_PREFIX) && name.endsWith(LOG_SUFFIX)) {
                    result.addElement(files[i]);
                }
            }
        }
        return result;
    }

    /**
     * getLastChange
     *
     * @param logName Name of the file
     * @return Date for when the file was last modified, or null if the
     * file does not exist.
     */
    private static Date getLastChange(String logName) {
        final String METHOD = "getLastChange";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        String  fullPath = LOG_DIRECTORY + "/" + logName;
        File file = new File(fullPath);
        Date result = null;
        if (file.exists()) {
            result = new Date(file.lastModified());
        }
        return result;
    }
}
