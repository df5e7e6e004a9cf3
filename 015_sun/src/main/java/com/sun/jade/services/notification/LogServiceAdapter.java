package com.sun.jade.services.notification;

import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.log.Logger;
import com.sun.jade.util.log.Report;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Notification Service Adapter to Logging Service.
 * Loads the log tags for the different levels (trace, debug, and error)
 * from the file <code>PROP_FILE</code> and provides convenient
 * methods for logging.
 */
public class LogServiceAdapter 
{
  
    /** 
     * Log level to use for log entries categorized as errors.
     */
    public static final String ERROR = "error";

    /**
     * Log level to use for trace log entries.
     */
    public static final String TRACE = "trace";

    /**
     * Log level to use for debug log entries.
     */
    public static final String DEBUG = "debug";

    static {
	// Runs once when the class loads; if the file cannot be read, no tags are added and the
	// loggers are left as they were.
	try {
	    Properties props = PropertiesPersister.restoreProperties(Constants.PROP_FILE);

	    loadTags(Report.trace, Constants.TRACE_PROPERTY, props);
	    loadTags(Report.error, Constants.ERROR_PROPERTY, props);
	    loadTags(Report.debug, Constants.DEBUG_PROPERTY, props);
	} catch (PropertiesPersistenceException ppe) {
	    Report.error.log("Failed to load properties from file " +
			     Constants.PROP_FILE + 
			     " logging will not work.", 
			     ppe);
	}
    }


    private static void loadTags(Logger logger, String prop, Properties props) 
    {
	// A level missing from the file is not enabled; when present, its value is a comma-separated
	// list of tags, e.g. "a,b".
	String propString = props.getProperty(prop);
	if (propString != null) {
	    logger.enableLogging();
	    String[] tags = explode(propString, ',');
	    for (int j = 0; j < tags.length; j++) {
		logger.addTag(tags[j]);
	    }
        }
    }


    /**
     * Find the appropriate logger and do some logging, by jove!  Nothing
     * is logged unless a message is given together with a log tag or an
     * exception.
     * @param loggerType which logger to use (<code>ERROR</code>,
     * <code>DEBUG</code>, <code>TRACE</code>)
     * @param logTag which tag to specify
     * @param message the message to write.
     * @param e the exception to write to the appropriate logger.
     */
    public static void log(String loggerType, String logTag, String message,
	Exception e) {
	Logger logger = null;
	// An unrecognised level leaves logger null, and any logging branch below then throws
	// NullPointerException.
	if (loggerType.equals(ERROR)) {
	    logger = Report.error;
	} else if (loggerType.equals(DEBUG)) {
	    logger = Report.debug;
	} else if (loggerType.equals(TRACE)) {
	    logger = Report.trace;
	}
	
	// With no message, or with only a tag or only an exception, nothing is logged.
	if ((logTag != null) && (message != null) && (e != null)) {
	    logger.log(logTag, e, message);
	} else if ((logTag != null) && (message != null)) {
	    logger.log(logTag, message);
	} else if ((message != null) && (e != null)) {
	    logger.log(e, message);
	}

    }

    /**
     * Convenience method for logging a message with a log tag but no
     * exception.
     */
    public static void log(String logger, String logTag, String message) {
	LogServiceAdapter.log(logger, logTag, message, null);
    }

	
    /**
     * Another convenience method for logging.  Here we're when we have a 
     * message and an exception to log, but no log tag.
     * @param logger which logger to use (<code>ERROR</code>,
     * <code>DEBUG</code>, <code>TRACE</code>)
     * @param message the message to write.
     * @param e the exception to write to the appropriate logger.
     */
    public static void log(String logger, String message, Exception e) 
    {
	LogServiceAdapter.log(logger, null, message, e);
    }


    /**
     * An easy utility method that splits a string on a delimiter.
     * 
     * @param targetStr the string to be split.
     * @param seperator the delimiter that we are seperating the string on.
     */
    private static String[] explode(String targetStr, char seperator) {

	// Empty pieces between separators are kept. "a,b" gives ["a","b"]; "a," gives ["a",""] because
	// the loop runs once more with j equal to the length.
	if (targetStr == null)
	    return null;

	ArrayList strList = new ArrayList();
	String[] splitList = null;

	if (targetStr.indexOf(seperator, 0) == -1) {
	    //Not an exploded string
	    strList.add(targetStr);
	} else {

	    int k, j = 0;
	    int strLen = targetStr.length();
	    do {
		k = targetStr.indexOf(seperator, j);
		if (k != -1) {
		    strList.add(targetStr.substring(j, k));
		    j = ++k;
		} else {
		    if (j != 0)
			strList.add(targetStr.substring(j));
		    break;
		}
	    } while (j <= strLen);

	}

	splitList = new String[strList.size()];
	for (int i = 0; i < splitList.length; i++)
	    splitList[i] = (String)strList.get(i);

	return splitList;
    }

}
