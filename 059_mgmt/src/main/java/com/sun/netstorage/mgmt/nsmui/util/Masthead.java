package com.sun.netstorage.mgmt.nsmui.util;

import com.sun.netstorage.mgmt.service.util.Localization;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The head of every nsmui page: the page title, the tabs of the sections, the links of the
 * current section's subsections, the date of the last asset update (its link starts a discovery
 * and returns to the page) and the help link. The
 * section and subsection names are the localized labels of the Masthead bundle; MastheadBean
 * draws the tabs and links from the request attributes title, section, subsection and help
 * that print sets.
 */
public final class Masthead {

    private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.util.Masthead";

    /** The name of the servlet context attribute holding the shared instance. */
    private static final String ATTRIBUTE = Masthead.class.getName();

    public static final String SECTION_STATUS = label("section_status");
    public static final String SECTION_ASSET = label("section_asset");
    public static final String SECTION_ALARMS = label("section_alarms");
    public static final String SECTION_HEALTH = label("section_health");
    public static final String SECTION_ADMINISTRATION = label("section_administration");

    public static final String SUBSECTION_STATUS_FABRICS = label("subsection_status_fabrics");
    public static final String SUBSECTION_STATUS_DAS = label("subsection_status_das");

    public static final String SUBSECTION_ASSET_STORAGE = label("subsection_asset_storage");
    public static final String SUBSECTION_ASSET_SWITCHES = label("subsection_asset_switches");
    public static final String SUBSECTION_ASSET_HBA = label("subsection_asset_hba");
    public static final String SUBSECTION_ASSET_HOSTS = label("subsection_asset_hosts");

    public static final String SUBSECTION_ALARMS_ALL = label("subsection_alarms_all");
    public static final String SUBSECTION_ALARMS_CRITICAL = label("subsection_alarms_critical");
    public static final String SUBSECTION_ALARMS_MAJOR = label("subsection_alarms_major");
    public static final String SUBSECTION_ALARMS_MINOR = label("subsection_alarms_minor");
    public static final String SUBSECTION_ALARMS_DOWN = label("subsection_alarms_down");

    public static final String SUBSECTION_ADMINISTRATION_ALL = label("subsection_administration_all");
    public static final String SUBSECTION_ADMINISTRATION_USERS = label("subsection_administration_users");
    public static final String SUBSECTION_ADMINISTRATION_IPADMIN = label("subsection_administration_ipadmin");

    /** The section tabs, in order, and the page each opens. */
    public static final String[] SECTIONS = {
        SECTION_STATUS, SECTION_ASSET, SECTION_ALARMS, SECTION_HEALTH, SECTION_ADMINISTRATION
    };
    public static final String[] SECTIONS_URL = {
        NSMPages.getPageURL(NSMPages.STATUS_PAGE),
        NSMPages.getPageURL(NSMPages.ASSET_INVENTORY_PAGE),
        NSMPages.getPageURL(NSMPages.ALARMS_PAGE),
        NSMPages.getPageURL(NSMPages.HEALTH_PAGE),
        NSMPages.getPageURL(NSMPages.ADMIN_PAGE)
    };

    /** The subsections of each section (same index as SECTIONS), and the page each opens. */
    public static final String[][] SUBSECTIONS = {
        {SUBSECTION_STATUS_FABRICS, SUBSECTION_STATUS_DAS},
        {SUBSECTION_ASSET_STORAGE, SUBSECTION_ASSET_SWITCHES, SUBSECTION_ASSET_HBA,
            SUBSECTION_ASSET_HOSTS},
        {SUBSECTION_ALARMS_ALL, SUBSECTION_ALARMS_CRITICAL, SUBSECTION_ALARMS_MAJOR,
            SUBSECTION_ALARMS_MINOR, SUBSECTION_ALARMS_DOWN},
        {},
        {SUBSECTION_ADMINISTRATION_ALL, SUBSECTION_ADMINISTRATION_USERS,
            SUBSECTION_ADMINISTRATION_IPADMIN}
    };
    public static final String[][] SUBSECTIONS_URL = {
        {NSMPages.getPageURL(NSMPages.FABRIC_INVENTORY_PAGE), NSMPages.getPageURL(NSMPages.DAS_PAGE)},
        {NSMPages.getPageURL(NSMPages.STORAGE_INVENTORY_PAGE),
            NSMPages.getPageURL(NSMPages.SWITCH_INVENTORY_PAGE),
            NSMPages.getPageURL(NSMPages.HBA_INVENTORY_PAGE),
            NSMPages.getPageURL(NSMPages.HOST_INVENTORY_PAGE)},
        {NSMPages.getPageURL(NSMPages.ALARMS_PAGE),
            NSMPages.getPageURL(NSMPages.ALARMS_CRITICAL_PAGE),
            NSMPages.getPageURL(NSMPages.ALARMS_MAJOR_PAGE),
            NSMPages.getPageURL(NSMPages.ALARMS_MINOR_PAGE),
            NSMPages.getPageURL(NSMPages.ALARMS_DOWN_PAGE)},
        {},
        {NSMPages.getPageURL(NSMPages.ADMIN_PAGE),
            NSMPages.getPageURL(NSMPages.ADMIN_USERS_PAGE),
            NSMPages.getPageURL(NSMPages.ADMIN_IPADMIN_PAGE)}
    };

    private final MastheadBean bean = new MastheadBean();

    private Masthead() {
    }

    private static String label(String key) {
        return Localization.getString(BUNDLE, key);
    }

    /** The masthead shared by the servlets of this context. */
    public static synchronized Masthead getMasthead(ServletContext context) {
        Masthead masthead = (Masthead) context.getAttribute(ATTRIBUTE);
        if (masthead == null) {
            masthead = new Masthead();
            context.setAttribute(ATTRIBUTE, masthead);
        }
        return masthead;
    }

    /**
     * Starts the page on the response's writer with the masthead.
     *
     * @param title the page title, after the bundle's title prefix.
     * @param section the selected section tab (one of SECTIONS).
     * @param subsection the selected subsection link, or null.
     * @param help the help reference of the page.
     */
    public void print(String title, String section, String subsection, String help,
                      HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        print(title, section, subsection, help, null, request, response);
    }

    /**
     * Starts the page of an NSMPages page, with the title, section, subsection and help that
     * NSMPages gives for it.
     */
    public void printMasthead(HttpServletRequest request, HttpServletResponse response,
                              String page) throws IOException {
        print(NSMPages.getPageTitle(page), NSMPages.getPageSection(page),
            NSMPages.getPageSubsection(page), NSMPages.getPageHelp(page), page, request, response);
    }

    /**
     * As above, and <code>current</code> names the page (an NSMPages key) that the page's own
     * links return to (request attribute current, read by MastheadBean.getCurrentPage).
     */
    public void print(String title, String section, String subsection, String help,
                      String current, HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        request.setAttribute("current", current);
        request.setAttribute("title", title);
        request.setAttribute("section", section);
        request.setAttribute("subsection", subsection);
        request.setAttribute("help", help);
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>" + bean.getTitle(request) + "</title>");
        out.println("<link rel='stylesheet' type='text/css' href='/nsm/css/nsm.css'></head><body>");
        out.print("<table border='0' cellpadding='0' cellspacing='0' width='100%'><tr>");
        bean.printSections(out, request);
        out.println("</tr></table>");
        out.print("<table border='0' cellpadding='0' cellspacing='0' width='100%'><tr>");
        bean.printSubSections(out, request);
        out.println("</tr></table>");
        out.println("<table border='0' cellpadding='0' cellspacing='0' width='100%'><tr>"
            + "<td class='masthead-date'>" + label("updated") + " <a href='"
            + bean.getCurrentPage(request) + "'>" + bean.getDate() + "</a></td>"
            + "<td align='right'><a class='masthead-help' href='" + bean.getHelpref(request)
            + "'>" + label("help") + "</a></td></tr></table>");
    }
}
