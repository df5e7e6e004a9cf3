package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentInterface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeInterface;

import java.util.List;
import java.util.Properties;

/**
 * Abstract class that contains all method signatures that should be implemented
 * by the various vendor specific classes. The class itself implemented the
 * interface <code>ManageMirrorServicesEnt1Interface</code>.
 *
 */
public abstract class ManageMirrorServicesEnt1 implements
    ManageMirrorServicesEnt1Interface {

  /**
   * Initializes the manager
   *
   * @param context context information pertinant to the task at hand
   * @param scope the scope within the object manager. It is meant to restrict
   * the search. Meant to restrict the search for objects. For e.g. a search for
   * hosts in a storage device under a given domain would be defined by
   * <code>Parent</code> value as the domain objects.
   * @param filter the filtering expression. Determines which subset of search
   * extent will be returned. It could be all hosts in a storage device which
   * are in maintenance mode.
   * @throws ConfigMgmtException if there is an error in initializing.
   */
  public abstract void init(ConfigContext context, Scope scope,
      SearchFilter filter) throws ConfigMgmtException;

  /**
   * Create a mirored-volume object and stores it in the persistent.
   *
   * @param keyInfo creates a logical unit and stores it in persistent. This
   * object should be a newly constructed LogicalDisk. Need to pass the vdisk
   * id.
   * @throws ConfigMgmtException if there is an error in creating the mirror.
   */
  public abstract void create(Properties keyInfo)
      throws ConfigMgmtException;

  /**
   * Updates a mirrored-volume object.
   *
   * @param keyInfo Mirrored-volume to modify
   * @param properties Describes the mirrored-volume properties and their
   * values. The following are the accepted properties that can be modified on a
   * <code>MirroredVolumeEnt1Interface</code> object.
   * <p>
   * <ul>
   * <li><code>MirroredVolume<code>.RESILVER_PRIORITY</li>
   * <li><code>MirroredVolume<code>.ISOLATION_POLICY</li>
   * </ul>
   * @throws ConfigMgmtException if there is an error updating <code>keyInfo<code>.
   */
  public abstract void modify(Object keyInfo, Properties properties)
      throws ConfigMgmtException;

  /**
   * Delete this mirrored-volume object from configuration repository. The
   * object be already stored in persistent.
   *
   * @param objects MirroredVolume objects to delete. The key info (array
   * element objects) should have the unique identifiers only.
   * @return MethodCallStatus delete status and for each unique identifier for
   * the deleted objects
   * @throws ConfigMgmtException if there is an error deleting the given list of
   * mirrors.
   */
  public abstract MethodCallStatus delete(List objects)
      throws ConfigMgmtException;

  /**
   * Return max objects for this data type
   *
   */
  public abstract int getMaxObjects();

  /**
   * Get a List of MirroredVolume.
   *
   */
  public abstract List getItemList() throws ConfigMgmtException;

  /**
   * Returns a count of the number of mirrors known by the Managed-Object-Server
   * for the storage device.
   *
   * @return int number of mirrored-volumes on the server
   * @throws ConfigMgmtException if this operation is unsuccessful
   */
  public abstract int getItemCount() throws ConfigMgmtException;

  /**
   * Get the list of mirrored-volumes currently configured on the storage
   * device. Note, the <code>keyInfo<code> in the corresponding list item
   * returned is not filled out. use
   * <code>mirroredVolume.getAssociatedComponent()</code> to get the components
   * of the mirrored-volume.
   *
   * @return List of MirroredVolumeInterface objects
   * @throws ConfigMgmtException if an error occurred while getting the
   * objects.
   */
  public abstract List getMirroredVolumeList()
      throws ConfigMgmtException;

  /**
   * Gets the mirror whose key matches the <code>key<code>. If no mirror
   * matches, it returns a null.
   *
   * @param key Key of the mirrored-volume to query. This is the value returned
   * from <code>MirroredVolumeEnt1Interface.getUniqueID()<code>
   * @return MirroredVolumeInterface object corresponding to
   * <code>key<code>.
   * @throws ConfigMgmtException if there is an error retrieving the given
   * object.
   */
  public abstract MirroredVolumeInterface getMirroredVolumeByKey(
      Object key) throws ConfigMgmtException;

  /**
   * Gets the mirror-component whose key matches the <code>key<code>. If no
   * component matches, it returns a null.
   *
   * @param key Key of the mirror-component. This is the value returned from
   * <code>MirrorComponentEnt1Interface.getUniqueID()<code>
   * @return MirrorComponentInterface object corresponding to
   * <code>key<code>.
   * @throws ConfigMgmtException if there is an error retrieving the given
   * object
   */
  public abstract MirrorComponentInterface getMirrorComponentByKey(
      Object key) throws ConfigMgmtException;

  /**
   * Gets the mirrored-volume whose name matches the <code>name<code>. If no
   * name matches, it returns a null. This method throws a
   * ConfigMgmtException if the name is not unique across mirrored-volumes in
   * persistent.
   *
   * @param name name of the mirrored-volume to query. This is the value
   * returned from <code>MirroredVolumeEnt1Interface.getName()<code>
   * @param locationInfo unique identifier for a managed-object. Maybe just a
   * managed-object specific value. For e.g. all storage pools are uniquely
   * identified by their id on a storage device. so, a corresponding
   * locationInfo would be "123".
   * @return MirroredVolumeInterface object corresponding to
   * <code>name<code>.
   * @throws ConfigMgmtException if there is an error retrieving the given
   * object
   */
  public abstract MirroredVolumeInterface getMirroredVolumeByName(
      String name, String locationInfo) throws ConfigMgmtException;

  /**
   * Gets the mirror-component whose name matches the <code>name<code>. If no
   * name matches, it returns a null. This method throws a
   * ConfigMgmtException if the name is not unique across mirror-components in
   * persistent.
   *
   * @param name name of the mirror-component to query. This is the value
   * returned from <code>MirrorComponentEnt1Interface.getName()<code>
   * @param locationInfo unique identifier for a managed-object. Maybe just a
   * managed-object specific value. For e.g. all storage pools are uniquely
   * identified by their id on a storage device. so, a corresponding
   * locationInfo would be "123".
   * @return MirrorComponentInterface object corresponding to <code>name</code>
   * @throws ConfigMgmtException if there is an error retrieving the given
   * object.
   */
  public abstract MirrorComponentInterface getMirrorComponentByName(
      String name, String locationInfo) throws ConfigMgmtException;

  /**
   * Adds a new component to an existing mirrored-volume.
   *
   * @param mvKey key of the mirror to add the component to
   * @param keyInfo A new vdisk
   * @throws ConfigMgmtException if there is an error while adding a new
   * component to a mirrored-volume.
   */
  public abstract void addComponent(Object mvKey, Properties keyInfo)
      throws ConfigMgmtException;

  /**
   * Breaks a component from a mirrored-volume.
   *
   * @param partnumber identifies the mirror-component to break
   * @throws ConfigMgmtException if there is an error breaking the given mirror
   * component.
   */
  public abstract void breakComponent(Object partnumber)
      throws ConfigMgmtException;

  /**
   * Split a component from a mirrored-volume.
   *
   * @param partnumber identifies the mirror-component. Use
   * <code>MirrorComponentEnt1Interface.getUniqueID()<code> to get this
   * object.
   * @throws ConfigMgmtException if there is an error spliting the given mirror
   * from its parent.
   */
  public abstract void splitComponent(Object partnumber)
      throws ConfigMgmtException;

  /**
   * Rejoins a component to a mirrored-volume.
   *
   * @param partnumber identifies the mirror-component. Use
   * <code>MirrorComponentEnt1Interface.getUniqueID()<code> to get this
   * object.
   * @return MethodCallStatus
   * @throws ConfigMgmtException if there is an error rejoining a component to a
   * mirrored-volume.
   */
  public abstract MethodCallStatus rejoinComponent(Object partnumber)
      throws ConfigMgmtException;

  /**
   * Reverse Rejoins a split mirror-component to a mirrored-volume.
   *
   * @param partnumber identifies the mirror-component. Use
   * <code>MirrorComponentEnt1Interface.getUniqueID()<code> to get this
   * object.
   * @return MethodCallStatus
   * @throws ConfigMgmtException if there is an error reverse rejoining the
   * given mirror with its parent
   */
  public abstract MethodCallStatus reverseRejoinComponent(Object partnumber)
      throws ConfigMgmtException;

  /**
   * Repairs the mirror logs associated with <code>partnumber<code>.
   *
   * @param partnumber identifies the mirror-component. Use
   * <code>MirrorComponentEnt1Interface.getUniqueID()<code> to get this
   * object.
   * @throws ConfigMgmtException if there is an error repairing the logs of the
   * given mirror component.
   */
  public abstract void repairLogs(Object partnumber)
      throws ConfigMgmtException;

}
