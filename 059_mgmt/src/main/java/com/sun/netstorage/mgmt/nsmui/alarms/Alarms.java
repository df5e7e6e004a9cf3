package com.sun.netstorage.mgmt.nsmui.alarms;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.NumericColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that lists alarms, optionally filtered by severity, lets non-guest users pick alarms for
 * deletion, and jumps straight to the detail page when exactly one alarm matches. All per-request
 * state is held in instance fields, so requests to one instance are handled one at a time.
 */
public class Alarms extends HttpServlet {
    private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.alarms.Localization";
    /**
     * Key used to access alarm type parameter
     */
    private static final String ALARM_TYPE = "alarmtype";
    /**
     * Localization key for button text for delete
     */
    private static final String ALARMS_DELETE_BUTTON_TEXT = "delete_button_label";

    //The column headers
    private static final TableColumn[] COLUMNS = {
        //Send a TableColumn for the "Select All" checkbox with sorting disabled
        new TableColumn(((HTMLTags.getSelectionButtonsTag("id"))),
                        false, "\"center\""),
        new TableColumn(Localization.getString(BUNDLE, "severity"),
                        true, "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "description"),
                        true, "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "time"),
                        true, "\"left\"")
    };

    /**
     * number of columns in the table. Corresponds to number of columns returned
     * from the getAlarms call in AlarmCOmmand class
     */
    public static final int COLUMN_NUMBER = COLUMNS.length;

    /**
     * The column to sort by default.
     */
    public static final int DEFAULT_SORT_COLUMN = -2;

    /**
     * The id column number
     */
    private static final int ID_COLUMN = 0;

    /**
     * The level column number
     */
    private static final int LEVEL_COLUMN = 1;

    /**
     * The description column number
     */
    private static final int DESCRIPTION_COLUMN = 2;

    /**
     * The time column number
     */
    private static final int TIME_COLUMN = 3;

    /**
     * Stores the names of buttons that may show actionable changes
     * for alarms. Each of these names corresponds to a string key.
     */
    private String[] buttonItems = new String[] {
        ALARMS_DELETE_BUTTON_TEXT
    };

    /**
     * Stores whether or not each action is enabled when there
     * are no items in the table (no actions enabled)
     */
    private boolean[] buttonsOff = new boolean[] {false};

    /**
     * Stores whether or not each action is enabled when there
     * are items in the table
     */
    private boolean[] buttonsOn = new boolean[] {true};

    /**
     * Built anew on every request in processRequest; getAlarmsTable reads it, so that method must
     * only run after the command has been created and run.
     */
    private AlarmsCommand alarmsCommand = null;

    /**
     * String value of severity published by the alarmsCommand.
     * Used to identify severity the user wants to view and/or manipulate.
     */

    private String alarmType = "";

    /**
     * Default help page is "All Alarms"
     */
    private String helpTitle = NSMPages.ALARMS_PAGE;
    private String breadcrumbTitle = NSMPages.ALARMS_PAGE;
    private String tableTitle;
    private String noAlarmsText;

    /**
     * Masthead navigation items.
     */
    private String mastheadSubSection;

    /**
     * Request, response and writer are stored here so displayMasthead and getAlarmsTable can reach
     * them without parameters; they are overwritten by each request.
     */
    private HttpServletRequest request;
    private HttpServletResponse response;
    private PrintWriter out;

    private String PAGE_URL;

    /**
     * True for any authorization level except "Guest", compared ignoring case; it decides whether
     * the delete action buttons are drawn.
     */
    private boolean deleteEnabled;

    /**
     * Performs the handling of the get and post http requests.
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected synchronized void processRequest(HttpServletRequest request,
                                  HttpServletResponse response)
            throws ServletException, IOException {
        // See if we are allowed to view this page (aka logged in correctly)
        String authorizationLevel;
        try {
            // A null level means Security has already handled the response, so nothing more is
            // written here.
            authorizationLevel = Security.getSecurity().getAuthorization(
                    request, response, NSMPages.getPageURL(NSMPages.ALARMS_PAGE));
            if (authorizationLevel == null) {
                return;
            }
            else {
                deleteEnabled = true;
                if (authorizationLevel.equalsIgnoreCase("Guest")) {
                    deleteEnabled = false;
                }
            }
        }
        catch (LoginException e) {
            // page will be redirected ...
            return;
        }

        NSMUIException nsmException = null;

        this.request = request;
        this.response = response;
        out = response.getWriter();
        PAGE_URL = HTMLTags.createURL(
                request.getRequestURI(), request.getQueryString());
        // Stale candidates from an earlier request are cleared before a possible new delete; the
        // attribute lives in the servlet context, so every session shares it.
        this.getServletContext().removeAttribute("deleteCandidates");
        boolean redirectPage = false;
        boolean mastheadShown = false;
        try {
            UtilsWeb.noCacheHeader(response);
            // reveal the desired alarms type
            alarmType = request.getParameter(ALARM_TYPE);
            // With no alarmtype parameter the page falls back to "all"; unknown values also reach
            // the "all" titles in setPageTitleFields.
            alarmType = (alarmType == null) ? "all" : alarmType;
            // set the title strings according to alarmType
            setPageTitleFields(alarmType);
            // Retrieve the alarms
            alarmsCommand =
                new AlarmsCommand(getServletContext().getInitParameter(
                                                           "registryHost"));
            alarmsCommand.run();
            // Handle form
            String action = request.getParameter("submitcontrol");
            // The delete button sends its localization key as the submitcontrol value, so the
            // action is matched on the key, not the translated label.
            if (action != null && action.equals(ALARMS_DELETE_BUTTON_TEXT)) {
                String[] deleteCandidates = request.getParameterValues(
                                                              "id");
                // getParameterValues returns null when no "id" checkbox was ticked; the user then
                // gets an info message and the table is drawn again.
                if (deleteCandidates != null) {
                    getServletContext().setAttribute("deleteCandidates",
                                                     deleteCandidates);
                    UtilsWeb.redirect(NSMPages.getPageURL(
                                                      NSMPages.ALARMS_DEL_PAGE),
                                      response);
                    redirectPage = true;
                }
                else {
                    HTMLTags.addPendingMessage(request, "infoMessages",
                                               Localization.getString(BUNDLE,
                                               "del_alarms_none_checked"));
                }
            }
            // Go to the detail page for a single alarm, otherwise show the table
            if (!redirectPage){
                // With exactly one matching alarm the table is skipped and the browser goes to
                // that alarm's detail page.
                if (alarmsCommand.getNumberOfAlarms(alarmType) == 1){
                    String[][] alarms = alarmsCommand.getAlarms(alarmType);
                    String query = request.getQueryString();
                    // Without a query string the severity token is taken from the alarm itself, so
                    // the detail page still learns which list it came from.
                    if (request.getQueryString() == null){
                        query = "alarmtype=" + Utils.mapSeverityToToken(
                                alarms[0][LEVEL_COLUMN]);
                    }
                    // The id has the form source#sequence; it is URL-encoded because '#' would
                    // otherwise begin a fragment.
                    query = "?" + query + "&" + "id" + "=" +
                        java.net.URLEncoder.encode(alarms[0][ID_COLUMN]);
                    UtilsWeb.redirect(NSMPages.getPageURL(
                            NSMPages.ALARMS_DOWN_DETAIL_PAGE) + query,
                            response);
                    redirectPage = true;
                }
                else{
                    displayMasthead();
                    mastheadShown = true;
                    out.println(HTMLTags.getContentStartTags(PAGE_URL));
                    // Display alarms
                    String alarmsTable = getAlarmsTable(alarmType);
                    out.println(alarmsTable);
                    out.println(HTMLTags.getContentEndTags());
                    // The writer is closed here, so the later error branch never writes into a
                    // page that completed normally.
                    out.close();
                }
            }
        }catch (ThreadDeath t) {
            // ThreadDeath is rethrown so the thread can actually stop; every other Throwable
            // becomes an NSMUIException shown in an error box.
            throw t;
        }catch (Throwable e) {
            if (e instanceof NSMUIException){
                e.printStackTrace();
                nsmException = (NSMUIException)e;
            }else{
                e.printStackTrace();
                nsmException = new NSMUIException("", e);
            }
        }

        // Display exception
        if (!redirectPage) {
            // The masthead is printed here only when the page has not printed it yet, so an
            // error box follows a single masthead.
            if (!mastheadShown) {
                displayMasthead();
            }
            if (nsmException != null) {
                out.println(
                    HTMLTags.getExceptionBoxTag(request,
                                                NSMPages.ALARMS_PAGE,
                                                nsmException));
                out.flush();
            }
        }
    }

    /**
     * Prints out the masthead for the page
     *
     */
    private void displayMasthead() throws ServletException, IOException {
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        Masthead masthead = Masthead.getMasthead(this.getServletContext());
        masthead.print(Masthead.SECTION_ALARMS, Masthead.SECTION_ALARMS,
                       mastheadSubSection, NSMPages.getPageHelp(helpTitle),
                       request, response);
        // Display breadcrumbs
        out.println(HTMLTags.getBreadCrumbTag(request, breadcrumbTitle));
        // Display messages
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    }

    /**
     * Sets the help and navigation references for this page
     * @param alarmType the type of alarms to view
     */
    private void setPageTitleFields(String alarmType){
        // Sets five fields together: masthead subsection, help page, breadcrumb, and the bundle
        // keys for the table title and the empty-table text. Anything but the four named
        // severities counts as "all".
        if (alarmType.equals("down")){
            mastheadSubSection = Masthead.SUBSECTION_ALARMS_DOWN;
            helpTitle = NSMPages.ALARMS_DOWN_PAGE;
            breadcrumbTitle = NSMPages.ALARMS_DOWN_PAGE;
            tableTitle = "table_header_label_down";
            noAlarmsText = "no_alarms_down";
        }
        else if (alarmType.equals("critical")){
            mastheadSubSection = Masthead.SUBSECTION_ALARMS_CRITICAL;
            helpTitle = NSMPages.ALARMS_CRITICAL_PAGE;
            breadcrumbTitle = NSMPages.ALARMS_CRITICAL_PAGE;
            tableTitle = "table_header_label_critical";
            noAlarmsText = "no_alarms_critical";
        }
        else if (alarmType.equals("major")){
            mastheadSubSection = Masthead.SUBSECTION_ALARMS_MAJOR;
            helpTitle = NSMPages.ALARMS_MAJOR_PAGE;
            breadcrumbTitle = NSMPages.ALARMS_MAJOR_PAGE;
            tableTitle = "table_header_label_major";
            noAlarmsText = "no_alarms_major";
        }
        else if (alarmType.equals("minor")){
            mastheadSubSection = Masthead.SUBSECTION_ALARMS_MINOR;
            helpTitle = NSMPages.ALARMS_MINOR_PAGE;
            breadcrumbTitle = NSMPages.ALARMS_MINOR_PAGE;
            tableTitle = "table_header_label_minor";
            noAlarmsText = "no_alarms_minor";
        }
        else {
            mastheadSubSection = Masthead.SUBSECTION_ALARMS_ALL;
            helpTitle = NSMPages.ALARMS_PAGE;
            breadcrumbTitle = NSMPages.ALARMS_PAGE;
            tableTitle = "table_header_label_all";
            noAlarmsText = "no_alarms_all";
        }
    }

    /**
     * Builds the HTML table of alarms for the current page.
     *
     * @param alarmType type of alarm to report
     * @return the HTML for the alarms table
     */

    public String getAlarmsTable(String alarmType) {
        // Sorts, pages and formats the alarms into HTML. The raw id and time strings must be read
        // before their cells are replaced by checkbox and date markup.
        StringBuffer alarmsPage = new StringBuffer();
        // Load the alarms into our display table
        String[][] alarms = alarmsCommand.getAlarms(alarmType);
        int numItems = alarms.length;
        HTMLTags.TableInfo pageInfo =
                HTMLTags.getTableInfo(request, DEFAULT_SORT_COLUMN, numItems);
        int sortColumn = pageInfo.sortColumn;
        int firstRow = pageInfo.firstRow;
        int rowsPerPage = pageInfo.pageSize;

        // Sort the data
        if (Math.abs(pageInfo.sortColumn) - 1 == TIME_COLUMN) {
            Arrays.sort(alarms, new NumericColumnComparator(sortColumn));
        } else {
            Arrays.sort(alarms, new TextColumnComparator(sortColumn));
        }
        // Trim down our table to just the rows to be shown on this page
        int lastRow = Math.min(rowsPerPage, numItems - firstRow);
        String[][] pageData = new String[lastRow][];
        System.arraycopy(alarms, firstRow, pageData, 0, lastRow);
        // Format the results
        if (alarmsCommand.getNumberOfAlarms(alarmType) != 0){
            String link;
            // Create link for the description column
            for (int i = 0; i < lastRow; i++) {
                // Each description is linked to the detail page, which gets the same alarmtype and
                // id parameters as the single-alarm redirect.
                link = NSMPages.getPageURL(NSMPages.ALARMS_DOWN_DETAIL_PAGE) +
                    "?" + ALARM_TYPE + "=" +
                    Utils.mapSeverityToToken(pageData[i][LEVEL_COLUMN]) +
                    "&" + "id" +
                    "=" + java.net.URLEncoder.encode(pageData[i][ID_COLUMN]);
                pageData[i][DESCRIPTION_COLUMN] =
                    HTMLTags.getLinkTag(link,
                                        pageData[i][DESCRIPTION_COLUMN]);
            }
            // Format the level column to contain text and an appropriate URL
            for (int i = 0; i < lastRow; i++) {
                pageData[i][LEVEL_COLUMN] = getLevel(pageData[i][LEVEL_COLUMN]);
            }
            // Format the time column
            for (int i = 0; i < lastRow; i++) {
                // The time cell must still hold plain epoch milliseconds here; parseLong throws on
                // anything else.
                Date date = new Date(Long.parseLong(pageData[i][TIME_COLUMN]));
                DateFormat dateFormat =
                        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                        DateFormat.SHORT);
                pageData[i][TIME_COLUMN] =
                        dateFormat.format(date) + "  ";
            }
            // Create an input check box for each alarm row
            for (int i = 0; i < lastRow; i++) {
                // The checkbox carries the raw id, so a submitted "id" value has the
                // source#sequence form that deleteAlarm splits.
                pageData[i][ID_COLUMN] =
                        HTMLTags.getInputCheckboxTag("id", pageData[i][ID_COLUMN], false);
            }
        }
        // print the table
        if (numItems <= rowsPerPage) {
            alarmsPage.append(HTMLTags.getTableTitleTag(
                              Localization.getString(BUNDLE, tableTitle)));
        }
        else {
            alarmsPage.append(HTMLTags.getTableTitleTag(
                              Localization.getString(BUNDLE, tableTitle),
                              firstRow, numItems, rowsPerPage));
        }
        //Body cell with alignment
        alarmsPage.append(HTMLTags.getContentSubSectionTags("\"left\""));
        // Guests see no action buttons; when the table is empty the delete button is drawn
        // disabled via buttonsOff.
        if (deleteEnabled) {
            if (numItems == 0) {
                alarmsPage.append(
                           HTMLTags.getActionButtonsTag(BUNDLE,
                                                        "actionMenuTitle",
                                                        buttonItems, buttonsOff));
            }
            else {
                alarmsPage.append(
                           HTMLTags.getActionButtonsTag(BUNDLE,
                                                        "actionMenuTitle",
                                                        buttonItems, buttonsOn));
            }
        }
        alarmsPage.append(
                HTMLTags.getTableTag(PAGE_URL, COLUMNS, pageData,
                                          sortColumn, firstRow,
                                          numItems, rowsPerPage));
        return alarmsPage.toString();
    }

    /**
     *  Determines alarm level and displays the string that describes
     *  this level. Uses getString to ensure localization.
     *
     *  @param      level       alarm level
     *  @return     borderImageURL  HTML with the image and text for
     *                              the alarm level
     */
    public static String getLevel( String level ){
        // Turns a numeric severity into HTML: a 14x14 icon, alt text and a label, all found
        // through bundle keys built from the severity token.
        String leveltoken = Utils.mapSeverityToToken(level);
        StringBuffer borderImageURL = new StringBuffer();
        String levelkey14 = "level_icon_14_" + leveltoken;
        String levelkeyText = "level_icon_text_" + leveltoken;
        String levelkey = "severity_level_" + leveltoken;
        borderImageURL.append("<IMG src=\"/nsm/images/icons/").
                       append(Localization.getString(BUNDLE, levelkey14)).
                       append("\"").
                       append(" width=\"14\" height=\"14\" border=\"0\"").
                       append(" alt=\"").
                       append((Localization.getString(BUNDLE, levelkeyText))).
                       append("\">&nbsp;").
                       append(Localization.getString(BUNDLE, levelkey));
        return borderImageURL.toString();
    }

    /**
     * Initializes the servlet.
     *
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /**
     * Destroys the servlet.
     */
    public void destroy() {
    }

    /**
     * Handles the HTTP <code>GET</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Handles the HTTP <code>POST</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     */
    public String getServletInfo() {
        return "The page for displaying alarms.";
    }

}
