/*
 * Runnable that sets the dialog's progress bar m_pb to the thread's nValue.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

class ProgBarUpdater implements Runnable {

    private final NwkPortBond.BondDlg.ProgBarThread thread;
    ProgBarUpdater( NwkPortBond.BondDlg.ProgBarThread thread )
    {
        this.thread = thread;
    }

    public void run()
    {
        // Reads nValue when run executes, not at construction.
        thread.dlg.m_pb.setValue( thread.nValue );
    }
}
