package com.sun.netstorage.array.mgmt.logger;

/**
 * Service view of the logger. In LogServer, lookups return 0, null or an empty array on failure
 * rather than throwing.
 */
public interface LogService extends LogConfiguration {

    /**
     * This method returns the number of Variables associated with a message
     *
     * @param msgName
     *            the name of the message
     *
     * @return the variable count of the message, or 0 if the message is not
     *         found
     */
    public int getVariableCount(String msgName);

    /**
     * This method returns the list of subscribers for a particular message
     *
     * @param msgName
     *          The message for which to return the list of subscribers
     * @return the list of subscribers for this message
     */
    public String[] getSubscribers(String msgName);

    /**
     * Replaces the full subscriber list for the message. In LogServer, one invalid address rejects
     * the whole list.
     */
    public void setSubscribers(String messageName, String[] emailAddresses);

    /**
     * This method is used to log messages
     *
     * @param messageName
     *            the message name to log
     * @param variables
     *            the variables to include within the message
     * @param sendToAddress
     *            the email address to send to
     */
    public void log(String messageName, String[] variables,
            String[] sendToAddress);

    /**
     * This method returns the currently effective locale
     *
     * @return a string representing the locale
     */
    public String getLocale();

    /**
     * This method returns the available message names
     *
     * @return the message names defined in the template file
     */
    public String[] getMessages();

    /**
     * This method returns the messages contained in a particular category
     *
     * @param msgName
     *            the category for which to retrieve the messages
     *
     * @return the messages names belonging to the particular category
     */
    public String[] getMessagesByCategory(String msgName);

    /**
     * This method returns the message name of the passed message id
     *
     * @param id
     *            the id to lookup
     *
     * @return the message name
     */
    public String getMessageById(String id);

    /**
     * Returns the id of the named message, or null if there is no message with that name.
     */
    public String getMessageId(String messageName);

    /**
     * This method returns the message text for the given message name
     *
     * @param messageName
     *            the message name
     *
     * @return the message text
     */
    public String getMessageText(String messageName);

    /**
     * This method returns the categories for the available messages
     *
     * @return the list of available categories
     */
    public String[] getCategories();

    /**
     * In LogServer, the arguments are passed to the template unchanged. An empty array means
     * failure.
     */
    public String[] translate(int selectedRows, String lang);

    /**
     * In LogServer, this returns an empty array on failure.
     */
    public String[] getLog(int numRows);

    /**
     * Combines the message's id, text and subscribers under the given name.
     */
    public EventInfo getEvent(String key);

    /**
     * Returns null if building the category fails.
     */
    public EventCategoryInfo getEventCategory(String catName);

    /**
     * An entry may be null where its category could not be built.
     */
    public EventCategoryInfo[] getEventCategories();

}
