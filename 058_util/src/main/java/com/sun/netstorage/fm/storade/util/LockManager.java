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

/**
 * Coordinates file-based locks under LOCK_DIR; a MASTERLOCK file lock serializes the
 * check-then-write of a set of resource locks across processes, so a set is taken all or nothing.
 */
public class LockManager {
	
	
	/**
	 * Separator for FRU related management.
	 */
	public static final String FRU_SEPARATOR = "~";
	
	/**
	 * The root directory for lock files.
	 */
	public static final String LOCK_DIR = "/tmp/MgmtLocks";
	
	/**
	 * The lock that prevents multiple process from create a locked set of
	 * files at the same time.
	 */
	public static final String MASTERLOCK = "MASTERLOCK";

	/**
	 * Customizing the file type for ResourceLock files.
	 */
	public static final String LOCK_EXT = ".lock";
	

    /**
     * Set just a single resource.
     */
	public LockManager(String resourceName) {
		resourceNames = new String[] { resourceName };
	}
	
    /**
     * Set multiple resources to process collectively as a set.
     */
	public LockManager(String []resources) {
		resourceNames = resources;
	}
	

    /**
     * Set the EXSAN_LOCK information.
     *
     *<li>app:<b>Application</b>=<application0..n>
     *<li>desc:<b>Description</b>=<string>
     *<li>ip:<b>IP Address</b>=<xxx.xxx.xxxx>
     *<li>user:<b>User Name</b>=<string>
     *<br>
     */
    public void setInfo(String application, 
	    		String description, 
			String ip_address, 
			String userName) {
        this.application = application;
        this.description = description;
        this.ip_address = ip_address;
        this.userName = userName;
    }
    
    /**
     * Attempt to acquire the lock.  Blocks until success or until the
     * given number of seconds have passed.  This method should not be
     * relied upon to implement precise timeouts.
     */
    public synchronized boolean lock(int locktime, int timeout) {
	// Deadline is in milliseconds; timeout is in seconds, so 10 gives now plus 10000 ms. The int
	// product overflows for timeouts above about 2147483 seconds.
	long killTime =  System.currentTimeMillis() + timeout * 1000;

	do {
	    boolean ret = lock(locktime);
	    if (ret == true)
		return ret;

	    // Oversleep to help with precision 
	    try {
		// Waits on this object, which releases its monitor; a notify from finishedOp can end the
		// wait early. Each retry can overrun the deadline by up to five seconds.
		wait(5000);
	    } catch (InterruptedException ex) { Thread.currentThread().interrupt(); return false; };

	} while(System.currentTimeMillis() < killTime);
	return false;
    }

    /**
     * Attempt to lock the resources
     */
    public synchronized boolean lock (int locktime) {
	try {
	    if (lockMaster()) {
		// Expiry is an absolute time in epoch seconds, e.g. now 1000 s plus locktime 60 gives
		// 1060.
		long expire = System.currentTimeMillis()/1000
			+ locktime;
		ResourceLock[] locks = new ResourceLock[resourceNames.length];

		for (int i=0; i < resourceNames.length; i++) {
		    locks[i] = new ResourceLock(
			    resourceNames[i]);

		    // Check both the resource and its FRU sub-resources
		    locks[i].readLock();
		    // Any held resource or FRU lock fails the whole set before anything is written, so no
		    // partial set is created here.
		    if (locks[i].isLocked()) {
			return false;
		    }
		    if (locks[i].isFRULocked()) {
			return false;
		    }
		    locks[i].setInfo(application,
			    description,
			    ip_address,
			    userName);
		}
        	// Runs while the master lock is still held; the finally releases it only after every
        	// lock file is written or rolled back.
        	return dolocks(locks, expire);
	    } else {
	    	return false;
	    }
	} catch (Exception ex) {
	    if (TRACE) {
		ex.printStackTrace();
	    }
	    return false;
	} finally {
	    // Runs on every path, including early returns and a failed lockMaster, so the master file
	    // lock never outlives this call.
	    unlockMaster();
	}
    }

    /**
     * Unlock all locks.
     */
    public synchronized void unlock() throws IOException {
        for(int i=0; i< resourceNames.length; i++) {
	    // Fresh objects read state from disk, so unlock works from a different LockManager or
	    // process than the one that locked.
	    ResourceLock rl = new ResourceLock(resourceNames[i]);
	    rl.readLock();
	    rl.unlock();
        }
    }


    /**
     * Return true if any the locks are still active
     */
    public boolean isLocked() {
	// Reflects only locks taken through this instance by dolocks; it is zero, so false, until a
	// lock succeeds, and it never reads the files.
	return lockTime  > System.currentTimeMillis() / 1000;
    }

    /**
     * Return true if any the locks are still active against resources
     * or the resources' corresponding FRUs.  Retrieves current information
     * about all locks.
     */
    public boolean checkLocked()  throws IOException {
	for (int i=0; i < resourceNames.length; i++) {
	    ResourceLock locker = new ResourceLock(resourceNames[i]);
	    locker.readLock();
	    if(locker.isLocked()) {
		return true;
	    }
	    // Check for also-locked FRUs within this resource
	    if (locker.isFRULocked()) {
		return true;
	    }
	}
	return false;
    }
    

    /**
     * Not an OS process id: it is the class-load time in epoch seconds, shared by every instance
     * in this JVM.
     */
    public static String getPid() { return pid; }
    
    
    /**
     * Attempt to lock each resource. If not all succeed, unlock
     * all.
     */
    private boolean dolocks(ResourceLock[] rls, long expire) throws
    			IOException {
        boolean success = false;
		
		// try to lock each ...
        try {
            for(int i=0; i< rls.length; i++) {
	        // ResourceLock.lock returns false when a file is already held without throwing, and
	        // that result is ignored; only an exception triggers the rollback below.
	        rls[i].lock(expire, null);
            }
	    lockTime = expire;
	    success = true;
	} catch (Exception ex) {
	    if (TRACE) {
		ex.printStackTrace();
	    }
        }
	
	// If one of the rls couldn't be locked, unlock them all
        if (success == false){
	    for(int i=0; i< rls.length; i++) {
		// Rollback removes every lock in the array that is still unexpired, which includes files
		// this call did not write.
		rls[i].unlock();
	    }
        }
	return success;
    }

    
    /**
     * Try to acquire the master lock without blocking.  The pre-req for this
     * is a unique lock just for the lock process.  No other processes
     * should do locks-related operations while holding the master lock.
     *<p>
     * The file is open and closed each time to help avoid cached info.
     */
    private synchronized boolean lockMaster() {
	return lockMaster(false);
    }
    
    private synchronized boolean lockMaster(boolean blocking) { 
	// Reentrant within this instance: a held master lock counts as acquired, with no count kept,
	// so a single unlockMaster releases it.
	if (masterLock != null) {
	    return true;
	}
	try {
	    File lockDir = new File(LOCK_DIR);
	    // Return values are ignored; if the directory or file cannot be made, the owner check or the
	    // FileOutputStream below throws and the catch cleans up. The directory is in the shared temp
	    // area, so one (or a link) that another user put there is not used.
	    lockDir.mkdirs();
	    if (!System.getProperty("user.name").equals(Files.getOwner(lockDir.toPath(), LinkOption.NOFOLLOW_LINKS).getName())) {
		throw new IOException(LOCK_DIR + " is not owned by " + System.getProperty("user.name"));
	    }

	    File f = new File(LOCK_DIR, MASTERLOCK);
	    f.createNewFile();


	    // Opening for output truncates the file, so any previous expiry, pid and toString contents
	    // are replaced by the lines written below.
	    masterStream = new FileOutputStream(f);
	    masterChannel = masterStream.getChannel();

	    if (blocking) {
		masterLock = masterChannel. lock();
	    } else {
		// tryLock returns null when another process holds the lock, so isValid below throws a
		// NullPointerException, which the catch turns into a false return.
		masterLock = masterChannel.tryLock();
	    }

	    if (! masterLock.isValid()) {
		return false;
	    }

	    PrintWriter pw = new PrintWriter(masterStream);
	    // Contents are informational: expiry is now plus 30 seconds, then pid, then the object
	    // identity. Nothing shown reads them back.
	    pw.println(getMasterExpire());
	    pw.println(getPid());
	    pw.println(this.toString());
	    pw.flush();

	    return true;

    	} catch (Exception ex) {
    	    if (TRACE) {
		ex.printStackTrace();
	    }
	    unlockMaster();
    	}
	return false;
    }
    
    private void clearMaster() {
	try {	    
	    File f = new File(LOCK_DIR, MASTERLOCK);
	    FileWriter fw = new FileWriter(f);
	    fw.write('0');
	    fw.write('\n');
	    fw.close();
	} catch (IOException ex) {
	    if (TRACE) {
		ex.printStackTrace();
	    }
	}
    }
    private void unlockMaster() {
	try {
	    if (masterLock != null && masterLock.isValid()) {
		// Overwrites the contents with "0" before releasing, so a leftover file does not show a
		// live-looking expiry.
		clearMaster();
		masterLock.release();
	    }
	} catch (IOException ex) {
	    if (TRACE) {
		ex.printStackTrace();
	    }
	}

	try {
	    if (masterChannel != null) {
		masterChannel.close();
	    }
	} catch (IOException ex) {
	    /* unlikely, but nonetheless printout an exception */
	    if (TRACE) {
		ex.printStackTrace();
	    }
	}

	try {
	    if (masterStream != null) {
		masterStream.close();
	    }
	} catch (IOException ex) {
	    /* unlikely, but nonetheless printout an exception */
	    if (TRACE) {
		ex.printStackTrace();
	    }
	}
	
	
	// Clearing the fields is what lets lockMaster(boolean) try again, since a non-null masterLock
	// short-circuits it.
	masterLock = null;
	masterChannel = null;
	masterStream = null;
    }
    
    /**
     * Used in conjunction with lockMaster to provide a timeout
     * mechanism for much shorter intervals than the FileLock can easily
     * handle.
     */
    private class MasterLocker implements Runnable {
	private boolean timedOut;
	private long limit;
	
	/**
	 * Blocks in channel.lock() on a separate thread, then wakes the waiting caller; if the caller
	 * already gave up, the lock is released at once.
	 */
	public void run() {
	    lockMaster(true);
	    finishedOp();
	    if (timedOut) {
		unlockMaster();
	    }
	}
	public void setTimedOut() {
	    timedOut = true;
	}
    }
    
    private void finishedOp() {
	// notify requires this monitor, but run calls it from an unsynchronized context, so it throws
	// IllegalMonitorStateException there.
	notify();
    }
    /**
     * Waits up to timeout ms for MasterLocker to obtain the master lock; wait releases this
     * monitor so the helper thread can enter lockMaster.
     */
    private synchronized boolean lockMaster(long timeout) {
	MasterLocker locker = new MasterLocker();
	(new Thread(locker)).start();
	long endTime = System.currentTimeMillis();

	try {
	    wait(timeout);
	} catch (InterruptedException ex) { }
	// Can report a timeout even when the helper has acquired the lock; in that case the helper's
	// flag makes it release the lock.
	if (masterLock != null) {
	    return true;
	} else if (endTime + timeout >= System.currentTimeMillis()){
	    // timeout expired 
	    locker.setTimedOut();
	    return false;
	} else {
	    //Perhaps interrupted..
	    return false;
	}
    }
    
    private String resourceNames[];
    private FileLock masterLock;
    private FileOutputStream masterStream;
    private FileChannel masterChannel;

    private long lockTime;
    
    private String application = "Java";
    private String description = "";
    private String ip_address = "localhost";
    private String userName = "nobody";
    
    private static String setDefaultPID() {
	return Long.toString(System.currentTimeMillis() / 1000);

    }
    private static String getMasterExpire() {
	// Thirty seconds past now, in epoch seconds, e.g. 1000 becomes 1030.
	return Long.toString((System.currentTimeMillis() / 1000) + 30);
    }
    
    private static String pid = setDefaultPID();
    
    
    /**
     * If true, local trace messages are printed.
     */
    private static boolean TRACE = false;
    public static final String sccs_id = "%Z%%M% %I%     %E% SMI";


    public static void main(String[] args) {
	if (args.length < 1) {
	    System.err.println("Usage ResourceLock <command> [args]");
	    System.err.println("Commands: lock   <seconds> [resources]");
	    System.err.println("          unlock <seconds> [resources]");
	    System.err.println("          check  [resources]");
	    System.exit(-1);
	}

	LockManager.TRACE = true;
	try { 
	    if ("lock".equals(args[0])) {

		// A missing seconds argument throws ArrayIndexOutOfBoundsException, which the catch below
		// prints.
		int time = Integer.parseInt(args[1]);
		String resources[] = new String[args.length-2];
		for (int i = 0; i < resources.length; i++) {
		    resources[i] = args[i+2];
		}

		LockManager lm = new LockManager(resources);
		if (lm.lock(time)) {
		    System.out.println("locked!");
		} else {
		    System.out.println("lock failure");
		}
	    } else if ("unlock".equals(args[0])) {
		// Parsed only to validate the argument; the value is unused, and unlock takes no duration.
		Integer.parseInt(args[1]);
		String resources[] = new String[args.length-2];
		for (int i = 0; i < resources.length; i++) {
		    resources[i] = args[i+2];
		}

		LockManager lm = new LockManager(resources);
		// checkLocked also counts FRU locks, so the reported result can be "unlocked." even when
		// no listed resource file was removed.
		if (lm.checkLocked()) {
		    lm.unlock();
		    System.out.println("unlocked.");
		} else {
		    System.out.println("Resources already unlocked.");
		}
	    } else if ("check".equals(args[0])) {
		String resources[] = new String[args.length-1];
		for (int i = 0; i < resources.length; i++) {
		    resources[i] = args[i+1];
		}

		LockManager lm = new LockManager(resources);
		System.out.println("Locked=" + lm.checkLocked());
		for (int i = 0; i < resources.length; i++) {
		    ResourceLock r = new ResourceLock(resources[i]);
		    r.readLock();
		    System.out.println("Resource=" + r.getResourceName());
		    System.out.println("Application=" + r.getApplication());
		    System.out.println("Description=" + r.getDescription());
		    System.out.println("StartDate=" + r.getStartDate());
		    System.out.println("Duration=" + r.getDuration());
		    System.out.println("IP=" + r.getIpAddress());
		    System.out.println("User=" + r.getUser());
		}

	    } else {
		System.err.println("Unknown command " + args[0]);
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }
}
