package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * Test stub: it only stores the passwords and confirmations. No getters exist, and nothing
 * compares a password with its confirmation.
 */
public class PasswordsAdmin implements PasswordsAdminInterface {

    /**
     * Kept in memory only; save does not write it anywhere.
     */
    private String storageSystemAdminPassword;
    private String storageSystemAdminPasswordConfirm;
    private String guestPassword;
    private String guestPasswordConfirm;
    private String storageAdminPassword;
    private String storageAdminPasswordConfirm;

    /**
     * Set The Guest  Password
     *
     * @param value String
     */
    public void setGuestPassword(String value) {
        this.guestPassword = value;
    }

    /**
     * Set The Guest  Password confirmation
     *
     * @param value String
     */
    public void setGuestPasswordConfirm(String value) {
        this.guestPasswordConfirm = value;
    }

    /**
     * Set the Storage Administrator Password
     *
     * @param value String
     */
    public void setStorageAdminPassword(String value) {
        this.storageAdminPassword = value;
    }

    /**
     * Set the Storage Administrator Password confirmation
     *
     * @param value String
     */
    public void setStorageAdminPasswordConfirm(String value) {
        this.storageAdminPasswordConfirm = value;
    }

    /**
     * Set The Storage System Administrator Password
     *
     * @param value String
     */
    public void setStorageSystemAdminPassword(String value) {
        this.storageSystemAdminPassword = value;
    }

    /**
     * Set The Storage System Administrator Password confirmation
     *
     * @param value String
     */
    public void setStorageSystemAdminPasswordConfirm(String value) {
        this.storageSystemAdminPasswordConfirm = value;
    }

    /**
     * init()
     *
     * @throws ConfigMgmtException Thrown if there is a problem generating the data.
     */
    public void init(ConfigContext context)
        throws ConfigMgmtException {
    }

    /**
     * save() persist the data back to the database -- in this case
     *	it is a no-op.
     */
    public void save() {
    }
}
