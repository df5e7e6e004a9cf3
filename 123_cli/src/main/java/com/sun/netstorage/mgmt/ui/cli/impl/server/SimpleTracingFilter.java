package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;

/**
 * CLI filter to trace incoming parameters.
 */
public class SimpleTracingFilter extends HttpServlet implements Filter {

    private FilterConfig filterConfig = null;

    /**
     * Init the filter class
     * @param filterConfig set the filter config
     */
    public void init(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    /**
     * Trace the incoming parameters on the CLI servlet.
     * @param request usual
     * @param response usual
     * @param chain usual
     */
    public void doFilter(ServletRequest request,
                         ServletResponse response,
                         FilterChain chain) {
        try {
            // The writer is obtained before the chain runs, so the downstream servlet must also
            // use getWriter rather than getOutputStream.
            response.getWriter();

            Enumeration e = request.getParameterNames();
            System.out.println("SimpleTracing: Parameters received:");
            while (e.hasMoreElements()) {
                String name = (String) e.nextElement();
                // The parameter named ~password is masked so its value never reaches the log.
                if (null != name && name.equals("~password")) {
                    System.out.println("\t" + name + "= ****** ");
                } else {
                    System.out.println("\t" + name + "=" + request.getParameter(name));
                }
            }
            System.out.println();
            // Exceptions from the rest of the chain are logged to the servlet context and
            // rethrown, so the client gets an error status.
            chain.doFilter(request, response);

        } catch (ServletException sx) {
            filterConfig.getServletContext().log(sx.getMessage());
            throw new RuntimeException(sx);
        } catch (IOException iox) {
            filterConfig.getServletContext().log(iox.getMessage());
            throw new RuntimeException(iox);
        }
    }

    /**
     * Destroy the filter
     */
    public void destroy() {
    }
}
