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
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UsersAdd extends HttpServlet {

    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    /** roles offered by the role menu */
    private static final String[] ROLES = { "Guest", "Operator", "Admin" };

    private UsersCommand usersCommand = null;

    private HttpServletRequest request;
    private HttpServletResponse response;


    /** buffer for storing html results */
    private PrintWriter out;

    /** form bean */
    private UsersBean ub;


    /**
     * This is the main request handler for this servlet. It handles
     * both GET and POST requests. It will do whatever processing is
     * needed based on the submit buttons that were pressed, then
     * redisplays the page.
     *
     * @param request request object
     * @param response response object
     *
     * @exception ServletException for servlet exceptions
     * @exception IOException for I/O exceptions
     */
    protected synchronized void processRequest(HttpServletRequest request,
                                  HttpServletResponse response)
        throws ServletException, IOException {
        this.request = request;
        this.response = response;
        out = response.getWriter();

        NSMUIException e = null;

        try {
            String accessLevel = Security.getSecurity().getAuthorization(
                request, response, NSMPages
                .getPageURL(NSMPages.USERS_ADD_PAGE)
            );

            if (
                accessLevel == null ||
                !accessLevel.equalsIgnoreCase("Admin")
            ) {
                HTMLTags.addPendingMessage(
                    request,
                    "errorMessages",
                    Localization.getString(
                        BUNDLE,
                        "not_authorized"
                    )
                );


                displayMasthead();

                return;
            }

        } catch (LoginException le) {
            return;
        }

        try {
            // don't allow caching of this page
            UtilsWeb.noCacheHeader(response);

            // build the object to run the command
            usersCommand = new UsersCommand();

            // refresh the data
            usersCommand.run();

            // store bean in request, for the jsp page
            request.setAttribute("UsersBeanId", ub);

            String control = request.getParameter("submitcontrol");

            if (control != null) {

                if (control.equals("savebutton")) {
                    setupInitialValues(false);

                    // save the object...

                    if (isReservedUser(ub.getUser())) {
                        HTMLTags.addPendingMessage(
                            request,
                            "warningMessages",
                            Localization.getString(
                                BUNDLE,
                                "add_users_msg_reserved_user",
                                ub.getUser()
                            )
                        );
                    } else if (ub.getUser().length() == 0) {
                        HTMLTags.addPendingMessage(
                            request,
                            "warningMessages",
                            Localization.getString(
                                BUNDLE,
                                "add_users_msg_empty_user"
                            )
                        );
                    } else if (
                        !UsersCommand.isKnownUser(
                            ub.getUser(),
                            Configuration.getProperty("PAM_VERIFIER_DIR")
                            )
                    ) {
                        HTMLTags.addPendingMessage(
                            request,
                            "warningMessages",
                            Localization.getString(
                                BUNDLE,
                                "add_users_msg_invalid_user",
                                ub.getUser()
                            )
                        );
                    } else if (usersCommand.userExists(ub.getUser())) {
                        HTMLTags.addPendingMessage(
                            request,
                            "infoMessages",
                            Localization.getString(
                                BUNDLE,
                                "add_users_msg_user_exists",
                                ub.getUser()
                            )
                        );
                    } else {
                        usersCommand.addUser(ub.getUser(),ub.getRole());
                        HTMLTags.addPendingMessage(
                            request,
                            "infoMessages",
                            Localization.getString(
                                BUNDLE,
                                "add_users_msg_user_added"
                            )
                        );

                    }

                    displayMasthead();

                    UtilsWeb.include(
                        getServletContext(),
                        "/jsp/usersadd.jsp",
                        request,
                        response
                    );

                } else if (control.equals("cancelbutton")) {

                    // redirect back to the parent screen
                    UtilsWeb.redirect(
                        NSMPages.getPageURL(NSMPages.ADMIN_USERS_PAGE),
                        response
                    );
                }
            } else {
                // setup form with defaults
                setupInitialValues(true);

                displayMasthead();

                UtilsWeb.include(
                    getServletContext(),
                    "/jsp/usersadd.jsp",
                    request,
                    response
                );
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            // catch generic exception
            // wrap in an exception wrapper object & print
            if (t instanceof NSMUIException) {
                e = (NSMUIException) t;

            } else {
                e = new NSMUIException("", t);
            }
        }

        if (e != null) {
            if (!response.isCommitted()) {
                displayMasthead();
            }

            out.println(HTMLTags.getExceptionBoxTag(
                request,
                NSMPages.USERS_ADD_PAGE,
                e)
            );
            out.flush();
        }
    }



    public void setupInitialValues(boolean useDefaults) {

        if (useDefaults) {
            ub.setUser("");
            ub.setRole("Guest");
        } else {
            ub.setUser(
                request.getParameter("usertext"));
            String role = request.getParameter("roleselect");
            ub.setRole(isKnownRole(role) ? role : "Guest");
        }
    }

    private static boolean isKnownRole(String role) {
        for (int i = 0; i < ROLES.length; i++) {
            if (ROLES[i].equals(role)) {
                return true;
            }
        }
        return false;
    }



    /**
     * Prints the standard header info based on the response.
     *
     * @exception ServletException for servlet exceptions
     * @exception IOException for I/O exceptions
     */
    private void displayMasthead() throws ServletException, IOException {
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);

        Masthead.getMasthead(getServletContext())
                .print(Masthead.SECTION_ADMINISTRATION,
                       Masthead.SECTION_ADMINISTRATION,
                       Masthead.SUBSECTION_ADMINISTRATION_USERS,
                       NSMPages.getPageHelp(NSMPages.USERS_ADD_PAGE),
                       NSMPages.ADMIN_USERS_PAGE,
                       request,
                       response);

        out.println(HTMLTags.getBreadCrumbTag(request,
                                              NSMPages.USERS_ADD_PAGE));

        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    }



    private boolean isReservedUser(String username) {
        StringTokenizer st = new StringTokenizer(
            Localization.getString(BUNDLE, "reserved_usernames"),
            " "
        );

        boolean result = false;

        while (st.hasMoreElements()) {
            if (((String) st.nextElement()).equalsIgnoreCase(username)) {
                result = true;
                break;
            }
        }

        return result;
    }



    /**
     * Creates the form bean.
     * @param config servlet config
     * @throws ServletException for servlet exceptions
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        ub = new UsersBean();

    }


    /**
     * This is a no-op.
     */
    public void destroy() {

    }


    /**
     * Handles the HTTP <code>GET</code> method.
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException servlet exception
     * @throws IOException I/O exception
     */
    protected void doGet(HttpServletRequest request,
                         HttpServletResponse response)
        throws ServletException, IOException {
        processRequest(request, response);
    }



    /**
     * Handles the HTTP <code>POST</code> method.
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException servlet exception
     * @throws IOException I/O exception
     */
    protected void doPost(HttpServletRequest request,
                          HttpServletResponse response)
        throws ServletException, IOException {
        processRequest(request, response);
    }



    /**
     * Return the servlet information.
     *
     * @return a String containing servlet information
     */
    public String getServletInfo() {
        return "This is the main Users Notification page.";
    }
}
