package com.sun.netstorage.array.mgmt.cfg.ui.business;

import javax.servlet.http.HttpServletRequest;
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

    public void setHttpRequest(HttpServletRequest request) {
        req = request;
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
