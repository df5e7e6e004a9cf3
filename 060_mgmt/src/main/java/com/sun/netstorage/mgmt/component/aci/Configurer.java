package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;

/**
 * This class provides a high-level interface to the the ACI, primarily as an
 * interface to the <code>RM_Configurer</code> class. It allows fast
 * accomplishment of common configuration tasks such as adding or removing
 * configured assets, builtin parameters, and schedules.
 *
 */
public class Configurer {
  /**
   * Initialize the keys required to identify the unique scanner for a
   * given asset type. If this fails, the keys will not be filled in, and
   * an exception will be thrown.
   * @param targetObj The object to configure. On successful return, its
   * properties will reflect the specified data.
   * @param assetType The asset type to look up the scanner for.
   * Case sensitive.
   * @return null on success, which is currently the only value that can be
   * returned.
   * @throws ESMException if no scanner or more than one scanner exists.
   */
  public static String initializeScannerKeysForAssetType(
      RM_Configurer targetObj, String assetType) throws ESMException {
    // The lookup must yield exactly one scanner; zero and several are both errors, so the
    // configurer is never left pointing at an ambiguous scanner.
    ACIConfigurable fact = new ACIConfigurable();
    DataBean[] scannerClasses = fact.getTargetScannerClasses(assetType);
    int i = scannerClasses.length;
    switch (i) {
      case 0:
        throw new ACIMissingObjectException("There are no scanners "
            + "available for " + assetType);

      case 1:
        RM_Scanner scan = (RM_Scanner) scannerClasses[0];
        // Name, version and creation class name together are the keys later used by addAsset and
        // removeAsset to find this scanner again.
        targetObj.setScannerName(scan.getName());
        targetObj.setScannerVersion(scan.getVersion());
        targetObj.setScannerCreationClassName(scan.getCreationClassName());
        break;

      default:
        throw new ACIMultipleObjectsException("There is more than one scanner "
            + "available for " + assetType);
    }
    // Success is signalled only by the absence of an exception; the return value carries nothing.
    return null;
  }

  /**
   * Add or update an instance of the
   * <code>RM_TemplateElement</code> with a member
   * <code>ManagedElement</code>.
   * @param targetObj The object. Its Delphi must be set, and it must have an
   * instance in the database.
   * @param e The element to add and/or modify.
   * @return Always null.
   * @throws ESMException If the record can't be written.
   * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement
   */
  public static String updateParameter(RM_Configurer targetObj,
      ManagedElement e) throws ESMException {
    // The return value of updateInstance decides below whether the template link is rewritten; a
    // value of 2 forces it even if the link already exists.
    int i = e.updateInstance();
    RM_TemplateElement te = new RM_TemplateElement(targetObj.getDelphi());
    te.setCollection(targetObj);
    te.setMember(e);
    // The template element is written when the element was reported with code 2 or when no link to
    // this configurer exists yet, so repeated calls do not duplicate the link.
    if (i == 2 || !te.instanceExists()) {
      te.setCopyElement(new Boolean(true));
      // passthru element
      te.setElementType(new Long(1L));
      te.putInstance();
    }
    // Update all of the configurations
    targetObj.updateAllConfigurations(new Integer(2));
    return null;
  }

  /**
   * Perform the same operation as
   * {@link #updateParameter(RM_Configurer, ManagedElement) updateParameter},
   * except use a naming string instead of an object instance.
   * @param targetObj The configurer to which to attach the data element.
   * @param namingString The naming string for an existing ManagedElement,
   * created using {@link ManagedElement#generateESMOP()
   * ManagedElement.generateESMOP()}. The element must be complete,
   * containing all keys, but no non-key characteristics.
   * @return Always null.
   * @throws ESMException If there is a syntax error, such as an invalid
   * field name, in the incoming string, or the database isn't working.
   */
  public static String updateParameter(RM_Configurer targetObj,
      String namingString) throws ESMException {
    // The string must carry all keys; any non-key data in it is not used for lookup.
    ManagedElement src =
        ACIUtil.getParamFromId(namingString, targetObj.getDelphi());
    return updateParameter(targetObj, src);
  }

  /**
   * Finds the passthru record for the element and deletes the record. If the
   * specified record existed as a copy element, the copy record is also
   * deleted. Finally, all of the configurations generated from this
   * configurer are updated.
   * @param targetObj The configurer to remove its association to the element.
   * @param e The element to remove association from. It should have an
   * instance in the Database.
   * @return Always null.
   * @throws ESMException Thrown if the record describing the association
   * does not exist, or if there is a database connectivity problem.
   */
  public static String removeParameter(RM_Configurer targetObj, ManagedElement e)
      throws ESMException {
    // Now disassociate RM_Configure to this Param.
    RM_TemplateElement te = new RM_TemplateElement(targetObj.getDelphi());
    te.setCollection(targetObj);
    te.setMember(e);
    // Collection and member together identify the link; without a stored link nothing is deleted
    // and the caller gets an exception.
    if (te.getInstance() == null) {
      throw new ACIMissingObjectException("removing a non-attached parameter");
    }
    // If copy element, delete the copy element too
    if (te.getCopyElement()) {
      e.deleteLogicalEntity();
    }
    // The link is removed after the element so that a failure deleting the element leaves the link
    // in place to retry from.
    te.deleteLogicalEntity();
    targetObj.updateAllConfigurations(new Integer(2));
    return null;
  }

  /**
   * Perform the same operation as
   * {@link #removeParameter(RM_Configurer, ManagedElement) removeParameter},
   * except use a naming string instead of an element
   * instance. Note that any non-key data included with the record will be
   * ignored.
   * @param targetObj The Configurer from which the param will be removed.
   * @param namingString A naming string containing all keys, and no other
   * data.
   * @return null
   * @throws ESMException Thrown if the Configurer, the param in question or
   * the record describing their association does not exist, if the string is
   * mal-formed, or a database connectivity problem prevents the removal.
   */
  public static String removeParameter(RM_Configurer targetObj,
      String namingString) throws ESMException {
    ManagedElement src =
        ACIUtil.getParamFromId(namingString, targetObj.getDelphi());
    return removeParameter(targetObj, src);
  }

  /** Update an existing or create new instance of the
  <code>RM_TemplateElement</code> with a member <code>RM_Schedule</code>.
  If the template element is new, all configurations are updated. Sets any
  associated <code>RM_HostedByAgent</code> records to a synchronization
  state of UPDATE_FROM_MASTER.
  @param targetObj The configurer to attach the schedule to.
  @param o The Scheduled Event Record to save or save changes to.
  @return null.
  @throws DelphiException Thrown by any database errors.*/
  public static String updateSchedule(RM_Configurer targetObj,
      RM_Schedule o) throws DelphiException {
    // As in updateParameter, code 2 from updateInstance forces the template link to be rewritten.
    int i = o.updateInstance();
    RM_TemplateElement te = new RM_TemplateElement(targetObj.getDelphi());
    te.setCollection(targetObj);
    te.setMember(o);
    if ((i == 2) || !te.instanceExists()) {
      te.setCopyElement(new Boolean(true));
      // schedule element
      te.setElementType(new Long(2L));
      te.putInstance();
      // Configurations are rebuilt only when the link is written; later edits to an attached
      // schedule reach agents through the state change below instead.
      targetObj.updateAllConfigurations(new Integer(2));
    }

    // but signal all agents
    RM_HostedByAgent hba = new RM_HostedByAgent(targetObj.getDelphi());
    hba.setDependent(o);
    DataBean[] beans = hba.getMultipleInstances();
    for (int x = 0; x < beans.length; x++) {
      ((RM_HostedByAgent) beans [x]).setSynchronizationState(new Integer(2));
      beans [x].updateInstance();
    }
    return null;
  }

  /**
   * Perform the same operation as
   * {@link #updateSchedule(RM_Configurer, RM_Schedule) updateSchedule}
   * , except use a naming string instead of an object instance.
   * @param targetObj The object to perform the update with.
   * @param namingString  naming string of the Schedule to add or modify.
   * @return null
   * @throws ESMException Thrown if the namingstring syntax is incorrect, if
   * required keys are missing, a database connection problem occurs, or any
   * of the requirements from the version taking a simple object instance are
   * not met.
   */
  public static String updateSchedule(RM_Configurer targetObj,
      String namingString) throws ESMException {
    RM_Schedule o =
        ACIUtil.getScheduleFromId(namingString, targetObj.getDelphi());
    return updateSchedule(targetObj, o);
  }

  /**
   * Removes an instance of the <code>RM_TemplateElement</code> with the member
   * <code>RM_Schedule</code>. If the record existed as a copy element,
   * sets any <code>RM_HostedByAgent</code> records to a synchronization state
   * of <code>DELETE_FROM_MASTER</code>, and deletes the scheduled event
   * record if there are no such records.
   * @param targetObj The configurer to remove the schedule from.
   * @param o Object to remove.
   * @return Always null.
   * @throws ESMException Thrown if the object was not from a configurer, or
   * there's a database error.
   */
  public static String removeSchedule(RM_Configurer targetObj,
      RM_Schedule o) throws ESMException {
    // Now disassociate RM_Configure to this Schedule.
    RM_TemplateElement te = new RM_TemplateElement(targetObj.getDelphi());
    te.setCollection(targetObj);
    te.setMember(o);
    if (te.getInstance() == null) {
      throw new ACIMissingObjectException("removing a non-attached schedule");
    }
    // If copy element, mark the copy element for deletion.
    if (te.getCopyElement()) {
      RM_HostedByAgent hba = new RM_HostedByAgent(targetObj.getDelphi());
      hba.setDependent(o);
      DataBean[] beans = hba.getMultipleInstances();
      for (int x = 0; x < beans.length; x++) {
        ((RM_HostedByAgent) beans [x]).setSynchronizationState(new Integer(3));
        beans [x].updateInstance();
      }
      // If no agents, delete the schedule
      if (beans.length == 0) {
        o.deleteLogicalEntity();
      }
    }
    // Now, delete the template
    te.deleteLogicalEntity();
    targetObj.updateAllConfigurations(new Integer(2));
    return null;
  }

  /**
   * Performs the same operation as
   * {@link #removeSchedule(RM_Configurer, RM_Schedule) removeSchedule}
   * , except it uses a naming string instead of an object instance.
   * @param targetObj An instance of Configurer to remove the schedule from.
   * @param namingString A namingstring for the schedule to remove.
   * @return Always null.
   * @throws ESMException Thrown if the Schedule requested did not exist,
   * if the association between the configurer and the schedule did not exist,
   * if the string is mal-formed, or if there is a database error.
   */
  public static String removeSchedule(RM_Configurer targetObj,
      String namingString) throws ESMException {
    RM_Schedule o =
        ACIUtil.getScheduleFromId(namingString, targetObj.getDelphi());
    return removeSchedule(targetObj, o);
  }

  /**
   * Set the default ESMOM. Used when asset is added without specifying an
   * ESMOM. Only one ESMOM can be flagged as the default ESMOM. If one was
   * already set, it will be replaced.
   * @param targetObj Configurer to set.
   * @param e The ESMOM to wire to this Configurer.
   * @return Always null.
   * @throws DelphiException if there is a netstorage database problem
   */
  public static String setDefaultESMOM(RM_Configurer targetObj,
      RM_ESMOM e) throws DelphiException {
    RM_TemplateElement te = new RM_TemplateElement(targetObj.getDelphi());
    te.setCollection(targetObj);
    // ESMOM element
    te.setElementType(new Long(3L));
    // now delete all prior default ESMOMs.
    if (te.countInstances(0, 0, false).TotalRows > 0) {
      te.deleteMultipleLogicalEntities();
    }
    // The ESMOM is only referenced, never owned, so removing the link must not delete the ESMOM
    // itself.
    te.setCopyElement(new Boolean(false));
    te.setMember(e);
    // Write the template to the database.
    te.putInstance();
    return null;
  }

  /**
   * Performs the same task as
   * {@link #setDefaultESMOM(RM_Configurer, RM_ESMOM) setDefaultESMOM}
   * except uses a naming string instead of an object instance.
   * @param targetObj The configurer to set.
   * @param namingString The ESMOM to wire to this Configurer, represented in
   * naming string format.
   * @return Always null.
   * @throws ESMException Thrown if the ESMOM requested did not exist, if the
   * association between the configurer and the ESMOM could not be made
   * (database error), or if the ESMOM reference was mal-formed.
   */
  public static String setDefaultESMOM(RM_Configurer targetObj,
      String namingString) throws ESMException {
    RM_ESMOM e = ACIUtil.getESMOMFromId(namingString, targetObj.getDelphi());
    return setDefaultESMOM(targetObj, e);
  }

  /**
   * Returns the one registered default RM_ESMOM that was explicitly
   * registered for this Configurer.
   * @param targetObj The configurer on which to get the default ESMOM.
   * @return null, or the ESMOM previously registered as default of this
   * Configurer.
   * @throws ESMException if there is a netstorage database problem
   */
  public static RM_ESMOM getDefaultESMOM(RM_Configurer targetObj)
      throws ESMException {
    RM_TemplateElement te = new RM_TemplateElement(targetObj.getDelphi());
    te.setCollection(targetObj);
    te.setElementType(new Long(3L));
    // Only the first link is used; setDefaultESMOM keeps at most one.
    DataBean[] beans = te.getMultipleInstances();
    if (beans.length == 0) {
      return null;
    }
    RM_TemplateElement dfet = (RM_TemplateElement) beans [0];
    return (RM_ESMOM) dfet.getMember();
  }

  /**
   * Removes the ESMOM as default. If none are flagged as default, no action
   * is taken.
   * @param targetObj The Configurer to remove the Default from.
   * @return Always null.
   * @throws DelphiException Thrown by any database errors.
   */
  public static String clearDefaultESMOM(RM_Configurer targetObj)
      throws DelphiException {
    RM_TemplateElement te = new RM_TemplateElement(targetObj.getDelphi());
    te.setCollection(targetObj);
    te.setElementType(new Long(3L));
    // Deleting by collection and type alone removes nothing when no default is set, so this needs
    // no prior check.
    te.deleteMultipleLogicalEntities();
    return null;
  }

  /**
   * Adds the outside world as an asset to be scanned. The result of this
   * operation is an instance of <code>RM_ConfiguredScan</code>.
   * @param targetObj The Configurer to add the target to.
   * @param e The target to add to the Configurer.
   * @return object reference
   * @throws ESMException from ACIMissingObjectException or from addAsset(
   * RM_Configurer targetObj, ManagedSystemElement e, RM_ESMOM esmom)
   */
  public static DataBean addAsset(RM_Configurer targetObj, ManagedSystemElement
      e) throws ESMException {
    // A null default falls through to the four-argument addAsset, which then picks the first
    // registered ESMOM.
    return addAsset(targetObj, e, getDefaultESMOM(targetObj));
  }

  /**
   * Adds the outside world as an asset to be scanned. Uses the already
   * registered default ESMOM. If successful, returns the naming string of the
   * scan, otherwise throws an exception.
   * @param targetObj The Configurer to use.
   * @param namingString The NamingString of the MSE to add.
   * @return The naming string of the scan, not the target.
   * @throws ESMException from ACIMissingObjectException or from addAsset(
   * RM_Configurer targetObj, ManagedSystemElement e, RM_ESMOM esmom)
   */
  public static String addAsset(RM_Configurer targetObj, String namingString)
      throws ESMException {
    ManagedSystemElement e =
        ACIUtil.getTargetFromId(namingString, targetObj.getDelphi());
    // Checked here because the element-based overloads do not verify that the target exists.
    if (e.getInstance() == null) {
      throw new ACIMissingObjectException(e.getName() + " doesn't exist.");
    }
    return addAsset(targetObj, e).generateESMOP();
  }

  /**
   * Adds the outside world to the Configurer as an asset. Uses the specified
   * ESMOM. If null, the first registered ESMOM is used.
   * @param targetObj The Configurer to use.
   * @param e The MSE to add.
   * @param esmom The ESMOM to use.
   * @return The ConfiguredScan that results from the addition.
   * @throws ESMException thrown from scanner.configureScan
   */
  public static DataBean addAsset(RM_Configurer targetObj, ManagedSystemElement
      e, RM_ESMOM esmom) throws ESMException {
    // Null scan variants are passed through to configureScan unchanged.
    return addAsset(targetObj, e, esmom, null);
  }

  /**
   * Adds the outside world to the Configurer as an asset. Uses the specified
   * ESMOM. If null, the first registered ESMOM is used; if there is none,
   * an exception is thrown.
   * @param targetObj The Configurer to use.
   * @param e The MSE to add.
   * @param esmom The ESMOM to use.
   * @param scanVariants The ScanVariants to use (may be null).
   * @return The ConfiguredScan that results from the addition.
   * @throws ESMException thrown from scanner.configureScan
   */
  public static DataBean addAsset(RM_Configurer targetObj, ManagedSystemElement
      e, RM_ESMOM esmom, Map scanVariants) throws ESMException {
    Delphi delphi = targetObj.getDelphi();
    // Get the Scanner
    ACIConfigure conf = new ACIConfigure();
    RM_Scanner sc = (RM_Scanner)BaseDataBean.createDataBean(
            targetObj.getScannerCreationClassName(), delphi);
    sc.setName(targetObj.getScannerName());
    sc.setVersion(targetObj.getScannerVersion());
    sc.setCreationClassName(targetObj.getScannerCreationClassName());
    // The scanner keys are set by initializeScannerKeysForAssetType; if they match no stored
    // scanner, nothing can be configured.
    if (null == sc.getInstance()) {
      throw new ACIMissingObjectException("there's no scanner for configurer "
          + targetObj);
    }
    // If the target already exists, don't re-add it, just re-link it to this
    // configurer
    RM_ConfiguredScan existingCS = new RM_ConfiguredScan(delphi);
    RM_ConfiguredScan cs = null;
    existingCS.setTarget(e);
    existingCS.setScanner(sc);
    DataBean[] scanConfigurations = existingCS.getMultipleInstances();
    // One existing scan is re-linked to this configurer; several are treated as inconsistent and
    // removed so a single scan is rebuilt.
    switch (scanConfigurations.length) {
      case 0:
        break;
      case 1:
        RM_ConstructedBy cb = new RM_ConstructedBy(delphi);
        existingCS = (RM_ConfiguredScan)scanConfigurations[0];
        cb.setDependent(existingCS);
        // preserve the current schedule status
        DataBean[] dataBeans = cb.getMultipleInstances();
        Boolean scheduleEnabled = null;
        if (dataBeans != null && dataBeans.length > 0) {
          scheduleEnabled = ((RM_ConstructedBy)dataBeans[0]).getScheduleEnabled();
        }
        // Every prior ConstructedBy link to this scan is dropped, so the scan ends up tied only to
        // this configurer.
        cb.deleteMultipleLogicalEntities();
        cb.setAntecedent(targetObj);
        if (scheduleEnabled != null) {
          cb.setScheduleEnabled(scheduleEnabled);
        }
        // should really reset the values here (but will simply replace)
        cb.putInstance();
        // flag configuration for rebuilding if it is
        // already a copy.
        RM_HostedByAgent[] hbas = existingCS.getRM_HostedByAgent(null);
        boolean forceRebuild = false;
        for (int x = 0; x < hbas.length; x++) {
          RM_HostedByAgent hba = hbas[x];
          hba.getInstance();
          int newState = 0;
          // States 2 and 4 map to 2; every other state maps to 1.
          switch (hba.getSynchronizationState()) {
            case 2:
            case 4:
              newState = 2;
              break;
            default:
              newState = 1;
          }
          // Only the first agent record is acted on: the first pass sets forceRebuild and changes
          // state, the second pass resets it and leaves the loop. With two or more agents
          // forceRebuild ends false and the scan is removed and rebuilt; with exactly one it stays
          // true and the existing scan is returned.
          if (forceRebuild) {
            // only used the first one
            forceRebuild = false;
            break;
          } else {
            forceRebuild = true;
            conf.changeSynchronizationState(existingCS, newState);
          }
        }
        // everything is OK
        if (forceRebuild) {
          return existingCS;
        } else {
          // throw this out and recreate it
          removeAsset(targetObj, e);
        }
        break;
      default:
        // remove all traces of it so it can be recreated
        removeAsset(targetObj, e);
    }
    // find a default if null
    if (esmom == null) {
      RM_ESMOM tmpESMOM = new RM_ESMOM(delphi);
      DataBean[] instances = tmpESMOM.getMultipleInstances();
      if (instances.length == 0) {
        throw new ACIMissingObjectException(
            "an ESMOM must be registered before creating a scan configuration");
      }
      // The first ESMOM found is used; which one that is depends on the order the database
      // returns, hence the warning.
      esmom = (RM_ESMOM)instances[0];
      ACIUtil.trc.warningESM(Configurer.class, "selecting default ESMOM "
          + esmom.getName());
    }
    // now do the rest of the configuration
    cs = conf.configureScan(e, sc, targetObj.getName(), esmom, scanVariants);
    RM_ConstructedBy cb = new RM_ConstructedBy(delphi);
    cb.setDependent(cs);
    cb.setAntecedent(targetObj);
    // enable the schedule feature by default
    cb.setScheduleEnabled(new Boolean(true));
    cb.putInstance();
    return cs;
  }

  /**
   * Adds the outside world as an asset to be scanned. Uses the specified
   * ESMOM. If successful, returns the naming string of the scan, otherwise
   * throws an exception.
   * @param targetObj The Configurer to use.
   * @param targetNS The NamingString of the MSE to add.
   * @param esmomNS The ESMOM to use, represented in naming string format.
   * @return The naming string of the scan, not the target.
   * @throws ESMException thrown from esmom or the scanner
   */
  public static String addAsset(RM_Configurer targetObj, String targetNS,
      String esmomNS) throws ESMException {
    ManagedSystemElement e =
        ACIUtil.getTargetFromId(targetNS, targetObj.getDelphi());
    RM_ESMOM esmom = null;
    if (esmomNS != null) {
      esmom = ACIUtil.getESMOMFromId(esmomNS, targetObj.getDelphi());
    }
    DataBean bean = addAsset(targetObj, e, esmom);
    // Kept to guard against a null scan before generating its naming string.
    if (bean == null) {
      return null;
    }
    return bean.generateESMOP();
  }

  /**
   * Removes the target from the configurer. This involves the deletion of all
   * copies of the records based on the information that is derived from this
   * Configurer.
   * @param targetObj The configurer to use.
   * @param target The target to remove.
   * @return The Configured scan that is being removed
   * @throws ESMException thrown from conf.deleteConfiguration(cs) or if the
   * scanner does not exist
   */
  public static RM_ConfiguredScan removeAsset(
      RM_Configurer targetObj, ManagedSystemElement target) throws ESMException {
    ACIConfigure conf = new ACIConfigure();
    RM_Scanner sc = (RM_Scanner)BaseDataBean.createDataBean(targetObj.
        getScannerCreationClassName(), targetObj.getDelphi());
    sc.setName(targetObj.getScannerName());
    sc.setVersion(targetObj.getScannerVersion());
    sc.setCreationClassName(targetObj.getScannerCreationClassName());
    if (null == sc.getInstance()) {
      throw new ACIMissingObjectException("there's no scanner for configurer "
          + targetObj);
    }
    RM_ConfiguredScan cs = new RM_ConfiguredScan(targetObj.getDelphi());
    cs.setTarget(target);
    cs.setScanner(sc);
    DataBean[] instances = cs.getMultipleInstances();
    // Reset so that null is returned when no configured scan matched; otherwise the last one
    // deleted is returned.
    cs = null;
    for (int x = 0; x < instances.length; x++) {
      cs = (RM_ConfiguredScan)instances[x];
      // delete any reference from this configurer to the configured scan.
      RM_ConstructedBy cb = new RM_ConstructedBy(targetObj.getDelphi());
      cb.setDependent(cs);
      // Links from this configurer are removed before the configuration itself so no link is left
      // pointing at a deleted scan.
      cb.deleteMultipleLogicalEntities();
      conf.deleteConfiguration(cs);
    }
    return cs;
  }

  /**
   * The same as {@link
   * #removeAsset(RM_Configurer, ManagedSystemElement) removeAsset}, except a
   * name string is used for the target element instead of an element
   * instance.
   * @param targetObj The Configurer to remove the asset from.
   * @param targetNS The namestring of the target.
   * @return The naming string of the ConfiguredScan.
   * @throws ESMException returned from {@link
   * ACIUtil#getTargetFromId(String, com.sun.netstorage.mgmt.data.databean.Delphi)
   * getTargetFromId} or {@link #removeAsset(RM_Configurer,
   * ManagedSystemElement) removeAsset}.
   */
  public static String removeAsset(RM_Configurer targetObj, String targetNS)
      throws ESMException {
    ManagedSystemElement e =
        ACIUtil.getTargetFromId(targetNS, targetObj.getDelphi());
    RM_ConfiguredScan cs = removeAsset(targetObj, e);
    // Null means there was no configured scan for this target; that is not an error.
    if (cs == null) {
      return null;
    }
    return cs.generateESMOP();
  }

}
