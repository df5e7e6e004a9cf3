/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Handles tree events.
 */
package com.sun.web.ui.view.tree;

public interface CCTreeEventHandlerInterface {
}
