package com.sun.netstorage.mgmt.nsmui.util;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.component.model.api.gui.GuiPersistenceManager;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * The class is used to write out JSP EL bean mappings
 * to reference data used in the Masthead tags.
 *
 */
public class MastheadBean {
//--------------------------------------------------------------------------
// Constants
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.util.Masthead";

//--------------------------------------------------------------------------
// Private

    /**
     * Obtains the date of the last retrieve update from the asset manager.
     * <p>
     * Usage: use the getDate() method to obtain the date/time as a string.
     *
     * @return The date and time as a formatted string.
     */
    private String retrieveUpdateDate() {
        try {
            GuiPersistenceManager gpm = (GuiPersistenceManager)
            com.sun.netstorage.mgmt.nsmui.util.Utils.getAssetStorage();

            Date refreshDate = gpm.getRefreshDate();
            DateFormat dateFormat = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.SHORT);
            return dateFormat.format(refreshDate);

        } catch (Exception e) {
            return Localization.getString(BUNDLE, "unknown");
        }
    }

//--------------------------------------------------------------------------
// Public

    /**
     * Returns the date returned by retrieveUpdateDate().
     *
     * @return The date.
     */
    public String getDate() {
        return retrieveUpdateDate();
    }

    /**
     * Returns the title of the page.
     * JSP uses attribute 'title'.
     *
     * @param request The current HttpServletRequest.
     * @return The title.
     */
    public String getTitle(HttpServletRequest request) {
        return new StringBuffer()
            .append(Localization.getString(BUNDLE, "titlePrefix"))
            .append(' ')
            .append((String) request.getAttribute("title")).toString();
    }

    /**
     * The current help link.
     * JSP uses attribute 'help'.
     *
     * @param request The current HttpServletRequest.
     * @return The URL of the help link.
     */
    public String getHelpref(HttpServletRequest request) {
        return new StringBuffer().append("/nsm/help?help=")
            .append((String) request.getAttribute("help")).toString();
    }

    /**
     * Returns the current page of the page.
     * Uses the HttpRequestServlet.getRequestURI to obtain the page.
     *
     * @param request The current HttpServletRequest.
     * @return The URL of the current page.
     */
    public String getCurrentPage(HttpServletRequest request) {
        String currentparam = null;

        if (request == null) {
            return NSMPages.getPageURL(NSMPages.LOGIN_PAGE);
        }
        if (request.getAttribute("current") != null) {
            currentparam = HTMLTags.getBreadCrumbURL(request.getSession(),
                (String) request.getAttribute("current"));
            request.setAttribute("current", null);
        }

        if (currentparam == null) {
            currentparam = new StringBuffer().append(request.getRequestURI())
                .append(request.getQueryString() != null &&
                !request.getQueryString().equals("null")
                ? new StringBuffer().append("?")
                .append(request.getQueryString())
                .toString() : "").toString();
        }

        return HTMLTags.modifyURLParameter("/nsm/discovery",
                "current", currentparam);
    }

    /**
     * Prints the section links to the JSP.
     * JSP uses attribtute 'section'.
     *
     * Uses the 'Masthead.SECTIONS[]' and 'Masthead.SECTIONS_URL[]'
     * arrays to look up the headings and URL locations of the sections.
     *
     * @param out The JSPWriter to print data to.
     * @param request The current HttpServletRequest.
     *
     * @throws IOException Throws IOException.
     */
    public void printSections(Writer out, HttpServletRequest request)
        throws IOException {

        String section = (String) request.getAttribute("section");

        for (int i = 0; i < Masthead.SECTIONS.length; i++) {
            boolean currentTrack = false;

            if (com.sun.netstorage.mgmt.nsmui.util.Masthead.SECTIONS[i].
                equals(section)) {
                currentTrack = true;
            }

            printSection(out, currentTrack,
                Masthead.SECTIONS[i], Masthead.SECTIONS_URL[i]);
        }
    }

    /**
     * Prints an individual section/tab link.
     *
     * @param out The JSPWriter to print data to.
     * @param active Is the section currently selected.
     * @param section The section heading.
     * @param url The URL to print out.
     *
     * @throws IOException Throws IOException.
     */
    private void printSection(Writer out, boolean active,
        String section, String url) throws IOException {

        if (section == null || out == null) {
            return;
        }

        String urlFinal = url != null ? url :
            NSMPages.getPageURL(NSMPages.UNIMPLEMNETED_PAGE);

        if (!active) {
            String first = section.substring(0, 1);
            String rest = section.substring(1, section.length());
            out.write("<td height='6' width='6' bgcolor='#9999cc' " +
                "valign='top'><img alt='' border='0' height='6' " +
                "src='/nsm/images/general/tab-jlf-unselected.gif' " +
                "width='6'></td>");
            out.write(new StringBuffer().append("<td align='center' " +
                "bgcolor='#9999cc'>&nbsp;<a accesskey='")
                .append(first).append("' " +
                "class='masthead-tabnav-text' href='")
                .append(urlFinal).append("'><span class='hotkey'>")
                .append(first).append("</span>").append(rest)
                .append("</a>&nbsp;</td>").toString());
            out.write("<td height='6' width='6' bgcolor='#9999cc' " +
                "valign='top' align='right'><img alt='' border='0' " +
                "height='1' src='/nsm/images/general/dot.gif' " +
                "width='6'></td>");
            out.write("<td><img alt='' border='0' height='20' " +
                "src='/nsm/images/general/dot.gif' " +
                "width='2'></td>");
        } else {
            out.write("<td height='6' width='6' bgcolor='#FFFFCC' " +
                "valign='top'><img alt='' border='0' height='6' " +
                "src='/nsm/images/general/tab-jlf-selected.gif' " +
                "width='6'></td>");
            out.write(new StringBuffer().append(
                "<td align='center' bgcolor='#FFFFCC'>" +
                "<span class='masthead-seltab-text'>&nbsp;").
                append(section).append("&nbsp;</span></td>").toString());
            out.write("<td height='6' width='6' bgcolor='#FFFFCC' " +
                "valign='top' align='right'><img alt='' border='0' " +
                "height='1' src='/nsm/images/general/dot.gif' " +
                "width='6'></td>");
            out.write("<td><img alt='' border='0' height='1' " +
                "src='/nsm/images/general/dot.gif' " +
                "width='2'></td>");
        }
    }

    /**
     * Print the Subsections to the JSP.
     * Looks up the selected sub-section from 'subsection' attribute.
     * @param out The JSPWriter to print data to.
     * @param request The current HttpServletRequest.
     *
     * @throws IOException Throws IOException.
     */
    public void printSubSections(Writer out, HttpServletRequest request)
        throws IOException {

        try {
            String section = (String) request.getAttribute("section");
            String subsection = (String) request.getAttribute("subsection");
            int j = -1;
            for (int i = 0; i < com.sun.netstorage.mgmt.nsmui.util.Masthead.
                SECTIONS.length; i++) {
                if (com.sun.netstorage.mgmt.nsmui.util.Masthead.
                    SECTIONS[i].equals(section)) {
                    j = i;
                }
            }
            if (j >= 0 && j < com.sun.netstorage.mgmt.nsmui.util.Masthead.
                SUBSECTIONS.length) {
                for (int i = 0; i < Masthead.SUBSECTIONS[j].length; i++) {
                    boolean currentTrack = false;
                    if (Masthead.SUBSECTIONS[j][i].equals(subsection)) {
                        currentTrack = true;
                    }
                    if (i > 0) {
                        out.write("<td><span class='sub-nav-divider'>" +
                            "&nbsp;|&nbsp;" + "</span></td>");
                    }
                    printSubSection(out, currentTrack,
                        Masthead.SUBSECTIONS[j][i], Masthead.SUBSECTIONS_URL[j][i]);
                }
            }
        } catch (Exception e) { // Ignore.
        } finally {
            out.write("<td><img border='0' height='15' " +
                "src='/nsm/images/general/dot.gif' " +
                "width='15'></td>");
        }
    }

    /**
     * Print an individual Subsection.
     *
     * @param out The JspWriter to print data to.
     * @param active Is the section currently selected.
     * @param subsection The section heading.
     * @param url The URL to print out.
     *
     * @throws IOException Throws IOException.
     */
    private void printSubSection(Writer out, boolean active,
        String subsection, String url) throws IOException {

        if (subsection == null || out == null) {
            return;
        }

        String urlFinal = url != null ? url :
            NSMPages.getPageURL(NSMPages.UNIMPLEMNETED_PAGE);

        if (!active) {
            out.write(new StringBuffer().append(
                "<td><a class='masthead-subnav-text' href='").
                append(urlFinal).append("'><nobr>").append(subsection).
                append("</nobr></a></td>").toString());
        } else {
            out.write(new StringBuffer().append(
                "<td><span class='masthead-subnavsel-text'>" +
                "<nobr>").
                append(subsection).append("</nobr></span></td>")
                .toString());
        }
    }
}
