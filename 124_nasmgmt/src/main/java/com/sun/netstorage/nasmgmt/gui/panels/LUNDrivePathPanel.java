package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * This class defines the panel for configuration LUN path information.
 * 
 * @see SelectPanel
 *  
 */
public class LUNDrivePathPanel extends SelectPanel {

    /**
     * Created in the constructor and never reassigned here, so the null checks in the Edit and
     * Restore listeners never trip; the auto-assign listener relies on that and has no check.
     */
    LUNDrivePathView lunView;    
    
    /**
     * A constructor which calls another constructor with the default server
     * informaiton.
     *  
     */
    public LUNDrivePathPanel() {
        this(StartupInit.sysInfo.getSrvName());
    }

    /**
     * A constructor which instantiate the LUNDrivePathView class.
     * 
     * @param srvName
     *            passed to the LUNDrivePathView constructor.
     * @see LUNDrivePathView
     */
    public LUNDrivePathPanel(String srvName) {
        super();

        // set the panel title
        setDefaultLayout();
        setTitle(Globalizer.res.getString("LUN_SET_DRIVE_PATH"));

        // The view gets the panel's own insets, so it must be built after super() and the layout
        // and title calls.
        lunView = new LUNDrivePathView(srvName, getInsets());

        setContent(lunView);
        // Buttons are wired last because their listeners call into lunView, which must already
        // exist when a click arrives.
        initButtons();
    }

    public void freeResources() {
        lunView.freeResources();
    }

    public void refresh() {
        lunView.refresh();
    }

    public void activate() {
        lunView.activate();
    }

    public String getHelp() {
        // Help topic key looked up by the help system; it must match an existing topic id.
        return "ftlunpth_htm_wp1041634";
    }

    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * Creates the buttons of this panel and their listeners.
     */
    protected void initButtons() {
        // create the buttons with their labels
        JButton[] buttonlabel = new JButton[3];
        // Labels are fixed English text rather than resource strings; order must line up with the
        // listeners array, index for index.
        buttonlabel[0] = new JButton("Edit");
        buttonlabel[1] = new JButton("Restore");
        buttonlabel[2] = new JButton("Auto-assign LUN Paths");

        // get the action listener of this panel
        ActionListener[] listeners = new ActionListener[3];
        listeners[0] = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (lunView != null) {
                    lunView.doEdit(e);
                }
            }
        };

        listeners[1] = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (lunView != null) {
                    lunView.doRestore(e);
                }
            }
        };
        
        listeners[2] = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                lunView.doAutoAssign();
            }
        };

        try {
            // NFGButtonPanel pairs labels and listeners by position; a length mismatch throws,
            // which is only printed, leaving the panel with no buttons.
            setButtons(new NFGButtonPanel(buttonlabel, listeners));
        } catch (ButtonHandlerMismatchException e) {
            e.printStackTrace();
        }
    }

    public void doApply(ActionEvent e) {
        // nothing needs to be done.
    }

    public void doCancel(ActionEvent e) {
        // nothing needs to be done.
    }

}
