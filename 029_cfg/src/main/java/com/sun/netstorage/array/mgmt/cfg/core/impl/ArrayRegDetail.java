/*
 * Extends the array registration bean with the upgrade codes from firmware analysis and an error
 * descriptor. It also adds read-only aliases over inherited fields: the first and second direct
 * address, a serial number and a name. An instance is built from an existing ArrayReg by copying
 * every base field; upgradeInfo and errDescriptor start null until set.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;

/**
 * ArrayRegDetail
 *
 */
public class ArrayRegDetail extends ArrayReg {
    String[] upgradeInfo;

    ErrorDescriptor errDescriptor;

    /**
     * @internal
     */
    public ArrayRegDetail(ArrayReg ar) {
        // Field-by-field copy: the array and additionalData references are shared with ar, not
        // cloned, so changing an element of ar's directIps is visible here. A field added to
        // ArrayReg must also be copied here, and a null ar throws NullPointerException.
        this.additionalData = ar.additionalData;
        this.directIps = ar.directIps;
        this.ips = ar.ips;
        this.nodeName = ar.nodeName;
        this.password = ar.password;
        this.proxyIps = ar.proxyIps;
        this.registrationEntryKey = ar.registrationEntryKey;
        this.resourceName = ar.resourceName;
        this.type = ar.type;
        this.wwn = ar.wwn;
    }

    public String[] getUpgradeInfo() {
        return upgradeInfo;
    }

    /**
     * @internal
     */
    public void setUpgradeInfo(String[] upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    /**
     * @internal
     */
    public ErrorDescriptor getErrDescriptor() {
        return errDescriptor;
    }

    /**
     * @internal
     */
    public void setErrDescriptor(ErrorDescriptor errDescriptor) {
        this.errDescriptor = errDescriptor;
    }

    /**
     * <p>
     * this is provided for compatible reason. Will error out if directIps is null or empty.
     * </p>
     * 
     * @return String
     */
    public String getIp1() {
        return directIps[0];
    }

    /**
     * Needs directIps with at least two entries; with one entry this throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getIp2() {
        return directIps[1];
    }

    /**
     * The serial number is simply the registration entry key.
     */
    public String getSerialNumber() {
        return registrationEntryKey;
    }

    public String getName() {
        return resourceName;
    }

    /**
     * This repeats ArrayReg.toString, with the password masked, and then adds the resource name
     * and the upgrade entries, separated by spaces.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("");

        buf.append("WWN:").append(wwn).append("\n")
                .append('\t');

        int ipsz = (directIps == null ? 0 : directIps.length);
        for (int i = 0; i < ipsz; i++) {
            buf.append("Direct IP:").append(directIps[i]).append(
                "\n").append('\t');
        }
        ipsz = (proxyIps == null ? 0 : proxyIps.length);

        for (int i = 0; i < ipsz; i++) {
            buf.append("Proxy IP:").append(proxyIps[i]).append(
                "\n").append('\t');
        }

        buf.append("TYPE:").append(type).append("\n")
                .append('\t');
        buf.append("NODE WWN:").append(nodeName).append(
            "\n").append('\t');
        buf.append("ARRAY WWN:").append(wwn).append("\n")
                .append('\t');
        // Unlike the base toString, the mask is printed even when password is null.
        buf.append("ARRAY PASSWORD:").append("********").append(
            "\n").append('\t');
        buf.append("Registration Entry Key:").append(registrationEntryKey)
                .append("\n");
        buf.append("ResourceName:").append(resourceName).append(
            "\n");
        buf.append("Upgrade Info:");
        // A null upgradeInfo prints just the label; {"CRM_F","IOM_S"} prints "Upgrade Info: CRM_F
        // IOM_S".
        int infosz = (upgradeInfo == null ? 0 : upgradeInfo.length);
        for (int j = 0; j < infosz; j++) {
            buf.append(" ").append(upgradeInfo[j]);
        }
        buf.append("\n");
        return buf.toString();
    }

}
