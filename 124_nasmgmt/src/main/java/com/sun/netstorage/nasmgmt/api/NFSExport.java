package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

/*
 * NFSExport, provides methods for accessing and manipulating NFS exports for the
 * appliance.
 */
public class NFSExport {
    /**
     * Bit values tested against NFSExportEnt.m_flags; each is a separate power of two so an entry
     * can carry several at once.
     */
    public static final int APRV_FLAG_COMMENT = 1;
    public static final int APRV_FLAG_PROTECT = 2;
    public static final int APRV_FLAG_EXPORT = 4;
    public static final int APRV_FLAG_ADMIN = 8;
    public static final String STR_ACC_UNDEFINED = "UNDEFINED";
    public static final String STR_ACC_RW = "R/W";
    public static final String STR_ACC_RO = "R/O";
    public static final String STR_ACC_NONE = "No Access";
    public static final String STR_ACC_UNKNOWN = "UNKNOWN";
    /**
     * Number of export records carried in one RPC chunk, both when reading and when writing the
     * list.
     */
    public static final int MAX_APPRVENT = 20;

    /**
     * One chunk of export records exchanged with the appliance.
     */
    static class NFSExportList {
        public NFSExportList() {
            m_offset = 0;
            m_last = 0;
        }
        int m_count;
        int m_offset;
        int m_last;
        /**
         * Seeded from the low 32 bits of the clock; a read overwrites it with the value the
         * appliance returns.
         */
        int m_signature = (int) System.currentTimeMillis();
        ArrayList m_list;
    }

    private N_clnt m_client;

    /**
     * Constructor, sets destination server provided as parameter.
     * @param server
     */
    public NFSExport(String server) {
        m_client = new N_clnt(server);
        m_client.init();
    }

    /**
     * Marshals one page request for the export list: sends the starting offset, then reads the
     * chunk header and its records.
     */
    private class XDRgetExportList extends XDR {
        public NFSExportList m_exports;

        private int m_result;

        public XDRgetExportList() {
            m_exports = new NFSExportList();
        }

        public int XDR_Args() {
            xdr_int(xf, m_exports.m_offset);
            if (m_error) {
                return -1;
            }
            return 0;
        }

        /**
         * The chunk header and records are decoded only when the leading status is zero; otherwise
         * the status is returned as the result.
         */
        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            if (0 == m_result) {
                m_exports.m_count = xdr_int(xf, 0);
                m_exports.m_offset = xdr_int(xf, 0);
                m_exports.m_last = xdr_int(xf, 0);
                // The returned signature replaces the local one, so the same value can be echoed
                // back in later requests.
                m_exports.m_signature = xdr_int(xf, 0);
                // m_list must be set by the caller before each call, because records are appended
                // to it here.
                for (int i = 0; i < m_exports.m_count; i++) {
                    NFSExportEnt ent = new NFSExportEnt();
                    ent.m_flags = xdr_int(xf, 0);
                    ent.m_comment = xdr_string(xf, null);
                    ent.m_path = xdr_string(xf, null);
                    ent.m_host = xdr_string(xf, null);
                    ent.m_group_type = xdr_int(xf, 0);
                    ent.m_access = xdr_int(xf, 0);
                    ent.m_root_squash = xdr_int(xf, 0);
                    ent.m_anon_user = xdr_int(xf, 0);
                    // Records keep the wire order: flags, comment, path, host, group type, access,
                    // root squash, anon user.
                    m_exports.m_list.add(ent);
                }
            }
            if (m_error) {
                return -1;
            }
            return m_result;
        }
    }

    /**
     * Reads all records object with export settings definitions currently set up on appliance.
     * @return ArrayList
     */
    public ArrayList getExportList() throws NFApiException {
        // One marshaller is reused for every page, so the offset the appliance returns becomes the
        // offset sent in the next request.
        XDRgetExportList go = new XDRgetExportList();
        ArrayList elist = new ArrayList();
        int rc;
        do {
            // Resets the count and gives the page a fresh list so records from the previous chunk
            // are not added twice.
            go.m_exports.m_count = 0;
            go.m_exports.m_list = new ArrayList();
            go.m_exports.m_list.ensureCapacity(NFSExport.MAX_APPRVENT);
            rc = m_client.rpc_getexportlist_1(go);
            if (0 != rc) {
                throw new NFApiException(rc);
            }
            elist.addAll(go.m_exports.m_list);
        } while (0 == go.m_exports.m_last);
        return elist;
    }

    /**
     * Marshals one chunk of the export list for writing. Exactly MAX_APPRVENT records are always
     * sent, whatever m_count says.
     */
    private class XDRsetExportList extends XDR {
        public NFSExportList m_exports;

        private int m_result;

        public XDRsetExportList() {
            m_exports = new NFSExportList();
        }

        public int XDR_Args() {
            xdr_int(xf, m_exports.m_count);
            xdr_int(xf, m_exports.m_offset);
            xdr_int(xf, m_exports.m_last);
            xdr_int(xf, m_exports.m_signature);
            for (int i = 0; i < NFSExport.MAX_APPRVENT; i++) {
                // m_list must hold at least MAX_APPRVENT entries, or get(i) throws; setExportList
                // pads the last chunk to guarantee this.
                NFSExportEnt ent = (NFSExportEnt) m_exports.m_list.get(i);
                xdr_int(xf, ent.m_flags);
                xdr_string(xf, ent.m_comment);
                xdr_string(xf, ent.m_path);
                xdr_string(xf, ent.m_host);
                xdr_int(xf, ent.m_group_type);
                xdr_int(xf, ent.m_access);
                xdr_int(xf, ent.m_root_squash);
                xdr_int(xf, ent.m_anon_user);
            }
            if (m_error) {
                return -1;
            }
            return 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            if (m_error) {
                return -1;
            }
            return m_result;
        }
    }

    /**
     * Sets the NFS export whole list of records.
     * @param list
     */
    public void setExportList(ArrayList list) throws NFApiException {
        XDRsetExportList sl = new XDRsetExportList();
        int entPos = 0;
        int rc;
        int count;
        int N = list.size();
        do {
            count = Math.min(NFSExport.MAX_APPRVENT, N - entPos);
            sl.m_exports.m_count = count;
            sl.m_exports.m_offset = entPos;
            // A full chunk is never marked last, so a list that is an exact multiple of
            // MAX_APPRVENT always ends with an empty chunk.
            sl.m_exports.m_last = (count < NFSExport.MAX_APPRVENT) ? 1 : 0;
            sl.m_exports.m_list = new ArrayList();

            int iWalk = entPos;
            for (int i = 0; i < count; i++) {
                sl.m_exports.m_list.add(list.get(iWalk));
                iWalk++;
            }

            // the last chunk is padded with empty records up to MAX_APPRVENT
            if ((1 == sl.m_exports.m_last) && (count < NFSExport.MAX_APPRVENT)) {
                for (int i = 0; i < NFSExport.MAX_APPRVENT - count; i++) {
                    sl.m_exports.m_list.add(new NFSExportEnt());
                }
            }

            // Advanced before the RPC. If a chunk fails, the exception stops the write after
            // earlier chunks were already sent.
            entPos += count;

            rc = m_client.rpc_setexportlist_1(sl);
            if (0 != rc) {
                throw new NFApiException(rc);
            }
        } while (0 == sl.m_exports.m_last);
    }

    // ********************************************************************************
    // C H A N G E R S
    private class XDRsetapprove extends XDR {
        public NFSExportEnt m_export;

        private int m_result;

        public XDRsetapprove(NFSExportEnt args) {
            m_export = args;
        }

        public int XDR_Args() {
            xdr_int(xf, m_export.m_flags);
            xdr_string(xf, m_export.m_comment);
            xdr_string(xf, m_export.m_path);
            xdr_string(xf, m_export.m_host);
            xdr_int(xf, m_export.m_group_type);
            xdr_int(xf, m_export.m_access);
            xdr_int(xf, m_export.m_root_squash);
            xdr_int(xf, m_export.m_anon_user);
            if (m_error) {
                return -1;
            }
            return 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            if (m_error) {
                return -1;
            }
            return m_result;
        }
    }

    /**
     * SetAPProve modifies the export entry definition
     * @param NFSExportEnt
     */
    public void setapprove(NFSExportEnt args) throws NFApiException {
        XDRsetapprove go = new XDRsetapprove(args);
        int rc = m_client.rpc_setapprove_1(go);
        if (0 != rc) {
            throw new NFApiException(rc);
        }
    }

    private class XDRdelapprove extends XDR {
        public NFSExportEnt m_export;

        private int m_result;

        public XDRdelapprove(NFSExportEnt args) {
            m_export = args;
        }

        /**
         * Deletion names an entry by host, group type and path only, with a fixed zero offset.
         */
        public int XDR_Args() {
            xdr_string(xf, m_export.m_host);
            xdr_int(xf, m_export.m_group_type);
            xdr_string(xf, m_export.m_path);
            xdr_int(xf, 0); // Offset
            if (m_error) {
                return -1;
            }
            return 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            if (m_error) {
                return -1;
            }
            return m_result;
        }
    }

    /**
     * Deletes the record from the whole list of NFS export records
     * @param NFSExportEnt
     */
    public void delapprove(NFSExportEnt args) throws NFApiException {
        XDRdelapprove go = new XDRdelapprove(args);
        int rc = m_client.rpc_delapprove_1(go);
        if (0 != rc) {
            throw new NFApiException(rc);
        }
    }

    // ********************************************************************************
    // N E S T E D   C L A S S E S
    /**
     * Gets the client machines names and parms which has or will have the access to the NFS
     * storage associated local FS path.
     */
    public static class NFSExportEnt implements Cloneable {
        public static final int ACC_IS_HOST = 0;
        public static final int ACC_IS_HSTGRP = 1;
        public static final int ACC_IS_NETGRP = 2;
        public static final int ACC_UNK = 0;
        public static final int ACC_RW = 1;
        public static final int ACC_RO = 2;
        public static final int ACC_NONE = 4;

        /**
         * Provides the bitfield to indicate special type entries from the appliance
         */
        public int m_flags;

        /**
         * Provides the comment field specific for the appliance
         */
        public String m_comment = "";

        /**
         * Gets the(or sets the) Local File System path being applied the export rules for(apr).
         */
        public String m_path = "";

        /**
         * Gets the(or sets the) client host name which obtains the filesystem.
         */
        public String m_host = "";

        /**
         * Gets the(or sets the) type of client's host definition in use; may be one of 0-HOST,
         * 1-HOST Group or 2-Network group.
         */
        public int m_group_type;

        /**
         * Gets the(or sets the) client host access right definition, that apply for this set of apr.
         */
        public int m_access;

        /**
         * Gets the(or sets the) flag to indicate if client's side root user has admin privilegies on the
         * filesystem/FS pathe specified or if the ROOT user request is downgraded to normal access level.
         */
        public int m_root_squash;

        /**
         * Specifies the privilegies to be granted to specified hosts of the client machines against
         * the disk space of this appliance.
         */
        public int m_anon_user;

        /**
         * Transient client-side marker; it is never sent over XDR.
         */
        private transient boolean m_bUpdated;

        public NFSExportEnt() {
        }

        public NFSExportEnt(String host, int type, String apr, int access, int root_squash, int anon_user) {
            m_path = apr;
            m_host = host;
            m_group_type = type;
            m_access = access;
            m_root_squash = root_squash;
            m_anon_user = anon_user;
        }

        public boolean isComment() {
            return 0 != (APRV_FLAG_COMMENT & m_flags);
        }

        public boolean isExport() {
            return 0 != (APRV_FLAG_EXPORT & m_flags);
        }

        public boolean isAdmin() {
            return 0 != (APRV_FLAG_ADMIN & m_flags);
        }

        public boolean isProtected() {
            return 0 != (APRV_FLAG_PROTECT & m_flags);
        }

        /**
         * Host groups are shown with an '@' prefix and netgroups with '&'. Any other type shows
         * the bare host name.
         */
        public String toString() {
            switch (m_group_type) {
                case ACC_IS_HSTGRP:
                    return new StringBuffer().append('@').append(m_host).toString();
                case ACC_IS_NETGRP:
                    return new StringBuffer().append('&').append(m_host).toString();
                default:
                    return m_host;
            }
        }

        /**
         * ACC_UNK and any value not listed map to UNDEFINED. STR_ACC_UNKNOWN is never returned
         * here.
         */
        public String getAccessString() {
            String sAccess;
            switch (m_access) {
                case ACC_RW:
                    sAccess = NFSExport.STR_ACC_RW;
                    break;
                case ACC_RO:
                    sAccess = NFSExport.STR_ACC_RO;
                    break;
                case ACC_NONE:
                    sAccess = NFSExport.STR_ACC_NONE;
                    break;
                default:
                    sAccess = NFSExport.STR_ACC_UNDEFINED;
                    break;
            }
            return sAccess;
        }

        /**
         * Shallow copy. The String fields are shared, which is harmless because strings cannot be
         * changed.
         */
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }

        public boolean isUpdated() {
            return m_bUpdated;
        }

        public void setUpdated(boolean b) {
            m_bUpdated = b;
        }

        /**
         * Only the access right is compared; changes to root squash, anon user or comment are not
         * seen.
         */
        public boolean isChanged(NFSExportEnt P) {
            return m_access != P.m_access;
        }

        /**
         * Drops one trailing slash so "/vol1/" and "/vol1" compare equal. The root path "/" is
         * kept as it is.
         */
        public String getCanonicalPath() {
            String p = m_path;
            if (p.length() > 1) {
                if (p.endsWith("/")) {
                    p = p.substring(0, p.length() - 1);
                }
            }
            return p;
        }

        public boolean equals(Object o) {
            if (null == o) {
                return false;
            }
            if (this == o) {
                return true;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            // Host and path are compared ignoring case. hashCode is not overridden to match, so
            // hashed collections may miss equal entries.
            return m_host.equalsIgnoreCase(((NFSExportEnt) o).m_host) && getCanonicalPath().equalsIgnoreCase(((NFSExportEnt) o).getCanonicalPath());
        }
    }
}
