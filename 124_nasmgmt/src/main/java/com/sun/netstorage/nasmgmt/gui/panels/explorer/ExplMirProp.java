package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Popup showing the properties of a mirror
 */

public class ExplMirProp extends ExplorerPopUp {

    public ExplMirProp(
        ActionListener listener,
        JButton buttons[],
        ActionListener listeners[],
        Object result) {
        super(getMyTitle(), listener, buttons, listeners, result);
    }

    public void initComponents() {
        // The result passed at construction must be an ExplNodeMirr; any other object throws
        // ClassCastException here.
        ExplNodeMirr explMirr = (ExplNodeMirr)getResult();
        LunMgr.MirrInf inf = explMirr.getPrtInf();
        Icon icon = explMirr.getIcon();
        if (null != icon) {
            // Column 0 is used only when the node has an icon; the name label stays in columns 1
            // and 2 either way.
            m_contentPane.add(new NFLabel(icon), 0, 0, 1, 1);
        }

        m_contentPane.add(new NFLabel(Globalizer.res.getString(
                "CREATEVOL_NAME")), 1, 0, 1, 1);
        m_contentPane.add(new NFLabel(inf.getName()), 2, 0, 1, 1);
        m_contentPane.add(ExplUtils.getSeparator(200), 0, 4, 3, 1);
    }

    /** Frees Resources to help the GC performance */
    protected void freeResources() {
    }

      /**
     * Refresh the values displayed by this panel.
     * Query the filesystem engine and obtain the most recent values
     * representing the underlying system and refresh the what the panel
     * displays with the new information
     */
    public void onRefresh() {
    }


    /**
     * Process info input by the user, here we parse the user selection and commit
     * the changes to the file system. Provide visual feedback to the user if
     * an error is found.
     *
     * @return boolean: true if the operation was successful; false otherwise
     */
    public boolean onApply() {
        return true;
    }
    public boolean isDataValid() {
        return true;
    }

    public static String getMyTitle() {
        return Globalizer.res.getString("EX_MIR_PROP");
    }

    public String getHelp() {
        return Globalizer.res.getString("EX_MIR_PROP_HELP");
    }
}
