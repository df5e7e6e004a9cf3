package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;

import java.util.List;

/**
 * The business object of the bindings pages: the bindings (access of an initiator group to a
 * volume group) of one volume group or one initiator group, through the bindings manager, and
 * new bindings.
 */
public class Bindings extends CoreUIBusObject {

    /** The bindings of the volume group. */
    public List list(ConfigContext context, SearchFilter filter, VolumeGroupInterface vg)
        throws ConfigMgmtException {
        return listFor(context, filter, vg);
    }

    /** The bindings of the initiator group. */
    public List listForIg(ConfigContext context, SearchFilter filter, InitiatorGroupInterface ig)
        throws ConfigMgmtException {
        return listFor(context, filter, ig);
    }

    public void addBinding(ConfigContext context, T4Interface array, VolumeGroupInterface vg,
        InitiatorGroupInterface ig, String access) throws ConfigMgmtException {
        ManageBindingsInterface manager = ManageBindingsFactory.getManager();
        manager.setScope(vg);
        manager.init(context, null);
        manager.addBinding(array, vg, ig, access);
    }

    private List listFor(ConfigContext context, SearchFilter filter, InstanceWrapper group)
        throws ConfigMgmtException {
        ManageBindingsInterface manager = ManageBindingsFactory.getManager();
        manager.setScope(group);
        manager.init(context, filter);
        return manager.getItemList();
    }
}
