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

public class UsersDel extends HttpServlet {

    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    private UsersCommand usersCommand = null;

    private HttpServletRequest request;
    private HttpServletResponse response;


    /** buffer for storing html results */
    private PrintWriter out;

    /** severity level */
    private String severityValue;

    /** medium level */
    private String mediumValue;

    /** period of delivery */
    private String periodValue;

    /** locale level */
    private String localeValue;

    /** form bean */
    private UsersBean ub;


    /** id of the user */
    private String idValue;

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
            // Abort if not authorized
            String accessLevel = Security.getSecurity().getAuthorization(
                request, response, NSMPages
                .getPageURL(NSMPages.USERS_DEL_PAGE)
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

            Hashtable userInfoHashtable;

            // get id of user--error check
            idValue =  request.getParameter("id");

            if (idValue == null) {
                // oops! return to users page
                HTMLTags.addPendingMessage(
                    request,
                    "errorMessages",
                    Localization.getString(
                        BUNDLE,
                        "del_users_msg_no_id"
                    )
                );

                UtilsWeb.redirect(
                    NSMPages.getPageURL(NSMPages.ADMIN_USERS_PAGE),
                    response
                );
            } else {

                String control =
                    request.getParameter("submitcontrol");

                if (control != null) {

                    if (control.equals("deletebutton")) {
                        if (usersCommand == null) {
                            usersCommand = new UsersCommand();
                        }
                        usersCommand.deleteUser(idValue);

                        // redirect to users page
                        UtilsWeb.redirect(
                            NSMPages.getPageURL(NSMPages.ADMIN_USERS_PAGE),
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

                    HTMLTags.addPendingMessage(
                        request,
                        "warningMessages",
                        Localization.getString(
                            BUNDLE,
                            "del_users_msg_are_you_sure"
                        )
                    );

                    usersCommand = new UsersCommand();

                    // refresh the data
                    usersCommand.run();

                    // store bean in request, for the jsp page
                    request.setAttribute("UsersBeanId", ub);

                    userInfoHashtable = usersCommand.getUser(idValue);

                    if (userInfoHashtable == null) {
                        HTMLTags.addPendingMessage(
                            request,
                            "errorMessages",
                            Localization.getString(
                                BUNDLE,
                                "del_users_msg_no_contract"
                            )
                        );

                        displayMasthead();
                    } else {
                        // setup form
                        // use info from command

                        setupInitialValues(userInfoHashtable);

                        displayMasthead();

                        UtilsWeb.include(
                            getServletContext(),
                            "/jsp/usersdel.jsp",
                            request,
                            response
                        );

                    }
                }
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            // catch generic exception
            if (t instanceof NSMUIException) {
                e = (NSMUIException) t;
            } else {
                // handle super generic exceptions
                e = new NSMUIException("", t);
            }
        }

        if (e != null) {
            if (!response.isCommitted()) {
                displayMasthead();
            }

            out.println(HTMLTags.getExceptionBoxTag(
                request,
                NSMPages.USERS_DEL_PAGE,
                e)
            );
            out.flush();
        }
    }



    public void setupInitialValues(Hashtable userTable) {
        ub.setId(
            (String) userTable.get("ID"));
        ub.setUser(
            (String) userTable.get("User"));
        ub.setRole(
            (String) userTable.get("Role"));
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
                       NSMPages.getPageHelp(NSMPages.USERS_DEL_PAGE),
                       request,
                       response);

        out.println(HTMLTags.getBreadCrumbTag(request,
                                              NSMPages.USERS_DEL_PAGE));

        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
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
        return "This is the Delete an Users page.";
    }
}
