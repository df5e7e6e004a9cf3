package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.MirrorComponentEnt1;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * CIM provider for MirrorComponent.
 *
 */
public class MirrorComponentCIM extends MirrorComponentEnt1 {

  /** Config Context */
  private ConfigContext context;

  /** CIM OM Handle to be used */
  private CIMOMHandleWrapper handle;

  /**
   * Initialize CIM specific props for MirrorComponent. Stores the context and
   * its CIM client handle.
   *
   * @param context ConfigContext passed to this method to be stored locally
   * @throws ConfigMgmtException if there is an error in intializing this mirror
   * component.
   */
  protected void initImpl(ConfigContext context)
      throws ConfigMgmtException {
    String METHOD = "initImpl";

    Trace.methodBegin(this, METHOD);

    // Fails early on a missing context or client handle, because every later CIM query goes
    // through the cached handle.
    if (context == null) {
      String message = "ConfigContext object is null.";
      Trace.error(this, METHOD, message);
      ErrorDescriptor errorDescriptor = 
        new ErrorDescriptor(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null,
          message);
      throw new ConfigMgmtException(errorDescriptor, 100);
    }
    this.context = context;
    //Cache the CIM client handle for later use
    handle = context.getClient();
    if (handle == null) {
      String message = "CIMOMHandleWrapper object is null.";
      Trace.error(this, METHOD, message);
      ErrorDescriptor errorDescriptor = 
        new ErrorDescriptor(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null,
          message);
      throw new ConfigMgmtException(errorDescriptor, 100);
    }

    Trace.methodEnd(this, METHOD);
  }

  /**
   * This implementation returns the MirrorVolume that the MirrorComponent
   * belongs to.
   *
   * @return MirroredVolumeInterface parent mirror object.
   * @throws ConfigMgmtException if there is an error retrieving the associated
   * mirror for this mirror component.
   */
  public MirroredVolumeInterface getParentMirror()
      throws ConfigMgmtException {
    String METHOD = "getParentMirror";

    Trace.methodBegin(this, METHOD);

    //Parent mirror, if found
    MirroredVolumeCIM mv = null;

    Trace.verbose(this, METHOD, 
      "Querying CIM for associated StorageVolume(Component) Instances");

    // Follows SynchronizedComponent from this component, on the Antecedent side, to the volume on
    // the Dependent side; only StorageVolume properties are requested.
    Enumeration enumStorageVolumes = handle.associators(
        super.getInstance().getObjectPath(),
        "SunStorEdge_DSPSynchronizedComponent", "SunStorEdge_DSPStorageVolume",
        "Antecedent", "Dependent", true, 
        false, ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);

    Trace.verbose(this, METHOD, 
      "Returned from querying CIM for associated StorageVolume (Mirror) Instance");

    // With no associated instance, the method returns null rather than throwing.
    if (enumStorageVolumes != null && enumStorageVolumes.hasMoreElements()) {
      Trace.verbose(this, METHOD, 
        "StorageVolume (Mirror) Instance Found");

      //Process individual instances of StorageVolume (Mirror)
      while (enumStorageVolumes.hasMoreElements()) {
        CIMInstance ci = (CIMInstance) enumStorageVolumes.nextElement();

        // Skip instances whose ObjectType is 1
        CIMValue cv = ci.getProperty("ObjectType").getValue();

        // A missing ObjectType is treated as an error and not skipped, so one bad instance stops
        // the whole lookup.
        if (cv == null) {
          String message = "ObjectType is null.";
          Trace.error(this, METHOD, message);
          ErrorDescriptor errorDescriptor = new ErrorDescriptor(
              ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, message);
          throw new ConfigMgmtException(errorDescriptor, 100);
        }

        UnsignedInt16 type = (UnsignedInt16) cv.getValue();
        // Instances with ObjectType 1 are skipped; if several others match, each replaces the
        // previous one and the last is returned.
        if (type.intValue() != 0x1) {
          Trace.verbose(this, METHOD, "Creating MirroredVolume Java Object");

          mv = new MirroredVolumeCIM();
          mv.setInstance(ci);
          // The order matters: set the instance, then init, then populate the fields from it, then
          // load the keys.
          mv.init(context);
          CIMObjectWrapper.populate(mv, mv.getFieldMap(), ci);
          mv.loadKeys();
        }
      }
    }

    Trace.methodEnd(this, METHOD);

    return mv;
  }

  /**
   * This method retrieves information pertinant to the Mirror component from
   * the synchronized componet instance and sets it in local fields defined in
   * MirrorComponent class for later retrieval by corresponding getter methods.
   *
   * @throws ConfigMgmtException if there is an error querying the CIM server.
   */
  protected void getSynchComponentProps()
      throws ConfigMgmtException {
    String METHOD = "getSynchComponentProps";

    Trace.methodBegin(this, METHOD);

    Trace.verbose(this, METHOD, 
      "Querying CIM for SynchronizedComponent association.");

    // Only this component's own SynchronizedComponent references, where it is the Antecedent, are
    // read; all properties are fetched.
    Enumeration enumSynchs = handle.references(
        getInstance().getObjectPath(), "SunStorEdge_DSPSynchronizedComponent",
        "Antecedent", true, false, 
        null);

    Trace.verbose(this, METHOD, 
      "Returned from querying CIM for SynchronizedComponent associations");

    if (enumSynchs != null && enumSynchs.hasMoreElements()) {
      Trace.verbose(this, METHOD, 
        "Found SynchronizedComponent association.");

      // Only the first association is read; any further ones are ignored.
      CIMInstance ci = (CIMInstance) enumSynchs.nextElement();

      //Get SyncState
      CIMValue cv = ci.getProperty("SyncState").getValue();

      // A missing SyncState or ResyncPercent is an error, so the -1 markers are replaced by real
      // values or an exception is thrown.
      if (cv == null || cv.getValue() == null) {
        String message = "SyncState is null.";
        Trace.error(this, METHOD, message);
        ErrorDescriptor errorDescriptor = new ErrorDescriptor(
            ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, message);
        throw new ConfigMgmtException(errorDescriptor, 100);
      }
      syncState = ((UnsignedInt16) cv.getValue()).intValue();

      //Get ResilverProgress
      cv = ci.getProperty("ResyncPercent").getValue();

      if (cv == null || cv.getValue() == null) {
        String message = "ResilverProgress is null.";
        Trace.error(this, METHOD, message);
        ErrorDescriptor errorDescriptor = new ErrorDescriptor(
            ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, message);
        throw new ConfigMgmtException(errorDescriptor, 100);
      }
      resilverProgress = ((UnsignedInt16) cv.getValue()).intValue();

      //Get SnapshotComponent
      cv = ci.getProperty("SnapshotComponent").getValue();

      // SnapshotComponent only ever sets isSnapComp to true; a false value leaves it as it was.
      if (cv != null) {
        Boolean snapComp = ((Boolean) cv.getValue());
        if (snapComp.booleanValue()) {
          Trace.verbose(this, METHOD, 
            "Found association to snapshot component");

          isSnapComp = true;
        }
      } else {
        String message = "SnapComponent is null.";
        Trace.error(this, METHOD, message);
        ErrorDescriptor errorDescriptor = new ErrorDescriptor(
            ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, message);
        throw new ConfigMgmtException(errorDescriptor, 100);
      }

    } else {
      // A component with no sync association throws, so the getters in MirrorComponentEnt1 fail
      // instead of returning the -1 markers.
      String message = "SynchronizedComponent association not found.";
      Trace.error(this, METHOD, message);
      ErrorDescriptor errorDescriptor = new ErrorDescriptor(
          ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, message);
      throw new ConfigMgmtException(errorDescriptor, 100);
    }

    Trace.methodEnd(this, METHOD);

  }

}
