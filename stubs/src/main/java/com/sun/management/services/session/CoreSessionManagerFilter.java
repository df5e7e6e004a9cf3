/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. A filter that lets a request through only
 * with a signed-in user (a container-authenticated principal), except on the paths it may skip.
 */
package com.sun.management.services.session;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CoreSessionManagerFilter implements Filter {

    private FilterConfig filterConfig;

    public void init(FilterConfig config) throws ServletException {
        filterConfig = config;
    }

    public FilterConfig getFilterConfig() {
        return filterConfig;
    }

    public void destroy() {
    }

    /** Whether a request for this path may go through without a signed-in user. */
    protected boolean skippingSessionFilterAllowed(String requestPath) {
        return false;
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws IOException, ServletException {
        HttpServletRequest http = (HttpServletRequest) request;
        if (http.getUserPrincipal() != null || skippingSessionFilterAllowed(http.getRequestURI())) {
            chain.doFilter(request, response);
        } else {
            ((HttpServletResponse) response).sendError(HttpServletResponse.SC_UNAUTHORIZED);
        }
    }
}
