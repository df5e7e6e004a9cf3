/*
 * Serves the administration page that lists the addresses with stored credentials and routes its
 * add, delete and modify actions. Each GET or POST goes through processRequest. It checks that the
 * caller has the Admin role, then turns a pressed action button into a redirect to the add, delete
 * or modify page. With no button pressed, it loads the keys through IPAdminCommand and renders
 * them with getIPTable. The request, response, writer, page address and command live in instance
 * fields between these steps, so processRequest is synchronized to keep concurrent requests from
 * overwriting one another.
 */
package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Arrays;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IPAdmin extends HttpServlet
{
   /**
    * Rebuilt and run on each request by processRequest; getIPTable reads its count and rows, so it
    * must be called only after ipsCommand.run() has succeeded.
    */
   private IPAdminCommand  ipsCommand = null;

   // table control
   private static final int DEFAULT_SORT_COL = 2;

   /**
    * Header definitions for the three table columns, shared by all instances, filled by the first
    * init call and indexed by the constants below.
    */
   private static final TableColumn[] COLUMNS = new TableColumn[3];

   /**
    * Column 0 holds the key and is later replaced by the radio button that submits it as the ip
    * parameter; column 1 repeats the key for display; column 2 is the user name, matching the rows
    * IPAdminCommand.getKeyInfo builds.
    */
   private static final int ID_COLUMN       = 0;
   private static final int IP_COLUMN       = 1;
   private static final int USER_COLUMN     = 2;

   //localization file
   private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.admin.Localization";

   /**
    * Per-request state, set at the top of processRequest and read by displayMasthead and
    * getIPTable; it holds the request currently inside the synchronized processRequest.
    */
   private HttpServletRequest  request;
   private HttpServletResponse response;
   private PrintWriter out;

   /**
    * Request URI plus any query string, handed to the content and table tags as the address of
    * this page.
    */
   private String PAGE_URL;

   // buttons
   private String[] buttonItems = new String[3];
   private boolean[] buttonsOff = new boolean[3];
   private boolean[] buttonsOn  = new boolean[3];

   {
      // button labels
      buttonItems[0] = "ips_action_button1";
      buttonItems[1] = "ips_action_button2";
      buttonItems[2] = "ips_action_button3";

      // Used when the table is empty: only the first action, which leads to the add page, is set
      // true, since delete and modify need a selected row; buttonsOn sets all three for a
      // non-empty table.
      buttonsOff[0] = true;
      buttonsOff[1] = false;
      buttonsOff[2] = false;

      buttonsOn[0] = true;
      buttonsOn[1] = true;
      buttonsOn[2] = true;
   }

   protected synchronized void processRequest(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException
   {
      this.request = request;
      this.response = response;
      out = response.getWriter();

      try
      {
         Security security = Security.getSecurity();
         String role = security.getAuthorization(request, response,
                  NSMPages.getPageURL(NSMPages.ADMIN_IPADMIN_PAGE));

         // A null role, or any role other than Admin compared without case, gets only the masthead
         // with a not_authorized error.
         if (role == null || (!role.equalsIgnoreCase("Admin"))) {
            HTMLTags.addPendingMessage(request, "errorMessages",
                     Localization.getString(BUNDLE,
                     "not_authorized"));
            displayMasthead();
            return;
         }
      } catch (LoginException e)
      {
         // A login failure ends the request without this servlet writing anything.
         return;
      }

      NSMUIException toReport = null;
      PAGE_URL = request.getRequestURI();

      // The page address keeps the parameters this request carried, for example /page?a=1 rather
      // than /page.
      if (request.getQueryString() != null)
      {
         PAGE_URL = PAGE_URL + "?" + request.getQueryString();
      }

      boolean userButtonPressed = false;

      try
      {
         UtilsWeb.noCacheHeader(response);
         // submitcontrol names the pressed action button; button2 and button3 also need the ip
         // radio value, and without it an info message is queued and the list is shown instead of
         // a redirect.
         String ctrlname = request.getParameter("submitcontrol");

         if (ctrlname != null)
         {
            String ip = request.getParameter("ip");
            if (ctrlname.equals("ips_action_button1")) {
               // Adding needs no selection, so this redirects at once.
               UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.IPADMIN_ADD_PAGE),
                        response);
               userButtonPressed = true;
            } else if (ctrlname.equals("ips_action_button2")) {
               if (ip != null) {
                  // The selected address is URL-encoded as UTF-8 before being appended as the ip
                  // parameter, so spaces or ampersands in it survive the redirect.
                  UtilsWeb.redirect(NSMPages.getPageURL( 
                                 NSMPages.IPADMIN_DEL_PAGE) + "?ip=" +
                                 URLEncoder.encode(ip, "UTF-8"), response);
                  userButtonPressed = true;
               } else {
                  HTMLTags.addPendingMessage(request, "infoMessages",
                           Localization.getString(BUNDLE,
                           "ips_msg_no_ip"));
               }
            } else if (ctrlname.equals("ips_action_button3")) {
               if (ip != null) {
                  UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.IPADMIN_MOD_PAGE) + "?ip=" +
                           URLEncoder.encode(ip, "UTF-8"), response);
                  userButtonPressed = true;
               } else {
                  HTMLTags.addPendingMessage(request, "infoMessages",
                           Localization.getString(BUNDLE,
                           "ips_msg_no_ip"));
               }
            }
         }

         // The command is built and run even after a redirect; a failure reaching the credential
         // service is then stored in toReport but not shown, because output is skipped when a
         // button was pressed.
         String hostName = Configuration.getProperty("REGISTRY_HOST");
         ipsCommand = new IPAdminCommand(hostName);
         ipsCommand.run();
      } 
      catch (ThreadDeath death) 
      { 
         // ThreadDeath is rethrown so thread termination is not turned into a page error.
         throw death; 
      } 
      catch (Throwable t) 
      { 
         // Any other failure becomes an NSMUIException so the exception box can render it.
         if (t instanceof NSMUIException)
         {
            toReport = (NSMUIException)t;
         }
         else
         {
            toReport = new NSMUIException("", t);
         }
      } // end catch Throwable

      // if the user did not press one of the buttons
      if (!userButtonPressed)
      {
         // Messages must be queued before displayMasthead, which prints the pending messages.
         HTMLTags.addPendingMessage(request, "infoMessages",
                  Localization.getString("com.sun.netstorage.mgmt.nsmui.admin.Localization",
                  "credential_info_message"));

         displayMasthead();
         // A failure replaces the table with the exception box; otherwise the content tags wrap
         // the table and the writer is closed.
         if (toReport != null)
         {
            out.println(HTMLTags.getExceptionBoxTag(request,
                     NSMPages.ADMIN_IPADMIN_PAGE, toReport));
            out.flush();
         }
         else
         {
            out.println(HTMLTags.getContentStartTags(PAGE_URL));
            out.println(getIPTable());
            out.println(HTMLTags.getContentEndTags());
            out.close();
         }
      } 
   }

   private void displayMasthead() throws ServletException, IOException
   {
      response.setContentType("text/html");

      //Set the cache control HTTP header so pages are not cached.
      UtilsWeb.noCacheHeader(response);

      Masthead.getMasthead(getServletContext()).print(
               Masthead.SECTION_ADMINISTRATION,
               Masthead.SECTION_ADMINISTRATION,
               Masthead.SUBSECTION_ADMINISTRATION_IPADMIN,
               NSMPages.getPageHelp(NSMPages.ADMIN_IPADMIN_PAGE),
               request, response);
      out.println(HTMLTags.getBreadCrumbTag(request,
               NSMPages.ADMIN_IPADMIN_PAGE));
      out.println(HTMLTags.getPendingMessagesTag(request));
      out.flush();
   }

   /**
    * Builds the HTML for one page of the sorted key table. getTableInfo supplies the sort column
    * (default 2, the user name), the first row and the page size. The rows are sorted, the visible
    * slice is copied, and the title, action buttons and table are appended. Example: with 25 keys,
    * page size 10 and first row 20, maxRow = min(10, 25 - 20) = 5, so rows 20 to 24 are shown and
    * the paged title form is used.
    */
   public String getIPTable()
   {
      StringBuffer contents = new StringBuffer();
      int majorSize = ipsCommand.count();
      HTMLTags.TableInfo info = HTMLTags.getTableInfo(request, DEFAULT_SORT_COL,
               majorSize);
      int sortedCol   = info.sortColumn;
      int targetRow   = info.firstRow;
      int pageSize    = info.pageSize;

      String[][] allKeyInfo = ipsCommand.getKeyInfo();

      // Sorting covers the full set before slicing, so paging follows the chosen column's order
      // across pages.
      Arrays.sort(allKeyInfo, new TextColumnComparator(sortedCol));

      int maxRow = Math.min(pageSize, (majorSize - targetRow));

      String[][] pageKeys = new String[maxRow][];

      // Only the row references are copied, so the radio-button rewrite below also changes those
      // rows in allKeyInfo, which is not read again.
      System.arraycopy(allKeyInfo, targetRow, pageKeys, 0, maxRow);

      // Now replace the first column with radio button tags.
      for (int i = 0; i < maxRow; i++)
      {
         // The key is escaped because it sits inside a quoted value attribute; the displayed copy
         // in column 1 is left as it is.
         pageKeys[i][ID_COLUMN] = "<input type=radio name=ip value=\"" +
                  escapeAttribute(pageKeys[i][ID_COLUMN]) + "\">";
      }

      // When everything fits on one page the plain title is used; otherwise the title variant that
      // takes the first row, total and page size is used.
      if (majorSize <= pageSize)
      {
         contents.append(HTMLTags.getTableTitleTag(Localization.getString(BUNDLE,
                  "ips_table_title")));
      }
      else
      {
         contents.append(HTMLTags.getTableTitleTag(Localization.getString(BUNDLE,
                  "ips_table_title"),
                  targetRow, majorSize, pageSize));
      }

      // get the action menu
      if (majorSize == 0) 
         contents.append(HTMLTags.getActionButtonsTag(BUNDLE, "actionMenuTitle",
                  buttonItems, buttonsOff));
      else 
         contents.append(HTMLTags.getActionButtonsTag(BUNDLE, "actionMenuTitle",
                  buttonItems, buttonsOn));
      

      // get the table of keys
      contents.append(HTMLTags.getTableTag(PAGE_URL, COLUMNS, pageKeys,
               sortedCol, targetRow, majorSize, pageSize));

      return (contents.toString());
   }

   /**
    * Replaces the five characters that are significant in an HTML attribute with entities, and
    * turns null into an empty string. Example: x<y becomes x&lt;y.
    */
   private static String escapeAttribute(String value)
   {
      if (value == null)
      {
         return "";
      }
      StringBuffer sb = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         switch (c)
         {
            case '&':  sb.append("&amp;");  break;
            case '<':  sb.append("&lt;");   break;
            case '>':  sb.append("&gt;");   break;
            case '"':  sb.append("&quot;"); break;
            case '\'': sb.append("&#39;");  break;
            default:   sb.append(c);
         }
      }
      return sb.toString();
   }

   public void init(ServletConfig config) throws ServletException
   {
      super.init(config);

      // The null check lets only the first init fill the static array. Column 0 gets a blank,
      // unsortable header because it holds radio buttons; the other two columns are sortable and
      // take localized titles.
      if (COLUMNS[ID_COLUMN] == null)
      {
         COLUMNS[ID_COLUMN]     = new TableColumn("    ",
                  false, "\"left\"");
         COLUMNS[IP_COLUMN]     = new TableColumn(Localization.getString(BUNDLE,
                  "ips_table_title_ips"), true, "\"left\"");
         COLUMNS[USER_COLUMN]    = new TableColumn(Localization.getString(BUNDLE,
                  "ips_table_title_user"), true, "\"left\"");
      }
   }

   /**
    * Destroys the servlet.
    */
   public void destroy() { }

   /**
    * Handles the HTTP <code>GET</code> method.
    * @param request servlet request
    * @param response servlet response
    */
   protected void doGet(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException
   {
      processRequest(request, response);
   }

   /**
    * Handles the HTTP <code>POST</code> method.
    * @param request servlet request
    * @param response servlet response
    */
   protected void doPost(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException
   {
      processRequest(request, response);
   }

   /**
    * Returns a short description of the servlet.
    */
   public String getServletInfo()
   {
      return "This is the main IPAdmin Notification page.";
   }
}
