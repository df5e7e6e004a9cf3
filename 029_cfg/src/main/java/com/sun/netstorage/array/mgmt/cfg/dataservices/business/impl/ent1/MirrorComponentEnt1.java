package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;

import java.util.Date;

/**
 * Abstract class to represent mirror component implementation. Each vendor
 * provider needs to implement this class.
 */
public abstract class MirrorComponentEnt1 extends StorageVolume 
  implements MirrorComponentEnt1Interface {

  /**
   * Resilvering/synchronization progress
   */
  protected int resilverProgress = -1;

  /**
   * Synchronization state of this component
   */
  protected int syncState = -1;

  /**
   * Last time this component was synced.
   */
  protected Date lastSynced;

  /**
   * Flag to indicate if this is a snap component or not.
   */
  protected boolean isSnapComp = false;

  /**
   * Initializes this <code>MirrorComponentEnt1Interface</code>.
   * It calls <code>StorageVolume</code>
   * implementation to initialize common <code>StorageVolumeInterface</code>
   * props and then implementation provides method to initialize
   * component specific fields.
   * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume#init(ConfigContext)
   * @param configContext information pertinent to the task at hand.
   * @throws ConfigMgmtException if there is an error setting up the storage
   * volume.
   */
  public void init(ConfigContext configContext) throws ConfigMgmtException {
    // Base init must run before initImpl so the common StorageVolume fields are set when the
    // vendor code runs; initImpl in a subclass may depend on them.
    String METHOD = "init";
    Trace.methodBegin(this, METHOD);

    //Call common initialization to init StorageVolumeProperties
    super.init(configContext);

    //Vendor specific function to init component props
    initImpl(configContext);

    Trace.methodEnd(this, METHOD);
  }

  /**
   * This method does MirrorComponentEnt1 specific initialization
   */
  protected abstract void initImpl(ConfigContext configContext)
      throws ConfigMgmtException;

  /**
   * Gets the percentage of completion of resilvering, if this mirror-component
   * is being resilvered. The return value is meaningful only when the following
   * conditions are met.
   * <p><ul>
   *  <li><code>isResilvering()<code> returns true </li>
   *   <li><code>getState()<code> returns Component.RUNNING </li>
   * </ul></p>
   *
   * @return int percentage of completion. Only values 0-100 are valid. Else,
   * resilvering is not in progress.
   * @throws ConfigMgmtException if this operation is unsuccessful
   */
  public int getResilverProgress() throws ConfigMgmtException {
    String METHOD = "getResilverProgress";
    Trace.methodBegin(this, METHOD);
    // The value -1 marks the field as not yet loaded, so the first call triggers one query that
    // fills resilverProgress, syncState and isSnapComp together; later calls reuse the cached
    // value.
    if (resilverProgress == -1) {
      getSynchComponentProps();
    }
    Trace.methodEnd(this, METHOD);
    return resilverProgress;
  }

  /**
   * Resilvering of a mirror is the process of copying the content of the mirror
   * to appropriate blocks of this mirror component. When resilvering of the
   * mirror is in progress this function returns true. This will be false
   * otherwise.
   *
   * @return boolean true when resilvering is in progress.
   * @throws ConfigMgmtException if this operation is unsuccessful.
   */
  public boolean isResilvering() throws ConfigMgmtException {
    String METHOD = "isResilvering";
    Trace.methodBegin(this, METHOD);
    // The cache check is on syncState; if a subclass query leaves it at -1, every call queries
    // again.
    if (syncState == -1) {
      getSynchComponentProps();
    }
    Trace.methodEnd(this, METHOD);

    // Sync state 5 denotes resilvering
    return (syncState == 5);
  }

  /**
   * Split operation performed on a mirror component makes this component as a
   * vanilla non-mirrored component. Even though the component is no longer a
   * mirror component, object instance is maintained in the persistent so the
   * association is reestablished during rejoin operation.
   *
   * @return boolean true if this component is splitted.
   * @throws ConfigMgmtException if this operation is unsuccessful.
   */
  public boolean isSplit() throws ConfigMgmtException {
    String METHOD = "isSplit";
    Trace.methodBegin(this, METHOD);

    // Shares the same lazy load as isResilvering, so calling either one first fills the state for
    // both.
    if (syncState == -1) {
      getSynchComponentProps();
    }
    Trace.methodEnd(this, METHOD);

    // Sync state 13 denotes a split component
    return (syncState == 13);
  }

  /**
   * A mirror component can be either a regular mirror component (i.e. known to
   * external storage manager) or a snapshot component. A snapshot component a
   * special mirror component which is only used internally by the storage
   * manager. This method determines if this component is a snapshot component
   * or not.
   *
   * @return true if this is a snapshot component. false if this is a normal
   * mirror component.
   *
   * @throws ConfigMgmtException if this operation is unsuccessful
   */
  public boolean isSnapComponent() throws ConfigMgmtException {
    String METHOD = "isSnapComponent";
    Trace.methodBegin(this, METHOD);

    // isSnapComp has no unloaded marker of its own (it starts false), so syncState is used to tell
    // whether the sync properties were ever fetched.
    if (syncState == -1) {
      getSynchComponentProps();
    }

    Trace.methodEnd(this, METHOD);

    return isSnapComp;
  }

  /**
   * Gets the parent mirrored object. Use this object to get the list of all
   * associated components for this mirror component.
   *
   * @return MirroredVolumeInterface parent mirror object
   * @throws ConfigMgmtException if this operation is unsuccessful
   */
  public abstract MirroredVolumeInterface getParentMirror()
      throws ConfigMgmtException;

  /**
   * Get the synchronized component properties
   */
  protected abstract void getSynchComponentProps()
      throws ConfigMgmtException;

}
