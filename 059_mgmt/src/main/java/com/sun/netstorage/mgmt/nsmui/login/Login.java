package com.sun.netstorage.mgmt.nsmui.login;

import com.sun.netstorage.mgmt.nsmui.common.Constants;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The login page (NSMPages.LOGIN_PAGE), where Security.getAuthorization sends a session that has
 * no role yet. The user is the one the web server signed in; the role is that user's in the
 * users table (as the command line's), kept in the session, and the browser goes back to the
 * page it asked for.
 */
public class Login extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String role;
        try {
            role = Utils.retrieveRoleForUser(request.getRemoteUser());
        } catch (Exception e) {
            throw new ServletException(e);
        }
        if (role == null) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
            return;
        }
        Security.getSecurity().setAuthorization(role, request);
        String forward = (String) request.getSession(true)
            .getAttribute(Constants.SESSION_FORWARD_ADDDRESS);
        UtilsWeb.redirect(forward != null ? forward : NSMPages.getPageURL(NSMPages.STATUS_PAGE),
            response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        doGet(request, response);
    }
}
