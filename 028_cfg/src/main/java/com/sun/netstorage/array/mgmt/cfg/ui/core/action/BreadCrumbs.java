package com.sun.netstorage.array.mgmt.cfg.ui.core.action;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The bread crumb trail of a console session (kept in the session as "BreadCrumb"): the pages
 * the user went through, each by its name and the URL that shows it. Coming back to a page of
 * the trail cuts the trail after it; a page without a name leaves the trail as it is.
 */
public class BreadCrumbs implements Serializable {

    private final List names = new ArrayList();
    private final List urls = new ArrayList();

    public void setCrumb(HttpServletRequest request, String name) {
        if (name == null || name.length() == 0) {
            return;
        }
        int i = names.indexOf(name);
        if (i >= 0) {
            names.subList(i, names.size()).clear();
            urls.subList(i, urls.size()).clear();
        }
        String query = request.getQueryString();
        names.add(name);
        urls.add(request.getRequestURI() + (query == null ? "" : "?" + query));
    }
}
