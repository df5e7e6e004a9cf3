/*
 * In-memory StorageVolumeInterface implementation that keeps the name, tray, raid group, size,
 * permissions, LUN and T4 name in fields filled through setters, and returns them unchanged. Every
 * other query returns a fixed string, zero, false or null, and no array is contacted. The
 * lifecycle methods init, delete, reload and save only write a trace entry; init also stores the
 * context. Unset fields read as null, or 0 for the LUN, so callers should set the values they
 * later read.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import javax.wbem.cim.CIMInstance;

public class StorageVolume implements StorageVolumeInterface {

  private ConfigContext context;

  private String name;

  private String trayId;

  private String raidGroupName;

  /**
   * Read only by getSize; getCapacity returns null whatever size was set.
   */
  private BigInteger size;

  private String volumePermissions;

  /**
   * Stays 0 until setLUN is called, so a fresh volume reports LUN 0.
   */
  private int lun;

  private List volumeGroups;

  private String t4Name;

  public StorageVolume() {
  }

  public void init(ConfigContext context) throws ConfigMgmtException {
    Trace.methodBegin(this, "init");
    this.context = context;
  }

  public MethodCallStatus delete() throws ConfigMgmtException {
    Trace.methodBegin(this, "delete");
    // The status is built from code 0 and a null second argument; nothing is removed, and every
    // field keeps its value after the call.
    return new MethodCallStatus(0, null);
  }

  public void reload() throws ConfigMgmtException {
    Trace.methodBegin(this, "reload");
    // do nothing
  }

  public void save() throws ConfigMgmtException {
    Trace.methodBegin(this, "save");
    // do nothing
  }

  public String getName() {
    return name;
  }

  public String getStatus() {
    // Fixed status, whatever values the setters stored.
    return "online";
  }

  public String getTrayId() {
    return trayId;
  }

  public String getRaidGroupName() {
    return raidGroupName;
  }

  public BigInteger getSize() {
    return size;
  }

  public String getVolumePermissions() {
    return volumePermissions;
  }

  public int getLUN() {
    return lun;
  }

  public String getDeviceID() {
    // The same device ID is returned by every instance, so it cannot tell two volumes apart.
    return "0x8888888";
  }

  public String getVolumeGroup() throws ConfigMgmtException {
    Trace.methodBegin(this, "getVolumeGroups");

    // An empty string, whereas getVolumeGroupName returns null, so callers comparing the two see
    // different values.
    return "";
  }

  public String getT4Name() throws ConfigMgmtException {

    return t4Name;
  }

  public String getProfileName() throws ConfigMgmtException {
    String methodName = "getProfileName";
    Trace.methodBegin(this, methodName);
    // Fixed profile name, shared by every instance.
    return "High Performance Computing";
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTrayId(String trayId) {
    this.trayId = trayId;

  }

  public void setVolumePermissions(String volumePermissions) {
    this.volumePermissions = volumePermissions;

  }

  public void setLUN(int lun) {
    this.lun = lun;

  }

  public void setRaidGroupName(String raidGroupName) {
    this.raidGroupName = raidGroupName;
  }

  public void setSize(BigInteger size) {
    this.size = size;
  }

  public void setT4Name(String t4Name) {
    this.t4Name = t4Name;
  }

  /**
   * @Method: getInstance()
   * Access Method for cimInstance; this test volume has none.
   * @return: null
   */
  public CIMInstance getInstance() {
     return null;
  }

  /**
   * @Method : removeFromAllGroups
   * Remove a volume from all groups
   */
  public void removeFromAllGroups () throws ConfigMgmtException {
    Trace.methodBegin(this,"removeFromAllGroups");
    // Assigns a fresh empty ArrayList to the group list; no other field changes and no group
    // object is touched.
    volumeGroups = new ArrayList();
  }

  
  public String getDescription() {
      return null;
  }


  public String getStoragePoolName() {
      return null;
  }


  public String getStorageDomainName() {
      return null;
  }


  public String getVolumeGroupName() {
      return null;
  }


  /**
   * getState and getCondition both report 0 for every instance.
   */
  public int getState() {
      return 0;
  }

  public int getCondition() {
      return 0;
  }

  public SortedSet getStatusInfo() {
      return null;
  }


  public String getWwn() {
      return null;
  }


  public String getType() {
      return null;
  }


  public BigInteger getCapacity() {
      return null;
  }


  public Date getCreationDate() {
      return null;
  }


  public int getSnapshotPoolSize() {
      return 0;
  }


  public int getSnapshotPoolPercentFull() {
      return 0;
  }


  public int getNumberOfSnapshots() throws ConfigMgmtException {
      return 0;
  }


  public Collection getKey() {
      return null;
  }


  public ArrayList getAssociatedVDisks() throws ConfigMgmtException {
      return null;
  }


  public ArrayList getAssociatedSnapShots() throws ConfigMgmtException {
      return null;
  }


  public ArrayList getInitiatorMappings() throws ConfigMgmtException {
      return null;
  }


  /**
   * Returns null for any initiator name instead of throwing ItemNotFoundException, so callers must
   * test for null.
   */
  public InitiatorVolumeMappingInterface getInitiatorMapping(String initiatorName) throws ConfigMgmtException, ItemNotFoundException {
      return null;
  }


  /**
   * The description argument is discarded, so getDescription keeps returning null.
   */
  public void setDescription(String description) throws BadParameterException {
      
  }


  /**
   * The argument is discarded, so getVolumeGroupName keeps returning null.
   */
  public void setVolumeGroupName(String volumeGroupName) throws BadParameterException {
      
  }


  public MethodCallStatus createMapping(InitiatorVolumeMappingInterface mapping) throws ConfigMgmtException {
      return null;
  }


  /**
   * The mapping overloads store nothing and return a null status; getInitiatorMappings stays null
   * afterwards.
   */
  public MethodCallStatus createMapping(int lun, Set permissions, InitiatorInterface initiator) throws ConfigMgmtException {
      return null;
  }


  public MethodCallStatus createMapping(Set permissions, InitiatorInterface initiator) throws ConfigMgmtException {
      return null;
  }


  public MethodCallStatus removeMapping(InitiatorInterface initiator) throws ConfigMgmtException, ItemNotFoundException {
      return null;
  }


  /**
   * Size is left as it was and the status is null, so getSize reports the old value after a call.
   */
  public MethodCallStatus extend(BigInteger size) throws ConfigMgmtException, BadParameterException {
      return null;
  }


  /**
   * No snapshot is recorded; getNumberOfSnapshots stays 0 and isSnapshot stays false.
   */
  public MethodCallStatus createSnapshot(String name, int snapNum, int snapChange) throws ConfigMgmtException, BadParameterException {
      return null;
  }


  public MethodCallStatus deleteSnapshot(Collection key) throws ConfigMgmtException, ItemNotFoundException {
      return null;
  }


  public MethodCallStatus resetSnapshot() throws ConfigMgmtException {
      return null;
  }


  public MethodCallStatus removeSnapshotPool() throws ConfigMgmtException {
      return null;
  }


  public boolean isSnapshot() {
      return false;
  }


  public int getRedundancyType() {
      return 0;
  }


  public boolean isMirrorComponent() {
      return false;
  }

}
