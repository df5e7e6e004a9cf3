package com.sun.netstorage.mgmt.nsmui.alarms;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Shows and processes the request for the Alarm Details page.
 *
 * <p>
 * It retrieves the values submitted through the form view when user selects the
 * Alarm Details display for a particular alarm and perform appropriate action.
 *
 */
public class AlarmDetails extends HttpServlet {

    private static final String BUNDLE
            = "com.sun.netstorage.mgmt.nsmui.alarms.Localization";

   /**
    * Query parameter holding the type of alarm: down, critical, major, minor, all.
    * It tells which view of alarms the user is at.
    */
    private static final String ALARM_TYPE = "alarmtype";

    /* button */
    private static final String ALARMS_DELETE_BUTTON_NAME = "alarmsdeletebutton";
    private static final String ALARMS_DELETE_BUTTON_TEXT = "alarms_delete_one_button";

    /**
     * The page column display information.
     */
    private static final TableColumn[] COLUMNS = {
        new TableColumn(Localization.getString(BUNDLE, "property"),
                        false, "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "value"),
                        false, "\"left\""),
    };
    /**
     * The number of columns.
     */
    public static final int COLUMN_NUMBER = COLUMNS.length;

    /**
     * Holds all alarm information.
     */
    private AlarmsCommand alarmsCommand = null;

    // Query string parameters
    /**
     * The type of alarm being viewed.
     */
    private String alarmType = "";

    /**
     * Current URL and query string for current page.
     */
    private String PAGE_URL;
    /**
     * Help file and breadcrumb page title.
     */
    private String helpTitle = "";
    /**
     * Breadcrumb page title
     */
    private String breadcrumbTitle = "";
    /**
     * Table title
     */
    private String tableTitle;
    private String noAlarmsText;

    private HttpServletRequest request;
    private HttpServletResponse response;
    private PrintWriter out;

    private String alarmID;
    private String mastheadSubSection;

    private boolean deleteEnabled;

    /**
     * Processes requests for both <code>GET</code> and <code>POST</code>
     * methods.
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected synchronized void processRequest(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {

        String role;
        try {
            role = Security.getSecurity().getAuthorization(request, response,
                          NSMPages.getPageURL(NSMPages.ALARMS_DOWN_DETAIL_PAGE));
            if (role == null) {
                return; // jsps already forwarded
            }

            deleteEnabled = true;
            if (role.equalsIgnoreCase("Guest")) {
                deleteEnabled = false;
            }
        } catch (LoginException le) {
            return;
        }

        NSMUIException nuie = null;

        this.request = request;
        this.response = response;

        out = response.getWriter();

        // Construct the url back to this page
        PAGE_URL = request.getRequestURI();
        if (request.getQueryString() != null) {
            PAGE_URL += "?" + request.getQueryString();
        }

        try {
            // Set no caching.
            UtilsWeb.noCacheHeader(response);

            // Determine which view is being requested by the user.
            alarmType = request.getParameter(ALARM_TYPE);
            alarmType = alarmType == null ? "all" : alarmType;

            alarmID = request.getParameter("id");
            if (alarmID == null) {
                // id not found. Go back to main page
                HTMLTags.addPendingMessage(request,
                                           "errorMessages",
                                           Localization
                                            .getString(BUNDLE,
                                                       "alarm_details_msg_no_id"));
                UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ALARMS_PAGE),
                                  response);
                return;
            }

            // Set the page title fields for the alarm type.
           
            if (!setPageTitleFields(alarmType)) {
                // not a valid alarm_type param
                // go to main alarm page
                HTMLTags.addPendingMessage(request,
                                           "warningMessages",
                                           Localization
                                            .getString(BUNDLE,
                                                       "alarm_details_msg_invalid_type"));
                UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ALARMS_PAGE),
                                  response);
                return;
            }

            // Load the alarms.
            alarmsCommand = new AlarmsCommand(
                this.getServletContext().getInitParameter("registryHost"));
            alarmsCommand.run();

            // Determine what screen and action is requested of submitcontrol.
            String submitcontrol = request.getParameter("submitcontrol");

            if (submitcontrol != null && deleteEnabled) {
                if (submitcontrol.equals(ALARMS_DELETE_BUTTON_NAME)) {
                    //User selected the delete button
                    // Get the ids from the request
                    String[] ids = request.getParameterValues("id");
                    boolean deleteSucceeded = true;
                    for (int i = 0; i < ids.length; i++) {
                       if (!alarmsCommand.deleteAlarm(ids[i])) {
                            deleteSucceeded = false;
                        }
                    }

                    if (deleteSucceeded) {
                        // redirect back to the alarm page
                        UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ALARMS_PAGE),
                            response);
                        return;
                    } else {
                        // stay on the current page and display failure message
                        HTMLTags.addPendingMessage(request,
                                                   "errorMessages",
                                                   Localization
                                                    .getString(BUNDLE,
                                                               "del_alarms_msg_failed"));
                    }
                }
	    }

            displayMasthead();

            String tablePart = getAlarmDetailsTable(alarmID);                    

            out.println(HTMLTags.getContentStartTags(PAGE_URL));

            // Start formating the contents field
            out.println(HTMLTags.getContentSubSectionTags("\"right\""));
            if (deleteEnabled) {
                out.println(HTMLTags.getSubmitButtonTag(ALARMS_DELETE_BUTTON_NAME,
                                              Localization.getString(BUNDLE,
                                                                     ALARMS_DELETE_BUTTON_TEXT)));
            }

            // Add the Table
            if (tablePart != null) {
                if (tablePart.equals("")) {
                    out.println(HTMLTags.getInfoBoxTag(
                                               Localization.getString(BUNDLE,
                                                                      noAlarmsText)));
                } else {
                    out.println(tablePart);
                }
            }

            out.println(HTMLTags.getContentEndTags());
            out.flush();

        } catch (ThreadDeath  td) {
            throw td;
        } catch (Throwable thr) {
            if (thr instanceof NSMUIException)
                nuie = (NSMUIException)thr;
            else
                nuie = new NSMUIException("", thr);
        }
        if (nuie != null) {
            out.println(HTMLTags.getExceptionBoxTag(request, breadcrumbTitle,
                                                    nuie));
            out.flush();
        }
    }

    /**
     * Prints out the page and masthead
     */
    private void displayMasthead() throws ServletException, IOException {
        // Setup the response content type
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        // Display Masthead
        Masthead.getMasthead(this.getServletContext()).print(
            Masthead.SECTION_ALARMS,
            Masthead.SECTION_ALARMS,
            mastheadSubSection,
            NSMPages.getPageHelp(helpTitle),
            request,
            response);
        out.println(HTMLTags.getBreadCrumbTag(request, breadcrumbTitle));
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    }

    /**
     * Set all of the attributes of this page for the initial View.
     */
    private boolean setPageTitleFields(String type) {

        boolean validAlarmType = true;

        // Set specific page components based on view passed in
        // Set up table headers
        if (type.equals("down")) {
            // Initialize navigation file relative to the base
            // and help anchor value
            mastheadSubSection = Masthead.SUBSECTION_ALARMS_DOWN;
            helpTitle = NSMPages.ALARMS_DOWN_DETAIL_PAGE;
            breadcrumbTitle = NSMPages.ALARMS_DOWN_DETAIL_PAGE;
            // header title

            tableTitle = Localization.getString(BUNDLE,
                                                "alarm_details_table_header_label_down");
            // constant strings
            noAlarmsText = "alarm_details_msg_invalid_id";
        } else if (type.equals("critical")) {
            // Initialize navigation file relative to the base
            // and help anchor value
            mastheadSubSection = Masthead.SUBSECTION_ALARMS_CRITICAL;
            helpTitle = NSMPages.ALARMS_CRITICAL_DETAIL_PAGE;
            breadcrumbTitle = NSMPages.ALARMS_CRITICAL_DETAIL_PAGE;

            // header title
            tableTitle = Localization.getString(BUNDLE,
                                                "alarm_details_table_header_label_critical");
            // constant strings
            noAlarmsText = "alarm_details_msg_invalid_id";
        } else if (type.equals("major")) {
            // Initialize navigation file relative to the base
            // and help anchor value
            mastheadSubSection = Masthead.SUBSECTION_ALARMS_MAJOR;
            helpTitle = NSMPages.ALARMS_MAJOR_DETAIL_PAGE;
            breadcrumbTitle = NSMPages.ALARMS_MAJOR_DETAIL_PAGE;

            // header title
            tableTitle = Localization.getString(BUNDLE,
                                                "alarm_details_table_header_label_major");
            // constant strings
            noAlarmsText = "alarm_details_msg_invalid_id";
        } else if (type.equals("minor")) {
            // Initialize navigation file relative to the base
            // and help anchor value
            mastheadSubSection = Masthead.SUBSECTION_ALARMS_MINOR;
            helpTitle = NSMPages.ALARMS_MINOR_DETAIL_PAGE;
            breadcrumbTitle = NSMPages.ALARMS_MINOR_DETAIL_PAGE;

            // header title
            tableTitle = Localization.getString(BUNDLE,
                                                "alarm_details_table_header_label_minor");
            // constant strings
            noAlarmsText = "alarm_details_msg_invalid_id";
        } else {
            validAlarmType = false;
        }
    
        tableTitle = ("<IMG src=\"/nsm/images/icons/"
                      + Localization.getString(BUNDLE, 
                                               "level_icon_14_"+type)
                      + "\" width=\"14\" height=\"14\" border=\"0\" alt=\""
                      + Localization.getString(BUNDLE, 
                                               "level_icon_text_"+type)
                      + "\"> "
                      + tableTitle);

        return validAlarmType;
    }

    /**
     * Generate the table for display.
     *
     * @return a String holding HTML tags for constructing the table.
     */
    public String getAlarmDetailsTable(String alarm_id) {
        StringBuffer tablePart = new StringBuffer();

        // If no alarms to display, return empty string
        if (alarmsCommand.count() != 0 && alarm_id != null) {
            String[] alarm_details = alarmsCommand.getAlarm(alarm_id);

            int fullDataNumRows = alarm_details.length - 1;

            HTMLTags.TableInfo tableInfo
                = HTMLTags.getTableInfo(request, 0, fullDataNumRows);

            String[][] data = new String[fullDataNumRows][COLUMN_NUMBER];

            data[0][0] = Localization.getString(BUNDLE, 
                                                "details_description" );
            data[1][0] = Localization.getString(BUNDLE,
                                                "details_time" );
            data[2][0] = Localization.getString(BUNDLE,
                                                "details_details");

            data[0][1] = alarm_details[1];
            data[1][1] = new Date(Long.parseLong(alarm_details[2])).toString();
            data[2][1] = alarm_details[3];



            // Generate the table.
            // Start formating the contents field
            tablePart.append(HTMLTags.getContentSubSectionTags("\"left\""));
            tablePart.append(HTMLTags.getTableTitleTag(tableTitle));
            tablePart.append(HTMLTags.getTableTag(PAGE_URL, COLUMNS, data,
                                                  tableInfo.sortColumn,
                                                  tableInfo.firstRow,
                                                  fullDataNumRows,
                                                  tableInfo.pageSize));
        }
        return tablePart.toString();
    }

    /**
     * Initializes the servlet.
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
     * Handles the HTTP &lt;code&gt;GET&lt;/code&gt; method.
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Handles the HTTP &lt;code&gt;POST&lt;/code&gt; method.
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
