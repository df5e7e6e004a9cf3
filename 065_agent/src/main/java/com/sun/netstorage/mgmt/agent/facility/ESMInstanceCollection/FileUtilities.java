/*
 * Deletes every file in one directory whose name begins with a given prefix and ends with a given
 * suffix, and traces what happened when a tracer is supplied. The constructor decides once whether
 * tracing is on; deleteFiles lists the directory through the inner name filter, deletes each match
 * and reports the counts.
 */
package com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.io.FilenameFilter;

public class FileUtilities
{
    ESMTracer       tracer      = null;
    Object          reference   = null;
    boolean         isTracing   = false;

    public FileUtilities  ( ESMTracer tracer, Object reference )
    {
        this.tracer = tracer;
        // Since a null reference is replaced by this object, reference is never null afterwards
        // and tracing turns on exactly when a tracer is given.
        this.reference = reference == null ? this : reference;

        // so we don't check on every call
        if((null != this.tracer) && (null != this.reference))
            this.isTracing = true;
    }//end of constructor

    public void deleteFiles (File dir, final String prefix, final String suffix)
    {
        int selCount = 0, delCount = 0;
        if (dir.isDirectory())
        {
            FilenameFilter filter = new deleteFileFilter(prefix, suffix);
            // listFiles returns null on an I/O error, which the null check below treats as no
            // matches.
            File[] files = dir.listFiles(filter);

            if (null !=files)
            {
                selCount = files.length;
                for (int x=0; x<files.length; x++)
                {
                    // A failed delete is not retried; it is counted as selected but not deleted,
                    // so 3 selected with 1 locked file reports 2 deleted.
                    if (files[x].delete())
                    {
                        delCount++;
                    }
                    else if (isTracing && tracer.isWarning())
                    {
                        tracer.warningESM(reference,
                            "Failed to delete targeted file " + files[x].toString());
                    }
                }//end for loop
            }//end null check

        }
        else if (isTracing && tracer.isInfo())
        {
            tracer.infoESM(reference,
                dir.toString() + " is not a directory, no files deleted");
        }

        if (isTracing && tracer.isInfo())
        {
            String msg = delCount + " deleted from " + dir.toString() +
                                ".  Total slected to be deleted was " + selCount;
            tracer.infoESM(reference, msg);
        }
    }//end of delete method

    private class deleteFileFilter implements FilenameFilter
    {
        private String prefix = null;
        private String suffix = null;

        deleteFileFilter(final String pref, final String suff)
        {
            prefix = pref;
            suffix = suff;
        }

        public boolean accept (File dir, String name)
        {
            boolean retBool = true;

            // A null prefix or suffix skips that test, so with both null every name matches; with
            // "ESM_TMP_FILE" and ".tmp_esm", "ESM_TMP_FILEx.tmp_esm" matches but
            // "ESM_TMP_FILEx.tmp" does not.
            if ( (null != prefix) && ((name.startsWith(prefix)) == false) )
                retBool = false;
            else if ((null != suffix) && ((name.endsWith(suffix)) == false))
                retBool = false;

            return(retBool);
        }//end of accept method
    }//end of deleteFileFilter subclass

}//end of FileUtilities main class
