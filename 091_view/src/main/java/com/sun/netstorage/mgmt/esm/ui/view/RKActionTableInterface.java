package com.sun.netstorage.mgmt.esm.ui.view;

import java.util.ArrayList;
import java.util.List;

/**
 * An action table as the view beans read it: the keys of its rows and of the rows the user
 * selected, on the page shown or on all pages (RKActionTableBase keeps them).
 */
public interface RKActionTableInterface {

    ArrayList getSelectedKeysForAllPages();

    ArrayList getSelectedKeysForCurrentPage();

    List getAllKeys();
}
