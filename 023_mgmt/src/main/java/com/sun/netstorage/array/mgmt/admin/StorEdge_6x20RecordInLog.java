/*
 * Answers CIM association queries that link a message log to the log records read from it, in both
 * directions. The four public entry points each check permission and pass a selector constant to
 * referencesAndAssociators. That method ignores other association classes and dispatches on the
 * class of the starting object. From a log record it reads the LogName key and returns the single
 * message log built by StorEdge_6x20MessageLog; from a message log it validates the Name key and
 * enumerates that file's records for each requested record subclass. In each direction, a switch
 * on the selector chooses between full instances, object paths, association instances and
 * association paths.
 */
package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * The AssociationProvider for the class StorEdge_6x20RecordInLog
 *
 */
public class StorEdge_6x20RecordInLog extends StorEdge_AssociationProvider {

    private static final String CLASSNAME = "StorEdge_6x20RecordInLog";

    public String getClassName() {
        return CLASSNAME;
    }

    /**
     * Selector values are shared by the entry points and both switch statements; they only need to
     * be distinct, and a value matching no case gives a null result.
     */
    private static final int REFERENCES = 2;
    private static final int REFERENCE_NAMES = 3;

    private static final int ASSOCIATORS = 0;
    private static final int ASSOCIATOR_NAMES = 1;

    public CIMInstance [] references(
            CIMObjectPath assocName,
            CIMObjectPath objectName,
            String role,
            boolean includeQualifiers,
            boolean includeClassOrigin,
            String [] propertyList)
            throws CIMException
    {
        final String method = "references";

        WBEMDebug.trace3("StorEdge_6x20RecordInLog." + method + " entered ");

        checkAuth("sunw.nws.provider.StorEdge_6x20RecordInLog." + method);

        // References pass null for resultClass, so a query starting at a message log returns
        // records of every subclass.
        return (CIMInstance[]) referencesAndAssociators(REFERENCES, assocName,
            objectName, null, role, null, includeQualifiers, includeClassOrigin,
            propertyList);
    }

    private Object[] referencesAndAssociators(
            int whichMethod,
            CIMObjectPath assocName,
            CIMObjectPath objectName,
            String resultClass,
            String role,
            String resultRole,
            boolean includeQualifiers,
            boolean includeClassOrigin,
            String [] propertyList)
            throws CIMException
    {
        final String METHOD = "referencesAndAssociators";

        WBEMDebug.trace3("StorEdge_6x20RecordInLog." + METHOD + " entered ");

        Object[] results = null;

        Vector all = null;
        CIMInstance resultInstances[] = null;
        CIMObjectPath resultObjPaths[] = null;
        CIMInstance messageLog = null;

        try {
            // Calls for a different association class are ignored and
            //    return no results
            if ((assocName != null) &&
                !assocName.getObjectName().equalsIgnoreCase(CLASSNAME)
            ) {
                return results;
            }

            // MessageLog side handling
            if (objectName.getObjectName().equalsIgnoreCase(
                (new StorEdge_6x20MessageLog()).getClassName())) {
                results = startFromMessageLog(whichMethod, assocName,
                    objectName, resultClass, includeQualifiers,
                    includeClassOrigin, propertyList);

            // LogRecord side handling
            } else if (objectName.getObjectName().equalsIgnoreCase(
                (new StorEdge_6x20LogRecord()).getClassName())) {
                results = startFromLogRecord(whichMethod, assocName, objectName,
                    includeQualifiers, includeClassOrigin, propertyList);

            } else {
                // A starting object of any other class is refused with CIM_ERR_NOT_SUPPORTED.
                CIMException ex = new CIMException(
                                      CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;
            }

        } catch (CIMException ex) {
            // Only CIMException is caught, traced and rethrown; other exceptions pass through
            // without a trace.
            WBEMDebug.trace1("StorEdge_6x20RecordInLog." + METHOD +
                " Unknown failure.", ex);
            throw ex;
        }

        return results;
    }

    /**
     * Builds results for a query that starts at a log record; the message log is rebuilt from disk
     * on each call and nothing is cached.
     */
    private Object[] startFromLogRecord(
            int whichMethod,
            CIMObjectPath assocName,
            CIMObjectPath objectName,
            boolean includeQualifiers,
            boolean includeClassOrigin,
            String [] propertyList)
            throws CIMException
    {
        final String METHOD = "startFromLogRecord";

        WBEMDebug.trace3("StorEdge_6x20RecordInLog." + METHOD + " entered ");

        Object result [] = null;

        // The record's LogName key names its message log file. getKeyValue throws
        // CIM_ERR_INVALID_PARAMETER if the key is missing, and the builder validates the name and
        // checks that the file exists.
        String keyName = (String) getKeyValue(objectName, "LogName");

        WBEMDebug.trace2("StorEdge_6x20RecordInLog." + METHOD +
            " Building LogRecord->MessageLog Identity");

        CIMInstance messageLog;

        CIMInstance resultInstances[];

        CIMObjectPath resultObjPaths[];
        switch (whichMethod) {
        case ASSOCIATORS:
            // Every case yields exactly one element, since the record names exactly one log.
            resultInstances = new CIMInstance[1];
            resultInstances[0] = StorEdge_6x20MessageLog.getMessageLogInstance(
                keyName, getCimomHandle(), objectName.getNameSpace());

            // Only instance results are filtered by the property list; path results are returned
            // as built.
            resultInstances[0] = resultInstances[0].filterProperties(propertyList, includeQualifiers,
                includeClassOrigin);

            result = resultInstances;
            break;

        case ASSOCIATOR_NAMES:
            resultObjPaths = new CIMObjectPath[1];
            resultObjPaths[0] = StorEdge_6x20MessageLog.getMessageLogInstance(
                keyName, getCimomHandle(), objectName.getNameSpace()
            ).getObjectPath();

            result = resultObjPaths;
            break;

        case REFERENCES:
            messageLog = StorEdge_6x20MessageLog.getMessageLogInstance(keyName,
                getCimomHandle(), objectName.getNameSpace());

            resultInstances = new CIMInstance[1];
            // The association instance is built with the message log under the MessageLog role and
            // the starting record under LogRecord. It is placed in assocName's namespace when
            // given, otherwise in the record's namespace.
            resultInstances[0] = buildAssociation(
                "MessageLog",
                messageLog.getObjectPath(), "LogRecord",
                objectName, (assocName != null ? assocName : objectName).getNameSpace());

            resultInstances[0] = resultInstances[0].filterProperties(propertyList, includeQualifiers,
                includeClassOrigin);

            result = resultInstances;
            break;

        case REFERENCE_NAMES:
            resultObjPaths = new CIMObjectPath[1];
            // The message log instance is still built here, so a missing log file fails with
            // CIM_ERR_NOT_FOUND even though only its object path is used as a key.
            messageLog = StorEdge_6x20MessageLog.getMessageLogInstance(keyName,
                getCimomHandle(), objectName.getNameSpace());
            resultObjPaths[0] = new CIMObjectPath(getClassName(),
                (assocName != null ? assocName : objectName).getNameSpace());

            // The path's two keys use the same role names, MessageLog and LogRecord, as the
            // references case.
            Vector keys = new Vector();
            CIMProperty propML = new CIMProperty(
                "MessageLog", new CIMValue(
                    messageLog.getObjectPath()));
            CIMProperty propLR = new CIMProperty(
                "LogRecord", new CIMValue(objectName));
            keys.addElement(propML);
            keys.addElement(propLR);
            resultObjPaths[0].setKeys(keys);

            result = resultObjPaths;
            break;

        default:
            break;
        }
        WBEMDebug.trace2("StorEdge_6x20RecordInLog." + METHOD +
            " Identity created.");

        return result;
    }

    /**
     * Builds results for a query that starts at a message log, reading the log file's entries
     * afresh on each call.
     */
    private Object[] startFromMessageLog(
            int whichMethod,
            CIMObjectPath assocName,
            CIMObjectPath objectName,
            String resultClass,
            boolean includeQualifiers,
            boolean includeClassOrigin,
            String [] propertyList)
            throws CIMException
    {
        final String METHOD = "startFromMessageLog";

        WBEMDebug.trace3("StorEdge_6x20RecordInLog." + METHOD + " entered ");

        Object result [] = null;

        // Result classes are resolved first, so an unknown resultClass fails before the Name key
        // is read.
        String languages[] = getLanguages(resultClass);

        // getKeyValue never returns null, so the check below always has a string to test; an empty
        // name, a name with a parent part, "." or ".." is refused.
        String logFileName = (String) getKeyValue(objectName,
            StorEdge_6x20MessageLog.PROP_NAME);
        if (!isPlainFileName(logFileName)) {
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
        }
        // Records are gathered from this one file only, through enumeration helpers that accept an
        // array of files.
        String files [] = { logFileName };

        Vector all;
        CIMInstance resultInstances[];
        CIMObjectPath resultObjPaths[];
        switch (whichMethod) {
        case ASSOCIATORS:
            // Full record instances are built for each subclass in getLanguages' result, then
            // trimmed to the property list.
            all = enumerateLogRecordObjects(objectName.getNameSpace(), languages,
                files);

            resultInstances = new CIMInstance[all.size()];

            for (int i = 0; i < all.size(); i++) {
                CIMInstance instance = (CIMInstance) all.get(i);
                instance = instance.filterProperties(propertyList, includeQualifiers,
                    includeClassOrigin);
                resultInstances[i] = instance;
            }

            result = resultInstances;
            break;

        case ASSOCIATOR_NAMES:
            all = enumerateLogRecordObjectPaths(objectName.getNameSpace(),
                languages, files);

            resultObjPaths = new CIMObjectPath[all.size()];

            for (int i = 0; i < all.size(); i++) {
                resultObjPaths[i] = (CIMObjectPath) all.get(i);
            }

            result = resultObjPaths;
            break;

        case REFERENCES:
            // References and reference names use the association's namespace when assocName is
            // given, whereas associator results always use the log's namespace.
            all = enumerateLogRecordObjectPaths((assocName != null ? assocName : objectName).getNameSpace(),
                languages, files);

            resultInstances = new CIMInstance[all.size()];

            for (int i = 0; i < all.size(); i++) {
                // Each association pairs the starting log path, unchanged, with one record path.
                resultInstances[i] = buildAssociation(
                    "MessageLog", objectName,
                    "LogRecord",
                    (CIMObjectPath) all.get(i), (assocName != null ? assocName : objectName).getNameSpace());
                resultInstances[i] = resultInstances[i].filterProperties(propertyList,
                    includeQualifiers, includeClassOrigin);
            }

            result = resultInstances;
            break;

        case REFERENCE_NAMES:
            all = enumerateLogRecordObjectPaths((assocName != null ? assocName : objectName).getNameSpace(),
                languages, files);

            resultObjPaths = new CIMObjectPath[all.size()];

            // One MessageLog key property is shared by every path; only the LogRecord key differs,
            // and each path gets its own key vector.
            CIMProperty propML = new CIMProperty(
                "MessageLog", new CIMValue(objectName));
            Vector keys = null;
            for (int i = 0; i < all.size(); i++) {
                resultObjPaths[i] = new CIMObjectPath(getClassName(),
                    (assocName != null ? assocName : objectName).getNameSpace());
                CIMProperty propLR = new CIMProperty(
                    "LogRecord", new CIMValue((CIMObjectPath) all.get(i)));

                keys = new Vector();
                keys.addElement(propML);
                keys.addElement(propLR);
                resultObjPaths[i].setKeys(keys);
            }

            result = resultObjPaths;
            break;

        default:
            break;
        }

        return result;
    }

    public CIMObjectPath [] referenceNames(
            CIMObjectPath assocName,
            CIMObjectPath objectName,
            String role)
            throws CIMException
    {
        final String METHOD = "referenceNames";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        // Name-only calls pass no qualifiers, class origin or property list.
        return (CIMObjectPath [])referencesAndAssociators(
            REFERENCE_NAMES, assocName, objectName, null, role, null,
            false, false, null);
    }

    public CIMInstance [] associators(
            CIMObjectPath assocName,
            CIMObjectPath objectName,
            String resultClass,
            String role,
            String resultRole,
            boolean includeQualifiers,
            boolean includeClassOrigin,
            String [] propertyList)
            throws CIMException
    {
        final String METHOD = "associators";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        return (CIMInstance[]) referencesAndAssociators(
            ASSOCIATORS, assocName, objectName, resultClass, role, resultRole,
            includeQualifiers, includeClassOrigin, propertyList);
    }



    public CIMObjectPath [] associatorNames(
        CIMObjectPath assocName,
        CIMObjectPath objectName,
        String resultClass,
        String role,
        String resultRole)
            throws CIMException
    {
        final String METHOD = "associatorNames";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        return (CIMObjectPath[])referencesAndAssociators(
            ASSOCIATOR_NAMES, assocName, objectName, resultClass, role,
            resultRole, false, false, null);
    }

    /**
     * Returns a log record object path for every entry of each file, once per given subclass.
     */
    private Vector enumerateLogRecordObjectPaths(String nameSpace,
        String [] languages, String logFiles [])
            throws CIMException
    {
        final String METHOD = "enumerate";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // Entries are always read with the value mapped from StorEdge_6x20EnglishLogRecord; the
        // requested subclasses only vary the paths built for each entry.
        String creationClassName = "StorEdge_6x20EnglishLogRecord";
        Vector v = new Vector();

        for (int j = 0; j < logFiles.length; j++) {
            String logName = logFiles[j];

            // get list of entries in a log file
            String entries[] = StorEdge_6x20LogRecord.getTranslatedEntries(
                logName, (String)StorEdge_6x20LogRecord.SUBCLASS_MAP.
                    get(creationClassName));

            // A file for which getTranslatedEntries returns null contributes no paths and raises
            // no error.
            if (entries != null) {
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                    " there are " + entries.length);
                // create one object path per entry and language
                for (int i = 0; i < entries.length; i++) {
                    // Paths are ordered by file, then entry, then subclass: entries e0, e1 with
                    // subclasses A, B give e0A, e0B, e1A, e1B. An entry's index key is its
                    // position in the entries array as a decimal string.
                    for (int k = 0; k < languages.length; k++) {
                        CIMObjectPath instance =
                            StorEdge_6x20LogRecord.getLogRecordObjectPath(
                                logName, languages[k], (new Integer(i)).toString(),
                                entries[i], true, getCimomHandle(), nameSpace);

                        // and save in vector
                        v.addElement(instance);
                    }
                }
            }
        }

        return v;
    }

    private Vector enumerateLogRecordObjects(
        String nameSpace,
        String languages [],
        String logFiles [])
        throws CIMException
    {
        final String METHOD = "enumerateLogRecordObjects";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // get the log record objects

        Vector v = new Vector();

        // Unlike the path helper, entries are read once per subclass through that subclass's own
        // SUBCLASS_MAP value. Results are ordered by subclass, then file, then entry: entries e0,
        // e1 with subclasses A, B give Ae0, Ae1, Be0, Be1.
        for(int k = 0; k < languages.length; k++) {
            String creationClassName =  languages[k];

            // go through each log file
            for (int j = 0; j < logFiles.length; j++) {
                String logName = logFiles[j];

                // get list of entries in a log file
                String entries[] = StorEdge_6x20LogRecord.getTranslatedEntries(
                    logName, (String)StorEdge_6x20LogRecord.SUBCLASS_MAP.
                        get(creationClassName));

                if (entries != null) {
                    WBEMDebug.trace2(getClassName() + "." + METHOD +
                        " there are " + entries.length);
                    // create one instance for each one and add it to the array
                    for (int i = 0; i < entries.length; i++) {
                        CIMInstance instance =
                            StorEdge_6x20LogRecord.getLogRecordInstance(
                                logName, creationClassName, (new Integer(i)).toString(),
                                entries[i], getCimomHandle(), nameSpace);

                        // and save in vector
                        v.addElement(instance);
                    }
                }
            }
        }
        return v;
    }

    public static Object getKeyValue(
        CIMObjectPath object, String keyName)
            throws CIMException
    {
        final String METHOD = "getKeyValue";

        WBEMDebug.trace3("StorEdge_6x20RecordInLog." + METHOD + " entered");

        Object obj = null;

        CIMProperty prop;
        Vector keys = object.getKeys();
        // Scans the keys in order and returns the first whose name matches exactly, case included;
        // a missing key and a key with a null value both end in CIM_ERR_INVALID_PARAMETER.
        for (int i = 0; i < keys.size(); i++) {
            // get prop from keys
            prop = (CIMProperty) keys.get(i);
            // find the requested key prop
            if (prop.getName().equals(keyName)) {
                obj = prop.getValue().getValue();
                break;
            }
        }

        // key not found
        if (obj == null) {
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
        }

        return obj;
    }

    private static boolean isPlainFileName(String fileName) {
        // Same rule as in StorEdge_6x20MessageLog: only a non-empty bare name other than "." and
        // ".." passes. For example, "a/logger1.log" fails because File.getName returns
        // "logger1.log".
        return fileName.length() > 0
            && fileName.equals(new File(fileName).getName())
            && !fileName.equals(".")
            && !fileName.equals("..");
    }

    private String[] getLanguages(String resultClass)
            throws CIMException
    {
        String result[] = null;

        // With no result class, every key of SUBCLASS_MAP is returned in key-set iteration order;
        // these keys are record subclass names, later used as creation class names.
        if (resultClass == null) {
            result = new String [StorEdge_6x20LogRecord.SUBCLASS_MAP.size()];
            Set keys = StorEdge_6x20LogRecord.SUBCLASS_MAP.keySet();
            Iterator iterator = keys.iterator();
            for (int i = 0; i < keys.size(); i++) {
                result [i] = (String) iterator.next();
            }
        }
        else {
            result = new String [1];
            // A named result class must be a key of SUBCLASS_MAP; anything else is refused with
            // CIM_ERR_INVALID_PARAMETER.
            if (StorEdge_6x20LogRecord.SUBCLASS_MAP.containsKey(resultClass)) {
                result [0] = resultClass;
            }
            else {
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }
        }
        return result;
    }

}
