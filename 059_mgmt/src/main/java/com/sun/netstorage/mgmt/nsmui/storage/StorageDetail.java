/*
 * Shows the detail page for one storage asset and handles the buttons on its form. checkActions
 * works out which button submitted the form. It then stores the edited annotation and IP address,
 * prints a management-application launch tag, sets up a removal confirmation, marks the removal as
 * confirmed, or redirects to the ports, LUNs or paths page. doIt builds a StorageDetailCommand
 * from those stored values and runs it, which applies the edits or deletes the asset. It then
 * renders the asset's fields as a two-column table. The instance fields carry state from
 * checkActions into displayTop and doIt, and clearState resets them.
 */
package com.sun.netstorage.mgmt.nsmui.storage;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.MotherServlet;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * servlet that displays detail information on a storage asset
 */
public class StorageDetail
    extends MotherServlet {

    // FORMS + strings

    private String FORM_DEVICE_ANNOTATION = "deviceAnnotation";
    /**
     * These input names are read back in checkActions on Save and are written into the table cells
     * in doIt, so both places must use the same strings.
     */
    private String FORM_DEVICE_IPADDRESS = "deviceIPAddress";

    /**
     * The localized Save label is both the button name and the text compared in checkActions, so a
     * submitted Save always matches that branch.
     */
    private static final String FORM_BUTTON_SAVE =
	Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "Save");
    private static final String FORM_BUTTON_RESET =
	Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "Reset");

    /**
     * Set only by Save; a non-null value makes the command in doIt store it on the asset.
     */
    String newAnnot = null;
    String ipAddress = null;
    /**
     * Set only by the Yes_remove button. It makes doIt delete the asset instead of showing it, and
     * makes displayTop point the crumb at the inventory page.
     */
    boolean remove = false;
    /**
     * A non-null value means a removal confirmation is pending. doIt then hides the page actions
     * and shows Yes/Cancel in place of Save/Cancel.
     */
    String confirmationMessage;
    
    /**
     * Resets every per-request field so values from an earlier request do not carry over.
     */
    protected void clearState(HttpServletRequest request,
			      HttpServletResponse response) {
	newAnnot = null;
	ipAddress = null;
	remove = false;
	confirmationMessage = null;
    } // clearState()
    
    protected void checkActions(HttpServletRequest request,
				HttpServletResponse response)
	throws Exception, ServletException, IOException {
	
	// Cleared on each call so a confirmation set by a previous request does not keep the
	// Yes/Cancel buttons showing.
	confirmationMessage = null;
	
	String buttonText = HTMLTags.getFormSubmitter(request);

	// A bare "remove" parameter with no submit button is treated as pressing Remove.
	// StorageInventory's Remove redirect adds exactly that parameter.
	if (request.getParameter("remove") != null && buttonText == null) {
	    buttonText = StorageConstants.BUTTON_REMOVE;
	}
	// No button means a plain page load, so there is nothing to act on.
	if (buttonText == null)  {
	    return;
	} // on first time in

	// Save is matched ignoring case, while every other button is matched exactly.
	if (buttonText.equalsIgnoreCase(FORM_BUTTON_SAVE)) {
	    newAnnot = request.getParameter(FORM_DEVICE_ANNOTATION);
	    ipAddress = request.getParameter(FORM_DEVICE_IPADDRESS);
	} else if (buttonText.equals(StorageConstants.BUTTON_MANAGE)) {
	    // Runs a read-only lookup (no annotation, no IP, no removal). The launch tag gets the WWN
	    // of the asset's first port and its "vendor,model" string, URL-encoded for the query.
	    StorageDetailCommand command =
		new StorageDetailCommand(id_paramValue, null, null, false);
	    command.run();
	    response.getWriter().
		println(HTMLTags.getLaunchApplicationTag

			("wwn=" + command.getPortWWN() +
			 "&vm=" + URLEncoder.encode(command.getVendorModel()),
			 command.getVendorModel()));
		
	} else if (buttonText.equals(StorageConstants.BUTTON_REMOVE)) {
	    // Runs a read-only lookup to check staleness. Either branch sets confirmationMessage, so
	    // doIt shows the confirm buttons, while the warning text differs.
	    StorageDetailCommand command =
		new StorageDetailCommand(id_paramValue, null, null, false);
	    command.run();
	    if (!command.isStale()) {
		confirmationMessage =
		    Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization",
			"not_stale");
	    } else {
		
		confirmationMessage =
		    Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization",
					   "sure_to_remove");
	    }
	    
	    HTMLTags.addPendingMessage(request, "warningMessages",
				       confirmationMessage);
	} else if (buttonText.equals("Yes_remove")) {
	    // Only raises the flag; the deletion itself happens when doIt runs the command with remove
	    // set to true.
	    remove = true;
	} else if (buttonText.equals(StorageConstants.BUTTON_PORTS)) {
	    // Ports and LUNs redirects carry only the asset id.
	    UtilsWeb.redirect
		(HTMLTags.modifyURLParameter(NSMPages.getPageURL
					     (NSMPages.STORAGE_PORTS_PAGE),
					     "id", id_paramValue), response);
	} else if (buttonText.equals(StorageConstants.BUTTON_LUNS)) {
	    UtilsWeb.redirect
		(HTMLTags.modifyURLParameter(NSMPages.getPageURL
					     (NSMPages.STORAGE_LUNS_PAGE),
					     "id", id_paramValue), response);
	} else if (buttonText.equals(StorageConstants.BUTTON_PATHS)) {
	    // The paths page also gets a returnTo parameter naming this detail page.
	    UtilsWeb.redirect
		(HTMLTags.modifyURLParameter
		 (HTMLTags.modifyURLParameter
		  (NSMPages.getPageURL(NSMPages.SHOW_PATHS_PAGE),
		   "id", id_paramValue),
		  "returnTo", NSMPages.STORAGE_DETAILS_PAGE),
		 response);
	}

    } // checkActions()
    
    protected void displayTop(HttpServletRequest request,
			      HttpServletResponse response)
	throws ServletException, IOException {
	PrintWriter out = response.getWriter();
        
	String mastheadSection = null;
	// Without a search term the page counts as the storage detail page. With one it counts as the
	// search page, and mastheadSection stays null.
	if (find == null) {
	    page_name = NSMPages.STORAGE_DETAILS_PAGE;
	    mastheadSection = Masthead.SUBSECTION_ASSET_STORAGE;
	} else {
	    page_name = NSMPages.SEARCH_PAGE;
	}
	
	// After a removal the asset no longer exists, so the crumb points back to the inventory.
	String crumbName = remove ? NSMPages.STORAGE_INVENTORY_PAGE:
	    NSMPages.STORAGE_DETAILS_PAGE;
	Masthead.getMasthead(getServletContext()).
	    print(mastheadSection, Masthead.SECTION_ASSET, mastheadSection,
		  NSMPages.getPageHelp(NSMPages.STORAGE_DETAILS_PAGE),
		  crumbName, request, response);
	out.print(HTMLTags.getBreadCrumbTag(request, page_name));
	
    } // displayTop()
    
    protected void getParams(HttpServletRequest request,
			     HttpServletResponse response)
	throws ServletException, IOException {
	// nada
    } // getParams()
    
    protected void doIt(HttpServletRequest request,
			HttpServletResponse response)
	throws Throwable
    {	
	PrintWriter out = response.getWriter();
        
	// The id comes straight from the request parameter, not from id_paramValue.
	String id = request.getParameter("id");
	// One command both applies the pending changes and reloads the asset. With remove set, run
	// deletes the asset and leaves it null.
	StorageDetailCommand command = new StorageDetailCommand
	    (id, newAnnot, ipAddress, remove);
	
	command.run();
	HTMLTags.addTimestamp(request, "command_run");
	if (newAnnot != null) {
	    // Notify user
	    out.print (HTMLTags.getInfoBoxTag(Localization.getString
					      ("com.sun.netstorage.mgmt.nsmui.storage.Localization",
					       "New_annotation_has")));
	}
	
	// Returns before the table because a removed asset has no values to show.
	if (remove) {
	    out.print (HTMLTags.getInfoBoxTag(Localization.getString
					      ("com.sun.netstorage.mgmt.nsmui.storage.Localization",
					       "device_removed")));
	    return;
	}

	String[] values = command.getValues();
	// do error check here to prevent null pointers in later code
	if (values == null || values.length == 0) {
	    out.print(HTMLTags.
		      getErrorBoxTag(Localization.getString
				     ("com.sun.netstorage.mgmt.nsmui.storage.Localization",
				      "wrong_asset") + ":" + escapeHtml(id)));
	    return;
	}
	
	// The number of rows is fixed. Column 0 holds the titles and column 1 the values.
	String[][] tableData = new String[StorageConstants.DETAIL_ROW_NUMBER]
	    [StorageConstants.DETAIL_COLUMN_NUMBER];
	
	for (int i = 0; i < StorageConstants.DETAIL_ROW_NUMBER; i++) {
	    
	    tableData[i][0] =
		StorageConstants.DETAIL_ROW_TITLES[i] + ":";
	    
	}
	
	// getValues returns ROWS entries, and ROWS is DETAIL_ROW_NUMBER, so the values fill column 1
	// exactly.
	for (int i = 0; i < values.length; i++) {
	    tableData[i][1] = values[i];
	}
	
	// Modify display of status
	tableData[0][1] =
	    "Critical".equalsIgnoreCase(values[0]) ?
	    ("<img src='/nsm/images/icons/critical_14.gif' width='14' " +
	     "height='14' border='0' alt='critical alarm'>&nbsp;" +
	     values[0]) :
	    values[0];
	
	
	// Row 2 holds the IP address, following getValues' order: status, WWN, IP, vendor/model,
	// firmware, annotation. Any role except Guest gets a 16-character input pre-filled with the
	// current value.
	if (!role.equalsIgnoreCase("Guest")) {
	    tableData[2][1] = HTMLTags.getInputFieldTag(FORM_DEVICE_IPADDRESS,
						       tableData[2][1],
						       16, 16);
	}
	// Row 5 is the annotation. It is stored user text, so it is escaped before it goes inside the
	// textarea.
	tableData[5][1] = "<textarea name='" + FORM_DEVICE_ANNOTATION +
	    "' cols='30' rows='4' value=>" + escapeHtml(tableData[5][1]) + "</textarea>";
	
	out.println(HTMLTags.getContentSubSectionTags("\"right\""));
	
	// Page actions are hidden while a removal confirmation is pending.
	if (confirmationMessage == null) {
	    out.println
		(HTMLTags.getPageActionsTag
		 (null, Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization",
					       "page_actions"),
		  StorageConstants.ACTIONS));
	}
	
	out.println(HTMLTags.getContentSubSectionTags("\"left\""));
	HTMLTags.TableInfo info =
	    HTMLTags.getTableInfo(request, 0, tableData.length);
	// titles
	out.print(HTMLTags.getTableTitleTag(Localization.getString
					    ("com.sun.netstorage.mgmt.nsmui.storage.Localization",
					     "Detail_for") +
					    command.getDeviceName()));
	
	//Table of storage devices
	out.print(HTMLTags.getTableTag(PAGE_URL,
				       StorageConstants.DETAIL_COLUMNS,
				       tableData, info.sortColumn,
				       info.firstRow, tableData.length,
				       info.pageSize));

	// Only Operator and Admin get submit buttons, so no other role can post Save or Yes_remove
	// from this page.
	if ("Operator".equalsIgnoreCase(role) ||
	    "Admin".equalsIgnoreCase(role)) {

	    // The button name "Yes_remove" is the exact string checkActions compares against.
	    if (confirmationMessage != null) {
		out.println(HTMLTags.getContentSubSectionTags("\"right\""));
		
		out.print("<table><tr><td>");
		
		out.println
		    (HTMLTags.getSubmitButtonTag
		     ("Yes_remove",
		      StorageConstants.BUTTON_REMOVE_CONFIRMED_TEXT));
		
		out.print("</td><td>&nbsp;</td><td>");
		
		out.println(HTMLTags.getCancelButtonTag());
		
		out.print("</td></tr></table>");
	    } else {
		out.println(HTMLTags.getContentSubSectionTags("\"right\""));
		
		out.print("<table><tr><td>");
		
		// The button name and label are both FORM_BUTTON_SAVE, matching the comparison in
		// checkActions.
		out.println(HTMLTags.getSubmitButtonTag(FORM_BUTTON_SAVE,
							FORM_BUTTON_SAVE));
		
		out.print("</td><td>&nbsp;</td><td>");
		
		out.println(HTMLTags.getCancelButtonTag());
		
		out.print("</td></tr></table>");
	    }
	} // role?
	
	HTMLTags.addTimestamp(request, "display_data");

    } // doIt()
    
    /**
     * Sorts on the title column by default.
     */
    public int getDefaultSortColumn() {
	return 0;
    } // getDefaultSortColumn()

    // escapes markup characters so stored text is shown as plain text
    private static String escapeHtml(String text) {
	if (text == null) {
	    return null;
	}
	// Escapes the five characters that carry meaning in HTML and returns null for null. For
	// example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. The buffer starts at the input length
	// and grows as entities are added.
	StringBuffer sb = new StringBuffer(text.length());
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    switch (c) {
	    case '&': sb.append("&amp;"); break;
	    case '<': sb.append("&lt;"); break;
	    case '>': sb.append("&gt;"); break;
	    case '"': sb.append("&quot;"); break;
	    case '\'': sb.append("&#39;"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    } // escapeHtml()
    
}

/* end servlet: com.sun.netstorage.mgmt.nsmui.storage.StorageDetail */
