package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.ArrayList;

/**
 * This is the Model class for the Volume Details sub reports portion of the volume
 * details report.
 * <p>
 */
public final class VolumeSubReportsModel extends SESubReportsModel {

  // Private global vars

  private int numMappings = -1;
  /**
   * Each count stays -1 until its query succeeds; a failed query leaves the last stored value,
   * which may come from an earlier volume.
   */
  private int numSnapshots = -1;
  private int numVDisks = -1;

  /**
   * Implementation of the abstract method in SESubReportsModel
   * The sub classes must implement this method. This method sets the actual
   * rows of the model represented by the current sub reports model by querying
   * various information from the given object.
   * <p>
   * @param origObj Instance of <code>Object</code> from which this method
   * queries various information to be added as model rows.
   * @throws <code>ConfigMgmtException</code>
   */
  public void initModelRows(Object origObj) throws ConfigMgmtException {

    // Empties the model first so that repeated calls do not append a second set of rows.
    clear();

    int numItems = -1;

    // The argument must be a StorageVolumeInterface; any other type throws ClassCastException
    // here.
    StorageVolumeInterface vol = (StorageVolumeInterface) origObj;

    try {
      // A failure in one query is logged and shown as -1, so the other two rows are still added.
      numItems = getNumMappings(vol);
    } catch (ConfigMgmtException cmExp1) {
      Trace.error(this, "initModelRows", "ConfigMgmtException getting # Mappings");
      // Reset to -1 because numItems may still hold the previous row's count.
      numItems = -1;
    }
    // addItem method adds row(s) to the model returned by the parent class
    addItem("se6920ui.bui.volume.details.subreport.row.initiators", numItems);

    try {
      numItems = getNumSnapshots(vol);
    } catch (ConfigMgmtException cmExp1) {
      Trace.error(this, "initModelRows", "ConfigMgmtException getting # Snapshots");
      numItems = -1;
    }
    // addItem method adds row(s) to the model returned by the parent class
    addItem("se6920ui.bui.volume.details.subreport.row.snapshots", numItems);

    try {
      numItems = getNumVDisks(vol);
    } catch (ConfigMgmtException cmExp1) {
      Trace.error(this, "initModelRows", "ConfigMgmtException getting # VDisks");
      numItems = -1;
    }
    // addItem method adds row(s) to the model returned by the parent class
    addItem("se6920ui.bui.volume.details.subreport.row.vdisks", numItems);
  }

  /**
   * Returns -1 until initModelRows has fetched the mappings successfully.
   */
  public int getNumMappings() {
    return numMappings;
  }

  public int getNumSnapshots() {
    return numSnapshots;
  }

  public int getNumVDisks() {
    return numVDisks;
  }

  // Returns the number of Initiator Mappings
  private int getNumMappings(StorageVolumeInterface vol) throws ConfigMgmtException {
    ArrayList mappings = vol.getInitiatorMappings();
    // The getter's cached value is updated here as a side effect of the count.
    numMappings = mappings.size();
    return numMappings;
  }

  // Returns the number of associated snapshots
  private int getNumSnapshots(StorageVolumeInterface vol) throws ConfigMgmtException {

    ArrayList snaps = vol.getAssociatedSnapShots();
    numSnapshots = snaps.size();

    return numSnapshots;
  }

  // Returns the number of associated VDisks
  private int getNumVDisks(StorageVolumeInterface vol) throws ConfigMgmtException {
    ArrayList vDisks = vol.getAssociatedVDisks();
    numVDisks = vDisks.size();
    return numVDisks;
  }

}
