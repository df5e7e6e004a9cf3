/*
 * Servlet helpers that dispatch to other resources by name or path, redirect, set response headers
 * and write diagnostics. include picks a locale-specific variant of a page by cutting suffixes off
 * the default locale string. It caches the chosen path in a static map shared by all requests and
 * uses rethrow so failures keep their original type. The named include and forward helpers and
 * redirect report a missing dispatcher or target as plain text in the response instead of
 * throwing.
 */
package com.sun.netstorage.mgmt.nsmui.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet utilities/helpers
 */
public class UtilsWeb {
    /**
     * Used by noCacheHeader; header sets the same literal directly.
     */
    public static final String CONTENT_TYPE = "text/html";



    // similar to include, but the argument is a servlet name
    public static void includeNamed(ServletContext cntx, String name,
        HttpServletRequest request, HttpServletResponse response
    ) throws ServletException, IOException {
        // A null context is only logged to stderr, and nothing is written to the response.
        if (cntx == null) {
            System.err.println("Servlet Context is null");
            return;
        }
        // Looks the servlet up by its deployment name, not a URL path, and yields null when no
        // servlet has that name.
        RequestDispatcher dispatch = cntx.getNamedDispatcher(name);
        if (dispatch == null) {
            response.getWriter().println(
                "Could not get dispatcher for NAMED resource " + name);
            return;
        }
        dispatch.include(request, response);
    }


    /**
     * Keyed by locale string plus base path, for example "de_DE/page.jsp". Shared across requests
     * through a synchronized wrapper around a HashMap.
     */
    private static final Map l10nCache = Collections.synchronizedMap(new HashMap());

    /**
     * Every path throws. ServletException, IOException and unchecked throwables pass through
     * unchanged, and anything else becomes the cause of a new ServletException, so callers declare
     * only the two checked types.
     */
    private static void rethrow(Throwable t) throws ServletException, IOException {
        if (t instanceof ServletException) throw (ServletException)t;
        if (t instanceof IOException) throw (IOException)t;
        if (t instanceof RuntimeException) throw (RuntimeException)t;
        if (t instanceof Error) throw (Error)t;
        throw new ServletException(t);
    }



    /** Include a servlet/jsp, preferring the variant localized for the
     * default locale and falling back to less specific ones. The resolved
     * path is cached per locale and base path.
     */
    public static void include(ServletContext cntx, String basePath,
        HttpServletRequest request, HttpServletResponse response
    ) throws ServletException, IOException {
        if (cntx == null) {
            System.err.println("Servlet Context is null");
        }else{
            // Uses the JVM default locale, not the request's. With de_DE and "/page.jsp" the cache
            // key is "de_DE/page.jsp".
            Locale l = Locale.getDefault();
            String key = l.toString() + basePath;
            String lpath = (String)l10nCache.get(key);
            int idx = -1;
            String path;
            String ext;

            if (lpath != null){
                try {
                    // A cached path that now fails is removed from the cache and the error
                    // is passed to the caller.
                    cntx.getRequestDispatcher(lpath).include(request, response);
                    return;
                }
                catch( ThreadDeath tde ) {
                    throw tde;
                }
                catch( Throwable t) {
                    // Removing the entry makes the next request search the candidates again.
                    l10nCache.remove(key);
                    rethrow(t);
                    return;
                }
            }
            boolean rendering = false;
            // Example: "/jsp/page.jsp" with de_DE gives ext ".jsp" and path "/jsp/page_de_DE".
            idx = basePath.lastIndexOf('.');
            ext = idx == -1 ? "" : basePath.substring(idx);
            path = idx == -1 ? basePath : basePath.substring(0, idx);
            path += "_" + l.toString();
            // Tries "/jsp/page_de_DE.jsp", then "/jsp/page_de.jsp", then "/jsp/page.jsp". When no
            // underscore remains, path becomes null and a plain-text message is written instead of
            // throwing.
            while(path != null) {
                try {
                    // the server answers a missing page's include with a 404 it drops, not a throw
                    if (cntx.getResource(path + ext) == null) {
                        throw new java.io.FileNotFoundException(path + ext);
                    }
                    // Set before dispatching so a failure raised while the page runs is rethrown,
                    // not taken as a missing variant and followed by another include.
                    rendering = true;
                    cntx.getRequestDispatcher(path  + ext).include(request,
                        response);
                    // The path is cached only after the include returns without throwing.
                    l10nCache.put(key, path + ext);
                    return;
                }
                catch( ThreadDeath tde ) {
                    throw tde;
                }
                catch( Throwable t) {
                    if (rendering) {
                        rethrow(t);
                    }
                    idx =  path.lastIndexOf('_');
                    path = idx == -1 ? null : path.substring(0, idx);
                }
            }

            // no dispatcher found
            response.getWriter().println(
                "Could not get dispatcher for " + basePath);
            return;
        }
    }

    // similar to forward, but the argument is a servlet name
    public static void forwardNamed(ServletContext cntx, String name,
        HttpServletRequest request, HttpServletResponse response
    ) throws ServletException, IOException {
        if (cntx == null) {
            System.err.println("Servlet Context is null");
            return;
        }
        RequestDispatcher dispatch = cntx.getNamedDispatcher(name);
        // Logged before the null check, so it also appears when no dispatcher exists.
        System.err.println("Utils: Forwarding to " + cntx.getRealPath(name));
        if (dispatch == null) {
            response.getWriter().println(
                "Could not get dispatcher for " + name);
            return;
        }
        // Under the servlet API, forward fails with IllegalStateException if the response is
        // already committed.
        dispatch.forward(request, response);
    }

    public static void redirect(String location,
        HttpServletResponse response) throws ServletException, IOException {
        // A null or empty target writes a message into the body instead of redirecting.
        if (location == null || location.equals("")) {
            response.getWriter().println("Target could not be null ");
            return;
        }
        // encodeRedirectURL may append the session id when the servlet container needs it for
        // session tracking.
        response.sendRedirect(response.encodeRedirectURL(location));
    }

    /**
     * Writes each value of every request parameter to stderr as "name:value", one line per value.
     */
    public static void printParams(final HttpServletRequest request) {
        System.err.println("Utils: request ");
        Enumeration e = request.getParameterNames();
        while (e.hasMoreElements()){
            String param=(String)e.nextElement();
            String values[] = request.getParameterValues(param);
            for (int i=0; i<values.length; i++) {
                System.err.println(param + ":" + values[i]);
            }
        }
        System.err.println("");
    }

    // set common headers - no-cache for Netscape and IE
    public static void noCacheHeader(HttpServletResponse response) {
        response.setContentType(CONTENT_TYPE);
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Pragma", "no-cache");
    }

    // sets the default content type
    public static void header(HttpServletResponse response){
        response.setContentType("text/html");
    }

    /**
     * Writes to the caller's writer without flushing, placing msg inside a pre block after the
     * word Error.
     */
    public static void printError(PrintWriter out, String msg){
        out.print("Error");
        out.print("<pre>");
        out.print(msg);
        out.print("</pre>");
    }

    public static void printThrowable(PrintWriter out, Throwable exc ){
        out.print("Error");
        out.print("<pre>");
        // The full stack trace goes into the same writer, inside the pre block.
        exc.printStackTrace(out);
        out.print("</pre>");
    }

}
