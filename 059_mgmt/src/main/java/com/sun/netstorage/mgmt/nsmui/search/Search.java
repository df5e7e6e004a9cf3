/*
 * Handles search form submissions by reading a searchFor category and a search_string, then
 * redirecting to the matching inventory page with the string passed as its find parameter. GET,
 * POST and PUT requests all go through doGet to showInventory, so each behaves the same way. When
 * searchFor is absent, it renders a page with masthead, breadcrumb and an error box instead. A
 * searchFor value that matches none of the known categories takes no branch, so nothing is
 * redirected or written. Any Throwable raised along the way is printed to the response writer.
 */
package com.sun.netstorage.mgmt.nsmui.search;

import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Redirects search requests to the matching inventory page.
 */
public class Search
     extends HttpServlet
{

    /**
     * The search table parameters name 
     */
    
    public static String SEARCH_FOR = "searchFor";     
    public static String SEARCH_STRING = "search_string";     
    /**
     * These values are compared against the searchFor parameter ignoring case, so "HOSTS" selects
     * the same page as "hosts".
     */
    public static String SEARCH_GLOBAL = "global";
	public static String SEARCH_HOSTS = "hosts";
	public static String SEARCH_SWITCHES = "switches";
	public static String SEARCH_STORAGES = "storages";
	public static String SEARCH_HBAS = "hbas";      

    /**
     * Servlet initialization
     *
     */
    public void init()
        throws ServletException 
    {
    }
                                

    /**
     * Dispatch the post request
     *
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException 
    {
        // POST is handled exactly like GET.
        doGet(req, res);
    }    

    /**
     * Dispatch the get request
     *
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException 
    {
        showInventory(req, res);
    }    


    /**
     * Process request for inventory servlet.
     *
     */                        
    private void
    showInventory
    (
        HttpServletRequest req,
        HttpServletResponse res
    )   
        throws ServletException, IOException
    {
        // The writer is obtained before the try block so the catch block can print errors to it.
        PrintWriter out = res.getWriter();                                
                                                            
        try
        {
            // Get type parameter
            String type = req.getParameter(SEARCH_FOR);
            String searchString = req.getParameter(SEARCH_STRING);
            
             // A missing search string becomes empty, so each redirect passes an empty find value
             // rather than null.
             if (searchString == null)
                searchString = "";
            
            // Only an absent searchFor reaches the error page; a present but unknown value falls
            // through every branch and writes nothing.
            if (type != null)
            {
				if (type.equalsIgnoreCase(SEARCH_GLOBAL))
				{
					// For example, searchFor=Global&search_string=abc redirects to the asset
					// inventory URL with find set to abc.
					UtilsWeb.redirect(
						HTMLTags.modifyURLParameter(
							NSMPages.getPageURL(NSMPages.ASSET_INVENTORY_PAGE),
							"find",
                            searchString),
						res);               
				}
				else if (type.equalsIgnoreCase(SEARCH_HOSTS))
				{
					UtilsWeb.redirect(
						HTMLTags.modifyURLParameter(
							NSMPages.getPageURL(NSMPages.HOST_INVENTORY_PAGE), 
							"find", 
                            searchString),
						res);
				}
				else if (type.equalsIgnoreCase(SEARCH_HBAS))
				{
					UtilsWeb.redirect(
						HTMLTags.modifyURLParameter(
							NSMPages.getPageURL(NSMPages.HBA_INVENTORY_PAGE), 
							"find", 
                            searchString),
						res);
				}            
				else if (type.equalsIgnoreCase(SEARCH_SWITCHES))
				{
					UtilsWeb.redirect(
						HTMLTags.modifyURLParameter(
							NSMPages.getPageURL(NSMPages.SWITCH_INVENTORY_PAGE), 
							"find", 
                            searchString),
						res);
				}                   
				else if (type.equalsIgnoreCase(SEARCH_STORAGES))
				{
					UtilsWeb.redirect(
						HTMLTags.modifyURLParameter(
							NSMPages.getPageURL(NSMPages.STORAGE_INVENTORY_PAGE), 
							"find", 
                            searchString),
						res);
				}
            }
            else
            {
                // Set before anything is printed, because headers cannot change once the response
                // body is committed.
                UtilsWeb.noCacheHeader(res);

                // get the handle to the Masthead object
                Masthead masthead 
                    = Masthead.getMasthead(getServletContext());

                // Null section and subsection are passed because this page sits outside the usual
                // navigation; the title is the page's own.
                masthead.print(
                    NSMPages.getPageTitle(NSMPages.SEARCH_PAGE),
                    null,
                    null,
                    NSMPages.getPageHelp(NSMPages.SEARCH_PAGE),
                    req, res);            
    
                // Print BreadCrumb                 
                out.print(HTMLTags.getBreadCrumbTag(req, NSMPages.SEARCH_PAGE));                
                // Error Message
                out.print(HTMLTags.getErrorBoxTag("No search parameters defined"));
                // Flushing sends the error page to the client.
                out.flush();
            }
        }
        catch (Throwable t)
        {
            // Failures in any branch, including during a redirect, are reported inside the page
            // instead of being propagated to the container.
            UtilsWeb.printThrowable(out, t);
        }
    }        
    
    /**
     * Dispatch the put request
     *
     */
    public void doPut(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException 
    {
        // PUT is handled exactly like GET.
        doGet(req, res);
    }    
    
    /**
     * Called when the Servlet is unloaded
     *
     */
    public void destroy() 
    {
    }  
}
