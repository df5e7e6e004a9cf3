package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision;

import com.iplanet.jato.ApplicationServletBase;

/**
 * The module servlet of the revision pages (mapped to /revision/*): a request for
 * revision/<PageName> goes to <PageName>ViewBean of this package.
 */
public class RevisionServlet extends ApplicationServletBase {
}
