/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Gives the code of a request the request context of the thread that runs it.
 */
package com.iplanet.jato;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public final class RequestManager {

    private static final ThreadLocal CONTEXT = new ThreadLocal();

    private RequestManager() {
    }

    public static RequestContext getRequestContext() {
        return (RequestContext) CONTEXT.get();
    }

    public static void setRequestContext(RequestContext context) {
        if (context == null) {
            CONTEXT.remove();
        } else {
            CONTEXT.set(context);
        }
    }

    public static HttpServletRequest getRequest() {
        RequestContext context = getRequestContext();
        return context == null ? null : context.getRequest();
    }

    public static HttpServletResponse getResponse() {
        RequestContext context = getRequestContext();
        return context == null ? null : context.getResponse();
    }

    public static HttpSession getSession() {
        HttpServletRequest request = getRequest();
        return request == null ? null : request.getSession();
    }
}
