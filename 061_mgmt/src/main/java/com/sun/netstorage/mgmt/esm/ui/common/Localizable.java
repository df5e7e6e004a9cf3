package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Marks the UI classes whose texts are localized for the locale of the request they serve (the
 * view beans, the data helpers, the Javascript the pages get).
 */
public interface Localizable {
}
