package com.sun.netstorage.array.mgmt.logger;

import java.util.Properties;

/**
 * <p>This interface defines the client methods for the logger. The default
 * logger entry is resolved by <i>LogAPI</i>, which provides the default
 * wrapper to the services defined in this interface, and defines static
 * wrappers around some of these methods.</p>
 *
 * @see LogServer
 * @see LogAPI
 * @see LocalLogClient
 * @see LogConfiguration#DEFAULT_LOGGER_PROPERTY
 */
public interface LogClient extends LogConfiguration {

    /**
     * Sets the configuration for the logger.
     * @param configuration  The properties to use as the logger configuration.
     * @see LogAPI#setDefaultConfiguration(Properties)
     */
    void setConfiguration(Properties configuration);

    /**
     * Returns the number of variables for a message.
     * @param friendlyName  The name of the message whose variables are wanted.
     * @return              The number of variables to be substituted into
     *                      the message.
     */
    public int getVariableCount(String friendlyName);

    /**
     * Returns the list of subscribed recipients for a given log message.
     * @param friendlyName    The message name.
     * @return  An array of email addresses.
     */
    public String[] getSubscribers(String friendlyName);

    /**
     * Sets the subscribers for a given message name.
     * @param friendlyName  The message whose subscribers are to be changed.
     * @param emailAddresses    The email addresses that will track this log
     *                      information.
     */
    public void setSubscribers(String friendlyName, String[] emailAddresses);

    /**
     * Sends a log message to a list of subscribed recipients.
     * @param friendlyName  The message name associated with the log message.
     * @param variables     The values to be filled in to the message.
     * @param emailAddresses    The email addresses that will track this log
     *                      information.
     */
    void log(
        String friendlyName,
        String[] variables,
        String[] emailAddresses
        );

    /**
     * Returns the locale of the logger.
     * @return The locale, formatted for the logger client.
     */
    public String getLocale();

    /**
     * Returns a list of all of the messages in a given category.
     * @param category  The message category to return.
     * @return  The message, as an XML array.
     */
    String[] getMessagesByCategory(String category);

    /**
     * Returns a message by message ID.
     * @param messageId     The message ID of the message requested.
     * @return              The message text with the format buttons,
     *                      as an XML document.
     */
    String getMessageById(String messageId);

    /**
     * Returns a list of all of the messages registered with the logger.
     * @return  The messages, as an array of XML strings.
     */
    public String[] getMessages();

    /**
     * Converts a friendly message name to its message ID.
     * @param friendlyName  The unique friendly name of the message.
     * @return              The message ID associated with the friendly name.
     */
    String getMessageId(String friendlyName);

    /**
     * Converts a friendly name to its message text.
     * @param friendlyName  The unique friendly name of the message.
     * @return              The message text.
     */
    String getMessageText(String friendlyName);

    /**
     * Returns a list of all of the categories known to the logger.
     * @return  The categories as an array of XML strings.
     */
    String[] getCategories();

    /**
     * Gets the template translation for a log file.
     * @param fileNumber  The log file identifier.
     * @param locale  The locale to translate to.
     * @return  The translated text.
     */
    String[] translate(int fileNumber, String locale);

    /**
     * Gets a copy of the log file.
     * @param lineNumber    The log file identifier.
     * @return  An array containing the log file.
     */
    String[] getLog(int lineNumber);

    /**
     * Returns all of the details pertaining to an event, to allow an event to
     * be altered.
     * @param event    The name of the event to be expanded.
     * @return  The event information.
     */
    EventInfo getEvent(String event);

    /**
     * Adds one or more subscribers to a given event.
     * @param event         The name of the event to be subscribed to.
     * @param emailAddresses       The subscribers.
     */
    void addSubscribers(String event, String[] emailAddresses);

    /**
     * Unsubscribes one or more subscribers to a given event.
     * @param event         The name of the event to be unsubscribed to.
     * @param emailAddresses       The subscribers.
     */
    void removeSubscribers(String event, String[] emailAddresses);

    /**
     * Returns an EventCategoryInfo object for a given category.
     * @param categoryName    The category to find
     * @return  An EventCategoryInfo object if found, or null if not found.
     */
    EventCategoryInfo getEventCategory(String categoryName);

    /**
     * Returns an array of all of the event category objects.
     * @return  The array of event categories.
     */
    EventCategoryInfo[] getEventCategories();
}
