package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFCredentials;
import com.sun.netstorage.nasmgmt.api.NTMap;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.util.PLog;

/**
 *
 * This thread is spawned when we want to add a user/group entry in the
 * NT map.
 */
class AddMapEntryThread extends Thread {
    /**
     * User entry being added
     */
    NFCredentials m_entry;
    /**
     * Type of entry (user/group)
     */
    int m_type;
    /**
     * Domain of the entry
     */
    String m_domain;
    /**
     * Name of the entry
     */
    String m_name;
    /**
     * System log for logging events
     */
    private PLog m_sysLog;

    /**
     * Construct an object of the AddMapEntryThread.
     * Thread is ready to start when user calls the start() method on this.
     *
     * @param type Type of entry (user/group)
     * @param domain Domain of the entry
     * @param name User/Group name
     */
    AddMapEntryThread(int type, String domain, String name) {
        m_type = type;
        m_domain = domain;
        m_name = name;
        m_sysLog = PLog.getLog();
    }

    /**
     * Thread function for adding an user or group entry in the NT map.
     *
     */
    public void run() {
        GUIManager.instance.getGUIManager().setSystemWaitCursor();
        NTMap mapper = new NTMap();
        try {
            // Type 1 is handled as a user entry; any other value is handled as a group entry.
            if (m_type ==
                    1) {
                m_entry = mapper.createUserEntry(m_domain, m_name);
                mapper.addUserEntry(m_entry);
            } else {
                m_entry = mapper.createGroupEntry(m_domain, m_name);
                mapper.addGroupEntry(m_entry);
            }
        } catch (NFApiException e) {
            // Code 21000 is ignored, and the entry created just before the failed add is kept as
            // the result.
            if (e.getCode() == 21000) {
                ; // The entry already exists; this is not an error
            } else {
                m_sysLog.write(e.getMessage(),
                        3,
                        "AddQuotaPanel.AddMapEntryThread",
                        "run"
                    );
                // On any other failure the entry is cleared so callers see null after waitStop.
                m_entry = null;
            }
        } finally {
            // The wait cursor is restored even when the API call throws.
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
            mapper = null;
        }
    }

    /**
     * Allows caller to wait for the termination of this thread
     *
     */
    void waitStop() {
        try {
            // Blocks until run finishes; m_entry can be read safely only after this returns.
            join();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, so m_entry may not yet be set.
            m_sysLog.write("Join interrupted.",
                3,
                "AddQuotaPanel.AddMapEntryThread",
                "wait");
        }
    }

}
