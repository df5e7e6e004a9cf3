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
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The sub-page that handles addition of destinations to the email
 * notification list.
 */
public class EmailAdd extends HttpServlet {

    /**
     * The name of the form being displayed.
     */
    private static final String EMAIL_ADD_FORM_NAME = "emailaddform";

    /**
     * The properties file for text localization.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    /**
     * The name of the severity menu field.
     */
    private static final String SEVERITY_MENU_NAME = "severityselect";

    /**
     * The name of the medium menu field.
     */
    private static final String MEDIUM_MENU_NAME = "mediumselect";

    /**
     * The name of the time period menu field.
     */
    private static final String PERIOD_MENU_NAME = "timeselect";

    /**
     * The name of the locale menu field.
     */
    private static final String LOCALE_MENU_NAME = "localeselect";

    /**
     * The name of the address text field.
     */
    private static final String ADDRESS_TEXT_NAME = "addressText";

    /**
     * The name of the time text field.
     */
    private static final String TIME_TEXT_NAME = "timeText";

    /**
     * The name of the button to test the email address.
     */
    private static final String SEND_BUTTON_NAME = "testemailbutton";

    /**
     * The name of the "Save" button.
     */
    private static final String SAVE_BUTTON_NAME = "savebutton";

    /**
     * The property key for the send test email button text.
     */
    private static final String SEND_BUTTON_LABEL = "send_label";

    /**
     * The property key for the "Save" button text.
     */
    private static final String SAVE_BUTTON_LABEL = "save_label";

    // Message types
    /**
     * No message.
     */
    private static final int NO_MESSAGE = 0;

    /**
     * Information message.
     */
    private static final int INFO_MESSAGE = 1;

    /**
     * Warning message.
     */
    private static final int WARNING_MESSAGE = 2;

    /**
     * Error message.
     */
    private static final int ERROR_MESSAGE = 3;

    /**
     * Command object used to send commands to the CLIP.
     */
    private EmailCommand emailCommand = null;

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

    private com.sun.netstorage.mgmt.nsmui.notification.EmailBean eb;

    /**
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code>
     * methods.
     * @param request Servlet request
     * @param response Servlet response
     */
    protected synchronized void processRequest(HttpServletRequest request,
        HttpServletResponse response)
            throws ServletException, IOException {

        NSMUIException nsmuiex = null;
        this.request = request;
        this.response = response;
        out = response.getWriter();

        try {
            Security sec = Security.getSecurity();
            String level = sec.getAuthorization(request,
                response, NSMPages.getPageURL(NSMPages.EMAIL_ADD_PAGE));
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

            // get an instance of the EmailCommand object and
            // run the command (retrieve default values from CLIP)
            emailCommand = new EmailCommand(registryHost);
            emailCommand.run();

            // Form values bean for the JSP
            request.setAttribute("EmailAddId", eb);

            String submitcontrol = request.getParameter("submitcontrol");
            if (submitcontrol != null) {
                if (submitcontrol.equals(SAVE_BUTTON_NAME)) {
                    // Get the form's fields from the request object
                    setupInitialValues(false);
                    // First let's check whether the email address is empty
                    if (eb.getAddress().length() == 0) {
                        HTMLTags.addPendingMessage(request,
                            "warningMessages",
                            Localization.getString(BUNDLE, "add_email_msg_empty_address"));
                    } else {
                        String time = eb.getTime();
                        String period = eb.getPeriod();
                        if (time != null && period != null) {
                            boolean maxTimeReached = false;
                            // An empty time text field counts as "0"
                            if (time.equals("")) {
                                time = "0";
                            }
                            long minTime = 0;
                            // test for numberExceptions and negative numbers
                            try { minTime = Long.parseLong(Utils.getMinutesValue(time,
                                    period)); } catch (NumberFormatException nfe) {
                                maxTimeReached = true;
                                HTMLTags.addPendingMessage(request,
                                    "warningMessages",
                                    Localization.getString(BUNDLE, "add_email_min_time_number"));
                            }
                            if ( minTime < 0 ) {
                                maxTimeReached = true;
                                HTMLTags.addPendingMessage(request,
                                "warningMessages",
                                Localization.getString(BUNDLE, "add_email_min_time_number"));
                            }
                            if (!maxTimeReached) {
                                // Main method to actually do something with the submitted values
                                emailCommand.addContract(eb.getSeverity(),
                                    eb.getAddress(), eb.getMedium(),
                                    Utils.getMinutesValue(eb.getTime(),
                                    eb.getPeriod()), eb.getLocale());
                                HTMLTags.addPendingMessage(request, "infoMessages",
                                    Localization.getString(BUNDLE, "add_email_msg_address_added"));
                            }
                        }
                    }
                    // Create page and exit
                    displayMasthead();
                    UtilsWeb.include(getServletContext(), "/jsp/emailadd.jsp",
                        request, response);
                } else if (submitcontrol.equals("cancelbutton")) {
                    UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.ADMIN_EMAIL_PAGE),
                        response);
                } else if (submitcontrol.equals(SEND_BUTTON_NAME)) {
                    // Get the form's fields from the request object
                    setupInitialValues(false);
                    // First let's check whether the email address is empty
                    if (eb.getAddress().length() == 0) {
                        HTMLTags.addPendingMessage(request,
                            "warningMessages",
                            Localization.getString(BUNDLE, "add_email_msg_empty_address"));
                    } else {
                        // Main method to send a test email to the specified address
                        emailCommand.sendTestEmail(eb.getAddress());
                        HTMLTags.addPendingMessage(request, "infoMessages",
                            Localization.getString(BUNDLE, "add_email_msg_test_sent"));
                    }
                    // Create page and exit
                    displayMasthead();
                    UtilsWeb.include(getServletContext(), "/jsp/emailadd.jsp",
                        request, response);
                }
            } else {
                setupInitialValues(true);
                displayMasthead();
                UtilsWeb.include(getServletContext(), "/jsp/emailadd.jsp",
                    request, response);
            }
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable th) {
            if (th instanceof NSMUIException) {
                nsmuiex = (NSMUIException)th;
            } else {
                nsmuiex = new NSMUIException("", th);
            }
        }
        if (nsmuiex != null) {
            displayMasthead();
            out.println(HTMLTags.getExceptionBoxTag(request,
                NSMPages.EMAIL_ADD_PAGE, nsmuiex));
            out.flush();
        }
    }

    /**
     * Sets up initial values
     */
    public void setupInitialValues(boolean setDefaults) {
        if (setDefaults) {
            // Set values to default; otherwise, to the posted parameters
            eb.setSeverity("down");
            eb.setMedium("email");
            eb.setPeriod("minutes");
            eb.setLocale(Locale.getDefault().toString().toLowerCase());
            eb.setAddress("");
            eb.setTime("0");
        } else {
            eb.setSeverity(request.getParameter(
                SEVERITY_MENU_NAME));
            eb.setMedium(request.getParameter(MEDIUM_MENU_NAME));

            eb.setPeriod(request.getParameter(PERIOD_MENU_NAME));
            eb.setLocale(request.getParameter(LOCALE_MENU_NAME));

            eb.setAddress(request.getParameter(ADDRESS_TEXT_NAME));
            eb.setTime(request.getParameter(TIME_TEXT_NAME).equals("") ?
                "0" : request.getParameter(TIME_TEXT_NAME));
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
            NSMPages.getPageHelp(NSMPages.EMAIL_ADD_PAGE),
            request, response);
        out.println(HTMLTags.getBreadCrumbTag(request, NSMPages.EMAIL_ADD_PAGE));
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    } // displayMasthead()

    /**
     * Initializes the servlet.
     *
     * @param config servlet configuration
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        eb = new com.sun.netstorage.mgmt.nsmui.notification.EmailBean(EMAIL_ADD_FORM_NAME);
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
