/*
 * Manages Windows-to-UNIX mapping entries for users and groups on the server over RPC. The public
 * methods choose NTM_USER or NTM_GROUP, plus NTM_OP_ADD or NTM_OP_CHANGE for add and edit, and
 * delegate to four private helpers. Each helper fills an XDR request object, calls the matching
 * rpc method on the N_clnt client and throws NFApiException on a nonzero return. getList pages
 * through the server's list, gathering batches until one reports a zero count, then flattens them
 * into one array.
 */
package com.sun.netstorage.nasmgmt.api;

import java.util.ArrayList;

/**
 * This class provides methods to manage Windows/UNIX  mapping rules.
 *
 */

public class NTMap {
    public static final int       MAX_WIN_DOMAIN_LEN = 16;
    public static final int       MAX_WIN_NAME_LEN   = 32;

    /**
     * Type codes sent with every request to select the user table or the group table.
     */
    private static final int NTM_USER  =         1;
    private static final int NTM_GROUP =         2;
    /**
     * Operation codes that let edit calls reuse addEntry, which differs from an add only in this
     * value.
     */
    private static final int NTM_OP_ADD =        1;
    private static final int NTM_OP_CHANGE =     2;
    static final int NTM_SOURCE =                3;

    private N_clnt m_client = new N_clnt();

    public NTMap(String host) {
        m_client = new N_clnt(host);
        m_client.init();
    }

    public NTMap() {
        m_client.init();
    }

    // -----------------------------------------------------------------
    // public

    public NFCredentials[] getUserList() throws NFApiException {
        return getList(NTM_USER);
    }

    public NFCredentials[] getGroupList() throws NFApiException {
        return getList(NTM_GROUP);
    }

    /**
     * For users the last argument is a gid; it goes into the same slot that carries a rid for
     * groups.
     */
    public void addUserEntry(String unixName, long uid,
                             String winDomain, String winName,
                             long gid) throws NFApiException {
        addEntry(NTM_USER, NTM_OP_ADD, unixName, uid, winDomain,
                 winName, gid);
    }

    /**
     * The group's gid fills the id slot and the rid fills the last slot, the positions a user's
     * uid and gid use.
     */
    public void addGroupEntry(String unixName, long gid,
                              String winDomain, String winName,
                              long rid) throws NFApiException {
        addEntry(NTM_GROUP, NTM_OP_ADD, unixName, gid, winDomain,
                 winName, rid);
    }

    /**
     * The credentials object's m_rid is passed as the last value for both users and groups.
     */
    public void addUserEntry(NFCredentials cred) throws NFApiException {
        addEntry(NTM_USER, NTM_OP_ADD, cred.m_unixName, cred.m_id,
                 cred.m_winDomain, cred.m_winName, cred.m_rid);
    }

    public void addGroupEntry(NFCredentials cred) throws NFApiException {
        addEntry(NTM_GROUP, NTM_OP_ADD, cred.m_unixName, cred.m_id,
                 cred.m_winDomain, cred.m_winName, cred.m_rid);
    }

    /**
     * The server builds the entry from the Windows names and the returned credentials are whatever
     * its reply decoded.
     */
    public NFCredentials createUserEntry(String winDomain, String winName)
                    throws NFApiException {
        return createEntry(NTM_USER, winDomain, winName);
    }

    public NFCredentials createGroupEntry(String winDomain, String winName)
                    throws NFApiException {
        return createEntry(NTM_GROUP, winDomain, winName);
    }

    public void editUserEntry(String unixName, long uid,
                             String winDomain, String winName,
                             long gid) throws NFApiException {
        addEntry(NTM_USER, NTM_OP_CHANGE, unixName, uid, winDomain,
                 winName, gid);
    }

    public void editGroupEntry(String unixName, long gid,
                              String winDomain, String winName,
                              long rid) throws NFApiException {
        addEntry(NTM_GROUP, NTM_OP_CHANGE, unixName, gid, winDomain,
                 winName, rid);
    }

    public void removeUserEntry(String winDomain, String winName)
                    throws NFApiException {
        removeEntry(NTM_USER, winDomain, winName);
    }

    public void removeGroupEntry(String winDomain, String winName)
                    throws NFApiException {
        removeEntry(NTM_GROUP, winDomain, winName);
    }

    // -----------------------------------------------------------------
    // private

    private NFCredentials[] getList(int type) throws NFApiException {
        // The same request object is reused across calls, so its offset carries over from one
        // request to the next.
        XDR_getList getList = new XDR_getList(type);
        int error;
        ArrayList rlist = new ArrayList();
        do {
            if ((error = m_client.rpc_ntmapList_1(getList)) != 0) {
                throw new NFApiException(error);
            }
            // The offset advances by the batch's count before the next request; batches of 50, 50
            // and 20 give offsets 0, 50, 100 and 120, where a zero count ends the loop.
            getList.m_offset += getList.m_count;
            rlist.add(getList.m_entries);
        } while (getList.m_count > 0);

        // The first pass sums batch array lengths so the result array is sized exactly; the second
        // pass copies into it.
        int size = 0;
        for (int i = 0; i < rlist.size(); i++) {
            size += ((NFCredentials[]) (rlist.get(i))).length;
        }
        NFCredentials[] res = new NFCredentials[size];
        size = 0;

        for (int i = 0; i < rlist.size(); i++) {
            NFCredentials[] list = (NFCredentials[]) rlist.get(i);
            for (int j = 0; j < list.length; j++) {
                // Entries come out in the order received, batch after batch.
                res[size++] = list[j];
            }
        }
        return res;
    }

    private void addEntry(int type, int operation,
                         String unixName, long uid,
                         String winDomain, String winName,
                         long gid) throws NFApiException {
        // Wraps the arguments in one NFCredentials, so the uid and gid parameters carry whichever
        // ids the public caller supplied.
        NFCredentials cred = new NFCredentials(unixName, uid, winDomain,
                                               winName, gid);
        XDR_addEntry entry = new XDR_addEntry(type, operation, cred);
        int error;
        if ((error = m_client.rpc_ntmapAdd_1(entry)) != 0) {
            throw new NFApiException(error);
        }
    }

    private NFCredentials createEntry(int type,
                        String winDomain,
                        String winName) throws NFApiException {
       XDR_createEntry entry = new XDR_createEntry(type,
                                                    winDomain, winName);
        int error;
        // On success the reply has filled m_resultEntry, which is returned as the new mapping.
        if ((error = m_client.rpc_ntmapNew_1(entry)) != 0) {
            throw new NFApiException(error);
        }
        return entry.m_resultEntry;
    }

    private void removeEntry(int type,
                             String winDomain,
                             String winName) throws NFApiException {
         XDR_removeEntry entry = new XDR_removeEntry(type,
                                                    winDomain, winName);
        int error;
        if ((error = m_client.rpc_ntmapRemove_1(entry)) != 0) {
            throw new NFApiException(error);
        }
    }
}
