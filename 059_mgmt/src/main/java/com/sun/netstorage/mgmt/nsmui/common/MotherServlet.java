package com.sun.netstorage.mgmt.nsmui.common;

import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is a convenience abstract class for most of the work to be done in the
 * servlets yet still keeping descentants equal.
 */
public abstract class MotherServlet extends HttpServlet
{
    /* ################################ */

    // Security variables
    
    /**
     * List of roles that can access this servlet. null value = default
     */
    protected String[] ROLES_ALLOWED = null;

    // Other global variables

    /**
     * URL to this page
     */
    protected String PAGE_URL;

    /**
     * CLI - Debug mode on/off
     */
    protected boolean debug;

    /**
     * CLI - current users' role
     */
    protected String role = null;

    /**
     * CLI - current page name
     */
    protected String page_name = null;

    /**
     * CLI - search parameter
     */
    protected String find = null;

    /**
     * CLI - index of the column to be sorted
     */
    protected int sortBy = 0;

    /**
     * CLI - select :) field on which to sort
     */
    protected String SORT_BY = null;

    /**
     * CLI - sort order
     */
    protected boolean SORT_ORDER = false;

    /**
     * CLI - device/managed entity Id
     */
    protected String id_paramValue;

    /**
     * CLI - States if user access has been allowed 
     */
    protected boolean accessAllowed = false;
    
    /* ################################ */

    /**
     * Here you place the code for action (POST, GET, CUSTOM, etc...) handling
     * to make it happen.
     * 
     * @param req
     *            the original request reference
     * @param resp
     *            the original response reference
     */
    protected abstract void checkActions(HttpServletRequest req,
            HttpServletResponse resp) throws Exception, ServletException,
            IOException;

    /**
     * Here most of the action (POST, GET, CUSTOM, etc...) handling
     * transpires.
     * 
     * @param req
     *            the original request reference
     * @param resp
     *            the original response reference
     */
    protected void _checkActions(HttpServletRequest req,
            HttpServletResponse resp) throws Exception, ServletException,
            IOException
    {   
        if (debug)
        {
            UtilsWeb.printParams(req);
        }

        // Check actions allowed to this page
        checkActions(req, resp);
    }

    /**
     * Initialization code for your algorithm in the servlet.
     * 
     * @param req
     *            the original request reference
     * @param resp
     *            the original response reference
     */
    protected void _initMe(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException
    {
        PAGE_URL = req.getRequestURI();
        if (req.getQueryString() != null)
        {
            PAGE_URL += "?" + req.getQueryString();
        }
    
        // Check authentication/security/session
        _checkSecurity(req, resp);
        HTMLTags.addTimestamp(req, "start");

        // Do something interesting
        _getParams(req, resp);
    }
    
    /**
     * The code to check various authentication and security issues that will
     * happen pretty much all the same way. Stores the current user role.
     * 
     * @param req
     *            the original request reference
     * @param resp
     *            the original response reference
     */
    protected void _checkSecurity(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException
    {

        // Need to get role always, or there will be no tabs displayed
        String userRole = Security.getSecurity().getAuthorization(req, resp, null);
        role = userRole;

        // Check Role
        boolean allowed = false;
        if (ROLES_ALLOWED != null && ROLES_ALLOWED.length != 0)
        {
            for (int ite = 0; ite < ROLES_ALLOWED.length; ite++)
            {
                if (ROLES_ALLOWED[ite] == null
                        || ROLES_ALLOWED[ite].equalsIgnoreCase(userRole))
                {
                    allowed = true;
                    break;
                }
            }
        }
        else
        {
            allowed = true;
        }
        accessAllowed = allowed;
        if (allowed) return;

        // Produce error
        UtilsWeb.noCacheHeader(resp);
        PrintWriter out = resp.getWriter();

        String ex = "Access Denied";
        out.print(HTMLTags.getErrorBoxTag(ex));
        out.flush();
        throw new SecurityException(ex);
    }

    /**
     * This displays the top of the page
     */
    protected abstract void displayTop(HttpServletRequest req, HttpServletResponse resp) 
        throws ServletException, IOException;

    /**
     * This displays the top for the page
     */
    protected void _displayTop(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException
    {
        // Not using buffering since we need to know if the writing has
        // been committed without a lot of effort (or maybe we're just blind)
        UtilsWeb.noCacheHeader(resp);
        PrintWriter out = resp.getWriter();

        displayTop(req, resp);

        // Force the top of the page out before the content
        out.flush();

        // Needs a different marker now
        HTMLTags.addTimestamp(req, "masthead");

        // Here we'll display the start of the data part in the page
        out.println(HTMLTags.getContentStartTags(PAGE_URL));

        // Display pending messages
        out.print(HTMLTags.getPendingMessagesTag(req));
    }

    /**
     * Code to get the third parameters assigned to the page in the servlet. 
     * This should be different from id.
     *
     * @param req  the original request reference
     * @param resp the original response reference
     */
    protected abstract void getParams(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException;

    /**
     * This setups the most common parameters, i.e.: sortby, sortOrder, 
     * find and then calls getParams(...) for overriding classes to process
     * 3rd party parameters.
     *
     * @param req the original request reference
     * @param resp the original response reference
     */
    protected void _getParams(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException
    {
        // Search criteria
        find = req.getParameter(Constants.REQUEST_FIND);

        // Sort
        sortBy = HTMLTags.getTableSortColumn(req, getDefaultSortColumn());
        SORT_ORDER = (sortBy > 0) ? true : false;
        sortBy = (sortBy > 0) ? (sortBy - 1) : (sortBy + 1);
        // To be replaced with custom one
        SORT_BY = null;

        // End sort

        // Debugging
        debug = (req.getParameter(Constants.REQUEST_DEBUG) != null) ? true : false;

        // Get Id
        id_paramValue = req.getParameter(Constants.REQUEST_DEVICE_ID);

        // Get values from GET/POST
        getParams(req, resp);

        // Debug
        HTMLTags.addTimestamp(req, "get_params");
    }

    /**
     * Implment code to get what the default sorting column should be.
     *
     */
    public abstract int getDefaultSortColumn();

    /**
     * This cleans the state of the class for future use.
     * Better to ensure clean values for all variables for safe coding.
     */
    protected void _clearState(HttpServletRequest req, HttpServletResponse resp) 
    {
        // Debug
        debug = false;

        // Title and internal info
        role = null;
        page_name = null;

        // Filter stuff
        find = null;

        // Sort by stuff
        sortBy = 0;
        SORT_BY = null;
        SORT_ORDER = false;

        // ID
        id_paramValue = null;
        
        // Access 
        accessAllowed = false;

        // Let overridden implement whatever they want to do to their state
        clearState(req, resp);
    }

    /**
     * Overriding classes should place state cleaning code in here.
     */
    protected abstract void clearState(HttpServletRequest req, HttpServletResponse resp);

    /**
     * Main processing and display of the page content.
     */
    protected abstract void doIt(HttpServletRequest req, HttpServletResponse resp) 
        throws Throwable;

    /**
     * Catching all the exceptions and problems possible.
     * 
     * @param request the original request reference
     * @param response the original response reference
     */
    protected synchronized void doItCatchAll(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException
    {
        // Get the PrintWriter
        PrintWriter out = response.getWriter();

        boolean isAbleToDisplayStuff = false;

        try
        {
            // Clear state of fields
            _clearState(request, response);

            // Initialize stuff
            _initMe(request, response);

            // Do something with it
             _checkActions(request, response);

            // Display the top of the page
            _displayTop(request, response);
            isAbleToDisplayStuff = true;

            // DO STUFF
            doIt(request, response);

            HTMLTags.addTimestamp(request, "display_data");
        }
        catch (LoginException e)
        {
            // Redirected to the login page, nothing to display
        }
        catch (Throwable e)
        {
            // This is last desperate attempt to display masthead in case it has not been yet
            if (!isAbleToDisplayStuff)
            {
                try
                {
                    _displayTop(request, response);
                }
                catch (Throwable ex)
                {
                    /* ignore it */
                }
            }

            // Display error message card
            out.print(HTMLTags.getExceptionBoxTag(request, page_name, e));
        }
        finally
        {
            // Clear up previous messages if any
            HTMLTags.removePendingMessages(request, "warningMessages");
            HTMLTags.removePendingMessages(request, "infoMessages");
            HTMLTags.removePendingMessages(request, "errorMessages");

            // End the data part in the page
            out.println(HTMLTags.getContentEndTags());

            out.println(HTMLTags.getTimestampTags(request));

            // Close stream
            out.flush();
            out.close();
        }
    }

    // Pass the ball to the real work now

    /*
     * POST and GET request
     */

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
        doItCatchAll(request, response);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
        doItCatchAll(request, response);
    }

    public void doPut(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
        doItCatchAll(request, response);
    }

    public void init() throws ServletException {}

    public void destroy() {}
}
