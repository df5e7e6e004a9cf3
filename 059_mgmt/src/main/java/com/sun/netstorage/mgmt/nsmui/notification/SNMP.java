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

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This page displays the SNMP Notification Contracts in a list.
 */
public class SNMP extends HttpServlet {

    // context root + servletPath
    private static final String PAGE_URL            = "/nsm/snmp";

    private SNMPCommand         snmpCommand         = null;

    private static final int    DEFAULT_SORT_COL    = -2;
    private static final TableColumn [] COLUMNS         =
        new TableColumn [5];
    private static final int    ID_COLUMN           = 0;
    private static final int    LEVEL_COLUMN        = 1;
    private static final int    HOST_COLUMN         = 2;
    private static final int    PORT_COLUMN         = 3;
    private static final int    LOCALE_COLUMN       = 4;


    // Localization Bundle String
    private static final String BUNDLE              =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    private static final String CANCEL_BUTTON_LABEL = "cancel_label";

    private HttpServletRequest request;
    private HttpServletResponse response;
    private PrintWriter out;

    private String [] buttonItems = new String[] {
       "snmp_action_menu_item1",
       "snmp_action_menu_item2",
       "snmp_action_menu_item3"
    };
    private boolean [] buttonsOff = new boolean[] {
        true,
        false,
        false
    };
    private boolean [] buttonsOn = new boolean[] {
        true,
        true,
        true
    };

    private String tableTitle;
    private String theTable;

    /**
     * This method handles all the processing for the GET and POST methods
     * of the HTTP protocol.
     *
     * @param   request     The httpServletRequest
     * @param   response    The httpServletResponse
     * @throws  ServletException  for servlet exceptions
     * @throws  IOException   for IO exceptions
     */
    protected synchronized void processRequest(HttpServletRequest request,
            HttpServletResponse response)
                throws ServletException, IOException {

        this.request = request;
        this.response = response;
        this.out = response.getWriter();

        try {
            // Check if user is authorized to see this page, if not, display
            // the error message, else, continue processing.
            String auth = Security.getSecurity().getAuthorization(request,
                    response, NSMPages.getPageURL(NSMPages.ADMIN_SNMP_PAGE));
            if (auth == null || !auth.equalsIgnoreCase("Admin")) {
                // The user is not authorized, display the error message

                    HTMLTags.addPendingMessage(request,
                            "errorMessages",
                            Localization.getString(BUNDLE, "not_authorized"));

                displayMasthead();
                return;
            }
        } catch (LoginException le) {
            return;
        }

        NSMUIException storedException = null;
        boolean sentRedirect = false;
        try {
            UtilsWeb.noCacheHeader(response);

            String submit = request.getParameter("submitcontrol");
            if (submit != null) {
                //
                // A button was pushed
                //
                String selected = request.getParameter("id");

                if (submit.equals("snmp_action_menu_item1")) {
                    UtilsWeb.redirect(
                        NSMPages.getPageURL(NSMPages.SNMP_ADD_PAGE), response);
                    sentRedirect = true;
                } else if (submit.equals("snmp_action_menu_item2")) {
                    if (selected != null) {
                        UtilsWeb.redirect(
                            NSMPages.getPageURL(NSMPages.SNMP_DEL_PAGE)
                                + "?id=" + request.getParameter(
                                "id"), response);
                        sentRedirect = true;
                    } else {
                        HTMLTags.addPendingMessage(request,
                                "infoMessages",
                                Localization.getString(BUNDLE,
                                        "snmp_msg_no_id"));
                    }
                } else if (submit.equals("snmp_action_menu_item3")) {
                    if (selected != null) {
                        UtilsWeb.redirect(
                            NSMPages.getPageURL(NSMPages.SNMP_MOD_PAGE)
                                + "?id=" + request.getParameter(
                                "id"), response);
                        sentRedirect = true;
                    } else {
                        HTMLTags.addPendingMessage(request,
                                "infoMessages",
                                Localization.getString(BUNDLE,
                                        "snmp_msg_no_id"));
                    }
                }
            }

            //
            // Do the command
            //
            GenericServlet gs = this;
            ServletContext sc = gs.getServletContext();
            snmpCommand = new SNMPCommand(sc.getInitParameter("registryHost"));
            snmpCommand.run();

            // Save the rebuilt form for later use
            request.setAttribute("SNMPId", this);

        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            if (e instanceof NSMUIException) {
                storedException = (NSMUIException) e;
            } else {
                storedException = new NSMUIException("", e);
            }
        }

        if (!sentRedirect) {
            displayMasthead();
            if (storedException != null) {
                // The command was not successful, display the exception
                out.println(
                    HTMLTags.getExceptionBoxTag(request,
                        NSMPages.ADMIN_SNMP_PAGE,
                        storedException));
                out.flush();
            } else {
                buildTable();
                UtilsWeb.include(getServletContext(), "/jsp/snmp.jsp",
                request, response);
            }
        }
    }

    private void displayMasthead()
        throws ServletException, IOException {
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        Masthead.getMasthead(getServletContext()).print(
            Masthead.SECTION_ADMINISTRATION,
            Masthead.SECTION_ADMINISTRATION,
            Masthead.SUBSECTION_ADMINISTRATION_ALL,
            NSMPages.getPageHelp(NSMPages.ADMIN_SNMP_PAGE),
            request,
            response);

        //
        // Add breadcrumbs to jsp file
        //
         out.println(
             HTMLTags.getBreadCrumbTag(
                 request,
                 NSMPages.ADMIN_SNMP_PAGE));
        //
        // Add pending messages to jsp file
        //
        out.println(HTMLTags.getPendingMessagesTag(request));

        out.flush();
    }

    /**
     * Build the String array and make column header(s) clickable.
     */
    public void buildTable() {
        StringBuffer sb = new StringBuffer();
        StringBuffer table = new StringBuffer();

        int totalRows = snmpCommand.count();
        HTMLTags.TableInfo ti = HTMLTags.getTableInfo(
                request, DEFAULT_SORT_COL, totalRows);
        int sortColumn = ti.sortColumn;
        int page = ti.firstRow;
        int rowsPerPage = ti.pageSize;

        // Return string[][] has these fields:
        //  0: contract id
        //  1: alarm level
        //  2: host name (contract destination)
        //  3: port number
        //  4: locale
        String[][] contracts = snmpCommand.getContracts();

        // translate all Locale names at this point
        for (int i = 0; i < snmpCommand.count(); i++) {
            contracts[i][LOCALE_COLUMN] = Localization.getString(BUNDLE, 
                contracts[i][LOCALE_COLUMN].toLowerCase());
        }
        
        // Sorting code, updates contracts' order.
        // if the column is numeric we need to compare entries numerically.
        if (Math.abs(ti.sortColumn) - 1 == PORT_COLUMN) {     // this is the port column
            Arrays.sort(contracts, new NumericColumnComparator(sortColumn));
        } else {
            // Otherwise compare entries as text.
            Arrays.sort(contracts, new TextColumnComparator(sortColumn));
        }

        // build the subset of "contracts" that will be displayed in the current page.
        int m = Math.min(rowsPerPage, totalRows - page); // used to avoid array out of bounds exceptions
        String[][] listContracts = new String[m][];
        System.arraycopy(contracts, page, listContracts, 0, m);

        // get the level label represented by the icons in the second column
        for (int i = 0; i < m; i++) {
            listContracts[i][LEVEL_COLUMN] =
                    getLevel(listContracts[i][LEVEL_COLUMN]);
            listContracts[i][HOST_COLUMN] =
                    escapeHtml(listContracts[i][HOST_COLUMN]);
            listContracts[i][PORT_COLUMN] =
                    escapeHtml(listContracts[i][PORT_COLUMN]);
        }

        // Generate the HTML radio button markup for the contract ID (first column).
        for (int i = 0; i < m; i++) {
            listContracts[i][ID_COLUMN] =
                "<input type=radio name=id value=\""
                + escapeHtml(listContracts[i][ID_COLUMN])
                + "\">";
        }

        if (totalRows <= rowsPerPage) {
            // We don't want to display pagination message if the contract count is
            // within one page.
            this.tableTitle = HTMLTags.getTableTitleTag(
                    Localization.getString(BUNDLE, "snmp_table_title"));
        } else {
            this.tableTitle = HTMLTags.getTableTitleTag(
                    Localization.getString(BUNDLE, "snmp_table_title"),
                    page,
                    totalRows,
                    rowsPerPage);
        }
        if (totalRows == 0) {
            // There are no contracts, turn the buttons needing a selection off
            sb.append(
                HTMLTags.getActionButtonsTag(
                    BUNDLE,
                    "actionMenuTitle",
                    this.buttonItems,
                    this.buttonsOff));
        } else {
            // There are contracts, turn the buttons on
            sb.append(
                HTMLTags.getActionButtonsTag(
                    BUNDLE,
                    "actionMenuTitle",
                    this.buttonItems,
                    this.buttonsOn));
        }
        sb.append(
            HTMLTags.getTableTag(
                PAGE_URL,
                COLUMNS,
                listContracts,
                sortColumn,
                page,
                totalRows,
                rowsPerPage));
        table.append(sb.toString());
        this.theTable = table.toString();
    }

    // Tags
    /**
     * @return  markup for table column header
     */
    public String getAlarmLevelLabel() {
        return HTMLTags.getCustomTag(BUNDLE, "alarm_level_header_label");
    }

    /**
     * @return  markup for the table's title text
     */
    public String getSNMPTableText() {
        return HTMLTags.getCustomTag(BUNDLE, "snmp_table_title");
    }

    /**
     * @return  markup for the table's title
     */
    public String getSNMPTableTitle() {
        return this.tableTitle;
    }

    /**
     * @return  the table markup already filled with the contracts
     */
    public String getSNMPTable() {
        return this.theTable;
    }

    /**
     * @return  markup for Save button
     */
    public String getSaveButton() {
        return HTMLTags.getSubmitButtonTag("savebutton",
            Localization.getString(BUNDLE, "save_label"));
    }

    /**
     * @return  markup for Cancel button used to go back to the admin page
     */
    public String getCancelButton() {
        return HTMLTags.getLinkButtonTag(NSMPages.getPageURL(
                NSMPages.ADMIN_PAGE),
            Localization.getString(BUNDLE, "cancel_label"));
    }

    /**
     * @return  the translated icon and label for the given level
     */
    private String getLevel(
        String levelInString) {
        String severityToken = Utils.mapSeverityToToken(levelInString);
        return "<IMG src=\"/nsm/images/icons/"
            + Localization.getString(BUNDLE, new StringBuffer(
            "level_icon_14_").append(severityToken).toString())
            + "\" width=\"14\" height=\"14\" border=\"0\" alt=\""
            + Localization.getString(BUNDLE, new StringBuffer(
            "level_icon_text_").append(severityToken).toString())
            + "\"> "
            + Localization.getString(BUNDLE, new StringBuffer(
            "severity_level_").append(severityToken)
                .toString());
    }


    // encode plain text for inclusion in HTML content or attribute values
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /**
     * Destroy method
     *
     */
    public void destroy() {
    }

    /**
     * Init method
     *
     * @param   config  The servletConfig
     * @throws  ServletException  for servlet exceptions
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        if (COLUMNS[ID_COLUMN] == null) {
            COLUMNS[ID_COLUMN] = new TableColumn("    ",
                false, "\"left\"");
            COLUMNS[LEVEL_COLUMN] = new TableColumn(
                    Localization.getString(BUNDLE, "snmp_table_title_level"),
                true, "\"left\"");
            COLUMNS[HOST_COLUMN] = new TableColumn(
                    Localization.getString(BUNDLE, "snmp_table_title_hostname"),
                true, "\"left\"");
            COLUMNS[PORT_COLUMN] = new TableColumn(
                    Localization.getString(BUNDLE, "snmp_table_title_port"),
                true, "\"right\"");
            COLUMNS[LOCALE_COLUMN] = new TableColumn(
                    Localization.getString(BUNDLE, "snmp_table_title_locale"),
                true, "\"left\"");
        }
    }

    /**
     * DoGet method
     *
     * @param   request     The httpServletRequest
     * @param   response    The httpServletResponse
     * @throws  ServletException  for servlet exceptions
     * @throws  IOException   for IO exceptions
     */
    protected void doGet(HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * DoPost method
     *
     * @param   request     The httpServletRequest
     * @param   response    The httpServletResponse
     * @throws  ServletException  for servlet exceptions
     * @throws  IOException   for IO exceptions
     */
    protected void doPost(HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Return the servlet info.
     *
     * @return  The servlet info.
     */
    public String getServletInfo() {
        return "This is the main SNMP Notification page.";
    }
}
