/*
 * Changes the passwords of three array user accounts, named "guest", "storage" and "admin". init
 * must run first to store the ConfigContext. Each UserAccount is built from that context and its
 * client on first use, then kept in a field for later calls. Each setter checks the new password
 * with Validate.password, sets it on the cached account and saves that account.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.Validate;

public class PasswordsAdmin implements PasswordsAdminInterface,
		Constants.UserAccount {

	/**
	 * Set by init and read through getConfigContext, which throws while this is still null.
	 */
	private ConfigContext configContext;
	
    private UserAccount guestUserAccount;
    private UserAccount adminUserAccount;
    private UserAccount systemAdminUserAccount;
	private CIMOMHandleWrapper handle;

	
    public PasswordsAdmin() {
        Trace.constructor(this);
    }
    
    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        configContext = context;
    }
    
    public void setGuestPassword(String guestPassword) throws ConfigMgmtException {
		Trace.methodBegin(this, "setGuestPassword");
        // validate new password
		Validate.password(guestPassword);
		// Validation runs first, so a rejected password (null, longer than 8 characters, or
		// outside PASSWORD_PATTERN) throws before any account object is created or changed.
		getGuestUserAccount().setPassword(guestPassword);
		
		// save the password
		getGuestUserAccount().save();
    }

    public void setStorageAdminPassword(String storageAdminPassword)
        throws ConfigMgmtException {
		Trace.methodBegin(this, "setStorageAdminPassword");
        // validate new password
		Validate.password(storageAdminPassword);
		getAdminUserAccount().setPassword(storageAdminPassword);
		
		// save the password
		getAdminUserAccount().save();
    }
    
    public void setStorageSystemAdminPassword(String storageSystemAdminPassword)
        throws ConfigMgmtException {
		Trace.methodBegin(this, "setStorageSystemAdminPassword");
        // validate new password
		Validate.password(storageSystemAdminPassword);
		getSystemAdminUserAccount().setPassword(storageSystemAdminPassword);
		
		// save the password
		getSystemAdminUserAccount().save();
    }
        
    /**
     * Every account getter goes through this check, so calling a setter before init throws a
     * ConfigMgmtException with no key.
     */
    private ConfigContext getConfigContext() throws ConfigMgmtException {
        Trace.methodBegin(this, "getConfigContext");
        if (null == configContext) {
            throw new ConfigMgmtException();
        }
        return configContext;
    }
    
    
    public void save() throws ConfigMgmtException {
    	Trace.methodBegin(this, "save");
    }
    
    /**
     * Built only on the first call. Both calls in setStorageAdminPassword therefore reach the same
     * instance, so setPassword and save act on one object.
     */
    private UserAccount getAdminUserAccount() throws ConfigMgmtException {
        if (null == adminUserAccount) {
            adminUserAccount = new UserAccount(getConfigContext(),
                getConfigContext().getClient(), "storage");
        }
        return adminUserAccount;    	
    }
    
    private UserAccount getGuestUserAccount() throws ConfigMgmtException {
        if (null == guestUserAccount) {
            guestUserAccount = new UserAccount(getConfigContext(),
                getConfigContext().getClient(), "guest");
        }
        return guestUserAccount;    	
    }
    
    /**
     * setStorageSystemAdminPassword uses the account named "admin", not "storage".
     */
    private UserAccount getSystemAdminUserAccount() throws ConfigMgmtException {
        if (null == systemAdminUserAccount) {
        	systemAdminUserAccount = new UserAccount(getConfigContext(),
                getConfigContext().getClient(), "admin");
        }
        return systemAdminUserAccount;    	
    }
    
    
    /**
     * Stores the current context again. The cached accounts are kept, not rebuilt.
     */
    public void reload() throws ConfigMgmtException {
    	init(configContext);
    }


}
