package com.sun.netstorage.mgmt.shared.result;

/**
 * Multiple job requests for task result
 */
public class MultipleJobRequestsForTask extends SharedResultWithArgs {
    /**
     * task name argument name
     */
    public static final String TASK_NAME = "Task Name";

    /**
     * Constructor
     *
     * @param taskName String - Task name
     */
    public MultipleJobRequestsForTask(String taskName) {
        //toplevel result
        super(SharedResult.MULTIPLE_JOB_REQUESTS_FOR_TASK);
        // The slot index is not kept, so this class has no accessor for the task name.
        super.addArgument(ensureString(taskName), TASK_NAME);
    }

}
