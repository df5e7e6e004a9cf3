package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * This servlet Filter is used for catching all the exceptions thrown further
 * down the filter chain and writing them out to the client.
 */
public class ExceptionFilter implements Filter {
    
    /**
     * The filter configuration object we are associated with. If this value is
     * null, this filter instance is not currently configured.
     */
    private FilterConfig filterConfig = null;
    
    public void destroy() {
        filterConfig = null;
    }
    
    /**
     * Passes the request down the chain, catches every exception thrown there
     * and writes it out to the client.
     *
     * @param request of type ServletRequest The request object
     * @param response of type ServletResponse The response object
     * @param chain of type FilterChain The filter chain object
     *
     * @exception IOException
     * @exception ServletException
     */
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain)
    throws IOException, ServletException {
        PrintWriter out = response.getWriter();
        try {
            if (null == chain) {
                throw new RuntimeException("FilterChain==null");
            }
            chain.doFilter(request,
                    response);
        } catch (ThreadDeath tdex) {
            //ThreadDeath must not be swallowed
            throw tdex;
            
        } catch (Throwable ex) {
            out.println("<error>");
            out.println(ex.getMessage());
            if (ex.getCause()!=null){
                out.println(" Cause:"+ex.getCause().getMessage());
            }
            out.println("</error>");
            out.println("<verbose_error>");
            ex.printStackTrace(out);
            out.println("</verbose_error>");
        } finally {
            out.flush();
        }
    }
    
    /**
     * Init method for this filter
     */
    public void init(FilterConfig filterConfig)
    throws ServletException {
        this.filterConfig = filterConfig;
    }
}
