package com.sun.netstorage.array.mgmt.cfg.ui.business;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

/**
 * The request of a page as a thread that outlives it sees it (ArrayUnconfigurationThread): the
 * user's session is the one of the request that started the thread, kept when the container has
 * done with the request itself.
 */
public class HttpServletReqWrapper extends HttpServletRequestWrapper {

    private final HttpSession session;

    public HttpServletReqWrapper(HttpServletRequest request) {
        super(request);
        session = request.getSession();
    }

    public HttpSession getSession() {
        return session;
    }

    public HttpSession getSession(boolean create) {
        return session;
    }
}
