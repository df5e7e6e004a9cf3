package com.sun.netstorage.mgmt.nsmui.notification;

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
import java.util.Arrays;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The panel for the main Email Notification page. This page allows the
 * user to view a list of currently configured email addresses with
 * associated contact information: address, medium (email or pager),
 * alarm severity level and time period.
 */
public class Email extends HttpServlet {

    /**
     * The servlet's URL name (/nsm/email).
     */
    private static final String PAGE_URL = "/nsm/email";

    /**
     * The form being displayed. Not used in this page.
     */
    private static final String EMAIL_FORM_NAME = "emailform";

    /**
     * Command object used to get information from the CLIP.
     */
    private EmailCommand emailCommand = null;

    /**
     * Default column to sort in the table.
     */
    private static final int DEFAULT_SORT_COL = -2;

    /**
     * Table Columns
     */
    private static final TableColumn[] COLUMNS = new TableColumn[6];

    /**
     * The special column holding the radio buttons should not be sorted.
     */
    private static final int ID_COLUMN = 0;

    /**
     * Alarm Level column
     */
    private static final int LEVEL_COLUMN = 1;

    /**
     * Pager column will either have "Pager" or "Email" as a value.
     */
    private static final int PAGER_COLUMN = 2;

    /**
     * Address column holding general text.
     */
    private static final int ADDRESS_COLUMN = 3;

    /**
     * Time column will show the time period as minutes, hours or days,
     * and will be sorted as a number of minutes.
     */
    private static final int TIME_COLUMN = 4;

    /**
     * Locale column will show the locale as text,
     * and will be sorted as text.
     */
    private static final int LOCALE_COLUMN = 5;

    /**
     * The properties file for text localization.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    /**
     * The property key for the SMTP header text.
     */
    private static final String SMTP_HEADER_LABEL = "smtp_header_label";

    /**
     * The property key for the SMTP server address text.
     */
    private static final String SMTP_FIELD_LABEL = "smtp_iphost_label";

    /**
     * The name of the SMTP field.
     */
    private static final String SMTP_FIELD_NAME = "smtphost";

    /**
     * The property key for the alarm level header text.
     */
    private static final String LEVEL_HEADER_LABEL = "alarm_level_header_label";

    /**
     * The property key for the email table header text.
     */
    private static final String TABLE_HEADER_LABEL = "email_table_title";

    /**
     * Name of the button to update the SMTP Server (also the submit control).
     */
    private static final String UPDATE_BUTTON_NAME = "updatebutton";

    /**
     * The property key for the "Update" button text.
     */
    private static final String UPDATE_BUTTON_LABEL = "update_label";

    /**
     * The Servlet request object.
     */
    private HttpServletRequest request;

    /**
     * The Servlet response object.
     */
    private HttpServletResponse response;

    /**
     * The Servlet output stream writer.
     */
    private PrintWriter out;

    /**
     * Items for the action buttons menu.
     */
    private String buttonItems[] = {
        "email_action_menu_item1",      // Add Email
        "email_action_menu_item2",      // Delete Email
        "email_action_menu_item3"       // Modify Email
    };

    /**
     * Item status indicators.
     */
    private boolean buttonsOff[] = { true, false, false };
    private boolean buttonsOn[] = { true, true, true };

    /**
     * The initial SMTP server address. Null being an invalid address, the
     * initial value is an empty string.
     */
    private String smtphost = "";

    /**
     * The email address list table header.
     */
    private String tableTitle;

    /**
     * The whole email notification table.
     */
    private String theTable;

    /**
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code>
     * methods.
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected synchronized void processRequest(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {

        NSMUIException nsmuiex = null;
        int redirected = 0;
        this.request = request;
        this.response = response;
        out = response.getWriter();

        try {
            Security sec = Security.getSecurity();
            String level = sec.getAuthorization(request,
                response, NSMPages.getPageURL(NSMPages.ADMIN_EMAIL_PAGE));
            if (level == null || !level.equalsIgnoreCase("Admin")) {
                HTMLTags.addPendingMessage(request, "errorMessages",
                    Localization.getString(BUNDLE, "not_authorized"));
                displayMasthead();
                return;
            }
        } catch (LoginException lex) {
            return;
        }

        try {
            UtilsWeb.noCacheHeader(response);

            // get the registryHost runtime initialization parameter
            String registryHost =
                getServletContext().getInitParameter("registryHost");

            // get an instance of the appropriate EmailCommand object and
            // run the command (retrieve values from CLIP)
            emailCommand = new EmailCommand(registryHost);
            emailCommand.run();

            // Main servlet as bean (the table does get() calls to it)
            request.setAttribute("EmailId", this);

            String submitcontrol = request.getParameter("submitcontrol");
            if (submitcontrol != null) {
                if (submitcontrol.equals(UPDATE_BUTTON_NAME)) {
                    String uritext = null;
                    String ipaddress = null;

                    if ((uritext = request.getParameter(SMTP_FIELD_NAME))
                            != null) {
                        if (uritext.equals("")) {
                            HTMLTags.addPendingMessage(request,
                                "errorMessages",
                                Localization.getString(BUNDLE, "smtp_no_host"));
                        } else { // uritext isn't ""
                            // set uritext
                            if ((uritext = emailCommand.setSMTPHost(uritext))
                                    != null) {
                                HTMLTags.addPendingMessage(request,
                                    "errorMessages", uritext);
                            }
                        } // if uritext != ""
                    } // uritext != null

                } else { // not the Update button (i.e. table has been modified)

                    String id = request.getParameter("id");

                    // Get the currently configured SMTP server
                    smtphost = "";
                    smtphost = emailCommand.getSMTPHost();

                    if (!smtphost.equals("")) {
                        // Buttons to modify the table
                        if (submitcontrol.equals(buttonItems[0])) {
                            // Add Email menu clicked
                            UtilsWeb.redirect(
                                NSMPages.getPageURL(NSMPages.EMAIL_ADD_PAGE),
                                response);
                            redirected = 1;

                        } else if (submitcontrol.equals(buttonItems[1])) {
                            // Delete Email menu clicked
                            if (id != null) {
                                UtilsWeb.redirect(NSMPages.getPageURL(
                                    NSMPages.EMAIL_DEL_PAGE) + "?id=" +
                                    request.getParameter("id"), response);
                                redirected = 1;
                            } else {
                                HTMLTags.addPendingMessage(request,
                                    "infoMessages", Localization.getString(
                                    BUNDLE, "email_msg_no_id"));
                            }

                        } else if (submitcontrol.equals(buttonItems[2])) {
                            // Modify Email menu clicked
                            if (id != null) {
                                UtilsWeb.redirect(NSMPages.getPageURL(
                                    NSMPages.EMAIL_MOD_PAGE) + "?id=" +
                                    request.getParameter("id"), response);
                                redirected = 1;
                            } else {
                                HTMLTags.addPendingMessage(request,
                                    "infoMessages", Localization.getString(
                                    BUNDLE, "email_msg_no_id"));
                            }
                        }
                    } else { // smtphost == ""
                        HTMLTags.addPendingMessage(request,
                            "errorMessages",
                            Localization.getString(BUNDLE, "smtp_no_host"));
                    }
                }
            } // submitcontrol != null

            smtphost = "";
            smtphost = emailCommand.getSMTPHost();

        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable th) {
            if (th instanceof NSMUIException) {
                nsmuiex = (NSMUIException)th;
            } else {
                nsmuiex = new NSMUIException("", th);
            }
        }

        if (redirected == 0) {
            displayMasthead();
            if (nsmuiex != null) {
                out.println(HTMLTags.getExceptionBoxTag(request,
                    NSMPages.ADMIN_EMAIL_PAGE, nsmuiex));
                out.flush();
            } else {
                // put all the email values into a 2-D String array
                buildTable();
                UtilsWeb.include(getServletContext(), "/jsp/email.jsp",
                    request, response);
            }
        }
    }

    /**
     * Prints the task frame header
     * @throws ServletException if a servlet error occurs.
     * @throws IOException if an I/O error occurs.
     */
    private void displayMasthead() throws ServletException, IOException {
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        Masthead.getMasthead(
            getServletContext()).print(
            Masthead.SECTION_ADMINISTRATION,
            Masthead.SECTION_ADMINISTRATION,
            Masthead.SUBSECTION_ADMINISTRATION_ALL,
            NSMPages.getPageHelp(NSMPages.ADMIN_EMAIL_PAGE),
            request, response);
        out.println(HTMLTags.getBreadCrumbTag(request, NSMPages.ADMIN_EMAIL_PAGE));
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    } // displayMasthead()

    /**
     * Build the HTML table.
     */
    public void buildTable() {
        // Temporary String buffer
        StringBuffer tempBuffer = new StringBuffer();
        // Buffer for the whole table and its subcomponents
        StringBuffer table = new StringBuffer();

        // Get number of destinations
        int count = emailCommand.count();
        // Instantiate TableInfo object and set its sorting variables
        HTMLTags.TableInfo tableInfo = HTMLTags.getTableInfo(request,
            DEFAULT_SORT_COL, count);
        int sortColumn = tableInfo.sortColumn;
        int firstRow = tableInfo.firstRow;
        int pageSize = tableInfo.pageSize;

        // Get the 2D string array (assign a valid locale to each row)
        String[][] contracts = emailCommand.getContracts();

	// Localize the locale column of each row
	for ( int i = 0; i < emailCommand.count(); i++ ) {
	  contracts[i][LOCALE_COLUMN] = Localization.getString( BUNDLE, ( contracts[i][LOCALE_COLUMN] ).toLowerCase() );
	}

        // Sort the array depending on the column ID
        if ((Math.abs(tableInfo.sortColumn) - 1) == TIME_COLUMN) {
            // Sort the time column (numerically)
            Arrays.sort(contracts, new
                NumericColumnComparator(sortColumn));
        } else {
            // Sort the text columns
            Arrays.sort(contracts, new
                TextColumnComparator(sortColumn));
        }

        // Some tasks are to be done only over the displayed table
        // rows (from the one clicked named table_firstrow to the table
        // end, or <pagesize> rows further down if available)

        // Partial array of contracts to be displayed
        int rowCount = Math.min(pageSize, count - firstRow);
        String[][] partialTable = new String[rowCount][];
        System.arraycopy(contracts, firstRow, partialTable, 0, rowCount);

        // Modify values in the LEVEL_COLUMN (1) for display purpose only
        for (int i = 0; i < rowCount; i++) {
            partialTable[i][LEVEL_COLUMN] = getLevel(partialTable[i][LEVEL_COLUMN]);
        }

        // Modify values in the PAGER_COLUMN (2) for display purpose only
        for (int i = 0; i < rowCount; i++) {
            partialTable[i][PAGER_COLUMN] = getPager(partialTable[i][PAGER_COLUMN]);
        }

        // Modify values in the TIME_COLUMN (4) for display purpose only
        for (int i = 0; i < rowCount; i++) {
            partialTable[i][TIME_COLUMN] = getPeriod(partialTable[i][TIME_COLUMN]);
        }

        // Turn the ID column values into a radio button set
        for (int i = 0; i < rowCount; i++) {
            partialTable[i][ID_COLUMN] =
                "<input type=radio name=id value=" + partialTable[i][ID_COLUMN] +
                ">";
        }

        // Set the heading for the email address list table (without
        // or with pagination
        if (count <= pageSize) {
            tableTitle = HTMLTags.getTableTitleTag(
                Localization.getString(BUNDLE, TABLE_HEADER_LABEL));
        } else {
            tableTitle = HTMLTags.getTableTitleTag(
                Localization.getString(BUNDLE, TABLE_HEADER_LABEL),
                firstRow, count, pageSize);
        }

        // If tables contains NO rows, disable all context menu items except Add New
        if (count == 0) {
            table.append(HTMLTags.getActionButtonsTag(
                BUNDLE,
                "actionMenuTitle",
                buttonItems,
                buttonsOff));
        } else {
            table.append(HTMLTags.getActionButtonsTag(
                BUNDLE,
                "actionMenuTitle",
                buttonItems,
                buttonsOn));
        }

        // Final table view
        table.append(HTMLTags.getTableTag(PAGE_URL, COLUMNS,
            partialTable, sortColumn, firstRow, count, pageSize));
        theTable = table.toString();

    } // buildTable()

    /**
     * Returns the dynamic value for the SMTP server address text field.
     *
     * @return the HTML tags to build that field
     */
    public String getSMTPServerField() {
        return HTMLTags.getInputFieldTag(
            SMTP_FIELD_NAME, smtphost, 24, 24);
    } // getSMTPServerField()

    /**
     * Returns the tag to display the "Update" button.
     *
     * @return the HTML tags to build that button
     */
    public String getUpdateButton() {
        return HTMLTags.getSubmitMiniButtonTag(
            UPDATE_BUTTON_NAME,
            Localization.getString(BUNDLE, UPDATE_BUTTON_LABEL));
    } // getUpdateButton()

    /**
     * Returns the SMTP header label.
     *
     * @return the SMTP header custom text label
     */
    public String getSMTPHeaderLabel() {
        return HTMLTags.getCustomTag(BUNDLE, SMTP_HEADER_LABEL);
    } // getSMTPHeaderLabel()

    /**
     * Returns the SMTP server address label.
     *
     * @return the SMTP server custom text label
     */
    public String getIPHostLabel() {
        return HTMLTags.getCustomTag(BUNDLE, SMTP_FIELD_LABEL);
    } // getIPHostLabel()

    /**
     * Returns the alarm level header label.
     *
     * @return the alarm level custom text label
     */
    public String getAlarmLevelLabel() {
        return HTMLTags.getCustomTag(BUNDLE, LEVEL_HEADER_LABEL);
    } // getAlarmLevelLabel()

    /**
     * Returns the email table header label.
     *
     * @return the email table custom text label
     */
    public String getEmailTableText() {
        return HTMLTags.getCustomTag(BUNDLE, TABLE_HEADER_LABEL);
    } // getEmailTableText()

    /**
     * Returns the email address list table header (custom text label
     * or paginated label).
     */
    public String getEmailTableTitle() {
        return tableTitle;
    } // getEmailTableTitle()

    /**
     * Returns the whole table as defined in the buildTable() call.
     */
    public String getEmailTable() {
        return theTable;
    } // getEmailTable()

    /**
     * Converts a value in minutes (as a String)
     * into user-friendly time units (hours/days).
     * @returns the new time period
     */
    private String getPeriod(String timePeriod) {
        long period = 0;
        String units = " " + Localization.getString(BUNDLE, "minutes");
        long longTimePeriod = Long.parseLong(timePeriod);

        // How many days,hours,minutes?
        if (longTimePeriod == 0) {
        // Time period of "0" minutes
            period = 0;
        } else if ((longTimePeriod % 1440) == 0) {
        // Time period of <integer> days
            period = longTimePeriod / 1440;
            units = " " + Localization.getString(BUNDLE, "days");
        } else if ((longTimePeriod % 60) == 0) {
        // Time period of <integer> hours
            period = longTimePeriod / 60;
            units = " " + Localization.getString(BUNDLE, "hours");
        } else {
        // Time period of <integer> minutes
            period = longTimePeriod;
        }

        return String.valueOf(period) + units;
    } // getPeriod()

    /**
     * Returns a <IMG> tag and the alarm severity level text.
     */
    private String getLevel(String level) {
        String severityLevel = Utils.mapSeverityToToken(level);
        return "<IMG src=\"/nsm/images/icons/" +
            Localization.getString(BUNDLE, "level_icon_14_" + severityLevel) +
            "\" width=\"14\" height=\"14\" border=\"0\" alt=\"" +
            Localization.getString(BUNDLE, "level_icon_text_" + severityLevel) +
            "\"> " +
            Localization.getString(BUNDLE, "severity_level_" + severityLevel);
    } // getLevel()

    /**
     * Returns the localized "Email" or "Pager"
     */
    private String getPager(String pager) {
        if (pager.equals("yes")) {
            return Localization.getString(BUNDLE, "pager");
        } else {
            // Anything else is email
            return Localization.getString(BUNDLE, "email");
        }
    } // getPager()

    /**
     * Initializes the servlet.
     *
     * @param config servlet configuration
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        if (COLUMNS[ID_COLUMN] == null) {
            // Create table columns
            COLUMNS[ID_COLUMN] = new TableColumn(
                "    ", false, "\"left\"");
            COLUMNS[LEVEL_COLUMN] = new TableColumn(
                Localization.getString(BUNDLE, "email_table_title_level"), true, "\"left\"");
            COLUMNS[PAGER_COLUMN] = new TableColumn(
                Localization.getString(BUNDLE, "email_table_title_medium"), true, "\"left\"");
            COLUMNS[ADDRESS_COLUMN] = new TableColumn(
                Localization.getString(BUNDLE, "email_table_title_address"), true, "\"left\"");
            COLUMNS[TIME_COLUMN] = new TableColumn(
                Localization.getString(BUNDLE, "email_table_title_time"), true, "\"right\"");
            COLUMNS[LOCALE_COLUMN] = new TableColumn(
                Localization.getString(BUNDLE, "email_table_title_locale"), true, "\"left\"");
        }
    }

    /**
     * Cleans up servlet resources.
     */
    public void destroy() {
    }

    /**
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code>
     * methods.
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code>
     * methods.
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
     * @return Page description string.
     */
    public String getServletInfo() {
        return "This is the main Email Notification page.";
    }

}
