/*
 * Sets new passwords for three fixed device user accounts through lazily created UserAccount
 * objects. init stores the ConfigContext, and every password setter depends on it: the private
 * getters take the context and its CIM client from that field to build each UserAccount the first
 * time, then reuse the cached one. Each setter writes the password into the account and then calls
 * that account's save to apply it.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

public class PasswordsAdmin implements PasswordsAdminInterface,
                                       Constants.UserAccount {
    /**
     * Set only by init; it stays null until then, and getConfigContext turns that null into an
     * exception.
     */
    private ConfigContext configContext;
    /**
     * Each account is created on first use under a fixed account name and kept for the life of
     * this object, including across reload.
     */
    private UserAccount guestUserAccount;
    private UserAccount adminUserAccount;
    private UserAccount systemAdminUserAccount;
    private CIMOMHandleWrapper handle;

    public PasswordsAdmin() {
	Trace.constructor(this);

    }

    /**
     * init
     * @param localConfigContext ConfigContext
     * @throws ConfigMgmtException exception
     */
    public void init(ConfigContext localConfigContext)
    throws ConfigMgmtException {

        Trace.methodBegin(this, "init");

        configContext = localConfigContext;

    }

    /**
     * setGuestPassword
     * @param guestPassword guestPassword
     * @throws ConfigMgmtException exception
     */
    public void setGuestPassword(String guestPassword)
    throws ConfigMgmtException {
        Trace.methodBegin(this, "setGuestPassword");

        getGuestUserAccount().setPassword(guestPassword);

        // The second getter call returns the same cached object the password was just set on, so
        // save applies that password.
        getGuestUserAccount().save();

    }

    /**
     * setStorageAdminPassword
     * @param storageAdminPassword storageAdminPassword
     * @throws ConfigMgmtException exception
     */
    public void setStorageAdminPassword(String storageAdminPassword)
    throws ConfigMgmtException {

	Trace.methodBegin(this, "setStorageAdminPassword");

        getAdminUserAccount().setPassword(storageAdminPassword);
        getAdminUserAccount().save();
    }

    /**
     * setStorageSystemAdminPassword
     * @param storageSystemAdminPassword storageSystemAdminPassword
     * @throws ConfigMgmtException exception
     */
    public void setStorageSystemAdminPassword(String storageSystemAdminPassword)
    throws ConfigMgmtException {
	Trace.methodBegin(this, "setStorageSystemAdminPassword");
        getSystemAdminUserAccount().setPassword(storageSystemAdminPassword);
        getSystemAdminUserAccount().save();
    }

    private ConfigContext getConfigContext() throws ConfigMgmtException {

        Trace.methodBegin(this, "getConfigContext");

        // Guards every account getter: calling a password setter before init fails here with a
        // ConfigMgmtException instead of a null dereference.
        if (null == configContext) {
            throw new ConfigMgmtException();
        }

        return configContext;
    }

    /**
     * Only traces and writes nothing itself; each password setter has already called the account's
     * save.
     */
    public void save() throws ConfigMgmtException {
	Trace.methodBegin(this, "save");
    }

    private UserAccount getAdminUserAccount() throws ConfigMgmtException {
	if (null == adminUserAccount) {
	    // The account name "storage" backs the storage admin password; the guest and system admin
	    // passwords use "guest" and "admin" below.
	    adminUserAccount = new UserAccount(getConfigContext(),
					       getConfigContext().getClient(),
					       "storage");
	}
	return adminUserAccount;
    }

    private UserAccount getGuestUserAccount() throws ConfigMgmtException {
	if (null == guestUserAccount) {
	    guestUserAccount = new UserAccount(getConfigContext(),
					       getConfigContext().getClient(),
					       "guest");
	}

	return guestUserAccount;
    }

    private UserAccount getSystemAdminUserAccount() throws ConfigMgmtException {
	if (null == systemAdminUserAccount) {
	    systemAdminUserAccount = new UserAccount(getConfigContext(),
						     getConfigContext().
						     getClient(),
						     "admin");
	}
	return systemAdminUserAccount;
    }

    /**
     * reload
     * @throws ConfigMgmtException exception
     */
    public void reload()
    throws ConfigMgmtException {
	// Stores the same context again; the cached UserAccount objects are not cleared, so later
	// setters keep using them.
	init(configContext);
    }
}
