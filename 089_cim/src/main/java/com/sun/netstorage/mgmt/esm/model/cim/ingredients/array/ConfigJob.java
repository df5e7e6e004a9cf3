package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ConcreteJob;

import javax.wbem.cim.CIMObjectPath;

/**
 * Concrete config job class.
 *
 * @see ConcreteJob
 */
public final class ConfigJob extends ConcreteJob
{
    /** SCCS id */
    private static final String SCCS_ID =
        "@(#)ConfigJob.java 1.6   03/08/01 SMI";

    /** the service */
    private final ConfigService myConfigService;

    /**
     * <p>Create a concrete job instance.</p>
     */
    public static ConfigJob create(final ConfigService theParent,
        final CIMObjectPath theObjectPath)
    {
        // Same factory rule as the other classes: a null parent fails the contract, and a null
        // path gives null.
        Contract.requires(theParent != null, "theParent != null");

        ConfigJob theInstance = null;
        if (theObjectPath != null)
        {
            theInstance = new ConfigJob(theParent, theObjectPath);
        }

        return theInstance;
    }

    /**
     * <p>
     * Create an array of config jobs from an array of config job
     * paths.
     * <p>
     * @param theParent the parent.
     * @param theObjectPaths and array of CIMObjectPath instances to
     *      config job instances.
     * @return the array of config jobs.
     */
    public static ConfigJob[] create(final ConfigService theParent,
                                     final CIMObjectPath[] theObjectPaths)
    {
        Contract.requires(theParent != null, "theParent != null");

        int length = (theObjectPaths != null)?theObjectPaths.length:0;
        ConfigJob[] theInstances = new ConfigJob[length];
        for (int i = 0; i < length; i++)
        {
            // Null entries are not filtered; each path, null or not, becomes a job.
            theInstances[i] = new ConfigJob(theParent, theObjectPaths[i]);
        }

        Contract.ensures(theInstances != null, "result != null");
        return theInstances;
    }

    /**
     * <p>
     * Construct a concrete <code>ConfigJob</code> instance.
     * </p>
     * @see #create
     */
    public ConfigJob(final ConfigService theParent,
                     final CIMObjectPath theObjectPath)
    {
        super(theParent, theObjectPath);

        myConfigService = theParent;
    }

    /**
     * <p>
     * Return the typed parent.
     * </p>
     */
    public final ConfigService getConfigService()
    {
        return myConfigService;
    }

    /**
     * <p>
     * Return the completion percentage of the job. If
     * <code>completeIfGone</code> is set and the job no longer exists,
     * 100 is returned.
     * </p>
     */
    public final int getPercentComplete(boolean completeIfGone)
    {
        // -1 marks "not yet determined", so the fallback below runs unless the job is taken as
        // complete.
        int completed = -1;

        if (completeIfGone)
        {
            // check whether the job is still valid (i.e. existing or not)
            if (!this.exists())
            {
                // the job is gone, so maybe this job actually completed and
                // has been removed.
                completed = 100;
            }
        }

        // if a completion percentage has not been determined
        if (completed < 0)
        {
            completed = getPercentComplete();
        }
        return completed;
    }

}
