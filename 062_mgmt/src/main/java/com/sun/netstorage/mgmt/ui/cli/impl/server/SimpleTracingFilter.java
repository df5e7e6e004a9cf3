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
 * This class is here to provide insight what the server side sees in input,
 * it prints the received request parameters to standard output.
 */
public class SimpleTracingFilter extends HttpServlet implements Filter {
    
    /**
     * Just a simple object to hold the configuration data
     */
    private FilterConfig filterConfig;

    /**
     * init method this is called only once upon construction
     *
     * @param filterConfig The conifg, this is for the servlet
     *
     */
    public void init(FilterConfig filterConfig) {
        this.filterConfig=filterConfig;
    }
    
    
    /**
     * Prints the request parameters, with passwords masked, and passes the
     * request on down the chain.
     *
     * @param request The servlet request object
     * @param response The servlet response object
     * @param filterChain The filter chain object
     *
     */
    public void doFilter(ServletRequest request,
            ServletResponse response,
            FilterChain filterChain) {
        try {
            response.getWriter();
            Enumeration parameterNames=request.getParameterNames();
            System.out.println("SimpleTracing: Parameters received:");
            while (parameterNames.hasMoreElements()) {
                String param=(String)parameterNames.nextElement();
                if ((null!=param) && (param.equals("~password"))) {
                    System.out.println("\t"+
                            param+
                            "= ****** ");
                } else if ((null!=param) && (param.equals("~role_password"))) {
                    System.out.println("\t"+
                            param+
                            "= ****** ");
                } else {
                    System.out.println("\t"+
                            param+
                            "="+
                            request.getParameter(param));
                }
            }
            System.out.println();
            filterChain.doFilter(request,response);
        } catch (ServletException sx) {
            filterConfig.getServletContext().log(sx.getMessage());
            throw new RuntimeException(sx);
        } catch (IOException iox) {
            filterConfig.getServletContext().log(iox.getMessage());
            throw new RuntimeException(iox);
        }
    }
    
    /**
     * Filter method, the filter requires it but the servlet does not
     */
    public void destroy() {
    }
}
