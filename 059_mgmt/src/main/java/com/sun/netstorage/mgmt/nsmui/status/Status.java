package com.sun.netstorage.mgmt.nsmui.status;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.admin.AdminCommand;
import com.sun.netstorage.mgmt.nsmui.admin.AttributeCommand;
import com.sun.netstorage.mgmt.nsmui.alarms.AlarmsCommand;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.launch.LaunchSan;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Status page.
 */
public class Status extends HttpServlet {

    /** Bundle name. */
    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.status.Localization";

    /** Admin Bundle name for available links. */
    private static final String ADMIN_BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    /** Alarm type parameter. */
    private static final String ALARM_TYPE = "alarmtype";

    /** Column information for list.  Count. */
    private static final TableColumn[] COLUMNS = {
        new TableColumn(Localization.getString(
                BUNDLE, "quantity"), false, "\"right\""),
        new TableColumn(Localization.getString(
                BUNDLE, "severity"), false, "\"left\"")};

    /** Number of columns for list. */
    public static final int COLUMN_NUMBER = COLUMNS.length;

    /** Column identifiers for list. Count. */
    private static final int COUNT_COLUMN = 0;

    /** Column identifiers for list. Level. */
    private static final int LEVEL_COLUMN = COUNT_COLUMN + 1;

    /** Column information for list. */
    private static final TableColumn[] APP_COLUMNS = {
        new TableColumn(Localization.getString(
                BUNDLE, "application"), false, "\"left\""),
        new TableColumn(Localization.getString(
                BUNDLE, "status"), false, "\"left\"")};

    /** Number of columns for list. */
    public static final int APP_COLUMN_NUMBER = APP_COLUMNS.length;

    /** Column identifiers for list. */
    private static final int APP_COLUMN = 0;

    /** Column identifiers for list. */
    private static final int STATUS_COLUMN = APP_COLUMN + 1;

    /**
    * Alarms Command.
    */
    private AlarmsCommand alarmsCommand = null;

    /**
    * Admin Command.
    */
    private AdminCommand adminCommand;

    /**
    * Attribute Command.
    */
    private AttributeCommand attributeCommand;

    /** bread crumb title. */
    private String breadcrumbTitle = NSMPages.STATUS_PAGE;

    /** table title. */
    private String tableTitle;

    /** alert message. */
    private String noAlarmsText;

    /** HttpServletRequest. */
    private HttpServletRequest request;

    /** HttpServletResponse. */
    private HttpServletResponse response;

    /** PrintWriter. */
    private PrintWriter out;

    /** The URL string for this page. */
    private String PAGE_URL;

    /**
    * Processes request and return the result.
    * @param req servlet request.
    * @param res servlet response.
    * @throws ServletException servlet exception.
    * @throws IOException IO Exception.
    */
    protected synchronized void processRequest(
        final HttpServletRequest req, final HttpServletResponse res)
        throws ServletException, IOException {

        // Set request and response to be used through out this servlet.
        request = req;
        // processRequest is synchronized because request, response and out are instance fields
        // shared by every call; without the lock, two concurrent requests would overwrite each
        // other's writer and render into the wrong response.
        response = res;

        // Get print writer from response.
        out = response.getWriter();

        // login and continue processing
        try {
            // A null authorization means the user is logged in but lacks access to this page; the
            // masthead is still drawn so the pending "not_authorized" message set just before it
            // is shown.
            if (Security.getSecurity().getAuthorization(
                    request, response, NSMPages.getPageURL(
                        NSMPages.STATUS_PAGE))
                    == null) {
                HTMLTags.addPendingMessage(request,
                        "errorMessages",
                        Localization.getString(BUNDLE, "not_authorized"));
                displayMasthead();
                return;
            }
        } catch (LoginException e) {
            // On LoginException nothing is written here; the response is left as the Security call
            // left it.
            return;
        }
        NSMUIException nsme = null;
        // PAGE_URL is set only after authorization succeeds, so the table helpers must not run
        // before this point.
        PAGE_URL = req.getRequestURI();
        try {

            // Set response's header to no cache.
            UtilsWeb.noCacheHeader(response);

            String host = Configuration.getProperty("REGISTRY_HOST");
            // All three commands run before any output is written, so a failure in any of them
            // reaches the catch below before the masthead is printed and the page is rendered
            // once, as an error box.
            alarmsCommand = new AlarmsCommand(host);
            alarmsCommand.run();

            // Getting URL information
            adminCommand = new AdminCommand(host);
            adminCommand.run();

            // Getting attribute information
            attributeCommand = new AttributeCommand();
            attributeCommand.run();

            // Both tables are built before any output, so a failure while building them reaches
            // the catch below before the masthead is printed.
            String alarmsTable = getAlarmsTable();
            String applicationsTable = getInstalledApplicationsTable();

            // The masthead sets the content type, so it has to be printed before the content tags
            // and tables.
            displayMasthead();

            out.println(HTMLTags.getContentStartTags(PAGE_URL));

            // Display alarms table

            out.println("<table><tr><td>");
            out.println(alarmsTable);
            out.println("</td></tr></table>");

            // Table spacer
            out.println("<table><tr><td>");
            out.println("<TD><IMG border=\"0\" height=\"1\" src=\"/nsm/images/general/dot.gif\" width=\"20\"></TD>");
            out.println("</td></tr></table>");

            // Display applications table

            out.println("<table><tr><td>");
            out.println(applicationsTable);
            out.println("</td></tr></table>");

            // Display Tail
            out.println(HTMLTags.getContentEndTags());
            // The writer is closed only on success; on the error path it is flushed instead,
            // because the masthead and exception box still have to be written to it.
            out.close();

        } catch (ThreadDeath te) {
            // ThreadDeath is rethrown so the thread can stop; the catch of Throwable below would
            // otherwise swallow it.
            throw te;

        } catch (Throwable t) {
            if (t instanceof NSMUIException) {
                t.printStackTrace();
                nsme = (NSMUIException) t;

            } else {
                t.printStackTrace();
                // Any other failure is wrapped with an empty message so the exception box always
                // gets an NSMUIException with the cause attached.
                nsme = new NSMUIException("", t);
            }
        }

        if (nsme != null) {
            // If output had already started before the failure, this prints a second masthead
            // after the partial page.
            displayMasthead();
            out.println(
                    HTMLTags.getExceptionBoxTag(
                            request, NSMPages.STATUS_PAGE, nsme));
            out.flush();
        }
    }

    /**
    * Display Masthead and Bread crumb tag.
    * @throws ServletException servlet exception.
    * @throws IOException IO Exception.
    */
    private void displayMasthead() throws ServletException, IOException {
        // The content type has to be set before anything is written, which is why every page path
        // calls this method before any body output.
        response.setContentType("text/html");

        // Set response's header to no cache.
        UtilsWeb.noCacheHeader(response);

        // Display masthead and breadcrumb bar
        Masthead.getMasthead(getServletContext()).print(Masthead.SECTION_STATUS,
                Masthead.SECTION_STATUS, null,
                NSMPages.getPageHelp(NSMPages.STATUS_PAGE), request, response);

        // Bread crumb.
        out.println(HTMLTags.getBreadCrumbTag(request,
                NSMPages.STATUS_PAGE));

        // Check if there is an pending messages
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    }

    /**
     * Get alarms.
     * @return String the html to create the status table
     */
    public String getAlarmsTable() {
        StringBuffer htmlbuffer = new StringBuffer();

        // There are always four rows, in the order down, critical, major, minor; each row holds a
        // count and a link that filters the alarms page by that level, e.g. "?alarmtype=critical".
        String[][] data = new String[4][COLUMN_NUMBER];
        data[0][COUNT_COLUMN] = String.valueOf(alarmsCommand.getNumberOfAlarms("down"));
        data[0][LEVEL_COLUMN] =
            HTMLTags.getLinkTag(NSMPages.getPageURL(NSMPages.ALARMS_PAGE) +
                    "?" + ALARM_TYPE + "=down",
                    getLevel("down"));
        data[1][COUNT_COLUMN] = String.valueOf(alarmsCommand.getNumberOfAlarms("critical"));
        data[1][LEVEL_COLUMN] =
            HTMLTags.getLinkTag(NSMPages.getPageURL(NSMPages.ALARMS_PAGE) +
                    "?" + ALARM_TYPE + "=critical",
                    getLevel("critical"));
        data[2][COUNT_COLUMN] = String.valueOf(alarmsCommand.getNumberOfAlarms("major"));
        data[2][LEVEL_COLUMN] =
            HTMLTags.getLinkTag(NSMPages.getPageURL(NSMPages.ALARMS_PAGE) +
                    "?" + ALARM_TYPE + "=major",
                    getLevel("major"));
        data[3][COUNT_COLUMN] = String.valueOf(alarmsCommand.getNumberOfAlarms("minor"));
        data[3][LEVEL_COLUMN] =
            HTMLTags.getLinkTag(NSMPages.getPageURL(NSMPages.ALARMS_PAGE) +
                    "?" + ALARM_TYPE + "=minor",
                    getLevel("minor"));

        // total is fixed at 4 and is passed as the row count for paging and sorting.
        int total = data.length;

        // Get table information
        HTMLTags.TableInfo tableInfo =
                HTMLTags.getTableInfo(request,
                        1, total);
        int sortedColumn = tableInfo.sortColumn;
        int startRow = tableInfo.firstRow;
        int rows = tableInfo.pageSize;

        htmlbuffer.append(HTMLTags.getTableTitleTag(Localization.getString(BUNDLE,
                "alarms_table_title")));
        htmlbuffer.append(HTMLTags.getTableTag(
            PAGE_URL, COLUMNS, data, sortedColumn, startRow, total, rows));
        return htmlbuffer.toString();
    }


    /**
     * Get Installed Applications table.
     * @return String the html to create the applications table
     * @throws NSMUIException possible exception
     */
    public String getInstalledApplicationsTable() throws NSMUIException {
        StringBuffer htmlbuffer = new StringBuffer();
        // The application list is a space-separated bundle value, so its order sets the row order;
        // tokens matching none of the names below get an empty two-element row, because temp
        // starts as a new array and is never set to null for them.
        StringTokenizer st =
            new StringTokenizer(
                    Localization.getString(
                            ADMIN_BUNDLE, "available_applications"), " ");
        ArrayList rows = new ArrayList();
        int top = 0;
        String sapp = "";
        String dapp = "";

        while (st.hasMoreElements()) {
            String app = (String) st.nextElement();
            String[] temp = new String[2];

            // sscs, hicommand and sade are listed only when a non-empty URL attribute is
            // configured for them; reachability only changes the status text.
            if (app.equals("sscs")) {
                // check SSCS
                temp = checkURLApp(app);
            } else if (app.equals("hicommand")) {
                // check Hicommand
                temp = checkURLApp(app);
            } else if (app.equals("sansurfer")) {
                // check if it's running on solaris
                if (Utils.isRunningOnSolaris()) {
                    // check S@N Surfer
                    LaunchSan launchSan = new LaunchSan();
                    // S@N Surfer is listed only on Solaris and only if its package is installed;
                    // otherwise the row is dropped.
                    if (launchSan.isPackageInstalled()) {
                        temp[0] =
                            HTMLTags.getCustomTag(
                                    ADMIN_BUNDLE, app);
                        temp[1] =
                            HTMLTags.getCustomTag(
                                    BUNDLE, "available");
                    } else {
                        temp = null;
                    }
                } else {
                    temp = null;
                }
            } else if (app.equals("sade")) {
                // check SADE
                temp = checkURLApp(app);
            } else if (app.equals("webtools")) {
                // webtools is always listed, and its status text is built from the
                // "brocade_application" message with the app name as argument.
                temp[0] =
                    HTMLTags.getCustomTag(
                            ADMIN_BUNDLE, app);
                temp[1] =
                    Localization.getString(
                            ADMIN_BUNDLE, "brocade_application", app);
            }
            if (temp != null) {
                rows.add(temp);
            }
        }

        int total = rows.size();
        // The row count may be zero when no application qualifies; the table is still built, just
        // with no data rows.
        String[][] data = new String[rows.size()][2];

        for (int i = 0; i < rows.size(); i++) {
            data[i] = (String[]) rows.get(i);
        }

        // Get table information
        HTMLTags.TableInfo tableInfo =
                HTMLTags.getTableInfo(request,
                        1, total);
        int sortedColumn = tableInfo.sortColumn;
        int startRow = tableInfo.firstRow;
        int rowsCount = tableInfo.pageSize;

        htmlbuffer.append(
                HTMLTags.getTableTitleTag(
                        Localization.getString(
                                BUNDLE, "applications_title")));
        htmlbuffer.append(
                HTMLTags.getTableTag(
                        PAGE_URL, APP_COLUMNS, data, sortedColumn,
                        startRow, total, rowsCount));
        return htmlbuffer.toString();
    }

    /**
     * Check that the URL is valid and reachable.
     * @param s application identifier
     * @return String[] the name and the connectivity of the application,
     *         or null if no URL is configured
     * @throws NSMUIException any possible error
     */
    private String[] checkURLApp(
        final String s) throws NSMUIException {
        // Returns {name tag, status}, or null when the attribute is missing or empty, so the
        // caller can leave the application out.
        String[] temp = new String[2];
        temp[0] =
            HTMLTags.getCustomTag(
                    ADMIN_BUNDLE, s);
        // Get the attribute from the attribute service
        String url = attributeCommand.getAttribute(s);
        if (url != null) {
            if (!url.equals("")) {
                // This makes a live connection check on every page load, so an unreachable URL can
                // slow down rendering.
                if (AdminCommand.checkURLConnection(url)) {
                    temp[1] =
                        HTMLTags.getCustomTag(
                                BUNDLE, "available");
                } else {
                    // The unreachable status embeds the configured URL in the "connection_problem"
                    // message.
                    temp[1] =
                        Localization.getString(
                                ADMIN_BUNDLE, "connection_problem", url);
                }
            } else {
                temp = null;
            }
        } else {
            temp = null;
        }

        return temp;
    }

    /**
     * Get Level.
     * @param s alarm name
     * @return String HTML tag for alarm levels
     */
    private String getLevel(final String s) {
        // The level names down, critical, major and minor select bundle keys by suffix, e.g.
        // "level_icon_14_down"; any new level needs all three keys in the bundle.
        return new StringBuffer().append("<IMG src=\"/nsm/images/icons/")
                .append(Localization.getString(BUNDLE,
                        "level_icon_14_" + s))
                .append("\" width=\"14\" height=\"14\" border=\"0\" alt=\"")
                .append(Localization.getString(BUNDLE,
                        "level_icon_text_" + s))
                .append("\"> ")
                .append(Localization.getString(BUNDLE,
                        "severity_level_" + s))
                .toString();
    }

    /**
    * Init method.
    * @param config Servlet Config.
    * @throws ServletException servlet exception.
    */
    public void init(final ServletConfig config) throws ServletException {
        super.init(config);
    }

    /**
    * Destroy Method.
    */
    public void destroy() {
    }

    /**
    * Process the HTTP Get request.
    * @param request servlet request
    * @param response servlet response
    * @throws ServletException servlet exception
    * @throws IOException i/o exception
    */
    protected void doGet(final HttpServletRequest request,
        final HttpServletResponse response)
        throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
    * Process the HTTP Post request.
    * @param request servlet request
    * @param response servlet response
    * @throws ServletException servlet exception
    * @throws IOException i/o exception
    */
    protected void doPost(final HttpServletRequest request,
                               final HttpServletResponse response)
        throws ServletException, IOException {
        processRequest(request,
                        response);
    }

    /**
    * Returns a short description of the servlet.
    * @return information about the servlet
    */
    public String getServletInfo() {
        return "The page for displaying Status.";
    }

}
