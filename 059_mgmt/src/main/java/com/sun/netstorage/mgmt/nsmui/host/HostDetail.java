/*
 * Servlet for a host's detail page, showing vendor/model, OS, linked HBAs and an editable
 * annotation, and handling annotation saves and host removal. It extends MotherServlet and
 * overrides its hooks. checkActions reads the submitted button and sets newAnnot, remove or
 * confirmationMessage; doIt, which must come after it, runs a HostDetailCommand with those values
 * and renders the result. These three fields live on the servlet instance, and clearState resets
 * them. Removal takes two steps: Remove queues a warning and swaps Save for a confirm button, and
 * the confirm button sets remove so that doIt requests the deletion.
 */
package com.sun.netstorage.mgmt.nsmui.host;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.MotherServlet;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HostDetail
        extends MotherServlet {

    /**
     * Localized label used as both button name and button text; checkActions matches it against
     * the submitted button ignoring case.
     */
    private static final String FORM_BUTTON_SAVE =
            Localization.getString(
            "com.sun.netstorage.mgmt.nsmui.host.Localization", "Save");

    private static final String FORM_BUTTON_RESET =
            Localization.getString(
            "com.sun.netstorage.mgmt.nsmui.host.Localization", "Reset");

    /**
     * Name of the annotation textarea; checkActions reads the saved text from the request
     * parameter of the same name.
     */
    private String FORM_DEVICE_ANNOTATION = "deviceAnnotation";

    public int getDefaultSortColumn() {

        return HostConstants.DETAIL_DEFAULT_SORT_COLUMN;
    }

    /**
     * Set by checkActions on Save; a non-null value is passed to HostDetailCommand as the new
     * annotation.
     */
    String newAnnot = null;
    /**
     * Set only by the confirmed-removal button; makes doIt request removal and show the removed
     * message instead of the table.
     */
    boolean remove = false;
    /**
     * Non-null while a removal awaits confirmation; it hides the page actions and shows the
     * confirm button instead of Save.
     */
    String confirmationMessage;

    /**
     * Resets all three fields so that values from an earlier request do not carry over.
     */
    protected void clearState(HttpServletRequest req, HttpServletResponse resp) {
        newAnnot = null;
        remove = false;
        confirmationMessage = null;
    }

    protected void displayTop(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {

        java.io.PrintWriter out = resp.getWriter();
        String help_page;

        // Chooses the inventory page once a removal is confirmed, otherwise the detail page, and
        // passes it to the masthead.
        if (remove) {
            help_page = NSMPages.HOST_INVENTORY_PAGE;
        } else {
            help_page = NSMPages.HOST_DETAILS_PAGE;
        }
        Masthead.getMasthead(getServletContext())
                .print(Masthead.SECTION_ASSET,
                       Masthead.SECTION_ASSET,
                       Masthead.SUBSECTION_ASSET_HOSTS,
                       NSMPages.getPageHelp(
                NSMPages.HOST_DETAILS_PAGE), help_page, req, resp);

        out.print(com.sun.netstorage.mgmt.nsmui.util.HTMLTags.getBreadCrumbTag(
                req, NSMPages.HOST_DETAILS_PAGE));
    }

    protected void getParams(HttpServletRequest request
                             , HttpServletResponse response)
            throws ServletException, IOException {
    }

    protected void checkActions(HttpServletRequest request
                                , HttpServletResponse response)
            throws Exception, ServletException, IOException {

        // A request with a remove parameter but no submitted button is treated as pressing Remove.
        String action = HTMLTags.getFormSubmitter(request);
        if (request.getParameter("remove") != null && action == null) {
            action = HostConstants.BUTTON_REMOVE;
        }

        if (action != null) {
            // Save is matched ignoring case; the other buttons must match exactly.
            if (action.equalsIgnoreCase(FORM_BUTTON_SAVE)) {
                // the user pressed save so save away.

                newAnnot =
                        request
                        .getParameter(
                        FORM_DEVICE_ANNOTATION);

            } else if (action.equals(HostConstants.BUTTON_REMOVE)) {

                // The host is looked up only to choose the warning text: not_stale when the
                // command reports it is not stale, otherwise sure_to_remove. In both cases removal
                // waits for the confirm button.
                HostDetailCommand cmd = new HostDetailCommand(id_paramValue,
                        null);
                cmd.run();

                if (!cmd.isStale()) {
                    confirmationMessage =
                            Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.host.Localization",
                            "not_stale");
                } else {
                    confirmationMessage =
                            Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.host.Localization",
                            "sure_to_remove");
                }
                HTMLTags.addPendingMessage(request, "warningMessages",
                                           confirmationMessage);
            } else if (action.equals(HostConstants.BUTTON_REMOVE_CONFIRMED)) {
                remove = true;
            } else {
                // Any other button whose label matches an action redirects to that action's target
                // page, adding the host id and a returnTo of the detail page. Unmatched buttons do
                // nothing.
                for (int ii = 0;
                     ii < com.sun.netstorage.mgmt.nsmui.host.HostConstants.ACTIONS.
                     length; ii++) {
                    if (action.equals(
                            com.sun.netstorage.mgmt.nsmui.host.HostConstants.ACTIONS[ii])) {
                        UtilsWeb.redirect(HTMLTags
                                          .modifyURLParameter(
                                                HTMLTags
                                                .modifyURLParameter(
                                                      com.sun.netstorage
                                                      .mgmt.nsmui
                                                      .host.HostConstants.
                                                      ACTIONS_TARGETS[ii]
                                                      , "id", id_paramValue)
                                                , "returnTo"
                                                , NSMPages.HOST_DETAILS_PAGE),
                                          response);
                    }
                }
                return;
            }
        }
    }
    protected void doIt(HttpServletRequest request
                        , HttpServletResponse response)
            throws Throwable {
        PrintWriter out = response.getWriter();

        String id_paramValue = request.getParameter("id");

        HostDetailCommand cmd = new HostDetailCommand(id_paramValue,
                newAnnot);

        // Removal has to be requested before run(), which carries out the command.
        if (remove) {
            cmd.requestRemove();
        }

        cmd.run();

        com.sun.netstorage.mgmt.nsmui.util.HTMLTags
                .addTimestamp(request, "command_run");


        // The save notice is printed above the refreshed details.
        if (newAnnot != null) {
            out.print(HTMLTags.getInfoBoxTag(
                      Localization.getString(
                    HostConstants.BUNDLE,
                    "New_annotation_has")));
        }

        // After a removal only the removed message is shown and no table is drawn.
        if (remove) {
            out.print(HTMLTags.getInfoBoxTag(
                              Localization.getString(
                    HostConstants.BUNDLE,
                                                  "device_removed")));
        } else {

            String[] values = cmd.getValues();

            if (values == null || values.length == 0) {
                // When the command returns no values, the wrong_asset message shows the requested
                // id, HTML-escaped.
                out.print(HTMLTags.getInfoBoxTag(
                        Localization.getString(HostConstants.BUNDLE
                    , "wrong_asset") + escapeHtml(id_paramValue)));
            } else {
                // Sized from the constants (four rows, two columns), not from values; only the
                // first values.length rows are filled.
                String[][] data = new String
                        [com.sun.netstorage.mgmt.nsmui.host.HostConstants.DETAIL_ROW_NUMBER]
                        [com.sun.netstorage.mgmt.nsmui.host.HostConstants.DETAIL_COLUMN_NUMBER];


                for (int ii = 0; ii < values.length; ii++) {
                    data[ii][0] =
                            com.sun.netstorage.mgmt.nsmui.host.HostConstants.
                            DETAIL_ROW_TITLES[ii] + ":";
                }
                for (int ii = 0; ii < values.length; ii++) {
                    data[ii][1] = values[ii];
                }


                // Add the links to the HBAs

                if (data[2][1] != null) {
                    // Row 2 holds the HBAs as key/name pairs separated by "|". Each pair becomes a
                    // link to the HBA detail page, and the links are joined by a comma and line
                    // break, so two pairs give "link1, <br>link2".
                    StringBuffer bfSwitchLinks = new StringBuffer();
                    StringTokenizer st = new StringTokenizer(data[2][1], "|");
                    while (st.hasMoreTokens()) {
                        String duplet = st.nextToken();
                        bfSwitchLinks
                                .append(
                                HTMLTags
                                .getLinkTag(
                                HTMLTags
                                .modifyURLParameter(
                                NSMPages
                                .getPageURL(
                                NSMPages.HBA_DETAILS_PAGE)
                                , "id", Utils.parseKeyFromDuplet(
                                duplet))
                                , Utils.parseNameFromDuplet(duplet)));
                        if (st.hasMoreTokens()) {
                            bfSwitchLinks.append(", <br>");
                        }
                    }
                    // Replaces the raw pair list with the joined links.
                    data[2][1] = bfSwitchLinks.toString();
                }
                // Row 3 becomes a textarea named after the annotation parameter so that Save can
                // read it back; the stored annotation text is escaped before being placed inside
                // it.
                data[3][1] = "<div class='table-normal-text'>"
                        + "<textarea name='"
                        + FORM_DEVICE_ANNOTATION
                        + "' " + "cols='30' rows='4' value="
                        + ">" + escapeHtml(data[3][1])
                        + "</textarea></div>";
                out.println(HTMLTags.getContentSubSectionTags("\"right\""));
                // Page actions are hidden while a removal confirmation is pending.
                if (confirmationMessage == null) {
                    out.println(com.sun.netstorage.mgmt.nsmui.util.HTMLTags
                            .getPageActionsTag(null, Localization.
                            getString(HostConstants.BUNDLE
                    , "page_actions"),
                                               HostConstants.ACTIONS));
                }

                out.println(HTMLTags.getContentSubSectionTags("\"left\""));

                // Paging info uses 0 as the default sort column and the row count as the total.
                HTMLTags.TableInfo hcti = HTMLTags.getTableInfo(request,
                        0,
                        data.length);


                out.print(HTMLTags.getTableTitleTag(
                        Localization.getString(
                        HostConstants.BUNDLE,
                        "Detail_for") + cmd.getDeviceName())
                        );
                out.print(com.sun.netstorage.mgmt.nsmui.util.HTMLTags.getTableTag(PAGE_URL
                        , com.sun.netstorage.mgmt.nsmui.host.HostConstants.
                        DETAIL_COLUMNS, data, hcti.sortColumn, hcti.firstRow,
                        data.length, hcti.pageSize));

                // Only the Operator and Admin roles, in any case, get the Save or confirm buttons;
                // others see the table, textarea included, without them.
                if ("Operator".equalsIgnoreCase(role)
                        || "Admin".equalsIgnoreCase(role)
                        ) {
                    // During a pending removal the confirm button replaces Save; its name is the
                    // fixed value checkActions tests, and its text is the localized label.
                    if (confirmationMessage != null) {
                        out.println(HTMLTags.getContentSubSectionTags(
                                "\"right\""));
                        out.print("<table><tr><td>");
                        out.println(HTMLTags.getSubmitButtonTag(
                                HostConstants.BUTTON_REMOVE_CONFIRMED
                                , HostConstants.BUTTON_REMOVE_CONFIRMED_TEXT));
                        out.print("</td>" +
                                "<td>&nbsp;</td>" +
                                "<td>");
                        out.println(com.sun.netstorage.mgmt
                                .nsmui.util.HTMLTags.getCancelButtonTag());
                        out.print("</td></tr></table>");
                    } else {
                        out.println(HTMLTags.getContentSubSectionTags(
                                "\"right\""));
                        out.print("<table><tr><td>");
                        out.println(HTMLTags.getSubmitButtonTag(
                                HostDetail.FORM_BUTTON_SAVE,
                                HostDetail.FORM_BUTTON_SAVE));
                        out.print("</td>" +
                                "<td>&nbsp;</td>" +
                                "<td>");
                        out.println(com.sun.netstorage.mgmt
                                .nsmui.util.HTMLTags.getCancelButtonTag());
                        out.print("</td></tr></table>");
                    }
                }

            }
        }
    }

    /**
     * Escape HTML special characters so the text can be placed in markup.
     */
    private static String escapeHtml(String text) {
        // null is returned unchanged; callers concatenate the result, which then appears as the
        // text "null".
        if (text == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(text.length());
        // Each of the five markup characters is replaced by its entity and every other character
        // is copied, so a<b&'c' becomes a&lt;b&amp;&#39;c&#39;.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&#39;"); break;
                default: buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
