/*
 * Builds a Swing window that reads replication-manager domain objects through DataStoreOperation
 * and shows them as a tree of "name:  value" text nodes. The constructor calls initComponents,
 * which calls createTreeModel once; that method queries every application setting and then every
 * device, and hands each one to add* helpers. Each collection helper re-fetches each member by its
 * key and passes it to a single-object helper, which builds a labelled node with one leaf per
 * field and may recurse into nested objects. The helpers share a lazily filled cache of Class
 * objects in static fields. A failure on one member prints a stack trace and drops only that
 * member, so the tree can be partial.
 */
package com.sun.netstorage.mgmt.rrm.data.utils.dsbrowser;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.License;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

import javax.jdo.JDOException;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * <p>Title: DataStoreBrowser</p>
 * <p>Description:  A Tree browser for browsing the DataStore</p>
 *
 */
public class DataStoreBrowser extends JFrame {
    /**
     * The only tree in the window; its model is set once from createTreeModel during construction,
     * and the collapse action works on its current selection.
     */
    private JTree datastorejTree;
    private JMenuItem exitMenuItem;
    /**
     * Under the View menu; its action collapses every expanded path beneath the selected tree
     * node.
     */
    private JMenuItem collapseMenuItem;
    private JMenu viewjMenu;
    private JMenu fileMenu;
    private JMenuBar menuBar;
    /**
     * Wraps the tree and is the single child of the content pane, so the GridLayout set in
     * initComponents stretches it over the whole frame.
     */
    private JScrollPane jScrollPane1;



    /**
     * All widget setup, including every data store query behind the tree, runs synchronously here,
     * so construction does not return until the full tree has been built.
     */
    public DataStoreBrowser() {
        initComponents();
    }

    /**
     * Creates the widgets, sets the tree model, wires the listeners, builds the File and View
     * menus, and finally packs the frame. The model is set before the tree goes into the scroll
     * pane, and pack comes last so the frame is sized from the populated tree and the menu bar.
     */
    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        datastorejTree = new javax.swing.JTree();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        exitMenuItem = new javax.swing.JMenuItem();
        viewjMenu = new javax.swing.JMenu();
        collapseMenuItem = new javax.swing.JMenuItem();
        // GridLayout(1, 0) means one row and as many columns as there are components; with only
        // the scroll pane added, it fills the content pane.
        getContentPane().setLayout(new GridLayout(1, 0));
        setTitle("Sun StorEdge Data Replication Manager - DataStore Browser");
        setBackground(new Color(255, 255, 255));
        // Closing the window goes through exitForm, which ends the whole JVM rather than just
        // disposing of this frame.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        jScrollPane1.setViewportBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        // 32767 is Short.MAX_VALUE, so in practice only the width is capped, at 3000 pixels.
        jScrollPane1.setMaximumSize(new java.awt.Dimension(3000, 32767));

        datastorejTree.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        datastorejTree.setFont(new java.awt.Font("Default", 0, 12));
        datastorejTree.setToolTipText("Displays replication information for registered devices.");
        datastorejTree.setFocusCycleRoot(true);
        datastorejTree.setLargeModel(true);
        // This call performs the data store reads, so any delay or failure in them happens during
        // construction, on whichever thread builds the frame.
        datastorejTree.setModel(createTreeModel());
        // Root handles give the top-level nodes (one per application setting and one per device
        // under "DataStore Contents") their own expand controls.
        datastorejTree.setShowsRootHandles(true);
        datastorejTree.setAutoscrolls(true);
        datastorejTree.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(InputMethodEvent evt) {
                datastorejTreeInputMethodTextChanged(evt);
            }
        });
        // Mouse clicks, selection changes and input method text changes are each forwarded to a
        // private handler method of this class.
        datastorejTree.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                datastorejTreeMouseClicked(evt);
            }
        });
        datastorejTree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                datastorejTreeValueChanged(evt);
            }
        });

        // Placing the tree in the scroll pane viewport lets a long list of devices and fields
        // scroll instead of growing the frame.
        jScrollPane1.setViewportView(datastorejTree);

        getContentPane().add(jScrollPane1);

        fileMenu.setText("File");
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        viewjMenu.setText("View");
        collapseMenuItem.setText("Collapse Selected Tree Node");
        // The collapse item is the only action that changes the tree's expansion state from the
        // menu.
        collapseMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                collapseMenuItemActionPerformed(evt);
            }
        });

        viewjMenu.add(collapseMenuItem);

        menuBar.add(viewjMenu);

        // The menu bar is attached before pack so its height is counted in the frame's preferred
        // size.
        setJMenuBar(menuBar);

        pack();
    }

    /**
     * Collapses every expanded path under the current selection. With no selection the path is
     * null and nothing happens; JTree.getExpandedDescendants returns null when the selected path
     * is not expanded, which is also treated as nothing to do.
     */
    private void collapseMenuItemActionPerformed(ActionEvent event) {
        TreePath treePath = datastorejTree.getSelectionPath();
        if (null != treePath) {
            Enumeration nodeEnumeration = datastorejTree.getExpandedDescendants(treePath);
            TreePath currentpath;
            if (null != nodeEnumeration) {
                while (nodeEnumeration.hasMoreElements()) {
                    currentpath = (TreePath) nodeEnumeration.nextElement();
                    datastorejTree.collapsePath(currentpath);
                }
            }
        }
    }

    final void datastorejTreeMouseClicked(MouseEvent event) {

    }

    private void datastorejTreeInputMethodTextChanged(InputMethodEvent event) {

    }

    private void datastorejTreeValueChanged(TreeSelectionEvent event) {

    }

    /**
     * Ends the process with status 0, the same as closing the window.
     */
    private void exitMenuItemActionPerformed(ActionEvent event) {
        System.exit(0);
    }

    private TableModel createSummaryTableModel(Object object) {
        return null;
    }

    /**
     * Builds the complete tree. The root is labelled "DataStore Contents"; application settings
     * are added first and devices second, so all settings come before all devices among the root's
     * children. An RRMException or JDOException from either query stops the loading, prints a
     * message and a stack trace, and still returns a model holding whatever was added so far.
     * Other exceptions thrown while a device or setting node is being built are not caught here.
     */
    private TreeModel createTreeModel() {
        DefaultMutableTreeNode categoryNode = new DefaultMutableTreeNode("DataStore Contents");
        DefaultMutableTreeNode deviceNode = null;
        DefaultMutableTreeNode applicationSettingNode = null;
        Iterator deviceIterator;
        Iterator applicationSettingIterator;

        try {
            // Lazy class cache: the first call loads the class through loadClass and stores it in
            // the static field, and later calls reuse the stored value. The same pattern is
            // repeated in every helper that looks objects up by key.
            Class applicationSettingClass = (DataStoreBrowser.applicationSettingClass == null) ? (DataStoreBrowser.applicationSettingClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting")) : DataStoreBrowser.applicationSettingClass;
            applicationSettingIterator = DataStoreOperation.getObjectsByClass(applicationSettingClass).iterator();
            while (applicationSettingIterator.hasNext()) {
                ApplicationSetting s = (ApplicationSetting) applicationSettingIterator.next();
                // Each call returns a newly built subtree for s, which is then added directly
                // under the root.
                applicationSettingNode = addApplicationSettingNode(applicationSettingNode, s);
                categoryNode.add(applicationSettingNode);
            }
            Class deviceClass = (DataStoreBrowser.deviceClass == null) ? (DataStoreBrowser.deviceClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : DataStoreBrowser.deviceClass;
            // Devices are added in the iteration order of the collection returned by
            // getObjectsByClass.
            deviceIterator = DataStoreOperation.getObjectsByClass(deviceClass).iterator();
            while (deviceIterator.hasNext()) {
                Device d = (Device) deviceIterator.next();
                // The returned device subtree already holds the device's fields and every nested
                // collection, so adding it completes that device's branch.
                deviceNode = addDeviceNode(deviceNode, d);
                categoryNode.add(deviceNode);
            }
        } catch (RRMException rrme) {
            // The message is printed to standard output and the stack trace to standard error; the
            // user sees only the partial or empty tree.
            System.out.println("Unable to populate tree with DataStore information!\n\n");
            rrme.printStackTrace();
        } catch (JDOException jdoe) {
            System.out.println("Unable to populate tree with DataStore information!\n\n");
            jdoe.printStackTrace();
        }
        return new DefaultTreeModel(categoryNode);
    }

    /**
     * Returns a new node labelled "Device:  " plus the device key, with eleven field leaves,
     * followed by the device's nested objects. A single StringBuffer is reused for every label and
     * cleared with setLength(0) before each new one.
     */
    private DefaultMutableTreeNode addDeviceNode(DefaultMutableTreeNode deviceNode, Device d) {
        StringBuffer nodeString = new StringBuffer();
        nodeString.append("Device:  ");
        nodeString.append(d.getKey());
        DefaultMutableTreeNode categoryNode = new DefaultMutableTreeNode(nodeString.toString()); //node just for key
        // Clearing here matters: without it, the deviceId label would be appended to the text
        // "Device:  <key>" still in the buffer.
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(d.getDeviceId());
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodeString.toString());  // add key
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("ipAddress:  ");
        nodeString.append(d.getIpAddress());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("hostname:  ");
        nodeString.append(d.getHostname());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("vendor:  ");
        nodeString.append(d.getVendor());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("model:  ");
        nodeString.append(d.getModel());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("firmwareRev:  ");
        nodeString.append(d.getFirmwareRev());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("totalCapacity:  ");
        nodeString.append(d.getTotalCapacity());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("state:  ");
        nodeString.append(d.getState());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("description:  ");
        nodeString.append(d.getDescription());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("deviceType:  ");
        nodeString.append(d.getDeviceType());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(d.getDateTimestamp());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as key == deviceId
        categoryNode.add(node);

        // The nested calls run from the innermost outward, so the children after the field leaves
        // appear in this order: alarms, consistency groups, licensable features, ports,
        // replication credential, replication sets, storage pools, volumes. Each helper adds to
        // the node it was given and returns that same node, which is what lets the calls be
        // nested. Features, ports, storage pools and volumes are labelled by the strings passed
        // here when a lookup yields null.
        categoryNode = addVolumes(addStoragePools(addReplicationSets(addReplicationCredential(addPorts(addLicensableFeatures(addConsistencyGroups(addAlarms(categoryNode, d), d), d.getFeatures(), "LicensableFeature"), d.getPorts(), "Port"), d.getReplicationCredential()), d.getReplicationSets()), d.getStoragePools(), "StoragePool"), d.getVolumes(), "Volume");
        return categoryNode;
    }

    /**
     * Returns a new node labelled "ApplicationSetting:  " plus the setting's toString, with nine
     * field leaves and then one child per alarm attached to the setting.
     */
    private DefaultMutableTreeNode addApplicationSettingNode(DefaultMutableTreeNode applicationSettingNode, ApplicationSetting s) {
        StringBuffer nodeString = new StringBuffer();
        nodeString.append("ApplicationSetting:  ");
        nodeString.append(s.toString());
        DefaultMutableTreeNode categoryNode = new DefaultMutableTreeNode(nodeString.toString()); //node just for key
        nodeString.setLength(0);
        nodeString.append("applicationName:  ");
        nodeString.append(s.getApplicationName());
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodeString.toString());  // add key
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("companyName:  ");
        nodeString.append(s.getCompanyName());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as applicationName
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("contactName:  ");
        nodeString.append(s.getContactName());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as applicationName
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("contactEmail:  ");
        nodeString.append(s.getContactEmail());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as applicationName
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("contactPhone:  ");
        nodeString.append(s.getContactPhone());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as applicationName
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("contractNumber:  ");
        nodeString.append(s.getContractNumber());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as applicationName
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("productVersion:  ");
        nodeString.append(s.getProductVersion());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as applicationName
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("schemaVersion:  ");
        nodeString.append(s.getSchemaVersion());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as applicationName
        categoryNode.add(node);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(s.getDateTimestamp());
        node = new DefaultMutableTreeNode(nodeString.toString()); // add at same level as applicationName
        categoryNode.add(node);

        // addAlarms accepts an ApplicationSetting as well as a Device, so settings get the same
        // alarm subtrees that devices do.
        DefaultMutableTreeNode resultNode = addAlarms(categoryNode, s);
        return resultNode;
    }

    /**
     * Appends one node per alarm of a Device or ApplicationSetting. For any other object type, the
     * node is returned unchanged. Each element of the alarm set is used only for its key; the full
     * Alarm is fetched again through getObjectByKey. The node is built with twelve field leaves
     * and added last. A failure for one alarm is printed and skipped, and the loop goes on with
     * the next alarm.
     */
    private DefaultMutableTreeNode addAlarms(DefaultMutableTreeNode deviceNode, Object deviceObj) {
        Alarm a;
        DefaultMutableTreeNode alarmNode = null;
        DefaultMutableTreeNode addedNode = null;
        Set alarmSet = null;

        // Only these two types expose getAlarms here, so the type test decides which getter
        // supplies the set.
        if (deviceObj instanceof Device) {
            alarmSet = ((Device)deviceObj).getAlarms();
        } else if (deviceObj instanceof ApplicationSetting) {
            alarmSet = ((ApplicationSetting)deviceObj).getAlarms();
        } else {  //can't do anything
            return deviceNode;
        }
        Iterator alarmIterator = alarmSet.iterator();
            
        StringBuffer nameString = null;
        while (alarmIterator.hasNext()) {
            try {
                Alarm alarmKey = (Alarm)alarmIterator.next();
                // loadClass throws NoClassDefFoundError, which is an Error rather than an
                // Exception, so it is not caught by the catch block below and ends the whole tree
                // build.
                Class alarmClass = (DataStoreBrowser.alarmClass == null) ? (DataStoreBrowser.alarmClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm")) : DataStoreBrowser.alarmClass;
                addedNode = deviceNode;
                // If the lookup yields null, the a.toString() call below throws a
                // NullPointerException; the catch block then skips this alarm without adding
                // anything.
                a = (Alarm)DataStoreOperation.getObjectByKey(alarmClass, alarmKey.getKey());
                nameString = new StringBuffer();
                nameString.append("Alarm:  ");
                nameString.append(a.toString());
                alarmNode = new DefaultMutableTreeNode(nameString.toString());
                nameString.setLength(0);
                nameString.append("deviceId:  ");
                nameString.append(a.getDeviceId());
                DefaultMutableTreeNode fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("alarmId:  ");
                nameString.append(a.getAlarmId());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("deviceName:  ");
                nameString.append(a.getDeviceName());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("severity:  ");
                nameString.append(a.getSeverity());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("description:  ");
                nameString.append(a.getDescription());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("state:  ");
                nameString.append(a.getState());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("element:  ");
                nameString.append(a.getElement());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("componentName:  ");
                nameString.append(a.getComponentName());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("componentType:  ");
                nameString.append(a.getComponentType());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("alarmType:  ");
                nameString.append(a.getAlarmType());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("alarmTimestamp:  ");
                nameString.append(a.getAlarmTimestamp());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("dateTimeStamp:  ");
                nameString.append(a.getDateTimestamp());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                alarmNode.add(fieldNode);
                // The alarm node is attached only after all twelve leaves exist, so a failure
                // partway through never leaves a half-filled alarm in the tree.
                addedNode.add(alarmNode);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return deviceNode;
    }

    /**
     * Appends one node per consistency group of the device. Each group is re-fetched by key, given
     * six field leaves, and then given its replication configuration, replication queue and
     * replication sets as children. A failure anywhere in one group is printed, and that group is
     * left out entirely, because it is added to deviceNode only at the end.
     */
    private DefaultMutableTreeNode addConsistencyGroups(DefaultMutableTreeNode deviceNode, Device d) {
        ConsistencyGroup cgKey;
        ConsistencyGroup newcg = null;
        DefaultMutableTreeNode cgNode = null;
        DefaultMutableTreeNode addedNode = null;

        Iterator cgIterator = d.getConsistencyGroups().iterator();
        StringBuffer nameString = null;
        while (cgIterator.hasNext()) {
            try {
                cgKey = (ConsistencyGroup)cgIterator.next();
                Class consistencyGroupClass = ( DataStoreBrowser.consistencyGroupClass == null) ? ( DataStoreBrowser.consistencyGroupClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")) :  DataStoreBrowser.consistencyGroupClass;
                // As with alarms, a null result from the lookup leads to a NullPointerException on
                // toString below, and the group is skipped.
                newcg = (ConsistencyGroup)DataStoreOperation.getObjectByKey(consistencyGroupClass, cgKey.getKey());

                nameString = new StringBuffer();
                nameString.append("ConsistencyGroup:  ");
                nameString.append(newcg.toString());
                cgNode = new DefaultMutableTreeNode(nameString.toString());
                nameString.setLength(0);
                nameString.append("deviceId:  ");
                nameString.append(newcg.getDeviceId());
                DefaultMutableTreeNode fieldNode = new DefaultMutableTreeNode(nameString.toString());
                cgNode.add(fieldNode);

                nameString.setLength(0);
                nameString.append("groupId:  ");
                nameString.append(newcg.getGroupId());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                cgNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("name:  ");
                nameString.append(newcg.getName());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                cgNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("state:  ");
                nameString.append(newcg.getState());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                cgNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("description:  ");
                nameString.append(newcg.getDescription());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                cgNode.add(fieldNode);
                nameString.setLength(0);
                nameString.append("dateTimeStamp:  ");
                nameString.append(newcg.getDateTimestamp());
                fieldNode = new DefaultMutableTreeNode(nameString.toString());
                cgNode.add(fieldNode);

                // Runs from the inside out: the configuration node is added first, then the queue
                // node, then one node per replication set. Each helper returns cgNode itself, so
                // addedNode is the finished group node. An exception from addReplicationQueue or
                // addReplicationSets reaches the catch block below and drops the whole group.
                addedNode = addReplicationSets(addReplicationQueue(addReplicationConfiguration(cgNode, newcg.getReplicationConfiguration(), "replicationConfiguration"), newcg.getReplicationQueue(), "replicationQueue"), newcg.getReplicationSets());
                deviceNode.add(addedNode);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return deviceNode;
    }

    /**
     * Appends a node labelled nodeName plus the configuration key, with twelve field leaves. The
     * configuration is fetched again by the key of the object passed in. If the fetch returns
     * null, a single "nodeName:  null" leaf is added instead. If the argument itself is null,
     * getKey throws inside the try, the trace is printed, and nothing is added. Any exception is
     * caught here, so the caller always gets categoryNode back.
     */
    private DefaultMutableTreeNode addReplicationConfiguration(DefaultMutableTreeNode categoryNode, ReplicationConfiguration replicationConfiguration, String nodeName) {
        StringBuffer nodeString = new StringBuffer();
        try {
            Class replicationConfigurationClass = (DataStoreBrowser.replicationConfigurationClass == null) ? (DataStoreBrowser.replicationConfigurationClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration")) : DataStoreBrowser.replicationConfigurationClass;
            // The fresh copy from the data store, not the argument, supplies every value shown
            // below.
            ReplicationConfiguration configuration = (ReplicationConfiguration)DataStoreOperation.getObjectByKey(replicationConfigurationClass, replicationConfiguration.getKey());
            if (null != configuration) {
                nodeString.append(nodeName);
                nodeString.append(":  ");
                nodeString.append(configuration.getKey());
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodeString.toString());  //node just for name
                nodeString.setLength(0);
                nodeString.append("deviceId:  ");
                nodeString.append(configuration.getDeviceId());
                DefaultMutableTreeNode repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("configurationId:  ");
                nodeString.append(configuration.getConfigurationId());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("replicationpeer:  ");
                nodeString.append(configuration.getReplicationPeer());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("replicatingMode:  ");
                nodeString.append(configuration.getReplicatingMode());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("replicatingRole:  ");
                nodeString.append(configuration.getReplicatingRole());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("replicationPriority:  ");
                nodeString.append(configuration.getReplicationPriority());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("autoSynchronize:  ");
                nodeString.append(configuration.isAutoSynchronize());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("snapshotRequest:  ");
                nodeString.append(configuration.getSnapShotRequest());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("snapshotAccept:  ");
                nodeString.append(configuration.getSnapShotAccept());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("primaryDeviceName:  ");
                nodeString.append(configuration.getPrimaryDeviceName());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("secondaryDeviceName:  ");
                nodeString.append(configuration.getSecondaryDeviceName());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                nodeString.setLength(0);
                nodeString.append("dateTimestamp:  ");
                nodeString.append(configuration.getDateTimestamp());
                repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(repconfNode);
                // Added only after all leaves are built, so an exception partway through adds no
                // node at all.
                categoryNode.add(node);
            }
            else    {
                // A lookup that yields null still leaves a visible marker; for example, a call
                // with nodeName "replicationConfiguration" shows "replicationConfiguration:
                // null".
                nodeString.append(nodeName);
                nodeString.append(":  ");
                nodeString.append("null");
                DefaultMutableTreeNode repconfNode = new DefaultMutableTreeNode(nodeString.toString());
                categoryNode.add(repconfNode);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return categoryNode;
    }


    /**
     * Appends a queue node built from the object as passed, with no fresh lookup, carrying eleven
     * field leaves. A null queue gives a single "nodeName:  null" leaf. There is no try block
     * here, so a getter exception goes to the caller, where it drops the whole enclosing
     * consistency group or replication set.
     */
    private DefaultMutableTreeNode addReplicationQueue(DefaultMutableTreeNode categoryNode, ReplicationQueue replicationQueue, String nodeName) {
        StringBuffer nodeString = new StringBuffer();

        if (null == replicationQueue)   {
            nodeString.append(nodeName);
            nodeString.append(":  ");
            nodeString.append("null");
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodeString.toString());
            categoryNode.add(node);
            return categoryNode;
        }

        nodeString.append(nodeName);
        nodeString.append(":  ");
        nodeString.append(replicationQueue.toString());
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodeString.toString());  //node just for name
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(replicationQueue.getDeviceId());
        DefaultMutableTreeNode rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("queueId:  ");
        nodeString.append(replicationQueue.getQueueId());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("queueType:  ");
        nodeString.append(replicationQueue.getQueueType());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("action:  ");
        nodeString.append(replicationQueue.getAction());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("blockCount:  ");
        nodeString.append(replicationQueue.getBlockCount());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("size:  ");
        nodeString.append(replicationQueue.getSize());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("time:  ");
        nodeString.append(replicationQueue.getTime());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("writes:  ");
        nodeString.append(replicationQueue.getWrites());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("partitionName:  ");
        nodeString.append(replicationQueue.getPartitionName());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("storagePoolName:  ");
        nodeString.append(replicationQueue.getStoragePoolName());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(replicationQueue.getDateTimestamp());
        rqNode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(rqNode);

        categoryNode.add(node);

        return categoryNode;
    }


    /**
     * Appends one subtree per replication set. A null set gives a single "ReplicationSet:  null"
     * leaf, while an empty set adds nothing. Each member is re-fetched by key and labelled
     * "ReplicationSet:  " plus its toString, with eleven field leaves, followed by its bitmap,
     * configuration, queue, local volume and remote volume. A failing member is printed and
     * skipped.
     */
    private DefaultMutableTreeNode addReplicationSets(DefaultMutableTreeNode categoryNode, Set replicationSets) {
        StringBuffer nodeString = new StringBuffer();
        DefaultMutableTreeNode node = null;
        if (null == replicationSets) {
            nodeString.append("ReplicationSet:  ");
            nodeString.append("null");
            node = new DefaultMutableTreeNode(nodeString.toString());
            categoryNode.add(node);
            return categoryNode;
        }

        ReplicationSet rs;
        DefaultMutableTreeNode rsNode = null;
        DefaultMutableTreeNode addedNode = null;

        Iterator rsIterator = replicationSets.iterator();

        while (rsIterator.hasNext()) {
            try {
                ReplicationSet rskey = (ReplicationSet)rsIterator.next();

                Class replicationSetClass = (DataStoreBrowser.replicationSetClass == null) ? (DataStoreBrowser.replicationSetClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : DataStoreBrowser.replicationSetClass;

                // The buffer is reset at the top of every pass because the previous pass leaves
                // its last label (or a partial label, after an exception) in it.
                nodeString.setLength(0);

                rs = (ReplicationSet) DataStoreOperation.getObjectByKey(replicationSetClass, rskey.getKey());

                nodeString.append("ReplicationSet:  ");
                nodeString.append(rs.toString());
                node = new DefaultMutableTreeNode(nodeString.toString());
                nodeString.setLength(0);
                nodeString.append("deviceId:  ");
                nodeString.append(rs.getDeviceId());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("localVolumeKey:  ");
                nodeString.append(rs.getLocalVolumeKey());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("remoteVolumeKey:  ");
                nodeString.append(rs.getRemoteVolumeKey());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("name:  ");
                nodeString.append(rs.getName());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("groupId:  ");
                nodeString.append(rs.getGroupId());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("groupName:  ");
                nodeString.append(rs.getGroupName());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("setIndex:  ");
                nodeString.append(rs.getReplicationSetIndex());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("state:  ");
                nodeString.append(rs.getState());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("synchronizationProgress:  ");
                nodeString.append(rs.getSynchronizationProgress());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("description:  ");
                nodeString.append(rs.getDescription());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);
                nodeString.setLength(0);
                nodeString.append("dateTimestamp:  ");
                nodeString.append(rs.getDateTimestamp());
                rsNode = new DefaultMutableTreeNode(nodeString.toString());
                node.add(rsNode);


                // Innermost first, the set's children follow its field leaves in this order:
                // bitmap, replicationConfiguration, replicationQueue, localVolume, remoteVolume.
                // Each helper returns node, so addedNode is the completed set node. The two
                // volumes are shown from the objects the set returns, without a fresh lookup.
                addedNode = addVolume(addVolume(addReplicationQueue(addReplicationConfiguration(addBitmap(node, rs.getBitmap()), rs.getReplicationConfiguration(), "replicationConfiguration"), rs.getReplicationQueue(), "replicationQueue"), rs.getLocalVolume(), "localVolume"), rs.getRemoteVolume(), "remoteVolume");

                // The set node is attached only after all of its children are built, so a failure
                // in any nested helper leaves the set out completely.
                categoryNode.add(addedNode);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

        }   //end while
        return categoryNode;
    }

    /**
     * Re-fetches each volume in the set by key and lets addVolume append it under categoryNode,
     * labelled with nodeName. A lookup that returns null still shows up, as "nodeName:  null",
     * because addVolume handles null itself; an exception drops only that volume.
     */
    private DefaultMutableTreeNode addVolumes(DefaultMutableTreeNode categoryNode, Set volumes, String nodeName) {
        Volume vkey;
        Volume volume;
        DefaultMutableTreeNode addedNode = null;

        Iterator volIterator = volumes.iterator();

        while (volIterator.hasNext()) {
            try {
                vkey = (Volume) volIterator.next();

                Class volumeClass = (DataStoreBrowser.volumeClass == null) ? (DataStoreBrowser.volumeClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : DataStoreBrowser.volumeClass;

                volume =(Volume) DataStoreOperation.getObjectByKey(volumeClass, vkey.getKey());

                addedNode = addVolume(categoryNode, volume, nodeName);
            }
            catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return categoryNode;
    }

    /**
     * Appends a volume node, labelled nodeName plus toString, with eleven field leaves. It is used
     * both for device volumes (already re-fetched by addVolumes) and for a replication set's local
     * and remote volumes (used as given). A null volume becomes a single "nodeName:  null" leaf,
     * so for example a missing remote volume reads "remoteVolume:  null".
     */
    private DefaultMutableTreeNode addVolume(DefaultMutableTreeNode parentNode, Volume volume, String nodeName) {
        StringBuffer nodeString = new StringBuffer();
        DefaultMutableTreeNode node = null;

        if (null == volume)   {
            nodeString.append(nodeName);
            nodeString.append(":  ");
            nodeString.append("null");
            node = new DefaultMutableTreeNode(nodeString.toString());
            parentNode.add(node);
            return parentNode;
        }

        nodeString.append(nodeName);
        nodeString.append(":  ");
        nodeString.append(volume.toString());
        node = new DefaultMutableTreeNode(nodeString.toString());
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(volume.getDeviceId());
        DefaultMutableTreeNode vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("volumeId:  ");
        nodeString.append(volume.getVolumeId());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("name:  ");
        nodeString.append(volume.getName());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("type:  ");
        nodeString.append(volume.getType());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("state:  ");
        nodeString.append(volume.getState());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("condition:  ");
        nodeString.append(volume.getCondition());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("redundancy:  ");
        nodeString.append(volume.getRedundancy());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("storagePoolName:  ");
        nodeString.append(volume.getStoragePoolName());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("storageDomainName:  ");
        nodeString.append(volume.getStorageDomainName());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("totalCapacity:  ");
        nodeString.append(volume.getTotalCapacity());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(volume.getDateTimestamp());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        // The parent, not the new volume node, is returned so that calls can be chained on the
        // same parent.
        parentNode.add(node);
        return parentNode;
    }

    /**
     * Appends a node labelled "Bitmap:  " plus toString, with seven field leaves, or a single
     * "Bitmap:  null" leaf when there is no bitmap. The bitmap is used as passed, with no data
     * store lookup, and exceptions are not caught here.
     */
    private DefaultMutableTreeNode addBitmap(DefaultMutableTreeNode categoryNode, Bitmap bitmap) {
        StringBuffer nodeString = new StringBuffer();
        DefaultMutableTreeNode node = null;

        if (null == bitmap)   {
            nodeString.append("Bitmap:  ");
            nodeString.append("null");
            node = new DefaultMutableTreeNode(nodeString.toString());
            categoryNode.add(node);
            return categoryNode;
        }

        nodeString.append("Bitmap:  ");
        nodeString.append(bitmap.toString());
        DefaultMutableTreeNode bmNode = new DefaultMutableTreeNode(nodeString.toString());
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(bitmap.getDeviceId());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("setKey:  ");
        nodeString.append(bitmap.getSetKey());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("storagePoolName:  ");
        nodeString.append(bitmap.getStoragePoolName());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("partitionName:  ");
        nodeString.append(bitmap.getPartitionName());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("size:  ");
        nodeString.append(bitmap.getSize());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("chunkSize:  ");
        nodeString.append(bitmap.getChunkSize());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(bitmap.getDateTimestamp());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        // The bitmap node goes under the replication set node and comes first among that set's
        // child objects.
        categoryNode.add(bmNode);
        return categoryNode;
    }

    /**
     * Appends a node labelled "ReplicationCredential:  " plus toString, with five field leaves, or
     * a "ReplicationCredential:  null" leaf when the device has none. Each value is shown through
     * string conversion of its getter result, and the object is used as given, with no lookup.
     */
    private DefaultMutableTreeNode addReplicationCredential(DefaultMutableTreeNode categoryNode, ReplicationCredential credential) {
        StringBuffer nodeString = new StringBuffer();
        DefaultMutableTreeNode node = null;

        if (null == credential)   {
            nodeString.append("ReplicationCredential:  ");
            nodeString.append("null");
            node = new DefaultMutableTreeNode(nodeString.toString());
            categoryNode.add(node);
            return categoryNode;
        }

        nodeString.append("ReplicationCredential:  ");
        nodeString.append(credential.toString());
        DefaultMutableTreeNode bmNode = new DefaultMutableTreeNode(nodeString.toString());
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(credential.getDeviceId());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("username:  ");
        nodeString.append(credential.getUsername());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("password:  ");
        nodeString.append(credential.getPassword());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("deviceType:  ");
        nodeString.append(credential.getDeviceType());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(credential.getDateTimestamp());
        node = new DefaultMutableTreeNode(nodeString.toString());
        bmNode.add(node);
        categoryNode.add(bmNode);
        return categoryNode;
    }


    /**
     * Re-fetches each storage pool by key and appends it through addStoragePool under
     * categoryNode. A null lookup result becomes a "nodeName:  null" leaf, and an exception skips
     * only that pool.
     */
    private DefaultMutableTreeNode addStoragePools(DefaultMutableTreeNode categoryNode, Set storagePools, String nodeName) {
        StoragePool spKey;
        StoragePool spool;
        DefaultMutableTreeNode addedNode;

        Iterator sipIterator = storagePools.iterator();

        while (sipIterator.hasNext()) {
            try {
                spKey = (StoragePool) sipIterator.next();

                Class storagePoolClass = (DataStoreBrowser.storagePoolClass == null) ? (DataStoreBrowser.storagePoolClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool")) : DataStoreBrowser.storagePoolClass;
                spool = (StoragePool) DataStoreOperation.getObjectByKey(storagePoolClass, spKey.getKey());
                addedNode = addStoragePool(categoryNode, spool, nodeName);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return categoryNode;
    }


    /**
     * Appends a storage pool node labelled nodeName plus toString, with seven field leaves, or a
     * single "nodeName:  null" leaf for a null pool. The parent is returned so that it can be
     * chained.
     */
    private DefaultMutableTreeNode addStoragePool(DefaultMutableTreeNode parentNode, StoragePool sp, String nodeName) {
        StringBuffer nodeString = new StringBuffer();
        DefaultMutableTreeNode node = null;

        if (null == sp)   {
            nodeString.append(nodeName);
            nodeString.append(":  ");
            nodeString.append("null");
            node = new DefaultMutableTreeNode(nodeString.toString());
            parentNode.add(node);
            return parentNode;
        }

        nodeString.append(nodeName);
        nodeString.append(":  ");
        nodeString.append(sp.toString());
        node = new DefaultMutableTreeNode(nodeString.toString());
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(sp.getDeviceId());
        DefaultMutableTreeNode vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("name:  ");
        nodeString.append(sp.getName());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("size:  ");
        nodeString.append(sp.getSize());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("configuraedCapacity:  ");
        nodeString.append(sp.getConfiguredCapacity());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("availableCapacity:  ");
        nodeString.append(sp.getAvailableCapacity());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("storageDomainName:  ");
        nodeString.append(sp.getStorageDomainName());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(sp.getDateTimestamp());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        parentNode.add(node);
        return parentNode;
    }


    /**
     * Re-fetches each licensable feature by key and appends it through addLicensableFeature. A
     * feature whose licenses fail to load throws here and is skipped as a whole, since the feature
     * node is attached only after its licenses.
     */
    private DefaultMutableTreeNode addLicensableFeatures(DefaultMutableTreeNode categoryNode, Set features, String nodeName) {
        LicensableFeature fKey;
        LicensableFeature f;
        DefaultMutableTreeNode addedNode = null;

        Iterator featureIterator = features.iterator();

        while (featureIterator.hasNext()) {
            try {
                fKey = (LicensableFeature) featureIterator.next();

                Class licensableFeatureClass = (DataStoreBrowser.licensableFeatureClass == null) ? (DataStoreBrowser.licensableFeatureClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature")) : DataStoreBrowser.licensableFeatureClass;

                f = (LicensableFeature) DataStoreOperation.getObjectByKey(licensableFeatureClass, fKey.getKey());

                addedNode = addLicensableFeature(categoryNode, f, nodeName);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return categoryNode;
    }


    /**
     * Appends a feature node. For a non-null feature, the label comes from the runtime type
     * ("SE6920Feature" or "LicensableFeature") rather than from nodeName, which is used only for
     * the null placeholder. There are five common leaves, two more for SE6920Feature, and then one
     * child per license. For example, an SE6920Feature gets seven leaves followed by its licenses.
     */
    private DefaultMutableTreeNode addLicensableFeature(DefaultMutableTreeNode parentNode, LicensableFeature f, String nodeName) {
        StringBuffer nodeString = new StringBuffer();
        DefaultMutableTreeNode node = null;

        if (null == f)   {
            nodeString.append(nodeName);
            nodeString.append(":  ");
            nodeString.append("null");
            node = new DefaultMutableTreeNode(nodeString.toString());
            parentNode.add(node);
            return parentNode;
        }

        String tempString;
        if (f instanceof SE6920Feature) {
            tempString = "SE6920Feature";
        } else {
            tempString = "LicensableFeature";
        }
        nodeString.append(tempString);
        nodeString.append(":  ");
        nodeString.append(f.toString());
        node = new DefaultMutableTreeNode(nodeString.toString());
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(f.getDeviceId());
        DefaultMutableTreeNode vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("featureName:  ");
        nodeString.append(f.getFeatureName());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("compliant:  ");
        nodeString.append(f.getCompliance());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("deviceType:  ");
        nodeString.append(f.getDeviceType());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(f.getDateTimestamp());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);

        // The same type test as above decides whether the two extra amount leaves are added, and
        // the cast is made only when the test passes.
        if (f instanceof SE6920Feature) {
            nodeString.setLength(0);
            nodeString.append("amountInUse:  ");
            nodeString.append(((SE6920Feature)f).getAmountInUse());
            vnode = new DefaultMutableTreeNode(nodeString.toString());
            node.add(vnode);
            nodeString.setLength(0);
            nodeString.append("amountLicensed:  ");
            nodeString.append(((SE6920Feature)f).getAmountLicensed());
            vnode = new DefaultMutableTreeNode(nodeString.toString());
            node.add(vnode);
        }
        // addLicenses adds under node in place, so its return value is not needed; it runs before
        // node is attached to parentNode, so an exception here leaves the feature out.
        addLicenses(node, f.getLicenses(), "License");

        parentNode.add(node);
        return parentNode;
    }


    /**
     * Re-fetches each port by key and appends it through addPort. A failing port, including a
     * ClassCastException thrown in addPort, is printed and skipped while the loop goes on.
     */
    private DefaultMutableTreeNode addPorts(DefaultMutableTreeNode categoryNode, Set ports, String nodeName) {
        Port pKey;
        Port p;
        DefaultMutableTreeNode addedNode = null;

        Iterator portIterator = ports.iterator();

        while (portIterator.hasNext()) {
            try {
                pKey = (Port) portIterator.next();

                Class portClass = (DataStoreBrowser.portClass == null) ? (DataStoreBrowser.portClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port")) : DataStoreBrowser.portClass;

                p = (Port) DataStoreOperation.getObjectByKey(portClass, pKey.getKey());

                addedNode = addPort(categoryNode, p, nodeName);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return categoryNode;
    }


    /**
     * Appends a port node whose label is chosen by getType: 1 gives "FibreChannel", 2 gives
     * "GigabitEthernet", and any other value gives "Port". nodeName appears only in the null
     * placeholder. There are seven common leaves; type 2 adds three network leaves and one child
     * per peer link.
     */
    private DefaultMutableTreeNode addPort(DefaultMutableTreeNode parentNode, Port p, String nodeName) {
        StringBuffer nodeString = new StringBuffer();
        DefaultMutableTreeNode node = null;

        if (null == p)   {
            nodeString.append(nodeName);
            nodeString.append(":  ");
            nodeString.append("null");
            node = new DefaultMutableTreeNode(nodeString.toString());
            parentNode.add(node);
            return parentNode;
        }

        String tempString = "";
        // port type 1 is Fibre Channel, 2 is Gigabit Ethernet
        switch (p.getType()) {
            case 1:
                tempString = "FibreChannel";
                break;
            case 2:
                tempString = "GigabitEthernet";
                break;
            default:
                tempString = "Port";
        }
        nodeString.append(tempString);
        nodeString.append(":  ");
        nodeString.append(p.toString());
        node = new DefaultMutableTreeNode(nodeString.toString());
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(p.getDeviceId());
        DefaultMutableTreeNode vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("portId:  ");
        nodeString.append(p.getPortId());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("portNumber:  ");
        nodeString.append(p.getPortNumber());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("speed:  ");
        nodeString.append(p.getSpeed());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("replicationEnabled:  ");
        nodeString.append(p.isReplicationEnabled());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("state:  ");
        nodeString.append(p.getState());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(p.getDateTimestamp());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);

        // This branch relies on getType() returning 2 only for GigabitEthernet instances; any
        // other object here would throw a ClassCastException on the cast, and addPorts would then
        // skip the port.
        if (2 == p.getType()) {
            nodeString.setLength(0);
            nodeString.append("ipAddress:  ");
            nodeString.append(((GigabitEthernet)p).getIpAddress());
            vnode = new DefaultMutableTreeNode(nodeString.toString());
            node.add(vnode);
            nodeString.setLength(0);
            nodeString.append("networkMask:  ");
            nodeString.append(((GigabitEthernet)p).getNetworkMask());
            vnode = new DefaultMutableTreeNode(nodeString.toString());
            node.add(vnode);
            nodeString.setLength(0);
            nodeString.append("defaultGateway:  ");
            nodeString.append(((GigabitEthernet)p).getDefaultGateway());
            vnode = new DefaultMutableTreeNode(nodeString.toString());
            node.add(vnode);
            // Peer links are added under the port node before that node is attached, so a failure
            // in them drops the whole port.
            addPeerLinks(node, ((GigabitEthernet)p).getPeerLinks(), "PeerLink");
        }

        parentNode.add(node);
        return parentNode;
    }


    /**
     * Re-fetches each license by key and appends it through addLicense under the feature node. A
     * null lookup result shows as "License:  null", and an exception skips only that license.
     */
    private DefaultMutableTreeNode addLicenses(DefaultMutableTreeNode categoryNode, Set licenses, String nodeName) {
        License lKey;
        License l;
        DefaultMutableTreeNode addedNode = null;

        Iterator licenseIterator = licenses.iterator();

        while (licenseIterator.hasNext()) {
            try {
                lKey = (License) licenseIterator.next();

                Class licenseClass = (DataStoreBrowser.licenseClass == null) ? ( DataStoreBrowser.licenseClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.License")) : DataStoreBrowser.licenseClass;

                l = (License) DataStoreOperation.getObjectByKey(licenseClass, lKey.getKey());

                addedNode = addLicense(categoryNode, l, nodeName);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return categoryNode;
    }


    /**
     * Appends a license node, labelled nodeName plus toString, with six field leaves, or a single
     * "nodeName:  null" leaf. The parent is returned so that it can be chained.
     */
    private DefaultMutableTreeNode addLicense(DefaultMutableTreeNode parentNode, License l, String nodeName) {
        StringBuffer nodeString = new StringBuffer();
        DefaultMutableTreeNode node = null;

        if (null == l)   {
            nodeString.append(nodeName);
            nodeString.append(":  ");
            nodeString.append("null");
            node = new DefaultMutableTreeNode(nodeString.toString());
            parentNode.add(node);
            return parentNode;
        }

        nodeString.append(nodeName);
        nodeString.append(":  ");
        nodeString.append(l.toString());
        node = new DefaultMutableTreeNode(nodeString.toString());
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(l.getDeviceId());
        DefaultMutableTreeNode vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("licenseKey:  ");
        nodeString.append(l.getLicensekey());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("featureName:  ");
        nodeString.append(l.getFeatureName());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("licenseNumber:  ");
        nodeString.append(l.getLicenseNumber());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("amountLicensed:  ");
        nodeString.append(l.getAmountLicensed());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(l.getDateTimestamp());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);

        parentNode.add(node);
        return parentNode;
    }

    /**
     * Re-fetches each peer link by key and appends it through addPeerLink under the port node. A
     * null lookup result becomes a "PeerLink:  null" leaf, and an exception skips only that link.
     */
    private DefaultMutableTreeNode addPeerLinks(DefaultMutableTreeNode categoryNode, Set peerLinks, String nodeName) {
        PeerLink key;
        PeerLink link;
        DefaultMutableTreeNode addedNode = null;

        Iterator iterator = peerLinks.iterator();

        while (iterator.hasNext()) {
            try {
                key = (PeerLink) iterator.next();

                Class peerLinkClass = (DataStoreBrowser.peerLinkClass == null) ? ( DataStoreBrowser.peerLinkClass = DataStoreBrowser.loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")) : DataStoreBrowser.peerLinkClass;

                link = (PeerLink) DataStoreOperation.getObjectByKey(peerLinkClass, key.getKey());

                addedNode = addPeerLink(categoryNode, link, nodeName);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return categoryNode;
    }


    /**
     * Appends a peer link node, labelled nodeName plus toString, with seven field leaves, or a
     * single "nodeName:  null" leaf for a null link.
     */
    private DefaultMutableTreeNode addPeerLink(DefaultMutableTreeNode parentNode, PeerLink link, String nodeName) {
        StringBuffer nodeString = new StringBuffer();
        DefaultMutableTreeNode node = null;

        if (null == link)   {
            nodeString.append(nodeName);
            nodeString.append(":  ");
            nodeString.append("null");
            node = new DefaultMutableTreeNode(nodeString.toString());
            parentNode.add(node);
            return parentNode;
        }

        nodeString.append(nodeName);
        nodeString.append(":  ");
        nodeString.append(link.toString());
        node = new DefaultMutableTreeNode(nodeString.toString());
        nodeString.setLength(0);
        nodeString.append("deviceId:  ");
        nodeString.append(link.getDeviceId());
        DefaultMutableTreeNode vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("portKey:  ");
        nodeString.append(link.getPortKey());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("remoteIpAddress:  ");
        nodeString.append(link.getRemoteIpAddress());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("name:  ");
        nodeString.append(link.getName());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("state:  ");
        nodeString.append(link.getState());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("status:  ");
        nodeString.append(link.getStatus());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);
        nodeString.setLength(0);
        nodeString.append("dateTimestamp:  ");
        nodeString.append(link.getDateTimestamp());
        vnode = new DefaultMutableTreeNode(nodeString.toString());
        node.add(vnode);

        parentNode.add(node);
        return parentNode;
    }

    /**
     * Called from the window-closing listener; it ends the process with status 0, just like the
     * Exit menu item.
     */
    final void exitForm(WindowEvent evt) {
        System.exit(0);
    }

    /**
     * Main program entry point
     * @param argv Standard Java command-line
     */
    public static void main(String argv[]) {
        // The whole data store tree is loaded inside this constructor on the main thread, before
        // the window is shown.
        DataStoreBrowser viewer = new DataStoreBrowser();
        viewer.show();
    }

    /*
     * Class loading utility.  Wraps exceptions in a NoClassDefFoundError
     */
    static Class loadClass(String name) {
        // Wraps ClassNotFoundException in NoClassDefFoundError with the same message. Because that
        // is an Error, it passes through the catch (Exception) blocks in the helpers and the two
        // specific catches in createTreeModel.
        try {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

/**
 * Static class cache, one field per domain type: each field is null until its first lookup and is
 * then reused by every later lookup in any instance of this class.
 */
static Class applicationSettingClass;

static Class deviceClass;

static Class alarmClass;

static Class consistencyGroupClass;

static Class replicationConfigurationClass;

static Class replicationSetClass;

static Class volumeClass;

static Class storagePoolClass;

static Class licensableFeatureClass;

static Class portClass;

static Class licenseClass;

/**
 * Filled on the first peer link lookup, which only happens for ports whose type is 2.
 */
static Class peerLinkClass;

}
