package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.shared.result.ClassNotSubmittable;
import com.sun.netstorage.mgmt.shared.result.ClassNotSubmittableException;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * A class JobRequest implementation.  All the information necessary for a
 * service to request a job from the JobManager is encapsulated in this class.
 */
public class JobRequestImpl implements JobRequest {

    //class members
    protected String jobName;
    protected String jobClass;
    protected String taskName;
    protected Map arguments;
    protected String [] characteristics;
    protected int maxRunDuration;
    protected String jobOwnerType;
    protected String jobID;

    /**
     * JobRequest constructor. The job ID is set to "NONE".
     *
     * @param jobName job name during event set up
     * @param jobClass job class
     * @param taskName task name
     * @param arguments arguments (operation parameters)
     * @param characteristics job characteristics
     * @param maxRunDuration max run duration
     * @param jobOwnerType job owner type
     */
    public JobRequestImpl(String jobName, String jobClass,
    String taskName, Map arguments, String [] characteristics,
    int maxRunDuration, String jobOwnerType) {

        this(jobName, jobClass, taskName,
            arguments, characteristics, maxRunDuration,
            jobOwnerType, "NONE");
    }

    /**
     * JobRequest constructor.
     *
     * @param jobName job name during event set up
     * @param jobClass job class
     * @param taskName task name
     * @param arguments arguments (operation parameters)
     * @param characteristics job characteristics
     * @param maxRunDuration max run duration
     * @param jobOwnerType job owner type
     * @param jobID the unique ID of the requesting job
     */
    public JobRequestImpl(String jobName, String jobClass,
    String taskName, Map arguments, String [] characteristics,
    int maxRunDuration, String jobOwnerType, String jobID) {

        this.jobName = jobName;
        this.jobClass = jobClass;
        this.taskName = taskName;
        this.arguments = arguments;
        this.characteristics = characteristics;
        this.maxRunDuration = maxRunDuration;
        this.jobOwnerType = jobOwnerType;
        this.jobID = jobID;
    }

    /**
     * Creates a Job to be handled by a single service of a given class,
     * as named by the jobClass field.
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
        NoSuchMethodException, InstantiationException,
        IllegalAccessException, InvocationTargetException,
        ESMException {

        Submittable job = null;
        Object jobObject;
        Class jobConstructor = Class.forName(jobClass);

        Constructor constructor =
              jobConstructor.getDeclaredConstructor(
              stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, int.class,
              middleTierJobServiceClass == null ? (middleTierJobServiceClass = classForName("com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService")) : middleTierJobServiceClass,
              stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass,
              stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, mapClass == null ? (mapClass = classForName("java.util.Map")) : mapClass);
        jobObject = constructor.newInstance(
            jobName, jobOwnerType,new Integer(maxRunDuration),
            requestService, characteristics, parentJobID, taskName, arguments);
        if (jobObject instanceof Submittable) {
            job = (Submittable)jobObject;
        } else {
            throw new ClassNotSubmittableException(
                new ClassNotSubmittable(jobClass));
        }
        return job;
    }


    /**
     * Returns the keys identifying this request.
     *
     * @return The Map containing the TaskName, JobClass and JobID keys.
     */
    public Map getKeys() {
        Map substitutions = new HashMap();

        substitutions.put("TaskName", taskName);
        substitutions.put("JobClass", jobClass);
        substitutions.put("JobID", jobID);
        return substitutions;
    }

    /**
     * Adds a characteristic to be passed to the job.
     * @param characteristic the new characteristic to add
     */
    public void addCharacteristic(String characteristic) {
        String [] newCharacteristics =
            new String[characteristics.length + 1];

        for (int i = 0; i < characteristics.length; i++) {
            newCharacteristics[i] = characteristics[i];
        }
        newCharacteristics[newCharacteristics.length - 1] = characteristic;
        characteristics = newCharacteristics;
    }

    /**
     * Adds a set of characteristics to be passed to the job.
     * @param newChars the new characteristics to add
     */
    public void addCharacteristics(String [] newChars) {
        String [] newCharacteristics =
            new String[characteristics.length + newChars.length];

        for (int i = 0; i < characteristics.length; i++) {
            newCharacteristics[i] = characteristics[i];
        }
        for (int i = 0; i < newChars.length; i++) {
            newCharacteristics[i + characteristics.length] =
                newChars[i];
        }
        characteristics = newCharacteristics;
    }

    // Cached class objects for the job constructor lookup.
    static Class stringClass;
    static Class middleTierJobServiceClass;
    static Class stringArrayClass;
    static Class mapClass;

    static Class classForName(String s){
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
