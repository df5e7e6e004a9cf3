/*
 * An immutable record of one element a job acted on: the constructor takes every value at once,
 * each field is final, and each getter returns its field. Each numeric state comes paired with its
 * display text (runState with runStateDisplay, endStatus with endStatusDisplay), so a reader can
 * show the state without translating the number.
 */
package com.sun.netstorage.mgmt.esm.logic.jobservice.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of a job's asset history: an element the job acted on, when,
 * how far it got and how it ended.
 */
public class JobAssetEntry implements Serializable {
    private final String entryID;
    private final Identity identity;
    private final String elementName;
    private final String elementType;
    private final Date startTime;
    private final Date endTime;
    /**
     * Stored as given: nothing here bounds it to 0 to 100 or ties it to runState.
     */
    private final int actionProgress;
    private final int runState;
    private final String runStateDisplay;
    private final int endStatus;
    private final String endStatusDisplay;

    /**
     * Arguments arrive in field order and are stored without checks, so a null name, time or
     * identity passes straight through to the getters.
     */
    public JobAssetEntry(String entryID, Identity identity, String elementName,
                         String elementType, Date startTime, Date endTime,
                         int actionProgress, int runState, String runStateDisplay,
                         int endStatus, String endStatusDisplay) {
        this.entryID = entryID;
        this.identity = identity;
        this.elementName = elementName;
        this.elementType = elementType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.actionProgress = actionProgress;
        this.runState = runState;
        this.runStateDisplay = runStateDisplay;
        this.endStatus = endStatus;
        this.endStatusDisplay = endStatusDisplay;
    }

    public String getEntryID() { return entryID; }
    public Identity getIdentity() { return identity; }
    public String getElementName() { return elementName; }
    public String getElementType() { return elementType; }
    public Date getStartTime() { return startTime; }
    public Date getEndTime() { return endTime; }
    public int getActionProgress() { return actionProgress; }
    public int getRunState() { return runState; }
    public String getRunStateDisplay() { return runStateDisplay; }
    public int getEndStatus() { return endStatus; }
    public String getEndStatusDisplay() { return endStatusDisplay; }
}
