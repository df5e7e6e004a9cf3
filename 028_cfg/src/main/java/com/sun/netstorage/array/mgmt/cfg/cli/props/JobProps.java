/*
 * Holds a job's id, description, progress and times and renders them as CLI text in the given
 * locale. toString(Locale) chooses among three forms in a fixed order: the job-started message of
 * id and description, then the bare id when details are off, then a labelled list. Descriptions go
 * through processDesc, which replaces certain job descriptions with localized text.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Locale;

public class JobProps extends BaseProps {

    private String id;
    private String arrayName;
    private String description;
    private String jobStatus;
    private String statusKey; // original jobStatus key non-localized.
    private int    percentComplete;
    private java.util.Date startTime;
    private java.util.Date finishTime;
    private String notificationList;
    private boolean isShowDetails;

    // when set, only the id and description are shown as one message
    private boolean isJobStartedMessage;
    

    public void setArrayName(String newArrayName) {
        this.arrayName = newArrayName;
    }

    public void setDescription(String newDescription) {
        this.description = newDescription;
    }

    public void setFinishTime(java.util.Date newFinishTime) {
        this.finishTime = newFinishTime;
    }

    public void setId(String newId) {
        this.id = newId;
    }

    public void setNotificationList(String newNotificationList) {
        this.notificationList = newNotificationList;
    }

    public void setStartTime(java.util.Date newStartTime) {
        this.startTime = newStartTime;
    }

    public void setPercentComplete(int newPercentComplete) {
        this.percentComplete = newPercentComplete;
    }

    public boolean isShowDetails() {
        return isShowDetails;
    }

    public void setShowDetails(boolean newIsShowDetails) {
        this.isShowDetails = newIsShowDetails;
    }

    public void setJobStatus(String newJobStatus) {
        this.jobStatus = newJobStatus;
    }
    
    public void setStatusKey(String newStatusKey) {
      this.statusKey = newStatusKey;
    }

    public void setDisplayJobStartedMessage(boolean newIsJobStartedMessage) {
        this.isJobStartedMessage = newIsJobStartedMessage;
    } 

    public String toString(Locale locale) {
        setLocale(locale);
        
        ListFormatter lf = new ListFormatter();

        // Checked first, so the started message wins even when details are on.
        if (isJobStartedMessage) {
            // The message receives the id, then the processed description.
            String[] params = {id, processDesc(description)};
            return getString("job.started", params);
        }
    
        if (!isShowDetails) {
            // The brief form is the id label, a space, and the id.
            return new StringBuffer().append(getString("job.id")).append(" ").append(id).toString();
        }       
        
        lf.addLine(getString("job.id"), this.id);
        lf.addLine(getString("job.description"), this.processDesc(description));
        // The percentage is printed as a bare decimal number, for example 40 for 40 percent.
        lf.addLine(getString("job.percentComplete"), Integer.toString(percentComplete));
        // The start time is dereferenced directly, so it must be set before a detailed listing is
        // built; a running job has no finish time yet and shows it blank.
        lf.addLine(getString("job.start"), this.startTime.toString());
        lf.addLine(getString("job.finish"),
                   this.finishTime == null ? "" : this.finishTime.toString());

        return lf.getList();
    }

    // Process the description field for certain jobs
    private String processDesc(String aDesc) {

        // A null description becomes an empty string, so callers never get null back.
        if (null == aDesc) {
            return "";
        }

        // Check for certain jobs
        if (aDesc.indexOf("CreatingVdisks") != -1 ||
            aDesc.indexOf("MirrorResilver") != -1 ||
            aDesc.indexOf("MirrorResilverAll") != -1 ||
            aDesc.indexOf("RemoteMirrorResync") != -1 ||
            aDesc.indexOf("PITRollback") != -1) {

            // Check to see if we need to add a parameter
            if (aDesc.indexOf("CreatingVdisksBadDiskError") != -1) {
                // Everything after the first colon becomes the single message argument. For
                // example, "CreatingVdisksBadDiskError:d5" gives "d5". With no colon, indexOf
                // returns -1, so the substring starts at 0 and the whole description is used.
                String[] diskInfo = new String[1];
                diskInfo[0] =
                    this.description.substring(aDesc.indexOf(":") + 1);
                aDesc = getString(
                    "se6920.job.description.CreatingVdisksBadDiskError",
                    diskInfo);
            } else {
                // For the other known jobs, the key is the prefix plus the whole description. The
                // description must therefore equal a resource key suffix exactly to be found.
                aDesc = getString(
                    "se6920.job.description." + aDesc);
            }
        }
        
        return aDesc;
    }

}
