/*
 * Handles a request to start asset discovery and reports the outcome to the user. After an
 * authorization check, doGet asks the discovery service for a refresh through DiscoveryCommand,
 * using the configured registry host. It then queues a localized info or error message in the
 * request's pending messages. If the request carries a "current" URL that points at this server,
 * it redirects there; otherwise it prints the pending messages directly. doPost takes the same
 * path.
 */
package com.sun.netstorage.mgmt.nsmui.discovery;

import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Discovery extends HttpServlet {

  private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.discovery.Localization" ;

  public void init() throws ServletException {
    
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response)
           throws ServletException, IOException {
    try {
       // A null authorization or a LoginException ends the request here, with nothing written by
       // this servlet.
       if (Security.getSecurity().getAuthorization(request, 
                               response, request.getRequestURI())==null)
       return;
    } catch (LoginException e) {
      return;
    }

    PrintWriter out = response.getWriter();

    DiscoveryCommand cmd ;

    String message = "" ;
    String bucket = "infoMessages" ;

    try {
      cmd = new DiscoveryCommand(Configuration.getProperty(
                               "REGISTRY_HOST")) ;
      cmd.run() ;
      message = com.sun.netstorage.mgmt.service.util.Localization.getString(
                               BUNDLE, "discovery_requested") ;
      bucket = "infoMessages" ;
    } catch (ThreadDeath t) { 
      throw t ;
    } catch (Throwable t) {
      message = "" 
              + com.sun.netstorage.mgmt.service.util.Localization.getString(
                               BUNDLE, "discovery_failed")
              + t.getMessage() ;
      bucket = "errorMessages" ;
    } finally {
      // Queuing the message in finally records it on both the success path and the failure path.
      HTMLTags.addPendingMessage(request, bucket, message) ;
    }

    String current = request.getParameter("current") ;
    // The redirect is used only when isLocalTarget accepts the URL; otherwise the pending messages
    // are printed inline.
    if (current!=null && isLocalTarget(current, request)) {
      UtilsWeb.redirect(current, response) ; return ;
    }

    out.print(HTMLTags.getPendingMessagesTag(request)) ;

  }

  public void doPost(HttpServletRequest request, HttpServletResponse response)
           throws ServletException, IOException {
    doGet(request, response) ;
  }

  public void destroy() {

  }

  /**
   * Accepts a relative reference with no scheme and no authority, such as "/nsm/page". Any scheme
   * other than http or https, such as "ftp:", is rejected. Otherwise the host must equal the
   * request's server name, ignoring case, so "//otherhost/x" passes only if the server is named
   * otherhost. An unparsable string is rejected.
   */
  private static boolean isLocalTarget(String target, HttpServletRequest request) {
    try {
      URI uri = new URI(target) ;
      String scheme = uri.getScheme() ;
      if (scheme == null && uri.getRawAuthority() == null) return true ;
      if (scheme != null && !"http".equalsIgnoreCase(scheme)
          && !"https".equalsIgnoreCase(scheme)) return false ;
      return uri.getHost() != null
          && uri.getHost().equalsIgnoreCase(request.getServerName()) ;
    } catch (URISyntaxException e) {
      return false ;
    }
  }

}
