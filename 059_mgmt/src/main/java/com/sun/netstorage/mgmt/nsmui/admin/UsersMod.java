package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UsersMod extends HttpServlet {

    private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    private UsersCommand usersCommand = null;

    private HttpServletRequest request;

    private HttpServletResponse response;

    private PrintWriter out;

    private String idValue;

    private UsersBean sb;

    /**
     * Initialize global variables
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        sb = new UsersBean();
    }

    /**
     * Destroys the servlet.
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
    protected synchronized void processRequest(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {

        this.request = request;
        this.response = response;

       out = response.getWriter();

       try {
           String role = Security.getSecurity().getAuthorization(request,
                                                                 response,
                                                             NSMPages.getPageURL(NSMPages.USERS_MOD_PAGE));
           if (role == null || !role.equalsIgnoreCase("Admin")) {
               // not authorized
               HTMLTags.addPendingMessage(request,
                                          "errorMessages",
                                          Localization.getString(BUNDLE,
                                                                 "not_authorized"));
               displayMasthead();
               return;
           }
       } catch (LoginException le) {
           // previous page already forwarded on
           return;
       }

       NSMUIException nuie = null;

       try {

           // Set no caching
           UtilsWeb.noCacheHeader(response);

           idValue  = request.getParameter("id");
           if (idValue == null) {
               // id not found. Go back to main page
               HTMLTags.addPendingMessage(request,
                                          "errorMessages",
                                          Localization.getString(BUNDLE,
                                                                 "del_users_msg_no_id"));
               UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ADMIN_USERS_PAGE), response);
           } else {
               usersCommand = new UsersCommand();
               usersCommand.run();

               request.setAttribute("UsersBeanId", sb);
               // Retrieve record for selected item.
               Hashtable hash = usersCommand.getUser(idValue);
               if (hash == null)  { // record no longer exists 
                   HTMLTags.addPendingMessage(request,
                                              "infoMessages",
                                              Localization.getString(BUNDLE,
                                                                     "mod_users_msg_no_user"));
                   displayMasthead();
               } else {
                   String userValue = (String)hash.get("User");

                   // Determine what screen and action is requested
                   // of submitcontrol.
                   String submitcontrol =
                       request.getParameter("submitcontrol");

                   if (submitcontrol != null) {
                       if (submitcontrol.equals("savebutton")) {
                           //User selected the save button
                           setupInitialValues(userValue);

                           String error =
                               usersCommand.modifyUser(sb.getUser(),
                                                       sb.getRole());
                           if (error == null) {
                               // Return to Users List page.
                               UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ADMIN_USERS_PAGE), response);
                               return;
                           } else {
                               // Display error message
                               HTMLTags.addPendingMessage(request,
                                                          "infoMessages",
                                                          error);
                           }
                           displayMasthead();
                           UtilsWeb.include(this.getServletContext(),
                                  "/jsp/usersmod.jsp",
                                  request, response);
                       } else  if (submitcontrol.equals("cancelbutton")) {
                           //User selected the cancel button
                           //Return to Users List Page.
                           UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ADMIN_USERS_PAGE), response);
                       }
                   } else {
                       setupInitialValues(hash);
                       displayMasthead();
                       UtilsWeb.include(this.getServletContext(),
                              "/jsp/usersmod.jsp",
                              request, response);
                   }
               } // end record exists 
           } // end if id is null
       } catch (ThreadDeath  td) {
           throw td;
       } catch (Throwable thr) {
           if (thr instanceof NSMUIException)
               nuie = (NSMUIException)thr;
           else
               nuie = new NSMUIException("", thr);
       }
       if (nuie != null)
       {
           if (!response.isCommitted())
           {
               displayMasthead();
           }
           out.println(HTMLTags.getExceptionBoxTag(request,
                                                NSMPages.USERS_MOD_PAGE,
                                                   nuie));
           out.flush();
       }
    }


    /**
     * Handles the HTTP <code>GET</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected void doGet(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {

        processRequest(request, response);
    }

    /**
     * Handles the HTTP <code>POST</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected void doPost(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {

        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     */
    public String getServletInfo() {
        return "This is the main Users Notification page.";
    }

    /**
     * Sets up this page's initial values.
     *
     * @param user the value of the Users record.
     */
    public void setupInitialValues(String user) {

        // Get the role passed in from the roleselect parameter
        sb.setId(idValue);
        sb.setUser(user);
        sb.setRole(request.getParameter("roleselect"));
    }

    /**
     * Sets up this page's initial values.
     *
     * @param hash user data in a hashtable.
     */
    public void setupInitialValues(Hashtable hash) {

        // Get data hashtable for the selected record.
        sb.setId((String)hash.get("ID"));
        sb.setUser((String)hash.get("User"));
        sb.setRole((String)hash.get("Role"));
    }

    /**
     * Prints out the page and masthead
     */
    private void displayMasthead() throws ServletException, IOException {

        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        // Display Masthead
        Masthead.getMasthead(this.getServletContext()).print(
                                           Masthead.SECTION_ADMINISTRATION,
                                           Masthead.SECTION_ADMINISTRATION,
                                           Masthead.SUBSECTION_ADMINISTRATION_USERS,
                                           NSMPages.getPageHelp(NSMPages.USERS_MOD_PAGE),
                                           request,
                                           response);
        out.println(HTMLTags.getBreadCrumbTag(request, NSMPages.USERS_MOD_PAGE));
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    }
}
