/*
 * Hooks request handling for the console application so that a user marked as logged off, or any
 * uncaught exception, ends on the logoff page with an error alert. Before each request,
 * onBeforeRequest reads the session's "UserInfo" entry. If that user is flagged as logged off, it
 * logs the session out through the SessionTimeoutManager, resets the response and forwards to the
 * logoff view bean. onUncaughtException forwards to the same page with the exception's message.
 * Both paths set the "ErrorRequest" and "AlertType" request attributes before forwarding.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.init;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.command.CommandDescriptor;
import com.iplanet.jato.command.CommandFactory;
import com.iplanet.jato.view.ViewBean;
import com.sun.management.services.session.SessionTimeoutManager;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.common.ConsoleServletBase;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Application specific implementation. 
 *
 */
public class AppServletBase extends ConsoleServletBase {
    
    /**
     * Class objects resolved by name through class$ on first use and cached here; each stays null
     * until its first lookup.
     */
    static Class class$com$sun$web$common$LogoutCommand;
    static Class class$com$sun$netstorage$array$mgmt$cfg$bui$login$LogoffViewBean; 

    /**
     * Override <code>onBeforeRequest</code>
     */
    protected void onBeforeRequest(RequestContext requestContext) throws ServletException {
        
	HttpServletRequest request = requestContext.getRequest();
        HttpSession session = request.getSession();	
        HttpServletResponse response = requestContext.getResponse();
        
        if (session == null) {  
	    CommandDescriptor cdes = new CommandDescriptor();
            // A cookie with max age 0 on path "/" tells the browser to delete its stored tokenID
            // cookie.
            Cookie kookee = new Cookie("tokenID", "");
            kookee.setPath("/");
            kookee.setMaxAge(0);      
	    response.addCookie(kookee);  
	    cdes.setCommand(CommandFactory.getCommand(
            class$com$sun$web$common$LogoutCommand == null ? (class$com$sun$web$common$LogoutCommand = class$("com.sun.web.common.LogoutCommand")) :
            class$com$sun$web$common$LogoutCommand));
	}	
        
        // A user marked as logged off by another user is logged out,
        // which invalidates the session.
        ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute("UserInfo");
        if (aui != null && aui.isLoggedOff == true) {
            Trace.verbose(this, "onBeforeRequest",
                "Invalidate session - forced logoff by another user");
            SessionTimeoutManager timeoutManager = 
                SessionTimeoutManager.getInstance(); 
            // The session is ended through the shared SessionTimeoutManager instance rather than
            // directly on the HttpSession.
            timeoutManager.logout(session);
        
            // reset clears buffered content, headers and status so the forwarded logoff page
            // starts from an empty response; the servlet API throws IllegalStateException if the
            // response is already committed.
            response.reset();

            // let the logoff page show the forced logout message
            HttpServletRequest httprq = requestContext.getRequest();
            // Here the attribute holds a resource key, while onUncaughtException stores message
            // text from SEExceptionHelper in the same attribute.
            httprq.setAttribute("ErrorRequest", "error.login.forceLogout");
            httprq.setAttribute("AlertType", "error");

            // The logoff view bean class is resolved once, then reused from the static field on
            // later requests.
            ViewBean logoff = requestContext.getViewBeanManager().getViewBean(class$com$sun$netstorage$array$mgmt$cfg$bui$login$LogoffViewBean == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$login$LogoffViewBean = AppServletBase.class$("com.sun.netstorage.array.mgmt.cfg.bui.login.LogoffViewBean")) : class$com$sun$netstorage$array$mgmt$cfg$bui$login$LogoffViewBean); 
            logoff.forwardTo(requestContext);

        }
    }
    
    /**
     * Override <code>onUncaughtException</code>
     */
    protected void onUncaughtException(RequestContext requestContext, Exception e)
        throws ServletException, IOException {
        
        HttpServletRequest httprq = requestContext.getRequest();
        // The message is built from the exception before the error is traced, and it becomes the
        // alert text on the logoff page.
        String message = SEExceptionHelper.exceptionHelper(e);
        Trace.error(this, "onUncaughtException", e);

        // set the attributes used to show the error message
        httprq.setAttribute("ErrorRequest", message);
        httprq.setAttribute("AlertType", "error");

        ViewBean logoff = requestContext.getViewBeanManager().getViewBean(class$com$sun$netstorage$array$mgmt$cfg$bui$login$LogoffViewBean == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$login$LogoffViewBean = AppServletBase.class$("com.sun.netstorage.array.mgmt.cfg.bui.login.LogoffViewBean")) : class$com$sun$netstorage$array$mgmt$cfg$bui$login$LogoffViewBean); 
        logoff.forwardTo(requestContext);

    }
    
    /**
     * Resolves a class by name.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so callers
            // need not declare ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
