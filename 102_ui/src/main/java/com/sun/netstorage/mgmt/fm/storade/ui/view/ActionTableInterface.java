package com.sun.netstorage.mgmt.fm.storade.ui.view;

import java.util.ArrayList;

/**
 * An action table whose row selections are kept across requests: the pages ask it for the keys
 * of the rows selected on the shown page or on all pages.
 */
public interface ActionTableInterface {
    ArrayList getSelectedKeysForCurrentPage();

    ArrayList getSelectedKeysForAllPages();
}
