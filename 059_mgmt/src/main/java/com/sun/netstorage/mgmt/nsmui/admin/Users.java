/*
 * Serves the user administration page: a sortable, paged table of users with Add, Delete and
 * Modify action buttons. processRequest requires the Admin role and records the page URL,
 * including its query, for the table's links. It then acts on the pressed button: Add redirects to
 * the add page, and Delete or Modify redirect to their pages with the selected row's id or queue a
 * message if no row was chosen. Unless it redirected, it loads users through UsersCommand and
 * renders the masthead followed by either an exception box or the table built by getUsersTable.
 * Request, response, writer, PAGE_URL and usersCommand are instance fields shared across these
 * methods, so processRequest is synchronized.
 */
package com.sun.netstorage.mgmt.nsmui.admin;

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
import java.util.Arrays;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Users extends HttpServlet
{
    /**
     * Request URI plus query string, rebuilt on every request and used as the base for the table's
     * sort and paging links.
     */
    private String PAGE_URL;
    private UsersCommand usersCommand = null;
    // table constants
    private static final int  DEFAULT_SORT_COL  = 2;
    /**
     * Static, so all instances share these column headers; init fills them on first use.
     */
    private static final TableColumn[] COLUMNS  = new TableColumn[3];
    private static final int ID_COLUMN          = 0;
    private static final int USER_COLUMN        = 1;
    private static final int ROLE_COLUMN        = 2;
    private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    private HttpServletRequest request;
    private HttpServletResponse response;
    private PrintWriter out;
    /**
     * The submitcontrol value sent by each button equals its item key here, and processRequest
     * matches on these same strings.
     */
    private String[] buttonItems = { "users_action_button1",
                                     "users_action_button2",
                                     "users_action_button3" };
    /**
     * Enable flags in the same order as buttonItems; buttonsOff leaves only the first button, Add,
     * enabled.
     */
    private boolean[] buttonsOn = { true, true, true };
    private boolean[] buttonsOff = { true, false, false };


    /**
     * On a redirect nothing else is written to the response; otherwise the masthead is followed by
     * either the exception box or the user table.
     */
    protected synchronized void processRequest(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        this.request = request;
        this.response = response;
        out = response.getWriter();
        // Authorize whether user has roles to access this page
        try { // Check authorization and depending on it, decide what to do
            // A LoginException from this call means the security layer has already taken over the
            // response, so the catch just returns.
            String authorization = Security.getSecurity().getAuthorization(request,
                                        response, NSMPages.getPageURL(
                                            NSMPages.ADMIN_USERS_PAGE));
            // Only the role "Admin", compared without regard to case, passes; a null role is
            // refused.
            if ((authorization == null) || (!authorization.equalsIgnoreCase("Admin"))) {
              HTMLTags.addPendingMessage(request, "errorMessages",
                Localization.getString(BUNDLE, "not_authorized"));
              displayMasthead();
              return;
            }
        } // end of authorization checking
        catch (LoginException le) { // with LE, redirect to login page already
            return;
        }

        NSMUIException nsmuie = null;

        // Assume that page query will not be modified, once we get here
        PAGE_URL = request.getRequestURI();
        if (request.getQueryString()!=null)
        {
            PAGE_URL = PAGE_URL + "?" + request.getQueryString();
        }

        // Set once a redirect has been sent, so that nothing is rendered after it.
        boolean redirectFlag = false; // assume that we will not be redirected by default
        try
        {
            UtilsWeb.noCacheHeader(response);
            String submitControl = request.getParameter("submitcontrol");

            if (submitControl != null) {
                // Value of the radio button chosen in the table, which getUsersTable names "id";
                // it is null when no row was selected.
                String idVal = request.getParameter("id"); // This is an id of a selected row
                if (submitControl.equals("users_action_button1")) { // CASE 1: ADD button
                    UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.USERS_ADD_PAGE), response); // go to the Add User Page //
                    redirectFlag = true;
                }
                else if (submitControl.equals("users_action_button2")) { // CASE 2: DELETE button
                    if (idVal != null) {
                        // The selected id is passed to the delete page as its "id" query
                        // parameter.
                        String delURL = NSMPages.getPageURL(NSMPages.USERS_DEL_PAGE) +
                                            "?id="+request.getParameter("id");
                        UtilsWeb.redirect(delURL, response);
                        redirectFlag = true;
                    }
                    else {// do nothing, show table
                         // With no row selected, the page just shows the table again with an info
                         // message.
                         HTMLTags.addPendingMessage(request,
                                           "infoMessages",
                                           Localization.getString(BUNDLE,
                                              "users_msg_no_id"));
                    }
                }
                else if (submitControl.equals("users_action_button3")) { // CASE 3: MODIFY
                    if (idVal != null) {
                        String modURL = NSMPages.getPageURL(NSMPages.USERS_MOD_PAGE) +
                                            "?id="+request.getParameter("id");
                        UtilsWeb.redirect(modURL, response);
                        redirectFlag = true;
                    }
                    else {// do nothing, show table
                         HTMLTags.addPendingMessage(request,
                                           "infoMessages",
                                           Localization.getString(BUNDLE,
                                              "users_msg_no_id"));
                    }
                }
            } // submitControl != null ...
            // by default, always re-create table
            usersCommand = new UsersCommand();
            usersCommand.run();
        }
        catch (ThreadDeath td)
        {
            throw td;
        }
        catch (Throwable t)
        {
             if (t instanceof NSMUIException)
             {
                 nsmuie = (NSMUIException)t;
             }
             else
             {
                 nsmuie = new NSMUIException("", t);
             }
        }


        // Output is written only when no redirect was sent.
        if (redirectFlag == false) {
            displayMasthead();

            if (nsmuie != null)
            {
                out.println(HTMLTags.getExceptionBoxTag(request, NSMPages.ADMIN_USERS_PAGE,
                                                                              nsmuie));
                out.flush();
            }
            else
            {
                // The content tags frame the table with PAGE_URL; closing the writer ends the
                // response.
                out.println(HTMLTags.getContentStartTags(PAGE_URL));
                out.println(getUsersTable());
                out.println(HTMLTags.getContentEndTags());
                out.close();
            }
        } // redirectFlag ..
    } // end of processRequest() ..

    private void displayMasthead() throws ServletException, IOException {
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        Masthead mh = Masthead.getMasthead(this.getServletContext());
        mh.print(Masthead.SECTION_ADMINISTRATION, Masthead.SECTION_ADMINISTRATION,
                 Masthead.SUBSECTION_ADMINISTRATION_USERS, NSMPages.getPageHelp(
                                                   NSMPages.ADMIN_USERS_PAGE), request, response);
        out.println(HTMLTags.getBreadCrumbTag(request, NSMPages.ADMIN_USERS_PAGE));
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    } // end of displayMasthead() ..


    /**
     * Needs usersCommand to have been run earlier in the same request. It sorts all rows by the
     * requested column, copies one page and turns the id column into radio buttons. For example,
     * with 25 users, firstRow 20 and pageSize 10, length is min(10, 5) = 5, covering rows 20
     * through 24. firstRow must not be larger than size, or length comes out negative.
     */
    public String getUsersTable()
    {
        StringBuffer sBuffer = new StringBuffer();

        int size = usersCommand.count();
        HTMLTags.TableInfo info = HTMLTags.getTableInfo(request,
                                                        DEFAULT_SORT_COL, size);

        int sortColumn = info.sortColumn;
        int firstRow = info.firstRow;
        int pageSize = info.pageSize;
        String deviceData[][] = usersCommand.getUsers();
	 // Sorts the array from getUsers in place, so the page slice below follows the sort order.
	 Arrays.sort(deviceData, new TextColumnComparator(sortColumn));
        int length = Math.min(pageSize, size - firstRow);
        String data[][] = new String[length][];

        // arraycopy copies row references, so the edit below also changes the rows in deviceData.
        System.arraycopy(deviceData, firstRow, data, 0, length);

        // the first column is the id
        for (int i = 0; i < length; i++)
        {
            // The row's id becomes the value of a radio input named id, which processRequest reads
            // back when a button is pressed.
            data[i][0] = "<input type=radio name=id value="+data[i][0]+">";
        }

        // Paging details go in the title only when the rows do not fit on one page.
        if (size <= pageSize)
        {
            sBuffer.append(
                HTMLTags.getTableTitleTag(
                    Localization.getString(BUNDLE, "users_table_title")));
        }
        else
        {
            sBuffer.append(
                HTMLTags.getTableTitleTag(
                    Localization.getString(BUNDLE, "users_table_title"), firstRow, size, pageSize));
        }

        // With no users, Delete and Modify are disabled because there is no row to select.
        if (size == 0) // special case - no users
        {
            // special case : disable all action buttons except the first
            sBuffer.append(
                HTMLTags.getActionButtonsTag(
                    BUNDLE, "actionMenuTitle", buttonItems, buttonsOff));
        }
        else
        {
            sBuffer.append(
                HTMLTags.getActionButtonsTag(
                    BUNDLE, "actionMenuTitle", buttonItems, buttonsOn));
        }

        // PAGE_URL is passed so that the sort and page links lead back to this page with the same
        // query.
        sBuffer.append(HTMLTags.getTableTag(PAGE_URL, COLUMNS, data, sortColumn,
                                               firstRow, size, pageSize));
        return sBuffer.toString();
    } // end of getUsersTable() ..


    /**
     * Initializes the Servlet class
     */
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        // The null check on the static array means only the first init builds the headers; later
        // instances reuse them.
        if (COLUMNS[ID_COLUMN] == null) { // initialize columns only once //
           // The id column has a blank heading because its cells hold radio buttons.
           COLUMNS[ID_COLUMN]   = new TableColumn("    ", false, "\"left\"");
           COLUMNS[USER_COLUMN] = new TableColumn(
                                          Localization.getString(BUNDLE,
                                                   "users_table_title_users"),
                                          true, "\"left\"");
           COLUMNS[ROLE_COLUMN] = new TableColumn(
                                          Localization.getString(BUNDLE,
                                                   "users_table_title_role"),
                                          true, "\"left\"");
        }
    }

    /**
     * Cleans up the Servlet when all threads are complete
     */
    public void destroy()
    {

    }

   /**
    * Handles the HTTP <code>GET</code> method.
    * @param request servlet request
    * @param response servlet response
    */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
       // GET and POST requests go through the same handler.
       processRequest(request, response);
    }

   /**
    * Handles the HTTP <code>POST</code> method.
    * @param request servlet request
    * @param response servlet response
    */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
       processRequest(request, response);
    }

   /**
    * Returns a short description of the servlet.
    */
    public String getServletInfo()
    {
       return "This is the main Users Notification page.";
    }

} // end of Users Class ...
