/*
 * Directory properties pop-up with no content of its own: it builds no components, always reports
 * valid data and a successful apply, and supplies a fixed English title and an empty help key.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Xplorer's Directory Properties
 */

public class ExplDirProp extends ExplorerPopUp {

    public ExplDirProp(
        ActionListener okListener,
        JButton extraButtons[],
        ActionListener extraActionListeners[],
        Object dataPassed) {
        // Uses the ExplorerPopUp constructor that takes no cancel listener; the title comes from a
        // static method because it must be ready before super runs.
        super(getMyTitle(), okListener, extraButtons, extraActionListeners, dataPassed);

    }

    public void initComponents() {}

    protected void freeResources() {}

    public void onRefresh () {}

    public boolean onApply () {
        return true;
    }

    public boolean isDataValid () {
        return true;
    }

    public static String getMyTitle() {
        return "Directory Properties";  // TODO: add to resource bundle
    }

    public String getHelp() {
        return "";
    }
}
