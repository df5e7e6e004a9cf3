/*
 * Keeps a single shared wrapper around the NFHstgrp API for the server named at startup, and
 * caches its host group names as a string array. getInstance builds and initializes the wrapper
 * once. Every refresh clears the cache and reloads it from the API.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFHstgrp;
import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.util.PLog;
import com.sun.netstorage.nasmgmt.util.Parse;

public final class NFSHostGroup extends ApiWrapper {

    // members
    private NFHstgrp m_NFHstgrp;
    private static NFSHostGroup m_instance;
    private String[] m_sHostGroups;

   /*
    * private constructor
    */
    private NFSHostGroup() {

        m_NFHstgrp = new NFHstgrp(StartupInit.sysInfo.getSrvName());
        
        try {
            // Only a zero return from init marks the wrapper initialized; an exception leaves the
            // flag unset and skips the initial load.
            m_bInitialized = (m_NFHstgrp.init() == 0);
        } catch (Exception e) {
            PLog.getLog().write("Caught Exception: " + e.getMessage(),
                    1, "NFSHostGroup", "NFSHostGroup");
            return;
        }
        refresh();
    }

    public static synchronized NFSHostGroup getInstance()
                                       throws InitializeClassException {
        if (null == m_instance) {
            m_instance = new NFSHostGroup();
            // A failed construction is discarded, so the next call tries again instead of keeping
            // a broken instance.
            if (!m_instance.m_bInitialized) {
                m_instance = null;
            }
        }
        if (null == m_instance) {
            throw new InitializeClassException(
                                "NFSHostGroup", "Initialization failed");
        }
        // addRef runs on every successful call, including the one that created the instance.
        m_instance.addRef();
        return m_instance;
    }

    protected void releaseInstance() {
        m_NFHstgrp = null;
        // Clearing the static field lets a later getInstance build a fresh wrapper.
        m_instance = null;
    }

    /* reloads the whole host group list */
    public boolean refresh() {
        refreshHostGroupList();
        return(true);
    }


    /*
     * getHostGroupList()
     * returns the list loaded by the last refresh()
     */
     public String[] getHostGroupList() {
        return m_sHostGroups;
    }

    /* refreshes the host list */
    private void refreshHostGroupList() {
        // reset variables
        m_sHostGroups = new String[0];
        if (isInitialized()) {
            // Starting at -1 makes an exception count as failure, so the list stays empty.
            int iret = -1;
            try {
                iret = m_NFHstgrp.hostGroupList();
            } catch (Exception e) {
            PLog.getLog().write("Caught Exception: " + e.getMessage(),
                1, "NFSHostGroup", "refreshHostGroupList");
            }
            if (0 == iret ) {
                // Only on a zero return is the comma-delimited hostGroups text split into the
                // cached array.
                m_sHostGroups = Parse.comaDelimToArray(
                        m_NFHstgrp.hostGroups);
            }
        }
    }
    
}
