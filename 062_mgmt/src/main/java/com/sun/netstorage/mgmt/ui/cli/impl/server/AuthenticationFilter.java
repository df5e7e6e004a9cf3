/*
 * Servlet filter that prepares each CLI request before the rest of the chain runs. It builds a
 * Locale from the ~locale_* parameters and stores it in CallContext. It then logs in the
 * ~username/~password user, with an optional role, through CliAuthenticator, stores the resulting
 * Subject in CallContext, and requires the esm.user.all permission from the SolarisRbac
 * authorization service. Every failure is raised as a RuntimeException. After the chain returns or
 * throws, the subject is logged out and cleared from CallContext.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.management.services.authentication.CliAuthenticator;
import com.sun.management.services.authentication.PasswordCredential;
import com.sun.management.services.authentication.UserDataObject;
import com.sun.management.services.authorization.AuthorizationException;
import com.sun.management.services.authorization.AuthorizationService;
import com.sun.management.services.authorization.AuthorizationServiceFactory;
import com.sun.management.services.authorization.SolarisRbacPermission;
import com.sun.management.services.common.ConsoleException;
import com.sun.netstorage.mgmt.locale.Localize;

import java.io.IOException;
import java.util.Locale;

import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * this class extracts credential information from the request parameters and
 * authenticates the request. If it authenticates successfully, it creates a
 * Subject object and sets this in the CallContext.
 * If it fails , throws a RuntimeException.
 */
public class AuthenticationFilter implements Filter {

    private FilterConfig filterConfig = null;

    /**
     * Init method for this filter
     */
    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig;
    }

    public void doFilter(ServletRequest request,
                         ServletResponse response,
                         FilterChain chain)
            throws IOException,ServletException {

        // A null chain is rejected before any parameter is read or any login is attempted.
        if (chain == null) {
            throw new RuntimeException("FilterChain==null");
        }

        response.getWriter();

        // extract locale and credentials from request parameters : e.g username, password

        String localeLanguage = request.getParameter("~locale_language");
        String localeCountry = request.getParameter("~locale_country");
        String localeVariant = request.getParameter("~locale_variant");

        /* Create or get the Locale */
        Locale theLocale;
        // Only the language decides between a built locale and the default. 'fr' with no country
        // gives Locale("fr", "", ""), while a country sent without a language is ignored and
        // Locale.US is used.
        if (null != localeLanguage) {

            if (null == localeCountry)
                localeCountry = "";

            if (null == localeVariant)
                localeVariant = "";

            theLocale = new Locale(localeLanguage, localeCountry, localeVariant);
        } else {
            theLocale = Locale.US; // Default locale
        }
        response.setContentType("text/html");
        // The locale goes into the thread-local CallContext, where CLIFrontController.doPost reads
        // it later on the same thread.
        CallContext.setLocale(theLocale);

        String userName = request.getParameter("~username");
        String userPwd = request.getParameter("~password");
        

        UserDataObject data = new UserDataObject();
        data.setUser(userName);
        data.setUserCredential(new PasswordCredential(userPwd));

        String rolename = request.getParameter("~rolename");
        String rolepswd = request.getParameter("~role_password");
        // A role is attached only when rolename is non-null and non-empty. Otherwise the role
        // password is not put into the credentials.
        if (null != rolename && !"".trim().equals(rolename)) {
            data.setRole(rolename);
            data.setRoleCredential(new PasswordCredential(rolepswd));
        }
        
        // authenticate : if it succeeeds, sets Subject in CallContext;
        // if it fails, throws RuntimeException

        Subject subj = null;
        CliAuthenticator auth = new CliAuthenticator();
        try {
            // The cast requires an HTTP request. A login failure becomes a RuntimeException with
            // the localized cli.login.failed text and the original exception as its cause.
            subj = auth.cliLogin((HttpServletRequest)request, data);
        } catch(ConsoleException cex) {
            throw new RuntimeException(
                    Localize.getString(
                      handlerMessagesClass != null
                      ? handlerMessagesClass
                      : (handlerMessagesClass = classForName(
                        "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                        "cli.login.failed",
                       theLocale),
                    cex);
        }

        // Code further down the chain reads the authenticated user through CallContext.getSubject
        // on this thread.
        CallContext.setSubject(subj);

        // Add authorization check
        AuthorizationService authService;
        try {
            authService = AuthorizationServiceFactory.getAuthorizationService("SolarisRbac");
        } catch(Exception e) {
            // A failure to obtain the service is rethrown with its message and the original
            // exception's cause, not the exception itself.
            throw new RuntimeException(e.getMessage(), e.getCause());
        }

        if (authService == null) {
            throw new RuntimeException( Localize.getString(
                      handlerMessagesClass != null
                      ? handlerMessagesClass
                      : (handlerMessagesClass = classForName(
                                "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                        "cli.auth.not.found",
                        theLocale ));
        }
		
        SolarisRbacPermission perm = new SolarisRbacPermission("esm.user.all");
        boolean granted = false;
        try {
            // An AuthorizationException and a plain false result both end with cli.auth.failed, so
            // the message does not tell them apart.
            granted = authService.checkPermission(subj, perm);
        } catch (AuthorizationException ae) {
            throw new RuntimeException( Localize.getString(
                      handlerMessagesClass != null
                      ? handlerMessagesClass
                      : (handlerMessagesClass = classForName(
                                "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                        "cli.auth.failed",
                        theLocale ));
        }
        
        if(!granted)
        {
            throw new RuntimeException( Localize.getString(
                      handlerMessagesClass != null
                      ? handlerMessagesClass
                      : (handlerMessagesClass = classForName(
                                "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                        "cli.auth.failed",
                        theLocale ));
        }       
        // authenticated. pass to next  filter  else front servlet
        try {
            // Only a request that is both authenticated and authorized reaches the next filter or
            // the servlet.
            chain.doFilter(request, response);
        } finally {
            // log the subject out
            try {
                // Logout happens whether the chain returns normally or an exception is thrown
                // downstream.
                auth.cliLogout(subj);
            } catch(ConsoleException cex) {
                throw new RuntimeException(cex.getMessage(), cex.getCause());
            } finally {
                // The inner finally clears the subject even when cliLogout throws, so a later
                // request served by the same thread does not start with this user's Subject.
                CallContext.setSubject(null);
            }
        }
    }

    public void destroy() {}

    /**
     * Get a cached copy of the localizable messages
     */
    static Class handlerMessagesClass;
    /**
     * </B>Returns a class object for the Class name passed</B>
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turning the checked exception into an Error lets the message lookup be used inline
            // inside the throw expressions above.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
