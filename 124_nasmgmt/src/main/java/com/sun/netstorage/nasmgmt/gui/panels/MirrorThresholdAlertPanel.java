/*
 * Lets the user view and change three mirror log threshold percentages (0 to 100) and an alert
 * wait in hours (0 to 24), all held by NFGMirror. activate attaches listeners that echo each
 * slider into the label beside it, fetches the mirror instance and calls refresh, which copies the
 * server's four values onto the sliders and labels. doApply commits through UserControlMgmt,
 * sending the three thresholds in ascending order along with the hours, then refreshes if the call
 * succeeded. freeResources detaches the listeners again. The mirror field is only set in activate,
 * so refresh, doCancel and doApply depend on activate having run first.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.NFGMirror;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Mirror log threshold alert panel. */
public class MirrorThresholdAlertPanel extends SelectPanel {

    /*
     * Member variables.
     */
    private JSlider sldrThd0;
    private JSlider sldrThd1;
    private JSlider sldrThd2;
    private JSlider sldrHrs;

    private JLabel lblThd0;
    private JLabel lblThd1;
    private JLabel lblThd2;
    private JLabel lblHrs;

    /**
     * Listeners are kept in fields so freeResources removes the very instances that activate
     * added.
     */
    private ChangeListener lstnrThd0;
    private ChangeListener lstnrThd1;
    private ChangeListener lstnrThd2;
    private ChangeListener lstnrHrs;

    private JPanel pane;
    /**
     * One constraints object is reused for every cell; addToPanel changes only gridx and gridy, so
     * the insets, fill, anchor and weights set below apply to all twelve components.
     */
    private GridBagConstraints gbc;

    private NFGMirror mirror;

    /** Constructor. */
    public MirrorThresholdAlertPanel() {
        //set the layout
        setDefaultLayout();

        //set title
        setTitle(getStr("MIRROR_ALERT"));

        //controls
        sldrThd0 = new JSlider(0, 100);
        sldrThd0.setPaintTicks(true);
        sldrThd0.setMinorTickSpacing(20);
        sldrThd0.setMajorTickSpacing(10);

        sldrThd1 = new JSlider(0, 100);
        sldrThd1.setPaintTicks(true);
        sldrThd1.setMinorTickSpacing(20);
        sldrThd1.setMajorTickSpacing(10);

        sldrThd2 = new JSlider(0, 100);
        sldrThd2.setPaintTicks(true);
        sldrThd2.setMinorTickSpacing(20);
        sldrThd2.setMajorTickSpacing(10);

        // The hours slider starts at 12 only until refresh overwrites it with the server value.
        sldrHrs = new JSlider(JSlider.HORIZONTAL, 0, 24, 12);
        sldrHrs.setPaintTicks(true);
        sldrHrs.setMinorTickSpacing(3);
        sldrHrs.setMajorTickSpacing(6);

        lblThd0 = new JLabel();
        lblThd1 = new JLabel();
        lblThd2 = new JLabel();
        lblHrs = new JLabel();

        //slider change listeners
        lstnrThd0 = new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                lblThd0.setText(String.valueOf(sldrThd0.getValue()));
            }
        };

        lstnrThd1 = new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                lblThd1.setText(String.valueOf(sldrThd1.getValue()));
            }
        };

        lstnrThd2 = new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                lblThd2.setText(String.valueOf(sldrThd2.getValue()));
            }
        };

        lstnrHrs = new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                lblHrs.setText(String.valueOf(sldrHrs.getValue()));
            }
        };

        //the gbc
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(10, 10, 10, 10);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;

        //the panel
        pane = new JPanel(new GridBagLayout());

        // Each row puts its caption in column 0, its slider in column 1 and its value label in
        // column 2; rows 0 to 2 are the thresholds and row 3 is the hours.
        addToPanel(new JLabel(getStr("MIRROR_LOG_THRESHOLD0")), 0, 0);
        addToPanel(sldrThd0, 1, 0);
        addToPanel(lblThd0, 2, 0);

        addToPanel(new JLabel(getStr("MIRROR_LOG_THRESHOLD1")), 0, 1);
        addToPanel(sldrThd1, 1, 1);
        addToPanel(lblThd1, 2, 1);

        addToPanel(new JLabel(getStr("MIRROR_LOG_THRESHOLD2")), 0, 2);
        addToPanel(sldrThd2, 1, 2);
        addToPanel(lblThd2, 2, 2);

        addToPanel(new JLabel(getStr("MIRROR_LOG_ALERT_WAIT")), 0, 3);
        addToPanel(sldrHrs, 1, 3);
        addToPanel(lblHrs, 2, 3);

        setContent(pane);

        setButtons();
    }

    /**
     * Internal method to add component to the panel.
     *
     * @param component component
     * @param x grid x
     * @param y grid y
     *
     */
    private void addToPanel(JComponent component, int x, int y) {
        gbc.gridx = x;
        gbc.gridy = y;
        pane.add(component, gbc);
    }

    /** Refresh the panel. */
    public void refresh() {
        // Entries 0 to 2 are the thresholds and entry 3 is the hours, matching the argument order
        // of setLogThresholds; the array is final so the Runnable below can capture it.
        final int[] logThresholds = mirror.getLogThresholds();

        // The updates are queued on the Swing event thread because refresh is also reached from
        // the commit after a successful apply.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                sldrThd0.setValue(logThresholds[0]);
                sldrThd1.setValue(logThresholds[1]);
                sldrThd2.setValue(logThresholds[2]);
                sldrHrs.setValue(logThresholds[3]);

                // Labels are set directly because setValue fires no change event when the slider
                // already holds that value, which would otherwise leave a label blank or stale.
                lblThd0.setText(String.valueOf(logThresholds[0]));
                lblThd1.setText(String.valueOf(logThresholds[1]));
                lblThd2.setText(String.valueOf(logThresholds[2]));
                lblHrs.setText(String.valueOf(logThresholds[3]));
            }
        });
    }

    /**
     * Cancel action.
     *
     * @param ae action event
     */
    public void doCancel(ActionEvent ae) {
        // Discards unsaved slider moves by reloading the values from the server.
        refresh();
    }

    /**
     * Apply the modification.
     *
     * @param ae action event
     */
    public void doApply(ActionEvent ae) {
        //user control mgmt
        new UserControlMgmt() {
            public void doCommit() {
                //get the values
                int thd0 = sldrThd0.getValue();
                int thd1 = sldrThd1.getValue();
                int thd2 = sldrThd2.getValue();
                int hrs = sldrHrs.getValue();

                // Only the thresholds are sorted, never the hours; for example sliders of 70, 30
                // and 90 are sent as 30, 70, 90, and after refresh the first slider shows 30.
                int[] intArr = {thd0, thd1, thd2};
                Arrays.sort(intArr);

                // A return of 0 counts as success; any other value only logs a failure and leaves
                // the sliders as the user set them.
                if (0 == mirror.setLogThresholds(intArr[0],
                    intArr[1], intArr[2], hrs)) {

                    MsgLog.sharedInstance().println(
                        getStr("MIRROR_THRESHOLD_SET_SUCC"));

                    refresh();
                } else {
                    MsgLog.sharedInstance().println(
                        getStr("MIRROR_THRESHOLD_SET_FAIL"));
                }
            }
        }.start();
    }

    /**
     * Get the resource string for the given key.
     *
     * @param key the resource key
     *
     * @return the resource string
     */
    private String getStr(String key) {
        return Globalizer.res.getString(key);
    }

    /** Stop and free the resources. */
    public void freeResources() {
        // This must pair with activate, because each activate call adds the listeners again and
        // they would otherwise accumulate.
        sldrThd0.removeChangeListener(lstnrThd0);
        sldrThd1.removeChangeListener(lstnrThd1);
        sldrThd2.removeChangeListener(lstnrThd2);
        sldrHrs.removeChangeListener(lstnrHrs);
    }

    /** Activate the panel. */
    public void activate() {
        sldrThd0.addChangeListener(lstnrThd0);
        sldrThd1.addChangeListener(lstnrThd1);
        sldrThd2.addChangeListener(lstnrThd2);
        sldrHrs.addChangeListener(lstnrHrs);

        // Fetched here, before refresh, because refresh and the commit both read this field.
        mirror = NFGMirror.getInstance();

        refresh();
    }

    /**
     * Get the "help" category.
     *
     * @return String of the help category
     */
    public String getHelp() { return "mralert_htm_wp1043817"; }

    /**
     * Get the "wizard" category.
     *
     * @return string
     */
    public String getWizard() { return getStr("NOT_IMPLEMENTED"); }
}
