package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.web.ui.model.CCContextualMenuModel;
import com.sun.web.ui.model.CCDefaultActionSet;

/**
 *
 * Defines the actions appearing in UI menus throughout the topology visualization application
 */
public final class Actions extends CCDefaultActionSet {

    /**
     * Index into array of Actions Menu's. This value represents an Array
     * of menu choices that pertian to "Host" devices in the diagram
     */
    static final int HOST_MENU = 1;

    /**
     * Index into array of Actions Menu's. This value represents an Array
     * of menu choices that pertian to "Switch" devices in the diagram
     */
    static final int SWITCH_MENU = 2;

    /**
     * Index into array of Actions Menu's. This value represents an Array
     * of menu choices that pertian to "Storage" devices in the diagram
     */
    static final int STORAGE_MENU = 3;

    /**
     * Message bundle key for the host details action
     */
    static final String HOST_DETAILS       = "topology.menus.hostdetails";

    /**
     * Message bundle key for the switch details action
     */
    static final String SWITCH_DETAILS     = "topology.menus.switchdetails";

    /**
     * Message bundle key for the storage details action
     */
    static final String STORAGE_DETAILS    = "topology.menus.storagedetails";

    /**
     * Message bundle key for the alarms action
     */
    static final String ALARMS             = "topology.menus.alarms";

    /**
     * Message bundle key for the host capacity action
     */
    static final String HOST_CAPACITY      = "topology.menus.host_capacity";

    /**
     * Message bundle key for the switch capacity action
     */
    static final String SWITCH_CAPACITY    = "topology.menus.switch_capacity";

    /**
     * Message bundle key for the storage capacity action
     */
    static final String STORAGE_CAPACITY   = "topology.menus.storage_capacity";

    /**
     * Message bundle key for the host DAS action
     */
    static final String HOST_DAS           = "topology.menus.hostdas";

    /**
     * Message bundle key for the host paths action
     */
    static final String HOST_PATHS         = "topology.menus.hostpaths";

    /**
     * Message bundle key for the storage paths action
     */
    static final String STORAGE_PATHS      = "topology.menus.storagepaths";

    /**
     * Message bundle key for the connectivity action
     */
    static final String CONNECTIVITY       = "topology.menus.connectivity";

    /**
     * Message bundle key for the launch application action
     */
    static final String LAUNCH_APP         = "topology.menus.launchApp";

    /**
     * SCCS ID
     */
    private static final String sccs_id = "@(#)Actions.java 1.6  03/07/28 SMI";

    /**
     * Class constructor
     */
    public Actions() {
        // The same local is reused for each menu; addMenu is called before the next model is
        // built, so each menu keeps its own model.
        CCContextualMenuModel menuModel = null;

        // Create the array of strings of the actions in a contextual menu
        // for Hosts
        menuModel = new CCContextualMenuModel(
                "topology.menus.hostTitle",
                new String[] {HOST_DETAILS, ALARMS, HOST_PATHS,
                    CONNECTIVITY, HOST_DAS, HOST_CAPACITY});
        // Associate this menu with its ID
        addMenu(HOST_MENU, menuModel);
        // Add the default Action only to this contextual menu
        addAction(HOST_MENU, HOST_DETAILS);

        // Create the array of strings of the actions in a contextual menu
        // for Switches
        menuModel = new CCContextualMenuModel(
                "topology.menus.switchTitle",
                new String[] {SWITCH_DETAILS, ALARMS, CONNECTIVITY, LAUNCH_APP});
        // Associate this menu with its ID
        addMenu(SWITCH_MENU, menuModel);
        // Add the default Action only to this contextual menu
        addAction(SWITCH_MENU, SWITCH_DETAILS);

        // Create the array of strings of the actions in a contextual menu
        // for Storage Subsystems
        menuModel = new CCContextualMenuModel(
                "topology.menus.storageTitle",
                new String[] {STORAGE_DETAILS, ALARMS, STORAGE_PATHS, CONNECTIVITY, STORAGE_CAPACITY, LAUNCH_APP});
        // Associate this menu with its ID
        addMenu(STORAGE_MENU, menuModel);
        // Add the default Action only to this contextual menu
        addAction(STORAGE_MENU, STORAGE_DETAILS);
    }
}
