package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.management.services.authentication.CliAuthenticator;
import com.sun.management.services.authentication.PasswordCredential;
import com.sun.management.services.authentication.UserDataObject;
import com.sun.management.services.common.ConsoleException;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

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
 * This is a System Console specific authentication filter
 * this filter also sets the callcontext with the authenticated subject 
 *
 */
public class AuthenticationFilter implements Filter {

	private FilterConfig filterConfig = null;
	
	
    /**
     * called during filter initialization to init this filter.
     */
    public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
    }

    /**
     * called for each request and does the filter logic
     */
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        if (chain == null)
		throw new RuntimeException("FilterChain==null");

        response.getWriter();
		Locale locale = CallContext.getLocale();
		Subject subject; //make subject available to beans downstream via ThreadLocal
		
        String user = request.getParameter("~username");
		String password = request.getParameter("~password");
		
		//setup CLI login header
        UserDataObject ulh = new UserDataObject();
		
		ulh.setUser(user);
		ulh.setUserCredential(new PasswordCredential(password));
		
		String role = request.getParameter("~rolename");
		String rolepassword = request.getParameter("~role_password");
		
		if(null != role && "".trim().equals(role)) {
		    role = null;
			rolepassword = null;
		}
		
		if(role != null) {
		    ulh.setRole(role);

		    ulh.setRoleCredential(new PasswordCredential(rolepassword));
		}
		
		UserDataObject nsubject = null;
		
		CliAuthenticator auth = new CliAuthenticator();
		try {
			subject = auth.cliLogin((HttpServletRequest)request, ulh);
		} catch (ConsoleException e) {
            throw new RuntimeException(ResouceHelper.getResouceString("CLI_LOGIN_FAILED", locale), e);
		}
		 
		CallContext.setSubject(subject);
		// Invoke other filters in the chain
		try {
			chain.doFilter(request, response);
		} finally {
			//logout, also when the chain throws
			try {
			   auth.cliLogout(subject);
			} catch (ConsoleException e) {

				throw new RuntimeException(e.getMessage(), e.getCause());
			} finally {
				CallContext.setSubject(null);
			}
		}
    }
    
    public void destroy() {
		
    }
}
