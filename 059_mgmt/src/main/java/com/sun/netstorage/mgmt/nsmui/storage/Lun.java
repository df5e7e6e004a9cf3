/*
 * Renders the web page that lists the LUNs of one storage device. getParams turns the inherited
 * numeric sort index into a sort key stored in SORT_BY. doIt passes that key, with the device id,
 * sort order and search text, to a LunCommand. It then cuts the returned rows down to the current
 * table page and prints a title linking to the device details page, followed by the table.
 * displayTop prints the masthead and breadcrumb, and clearState resets the two per-request fields.
 */
package com.sun.netstorage.mgmt.nsmui.storage;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.MotherServlet;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.GenericServlet;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Lun extends MotherServlet {
    
    protected String selection = null;
    protected boolean remove = false;
        
    protected void clearState(HttpServletRequest request,
			      HttpServletResponse response) {
	selection = null;
	remove = false;
    }
    
    protected void checkActions(HttpServletRequest request,
				HttpServletResponse response)
	throws ServletException, IOException {
    }
    
    protected void displayTop(HttpServletRequest request,
			      HttpServletResponse response)
	throws ServletException, IOException {
	PrintWriter out = response.getWriter();
	String masthead_subsel;
	// Both branches set the same page name; a search differs only in passing null instead of the
	// asset-storage subsection to the masthead.
	if (find != null) {
	    // Search
	    page_name = NSMPages.STORAGE_LUNS_PAGE;
	    masthead_subsel = null;
	} else {
	    page_name = NSMPages.STORAGE_LUNS_PAGE;
	    masthead_subsel = Masthead.SUBSECTION_ASSET_STORAGE;
	}
	Masthead.getMasthead(getServletContext())
	    .print(masthead_subsel, Masthead.SECTION_ASSET, masthead_subsel,
		   NSMPages.getPageHelp(NSMPages.STORAGE_LUNS_PAGE), request, response);
	out.print(HTMLTags.getBreadCrumbTag(request, page_name));
	
    }
    
    protected void getParams(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
	// The absolute value of sortBy indexes the two LUN sort keys, so 1 and -1 both give
	// "Capacity"; an index of 2 or more gives null, which LunCommand turns into empty sort-key
	// arrays.
	if (Math.abs(sortBy) < StorageConstants.LUNS_COLUMNS_SORT.length) {
	    SORT_BY = StorageConstants.LUNS_COLUMNS_SORT[Math.abs(sortBy)];
	} else {
	    SORT_BY = null;
	}
	   
    }
    
    protected void doIt(HttpServletRequest request, HttpServletResponse response)
	throws Throwable {
	PrintWriter out = response.getWriter();
	LunCommand cmd = new LunCommand(id_paramValue, SORT_BY, SORT_ORDER, find);
	cmd.run();
	String values[][] = cmd.getValues();
	// Row count, 0 when the device has no LUNs or was not found.
	int lineNumber = (values == null) ? 0 : values.length;
	
	HTMLTags.addTimestamp(request, "command_run");
	HTMLTags.TableInfo info = HTMLTags.getTableInfo(request, 1, lineNumber);
	
	// Clamps the page window to the rows available: with firstRow 20, pageSize 10 and 25 rows, end
	// becomes 25 and five rows are shown.
	int start = info.firstRow;
	int end = start + info.pageSize;
	if (end > lineNumber) {
	    end = lineNumber;
	}
	if (end < start) {
	    end = start;
	}
	
	String realValues[][] = null;
	if ((values != null) && (values.length != 0)) {
	    // System.arraycopy copies row references, so the preallocated inner arrays are replaced by
	    // the rows from values; realValues stays null when there are no rows.
	    realValues = new String[end - start][StorageConstants.LUNS_COLUMN_NUMBER];
	    System.arraycopy(values, start, realValues, 0, end - start);
	}
	
	// A null key means run found no asset for the id, so only an info box is printed and no table.
	if (cmd.getDeviceKey() == null) {
	    out.print(HTMLTags.getInfoBoxTag(Localization.getString(StorageConstants.BUNDLE, "No_assets_found")));
	    return;
	}
	out.println("\n<!-- Begin Content Area -->\n");
	
	out.println(HTMLTags.getContentSubSectionTags("\"left\""));
	// The title's link text is the device name, and its target is the details page with the same
	// id parameter.
	out.print(HTMLTags.getTableTitleTag(Localization.getString(StorageConstants.BUNDLE, "lun_title") + HTMLTags.getLinkTag(HTMLTags.modifyURLParameter(NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE), "id", id_paramValue), cmd.getDeviceName()), info.firstRow, lineNumber, info.pageSize));
	out.print(HTMLTags.getTableTag(PAGE_URL,
				       StorageConstants.LUNS_COLUMNS,
				       realValues,
				       info.sortColumn, info.firstRow, lineNumber, info.pageSize));
	
    }
    
    private final static String RADIO_NAME = "selection";
    
    public int getDefaultSortColumn() {
	return 1;
    }
    
    
}
