package com.sun.netstorage.array.mgmt.cfg.ui.business;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;

/**
 * A console request's work that runs in a thread of its own, so that a long call to the array
 * does not hold the request: the Struts action shows a "please wait" page while the thread
 * runs, and the next request of the session picks up the thread's forward (CoreAction keeps
 * the thread in the session as "_stall_thread"). The session's "_stall_thread_done" marks the
 * thread done.
 */
public abstract class StallThread extends Thread {

    /** The request that started the work. */
    protected HttpServletRequest req;

    /** Where the work sends the user; null until the work has chosen. */
    protected ActionForward forward;

    public HttpServletRequest getHttpRequest() {
        return req;
    }

    /**
     * Keeps the request's session, attributes, parameters, query string and URI with the
     * thread: the container recycles the request itself once it has answered (the "please
     * wait" page), while the work goes on. A request that gives no parameter map keeps
     * reading its parameters from the request itself.
     */
    public void setHttpRequest(HttpServletRequest request) {
        final HttpSession session = request.getSession();
        final Map params = (request.getParameterMap() == null) ? null
            : new Hashtable(request.getParameterMap());
        final String queryString = request.getQueryString();
        final String requestURI = request.getRequestURI();
        final Map attributes = new Hashtable();
        for (Enumeration e = request.getAttributeNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            attributes.put(name, request.getAttribute(name));
        }
        req = new HttpServletRequestWrapper(request) {
            public HttpSession getSession() {
                return session;
            }
            public HttpSession getSession(boolean create) {
                return session;
            }
            public String getParameter(String name) {
                String[] values = getParameterValues(name);
                return (values == null || values.length == 0) ? null : values[0];
            }
            public String[] getParameterValues(String name) {
                return (params == null) ? super.getParameterValues(name) : (String[]) params.get(name);
            }
            public Enumeration getParameterNames() {
                return (params == null) ? super.getParameterNames()
                    : Collections.enumeration(new ArrayList(params.keySet()));
            }
            public Map getParameterMap() {
                return (params == null) ? super.getParameterMap() : Collections.unmodifiableMap(params);
            }
            public String getQueryString() {
                return queryString;
            }
            public String getRequestURI() {
                return requestURI;
            }
            public Object getAttribute(String name) {
                return attributes.get(name);
            }
            public Enumeration getAttributeNames() {
                return Collections.enumeration(new ArrayList(attributes.keySet()));
            }
            public void setAttribute(String name, Object value) {
                if (value == null) {
                    attributes.remove(name);
                } else {
                    attributes.put(name, value);
                }
            }
            public void removeAttribute(String name) {
                attributes.remove(name);
            }
        };
    }

    public ActionForward getForward() {
        return forward;
    }

    public boolean isThreadDone() {
        return req.getSession().getAttribute("_stall_thread_done") != null;
    }

    protected void setThreadStart(HttpSession session) {
        session.removeAttribute("_stall_thread_done");
    }

    protected void setThreadDone(HttpSession session) {
        session.setAttribute("_stall_thread_done", Boolean.TRUE);
    }
}
