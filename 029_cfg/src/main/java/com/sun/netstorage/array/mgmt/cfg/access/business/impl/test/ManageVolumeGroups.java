/*
 * Keeps an in-memory list of VolumeGroup objects that init generates, each named after its index
 * and given the name of its own T4. init first builds 61 StorageVolume objects and passes that one
 * list to every group, so all groups share the same volume list. How many groups it makes depends
 * on the scope, which must be set through setScope before init. getItemList returns the live list;
 * the four-argument createVolumeGroup, delete and getByKey only trace or return null.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.T4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The <code>ManageVolumeGroups</code> represent an organized set of
 * Volume Groups.
 */
public class ManageVolumeGroups implements
    com.sun.netstorage.array.mgmt.cfg.access.business.
        ManageVolumeGroupsInterface {

    private ConfigContext context;
    private SearchFilter filter;
    private ArrayList volumeGroups;
    /**
     * Read only by init to size the group list; it has an effect only if setScope is called before
     * init.
     */
    private com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper scope;

    public ManageVolumeGroups() { }

    public void init(ConfigContext context, SearchFilter sf)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        this.context = context;
        ArrayList volumes = new ArrayList();
        // sv runs from 0 to 60 inclusive, so there are 61 volumes named "VolumeName: 0" to
        // "VolumeName: 60".
        for(int sv = 0; sv <= 60; sv++) {
            StorageVolume svInt = new StorageVolume();
            svInt.init(context);
            svInt.setName(new StringBuffer().append("VolumeName: ").append(sv).toString());
            volumes.add(svInt);
        }
        // Replaced on every init, so groups added earlier are dropped.
        volumeGroups = new ArrayList();
        // If scope is non-null and not a T4Interface, the bound is 70 and 71 groups are made; if
        // there is no scope or it is a T4Interface, the bound is 65 and 66 groups are made. Both
        // bounds are inclusive.
        for(int i = 0; i <=
                ((!(scope instanceof com.sun.netstorage.array.mgmt.
                    cfg.mgmt.business.T4Interface) && scope != null) ? 70 : 65); i++) {
             T4 t4= new T4();
             t4.setName(new StringBuffer().append("suenc167-").append(i).toString());
             createVolumeGroup(new StringBuffer().append("VolumeGroup: ").append(i).
                toString(), t4, volumes, new ArrayList(), new ArrayList());
        }
    }

    /**
     * getItemList
     * @return List (VolumeGroup)
     */
    public java.util.List getItemList(){
        Trace.methodBegin(this, "getItemList");
        return volumeGroups;
    }

    /**
     * createVolumeGroup
     * @param name String
     * @param description String
     * @param t4Name String
     * @param keys List
     */
    public void
    createVolumeGroup(String name, String description, String t4Name, java.util.List keys) {
        Trace.verbose(this, "createVolumeGroup", "Test");
    }

    /**
     * createVolumeGroup
     * @param name String
     * @param t4Interface T4Interface
     * @param volumes List (Volume)
     * @param initiatorGroups List (Initiators)
     * @param accessRights List (AccessRights)
     * @throws ConfigMgmtException
     */
    public void
    createVolumeGroup(String name,
        com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface
        t4Interface,
                          List volumes,
                          List initiatorGroups,
                          List accessRights)
                          throws ConfigMgmtException {
        Trace.methodBegin(this, "createVolumeGroup");
        VolumeGroup i = new VolumeGroup();
        i.init(context);
        i.setName(name);
        // setVolumes keeps the list it is given, so the volumes list from init is one object
        // shared by every group, and adding a volume through addVolumeToGroup on one group shows
        // in all of them; initiatorGroups and accessRights are not used.
        i.setVolumes(volumes);
        i.setT4Name(t4Interface.getName());
        // volumeGroups is null until init runs, so calling this first throws NullPointerException.
        volumeGroups.add(i);
    }

    /**
     * delete
     * @param cKey Collection
     * @throws ConfigMgmtException
     */
    public void delete(Collection cKey) throws ConfigMgmtException { }

    /**
     * getByKey
     * @param cKey Collection
     * @return VolumeGroupInterface
     * @throws ConfigMgmtException
     */
    public VolumeGroupInterface
    getByKey(Collection cKey) throws ConfigMgmtException {
        String methodName = "getByKey";
        Trace.methodBegin(this, methodName );
        return null;
    }

    /**
     * setScope
     * @param iw InstanceWrapper
     */
    public void setScope(com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper iw) {
        scope = iw;
    }
}
