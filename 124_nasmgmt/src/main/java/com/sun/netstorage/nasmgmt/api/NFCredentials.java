package com.sun.netstorage.nasmgmt.api;

/**
 * One user or group mapping entry: the UNIX name and id beside the Windows domain,
 * name and relative id.
 */
public class NFCredentials {

    public String m_unixName;
    public long m_id;
    public String m_winDomain;
    public String m_winName;
    public long m_rid;

    public NFCredentials() {
    }

    public NFCredentials(String unixName, long id, String winDomain,
                         String winName, long rid) {
        m_unixName = unixName;
        m_id = id;
        m_winDomain = winDomain;
        m_winName = winName;
        m_rid = rid;
    }
}
