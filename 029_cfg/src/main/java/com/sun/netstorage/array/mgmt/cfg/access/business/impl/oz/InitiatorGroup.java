/*
 * Implements InitiatorGroupInterface without holding any state. The getters for the name,
 * initiator list, T4 name, key, storage domain name and CIM instance all return null. The
 * membership and lifecycle methods return without effect, so adding an initiator still leaves
 * getInitiators returning null.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.MultipleMembershipNotAllowed;

import java.util.ArrayList;
import java.util.Collection;

import javax.wbem.cim.CIMInstance;

public class InitiatorGroup implements InitiatorGroupInterface {

	public String getName() {
        return null;
	}
	public ArrayList getInitiators() throws ConfigMgmtException {

        return null;
	}

    public String getT4Name() throws ConfigMgmtException {
        return  null;
    }

    public Collection getKey() {

        return null;
    }

	public String getStorageDomainName() {
        return null;
	}

	public void delete() throws ConfigMgmtException {

	}
    
	/**
	 * MultipleMembershipNotAllowed is not raised here even if the initiator already belongs to
	 * another group, because no membership is looked up.
	 */
	public void addInitiatorToGroup(InitiatorInterface initiator) throws
			ConfigMgmtException, MultipleMembershipNotAllowed {

	}
    public void deleteInitiatorFromGroup(InitiatorInterface initiator) throws
			ConfigMgmtException {

	}

	public void init(ConfigContext context) throws ConfigMgmtException {

	}

	public void save() throws ConfigMgmtException {

	}

	public void reload() throws ConfigMgmtException {

	}

	public CIMInstance getInstance() {

        return null;

	}

}
