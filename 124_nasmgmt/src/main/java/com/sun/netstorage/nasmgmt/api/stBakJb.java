package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class is for starting a new backup job
 */

class stBakJb extends XDR {

    int result;
    String name;
    int nSelections;
    String[] selections;
    char backupAll;
    int sysData;
    String comment;
    String timeStamp;
    int newJob;

    /**
     * This is the public interface to use this class
     * @param name - name of the job
     * @param nSelections - number of elements in the selections
     * @param selections - list of selections
     * @param backupAll - Save all files
     * @param sysData - backup sysdat
     * @param comment - comment to go with the job
     * @param timeStamp - timestamp string
     * @param newJob - new job flag
     */
    public stBakJb(
            String name,
            int nSelections,
            String[] selections,
            char backupAll,
            int sysData,
            String comment,
            String timeStamp,
            int newJob) {

        this.name = name;
        this.nSelections = nSelections;
        this.selections = selections;
        this.backupAll = backupAll;
        this.sysData = sysData;
        this.comment = comment;
        this.timeStamp = timeStamp;
        this.newJob = newJob;

    }

    /**
    * This is the client side marshalling code
    * returns 0 on success
    *         -1 on failure
    */
    public int XDR_Args() {

        int k;

        // nothing is marshalled if a result is already set
        if (result != 0) {
            return 0;
        }

        // marshall the job name
        if (xdr_string(xf, name) == null) {
            return -1;
        }

        // marshall the number of selections
        if (xdr_int(xf, nSelections) < 0) {
            return -1;
        }

        /*
         * marshall the selections string ptr
         */
        if (xdr_string(xf, "") == null) {
            return -1;
        }

        /*
         * marshall the actual array of selection strings
         */
        if (selections != null) {
            // The loop trusts nSelections, not selections.length, so a count larger than the array
            // throws ArrayIndexOutOfBoundsException and a smaller one sends only part of the
            // array.
            for (k = 0; k < nSelections; k++) {

                // marshall valid string flag
                if (xdr_int(xf, 1) == -1) {
                    return -1;
                }

                // marshall the string itself
                if (xdr_string(xf, selections[k]) == null) {
                    return -1;
                }
            }
        }

        /*
         * marshall the end of the selection list
         */
        if (xdr_int(xf, 0) == -1) {
            return -1;
        }


        // marshall backupall
        if (xdr_char(xf, backupAll) < 0) {
            return -1;
        }

        // marshall sysdat
        if (xdr_int(xf, sysData) < 0) {
            return -1;
        }

        // marshall the comment string
        if (xdr_string(xf, comment) == null) {
            return -1;
        }

        // marshall the timestamp string
        if (xdr_string(xf, timeStamp) == null) {
            return -1;
        }

        // marshall the newjob flag
        if (xdr_int(xf, newJob) < 0) {
            return -1;
        }

        return 0;
    }

    /**
    * This is the client side unmarshalling code
    * returns 0 on success
    *         -1 on failure
    */
    public int XDR_Resp() {

        // unmarshall the result
        result = xdr_int(xf, 0);
        // The returned int is only usable when m_error stays clear after the read.
        if (m_error) {
            return -1;
        }

        return 0;
    }

}
