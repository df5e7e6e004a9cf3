package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.ApplicationServletBase;

/**
 * The module servlet of the report pages (mapped to /reports/*): a request for
 * reports/<PageName> goes to <PageName>ViewBean of this package.
 */
public class ReportsServlet extends ApplicationServletBase {
}
