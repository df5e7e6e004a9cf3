package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.iplanet.jato.ApplicationServletBase;

/**
 * The module servlet of the admin pages (mapped to /admin/*): a request for admin/<PageName>
 * goes to <PageName>ViewBean of this package.
 */
public class AdminServlet extends ApplicationServletBase {
}
