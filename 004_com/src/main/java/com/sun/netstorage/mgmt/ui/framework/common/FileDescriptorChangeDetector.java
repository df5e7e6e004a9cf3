package com.sun.netstorage.mgmt.ui.framework.common;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

/**
 * Runs on a java.util.Timer; it only records which mapped files changed and leaves reparsing to
 * callers of needsReparsing.
 */
public class FileDescriptorChangeDetector extends TimerTask
{
    private Hashtable mappings = null;
    private PageMappingManager mgr = null;
    private Hashtable outdatedFiles = new Hashtable();

    /**
     * Simple constructor does nothing fancy.  A pointer to the currently
     * active PageMappingManager and the filenames we care about are required
     * to get this to fly.
     */
    public FileDescriptorChangeDetector (PageMappingManager mgr, Hashtable mappings)
    {
        // The table is shared, not copied: keys are descriptor paths and values are the Date each
        // file was last parsed.
        this.mappings = mappings;
        this.mgr = mgr;
    }

    /**
     * Periodically executes to examine the files to see if any of them have
     * changed from when we originally parsed them.
     */
    public void run ()
    {
        // Locks the shared mappings for the whole scan, so code updating parse dates while holding
        // the same lock waits until the scan finishes.
        synchronized (this.mappings)
        {
            // With nothing mapped the previous outdated set is kept rather than cleared.
            if (this.mappings.size() == 0)
            {
                return;
            }

            // for each file we're watching, look for a more recent version
            // on the file system and set a flag if necessary.
            // Replaced at the end of every scan, so a file is reported only while its
            // modification time stays newer than its recorded parse date.
            Hashtable changed = new Hashtable();
    
            Set fileSet = this.mappings.keySet ();
            Iterator iter = fileSet.iterator ();
            while (iter.hasNext ())
            {
                String path = (String)iter.next ();

                // Hashtable cannot hold null keys, so this check never skips an entry.
                if (path != null)
                {
                    // get the date to compare against.
                    Date fileTime = (Date)this.mappings.get (path);
        
                    // Path is resolved against the descriptor base, for example base "/opt/desc"
                    // and name "table.xml" give "/opt/desc/table.xml" on Unix.
                    String file = mgr.getPageDescriptorBase()+System.getProperty("file.separator")+
                        mgr.getFilename(path);
                    File f = new File(file);
                    // Deleted or missing files are never flagged.
                    if (f.exists())
                    {
                        Date compareDate = new Date(f.lastModified());
        
                        // Strictly newer only: equal timestamps mean up to date; a null stored
                        // date throws NullPointerException and ends the run.
                        if (fileTime.compareTo(compareDate) < 0)
                        {
                            // we've got a more recent version of the file, so
                            // set the flag.
                            synchronized(this.outdatedFiles)
                            {
                                changed.put(path, compareDate);            
                                System.out.println ("Descriptor Change Detector: " +
                                    "Detected change to " + path + " at " + file);
                            }
                        }
                    }
                }
            }

            synchronized (this.outdatedFiles)
            {
                this.outdatedFiles.clear ();
                this.outdatedFiles.putAll (changed);
            }
        }
    }

    /**
     * Determine whether or not a given *.xml file mapped by the PageMappingManager
     * needs to be reparsed because it's no longer up to date.
     * @param fileName filename of file to check
     * @return true if it needs reparsing, false if otherwise.
     */
    public boolean needsReparsing (String fileName)
    {
    	boolean flag = false;
        synchronized (this.outdatedFiles)
        {
            // The key must match a path key of the mappings table, not the resolved file name.
            flag = (outdatedFiles.get (fileName) != null);
        }

        return flag;
    }
}
