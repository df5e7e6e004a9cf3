/*
 * Serves the page that edits an existing SNMP contract's host, port and locale, for GET and POST
 * alike. Each request is first checked for the Admin role. The contracts are then loaded through
 * an SNMPCommand, and the request either shows the form filled from the stored contract, or checks
 * the posted values and saves them. A successful save redirects to the SNMP admin page.
 * processRequest stores the request, response and writer in fields before displayMasthead reads
 * them, and all requests fill the one SNMPBean made in init.
 */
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
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Modify an SNMP contract's host, port and locale, as EmailMod modifies an email contract;
 * its alarm level stays as it is.
 *
 * @see com.sun.netstorage.mgmt.nsmui.notification.SNMPCommand
 */
public class SNMPMod extends HttpServlet {

    /** the default bundle */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    /** action of the save button */
    private static final String SAVE_BUTTON_NAME = "savebutton";

    /** the actual command object */
    private SNMPCommand snmpCommand = null;

    /** the servlet request */
    private HttpServletRequest request;

    /** the servlet response */
    private HttpServletResponse response;

    /** the output stream */
    private PrintWriter out;

    /** the SNMP bean */
    private SNMPBean sb;

    /**
     * Process the servlet request
     *
     * @param req the servlet request
     * @param res the servlet respose
     * @exception ServletException the general servlet exeception
     * @exception IOException IO problems of the response's writer
     */
    protected synchronized void processRequest(HttpServletRequest req,
        HttpServletResponse res) throws ServletException, IOException {

        // These fields are overwritten on every call and read by displayMasthead; processRequest
        // is synchronized, so one request at a time holds them and the shared bean.
        request = req;
        response = res;
        out = response.getWriter();

        // authorize, display error message if user doesn't have permission
        try {
            // The role is compared with "Admin" ignoring case; a null result or any other role
            // gets only the not-authorized message under the masthead.
            String userAuth = Security.getSecurity().
                getAuthorization(request, response,
                NSMPages.getPageURL(NSMPages.SNMP_MOD_PAGE));
            if (userAuth == null || !userAuth.equalsIgnoreCase("Admin")) {
                HTMLTags.addPendingMessage(request, "errorMessages",
                    Localization.getString(BUNDLE, "not_authorized"));
                displayMasthead();
                return;
            }
        } catch (LoginException loginEx) {
            // On a LoginException this method returns without writing anything itself.
            return;
        }

        // A failure in the block below is kept here and rendered after it as an exception box
        // under the masthead.
        NSMUIException caughtException = null;

        try {
            UtilsWeb.noCacheHeader(response);

            // without a contract id, go back to the SNMP page
            String idValue = request.getParameter("id");
            // The id is checked before the command runs, so a missing id needs no registry call;
            // the message is queued with addPendingMessage before the redirect.
            if (idValue == null) {
                HTMLTags.addPendingMessage(request, "errorMessages",
                    Localization.getString(BUNDLE, "snmp_msg_no_id"));
                UtilsWeb.redirect(NSMPages.getPageURL(
                    NSMPages.ADMIN_SNMP_PAGE), response);
                return;
            }
            // registryHost comes from the servlet context's init parameters, and run is called
            // before getContract looks up the id.
            snmpCommand = new SNMPCommand(
                getServletContext().getInitParameter("registryHost"));
            snmpCommand.run();
            // The JSP finds the form bean under SNMPModId; it is the single bean from init,
            // refilled in the branches below.
            request.setAttribute("SNMPModId", sb);

            Hashtable contract = snmpCommand.getContract(idValue);
            // submitcontrol chooses the branch: absent or any value other than savebutton shows
            // the stored values, while savebutton validates and saves.
            String val = request.getParameter("submitcontrol");
            if (contract == null) {
                HTMLTags.addPendingMessage(request, "infoMessages",
                    Localization.getString(BUNDLE, "snmp_msg_no_contract"));
                displayMasthead();
            } else if (val == null || !val.equals(SAVE_BUTTON_NAME)) {
                // the form with the contract's values
                SNMPDel.setupInitialValues(sb, contract);
                displayMasthead();
                UtilsWeb.include(getServletContext(),
                    "/jsp/snmpmod.jsp", request, response);
            } else {
                // the form's values, the level the contract's
                SNMPDel.setupInitialValues(sb, contract);
                sb.setHostname(request.getParameter("hostnametext"));
                sb.setPort(request.getParameter("porttext"));
                sb.setLocale(request.getParameter("localeselect"));
                boolean saved = false;
                // An empty hostname is reported first and the port is checked only after it;
                // modContract runs only when both checks pass.
                if (sb.getHostname().length() == 0) {
                    HTMLTags.addPendingMessage(request, "warningMessages",
                        Localization.getString(BUNDLE,
                        "add_snmp_msg_empty_hostname"));
                } else if (!SNMPAdd.checkPort(sb.getPort())) {
                    HTMLTags.addPendingMessage(request, "warningMessages",
                        Localization.getString(BUNDLE, "add_snmp_port_number"));
                } else {
                    try {
                        snmpCommand.modContract(idValue, sb.getHostname(),
                            sb.getPort(), sb.getLocale());
                        saved = true;
                    } catch (NSMUIException unknownHost) {
                        // An NSMUIException from modContract is reported as an unknown host, and
                        // saved stays false, so the form is shown again with the posted values.
                        SNMPAdd.warnOfUnknownHost(request, unknownHost);
                    }
                }
                // Only a successful save redirects; every other outcome redisplays the form with
                // its queued warnings.
                if (saved) {
                    UtilsWeb.redirect(NSMPages.getPageURL(
                        NSMPages.ADMIN_SNMP_PAGE), response);
                } else {
                    displayMasthead();
                    UtilsWeb.include(getServletContext(),
                        "/jsp/snmpmod.jsp", request, response);
                }
            }
        } catch (ThreadDeath death) {
            // ThreadDeath is rethrown so the thread can stop; any other Throwable ends as an
            // exception box.
            throw death;
        } catch (Throwable exRaw) {
            if (exRaw instanceof NSMUIException) {
                caughtException = (NSMUIException) exRaw;
            } else {
                // Any other Throwable is wrapped with an empty message, keeping it as the cause.
                caughtException = new NSMUIException("", exRaw);
            }
        }

        if (caughtException != null) {
            displayMasthead();
            out.println(HTMLTags.getExceptionBoxTag(request,
                NSMPages.SNMP_MOD_PAGE, caughtException));
            out.flush();
        }
    }

    /**
     * Output the header of the page.
     */
    private void displayMasthead() throws ServletException, IOException {
        // Sets the content type and no-cache headers, then prints the administration masthead, the
        // breadcrumb and the queued pending messages, and flushes so they are written before the
        // JSP or the exception box.
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        Masthead.getMasthead(getServletContext()).
            print(Masthead.SECTION_ADMINISTRATION,
            Masthead.SECTION_ADMINISTRATION,
            Masthead.SUBSECTION_ADMINISTRATION_ALL,
            NSMPages.getPageHelp(NSMPages.SNMP_MOD_PAGE), request, response);
        out.println(HTMLTags.getBreadCrumbTag(request,
            NSMPages.SNMP_MOD_PAGE));
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();
    }

    /**
     * Initializes the servlet
     * @param config servlet configuration
     * @exception ServletException the general servlet exeception
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        // One bean named snmpmodform serves every request of this servlet.
        sb = new SNMPBean("snmpmodform");
    }

    protected void doGet(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        // GET and POST take the same path; the submitcontrol parameter, not the HTTP method,
        // decides whether to save.
        processRequest(request, response);
    }

    protected void doPost(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     * @return a String containing servlet description
     */
    public String getServletInfo() {
        return "This is the Modify an SNMP Contract page.";
    }
}
