/*
 * Plain bean holding the registration data of one array: address lists, type, WWNs, password,
 * registration key, resource name and an untyped extra object. The fields are package-private, so
 * ArrayRegDetail in the same package copies them directly. The accessors store and return the
 * given references, so an array passed to a setter stays shared with the caller. toString renders
 * the fields as tab-indented lines for tracing.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.ArrayType;

/**
 * ArrayReg
 * 
 */
public class ArrayReg implements ArrayType {

    /**
     * General address list; toString does not print it, unlike directIps and proxyIps.
     */
    String[] ips;

    String[] proxyIps;

    String[] directIps;

    String password;

    String type;

    String wwn;

    String nodeName;

    String registrationEntryKey;

    String resourceName;

    /**
     * Untyped extra payload; nothing in this class reads it, it is only stored and handed back.
     */
    Object additionalData;

    /**
     * @internal
     */
    public String getResourceName() {
        return resourceName;
    }

    /**
     * @internal
     */
    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * @internal
     */
    public Object getAdditionalData() {
        return additionalData;
    }

    /**
     * @internal
     */
    public void setAdditionalData(Object additionalData) {
        this.additionalData = additionalData;
    }

    public String[] getDirectIps() {
        return directIps;
    }

    public void setDirectIps(String[] directIps) {
        this.directIps = directIps;
    }

    public String[] getIps() {
        return ips;
    }

    public void setIps(String[] ips) {
        this.ips = ips;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String[] getProxyIps() {
        return proxyIps;
    }

    public void setProxyIps(String[] proxyIps) {
        this.proxyIps = proxyIps;
    }

    public String getRegistrationEntryKey() {
        return registrationEntryKey;
    }

    public void setRegistrationEntryKey(String registrationEntryKey) {
        this.registrationEntryKey = registrationEntryKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWwn() {
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    /**
     * The password is masked, and the WWN appears twice: once first and again as
     * ARRAY WWN.
     */
    public String toString() {
        // Every entry below ends with a newline and a tab, so the next label is indented; only the
        // last entry ends with a bare newline.
        StringBuffer buf = new StringBuffer("");

        buf.append("WWN:").append(wwn).append("\n")
                .append('\t');

        // Null address arrays print nothing rather than failing; for example directIps {"a","b"}
        // with proxyIps null yields two Direct IP lines and no Proxy IP line.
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
        // A null password prints as "null", and any non-null one, even an empty string, as eight
        // asterisks, so the stored value never reaches the output.
        buf.append("ARRAY PASSWORD:").append(password == null ? null : "********").append(
            "\n").append('\t');
        buf.append("Registration Entry Key:").append(registrationEntryKey)
                .append("\n");
        return buf.toString();
    }
}
