package com.sun.netstorage.mgmt.esm.ui.common;

import javax.servlet.ServletContext;

/**
 * The saved topology snapshots table (ListSnapshotsViewBean): a row for each snapshot of its
 * data helper (name, version, time), with the remove button for the selected ones.
 */
public class ListSnapshotsTableInitListener extends GenericTableInitListener {

    public ListSnapshotsTableInitListener(ServletContext servletContext,
                                          TableDataHelperInterface dataHelper) {
        super(servletContext, "/xml/table/ListSnapshotsTable.xml", dataHelper);
    }
}
