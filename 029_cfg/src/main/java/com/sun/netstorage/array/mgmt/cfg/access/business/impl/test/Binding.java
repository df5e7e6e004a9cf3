package com.sun.netstorage.array.mgmt.cfg.access.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * The <code>Binding</code> represent the Initiator Group &lt -&gt Volume Group
 * binding within a Storage Domain.
 */
public class Binding implements
    com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface {

    /**
     * Test double for a binding; it holds one volume group, one initiator group and an access
     * string, and talks to no array.
     */
    private VolumeGroup volumeGroup;
    private InitiatorGroup initiatorGroup;
    private String access;
    private ConfigContext context;

    public Binding() { }

    /**
     * Only stores the context; the groups and the access string stay null until their setters run.
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        this.context = context;
    }

    /**
     * delete
     *
     * @throws ConfigMgmtException
     */
    public void delete() throws ConfigMgmtException {
        // Only traces; nothing is removed.
        Trace.methodBegin(this, "delete");
    }

    /**
     * save
     *
     * @throws ConfigMgmtException
     */
    public void save() throws ConfigMgmtException {
        // Only traces; nothing is persisted.
        Trace.methodBegin(this, "save");
    }

    /**
     * reload
     *
     * @throws ConfigMgmtException
     */
    public void reload() throws ConfigMgmtException {}

    /**
     * getAccess
     * @return String
     */
    public String getAccess() {
        // Null until setAccess is called. ManageBindings stores "Read-only" or "Read/Write" here.
        return access;
    }

    /**
     * getInitiatorGroup
     * @return InitiatorGroupInterface (InitiatorGroup)
     */
    public com.sun.netstorage.array.mgmt.cfg.access.business.
            InitiatorGroupInterface getInitiatorGroup(){
        return initiatorGroup;
    }

    /**
     * getVolumeGroup
     * @return VolumeGroupInterface (VolumeGroup)
     */
    public
    com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface
            getVolumeGroup(){
        return volumeGroup;
    }

    /**
     * setAccess
     * @param access String
     */
    public void setAccess(String access){
        this.access = access;
    }

    /**
     * setInitiatorGroup
     * @param initiatorGroup InitiatorGroup
     */
    public void setInitiatorGroup(InitiatorGroup initiatorGroup){
        // Takes the concrete InitiatorGroup, so callers holding only the interface must cast.
        // ManageBindings.addBinding does this cast.
        this.initiatorGroup = initiatorGroup;
    }

    /**
     * setVolumeGroup
     * @param volumeGroup VolumeGroup
     */
    public void setVolumeGroup(VolumeGroup volumeGroup){
        this.volumeGroup = volumeGroup;
    }
}
