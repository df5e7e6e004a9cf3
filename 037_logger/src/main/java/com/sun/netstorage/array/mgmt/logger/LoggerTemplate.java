/*
 * Loads message templates from a locale-specific template file into a table keyed by friendly
 * name. It appends formatted messages to a numbered, rotating set of log files and mails each
 * logged message to its subscribers and to any extra recipients. In the log, each value is tagged
 * with its position, so translate can later read an entry back and rebuild it in another locale's
 * template and date style. Settings come from configuration properties, and a system property of
 * the same name overrides each one, except the IP-address file. init must run first, and the
 * constructor does this; log, rotateLogs, updateFile and the table-copying readers synchronize on
 * the instance.
 */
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
import java.util.Collection;
import java.util.Date;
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

public class LoggerTemplate implements LogConfiguration {

    /**
     * One template entry built by init or getInvalidLoggerMessage. It is an inner class, so format
     * uses the enclosing template's locale and setSubscribers rewrites the enclosing template
     * file.
     */
    public class LoggerMessage {
        /**
         * Dotted identifier; the text before the first '.' is the category used by
         * getMessagesByCategory and getCategories, and "0.0" marks a placeholder from
         * getInvalidLoggerMessage.
         */
        private String id;
        private String friendlyName;
        /**
         * Taken from the template line as written; format does not check it against the
         * placeholders in text.
         */
        private int variableCount;
        private String text;
        /**
         * Set to an empty array, never null, by both init and getInvalidLoggerMessage; log reads
         * it directly, without copying.
         */
        private Address[] subscribers;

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

        /**
         * Returns a copy of the array, so replacing elements in the result leaves the stored list
         * unchanged.
         */
        public synchronized Address[] getSubscribers() {
            return (Address[]) subscribers.clone();
        }

        /**
         * Stores a copy and then rewrites the whole template file through updateFile; a null
         * argument throws NullPointerException before anything changes.
         */
        public synchronized void setSubscribers(Address[] subscribers) {
            this.subscribers = (Address[]) subscribers.clone();
            updateFile();
        }

        /**
         * A new MessageFormat is built for each call. For example, text "Disk {0} failed" with
         * {"d7"} gives "Disk d7 failed", and a placeholder with no matching argument is left as
         * "{n}".
         */
        public String format(Object[] variables) throws Exception {
            MessageFormat messageFormat;

                messageFormat = new MessageFormat(text,localizedFile.getLocale());
                return messageFormat.format(variables);
        }
    }

    /**
     * Any failure in init is logged, not thrown, so fields that init had not yet set stay null and
     * later calls fail inside their own catch blocks.
     */
    public LoggerTemplate (File templateDirectory, String templatePrefix,String templateSuffix,Locale locale,Properties configuration) {
        try {
            init(templateDirectory,templatePrefix,templateSuffix,locale,configuration);
        } catch (Throwable x) {
            logger.error(x.getMessage(),x);
        }
    }

    /**
     * Direct table lookup; returns null when the name is absent.
     */
    public LoggerMessage getMessageByFriendlyName(String messageFriendlyName) {
        return (LoggerMessage) messages.get(messageFriendlyName);
    }

    /**
     * Linear scan of the table in Hashtable order; returns the first entry whose id matches, or
     * null when none does.
     */
    public LoggerMessage getMessageById(String messageId) {
        Iterator iterator=messages.values().iterator();
        LoggerMessage result;
        while (iterator.hasNext()) {
            result=(LoggerMessage) iterator.next();
            if (result.id.equals(messageId)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown friendly name instead of building a placeholder.
     */
    public String getMessageText(String friendlyName) {
        LoggerMessage result=(LoggerMessage) messages.get(friendlyName);
        if (null==result)
            return null;
        else
            return result.getText();
    }

    public String getLogFilePrefix() {
        return logPrefix;
    }

    public String getLogFileSuffix() {
        return logSuffix;
    }

    public int getMaxLogFiles() {
        return maxLogFiles;
    }

    /**
     * Writes one line to the current log file and then mails the message; the log and the mail
     * differ in how variables are rendered. Every failure is logged and swallowed, so the caller
     * never sees an error.
     */
    public synchronized void log(LoggerMessage loggerMessage,Object[] variables,Address[] overrideRecipients) {
        logEntry("log");
        try {
            // A null variables array throws NullPointerException here; the catch below logs it,
            // and nothing is written or mailed.
            String[] objectStrings=new String[variables.length];
            if (null==localizedFile)
                throw new Exception("localizedFile is null");
            Locale locale=localizedFile.getLocale();
            if (null==locale)
                throw new Exception("locale is null");
            // The "{0}" pattern renders each value as the template would in this locale, for
            // example a Date in the locale's default date-time form, before it is tagged.
            MessageFormat messageFormat=new MessageFormat("{0}",locale);
            for (int i = 0; i < variables.length; i++) {
                // For example, variables {"d7"} gives "{0:d7}", so the template "Disk {0} failed"
                // logs "Disk {0:d7} failed", which parseMessageText later reads back as position 0
                // holding "d7".
                objectStrings[i] = new StringBuffer().append("{").append(String.valueOf(i)).append(":").append(messageFormat.format(new Object[] {variables[i]})).append("}").toString() ;
            }
            String formattedMessage=loggerMessage.format(objectStrings);
            FileOutputStream fos;
            OutputStreamWriter osw;
            PrintWriter pw;
            boolean newFile;
            // Rotation has to happen before the file is opened. A true result means file 1 is a
            // recycled oldest file, so it is opened with append set to false and its old contents
            // are truncated.
            newFile=rotateLogs();
            fos= new FileOutputStream(logFile,!newFile);
            try {
                logger.debug("Writing message to log: "+formattedMessage);
                osw=new OutputStreamWriter(fos,"UTF8");
                try {
                    pw=new PrintWriter(osw);
                    try {
                        // write the message to the log file
                        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, localizedFile.getLocale());
                        pw.print(df.format(new Date()));
                        pw.print("|");
                        pw.print(loggerMessage.getFriendlyName());
                        pw.print("|");
                        // Line layout is timestamp|friendlyName|text; the private translate splits
                        // on '|' and uses the first three tokens.
                        pw.println(formattedMessage);
                    } finally {
                        pw.close();
                    }
                } finally {
                    osw.close();
                }
            } finally {
                fos.close();
            }
            // send the message to the subscribers
            if (null==overrideRecipients)
                overrideRecipients=new Address[0];
            // Mail is built only when there is at least one subscriber or override recipient; a
            // null override list is treated as empty above.
            if (loggerMessage.subscribers.length>0 || overrideRecipients.length>0) {
                SMTPMessage message;
                Properties mailProperties;
                Session mailSession;
                SMTPTransport transport;
                mailProperties=new Properties();
                mailProperties.setProperty("mail.smtp.host",mailServer.getHost());
                // URLName returns -1 when the server name has no ":port", and in that case the
                // mail library's default SMTP port is used.
                if (-1!=mailServer.getPort())
                    mailProperties.setProperty("mail.smtp.port",String.valueOf(mailServer.getPort()));
                mailSession=Session.getInstance(mailProperties);
                message=new SMTPMessage(mailSession);
                message.setEnvelopeFrom(mailFrom);
                message.setFrom(new InternetAddress(mailFrom));
                message.setReplyTo(new Address[] {new InternetAddress(replyTo)});
                // Mail uses the raw variables, not the tagged strings, so the subject and body
                // show plain values; the subject is the same text as the body before the footer.
                String mailText=loggerMessage.format(variables);
                message.setSubject(mailText);
                message.setText(mailText + getFooterText());
                transport=new SMTPTransport(mailSession,mailServer);
                // send mail to message subscribers
                Address[] temp=new Address[1];
                int i;
                Address[] subscribers=loggerMessage.subscribers;
                for (i=0; i < subscribers.length; i++) {
                    temp[0]=subscribers[i];
                    try {
                        transport.send(message,temp);
                    } catch (Throwable x) {
                        logger.error(x.getMessage(),x);
                    }
                }
                // send mail to override recipients
                for (i=0; i < overrideRecipients.length; i++) {
                    temp[0]=overrideRecipients[i];
                    try {
                        transport.send(message,temp);
                    } catch (Throwable x) {
                        logger.error(x.getMessage(),x);
                    }
                }
            }
        } catch (Throwable x) {
            logger.error(x.getMessage(),x);
        } finally {
            logExit("log");
        }
    }

    /**
     * Builds the mail body footer: two lines, each naming ipAddress with a different scheme and
     * port.
     */
    private String getFooterText() {
        StringBuffer text = new StringBuffer();
        text.append("\n\n https://" + ipAddress);
        text.append(":9443/se6000ui \n http://" + ipAddress);
        text.append(":9080/se6000ui");
        return text.toString();
    }

    /**
     * Example: an id of "4.17" has category "4". The order of the result follows Hashtable
     * iteration, and any exception, such as an empty id, makes the whole result an empty array.
     */
    public synchronized LoggerMessage[] getMessagesByCategory(String category) {
        Iterator iterator=null;
        LoggerMessage loggerMessage=null;
        LoggerMessage[] result=null;
        int i=0;
        String messageCategory=null;
        StringTokenizer st=null;
        Vector tempVector=new Vector();
        try {
            iterator = messages.values().iterator();
            while (iterator.hasNext()) {
                loggerMessage = (LoggerMessage) iterator.next();
                st = new StringTokenizer(loggerMessage.id, ".");
                messageCategory = st.nextToken();
                if (messageCategory.equals(category)) {
                    tempVector.addElement(loggerMessage);
                }
            }
            result = new LoggerMessage[tempVector.size()];
            i = 0;
            iterator = tempVector.iterator();
            while (iterator.hasNext()) {
                result[i++] = (LoggerMessage) iterator.next();
            }
        } catch (Throwable x) {
            logger.error(x.getMessage(), x);
            result = new LoggerMessage[0];
        }
        return result;
    }


    /**
     * Copies the table's values into a new array in Hashtable order; the message objects are
     * shared, not copied.
     */
    public synchronized LoggerMessage[] getMessages() {
        Collection temp=messages.values();
        LoggerMessage[] result = new LoggerMessage[temp.size()];
        int i=0;
        Iterator iter=temp.iterator();
        while(iter.hasNext()){
            result[i++] = (LoggerMessage) iter.next();
        }
        return result;
    }

    /**
     * Collects each distinct category once, in first-seen Hashtable order; an empty id throws and
     * the result becomes an empty array.
     */
    public String[] getCategories() {
        Iterator iterator=null;
        LoggerMessage loggerMessage=null;
        String result[]=null;
        int i=0;
        String category=null;
        StringTokenizer st=null;
        Vector tempVector=new Vector();
        logEntry("getCategories");
        try {
            iterator=messages.values().iterator();
            while (iterator.hasNext()) {
                loggerMessage=(LoggerMessage) iterator.next();
                st=new StringTokenizer(loggerMessage.id,".");
                category=st.nextToken();
                if (!tempVector.contains(category)) {
                    tempVector.addElement(category);
                }
            }
            result=new String[tempVector.size()];
            i=0;
            iterator=tempVector.iterator();
            while (iterator.hasNext()) {
                result[i++] = (String) iterator.next();
            }
        } catch (Throwable x) {
            logger.error(x.getMessage(),x);
            result = new String[0];
        } finally {
            logExit("getCategories");
        }
        return result;
    }

    /**
     * Example: ("FOO", 2) gives the text "INVALID MESSAGE ID FOO {0} {1}", so all parsed arguments
     * still show when formatted. The result is not added to the table.
     */
    public LoggerMessage getInvalidLoggerMessage(String messageFriendlyName, int variableCount) {
        StringBuffer messageText;

        messageText=new StringBuffer("INVALID MESSAGE ID ");
        messageText.append(messageFriendlyName);
        for (int i=0; i<variableCount; i++) {
            messageText.append(" {");
            messageText.append(i);
            messageText.append("}");
        }
        LoggerMessage message=new LoggerMessage();
        message.friendlyName=messageFriendlyName;
        message.text=messageText.toString();
        message.id="0.0";
        message.variableCount=variableCount;
        message.subscribers=new Address[0];
        return message;
    }

    /**
     * Reads one numbered log file and renders each line in the requested locale. It returns an
     * empty array if the file is missing or cannot be read.
     */
    public String[] translate(int logFileNumber,String locale) {
        String tempStrings[];
        logEntry("translate");
        try {
            File file;
            FileInputStream fis;
            InputStreamReader isr;
            BufferedReader br;
            Vector v;
            String s;

            // With the default prefix and suffix, number 2 names "logger2.log"; number 1 is the
            // current file that log writes to.
            file=new File(logDirectory,logPrefix + logFileNumber + logSuffix);
            fis=new FileInputStream(file);
            try {
                isr=new InputStreamReader(fis,"UTF8");
                try {
                    br=new BufferedReader(isr);
                    try {
                        v=new Vector();
                        // The locale string is split on '_' or '-': "fr_CA" becomes
                        // Locale("fr","CA"), three tokens add a variant, further tokens are
                        // ignored, and an empty string uses the default locale.
                        StringTokenizer st=new StringTokenizer(locale,"_-");
                        String[] localeComponent={null,null,null};
                        Locale loc;
                        if (st.hasMoreTokens()) {
                            localeComponent[0]=st.nextToken();
                            if (st.hasMoreTokens()) {
                                localeComponent[1]=st.nextToken();
                                if (st.hasMoreTokens()) {
                                    // we've got a language, a country, and a variant
                                    localeComponent[2]=st.nextToken();
                                    loc=new Locale(localeComponent[0],localeComponent[1],localeComponent[2]);
                                } else {
                                    // we've got a language and a country
                                    loc=new Locale(localeComponent[0],localeComponent[1]);
                                }
                            } else {
                                // A single token is used as a language code, and this warning is
                                // still logged.
                                logger.warn("No locale found matching " + locale + ", using default locale.");
                                loc=new Locale(localeComponent[0]);
                            }
                        } else {
                            // language, country, and variant weren't provided, so use the default locale
                            loc=Locale.getDefault();
                        }
                        logger.info("Using " + loc.toString() + " to translate.");
                        // A second instance rereads the configuration and loads the template for
                        // loc; if its load fails, each line below comes back unchanged from the
                        // private translate.
                        LoggerTemplate lt=new LoggerTemplate(templateDirectory,templatePrefix,templateSuffix,loc,configuration);
                        // Each line is translated independently, so one malformed line does not
                        // stop the rest.
                        while (null!=(s=br.readLine())) {
                            // add log entry to vector
                            v.add(translate(s,lt,loc));
                        }
                        // convert the vector into an array of strings
                        tempStrings=new String[v.size()];
                        for (int i=0; i < tempStrings.length; i++) {
                            tempStrings[i]=(String) v.get(i);
                        }
                    } finally {
                        br.close();
                    }
                } finally {
                    isr.close();
                }
            } finally {
                fis.close();
            }
        } catch (Throwable x) {
            logger.error(x.getMessage(),x);
            tempStrings=new String[0];
        } finally {
            logExit("translate");
        }
        // return the array
        return tempStrings;
    }

    /**
     * Returns the numbered file's lines exactly as written, one array element per line, or an
     * empty array on any failure.
     */
    public String[] getLog(int logFileNumber) {
        String[] result;
        logEntry("getLog");
        try {
            Vector v;
            File file;
            FileInputStream fis;
            InputStreamReader isr;
            BufferedReader br;
            String s;

            v=new Vector();
            file=new File(logDirectory,logPrefix + logFileNumber + logSuffix);
            fis=new FileInputStream(file);
            try {
                isr=new InputStreamReader(fis,"UTF8");
                try {
                    br=new BufferedReader(isr);
                    try {
                        // read each line of the file into the vector
                        while (null!=(s=br.readLine()))
                            v.add(s);
                        // convert the vector into an array of strings
                        result=new String[v.size()];
                        for (int i=0; i < result.length; i++) {
                            result[i]=(String) v.get(i);
                        }
                    } finally {
                        br.close();
                    }
                } finally {
                    isr.close();
                }
            } finally {
                fis.close();
            }
        } catch (Throwable x) {
            logger.error(x.getMessage(),x);
            result=new String[0];
        } finally {
            logExit("getLog");
        }
        // return the array
        return result;
    }

    /**
     * Rebuilds one log line using lt's template and locale, and returns the original entry
     * unchanged on any failure.
     */
    private String translate(String entry,LoggerTemplate lt,Locale locale) {
        logEntry("translate");
        try {
            String timeStamp;
            String messageFriendlyName;
            String text;
            String[] args;

            // StringTokenizer skips empty tokens. A line with fewer than three fields throws and
            // is returned as is, and any text after a third '|' is dropped.
            StringTokenizer st=new StringTokenizer(entry,"|");
            timeStamp=st.nextToken();
            messageFriendlyName=st.nextToken();
            text=st.nextToken();
            // get the message variables from the entry
            args=parseMessageText(text);
            logger.info("Parsed " + args.length + " message args");
            for (int i=0;i<args.length;i++) {
                logger.info("Message arg " + i + " is " + args[i]);
            }

            // The lookup is in the target-locale template; a friendly name missing there gets a
            // placeholder with the same number of arguments, so the values still appear.
            LoggerMessage loggerMessage=lt.getMessageByFriendlyName(messageFriendlyName);
            // no match was found, so create a message with an invalid message id
            if (null==loggerMessage) {
                loggerMessage=lt.getInvalidLoggerMessage(messageFriendlyName,args.length);
            }
            // translate the text using the variables
            Locale tmpLocale=lt.localizedFile.getLocale();
            logger.info("Translating " + entry + " using " + tmpLocale.toString());
            // The timestamp is parsed in this instance's locale, the one log wrote with, and
            // re-formatted in the target locale; a parse failure returns the whole entry
            // unchanged.
            DateFormat tmpDF=DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG,localizedFile.getLocale());
            Date tmpDate=tmpDF.parse(timeStamp);
            tmpDF=DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG,tmpLocale);
            timeStamp=tmpDF.format(tmpDate);
            // fix up time-zone variables
            if (messageFriendlyName != null && args != null && args.length != 0) {
                // For these time-zone messages, the first argument is a key that is replaced by
                // its display string from a resource bundle for the requested locale.
                if (messageFriendlyName.equals("SP_TIME_ZONE_SET") ||
                        messageFriendlyName.equals("SP_TIME_ZONE_SET_FAILED") ||
                        messageFriendlyName.equals("ARRAY_TIME_ZONE_SET") ||
                        messageFriendlyName.equals("ARRAY_TIME_ZONE_SET_FAILED")) {
                    String tz = args[0];
                    ResourceBundle tmpbds1 = null;
                    try {
                        tmpbds1 =
                                ResourceBundle.getBundle("TimeZoneDisplayStrings", locale);
                    } catch (Exception e) {
                        try {
                            tmpbds1 = ResourceBundle.getBundle("TimeZoneDisplayStrings_m1m2", locale);
                        } catch (Exception e1) {
                        }
                        // whether we hit an exception or not, there is nothing to do here
                    }
                    if (tmpbds1 != null) {
                        // getString throws when the key is absent from the bundle, and the whole
                        // entry is then returned unchanged.
                        args[0] = tmpbds1.getString(tz);
                    }
                }
            }
            text=loggerMessage.format(args);
            return new StringBuffer().append(timeStamp).append("|").append(messageFriendlyName).append("|").append(text).toString();
        } catch (Throwable x) {
            logger.error(x.getMessage(),x);
        } finally {
            logExit("translate");
        }
        return entry;
    }

    /**
     * Sets every configuration field, then parses the template file into a fresh table. It must
     * finish before log, rotateLogs or updateFile can work.
     */
    private synchronized void init(File templateDirectory, String templatePrefix, String templateSuffix, Locale locale, Properties proper) throws Exception {
        logEntry("init");
        try {
            configuration=proper;
            this.templatePrefix=templatePrefix;
            this.templateSuffix=templateSuffix;
            // The fields keep the caller's arguments, and translate passes them on to the
            // instances it creates.
            this.templateDirectory=templateDirectory;
            // Each value is looked up by getParameter in order: system property, then
            // configuration, then the default given here.
            String logDirectoryName=getParameter("com.sun.netstorage.array.mgmt.logger.directory","/opt/se6x20/resources");
            logDirectory=new File(logDirectoryName);
            logPrefix=getParameter("com.sun.netstorage.array.mgmt.logger.prefix","logger");
            logSuffix=getParameter("com.sun.netstorage.array.mgmt.logger.suffix",".log");
            // The current log is always number 1; older files have higher numbers up to
            // maxLogFiles.
            logFile=new File(logDirectory,logPrefix + "1" + logSuffix);
            String maxLogFilesString=getParameter("com.sun.netstorage.array.mgmt.logger.maxlogs",String.valueOf(9));
            // A non-numeric value throws NumberFormatException, which ends init, and the
            // constructor logs it, leaving later fields unset.
            maxLogFiles=Integer.parseInt(maxLogFilesString);
            String maxLogSizeString=getParameter("com.sun.netstorage.array.mgmt.logger.maxsize",String.valueOf(10000L));
            // Measured in bytes against File.length; rotateLogs rotates once the current file is
            // larger than this.
            maxLogSize=Long.parseLong(maxLogSizeString);
            mailFrom=getParameter("com.sun.netstorage.array.mgmt.logger.mailfrom","logger@mailhost.example");
            replyTo=getParameter("com.sun.netstorage.array.mgmt.logger.replyto","logger@mailhost.example");
            String mailServerName=getParameter("com.sun.netstorage.array.mgmt.logger.mailserver","localhost");
            // The server name may include ":port", which URLName parses and log passes on as the
            // SMTP port.
            mailServer=new URLName("smtp://" + mailServerName);
            // These reassign the parameters, not the fields, so the template lookup below uses
            // configured values while the fields keep the caller's.
            templatePrefix=getParameter("com.sun.netstorage.array.mgmt.logger.template.prefix","log_template");
            templateSuffix=getParameter("com.sun.netstorage.array.mgmt.logger.template.suffix","");
            templateDirectory=new File(getParameter("com.sun.netstorage.array.mgmt.logger.template.directory","/opt/se6x20/resources"));
            ipAddress = extractIPAddress();
            logger.info("Finished setting configuration parameters. Attempting to parse template file.");
            localizedFile=new LocalizedFile(locale);
            // The table is created before the template lookup, so it is empty, not null, when no
            // template file is found.
            messages=new Hashtable();
            templateFile=localizedFile.getFile(templateDirectory,templatePrefix,templateSuffix);
            if (null==templateFile)
                throw new Exception("No template file found.");
            logger.debug("Processing " + templateFile.toString());
            InputStream in;
            InputStreamReader isr;
            BufferedReader br;
            String line;
            in=new FileInputStream(templateFile);

            try {
                isr=new InputStreamReader(in,"UTF8");
                br=new BufferedReader(isr);
                while (null!=(line=br.readLine())) {
                    // Blank lines and lines starting with '#' are skipped.
                    if ((0!=line.length()) && ('#'!=line.charAt(0))) {
                        try {
                            // Fields are split on ':' as id:friendlyName:count:text[:addresses],
                            // so the text ends at its first colon and empty fields collapse.
                            StringTokenizer st=new StringTokenizer(line,":");
                            LoggerMessage loggerMessage=new LoggerMessage();
                            loggerMessage.id=st.nextToken();
                            loggerMessage.friendlyName=st.nextToken();
                            loggerMessage.variableCount=Integer.parseInt(st.nextToken());
                            loggerMessage.text=st.nextToken();
                            if (st.hasMoreTokens()) {
                                String addresses=st.nextToken();
                                // Addresses may be separated by ',' or ';'; updateFile writes them
                                // with ';'.
                                st=new StringTokenizer(addresses,",;");
                                int tokenCount=st.countTokens();
                                loggerMessage.subscribers=new Address[tokenCount];
                                for (int i=0; i < tokenCount; i++) {
                                    loggerMessage.subscribers[i]=new InternetAddress(st.nextToken());
                                }
                            } else {
                                loggerMessage.subscribers=new Address[0];
                            }
                            // A later line with the same friendly name replaces the earlier entry.
                            messages.put(loggerMessage.friendlyName,loggerMessage);
                        } catch (Throwable x) {
                            // A malformed line, such as a missing field, a non-numeric count or a
                            // bad address, is logged and skipped, and parsing continues with the
                            // next line.
                            logger.error(x.getMessage(),x);
                        }
                    }
                }
            }
            finally {
                in.close();
            }
            logger.info("Initialization complete.");
        } finally {
            logExit("init");
        }
    }

    /**
     * Finds the host address shown in the mail footer: first from a configured file, then from the
     * local host, and finally the literal "localhost".
     */
    private String extractIPAddress() {

        String ipAddressString = null;
        logEntry("extractIPAddress");
        // first try to read from the file
        String WAN_IP_ADDRESS = "WanIPAddr:";
        // Read from the configuration only, not through getParameter, so a system property does
        // not override it.
        String ipAddressFileName = configuration.getProperty("com.sun.netstorage.array.mgmt.logger.ipfile", "");
        if (ipAddressFileName != null && ipAddressFileName.trim().length() > 0) {
            BufferedReader in = null;
            try {
                File ipAddressFile = new File(ipAddressFileName);
                if (ipAddressFile.exists()) {
                    in = new BufferedReader(new FileReader(ipAddressFile));
                    String line = null;
                    try {
                        while ((line = in.readLine()) != null) {
                            int location = line.indexOf(WAN_IP_ADDRESS);
                            if (location >= 0 && line.length() >
                                    location + WAN_IP_ADDRESS.length()) {
                                ipAddressString = line.substring(location + WAN_IP_ADDRESS.length());
                                break;
                            }
                        }
                    } catch (IOException ioe) {
                        // go ahead and ignore and try the local host address
                        ipAddressString = null;
                    }
                }
            } catch (IOException ie) {
                ipAddressString = null;
            } finally {

                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception ignore) {
                }

            }
        }
        // Used when no file is configured, the file is missing or unreadable, or no line has a
        // non-blank value.
        if (ipAddressString == null || ipAddressString.trim().length() == 0) {
            logger.info("IP address not read from the file -  getting the address of the localhost ");
            try {
                ipAddressString = InetAddress.getLocalHost().getHostAddress();
            } catch (UnknownHostException uhe) {
                ipAddressString = "localhost";
            }
        }
        logger.info("IP address is " + ipAddressString);
        logExit("extractIPAddress");
        return ipAddressString;
    }

    /**
     * Rotates when the current file exceeds maxLogSize; File.length returns 0 for a missing file,
     * so there is no rotation then. Example with maxLogFiles 9: file 9 becomes file 0, files 8
     * down to 1 each move up one, and file 0 becomes file 1.
     */
    private synchronized boolean rotateLogs() throws Exception {
        boolean result=false;

        logEntry("rotateLogs");
        try {
            if (logFile.length()>maxLogSize) {
                result=true;
                File temp1,temp2;
                logger.info("Rotating log files.");
                // rename the last file
                temp1=new File(logDirectory,logPrefix + maxLogFiles + logSuffix);
                temp2=new File(logDirectory,logPrefix + "0" + logSuffix);
                logger.debug("Renaming " + temp1.toString() + " to " + temp2.toString());
                temp1.renameTo(temp2);
                // rename the middle files
                File f1,f2;
                // The loop runs from high numbers to low, so each rename targets a number that has
                // just been vacated.
                for (int i=maxLogFiles-1; i >= 1; i--) {
                    f1=new File(logDirectory,logPrefix + i + logSuffix);
                    f2=new File(logDirectory,logPrefix + (i+1) + logSuffix);
                    logger.debug("Renaming " + f1.toString() + " to " + f2.toString());
                    f1.renameTo(f2);
                }
                // rename temp2 to logFile
                logger.debug("Renaming " + temp2.toString() + " to " + logFile.toString());
                temp2.renameTo(logFile);
            }
        } finally {
            logExit("rotateLogs");
        }
        return result;
    }

    /**
     * Writes every message to "template.tmp" in the template file's own directory, then deletes
     * the template and renames the temporary file over it. If the rename fails, the current data remains only
     * in the temporary file. Subscribers are joined with ";", which init accepts. The file is
     * written in table order, so comments and original line order are lost.
     */
    private synchronized void updateFile() {
        logEntry("updateFile");
        try {
            FileOutputStream fos;
            OutputStreamWriter osw;
            PrintWriter pw;
            LoggerMessage loggerMessage;
            File newFile;
            // The temporary file is placed next to the template, so the rename below stays within
            // one directory.
            newFile=new File(templateFile.getParentFile(),"template.tmp");
            fos=new FileOutputStream(newFile);
            try {
                osw=new OutputStreamWriter(fos,"UTF8");
                try {
                    pw=new PrintWriter(osw);
                    try {
                        // The table is walked under this instance's lock; a message's subscribers
                        // can change only through setSubscribers, which holds its own lock while
                        // calling this.
                        Iterator iterator=messages.values().iterator();
                        while (iterator.hasNext()) {
                            loggerMessage=(LoggerMessage) iterator.next();
                            pw.print(loggerMessage.id);
                            pw.print(":");
                            pw.print(loggerMessage.friendlyName);
                            pw.print(":");
                            pw.print(loggerMessage.variableCount);
                            pw.print(":");
                            pw.print(loggerMessage.text);
                            pw.print(":");
                            // write the subscribers
                            if (loggerMessage.subscribers.length>0) {
                                pw.print(loggerMessage.subscribers[0]);
                                for (int i=1; i<loggerMessage.subscribers.length; i++) {
                                    pw.print(";");
                                    pw.print(loggerMessage.subscribers[i]);
                                }
                            }
                            pw.println();
                        }
                    } finally {
                        pw.close();
                    }
                } finally {
                    osw.close();
                }
            } finally {
                fos.close();
            }
            // The template is deleted before the rename; if the delete fails, the temporary file
            // is left and the template keeps its old contents.
            if (templateFile.delete()) {
                if (newFile.renameTo(templateFile)) {
                    logger.info("updated template file " + templateFile.toString());
                } else {
                    logger.error("Error renaming updated template file! Current data can be found in " + newFile.toString());
                }
            } else {
                logger.error("Couldn't delete " + templateFile.toString());
            }
        } catch (Throwable x) {
            logger.error(x.getMessage(),x);
        } finally {
            logExit("updateFile");
        }
    }

    /**
     * Returns null when neither a system property nor a configuration property is set.
     */
    private String getParameter(String name) {
        return getParameter(name,null);
    }

    /**
     * Example: if both sources set a name, the system property wins. The default is used, with a
     * warning, only when both are absent.
     */
    private String getParameter(String name,String def) {
        String value=configuration.getProperty(name);
        value=System.getProperty(name,value);
        if ((null==value) && (null!=def)) {
            value=def;
            logger.warn("No configuration property specified for " + name + ". Using default value " + value);
        }
        return value;
    }

    /**
     * Recovers the arguments from the "{n:value}" items written by log. The values are matched
     * non-greedily, so a value containing "}" is cut short. The array size is one more than the
     * highest position, so a gap in the numbering leaves a null at the missing index.
     */
    private String[] parseMessageText(String text) {
        String[] args;

        logEntry("parseMessageText");
        logger.info("Parsing " + text);
        try {
            // check for format items
            String regularExpression="\\{([0-9]+):(.*?)\\}";
            Pattern pattern=Pattern.compile(regularExpression);
            Matcher matcher=pattern.matcher(text);
            Hashtable table=new Hashtable();
            String pos,val;
            int size=0;
            while (matcher.find()) {
                pos=text.substring(matcher.start(1),matcher.end(1));
                val=text.substring(matcher.start(2),matcher.end(2));
                logger.info("Value at pos " + pos + " is " + val);
                table.put((Object) pos,(Object) val);
                // A position too large for int makes parseInt throw, and the catch then returns an
                // empty array.
                size=Math.max(size,Integer.parseInt(pos)+1);
            }
            // create the array from the table;
            args=new String[size];
            for (int i=0; i<args.length; i++) {
                // Positions are looked up by their plain decimal string, so a key written with
                // leading zeros, such as "01", is not found.
                args[i]=(String) table.get(String.valueOf(i));
            }
        } catch (Throwable x) {
            logger.error(x.getMessage(),x);
            args=new String[0];
        } finally {
            logExit("parseMessageText");
        }
        return args;
    }

    /**
     * Debug-level trace of method entry, paired with logExit in finally blocks.
     */
    private static void logEntry(String methodName) {
        logger.debug("Entering " + methodName);
    }

    /**
     * Debug-level trace of method exit.
     */
    private static void logExit(String methodName) {
        logger.debug("Exiting " + methodName);
    }

    // system
    private Properties configuration;
    // log file
    private File logFile;
    /**
     * Directory holding the numbered log files; getLog, translate and rotateLogs build names as
     * prefix + number + suffix inside it.
     */
    private File logDirectory;
    private String logPrefix;
    private String logSuffix;
    /**
     * Size threshold in bytes checked by rotateLogs before each write.
     */
    private long maxLogSize;
    /**
     * Highest log file number kept; rotation recycles the file with this number.
     */
    private int maxLogFiles;
    // template file
    private File templateFile;
    /**
     * Holds the constructor argument, which translate passes to new instances; init looks up the
     * template with the configured value.
     */
    private String templatePrefix;
    private String templateSuffix;
    /**
     * Set once by init from extractIPAddress and used only in the mail footer.
     */
    private String ipAddress;
    // mail parameters
    private String mailFrom;
    private String replyTo;
    /**
     * SMTP server as an smtp URL; log reads its host and optional port.
     */
    private URLName mailServer;
    private File templateDirectory;
    // logger
    private static Logger logger;
    // messages keyed by friendly name
    private Hashtable messages;
    // localization
    private LocalizedFile localizedFile;

    static {
        // One shared log4j logger, named after this class, for every instance.
        logger=Logger.getLogger(LoggerTemplate.class.getName());
    }
}
