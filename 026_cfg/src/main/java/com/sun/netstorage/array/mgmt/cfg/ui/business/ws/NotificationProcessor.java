package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.logger.EventCategoryInfo;
import com.sun.netstorage.array.mgmt.logger.EventInfo;
import com.sun.netstorage.array.mgmt.logger.LogClient;
import com.sun.netstorage.array.mgmt.logger.SOAPLogClient;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * NotificationProcessor extends CommandProcessorBase and provides
 * command-specific implementations of the methods <code>doList()</code>,
 * <code>doRemove()</code>, and <code>doAdd()</code>.
 *
 * <P>Dependencies:  None.
 * <P>Restrictions:  None.
 *
 */
public class NotificationProcessor extends CommandProcessorBase {
    /**
     * the soap client that the class uses to communicate with the
     * soap server
     */
    private LogClient m_logClient = new SOAPLogClient();

    /**
     * The locale of the current request.  Since most of the methods need access
     * to the current locale, it is stored in here for convenience.
     */
    private Locale m_locale = null;

    /**
     * Called when the command object indicates that this is
     * actually a 'notification list' command.
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param argLocale the locale of the client making this call (English is
     * by default)
     * @param argCommandLine the parsed command to be executed
     * @param sc the context of this soap call
     * @return the result of the command
     * @exception Exception if something unexpected fails
     */
    protected CommandResult doList(Locale argLocale, ParsedCommandLine argCommandLine, SOAPContext sc) throws Exception {
        // The locale is kept in a field because convertCategoryNames and the event lookups read it
        // to build error messages, so it must be set before list() runs.
        m_locale = argLocale;
        CommandResult result = new CommandResult();

        List options = argCommandLine.getOptions();
        List categoryIds = null;
        List eventIds = null;
        boolean all = false;
        if (options != null) {
            // Options are scanned in order, so a repeated -c or -e keeps only the values of its
            // last occurrence; a null entry is skipped.
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option) options.get(i);
                if (option != null && ("-c".equals(option.getName())
                        || "--category".equals(option.getName()))) {
                    categoryIds = option.getValues();
                } else if (option != null && ("-e".equals(option.getName())
                        || "--event".equals(option.getName()))) {
                    eventIds = option.getValues();
                } else if (option != null && ("-a".equals(option.getName())
                        || "--all".equals(option.getName()))) {
                    all = true;
                }
            }
        }

        // With no -c, -e or -a at all, list() reports every category rather than nothing.
        List notifications = list(all, categoryIds, eventIds);
        processResults(argLocale, result, notifications);

        return result;
    }

    /**
     * Called when the command object indicates that this is
     * actually a 'notification remove' command.
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param argLocale the locale of the client making this call (English is
     * by default)
     * @param argCommandLine the parsed command to be executed
     * @param sc the context of this soap call
     * @return the result of the command
     * @exception Exception if something unexpected fails
     */
    protected CommandResult doRemove(Locale argLocale, ParsedCommandLine argCommandLine, SOAPContext sc) throws Exception {
        // The read-only check runs before any option parsing, so a read-only caller is refused
        // even when the command line is malformed.
        checkIfReadOnly(sc, MenuData.ADMIN_MENU);

        m_locale = argLocale;
        CommandResult result = new CommandResult();

        List options = argCommandLine.getOptions();
        List categoryIds = null;
        List eventIds = null;
        boolean all = false;
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option) options.get(i);
                if (option != null && ("-c".equals(option.getName())
                        || "--category".equals(option.getName()))) {
                    categoryIds = option.getValues();
                } else if (option != null && ("-e".equals(option.getName())
                        || "--event".equals(option.getName()))) {
                    eventIds = option.getValues();
                } else if (option != null && ("-a".equals(option.getName())
                        || "--all".equals(option.getName()))) {
                    all = true;
                }
            }
        }

        // The resource values are the subscribers; every one of them is applied to each target
        // chosen by the options.
        List errors = remove(argCommandLine.getResource().getValues(), all,
                categoryIds, eventIds);
        processResults(argLocale, result, errors);

        return result;

    }

    /**
     * Called when the command object indicates that this is
     * actually a 'notification add' command.
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param argLocale the locale of the client making this call (English is
     * by default)
     * @param argCommandLine the parsed command to be executed
     * @param sc the context of this soap call
     * @return the result of the command
     * @exception Exception if something unexpected fails
     */
    protected CommandResult doAdd(
        Locale argLocale,
        ParsedCommandLine argCommandLine,
        SOAPContext sc)
    throws Exception {
        // Adding changes subscriptions, so it is gated by the same admin read-only check as
        // remove.
        checkIfReadOnly(sc, MenuData.ADMIN_MENU);

        m_locale = argLocale;
        CommandResult result = new CommandResult();

        List options = argCommandLine.getOptions();
        List categoryIds = null;
        List eventIds = null;
        boolean all = false;
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option) options.get(i);
                if (option != null && ("-c".equals(option.getName())
                        || "--category".equals(option.getName()))) {
                    categoryIds = option.getValues();
                } else if (option != null && ("-e".equals(option.getName())
                        || "--event".equals(option.getName()))) {
                    eventIds = option.getValues();
                } else if (option != null && ("-a".equals(option.getName())
                        || "--all".equals(option.getName()))) {
                    all = true;
                }
            }
        }

        List errors = add(argCommandLine.getResource().getValues(), all,
                categoryIds, eventIds);
        processResults(argLocale, result, errors);

        return result;
    }

    /**
     * List all the notifications
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param all if "--all" option was specified
     * @param categoryIds the specified category names
     * @param eventIds the specified event names
     * @return list of notification properties
     * @exception Exception if something unexpected fails
     */
    private List list(boolean all, List categoryIds, List eventIds)
    throws UnauthorizedException, BadParameterException, Exception {
        final String METHOD_NAME = "list";

        //populate event categories with messages and subscribers
        List result = new Vector();

        // Categories are fetched once up front; the event search below walks this array rather
        // than asking the client per event.
        EventCategoryInfo[] allCategories = m_logClient.getEventCategories();
        //if we want a list of every category and its subscribers
        if (categoryIds == null && eventIds == null && !all) {
            NotificationProps prop = new NotificationProps(allCategories);
            result.add(prop);
        } else {
            // The "all" subscribers are fetched once and passed to each category and event entry,
            // so those entries can show subscribers who get everything.
            String[] allCatSubs = m_logClient.getSubscribers("all");
            //list all, but not categories or events?
            if (all) {
                NotificationProps prop = new NotificationProps(allCatSubs);
                result.add(prop);
            }

            //list categories?
            if (categoryIds != null) {
                // This rewrites categoryIds in place, for example "cat-x" becomes "x", and throws
                // before any lookup if a name is unknown.
                convertCategoryNames(categoryIds);
                Iterator catIter = categoryIds.iterator();
                while (catIter.hasNext()) {
                    NotificationProps prop = new NotificationProps(
                            m_logClient.getEventCategory((String) catIter.next()),
                            allCatSubs);
                    result.add(prop);
                }
            }

            //list events?
            if (eventIds != null) {
                Iterator eventIter = eventIds.iterator();
                while (eventIter.hasNext()) {
                    String eventName = (String) eventIter.next();
                    EventInfo thisEvent = null;
                    EventCategoryInfo thisCategory = null;
                    boolean found = false;
                    // The first match wins: an event id found in more than one category is
                    // reported under the earliest category only.
                    for (int i = 0; i < allCategories.length; i++) {
                        EventInfo[] catEvents = allCategories[i].getEvents();
                        for (int j = 0; j < catEvents.length; j++) {
                            if (eventName.equals(catEvents[j].getId())) {
                                thisEvent = catEvents[j];
                                thisCategory = allCategories[i];
                                found = true;
                                break;
                            }
                        }

                        if (found) {
                            break;
                        }
                    }

                    // One unknown event aborts the whole listing, even when earlier entries have
                    // already been built.
                    if (!found) {
                        ResourceBundle resource = ResourceBundle.getBundle(
                            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", m_locale);
                        throw new BadParameterException(eventName,
                            resource.getString("error.notification.noSuchEvent"));
                    }
                    NotificationProps prop = new NotificationProps(thisCategory,
                        thisEvent, allCatSubs);
                    result.add(prop);
                }
            }
        }

        return result;
    }

    /**
     * Add some subscribers to all notifications, the first given category,
     * and/or the first given event
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param subs the list of subscribers to add
     * @param all if the "--all" option was specified
     * @param categoryIds the specified category names
     * @param eventIds the specified event names
     * @return a vector of error messages
     * @exception Exception if something unexpected fails
     */
    private List add(List subs, boolean all, List categoryIds, List eventIds)
            throws Exception {
        final String METHOD_NAME = "add";

        List errors = new Vector();
        // Copied into an array because the log client takes subscribers as String[]; a null subs
        // list would throw here.
        String[] subStrings = new String[subs.size()];
        Iterator subIter = subs.iterator();
        int i = 0;
        while (subIter.hasNext()) {
            subStrings[i++] = (String) subIter.next();
        }

        //look for a category option with at least one category
        if (categoryIds != null && categoryIds.size() != 0) {
            // Conversion must come before get(0) so the "cat-" prefix is stripped and the name has
            // been checked.
            convertCategoryNames(categoryIds);
            m_logClient.addSubscribers((String) categoryIds.get(0),
                    subStrings);
        }

        //look for an event option with at least one event
        if (eventIds != null && eventIds.size() != 0) {
            // The client is given the event string resolved from the id, not the id typed on the
            // command line.
            String event = findEvent((String) eventIds.get(0));
            m_logClient.addSubscribers(event, subStrings);
        }

        //just add the subscribers to everything
        if (all) {
            m_logClient.addSubscribers("all", subStrings);
        }

        // Always empty here; failures surface as exceptions instead.
        return errors;
    }

    /**
     * Remove some subscribers from all notifications, the first given
     * category, and/or the first given event
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param subs the list of subscribers to remove
     * @param all if the "--all" option was specified
     * @param categoryIds the specified category names
     * @param eventIds the specified event names
     * @return a vector of error messages
     * @exception Exception if something unexpected fails
     */
    private List remove(List subs, boolean all, List categoryIds, List eventIds)
            throws UnauthorizedException, Exception {
        final String METHOD_NAME = "remove";

        List errors = new Vector();
        String[] subStrings = new String[subs.size()];
        Iterator subIter = subs.iterator();
        int i = 0;
        while (subIter.hasNext()) {
            subStrings[i++] = (String) subIter.next();
        }

        //look for a category option with at least one category
        if (categoryIds != null && categoryIds.size() != 0) {
            // As in add, only the first category is acted on after every name has been converted
            // and checked.
            convertCategoryNames(categoryIds);
            m_logClient.removeSubscribers((String) categoryIds.get(0),
                    subStrings);
        }

        //look for an event option with at least one event
        if (eventIds != null && eventIds.size() != 0) {
            String event = findEvent((String) eventIds.get(0));
            m_logClient.removeSubscribers(event, subStrings);
        }

        //just remove the subscribers from everything
        if (all) {
            m_logClient.removeSubscribers("all", subStrings);
        }

        return errors;
    }

    /**
     * Convert the category names from command-line versions ("cat-" prefix)
     * to the ones known to the log client, in place
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param categories a list of strings
     * @exception BadParameterException if the category names are invalid
     */
    private void convertCategoryNames(List categories)
            throws BadParameterException {
        // Null is tolerated, but a null element in the list would throw on startsWith.
        if (categories == null) return;

        ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", m_locale);
        String[] allCategories = m_logClient.getCategories();

        for (int i = 0; i < categories.size(); i++) {
            String newCat = null;
            String thisCat = (String) categories.get(i);
            // Names without the prefix are rejected outright, for example "x" rather than "cat-x".
            if (!thisCat.startsWith("cat-")) {
                throw new BadParameterException(thisCat,
                    resource.getString("error.notification.noSuchCategory"));
            }

            newCat = new String(thisCat.substring("cat-".length()));
            // The list is modified before the existence check, so on failure it is left partly
            // converted.
            categories.set(i, newCat);
            boolean found = false;
            for (int j = 0; j < allCategories.length; j++) {
                if (newCat.equals(allCategories[j])) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                throw new BadParameterException(thisCat,
                    resource.getString("error.notification.noSuchCategory"));
            }
        }
    }

    /**
     * Find an event string given an id string
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param eventId the id
     * @return the event string
     * @exception BadParameterException if the event id was invalid
     */
    private String findEvent(String eventId) throws BadParameterException {
        EventCategoryInfo[] allCategories = m_logClient.getEventCategories();
        for (int i = 0; i < allCategories.length; i++) {
            EventInfo[] catEvents = allCategories[i].getEvents();
            for (int j = 0; j < catEvents.length; j++) {
                // Returns the event string of the first match across categories in client order.
                if (eventId.equals(catEvents[j].getId())) {
                    return catEvents[j].getEvent();
                }
            }
        }

        ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", m_locale);
        throw new BadParameterException(eventId, resource.getString("error.notification.noSuchEvent"));
    }
}
