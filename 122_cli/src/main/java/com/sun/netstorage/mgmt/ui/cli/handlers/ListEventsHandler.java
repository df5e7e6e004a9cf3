/*
 * Implements the listevents subcommand. It turns the row, page, filter, sort and scope options
 * into a Properties request, passes that to EventsDataHelper to fill a table model, then prints
 * the model's rows as a paged table. The Properties object carries data both ways. execute seeds
 * paging, severity and state, scope and a descending time sort, and setFilter and setSort then add
 * or overwrite topic, device type and sort fields. After the helper runs, execute reads
 * recordNumber and currentPage back from the same object. Bad filter or sort text fails with exit
 * code 1; bad paging and service or retrieval failures fail with code 9.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.iplanet.jato.model.DefaultModel;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventsDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public class ListEventsHandler extends SimpleHandler implements SubcommandHandler {

    /**
     * Default page size, kept as a string because it is stored directly as the maxRows property
     * and also parsed for the page count.
     */
    private static final String MAX_ROWS = "25";
    /**
     * Inclusive upper bound for the row option; the lower bound of 1 is checked beside it.
     */
    private static final int MAX_ROW_NUM = 100;


    /**
     * Lists the events matching the given scope, filter and sort options
     * and prints them as a paged table.
     */
    public int execute(SubcommandData theData, PrintWriter out)
        throws CLIException, CLIExecutionException {

        // Hook up common processing
        super.execute(theData, out);

        String row = theData.getSingleValueOption("row");
        String page = theData.getSingleValueOption("page");
        String filter = theData.getSingleValueOption("filter");
        String sort = theData.getSingleValueOption("sort");

        // Without a scope option the query covers the whole SAN, using an identity with an empty
        // name; otherwise the given text is treated as a GUID.
        String scope = theData.getSingleValueOption("scope");
        Identity scopeIdentity = null;

        if (scope == null) {
            scope = "SAN";
            scopeIdentity = new Identity("", IdentityType.SAN);
        } else {
            scopeIdentity = new Identity(scope, IdentityType.GUID);
        }

        String idStr = super.getIdentityStr(theData);
        DefaultModel model = new DefaultModel();
        ArrayList al = new ArrayList();
        Properties p = new Properties();
        Locale locale = super.getLocale();

        // The page only has to parse as an integer here; the text itself, not the parsed number,
        // goes into currentPage.
        if (null != page) {
            try {
                Integer.parseInt(page);
            } catch (NumberFormatException nfe) {
                throw new CLIExecutionException(Localize.getString(
                    HandlerMessages.class,
                    "invalid.page.number", new String[]{"listevents"}, getLocale()
                ), 9);
            }

            p.setProperty("currentPage", page);
        } else {
            p.setProperty("currentPage", "1");
        }

        if (null != row) {
            try {
                int rowNumber = Integer.parseInt(row);
                if (rowNumber > MAX_ROW_NUM || rowNumber < 1) {
                    // This exception is thrown inside the try but is not a NumberFormatException,
                    // so it passes straight out; out-of-range and unparsable rows give the same
                    // message.
                    throw new CLIExecutionException(Localize.getString(
                        HandlerMessages.class,
                        "invalid.row.number", new String[]{"listevents"}, getLocale()
                    ), 9);
                }
            } catch (NumberFormatException nfe) {
                throw new CLIExecutionException(Localize.getString(
                    HandlerMessages.class,
                    "invalid.row.number", new String[]{"listevents"}, getLocale()
                ), 9);
            }

            p.setProperty("maxRows", row);
        } else {
            p.setProperty("maxRows", MAX_ROWS);
        }

        // Defaults are set before setFilter and setSort run, so user options replace them, for
        // example a sort option replacing the timeStr/descending primary sort.
        p.setProperty("severity", "all");
        p.setProperty("state", "all");
        p.setProperty("scopeID", scopeIdentity.toCondensedString());
        p.setProperty("PrimarySortNameHiddenField", "timeStr");
        p.setProperty("PrimarySortOrderHiddenField", "descending");

        if (filter != null) {
            setFilter(filter, p);
        }
        if (sort != null) {
            setSort(sort, p);
        }

        // The identity string comes from the common option handling in the superclass and, when
        // present, narrows the query to one device.
        if (null != idStr) {
            p.setProperty("deviceID", idStr);
        }

        EventsDataHelper eventData = new EventsDataHelper();

        try {
            // The helper fills the model and also writes recordNumber back into p, which the page
            // count below relies on.
            eventData.populateEventsTableModel(model, p, al, locale);
        } catch (Exception e) {
            // Only the cause of the caught exception is attached, not the exception itself.
            throw new CLIExecutionException(Localize.getString(
                HandlerMessages.class,
                "cli.no.event.retrieved",
                new String[] {super.getQuery(theData)},
                getLocale()
            ), e.getCause(), 9);
        }

        ArrayList eventList = new ArrayList();
        String totalCounts = p.getProperty("recordNumber");
        String currentPage = p.getProperty("currentPage");

        // Uses the same page size that was sent as maxRows, falling back to the default of 25.
        String rowNumber = "";
        if (row != null)
            rowNumber = row;
        else
            rowNumber = MAX_ROWS;

        // Ceiling division by integer arithmetic: 51 records at 25 rows gives (50/25)+1 = 3 pages,
        // 50 records gives (49/25)+1 = 2, and 0 records gives (-1/25)+1 = 1 because Java truncates
        // toward zero.
        int totalPageNumber = (((new Integer(totalCounts)).intValue() - 1) / (new Integer(rowNumber)).intValue()) + 1;

        try {
            // Rewinds the model before walking it, since the helper may have left the cursor
            // anywhere.
            model.beforeFirst();

            while (model.next()) {
                String eventID = (String)model.getValue("eventID");
                String timeStr = (String)model.getValue("timeStr");
                String name = (String)model.getValue("deviceNameStr");
                String type =  (String)model.getValue("deviceTypeStr");
                String topic = (String)model.getValue("topicStr");
                String device = (String)model.getValue("parentNameStr");

                // Column order follows the heading array below, so topic comes before the element
                // name even though it is read after it.
                String[] theEvents = new String[] {eventID, timeStr, topic, name, type, device};

                eventList.add(theEvents);
            }
        } catch (Exception e) {
            throw new CLIExecutionException(Localize.getString(
                HandlerMessages.class,
                "cli.no.event.retrieved",
                new String[] {super.getQuery(theData)},
                getLocale()
            ), e.getCause(), 9);
        }

        // toArray on a list never returns null, so an empty result shows up as a zero-length
        // array.
        String[][] data = (String[][])eventList.toArray(new String[eventList.size()][]);
        String[] heading = new String[] {
            "cli.title.event.id", "cli.title.time", "cli.title.topic", "element.name",
            "element.type", "parent.name",
        };

        String title = "cli.title.event.summary";
        // Fills the summary title with the total record count, the page count, and the page the
        // helper reported as current.
        String[] titleArgs = new String[] {
            totalCounts, (new Integer(totalPageNumber)).toString(), currentPage
        };

        // An empty page goes through reportNoData instead of printing an empty table.
        if (null == data || data.length < 1) {
            return reportNoData(out, "cli.no.event.found");
        } else {
            CliPrintHelper.print(
                title, titleArgs, heading, data, isVerbose(),
                isNoHeading(), out, HandlerMessages.class, getLocale()
            );
            return 0;
        }
    }

    /**
     * Parses a comma-separated list of key=value pairs. StringTokenizer skips empty tokens, so a
     * value cannot contain a comma. Each pair writes into p, so a repeated key leaves the last
     * value in place.
     */
    private void setFilter(String filter, Properties p) throws CLIExecutionException {
        StringTokenizer stk = new StringTokenizer(filter, ",");
        String key;
        String value;

        while (stk.hasMoreTokens()) {
            String keyValue = stk.nextToken().trim();
            if (keyValue.indexOf("=") == -1)
                throw new CLIExecutionException(
                    Localize.getString(
                        HandlerMessages.class, "filter.key.incorrect",
                        new String[]{keyValue}, getLocale()
                    ),
                    1
                );

            // Splits on the first '=', so any later '=' stays part of the value; both parts are
            // trimmed.
            key = keyValue.substring(0, keyValue.indexOf("=")).trim();
            value = keyValue.substring(keyValue.indexOf("=") + 1).trim();

            // The event key is matched case-insensitively. The event service is contacted once for
            // each event pair.
            if (key.equalsIgnoreCase("event")) {
                Map typesMap = null;
                EventPersistenceService eps = null;

                try {
                    eps = EventUtil.getEventService();
                } catch (Exception ex) {
                    throw new CLIExecutionException("get exception when connected to event persistence service", ex, 9);
                }

                if (eps == null)
                    throw new CLIExecutionException("event persistence service not found.", 9);

                try {
                    // The returned map goes from topic key to a localized type name, so the user's
                    // value is looked up among the values, and the key is what gets stored.
                    typesMap = eps.getEventTypes(getLocale());
                } catch (Exception ex) {
                    throw new CLIExecutionException("get exception when working with event persistence service", ex, 9);
                }

                if (typesMap == null)
                    throw new CLIExecutionException("get null return from event persistence service", 9);

                String[] mapKeys = new String[typesMap.keySet().size()];

                typesMap.keySet().toArray(mapKeys);

                // The value "all" in any letter case skips the lookup and selects every topic.
                if ((null == value) || !value.equalsIgnoreCase("all")) {
                    if (null != value) {
                        String filterKey = null;

                        // Match the value against the localized event type names
                        for (int i = 0; i < mapKeys.length; i++) {
                            String mapKey = mapKeys[i];
                            String mapValue = (String)typesMap.get(mapKey);

                            // The first map entry whose localized name equals the value, ignoring
                            // case, wins. Map iteration order decides which one if two names
                            // match.
                            if (value.equalsIgnoreCase(mapValue)) {
                                filterKey = mapKey;

                                break;
                            }
                        }

                        if (null != filterKey) {
                            p.setProperty("topic", filterKey);
                        } else {
                            throw new CLIExecutionException(
                                Localize.getString(
                                    HandlerMessages.class, "filter.value.incorrect",
                                    new String[]{value, key}, getLocale()
                                ), 1
                            );
                        }
                    } else {
                        throw new CLIExecutionException(
                            Localize.getString(
                                HandlerMessages.class, "filter.value.incorrect",
                                new String[]{value, key}, getLocale()
                            ), 1
                        );
                    }
                } else {
                    p.setProperty("topic", "all");
                }
            } else if (key.equalsIgnoreCase("device")) {
                // Device values are matched case-insensitively and stored in lower case, so "HOST"
                // becomes deviceType=host; any other value is rejected.
                if ((null != value) && value.equalsIgnoreCase("all")) {
                    p.setProperty("deviceType", "all");
                } else if ((null != value) && value.equalsIgnoreCase("Array")) {
                    p.setProperty("deviceType", "array");
                } else if ((null != value) && value.equalsIgnoreCase("Host")) {
                    p.setProperty("deviceType", "host");
                } else if ((null != value) && value.equalsIgnoreCase("Switch")) {
                    p.setProperty("deviceType", "switch");
                } else {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class, "filter.value.incorrect",
                            new String[]{value, key}, getLocale()
                        ), 1
                    );
                }
            } else {
                // Any key other than event or device is rejected with the key itself in the
                // message.
                throw new CLIExecutionException(
                    Localize.getString(
                        HandlerMessages.class, "filter.key.incorrect",
                        new String[]{key}, getLocale()
                    ), 1
                );
            }
        }
    }

    /**
     * Maps a displayed column name, ignoring case, to the model field it sorts on. For example
     * "Element Name" becomes deviceNameStr. A null name gives null, and an unknown name throws.
     */
    private String getSortValue(String sortValue) throws CLIExecutionException {
        String sort = null;

        if (null == sortValue) {
            return null;
        }

        if (sortValue.equalsIgnoreCase("Time")) {
            sort = "timeStr";
        } else if (sortValue.equalsIgnoreCase("Topic")) {
            sort = "topicStr";
        } else if (sortValue.equalsIgnoreCase("Element Name")) {
            sort = "deviceNameStr";
        } else if (sortValue.equalsIgnoreCase("Element Type")) {
            sort = "deviceTypeStr";
        } else if (sortValue.equalsIgnoreCase("Parent Name")) {
            sort = "parentNameStr";
        } else {
            throw new CLIExecutionException(
                Localize.getString(
                    HandlerMessages.class, "sort.key.incorrect",
                    new String[]{sortValue}, getLocale()
                ), 1
            );
        }

        return sort;
    }

    /**
     * The parameter holds the sort option text, a comma-separated list of column=direction pairs.
     */
    private void setSort(String filter, Properties p) throws CLIExecutionException {
        ArrayList al = new ArrayList();
        StringTokenizer stk = new StringTokenizer(filter, ",");
        while (stk.hasMoreTokens()) {
            String keyValue = stk.nextToken().trim();

            // Every token is checked for '=' before any property is set. A malformed later token
            // therefore leaves all sort fields untouched. The missing '=' error reuses the filter
            // key message.
            if (keyValue.indexOf("=") == -1)
                throw new CLIExecutionException(
                    Localize.getString(
                        HandlerMessages.class, "filter.key.incorrect",
                        new String[]{keyValue}, getLocale()
                    ), 1
                );

            al.add(keyValue);
        }

        String[] sortData = (String[])al.toArray(new String[al.size()]);

        // Up to three sort keys: primary, secondary and advanced
        for (int i = 0; i < sortData.length; i++) {
            // Splits on the first '=' like setFilter: the left side is the column name and the
            // right side is the direction.
            String key = sortData[i].substring(0, sortData[i].indexOf("=")).trim();
            String value = sortData[i].substring(sortData[i].indexOf("=") + 1).trim();

            String sortDirection = "";

            // The direction is validated before the column name, so "Foo=up" reports the bad
            // direction, not the bad column.
            if (value.equalsIgnoreCase("ascending")) {
                sortDirection = "ascending";
            } else if (value.equalsIgnoreCase("descending")) {
                sortDirection = "descending";
            } else {
                throw new CLIExecutionException(
                    Localize.getString(
                        HandlerMessages.class, "sort.value.incorrect",
                        new String[]{value}, getLocale()
                    ), 1
                );
            }

            // Throws for an unknown column name, so an invalid column never reaches the sort
            // properties.
            String sortValue = getSortValue(key);

            if (null != key) {
                // The position in the list picks the slot. "Topic=ascending,Time=descending" sets
                // the primary sort to topicStr ascending and the secondary to timeStr descending.
                // A fourth or later pair is validated but never stored.
                if (i == 0) {
                    p.setProperty("PrimarySortNameHiddenField", sortValue);
                    p.setProperty("PrimarySortOrderHiddenField", sortDirection);
                } else if (i == 1) {
                    p.setProperty("SecondarySortNameHiddenField", sortValue);
                    p.setProperty("SecondarySortOrderHiddenField", sortDirection);
                } else if (i == 2) {
                    p.setProperty("AdvancedSortNameHiddenField", sortValue);
                    p.setProperty("AdvancedSortOrderHiddenField", sortDirection);
                }
            } else {
                throw new CLIExecutionException(
                    Localize.getString(
                        HandlerMessages.class, "sort.value.incorrect",
                        new String[]{value}, getLocale()
                    ), 1
                );
            }
        }
    }
}
