package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * The form of the array registration page: the address and root password of an array to
 * register (and whether the password is kept), the registered arrays listed, and those chosen
 * for removal.
 */
public class ArrayRegistrationForm extends ActionForm {

    private String ipAddress;
    private String rootPassword;
    private boolean persistPassword;
    private List registeredArrays;
    private List removals;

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

    /** Empties the form before the registrations are listed again. */
    public void doReset() {
        ipAddress = null;
        rootPassword = null;
        persistPassword = false;
        registeredArrays = null;
        removals = null;
    }
}
