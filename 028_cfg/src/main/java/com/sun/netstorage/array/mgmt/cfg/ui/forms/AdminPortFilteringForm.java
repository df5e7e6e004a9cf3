/*
 * Struts form bean holding eight firewall rule objects, each exposed through a matching getter and
 * setter. The form has no logic or validation of its own, so each rule is whatever the caller last
 * set. The fields are package-private, so classes in this package can read or replace a rule
 * without the accessors.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallRuleInterface;

import org.apache.struts.action.ActionForm;

public class AdminPortFilteringForm extends ActionForm {
    // storage-management http
    FirewallRuleInterface storageManagementHTTP;

    // storage-management https
    FirewallRuleInterface storageManagementHTTPS;

    // service http
    FirewallRuleInterface serviceHTTP;

    // service https
    FirewallRuleInterface serviceHTTPS;

    // snmp
    FirewallRuleInterface snmp;

    // cimHTTP
    FirewallRuleInterface cimHTTP;

    // ntp
    FirewallRuleInterface ntp;

    // patchPro
    FirewallRuleInterface patchPro;

    /**
     * Getters return the stored reference itself, so changes made to a returned rule object are
     * changes to the rule the form holds.
     */
    public FirewallRuleInterface getCimHTTP() {
        return cimHTTP;
    }

    public void setCimHTTP(FirewallRuleInterface aFRI) {
        cimHTTP = aFRI;
    }

    public FirewallRuleInterface getNtp() {
        return ntp;
    }

    public void setNtp(FirewallRuleInterface aFRI) {
        ntp = aFRI;
    }

    public FirewallRuleInterface getPatchPro() {
        return patchPro;
    }

    public void setPatchPro(FirewallRuleInterface aFRI) {
        patchPro = aFRI;
    }

    public FirewallRuleInterface getServiceHTTP() {
        return serviceHTTP;
    }

    public void setServiceHTTP(FirewallRuleInterface aFRI) {
        serviceHTTP = aFRI;
    }

    public FirewallRuleInterface getServiceHTTPS() {
        return serviceHTTPS;
    }

    public void setServiceHTTPS(FirewallRuleInterface aFRI) {
        serviceHTTPS = aFRI;
    }

    public FirewallRuleInterface getSnmp() {
        return snmp;
    }

    public void setSnmp(FirewallRuleInterface aFRI) {
        snmp = aFRI;
    }

    public FirewallRuleInterface getStorageManagementHTTP() {
        return storageManagementHTTP;
    }

    /**
     * Null is accepted and stored as is, so callers reading a rule back must allow for it.
     */
    public void setStorageManagementHTTP(FirewallRuleInterface argStorageHTTP) {
        storageManagementHTTP = argStorageHTTP;
    }

    public FirewallRuleInterface getStorageManagementHTTPS() {
        return storageManagementHTTPS;
    }

    public void setStorageManagementHTTPS(FirewallRuleInterface argStorageHTTPS) {
        storageManagementHTTPS = argStorageHTTPS;
    }

}
