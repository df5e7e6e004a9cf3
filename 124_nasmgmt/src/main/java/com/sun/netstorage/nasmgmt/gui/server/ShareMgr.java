/*
 * Keeps an in-memory list of SMB shares for one server and mirrors it from an NFSmb connection
 * that is created on first refresh. The public add, remove and update methods first send the
 * change through NFSmb while holding m_smbLock. They then log a localized result and change the
 * cached list only when the return code is zero. refresh pulls the full server list and reconciles
 * the cache by marking and sweeping. Two monitors are used: m_smbLock for NFSmb calls and the list
 * itself for the cache. Cache changes reach observers as added, deleted or changed Notification
 * objects.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFSmb;
import com.sun.netstorage.nasmgmt.api.SmbShare;
import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.exception.ObjectNotFoundException;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * This class serves as on-demand internal cache for the Windows SMB shares.
 */
public class ShareMgr extends ApiWrapper
{
    // singleton
    private static volatile ShareMgr s_instance;

    /**
     * Uses the Class object as the monitor, the same one that static synchronized methods of this
     * class would lock; it guards only the first creation of s_instance.
     */
    private static final Object s_classLock = ShareMgr.class;

    /**
     * Created by initialized() and reset to null if its init fails; calls on it are made while
     * holding m_smbLock.
     */
    private NFSmb           m_NFSmb = null;

    /**
     * Raw list of SmbShare objects; each access synchronizes on the list itself, and helpers
     * called inside that block re-enter the same monitor, which Java allows.
     */
    protected ArrayList     m_Shares;
    /**
     * Lookup goes through ArrayList.indexOf, so SmbShare.equals decides a match; returns -1 when
     * the share is absent.
     */
    public int indexOf(SmbShare share)
    {
      synchronized(m_Shares)
      {
        return m_Shares.indexOf(share);
      }
    }
    private int getCount()
    {
        synchronized(m_Shares)
        {
            return m_Shares.size();
        }
    }

    /**
     * The duplicate check and the insertion happen under one lock, so two callers cannot both add
     * the same share. Observers are notified only when something was added, and only after the
     * lock is released.
     */
    private void addShare(SmbShare share)
    {
        synchronized(m_Shares)
        {
            if (-1 != indexOf(share))
                return;
            m_Shares.add(share);
        }

        setChanged();
        notifyObservers(new Notification(NotifType.ObjectAdded, share));
    }
    /**
     * An index at or past the end raises IllegalArgumentException; a negative index falls through
     * to ArrayList.get, which throws IndexOutOfBoundsException.
     */
    private SmbShare get(int i)
    {
        synchronized(m_Shares)
        {
            if (i < m_Shares.size())
                return (SmbShare) m_Shares.get(i);
            else
                throw new IllegalArgumentException("Invalid array index");
        }
    }
    /**
     * Builds a probe share that carries only the name, so removal succeeds only if indexOf finds a
     * cached entry equal to that probe.
     */
    private void removeShare(String name) throws ObjectNotFoundException
    {
        SmbShare s = new SmbShare();
        s.ShareName = name;
        removeShare(s);
    }
    /**
     * Throws ObjectNotFoundException when the share is not cached; the notification carries the
     * removed cached object, not the argument.
     */
    private void removeShare(SmbShare share) throws ObjectNotFoundException
    {
        SmbShare del = null;
        synchronized(m_Shares)
        {
            int index = indexOf(share);
            if (-1 == index)
            {
                throw new ObjectNotFoundException(share.toString());
            }
            del = (SmbShare) m_Shares.remove(index);
        }

        if (null != del)
        {
            setChanged();
            notifyObservers(new Notification(NotifType.ObjectDeleted, del));
        }
    }

    // the method will set the applies "updated" boolean flag if the
    // share is located.
    public boolean updateShare(SmbShare share, boolean appliesUpdated)
        throws ObjectNotFoundException
    {
        // Finds the cached entry equal to the argument and, when isChanged reports a difference,
        // copies the argument's names and metadata onto it; returns true only in that case.
        // Observers get an ObjectChanged notification even when nothing was copied.
        boolean bUpdated = false;
        SmbShare s = null;
        synchronized(m_Shares)
        {
            int index = indexOf(share);
            if (-1 == index)
            {
                throw new ObjectNotFoundException(share.toString());
            }
            s = (SmbShare) m_Shares.get(index);
            if (share.isChanged(s))
            {
                // A rename that differs in more than letter case moves ShareNewName into
                // ShareName. A case-only difference keeps the argument's ShareName, so ShareName
                // "Docs" with ShareNewName "docs" stores ShareName "Docs" and ShareNewName "docs".
                if (!share.ShareName.equalsIgnoreCase(share.ShareNewName))
                {
                    // update the real name
                    s.ShareName = share.ShareNewName;
                    s.ShareNewName = share.ShareNewName;
                }
                else
                {
                    // update the real name
                    s.ShareName = share.ShareName;
                    s.ShareNewName = share.ShareNewName;
                }

                // copy the metadata
                s.directory = share.directory;
                s.Comment = share.Comment;
                s.RWPassword = share.RWPassword;
                s.ROPassword = share.ROPassword;
                s.container = share.container;
                s.uid = share.uid;
                s.gid = share.gid;
                s.umask = share.umask;
		s.mac_support = share.mac_support;
                bUpdated = true;
            }

            // The refresh mark is set whenever it is requested, whether or not a field changed, so
            // an unchanged server share survives the sweep in refresh.
            if (appliesUpdated)
                s.setUpdated(true);
        }

        // Notifies outside the list lock with the cached object, which now holds the copied
        // values.
        notifyChanged(s);

        return bUpdated;
    }
    public void notifyChanged(SmbShare share)
    {
        setChanged();
        notifyObservers(new Notification(NotifType.ObjectChanged, share));
    }

    // rewrites the directory of every share located under oldPath
    public void pathChanged(String oldPath, String newPath)
    {
        synchronized(m_Shares)
        {
            int nmax = m_Shares.size();
            for (int i=0; i < nmax; i++)
            {
                SmbShare share = get(i);
                // Matches when the directory equals oldPath, when oldPath already ends in a slash,
                // or when the character right after the prefix is a slash; for example, oldPath
                // "/vol1/" matches "/vol1/a" through the second test.
                if (share.directory.startsWith(oldPath)
                    && (share.directory.length() == oldPath.length()
                        || oldPath.endsWith("/")
                        || share.directory.charAt(oldPath.length()) == '/'))
                {
                    // For example, oldPath "/vol1" and newPath "/vol2" turn "/vol1/docs" into
                    // "/vol2/docs"; the prefix must end at a path separator, so "/vol10" does not match.
                    String str = newPath + share.directory.substring(oldPath.length());
                    share.directory = str;
                    // Pushes the rewritten directory to the server through update, which also logs
                    // the result and updates the cache; this runs while the list lock is held.
                    update(share);
                }
            }
        }
    }

    /**
     * Returns a new array, so later list changes do not affect it, but its elements are the cached
     * SmbShare objects themselves.
     */
    public SmbShare[] getShares()
    {
        synchronized(m_Shares)
        {
            return (SmbShare[]) m_Shares.toArray(new SmbShare[0]);
        }
    }

    /**
     * Collects each cached share whose directory equals path, ignoring case; subdirectories do not
     * match, and an unmatched path yields an empty list.
     */
    public ArrayList getMyShares(String path)
    {
        ArrayList l = new ArrayList();
        synchronized(m_Shares)
        {
            int nmax = m_Shares.size();
            for (int i=0; i < nmax; i++)
            {
                SmbShare share = get(i);
                if (path.equalsIgnoreCase(share.directory))
                {
                    l.add(share);
                }
            }
        }

        return l;
    }

    /**
     * Uses the same case-insensitive exact comparison as getMyShares and stops at the first match.
     */
    public boolean isPathShared(String path)
    {
        boolean isShared = false;
        synchronized(m_Shares)
        {
            int nmax = m_Shares.size();
            for (int i=0; i < nmax; i++)
            {
                SmbShare share = get(i);
                if (path.equalsIgnoreCase(share.directory))
                {
                    isShared = true;
                    break;
                }
            }
        }

        return isShared;
    }

    private ShareMgr()
    {
        m_Shares = new ArrayList();
    }
    /**
     * Double-checked creation relies on s_instance being volatile; every call, including the
     * first, adds a reference through addRef.
     */
    public static ShareMgr getInstance()
    {
        if (null == s_instance)
        {
            synchronized(s_classLock)
            {
                if (null == s_instance)
                    s_instance = new ShareMgr();
            }
        }
        s_instance.addRef();

        return s_instance;
    }

    protected void releaseInstance()
    {
    }

    private Object m_smbLock = new Object();

    /**
     * Creates the NFSmb connection on first use with the server name from StartupInit. If init
     * returns -1, the field is reset to null and an exception is thrown, so the next call tries
     * again. It returns true whenever it does not throw.
     */
    private boolean initialized() throws InitializeClassException
    {
        synchronized(m_smbLock)
        {
            if (null == m_NFSmb)
            {
                m_NFSmb = new NFSmb(StartupInit.sysInfo.getSrvName());
                if (-1 == m_NFSmb.init())
                {
                    m_NFSmb = null;
                    throw new InitializeClassException("NFSmb",
                                                       "Initialization failed");
                }
            }
        }

        return true;
    }

    public boolean refresh()
    {
        try
        {
            if (!initialized())
                return false;
        }
        catch(InitializeClassException e)
        {
            // Logs at level 1 and reports failure, leaving the cache unchanged.
            PLog.getLog().write(e.getMessage(),
                         1, getClass().toString(), "refresh");
            return false;
        }

        // this is O(2N) run, but we assume that the number of Smb shares is small.
        // mechanism is similar to Mark-and-Sweep
        SmbShare[] rsmbShares = null;
        synchronized(m_smbLock)
        {
            // Only the server call holds m_smbLock; the reconciliation below takes the list lock
            // one step at a time.
            rsmbShares = m_NFSmb.getSmbShareList();
        }
        for (int i=0; i < rsmbShares.length; i++)
        {
            SmbShare rsmb = rsmbShares[i];
            int index = indexOf(rsmb);
            // Shares the cache does not know are stored as they are. Setting the flag after
            // addShare marks the cached object, because the same reference was stored.
            if (-1 == index)
            {
                // add the new Smb share record
                addShare(rsmb);
                rsmb.setUpdated(true);
            }
            else
            {
                try
                {
                    // Known shares have their cached entry updated and flagged with true, marking
                    // it as seen in this pass.
                    updateShare(rsmb, true);
                }
                catch(ObjectNotFoundException e)
                {
                    PLog.getLog().write(e.getMessage(),
                                        2,
                                        getClass().toString(), "refresh");
                }
            }
        }

        // remove not-found objects
        for (int i=getCount()-1; i >= 0; i--)
        {
            // The sweep walks backwards so that removing entry i does not shift entries still to
            // be visited. Flagged entries are kept and unflagged for the next refresh. Unflagged
            // ones were absent from the server list and are removed. For example, a cache of
            // {A,B,C} and a server list of {A,C} flag A and C, so only B is removed.
            SmbShare cachedSmb = get(i);
            if (cachedSmb.isUpdated())
            {
                cachedSmb.setUpdated(false);
                continue;
            }

            try
            {
                removeShare(cachedSmb);
            }
            catch(ObjectNotFoundException e)
            {
                PLog.getLog().write(e.getMessage(),
                                    2,
                                    getClass().toString(), "refresh");
            }
        }

        return true;
    }

    /******************************************************************
    *
    * add()
    *
    *******************************************************************/
    public boolean add(SmbShare share)
    {
        // rc holds the NFSmb return code. Only 0 counts as success: that logs the success text and
        // caches the share, while any other value is explained by displaySmbErrorMsg.
        int rc = 0;

        synchronized(m_smbLock)
        {
           if (null!=m_NFSmb)
               rc = m_NFSmb.addSmbShare(share.ShareName,
                                        share.ShareName,
                                        share.directory, share.Comment,
                                        share.RWPassword, share.ROPassword,
                                        share.uid, share.gid, share.umask, share.mac_support, share.container);
        }

        String msg = "";
        // The share name fills the first placeholder of the localized message.
        Object []args = {share.ShareName};

        if (0 == rc)
        {
            msg = MessageFormat.format(Globalizer.res.getString("WINSMB_ADD_SUCC"), args);
            MsgLog.sharedInstance().println(msg);

            // add it to the cache
            addShare(share);
        }
        else
        {
            msg = MessageFormat.format(Globalizer.res.getString("WINSMB_ADD_FAIL"), args);

            displaySmbErrorMsg(msg, rc);
        }

        return 0==rc;
    }

    /******************************************************************
    *
    * remove()
    *
    *******************************************************************/
    public boolean remove(String shareName)
    {
        // On a zero return code the share is dropped from the cache by name. A missing cache entry
        // is only logged at level 2, so the method still returns true.
        int rc = 0;
        synchronized(m_smbLock)
        {
           if (null != m_NFSmb)
               rc = m_NFSmb.delSmbShare(shareName);
        }

	String msg = "";
	Object []args = {shareName};

	if (0 != rc)
	{
          msg = MessageFormat.format(Globalizer.res.getString("WINSMB_REMOVE_FAIL"), args);
          displaySmbErrorMsg(msg, rc);
	}
        else
        {
          msg = MessageFormat.format(Globalizer.res.getString("WINSMB_REMOVE_SUCC"), args);
          MsgLog.sharedInstance().println(msg);

          // remove it from the cache also
          try
          {
            removeShare(shareName);
          }
          catch(ObjectNotFoundException e)
          {
            PLog.getLog().write(e.getMessage(),
                                2,
                                getClass().toString(), "remove");
          }
        }

        return 0==rc;
    }

    /******************************************************************
    *
    * update()
    *
    *******************************************************************/
    public boolean update(SmbShare share)
    {
        // The server is asked to change the share identified by ShareName, with ShareNewName as
        // its new name.
        int rc = 0;
        synchronized(m_smbLock)
        {
           if (null != m_NFSmb)
               rc = m_NFSmb.changeSmbShareFor(share.ShareName,
                                              share.ShareNewName,
                                              share.directory,
                                              share.Comment,
                                              share.RWPassword,
                                              share.ROPassword, 
                                              share.uid,
                                              share.gid,
                                              share.umask,
                                              share.mac_support,
                                              share.container);

        }

	String msg = "";
	// Both names are passed so the messages can show the old and the new name.
	Object []args = {share.ShareName, share.ShareNewName};

	if (0 == rc)
	{
          msg = MessageFormat.format(Globalizer.res.getString("WINSMB_UPDATE_SUCC"), args);
          MsgLog.sharedInstance().println(msg);

	  // This comparison is case-sensitive, so a case-only rename is still logged as a rename,
	  // while updateShare keeps the old ShareName for such a change.
	  if(share.ShareName.compareTo(share.ShareNewName) != 0)
	  {
            msg = MessageFormat.format(Globalizer.res.getString("WINSMB_RENAME_SUCC"), args);
            MsgLog.sharedInstance().println(msg);
          }
          // update the cache
          try
          {
              // Passing false leaves the refresh mark untouched; only refresh sets it.
              updateShare(share, false);
          }
          catch(ObjectNotFoundException e)
          {
              PLog.getLog().write(e.getMessage(),
                                  2,
                                  getClass().toString(), "update");
          }
	}
        else
        {
          msg = MessageFormat.format(Globalizer.res.getString("WINSMB_UPDATE_FAIL"), args);
          displaySmbErrorMsg(msg, rc);
        }

        return 0==rc;
    }
    /******************************************************************
    *
    * getSecurityType()
    *
    *******************************************************************/
    public int getSecurityType()
    {
      // Returns -1 unless smbParamGet returns 0; in that case it returns the value read into
      // NFSmb's securityMode field.
      int securityType = -1;
      int rc = 0;

      synchronized(m_smbLock)
      {
        if (null != m_NFSmb)
          rc = m_NFSmb.smbParamGet();
      }

      if (rc == 0)
      {
        if (null != this.m_NFSmb)
          securityType = this.m_NFSmb.securityMode;
      }
      else
      {
        PLog.getLog().write("NFSmb.smbParamGet() failed.",
                     1,
                     getClass().toString(), "getSecurityType");
      }

      return securityType;
    }

    /******************************************************************
    *
    * displaySmbErrorMsg()
    *
    *******************************************************************/
    private void displaySmbErrorMsg(String errMessage, int errCode)
    {
        // Appends the localized detail chosen by the error code to the base message and writes the
        // result to the message log. A code not listed gets the generic text plus the number; for
        // example, -9 gives the base message, the unknown-error text and " (-9)".
        StringBuffer errMsg = new StringBuffer(errMessage);

        switch (errCode)
        {
            case -8002:
                errMsg.append(Globalizer.res.getString("WINSMB_DUPLICATE_NAME"));
                break;

            case -8011:
                errMsg.append(Globalizer.res.getString("WINSMB_NO_DIR"));
                break;

            case -8012:
                errMsg.append(Globalizer.res.getString("WINSMB_BAD_DIR"));
                break;

            case -8001:
                errMsg.append(Globalizer.res.getString("WINSMB_BAD_NAME"));
                break;

            case -8003:
                errMsg.append(Globalizer.res.getString("WINSMB_DIFF_PASSWORDS"));
                break;

            case -8000:
                errMsg.append(Globalizer.res.getString("WINSMB_SHARE_NOT_FOUND"));
                break;

            default:
                errMsg.append(Globalizer.res.getString("WINSMB_UNKNOWN_ERR"));
                errMsg.append(" (" + Integer.toString(errCode) +")");
                break;
        }


        MsgLog.sharedInstance().println(errMsg.toString());
    }
}
