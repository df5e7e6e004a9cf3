package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * This is a System Console specific filter to create the correct client side
 * locale from the input parameters
 * this filter also sets the callcontext
 *
 */
public class LocaleFilter implements Filter {

    private FilterConfig filterConfig = null;
	
	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;		
	}

	public void doFilter(ServletRequest req, ServletResponse res,
						 FilterChain chain) throws IOException, ServletException {
		String language, country, variant;
        Locale locale = null;
		
		//setup the locale from the request.
		language = req.getParameter("~locale_language");
		country = req.getParameter("~locale_country");
		variant = req.getParameter("~locale_variant");
		
		if (null!=language) {
			if (null==country)
			    country = "";
			if (null==variant)
				variant = "";
			locale = new Locale(language, country, variant);
		} else {
			locale = Locale.US;			
		}
		
		CallContext.setLocale(locale);

		chain.doFilter(req, res);
		
	}
         
	public void destroy() {
	
	}
}
