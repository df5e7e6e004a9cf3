/*
 * Wraps license-management remote calls behind plain Java methods. Each public method builds an
 * XDR subclass whose XDR_Args encodes the request and whose XDR_Resp decodes the reply, then
 * passes it to the N_clnt created and initialised in the constructor. A failing status becomes an
 * NFApiException. Listing pages through the server's records by advancing an offset and collects
 * every page into one list. Add returns the decoded result code, while remove, expire and import
 * return a decoded count.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

public class NFLicense2 {
    public static final int LICENSE_MODULE_ID_LEN = 32;
    public static final int LICENSE_DATE_LEN = 12;
    public static final int LICENSE_DESC_LEN = 12;
    public static final int LICENSE_KEY_LEN = 36;
    public static final int LICENSE_MAX_ENTRIES = 12;

    public static class LicenseMultiResp {
        int m_status;
        int m_count;
    }

    /**
     * One license record; the constructor fills every field with an empty string so none starts
     * out null, and toString shows only the key.
     */
    public static class License {

        public String m_module_id;
        public String m_origination_date;
        public String m_expiration_date;
        public String m_key;
        public String m_state;
        public String m_status;

        public License() {
            m_module_id = "";
            m_origination_date = "";
            m_expiration_date = "";
            m_key = "";
            m_state = "";
            m_status = "";
        }

        public String toString() {
            return m_key;
        }
    }

    private class XDRlicenseGet extends XDR {

        public LicenseList m_LicenseList;

        public XDRlicenseGet() {
            m_LicenseList = new LicenseList();
        }

        /**
         * Only the paging offset goes into the request; m_error reports whether encoding failed.
         */
        public int XDR_Args() {
            xdr_int(xf, m_LicenseList.m_offset);
            if (m_error) {
                return -1;
            }
            return 0;
        }

        public int XDR_Resp() {
            // Reads the record count first, then that many records of six strings each, in the
            // order the reply carries them; records are appended to the shared list, so successive
            // pages accumulate.
            m_LicenseList.m_count = xdr_int(xf, 0);

            for (int i = 0; i < m_LicenseList.m_count; i++) {
                License l = new License();
                l.m_module_id = xdr_string(xf, null);
                l.m_origination_date = xdr_string(xf, null);
                l.m_expiration_date = xdr_string(xf, null);
                l.m_key = xdr_string(xf, null);
                l.m_state = xdr_string(xf, null);
                l.m_status = xdr_string(xf, null);
                m_LicenseList.entries.add(l);
            }

            if (m_error) {
                return -1;
            }
            return 0;
        }
    }

    public class LicenseList {

        public LicenseList() {
            m_offset = 0;
            // Sized for one page; the list still grows past it when several pages are fetched.
            entries = new ArrayList();
            entries.ensureCapacity(LICENSE_MAX_ENTRIES);
        }
        ArrayList entries;
        int m_count;
        int m_offset;
    }
    private N_clnt m_client;

    public NFLicense2() {
        m_client = new N_clnt();
        m_client.init();
    }

    public ArrayList getLicenseList() throws NFApiException {
        XDRlicenseGet xdrLicenseGet = new XDRlicenseGet();

        // The same request object is reused, so entries accumulate across calls. Example: 12
        // records come back, the offset becomes 12 and the loop repeats; the next page holds 5,
        // the offset becomes 17 and the loop stops. If exactly 12 exist, one extra call returns 0
        // and ends the loop.
        do {
            int status;
            if (0 != (status = m_client.rpc_licenseGet_1(xdrLicenseGet))) {
                throw new NFApiException(status);
            }
            xdrLicenseGet.m_LicenseList.m_offset += xdrLicenseGet.m_LicenseList.m_count;
        } while (LICENSE_MAX_ENTRIES == xdrLicenseGet.m_LicenseList.m_count);

        return xdrLicenseGet.m_LicenseList.entries;
    }

    private class XDRlicenseAdd extends XDR {

        private License m_license;
        public int m_result;

        public XDRlicenseAdd(License l) {
            m_license = l;
        }

        /**
         * Sends only module id, both dates and key; state and status are not transmitted.
         */
        public int XDR_Args() {
            xdr_string(xf, m_license.m_module_id);
            xdr_string(xf, m_license.m_origination_date);
            xdr_string(xf, m_license.m_expiration_date);
            xdr_string(xf, m_license.m_key);
            return 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            // Any decoding error yields -1; otherwise the server's own result code is passed back.
            return m_error ? -1 : m_result;
        }
    }

    public int licenseAdd(License license) throws NFApiException {
        XDRlicenseAdd xdrLicenseAdd = new XDRlicenseAdd(license);
        int status;
        if (0 != (status = m_client.rpc_licenseAdd_1(xdrLicenseAdd))) {
            throw new NFApiException(status);
        }
        // A non-zero call status has already thrown, so this is the result decoded from the reply.
        return xdrLicenseAdd.m_result;
    }

    private class XDRlicenseRemove extends XDR {

        private License m_license;
        public int m_result;
        public int m_count;

        public XDRlicenseRemove(License l) {
            m_license = l;
        }

        public int XDR_Args() {
            // A license is identified for removal by module id and key alone.
            xdr_string(xf, m_license.m_module_id);
            xdr_string(xf, m_license.m_key);
            return 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            // The count follows the result code in the reply, so both reads must stay in this
            // order.
            m_count = xdr_int(xf, 0);
            return m_error ? -1 : m_result;
        }
    }

    public int licenseRemove(License license) throws NFApiException {
        XDRlicenseRemove xdrLicenseRemove = new XDRlicenseRemove(license);
        int status;

        // Only a status of exactly -1 raises an exception; any other value falls through and the
        // decoded count is returned.
        if (-1 == (status = m_client.rpc_licenseRemove_1(xdrLicenseRemove))) {
            throw new NFApiException(status);
        }
        return xdrLicenseRemove.m_count;
    }

    private class XDRlicenseExpire extends XDR {

        public int m_result;
        public int m_count;

        public XDRlicenseExpire() {
        }

        /**
         * Expiry takes no request arguments.
         */
        public int XDR_Args() {
            return 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            m_count = xdr_int(xf, 0);
            return m_error ? -1 : m_result;
        }
    }

    public int licenseExpire() throws NFApiException {
        XDRlicenseExpire xdrLicenseExpire = new XDRlicenseExpire();
        int status;

        if (-1 == (status = m_client.rpc_licenseExpire_1(xdrLicenseExpire))) {
            throw new NFApiException(status);
        }

        // Number of licenses the server reported for this operation.
        return xdrLicenseExpire.m_count;
    }

    private class XDRlicenseImport extends XDR {

        public int m_result;
        public int m_count;

        public XDRlicenseImport() {
        }

        /**
         * Import also sends no arguments; the reply carries a result code followed by a count.
         */
        public int XDR_Args() {
            return 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            m_count = xdr_int(xf, 0);
            return m_error ? -1 : m_result;
        }
    }

    public int licenseImport() throws NFApiException {
        XDRlicenseImport xdrLicenseImport = new XDRlicenseImport();
        int status;

        if (-1 == (status = m_client.rpc_licenseImport_1(xdrLicenseImport))) {
            throw new NFApiException(status);
        }

        return xdrLicenseImport.m_count;
    }
}
