/*
 * Works out which of the two controllers a diagnostic should target from the "controller_choice"
 * option, takes the other controller as the one that issues commands, and binds one of the two
 * supplied clients to each. All of this runs once, in the constructor. Callers then check
 * isRunnable. If it is true they read the refs and clients; if not, getStatusReason says why. Each
 * failure, including an exception, leaves runnable false and records a reason instead of
 * propagating.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;

import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.Properties;

/**
 * This object analyzes the available controllers and determines which is
 * being targeted and how to access the primary for command execution.
 */
public class DiagSetup {

    /*-------------------------------------------------------------------------
    Private Data Members
    -------------------------------------------------------------------------*/
    private ControllerRef primaryRef = null;
    /**
     * Whichever of the two clients managed to bind to primaryRef; stays null if neither did.
     */
    private SYMbolAPIClientV1 primaryClient;
    private ControllerRef targetRef = null;
    private SYMbolAPIClientV1 targetClient;
    /**
     * Default reason, kept when the controller loop finds no controller in the target slot.
     */
    private String reason = "Target controller not found";
    /**
     * Set true in one place only, after both the primary and the target client have bound.
     */
    private boolean runnable = false;



    /**
     * Package-private; the object is fully resolved when construction returns, so there is no
     * separate setup call.
     */
    DiagSetup(SYMbolAPIClientV1 firstClient, SYMbolAPIClientV1 secondClient,
        Properties props) {

        initialize(firstClient, secondClient, props);

    }

    /**
     * Resolves the target controller from the "controller_choice" option and
     * binds a client to it and to its active alternate.
     */
    private void initialize(SYMbolAPIClientV1 firstClient,
            SYMbolAPIClientV1 secondClient, Properties props) {

        String controller = props.getProperty("controller_choice");
        int target = -1;
        try {

            if (controller != null) {
                // A maps to slot 1 and B to slot 2, ignoring case and surrounding blanks; for
                // example " b " gives 2.
                if (controller.trim().equalsIgnoreCase("A")) {
                    target = 1;
                } else if (controller.trim().equalsIgnoreCase("B")) {
                    target = 2;
                } else {
                    setRunnable(false);
                    setStatusReason(
                        "Invalid controller id: " + controller);
                }

                // The object bundle is read through the first client and lists the controllers
                // whose slots are compared below.
                ObjectBundle objectBundle = SYMbolConnection.getObjectBundle(firstClient);
                Controller[] controllers = objectBundle.getController();

                for (int x = 0; x < controllers.length; x++) {
                    int slot = controllers[x].getPhysicalLocation().getSlot();

                    // if the slot letter matches the selected controller gather
                    // the needed information to issue commands to the controller
                    if (slot == target) {

                        // pick out the corresponding controller ID and search for
                        // an active alternate controller to act as a proxy.
                        int y = (x + 1) % 2;
                        // y = (x + 1) % 2 picks the other of indices 0 and 1: x = 0 gives 1, x = 1
                        // gives 0. That other controller must be active because it issues the
                        // commands aimed at the target.
                        if (controllers[y].getActive()) {
                            targetRef = controllers[x].getControllerRef();
                            primaryRef = controllers[y].getControllerRef();

                            // try the second client first
                            if (DiagUtility.bindToController(secondClient, primaryRef)) {
                                primaryClient = secondClient;
                            } else if (DiagUtility.bindToController(firstClient, primaryRef)) {
                                primaryClient = firstClient;
                            }
                            // The target is bound in the same order, second client then first, so
                            // one client may end up serving both controllers.
                            if (DiagUtility.bindToController(secondClient, targetRef)) {
                                targetClient = secondClient;
                            } else if (DiagUtility.bindToController(firstClient, targetRef)) {
                                targetClient = firstClient;
                            }
                            // Both bindings are required; one bound client alone is not enough to
                            // run.
                            if (primaryClient == null || targetClient == null) {
                                setRunnable(false);
                                setStatusReason("Could not bind to one of the controllers");
                            } else {
                                setRunnable(true);
                            }
                        } else {
                            setStatusReason("Primary controller not active");
                        }
                        // Only the first controller whose slot matches is examined.
                        break;
                    }
                }
            } else {
                setRunnable(false);
                setStatusReason(
                    "Controller missing from parameters: " + controller);
            }
        } catch (Exception e) {
            // Any exception during lookup or binding leaves runnable false and makes the exception
            // text the reason.
            runnable = false;
            setStatusReason(e.toString());
        }
    }


    ControllerRef getPrimaryRef() {

        return primaryRef;
    }

    SYMbolAPIClientV1 getPrimaryClient() {

        return primaryClient;
    }


    ControllerRef getTargetRef() {

        return targetRef;
    }

    SYMbolAPIClientV1 getTargetClient() {

        return targetClient;
    }

    /**
     * A newline is appended, so "Primary controller not active" is stored as that text followed by
     * "\n".
     */
    void setStatusReason(String text) {

        reason = text + "\n";
    }


    String getStatusReason() {

        return reason;
    }

    void setRunnable(boolean value) {

        runnable = value;
    }

    boolean isRunnable() {

        return runnable;
    }

}
