package com.sun.netstorage.mgmt.fm.storade.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base of the diagnostic UI's view beans: a page of a name and a display URL (its JSP). The
 * children a page adds are registered by subRegisterChildren and made by subCreateChild.
 */
public class UIViewBeanBase extends ViewBeanBase {

    public UIViewBeanBase(String pageName, String defaultDisplayUrl) {
        super(pageName);
        setDefaultDisplayURL(defaultDisplayUrl);
    }

    protected void registerChildren() {
        subRegisterChildren();
    }

    protected View createChild(String name) {
        View child = subCreateChild(name);
        if (child == null) {
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
        return child;
    }

    /** Registers the page's own children. */
    protected void subRegisterChildren() {
    }

    /** Makes one of the page's own children, or null if the name is not one of them. */
    protected View subCreateChild(String name) {
        return null;
    }

    /** The value URL-encoded (UTF-8), for a query string. */
    public String urlencode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** The browser loads the page again after a while (a page that follows a running job). */
    public void doPageRefresh() {
        getRequestContext().getResponse().setHeader("Refresh", "10");
    }
}
