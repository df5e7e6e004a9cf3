/*
 * Wraps an NFSmb client for the current server to read and write the SMB autohome settings: an
 * enabled flag, a path and an ADS container. It caches the last successful read in an
 * AutohomeInfo. getInstance keeps the singleton only if NFSmb.init returned 0; otherwise it
 * returns null without adding a reference, and the next call tries again. The three getters fetch
 * lazily when the cache is empty, and setAutohomeInfo leaves the cache untouched.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFSmb;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.util.PLog;

public class NFGAutohome extends ApiWrapper {
    private static NFGAutohome m_instance;

    private NFSmb m_NFSmb = null;
    /**
     * This field hides the protected flag of the same name in ApiWrapper. The inherited
     * isInitialized reads the parent field, which stays false, so it always calls refresh and
     * therefore getAutohomeInfo.
     */
    private boolean m_bInitialized = false;
    private AutohomeInfo m_AutohomeInfo = null;

    private NFGAutohome() {
        m_NFSmb = new NFSmb(StartupInit.sysInfo.getSrvName());

        try {
            m_bInitialized = (m_NFSmb.init() == 0);
         } catch (Exception e) {
            PLog.getLog().write("Caught exception: " +
            e.getMessage(), 1, 
            getClass().toString(), "NFGAutohome");
         }
        setChanged();
        notifyObservers(this);
    }

    public static synchronized NFGAutohome getInstance() {
        if (m_instance == null) {
            m_instance = new NFGAutohome();
            // A failed init discards the new object, so the return below is null and no reference
            // is counted.
            if (!m_instance.m_bInitialized)
                m_instance = null;
        }
        if (m_instance != null)
            m_instance.addRef();
        return m_instance;
    }

    protected void releaseInstance() {
        m_bInitialized = false;
        m_NFSmb = null;
        m_instance = null;
    }
    
    public boolean refresh() {
      return getAutohomeInfo();
    }
    
    public boolean setAutohomeInfo(boolean enabled, String autohomePath, 
                              String adsContainer) {
      boolean success = false;
      if (m_bInitialized) {
        // The server call takes an int, so true becomes 1 and false becomes 0. The result counts
        // as success only when the call returns 0.
        int autohomeEnabled = 1;
        if (!enabled)
          autohomeEnabled = 0;
        success = (m_NFSmb.smbAutoHomeSetCfg(autohomeEnabled, autohomePath, 
                                              adsContainer) == 0);
      }
      return success;
    }
    
    
    public boolean getAutohomeInfo() {
      boolean success = false;
      // The cache is cleared before fetching, so a failed fetch leaves it null rather than stale.
      m_AutohomeInfo = null;
      if (m_bInitialized) {
        // repeat 10 times to get "smbAutoHomeGetCfg()" info
        int index = 0;
        // Stops at the first call that returns 0. After ten non-zero results, success stays false
        // and the cache stays null.
        while ((!success) && (index < 10)) {
          success = (m_NFSmb.smbAutoHomeGetCfg() == 0);
          index = index + 1;
        }
      }
      // Builds the cache from the fields that smbAutoHomeGetCfg filled on the NFSmb object.
      if (success)
        m_AutohomeInfo = new AutohomeInfo(m_NFSmb.autoCfgEnabled,
                                          m_NFSmb.autoCfgPath,
                                          m_NFSmb.autoCfgAdsPath);
      return success;
    }
    
    public boolean isAutohomeEnabled() {
      if (m_AutohomeInfo == null)
        getAutohomeInfo();
      // If the fetch fails m_AutohomeInfo stays null, so this getter reports disabled and the two
      // below return null.
      if (m_AutohomeInfo == null)
        return false;
      return m_AutohomeInfo.isAutohomeEnabled();
    }
    
    public String getAutohomePath() {
      if (m_AutohomeInfo == null)
        getAutohomeInfo();
      if (m_AutohomeInfo == null)
        return null;
      return m_AutohomeInfo.getAutohomePath();
    }
    
    public String getADSContainer() {
      if (m_AutohomeInfo == null)
        getAutohomeInfo();
      if (m_AutohomeInfo == null)
        return null;
      return m_AutohomeInfo.getADSContainer();
    }
    
    class AutohomeInfo {
        public boolean m_AutohomeEnabled;
        public String m_AutohomePath; 
        public String m_ADSContainer;
        
        public AutohomeInfo(int enabled, String autohomePath, 
                        String adsContainer) {
          // Any non-zero value counts as enabled, so 2 gives true just as 1 does.
          if (enabled == 0)
            m_AutohomeEnabled = false;
          else
            m_AutohomeEnabled = true;
            
          m_AutohomePath = autohomePath;
          m_ADSContainer = adsContainer;
        }
        
        public boolean isAutohomeEnabled() {
          return m_AutohomeEnabled;
        }
        
        public String getAutohomePath() {
          return m_AutohomePath;
        }
        
        public String getADSContainer() {
          return m_ADSContainer;
        }
    }
}
