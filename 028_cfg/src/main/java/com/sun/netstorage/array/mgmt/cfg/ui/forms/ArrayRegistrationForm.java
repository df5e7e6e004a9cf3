package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * The form of the array registration page: the address and root password of an array to
 * register (and whether the password is kept), the registered arrays listed, and those chosen
 * for removal; for a change of an array's password, its registration, the array and the old
 * password (the new one is the root password).
 */
public class ArrayRegistrationForm extends ActionForm {

    private String ipAddress;
    private String rootPassword;
    private boolean persistPassword;
    private List registeredArrays;
    private List removals;
    private ArrayRegistration currentArrayReg;
    private T4Interface correspondingT4;
    private String oldPassword;

    public String getIPAddress() {
        return ipAddress;
    }

    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getRootPassword() {
        return rootPassword;
    }

    public void setRootPassword(String rootPassword) {
        this.rootPassword = rootPassword;
    }

    public boolean getPersistPassword() {
        return persistPassword;
    }

    public void setPersistPassword(boolean persistPassword) {
        this.persistPassword = persistPassword;
    }

    public List getRegisteredArrays() {
        return registeredArrays;
    }

    public void setRegisteredArrays(List registeredArrays) {
        this.registeredArrays = registeredArrays;
    }

    public List getRemovals() {
        return removals;
    }

    public void setRemovals(List removals) {
        this.removals = removals;
    }

    public ArrayRegistration getCurrentArrayReg() {
        return currentArrayReg;
    }

    public void setCurrentArrayReg(ArrayRegistration currentArrayReg) {
        this.currentArrayReg = currentArrayReg;
    }

    public T4Interface getCorrespondingT4() {
        return correspondingT4;
    }

    public void setCorrespondingT4(T4Interface correspondingT4) {
        this.correspondingT4 = correspondingT4;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /** Empties the form before the registrations are listed again. */
    public void doReset() {
        ipAddress = null;
        rootPassword = null;
        persistPassword = false;
        registeredArrays = null;
        removals = null;
    }
}
