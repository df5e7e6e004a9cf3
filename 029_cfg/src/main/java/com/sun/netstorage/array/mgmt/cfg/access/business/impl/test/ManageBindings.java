/*
 * Builds an in-memory list of Binding objects that pair volume groups with initiator groups,
 * generated inside init from the scope object. setScope must be called before init, because init
 * picks which side of each binding to generate from the scope's concrete type and throws if it is
 * neither kind. addBinding appends to the list that init creates, and getItemList returns that
 * same list.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;

import java.util.ArrayList;

/**
 * The <code>ManageBindings</code> represent an organized set of
 * connections between the Initiator Groups and Volume Groups.
 */
public class ManageBindings implements
    com.sun.netstorage.array.mgmt.cfg.access.business.
        ManageBindingsInterface {

    private ConfigContext context;
    private SearchFilter filter;
    private ArrayList bindings;
    /**
     * Set only through setScope; init reads it to decide whether the fixed side of every generated
     * binding is a VolumeGroup or an InitiatorGroup.
     */
    private InstanceWrapper scope;

    public ManageBindings() { }

    public void init(ConfigContext context, SearchFilter sf)
        throws ConfigMgmtException{
        Trace.methodBegin(this, "init");
        this.context = context;
        // A new list on every call, so running init again drops any bindings added before;
        // addBinding relies on this list being non-null.
        bindings = new ArrayList();
        if(scope instanceof VolumeGroup) { // we are looking at the volume group.
            // Inclusive bound: i runs from 0 to 35, giving 36 read-only bindings, each to a newly
            // named InitiatorGroup whose init is never called.
            for(int i = 0; i <= 35; i++) {
                InitiatorGroup initiatorGroup = new InitiatorGroup();
                initiatorGroup.setName(new StringBuffer().append("InitiatorGroup: ").append(i).toString());
                addBinding(null, (VolumeGroup) scope, initiatorGroup, "Read-only");
            }
        }
        else if(scope instanceof InitiatorGroup) {
            // Inclusive bound again: i from 0 to 30 gives 31 read/write bindings, each to a new
            // VolumeGroup that is not initialised.
            for (int i = 0; i <= 30; i++) {
                VolumeGroup volumeGroup = new VolumeGroup();
                volumeGroup.setName(new StringBuffer().append("VolumeGroup: ").append(i).toString());
                addBinding(null, volumeGroup, (InitiatorGroup) scope, "Read/Write");
            }
        }
        else {
            // Reached when scope is still null or is any other InstanceWrapper type.
            throw new ConfigMgmtException("error.scope.required", "Scope variable not set before invoking ManageBindings.init() object.");
        }
    }

    /**
     * getItemList
     * @return List
     * @throws ConfigMgmtException
     */
    public java.util.List getItemList() throws ConfigMgmtException {
        // Returns the live list, so changes made by the caller show up here.
        return bindings;
    }

    /**
     * setScope
     * @param iw InstanceWrapper
     */
    public void setScope(com.sun.netstorage.array.mgmt.cfg.mgmt.
            business.InstanceWrapper iw) {
        scope = iw;
    }

    /**
     * addBinding
     * @param t4 T4Interface
     * @param volumeGroup VolumeGroup
     * @param initiatorGroup InitiatorGroup
     * @param access String
     * @throws ConfigMgmtException
     */
    public void
    addBinding(com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface t4,
    com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface volumeGroup,
    com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface initiatorGroup,
        String access) throws ConfigMgmtException {
        Trace.methodBegin(this, "addBinding");
        Binding binding = new Binding();
        binding.init(context);
        // Casts to the concrete classes of this package, so any other implementation of the
        // interfaces throws ClassCastException; the t4 argument is not used.
        binding.setVolumeGroup((VolumeGroup)volumeGroup);
        binding.setInitiatorGroup((InitiatorGroup)initiatorGroup);
        binding.setAccess(access);
        bindings.add(binding);
    }
}
