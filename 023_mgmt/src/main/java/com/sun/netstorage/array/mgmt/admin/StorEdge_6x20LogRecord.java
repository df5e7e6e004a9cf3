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
 * This class implements the <code>StorEdge_6x20LogRecord</code>
 * CIM class which corresponds to a single line in the StorEdge_6x20MessageLog.
 */

public class StorEdge_6x20LogRecord extends StorEdge_InstanceProvider {
  //
  // CIM Properties
  //
  /** delimiter */
  private static final String DELIMITER = "|";

  /** LogCreationClassName */
  //@@cim.access ck
  //@@cim.opt
  //@@cim.optional
  //@@cim.nls done
  private static final String PROP_LOG_CREATION_CLASSNAME = "LogCreationClassName";

  /**
   * CreationClassName
   * @@cim.key true
   * @@cim.access ck
   * @@cim.req
   */
  private static final String PROP_CREATION_CLASSNAME = "CreationClassName";

  /**
   * Log Name
   * @@cim.key true
   * @@cim.access ck
   * @@cim.req
   */
  static final String PROP_LOG_NAME = "LogName";

  /**
   * Record ID
   * @@cim.key true
   * @@cim.access ck
   * @@cim.req
   * @@cim.valuemap Index
   */
  private static final String PROP_RECORD_ID = "RecordID";

  /**
   * CIMDateTime
   * @@cim.key true
   * @@cim.access ck
   * @@cim.req
   */
  private static final String PROP_MESSAGE_TIMESTAMP =
    "MessageTimestamp";

  /**
   * DataFormat
   * @@cim.key false
   * @@cim.access ck
   * @@cim.opt
   * @@cim.optional
   */
  private static final String PROP_DATA_FORMAT = "DataFormat";

  /**
   * RecordData
   * @@cim.key false
   * @@cim.access ck
   * @@cim.req
   * @@cim.optional
   */
  private static final String PROP_RECORD_DATA = "RecordData";

  /**
   * Language Identifier
   * @@cim.key false
   * @@cim.access ck
   * @@cim.opt
   * @@cim.optional
   * @@cim.valuemap RFC 1766
   */
  private static final String PROP_LANGUAGE_ID = "LanguageIdentifier";

  /**
   * Log Event Type
   * @@cim.key false
   * @@cim.access ck
   * @@cim.opt
   * @@cim.optional
   */
  private static final String PROP_LOG_EVENT_TYPE = "LogEventType";


  /** CreationClassName for LogCreationClassName property. */
  private static final String LOG_CREATION_CLASSNAME_VAL =
      "StorEdge_6x20MessageLog";

  /** String representation for DataFormat property */
  private static final String DATA_FORMAT_VAL = "One line is of a form ...";

  //Map holds all the supported subclasses i.e.,
  //StorEdge_6x20EnglishLogRecord, ... by
  //specifying the classname as key and the locale string as value
  //@@usr.cimsubclass begin - map subclass to locale string
  final static HashMap SUBCLASS_MAP = new HashMap();

  static final String ENGLISH = "StorEdge_6x20EnglishLogRecord";
  private static final String GERMAN = "StorEdge_6x20GermanLogRecord";
  private static final String FRENCH = "StorEdge_6x20FrenchLogRecord";
  private static final String CHINESE = "StorEdge_6x20ChineseLogRecord";
  private static final String JAPANESE = "StorEdge_6x20JapaneseLogRecord";
  private static final String CLASSNAME = "StorEdge_6x20LogRecord";

  static
  {
    // The values are language codes used both as LanguageIdentifier and to build the Locale for
    // timestamp parsing and translation.
    SUBCLASS_MAP.put(ENGLISH, "en");
    SUBCLASS_MAP.put(GERMAN, "de");
    SUBCLASS_MAP.put(FRENCH, "fr");
    SUBCLASS_MAP.put(CHINESE, "zh");
    SUBCLASS_MAP.put(JAPANESE, "ja");
  }
  //@@usr.cimsubclass end - map subclass to locale string

  // This returns all localized log record classes and the base class.
  // NOTE: the values in the parent class's CreationClassName
  // property must be one of these values.
  public Vector getClassNames() {
    final String METHOD = "getClassNames";
    WBEMDebug.trace3(CLASSNAME + ".getClassNames entered");

    Vector result = new Vector();

    Set keySet = SUBCLASS_MAP.keySet();
    Iterator iterator = keySet.iterator();
    while (iterator.hasNext())
    {
      // HashMap iteration order is unspecified, so the subclass names come back in no fixed order.
      result.addElement((String)iterator.next());
    }

    // The base class name is always appended after all the subclasses.
    result.addElement(getClassName());

    return result;
  }


  /** getClassName - returns the class name
   * @return String "StorEdge_6x20LogRecord"
   */
  public String getClassName()
  {
        return CLASSNAME;
  }


  /** isMultiClassProvider - a log record can have 
   * multiple class names depending on the localized class name
   * @return boolean -  true
   */
  public boolean isMultiClassProvider() 
  {
           return true;
  }

   ///////////////////////////////////////////////////////////////////////////
   /**
    * Builds a log record instance.
    *
    * @param  logName name of the log file
    * @param  creationClassName localized subclass name
    * @param  recordId index of the entry in the log
    * @param  content the log entry, or null to look it up
    * @param  cimomhandle CIMOMHandle
    * @param  nameSpace namespace of the instance
    * @throws CIMException CIM_ERR_INVALID_PARAMETER or CIM_ERR_FAILED
    * @return CIMInstance
    */
   protected static CIMInstance getLogRecordInstance(String logName,
           String creationClassName,
           String recordId,
           String content,
           CIMOMHandle cimomhandle,
           String nameSpace)
       throws CIMException {

     final String METHOD = "getLogRecordInstance";
     WBEMDebug.trace3((CLASSNAME + "." + METHOD + " entered"));
     CIMInstance ci = null;

     try {
       // The class is always fetched under the base class name, so every instance starts from the
       // base class definition before its localized name is set.
       CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
       cop.setNameSpace(nameSpace);
       ci = cimomhandle.getClass(cop, false,
                                 true, true, null).newInstance();

       // This base value is overwritten with the validated subclass name further down. Both writes
       // go to the same property.
       ci.setProperty(PROP_CREATION_CLASSNAME,
                     new CIMValue(CLASSNAME));

       ci.setProperty(PROP_LOG_CREATION_CLASSNAME,
                      new CIMValue(LOG_CREATION_CLASSNAME_VAL));

       // required parameters for creating the instance (content is optional)
       // So, go ahead and do a null check
       if ((logName == null) || (recordId == null) ||
           (creationClassName == null)) {
         WBEMDebug.trace1((CLASSNAME + "." + METHOD + " (Internal Error) " +
                           "Client attempted to retireve  an instance " +
                           "with one or more invalid property."));
         throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
       }

       // need to first check if the creationClassNamd is applicable
       if (!SUBCLASS_MAP.containsKey(creationClassName))
       {
         WBEMDebug.trace1((CLASSNAME + "." + METHOD + " (Internal Error) " +
                           "Client attempted to retireve  an instance " +
                           "with one or more invalid property."));
         throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
       }

       // set the LanguageIdentifer property
       String languageIdentifier =
         (String)SUBCLASS_MAP.get(creationClassName);
       ci.setProperty(PROP_LANGUAGE_ID,
                      new CIMValue(languageIdentifier));


       ci.setProperty(PROP_LOG_NAME, new CIMValue(logName));
       ci.setProperty(PROP_RECORD_ID, new CIMValue(recordId));
       ci.setProperty(PROP_CREATION_CLASSNAME,
                      new CIMValue(creationClassName));

       // yet, not all parameters are avaialbe
       if (content == null)
       {
         String [] translatedLogs =
           getTranslatedEntries(logName, (String)SUBCLASS_MAP.get(creationClassName));
         // RecordID is the entry's position in the translated log, so it must be a decimal index
         // inside the array. A non-numeric or out-of-range value throws here and is reported as
         // CIM_ERR_FAILED. An empty array returned on lookup failure also lands here.
         content = translatedLogs[Integer.parseInt(recordId)];
         WBEMDebug.trace2((CLASSNAME + "." + METHOD +
                           " content reset to " + content));
       }

       // now all other parameters are available
       if (content == null)
       {
         WBEMDebug.trace1((CLASSNAME + "." + METHOD + " (Internal Error) " +
                           "Client attempted to retireve  an instance " +
                           "with one or more invalid property."));
         throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
       }

       // Fields are split on "|" into timestamp, LogEventType and RecordData, in that order. For
       // example, "T|Warning|Disk full" gives ["T", "Warning", "Disk full"]. An entry with fewer
       // than three fields throws below and becomes CIM_ERR_FAILED.
       String [] logRecordEntries = parseLogEntry(content);
       // The timestamp is parsed with the LONG date and time format of the subclass's locale, so
       // the text must match the format that locale writes.
       Date date = getTimestamp(logRecordEntries[0],
                                (String)SUBCLASS_MAP.get(creationClassName));
       CIMDateTime cimDate = new CIMDateTime(date);
       ci.setProperty(PROP_MESSAGE_TIMESTAMP,
                      new CIMValue(cimDate, new CIMDataType(CIMDataType.DATETIME)));
       ci.setProperty(PROP_RECORD_DATA,
                      new CIMValue(logRecordEntries[2]));
       ci.setProperty(PROP_LOG_EVENT_TYPE,
                      new CIMValue(logRecordEntries[1]));

     }
     catch (Exception e) {
       WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " failed to build instance", e);

       // CIMExceptions are rethrown as they are, so INVALID_PARAMETER from the checks above
       // reaches the caller. Every other exception becomes CIM_ERR_FAILED.
       if (e instanceof CIMException)
         throw (CIMException)e;
       else
         throw new CIMException(CIMException.CIM_ERR_FAILED);
     }
     return ci;
  }

  ///////////////////////////////////////////////////////////////////////////
  /**
   * Method to return an instance property values.
   *
   * @param  op Objectpath
   * @param  localOnly boolean
   * @param  includeQualifiers boolean
   * @param  includeClassOrigin boolean
   * @param  propertyList String[]
   * @param  cc CIMClass
   * @throws CIMException CIM_ERR_INVALID_PARAMETER
   * @return CIMInstance
   */
  public CIMInstance getInstance(CIMObjectPath op,
                                 boolean localOnly, boolean includeQualifiers,
                                 boolean includeClassOrigin,
                                 String[] propertyList, CIMClass cc)
    throws CIMException {

    final String METHOD = "getInstance";
    WBEMDebug.trace3((CLASSNAME + "." + METHOD + " entered"));

    //
    // Authorization Check
    //
    checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

    try {
      // check if this is the class we're handling ...
      if (!(op.getObjectName().equalsIgnoreCase(getClassName()))) {
        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                         " Wrong class requested: " +
                         op.getObjectName());
        throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
      }

      // read the key properties
      Vector keys = op.getKeys();
      String logName = null;
      String recordId = null;
      String createClassName = null;

      // A key absent from the path stays null. A missing CreationClassName then fails the map
      // check below, and a missing LogName or RecordID fails inside getLogRecordInstance.
      if (keys != null) {
        for (int i = 0; i < keys.size(); i++) {
          CIMProperty prop = (CIMProperty)keys.elementAt(i);
          WBEMDebug.trace2((CLASSNAME + "." + METHOD + " prop  " + prop.getName() +
                            "=" + prop.getValue()));
          if(prop.getName().equals(PROP_LOG_NAME)) {
            logName = (String)prop.getValue().getValue();
          }
          else if (prop.getName().equals(PROP_CREATION_CLASSNAME)) {
            createClassName = (String)prop.getValue().getValue();
          }
          else if(prop.getName().equals(PROP_RECORD_ID)) {
            recordId = (String)prop.getValue().getValue();
          }
        }
      }

      WBEMDebug.trace2((CLASSNAME + "." + METHOD + " recordId key is " + recordId));
      WBEMDebug.trace2((CLASSNAME + "." + METHOD + " logName is " + logName));
      WBEMDebug.trace2((CLASSNAME + "." + METHOD +
                        " creation classname is " + createClassName));

      // only the localized subclasses have instances
      if (!SUBCLASS_MAP.containsKey(createClassName))
      {
        WBEMDebug.trace1((CLASSNAME + "." + METHOD +
                         " (Internal Error) Client attempted to retrieve " +
                         " access point with bad CreationClassName: " +
                          createClassName));
        throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
      }

      // Content is passed as null so the entry is read afresh from the translated log by its
      // index.
      CIMInstance ci = getLogRecordInstance(logName, createClassName, recordId, null,
                                     getCimomHandle(), op.getNameSpace());

      // Properties are filtered before localOnly is applied, so localOnly works on what is left
      // after filtering.
      ci = ci.filterProperties(propertyList,
                          includeQualifiers,
                          includeClassOrigin);

      //Delete all non-key properties if the "localOnly" is specified
      //and set to true.
      if (localOnly) {
        ci = ci.localElements();
      }

      return ci;

    }
    catch (Exception ex) {
      WBEMDebug.trace1((CLASSNAME + "." + METHOD + " Failure: "), ex);

      // Non-CIM exceptions are wrapped with their message, unlike getLogRecordInstance, which uses
      // CIM_ERR_FAILED.
      if (ex instanceof CIMException)
        throw (CIMException)ex;
      else
        throw new CIMException(ex.getMessage());
    }

  }

  ///////////////////////////////////////////////////////////////////////////
  /**
   * Set Instance.
   *
   * @param  op     Objectpath
   * @param  ci     CIMInstance
   * @param  includeQualifiers  boolean
   * @param  propertyList String[]
   * @throws CIMException - Not Supported
   */
  public void setInstance(CIMObjectPath op, CIMInstance ci,
                          boolean includeQualifiers, String[] propertyList)
    throws CIMException {

    final String METHOD = "setInstance";
    WBEMDebug.trace3((CLASSNAME + "." + METHOD + " entered"));

    //
    // Authorization Check
    //
    checkAuth("sunw.nws.provider." + getClassName() +
              "." + METHOD);

    throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
  }

  ////////////////////////////////////////////////////////////////////////////
  /**
   * Method to return all log record instances of the requested class.
   *
   * @param  op CIMObjectPath
   * @throws CIMException - CIM_ERR_FAILED
   * @return Vector - Vector of CIMInstances of the log records
   */
  protected Vector enumerate(CIMObjectPath op)
    throws CIMException {

    final String METHOD = "enumerate";
    WBEMDebug.trace3((CLASSNAME + "." + METHOD + " entered"));

    WBEMDebug.trace2((CLASSNAME + "." + METHOD +
                      " with op value " + op));

    String creationClassName = op.getObjectName();
    WBEMDebug.trace2((CLASSNAME + "." + METHOD +
                      " creation class is " + creationClassName));

    Vector v = new Vector();

    // the base class itself has no instances
    if (getClassName().equals(creationClassName))
      return v;

    // unknown subclasses default to English
    if ((creationClassName == null) ||
        (!SUBCLASS_MAP.containsKey(creationClassName)))
      creationClassName = ENGLISH;

      Vector files = StorEdge_6x20MessageLog.getLoggerFiles();
    WBEMDebug.trace2((CLASSNAME + "." + METHOD + " creationclass name  is " +
                      creationClassName));
    WBEMDebug.trace2((CLASSNAME + "." + METHOD + " locale is " +
                      SUBCLASS_MAP.get(creationClassName)));

    // now parse all the logs
    CIMInstance instance = null;
    for (int j = 0; j < files.size(); j++) {
      String logName = ((File)files.get(j)).getName();
      WBEMDebug.trace2((CLASSNAME + "." + METHOD +
                        " logger name is " + logName ));

      String [] entries
        = getTranslatedEntries(logName,
                               (String)SUBCLASS_MAP.get(creationClassName));
      // Each log file is read separately, so RecordIDs restart at 0 in every file and are unique
      // only together with LogName.
      if (entries != null) {
        WBEMDebug.trace2((CLASSNAME + "." + METHOD + " there are " +
                          entries.length));
        for (int i = 0; i < entries.length; i++) {
          // The RecordID given here is the loop position, which is the same index getInstance
          // later uses to find the entry again.
          instance = getLogRecordInstance(logName, creationClassName,
                                          (new Integer(i)).toString(),
                                          entries[i],
                                          getCimomHandle(),
                                          op.getNameSpace());
          v.addElement(instance);
        }
      }
    }

    return v;
  }


 /**
  * This method gets the translated log entries from the underlying logging API
  * @param loggerName - name of the logfile
  * @param locale The locale in RFC 1766 format
  * @return String[] an array of the log entries, or an empty array on failure
  */
  public static String[] getTranslatedEntries(String loggerName,
					      String locale) {

    final String METHOD = "getTranslatedEntries";
    WBEMDebug.trace3((CLASSNAME + "." + METHOD + " entered"));

    String [] result = new String [0];
    try
    {
      // Any failure in index parsing or translation leaves result as the empty array set above, so
      // callers see no entries rather than an exception.
      int index = getLoggerIndex(loggerName);
      result = LogAPI.staticTranslate(
	index, locale);
    }
    catch (Exception e)
    {
      // well, let the exception be squelched.
    }

    return result;
  }

  /**
   * Computes the index for a given logger name. For example, if the
   * log name is "logger0.log" this will return the index 0.
   * @param loggerName Name of the logger.
   * @return The index of the logger if available. The call will
   * fail if the loggerName cannot be translated to a logFileIndex.
   * @throws NumberFormatException if the <code>loggerName</code> is
   * invalid.
   */
  public static int getLoggerIndex(String loggerName)
    throws NumberFormatException {

    final String METHOD = "getLoggerIndex";
    WBEMDebug.trace3((CLASSNAME + "." + METHOD + " entered"));

    // Strips the fixed "logger" prefix and ".log" suffix, so "logger12.log" gives "12" and then
    // 12. A name shorter than those ten characters throws StringIndexOutOfBoundsException, not
    // NumberFormatException.
    String indexStr =
      loggerName.substring(
        "logger".length(),
        loggerName.length() -
        ".log".length());
    return Integer.parseInt(indexStr);
  }

  /**
   * Parse the <code>content</code> into the timestamp and the values for the
   * <code>LogEventType, RecordData</code>
   * properties. The delimiters are the <code>|</code> characters.
   * @param content The content of the entry. The first entry is the timestamp.
   * @return log entry property values as a String array.
   * @see #DELIMITER
   */
  private static String [] parseLogEntry(String content) {

    final String METHOD = "parseLogEntry";
    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

    // StringTokenizer skips empty fields, so "T||Disk full" gives two tokens, not three. Any field
    // after an empty one shifts down an index.
    StringTokenizer tokenizer = new StringTokenizer(content, "|");
    // countTokens is read before any token is consumed, so the array size and the loop bound both
    // equal the total field count.
    String result [] = new String[tokenizer.countTokens()];
    int numberOfTokens = tokenizer.countTokens();

    for (int i = 0; i < numberOfTokens; i++) {
      result[i] = tokenizer.nextToken();
    }
    return result;
  }

  /**
   * Parses the timestamp in <code>dateString</code> using the long date
   * and time format of the given locale.
   * @param dateString The timestamp, up to the first <code>|</code>.
   * @param localeStr string representing the locale specific to this entry
   * @return a Date
   * @throws ParseException when parsing fails
   * @see #DELIMITER
   */
  public static Date getTimestamp(String dateString, String localeStr)
    throws ParseException {
    final String METHOD = "getTimestamp";
    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

    // Only text up to the first "|" is parsed. An empty dateString throws NoSuchElementException
    // here.
    StringTokenizer tokenizer = new StringTokenizer(dateString, "|");
    String timeStamp = tokenizer.nextToken();
    // The locale is built from the language code in SUBCLASS_MAP alone, with no country part.
    Locale locale = new Locale(localeStr);
    DateFormat dateFormat =
      DateFormat.getDateTimeInstance(DateFormat.LONG,
                                     DateFormat.LONG,
                                     locale);
    return dateFormat.parse(timeStamp);
  }

  ///////////////////////////////////////////////////////////////////////
   /**
   * Returns the object path of a log record.
   * @param logName name of the log file
   * @param creationClassName localized subclass name
   * @param recordId index of the entry in the log
   * @param content the log entry
   * @param isEnglish boolean - parse the timestamp with the English locale
   * @param cimomhandle CIMOMHandle
   * @param nameSpace namespace of the object path
   * @throws CIMException CIM_ERR_FAILED if the path cannot be built
   * @return    CIMObjectPath
   */
  protected static CIMObjectPath getLogRecordObjectPath(String logName,
                                                        String creationClassName,
                                                        String recordId,
                                                        String content,
                                                        boolean isEnglish,
                                                        CIMOMHandle cimomhandle,
                                                        String nameSpace)
    throws CIMException {

    final String METHOD = "getLogRecordObjectPath";
    WBEMDebug.trace3("StorEdge_6x20LogRecord.getLogRecordObjectPath entered");

    CIMObjectPath cop = new CIMObjectPath(CLASSNAME);

    try {
      cop.setNameSpace(nameSpace);

      Vector keys = new Vector();
      CIMProperty prop = null;

      prop = new CIMProperty(PROP_CREATION_CLASSNAME,
                             new CIMValue(CLASSNAME));
      keys.addElement(prop);
      prop = new CIMProperty(PROP_LOG_CREATION_CLASSNAME,
                             new CIMValue(LOG_CREATION_CLASSNAME_VAL));
      keys.addElement(prop);
      
       // required parameters for creating the instance (content is optional)
       // So, go ahead and do a null check
       if ((logName == null) || (recordId == null) ||
           (creationClassName == null)) {
         WBEMDebug.trace1((CLASSNAME + "." + METHOD + " (Internal Error) " +
                           "Client attempted to retireve  an instance " +
                           "with one or more invalid property."));
         throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
       }

       // need to first check if the creationClassNamd is applicable
       if (!SUBCLASS_MAP.containsKey(creationClassName))
       {
         WBEMDebug.trace1((CLASSNAME + "." + METHOD + " (Internal Error) " +
                           "Client attempted to retireve  an instance " +
                           "with one or more invalid property."));
         throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
       }
       // The key order follows the instance builder. The timestamp key is added last, only after
       // the content has been parsed.
       prop = new CIMProperty(PROP_LOG_NAME, new CIMValue(logName));
       keys.addElement(prop);
       prop =      new CIMProperty(PROP_RECORD_ID, new CIMValue(recordId));
       keys.addElement(prop);
       prop = new CIMProperty(PROP_CREATION_CLASSNAME,
                      new CIMValue(creationClassName));
       keys.setElementAt(prop, 0);

       // yet, not all parameters are avaialbe
       if (content == null)
       {
         // Unlike getLogRecordInstance, this method never looks content up, so a null content is
         // always rejected.
         WBEMDebug.trace1((CLASSNAME + "." + METHOD + " (Internal Error) " +
                           "Client attempted to retireve  an instance " +
                           "with one or more invalid property."));
         throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
       }

       String [] logRecordEntries = parseLogEntry(content);
       Date date = null;
       // With isEnglish set, the timestamp is read with the "en" format whatever the subclass,
       // while CreationClassName still carries the localized subclass.
       if (isEnglish)
       {
          date = getTimestamp(logRecordEntries[0],
                                (String)SUBCLASS_MAP.get(ENGLISH));
       }
       else
       {
         date = getTimestamp(logRecordEntries[0],
                                (String)SUBCLASS_MAP.get(creationClassName));
       }

       CIMDateTime cimDate = new CIMDateTime(date);

      prop = new CIMProperty(PROP_MESSAGE_TIMESTAMP,
                             new CIMValue(cimDate, new CIMDataType(CIMDataType.DATETIME)));
      keys.addElement(prop);

      cop.setKeys(keys);

    }
    catch (Exception e) {
      // Every failure in this block, including the INVALID_PARAMETER checks, leaves this method as
      // CIM_ERR_FAILED.
      WBEMDebug.trace1((CLASSNAME + "." + METHOD + " (Internal Error) " +
                        "while retreiving an instance of " +
                        CLASSNAME));
      throw new CIMException(CIMException.CIM_ERR_FAILED);
    }
    return cop;
  }

}
