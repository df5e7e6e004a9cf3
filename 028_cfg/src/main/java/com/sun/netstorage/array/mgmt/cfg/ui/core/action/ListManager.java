package com.sun.netstorage.array.mgmt.cfg.ui.core.action;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * Tells the console's list pages (one manager a session) whether a list must be read again
 * from the array: a request that pages through a list that the session holds (it names a
 * "beginIndex", see CoreAction.setListContext) reuses it; any other request reads it again.
 */
public class ListManager implements Serializable {

    public boolean listRequiresRefresh(HttpServletRequest request, String listName) {
        return request.getParameter("beginIndex") == null
            || request.getSession().getAttribute(listName) == null;
    }
}
