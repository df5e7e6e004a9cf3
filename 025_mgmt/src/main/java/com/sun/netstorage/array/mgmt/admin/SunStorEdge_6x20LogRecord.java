/*
 * Serves CIM log-record instances, one per entry in each logger file, under a base class and five
 * language subclasses that each map to a locale code. enumerate takes the file list from
 * SunStorEdge_6x20MessageLog.getLoggerFiles and reads each file's entries through
 * LogAPI.staticTranslate in the subclass's locale. It builds one instance per entry, using the
 * entry's array position as RecordID. getInstance reads the keys from the object path, translates
 * the named file again and picks the entry at that position, so both paths depend on the
 * translation returning entries in the same order. Each entry is split on "|" into timestamp,
 * event type and record data, and the timestamp is parsed with the locale's long date-time format.
 */
package com.sun.netstorage.array.mgmt.admin;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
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
 * Multi-class provider that answers for the base record class and for each language subclass
 * listed in SUBCLASS_MAP.
 */
public class SunStorEdge_6x20LogRecord
				extends StorEdge_InstanceProvider {

	// Keys
	private static final String	PROP_LOG_CREATION_CLASSNAME	=
							"LogCreationClassName";
	private static final String	PROP_CREATION_CLASSNAME		=
							"CreationClassName";
	static final String		PROP_LOG_NAME			=
							"LogName";
	private static final String 	PROP_RECORD_ID			=
							"RecordID";
	private static final String 	PROP_MESSAGE_TIMESTAMP 		=
							"MessageTimestamp";

	// Properties

	/**
	 * Data format of record
	 */
	private static final String 	PROP_DATA_FORMAT		=
							"DataFormat";
	// Content of a logger entry
	private static final String	PROP_RECORD_DATA		=
							"RecordData";
	private static final String 	PROP_LANGUAGE_ID		=
							"LanguageIdentifier";
	private static final String 	PROP_LOG_EVENT_TYPE 		=
							"LogEventType";

	/**
	 * Property values
	 */
	private static final String LOG_CREATION_CLASSNAME_VAL =
					"SunStorEdge_6x20MessageLog";
	private static final String DATA_FORMAT_VAL =
					"One line is of a form ...";

	/**
	 * Keys are subclass names and values are language codes passed to LogAPI.staticTranslate and
	 * to the Locale constructor; a CreationClassName is accepted only if it is a key here.
	 */
	static final HashMap SUBCLASS_MAP = new HashMap();

	/**
	 * Used as the fallback class in enumerate and as the locale source when getLogRecordObjectPath
	 * is called with isEnglish set.
	 */
	static final String ENGLISH = "SunStorEdge_6x20EnglishLogRecord";
	private static final String GERMAN  = "SunStorEdge_6x20GermanLogRecord";
	private static final String FRENCH  = "SunStorEdge_6x20FrenchLogRecord";
	private static final String CHINESE = "SunStorEdge_6x20ChineseLogRecord";
	private static final String JAPANESE = "SunStorEdge_6x20JapaneseLogRecord";

	private static final String CLASSNAME = "SunStorEdge_6x20LogRecord";

	/*
	 * The delimiter between elements in a log entry.
	 */
	private static final String DELIMITER = "|";

	static {
		// HashMap which maps a subclass to its locale
		SUBCLASS_MAP.put(ENGLISH, "en");
		SUBCLASS_MAP.put(GERMAN, "de");
		SUBCLASS_MAP.put(FRENCH, "fr");
		SUBCLASS_MAP.put(CHINESE, "zh");
		SUBCLASS_MAP.put(JAPANESE, "ja");
	}

	public Vector
	getClassNames()
	{
		final String METHOD = "getClassNames";
		WBEMDebug.trace3(CLASSNAME + ".getClassNames entered");

		Vector result = new Vector();

		// HashMap iteration order is unspecified, so the subclass names come back in no fixed
		// order; the base class name is always appended last.
		Set keySet = SUBCLASS_MAP.keySet();
		Iterator iterator = keySet.iterator();
		while (iterator.hasNext()) {
			result.addElement(
				(String)iterator.next());
		}

		result.addElement(getClassName());

		return result;
	}

	public String getClassName() {
		return (CLASSNAME);
	}

	public boolean isMultiClassProvider() {
		return true;
	}

	/**
	 * Builds a full instance for one entry; when data is null the whole log is translated again
	 * and the entry is taken by position, so logIndex must be a decimal position within that
	 * translation.
	 */
	protected static CIMInstance
	getLogRecordInstance(	String loggerName,
				String creationClassName,
				String logIndex,
				String data,
				CIMOMHandle ch,
				String namespace)
						throws
							CIMException {
		final String METHOD = "getLogRecordInstance";
		WBEMDebug.trace3(CLASSNAME + ".getLogRecordInstance entered");

		CIMObjectPath cop = null;
		CIMInstance ci = null;

		try {
			cop = new CIMObjectPath(CLASSNAME);
			cop.setNameSpace(namespace);
			// Fetches the base class definition for every record; the CreationClassName set just
			// below is overwritten with the subclass name once the inputs pass validation.
			ci = ch.getClass(cop, false, true, true,
				(String [])null).newInstance();

			// CreationClassName
			ci.setProperty(PROP_CREATION_CLASSNAME,
				new CIMValue(CLASSNAME));
			ci.setProperty(PROP_LOG_CREATION_CLASSNAME,
			new CIMValue(LOG_CREATION_CLASSNAME_VAL));

			// A null key or an unmapped class name is rejected here as an invalid parameter, which
			// the catch below passes through unchanged.
			if (loggerName == null || logIndex == null ||
					creationClassName == null ||
					!SUBCLASS_MAP.containsKey(
								creationClassName)) {
				WBEMDebug.trace1(CLASSNAME +
						".getLogRecordInstance" +
						" (Internal Error)" +
						" Client attempted to retireve " +
						" an instance with one" + 
						" or more invalid property.");
				throw new CIMException(
					"CIM_ERR_INVALID_PARAMETER");
			}

			// Language Identifier.
			String languageIdentifier = (String)
					SUBCLASS_MAP.get(creationClassName);
			ci.setProperty(PROP_LANGUAGE_ID,
				new CIMValue(languageIdentifier));

			// LogName. This is also part of the key.
			ci.setProperty(PROP_LOG_NAME,
				new CIMValue(loggerName));

			// RecordId. This is also part of the key.
			ci.setProperty(PROP_RECORD_ID,
				new CIMValue(logIndex));

			// This is the classname of the subclass.
			// The CreationClassName property is the first
			// part of the key
			ci.setProperty(PROP_CREATION_CLASSNAME,
				new CIMValue(creationClassName));

			// getTranslatedEntries yields an empty array on failure, so indexing it throws and
			// ends as CIM_ERR_FAILED; for example, RecordID "3" against a two-entry log fails the
			// same way.
			if (data == null) {
				data = getTranslatedEntries(loggerName, (String)
						SUBCLASS_MAP.get(
							creationClassName))
						[Integer.parseInt(logIndex)];
				WBEMDebug.trace2(CLASSNAME +
					".getLogRecordInstance content reset to " +
						data);
			}

			// Reached with null only when the translated array itself holds a null at that
			// position.
			if (data == null) {
				WBEMDebug.trace1(CLASSNAME +
						".getLogRecordInstance" +
						" (Internal Error)" +
						" Client attempted to retireve " +
						" an instance with one" + 
						" or more invalid property.");
				throw new CIMException("CIM_ERR_INVALID_PARAMETER");
			}


			// At least three fields are required, and fewer make the indexing below throw;
			// StringTokenizer drops empty fields, so "a||b" gives two tokens and shifts the later
			// fields.
			String[] content = parseLogEntry(data);

			// MessageTimestamp.
			// This is dependent on the locale of the
			// subclass.  This is also part of the key.
			Date date = getTimestamp(content[0], (String)
					SUBCLASS_MAP.get(creationClassName));
			CIMDateTime cimDate = new CIMDateTime(date);
			ci.setProperty(PROP_MESSAGE_TIMESTAMP,
				new CIMValue(cimDate, new CIMDataType(12)));

			// RecordData
			ci.setProperty(PROP_RECORD_DATA, new CIMValue(
					content[2]));

			// LogEventType
			ci.setProperty(PROP_LOG_EVENT_TYPE, new CIMValue(
					content[1]));
		}  catch (Exception  e) {
				// CIMExceptions are rethrown as they are, and any other failure (parse, index,
				// number format) becomes CIM_ERR_FAILED.
				WBEMDebug.trace1(CLASSNAME +
					".getLogRecordInstance" +
					" failed to build instance", e);
				if (e instanceof CIMException)
					throw (CIMException)e;
				else
					throw new CIMException(
						"CIM_ERR_FAILED");
		}

		return ci;
	}

	public CIMInstance
	getInstance(	CIMObjectPath op,
			boolean localOnly,
			boolean includeQualifiers,
			boolean includeClassOrigin,
			String propertyList[],
			CIMClass cimClass)
				throws CIMException {


		final String			METHOD = "getInstance";

		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		// The authorization check runs before any key is read.
		super.checkAuth(
				"sunw.nws.provider."+getClassName()+"."+METHOD);

		CIMInstance ci = null;

		try {
			// Validate
			if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
				WBEMDebug.trace1(getClassName() + "." +
						METHOD + " Wrong class requested: "
						+ op.getObjectName());
				throw new CIMException("CIM_ERR_INVALID_PARAMETER");
			}

			// Get key values
			Vector keys = op.getKeys();
			String loggerName = null;
			String logIndex = null;
			String creationClassName = null;

			if (keys != null) {
				for (int i = 0; i < keys.size(); i ++) {
					CIMProperty prop = (CIMProperty) keys.elementAt(i);
					WBEMDebug.trace2(getClassName() + "." + METHOD +
						" prop  " + prop.getName() + "=" + prop.getValue());
					// Key names are matched with case; MessageTimestamp and LogCreationClassName
					// keys are read but not used to find the record.
					if (prop.getName().equals(PROP_LOG_NAME)) 
						loggerName = (String) prop.getValue().getValue();
					else if (prop.getName().equals(PROP_CREATION_CLASSNAME)) 
						creationClassName = (String) prop.getValue().getValue();
					else if (prop.getName().equals(PROP_RECORD_ID)) 
						logIndex = (String) prop.getValue().getValue();
				}
			}

			WBEMDebug.trace2(getClassName() + "." + METHOD +
				" recordId key is " + logIndex);
			WBEMDebug.trace2(getClassName() + "." + METHOD +
				" logName is " + loggerName);
			WBEMDebug.trace2(getClassName() + "." + METHOD +
				" creation classname is " + creationClassName);

			// A missing CreationClassName key leaves this null, which HashMap.containsKey reports
			// as absent, so the request is rejected.
			if (!SUBCLASS_MAP.containsKey(creationClassName)) {
				WBEMDebug.trace1(getClassName() + "." + METHOD +
					" (Internal Error) Client attempted to retrieve " +
					" access point with bad CreationClassName: " +
						creationClassName);
				throw new CIMException("CIM_ERR_INVALID_PARAMETER");
			}

			// Passing null data forces the log to be translated again and indexed by RecordID.
			ci = getLogRecordInstance(loggerName, creationClassName,
				logIndex, null, super.getCimomHandle(),
				op.getNameSpace());

			ci = ci.filterProperties(propertyList, includeQualifiers,
						includeClassOrigin);

			if (localOnly)
				ci = ci.localElements();

		}  catch (Exception ex) {
			WBEMDebug.trace1(getClassName() + "." + METHOD +
					" Failure: ", ex);

			// Non-CIM failures are rewrapped with their own message text as the CIMException text.
			if (ex instanceof CIMException)
				throw (CIMException)ex;
			else
				throw new CIMException(ex.getMessage());
		}

		return ci;
	}

	public void
	setInstance(	CIMObjectPath op,
			CIMInstance ci,
			boolean includeQualifiers,
			String propertyList[])
					throws CIMException {
		final String			METHOD = "setInstance";

		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		// The authorization check still runs before the unconditional rejection.
		super.checkAuth(
				"sunw.nws.provider."+getClassName()+"."+METHOD);

		// setInstance is not supported
		throw new CIMException("CIM_ERR_NOT_SUPPORTED");
	}


	protected Vector
	enumerate(CIMObjectPath op)
			throws CIMException {

		final String		METHOD = "enumerate";

		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		WBEMDebug.trace2(getClassName() + "." + METHOD +
			" with op value " + op);

		String creationClassName = op.getObjectName();
		WBEMDebug.trace2(getClassName() + "." + METHOD +
				" creation class is " + creationClassName);
		Vector v = new Vector();
		// Enumerating the base class yields nothing; records are listed only through the language
		// subclasses.
		if (getClassName().equals(creationClassName)) {
		    return v;
		}

		// Null or unknown class names fall back to the English subclass and its "en" locale.
		if ((creationClassName == null) ||
				!SUBCLASS_MAP.containsKey(creationClassName)) {
			creationClassName = ENGLISH;
		}

		Vector files =
			SunStorEdge_6x20MessageLog.getLoggerFiles();
		WBEMDebug.trace2(getClassName() + "." + METHOD +
			" creationclass name  is " + creationClassName);
		WBEMDebug.trace2(getClassName() + "." + METHOD +
			" locale is " + SUBCLASS_MAP.get(creationClassName));

		// Each file name must follow the logger<index>.log pattern for getLoggerIndex to parse it.
		for (int j = 0; j < files.size(); j++) {
			String logName = ((File)files.get(j)).getName();
			WBEMDebug.trace2(getClassName() + "." + METHOD +
				" logger name is " + logName);
			String[] entries = getTranslatedEntries(logName,
				(String)SUBCLASS_MAP.get(creationClassName));
			if (entries != null) {
			    WBEMDebug.trace2(getClassName() + "." + METHOD +
				" there are " + entries.length);
			    // RecordID is the position in the translated array (the third entry gets "2"),
			    // which is the value getInstance later uses as an index; one bad entry throws and
			    // aborts the whole enumeration.
			    for (int i = 0; i < entries.length; i++) {
				    CIMInstance instance =
					getLogRecordInstance(logName,
					creationClassName, new Integer(i).toString(),
					entries[i], super.getCimomHandle(),
					op.getNameSpace());
				    v.addElement(instance);
			    }
		    }
		}

		return v;
	}

	public static String[]
	getTranslatedEntries(	String loggerName,
				String locale) {
		final String		METHOD = "getTranslatedEntries";

		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

		// Any exception from the index parse or the translation is swallowed, and the caller gets
		// whatever was last assigned, normally this empty array.
		String[] result = new String[0];

		try {
			int index = getLoggerIndex(loggerName);
			result = LogAPI.staticTranslate(index, locale);
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Takes the digits between the "logger" prefix and the ".log" suffix: "logger12.log" has
	 * length 12, so substring(6, 8) gives "12" and returns 12. Names that are too short throw
	 * StringIndexOutOfBoundsException.
	 */
	public static int
	getLoggerIndex(String loggerName) throws
					NumberFormatException {
		final String		METHOD = "getLoggerIndex";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
		// Logger file names have the form "logger<index>.log"
		String indexStr = loggerName.substring(
					"logger".length(),
					loggerName.length() - 
					".log".length());
		return Integer.parseInt(indexStr);
	}

	private static String[]
	parseLogEntry(String logEntry) {
		final String		METHOD = "parseLogEntry";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
		StringTokenizer st = new StringTokenizer(logEntry, DELIMITER);
		// The count is taken before any token is consumed, so the array size and the loop bound
		// below agree.
		String[] result = new String[st.countTokens()];

		for (int j = 0, len = st.countTokens() ; j < len; j++) {
			result[j] = st.nextToken();
		}
		return result;
	}

	public static Date
	getTimestamp(	String logEntry,
			String locale) throws
				ParseException {
		final String		METHOD = "getTimestamp";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
		// Callers pass a single field that has no delimiter, so the first token is the whole
		// string.
		StringTokenizer st = new StringTokenizer(logEntry, DELIMITER);
		String dateStr =  st.nextToken();
		Locale lo = new Locale(locale);
		// The text must match this locale's LONG date and LONG time form exactly, or
		// ParseException propagates; a code such as "de" sets only the language.
		DateFormat dateformat = DateFormat.getDateTimeInstance(
			DateFormat.LONG, DateFormat.LONG, lo);
		return dateformat.parse(dateStr);
	}

	/**
	 * Builds only the key set, with no other properties, and unlike getLogRecordInstance it never
	 * translates again: a null data is an error.
	 */
	protected static CIMObjectPath
	getLogRecordObjectPath(	String loggerName,
				String creationClassName,
				String logIndex,
				String data,
				boolean isEnglish,
				CIMOMHandle ch,
				String namespace)
						throws
							CIMException {

		final String			METHOD =
					"getLogRecordObjectPath";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

		CIMObjectPath cop = new CIMObjectPath(CLASSNAME);

		try {
			cop.setNameSpace(namespace);
			CIMProperty prop = null;
			Vector keys = new Vector();

			// CreationClassName
			prop = new CIMProperty(PROP_CREATION_CLASSNAME,
				new CIMValue(CLASSNAME));
			keys.addElement(prop);

			prop = new CIMProperty(PROP_LOG_CREATION_CLASSNAME,
			new CIMValue(LOG_CREATION_CLASSNAME_VAL));
			keys.addElement(prop);

			if (loggerName == null || logIndex == null ||
					creationClassName == null ||
					!SUBCLASS_MAP.containsKey(
								creationClassName)) {
				WBEMDebug.trace1(CLASSNAME +
						".getLogRecordObjectPath" +
						" (Internal Error)" + 
						" Client attempted to retireve " +
						" an instance with one" + 
						" or more invalid property.");
				throw new CIMException(
					"CIM_ERR_INVALID_PARAMETER");
			}

			prop = new CIMProperty(PROP_LOG_NAME,
				new CIMValue(loggerName));
			keys.addElement(prop);

			// RecordID
			prop = new CIMProperty(PROP_RECORD_ID,
				new CIMValue(logIndex));
			keys.addElement(prop);

			prop = new CIMProperty(PROP_CREATION_CLASSNAME,
				new CIMValue(creationClassName));
			// Replaces the base class name added first in slot 0 with the subclass name, keeping
			// CreationClassName as the first key.
			keys.setElementAt(prop, 0);

			if (data == null) {
				WBEMDebug.trace1(CLASSNAME +
						".getLogRecordObjectPath" +
						" (Internal Error)" +
						" Client attempted to retireve " + 
						" an instance with one" +
						" or more invalid property.");
				throw new CIMException(
					"CIM_ERR_INVALID_PARAMETER");
			}

			String[] content = parseLogEntry(data);

			// Message Timestamp
			Date date = null;
			// With isEnglish set, the timestamp is parsed in "en" whatever the subclass, for
			// callers whose data is still in English form.
			if (isEnglish) {
				date = getTimestamp(content[0], (String)
					SUBCLASS_MAP.get(ENGLISH));
			} else {
				date = getTimestamp(content[0], (String)
					SUBCLASS_MAP.get(creationClassName));
			}

			CIMDateTime cimDate = new CIMDateTime(date);

			prop = new CIMProperty(PROP_MESSAGE_TIMESTAMP,
				new CIMValue(cimDate, new CIMDataType(12)));
			keys.addElement(prop);

			cop.setKeys(keys);
		}  catch (Exception  e) {
				WBEMDebug.trace1(CLASSNAME +
					".getLogRecordObjectPath" +
					" (Internal Error) while retreiving" +
					" an instance of " + CLASSNAME);
				throw new CIMException("CIM_ERR_FAILED");
		}
		return cop;
	}
}
