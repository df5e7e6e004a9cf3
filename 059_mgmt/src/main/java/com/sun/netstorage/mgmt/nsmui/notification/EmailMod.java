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
 * Modify an existing contract, this one cist of the web form part serving
 * up the requested information, and setting the page called when
 * an action on that page is called.
 * {@link com.sun.netstorage.mgmt.nsmui.notification.EmailCommand}
 */
public class EmailMod extends HttpServlet {

    ////////////////////////////////////////////////////////////////////////////
    // Private
    ////////////////////////////////////////////////////////////////////////////

    /** name of the email form */
    private static final String EMAIL_MOD_FORM_NAME = "emailmodform";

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

    /** action of the test email button */
    private static final String SEND_BUTTON_NAME = "testemailbutton";

    /** action of the save button */
    private static final String SAVE_BUTTON_NAME = "savebutton";

    /** label of the send button */
    private static final String SEND_BUTTON_LABEL = "send_label";

    /** label of the save button */
    private static final String SAVE_BUTTON_LABEL = "save_label";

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

    /** the id value */
    private String idValue;

    /** the email bean */
    private EmailBean eb;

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

        //get the response writer
        out = response.getWriter();

        // authorize, display error message if user doesn't have permission
        try {
            String userAuth = Security.getSecurity().
                getAuthorization(request, response,
                NSMPages.getPageURL(NSMPages.EMAIL_MOD_PAGE));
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

                // setup the host name and get the master contract
                emailCommand = new EmailCommand(
                    getServletContext().getInitParameter("registryHost"));
                emailCommand.run();

                // prime the pump by sticking in the bean here
                request.setAttribute("EmailModId", eb);

                // get the contract, if it's null, die.
                Hashtable contract = emailCommand.getContract(idValue);

                // if no contract, say so
                if (contract == null) {
                    HTMLTags.addPendingMessage(request, "infoMessages",
                        Localization.getString(
                        BUNDLE, "mod_email_msg_no_contract"));
                    displayMasthead();
                } else {

                    // get the correct severity
                    String sev = Utils.mapSeverityToToken((String)
                        contract.get("Criteria"));

                    // get the private value
                    String val = request.getParameter("submitcontrol");

                    // if val is not null, do the normal thing
                    if (val != null) {

                        // look at the access key
                        if (val.equals(SAVE_BUTTON_NAME)) {
                            setupInitialValues(sev);

                            // check if the address is not empty
                            if (eb.getAddress().length() == 0) {
                                HTMLTags.addPendingMessage(request,
                                    "warningMessages",
                                    Localization.getString(
                                    BUNDLE, "mod_email_msg_empty_address"));
                            } else {

                                // get the current time
                                String timePeriod = eb.getTime();
                                String timeUnit = eb.getPeriod();

                                if (timePeriod != null &&
                                    timeUnit != null) {

                                    boolean numberOK = true;

                                    if (timePeriod.equals("")) {
                                        timePeriod = "0";
                                    }
                                    long timePeriodValue = 0;

                                    try {
                                        timePeriodValue = Long.parseLong(
                                            Utils.getMinutesValue(timePeriod,
                                            timeUnit));
                                    } catch (NumberFormatException nfexc) {
                                        numberOK = false;
                                        HTMLTags.addPendingMessage(request,
                                            "warningMessages",
                                            Localization.getString(BUNDLE,
                                            "mod_email_min_time_number"));
                                    }

                                    if (timePeriodValue < 0) {
                                        numberOK = false;
                                        HTMLTags.addPendingMessage(request,
                                            "warningMessages",
                                            Localization.getString(BUNDLE,
                                            "mod_email_min_time_number"));
                                    }

                                    if (numberOK) {
                                        // try to submit it and set the info
                                        // message or redirect
                                        String ret = emailCommand.modContract(
                                            idValue, eb.getAddress(),
                                            eb.getMedium(),
                                            Utils.getMinutesValue(
                                            eb.getTime(), eb.getPeriod()),
                                            eb.getLocale());
                                        if (ret == null) {
                                            UtilsWeb.redirect(NSMPages.
                                                getPageURL(NSMPages.
                                                ADMIN_EMAIL_PAGE), response);
                                        } else {
                                            HTMLTags.addPendingMessage(request,
                                                "infoMessages", ret);
                                        }
                                    }
                                }
                            }
                            displayMasthead();
                            UtilsWeb.include(getServletContext(),
                                "/jsp/emailmod.jsp", request, response);
                        } else if (val.equals("cancelbutton")) {
                            UtilsWeb.redirect(NSMPages.getPageURL(
                                NSMPages.ADMIN_EMAIL_PAGE), response);
                        } else if (val.equals(SEND_BUTTON_NAME)) {
                            setupInitialValues(sev);

                            // check if the address is not empty
                            if (eb.getAddress().length() == 0) {
                                HTMLTags.addPendingMessage(request,
                                    "warningMessages",
                                    Localization.getString(
                                    BUNDLE, "mod_email_msg_empty_address"));
                            } else {
                                // send it all good
                                emailCommand.sendTestEmail(eb.getAddress());
                                HTMLTags.addPendingMessage(request,
                                    "infoMessages",
                                    Localization.getString(
                                    BUNDLE, "mod_email_msg_test_sent"));
                            }

                            displayMasthead();
                            UtilsWeb.include(getServletContext(),
                                "/jsp/emailmod.jsp", request, response);
                        }
                    // otherwise, we need to prime the pump so return the web
                    // page to users
                    } else {

                        setupInitialValues(contract);
                        displayMasthead();
                        UtilsWeb.include(getServletContext(),
                            "/jsp/emailmod.jsp", request, response);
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
                NSMPages.EMAIL_MOD_PAGE, caughtException));
            out.flush();
        }
    }


    /**
     * Setup the initial values for this bean.
     *
     * @param sev the severity
     */
    public void setupInitialValues(String sev) {
        eb.setId(idValue);
        eb.setSeverity(sev);
        eb.setMedium(request.getParameter(MEDIUM_MENU_NAME));
        eb.setPeriod(request.getParameter(PERIOD_MENU_NAME));
        eb.setLocale(request.getParameter(LOCALE_MENU_NAME).
            toLowerCase());
        eb.setAddress(request.getParameter(ADDRESS_TEXT_NAME));
        eb.setTime(request.getParameter(TIME_TEXT_NAME).equals("") ?
            "0" : request.getParameter(TIME_TEXT_NAME));
    }

    /**
     * Setup the initial values for this bean.
     *
     * @param contract the contract
     */
    public void setupInitialValues(Hashtable contract) {
        eb.setId((String)contract.get("ID"));
        eb.setSeverity(Utils.mapSeverityToToken(
            (String)contract.get("Criteria")));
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
            NSMPages.getPageHelp(NSMPages.EMAIL_MOD_PAGE),
            request, response);
        out.println(HTMLTags.getBreadCrumbTag(request,
            NSMPages.EMAIL_MOD_PAGE));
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
        eb = new EmailBean(EMAIL_MOD_FORM_NAME);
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
        return "This is the main Email Notification page.";
    }
}
