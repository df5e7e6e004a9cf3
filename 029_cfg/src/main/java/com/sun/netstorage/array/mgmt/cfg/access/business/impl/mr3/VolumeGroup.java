/*
 * Represents a volume group on a storage array as a CIM instance, and reads and changes it through
 * a CIMOMHandleWrapper. init must run first: it takes the handle from the context and creates the
 * volume list. The instance and its path come from setInstance or setObjectPath; reload fetches
 * the instance again by that path and copies ElementName and SystemName into name and systemName
 * through the field map. getVolumes builds sorted StorageVolume objects by following an
 * association from the group. addVolumeToGroup, deleteVolumeFromGroup and delete call extrinsic
 * CIM methods and treat any return code other than 0 as failure; reload clears the cached volume
 * list and t4Name.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.MultipleMembershipNotAllowed;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.StorageVolume;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

public class VolumeGroup implements VolumeGroupInterface {
    private ConfigContext context;
    private CIMOMHandleWrapper handle;
    private String name;
    private String systemName;
    /**
     * Holds StorageVolume objects. getVolumes replaces it with a fresh list and reload empties it;
     * toString reads its size, so it must not be null.
     */
    private ArrayList volumes;
    private CIMInstance instance;
    /**
     * Path used by reload and getKey. setInstance sets it only while it is null, but setObjectPath
     * always overwrites it.
     */
    private CIMObjectPath volumeGroupPath;
    /**
     * Built lazily by getFieldMap and then reused, so it is shared by every later populate call.
     */
    private ArrayList fieldMap;
    /**
     * Cached result of getT4Name; reload sets it back to null so the next call looks it up again.
     */
    private String t4Name;

    /* Field names */
    public static final String[] PROPERTY_NAMES = {
      "ElementName",
      "DefaultGlobalAccess",
      "DeviceID",
      "CreationClassName",
      "SystemCreationClassName",
      "SystemName",
      "MaxNumberControlled",
      "OtherIdentifyingInfo"
    };

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#init(com.sun.netstorage.array.mgmt.cfg.core.ConfigContext)
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        this.context = context;
        handle = context.getClient();
        // context and volumes are assigned before the null check, so a failed init still leaves an
        // empty volume list and the context in place.
        volumes = new ArrayList();

        if (handle == null) {
            Trace.verbose(this, "init", "CIMOMHandleWrapper value is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper value is null.");
        }
    } // init


    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#save()
     */
    public void save() throws ConfigMgmtException {
        // Nothing is written back: name and systemName are only ever filled from the CIM instance.
        Trace.methodBegin(this, "save");

        // No modifiable properties.
    } // save

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#delete()
     */
    public void delete() throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");


        try {

            // Load the arguments.
            CIMArgument [] inArgs = new CIMArgument [1];
            // The group's own object path is passed as the Controller argument. A null instance
            // raises a NullPointerException here, which the catch below turns into
            // NULL_VALUE_RETURNED.
            inArgs[0] = new CIMArgument("Controller", new CIMValue(getInstance().getObjectPath()));

            // Call the DeleteViewWithCleanup method.
            CIMValue returnValue = handle.invokeMethod(getPortSCSIControllerPath(), "DeleteViewWithCleanup", inArgs, null);

            // Check that the deletion succeeded.
            int result = ((UnsignedInt32)returnValue.getValue()).intValue();
            // The return value is read as an UnsignedInt32. A null return value also ends in the
            // NullPointerException handler, so the deletion only counts as successful when the
            // code is exactly 0.
            if (result != 0) {
                Trace.verbose(this, "delete", "Return code for " +
                    "DeleteViewWithCleanup() method is not success, it is " +
                    result);
                throw new ConfigMgmtException("EXTRINSIC_CIM_METHOD_EXCEPTION",
                    "Return code for DeleteViewWithCleanup() method is not " +
                    "success, it is " + result);
            }
        } catch (NullPointerException npe) {
            Trace.verbose(this, "delete", "Returned value is null when deleting the " +
                "VolumeGroup." + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Returned value is  null in " +
                "delete VolumeGroup method.", npe);
        }
        catch (ConfigMgmtException cme) {
            // Covers the lookup failure from getPortSCSIControllerPath and the non-zero return
            // code: context is attached and the state is logged before the exception is rethrown.
            cme.addExceptionContext(this);
            Trace.error(this, "delete", "Failed delete--current state: " +
                        toString());
            throw cme;
        }
    } // delete

    /**
     * This method returns the ObjectPath of PortSCSIController for a given System Name.
     *
     * @return CIMObjectPath    ObjectPath of PortSCSIController for a given System Name
     * @exception ConfigMgmtException
     */

    private CIMObjectPath getPortSCSIControllerPath() throws ConfigMgmtException {
        CIMObjectPath portSCSIControllerObjectPath;

        Trace.methodBegin(this, "getPortSCSIControllerPath");
        try {
            // systemName is joined straight into the WQL string, so it must be set first, through
            // setSystemName or reload. If it is still null, Java string joining puts the text null
            // between the quotes.
            Enumeration enumeration =  CIMObjectWrapper.execQuery(handle,
                "Select * from SunStorEdge_6120PortSCSIController where SystemName = " + "'" + systemName + "'");
            // A null enumeration and an empty one are handled alike: both end in
            // ZERO_CIM_INSTANCE_RETURNED.
            if ((enumeration == null) || (!(enumeration.hasMoreElements()))) {
                Trace.verbose(this, "getPortSCSIControllerPath", "No enumeration returned when " +
                    "trying to obtain PortSCSIController.");
                throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED",
                    "No enumeration returned when trying to obtain " +
                    "PortSCSIController.");
            }
            // Only the first matching controller is used; any further matches are ignored.
            portSCSIControllerObjectPath = ((CIMInstance)enumeration.nextElement()).getObjectPath();
            // The check keeps the message from being built when tracing is off.
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "getPortSCSIControllerPath", "PortSCSIController " +
                    "object path is: " + portSCSIControllerObjectPath);
            }
        } catch (ConfigMgmtException cme) {
            // Also catches the exception thrown just above, so every ConfigMgmtException leaving
            // this method carries this object as context.
            cme.addExceptionContext(this);
            Trace.error(this, "getPortSCSIControllerPath", "Failed--current state: " + toString());
            throw cme;
        }
        return portSCSIControllerObjectPath;
    } // getPortSCSIControllerPath

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#reload()
     */
    public void reload() throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");
        // volumeGroupPath must already be set, by setInstance or setObjectPath. Only the
        // properties in PROPERTY_NAMES are requested.
        CIMInstance ci = handle.getInstance(volumeGroupPath, false, true, false,
            PROPERTY_NAMES);
        Trace.verbose(this, "reload", "Object path of the fresh CIMInstance: " +
            ci.getObjectPath());
        // Because the path is already non-null, setInstance only replaces the instance here and
        // keeps the path.
        setInstance(ci);
        // Copies ElementName into name and SystemName into systemName, following the two entries
        // of getFieldMap.
        CIMObjectWrapper.populate(this, getFieldMap(), ci);

        // blow away the volume list
        volumes = new ArrayList();
        // Blow away the t4Name
        t4Name = null;

        // The cast to Object still dispatches to this class's toString.
        Trace.verbose(this, "reload", "Object reloaded: " + ((Object)this).toString());
    } // reload


    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#getName()
     */
    public String getName() {
        return name;
    } // getName


    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#getVolumes()
     */
    public List getVolumes() throws ConfigMgmtException {
        Trace.methodBegin(this, "getVolumes");

        // Volumes can only be found from a loaded instance; without one the method fails with
        // NULL_VALUE_RETURNED.
        if (instance != null) {
            // Blow away volume list
            volumes = new ArrayList();

            try {
                // Finds StorageVolume instances linked to this group by
                // MappedProtocolControllerForUnit, with the group in the Antecedent role and the
                // volumes as Dependent. Only the StorageVolume.PROPERTY_NAMES properties are
                // fetched.
                Enumeration enumeration = handle.associators(instance.getObjectPath(),
                    "SunStorEdge_6120MappedProtocolControllerForUnit",
                    "SunStorEdge_6120StorageVolume",
                    "Antecedent",
                    "Dependent",
                    true,
                    false,
                    StorageVolume.PROPERTY_NAMES);
                // A null or empty enumeration skips both the loop and the sort, which leaves the
                // new list empty. Otherwise the filled list is sorted with the manager's volume
                // comparator for the context locale.
                if (enumeration != null && enumeration.hasMoreElements()) {
                    while (enumeration.hasMoreElements()) {
                        CIMInstance ci = (CIMInstance)enumeration.nextElement();
                        // Each volume is set up the way reload sets up this group: init with the
                        // same context, then setInstance before populate, since populate writes
                        // into the object's fields.
                        StorageVolume sv = new StorageVolume();
                        sv.init(context);
                        sv.setInstance(ci);
                        CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
                        volumes.add(sv);
                        Trace.verbose(this, "getVolumes",
                            "Volume added: " + sv.toString());
                    }
                    // Sort the volumes with the default comparator
                    Collections.sort(volumes,
                        ManageStorageVolumesFactory.getManager()
                            .getVolumeComparator(context.getLocale()));
                }
            }
            catch (ConfigMgmtException cme) {
                // Context is added to failures from the association call or from volume setup
                // before they are rethrown.
                cme.addExceptionContext(this);
                Trace.error(this, "getVolumes", "Failed--current state: " +
                            toString());
                throw cme;
            }
        } else {
            Trace.verbose(this, "getInitiatorGroups", "CIMInstance instance " +
                "member variable not initialized.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMInstance instance member variable not initialized.");
        }
        // The list returned is this object's own list. A later getVolumes or reload puts a new
        // list in the field, so lists already handed out keep their contents.
        return (List)volumes;
    } // getVolumes

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#getT4Name()
     */
    public String getT4Name() throws ConfigMgmtException {
        Trace.methodBegin(this, "getT4Name");
        // The lookup runs only while t4Name is null. If the lookup itself returns null, it is
        // repeated on the next call.
        if (t4Name == null) {
            // Resolves the name through the AuthViewSystemDevice association, using PartComponent
            // and GroupComponent as the role names and this group's instance as the starting
            // point.
            t4Name =
                StorageAccessUtil.t4NameLookup(handle,
                    instance,
                    "SunStorEdge_6120AuthViewSystemDevice",
                    "PartComponent",
                    "GroupComponent");
        }
        return t4Name;
    } // getT4Name

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#setName(String)
     */
    public void setName(String name) {
        this.name = name;
    } // setName

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#setSystemName(String)
     */
    public void setSystemName(String systemName) {
        // The only way, apart from reload, to set the systemName that getPortSCSIControllerPath
        // queries by.
        this.systemName = systemName;
    } // setSystemName

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#addVolumeToGroup(StorageVolumeInterface)
     */
    public void addVolumeToGroup(StorageVolumeInterface volume)
        throws ConfigMgmtException, MultipleMembershipNotAllowed {

        Trace.methodBegin(this, "addVolumeToGroup");
        // Is this volume already a member of another Volume Group?
        if (volume != null && volume instanceof StorageVolume &&
            ((StorageVolume)volume).isAlreadyMember()) {
            Trace.verbose(this, "addVolumeToGroup", "Volume can be a member " +
                "of only one volume group.");
            // Thrown before the try block, so it is not wrapped or given context by the catches
            // below.
            throw new MultipleMembershipNotAllowed("MULTIPLE_MEMBERSHIP_NOT_ALLOWED",
                "Volume can be a member of only one volume group.");
        }

        try {
            // First load the arguments
            CIMArgument [] inArgs = new CIMArgument[2];
            inArgs[0] = new CIMArgument("Device", new CIMValue(
                volume.getInstance().getObjectPath()));
            // DeviceNumber is sent with no value.
            inArgs[1] = new CIMArgument("DeviceNumber", null);

            Trace.verbose(this, "addVolumeToGroup", "Arguments created.");

            // Invoke the AttachDevice method on the VolumeGroup.
            CIMValue returnValue = handle.invokeMethod(getInstance().getObjectPath(), "AttachDevice", inArgs, null);

            Trace.verbose(this, "addVolumeToGroup", "AttachDevice method invoked.");

            // Check if the attach was successful.
            int result = ((UnsignedInt32)returnValue.getValue()).intValue();
            if (result != 0) {
                String message = "Return code for AttachDevice to " +
                    "VolumeGroup " +
                    getInstance().getObjectPath() +
                    " is not success, it is " + result;
                Trace.verbose(this, "addVolumeToGroup", message);
                throw new ConfigMgmtException("EXTRINSIC_CIM_METHOD_EXCEPTION",
                                 message);
            } else {
                Trace.verbose(this, "addVolumeToGroup", "StorageVolume: " +
                              volume + " successfully added to the " +
                              "VolumeGroup: " + toString());
            }
        } catch (NullPointerException npe) {
            Trace.verbose(this, "addVolumeToGroup", "Null value returned.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Returned value is  null in " +
                "addVolumeToGroup method.", npe);
        }
        catch (ConfigMgmtException cme) {
            cme.addExceptionContext(this);
            Trace.error(this, "addVolumeToGroup", "Failed--current state: " + toString());
            throw cme;
        }
    } // addVolumeToGroup

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface#deleteVolumeFromGroup(StorageVolumeInterface)
     */
    public void deleteVolumeFromGroup(StorageVolumeInterface volume) throws ConfigMgmtException {
        Trace.methodBegin(this, "deleteVolumeFromGroup");
        try {
            // First load the arguments
            CIMArgument [] inArgs = new CIMArgument[1];
            // A null volume or a volume without an instance fails here and is reported as
            // NULL_VALUE_RETURNED.
            inArgs[0] = new CIMArgument("Device", new CIMValue(volume.getInstance().getObjectPath()));

            // Invoke the RemoveDevice method on the VolumeGroup.
            CIMValue returnValue = handle.invokeMethod(getInstance().getObjectPath(), "RemoveDevice", inArgs, null);

            // Check if the removal was successful.
            if (returnValue != null) {
                // Reached only when a value came back. A null return value skips the check and is
                // logged as a successful removal, unlike addVolumeToGroup, where it ends in
                // NULL_VALUE_RETURNED.
                int result = ((UnsignedInt32)returnValue.getValue()).intValue();
                if (result != 0) {
                    String message = "Return code for RemoveDevice to " +
                    "VolumeGroup " +
                    getInstance().getObjectPath() +
                    " is not success, it is " + result;
                    Trace.verbose(this, "deleteVolumeFromGroup", message);
                    throw new ConfigMgmtException("EXTRINSIC_CIM_METHOD_EXCEPTION",
                                 message);
                }
            }
            Trace.verbose(this, "deleteVolumeFromGroup", "StorageVolume: " +
                          volume + " successfully removed from the " +
                          "VolumeGroup: " + toString());
        } catch (NullPointerException npe) {
            Trace.verbose(this, "deleteVolumeFromGroup", "Null value returned. " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Returned value is  null in " +
                "deleteVolumeFromGroup method.", npe);
        }
        catch (ConfigMgmtException cme) {
            cme.addExceptionContext(this);
            Trace.error(this, "deleteVolumeFromGroup", "Failed--current state: " + toString());
            throw cme;
        }
     } // deleteVolumeFromGroup

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.core.EON#getInstance()
     */
    public CIMInstance getInstance() {
        return instance;
    } // getInstance


    /**
     * @see com.sun.netstorage.array.mgmt.cfg.core.EON#setInstance(CIMInstance instance)
     */
    public void setInstance(CIMInstance instance) {
            this.instance = instance;

            // Only the first instance fixes the path; later calls keep it. If the path is still
            // unset, a null instance fails here.
            if (volumeGroupPath == null) {
                volumeGroupPath = instance.getObjectPath();
            }
    } // setInstance

    /**
     * @see com.sun.netstorage.array.mgmt.cfg.core.EON#getFieldMap()
     */
    public Collection getFieldMap() {
        Trace.methodBegin(this, "getFieldMap");
        // Built on first use and cached in the field, so every call returns the same collection.
        if (null == fieldMap) {
            fieldMap = new ArrayList();

            // ---- Portable properties ---
            fieldMap.add(new MapElement("name", "ElementName", true, false));
            // Each MapElement pairs a field of this class with the CIM property that
            // CIMObjectWrapper.populate copies into it; here these are name and systemName.
            fieldMap.add(new MapElement("systemName", "SystemName", true, false));

            // ---- Non-portable properties ---
            // None.
        }
        return fieldMap;
    } // getFieldMap


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // A String representation of this volume group.
        StringBuffer thisObject = new StringBuffer("VolumeGroup with:");
        // Reads instance and volumes without null checks, so it needs init and a loaded instance.
        // The error paths above call it while logging.
        thisObject.append(
            "\n CIMObjectPath: " + instance.getObjectPath());
        thisObject.append(
            "\n name: " + name);
        thisObject.append(
            "\n number of volumes: " + volumes.size());

        return thisObject.toString();
    } // toString

    public void setObjectPath(CIMObjectPath path) {
        // Replaces the path without a null check, unlike setInstance, which keeps an existing one.
        volumeGroupPath = path;
    } // setObjectPath
    
    public Collection getKey() {
        // With no path set, the result is an empty Vector; otherwise it is the key collection of
        // the path.
        Vector keys = new Vector();
        if (volumeGroupPath != null) {
            keys = volumeGroupPath.getKeys();
        }
        return keys;
    }
}
