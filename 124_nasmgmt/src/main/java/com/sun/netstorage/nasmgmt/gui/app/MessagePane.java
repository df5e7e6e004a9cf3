/*
 * Scroll pane that shows the one shared message log, with a preferred size derived from the screen
 * size.
 */
package com.sun.netstorage.nasmgmt.gui.app;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.Dimension;

import javax.swing.JScrollPane;

public class MessagePane extends JScrollPane
    implements Globalizer
{
    /**
     * Package-private, so only code in this package can create the pane.
     */
    MessagePane() {
        // add the widgets
        //
        super.setOpaque(true);
        super.setViewportView(
            MsgLog.sharedInstance());

        // Example: on a 1280x1024 screen the height becomes 1024-20=1004, so the preferred size is
        // 1280*2/3=853 wide by 1004/5=200 high.
        int GAP = 10;
        Dimension size =
            StartupInit.sysInfo.getKit().getScreenSize();
        size.height -= (GAP + GAP);
        size.setSize(
            (size.width * 2 / 3),
            size.height / 5);
        super.setPreferredSize(size);
    }
}
