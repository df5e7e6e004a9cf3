package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class ExceptionFilter implements Filter {

    private FilterConfig filterConfig = null;

    public void destroy() {
        this.filterConfig = null;
    }


    /**
     * This filter will get exception and print them out in the XML tags and
     * do nothing beyond that.  This filter is a must have in order for us
     * to return exceptions to the client.
     * @param ignore passed on to the filter chain
     * @param servletResponse used to get writer from
     * @param filterChain must be non-null
     */
    public void doFilter(ServletRequest ignore, ServletResponse servletResponse,
        FilterChain filterChain) throws IOException,
	    ServletException {

    
        PrintWriter out = servletResponse.getWriter();
        try {	
            if (filterChain == null)
		throw new RuntimeException("FilterChain==null");

	    // Invoke servlet that should work without any problems
	    filterChain.doFilter(ignore, servletResponse);
        } catch (ThreadDeath ex) {
            throw ex;
        } catch (Throwable ex) {
            out.println("<error>");
            out.println(ex.getClass().getName() + ":" + ex.getMessage());

	    // Print cause (if any)
	    if (ex.getCause()!=null)
		    out.println(" Cause:" + ex.getCause().getMessage());
            out.println("</error>");

            out.println("<verbose_error>");

            ex.printStackTrace(out);

            out.println("</verbose_error>");
            return;
        } finally {
            out.flush();
        }
    }

     public void init(FilterConfig filterConfig) throws ServletException {
         this.filterConfig = filterConfig;
     }
}
