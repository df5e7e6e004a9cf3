/*
 * Client-side wrapper over a set of failover RPCs on a storage server. Each public method builds a
 * private XDR subclass and passes it to the matching call on the N_clnt made in the constructor,
 * then either throws NFApiException on a bad status or returns what the subclass decoded. Each
 * subclass writes the request in XDR_Args and reads the reply in XDR_Resp, so the field order in
 * those two methods fixes the wire layout. LUN ownership data moves in fixed pages of LUNS_PER_REQ
 * slots, so the RAID getter and setter loop, reusing one encoder whose index carries the position
 * from call to call.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;
import java.util.List;

public class NFFlovr2 {

    /**
     * Shared by every method; it is created and initialised once in the constructor.
     */
    private N_clnt m_client;
    /**
     * Page size of the RAID LUN exchange: every request and reply carries exactly this many owner
     * and name slots, used or not.
     */
    public static final int LUNS_PER_REQ = 256;
    public static final int MAX_LUN_NAME_LEN = 12;

    public static final int HEAD_NORMAL   = 0;
    public static final int HEAD_ALONE    = 1;
    public static final int HEAD_QUIET    = 2;
    public static final int HEAD_TRANSITION = 3;
    public static final int HEAD_TRANS_NET  = 4;

    public NFFlovr2(String serverName) {
        m_client = new N_clnt(serverName);
        m_client.init();
    }

    /**
     * Returns the call's own return value rather than the integer decoded into xdri; only negative
     * values are treated as errors.
     */
    public int getFailoverRecoverStatus() throws NFApiException {
        XDRvoidInt xdri = new XDRvoidInt();
        int status = 0;

        if (0 > (status = m_client.rpc_failoverRecoverStatus_2(xdri))) {
            throw new NFApiException(status);
        }

        return status;

    }

    public int failoverRecover() throws NFApiException {
        XDRvoidInt xdri = new XDRvoidInt();
        int status = 0;

        if (0 > (status = m_client.rpc_failoverRecover_2(xdri))) {
            throw new NFApiException(status);
        }

        return status;
    }

    /**
     * Unlike the two methods above, this returns the integer decoded from the reply, not the
     * call's return value.
     */
    public int getHeadStatus() throws NFApiException {
        XDRvoidInt xdri = new XDRvoidInt();
        int status = 0;

        if (0 > (status = m_client.rpc_getheadstatus_2(xdri))) {
            throw new NFApiException(status);
        }

        return xdri.m_result;
    }

    /**
     * One encoder serves every page: each request sends the lunIndex left by the previous reply (0
     * at first), and the decoded names pile up in its m_lunList.
     */
    public ArrayList getRaidFailoverInfo() throws NFApiException {
        XDRgetRaidFailoverInfo xdrgri = new XDRgetRaidFailoverInfo();
        int status = 0;

        do {
            // Any nonzero status throws here, whereas the head-status calls above reject only
            // negative values.
            if (0 != (status = m_client.rpc_getRaidFailoverInfo_1(xdrgri))) {
                throw new NFApiException(status);
            }
        } while (-1 != xdrgri.m_raidInfo.lunIndex);
        // The loop ends only when a reply sets lunIndex to -1, so the list holds the named LUNs
        // from every page.
        return xdrgri.m_lunList;
    }

    /**
     * Elements of lunList must be LunOwnerInfo, because XDR_Args casts each one.
     */
    public void setRaidFailoverInfo(ArrayList lunList) throws NFApiException {
        XDRsetRaidFailoverInfo xdrsri = new XDRsetRaidFailoverInfo(lunList);
        int status = 0;
        int listSize = lunList.size();

        // Encoding a request advances xdrsri.m_lunIndex, which ends the loop. For example, 600
        // entries go out as slices 0 to 256, 256 to 512 and 512 to 600, and the loop stops when
        // the index reaches 600. An empty list still sends one page, because the check follows the
        // call.
        do {
            if (0 != (status = m_client.rpc_setRaidFailoverInfo_1(xdrsri))) {
                throw new NFApiException(status);
            }
        } while (listSize > xdrsri.m_lunIndex);
    }

    /**
     * Fields are filled only when the reply's result is 0, and any nonzero status throws before
     * this returns.
     */
    public NFFlvHdr getHeadFailoverInfo() throws NFApiException {
        XDRgetHeadFailoverInfo xdrghi = new XDRgetHeadFailoverInfo();
        int status = 0;

        if (0 != (status = m_client.rpc_getHeadFailoverInfo_1(xdrghi))) {
            throw new NFApiException(status);
        }

        return xdrghi.m_headInfo;
    }

    /**
     * The header fields are sent in the same order XDRgetHeadFailoverInfo reads them.
     */
    public void setHeadFailoverInfo(NFFlvHdr hdr) throws NFApiException {
        XDRsetHeadFailoverInfo xdrshi = new XDRsetHeadFailoverInfo(hdr);
        int status = 0;

        if (0 != (status = m_client.rpc_setHeadFailoverInfo_1(xdrshi))) {
            throw new NFApiException(status);
        }
    }

    public FANicInfo getNicFailoverInfo() throws NFApiException {
        XDRgetNicFailoverInfo xdrgni = new XDRgetNicFailoverInfo();
        int status = 0;

        if (0 != (status = m_client.rpc_getNicFailoverInfo_1(xdrgni))) {
            throw new NFApiException(status);
        }

        return xdrgni.m_nicInfo;
    }

    public void setNicFailoverInfo(FANicInfo info) throws NFApiException {
        XDRsetNicFailoverInfo xdrsni = new XDRsetNicFailoverInfo(info);
        int status = 0;

        if (0 != (status = m_client.rpc_setNicFailoverInfo_1(xdrsni))) {
            throw new NFApiException(status);
        }
    }

    /**
     * Carries no arguments; it decodes a single integer reply.
     */
    private class XDRvoidInt extends XDR {
        public int m_result;

        public int XDR_Args() {
            return (m_error) ? -1 : 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            return (m_error) ? -1 : m_result;
        }
    }

    private class XDRsetRaidFailoverInfo extends XDR {
        private ArrayList m_lunList;
        /**
         * Start of the next slice to send; it is advanced while encoding, so it persists across
         * repeated calls.
         */
        private int m_lunIndex = 0;
        public int m_result;

        XDRsetRaidFailoverInfo(ArrayList list) {
            m_lunList = list;
        }


        public int XDR_Args() {
            int from = m_lunIndex;
            // The last slice may be short: with 600 entries and from at 512, to is 600 and the
            // slice holds 88 entries.
            int to = Math.min(from + LUNS_PER_REQ, m_lunList.size());
            List subList = m_lunList.subList(from, to);
            int listSize = subList.size();
            FARaidInfo raidInfo = new FARaidInfo();
            
            raidInfo.lunIndex = m_lunIndex;
            raidInfo.realOwner = new int[LUNS_PER_REQ];
            raidInfo.currOwner = new int[LUNS_PER_REQ];
            raidInfo.lunName   = new String[LUNS_PER_REQ];

            // Advanced before the send, so the loop in setRaidFailoverInfo sees progress even if
            // the call later fails.
            m_lunIndex += listSize;

            //Copy the stuff over
            int count = 0;

            for (; count < listSize; count++) {
                LunOwnerInfo lstInfo = (LunOwnerInfo) subList.get(count);
                raidInfo.realOwner[count] = lstInfo.m_realOwner;
                raidInfo.currOwner[count] = lstInfo.m_currOwner;
                raidInfo.lunName[count] = lstInfo.m_lunName;
            }

            // Unused name slots become empty strings so that every one of the 256 xdr_string calls
            // gets a non-null value. Their owner slots stay 0.
            for (; count < LUNS_PER_REQ; count++) {
                raidInfo.lunName[count] = new String();
            }

            // Wire order is the start index, then 256 real owners, 256 current owners and 256
            // names.
            xdr_int(xf, raidInfo.lunIndex);
            for (int i = 0; i < LUNS_PER_REQ; i++) {
                xdr_int(xf, raidInfo.realOwner[i]);
            }

            for (int i = 0; i < LUNS_PER_REQ; i++) {
                xdr_int(xf, raidInfo.currOwner[i]);
            }

            for (int i = 0; i < LUNS_PER_REQ; i++) {
                xdr_string(xf, raidInfo.lunName[i]);
            }

            return (m_error) ? -1 : 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            return (m_error) ? -1 : m_result;
        }
    }

    private class XDRgetRaidFailoverInfo extends XDR {
        public FARaidInfo m_raidInfo = new FARaidInfo();
        public int m_result;
        /**
         * Lives as long as this encoder, so it accumulates the entries of every page fetched
         * through the same instance.
         */
        public ArrayList m_lunList = new ArrayList();

        XDRgetRaidFailoverInfo() {}

        /**
         * Sends only the page index; the rest of m_raidInfo is request-side padding.
         */
        public int XDR_Args() {
            xdr_int(xf, m_raidInfo.lunIndex);
            return (m_error) ? -1 : 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            // On a nonzero result nothing more is read, and the page arrays keep their previous
            // contents.
            if (0 == m_result) {
                m_raidInfo.lunIndex = xdr_int(xf, 0);

                for (int i = 0; i < LUNS_PER_REQ; i++) {
                    m_raidInfo.realOwner[i] = xdr_int(xf, 0);
                }

                for (int i = 0; i < LUNS_PER_REQ; i++) {
                    m_raidInfo.currOwner[i] = xdr_int(xf, 0);
                }

                for (int i = 0; i < LUNS_PER_REQ; i++) {
                    m_raidInfo.lunName[i] = xdr_string(xf, "");
                }

                //Fill in m_lunList.
                  for (int i = 0; i < LUNS_PER_REQ; i++) {
                      // Slots with a null or empty name are dropped, so a partly filled page adds
                      // only its named LUNs.
                      if ((null != m_raidInfo.lunName[i]) && (0 != m_raidInfo.lunName[i].length())) {
                          m_lunList.add(new LunOwnerInfo(m_raidInfo.lunName[i],
                                                         m_raidInfo.realOwner[i],
                                                         m_raidInfo.currOwner[i]));
                      }
                  }
            }

            return (m_error) ? -1 : m_result;
        }
    }

    private class XDRgetHeadFailoverInfo extends XDR {
        public NFFlvHdr m_headInfo = new NFFlvHdr();
        public int m_result;

        XDRgetHeadFailoverInfo() {}

        public int XDR_Args() {
            return (m_error) ? -1 : 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            if (0 == m_result) {
                // Only an exact 1 is decoded as true; the setter encodes true as 1 and false as 0.
                m_headInfo.headFailoverEnabled = (1 == xdr_int(xf, 0)) ? true : false;
                m_headInfo.linkDown = (1 == xdr_int(xf, 0)) ? true : false;
                m_headInfo.linkDownTimeout = xdr_int(xf, 0);
                m_headInfo.linkRestoreTimeout = xdr_int(xf, 0);
                m_headInfo.headID = xdr_int(xf, 0);
                // Strings default to null, unlike the RAID and NIC readers, which default to empty
                // strings.
                m_headInfo.headName = xdr_string(xf, null);
                m_headInfo.partnerID = xdr_int(xf, 0);
                m_headInfo.partnerName = xdr_string(xf, null);
                m_headInfo.UPSMaster = xdr_int(xf, 0);
                m_headInfo.gateway = xdr_string(xf, null);
                m_headInfo.partnerGateway = xdr_string(xf, null);
                m_headInfo.partnerPrivateIP = xdr_string(xf, null);
            }

            return (m_error) ? -1 : m_result;
        }
    }

    private class XDRsetHeadFailoverInfo extends XDR {
        public NFFlvHdr m_headInfo;
        public int m_result;

        XDRsetHeadFailoverInfo(NFFlvHdr header) {
            m_headInfo = header;
        }

        /**
         * The order must match XDRgetHeadFailoverInfo.XDR_Resp field for field.
         */
        public int XDR_Args() {
            xdr_int(xf, (m_headInfo.headFailoverEnabled) ? 1 : 0);
            xdr_int(xf, (m_headInfo.linkDown) ? 1 : 0);
            xdr_int(xf, m_headInfo.linkDownTimeout);
            xdr_int(xf, m_headInfo.linkRestoreTimeout);
            xdr_int(xf, m_headInfo.headID);
            xdr_string(xf, m_headInfo.headName);
            xdr_int(xf, m_headInfo.partnerID);
            xdr_string(xf, m_headInfo.partnerName);
            xdr_int(xf, m_headInfo.UPSMaster);
            xdr_string(xf, m_headInfo.gateway);
            xdr_string(xf, m_headInfo.partnerGateway);
            xdr_string(xf, m_headInfo.partnerPrivateIP);
            return (m_error) ? -1 : 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            return (m_error) ? -1 : m_result;
        }
    }

    /**
     * Always reads 10 assignments and 10 partner addresses, whatever m_count says.
     */
    private class XDRgetNicFailoverInfo extends XDR {
        public FANicInfo m_nicInfo = new FANicInfo();
        public int m_result;

        XDRgetNicFailoverInfo() {}

        public int XDR_Args() {
            return (m_error) ? -1 : 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            if (0 == m_result) {
                m_nicInfo.m_count = xdr_int(xf, 0);
                // Writes into the arrays of m_nicInfo, which must therefore have at least 10
                // slots.
                for (int i = 0; i < 10; i++) {
                    m_nicInfo.nicAssgn[i] = xdr_int(xf, 0);
                }

                for (int i = 0; i < 10; i++) {
                    m_nicInfo.partnerIps[i] = xdr_string(xf, "");
                }
            }

            return (m_error) ? -1 : m_result;
        }
    }


    /**
     * Always writes m_count followed by all 10 slots of each array, so the caller's arrays need at
     * least 10 entries.
     */
    private class XDRsetNicFailoverInfo extends XDR {
        public FANicInfo m_nicInfo;
        public int m_result;

        XDRsetNicFailoverInfo(FANicInfo info) {
            m_nicInfo = info;
        }

        public int XDR_Args() {
            xdr_int(xf, m_nicInfo.m_count);
            for (int i = 0; i < 10; i++) {
                xdr_int(xf, m_nicInfo.nicAssgn[i]);
            }

            for (int i = 0; i < 10; i++) {
                // Null addresses are sent as empty strings so that every slot encodes.
                xdr_string(xf, (null == m_nicInfo.partnerIps[i] ? "" : m_nicInfo.partnerIps[i]));
            }

            return (m_error) ? -1 : 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            return (m_error) ? -1 : m_result;
        }
    }

    /**
     * Plain holder exchanged by getHeadFailoverInfo and setHeadFailoverInfo; its field order is
     * defined by the XDR subclasses, not here.
     */
    public static class NFFlvHdr {
        public boolean headFailoverEnabled;
        public boolean linkDown;
        public int linkDownTimeout;
        public int linkRestoreTimeout;
        public int headID;
        public String headName;
        public int partnerID;
        public String partnerName;
        public int UPSMaster;
        public String gateway;
        public String partnerGateway;
        public String partnerPrivateIP;
    }

    /**
     * One page of the RAID exchange; entries with the same index in the three arrays describe the
     * same LUN.
     */
    private static class FARaidInfo {
        /**
         * In a reply, -1 marks the final page and stops getRaidFailoverInfo.
         */
        int lunIndex = 0;
        public int realOwner[] = new int[LUNS_PER_REQ];
        public int currOwner[] = new int[LUNS_PER_REQ];
        public String lunName[] = new String[LUNS_PER_REQ];

        public FARaidInfo() {
        }
    }

    /**
     * Both arrays start with the 10 slots that the NIC encoders walk.
     */
    public static class FANicInfo {
        public int m_count;
        public int nicAssgn[] = new int[10];
        public String partnerIps[] = new String[10];
    }

    /**
     * One LUN's name with its real and current owner, as collected by getRaidFailoverInfo and sent
     * by setRaidFailoverInfo.
     */
    public static class LunOwnerInfo implements Cloneable {

        public String m_lunName;
        public int m_realOwner;
        public int m_currOwner;

        public LunOwnerInfo(String name) {
            m_lunName = name;
        }

        public LunOwnerInfo(String lunName, int realOwner, int currOwner) {
            m_lunName = lunName;
            m_realOwner = realOwner;
            m_currOwner = currOwner;
        }


        /**
         * Identity rests on the name alone, ignoring case and both owner fields.
         */
        public boolean equals(Object other) {
            if (null == other) {
                return false;
            }

            if (this == other) {
                return true;
            }

            // Exact class match, so a subclass instance never equals a LunOwnerInfo.
            if (getClass() != other.getClass()) {
                return false;
            }

            // Needs a non-null m_lunName on this side, or the call throws NullPointerException.
            return m_lunName.equalsIgnoreCase(((LunOwnerInfo) other).m_lunName);
        }

        /**
         * Shallow field copy from Object.clone; since the class is Cloneable, the catch branch is
         * not reached in practice.
         */
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException ex) {
                return null;
            }
        }
    }
}
