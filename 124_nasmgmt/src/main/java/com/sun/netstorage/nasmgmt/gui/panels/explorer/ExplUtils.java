package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.FileSystem;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.ExportMgr;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.ShareMgr;
import com.sun.netstorage.nasmgmt.gui.server.XObjInf;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This class serves as a central container for convenience methods regarding the
 * NFG Manager Explorer panel.
 *
 */
public class ExplUtils
{

    /**
     * Causes the observable LunMgr to refresh the set of LUNs
     */
    public static void refreshLUNs ()
    {
        LunMgr lunMgr = LunMgr.getInstance ();
        lunMgr.refresh ();
        lunMgr.release ();
        lunMgr = null;
    }

    /**
     * Causes the observable ShareMgr to refresh the set of Shares
     */
    public static void refreshShares ()
    {
        ShareMgr shareMgr = ShareMgr.getInstance ();
        shareMgr.refresh ();
        shareMgr.release ();
        shareMgr = null;
    }

    /**
     * Causes the observable ExportMgr to refresh the set of Exports
     */
    public static void refreshExports ()
    {
        ExportMgr exportMgr = ExportMgr.getInstance ();
        exportMgr.refresh ();
        exportMgr.release ();
        exportMgr = null;
    }

    /**
     * Given a path of the form
     *      convention: /volume_name/rest_of_path
     *  e.g.:
     *      /MyVolume/A/AA
     *
     * gets the name of the volume.
     *
     * @param   rootName    a path, in this form
     * @return  name of the volume represented by this path.
     */
    public static String getVolume (String rootName)
    {
        // Assuming a path of the form
        //  /volume_name/rest_of_path
        // ...get the volume_name
        String volumeName = "";
        // The search starts at index 1 to skip the leading slash, so the first separator after the
        // volume name is found.
        int nFirstSlashPos = rootName.indexOf ('/', 1);
        // With no second slash the whole path after the leading slash is the volume, e.g.
        // "/MyVolume" gives "MyVolume"; "/MyVolume/A/AA" gives "MyVolume".
        if (-1 == nFirstSlashPos)
        {
            volumeName = rootName.substring (1);
        }
        else
        {
            volumeName = rootName.substring (1, nFirstSlashPos);
        }
        return volumeName;
    }

    /**
     * Builds a one pixel high etched panel used as a separator
     *
     * @param   width
     *          horiz size for panel
     *
     * @return  Etched JPanel of input width
     *
     */
    public static JPanel getSeparator (int width)
    {
        JPanel lbl = new JPanel ();
        // Preferred, maximum and minimum sizes are all set so that layouts cannot stretch or
        // shrink the one pixel line.
        Dimension d = new Dimension (width, 1);
        lbl.setPreferredSize (d);
        lbl.setMaximumSize (d);
        lbl.setMinimumSize (d);
        lbl.setBorder (BorderFactory.createEtchedBorder ());
        return lbl;
    }

    /**
     * Given a string representing the fully qualified path of a new directory,
     * performs whatever is necessary to create that directory
     *
     * @param   dirPath     files system path of new directory
     *
     * @return  boolean set to true:  SUCCESS
     *                         false: FAILED
     */
    public static boolean makeDir (String dirPath)
    {
        boolean bSucceed = true;
        FileSystem fs = new FileSystem ();
        try
        {
            // Failure is reported only through the log and the false return; callers must check
            // the result.
            fs.makeDirectory (dirPath, 0776);
        }
        catch (NFApiException xcp)
        {
            MsgLog.sharedInstance ().println ("Make directory failed. " + xcp.getMessage ());
            bSucceed = false;
        }
        fs = null;
        return bSucceed;
    }

    /**
     * Given 2 strings, representative of the old and the new item names,
     * renames the item and, on success, notifies the observers of the DTQ
     * manager and lets the Shares Manager know about the rename.
     *
     * @param   oldName     current name
     * @param   newName     new name
     *
     * @return  boolean true:  SUCCESS
     *                  false: FAILED
     */
    public static boolean renameDir (String oldName, String newName)
    {
        // Rename the directory
        boolean bSucceed = true;
        FileSystem fs = new FileSystem ();
        try
        {
            fs.renameDirectory (oldName, newName);
        }
        catch (NFApiException xcp)
        {
            MsgLog.sharedInstance ().println ("Rename bond failed. " + xcp.getMessage ());
            bSucceed = false;
        }
        fs = null;

        // Observers are notified only after a successful rename, so a failed rename leaves the DTQ
        // and share managers unchanged.
        if (bSucceed)
        {
            // anounce the change
            // 1. let the observers of the DTQ manager know that the name was changed
            String volumeName = ExplUtils.getVolume (oldName);
            LunMgr lunMgr = LunMgr.getInstance ();
            XObjInf dtqMgr = lunMgr.getDTQMgr ();
            // The manager is released as soon as the DTQ manager has been taken from it; dtqMgr is
            // still used after that release.
            lunMgr.release ();
            lunMgr = null;
            dtqMgr.setChanged ();
            dtqMgr.notifyObservers (new Notification (NotifType.ObjectChanged, volumeName));

            // 2. let the share manager know that the name was changed
            ShareMgr shareMgr = ShareMgr.getInstance ();
            shareMgr.pathChanged (oldName, newName);
            shareMgr.release ();
            shareMgr = null;
        }
        return (bSucceed);
    }
}
