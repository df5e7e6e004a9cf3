package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility functions for buisness operations using the JobService
 */
public class JobUtilities {

    /**
     * Format for a date to be included in job ID.
     */
    public static final String JOB_DATE_STRING_FORMAT =
        "yyyyMMddHHmmss.SSSZ";

    private JobUtilities() {
    }

    /**
     * Create a job id that can be used for a new job.
     *
     * @param idPrefix a String that is put at the
     *                      beginning of the returned job ID.
     * @param jobName the job name that this ID is being created for
     * @param sequence the sequential number to use in the rest of the jobID
     * @return String the new job id
     *
     */
    public static String createJobID(String idPrefix,
                                     String jobName,
                                     long sequence) {

        SimpleDateFormat sdf = new SimpleDateFormat(JOB_DATE_STRING_FORMAT);
        String baseName = extractJobNameBase(jobName);

        StringBuffer buf = new StringBuffer();
        buf.append(idPrefix);
        buf.append(baseName);
        buf.append(sdf.format(new java.util.Date()));
        buf.append(Long.toString(sequence));

        return buf.toString().toUpperCase();
    }

    /**
     * creates a job ID from the job name
     *
     * @param jobName the name of the job
     * @return String the baseName of the job
     */
    public static String extractJobNameBase(String jobName) {

        String baseName = jobName;
        ESMResult result = null;

        try {
            result = new ESMResult(jobName);
            baseName = result.getKey();
            // If we have a severity, take off those leading characters
            if (result.getSeverity() != '?') {
                baseName = baseName.substring(2);
            }
        } catch (Exception e) {
            // We could not determine the result, perhaps it is not a result
            // just take the jobName as-is.
        }

        return baseName;
    }
}
