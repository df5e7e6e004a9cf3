package com.sun.netstorage.array.mgmt.logger;

import com.sun.mail.smtp.SMTPMessage;
import com.sun.mail.smtp.SMTPTransport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Address;
import javax.mail.Session;
import javax.mail.URLName;
import javax.mail.internet.InternetAddress;

import org.apache.log4j.Logger;

/**
 * The template contains a list of messages, their
 * corresponding message IDs, the number of message arguments,
 * and optional e-mail addresses of subscribers to each message.
 */
public class LoggerTemplate implements LogConfiguration{

    //The value in this field serves as a special token to indicate:
    //Send email notification to all subscribers of a message.
    public static final String ALL_SUBSCRIBERS = "all";

    /**
     * The log4j logger for this class.
     */
    private static Logger logger =
	Logger.getLogger(LoggerTemplate.class.getName());

    /**
     * Creates a new instance. Any errors that occur while
     * initializing are logged.
     */
    public LoggerTemplate(File directory, String prefix, String suffix,
                          Locale locale, Properties prop) {
        try {
            // The configuration must be set before init, since every getParameter call in init
            // reads it. Any failure leaves later fields null, so later calls may fail and log
            // instead of working.
            this.configuration = prop;
            init(directory, prefix, suffix, locale);
        } catch (Throwable t) {
            logger.error(t.getMessage(), t);
        }
    }

    /**
     * Gets the list of the subscribers for an event.
     *
     * @param   event Event friendly name or category key (for example, "all").
     *
     * @return ArrayList of subscribers.
     */
    public synchronized ArrayList getSubscribers(String event) {

        ArrayList addresses = new ArrayList();
        logEntry("getSubscribers");
        logger.debug("Trying to get subscribers for key = " +
        		event);
        ArrayList result = (ArrayList)subscriptions.get(event);
        if (result != null) {
            addresses = (ArrayList)result.clone();
        }

        return addresses;
    }

    /**
     * Sets the list of the subscribers for an event.
     *
     * @param   event Event friendly name or category key (for example, "all").
     * @param   addresses Notificaton list
     */
    public synchronized void setSubscribers(String event, ArrayList addresses) {
        logEntry("setSubscribers");
        logger.debug("Trying to set subscribers for key = " +
        		event);
        subscriptions.put(event, addresses);

        updateFile();
    }

    /**
     * Gets the log message entry matching the given friendly name.
     *
     * @param id The friendly name. For example, DAEMON_STARTING
     *
     * @return Returns null if no matching entry is found.
     */
    public LoggerMessage getMessageByFriendlyName(String id) {
        return (LoggerMessage)messages.get(id);
    }

    /**
     * Gets the log message entry matching the given id. For example, 1.0
     * Returns null if no matching entry is found.
     */
    public LoggerMessage getMessageById(String id) {
        Iterator i = messages.values().iterator();
        while (i.hasNext()) {
            LoggerMessage m = (LoggerMessage) i.next();
            if (m.id.equals(id)) {
                return m;
            }
        }

        return null;
    }

    /**
     * Gets the text for an entry matching the given friendly name.
     * The nonlocalized form of the entry must contain the same
     * number of variables as the localized form.
     */
    public String getMessageText(String friendlyName) {
        LoggerMessage message =
            (LoggerMessage)messages.get(friendlyName);

        return (null == message ? null : message.getText());
    }

    /**
     * Gets the prefix used for log files.
     */
    public String getLogFilePrefix() {
        return logPrefix;
    }

    /**
     * Gets the suffix used for log files.
     */
    public String getLogFileSuffix() {
        return logSuffix;
    }

    /**
     * Gets the max number of backup log files to keep.
     */
    public int getMaxLogFiles() {
        return maxLogFiles;
    }

    /**
     * Logs the specified event. The message will be logged to
     * file and sent via e-mail.
     * This method can be called by any class that needs to log
     * a message.
     *
     * @param message LoggerMessage to be logged.
     * @param variables Values for substitution into the message text. This
     * parameter can be annotated with formatting information (number
     * type, date type, plural forms, etc.) the same way that arguments
     * are annotated when localized properites are resolved.
     * @param addrs An array to which notifications will also be sent. If
     * null, no names will be added to the recipient list.
     */
    public synchronized void log(LoggerMessage message, Object variables[],
                                 Address[] addrs) {
        try {
            logEntry("log");
            try {
                String localizedVariables[] = new String[variables.length];

                //Check here to avoid constructing a MessageFormat
                //with a null locale.
                if (null == localizedFile) {
                    throw new Exception("localizedFile is null");
                }

                Locale locale = localizedFile.getLocale();
                if (null == locale) {
                    throw new Exception("locale is null");
                }

                MessageFormat formatter = new MessageFormat("{0}", locale);
                for (int i = 0; i < variables.length; i++) {
                    //Each variable is formatted individually with the
                    //locale and stored as {index:value}.
                    localizedVariables[i]  = "{" + String.valueOf(i) + ":" +
                        formatter.format(new Object[] {variables[i]}) + "}";
                }

                // The message pattern is applied to the {index:value} strings, not to the raw
                // variables, so the logged text carries the markers that translate depends on.
                String text = message.format(localizedVariables);
                // rotateLogs returns true after shifting files, so the write must truncate rather
                // than append. With the defaults, a file over 10000 bytes starts a new
                // logger1.log.
                boolean append = !rotateLogs();
                FileOutputStream fos = new FileOutputStream(logFile, append);
                try {
                    logger.debug("Writing message to log: " + text);

                    //Specify encoding so that Unicode data is preserved.
                    OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");
                    try {
                        PrintWriter pw = new PrintWriter(osw);
                        try {
                            DateFormat df = DateFormat.getDateTimeInstance(
                                DateFormat.LONG, DateFormat.LONG,
                                localizedFile.getLocale());

                            // The line layout is date|friendlyName|text. translate splits on "|"
                            // and parses the first field with the same LONG/LONG format, so
                            // changing either side breaks translation of existing logs.
                            pw.print(df.format(new Date()));
                            pw.print("|");
                            pw.print(message.getFriendlyName());
                            pw.print("|");
                            pw.println(text);
                        } finally {
                            pw.close();
                        }
                    } finally {
                        osw.close();
                    }
                } finally {
                    fos.close();
                }

                if (null == addrs) {
                    addrs = new Address[0];
                }
                String key = message.getFriendlyName();
                logger.debug("Get subscribers to SEND for EVENT = " + key);
                // Recipients are gathered three times: subscribers of the event, of its category
                // (the id before the dot), and of "all". An address in more than one list gets the
                // message once per list.
                ArrayList addrList1 = getSubscribers(key);
                // If the event is not in the template, getCategoryForEvent returns null, and
                // no category subscribers are added for that event.
                key = getCategoryForEvent(key);
                logger.debug("Get subscribers to SEND for CATEGORY = " + key);
                ArrayList addrList2 = (null == key) ? null : getSubscribers(key);

                ArrayList addrList3 = getSubscribers(ALL_SUBSCRIBERS);

                Properties props = new Properties();
                props.put("mail.smtp.host", mailServer.getHost());
                if (-1 != mailServer.getPort()) {
                    props.put("mail.smtp.port", String.valueOf(mailServer.getPort()));
                }
                // Each recipient is sent on its own, so one bad address only logs an error and
                // does not stop delivery to the rest.
                Session session = Session.getInstance(props);
                SMTPMessage msg = new SMTPMessage(session);
                msg.setEnvelopeFrom(mailFrom);
                msg.setFrom(new InternetAddress(mailFrom));
                InternetAddress[] replyTOAddr = new InternetAddress[1];
                replyTOAddr[0] = new InternetAddress(replyTo);
                msg.setReplyTo(replyTOAddr);
                // Mail carries the plain values, not the {index:value} markers of the log entry.
                String mailText = message.format(variables);
                msg.setSubject(mailText);
                msg.setText(mailText + getFooterText());
                SMTPTransport transport =
                    new SMTPTransport(session, mailServer);
                Address[] tempArr = new Address[1];

                sendMessages(transport, msg, addrList1);
                sendMessages(transport, msg, addrList2);
                sendMessages(transport, msg, addrList3);

                for (int i = 0; i < addrs.length; i++) {
                    tempArr[0] = addrs[i];
                    try {
                        SMTPTransport.send(msg, tempArr);
                    } catch (Throwable t) {
                        //Ignore errors related to sending e-mail addresses.
                        logger.error(t.getMessage(), t);
                    }
                }

            } catch (Throwable t) {
                logger.error(t.getMessage(), t);
            }
        } finally {
            logExit("log");
        }
    }

    private void sendMessages(SMTPTransport transport, SMTPMessage msg,
    		ArrayList addrList) throws Exception{

    	// A null list means no subscriptions exist for that key, so nothing is sent.
    	if (addrList == null)
    		return;
    	Address[] tempArr = new Address[1];
    	for (int i = 0; i < addrList.size(); i++) {
            tempArr[0] = (Address)addrList.get(i);
            logger.debug("Trying to send email to address = " +
            		tempArr[0].toString());
            try {
                SMTPTransport.send(msg, tempArr);
            } catch (Throwable t) {
                //Ignore errors related to sending e-mail addresses.
                logger.error(t.getMessage(), t);
            }
        }
    }

    private String getFooterText() {
        StringBuffer footerTxt =
            new StringBuffer("\n\n https://"+ipAddress);
        footerTxt.append(":9443/se6000ui \n http://"+ipAddress);
        footerTxt.append(":9080/se6000ui");
        return footerTxt.toString();
    }

    //Note: the eventFriendlyName IS ACTUALLY the event FRIENDLY NAME and NOT ID
    //The category is taken to be the part of the event ID prior to the
    //decimal point. Returns null if the event is not found.
    private synchronized String getCategoryForEvent(String eventFriendlyName) {
        String category = null;
        try {
            LoggerMessage lm =
                (LoggerMessage)messages.get(eventFriendlyName);
            // For an id such as "3.7" this yields "3". A missing message or an id without a dot
            // throws, and that error is logged and turns into a null result.
            int index = lm.id.indexOf(".");
            category = (lm.id).substring(0,index);
        } catch (Throwable t) {
            logger.error(t.getMessage(), t);
        }

        return category;
    }

    /**
     * Gets a list of messages that make up a category. The return array
     * is directly from the data backing this object. Modifying the elements
     * in this array will cause changes to this objects state.
     */
    public synchronized LoggerMessage[] getMessagesByCategory(String category) {
        Vector v = new Vector();
        try {
            Iterator i = messages.values().iterator();
            while (i.hasNext()) {
                LoggerMessage m = (LoggerMessage)i.next();
                // The category is the first dot-separated token of the id, so "3.7" belongs to
                // "3". An id with no dot counts as a category by itself.
                StringTokenizer t = new StringTokenizer(m.id, ".");
                String cat = t.nextToken();
                if (cat.equals(category)) {
                    v.addElement(m);
                }
            }

            LoggerMessage[] result = new LoggerMessage[v.size()];
            int n = 0;
            i = v.iterator();
            while (i.hasNext()) {
                result[n++] = (LoggerMessage)i.next();
            }
            return result;
        } catch (Throwable t) {
            logger.error(t.getMessage(), t);
            return new LoggerMessage[0];
        }
    }

    /**
     * Gets all messages. The return array
     * is directly from the data backing this object. Modifying the elements
     * in this array will cause changes to this objects state.
     */
    public synchronized LoggerMessage[] getMessages() {
        Collection msgs = messages.values();
        int size = msgs.size();
        LoggerMessage[] result = new LoggerMessage[size];
        int count = 0;
        Iterator i = msgs.iterator();
        while (i.hasNext()) {
            result[count++] = (LoggerMessage)i.next();
        }
        return result;
    }

    /**
     * Gets the categories of messages. Each element
     * of the array is a unique portion of the id preceding
     * the decimal point.
     */
    public String[] getCategories() {
        try {
            logEntry("getCategories");
            try {
                Vector v = new Vector();
                Iterator i = messages.values().iterator();
                while (i.hasNext()) {
                    LoggerMessage m = (LoggerMessage)i.next();
                    StringTokenizer t = new StringTokenizer(m.id, ".");
                    String cat = t.nextToken();
                    // Vector.contains is a linear search, so this keeps each category once in the
                    // order it is first found.
                    if (!v.contains(cat)) {
                        v.addElement(cat);
                    }
                }

                String[] result = new String[v.size()];
                int n = 0;
                i = v.iterator();
                while (i.hasNext()) {
                    result[n++] = (String)i.next();
                }
                return result;
            } catch (Throwable t) {
                logger.error(t.getMessage(), t);
                return new String[0];
            }
        } finally {
            logExit("getCategories");
        }
    }

    /**
     * Creates an invalid logger message.
     *
     * @param friendlyName Friendly name of the message.
     * @param varCount Number of variables to be appended to the message.
     */
    public LoggerMessage getInvalidLoggerMessage(String friendlyName,
                                                 int varCount) {
        // The text gets one {i} placeholder for each variable, for example "INVALID MESSAGE ID FOO
        // {0} {1}" when varCount is 2, so the parsed arguments still appear in the output. The id
        // "0.0" puts this message in category "0".
        StringBuffer text = new StringBuffer("INVALID MESSAGE ID ");
        text.append(friendlyName);

        for (int i = 0; i < varCount; i++) {
            text.append(" {");
            text.append(i);
            text.append("}");
        }

        LoggerMessage m = new LoggerMessage();
        m.friendlyName = friendlyName;
        m.text = text.toString();
        m.id = "0.0";
        m.variableCount = varCount;
        m.subscribers = new Address[0];
        return m;
    }

    /**
     * Translates the specified file to the specified locale.
     *
     * @param fileNum Index of the log file to translate.
     * @param locale String naming the locale to translate to,
     * for example, "de_DE" = Germany.
     *
     * @return Array containing the translated lines of the file.
     */
    public String[] translate(int fileNum, String locale) {
        try {
            logEntry("translate");
            try {
                File logFile = new File(logDirectory, logPrefix + fileNum +
                                        logSuffix);

                FileInputStream fis = new FileInputStream(logFile);
                try {
                    //Specify encoding. See notes related to writes.
                    InputStreamReader isr = new InputStreamReader(fis, "UTF8");
                    try {
                        BufferedReader br = new BufferedReader(isr);
                        try {
                            Vector v = new Vector();

                            // The locale string is split on "_" or "-" into language, country and
                            // variant. An empty string falls back to the JVM default locale.
                            StringTokenizer localeTokenizer =
                                new StringTokenizer(locale, "_-");

                            String[] locParts = new String[] {null, null, null};
                            Locale loc;
                            if (localeTokenizer.hasMoreTokens()) {
                                locParts[0] = localeTokenizer.nextToken();
                                if (localeTokenizer.hasMoreTokens()) {
                                    locParts[1] = localeTokenizer.nextToken();
                                    if (localeTokenizer.hasMoreTokens()) {
                                        locParts[2] =
                                            localeTokenizer.nextToken();
                                        loc = new Locale(locParts[0],
                                                         locParts[1],
                                                         locParts[2]);
                                    } else {
                                        loc = new Locale(locParts[0],
                                                         locParts[1]);
                                    }
                                } else {
                                    //Only language was specified.
                                    logger.warn("No locale found matching " +
                                                locale + ", using default " +
                                                "locale.");
                                    loc = new Locale(locParts[0]);
                                }
                            } else {
                                //Use default locale.
                                loc = Locale.getDefault();
                            }

                            logger.info("Using " + loc.toString() +
                                        " to translate.");
                            // A second template is loaded for the target locale. It uses the same
                            // configuration, so paths and mail settings come out the same and only
                            // the message texts differ.
                            LoggerTemplate localizedLogger =
                                new com.sun.netstorage.array.mgmt.logger.
                                LoggerTemplate(templateDirectory,
                                               templatePrefix, templateSuffix,
                                               loc, configuration);

                            String message;
                            while (null != (message = br.readLine())) {
                                //The english log message needs to be
                                //replaced with the localized message.
                                v.add(translate(message, localizedLogger, loc));
                            }

                            String[] translation = new String[v.size()];
                            for (int i = 0; i < translation.length; i++) {
                                translation[i] = (String)v.get(i);
                            }
                            return translation;

                        } finally {
                            br.close();
                        }
                    }  finally {
                        isr.close();
                    }
                } finally {
                    fis.close();
                }
            } catch (Throwable t) {
                logger.error(t.getMessage(), t);
                return new String[0];
            }
        } finally {
            logExit("translate");
        }
    }

    /**
     * Gets the contents of the specified file.
     * No translation to another locale or sanity checking
     * is performed.
     *
     * @param fileNum Index of the log file to translate.
     *
     * @return String containing the log file entries.
     */
    public String[] getLog(int fileNum) {
        try {
            logEntry("getLog");
            try {
                Vector v = new Vector();
                File logFile = new File(logDirectory, logPrefix + fileNum +
                                        logSuffix);

                FileInputStream fis = new FileInputStream(logFile);
                try {
                    //Specify encoding. See notes related to writes.
                    InputStreamReader isr = new InputStreamReader(fis, "UTF8");
                    try {
                        BufferedReader br = new BufferedReader(isr);
                        try {
                            String message;
                            while (null != (message = br.readLine())) {
                                v.add(message);
                            }

                            String[] messages = new String[v.size()];
                            for (int i = 0; i < messages.length; i++) {
                                messages[i] = (String)v.get(i);
                            }

                            return messages;
                        } finally {
                            br.close();
                        }
                    } finally {
                        isr.close();
                    }
                } finally {
                    fis.close();
                }
            } catch (Throwable t) {
                logger.error(t.getMessage(), t);
                return new String[0];
            }
        } finally {
            logExit("getLog");
        }
    }

    /**
     * Translates the given message.
     *
     * @param message String to be translated.
     * @param localizedLogger LoggerTemplate that has been loaded with
     * the correct localized messages.
     *
     * @return Translated message.
     */
    private String translate(String message, LoggerTemplate localizedLogger,
                             Locale loc) {
        try {
            logEntry("translate");
            //1. Extract the variables from the logged message.
            //2. Find the localized message corresponding to the friendly name.
            //3. Translate the time zone if the message is a time zone message.
            //4. Format the localized message with the extracted args.
            StringTokenizer messageTokenizer =
                new StringTokenizer(message, "|");

            //Get the time stamp
            String time = messageTokenizer.nextToken();

            //Get the friendly name
            String friendlyName = messageTokenizer.nextToken();
            //Get the message. We need this to extract the args
            String text =
                messageTokenizer.nextToken();

        	//Extract the args
            String[] messageParams = parseMessageText(text);

            logger.info("Parsed " + messageParams.length +
            		    " message args");
            for (int i = 0; i < messageParams.length; i++) {
                logger.info("Message arg " + i + " is " +
                            messageParams[i]);
            }

            LoggerMessage m =
                localizedLogger.getMessageByFriendlyName(friendlyName);
            if (null == m) {
                m = localizedLogger.
                    getInvalidLoggerMessage(friendlyName,
                    		                messageParams.length);
            }

            Locale locale = localizedLogger.localizedFile.getLocale();
            logger.info("Translating " + message + " using " +
                        locale.toString());

            // The timestamp is parsed with this instance's own locale, the one it was written in,
            // and then formatted again with the target locale.
            DateFormat df = DateFormat.getDateTimeInstance(
                DateFormat.LONG, DateFormat.LONG,
                localizedFile.getLocale());
            Date parsedDate = df.parse(time);
            //Reformat the date for the target locale
            df = DateFormat.getDateTimeInstance(
                DateFormat.LONG, DateFormat.LONG, locale);
            time = df.format(parsedDate);


            //Check for the Timezone set message and translate the timezone if applicable
            int offset = 0;
            String loggedTimeZoneID = null;
            if (friendlyName != null &&
            		messageParams != null && messageParams.length != 0 &&
            		(friendlyName.equals("SP_TIME_ZONE_SET") ||
            		friendlyName.equals("SP_TIME_ZONE_SET_FAILED") ||
            		friendlyName.equals("ARRAY_TIME_ZONE_SET") ||
            		friendlyName.equals("ARRAY_TIME_ZONE_SET_FAILED") ||
            		friendlyName.equals("ARRAY_TIME_SET_FAILED") ||
            		friendlyName.equals("ARRAY_TIME_TIME_SET"))) {
            	// For these two events the time zone is the fifth argument (index 4). For the
            	// other time zone events it is the first (index 0).
            	if (friendlyName.equals("ARRAY_TIME_SET_FAILED") || // These messages have timezone in the 5th parameter after extract
            		friendlyName.equals("ARRAY_TIME_TIME_SET"))
            		offset = 4;
            	//The time zone id logged in the message is translated
            	//to the locale used in getting the string.
            	loggedTimeZoneID = messageParams[offset];
            	ResourceBundle timeZoneDisplayBundle = null;
            	// The second bundle name is tried only when the first one cannot be loaded. If
            	// neither loads, the time zone id is left untranslated. A missing key in the
            	// bundle throws, and the whole line is then returned untranslated.
            	try {
            		timeZoneDisplayBundle =
            			ResourceBundle.getBundle("TimeZoneDisplayStrings", loc);
            	} catch (Exception ex) {
            	    try {
            		    timeZoneDisplayBundle =
            		    	ResourceBundle.getBundle("TimeZoneDisplayStrings_m1m2", loc);
            	    } catch(Exception e) {}
            	}

            	if(timeZoneDisplayBundle != null) {
            		messageParams[offset] = timeZoneDisplayBundle.getString(loggedTimeZoneID);
            	}
            }

            //Form the localized message by formatting with the extracted args
            text = m.format(messageParams);

            // The return value should be the timeStamp, friendly name,
            // and text separated by the character "|"
            return time + "|" + friendlyName +
                "|" + text;
        } catch (Throwable t) {
            logger.error(t.getMessage(), t);
            return message;
        } finally {
        	logExit("translate");
        }
    }

    private synchronized void init(File directory, String prefix, String suffix,
                                   Locale locale) throws Exception {
        try {
            logEntry("init");
            templatePrefix = prefix;
            templateSuffix = suffix;
            templateDirectory = directory;

            String temp = getParameter("com.sun.netstorage.array.mgmt.logger.directory",
                                       "/opt/se6x20/resources");
            logDirectory = new File(temp);

            logPrefix = getParameter("com.sun.netstorage.array.mgmt.logger.prefix", "logger");

            logSuffix = getParameter("com.sun.netstorage.array.mgmt.logger.suffix", ".log");

            // The active log is always number 1. Rotated copies are numbered 2 up to maxLogFiles,
            // and number 0 is used as a scratch name during rotation.
            logFile = new File(logDirectory, logPrefix + "1" + logSuffix);

            temp = getParameter("com.sun.netstorage.array.mgmt.logger.maxlogs", String.valueOf(9));
            // An unparsable value throws here and stops init. The constructor catches and logs
            // that error.
            maxLogFiles = Integer.parseInt(temp);

            temp = getParameter("com.sun.netstorage.array.mgmt.logger.maxsize", String.valueOf(10000L));
            maxLogSize = Long.parseLong(temp);

            mailFrom = getParameter("com.sun.netstorage.array.mgmt.logger.mailfrom", "logger@mail.example");

            replyTo = getParameter("com.sun.netstorage.array.mgmt.logger.replyto", "logger@mail.example");

            temp = getParameter("com.sun.netstorage.array.mgmt.logger.mailserver", "localhost");
            mailServer = new URLName("smtp://" + temp);

            //The template location may be overridden by parameters.
            templatePrefix = getParameter("com.sun.netstorage.array.mgmt.logger.template.prefix",
                                          "log_template");
            templateSuffix = getParameter("com.sun.netstorage.array.mgmt.logger.template.suffix", "");
            templateDirectory = new File(getParameter("com.sun.netstorage.array.mgmt.logger.template.directory",
                                                      "/opt/se6x20/resources"));

            ipAddress = extractIPAddress();

            logger.info("Finished setting configuration parameters. "+
                        "Attempting to parse template file.");

            localizedFile = new LocalizedFile(locale);
            messages = new Hashtable();
            subscriptions = new Hashtable();

            //Process subscriptions file first.
            subscriptionsFile =
                new File(templateDirectory,
                		 getParameter("com.sun.netstorage.array.mgmt.logger.template.subscriptions",
                			          "log_subscriptions.properties"));

            // A missing subscriptions file is allowed and leaves subscriptions empty. updateFile
            // later creates it under this name.
            if ((subscriptionsFile == null) ||
            		(!subscriptionsFile.exists())) {
            	//do nothing
            } else {
            	InputStream subscriptionsIs =
            		new FileInputStream(subscriptionsFile);
            	Properties propSubs = new Properties();
            	try {
            	    propSubs.load(subscriptionsIs);
            	} finally {
            	    subscriptionsIs.close();
            	}

            	Enumeration e = propSubs.propertyNames();
            	while (e.hasMoreElements()) {
            	    String propName = (String)e.nextElement();
            	    String temp1 = propSubs.getProperty(propName);

            	    // Property values are comma-separated addresses. Empty pieces are skipped, and
            	    // an address that cannot be parsed ends its list at that entry.
            	    String [] temp2 = temp1.split(",");
            	    subscriptions.put(propName,
            		                  stringEmailArrayToAddressList(temp2));
            	}
            }
            //Processed any valid subscription information from subscriptions
            //file.

            //Load localized log template.
            templateFile = localizedFile
                    .getFile(templateDirectory, templatePrefix, templateSuffix);
            if (null == templateFile) {
                throw new Exception("No template file found.");
            }

            logger.debug("Processing " + templateFile.toString());
            FileInputStream fis = new FileInputStream(templateFile);
            try {
                //Specify encoding. See notes related to writes.
                InputStreamReader isr = new InputStreamReader(fis, "UTF8");
                BufferedReader br = new BufferedReader(isr);

                String line;
                while (null != (line = br.readLine())) {
                    //Ignore lines containing comments or 0-length.
                    if (0 != line.length() && '#' != line.charAt(0)) {
                        try {
                            StringTokenizer st =
                                new StringTokenizer(line, ":");
                            LoggerMessage m = new LoggerMessage();
                            m.id = st.nextToken();
                            m.friendlyName = st.nextToken();
                            m.variableCount =
                                Integer.parseInt(st.nextToken());
                            // The text is split on ":", so a message text containing ":" is cut at
                            // the first one and the remainder is read as the subscriber field.
                            m.text = st.nextToken();

                            if (st.hasMoreTokens()) {
                                String s = st.nextToken();//comma or semicolon separated

                                StringTokenizer st2 =
                                    new StringTokenizer(s, ",;");
                                int count = st2.countTokens();

                                m.subscribers = new Address[count];
                                for (int i = 0; i < count; i++) {
                                    m.subscribers[i] =
                                        new InternetAddress(st2.nextToken());
                                }

                            } else {
                                m.subscribers = new Address[0];
                            }

                            messages.put(m.friendlyName, m);
                        } catch (Throwable t) {
                            logger.error(t.getMessage(), t);
                        }
                    }
                }
            } finally {
                fis.close();
            }

            logger.info("Initialization complete.");
        } finally {
            logExit("init");
        }
    }

    /**
     * Extract the values of the current WAN IP address
     * of this Storage Processor from the IP configuration
     * file specified in the configuration. Falls back to
     * the address of the local host.
     *
     * @return String containing value of the current IP address.
     */
    private String extractIPAddress(){
    	logEntry("extractIPAddress");

    	final String WAN_IP_ADDRESS = "WanIPAddr:";

    	String ipFileName = this.configuration.getProperty(
    	        "com.sun.netstorage.array.mgmt.logger.ipfile","") ;

        BufferedReader myReader = null;
    	String ipAddress = null;

    	//Get the ip address from the file
    	if ((ipFileName != null) && (ipFileName.trim().length() > 0 )) {
    	    try {
    		    File ipFile = new File(ipFileName) ;

    		    if (ipFile.exists()) {
    		    	 myReader = new BufferedReader(new FileReader(ipFile));
                     String line = null;
                     while (((line = myReader.readLine()) != null)) {
                	     // The address is whatever follows "WanIPAddr:" on the first line that has
                	     // something after it. Nothing after the marker means that line is
                	     // skipped.
                	     int location = line.indexOf(WAN_IP_ADDRESS);
                	     //If the line contains the address
                	     if ((location >= 0) &&
                		     (line.length() > location + WAN_IP_ADDRESS.length())) {
                		     ipAddress = line.substring(location + WAN_IP_ADDRESS.length());
                		     break;
                	     }
                    }
    		    }
    	    } catch (IOException ioex) {
    		   ipAddress = null;
    	    } finally {
    		    try {
    			    if (myReader != null) {
    			    	myReader.close();
                    }
    		    } catch (Exception exp) {
    		    	//do nothing here
    		    }
    	    }
    	}

    	//If the ip address could not be read from the file,
    	//get the localhost address.
    	if ((ipAddress == null) || (ipAddress.trim().length() == 0)) {
    	    logger.info("IP address not read from the file" +
    			        " -  getting the address of the localhost ");
    	    try {
    		      ipAddress =
    		    	  InetAddress.getLocalHost().getHostAddress();
    	    } catch (UnknownHostException uhe) {
    		    ipAddress = "localhost";
    	    }
    	}

    	logger.info("IP address is " + ipAddress);
    	logExit("extractIPAddress");
    	return ipAddress;
    }

    //Shifts the log files if the current log file is too large.
    //Returns true if rotated, so that the caller truncates the
    //current log file.
    private synchronized boolean rotateLogs()
            throws Exception {
        try {
            logEntry("rotateLogs");
            // Rotation happens only once the file is strictly larger than maxLogSize. The check
            // runs before each write, so a file can go past the limit by one entry.
            if (logFile.length() > maxLogSize) {
                logger.info("Rotating log files.");
                File temp1 = new File(logDirectory, logPrefix +
                                      maxLogFiles + logSuffix);
                // The oldest file is moved to slot 0 before the others shift up. Slot 0 is then
                // renamed onto logFile, which the caller opens without append, so the oldest
                // content is overwritten.
                File temp2 = new File(logDirectory, logPrefix + "0" + logSuffix);
                logger.debug("Renaming " +
                             temp1.toString() + " to " + temp2.toString());
                //The return value of this method cannot be used for error
                //checking because:
                //1) The rotated log is going to get overwritten anyway, so
                //we don't care if a failure to rename it occurs.
                //2) If the rotated log name already exists, false will be
                //returned but no error will occur.
                temp1.renameTo(temp2);
                // Files are shifted from the highest number down so that each rename goes to a
                // slot that was just freed. For example, with 9 files: 8 to 9, then 7 to 8, down
                // to 1 to 2.
                for (int i = maxLogFiles - 1; i >= 1; i--) {
                    File f1 = new File(logDirectory, logPrefix +
                                       i + logSuffix);
                    File f2 = new File(logDirectory, logPrefix +
                                       (i + 1) + logSuffix);
                    logger.debug("Renaming " +
                                 f1.toString() + " to " + f2.toString());
                    //The return value of this method cannot be used for error
                    //checking for the reasons stated above.
                    f1.renameTo(f2);
                }
                logger.debug("Renaming " +
                             temp2.toString() + " to " + logFile.toString());
                //The return value of this method cannot be used for error
                //checking for the reasons stated above.
                temp2.renameTo(logFile);
                return true;
            }

            return false;
        } finally {
            logExit("rotateLogs");
        }
    }

    private synchronized void updateFile() {
    	try {
    		logEntry("updateFile");

    		// The whole map is written to a temporary file first, and then the old file is
    		// replaced.
    		File newFile = new File(templateDirectory, "temp_subscriptions.properties");
    		if ((newFile != null) && (!newFile.exists())) {
    		    if (!newFile.createNewFile()) {
    			    logger.debug("Unable to create new file; return right away; no file update");
    			    return;
    		    }
    	    }
    	    FileOutputStream fos = new FileOutputStream(newFile);
    		try {
    			Properties tempEvent = new Properties();
    			//Build a properties object that needs to be stored in the properties file
                //from the subscriptions hashtable
    		    Enumeration eventEnumeration = subscriptions.keys();
                while (eventEnumeration.hasMoreElements()) {

        			String eventName = (String)eventEnumeration.nextElement();

        			//Instead of storing the ArrayList directly,
        			//use the style of the original properties file
        			//which stores arrays as in "prop=ele1,ele2,ele3"
        			String eventIds = addressListToString((ArrayList)subscriptions.get(eventName));
        			tempEvent.put(eventName, eventIds);
                }

                tempEvent.store(fos, (String)null);
    		}  finally {
    		    fos.close();
    	    }

            //Replace the subscriptions file with the updated one.
            if (!subscriptionsFile.exists() || subscriptionsFile.delete()) {
    			if (!newFile.renameTo(subscriptionsFile)) {
    				logger.error("Error renaming updated subscriptions file! " +
    						"Current data can be found in " + subscriptionsFile.toString());
    			} else {
    				logger.info("updated subscriptions file " +
    				                subscriptionsFile.toString());
    			}
            }
    	} catch (Throwable e) {
    		logger.error(e.getMessage(), e);
        } finally {
    		logExit("updateFile");
        }
    }

    /**
     * Gets a parameter from the configuration sources.
     * The sources are searched in the following order, from
     * highest to lowest priority:
     *
     * 1) Java system properties
     * 2) Configuration properties
     */
    private String getParameter(String parameter) {
       return getParameter(parameter, null);
    }

    /**
     * Gets a parameter from the configuration sources.
     * The sources are searched in the following order, from
     * highest to lowest priority:
     *
     * 1) Java system properties
     * 2) Configuration properties
     *
     * @param parameter Parameter for which to search.
     * @param defaultReturnValue Default value to return if no value is
     * found. This value is ignored if null.
     *
     * @return The configuration parameter value specified highest in
     * the priority list.
     */
    private String getParameter(String parameter, String defaultReturnValue) {
        String value = configuration.getProperty(parameter);
        // A system property takes priority over the configuration, because the configuration value
        // is only used as the fallback for System.getProperty.
        value = System.getProperty(parameter, value);

        if (null == value && null != defaultReturnValue) {
            value = defaultReturnValue;
            logger.warn("No configuration property specified for " +
                        parameter + ". Using default value " + value);
        }

        return value;
    }

    private String[] parseMessageText(String text) {
        try {
        	logEntry("parseMessageText");
        	logger.info("Parsing " + text);
        	//Get variables
        	try {
        		//Format of args is {num:args}
        		String messageArgs = "\\{([0-9]+):(.*?)\\}";
        		Pattern p = Pattern.compile(messageArgs);
        		Matcher m = p.matcher(text);

        		//Maps each argument index to its value.
        		Hashtable V = new Hashtable();
        		int size = 0;
        		while (m.find()) {
        			String index = text.substring(m.start(1), m.end(1));
        			String data = text.substring(m.start(2), m.end(2));
        			logger.info("Value at pos " +
        					    index + " is " + data);
        			V.put(index, data);
        			size = Math.max(size, Integer.parseInt(index) + 1);
        		}

        		// The result size is one more than the highest index. If the indexes skip a number,
        		// for example only 0 and 2, the missing slot comes back null.
        		String[] result = new String[size];
        		for (int i = 0; i < result.length; i++) {
        			result[i] = (String)V.get(String.valueOf(i));
        		}

        		return result;
        	} catch (Throwable t) {
        		logger.error(t.getMessage(), t);
        		return new String[0];
        	}
        } finally {
        	logExit("parseMessageText");
        }
    }

    //Entry and exit messages are logged at debug level.
    private static void logEntry(String methodName) {
        logger.debug("Entering " + methodName);
    }

    private static void logExit(String methodName) {
        logger.debug("Exiting " + methodName);
    }

    private static ArrayList stringEmailArrayToAddressList(String[] emailAddrs) {
    	logEntry("stringEmailArrayToAddressList");
    	ArrayList addrList = new ArrayList();

    	try {
    		if (emailAddrs == null) {
    			return addrList;
    		}

    		for (int i = 0; i < emailAddrs.length; i++) {
    			// Only empty strings are skipped. A null entry reaches InternetAddress, and the
    			// error ends the list at that point.
    			if ((emailAddrs[i] != null) && "".equals(emailAddrs[i])) {
    				continue;
    			}

    			Address addr = new InternetAddress(emailAddrs[i]);
    			addrList.add(addr);
    		}
    		return addrList;
    	} catch (Throwable t) {
    		logger.error(t.getMessage(), t);
    		return addrList;
    	}
    }

    private static String addressListToString(ArrayList addrList) {
    	logEntry("addressListToString");
		StringBuffer str = new StringBuffer("");

		if (addrList != null) {
			for (int i = 0; i < addrList.size(); i++) {

				if (i == 0) {
					str.append(addrList.get(i).toString());
				} else {
					str.append(",").append(addrList.get(i).toString());
				}
			}
		}

		return str.toString();
	}

	public class LoggerMessage {

        public String getFriendlyName() {
            return friendlyName;
        }

        public String getText() {
            return text;
        }

        public String getId() {
            return id;
        }

        public int getVariableCount() {
            return variableCount;
        }

        public synchronized Address[] getSubscribers() {
            return subscribers.clone();
        }

        public synchronized void setSubscribers(Address[] addr) {
        	// Only this message's own array changes, but updateFile writes the subscriptions map,
        	// which these arrays do not feed.
        	subscribers = addr.clone();
        	updateFile();
        }

        public String format(Object[] variables) throws Exception {
            MessageFormat formatter =
                new MessageFormat(text, localizedFile.getLocale());
            return formatter.format(variables);
        }

        private String friendlyName;
        private String text;

        //The id has the form [category.number]; the part before the
        //decimal point is the category.
        private String id;
        private int variableCount;
        private Address[] subscribers;
    }

    private Properties configuration;
    private Hashtable messages;
    private Hashtable subscriptions;
    private LocalizedFile localizedFile;
    private File templateFile;
    private File subscriptionsFile;

    private String templatePrefix;
    private String templateSuffix;

    private String ipAddress;

    private File templateDirectory;

    private File logFile;
    private File logDirectory;
    private String logPrefix;
    private String logSuffix;
    private long maxLogSize;
    private int maxLogFiles;

    private String mailFrom;
    private String replyTo;
    private URLName mailServer;
}
