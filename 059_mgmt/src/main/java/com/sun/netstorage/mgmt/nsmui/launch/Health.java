/*
 * Renders a page with a button that opens an external health application, whose address comes from
 * the "sade" attribute read through AttributeCommand. checkActions looks the address up and stores
 * it in the command field, and queues warning messages when the lookup throws or yields nothing.
 * doIt then prints the info text and a link button only when that field holds a non-empty address.
 * displayTop draws the masthead and breadcrumb for the health section.
 */
package com.sun.netstorage.mgmt.nsmui.launch;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.admin.AttributeCommand;
import com.sun.netstorage.mgmt.nsmui.common.MotherServlet;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Health overrides mother servlet
 */
public class Health extends MotherServlet {

    private String PAGE_URL = "/nsm/health";

     /**
      * The name of the resource bundle used in this class
      */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.launch.Localization";

    private AttributeCommand attributeCommand;
    /**
     * Launch address shared between checkActions, which sets it, and doIt, which prints a button
     * for it only when it is non-null and non-empty.
     */
    private String command;

    /** Name of the launch button */
    private static final String BUTTON_NAME = "launch";

    protected void clearState(HttpServletRequest request,
        HttpServletResponse response) {
    }

    public int getDefaultSortColumn() {
        return 1;
    }

    protected void displayTop(HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException {

        PrintWriter out = response.getWriter();

        String search_name = null;
        // page_name follows find: null selects the health page id and anything else the search
        // page id, while the masthead help and breadcrumb below use the health page id either way.
        if (find == null) {
            page_name = NSMPages.HEALTH_PAGE;
        } else {
            page_name = NSMPages.SEARCH_PAGE;
        }

        Masthead.getMasthead(getServletContext()).print(
            Masthead.SECTION_HEALTH, Masthead.SECTION_HEALTH,
            search_name,
            NSMPages.getPageHelp(NSMPages.HEALTH_PAGE),
            request, response);

        out.print(HTMLTags.
            getBreadCrumbTag(request, NSMPages.HEALTH_PAGE));

    }


    protected void getParams(HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException {
    }


    // looks up the SADE launch URL
    protected void checkActions(HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException {

        NSMUIException ex = null;

        try {
            attributeCommand = new AttributeCommand();
            attributeCommand.run();
            command = attributeCommand.getAttribute("sade");

        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so the catch-all below does not swallow a thread stop; any
            // other failure is kept in ex.
            throw td;

        } catch (Throwable e) {
            if (e instanceof NSMUIException) {
                ex = (NSMUIException) e;
            } else {
                ex = new NSMUIException("", e);
            }
        } // try/catch

        // Both warnings can be queued on one request: a failed lookup adds the access warning, and
        // an address that is still null or empty adds the no-address warning.
        if (ex != null) {
            HTMLTags.addPendingMessage(request, "warningMessages",
                    Localization.getString(BUNDLE, "health_access_problem"));
        }
        if (command == null || command.equals("")) {
            HTMLTags.addPendingMessage(request, "warningMessages",
                    Localization.getString(BUNDLE, "health_no_url"));
        }
    }


    //  launch

    protected void doIt(HttpServletRequest request, HttpServletResponse response)
        throws Throwable {
        if ( command != null && !command.equals("")) {
            PrintWriter out = response.getWriter();
            out.println(HTMLTags.getCustomTag(BUNDLE, "health_info"));

            // spacer image
                out.println("<img src=\"/nsm/images/general/dot.gif\""
                    + " height=\"1\" width=\"1\" border=\"0\"> ");

            out.println(HTMLTags.getLinkTargetButtonTag(command,
                    Localization.getString(BUNDLE, "health_launch_button"),
                    BUTTON_NAME));
        }

    }   // doIt()


}   // health
