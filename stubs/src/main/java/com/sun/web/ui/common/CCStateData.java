/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A view that keeps state between requests.
 */
package com.sun.web.ui.common;

public interface CCStateData {
}
