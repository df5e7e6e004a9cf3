package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;

import java.util.ArrayList;

/**
 * This simple class combines the counts of items
 * associated with a volume into sub-report rows.
 */

public final class VolumeSubReportsModel
    extends SESubReportsModel

{
    private int numMappings  = -1;
    private int numSnapshots = -1;
    private int numVDisks    = -1;
    private int numReplicationSets = -1;


    public void initModelRows(Object obj )
        throws ConfigMgmtException
    {
        // Rows from any earlier volume are dropped, so calling this again rebuilds the list
        // instead of appending to it.
        clear();
        numMappings  = -1;
        numSnapshots = -1;
        numVDisks    = -1;
        numReplicationSets = -1;

        StorageVolumeInterface volume = (StorageVolumeInterface)obj;

        // Query for the number of each payload (if possible)
        // and add the row to post back to the screen.

        int numItems = -1;
        try {
            // A failed count still adds its row with -1, so the page shows every row and a failure
            // does not stop the others.
            numItems = getNumMappings(volume);
        } catch (ConfigMgmtException cme) {
            // We deliver something to make nicer page
            Trace.error(this,"initModelRows", "ConfigMgmtException getting # Mappings");
        }
        addItem ("se6920ui.bui.volume.details.subreport.row.initiators", numItems );

        numItems = -1;
	// If we have an MC (Mirroring Component), we cannot have Snapshots
        if (!(volume instanceof MirrorComponentEnt1Interface)) {
            try {
                numItems = getNumSnapshots(volume);
            } catch (ConfigMgmtException cme) {
                // We deliver something to make nicer page
                Trace.error(this,"initModelRows", "ConfigMgmtException getting # Snapshots");
            }
            addItem ("se6920ui.bui.volume.details.subreport.row.snapshots", numItems );
        }

        numItems = -1;
        try {
            numItems = getNumVDisks(volume);
        } catch (ConfigMgmtException cme) {
            // We deliver something to make nicer page
            Trace.error(this,"initModelRows", "ConfigMgmtException getting # VDisks");
        }
        addItem ("se6920ui.bui.volume.details.subreport.row.vdisks", numItems );

        numItems = -1;
	// If we have MV (Mirrored Volume) or MC, we cannot have Replication Sets
        if ((!(volume instanceof MirroredVolumeEnt1Interface)) && (!(volume instanceof MirrorComponentEnt1Interface))) {
            try {
                numItems = getNumReplicationSets(volume);
            } catch (ConfigMgmtException cme) {
                // We deliver something to make nicer page
                Trace.error(this,"initModelRows", "ConfigMgmtException getting # Replication Sets");
            }
            addItem ("se6920ui.bui.volume.details.subreport.row.replicationsets", numItems );
        }
    }


    /**
     * @return numMappings
     */
    public int getNumMappings()
    {
        // Stays -1 until a count succeeds in initModelRows. It is reset to -1 each time
        // initModelRows starts on a volume.
        return numMappings;
    }


    /**
     * @return numSnapshots
     */
    public int getNumSnapshots()
    {
        return numSnapshots;
    }

    /**
     * @return numVDisks
     */
    public int getNumVDisks()
    {
        return numVDisks;
    }

    /**
     * @return numReplicationSets
     */
    public int getNumReplicationSets()
    {
        return numReplicationSets;
    }

    /**
     * @param volume
     * @return num volume mappings
     * @throws ConfigMgmtException
     */
    private int getNumMappings(StorageVolumeInterface volume)
        throws ConfigMgmtException
    {
        ArrayList mappings = volume.getInitiatorMappings();
        numMappings = mappings.size();
        return numMappings;
    }


    /**
     * @param volume
     * @return num volume snapshots
     * @throws ConfigMgmtException
     */
    private int getNumSnapshots(StorageVolumeInterface volume)
        throws ConfigMgmtException
    {
        ArrayList snapshots = volume.getAssociatedSnapShots();
        numSnapshots = snapshots.size();
        return numSnapshots;
    }



    /**
     * @param volume
     * @return num volume vdisks
     * @throws ConfigMgmtException
     */
    private int getNumVDisks(StorageVolumeInterface volume)
        throws ConfigMgmtException
    {
        ArrayList vDisks = volume.getAssociatedVDisks();
        numVDisks = vDisks.size();
        return numVDisks;
    }

    /**
     * @param volume
     * @return num volume replication sets
     * @throws ConfigMgmtException
     */
    // Cast to StorageVolume to reach getAssociatedReplicationSets
    private int getNumReplicationSets(StorageVolumeInterface volume)
        throws ConfigMgmtException
    {
        // Throws ClassCastException for any volume that is not a StorageVolume; initModelRows
        // catches only ConfigMgmtException.
        StorageVolume vol = (StorageVolume) volume;
        ArrayList replicationSets = vol.getAssociatedReplicationSets();
        // A null list counts as zero here. The other counts call size() directly and have no null
        // check.
        numReplicationSets = (replicationSets == null) ? 0: replicationSets.size();
        return numReplicationSets;
    }
}
