/*
 * Declares enterprise-specific mirror operations on top of ManageMirrorServicesInterface. These
 * are lookups of mirrored volumes and mirror components by key or by domain and name, volume
 * listing, log repair, candidate volume listing, reverse rejoin and forced break. The nested
 * interfaces act only as holders for property-map key constants, and three of them declare none.
 * Every method declared here can throw ConfigMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;

public interface ManageMirrorServicesEnt1Interface extends
                                            ManageMirrorServicesInterface {

  public interface Scopes {
  }

  public interface SearchType {
  }

  /**
   * Holds thirteen keys, each matched by its literal text. SNAP_NUM's value is therefore
   * "snamNum", not a spelling taken from the constant's name.
   */
  public interface CreateProps {
    public static final String NAME = "name";
    public static final String DESC = "description";
    public static final String DOMAIN = "domain";
    public static final String ISOLATION = "isolationPolicy";
    public static final String SOURCES = "sources";
    public static final String SIZE = "size";
    public static final String RESILVER_PRIORITY = "resilverPriority";
    public static final String SNAP_NUM = "snamNum";
    public static final String SNAP_CHANGE = "snapChange";
    public static final String SNAP_POLICY = "snapPolicy";
    public static final String SNAP_POOL = "snapPool";
    public static final String SNAP_COMP = "snapComponent";
    public static final String LOG_POOLS = "logPools";
  }

  public interface ModifyProps {
  }

  /**
   * Repeats nine of the CreateProps keys with identical string values, leaving out NAME, DESC,
   * DOMAIN and SIZE.
   */
  public interface AddComponentProps {
    public static final String SOURCES = "sources";
    public static final String ISOLATION = "isolationPolicy";
    public static final String RESILVER_PRIORITY = "resilverPriority";
    public static final String SNAP_NUM = "snamNum";
    public static final String SNAP_CHANGE = "snapChange";
    public static final String SNAP_POLICY = "snapPolicy";
    public static final String SNAP_POOL = "snapPool";
    public static final String SNAP_COMP = "snapComponent";
    public static final String LOG_POOLS = "logPools";
  }

  /**
   * Method to get the list of all mirrored volumes on the array.
   * @return list of MirroredVolumeInterface elements.
   */
  public List getMirroredVolumeList () throws ConfigMgmtException;

  /**
   * Method to get the mirrored volume by key.
   * @param key mirror volume key
   * @return MirroredVolumeInterface implementation.
   */
  public MirroredVolumeInterface getMirroredVolumeByKey (Object key) throws ConfigMgmtException;

  /**
   * Component counterpart of getMirroredVolumeByKey. The key is typed only as Object, so the
   * implementation decides what form it must take.
   */
  public MirrorComponentInterface getMirrorComponentByKey
      (Object id) throws ConfigMgmtException;

  /**
   * Name lookups take the domain and the name as two separate strings rather than one combined
   * key.
   */
  public MirroredVolumeInterface getMirroredVolumeByName (String domain,
                                                          String volName)
      throws ConfigMgmtException;

  public MirrorComponentInterface getMirrorComponentByName (String domain,
                                                            String compName)
      throws ConfigMgmtException;

  /**
   * Identifies the mirror by an Object key and returns nothing, so failures surface only as
   * ConfigMgmtException.
   */
  void repairLogs (Object mirrorKey) throws ConfigMgmtException;

  List getVolumesForMirroring (Object volKey, boolean getAll)
      throws ConfigMgmtException;

  /**
   * <p>Reverse rejoin specified mirror component.</p>
   *
   * @param comp the mirror component
   * @return <code>MethodCallStatus</code> object.
   */
  MethodCallStatus reverseRejoinComponent (Object comp)
      throws ConfigMgmtException;

  /**
   * Takes a component key but returns nothing, unlike reverseRejoinComponent, which reports a
   * MethodCallStatus.
   */
  void forceBreakComponent (Object compKey)
      throws ConfigMgmtException;

}
