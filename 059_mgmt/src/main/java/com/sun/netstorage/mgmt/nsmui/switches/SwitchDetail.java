/*
 * Servlet for one switch's detail page: it shows the asset's properties with an editable
 * annotation and handles save, manage, remove and show-ports actions. checkActions reads the
 * submitted button and records per-request state in newAnnot, remove and confirmationMessage, and
 * doIt runs a SwitchDetailCommand with that state, so checkActions must run before doIt and
 * clearState resets the fields. Removal takes two steps: Remove sets a warning that swaps the
 * action buttons for a confirm button, and only the confirmed submit deletes the asset.
 */
package com.sun.netstorage.mgmt.nsmui.switches;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.MotherServlet;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet draws the page which has the switch details.
 *
 */
public class SwitchDetail extends MotherServlet {
   /**
    * Form field name of the annotation text area; checkActions reads the same name back when Save
    * is submitted.
    */
   private String FORM_DEVICE_ANNOTATION = "deviceAnnotation";

    private static final String FORM_BUTTON_SAVE =
        Localization.getString(SwitchConstants.BUNDLE, "Save");
    private static final String FORM_BUTTON_RESET =
        Localization.getString(SwitchConstants.BUNDLE, "Reset");



    /**
     * Annotation text to store; null means doIt leaves the annotation unchanged.
     */
    String newAnnot = null;
    boolean remove = false;
    /**
     * Non-null only after a Remove request; doIt then hides the page actions and shows the confirm
     * and cancel buttons.
     */
    String confirmationMessage;

    /**
     * Zero selects the property-label column for sorting the detail table.
     */
    public int getDefaultSortColumn() {
        return 0;
    }

    /**
     * Sets initial state
     */
    protected void clearState(HttpServletRequest request,
                              HttpServletResponse response) {
        newAnnot = null;
        remove = false;
        confirmationMessage = null;
    }

    /**
     * Escapes text for use inside HTML markup.
     */
    private static String escapeHtml(String text) {
        // A null input yields the four-letter text "null", as string concatenation of a null
        // would.
        if (text == null) {
            return "null";
        }
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each of the five markup-sensitive characters becomes an entity, so "a<b & 'c'" turns
            // into "a&lt;b &amp; &#39;c&#39;"; other characters pass through unchanged.
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Dispatches on the submitted button: Save stores the annotation text, Manage writes a launch
     * tag, Remove builds a confirmation message, the confirmed remove flags deletion for doIt, and
     * Show Ports redirects. An absent or unmatched submitter leaves the state untouched.
     */
    protected void checkActions(HttpServletRequest request,
                                HttpServletResponse response)
        throws Exception, ServletException, IOException {
        // check what the user has sent
        String type = HTMLTags.getFormSubmitter(request);
        // a plain "remove" parameter asks for the remove confirmation
        if ((request.getParameter("remove") != null) && (type == null)) {
            // The inventory's Remove redirect adds a remove parameter without a button, and this
            // makes such a request act as a click on Remove.
            type = SwitchConstants.BUTTON_REMOVE;
        }

        if (type != null) {
            // Save is matched ignoring case; the other actions are matched exactly.
            if (type.equalsIgnoreCase(FORM_BUTTON_SAVE)) {
                newAnnot = request.getParameter(FORM_DEVICE_ANNOTATION);
            } else if (type.equals(SwitchConstants.BUTTON_MANAGE)) {

                // the command supplies the launching parameters
                SwitchDetailCommand cmd =
                    new SwitchDetailCommand(id_paramValue, null, false);
                // No annotation or removal is passed, so run only loads the asset; the getters
                // then supply ip, wwn and vendor,model, and each is null if the id matched no
                // asset.
                cmd.run();
                response.getWriter().println(HTMLTags.getLaunchApplicationTag(
                    "ip=" + cmd.getIp() + "&" + "wwn=" + cmd.getWWN() + "&" +
                    "vm=" + cmd.getVendorModel(), cmd.getVendorModel()));
            } else if (type.equals(SwitchConstants.BUTTON_REMOVE)) {
                SwitchDetailCommand cmd =
                    new SwitchDetailCommand(id_paramValue, null, false);
                cmd.run();
                // isStale is false when the asset is missing, so an unknown id gets the not_stale
                // message.
                if (!cmd.isStale()) {
                    confirmationMessage =
                        Localization.getString(SwitchConstants.BUNDLE, "not_stale");
                } else {
                    confirmationMessage =
                        Localization.getString(SwitchConstants.BUNDLE, "sure_to_remove");
                }
                // The message is queued on the request for display, while the field itself drives
                // the button swap in doIt.
                HTMLTags.addPendingMessage(request, "warningMessages",
                                           confirmationMessage);
            } else if (type.equals(SwitchConstants.BUTTON_REMOVE_CONFIRMED)) {
                // the switch is removed in doIt()
                remove = true;
            } else if (type.equals(SwitchConstants.BUTTON_PORTS)) {
                UtilsWeb.redirect(HTMLTags.modifyURLParameter(
                    NSMPages.getPageURL(NSMPages.SWITCH_PORTS_PAGE), "id",
                    id_paramValue), response);
            }
        }
    }

    protected void displayTop(HttpServletRequest request,
                              HttpServletResponse response)
        throws ServletException, IOException {
        PrintWriter out = response.getWriter();
        String secName = null;
        if (find == null) {
            this.page_name = NSMPages.SWITCH_DETAILS_PAGE;
            secName = Masthead.SUBSECTION_ASSET_SWITCHES;
        } else {
            this.page_name = NSMPages.SEARCH_PAGE;
        }

        // After a confirmed removal the crumb points back to the inventory, because the detail
        // page no longer has an asset.
        String crumbName = (this.remove)
            ? NSMPages.SWITCH_INVENTORY_PAGE : NSMPages.SWITCH_DETAILS_PAGE;

        Masthead.getMasthead(getServletContext())
            .print(secName, Masthead.SECTION_ASSET, secName,
                   NSMPages.getPageHelp(NSMPages.SWITCH_DETAILS_PAGE),
                   crumbName, request, response);
        out.print(HTMLTags.getBreadCrumbTag(request, this.page_name));
    }

    protected void getParams(HttpServletRequest request,
                             HttpServletResponse response)
        throws ServletException, IOException {
    }

    /**
     * Applies any pending annotation change or removal in one command run, then prints a notice,
     * an error for an unknown id, or the detail table with the buttons for the current state.
     */
    protected void doIt(HttpServletRequest request,
                        HttpServletResponse response) throws Throwable {
        PrintWriter out = response.getWriter();
        String id = request.getParameter("id");

        // run the command
        SwitchDetailCommand cmd =
            new SwitchDetailCommand(id, newAnnot, remove);
        // With newAnnot set, run stores it before the values are read, so the table already shows
        // the new annotation.
        cmd.run();

        HTMLTags.addTimestamp(request, "command_run");

        if (newAnnot != null) {
            out.print(HTMLTags.getInfoBoxTag(Localization.getString(SwitchConstants.BUNDLE,
                                                                    "New_annotation_has")));
        }

        // The command clears its asset after deleting it, so there are no values to draw and the
        // method stops here.
        if (remove) {
            out.print(HTMLTags.getInfoBoxTag(Localization.getString(SwitchConstants.BUNDLE,
                                                                    "device_removed")));
            return;
        }

        String[] values = cmd.getValues();

        // Null values mean the id matched no asset; the id is escaped before it is echoed into the
        // error box.
        if ((values == null) || (values.length == 0)) {
            out.print(HTMLTags.getErrorBoxTag(Localization.getString(SwitchConstants.BUNDLE,
                                                                     "wrong_asset") + ":" +
                                              escapeHtml(id)));
        } else {
            // draw the results
            String[][] elements =
                new String[SwitchConstants.DETAIL_ROW_NUMBER][SwitchConstants.DETAIL_COLUMN_NUMBER];

            for (int i = 0; i < SwitchConstants.DETAIL_ROW_NUMBER; i++) {
                elements[i][0] = SwitchConstants.DETAIL_ROW_TITLES[i] + ":";
            }

            // Values arrive in DETAIL_ROW_TITLES order; the annotation at index 5 is next wrapped
            // in a text area named FORM_DEVICE_ANNOTATION, holding the escaped stored text, or
            // nothing when it is null.
            for (int i = 0; i < values.length; i++) {
                elements[i][1] = values[i];
            }

            // get the annotation into a text area
            elements[5][1] = "<textarea name='" + FORM_DEVICE_ANNOTATION +
                "' cols='30' rows='4' value=>" +
                ((elements[5][1] == null) ? "" : escapeHtml(elements[5][1])) +
                "</textarea>";

            HTMLTags.TableInfo tableInfo = HTMLTags.getTableInfo(request, 0,
                                                                 elements.length);

            out.println(HTMLTags.getContentSubSectionTags("\"right\""));
            // Page actions are hidden while a removal awaits confirmation.
            if (confirmationMessage == null) {
                out.println(HTMLTags.getPageActionsTag(null,
                                                       Localization.getString(SwitchConstants.BUNDLE,
                                                                              "page_actions"),
                                                       SwitchConstants.ACTIONS));
            }
            out.println(HTMLTags.getContentSubSectionTags("\"left\""));

            out.print(HTMLTags.getTableTitleTag(Localization.getString(SwitchConstants.BUNDLE,
                                                                       "Detail_for") +
                                                cmd.getDeviceName()));
            out.print(HTMLTags.getTableTag(PAGE_URL, SwitchConstants.DETAIL_COLUMNS,
                                           elements, tableInfo.sortColumn,
                                           tableInfo.firstRow, elements.length,
                                           tableInfo.pageSize));

            boolean processRequest = false;
            // Only the Operator and Admin roles, in any letter case, get the Save or confirm
            // buttons; other roles see the table read-only.
            if ("Operator".equalsIgnoreCase(role) ||
                    "Admin".equalsIgnoreCase(role)) {
                processRequest = true;
            }

            if (processRequest) {
                // The submit button is named with the raw key BUTTON_REMOVE_CONFIRMED, which
                // checkActions matches on the next request.
                if (confirmationMessage != null) {
                    out.println(HTMLTags.getContentSubSectionTags("\"right\""));
                    out.print("<table><tr><td>");
                    out.println(HTMLTags.getSubmitButtonTag(SwitchConstants.BUTTON_REMOVE_CONFIRMED,
                                                            SwitchConstants.BUTTON_REMOVE_CONFIRMED_TEXT));
                    out.print("</td><td>&nbsp;</td><td>");
                    out.println(HTMLTags.getCancelButtonTag());
                    out.print("</td></tr></table>");

                } else {
                    // Save submits the text area, with FORM_BUTTON_SAVE as both button name and
                    // label.
                    out.println(HTMLTags.getContentSubSectionTags("\"right\""));
                    out.print("<table><tr><td>");
                    out.println(HTMLTags.getSubmitButtonTag(FORM_BUTTON_SAVE,
                                                            FORM_BUTTON_SAVE));
                    out.print("</td><td>&nbsp;</td><td>");
                    out.println(HTMLTags.getCancelButtonTag());
                    out.print("</td></tr></table>");
                }

            }

            HTMLTags.addTimestamp(request, "display_data");
        }
    }
}
