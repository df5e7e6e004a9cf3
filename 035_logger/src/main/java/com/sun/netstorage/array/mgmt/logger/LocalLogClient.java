package com.sun.netstorage.array.mgmt.logger;

import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * This class implements a local client for the logger service. This class
 * directly calls the logger service that is running in the same virtual
 * machine and in the same class loader as this class.
 *
 * This class is principally for use internally by the LogAPI
 * class as its fallback client.
 * @see LogAPI
 * @see LogServer
 * @see LogConfiguration
 */
public class LocalLogClient extends LogAPI {

    /**
     * The singleton log server for all of the logger clients.
     */
    private static volatile LogServer logService = null;

    /**
     * The fallback logger to be used by the LogAPI class when all other
     * attempts to log have failed.
     */
    private static LocalLogClient fallbackLogClient = null;

    /**
     * The object to be used for synchronization of the fallback log client.
     */
    private static Object fallbackLogSemaphore = new Object();

    /**
     * The Logger object for logging debugging statements.
     */
    private static Logger logger = Logger.getLogger(
                                   LocalLogClient.class.getName());

    /**
     * Returns a fallback log client. This fallback log client is primarily to
     * be used by the LogAPI class if all other attempts to log information have
     * failed. The client is created once and configured with the given
     * configuration; later calls return the same client.
     * @param configuration The configuration information to be used.
     * @return The shared local log client.
     */
    public static LogClient getFallbackLogClient(Properties configuration) {
        // Holding the lock means only one fallback client is ever created. The configuration is
        // applied only on the first call, so configuration passed on later calls is ignored.
        synchronized (fallbackLogSemaphore) {

            if (null == fallbackLogClient) {
                // Construction runs the LogAPI constructor, which loads the configuration
                // resource. The next line then replaces that configuration wholesale.
                fallbackLogClient = new LocalLogClient();
                // The client is configured before the lock is released, so no caller receives an
                // unconfigured client.
                fallbackLogClient.setConfiguration(configuration);
            }

            // Every caller gets the same instance, whatever configuration it passed.
            return fallbackLogClient;
        }
    }

    /**
     * Returns a list of all of the messages known to the logger, so that a
     * client can not only see what messages are available, but can assemble
     * the information needed for the log template.
     * @return  The messages as an array of XML strings.
     * @see LogClient#getMessages()
     */
    public String[] getMessages() {
        // The outer try exists only so logExit runs on every path, including the early return from
        // the inner try.
        try {

            // The trace label must match the one passed to logExit so entry and exit lines pair up
            // in the debug log.
            logEntry("getMessages");

            try {
                // logService is static and shared by every LocalLogClient. It is built by
                // whichever instance calls first, using that instance's configuration, and later
                // instances reuse it unchanged.
                if (null == logService) {

                    // The server is configured before its first use, so the call below never
                    // reaches an unconfigured server.
                    initLogService();
                }

                return logService.getMessages();
            }

            catch (Throwable x) {
                // Throwable is caught, so errors as well as exceptions are logged and swallowed.
                // Nothing propagates to the caller.
                logger.error(x.getMessage(), x);
                // Returns an empty array rather than null, so callers can iterate the result
                // without a null check.
                return new String[0];
            }
        }
        finally {
            logExit("getMessages");
        }
    }

    /**
     * Returns a message by message ID.
     * @param messageId     The message ID of the message requested.
     * @return              The message text with the format buttons,
     *                      as an XML document.
     * @see LogClient#getMessageById(String)
     */
    public String getMessageById(String messageId) {
        try {

            // This label differs from the method name; searches of the debug log must use it as
            // written.
            logEntry("getMessagesById");

            try {
                // The same lazy, shared creation of the server as in getMessages.
                if (null == logService) {

                    initLogService();
                }

                return logService.getMessageById(messageId);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // Null here means either an unknown ID or a failure; the caller cannot tell them
                // apart.
                return null;
            }
        }
        finally {
            logExit("getMessagesById");
        }
    }

    /**
     * Converts a friendly message name to its message ID.
     * @param friendlyName  The unique friendly name of the message.
     * @return              The message ID associated with the friendly name.
     * @see LogClient#getMessageId(String)
     */
    public String getMessageId(String friendlyName) {
        try {

            logEntry("getMessageId");

            try {
                if (null == logService) {

                    initLogService();
                }

                return logService.getMessageId(friendlyName);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // Null covers both a missing name and any failure inside the server.
                return null;
            }
        }
        finally {
            logExit("getMessageId");
        }
    }

    /**
     * Converts a friendly name to its message text.
     * @param friendlyName  The unique friendly name of the message.
     * @return              The message text.
     * @see LogClient#getMessageText(String)
     */
    public String getMessageText(String friendlyName) {
        try {

            logEntry("getMessageText");

            try {
                if (null == logService) {

                    initLogService();
                }

                return logService.getMessageText(friendlyName);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // Null covers both a missing name and any failure inside the server.
                return null;
            }
        }
        finally {
            logExit("getMessageText");
        }
    }

    /**
     * Returns a list of all of the messages in a given category.
     * @param category  The message category to return.
     * @return          The message, as an XML array.
     * @see LogClient#getMessagesByCategory(String)
     */
    public String[] getMessagesByCategory(String category) {
        try {

            logEntry("getMessagesByCategory");

            try {
                if (null == logService) {

                    initLogService();
                }

                return logService.getMessagesByCategory(category);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // Failure yields an empty array, the same as a category with no messages.
                return new String[0];
            }
        }
        finally {
            logExit("getMessagesByCategory");
        }
    }

    /**
     * Returns the number of variables for a message.
     * @param friendlyName  The name of the message whose variables are wanted.
     * @return              The number of variables to be substituted into
     *                      the message.
     * @see LogClient#getVariableCount(String)
     */
    public int getVariableCount(String friendlyName) {
        try {

            logEntry("getVariableCount");

            try {
                if (null == logService) {

                    initLogService();
                }

                return logService.getVariableCount(friendlyName);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // Zero on failure cannot be told apart from a message that takes no variables.
                return 0;
            }
        }
        finally {
            logExit("getVariableCount");
        }
    }

    /**
     * Sends a log message to a list of subscribed recipients.
     * @param friendlyName  The message name associated with the log message.
     * @param variables     The values to be filled in to the message.
     * @param emailAddresses    The email addresses that will track this log
     *                      information.
     * @see LogClient#log(String, String[], String[])
     */
    public void log(
        String friendlyName,
        String[] variables,
        String[] emailAddresses
        ) {

        try {
            logEntry("log");

            try {
                if (null == logService) {

                    initLogService();
                }

                // Delivery failures are swallowed by the catch below, so logging through this
                // client never throws.
                logService.log(
                    friendlyName,
                    variables,
                    emailAddresses
                    );
            }

            catch (Throwable x) {
                // Only the error log records the lost message; the caller is not told.
                logger.error(x.getMessage(), x);
            }
        }
        finally {
            logExit("log");
        }
    }

    /**
     * Returns the locale of the logger service, or the default locale of the
     * virtual machine if the service cannot be reached.
     * @return The locale, formatted for the logger client.
     * @see LogConfiguration#LOCALE_PROPERTY
     * @see LogClient#getLocale()
     */
    public String getLocale() {
        try {

            logEntry("getLocale");

            try {

                if (null == logService) {

                    initLogService();
                }

                return logService.getLocale();
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // Falls back to the VM default locale in Locale.toString form, for example
                // "en_US", so callers always get a non-null value.
                return Locale.getDefault().toString();
            }
        }

        finally {
            logExit("getLocale");
        }
    }

    /**
     * Returns the list of subscribed recipients for a given log message.
     * @param friendlyName    The message name.
     * @return  An array of email addresses.
     * @see LogClient#getSubscribers(String)
     */
    public String[] getSubscribers(String friendlyName) {

        // Here a single try covers logEntry as well, so even a failure in tracing is caught and an
        // empty array returned.
        try {
            logEntry("getSubscribers");

            if (null == logService) {
                initLogService();
            }

            // An empty array is also returned on failure, indistinguishable from a message with no
            // subscribers.
            return logService.getSubscribers(friendlyName);
        }

        catch (Throwable x) {
            logger.error(x.getMessage(), x);
            return new String[0];
        }

        finally {
            logExit("getSubscribers");
        }
    }

    /**
     * Sets the subscribers for a given message name.
     * @param friendlyName  The message whose subscribers are to be changed.
     * @param emailAddresses    The email addresses that will track this log
     *                      information.
     * @see LogClient#setSubscribers(String, String[])
     */
    public void setSubscribers(String friendlyName, String[] emailAddresses) {

        // A single try covers tracing and the update. Any failure leaves the subscribers
        // unchanged, with no signal to the caller.
        try {
            logEntry("setSubscribers");

            if (null == logService) {
                initLogService();
            }

            logService.setSubscribers(friendlyName, emailAddresses);
        }

        catch (Throwable x) {
            logger.error(x.getMessage(), x);
        }

        finally {
            logExit("setSubscribers");
        }
    }

    /**
     * Returns a list of all of the categories known to the logger.
     * @return  The categories as an array of XML strings.
     * @see LogClient#getCategories()
     */
    public String[] getCategories() {
        try {

            logEntry("getCategories");

            try {

                if (null == logService) {
                    initLogService();
                }

                return logService.getCategories();
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                return new String[0];
            }
        }
        finally {
            logExit("getCategories");
        }
    }

    /**
     * Gets the template translation for a log file.
     * @param fileNumber    The log file identifier
     * @param locale        The language to be translated.
     * @return  The translated text.
     * @see LogClient#translate(int, String)
     */
    public String[] translate(int fileNumber, String locale) {
        try {

            logEntry("translate");

            try {
                if (null == logService) {

                    initLogService();
                }

                // An empty array on failure is indistinguishable from an empty translation.
                return logService.translate(fileNumber, locale);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                return new String[0];
            }
        }
        finally {
            logExit("translate");
        }
    }

    /**
     * Gets a copy of the log file.
     * @param lineNumber    The log file identifier.
     * @return  An array containing the log file.
     * @see LogClient#getLog(int)
     */
    public String[] getLog(int lineNumber) {

        try {
            logEntry("getLog");

            try {
                if (null == logService) {

                    initLogService();
                }

                // An empty array on failure is indistinguishable from an empty log.
                return logService.getLog(lineNumber);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                return new String[0];
            }
        }

        finally {
            logExit("getLog");
        }
    }

    /**
     * Returns all of the details pertaining to an event, to allow an event to
     * be altered.
     * @param event    The name of the event to be expanded.
     * @return  The event information.
     * @see LogClient#getEvent(String)
     */
    public EventInfo getEvent(String event) {
        try {

            logEntry("getEvent");

            try {
                if (null == logService) {

                    initLogService();
                }

                return logService.getEvent(event);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // Null means either no such event or a failure.
                return null;
            }
        }
        finally {
            logExit("getEvent");
        }
    }

    /**
     * Adds one or more subscribers to a given event.
     * @param event         The name of the event to be subscribed to.
     * @param emailAddresses    The subscribers.
     * @see LogClient#addSubscribers(String, String[])
     */
    public void addSubscribers(String event, String[] emailAddresses) {
        try {

            logEntry("addSubscribers");

            try {
                if (null == logService) {

                    initLogService();
                }

                logService.addSubscribers(event, emailAddresses);
            }
            catch (Throwable x) {
                // Failure is logged only; the caller cannot tell whether any subscriber was added.
                logger.error(x.getMessage(), x);
            }
        }
        finally {
            logExit("addSubscribers");
        }
    }

    /**
     * Unsubscribes one or more subscribers to a given event.
     * @param event         The name of the event to be unsubscribed to.
     * @param emailAddresses       The subscribers.
     * @see LogClient#removeSubscribers(String, String[])
     */
    public void removeSubscribers(String event, String[] emailAddresses) {
        try {

            logEntry("removeSubscribers");

            try {
                if (null == logService) {

                    initLogService();
                }

                logService.removeSubscribers(event, emailAddresses);
            }
            catch (Throwable x) {
                // Failure is logged only; the caller cannot tell whether any subscriber was
                // removed.
                logger.error(x.getMessage(), x);
            }
        }
        finally {
            logExit("removeSubscribers");
        }
    }

    /**
     * Returns an EventCategoryInfo object for a given category.
     * @param categoryName    The category to find
     * @return  An EventCategoryInfo object if found, or null if not found.
     * @see LogClient#getEventCategory(String)
     */
    public EventCategoryInfo getEventCategory(String categoryName) {
        try {
            logEntry("getEventCategory");

            try {
                if (null == logService) {

                    initLogService();
                }

                return logService.getEventCategory(categoryName);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // Null means either the category was not found, as documented, or the lookup
                // failed.
                return null;
            }
        }
        finally {
            logExit("getEventCategory");
        }
    }

    /**
     * Returns an array of all of the event category objects.
     * @return  The array of event categories.
     * @see LogClient#getEventCategories()
     */
    public EventCategoryInfo[] getEventCategories() {
        try {
            logEntry("getEventCategories");

            try {
                if (null == logService) {

                    initLogService();
                }

                return logService.getEventCategories();
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // A typed empty array is returned so callers get EventCategoryInfo[] even on
                // failure.
                return new EventCategoryInfo[0];
            }
        }
        finally {
            logExit("getEventCategories");
        }
    }

    /**
     * Writes an entry to the debugging log indicating that the logger has
     * entered a method.
     * @param methodName    The name of the method.
     */
    private static void logEntry(String methodName) {
        // The message string is built on every call, even when debug output is disabled.
        logger.debug("Entering " + methodName);
    }

    /**
     * Writes an entry to the debugging log indicating that the logger has
     * exited a method.
     * @param methodName    The name of the method.
     */
    private static void logExit(String methodName) {
        logger.debug("Exiting " + methodName);
    }

    /**
     * Creates and configures the shared log server once, publishing it only
     * after it has been configured.
     */
    private void initLogService() {
        synchronized (LocalLogClient.class) {
            if (null == logService) {
                LogServer server = new LogServer();
                server.setConfiguration(getConfiguration());
                logService = server;
            }
        }
    }
}
