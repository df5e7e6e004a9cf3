package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobLink;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Work that is run once the array jobs it waits on are done, e.g. the rest of
 * a clone. JobTimerTask and InvocationHelper run it; MethodCallStatus lists it.
 */
public interface JobCompletionInterface {

    /**
     * Runs the work.
     *
     * @param cc the context to work in
     * @return links to jobs started by the work that are to be followed next
     * @throws ConfigMgmtException if the work fails
     */
    public JobLink[] execute(ConfigContext cc) throws ConfigMgmtException;

    /** @return whether the work may start now */
    public boolean isReadyToRun(ConfigContext cc);

    /** @return whether the work has been done */
    public boolean isDone();

    /** Releases what the work holds, after it ended or failed. */
    public void cleanup();

    /** @return the message key of the failure to report */
    public String getErrorKey();

    /** @return the values that fill the failure message */
    public String[] getErrorSubstitutions();

    /** @return the completion tasks that must be done before this one */
    public ArrayList getPrerequisiteTasks();

    /** Adds completion tasks that must be done before this one. */
    public void addPrerequisiteTasks(Collection jobs);
}
