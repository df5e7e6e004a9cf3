package com.sun.netstorage.mgmt.esm.ui.util;

/**
 * A page on the trail of pages a user went through in a tab (the bread crumbs): its name, its
 * title and the link (request) that shows it again.
 */
public class LinkModel {
    public static final String sccs_id = "@(#)LinkModel.java";

    private final String pageName;
    private final String pageTitle;
    private final String linkValue;

    public LinkModel(String pageName, String pageTitle, String linkValue) {
        this.pageName = pageName;
        this.pageTitle = pageTitle;
        this.linkValue = linkValue;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getLinkValue() {
        return linkValue;
    }
}
