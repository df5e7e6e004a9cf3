package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.iplanet.jato.ApplicationServletBase;

/**
 * The module servlet of the jobs pages (mapped to /jobs/*): a request for jobs/<PageName> goes
 * to <PageName>ViewBean of this package.
 */
public class JobsServlet extends ApplicationServletBase {
}
