/*
 * Wraps an NFMirror client for the current server's volume mirroring: creating, breaking,
 * promoting and switching the role of mirrors, reading and setting log thresholds, and listing
 * mirrored volumes. getInstance keeps the singleton only when NFMirror.init returned 0, and
 * otherwise returns null without adding a reference. getMirrorData loads one volume's record into
 * a cache that the host, status, state, progress, address and log-size getters read, so it must be
 * called first. Most calls return -1 or null when init failed, and any exception is logged at
 * level 1 and turned into the same default.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFMirror;
import com.sun.netstorage.nasmgmt.api.mirrList;
import com.sun.netstorage.nasmgmt.api.mirrVol;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.util.ArrayList;

/*
 * Singleton object
 */

public final class NFGMirror extends ApiWrapper
{
    private static NFGMirror m_instance;
    
    // RPCs
    private NFMirror m_NFMirror = null;
    /**
     * This field hides ApiWrapper's protected flag of the same name. The inherited isInitialized
     * reads the parent field, which stays false, so it calls refresh, which here always returns
     * true.
     */
    private boolean m_bInitialized = false;

    // cache data
    private mirrVol m_CurrentMirrorData = null;

    private NFGMirror() {
        m_NFMirror = new NFMirror(StartupInit.sysInfo.getSrvName());
        try {
                m_bInitialized = (m_NFMirror.init() == 0);
        } catch (Exception e) {
                PLog.getLog().write("Caught exception: " + 
                    e.getMessage(), 1, 
                    getClass().toString(), "NFGMirror");
        }
    }

    
    public static synchronized NFGMirror getInstance() {
        if (null == m_instance) {
                m_instance = new NFGMirror();
                // Returns at once so that addRef is never called on the discarded object; the next
                // call tries construction again.
                if (!m_instance.m_bInitialized) {
                        m_instance = null;
                        return null;
                }
        }
        m_instance.addRef();
        return m_instance;
    }


    protected void releaseInstance() {
        m_NFMirror = null;
        // Drops the client and the singleton. The cached mirror record stays on the old object.
        m_instance = null;
    }
    
    public boolean refresh() {
        return true;
    }
    
    public boolean getMirrorData(String volname) {
        boolean rc = false;
        // The cache is cleared first, so after a failed fetch every getter returns its default.
        m_CurrentMirrorData = null;
        if (m_bInitialized) {
                try {
                        m_CurrentMirrorData = m_NFMirror.getMirrorVol(volname);
                } catch (Exception e) {
                        PLog.getLog().write("Caught exception: " + 
                        e.getMessage(), 1, 
                        getClass().toString(), "getMirrorData");
                }
                // True only when a record came back with result 0. A record with a non-zero result
                // is still kept, and the getters read its fields.
                if ((null != m_CurrentMirrorData) && 
                (0 == m_CurrentMirrorData.result))
                        rc = true;
        }
        return rc;
    }

    public String getHost() {
        // Returns an empty string, not null, when no record is cached.
        String str = "";
        if (null != m_CurrentMirrorData)
                str = m_CurrentMirrorData.host;
        return str;
    }

    public String getStatus() {
        String str = "";
        if (null != m_CurrentMirrorData)
                str = m_CurrentMirrorData.status;
        return str;
    }

    public int getState() {
        int state = -1;
        if (null != m_CurrentMirrorData)
                state = m_CurrentMirrorData.state;
        return state;
    }

    public int getProgress() {
        int progress = -1;
        if (null != m_CurrentMirrorData)
                progress = m_CurrentMirrorData.progress;
        return progress;
    }

    /**
     * type 0, 1 or 2 selects one of the three address fields. Any other type, or no cached record,
     * gives 0.
     */
    public int getIPAddress(int type) {
        int ipaddr = 0;
        if (null != m_CurrentMirrorData) {
                if (type == 0)
                        ipaddr = m_CurrentMirrorData.ipaddr0;
                else if (type == 1)
                        ipaddr = m_CurrentMirrorData.ipaddr1;
                else if (type == 2)
                        ipaddr = m_CurrentMirrorData.ipaddr2;
        }
        return ipaddr;
    }

    public int getLogSize() {
        int logsize = -1;
        // The log size comes from the record's xid_size field; -1 means no record is cached.
        if (null != m_CurrentMirrorData)
                logsize = m_CurrentMirrorData.xid_size;
        return logsize;
    }

    public NFMirror.CreateMirrorRes createMirror(String volumename, 
                                    String physical_id, String alias, 
                                    int role, int MirrorBitmap,
                                    int bitmap_granularity, int sync_policy) {
        // Stays null when init failed or the call threw.
        NFMirror.CreateMirrorRes out = null;
        if (m_bInitialized) {
                try {
                        out = m_NFMirror.createMirror(volumename, physical_id, alias, 
                                        role, MirrorBitmap,
                                        bitmap_granularity, sync_policy);
                } catch (Exception e) {
                        PLog.getLog().write("Caught exception: " + 
                        e.getMessage(), 1, 
                        getClass().toString(), "createMirror");
                }
        }
        return out;
    }

    public int breakMirror(String volumeName) {
        int ret = -1;
        if (m_bInitialized) {
                try {
                        ret = m_NFMirror.breakMirror(volumeName);
                } catch (Exception e) {
                        PLog.getLog().write("Caught exception: " + 
                        e.getMessage(), 1, 
                        getClass().toString(), "breakMirror");
                }
        }
        return ret;
    }

    public int promoteVolume(String physical_id, int MirrorBitmap, String volumename) {
        int ret = -1;
        if (m_bInitialized) {
                try {
                        ret = m_NFMirror.promoteVolume(physical_id, MirrorBitmap, volumename);
                } catch (Exception e) {
                        PLog.getLog().write("Caught exception: " + 
                        e.getMessage(), 1, 
                        getClass().toString(), "promoteVolume");
                }
        }
        return ret;
    }

    public int getPromoteStat(String volumename) {
        int ret = -1;
        if (m_bInitialized) {
                try {
                        ret = m_NFMirror.getPromoteStat(volumename);
                } catch (Exception e) {
                        PLog.getLog().write("Caught exception: " + 
                        e.getMessage(), 1, 
                        getClass().toString(), "getPromoteStat");
                }
        }
        return ret;
    }

    public int[] getLogThresholds() {
        // The four slots hold thresholds 0, 1 and 2, then alertWait. They all stay -1 unless the
        // server call returns 0, after which they are copied from the fields it set on the client.
        int values[] = new int[4];
        values[0] = -1;
        values[1] = -1;
        values[2] = -1;
        values[3] = -1;
        if (m_bInitialized) {
                try {
                        int ret = m_NFMirror.getLogThresholds();
                        if (ret == 0) {
                                values[0] = m_NFMirror.logThreshold0;
                                values[1] = m_NFMirror.logThreshold1;
                                values[2] = m_NFMirror.logThreshold2;
                                values[3] = m_NFMirror.alertWait;
                        }
                } catch (Exception e) {
                        PLog.getLog().write("Caught exception: " + 
                        e.getMessage(), 1, 
                        getClass().toString(), "getLogThresholds");
                }
        }
        return values;
    }

    public int setLogThresholds(int threshold0, int threshold1, 
                                        int threshold2, int alertwait) {
        int ret = -1;
        if (m_bInitialized) {
                try {
                        ret = m_NFMirror.setLogThresholds(threshold0, threshold1, 
                                                          threshold2, alertwait);
                } catch (Exception e) {
                        PLog.getLog().write("Caught exception: " + 
                        e.getMessage(), 1, 
                        getClass().toString(), "setLogThresholds");
                }
        }
        return ret;
    }

    public int flipFlop(String volumename) {
        // Unlike the other calls, this one has no init check and no catch. The return value and
        // any exception from changeRole go straight to the caller.
        return m_NFMirror.changeRole(volumename);
    }

    public ArrayList getMirrorVolumes() {
        ArrayList list = new ArrayList();
        int nread = 0;
        // When init failed, an empty list is returned and the server is never asked.
        if (!m_bInitialized)
                return list;
        // loop reading batches
        mirrList ml;
        // Each batch starts at offset nread, the count read so far. A batch of 10 or more means
        // more may follow. For example, 23 mirrors come as 10, 10 and 3, and the loop ends with
        // nread at 23. With exactly 20, the third request at offset 20 returns a count of zero or
        // less, and the break ends the loop.
        do {
                ml = m_NFMirror.getMirrorList(nread);
                // if there were no mirrors available, break
                if (ml.num <= 0)
                        break;
                nread += ml.num;
                // add mirrors to list
                for (int i = 0; i < ml.num; i++)
                        list.add(new NFMirror.Mirror(ml.volname[i], 1 == ml.status[i]));
        // if we fetched less than batch size, we are done
        } while (ml.num >= 10);
        return list;
    }
}
