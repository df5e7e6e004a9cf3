/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Handles the selection of a tab.
 */
package com.sun.web.ui.view.tabs;

import com.iplanet.jato.view.event.RequestInvocationEvent;

public interface CCNodeEventHandlerInterface {

    void nodeClicked(RequestInvocationEvent event, int nodeId);
}
