/*
 * Builds a Swing frame that lists targets, scanners, configured scans, schedules, and a combined
 * list of agent connections and parameters, all read through one shared Delphi database handle.
 * The constructor creates the widgets, then the Delphi, then loads every list; getDelphi connects
 * on the first query and reuses that connection afterwards. Button handlers read the current list
 * selections, check that the ones they need are present, and pass them to ACIConfigure,
 * ACISynchronize or the job service. ESMException messages are shown in a dialog. Closing the
 * window disconnects and ends the JVM.
 */
package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.component.aci.ACIConfigure;
import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.component.aci.ScanNowRequest;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * A tool to configure, schedule, and parameterize ACI scanners. It
 * manages configurations that tell the system what scanners are to run
 * against what target system, and what optional parameters are needed.
 *
 */
public class configTool extends JFrame {
    /**
     * Creates new form configTool
     */
    public configTool() {
        // Must run before the list loading below, because the refresh handler fills the JList
        // fields that this call creates.
        initComponents();
        // The Delphi must exist before the first getDelphi call, since getDelphi dereferences it
        // without a null check; it is created here but connected only on first use.
        delphi = new Delphi();
        // Reuses the Refresh handler, which ignores its event, to fill every list at startup; a
        // failed connect throws an unchecked exception from getDelphi, and that exception
        // propagates out of this constructor.
        refreshActionPerformed(null);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        TargetPane = new JScrollPane();
        TargetList = new JList();
        configure = new JButton();
        ScannerPane = new JScrollPane();
        ScannerList = new JList();
        synch = new JButton();
        refresh = new JButton();
        unconfigure = new JButton();
        configs = new JScrollPane();
        configList = new JList();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        addParam = new JButton();
        ParamPane = new JScrollPane();
        ParamList = new JList();
        jLabel4 = new JLabel();
        scanNow = new JButton();
        schedulePane = new JScrollPane();
        scheduleList = new JList();
        jLabel5 = new JLabel();
        addSched = new JButton();
        update = new JButton();
        rmParam = new JButton();
        rmAllParams = new JButton();
        rmSched = new JButton();
        enbSched = new JButton();
        disSched = new JButton();

        // Every component is placed by AbsoluteConstraints(x, y, width, height) in pixels, where
        // -1 means the component's preferred size; the buttons sit in a column at x = 30 and the
        // lists at x = 260.
        getContentPane().setLayout(new AbsoluteLayout());

        // Routing window close to exitForm lets the database connection be released before the JVM
        // exits.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        TargetPane.setViewportView(TargetList);

        // The target list sits below the configurations list: configurations span y 130 to 240 and
        // targets start at y 250.
        getContentPane().add(TargetPane, new AbsoluteConstraints(260, 250, 580, 110));

        configure.setText("Create Config");
        configure.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                configureActionPerformed(evt);
            }
        });

        getContentPane().add(configure, new AbsoluteConstraints(30, 130, -1, -1));

        ScannerPane.setViewportView(ScannerList);

        getContentPane().add(ScannerPane, new AbsoluteConstraints(260, 30, 580, 90));

        synch.setText("Synchronize");
        synch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                synchActionPerformed(evt);
            }
        });

        getContentPane().add(synch, new AbsoluteConstraints(30, 210, -1, -1));

        refresh.setText("Refresh");
        refresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refreshActionPerformed(evt);
            }
        });

        getContentPane().add(refresh, new AbsoluteConstraints(30, 50, -1, -1));

        unconfigure.setText("Delete Config");
        unconfigure.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                unconfigureActionPerformed(evt);
            }
        });

        getContentPane().add(unconfigure, new AbsoluteConstraints(30, 170, -1, -1));

        configs.setViewportView(configList);

        getContentPane().add(configs, new AbsoluteConstraints(260, 130, 580, 110));

        jLabel1.setText("Targets");
        getContentPane().add(jLabel1, new AbsoluteConstraints(210, 260, -1, -1));

        jLabel2.setText("Configurations");
        getContentPane().add(jLabel2, new AbsoluteConstraints(170, 140, -1, -1));

        jLabel3.setText("Scanners");
        getContentPane().add(jLabel3, new AbsoluteConstraints(200, 40, -1, 20));

        addParam.setText("Add Parameter");
        addParam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addParamActionPerformed(evt);
            }
        });

        getContentPane().add(addParam, new AbsoluteConstraints(30, 370, -1, -1));

        ParamPane.setViewportView(ParamList);

        getContentPane().add(ParamPane, new AbsoluteConstraints(260, 370, 580, 100));

        jLabel4.setText("Parameters");
        getContentPane().add(jLabel4, new AbsoluteConstraints(180, 380, -1, -1));

        scanNow.setText("Scan Now");
        scanNow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                scanNowActionPerformed(evt);
            }
        });

        getContentPane().add(scanNow, new AbsoluteConstraints(30, 90, -1, -1));

        schedulePane.setViewportView(scheduleList);

        getContentPane().add(schedulePane, new AbsoluteConstraints(260, 480, 580, 110));

        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Schedules");
        getContentPane().add(jLabel5, new AbsoluteConstraints(160, 490, 90, -1));

        addSched.setText("Add Schedule");
        addSched.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addSchedActionPerformed(evt);
            }
        });

        getContentPane().add(addSched, new AbsoluteConstraints(30, 490, -1, -1));

        update.setText("Force To Agent");
        update.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateActionPerformed(evt);
            }
        });

        getContentPane().add(update, new AbsoluteConstraints(30, 250, -1, -1));

        rmParam.setText("Remove Parameter");
        rmParam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rmParamActionPerformed(evt);
            }
        });

        getContentPane().add(rmParam, new AbsoluteConstraints(30, 410, -1, -1));

        rmAllParams.setText("Remove All Parameters");
        rmAllParams.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rmAllParamsActionPerformed(evt);
            }
        });

        getContentPane().add(rmAllParams, new AbsoluteConstraints(30, 450, -1, -1));

        rmSched.setText("Remove Schedule");
        rmSched.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rmSchedActionPerformed(evt);
            }
        });

        getContentPane().add(rmSched, new AbsoluteConstraints(30, 530, -1, -1));

        enbSched.setText("Run On Schedule");
        enbSched.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enbSchedActionPerformed(evt);
            }
        });

        getContentPane().add(enbSched, new AbsoluteConstraints(30, 290, -1, -1));

        disSched.setText("Don't Run On Schedule");
        disSched.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                disSchedActionPerformed(evt);
            }
        });

        getContentPane().add(disSched, new AbsoluteConstraints(30, 330, -1, -1));

        // Sizes the frame to fit the absolutely placed components, so the frame's bounds follow
        // from the largest x + width and y + height used above.
        pack();
    }//GEN-END:initComponents

    private void disSchedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_disSchedActionPerformed
    }//GEN-LAST:event_disSchedActionPerformed

    private void rmParamActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rmParamActionPerformed
    }//GEN-LAST:event_rmParamActionPerformed

    private void enbSchedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_enbSchedActionPerformed
    }//GEN-LAST:event_enbSchedActionPerformed

    private void rmAllParamsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rmAllParamsActionPerformed
    }//GEN-LAST:event_rmAllParamsActionPerformed

    private void rmSchedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rmSchedActionPerformed
    }//GEN-LAST:event_rmSchedActionPerformed

    private void updateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_updateActionPerformed

        try {
            // configList holds RM_ConfiguredScan beans loaded by refresh or by the Create Config
            // handler, so the selection is cast to that type.
            RM_ConfiguredScan config = (RM_ConfiguredScan)configList.getSelectedValue();
            
            if (config == null) {
                JOptionPane.showMessageDialog(null, "choose a configuration to synchronize");
                return;
            }

            // A relation bean with only its dependent set to the selected configuration is used to
            // fetch the agent associations for that configuration.
            RM_HostedByAgent hostedByAgent = new RM_HostedByAgent(getDelphi());
            hostedByAgent.setDependent(config);

            // If no association matches, the array is empty, the loop below does nothing, and no
            // message is shown.
            DataBean[] agentConnections = hostedByAgent.getMultipleInstances();

            ACISynchronize syncher = new ACISynchronize();
            for (int i = 0; i < agentConnections.length; i++) {
                // Each association's antecedent is cast to RM_ESMOM and resynced with the forcing
                // call; an antecedent of another type raises ClassCastException, which this
                // ESMException handler does not catch.
                syncher.forceResyncESMOM((RM_ESMOM)(((RM_HostedByAgent)agentConnections[i]).getAntecedent()));
            }

        } catch (ESMException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            return;
        }
    }//GEN-LAST:event_updateActionPerformed

    private void addSchedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addSchedActionPerformed

        try {
            RM_ConfiguredScan selectedConfig = (RM_ConfiguredScan)configList.getSelectedValue();
            // Both selections are read before either is checked; the configuration is checked
            // first, so with neither selected only the configuration prompt appears.
            RM_Schedule selectedSchedule = (RM_Schedule)scheduleList.getSelectedValue();

            if (selectedConfig == null) {
                JOptionPane.showMessageDialog(null, "choose a configuration");
                return;
            }
            if (selectedSchedule == null) {
                JOptionPane.showMessageDialog(null, "choose a schedule");
                return;
            }

            ACIConfigure configurer = new ACIConfigure();
            // The schedule and configurations lists are not reloaded here, so the display only
            // shows the change after Refresh.
            configurer.scheduleScan(selectedConfig, selectedSchedule);

        } catch (ESMException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            return;
        }
    }//GEN-LAST:event_addSchedActionPerformed

    private void scanNowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_scanNowActionPerformed

        try {
            // Catches Exception rather than ESMException, so a cast failure or a job service error
            // also ends in a dialog.
            RM_ConfiguredScan selectedConfig = (RM_ConfiguredScan)configList.getSelectedValue();

            if (selectedConfig == null) {
                JOptionPane.showMessageDialog(null, "choose a configuration");
                return;
            }

            HashMap taskInfo = new HashMap();
            // The selected configuration's target is cast to the CIM System bean; its
            // generateESMOP value goes into the task map under the key esmNavAssetId.
            taskInfo.put("esmNavAssetId", ((com.sun.netstorage.mgmt.data.databean.cim.System)selectedConfig.getTarget()).generateESMOP());
            // The request is built with the fixed task name TestTask and the map above, then
            // submitted with null as the first argument.
            ScanNowRequest scanNowRequest = new ScanNowRequest("TestTask", taskInfo);

            JobServiceFactory.getJobService().submit(null, scanNowRequest);

        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            return;
        }
    }//GEN-LAST:event_scanNowActionPerformed

    private void addParamActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addParamActionPerformed

        try {
            RM_ConfiguredScan selectedConfig = (RM_ConfiguredScan)configList.getSelectedValue();
            // ParamList mixes agent connections and parameters, so the selection is read as
            // ManagedElement rather than a more specific type.
            ManagedElement selectedParam = (ManagedElement)ParamList.getSelectedValue();

            if (selectedConfig == null) {
                JOptionPane.showMessageDialog(null, "choose a configuration");
                return;
            }
            if (selectedParam == null) {
                JOptionPane.showMessageDialog(null, "choose a parameter");
                return;
            }

            ACIConfigure configurer = new ACIConfigure();
            // The list is not reloaded afterwards; Refresh shows the result.
            configurer.addParameter(selectedConfig, selectedParam);

        } catch (ESMException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            return;
        }
    }//GEN-LAST:event_addParamActionPerformed

    private void synchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_synchActionPerformed

        try {

            // Same lookup as the Force To Agent handler, but each ESMOM found gets
            // doSynchronizeESMOM instead of the forcing resync.
            RM_ConfiguredScan config = (RM_ConfiguredScan)configList.getSelectedValue();
            
            if (config == null) {
                JOptionPane.showMessageDialog(null, "choose a configuration to synchronize");
                return;
            }

            RM_HostedByAgent hostedByAgent = new RM_HostedByAgent(getDelphi());
            hostedByAgent.setDependent(config);

            // With zero matching associations nothing is synchronized and the user gets no
            // message.
            DataBean[] agentConnections = hostedByAgent.getMultipleInstances();

            ACISynchronize syncher = new ACISynchronize();
            for (int i = 0; i < agentConnections.length; i++) {
                syncher.doSynchronizeESMOM((RM_ESMOM)(((RM_HostedByAgent)agentConnections[i]).getAntecedent()));
            }

        } catch (ESMException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            return;
        }
    }//GEN-LAST:event_synchActionPerformed

    private void unconfigureActionPerformed(ActionEvent evt) {//GEN-FIRST:event_unconfigureActionPerformed

        try {
            RM_ConfiguredScan config = (RM_ConfiguredScan)configList.getSelectedValue();
            if (config == null) {
                JOptionPane.showMessageDialog(null, "choose a config");
                return;
            }
            ACIConfigure conf = new ACIConfigure();
            // The dialog below tells the user that the configuration stays until it is
            // synchronized, so it can still appear in configList after this call.
            conf.deleteConfiguration(config);

            // configList is not reloaded here, so the deleted configuration stays selectable until
            // Refresh.
            JOptionPane.showMessageDialog(null, "the configuration will persist until it is synchronized");

        } catch (ESMException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            return;
        }
    }//GEN-LAST:event_unconfigureActionPerformed

    private void configureActionPerformed(ActionEvent evt) {//GEN-FIRST:event_configureActionPerformed

        try {
            // Target and scanner are both read before checking; the target is checked first, so
            // with neither selected only the target prompt appears.
            com.sun.netstorage.mgmt.data.databean.cim.System selectedTarget = (com.sun.netstorage.mgmt.data.databean.cim.System)TargetList.getSelectedValue();
            RM_Scanner selectedScanner = (RM_Scanner)ScannerList.getSelectedValue();

            if (selectedTarget == null) {
                JOptionPane.showMessageDialog(null, "choose a target");
                return;
            }
            if (selectedScanner == null) {
                JOptionPane.showMessageDialog(null, "choose a scanner");
                return;
            }

            RM_ESMOM esmom = new RM_ESMOM(getDelphi());
            // Fetches all registered ESMOM instances; the new configuration always goes to the
            // first one returned.
            DataBean[] esmoms = esmom.getMultipleInstances();
            // Clearing the reference keeps the query template from being mistaken for a found
            // ESMOM. With zero instances esmom stays null and the user is asked to register one;
            // with three, only index 0 is used.
            esmom = null;
            if (esmoms.length != 0) {
                esmom = (RM_ESMOM)esmoms[0];
            }

            if (esmom == null) {
                JOptionPane.showMessageDialog(null, "register an ESMOM");
                return;
            }

            ACIConfigure config = new ACIConfigure();
            // The third argument is passed as null.
            config.configureScan(selectedTarget, selectedScanner, null, esmom);

            // Only the configurations list is reloaded after creating one; the other lists keep
            // their current contents.
            DataBean[] result = new RM_ConfiguredScan(getDelphi()).getMultipleInstances();
            configList.setListData(result);

        } catch (ESMException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            return;
        }
    }//GEN-LAST:event_configureActionPerformed

    private void refreshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshActionPerformed

        try {
            // Each list is loaded in turn; if a query throws, the lists already set keep their new
            // data and the later ones keep their old data.
            com.sun.netstorage.mgmt.data.databean.cim.System target = new com.sun.netstorage.mgmt.data.databean.cim.System(getDelphi());
            DataBean[] result = target.getMultipleInstances();
            TargetList.setListData(result);


            RM_Scanner scanner = new RM_Scanner(getDelphi());
            result = scanner.getMultipleInstances();
            ScannerList.setListData(result);

            RM_ConfiguredScan config = new RM_ConfiguredScan(getDelphi());
            result = config.getMultipleInstances();
            configList.setListData(result);

            RM_Schedule sched = new RM_Schedule(getDelphi());
            result = sched.getMultipleInstances();
            scheduleList.setListData(result);


            // Agent connections are held apart here because result is reused for the parameter
            // query below.
            RM_AgentConnection agent = new RM_AgentConnection(getDelphi());
            result = agent.getMultipleInstances();
            DataBean[] agentResults = result;


            RM_Parameter param = new RM_Parameter(getDelphi());
            result = param.getMultipleInstances();

            // Merges the two arrays with agents first. For example, 2 agent connections and 3
            // parameters give a length-5 array, with agents at indexes 0 to 1 and parameters at 2
            // to 4.
            DataBean[] agentAndParamResults = new DataBean[agentResults.length + result.length];
            // ii1 continues across both loops, so the parameters start right after the last agent.
            int ii1 = 0;
            for (int i = 0; i < agentResults.length; i++) {
                agentAndParamResults[ii1++] = agentResults[i];
            }
            for (int i = 0; i < result.length; i++) {
                agentAndParamResults[ii1++] = result[i];
            }
            // Because the list mixes two bean types, the Add Parameter handler reads its selection
            // as ManagedElement.
            ParamList.setListData(agentAndParamResults);

        } catch (ESMException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
            return;
        }

    }//GEN-LAST:event_refreshActionPerformed

    /** Exit the Application */
    final void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        // The null check covers the case where the Delphi was never assigned; disconnect errors
        // are dropped so that the exit below still happens.
        try {
            if (delphi != null) {
                delphi.disconnectFromDatabase();
            }
        } catch (DelphiException de) {
        // If we can't disconnect, then give up.
        }
        // Ends the JVM with status 0 whether or not the disconnect succeeded.
        System.exit(0);


//GEN-LAST:event_exitForm
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Constructing the frame connects to the database and loads every list before the window
        // is shown; a failed connect throws before show is reached.
        new configTool().show();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton rmSched;
    /**
     * Scroll panes wrap the lists, one pane per list; each list's contents are replaced wholesale
     * by setListData.
     */
    private JScrollPane TargetPane;
    private JScrollPane ParamPane;
    private JScrollPane configs;
    /**
     * Holds CIM System beans; the Create Config handler casts its selection to that type.
     */
    private JList TargetList;
    private JButton unconfigure;
    private JButton synch;
    private JButton addParam;
    /**
     * Holds agent connection beans followed by parameter beans, as built by the refresh handler.
     */
    private JList ParamList;
    private JScrollPane ScannerPane;
    private JButton configure;
    private JScrollPane schedulePane;
    private JButton enbSched;
    /**
     * Holds RM_Scanner beans; the Create Config handler uses its selection as the scanner to
     * configure.
     */
    private JList ScannerList;
    private JButton refresh;
    private JButton scanNow;
    private JButton addSched;
    /**
     * Holds RM_Schedule beans; the Add Schedule handler pairs its selection with the selected
     * configuration.
     */
    private JList scheduleList;
    private JButton rmParam;
    private JButton rmAllParams;
    private JLabel jLabel5;
    private JLabel jLabel4;
    private JButton disSched;
    private JButton update;
    private JLabel jLabel3;
    private JLabel jLabel2;
    private JLabel jLabel1;
    /**
     * Holds RM_ConfiguredScan beans; most handlers start by reading its selection and stop with a
     * prompt when nothing is selected.
     */
    private JList configList;
    // End of variables declaration//GEN-END:variables
    private Delphi delphi;

    /**
     * Connects on first use and reuses the connection afterwards. A failed connect is reported
     * as an unchecked exception, so no query runs on an unconnected Delphi.
     */
    private Delphi getDelphi() {
        // Checked on every call, so the handlers each call getDelphi rather than reading the field
        // directly.
        if (delphi.isConnected()) {
            return delphi;
        }
        try {
            delphi.connectToDatabase();
        } catch (DelphiException de) {
            de.printStackTrace();
            // The wrapper is unchecked, so it is not caught by the ESMException handlers in the
            // action methods and propagates out of them.
            throw new RuntimeException(de.getMessage(), de);
        }
        return delphi;
    }
}
