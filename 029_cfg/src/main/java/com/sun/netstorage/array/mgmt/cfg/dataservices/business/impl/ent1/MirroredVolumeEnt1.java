package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;

import java.util.ArrayList;

/**
 *
 * Abstract class contains all method signatures that should be implemented by
 * the various vendor specific classes. The class itself implemented the
 * interface <code>MirroredVolumeEnt1Interface</code>.
 *
 */
public abstract class MirroredVolumeEnt1 extends StorageVolume implements
    MirroredVolumeEnt1Interface {

  /**
   * Constants interface that defines the property ids of a mirrored volume.
   *
   */
  public interface Props extends StorageVolume.Props {
    /**
     * Property ids continue after those of StorageVolume.Props, so these two must not reuse any id
     * defined there.
     */
    final int RESILVER_PRIORITY = 6;

    final int ISOLATION_POLICY = 7;

  }

  /**
   * Priority of this mirror synchronization (resilvering) compared to other
   * mirrors on the same storage device. Higher value implies more resilvering
   * priority. This field can take any values between 0-100.
   */
  protected int resilverPriority = -1;

  /**
   * Isolation policy of this mirror, which determines the action taken when a
   * request to read or write from all available mirror-components fails.
   */
  protected int isolationPolicy = -1;

  /** Snapshot Mirror Component */
  protected MirrorComponentEnt1Interface snapComponent = null;

  /**
   * Initializes the object.
   */
  public MirroredVolumeEnt1() {
    super();
  }

  /**
   * This method initializes the <code>StorageVolume</code> fields then invoke
   * <code>initImpl()</code> to handle the derived implementation specific
   * fields.
   *
   * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume#init(ConfigContext)
   * @param configContext information pertinant to the task at hand
   * @throws ConfigMgmtException if there is an error setting up the mirror
   * volume.
   */
  public void init(ConfigContext configContext) throws ConfigMgmtException {
    String METHOD = "init";
    Trace.methodBegin(this, METHOD);

    /***************************************************************************
     * Invoke initialization methods of the parent class to perform initialization
     * of common fields.
     **************************************************************************/
    super.init(configContext);

    // Call vendor-specific implementation for mirroredVolume
    initImpl(configContext);

    Trace.methodEnd(this, METHOD);
  }

  /**
   * Implementation initializes the vendor-specific properties.
   */
  protected abstract void initImpl(ConfigContext configContext)
      throws ConfigMgmtException;

  /**
   * Gets the count of number of components in this mirror. The number of
   * components in a mirror is set at the time of creation and cannot be changed
   * by using other methods.
   *
   * @return int number of components in this mirror
   * @throws ConfigMgmtException if this operation is unsuccessful
   */
  public abstract int getNumberOfComponents() throws ConfigMgmtException;

  /**
   * Gets the list of components associated with this mirror. Components in this
   * list; can be in any state like online, offline, failed, corrupted, etc.
   *
   * @return java.util.ArrayList of MirrorComponentInterface objects.
   * MirrorComponentInterface contains state and synchronization info.
   * @throws ConfigMgmtException if this operation is unsuccessful
   */
  public abstract ArrayList getAssociatedComponents()
      throws ConfigMgmtException;

  /**
   * Get the priority of resilvering for this mirrored volume. This is relative
   * priority compared to other mirrors on the storage device.
   * <p>
   * Higher value implies more resilvering priority.
   *
   * @return int resilvering priority. Valid values are 0-100 .
   * @throws ConfigMgmtException if this operation is unsuccessful
   */
  public int getResilverPriority() throws ConfigMgmtException {
    String METHOD = "getResilverPriority";
    Trace.methodBegin(this, METHOD);

    // One getAssocPropsImpl call is expected to set both resilverPriority and isolationPolicy, so
    // whichever getter runs first loads both.
    if (resilverPriority == -1) {
      getAssocPropsImpl();
    }
    Trace.methodEnd(this, METHOD);
    return resilverPriority;
  }

  /**
   * When the mirror logging is enabled for this mirror, configuration data for
   * the mirror logging is stored in a special mirror component, which can not
   * be seen either in the list of mirror components or the list of Vdisks.
   * This special component is known as the 'snapshot component' for this
   * mirror. Note , that if the mirror logging was not enabled at the time of
   * creating the mirror, then the 'snapshot component' is not exposed.
   *
   * @throws ConfigMgmtException if this operation is unsuccessful
   */
  public MirrorComponentEnt1Interface getSnapshotComponent()
      throws ConfigMgmtException {
    String METHOD = "getSnapshotComponent";
    Trace.methodBegin(this, METHOD);

    // A null component means not yet loaded; when the mirror has no snapshot component, the lookup
    // runs again on every call.
    if (snapComponent == null) {
      getSnapComponentImpl();
    }
    Trace.methodEnd(this, METHOD);
    return snapComponent;
  }

  /**
   * Sets the snapComponent for this mirror.
   */
  public void setSnapshotComponent(Object snapCompKey) 
    throws ConfigMgmtException {
    String METHOD = "setSnapshotComponent";
    Trace.methodBegin(this, METHOD);
    // The snapshot component can be set only once; a second call throws instead of replacing it,
    // whether the first value came from this method or from getSnapshotComponent.
    if (snapComponent == null) {
      //Get mirror component manager
      ManageMirrorServicesEnt1Interface mm = (ManageMirrorServicesEnt1Interface) 
        ManageDataServicesFactory.getMirrorServicesManager(context);
      //init without scope or filter
      mm.init(context, null, null);
      //query the snap component of a mirror.
      snapComponent = 
        (MirrorComponentEnt1Interface)mm.getMirrorComponentByKey(snapCompKey);
    } else {
      String message = "Snapshot Component already set.";
      Trace.error(this, METHOD, message);
      ErrorDescriptor errorDescriptor = 
        new ErrorDescriptor(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
          null, message);      
      throw new ConfigMgmtException(errorDescriptor, 100);
    }
    
    Trace.methodEnd(this, METHOD);
  }

  /**
   * The policy mirror which determines the action taken when a request to read
   * or write from all available mirror-components fails.
   *
   * @return int reservation scheme for isolation
   * @throws ConfigMgmtException if this operation is unsuccessful
   */
  public int getIsolationPolicy() throws ConfigMgmtException {
    String METHOD = "getIsolationPolicy";
    Trace.methodBegin(this, METHOD);

    // Same lazy load as getResilverPriority; the fields stay cached for the life of this object.
    if (isolationPolicy == -1) {
      getAssocPropsImpl();
    }
    Trace.methodEnd(this, METHOD);
    return isolationPolicy;
  }

  /**
   * This method performs the association queries to retrieve data for the
   * following props.
   * <ul>
   * <li> resilverPriority
   * <li> isolationPolicy
   * </ul>
   */
  protected abstract void getAssocPropsImpl() throws ConfigMgmtException;

  /**
   * Method to retrieve the snap component of a mirror. this components are
   * treated as resources of the system an do not show up in volume or
   * components lists. These components are used for logging and snapshots.
   */
  protected abstract void getSnapComponentImpl()
      throws ConfigMgmtException;

  /**
   * Return the list of VDisk associated with the log for this mirrored Volume.
   *
   * @return ArrayList<VDiskEnt1>
   * @throws ConfigMgmtException
   */
  public abstract ArrayList getLogVDisks()
      throws ConfigMgmtException;

  /**
   * Return the list of LogicalPool associated with the log for this mirrored
   * Volume.
   *
   * @return ArrayList<LogicalPoolInterface>
   * @throws ConfigMgmtException
   */
  public abstract ArrayList getLogPools()
      throws ConfigMgmtException;

  /**
   * Update the resilver priority of this <code>MirroredVolume<code>.
   *
   * @param priority new resilver priority of this mirrored volume.
   *
   * @throws ConfigMgmtException if there is an error updating the properties of
   * this mirrored volume
   */
  public abstract void setResilverPriority(int priority)
      throws ConfigMgmtException;

}
