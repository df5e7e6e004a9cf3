package com.sun.netstorage.nasmgmt.util.synch;

// Runnable-invoker classes

/**
 * A generic interface for classes that execute Runnable commands.
 * Executors can be used both as an alternative to explicitly creating
 * threads in cases where they are ad hoc, and to impose various
 * execution policies.
 * <p>
 * Among the policies that could be implemented with Executors are
 * creating dedicated threads, manually batching groups of commands,
 * blocking commands until resources are available, ordering commands
 * in terms of priorities, forbidding some commands, or arbitrarily
 * reordering them.
**/
public interface Executor {

    /**
     * Execute the given command, possibly in a new thread
     * @param command the runnable task
     * @exception InterruptedException if thread used to
     * execute command is interrupted.
    **/
    void execute(Runnable command) throws InterruptedException;

}
