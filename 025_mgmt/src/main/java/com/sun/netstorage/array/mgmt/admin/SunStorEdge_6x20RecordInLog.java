package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This is the provider for
 *      SunStorEdge_6x20RecordInLog
 * <p>
 * Associations define a relationship between two objects. This association
 * links a message log with its log records and can be traversed starting
 * from either side.
 */
public class SunStorEdge_6x20RecordInLog
	 extends StorEdge_AssociationProvider {

    /** Class name. */
    private static final String CLASSNAME =
        "SunStorEdge_6x20RecordInLog";
    /** Selectors for referencesAndAssociators */
    private static final int REFERENCES = 2;
    private static final int REFERENCE_NAMES = 3;
    private static final int ASSOCIATORS = 0;
    private static final int ASSOCIATOR_NAMES = 1;

    /**
     * getClassName : This method get the class name this provider will
     * return instances for.
     * <p>
     * This is generally used to validate the name of the class for which
     * this instance provider is valid.
     *
     * @return String classname
     */
    public String getClassName () {
        return CLASSNAME;
    }

    /**
     * references
     *
     * This method returns the association instances as a CIMInstance array.
     *
     * @param assocName object path of the association
     * @param objectName ObjectPath of the source object
     * @param role  role of the source object
     * @param includeQualifiers if true, include Qualifiers in response
     * @param includeClassOrigin if true, include ClassOrigin in response
     * @param propertyList List of properties to return
     * @return An array of CIMInstances that satisfy the result criteria.
     * @throws CIMException if the source object of this association does not
     *               exist.
     *               CIM_ERR_FAILED  for all other general failures.
     */
    public CIMInstance[] references(CIMObjectPath assocName,
        CIMObjectPath objectName,
        String role, boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) throws CIMException {

        final String METHOD = "references";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered ");
        checkAuth("sunw.nws.provider." + CLASSNAME + "." + METHOD);

        return ((CIMInstance[])referencesAndAssociators(REFERENCES, assocName,
            objectName, null, role, null, includeQualifiers,
            includeClassOrigin, propertyList));
    }

    /**
     * referencesAndAssociators
     *
     * <pre>
     * This method creates the associations between the log and
     * log records. Associations can either start from the log record
     * or the log.
     * </pre>
     *
     * @param whichMethod The integer that determines which method
     *        has been called
     * @param assocName object path of the association
     * @param objectName ObjectPath of the source object
     * @param resultClass Name of the class or subclass of the objects
     *      to be associated with the source object. If NULL No
     *      filtering on the result class should be made.
     * @param role role of the source object
     * @param resultRole Specifies the role name of the result objects.
     * @param includeQualifiers if true, include Qualifiers in response
     * @param includeClassOrigin if true, include ClassOrigin in response
     * @param propertyList List of properties to return
     * @return Array of CIMInstances or CIMObjectPaths that satisfy the
     *                      condition specified by the input parameters.
     * @throws CIMException CIM_ERR_NOT_SUPPORTED if the source object is
     *                      neither a log nor a log record
     */
    private Object[] referencesAndAssociators(int whichMethod,
        CIMObjectPath assocName, CIMObjectPath objectName,
        String resultClass, String role, String resultRole,
        boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) throws CIMException {

      final String METHOD = "referencesAndAssociators";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered ");

        Object[] results = null;
        Vector all =  null;
        CIMInstance[] resultInstances = null;
        CIMObjectPath[] resultObjPaths = null;
        CIMInstance messageLog = null;

        try {
            // Return null if associator name is not same as this
            // classname
            if (assocName != null)
                if (!assocName.getObjectName().equalsIgnoreCase(
                        CLASSNAME)) {
                        return results;
                }


            // At this point, the source object should either be a LogRecord
            // or a MessageLog
            if (objectName.getObjectName().equalsIgnoreCase(
                (new SunStorEdge_6x20MessageLog()).getClassName())) {

                // process starting from a message log
                results = startFromMessageLog(whichMethod, assocName,
                    objectName, resultClass, includeQualifiers,
                    includeClassOrigin, propertyList);
            } else if (objectName.getObjectName().equalsIgnoreCase(
                (new SunStorEdge_6x20LogRecord()).getClassName())) {

                // process starting from a log record
                results = startFromLogRecord(whichMethod, assocName,
                    objectName, includeQualifiers,
                    includeClassOrigin, propertyList);
            } else {

                // unsupported object
                CIMException ex = new CIMException(
                    CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;
            }
        } catch (CIMException ex) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unknown failure.", ex);
            throw ex;
        }
        return results;
    }

    /**
     * This method creates associations starting from a LogRecord
     *
     * @param whichMethod Integer indicating which method called this one.
     * @param assocName object path of the association
     * @param objectName ObjectPath of the source object
     * @param includeQualifiers if true, include Qualifiers in response
     * @param includeClassOrigin if true, include ClassOrigin in response
     * @param propertyList List of properties to return
     * @return Array of CIMInstances or CIMObjectPaths that satisfy the
     *                      condition specified by the input parameters.
     * @throws CIMException CIM_ERR_INVALID_PARAMETER if the LogName key
     *                      is missing
     */
    private Object[] startFromLogRecord(int whichMethod, CIMObjectPath assocName,
        CIMObjectPath objectName, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList)
        throws CIMException {
        String METHOD = "startFromLogRecord";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered ");
        Object[] results = null;
        // Extract LogName from LogRecord key
        String keyName =
            (String)getKeyValue(objectName, "LogName");

        // Build LogRecord->MessageLog association
        WBEMDebug.trace2(CLASSNAME + "." + METHOD +
            " Building LogRecord->MessageLog Identity");
        switch (whichMethod) {
        case ASSOCIATORS:
            CIMInstance[] resultInstances = new CIMInstance[1];
            resultInstances[0] = SunStorEdge_6x20MessageLog.
                getMessageLogInstance(keyName, getCimomHandle(),
                        objectName.getNameSpace());

            resultInstances[0] = resultInstances[0].filterProperties(propertyList,
                includeQualifiers, includeClassOrigin);

            results = resultInstances;
            break;
        case ASSOCIATOR_NAMES:
            CIMObjectPath[] resultObjPaths = new CIMObjectPath[1];
            resultObjPaths[0] =
                SunStorEdge_6x20MessageLog.getMessageLogInstance(keyName,
                    getCimomHandle(), objectName.getNameSpace()).getObjectPath();

            results = resultObjPaths;
            break;
        case REFERENCES:
            CIMInstance messageLog =
                SunStorEdge_6x20MessageLog.getMessageLogInstance(keyName,
                getCimomHandle(),
                        objectName.getNameSpace());
            resultInstances = new CIMInstance[1];
            resultInstances[0] = buildAssociation(
                "MessageLog",
                messageLog.getObjectPath(),
                "LogRecord",
                objectName, (assocName != null ? assocName : objectName).getNameSpace());

            resultInstances[0] = resultInstances[0].filterProperties(propertyList,
                includeQualifiers, includeClassOrigin);

            results = resultInstances;
            break;
        case REFERENCE_NAMES:
            resultObjPaths = new CIMObjectPath[1];
            messageLog =
                SunStorEdge_6x20MessageLog.getMessageLogInstance(keyName,
                getCimomHandle(), objectName.getNameSpace());

            resultObjPaths[0] = new CIMObjectPath
                (getClassName(), (assocName != null ? assocName : objectName).getNameSpace());
            Vector keys = new Vector();

            // Set up key properties
            CIMProperty propML =
                new CIMProperty("MessageLog",
                    new CIMValue(messageLog.getObjectPath()));
            CIMProperty propLR =
                new CIMProperty("LogRecord",
                    new CIMValue(objectName));
            keys.addElement(propML);
            keys.addElement(propLR);

            resultObjPaths[0].setKeys(keys);

            results = resultObjPaths;

            break;
        default:
            break;
        }
        WBEMDebug.trace2(CLASSNAME + "." + METHOD +
        " Identity created.");
        return results;
    }

    /**
     * This method creates associations starting from a MessageLog
     *
     * @param whichMethod Integer indicating which method called this one.
     * @param assocName object path of the association
     * @param objectName ObjectPath of the source object
     * @param resultClass Name of the class or subclass of the objects
     *              to be associated with the source object.
     *              If NULL No filtering on the result class should be made.
     * @param includeQualifiers if true, include Qualifiers in response
     * @param includeClassOrigin if true, include ClassOrigin in response
     * @param propertyList List of properties to return
     * @return Array of CIMInstances or CIMObjectPaths that satisfy the
     *              condition specified by the input parameters.
     * @throws CIMException CIM_ERR_INVALID_PARAMETER if the Name key is
     *              missing or resultClass is unknown
     */
    private Object[] startFromMessageLog(int whichMethod,  CIMObjectPath assocName,
        CIMObjectPath objectName, String resultClass,
        boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) throws CIMException {
        String METHOD = "startFromMessageLog";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered ");
        Object[] results = null;

        // check language
        String[] languages = getLanguages(resultClass);
        // normalize the file name to just one entry
        String logFileName = (String) getKeyValue(objectName,
            SunStorEdge_6x20MessageLog.PROP_NAME);
        String[] files = new String[1];
        files[0] = logFileName;

        // Build LogRecords associator
        switch (whichMethod) {
        case ASSOCIATORS:
            Vector all = enumerateLogRecordObjects((assocName != null ? assocName : objectName).getNameSpace(),
                languages, files);

            CIMInstance[] resultInstances =
                new CIMInstance[all.size()];
            for (int i = 0; i < all.size(); i++) {
                CIMInstance instance = (CIMInstance)all.get(i);
                instance = instance.filterProperties(propertyList,
                    includeQualifiers, includeClassOrigin);
                resultInstances[i] = instance;
            }

            results = resultInstances;
            break;

        case ASSOCIATOR_NAMES:
            all = enumerateLogRecordObjectPaths(objectName.getNameSpace(),
                languages, files);

            CIMObjectPath[] resultObjPaths =
                new CIMObjectPath[all.size()];

            for (int i = 0; i < all.size(); i++) {
                resultObjPaths[i] = (CIMObjectPath)all.get(i);
            }

            results = resultObjPaths;
            break;
        case REFERENCES:
            all = enumerateLogRecordObjectPaths((assocName != null ? assocName : objectName).getNameSpace(),
                languages, files);

            resultInstances = new CIMInstance[all.size()];
            for (int i = 0; i < all.size(); i++) {
                resultInstances[i] = buildAssociation(
                    "MessageLog",
                    objectName,
                    "LogRecord",
                    (CIMObjectPath)all.get(i), (assocName != null ? assocName : objectName).getNameSpace());

                resultInstances[i] = resultInstances[i].filterProperties(propertyList,
                    includeQualifiers, includeClassOrigin);
            }

            results = resultInstances;
            break;
        case REFERENCE_NAMES:
            all = enumerateLogRecordObjectPaths((assocName != null ? assocName : objectName).getNameSpace(),
                languages, files);

            resultObjPaths = new CIMObjectPath[all.size()];

            CIMProperty propML =
                new CIMProperty("MessageLog",
                    new CIMValue(objectName));
            Vector keys = null;

            for (int i = 0; i < all.size(); i++) {
            resultObjPaths[i] = new CIMObjectPath
                (getClassName(), (assocName != null ? assocName : objectName).getNameSpace());

                CIMProperty propLR = new CIMProperty("LogRecord",
                    new CIMValue((CIMObjectPath)all.get(i)));
                keys = new Vector();
                keys.addElement(propML);
                keys.addElement(propLR);
                resultObjPaths[i].setKeys(keys);
            }

            results = resultObjPaths;
            break;
        default:
            break;
        }

        return results;
    }

    /**
     * This method returns the object paths of the association instances
     * that reference the source object.
     *
     * @param assocName object path of the association
     * @param objectName ObjectPath of the source object
     * @param role  role of the source object
     * @return An Array of Object paths of the association instances.
     * @throws CIMException if the source object of this association does not
     *                      exist.
     *                      CIM_ERR_FAILED  for all other general failures.
     */
    public CIMObjectPath[] referenceNames(CIMObjectPath assocName,
        CIMObjectPath objectName, String role)
        throws CIMException {
        final String METHOD = "referenceNames";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        return ((CIMObjectPath[])referencesAndAssociators(REFERENCE_NAMES,
            assocName, objectName, null, role, null, false, false, null));
    }

    /**
     * This method returns the objects associated with the source object
     * as CIMInstances.
     *
     * @param assocName object path of the association
     * @param objectName ObjectPath of the source object
     * @param resultClass Name of the class or subclass of the objects
     *      to be associated with the source object.
     *      If NULL No filtering on the result class should be made.
     * @param role  role of the source object
     * @param resultRole Specifies the role name of the result objects.
     * @param includeQualifiers if true, include Qualifiers in response
     * @param includeClassOrigin if true, include ClassOrigin in response
     * @param propertyList List of properties to return
     * @return An Array of CIMInstances that satisfy the result criteria.
     * @throws CIMException CIM_ERR_NOT_SUPPORTED if the source object is
     *      neither a log nor a log record
     */
    public CIMInstance[] associators(CIMObjectPath assocName,
        CIMObjectPath objectName, String resultClass, String role,
        String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList)
        throws CIMException {
        final String METHOD = "associators";
        WBEMDebug.trace3(getClassName() + "." + METHOD +
            " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        return ((CIMInstance[])referencesAndAssociators(ASSOCIATORS,
            assocName, objectName, resultClass, role, resultRole,
            includeQualifiers, includeClassOrigin, propertyList));
    }

    /**
     * This method returns the object paths of the objects associated with
     * the source object.
     *
     * @param assocName object path of the association
     * @param objectName ObjectPath of the source object
     * @param resultClass Name of the class or subclass of the objects
     *              to be associated with the source object.
     *              If NULL No filtering on the result class should be made.
     * @param role  role of the source object
     * @param resultRole Specifies the role name of the result objects.
     * @return An Array of CIMObjectPaths of the associated objects.
     * @throws CIMException if the source object of this association
     *               does not exist
     *               CIM_ERR_FAILED  for all other general failures.
     */
    public CIMObjectPath[] associatorNames(CIMObjectPath assocName,
        CIMObjectPath objectName, String resultClass, String role,
        String resultRole)
        throws CIMException {
        final String METHOD = "associatorNames";
        WBEMDebug.trace3(getClassName() + "." + METHOD +
                " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        return ((CIMObjectPath[])referencesAndAssociators(ASSOCIATOR_NAMES,
            assocName, objectName, resultClass, role, resultRole, false,
            false, null));
    }

    /**
     * Enumerates the object paths of all log records in the given logs,
     * one per entry and language
     *
     * @param nameSpace Namespace of instances
     * @param languages log record class names
     * @param logFiles log file names
     * @return Vector of CIMObjectPaths
     */
    private Vector enumerateLogRecordObjectPaths(String nameSpace,
        String[] languages, String[] logFiles) throws CIMException {
        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        String creationClassName = "SunStorEdge_6x20EnglishLogRecord";
        Vector v = new Vector();

        for (int j = 0; j < logFiles.length; j++) {
            String logName = logFiles[j];
            String[] entries =
                SunStorEdge_6x20LogRecord.getTranslatedEntries(
                logName, (String)SunStorEdge_6x20LogRecord.SUBCLASS_MAP.get(
                creationClassName));
            if (entries != null) {
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                " there are " + entries.length);
                for (int i = 0; i < entries.length; i++) {
                    for (int k = 0; k < languages.length; k++) {
                    CIMObjectPath instance =
                        SunStorEdge_6x20LogRecord.getLogRecordObjectPath(logName,
                        languages[k], new Integer(i).toString(),
                        entries[i], true, getCimomHandle(), nameSpace);
                    v.addElement(instance);
                }
                }
            }
        }
        return v;
    }

    /**
     * Enumerates all log record instances in the given logs for the
     * given languages
     *
     * @param nameSpace Namespace of instances
     * @param languages log record class names
     * @param logFiles log file names
     * @return Vector of CIMInstances
     */
    private Vector enumerateLogRecordObjects(String nameSpace,
        String[] languages, String[] logFiles) throws CIMException {
        final String METHOD = "enumerateLogRecordObjects";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        Vector v = new Vector();
        for (int k = 0; k < languages.length; k++) {
            String creationClassName = languages[k];

            for (int j = 0; j < logFiles.length; j++) {
                String logName = logFiles[j];
                String[] entries =
                SunStorEdge_6x20LogRecord.getTranslatedEntries(logName,
                (String)SunStorEdge_6x20LogRecord.SUBCLASS_MAP.get(
                creationClassName));
                if (entries != null) {
                    WBEMDebug.trace2(getClassName() + "." + METHOD +
                   " there are " + entries.length);
                    for (int i = 0; i < entries.length; i++) {
                        CIMInstance instance =
                            SunStorEdge_6x20LogRecord.getLogRecordInstance(
                            logName, creationClassName,
                            new Integer(i).toString(),
                            entries[i], getCimomHandle(), nameSpace);
                        v.addElement(instance);
                    }
                }
            }
        }
        return v;
    }

    /**
     * getKeyValue
     * This method returns the value of the desired property from an objectpath
     *
     * @param object Object path
     * @param keyName Name of key
     * @return value of the key
     * @throws CIMException if key doean't exist
     */
    public static Object getKeyValue(CIMObjectPath object,
        String keyName) throws CIMException {
        final String METHOD = "getKeyValue";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        Object result = null;
        Vector keys = object.getKeys();
        for (int i = 0; i < keys.size(); i++) {
            CIMProperty prop = (CIMProperty)keys.get(i);
            if (prop.getName().equals(keyName)) {
                result = prop.getValue().getValue();
                break;
            }
        }

        if (result == null) {
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
        }
        return result;
    }

    /**
     * getLanguages
     *
     * @param resultClass Name of the class looking for
     * @return Array of Strings of languages that match either the classname,
     *          if specified or all languages.
     * @throws <UL>
     *      <LI>CIM_ERR_INVALID_PARAMETER if resultClass is supplied and
     *          isn't a known log record class
     * </UL>
     */
    private String[] getLanguages(String resultClass) throws CIMException {
        String[] result = null;

        // No resultClass supplied, add all languages
        if (resultClass == null) {
            result = new String[SunStorEdge_6x20LogRecord.SUBCLASS_MAP.size()];
            Set keys = SunStorEdge_6x20LogRecord.SUBCLASS_MAP.keySet();
            Iterator iterator = keys.iterator();
            for (int i = 0; i < keys.size(); i++) {
                result[i] = (String)iterator.next();
            }
        // resultClass supplied, check for validity
        } else {
            result = new String[1];
            if (!SunStorEdge_6x20LogRecord.SUBCLASS_MAP.
                containsKey(resultClass)) {
                throw new CIMException(
                    CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            result[0] = resultClass;
        }
        return result;
    }
}
