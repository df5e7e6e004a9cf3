/*
 * Serves the page that edits the user name and password stored for one IP entry. processRequest
 * requires the Admin role, reads the "ip" parameter and looks up the entry's current user name
 * through an IPAdminCommand bound to REGISTRY_HOST. On a first visit it fills the shared
 * IPAdminBean from that lookup and includes ipadminmod.jsp. A save reloads the bean from the
 * submitted form fields, validates them and calls modifyAgentKey only when they pass, then
 * redirects to the IP admin list. Request, response, writer, idValue, userValue and the bean are
 * instance fields shared with setupInitialValues and displayMasthead, so processRequest is
 * synchronized.
 */
package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IPAdminMod extends HttpServlet
{
    /**
     * Resource bundle used for all localized messages on this page.
     */
    private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.admin.Localization";
    private IPAdminCommand ipsCommand = null;
    /**
     * These fields are set anew by each processRequest call and read by the helper methods during
     * that same synchronized call.
     */
    private HttpServletRequest request;
    private HttpServletResponse response;
    private PrintWriter out;

    /**
     * idValue and userValue are filled in processRequest and then read by
     * setupInitialValues(true), so that call must come after both are assigned.
     */
    private String idValue;
    private String ipValue;
    private String userValue;
    private String passwordValue;
    /**
     * One bean per servlet instance, created in init and exposed to the JSP as "IPAdminBeanId".
     */
    private IPAdminBean ib;

    /**
     * Outcomes: a missing ip redirects to the list; an unknown ip shows an info message; no
     * submitcontrol shows the form with stored values; "savebutton" validates, then saves or
     * redisplays; "cancelbutton" redirects. Exceptions are gathered into nsmuie and shown after
     * the masthead.
     */
    protected synchronized void processRequest(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        this.request = request;
        this.response = response;
        out = response.getWriter();
        // Authorize whether user has roles to access this page
        try { // Check authorization and depending on it, decide what to do
            // A LoginException from this call means the security layer has already produced the
            // response, so the catch below just returns.
            String authorization = Security.getSecurity().getAuthorization(request,
                                        response, NSMPages.getPageURL(
                                            NSMPages.IPADMIN_MOD_PAGE));
            // Only the role "Admin", compared without regard to case, may continue; a null role is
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
        try
        {
            UtilsWeb.noCacheHeader(response);
            // The ip parameter both identifies the entry and, later, becomes the bean's IP.
            idValue = request.getParameter("ip");

            // With no id there is nothing to edit, so an error message is queued and the user is
            // sent back to the list.
            if (idValue == null) {
                HTMLTags.addPendingMessage(request,
                                             "errorMessages",
                                             Localization.getString(BUNDLE,
                                                "del_ips_msg_no_ip"));
                UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ADMIN_IPADMIN_PAGE), response);
            }
            else {
                // The lookup runs before submitcontrol is examined, so save and cancel are both
                // reachable only for an id that yields a user name.
                ipsCommand = new IPAdminCommand(Configuration.getProperty("REGISTRY_HOST"));
                ipsCommand.run();
                request.setAttribute("IPAdminBeanId", ib);
                userValue = ipsCommand.getUsername(idValue);
                // A null user name stops here with the masthead and the info message, and no form
                // is shown.
                if (userValue == null) { // we can not retrieve user name, throw an info message
                    HTMLTags.addPendingMessage(request,
                                           "infoMessages",
                                           Localization.getString(BUNDLE,
                                              "mod_ips_msg_no_ip"));
                    displayMasthead();
                }
                else {
                    String submitControl = request.getParameter("submitcontrol");
                    if (submitControl != null) {
                        if (submitControl.equals("savebutton")) {
                            // setupInitialValues(false) copies the submitted fields into the bean.
                            // The checks below run in order and only the first failure is
                            // reported; for example, an empty user together with mismatched
                            // passwords gives only the empty-user warning.
                            setupInitialValues(false);
                            if (ib.getIP().length() == 0) {
                                HTMLTags.addPendingMessage(request,
                                                           "warningMessages",
                                                           Localization.getString(BUNDLE,
                                                              "mod_ips_msg_empty_ip"));
                            }
                            else if (ib.getUser().length() == 0) {
                                HTMLTags.addPendingMessage(request,
                                                           "warningMessages",
                                                           Localization.getString(BUNDLE,
                                                               "mod_ips_msg_empty_user"));
                            }
                            else if (!ib.getPassword().equals(ib.getVerifyPassword())) {
                                HTMLTags.addPendingMessage(request,
                                                           "warningMessages",
                                                           Localization.getString(BUNDLE,
                                                              "mod_ips_passwords_dont_match"));
                            }
                            else {
                                // The save is keyed by the IP taken from the form. The return
                                // skips the masthead and form, because the response has been
                                // redirected.
                                ipsCommand.modifyAgentKey(ib.getIP(), ib.getUser(), ib.getPassword());
                                UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ADMIN_IPADMIN_PAGE),
                                                  response);
                                return;
                            }
                            // Reached only when a check failed: the warning appears under the
                            // masthead and the form is redrawn from the bean, which now holds the
                            // submitted values.
                            displayMasthead();
                            UtilsWeb.include(getServletContext(), "/jsp/ipadminmod.jsp",
                                             request, response);
                        }
                        else if (submitControl.equals("cancelbutton")) {
                            UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ADMIN_IPADMIN_PAGE), response);
                        }
                    }
                    else {
                        // With no submit control, the form is filled from the stored lookup
                        // values.
                        setupInitialValues(true); // Initial JSP state OR we
                                                  // come "from the other mod page"
                        displayMasthead();
                        UtilsWeb.include(getServletContext(), "/jsp/ipadminmod.jsp",
                                         request, response);
                    }
                }
            }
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
        if (nsmuie != null) {
            // display the masthead, unless the normal path has already done so, AND an error message
            if (!response.isCommitted()) {
                displayMasthead();
            }
            out.println(HTMLTags.getExceptionBoxTag(request, NSMPages.IPADMIN_MOD_PAGE,
                                                                          nsmuie));
            out.flush();
        }
    } // end of processRequest ()

    /**
     * With true, the bean takes idValue as both id and IP and userValue as user, and both password
     * fields are cleared so no stored password is shown. With false, every field comes from the
     * request parameters ip, usertext, passwordtext and verifytext.
     */
    public void setupInitialValues(boolean type) {
        if (type) { // we are here first time, fill with values as provided in processRequest() "from the previous page"
            ib.setId(idValue);
            ib.setIP(idValue);
            ib.setUser(userValue);
            ib.setPassword("");
            ib.setVerifyPassword("");
        }
        else { // We already have values assigned in JSP page
            ib.setId(request.getParameter("ip"));
            ib.setIP(request.getParameter("ip"));
            ib.setUser(request.getParameter("usertext"));
            ib.setPassword(request.getParameter("passwordtext"));
            ib.setVerifyPassword(request.getParameter("verifytext"));
        }
    } // end of setupInitialValues() ..

    /**
     * Writes the page head for the modify page: content type, no-cache headers, masthead with page
     * help, breadcrumb and pending messages. The flush commits the response.
     */
    private void displayMasthead() throws ServletException, IOException
    {
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        Masthead mh = Masthead.getMasthead(this.getServletContext());
        mh.print(Masthead.SECTION_ADMINISTRATION, Masthead.SECTION_ADMINISTRATION,
                 Masthead.SUBSECTION_ADMINISTRATION_IPADMIN, NSMPages.getPageHelp(
                                                   NSMPages.IPADMIN_MOD_PAGE), request, response);
        out.println(HTMLTags.getBreadCrumbTag(request, NSMPages.IPADMIN_MOD_PAGE));
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    } // end of displayMasthead() ..

    /**
     * Initializes the Servlet class
     */
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        // The bean has to exist before the first request, because setupInitialValues writes into
        // it without checking.
        ib = new IPAdminBean();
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
       // GET and POST requests share the same handling.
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
       return "This is the IP Administration modification page.";
    }

} // end of IPAdminMod Class ...
