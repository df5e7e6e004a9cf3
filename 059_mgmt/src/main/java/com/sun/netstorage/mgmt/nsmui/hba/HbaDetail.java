/*
 * Displays the properties of one HBA, chosen by the "id" request parameter, as a two-column
 * property and value table. It overrides hooks of MotherServlet. checkActions sends the "show
 * ports" button to the ports page, and displayTop draws the masthead and breadcrumb, which differ
 * when the page is reached from a search. doIt loads the asset through HbaDetailCommand and pairs
 * each row title from HbaConstants with the matching value. It prints an escaped error box instead
 * when no asset matches.
 */
package com.sun.netstorage.mgmt.nsmui.hba;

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

public class HbaDetail extends MotherServlet {

  private static final String FORM_BUTTON_SAVE =
                   Localization.getString(HbaConstants.BUNDLE, "Save") ;

  private static final String FORM_BUTTON_RESET =
                   Localization.getString(HbaConstants.BUNDLE, "Reset") ;

  private String FORM_DEVICE_ANNOTATION = "deviceAnnotation" ;

  /**
   * Column 0 is the default, though neither detail column can be sorted.
   */
  public int getDefaultSortColumn() {
    return 0 ;
  }

  protected void clearState(HttpServletRequest request, HttpServletResponse response) {

  }

  protected void checkActions(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException {

     String action = HTMLTags.getFormSubmitter(request) ;

     // A null submitter means no button was pressed, so no action is taken.
     if (action==null) return ;

     if (action.equals(HbaConstants.BUTTON_PORTS)) {
          // The device id comes from the inherited id_paramValue field, not from the request
          // parameter that doIt reads.
          UtilsWeb.redirect(HTMLTags.modifyURLParameter(
                 NSMPages.getPageURL(NSMPages.HBA_PORTS_PAGE), "id", id_paramValue),
                 response) ;
     }

  }

  protected void displayTop(HttpServletRequest request, HttpServletResponse response)
           throws ServletException, IOException {

    PrintWriter out = response.getWriter();
    String mastheadTab ;

    // With no search term the page belongs to the asset HBA tab. Coming from a search, the
    // breadcrumb uses the search page and no masthead tab is highlighted. Help always points at
    // the HBA details page.
    if (find == null) {
      page_name = NSMPages.HBA_DETAILS_PAGE ;
      mastheadTab = Masthead.SUBSECTION_ASSET_HBA ;
    } else {
      page_name = NSMPages.SEARCH_PAGE ;
      mastheadTab = null ;
    }

    Masthead.getMasthead(getServletContext()).print(
            mastheadTab,
            Masthead.SECTION_ASSET,
            mastheadTab,
            NSMPages.getPageHelp(NSMPages.HBA_DETAILS_PAGE),
            request, response) ;

    out.print(HTMLTags.getBreadCrumbTag(request, page_name)) ;

  }

  protected void getParams(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException {


  }

  protected void doIt(HttpServletRequest request, HttpServletResponse response)
          throws Throwable {

    PrintWriter out = response.getWriter();

    String deviceId = request.getParameter("id") ;

    // The constructor throws NSMUIException when the id is missing or empty, so a request without
    // an id fails before any lookup.
    HbaDetailCommand cmd = new HbaDetailCommand(deviceId) ;

    cmd.run() ;

    HTMLTags.addTimestamp(request, "command_run");

    String[] dev = cmd.getValues() ;

    // A null value array means no asset matched the id. The id is escaped because it comes
    // straight from the request and is echoed into HTML.
    if (dev==null || dev.length==0) {
      out.print(
      HTMLTags.getErrorBoxTag(
         "" + Localization.getString(HbaConstants.BUNDLE,"wrong_asset")
                                  + escapeHtml(deviceId)

      )
      ) ;
      return ;
    }

    // Concats labels with dev

    String[][] data ;
    // Sized 4 by 2 from the constants; getValues returns exactly DETAIL_ROW_NUMBER values, so both
    // loops fill every row.
    data = new String[HbaConstants.DETAIL_ROW_NUMBER][HbaConstants.DETAIL_COLUMN_NUMBER] ;

    for (int i=0; i<dev.length; i++) {
      // Row i gets the localized title i followed by a colon, and value i from getValues goes into
      // the second column.
      data[i][0] = "" + HbaConstants.DETAIL_ROW_TITLES[i] + ":" ;
    }

    for (int i=0; i<dev.length; i++) {
      data[i][1] = dev[i] ;
    }

    // Page actions

    out.println(HTMLTags.getContentSubSectionTags("\"right\"")) ;

    out.println(HTMLTags.getPageActionsTag
                (null,
                 Localization.getString(HbaConstants.BUNDLE, "page_actions"),
                 HbaConstants.ACTIONS)) ;


    // Whole data table

    out.println(HTMLTags.getContentSubSectionTags("\"left\"")) ;

    // The total row count is the four detail rows, so the whole table fits in one page for any
    // usual page size.
    HTMLTags.TableInfo ti = HTMLTags.getTableInfo(request, 0, data.length) ;

    out.print(HTMLTags.getTableTitleTag
            ("" + Localization.getString(HbaConstants.BUNDLE,"Detail_for") + cmd.getDeviceName())) ;

    // Passing data.length as the total tells the table tag that every row is already present.
    out.print(HTMLTags.getTableTag(PAGE_URL, HbaConstants.DETAIL_COLUMNS,
                                   data, ti.sortColumn, ti.firstRow,
                                   data.length, ti.pageSize)) ;

    HTMLTags.addTimestamp(request, "display_data");

  }

  /**
   * Replaces the five HTML-significant characters with entities, so a<b&"c" becomes
   * a&lt;b&amp;&quot;c&quot;. A null input returns null.
   */
  private static String escapeHtml(String s) {
    if (s == null) return null ;
    StringBuffer sb = new StringBuffer(s.length()) ;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i) ;
      switch (c) {
        case '&': sb.append("&amp;") ; break ;
        case '<': sb.append("&lt;") ; break ;
        case '>': sb.append("&gt;") ; break ;
        case '"': sb.append("&quot;") ; break ;
        case '\'': sb.append("&#39;") ; break ;
        default: sb.append(c) ;
      }
    }
    return sb.toString() ;
  }

}
