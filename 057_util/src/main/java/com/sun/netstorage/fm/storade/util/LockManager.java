/*
 * Serialises access to named resources across processes with small lock files in LOCK_DIR.
 * lock(int) first takes an OS file lock on the MASTERLOCK file. While it holds that lock, it
 * checks every requested resource with ResourceLock. If none is held, it writes one lock file per
 * resource through dolocks, and then it always releases the master lock. Each resource file
 * records an expiry in epoch seconds, the per-JVM pid string and this instance's toString().
 * unlock() later removes only the files whose pid and info both match.
 */
package com.sun.netstorage.fm.storade.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.LinkOption;

public class LockManager {
    
    public static final String FRU_SEPARATOR = "~";
    public static final String LOCK_DIR = "/tmp/MgmtLocks";
    public static final String MASTERLOCK = "MASTERLOCK";
    public static final String LOCK_EXT = ".lock";

    public LockManager(String resource) {
        this.resourceNames = new String[] { resource };
    }

    public LockManager(String[] resources) {
        this.resourceNames = resources;
    }
    
    
    /**
     * Retries lock(duration) until timeout seconds have passed. wait(5000) gives up this monitor
     * between tries, so finishedOp can wake the loop early. The end time is computed as an int
     * product before widening, so timeout should stay at or below 2147483 seconds. After an
     * interrupt the flag is restored and false is returned without another try.
     */
    public synchronized boolean lock(int duration, int timeout) {
        long end = System.currentTimeMillis() + timeout * 1000;
        do {
            if (lock(duration)) {
                return true;
            }
            
            try {
                wait(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        
        return false;
    }
    
    
    /**
     * Holding the master lock across the check and the writes stops another process from checking
     * between them. Example: at 1000 s with duration 60, every file gets expiry 1060.
     */
    public synchronized boolean lock(int duration) {
        //get master lock
        try {
            if (lockMaster()) {
                long seconds = System.currentTimeMillis()/1000;
                long expire = seconds + duration;
                ResourceLock [] rlocks = new ResourceLock[resourceNames.length];
                //check to make sure no locks first
                for (int i = 0; i < resourceNames.length; i++) {
                    rlocks[i] = new ResourceLock(resourceNames[i]);
                    // ResourceLock.isLocked() deletes an expired file as it reads it, so stale
                    // locks are cleared here rather than blocking.
                    rlocks[i].readLock();
                    if (rlocks[i].isLocked()) {
                        return false; //oops, one of the locks is locked
                    }
                    
                    if (rlocks[i].isFRULocked()) {
                        return false;
                    }
                }
                
                return dolocks(rlocks, expire);
            } else {
                return false;
            }
        } catch (Exception lme) {
            if (TRACE) {
                lme.printStackTrace();
            }
            return false; //no locks for you
        } finally {
            // Runs on every return path, including early false returns, so the master lock is
            // never held after this method ends.
            unlockMaster();
        }
    }

    /**
     * Only files whose pid line is this JVM's pid and whose info line is this instance's
     * toString() are removed. Locks held by other processes, or by other LockManager instances in
     * this JVM, stay in place.
     */
    public synchronized void unlock() throws IOException {
        for (int i = 0; i < resourceNames.length; i++) {
            ResourceLock rlock = new ResourceLock(resourceNames[i]);
            rlock.readLock();
            if (pid.equals(rlock.getLockProcessId()) &&
                this.toString().equals(rlock.getInfo())) {
                rlock.unlock();
            }
        }
    }

    /**
     * Reads only the in-memory expiry set by a successful dolocks, not the files. It turns false
     * once the duration has run out, even if the files remain.
     */
    public boolean isLocked() {
        return (lockTime > System.currentTimeMillis() / 1000);
    }

    /**
     * Unlike lock(int), this does not take the master lock. It can also delete expired lock files
     * as a side effect of ResourceLock.isLocked().
     */
    public boolean checkLocked() throws IOException {
        for (int i = 0; i < resourceNames.length; i++) {
            ResourceLock rlock = new ResourceLock(resourceNames[i]);
            rlock.readLock();
            if (rlock.isLocked()) {
                return true;
            }

            if (rlock.isFRULocked()) {
                return true;
            }
        }

        return false;
    }

    public static String getPid() {
        return pid;
    }
    
    /**
     * Writes a file for every resource with the same expiry and this instance's toString() as
     * info. lockTime is only set once all of them succeed.
     */
    private boolean dolocks(ResourceLock [] rlocks, long lockTime) 
        throws IOException {
        boolean locked = false;
        try {
            for (int i = 0; i < rlocks.length; i++) {
                rlocks[i].lock(lockTime, this.toString());
            }
            this.lockTime = lockTime;
            locked = true;
        } catch (Exception e) {
            if (TRACE) {
                e.printStackTrace();
            }
        }
        
        //unlock any locks taken
        if (!locked) {
            for (int i = 0; i < rlocks.length; i++) {
                rlocks[i].unlock();
            }
        }
        
        return locked;
    }

    private synchronized boolean  lockMaster() {
        return lockMaster(false);
    }

    /**
     * masterLock being non-null marks the master lock as already held by this instance, so nested
     * calls succeed without reopening the file.
     */
    private synchronized boolean lockMaster(boolean blocking) {
        if (masterLock != null) {
            return true; //already locked
        }

        try {
            // LOCK_DIR is in the shared temp area: a directory (or a link) that another user put
            // there is not used.
            new File(LOCK_DIR).mkdirs();
            if (!System.getProperty("user.name").equals(Files.getOwner(new File(LOCK_DIR).toPath(), LinkOption.NOFOLLOW_LINKS).getName())) {
                throw new IOException(LOCK_DIR + " is not owned by " + System.getProperty("user.name"));
            }
            File lockFile= new File(LOCK_DIR, MASTERLOCK);
            lockFile.createNewFile();
            masterStream = new FileOutputStream(lockFile);
            masterChannel = masterStream.getChannel();
            // lock() blocks until no other process holds the file. tryLock() returns null when
            // another process holds it; dereferencing that result then throws, and the catch below
            // reports false.
            if (blocking == true) {
                masterLock = masterChannel.lock();
            } else {
                masterLock = masterChannel.tryLock();
            }

            if (!masterLock.isValid()) {
                return false;
            }

            // Records an expiry 30 seconds ahead, the pid and the holder's toString() in the
            // master file, one per line.
            PrintWriter out = new PrintWriter(masterStream);
            out.println(this.getMasterExpire());
            out.println(this.getPid());
            out.println(this.toString());
            out.flush();
            return true;
        } catch (Exception e) {
            if (TRACE) {
                e.printStackTrace();
            }
            // Closes whatever was opened before the failure and resets the fields, so the next
            // attempt starts fresh.
            unlockMaster();
            return false;
        }
    }
       

    /**
     * Overwrites the master file with a single 0 line before the lock is released.
     */
    private void clearMaster() {
        try {
            File lockFile= new File(LOCK_DIR, MASTERLOCK);
            FileWriter out = new FileWriter(lockFile);
            out.write('0');
            out.write('\n');
            out.close();
        } catch (IOException e) {
            if (TRACE) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Each step has its own try, so a failure to release or close one object does not skip closing
     * the others. Nulling the fields lets the next lockMaster open the file again.
     */
    private void unlockMaster() {
        try {
            if ((masterLock != null) &&
                (masterLock.isValid())) {
                clearMaster();
                masterLock.release();
            }
        } catch (IOException ioe) {
            if (TRACE) {
                ioe.printStackTrace();
            }
        }
        
        try {
            if (masterChannel != null) {
                masterChannel.close();
            }
        } catch (IOException ioe) {
            if (TRACE) {
                ioe.printStackTrace();
            }
        }
        
        try {
            if (masterStream != null) {
                masterStream.close();
            }
        } catch (IOException ioe) {
            if (TRACE) {
                ioe.printStackTrace();
            }
        }
        
        masterLock = null;
        masterChannel = null;
        masterStream = null;
    }

    /**
     * Takes the master lock on a separate thread with a blocking call. If the waiting side has
     * given up, it releases the lock at once.
     */
    private class MasterLocker implements Runnable {

        private boolean timedOut;
        private long limit;
            
        public void run() {
            lockMaster(true);
            finishedOp();
            if (timedOut) {
                unlockMaster();
            }
        }

        public void setTimedOut() {
            this.timedOut = true;
        }
    }
    
    private void finishedOp() {
        notify();
    }
    
    /**
     * wait(timeout) gives up this monitor, which the locker thread needs in order to enter the
     * synchronized lockMaster(true). masterLock being non-null after the wait means that thread
     * got the lock.
     */
    private synchronized boolean lockMaster(long timeout) {
        // will let the following code do the 
        // reaper if timed out....
        
        MasterLocker locker = new MasterLocker();
        
        Thread thread = new Thread(locker);
        thread.start();
        
        long time = System.currentTimeMillis();
        
        try {
            wait(timeout);
        } catch (InterruptedException x) {
        }
        
        if (masterLock != null) {
            return true;
        }
        
        long now = System.currentTimeMillis();
        if (time + timeout >= now) {
            // woken before the timeout without the lock
            locker.setTimedOut();
        }
        
        return false;
    }

    /**
     * The pid is the epoch second at class load, so two JVMs started in the same second share it.
     */
    private static String setDefaultPID() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    private static String getMasterExpire() {
        return Long.toString((System.currentTimeMillis() / 1000) + 30);
    }

    private String [] resourceNames;
    private FileLock masterLock;
    private FileOutputStream masterStream;
    private FileChannel masterChannel;
    private long lockTime;

    private static String pid = setDefaultPID();
    /**
     * Set to true only by main. When it is false, failures are silent apart from the boolean
     * results.
     */
    private static boolean TRACE = false;

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("Usage ResourceLock <command> [args]");
            System.err.println("Commands: lock   <duration> [resources]");
            System.err.println("          unlock <duration> [resources]");
            System.err.println("          check  [resources]");
            System.exit(-1);
        }

        LockManager.TRACE = true;

        try {
            // Example: "lock 60 disk~1 ctrl" locks disk~1 and ctrl for 60 seconds. A missing
            // duration throws an index exception, which the outer catch prints.
            if ("lock".equals(args[0])) {
                int duration = Integer.parseInt(args[1]);
                String [] resources = new String[args.length - 2];
                for (int i = 0; i < resources.length; i++) {
                    resources[i] = args[i+2];
                }

                LockManager lm = new LockManager(resources);
                if (lm.lock(duration)) {
                    System.out.println("locked!");
                } else {
                    System.out.println("lock failure");
                }
            } else if ("unlock".equals(args[0])) {
                int duration = Integer.parseInt(args[1]);
                String [] resources = new String[args.length - 2];
                for (int i = 0; i < resources.length; i++) {
                    resources[i] = args[i+2];
                }

                LockManager lm = new LockManager(resources);
                if (lm.lock(duration)) {
                    System.out.println("locked!");
                } else {
                    System.out.println("lock failure");
                }

                lm.unlock();
                System.out.println("unlocked.");
            } else if ("check".equals(args[0])) {
                String [] resources = new String[args.length - 1];
                for (int i = 0; i < resources.length; i++) {
                    resources[i] = args[i+1];
                }

                LockManager lm = new LockManager(resources);
                System.out.println("Locked=" + lm.checkLocked());
            } else {
                System.err.println("Unknown command " + args[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String sccs_id = "%Z%%M% %I%     %E% SMI";
}
