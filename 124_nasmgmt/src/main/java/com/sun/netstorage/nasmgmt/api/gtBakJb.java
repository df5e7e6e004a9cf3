/*
 * Asks for one backup job by name and reads its definition back in a fixed order. First comes a
 * status. Only when that status is 0 does the rest follow: the job name, a selection count, the
 * selection strings, a backup-all char, a system-data int, a comment, a timestamp and a new-job
 * int. The names array is one slot longer than the count, so a null always follows the last filled
 * entry.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtBakJb extends XDR	{
            public String name;
            int nSelections;
    public String[] names;
            char backupAll;
            int sysData;
            String comment;
            String timeStamp;
            int newJob;
    public int result;

        private String jobName;

    public gtBakJb(String name)
    {
        jobName = name;
    }

    public int XDR_Args()
    {
            if (xdr_string(xf, jobName)==null)
                    return -1;
    return 0;
    }


    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;

            // A nonzero status returns 0 and leaves every job field unset, so only result tells
            // the caller the lookup failed.
            if (result != 0)
                    return 0;
            name = xdr_string(xf, null);
            if (m_error)
                    return -1;
            nSelections = xdr_int(xf, 0);
            if (m_error)
                    return -1;

            // For nSelections of 3 the array has 4 slots: up to 3 hold selections and the slot
            // after the last filled one is set to null.
            names = new String[nSelections+1];

            // This string must still be read even though it is dropped, or every later field would
            // be decoded from the wrong position.
            xdr_string(xf,null); // Data discarded
            if (m_error)
                return -1;

            int i=0;
            if (nSelections != 0)
            {
                for (i=0; i < nSelections; i++)
                {
                    int val = xdr_int(xf,0);
                    if (m_error)
                        return -1;
                    // Each selection string is preceded by an int. A 0 there ends the list early,
                    // leaving i at the number of names read so far.
                    if (val == 0)
                            break;
                    // A failed string decode that yields null is reported before the copy.
                    String sel = xdr_string(xf,null);
                    if (m_error || sel == null)
                            return -1;
                    names[i] = new String(sel);

                }
                // After a full loop, i equals nSelections, so this fills the extra slot; after an
                // early break it ends the list at the break point.
                names[i]=null;
                xdr_int(xf,0);  // Data discarded
                if (m_error)
                    return -1;
            }
            else
            {
                // The trailing int is read even with no selections, so that backupAll lines up the
                // same way in both branches.
                xdr_int(xf,0);  // Data discarded
                if (m_error)
                    return -1;
                names[0]=null;
            }

            backupAll = xdr_char(xf,(char)0);
            if (m_error)
                    return -1;
            sysData = xdr_int(xf, 0);
            if (m_error)
                    return -1;
            comment = xdr_string(xf, null);
            if (m_error)
                    return -1;
            timeStamp = xdr_string(xf, null);
            if (m_error)
                    return -1;
            newJob = xdr_int(xf,0);
            if (m_error)
                    return -1;
            return 0;
    }
}
