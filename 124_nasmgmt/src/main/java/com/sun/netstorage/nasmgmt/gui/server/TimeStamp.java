package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.MultiUserAPI;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

/**
 * The sequence number of the server's configuration data that this client last
 * read or wrote: the data is up to date while the server still reports it.
 */
public class TimeStamp {

    private static TimeStamp s_instance;

    private long m_cachedSeqNum = -1;

    public static synchronized TimeStamp getInstance() {
        if (s_instance == null) {
            s_instance = new TimeStamp();
        }
        return s_instance;
    }

    private long serverSeqNum() {
        try {
            MultiUserAPI api = new MultiUserAPI(StartupInit.sysInfo.getSrvName());
            MultiUserAPI.MultiUserDataObj data =
                api.getDataStatus(new int[] {MultiUserAPI.MU_DATAGRP_ALL});
            return data.getSeqNum();
        } catch (NFApiException e) {
            return -1;
        }
    }

    /**
     * Reads the server's sequence number and keeps it.
     */
    public synchronized long getAndUpdateCachedTimeStamp() {
        m_cachedSeqNum = serverSeqNum();
        return m_cachedSeqNum;
    }

    /**
     * True when the server's data has not changed since it was last kept.
     */
    public synchronized boolean isUpToDate() {
        long seqNum = serverSeqNum();
        return seqNum != -1 && m_cachedSeqNum == seqNum;
    }
}
