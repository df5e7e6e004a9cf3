package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Interface  for a job request and/or the promise of a job request to come.
 *
 * All the information necessary for a service to request a job from the
 * JobManager is encapsulated in this interface.
 */
public interface JobRequest extends Serializable {

    /**
     * Creates a Job to be handled by JobService.
     *
     * @param requestService Target JobService involved.
     * @param parentJobID the parent job ID to give the new job
     * @return a newly allocated Submittable.
     * @throws ClassNotFoundException if JobClass instance could not be created.
     * @throws NoSuchMethodException if JobClass not instantiatable.
     * @throws InstantiationException if JobClass not instantiatable.
     * @throws IllegalAccessException if JobClass not instantiatable.
     * @throws InvocationTargetException if JobClass not instantiatable.
     * @throws ESMException if ESMException occurred during JobClass
     *                     instantiation
     */
    public Submittable createJob(MiddleTierJobService requestService,
    String parentJobID)
    throws ClassNotFoundException,
        NoSuchMethodException,
        InstantiationException,
        IllegalAccessException,
        InvocationTargetException,
        ESMException;
    /**
     * Returns the keys identifying this request.
     *
     * @return Map of the request keys.
     */
    public Map getKeys();

    /**
     * Adds a characteristic to be passed to the job.
     * @param characteristic the new characteristic to add
     */
    public void addCharacteristic(String characteristic);

    /**
     * Adds a set of characteristics to be passed to the job.
     * @param newCharacteristics the new characteristics to add
     */
    public void addCharacteristics(String [] newCharacteristics);
}
