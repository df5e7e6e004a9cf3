package com.sun.netstorage.array.mgmt.cfg.bui.init;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.command.CommandDescriptor;
import com.iplanet.jato.command.CommandFactory;
import com.iplanet.jato.view.ViewBean;
import com.sun.management.services.session.SessionTimeoutManager;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.common.ConsoleServletBase;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The Jato Servlet base class. Servlet framework requestHandler and others can
 * be overridden here.
 */
public class AppServletBase extends ConsoleServletBase {

    /* Command classes */
    static Class logoutCommandClass;

    /* View bean classes */
    static Class logoffViewBeanClass;

    /**
     * Default Constructor
     */
    public AppServletBase() {
    }

    /**
     * This method is overridden, so that before the jato requestHandler
     * handles any request, a user who was forced to log off by another user
     * is logged out and sent to the logoff page.
     */
    protected void onBeforeRequest(RequestContext requestContext)
    throws ServletException {

        // Label passed to every Trace call in this method.
        final String methodName = "onBeforeRequest";

        HttpServletRequest request = requestContext.getRequest();
        HttpSession session = request.getSession();
        HttpServletResponse response = requestContext.getResponse();

        /* If the session is not valid, log out from the portal */
        if (session == null) {
            CommandDescriptor cdes = new CommandDescriptor();

            // Reset the cookie
            Cookie kookee = new Cookie("tokenID", "");
            kookee.setPath("/");
            kookee.setMaxAge(0);
            response.addCookie(kookee);
            // logout of portal
            cdes.setCommand(CommandFactory.getCommand(
                                logoutCommandClass == null ?
                                logoutCommandClass = classForName("com.sun.web.common.LogoutCommand") :
                                logoutCommandClass));
        }
        // Login.logoff sets isLoggedOff when another user forces a login into an exclusive role;
        // this is where the displaced user is caught.
        ActiveUserInfo aui =
            (ActiveUserInfo) session.getAttribute("UserInfo");
        // Check if user has been forced to log off - let the user
        // know this by sending him to the logoff page
        if (aui != null && aui.isLoggedOff == true) {
            Trace.verbose(this, methodName, "Invalidate session - " +
                          "forced logoff by another user");
            SessionTimeoutManager timeoutManager =
            		SessionTimeoutManager.getInstance();
            // Ends the displaced user's session before any page is produced for this request.
            timeoutManager.logout(session);

            // Clears any buffered output, headers and status so only the logoff page is sent; the
            // servlet API throws IllegalStateException if the response is already committed.
            response.reset();

            HttpServletRequest httprq = requestContext.getRequest();
            String message =
                UIUtil.getBUIString("error.login.forceLogout");
            // LogoffViewBean.beginDisplay reads "ErrorRequest" as the alert summary and
            // "AlertType" as the alert value; the keys must match there.
            httprq.setAttribute("ErrorRequest", message);
            httprq.setAttribute("AlertType", "error");
                    
            // The class is looked up once and cached in the static field; a missing class surfaces
            // as NoClassDefFoundError from classForName.
            ViewBean logoff = requestContext.getViewBeanManager().getViewBean(
                    logoffViewBeanClass == null ?
                    logoffViewBeanClass =
                    classForName("com.sun.netstorage.array.mgmt.cfg." +
                    "bui.login.LogoffViewBean") :
                    logoffViewBeanClass);
            logoff.forwardTo(requestContext);            
        }

    }

    /**
     * Overridden so that the scope object kept in the page session is
     * passed on as a request attribute
     *
     * @param vb
     *            ViewBean
     * @param rq
     *            RequestContext
     */
    protected void dispatchRequest(ViewBean vb, RequestContext rq)
    throws Exception {

        // Copies the scope from the page session into a request attribute with the same key,
        // before dispatch, so it is readable while this request is handled.
        Scope scope = (Scope) vb.getPageSessionAttribute("ContextScope");
        if (scope != null) {            
            rq.getRequest().setAttribute("ContextScope", scope);
        }
        super.dispatchRequest(vb, rq);

    }

    /**
     * onUncaughtException override. An "SSO Token" error, or an exception
     * without message while no ConfigContext is in the session, redirects to
     * the console login; anything else is logged and shown on the logoff page.
     */
    protected void onUncaughtException(RequestContext requestContext,
                                       Exception e) throws ServletException, IOException {
        boolean uncaughtExceptionFlag = true;

        // Only a non-null message reaches the "SSO Token" check. At most one of the two redirects
        // can fire, because an empty message never contains "SSO Token".
        if (e.getMessage() != null || "".equals(e.getMessage())) {
            if (e.getMessage().indexOf("SSO Token") > -1) {
                goElsewhere(requestContext);
                uncaughtExceptionFlag = false;
            }
        }

        // A null or empty message redirects to login only when the session holds no ConfigContext;
        // with a ConfigContext it falls through to the logoff page.
        if (e.getMessage() == null || "".equals(e.getMessage())) {
            HttpServletRequest request = requestContext.getRequest();
            HttpSession session = request.getSession();
            ConfigContext cfgctx = (ConfigContext)
                    session.getAttribute("ConfigContext");
            if (cfgctx == null) {
                goElsewhere(requestContext);
                uncaughtExceptionFlag = false;
            }
        }

        // Neither redirect fired. Only "ErrorRequest" is set here, so the logoff alert gets a null
        // type.
        if (uncaughtExceptionFlag) {
            Trace.error(this, "onUncaughtException", e);

            HttpServletRequest httprq = requestContext.getRequest();
            String message = SEExceptionHelper.exceptionHelper(e);
            httprq.setAttribute("ErrorRequest", message);                    
            ViewBean logoff = requestContext.getViewBeanManager().getViewBean(
                    logoffViewBeanClass == null ?
                    logoffViewBeanClass =
                    classForName("com.sun.netstorage.array.mgmt.cfg." +
                    "bui.login.LogoffViewBean") :
                    logoffViewBeanClass);
            logoff.forwardTo(requestContext);
        }
    }

    // redirect to console Login
    protected void goElsewhere(RequestContext requestContext)
    throws ServletException, IOException {

        // redirect to url.toString()
        String requestURL = requestContext.getRequest().getRequestURI();
        StringBuffer newRequest = new StringBuffer(requestURL.length() + 256);

        // Fixed target: /console/login/Login?ConsoleLogout=true.
        newRequest.append("/console/login/Login");
        newRequest.append("?");
        newRequest.append("ConsoleLogout=true");

        HttpServletResponse response = requestContext.getResponse();

        // Reset the cookie
        Cookie kookee = new Cookie("tokenID", "");
        // A browser deletes the cookie only if name and path match the stored cookie; max age 0
        // requests deletion.
        kookee.setPath("/");
        kookee.setMaxAge(0);
        response.addCookie(kookee);

        try {
            // encodeRedirectURL may add the session id when URL rewriting is in use. Redirect
            // failures are only logged, never rethrown to the caller.
            response.sendRedirect(response.encodeRedirectURL(
                                      newRequest.toString()));
        } catch (IOException ioe) {
            Trace.error(this, "onBeforeRequest", ioe);
        } catch (Exception except) {
            Trace.error(this, "onBeforeRequest", except);
        }
    }

    /*
     * Get actual class named by the argument.
     *
     * @param clsname the name of the class to be retrieved.
     * @throws NoClassDefFoundError if the named class cannot be found.
     */
    static Class classForName(String clsname) {
        try {
            // Wraps ClassNotFoundException as an Error so this can be called inside field
            // initializers and expressions without checked-exception handling.
            return Class.forName(clsname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
