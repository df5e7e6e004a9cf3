/*
 * A Swing panel that holds a TestTemplate and the MSE reference it targets, and creates Submit,
 * Exit and Defaults buttons; the constructor does not add the buttons to the panel or register a
 * listener on them.
 */
package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * @see DiagnosticTest
 *
 * @filesource
 */
public class StandAloneTestDriver extends javax.swing.JPanel implements ActionListener {
    protected ReferenceForMSE mse;
    protected TestTemplate test;
    protected DiagnosticSetting setting;
    protected boolean isTestRunning;
    protected TestExecutable testExec;

    protected JTextField mseField;
    protected JButton submitButton;
    protected JButton cancelButton;
    protected JButton defaultsButton;

    public StandAloneTestDriver(TestTemplate test, ReferenceForMSE mse) {
        isTestRunning = false;
        testExec = null;
        submitButton = new JButton("Submit");
        cancelButton = new JButton("Exit");
        defaultsButton = new JButton("Defaults");
        this.test = test;
        this.mse = mse;
    }

    /**
     * Has an empty body, so no event that reaches this panel changes its state.
     */
    public void actionPerformed(ActionEvent e) {
    }

}
