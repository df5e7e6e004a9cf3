package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFApprv;
import com.sun.netstorage.nasmgmt.api.NFSExport;
import com.sun.netstorage.nasmgmt.api.NFStrg;
import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.exception.ObjectNotFoundException;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.util.ArrayList;

/**
 * Singleton manager for storing and retreiving Exports.
 *
 */
public class ExportMgr extends ApiWrapper {
     /**
     * The singleton ExportMgr instance.
     */
    private static volatile ExportMgr s_instance;

    /**
     * Sync Lock for class.
     */
    private static final Object s_classLock = ExportMgr.class;

    /**
     * Export management API.
     *
     * @see com.sun.netstorage.nasmgmt.api.NFStrg
     */
    private NFStrg m_NFStrg;

    /**
     * Sync lock for the |m_NFStrg| object.
     */
    private Object m_NFStrgLock = new Object();

    /**
     * Storage for the |NFApprv| objects.
     */
    private ArrayList m_Exports = new ArrayList();

    /**
     * Default constructor.
     */
    private ExportMgr() {
    }

    /**
     * Returns a reference to the singleton ExportMgr instance.
     *
     * @return  A reference to the singleton ExportMgr instance.
     */
    public static ExportMgr getInstance() {
        // The unlocked first check skips the lock once the instance exists; the second check
        // inside the lock keeps two threads from both constructing one.
        if (null == s_instance) {
            synchronized (s_classLock) {
                if (null == s_instance) {
                    s_instance = new ExportMgr();
                }
            }
        }
        // Every call adds a reference, including calls that find the instance already built, so
        // each caller must balance it with a release.
        s_instance.addRef();
        return s_instance;
    }

    /**
     * Releases the ExportMgr's reference to the singleton ExportMgr instance.
     */
    protected void releaseInstance() {
    }

    /**
     * Checks to see if the object is initialized and useable.
     *
     * @return              true if it is initialized.
     * @exception InitializeClassException      If an NFS Export Manager
     *                                          cannot be initialized.
     */
    private boolean initialized() throws InitializeClassException {
        // Creation is lazy and guarded by the same lock the export calls use, so no call can see a
        // half-initialized NFStrg.
        synchronized (m_NFStrgLock) {
            if (null == m_NFStrg) {
                m_NFStrg = new NFStrg(StartupInit.sysInfo.getSrvName());
                if (0 != m_NFStrg.init()) {
                    // On a failed init the field is cleared so the next call retries from scratch
                    // instead of reusing a broken native handle.
                    m_NFStrg = null;
                    throw new InitializeClassException(
                        "NFStrg", "Initialization failed");
                }
            }
        }
        // This is reached only on success; failure always leaves by the exception, so callers
        // never see false from here.
        return true;
    }

    /**
     * Gets the index of the specified |NFApprv| if it exists.
     *
     * @param apprv         The |NFApprv| that a the list should
     *                      contain.
     *
     * @return              The index of the specified |NFApprv| if
     *                      it exists, otherwise <code>-1</code>
     *                      (the object isn't in the list).
     */
    public int indexOf(NFApprv apprv) {
        synchronized (m_Exports) {
            return m_Exports.indexOf(apprv);
        }
    }

    /**
     * Gets the number of exports currently registered.
     *
     * @return              The number of exports currently registered.
     */
    public int getCount() {
        synchronized (m_Exports) {
            return m_Exports.size();
        }
    }

    /**
     * Gets the managed export at the given index.
     *
     * @param i     The index.
     * @return      The <code>NFApprv</code> at the given index.
     * @exception   IllegalArgumentException
     *             If an illegal index was passed to the method.
     */
    private NFApprv get(int i) {
        synchronized (m_Exports) {
            // Only the upper bound is checked; a negative index is left to the list, which throws
            // its own exception rather than this one.
            if (i < m_Exports.size()) {
                return (NFApprv) m_Exports.get(i);
            } else {
                throw new IllegalArgumentException("Invalid array index");
            }
        }
    }

    /**
     * Gets a <code>NFApprv[]</code> containing all the managed exports.
     *
     * @return              A <code>NFApprv[]</code> containing
     *                      all the managed exports.
     */
    public NFApprv[] getExports() {
        NFApprv[] appvrs;
        synchronized (m_Exports) {
            // The copy is taken under the lock, so callers can iterate the returned array while
            // other threads add or remove exports.
            appvrs = (NFApprv[]) m_Exports.toArray(new NFApprv[0]);
        }
        return appvrs;
    }

    /**
     * Gets a list containing all the managed exports
     * whose path name matches the pathName argument (ignoring case).
     *
     * @param pathName      The matching pathName.
     * @return              The list containing the managed
     *                      exports for a specific path name.
     */
    public ArrayList getMyExports(String pathName) {
        ArrayList ar = new ArrayList();
        int nSize;
        NFApprv exportToCheck;
        synchronized (m_Exports) {
            nSize = m_Exports.size();
            for (int i = 0; i<nSize; i++) {
                exportToCheck = get(i);
                // The pathName argument must not be null; a null pathName on a stored export
                // simply fails the match.
                if (pathName.equalsIgnoreCase(exportToCheck.pathName)) {
                    ar.add(exportToCheck);
                }
            }
            return ar;
        }
    }

    /**
     * Adds the specified |NFApprv| to the collection of managed exports.
     * Notification will be fired if the object wasn't already managed.
     *
     * @param apprv         The |NFApprv| to be added to the managed list.
     */
    private void add(NFApprv apprv) {
        synchronized (m_Exports) {
            // Duplicates are decided by NFApprv equality, and a duplicate returns before
            // notification, so observers hear of each export once.
            if (-1 != indexOf(apprv)) {
                return; // object already exists
            }
            m_Exports.add(apprv);
        }
        // Observers are notified outside the list lock so a listener that calls back into this
        // manager cannot deadlock on it.
        setChanged();
        notifyObservers(new Notification(NotifType.ObjectAdded, apprv));
    }

    /**
     * Removes the specified |NFApprv| from the collection of managed exports.
     * Notification will be fired if the object was successfully removed.
     *
     * @param apprv         The |NFApprv| to be removed.
     * @exception ObjectNotFoundException        Attempt to delete a
     *                                           non-existent object.
     */
    private void remove(NFApprv apprv) throws ObjectNotFoundException {
        NFApprv removed = null;
        synchronized (m_Exports) {
            int index = indexOf(apprv);
            if (-1 == index) {
                throw new ObjectNotFoundException(apprv.toString());
            }
            // The removed element, not the argument, is sent to observers; under equality they can
            // be different objects.
            removed = (NFApprv) m_Exports.remove(index);
        }
        // The list's remove returns the stored element, so this is non-null whenever the index was
        // found.
        if (null != removed) {
            setChanged();
            notifyObservers(new Notification(NotifType.ObjectDeleted, removed));
        }
    }

    /**
     * Updates the specified |NFApprv| based on the parameters.
     * Notification will be fired if the object was successfully updated.
     *
     * @param apprv         The |NFApprv| to be updated.
     * @param access        The updated access value.
     * @param updated       The updated flag.
     * @return              true/false if the object was/wasn't changed.
     * @exception ObjectNotFoundException        Attempt to edit a
     *                                           non-existent object.
     */
    private boolean updateExport(NFApprv apprv, int access, boolean updated)
    throws ObjectNotFoundException {
        boolean changed = false;
        // The update operation does not care about changing paths or hosts.
        synchronized (m_Exports) {
            int index = indexOf(apprv);
            if (-1 == index) {
                throw new ObjectNotFoundException(apprv.toString());
            }
            NFApprv old = (NFApprv) m_Exports.get(index);
            // Only the access value is compared; path and host changes are neither detected nor
            // reported as a change.
            if (old.access != access) {
                old.access = access;
                changed = true;
            }
            // The updated flag is set even when access is unchanged, so refresh keeps an entry
            // that the server still reports.
            if (updated) {
                old.setUpdated(true);
            }
        }
        if (changed) {
            setChanged();
            notifyObservers(new Notification(NotifType.ObjectChanged, apprv));
        }
        return changed;
    }

    /**
     * The server entry is moved by deleting the old path and creating the new one; if the delete
     * succeeds but the create fails, the old entry is gone on the server while the local list
     * still holds it.
     */
    public boolean updateExport(NFApprv apprv, String pathName) {
        int rc = -1;
        synchronized (m_NFStrgLock) {
            if (null == m_NFStrg) {
                return false;
            }
            // This call returns false without a message when refresh has never initialized the
            // native handle.
            rc = m_NFStrg.deleteFileSystemAccess(apprv.pathName,
                                                 apprv.hostName,
                                                 apprv.hostType);
            if (0 == rc) {
                rc = m_NFStrg.setFileSystemAccess(pathName,
                                                  apprv.access,
                                                  apprv.hostName,
                                                  apprv.hostType);
            }
        }
        // The old path is captured before it is overwritten so the failure message names the path
        // the user started with.
        String paths[] = {apprv.pathName};
        if (0 == rc) {
            try {
                // The path is changed in place before the lookup, so the lookup finds the entry
                // only if NFApprv equality ignores the path.
                apprv.pathName=pathName;
                updateExport(apprv, apprv.access, false);
            } catch (ObjectNotFoundException e) {
                PLog.getLog().write(e.getMessage(),
                                    2, this.getClass().toString(),
                                    "updateExport");
            }
            MsgLog.sharedInstance().printFormattedMessage(
                "NFSEXP_EDIT_SUCC", new String[] {apprv.pathName});
        } else {
            MsgLog.sharedInstance().printFormattedMessage(
                "NFSEXP_EDIT_FAIL", paths);
        }
        return (0 == rc);
    }

    public boolean updateExport(NFApprv apprv, int access) {
        int rc = -1;
        synchronized (m_NFStrgLock) {
            if (null == m_NFStrg) {
                return false;
            }
            // Access is changed by removing and recreating the entry; a failed create leaves the
            // export missing on the server.
            rc = m_NFStrg.deleteFileSystemAccess(apprv.pathName,
                                                 apprv.hostName,
                                                 apprv.hostType);
            if (0 == rc) {
                rc = m_NFStrg.setFileSystemAccess(apprv.pathName,
                                                  access,
                                                  apprv.hostName,
                                                  apprv.hostType);
            }
        }
        String paths[] = {apprv.pathName};
        if (0 == rc) {
            try {
                // The local copy is updated only after both server calls return 0, so the list
                // never shows an access the server rejected.
                updateExport(apprv, access, false);
            } catch (ObjectNotFoundException e) {
                PLog.getLog().write(e.getMessage(),
                                    2, this.getClass().toString(),
                                    "updateExport");
            }
            MsgLog.sharedInstance().printFormattedMessage(
                "NFSEXP_EDIT_SUCC", paths);
        } else {
            MsgLog.sharedInstance().printFormattedMessage(
                "NFSEXP_EDIT_FAIL", paths);
        }
        return (0 == rc);
    }

    public boolean addExport(NFApprv apprv) {
        int rc = -1;
        synchronized (m_NFStrgLock) {
            if (null != m_NFStrg) {
                // Without an initialized handle rc stays -1, so the call reports failure and
                // nothing is added locally.
                rc = m_NFStrg.setFileSystemAccess(apprv.pathName,
                                                  apprv.access,
                                                  apprv.hostName,
                                                  apprv.hostType);
            }
        }
        String paths[] = {apprv.pathName};
        if (0 == rc) {
            MsgLog.sharedInstance().printFormattedMessage(
                "NFSEXP_ADD_SUCC", paths);
            // The local list is changed only after the server accepts the export.
            add(apprv);
        } else {
            // the text's second argument: why the filer refused
            MsgLog.sharedInstance().printFormattedMessage(
                "NFSEXP_ADD_FAIL", new String[] {apprv.pathName, new NFApiException(rc).getMessage()});
        }
        return (0 == rc);
    }

    public boolean removeExport(NFApprv apprv) {
        int rc = -1;
        synchronized (m_NFStrgLock) {
            if (null != m_NFStrg) {
                // The local entry is removed only after the server delete succeeds; if it is
                // already absent locally, that is logged, not reported to the caller.
                rc = m_NFStrg.deleteFileSystemAccess(apprv.pathName,
                                                     apprv.hostName,
                                                     apprv.hostType);
            }
        }
        String paths[] = {apprv.pathName};
        if (0 == rc) {
            try {
                remove(apprv);
            } catch (ObjectNotFoundException e) {
                PLog.getLog().write(e.getMessage(),
                                    2, this.getClass().toString(),
                                    "removeExport");
            }
            MsgLog.sharedInstance().printFormattedMessage(
                "NFSEXP_REMOVE_SUCC", paths);
        } else {
            MsgLog.sharedInstance().printFormattedMessage(
                "NFSEXP_REMOVE_FAIL", paths);
        }
        return (0 == rc);
    }

    /**
     * Merges the server's export list into the local one: new entries are added, known ones
     * updated, and ones the server no longer reports are removed.
     */
    /**
     * Adds, changes or removes one export entry (with its root squash and
     * anonymous user) through the server's approve file; the list is then read
     * again.
     */
    public boolean addExport(NFSExport.NFSExportEnt ent) {
        return approve(null, ent, "NFSEXP_ADD_SUCC", "NFSEXP_ADD_FAIL");
    }

    public boolean updateExport(NFSExport.NFSExportEnt oldEnt, NFSExport.NFSExportEnt newEnt) {
        return approve(oldEnt, newEnt, "NFSEXP_EDIT_SUCC", "NFSEXP_EDIT_FAIL");
    }

    public boolean removeExport(NFSExport.NFSExportEnt ent) {
        return approve(ent, null, "NFSEXP_REMOVE_SUCC", "NFSEXP_REMOVE_FAIL");
    }

    private boolean approve(NFSExport.NFSExportEnt del, NFSExport.NFSExportEnt set,
                            String succ, String fail) {
        String paths[] = {(null != set ? set : del).m_path};
        try {
            NFSExport exp = new NFSExport(StartupInit.sysInfo.getSrvName());
            if (null != del)
                exp.delapprove(del);
            if (null != set)
                exp.setapprove(set);
        } catch (NFApiException e) {
            MsgLog.sharedInstance().printFormattedMessage(fail, new String[] {paths[0], e.getMessage()});
            return false;
        }
        MsgLog.sharedInstance().printFormattedMessage(succ, paths);
        refresh();
        return true;
    }

    public boolean refresh() {
        try {
            // Don't move the rest of the method into catch block.
            if (!initialized()) { // if it throws, stop executing block
                return false;
            }
        } catch(InitializeClassException e) { // init failed
            PLog.getLog().write(
                e.getMessage(), 1, this.getClass().toString(),
                "refresh");
            return false;
        }
        int rc;
        synchronized (m_NFStrgLock) {
            // Fetching restarts from offset zero; each call appears to advance apprvOffset and
            // stops on an error or an empty batch.
            m_NFStrg.apprvOffset = 0;
            do {
                rc = m_NFStrg.getFileSystemAccess(
                    m_NFStrg.apprvOffset);
            } while (0 != m_NFStrg.nAppEntries && 0 == rc);
            // apprvList holds what this fetch read (NFStrg starts it anew at offset zero).
            int nSize = m_NFStrg.apprvList.size();
            for (int i = 0; i<nSize; i++) {
                NFApprv apprv = (NFApprv) m_NFStrg.apprvList.get(i);
                if ((null != apprv.hostName) &&
                    (null != apprv.pathName)) {
                    if (-1 == indexOf(apprv)) {
                        apprv.setUpdated(true);
                        // through add(), so observers (the explorer's folders) hear of it
                        add(apprv);
                    } else {
                        try {
                            updateExport(apprv, apprv.access, true);
                        } catch (ObjectNotFoundException e) {
                            PLog.getLog().write(e.getMessage(),
                                                2,
                                                this.getClass().toString(),
                                                "refresh");
                        }
                    }
                } else {
                    // Entries lacking a host or path are dropped and never marked updated, so
                    // matching stale local entries are removed below.
                    PLog.getLog().write(
                        "Yet another null NFApprv object... discarding.",
                        2, this.getClass().toString(),
                        "refreshExports");
                }
            }
        }
        // Remove exports that were not updated and clear the updated flags
        NFApprv export = null;
        // The loop runs backwards so removing an element does not shift the indexes still to be
        // visited.
        for (int i = getCount()-1; i >= 0; i--) {
            export = get(i);
            if (export.isUpdated()) {
                // Clearing the flag here makes the next refresh begin with every entry unmarked.
                export.setUpdated(false);
            } else {
                try {
                    remove(export);
                } catch (ObjectNotFoundException e) {
                    PLog.getLog().write(e.getMessage(),
                                        2,
                                        this.getClass().toString(),
                                        "refresh");
                }
            }
        }
        return true;
    }

    /**
     * Checks to see if an export already exists with the pathname,
     * hostname and host type.
     * If the export exists then a message is printed.
     * @param pathName The pathname to look for
     * @param access The access level
     * @param hostname The hostname
     * @param hostType The host type
     * @return True if the export does not exist
     */
    public boolean validateNewNFSExport(String pathName, int access,
                                        String hostname, int hostType) {
        boolean OK = true;
        NFApprv[] shareList = getExports();
        for (int i = 0; i < shareList.length; i++) {
            NFApprv currentExport = shareList[i];
            // Matching is exact and case-sensitive here, unlike getMyExports; pathName and
            // hostname must not be null.
            if (pathName.equals(currentExport.pathName) &&
                hostname.equals(currentExport.hostName) &&
                hostType == currentExport.hostType) {
                OK = false;
                // Same access means a plain duplicate; a different access gets its own message,
                // since the change has to go through an update.
                if (currentExport.access == access) {
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString(
                                    "NFSEXP_ADD_EXISTS"));
                } else {
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString(
                                    "NFSEXP_DIFF_ACCESS"));
                }
                break;
            }
        }
        return OK;
    }

}
