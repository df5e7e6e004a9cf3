/*
 * Wraps a java.util.Properties table of customer and site details and gives each key a getter and
 * setter that read or write that one table. The table can come from a caller, who keeps sharing
 * it. It can also be built fresh by the 13-argument constructor, or come from fromResponse, which
 * wraps the table made from agent response text. equals and hashCode look only at the fourteen
 * named keys, while toString prints every key in the table.
 */
package com.sun.netstorage.mgmt.fm.storade.client;

import com.sun.netstorage.mgmt.fm.storade.util.DevicePropertiesImpl;

import java.util.Enumeration;
import java.util.Properties;

public class StoradeSiteProperties {
    /**
     * Key names used by the 13-argument constructor; the accessors below use literal strings with
     * these same values rather than reading these fields.
     */
    public static String CUSTOMER = "customer";
    public static String CONTRACT = "contract";
    public static String TICKER = "ticker";
    public static String CUST_NO = "cust_no";
    public static String SITE_NAME = "site_name";
    public static String SITE_ADDRESS = "site_address";
    public static String SITE_CITY = "site_city";
    public static String SITE_STATE = "site_state";
    public static String SITE_ZIP = "site_zip";
    public static String SITE_COUNTRY = "site_country";
    public static String SITE_CONTACT = "site_contact";
    public static String SITE_CONTACT_PHONE = "site_contact_phone";
    public static String SITE_EMAIL = "site_email";
    public static String PRODUCTION = "production";

    /**
     * The single backing table; every getter and setter works on it, and getProperties hands it
     * out directly, so changes made on either side show up on the other.
     */
    private Properties p;

    public static final String sccs_id = "@(#)StoradeSiteProperties.java 1.4     04/03/11 SMI";

    /**
     * Stores the given table as is, without copying, so later changes by the caller are seen here;
     * null is rejected with IllegalArgumentException.
     */
    public StoradeSiteProperties(Properties p) {
        if (p == null) {
            throw new IllegalArgumentException();
        }
        this.p = p;
    }

    /**
     * Fills a fresh table from thirteen values. Contract is not among them, so getContract returns
     * null until setContract is called. Properties.setProperty throws NullPointerException for a
     * null value, so every argument must be non-null.
     */
    public StoradeSiteProperties(String customer,
                                 String ticker,
                                 String custNo,
                                 String siteName,
                                 String siteAddress,
                                 String siteCity,
                                 String siteState,
                                 String siteZip,
                                 String siteCountry,
                                 String siteContact,
                                 String siteContactPhone,
                                 String siteEmail,
                                 String production) {
        Properties p = new Properties();

        p.setProperty(CUSTOMER, customer);
        p.setProperty(TICKER, ticker);
        p.setProperty(CUST_NO, custNo);
        p.setProperty(SITE_NAME, siteName);
        p.setProperty(SITE_ADDRESS, siteAddress);
        p.setProperty(SITE_CITY, siteCity);
        p.setProperty(SITE_STATE, siteState);
        p.setProperty(SITE_ZIP, siteZip);
        p.setProperty(SITE_COUNTRY, siteCountry);
        p.setProperty(SITE_CONTACT, siteContact);
        p.setProperty(SITE_CONTACT_PHONE, siteContactPhone);
        p.setProperty(SITE_EMAIL, siteEmail);
        p.setProperty(PRODUCTION, production);
        this.p = p;
    }

    /**
     * Returns the live backing table, not a copy.
     */
    public Properties getProperties() {
        return p;
    }

    public String getCustomer() {
        return p.getProperty("customer");
    }

    /**
     * Like every setter here, passes straight to Properties.setProperty, which throws
     * NullPointerException for null; a key can only be removed through the table from
     * getProperties.
     */
    public void setCustomer(String customer) {
        p.setProperty("customer", customer);
    }

    public String getContract() {
        return p.getProperty("contract");
    }

    public void setContract(String contract) {
        p.setProperty("contract", contract);
    }

    public String getTicker() {
        return p.getProperty("ticker");
    }

    public void setTicker(String ticker) {
        p.setProperty("ticker", ticker);
    }

    public String getCustNo() {
        return p.getProperty("cust_no");
    }

    public void setCustNo(String custNo) {
        p.setProperty("cust_no", custNo);
    }

    public String getSiteName() {
        return p.getProperty("site_name");
    }

    public void setSiteName(String siteName) {
        p.setProperty("site_name", siteName);
    }

    public String getSiteAddress() {
        return p.getProperty("site_address");
    }

    public void setSiteAddress(String siteAddress) {
        p.setProperty("site_address", siteAddress);
    }

    public String getSiteCity() {
        return p.getProperty("site_city");
    }

    public void setSiteCity(String siteCity) {
        p.setProperty("site_city", siteCity);
    }

    public String getSiteState() {
        return p.getProperty("site_state");
    }

    public void setSiteState(String siteState) {
        p.setProperty("site_state", siteState);
    }

    public String getSiteZip() {
        return p.getProperty("site_zip");
    }

    public void setSiteZip(String siteZip) {
        p.setProperty("site_zip", siteZip);
    }

    public String getSiteCountry() {
        return p.getProperty("site_country");
    }

    public void setSiteCountry(String siteCountry) {
        p.setProperty("site_country", siteCountry);
    }

    public String getSiteContact() {
        return p.getProperty("site_contact");
    }

    public void setSiteContact(String siteContact) {
        p.setProperty("site_contact", siteContact);
    }

    public String getSiteContactPhone() {
        return p.getProperty("site_contact_phone");
    }

    public void setSiteContactPhone(String siteContactPhone) {
        p.setProperty("site_contact_phone", siteContactPhone);
    }

    public String getSiteEmail() {
        return p.getProperty("site_email");
    }

    public void setSiteEmail(String siteEmail) {
        p.setProperty("site_email", siteEmail);
    }

    public String getProduction() {
        return p.getProperty("production");
    }

    public void setProduction(String production) {
        p.setProperty("production", production);
    }

    /**
     * Compares only the named fields, so extra keys in either table do not affect equality.
     * hashCode is built from the same fields, so equal objects hash alike in hash-based collections.
     */
    public boolean equals(Object o) {
        if (!(o instanceof StoradeSiteProperties)) {
            return false;
        }

        StoradeSiteProperties other = (StoradeSiteProperties) o;
        // Compares the named fields one by one with the null-safe helper below and stops at the
        // first mismatch; a key absent from both objects counts as equal.
        return equals(other.getCustomer(), getCustomer()) &&
                equals(other.getContract(), getContract()) &&
                equals(other.getTicker(), getTicker()) &&
                equals(other.getCustNo(), getCustNo()) &&
                equals(other.getSiteName(), getSiteName()) &&
                equals(other.getSiteAddress(), getSiteAddress()) &&
                equals(other.getSiteCity(), getSiteCity()) &&
                equals(other.getSiteState(), getSiteState()) &&
                equals(other.getSiteZip(), getSiteZip()) &&
                equals(other.getSiteCountry(), getSiteCountry()) &&
                equals(other.getSiteContact(), getSiteContact()) &&
                equals(
                        other.getSiteContactPhone(), getSiteContactPhone()) &&
                equals(other.getSiteEmail(), getSiteEmail()) &&
                equals(other.getProduction(), getProduction());
    }

    /**
     * Null-safe comparison: (null, null) is true, (null, "x") is false, ("x", null) is false
     * because String.equals returns false for null, and ("x", "x") is true.
     */
    private boolean equals(String s1, String s2) {
        if (s1 == null && s2 == null) {
            return true;
        }
        if (s1 == null) {
            return false;
        }
        return s1.equals(s2);
    }

    public int hashCode() {
        // Gathers the same fourteen values that equals compares, so objects that are equal produce
        // the same hash.
        String[] f = {getCustomer(), getContract(), getTicker(), getCustNo(), getSiteName(),
                getSiteAddress(), getSiteCity(), getSiteState(), getSiteZip(), getSiteCountry(),
                getSiteContact(), getSiteContactPhone(), getSiteEmail(), getProduction()};
        int h = 1;
        for (int i = 0; i < f.length; i++) {
            // Folds with multiplier 31, counting null as 0; with all fields absent h runs 1, 31,
            // 961, ... and wraps silently in int arithmetic. Reordering the array changes every
            // hash.
            h = 31 * h + (f[i] == null ? 0 : f[i].hashCode());
        }
        return h;
    }

    /**
     * Hands the response text and the charset name "UTF-8" to DevicePropertiesImpl and wraps the
     * table it returns; a null table would make the constructor throw IllegalArgumentException.
     */
    public static StoradeSiteProperties fromResponse(String response) {
        DevicePropertiesImpl p = new DevicePropertiesImpl(response, "UTF-8");
        return new StoradeSiteProperties(p.getProperties());
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // propertyNames also yields keys from the table's defaults, and its order follows the hash
        // table rather than insertion, so line order is not fixed; an empty table gives "".
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            String res = (String) e.nextElement();
            sb.append(res);
            sb.append("=");
            // Each entry becomes "key=value" plus a newline, e.g. "site_zip=12345\n"; unlike
            // equals, keys outside the fourteen named fields are printed too.
            sb.append(p.getProperty(res));
            sb.append("\n");
        }
        return sb.toString();
    }
}
