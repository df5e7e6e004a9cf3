/*
 * Serves the form that adds a credential, made of an address, a user name and a password, to the
 * credential service. processRequest checks for the Admin role and reloads the key list through
 * IPAdminCommand. It then shows a blank form, validates and saves a submitted one, or redirects to
 * the list page on cancel. Form values reach the JSP through the single IPAdminBean created in
 * init, which setupInitialValues fills with blanks or with request values. processRequest is
 * synchronized because every request shares that bean and the request, response and writer fields.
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
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IPAdminAdd extends HttpServlet
{
   //localization file
   private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.admin.Localization";

   /**
    * Rebuilt per request so keyExists and setAgentKey go to the credential service found in the
    * registry at that moment.
    */
   private IPAdminCommand  ipsCommand = null;

   private HttpServletRequest  request;
   private HttpServletResponse response;
   private PrintWriter         out;
   /**
    * One bean for the servlet's lifetime, overwritten by setupInitialValues on each request that
    * shows the form.
    */
   private IPAdminBean         ib;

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
                  NSMPages.getPageURL(NSMPages.IPADMIN_ADD_PAGE));

         // A null role, or any role other than Admin compared without case, gets only the masthead
         // and an error.
         if (role == null || (!role.equalsIgnoreCase("Admin"))) {
            HTMLTags.addPendingMessage(request, "errorMessages",
                     Localization.getString(BUNDLE, "not_authorized"));
            displayMasthead();
            return;
         }
      } catch (LoginException e)
      {
         // A login failure ends the request without this servlet writing anything.
         return;
      }

      NSMUIException toReport = null;

      try
      {
         UtilsWeb.noCacheHeader(response);

         String command;

         // The registry of REGISTRY_HOST, as the list page reads it.
         ipsCommand = new IPAdminCommand(Configuration.getProperty("REGISTRY_HOST"));
         ipsCommand.run();

         // Publishes the bean as IPAdminBeanId so the included JSP can read the field values and
         // markup.
         request.setAttribute("IPAdminBeanId", ib);
         command = request.getParameter("submitcontrol");
         if (command != null)
         {
            // On save the checks run in order and only the first failure is reported: empty
            // address, empty user, passwords that differ, then an address already known. Example:
            // an empty address with passwords that differ reports only the empty address.
            if (command.equals("savebutton"))
            {
               setupInitialValues(false);
               if (ib.getIP().length() == 0)
               {
                  HTMLTags.addPendingMessage(request, "warningMessages",
                           Localization.getString(BUNDLE,
                           "add_ips_msg_empty_ip"));
               }
               else if (ib.getUser().length() == 0)
               {
                  HTMLTags.addPendingMessage(request, "warningMessages",
                           Localization.getString(BUNDLE,
                           "add_ips_msg_empty_user"));
               }
               else if (!ib.getPassword().equals(ib.getVerifyPassword()))
               {
                  HTMLTags.addPendingMessage(request, "warningMessages",
                           Localization.getString(BUNDLE,
                           "add_ips_passwords_dont_match"));
               }
               else if (ipsCommand.keyExists(ib.getIP()))
               {
                  HTMLTags.addPendingMessage(request, "warningMessages",
                           Localization.getString(BUNDLE,
                           "add_ips_address_exists", ib.getIP()));
               }
               else
               {
                  // This is the only place the credential is written; after a save or a warning,
                  // the form is shown again with the values just entered.
                  ipsCommand.setAgentKey(ib.getIP(), ib.getUser(), 
                           ib.getPassword());
                  HTMLTags.addPendingMessage(request, "infoMessages",
                           Localization.getString(BUNDLE,
                           "add_ips_msg_ip_added"));
               }
               // display the masthead and the add form
               displayMasthead();
               UtilsWeb.include(getServletContext(), "/jsp/ipadminadd.jsp", 
                        request, response);
            }
            else if (command.equals("cancelbutton"))
            {
               // Cancel goes back to the list page; a submitcontrol value other than savebutton or
               // cancelbutton writes nothing.
               UtilsWeb.redirect(NSMPages.getPageURL(
                        NSMPages.ADMIN_IPADMIN_PAGE), response);
            }
         }
         else
         {
            // With no button pressed, every field starts blank.
            setupInitialValues(true);
            displayMasthead();
            UtilsWeb.include(getServletContext(), "/jsp/ipadminadd.jsp", 
                     request, response);
         }
      } 
      catch (ThreadDeath death) 
      { 
         // ThreadDeath is rethrown so thread termination is not turned into a page error.
         throw death; 
      } 
      catch (Throwable t) 
      { 
         // Any other failure is wrapped in an NSMUIException so the exception box can show it.
         if (t instanceof NSMUIException)
         {
            toReport = (NSMUIException)t;
         }
         else
         {
            toReport = new NSMUIException("", t);
         }
      } 
      // The exception box is appended after anything already written. The masthead is printed
      // here only if the normal path has not already committed the response.
      if (toReport != null)
      {
         if (!response.isCommitted())
         {
            displayMasthead();
         }
         out.println(HTMLTags.getExceptionBoxTag(request,
                  NSMPages.IPADMIN_ADD_PAGE, toReport));
         out.flush();
      }
   }

   /**
    * Fills the shared bean. With freshPage true, every field is set to an empty string; otherwise
    * each field takes its request parameter iptext, usertext, passwordtext or verifytext, the
    * names IPAdminBean gives its inputs.
    */
   public void setupInitialValues(boolean freshPage)
   {
      if (freshPage)
      {
         ib.setIP(                  "");
         ib.setUser(                "");
         ib.setPassword(            "");
         ib.setVerifyPassword(      "");
      }
      else
      {
         ib.setIP(                  request.getParameter("iptext"));
         ib.setUser(                request.getParameter("usertext"));
         ib.setPassword(            request.getParameter("passwordtext"));
         ib.setVerifyPassword(      request.getParameter("verifytext"));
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
               NSMPages.getPageHelp(NSMPages.IPADMIN_ADD_PAGE),
               request, response);
      out.println(HTMLTags.getBreadCrumbTag(request,
               NSMPages.IPADMIN_ADD_PAGE));
      out.println(HTMLTags.getPendingMessagesTag(request));
      out.flush();
   }

   /**
    * Initializes the servlet.
    */
   public void init(ServletConfig config) throws ServletException 
   {
      super.init(config);

      // Bean holding the input field values
      ib = new IPAdminBean(); 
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
      return "This is the IP Administration Add page.";
   }
}
