package com.sun.netstorage.mgmt.nsmui.alarms;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The page for deleting alarms.
 */
public class AlarmsDel extends HttpServlet {

    /**
     * The name of the Localization bundle for this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.alarms.Localization";

    /**
     * The propery name of the alarm type.
     */
    private static final String ALARM_TYPE = "alarmtype";

    /**
     * The columns of the alarms table.
     */
    private static final TableColumn[] COLUMNS = {
        new TableColumn(
            Localization.getString(BUNDLE, "severity"),
            true,
            "\"left\""
        ),
        new TableColumn(
            Localization.getString(BUNDLE, "description"),
            true,
            "\"left\""
        ),
        new TableColumn(
            Localization.getString(BUNDLE, "time"),
            true,
            "\"left\""
        )
    };

    /**
     * Count of table columns; each row array built for the table has exactly this many cells.
     */
    public static final int COLUMN_NUMBER = COLUMNS.length;

    /**
     * Sort column passed to the table helper when the request names none.
     */
    public static final int DEFAULT_SORT_COLUMN = -1;

    /**
     * Index of the severity cell, both in a row of this table and in the array returned for one
     * alarm.
     */
    private static final int LEVEL_COLUMN = 0;

    private static final int DESCRIPTION_COLUMN = 1;

    private static final int TIME_COLUMN = 2;

    /**
     * The command used to read and delete alarms.
     */
    private AlarmsCommand alarmsCommand = null;

    /**
     * The HTML table of alarms to delete.
     */
    private String alarmTable;

    /**
     * The current request.
     */
    private HttpServletRequest request;

    /**
     * The current response.
     */
    private HttpServletResponse response;

    /**
     * We'll need to print our information.
     */
    private PrintWriter out;

    /**
     * Populated with this page's URL.
     */
    private String PAGE_URL;

    /**
     * Shared handler for GET and POST. Guests and users whose authorization yields null get no
     * output at all. A submit of the delete button deletes the candidates and redirects.
     * Otherwise, if candidates exist, the confirmation page is rendered.
     */
    protected synchronized void processRequest(
            HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {

        try {
            String userLevel = Security.getSecurity().getAuthorization(
                    request,
                    response,
                    NSMPages.getPageURL(NSMPages.ALARMS_PAGE));
            // Authorization may already have written its own response, so this method simply
            // returns.
            if (userLevel == null ||
                userLevel.equalsIgnoreCase("Guest")) {
                return;
            }
        } catch (LoginException e) {
            return;
        }

        NSMUIException error = null;
        this.request = request;
        this.response = response;
        this.out = response.getWriter();
	this.PAGE_URL = request.getRequestURI();
        // The JSP reads this servlet back through this attribute to call getAlarmsTable and the
        // button getters.
        request.setAttribute(
            "AlarmsDelId",
            this
        );
        try {
            // The candidate list lives in the servlet context, not the session, so it is shared by
            // every user of the application.
            String[] deleteCandidates = (String[])
                getServletContext().getAttribute(
                    "deleteCandidates"
                );
            String submitControl = request.getParameter("submitcontrol");
            if ((submitControl != null) && submitControl.equals(
                    "alarmsdeletebutton"
            )) {
                // deleteCandidates already in the servlet context
                if (deleteCandidates != null) {
                    boolean success = true;
                    // The command is created here when no confirmation-page request to this
                    // servlet instance has set it yet.
                    if (alarmsCommand == null) {
                        alarmsCommand = new AlarmsCommand(
                            getServletContext().getInitParameter(
                                "registryHost"
                            )
                        );
                    }
                    for (int i = 0; i < deleteCandidates.length; i++) {
                        // A failed delete does not stop the loop; the
                        // remaining candidates are still tried.
                        if (!alarmsCommand.deleteAlarm(deleteCandidates[i])) {
                            success = false;
                        }
                    }
                    if (!success) {
                        // get localized error msg
                        String errorMsg = Localization.getString(
                            BUNDLE,
                            "del_alarms_msg_failed"
                        );
                        // The message is queued on the request before the redirect so the alarms
                        // page can show it.
                        HTMLTags.addPendingMessage(
                            request,
                            "errorMessages",
                            errorMsg
                        );
                    }
                    UtilsWeb.redirect(NSMPages.ALARMS_PAGE, response);
                // There are no alarmss selected
                } else {
                    HTMLTags.addPendingMessage(
                        request,
                        "errorMessages",
                        Localization.getString(
                            BUNDLE,
                            "del_alarms_none_checked"
                        )
                    );
                    UtilsWeb.redirect(NSMPages.ALARMS_PAGE, response);
                }
            // Display the list of alarmss to be deleted
            } else if (deleteCandidates != null) {
                // Get the data for the alarms currently in the registry
                alarmsCommand = new AlarmsCommand(
                    getServletContext().getInitParameter(
                        "registryHost"
                    )
                );
                // The command must be run before buildAlarmsTable calls getAlarm, so that alarm
                // data is loaded.
                alarmsCommand.run();
                HTMLTags.addPendingMessage(
                    request,
                    "warningMessages",
                    Localization.getString(
                        BUNDLE,
                        "del_alarms_msg_are_you_sure"
                    )
                );
                // The masthead and pending messages are written before the JSP include, so the
                // warning added just above appears at the top of the page.
                displayMasthead();
                alarmTable = buildAlarmsTable(deleteCandidates);
                UtilsWeb.include(
                    getServletContext(),
                    "/jsp/alarmsdel.jsp",
                    request,
                    response
                );
            }
        // It could be ThreadDeath
        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so the thread can actually stop; the Throwable handler below
            // would otherwise swallow it.
            throw td;
        // It could be anything else...
        } catch (Throwable t) {
            if (t instanceof NSMUIException) {
                t.printStackTrace();
                error = (NSMUIException) t;
            } else {
                t.printStackTrace();
                // Any other failure is wrapped so the same error box can render it.
                error = new NSMUIException("", t);
            }
        }
        if (error != null) {
            out.println(HTMLTags.getExceptionBoxTag(
                request,
                NSMPages.ALARMS_DEL_PAGE,
                error
            ));
            out.flush();
        }
    }

    /**
     * Draws the masthead, breadcrumbs, pending messages and user security info
     *
     * @throws ServletException if there is an internal problem
     * @throws IOException if there is an internal problem
     */
    private void displayMasthead() throws ServletException, IOException {
        // Initialize the servlet
        response.setContentType("text/html");
        // No-cache headers stop the browser from showing a stale list of alarms after a delete.
        UtilsWeb.noCacheHeader(response);
        Masthead.getMasthead(getServletContext()).print(
            Masthead.SECTION_ALARMS,
            Masthead.SECTION_ALARMS,
            NSMPages.ALARMS_DEL_PAGE,
            NSMPages.getPageHelp(NSMPages.ALARMS_DEL_PAGE),
            request,
            response
        );
        out.println(HTMLTags.getBreadCrumbTag(
            request,
            NSMPages.ALARMS_DEL_PAGE
        ));
        out.println(HTMLTags.getPendingMessagesTag(
            request
        ));
        out.flush();

    }

    /**
     * Get the HTML table of alarms to delete.
     *
     * @return the HTML table of alarms to delete.
     */
    public String getAlarmsTable() {

        return alarmTable;
    }

    /**
     * Function for cancel button.
     *
     * @return the button.
     */
    public String getCancelButton() {
        return HTMLTags.getCancelButtonTag();
    }

    /**
     * Function for delete button.
     *
     * @return the button.
     */
    public String getDeleteButton() {
        return HTMLTags.getSubmitButtonTag(
            "alarmsdeletebutton",
            Localization.getString(
                BUNDLE,
                "delete_button_label"
            )
        );
    }

    /**
     * Builds the HTML table with all the alarms to delete.
     *
     * @param alarmsList the list of alarms to delete.
     *
     * @return the HTML table of alarms.
     */
    private String buildAlarmsTable(String[] alarmsList) {
        // An empty candidate list yields an empty string, not an empty table.
        StringBuffer tableBuffer = new StringBuffer();
        if (alarmsList.length != 0) {
            String[][] rows = new String[alarmsList.length][COLUMN_NUMBER];
            String[] alarms;
            for (int i = 0; i < alarmsList.length; i++) {
                // Each alarm array is expected to hold severity, description and time at the same
                // indexes as the table columns.
                alarms = alarmsCommand.getAlarm(alarmsList[i]);
                rows[i][LEVEL_COLUMN] = alarms[LEVEL_COLUMN];
                rows[i][DESCRIPTION_COLUMN] = alarms[DESCRIPTION_COLUMN];
                rows[i][TIME_COLUMN] = alarms[TIME_COLUMN];
            }

            final int total = rows.length;
            HTMLTags.TableInfo info = HTMLTags.getTableInfo(
                request,
                DEFAULT_SORT_COLUMN,
                total
            );

            final int sortCol = info.sortColumn;
            final int startRow = info.firstRow;
            // Every row is visible; the table is not split into pages.
            final int visLength = total;

            // Sort
            Arrays.sort(rows, new TextColumnComparator(sortCol));

            // Visible rows
            int length = Math.min(visLength, total - startRow);
            // If the request's first row is past the end, length becomes negative and this
            // allocation throws.
            String[][] visRows = new String[length][];
            // The copied row arrays are shared with rows, so the conversions below rewrite them in
            // place.
            System.arraycopy(rows, startRow, visRows, 0, length);

            // Manage level column
            for (int i = 0; i < length; i++) {
                // Severity is turned into its display label only after sorting, so the sort works
                // on the raw values.
                visRows[i][LEVEL_COLUMN] = Alarms.getLevel(
                    visRows[i][LEVEL_COLUMN]
                );
            }

            // Manage time column
            for (int i = 0; i < length; i++) {
                // The time cell holds epoch milliseconds as text; a non-numeric value throws
                // NumberFormatException, which is caught in processRequest. For example, "0" is
                // formatted as the epoch instant in the server's default time zone.
                Date date = new Date(Long.parseLong(visRows[i][TIME_COLUMN]));
                visRows[i][TIME_COLUMN] =
                        DateFormat.getDateTimeInstance(
                            DateFormat.MEDIUM,
                            DateFormat.SHORT
                        ).format(date) + "  ";
            }
            tableBuffer.append(HTMLTags.getTableTag(
                PAGE_URL,
                COLUMNS,
                visRows,
                sortCol,
                startRow,
                visLength,
                total
            ));
        }
        return tableBuffer.toString();
    }


    /**
     * Only delegates to the superclass, so the servlet config stays available through
     * getServletContext.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    public void destroy() {
    }

    /** Processes requests for both HTTP GET and POST methods.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        processRequest(request, response);
    }

    /** Processes requests for both HTTP GET and POST methods.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        processRequest(request, response);
    }

    /** Returns a short description of the servlet.
     */
    public String getServletInfo() {
        return "The page for deleting alarms.";
    }

}
