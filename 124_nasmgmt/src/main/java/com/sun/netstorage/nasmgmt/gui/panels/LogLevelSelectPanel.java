package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.util.PLog;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A panel for select a logs level.
 */
public class LogLevelSelectPanel extends JPanel {
    // m_group allow only one JRadioButton being selected at once.
    private ButtonGroup           m_group     = new ButtonGroup();

    // JRadioButtons
    private JRadioButton[]        m_buttons   =
        {
            new JRadioButton(PLog.levelName[0]),
            new JRadioButton(PLog.levelName[1]),
            new JRadioButton(PLog.levelName[2]),
            new JRadioButton(PLog.levelName[3]),
            new JRadioButton(PLog.levelName[4]),
            new JRadioButton(PLog.levelName[5])
        };

    /**
     * Standard constructor
     *
     */
    public LogLevelSelectPanel(String name, int currentLevel) {
        setBorder(BorderFactory.createTitledBorder("Select level for " + name));

        // currentLevel must be 0 to 5, or the array access throws; the selection is set before the
        // button joins the group, which keeps it.
        m_buttons[currentLevel].setSelected(true);

        // populate the jpanel with components.
        // -----------------------------------
        for (int i = 0; i < m_buttons.length; i++) {
            add(m_buttons[i]);
            m_group.add(m_buttons[i]);
        }
    }

    public int getSelectedLevel() {
        // Get the selected button.
        // ------------------------
        for (int i = 0; i < m_buttons.length; i++) {
            if (m_buttons[i].isSelected()) {
                return i;
            }
        }

        // Return the first level by default if no button is selected.
        // -----------------------------------------------------------
        return 0;
    }
}
