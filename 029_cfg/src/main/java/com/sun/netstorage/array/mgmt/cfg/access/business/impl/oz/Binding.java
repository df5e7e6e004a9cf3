/*
 * Implements BindingInterface with no state of its own. The getters for access, initiator group
 * and volume group all return null. The delete, init, save and reload methods return without
 * acting on anything or throwing, so the order of calls makes no difference to what the getters
 * report.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

public class Binding implements BindingInterface {

    public void delete() throws ConfigMgmtException {

    }
    
    public String getAccess() {

        return null;
    }
    
    public InitiatorGroupInterface getInitiatorGroup()  {

        return null;
    }

    public VolumeGroupInterface getVolumeGroup() {

        return null;
    }
    
    /**
     * The passed string is not stored, so a later getAccess still returns null.
     */
    public void setAccess(String access) {

    }
    
    public void init(ConfigContext context) throws ConfigMgmtException {

    }

    public void save() throws ConfigMgmtException {

    }

    public void reload() throws ConfigMgmtException {

    }
}
