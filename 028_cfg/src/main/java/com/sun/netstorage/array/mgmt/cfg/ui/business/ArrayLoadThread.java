/*
 * Runs as its own thread and fills the request with lists of names for one array, then raises a
 * completion flag that a caller can poll through isComplete. run reads the ConfigContext from the
 * session and then walks the trays, pools, volumes, volume groups, initiators and initiator groups
 * in that order. poolNames also writes each pool's volume list as it goes. Any exception stops the
 * remaining steps and is traced, but the thread is still marked complete, and the attributes
 * written before the failure stay in the request.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Loads what the navigation tree shows of one array into request attributes, by the names the
 * tree tag reads ("_tree_trays_" + array name, "_tree_pools_under_array_" + array name, and so
 * on; each a list of names): its health, trays, pools, volumes, volume groups, initiators and
 * initiator groups, and what each holds.
 */
public class ArrayLoadThread extends Thread {

    /**
     * Attribute keys join these prefixes with object names and the array name. For array "A" with
     * tray "0", that tray's pools go under "_tree_pools_under_array__tree_trays_0A".
     */
    private static final String TRAYS = "_tree_trays_";
    private static final String POOLS = "_tree_pools_under_array_";
    private static final String VOLUMES = "_tree_volumes_";
    private static final String VGS = "_tree_vgs_";
    private static final String INITIATORS = "_tree_initiators_";
    private static final String IGS = "_tree_igs_";

    private T4Interface array;
    private HttpServletRequest request;
    /**
     * volatile so that a thread polling isComplete sees the value written in run's finally block.
     */
    private volatile boolean complete;

    public ArrayLoadThread(T4Interface array, HttpServletRequest request) {
        this.array = array;
        this.request = request;
    }

    public boolean isComplete() {
        return complete;
    }

    public void run() {
        try {
            // The volume, volume group, initiator and initiator group listings below all use this
            // context taken from the session.
            ConfigContext context =
                (ConfigContext) request.getSession().getAttribute("ConfigContext");
            String name = array.getName();
            // 2 is the health of an array that needs no attention
            if (array.getHealthStatus() == 2) {
                // Only a healthy array gets this attribute; for any other status it is left unset
                // rather than set to false.
                request.setAttribute(name + "_HEALTH_OK", Boolean.TRUE);
            }

            List trays = array.getTrays();
            List trayIds = new ArrayList();
            List trayTypes = new ArrayList();
            // A null tray list counts as empty. trayIds and trayTypes grow together, so index i of
            // each describes the same tray.
            for (int i = 0; trays != null && i < trays.size(); i++) {
                TrayInterface tray = (TrayInterface) trays.get(i);
                trayIds.add(tray.getId());
                trayTypes.add(String.valueOf(tray.getTrayType()));
                // poolNames also stores each of this tray's pools' volume lists as a side effect.
                request.setAttribute(POOLS + TRAYS + tray.getId() + name,
                    poolNames(tray.getRaidGroups(), name));
            }
            request.setAttribute(TRAYS + name, trayIds);
            request.setAttribute(TRAYS + "_TYPES_" + name, trayTypes);

            // Pool volume keys carry no tray, so a pool listed both here and under a tray is
            // written twice to the same key, and this later write wins.
            request.setAttribute(POOLS + name, poolNames(array.getRaidGroups(), name));
            request.setAttribute(VOLUMES + name,
                volumeNames(new Volumes().listByArray(context, array)));

            List vgNames = new ArrayList();
            List vgs = new VolumeGroups().listForArray(context, array);
            for (int i = 0; vgs != null && i < vgs.size(); i++) {
                VolumeGroupInterface vg = (VolumeGroupInterface) vgs.get(i);
                vgNames.add(vg.getName());
                // For volume group "VG1" of array "A", the key is "_tree_volumes__tree_vgs_VG1A".
                request.setAttribute(VOLUMES + VGS + vg.getName() + name,
                    volumeNames(vg.getVolumes()));
            }
            request.setAttribute(VGS + name, vgNames);

            request.setAttribute(INITIATORS + name,
                initiatorNames(new Initiators().listForArray(context, array)));
            List igNames = new ArrayList();
            List igs = new InitiatorGroups().listForArray(context, array);
            for (int i = 0; igs != null && i < igs.size(); i++) {
                InitiatorGroupInterface ig = (InitiatorGroupInterface) igs.get(i);
                igNames.add(ig.getName());
                request.setAttribute(INITIATORS + IGS + ig.getName() + name,
                    initiatorNames(ig.getInitiators()));
            }
            request.setAttribute(IGS + name, igNames);
        } catch (Exception e) {
            // The attributes not yet written stay unset, so the tree shows only what was loaded
            // before the failure.
            Trace.verbose(this, "Exception loading the tree of array " + array.getName(), e);
        } finally {
            // Set in finally so that a poller never waits forever on a failed load.
            complete = true;
        }
    }

    /** The names of the pools, and the names of each pool's volumes under the pool's name. */
    private List poolNames(List pools, String arrayName) throws Exception {
        List names = new ArrayList();
        for (int i = 0; pools != null && i < pools.size(); i++) {
            RaidGroupInterface pool = (RaidGroupInterface) pools.get(i);
            names.add(pool.getName());
            // Pool "P1" of array "A" gives "_tree_volumes__tree_pools_under_array_P1A".
            request.setAttribute(VOLUMES + POOLS + pool.getName() + arrayName,
                volumeNames(pool.getVolumes()));
        }
        return names;
    }

    /**
     * A null list gives an empty list. An element that is not a StorageVolumeInterface throws
     * ClassCastException, which run catches.
     */
    private static List volumeNames(List volumes) {
        List names = new ArrayList();
        for (int i = 0; volumes != null && i < volumes.size(); i++) {
            names.add(((StorageVolumeInterface) volumes.get(i)).getName());
        }
        return names;
    }

    /**
     * Same as volumeNames, for initiators: null gives an empty list.
     */
    private static List initiatorNames(List initiators) {
        List names = new ArrayList();
        for (int i = 0; initiators != null && i < initiators.size(); i++) {
            names.add(((InitiatorInterface) initiators.get(i)).getName());
        }
        return names;
    }
}
