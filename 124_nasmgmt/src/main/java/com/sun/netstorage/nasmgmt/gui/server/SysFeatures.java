/*
 * Wraps an NFLicense connection for one server as a reference-counted singleton that reads and
 * sets feature license keys, tests activation and loads expiration records. Construction
 * initializes the connection and, only on success, loads the expirations for codes 1 and 2 through
 * refresh. getInstance returns null when initialization fails. License lookups report errors as
 * ApiException, and refresh turns those into a formatted message-log entry.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFLicense;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

public final class SysFeatures extends ApiWrapper
{
    // created lazily on demand
    private static SysFeatures m_instance = null;

    private NFLicense m_NFLicense = new NFLicense(StartupInit.sysInfo.getSrvName());
    private boolean m_bInitialized;

    private NFLicense.Expiration[] expirations = null;
    Log msg = MsgLog.sharedInstance();

    // status used when no expiration record is returned
    public static int EXPIRE_NULL = -101;

    private SysFeatures()
    {
        m_bInitialized = (0 == m_NFLicense.init());
        if (m_bInitialized)
            refresh();
    }

    // Returns an instance to this class and increments the reference count.
    public static synchronized SysFeatures getInstance()
    {
        // A failed initialization discards the new object, so callers must handle null, and the
        // next call tries to create it again.
        if (null == m_instance)
        {
            m_instance = new SysFeatures();
            if (!m_instance.m_bInitialized)
                m_instance=null;
        }

        if (null != m_instance)
            m_instance.addRef();

        return m_instance;
    }

    /**
     * Releases the current instance and clears the singleton so the next getInstance builds and
     * initializes a fresh one.
     */
    protected void releaseInstance()
    {
        if (null != m_instance)
        {
            m_instance.release();
            m_instance = null;
        }

        m_instance = null;
    }


    /**
     * Status 0 yields the key and status -20400 yields an empty string. Any other status throws
     * ApiException carrying that status, and a null license throws one without a code.
     */
    public String getLicense(int code) throws ApiException
    {
        NFLicense.License license = m_NFLicense.getLicense(code);
        if (license != null)
        {
          int status = license.getStatus();
          if (status == 0)
          {
            return license.getKey();
          }
          else
          {
            if (status == -20400)
            {
              return "";
            }
            else
            {
              throw new ApiException
                ("Error retrieving feature license status.", status);
            }
          }
        }
        else
        {
          throw new ApiException
             ("Error retrieving feature license status.");
        }
    }

    public int setLicense(int code, String key)
    {
       return m_NFLicense.setLicense(code, key);  
    }

    public int getActivation(int type)
    {
       return m_NFLicense.testActivationStatus(type);
    }
    
    /**
     * Statuses -1, 0 and 1 return the record. A null record is given EXPIRE_NULL and, like any
     * other status, raises ApiException with that value.
     */
    public NFLicense.Expiration getExpiration(int code) throws ApiException
    {
        NFLicense.Expiration exp = m_NFLicense.getExpiration(code);

        int status;
        if (exp != null)
          status = exp.getStatus();
        else
          status = EXPIRE_NULL; 

        if (status == -1 || status == 1)
        {
          return exp;
        }
        else if (status!=0)
        {
          throw new ApiException
             ("Error retrieving feature expiration status.",
              status);
        }
        return exp;
    }

    public boolean refresh()
    {
        // A new two-slot array replaces the old one on each call; slot 0 holds code 1 and slot 1
        // holds code 2. If either lookup throws, the error code is formatted into
        // FEATURE_ERROR_FMT, false is returned and later slots stay null.
        expirations = new NFLicense.Expiration[2];
        try
        {
          for (int code=0; code < 2; code++)
          {
             expirations[code] = getExpiration(code + 1);
          }
          return true;
        }
        catch (ApiException e)
        {
          Object [] params = {new Integer (e.getErrorCode())};
          msg.invokeFormattedMessage("FEATURE_ERROR_FMT", params);
        }
        return false;
    }
}
