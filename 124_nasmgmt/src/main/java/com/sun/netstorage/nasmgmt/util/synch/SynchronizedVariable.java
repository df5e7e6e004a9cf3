package com.sun.netstorage.nasmgmt.util.synch;

/**
 * Define the commonly-enough needed synchronized methods 
 * as a class
 */
public class SynchronizedVariable implements Executor {



    /** 
     * The synchronization variable
     */
    protected final Object lock_;

    /** 
     * Create a new synchronizer that relies on the supplied Object lock 
     */
    public SynchronizedVariable(Object lock) {lock_ = lock; }

    /** 
     * Create a new synchronizer, using itself as lock 
     */
    public SynchronizedVariable() { lock_ = this; }

    /** 
     * Return the lock object 
     */
    public Object getLock() { return lock_; }

    /** 
     * Runs the command while holding the lock, unless the thread is interrupted 
     */
    public void execute(Runnable command) throws InterruptedException { 
        // Thread.interrupted() clears the interrupt flag, and the command does not run.
        if (Thread.interrupted()) throw new InterruptedException();
        // Runs on the caller's thread; an exception from the command releases the lock and
        // propagates.
        synchronized(lock_) { command.run(); }
    }



}
