package com.sun.netstorage.mgmt.nsmui.notification;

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
import java.util.Locale;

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
 *  This page adds a contract to the SNMP Notification Contracts.
 */
public class SNMPAdd extends HttpServlet {

    // Localization Bundle String
    private static final String BUNDLE             = "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    private SNMPCommand         snmpCommand        = null;

    private HttpServletRequest  request;
    private HttpServletResponse response;
    private PrintWriter         out;
    private SNMPBean            sb;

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
                    response, NSMPages.getPageURL(NSMPages.SNMP_ADD_PAGE));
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
        try {
            UtilsWeb.noCacheHeader(response);
            GenericServlet gs = this;
            ServletContext sc = gs.getServletContext();
            snmpCommand = new SNMPCommand(sc.getInitParameter("registryHost"));
            snmpCommand.run();

            // Save the rebuilt form for later use
            request.setAttribute("SNMPBeanId", sb);

            String submit = request.getParameter("submitcontrol");
            if (submit != null) {
                if (submit.equals("savebutton")) {
                    // *********************************
                    //  SAVE was pushed
                    // *********************************
                    setupInitialValues(false);
                    if (sb.getHostname().length() == 0) {
                        // Hostname is required
                        HTMLTags.addPendingMessage(request,
                                "warningMessages",
                                Localization.getString(BUNDLE,
                                    "add_snmp_msg_empty_hostname"));
                    } else if (sb.getPort().length() == 0) {
                        HTMLTags.addPendingMessage(request,
                                "warningMessages",
                                Localization.getString(BUNDLE,
                                    "add_snmp_msg_empty_port"));
                    } else if (checkPort(sb.getPort())) {
                        // The user wants to add a new contract
                        try {
                            snmpCommand.addContract(sb.getSeverity(),
                                    sb.getHostname(),
                                    sb.getPort(),
                                    sb.getLocale());
                            HTMLTags.addPendingMessage(request,
                                    "infoMessages",
                                    Localization.getString(BUNDLE,
                                        "add_snmp_msg_contract_added"));
                        } catch (NSMUIException unknownHost) {
                            warnOfUnknownHost(request, unknownHost);
                        }
                    } else {
                        HTMLTags.addPendingMessage(request,
                                "warningMessages",
                                Localization.getString(BUNDLE,
                                    "add_snmp_port_number"));
                    }
                    displayMasthead();
                    // Redisplay the form
                    UtilsWeb.include(getServletContext(), "/jsp/snmpadd.jsp",
                        request, response);
                } else if (submit.equals("cancelbutton")) {
                    // *********************************
                    //  CANCEL was pushed
                    // *********************************
                    UtilsWeb.redirect(
                        NSMPages.getPageURL(NSMPages.ADMIN_SNMP_PAGE),
                        response);
                }
            } else {
                // *********************************
                //  First time, build the form.
                // *********************************
                setupInitialValues(true);

                displayMasthead();

                UtilsWeb.include(getServletContext(), "/jsp/snmpadd.jsp",
                    request, response);
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            if (e instanceof NSMUIException) {
                storedException = (NSMUIException) e;
            } else {
                storedException = new NSMUIException("", e);
            }
        }

        if (storedException != null) {
            displayMasthead();

            // The command was not successful, display the exception
            out.println(
                HTMLTags.getExceptionBoxTag(request,
                    NSMPages.SNMP_ADD_PAGE,
                    storedException));

            out.flush();
        }
    }

     // Sets the default values when first viewing the page, otherwise the
     // values submitted with the form.
    public synchronized void setupInitialValues(boolean firstTime) {
        if (firstTime) {
            // set the default values into the bean
            sb.setSeverity("down");
            sb.setHostname("");
            sb.setLocale(Locale.getDefault().toString().toLowerCase());
            sb.setPort("162");
        } else {
            // get from the form and set it into the bean
            sb.setSeverity(request.getParameter("severityselect"));
            sb.setHostname(request.getParameter("hostnametext"));
            sb.setLocale(request.getParameter("localeselect"));
            sb.setPort(request.getParameter("porttext"));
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
            NSMPages.getPageHelp(NSMPages.SNMP_ADD_PAGE),
            request,
            response);

        //
        // Add breadcrumbs to jsp file
        //
         out.println(
             HTMLTags.getBreadCrumbTag(
                 request,
                 NSMPages.SNMP_ADD_PAGE));
        //
        // Add pending messages to jsp file
        //
        out.println(HTMLTags.getPendingMessagesTag(request));

        out.flush();
    }


    // a host name that does not resolve is told on the form; other failures go on
    static void warnOfUnknownHost(HttpServletRequest request, NSMUIException e)
        throws NSMUIException {
        if (!(e.getCause() instanceof java.net.UnknownHostException)) {
            throw e;
        }
        HTMLTags.addPendingMessage(request, "warningMessages", e.getMessage());
    }

    // check port validity and return false if the port number is non-numeric
    // or not positive
    static boolean checkPort(String port) {
        boolean validPort = true;
        long number = 1;
        try {
            number = Long.parseLong(port);
        } catch (NumberFormatException ex) {
            validPort = false;
        }
        if (number <= 0) {
            validPort = false;
        }
        return validPort;
    }

    /**
     * Init method
     *
     * @param   config  The servletConfig
     * @throws  ServletException  for servlet exceptions
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        sb = new SNMPBean("snmpaddform");
    }

    /**
     * Destroy method
     *
     */
    public void destroy() {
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
