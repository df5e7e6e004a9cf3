package com.sun.netstorage.mgmt.nsmui.common;

import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class handles the authorization and session management
 *
 */
public final class Security
{

    private static Security singleton;

    private static final Object lock = new Object();

    public static Security getSecurity()
    {
        if (singleton == null)
            synchronized (lock)
            {
                if (singleton == null)
                    singleton = new Security();
            }
        return singleton;
    }

    private Security()
    {
    }

    /**
     *  This method contains work that needs to be done for all NSMUI pages.
     *  It does the following Authorization work - check if user is logged in
     * @return String role you have.  If not logged in then the user is forwarded to login page
     */
    public String getAuthorization(HttpServletRequest req, HttpServletResponse resp, String info)
    throws ServletException, IOException, LoginException
    {
        String role = null;

        // make a http session object
        HttpSession session = req.getSession(true );

        // check the role
        role = (String) session.getAttribute(Constants.SESSION_ROLE);
        if (role != null)
        {
            return role;
        }

        // User is not logged in so forward to login page
        session.removeAttribute(Constants.SESSION_FORWARD_ADDDRESS);
        String forward = req.getRequestURI();
        if (req.getQueryString() != null)
        {
            forward += "?" + req.getQueryString();
        }
        session.setAttribute(Constants.SESSION_FORWARD_ADDDRESS, forward);

        UtilsWeb.redirect(NSMPages.getPageURL(NSMPages.LOGIN_PAGE), resp);
        throw new LoginException();
    }

    /**
     *  This method sets the session authorization information to the role passed.
     */
    public void setAuthorization(String role, HttpServletRequest request)
    {
        // make a http session object
        HttpSession session = request.getSession(true );

        // set the role
        session.removeAttribute(Constants.SESSION_ROLE);
        session.setAttribute(Constants.SESSION_ROLE, role);
    }

    /**
     *  This method gets role of the logged in user.
     *  If the session has expired them null will be returned.
     */
    public String getRole(HttpServletRequest request)
    {
        // make a http session object
        HttpSession session = request.getSession(true);

        // get role
        return (String) session.getAttribute(Constants.SESSION_ROLE);
    }
}
