package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *  Class to do the marshalling for starting a backup job to tape.
 */
class StartBkup extends XDR {

    /**
     *  Result code returned for starting the backup job.
     */
    public int result;

    /**
     *  Name of the backup job to start.
     */
    private String JobName;

    /**
     *  Flag for starting the backup job that tells the NAS to create an
     *  archive directory on the file system for storing tape contents for
     *  subsequent searches.
     */
    private int CreateArcDir;

    /**
     *  User provided description for the backup job.
     */
    private String Comment;

    /**
     *  Flag to ignore tapes that are marked as write protected.
     */
    private int IgnoreTapeProt;

    /**
     *  Creates a new instance of StartBkup.
     *
     *  @param jobName The name of the backup job to start.
     *  @param createArcDir Flag to create an archive directory to track tape contents.
     *  @param comment Description of the backup job.
     *  @param ignoreTapeProt Flag to ignore tapes that are marked as write protected.
     */
    public StartBkup(String jobName, int createArcDir, String comment,
                     int ignoreTapeProt) {
        JobName = jobName;
        CreateArcDir = createArcDir;
        Comment = comment;
        IgnoreTapeProt = ignoreTapeProt;
    }

    /**
     *  Converts the class instance information into arguments for the marshall
     *  routine.
     *
     *  @return 0 if successful, -1 if not.
     */
    public int XDR_Args() {
        // The order is job name, archive flag, comment, protect flag, which is the order the
        // server reads.
        if (xdr_string(xf, JobName) == null) {
            return -1;
        }
        if (xdr_int(xf, CreateArcDir) < 0) {
            return -1;
        }
        if (xdr_string(xf, Comment) == null) {
            return -1;
        }
        if (xdr_int(xf, IgnoreTapeProt) < 0) {
            return -1;
        }

        return 0;
    }

    /**
     *  Sets the instance variable used to pass back the results.
     *
     *  @return Status of the work performed.  0 is success, -1 if not.
     */
    public int XDR_Resp() {
        // result holds the server's code; the return value reports only decoding.
        this.result = xdr_int(xf, 0);

        if (m_error) {
            return -1;
        }

        return 0;
    }
}
