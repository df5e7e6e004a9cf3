package com.sun.netstorage.mgmt.ui.framework.filters;

import com.sun.management.services.session.CoreSessionManagerFilter;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class FrameworkSessionManagerFilter extends CoreSessionManagerFilter {
	private String appContext = null;

	/**
	 * Returns true if skipping of the session manager filter is allowed for the
	 * default paths or paths specified in the filter's "ignore-paths" init
	 * parameter. That parameter holds a comma delimited list; an entry ending
	 * with "/*" matches request uris that start with its prefix after the
	 * context path, any other entry matches request uris that end with it.
	 * 
	 * 
	 * @param requestPath
	 *            HTTP request's path
	 * @return whether skipping of the session filter is allowed or not
	 */
	protected boolean skippingSessionFilterAllowed(String requestPath) {
		String ignorePaths = getFilterConfig().getInitParameter("ignore-paths");

		// return value
		boolean skippingSessionFilterAllowed = false;

		skippingSessionFilterAllowed = super
				.skippingSessionFilterAllowed(requestPath);

		if (skippingSessionFilterAllowed)
			return skippingSessionFilterAllowed;

		if (ignorePaths == null)
			return skippingSessionFilterAllowed;

		StringTokenizer st = new StringTokenizer(ignorePaths, ",");
		String path;
		String uri = stripPathParameters(requestPath);
		String context = stripPathParameters(appContext);

		while (st.hasMoreTokens()) {
			path = st.nextToken();
			if (path.endsWith("/*")) {
				int pos = path.indexOf("/*");
				path = path.substring(0, pos);
				skippingSessionFilterAllowed = uri.startsWith(context)
						&& uri.substring(context.length()).startsWith(path);
			} else {
				skippingSessionFilterAllowed = uri.endsWith(path);
			}
			if (skippingSessionFilterAllowed) {
				break;
			}
		}
		return skippingSessionFilterAllowed;
	}

	/**
	 * Removes the path parameters (";..." up to the next "/") from each
	 * segment of the given uri.
	 */
	private static String stripPathParameters(String uri) {
		if (uri == null || uri.indexOf(';') < 0)
			return uri;
		StringBuffer sb = new StringBuffer(uri.length());
		int i = 0;
		int len = uri.length();
		while (i < len) {
			char c = uri.charAt(i);
			if (c == ';') {
				int next = uri.indexOf('/', i);
				if (next < 0)
					break;
				i = next;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	/**
	 * Stores the context path of the request and passes the request on to the
	 * session manager filter.
	 * 
	 * 
	 * @param request
	 *            the servlet request object.
	 * @param response
	 *            the servlet response object.
	 * @param chain
	 *            the filter chain.
	 * 
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		appContext = ((HttpServletRequest) request).getContextPath();
		super.doFilter(request, response, chain);
	}

}
