package com.sun.netstorage.mgmt.shared.result;

/**
 * No job request for task result
 */
public class NoJobRequestForTask extends SharedResultWithArgs {
    /**
     * task name argument name
     */
    public static final String TASK_NAME = "Task Name";

    /**
     * Constructor
     *
     * @param taskName String - Task name
     */
    public NoJobRequestForTask(String taskName) {
        //toplevel result
        super(SharedResult.NO_JOB_REQUEST_FOR_TASK);
        // The slot index is not kept, so this class has no accessor for the task name.
        super.addArgument(ensureString(taskName), TASK_NAME);
    }

}
