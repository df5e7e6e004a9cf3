package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.ui.util.StringUtil;
import com.sun.netstorage.mgmt.locale.Localize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This class provides analysis and logic for decision making regarding
 * topic related services.
 *
 */
public class TopicAnalyzer {


    /**
     * Return an expanded list of topics. This
     * method will convert any '.' as being an
     * all topic selection
     *
     * @param theTopics the topics to expand
     * @param resource the resource bundle
     * @return the expanded topics array
     */
    public static String[] expand(String[] theTopics, String resource) {
        // A single "." anywhere in the list replaces the whole list with every topic from the
        // bundle; other entries are discarded.
        boolean isExpand = false;

        // theTopics must not be null; it is read without a check.
        for (int i = 0; i < theTopics.length; i++) {
            if (".".equals(theTopics[i])) {
                isExpand = true;
            }
        }

        if (!isExpand) {
            // The same array is returned, not a copy.
            return theTopics;
        } else {
            return getAllTopics(resource);
        }
    }


    /**
     * Return whether a topic list contains all topics. This will only check
     * if every topic defined has been selected in the topic list.  Ignore
     * the '.' value.
     *
     * @param topics the list of topics to check
     * @param resource the resource bundle
     * @return if all topics have been selected
     */
    public static boolean areAllTopics(String[] topics, String resource) {
        if (topics == null) {
            return false;
        }

        String[] allTopics = getAllTopics(resource);

        // loop through each topic in the topic resource
        for (int i = 0; i < allTopics.length; i++) {

            // getAllTopics already skips the "." key; this guards against a "." produced by
            // splitting another key.
            if (".".equals(allTopics[i])) {
                // skip
                continue;
            }

            boolean found = false;
            // A null entry in the selection throws a NullPointerException here.
            for (int j = 0; j < topics.length; j++) {
                // is a topic selected
                if (topics[j].equals(allTopics[i])) {
                    found = true;
                    break;
                }
            }

            // topic was not selected so return false
            if (!found) {
                return false;
            }
        }

        // Also true when the bundle yields no topics at all, since nothing needs to be found.
        return true;
    }


    /**
     * Return whether a topic list contains all event topics. This will only check
     * if every topic defined has been selected in the topic list for event topics.
     *
     * @param topics the list of topics to check
     * @param resource the resource bundle
     * @return if all event topics have been selected
     */
    public static boolean areAllEventTopics(String[] topics, String resource) {
        if (topics == null) {
            return false;
        }

        String[] allTopics = getAllTopics(resource);

        // loop through each topic in the topic resource
        for (int i = 0; i < allTopics.length; i++) {

            // only check if the topic is not an alarm
            if (allTopics[i].indexOf("alarm") == -1) {

                boolean found = false;
                for (int j = 0; j < topics.length; j++) {
                    // is a topic selected
                    if (topics[j].equals(allTopics[i])) {
                        found = true;
                        break;
                    }
                }

                // topic was not selected so return false
                if (!found) {
                    return false;
                }
            }
        }

        // True when the bundle has no event topics, even for an empty selection.
        return true;
    }


    /**
     * Return whether a topic list contains all alarm topics. This will only check
     * if every topic defined has been selected in the topic list for alarm topics.
     *
     * @param topics the list of topics to check
     * @param resource the resource bundle
     * @return if all alarm topics have been selected
     */
    public static boolean areAllAlarmTopics(String[] topics, String resource) {
        if (topics == null) {
            return false;
        }

        String[] allTopics = getAllTopics(resource);

        // loop through each topic in the topic resource
        for (int i = 0; i < allTopics.length; i++) {

            // only check if the topic is an alarm
            if (allTopics[i].indexOf("alarm") != -1) {

                boolean found = false;
                for (int j = 0; j < topics.length; j++) {
                    // is a topic selected
                    if (topics[j].equals(allTopics[i])) {
                        found = true;
                        break;
                    }
                }

                // topic was not selected so return false
                if (!found) {
                    return false;
                }
            }
        }

        // True when the bundle has no alarm topics, even for an empty selection.
        return true;
    }


    /**
     * Get all topics from the topic resource
     *
     * @param resource the resource bundle to check
     * @return the topics array
     */
    private static String[] getAllTopics(String resource) {
        // this list will hold all topics found
        ArrayList <String> topicsArray = new ArrayList <String> ();
        ResourceBundle rb;
        String key;
        String token;

        try {
            rb = ResourceBundle.getBundle(resource);

            // loop through each key in the topic resource; a key is
            // in this form: [topic-1]<separator>[topic-2]...
            Enumeration keys = rb.getKeys();

            while (keys.hasMoreElements()) {
                // Keys are split on '|', so a key naming several topics adds each of them; the
                // same topic under two keys is added twice.
                key = (String) keys.nextElement();

                // skip the all key
                if (".".equals(key)) {
                    // The "." key stands for the whole set and names no topic, so it is left out
                    // of the list.
                    continue;
                }

                // tokenize on the '|' character
                StringTokenizer st = new StringTokenizer(key, "|");

                while (st.hasMoreTokens()) {
                    token = st.nextToken();
                    topicsArray.add(token);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // collapse list down to a string array
        String[] all = new String[topicsArray.size()];
        topicsArray.toArray(all);

        return all;
    }


    /**
     * Get all alarm topics from the topic resource
     *
     * @param resource the resource bundle to check
     * @return the alarm topics array
     */
    public static String[] getAllAlarmTopics(String resource) {
        // this list will hold all topics found
        ArrayList <String> topicsArray = new ArrayList <String> ();

        String[] all = getAllTopics(resource);

        for (int i = 0; (all != null) && (i < all.length); i++) {
            // using indexOf is sloppy. if alarms extend
            // to broader names, this will have to be revisited
            if (all[i].indexOf("alarm") != -1) {
                // yes, add to list
                topicsArray.add(all[i]);
            }
        }

        return topicsArray.toArray(new String[0]);
    }


    /**
     * Get all event topics from the topic resource
     *
     * @param resource the resource bundle to check
     * @return the event topics array
     */
    public static String[] getAllEventTopics(String resource) {
        // this list will hold all topics found
        ArrayList <String> topicsArray = new ArrayList <String> ();

        String[] all = getAllTopics(resource);

        for (int i = 0; (all != null) && (i < all.length); i++) {
            // using indexOf is sloppy. if alarms extend
            // to broader names, this will have to be revisited
            if (all[i].indexOf("alarm") == -1) {
                // yes, add to list
                topicsArray.add(all[i]);
            }
        }

        return topicsArray.toArray(new String[0]);
    }


    /**
     * Retrieve all topic options given a topic resources
     *
     * @param resource the topic resources to bind to for options
     * @return all topic options
     */
    public static String[] getAllTopicOptions(String resource) {
        // this list will hold all topic options found
        ArrayList <String> opts = new ArrayList <String> ();
        ResourceBundle rb;
        String key;

        try {
            rb = ResourceBundle.getBundle(resource);

            // loop through each topic option in the topic resource
            Enumeration keys = rb.getKeys();

            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();

                // skip the all key
                if (".".equals(key)) {
                    continue;
                }

                // Options are whole keys with their '|' separators kept, unlike getAllTopics,
                // which splits them.
                opts.add(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return opts.toArray(new String[0]);
    }


    /**
     * Get all alarm topic options from the topic resource
     *
     * @param resource the resource bundle to check
     * @return the alarm topic options array
     */
    public static String[] getAllAlarmTopicOptions(String resource) {
        // this list will hold all topics found
        ArrayList <String> topicsArray = new ArrayList <String> ();

        String[] all = getAllTopicOptions(resource);

        for (int i = 0; (all != null) && (i < all.length); i++) {
            // see getAllAlarmTopics for a warning
            if (all[i].indexOf("alarm") != -1) {
                // yes, add to list
                topicsArray.add(all[i]);
            }
        }

        return topicsArray.toArray(new String[0]);
    }


    /**
     * Get all event topic options from the topic resource
     *
     * @param resource the resource bundle to check
     * @return the event topic options array
     */
    public static String[] getAllEventTopicOptions(String resource) {
        // this list will hold all topics found
        ArrayList <String> topicsArray = new ArrayList <String> ();

        String[] all = getAllTopicOptions(resource);

        for (int i = 0; (all != null) && (i < all.length); i++) {
            // see getAllAlarmTopics for a warning
            if (all[i].indexOf("alarm") == -1) {
                // yes, add to list
                topicsArray.add(all[i]);
            }
        }

        return topicsArray.toArray(new String[0]);
    }


    /**
     * Assemble options list given a topic selection. This will
     * provide a clean "check list" of what needs to be selected
     * in order to ensure all topics in the topic list are checked.
     *
     * @param topics the topics to find all options for
     * @param resource the resource bundle to check
     * @return the options array
     */
    public static String[] assembleOptions(String[] topics, String resource) {
        // if we are undefined or empty in topics we cannot do
        // much here so return empty
        if ((topics == null) || (topics.length == 0)) {
            // With nothing selected there is nothing to check, so the result is empty rather than
            // null.
            return new String[0];
        }

        // collect validated options here as we go
        ArrayList <String> list = new ArrayList <String> ();

        // check whether everything in alarms or everything in events
        // has been selected

        // did we select everything alarms?  true only if all alarms have been selected
        boolean allAlarms = TopicAnalyzer.areAllAlarmTopics(topics, resource);
        // Both checks run independently, so a selection can be all alarms, all events, both, or
        // neither; each half is handled on its own below.
        boolean allEvents = TopicAnalyzer.areAllEventTopics(topics, resource);

        // take the selection of all alarms or the array
        if (allAlarms) {
            // use a full selection here. we take the all shortcut so we need
            // to grab all of the options first and concatenate that.
            String[] alarms = getAllAlarmTopicOptions(resource);
            // Sorting makes the joined "all" string the same whatever order the bundle enumerates
            // its keys in.
            Arrays.sort(alarms);	// sort the alarms so they are in some order
            // The full alarm set is sent as one '|'-joined option rather than one entry per
            // option, e.g. options "a|b" and "c" become "a|b|c".
            String all = StringUtil.concatenate(alarms, "|");

            list.add(all);
        } else {
            // we supply the filtered list
            String[] alarms = getAllAlarmTopicOptions(resource);
            String[] opts = filterOptions(alarms, topics);

            for (int i = 0; (opts != null) && (i < opts.length); i++) {
                list.add(opts[i]);
            }
        }

        // take the selection of all events or the array
        if (allEvents) {
            // use a full selection here. we take the all shortcut so we need
            // to grab all of the options first and concatenate that.
            String[] events = getAllEventTopicOptions(resource);
            Arrays.sort(events);	// sort the events so they are in some order
            String all = StringUtil.concatenate(events, "|");

            list.add(all);
        } else {
            // we supply the filtered list
            String[] events = getAllEventTopicOptions(resource);
            String[] opts = filterOptions(events, topics);

            for (int i = 0; (opts != null) && (i < opts.length); i++) {
                list.add(opts[i]);
            }
        }

        return list.toArray(new String[0]);
    }


    /**
     * Return a filtered options list given a list of options and
     * a topic selection. If and option is explicitly entered in the
     * topics list, then it is included in the options array. If all
     * the options for an "enclosed" option are supplied by the topic
     * list then the enclosed option is not selected, but replaced with
     * the enclosing option.
     *
     * @param opts the options to filter
     * @param topics the topics to inspect
     * @return the filtered options array
     */
    public static String[] filterOptions(String[] opts, String[] topics) {
        // if we are undefined or empty in opts we cannot do
        // much here so return empty
        if ((opts == null) || (opts.length == 0)) {
            // An empty option set gives an empty result whatever the selection.
            return new String[0];
        }

        // use as list for easy access
        List tpList = Arrays.asList(topics);

        // collect validated options here as we go
        ArrayList <String> list = new ArrayList <String> ();
        ArrayList <String> outerList = new ArrayList <String> ();

        for (int i = 0; i < opts.length; i++) {
            // are all in options present in the topic list
            if (containsOption(opts[i], topics)) {
                // not empty, collect
                String[] enc = findEnclosure(opts[i], opts);

                // if there are any defined for this option, then we
                // want to either just leave it in or pick up the enclosing
                // options instead of this one
                if (enc.length > 0) {
                    // loop through each enclosing option to see if
                    // all are present
                    boolean allInTopics = true;

                    for (int j = 0; j < enc.length; j++) {
                        // Each enclosing option is split on '|' and every token must be in the
                        // selection; one missing token in any enclosing option keeps this option
                        // in the result.
                        String[] tp = StringUtil.tokenize(enc[j], "|");

                        boolean inTopics = true;

                        // test each token in list
                        for (int k = 0; (tp != null) && (k < tp.length); k++) {
                            // one does not belong
                            if (!tpList.contains(tp[k])) {
                                inTopics = false;
                            }
                        }

                        if (!inTopics) {
                            allInTopics = false;
                        }
                    }

                    // if all enclosing options are present in the topic list,
                    // the enclosing option is used instead of this one
                    if (!allInTopics) {
                        // not all components are supplied so add the
                        // request item to the list
                        list.add(opts[i]);
                    }
                } else {
                    // no enclosing options exist for this one so it belongs
                    list.add(opts[i]);
                }
            }
        }

        return list.toArray(new String[0]);
    }


    /**
     * Test whether a topic list "contains" an option. The option contains (includes)
     * its "children/elements", so this test will check that all the children are in
     * the topic selection
     *
     * @param opt the option to check
     * @param topics the topic selection list
     * @return whether the option is included
     */
    public static boolean containsOption(String opt, String[] topics) {
        String[] tp = StringUtil.tokenize(opt, "|");

        // if the option is undefined or empty, then cannot do anything
        if ((tp == null) || (tp.length == 0)) {
            // An option with no tokens never counts as contained.
            return false;
        }

        List list = Arrays.asList(topics);

        for (int i = 0; i < tp.length; i++) {
            if (!list.contains(tp[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Determine if an option is nested within another option.
     *
     * @param opt the option to inspect
     * @param opts the options list
     * @return if the option is enclosed by another option
     */
    public static boolean isEnclosed(String opt, String[] opts) {
        if ((opt == null) || (opts == null) || (opts.length == 0)) {
            return false;
        }

        for (int i = 0; i < opts.length; i++) {
            if (opts[i].equals(opt)) {
                continue;
            }

            // Enclosed when the other option's '|' tokens include all tokens of this option.
            String[] encTokens = StringUtil.tokenize(opts[i], "|");
            if ((encTokens != null) && containsOption(opt, encTokens)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Find the options that enclose the given option
     *
     * @param opt the option
     * @param opts the options list
     * @return all enclosing options
     */
    public static String[] findEnclosure(String opt, String[] opts) {
        if ((opt == null) || (opts == null) || (opts.length == 0)) {
            return new String[0];
        }

        ArrayList <String> list = new ArrayList <String> ();

        for (int i = 0; i < opts.length; i++) {
            // An exact duplicate of the option is never treated as its own enclosure.
            if (opts[i].equals(opt)) {
                continue;
            }

            // Every option whose '|' tokens include all tokens of this option, other than an
            // exact duplicate, is returned.
            String[] encTokens = StringUtil.tokenize(opts[i], "|");
            if ((encTokens != null) && containsOption(opt, encTokens)) {
                list.add(opts[i]);
            }
        }

        return list.toArray(new String[0]);
    }


    /**
     * Joins every option from the email topics bundle with '|', giving one string for the full
     * selection.
     */
    public static String getAllTopicOptions() {
        return StringUtil.concatenate(getAllTopicOptions("com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics"), "|");
    }

    /**
     * Like getAllTopicOptions, limited to options whose key contains "alarm".
     */
    public static String getAllAlarmTopicOptions() {
        return StringUtil.concatenate(getAllAlarmTopicOptions("com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics"), "|");
    }

    /**
     * Like getAllTopicOptions, limited to options whose key does not contain "alarm".
     */
    public static String getAllEventTopicOptions() {
        return StringUtil.concatenate(getAllEventTopicOptions("com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics"), "|");
    }

    /**
     * Find the localized value for each topic selection.
     *
     * @param theTopics the topics to select localized values for
     * @param theLocale the locale to retrieve values for
     * @return the topics array with localized values
     */
    public static String[] getLocalizedTopics(String[] theTopics,
                                              Locale theLocale) {

        // theTopics must not be null; its length sizes the result, so output entries match input
        // entries one for one.
        String[] topicsArray = new String[theTopics.length];

        ResourceBundle rb = null;

        try {
            // If the localized bundle cannot be loaded, rb stays null and topics are returned
            // unchanged below.
            rb = ResourceBundle.getBundle("com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics",
                                          theLocale);
        } catch (Exception ex) {
            // ignore
        }
        for (int i = 0; i < theTopics.length; i++) {
            // tokenize
            String[] tokenizedTopics = StringUtil.tokenize(theTopics[i], "|");

            // The order matters: a full selection is also all alarms and all events, so the
            // broadest label must be tested first.
            if (areAllTopics(tokenizedTopics, "com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics")) {
                // The resource class is loaded once and cached in applicationResourcesClass for
                // later calls.
                topicsArray[i] = Localize.getString(
                        applicationResourcesClass == null ?
                        applicationResourcesClass = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources") :
                        applicationResourcesClass,
                        "topic.all",
                        theLocale);
            } else if (areAllAlarmTopics(tokenizedTopics, "com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics")) {
                topicsArray[i] = Localize.getString(
                        applicationResourcesClass == null ?
                        applicationResourcesClass = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources") :
                        applicationResourcesClass,
                        "alarm.topic.all",
                        theLocale);
            } else if (areAllEventTopics(tokenizedTopics, "com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics")) {
                topicsArray[i] = Localize.getString(
                        applicationResourcesClass == null ?
                        applicationResourcesClass = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources") :
                        applicationResourcesClass,
                        "event.topic.all",
                        theLocale);
            } else {
                try {
                    // A key missing from the bundle throws and is caught below, leaving the raw
                    // topic as its label.
                    topicsArray[i] = rb != null ?
                                     rb.getString(theTopics[i]) :
                                     theTopics[i];
                } catch (Exception ex) {
                    // in this case, we did not find the string key,
                    // so just leave the value the same
                    topicsArray[i] = theTopics[i];
                }
            }
        }

        return topicsArray;
    }

    /**
     * Prints every topic, then checks that a short list is not a full selection and that the full
     * list is.
     */
    public static void main(String[] args) {
        String resource = "com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics";

        String[] topics = TopicAnalyzer.getAllTopics(resource);

        for (int i = 0; i < topics.length; i++) {
            System.out.println(topics[i]);
        }

        System.out.println("----");

        String[] t = {
            ".definition.create.topology.sanzonepath",
            ".definition.create.topology.sanzonepath"
        };

        System.out.println(TopicAnalyzer.areAllTopics(t, resource));
        System.out.println(TopicAnalyzer.areAllTopics(topics, resource));
    }

    /**
     * A missing class becomes a NoClassDefFoundError, an Error that the callers above do not
     * catch.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**storage for loadClass method*/
    static Class applicationResourcesClass;
}
