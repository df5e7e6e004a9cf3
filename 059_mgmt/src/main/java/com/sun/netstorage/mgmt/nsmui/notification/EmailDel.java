package com.sun.netstorage.mgmt.nsmui.notification;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Delete an email contract.
 *
 * @see com.sun.netstorage.mgmt.nsmui.notification.EmailCommand
 */
public class EmailDel extends HttpServlet {

    ////////////////////////////////////////////////////////////////////////////
    // Private
    ////////////////////////////////////////////////////////////////////////////

    /** name of the email form */
    private static final String EMAIL_DEL_FORM_NAME = "emaildelform";

    /** the default bundle */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    /** name of hidden so we know which row to modify */
    private static final String ID_FIELD_NAME = "idHidden";

    /** name of severity menu */
    private static final String SEVERITY_MENU_NAME = "severityselect";

    /** name of medium menu */
    private static final String MEDIUM_MENU_NAME = "mediumselect";

    /** name of period menu */
    private static final String PERIOD_MENU_NAME = "timeselect";

    /** name of locale menu */
    private static final String LOCALE_MENU_NAME = "localeselect";

    /** name of address text field */
    private static final String ADDRESS_TEXT_NAME = "addressText";

    /** name of time text field */
    private static final String TIME_TEXT_NAME = "timeText";

    /** name of the incoming id */
    private static final String ID_NAME = "id";

    /** action of the delete button */
    private static final String DELETE_BUTTON_NAME = "deletebutton";

    /** label of the severity menu */
    private static final String SEVERITY_MENU_LABEL = "severity_label";

    /** label of the medium menu */
    private static final String MEDIUM_MENU_LABEL = "medium_label";

    /** label of the address text field */
    private static final String ADDRESS_MENU_LABEL = "address_label";

    /** label of the time text field */
    private static final String TIME_MENU_LABEL = "time_label";

    /** label of the locale menu */
    private static final String LOCALE_MENU_LABEL = "locale_label";

    /** label of the delete button */
    private static final String DELETE_BUTTON_LABEL = "delete_label";

    /** no type of message, so don't print anything */
    private static final int NO_MESSAGE = 0;

    /** an informational message */
    private static final int INFO_MESSAGE = 1;

    /** a warning message */
    private static final int WARNING_MESSAGE = 2;

    /** an error message */
    private static final int ERROR_MESSAGE = 3;

    /** the actual command object */
    private EmailCommand emailCommand = null;

    /** th servlet request */
    private HttpServletRequest request;

    /** the servlet response */
    private HttpServletResponse response;

    /** the output stream */
    private PrintWriter out;

    /** the current severity value */
    private String severityValue;

    /** the current medium value */
    private String mediumValue;

    /** the current period value */
    private String periodValue;

    /** the current locale value */
    private String localeValue;

    /** the email bean */
    private EmailBean eb;

    /** the id value */
    private String idValue;

    /**
     * Process the servlet request
     *
     * @param req the servlet request
     * @param res the servlet respose
     * @exception ServletException the general servlet exeception
     * @exception IOException first and foremost IO problems cause this will
     *     talk to a real printwriter
     */
    protected synchronized void processRequest(HttpServletRequest req,
        HttpServletResponse res) throws ServletException, IOException {

        // setup the initial state
        request = req;
        response = res;

        // get the response writer
        out = response.getWriter();

        // authorize, display error message if user doesn't have permission
        try {
            String userAuth = Security.getSecurity().
                getAuthorization(request, response,
                NSMPages.getPageURL(NSMPages.EMAIL_DEL_PAGE));
             if (userAuth == null || !userAuth.equalsIgnoreCase("Admin")) {
                 HTMLTags.addPendingMessage(request, "errorMessages",
                        Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.notification." +
                        "Localization", "not_authorized"));
                displayMasthead();
                return;
            }
        } catch (LoginException loginEx) {
            return;
        }

        NSMUIException caughtException = null;

        try {

            // setting the no cache header
            UtilsWeb.noCacheHeader(response);

            // get the contract id value, if there isn't one, go back
            // to the main email page because that's all we're good
            // for.
            idValue = request.getParameter(ID_NAME);
            if (idValue == null) {
                HTMLTags.addPendingMessage(request, "errorMessages",
                    Localization.getString(BUNDLE, "del_email_msg_no_id"));
                UtilsWeb.redirect(NSMPages.getPageURL(
                    NSMPages.ADMIN_EMAIL_PAGE), response);
            } else {

                // get the private value
                String val = request.getParameter("submitcontrol");

                // if the val is not null, do the normal thing
                if (val != null) {

                    // look at the access key
                    if (val.equals(DELETE_BUTTON_NAME)) {
                        if (emailCommand == null) {
                            emailCommand = new EmailCommand(
                                getServletContext().getInitParameter(
                                "registryHost"));
                        }
                        emailCommand.deleteContract(idValue);
                        UtilsWeb.redirect(NSMPages.getPageURL(
                            NSMPages.ADMIN_EMAIL_PAGE), response);
                    } else if (val.equals("cancelbutton")) {
                        UtilsWeb.redirect(NSMPages.getPageURL(
                            NSMPages.ADMIN_EMAIL_PAGE), response);
                    }

                // otherwise, we need to prime the pump so return the web
                // page to users
                } else {

                    // ask the user to confirm the delete
                    HTMLTags.addPendingMessage(request, "warningMessages",
                        Localization.getString(BUNDLE,
                        "del_email_msg_are_you_sure"));

                    // setup the host name and get the master contract
                    emailCommand = new EmailCommand(
                        getServletContext().getInitParameter("registryHost"));
                    emailCommand.run();

                    // prime the pump with this bean
                    request.setAttribute("EmailDelId", eb);

                    // get the contract, if it's null, die.
                    Hashtable contract = emailCommand.getContract(idValue);

                    if (contract == null) {
                        HTMLTags.addPendingMessage(request, "errorMessages",
                            Localization.getString(
                            BUNDLE, "del_email_msg_no_contract"));
                        displayMasthead();
                    } else {
                        setupInitialValues(contract);
                        displayMasthead();
                        UtilsWeb.include(getServletContext(),
                            "/jsp/emaildel.jsp", request, response);
                    }
                }
            }
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable exRaw) {
            // if this is a new user exception, just "assign by reference"
            if (exRaw instanceof NSMUIException) {
                caughtException = (NSMUIException)exRaw;
            } else {
                caughtException = new NSMUIException("", exRaw);
            }
        }

        if (caughtException != null) {
            displayMasthead();
            out.println(HTMLTags.getExceptionBoxTag(request,
                NSMPages.EMAIL_DEL_PAGE, caughtException));
            out.flush();
        }
    }

    /**
     * Setup the initial values for this bean.
     *
     * @param contract the contract
     */
    public void setupInitialValues(Hashtable contract) {
        eb.setId((String)contract.get("ID"));
        eb.setSeverity(Utils.mapSeverityToToken((String)
            contract.get("Criteria")));
        eb.setMedium(((String)contract.get("IsPager")).
             equals("yes") ? "pager" : "email");
        eb.setLocale(((String)contract.get("Locale")).
             toLowerCase());
        eb.setAddress((String)contract.get("To"));
        String[] timeValue = Utils.getTimeValue(
             (String)contract.get("NotificationInterval"));
        eb.setTime(timeValue[0]);
        eb.setPeriod(timeValue[1]);
    }

    /**
     * Output the header of the page. This outputs what the masthead
     * would print, so it should not be used standalone for any other
     * page.
     */
    private void displayMasthead() throws ServletException, IOException {
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        Masthead.getMasthead(getServletContext()).
            print(Masthead.SECTION_ADMINISTRATION,
            Masthead.SECTION_ADMINISTRATION,
            Masthead.SUBSECTION_ADMINISTRATION_ALL,
            NSMPages.getPageHelp(NSMPages.EMAIL_DEL_PAGE), request, response);
        out.println(HTMLTags.getBreadCrumbTag(request,
            NSMPages.EMAIL_DEL_PAGE));
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Public
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Initializes the servlet
     * @param config servlet configuration
     * @exception ServletException the general servlet exeception
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        eb = new EmailBean(EMAIL_DEL_FORM_NAME);
    }

    /**
     * Clean up before destroy
     */
    public void destroy() {
    }

    /**
     * Handles the HTTP <code>GET</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @exception ServletException the general servlet exeception
     * @exception IOException first and foremost IO problems cause this will
     *     talk to a real printwriter
     */
    protected void doGet(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Handles the HTTP <code>POST</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @exception ServletException the general servlet exeception
     * @exception IOException first and foremost IO problems cause this will
     *     talk to a real printwriter
     */
    protected void doPost(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     * @return a String containing servlet description
     */
    public String getServletInfo() {
        return "This is the Delete an Email Contract page.";
    }
}
