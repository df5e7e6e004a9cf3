/*
 * Exposes each logger*.log file in a fixed resources directory as a read-only CIM message-log
 * instance. getMessageLogInstance builds every instance: it validates the file name and sets fixed
 * capability values. It marks every log except index 1 as frozen and takes the last-change time
 * from the file's modification time. getInstance looks up one log by its Name key, enumerate
 * builds one instance per file that getLoggerFiles lists, and setInstance always refuses;
 * StorEdge_6x20RecordInLog also calls the static builder directly.
 */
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
 * The InstanceProvider for the class StorEdge_6x20MessageLog.  This
 * class represents a file in the 6x20's resources directory.
 *
 * This class does NOT directly access the 6120.
 *
 */
public class StorEdge_6x20MessageLog extends StorEdge_InstanceProvider {

    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    static final String PROP_NAME = "Name";
    private static final String PROP_CAPABILITIES_DESCRIPTIONS =
        "CapabilitiesDescriptions";
    private static final String PROP_CAPABILITIES = "Capabilities";
    private static final String PROP_IS_FROZEN = "IsFrozen";
    private static final String PROP_TIME_OF_LAST_CHANGE = "TimeOFLastChange";

    /**
     * Every file this provider reports lives directly in this directory; client-supplied names are
     * never allowed to carry a path of their own.
     */
    static final String LOG_DIRECTORY = "/opt/se6x20/resources";
    static final String LOG_PREFIX = "logger";
    static final String LOG_SUFFIX = ".log";
    /**
     * Logger index of the only log reported with IsFrozen false; any other index derived by
     * StorEdge_6x20LogRecord.getLoggerIndex is reported as frozen.
     */
    private static final int CURRENT_INDEX = 1;
    private static final String CREATION_CLASSNAME_VAL =
        "StorEdge_6x20MessageLog";
    private static final String CLASSNAME = "StorEdge_6x20MessageLog";

    public String getClassName() {
        return CLASSNAME;
    }

    /**
     * build a MessageLog instance
     */
    protected static CIMInstance getMessageLogInstance(String fileName,
        CIMOMHandle cimomHandle, String nameSpace)
            throws CIMException {

        final String METHOD = "getMessageLogInstance";

        WBEMDebug.trace3("StorEdge_6x20MessageLog.getMessageLogInstance " +
            "entered");

        CIMInstance ci = null;
        try {
            // The class definition is fetched from the CIMOM in the caller's namespace with
            // localOnly false, so the new instance starts with inherited properties as well as
            // those set below.
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            ci = cimomHandle.getClass(cop, false, true, true, null).
                newInstance();

            ci.setProperty(PROP_CREATION_CLASSNAME,
                new CIMValue(CREATION_CLASSNAME_VAL));

            // capabilities
            Vector capabilities = new Vector();
            // Capabilities and CapabilitiesDescriptions are fixed single-element arrays, 0 paired
            // with "Unknown", identical for every log.
            capabilities.addElement(new Integer(0));
            ci.setProperty(PROP_CAPABILITIES, new CIMValue(capabilities));

            // capabilities descriptions
            capabilities = new Vector();
            capabilities.addElement("Unknown");
            ci.setProperty(PROP_CAPABILITIES_DESCRIPTIONS,
                new CIMValue(capabilities));

            // name
            if (fileName == null) {
                // should not hit this
                WBEMDebug.trace1(
                    "StorEdge_6x20MessageLog.getMessageLogInstance " +
                        "(Internal Error) Client attempted to retireve  " +
                        "an instance with invalid key  " + fileName);

                // A missing Name key from getInstance arrives here as null and is reported as an
                // invalid parameter rather than a general failure.
                throw new CIMException(
                    CIMException.CIM_ERR_INVALID_PARAMETER);
            }
            // Empty names, names with a parent part, "." and ".." are refused before the name is
            // stored, so getLastChange only joins a bare file name onto LOG_DIRECTORY.
            if (!isPlainFileName(fileName)) {
                WBEMDebug.trace1(
                    "StorEdge_6x20MessageLog.getMessageLogInstance " +
                        "Client attempted to retrieve " +
                        "an instance with invalid key  " + fileName);

                throw new CIMException(
                    CIMException.CIM_ERR_INVALID_PARAMETER);
            }
            ci.setProperty(PROP_NAME, new CIMValue(fileName));

            // is frozen
            int index = StorEdge_6x20LogRecord.getLoggerIndex(fileName);
            boolean   isFrozen = false;
            if (index != CURRENT_INDEX) {
                isFrozen = true;
            } else {
                isFrozen = false;
            }
            ci.setProperty(PROP_IS_FROZEN, new CIMValue(new Boolean(isFrozen)));

            // time of last change
            Date lastChange = getLastChange(fileName);
            if (lastChange == null) {
                throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
            }
            CIMDateTime cimLastChange = new CIMDateTime(lastChange);
            ci.setProperty(PROP_TIME_OF_LAST_CHANGE, new CIMValue(cimLastChange,
                new CIMDataType(CIMDataType.DATETIME)));
        } catch (CIMException e) {
            WBEMDebug.trace1(
                "StorEdge_6x20MessageLog.getMessageLogInstance failed to " +
                "build instance", e);
            throw e;
        } catch (Exception e) {
            WBEMDebug.trace1(
                "StorEdge_6x20MessageLog.getMessageLogInstance failed to " +
                "build instance", e);
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        return ci;
    }

    /**
     * get an instance of a MessageLog
     */
    public CIMInstance getInstance(
            CIMObjectPath op,
            boolean localOnly,
            boolean includeQualifiers,
            boolean includeClassOrigin,
            String[] propertyList,
            CIMClass cc)
            throws CIMException
    {
        final String METHOD = "getInstance";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // The permission check runs before any inspection of the object path.
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        try {
            // op should contain the name of this class
            if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                    " Wrong class requested: " + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            Vector keys = op.getKeys();
            CIMProperty prop;
            String nameKey = null;

            // Only a key named exactly Name is used; if several appear the last one wins, and if
            // none does nameKey stays null and the builder rejects it.
            if (keys != null) {
                for (int i = 0; i < keys.size(); i++) {
                    prop = (CIMProperty) keys.elementAt(i);
                    WBEMDebug.trace2(getClassName() + "." + METHOD +
                        " prop  " + prop.getName() + "=" + prop.getValue());

                    // loop to find the name key
                    if (prop.getName().equals(PROP_NAME))
                        nameKey = (String) prop.getValue().getValue();
                }
            }

            WBEMDebug.trace2(getClassName() + "." + METHOD +
                " name key is " + nameKey);

            // get a MessageLog instance for this object
            CIMInstance ci = getMessageLogInstance(
                nameKey, getCimomHandle(), op.getNameSpace());

            // grab any property list
            ci = ci.filterProperties(propertyList, includeQualifiers,
                includeClassOrigin);
            if (localOnly) {
                ci = ci.localElements();
            }

            return ci;

        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " unknown failure.", ex);
            throw ex;

        } catch (Exception ex) {
            WBEMDebug.trace1( getClassName() + "." + METHOD + " Failure: ", ex);
            // Non-CIM failures are rethrown as a CIMException carrying only the original message
            // text.
            throw new CIMException(ex.getMessage());

        }
    }

    /**
     * set an instance of a MessageLog
     */
    public void setInstance(
            CIMObjectPath op,
            CIMInstance ci,
            boolean includeQualifiers,
            String[] propertyList)
            throws CIMException
    {
        final String METHOD = "setInstance";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        // Message logs are read-only: after the permission check every modify request fails with
        // CIM_ERR_NOT_SUPPORTED.
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * enumerate all instances of a MessageLog
     */
    protected Vector enumerate(String nameSpace)
            throws CIMException
    {
        final String METHOD = "enumerate";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        Vector result = new Vector();

        // Each listed file goes through the full builder. If one fails, for example because it
        // vanished between listing and the timestamp read and yields CIM_ERR_NOT_FOUND, the whole
        // enumeration throws and no partial result is returned.
        Vector files = getLoggerFiles();

        for (int i = 0; i < files.size(); i++) {
            CIMInstance instance = getMessageLogInstance(
                ((File) files.get(i)).getName(), getCimomHandle(), nameSpace);
            result.addElement(instance);
        }

        return result;
    }

    /**
     * return all message log files
     */
    public static Vector getLoggerFiles() {

        final String METHOD = "getLoggerFiles";

        WBEMDebug.trace3("StorEdge_6x20MessageLog.getLoggerFiles entered");

        Vector result = new Vector();

        File file = new File(LOG_DIRECTORY);

        // A missing directory, or a path that is not a directory, yields an empty vector rather
        // than an error.
        if (!file.exists() || !file.isDirectory())
            return result;

        // get all files in directory - we are interested only in
        // logger<#>.log
        File[] files = file.listFiles();

        // Only names that start with logger and end with .log are kept, e.g. logger1.log but not
        // logger1.txt; the order is whatever File.listFiles returns, which is unspecified.
        for(int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            if (name.startsWith(LOG_PREFIX) && name.endsWith(LOG_SUFFIX)) {
                result.addElement(files[i]);
            }
        }

        return result;
    }

    /**
     * returns true if the name denotes a file directly in the log directory
     */
    private static boolean isPlainFileName(String fileName) {
        // Accepts only a bare name: File.getName drops any parent part, so "logs/logger1.log"
        // compares unequal to "logger1.log" and is refused, while "logger1.log" passes. The caller
        // must pass a non-null name.
        return fileName.length() > 0
            && fileName.equals(new File(fileName).getName())
            && !fileName.equals(".")
            && !fileName.equals("..");
    }

    /**
     * returns the last time the specified file was modified
     */
    private static Date getLastChange(String fileName) {

        final String METHOD = "getLastChange";

        WBEMDebug.trace3("StorEdge_6x20MessageLog.getLastChange entered");

        String fullPath = LOG_DIRECTORY + "/" + fileName;

        File file = new File(fullPath);

        Date result = null;

        // Validation is repeated so a path-bearing name is never joined onto the directory even
        // without the builder's earlier check; refused names and missing files both return null.
        if (isPlainFileName(fileName) && file.exists()) {
            // lastModified gives milliseconds since the epoch, which Date takes directly.
            long lastModified = file.lastModified();

            result = new Date(lastModified);
        }

        return result;
    }

}
