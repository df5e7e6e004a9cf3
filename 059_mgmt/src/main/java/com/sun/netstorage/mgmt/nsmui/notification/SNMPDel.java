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
 * Delete an SNMP contract, as EmailDel deletes an email contract: the contract is shown
 * and the delete button confirms it.
 *
 * @see com.sun.netstorage.mgmt.nsmui.notification.SNMPCommand
 */
public class SNMPDel extends HttpServlet {

    /** the default bundle */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    /** action of the delete button */
    private static final String DELETE_BUTTON_NAME = "deletebutton";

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

        request = req;
        response = res;
        out = response.getWriter();

        // authorize, display error message if user doesn't have permission
        try {
            String userAuth = Security.getSecurity().
                getAuthorization(request, response,
                NSMPages.getPageURL(NSMPages.SNMP_DEL_PAGE));
            if (userAuth == null || !userAuth.equalsIgnoreCase("Admin")) {
                HTMLTags.addPendingMessage(request, "errorMessages",
                    Localization.getString(BUNDLE, "not_authorized"));
                displayMasthead();
                return;
            }
        } catch (LoginException loginEx) {
            return;
        }

        NSMUIException caughtException = null;

        try {
            UtilsWeb.noCacheHeader(response);

            // without a contract id, go back to the SNMP page
            String idValue = request.getParameter("id");
            if (idValue == null) {
                HTMLTags.addPendingMessage(request, "errorMessages",
                    Localization.getString(BUNDLE, "snmp_msg_no_id"));
                UtilsWeb.redirect(NSMPages.getPageURL(
                    NSMPages.ADMIN_SNMP_PAGE), response);
            } else {
                snmpCommand = new SNMPCommand(
                    getServletContext().getInitParameter("registryHost"));
                String val = request.getParameter("submitcontrol");
                if (val != null) {
                    if (val.equals(DELETE_BUTTON_NAME)) {
                        snmpCommand.deleteContract(idValue);
                    }
                    UtilsWeb.redirect(NSMPages.getPageURL(
                        NSMPages.ADMIN_SNMP_PAGE), response);
                } else {

                    // ask the user to confirm the delete
                    HTMLTags.addPendingMessage(request, "warningMessages",
                        Localization.getString(BUNDLE,
                        "del_snmp_msg_are_you_sure"));
                    snmpCommand.run();
                    request.setAttribute("SNMPDelId", sb);

                    Hashtable contract = snmpCommand.getContract(idValue);
                    if (contract == null) {
                        HTMLTags.addPendingMessage(request, "errorMessages",
                            Localization.getString(
                            BUNDLE, "snmp_msg_no_contract"));
                        displayMasthead();
                    } else {
                        setupInitialValues(sb, contract);
                        displayMasthead();
                        UtilsWeb.include(getServletContext(),
                            "/jsp/snmpdel.jsp", request, response);
                    }
                }
            }
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable exRaw) {
            if (exRaw instanceof NSMUIException) {
                caughtException = (NSMUIException) exRaw;
            } else {
                caughtException = new NSMUIException("", exRaw);
            }
        }

        if (caughtException != null) {
            displayMasthead();
            out.println(HTMLTags.getExceptionBoxTag(request,
                NSMPages.SNMP_DEL_PAGE, caughtException));
            out.flush();
        }
    }

    /**
     * Setup the bean's values from the contract (SNMPCommand.getContract).
     *
     * @param sb the bean
     * @param contract the contract
     */
    static void setupInitialValues(SNMPBean sb, Hashtable contract) {
        sb.setId((String) contract.get("ID"));
        sb.setSeverity(Utils.mapSeverityToToken((String) contract.get("Criteria")));
        sb.setHostname((String) contract.get("Hostname"));
        sb.setPort((String) contract.get("Port"));
        sb.setLocale(((String) contract.get("Locale")).toLowerCase());
    }

    /**
     * Output the header of the page.
     */
    private void displayMasthead() throws ServletException, IOException {
        response.setContentType("text/html");
        UtilsWeb.noCacheHeader(response);
        Masthead.getMasthead(getServletContext()).
            print(Masthead.SECTION_ADMINISTRATION,
            Masthead.SECTION_ADMINISTRATION,
            Masthead.SUBSECTION_ADMINISTRATION_ALL,
            NSMPages.getPageHelp(NSMPages.SNMP_DEL_PAGE), request, response);
        out.println(HTMLTags.getBreadCrumbTag(request,
            NSMPages.SNMP_DEL_PAGE));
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
        sb = new SNMPBean("snmpdelform");
    }

    protected void doGet(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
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
        return "This is the Delete an SNMP Contract page.";
    }
}
