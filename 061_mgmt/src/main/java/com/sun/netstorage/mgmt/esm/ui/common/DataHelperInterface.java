package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * A data helper of a page: how many rows (elements) of data it holds.
 */
public interface DataHelperInterface {

    int size();
}
