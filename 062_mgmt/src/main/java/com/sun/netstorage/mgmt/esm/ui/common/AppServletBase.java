/*
 * Servlet base that builds a per-request security Context from the caller's SSO token before
 * handing the request to the JATO framework. Failures in posting, context setup and uncaught
 * handler exceptions all go through dealWithThrowable, which always reports to System.err and also
 * prints the stack trace into the page when debug is on. The static DEBUG flag is shared by every
 * instance and decides both page output and whether an error status is sent. Every response gets
 * no-cache headers, and a missing or unnamed request handler forwards to "defaultpage".
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.RequestContext;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.sun.netstorage.mgmt.esm.common.context.Context;
import com.sun.netstorage.mgmt.esm.ui.util.Printer;

import java.io.IOException;

import javax.security.auth.Subject;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppServletBase
    extends ApplicationServletBase {

    ////////////////////////////////////////////////////////////////////////
    // Instance variables
    ////////////////////////////////////////////////////////////////////////

    private boolean SSO_ERROR_MSG_SHOWN = false;
    /**
     * Static, so setDebug affects every instance of this servlet class at once.
     */
    private static boolean DEBUG = false;

    //SCCS ID information
    static final String sccs_id =
        "@(#)AppServletBase.java 1.18     03/10/03 SMI";

    /**
     * Initializes the servlet.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /**
     * Callback method invoked when a session timeout occurs; does nothing.
     *
     * @param requestContext
     */
    public void onSessionTimeout(RequestContext requestContext) {
    }

    /**
     * Process incoming HTTP POST requests.
     *
     * @param   request  The request object.
     *
     * @param   response  The response object.
     *
     * @exception   ServletException
     */

    public void doPost(HttpServletRequest request,
                       HttpServletResponse response) throws
        ServletException, IOException {

        // Errors are rethrown untouched. Any other throwable is reported, and outside debug mode a
        // 500 is sent only when the response is not yet committed, because sendError on a
        // committed response throws. In debug mode the stack trace written to the page stands as
        // the response.
        try {
            super.doPost(request, response);
        } catch (Error e) {
            throw e;
        } catch (Throwable t) {
            dealWithThrowable(request, response, t);
            if (!DEBUG && !response.isCommitted()) {
                response.sendError(
                    HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }

    public static void setDebug(boolean theDebug) {
        DEBUG = theDebug;
    }

    public static boolean getDebug() {
        return DEBUG;
    }

    /**
     * @see com.iplanet.jato.ApplicationServletBase#processRequest
     *      (String, HttpServletRequest, HttpServletResponse).
     */
    protected void processRequest(String pageName,
                                  HttpServletRequest request,
                                  HttpServletResponse response) throws
        ServletException, IOException {
        try {
            // An SSO failure is not fatal: no new Context is set and the request still proceeds.
            // The hint is printed at most once per servlet instance, and only in debug mode.
            try {
                SSOTokenManager ssoManager = SSOTokenManager.getInstance();

                SSOToken token = null;
                token = ssoManager.createSSOToken(request);
                Subject subject = token.getSubject();

                Context.setContext(new Context(subject));
            } catch (SSOException ssoe) {
                if (DEBUG && !SSO_ERROR_MSG_SHOWN) {
                    System.err.println(
                        "Problem with fetching SSOToken - has a user logged in? ("
                        + ssoe + ")");
                    SSO_ERROR_MSG_SHOWN = true;
                }
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            dealWithThrowable(request, response, t);
        }

        // Runs whether or not a Context was set above.
        super.processRequest(pageName, request, response);
    }

    /**
     * Add HTTP No Cache headers
     *
     * @param requestContext
     */
    protected void addResponseHeaders(RequestContext requestContext) {
        // setHeader replaces any value of the same name, so these no-cache values win over any set
        // by the framework call.
        super.addResponseHeaders(requestContext);
        HttpServletResponse response = requestContext.getResponse();
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Pragma", "no-cache");
    }

    /**
     * onUncaughtException is called by the servlet to handle an exception
     * within the application that is not caught by a try/catch block.
     * This method is meant to be overrided by subclasses to handle
     * uncaught exceptions differently.
     *
     * @param e The exception caught
     */
    protected void onUncaughtException(RequestContext requestContext,
                                       Exception e) throws ServletException,
        IOException {
        HttpServletRequest request = requestContext.getRequest();
        HttpServletResponse response = requestContext.getResponse();
        // Only reports the exception; unlike doPost, no error status is sent here.
        dealWithThrowable(request, response, e);
    }

    private void dealWithThrowable(HttpServletRequest request,
                                   HttpServletResponse response, Throwable t)
        throws ServletException, IOException {
        if (DEBUG) {
            Printer.printStackTraceToPage(t, response, true);
        }

        Printer.printErrorInfo(t, "Internal ESM Error", t.toString(),
                               System.err, DEBUG);
    }

    protected void onRequestHandlerNotFound(RequestContext requestContext,
        String handlerName) throws ServletException {
        System.err.println("ESM warning: request handler " + "\""
            + handlerName + "\" not found");
        NavMapper.doJ2eeForward(requestContext.getRequest(),
            requestContext.getResponse(), "defaultpage"); // NOI18N
        // Signals the framework that the request is finished, so it does no further processing
        // after the forward.
        throw new CompleteRequestException();
    }

    protected void onRequestHandlerNotSpecified(RequestContext requestContext)
        throws ServletException {
        System.err.println("Request handler not specified!!"); // NOI18N
        NavMapper.doJ2eeForward(requestContext.getRequest(),
            requestContext.getResponse(), "defaultpage"); // NOI18N
        // Same forward-then-complete pattern as for an unknown handler.
        throw new CompleteRequestException();
    }
}
