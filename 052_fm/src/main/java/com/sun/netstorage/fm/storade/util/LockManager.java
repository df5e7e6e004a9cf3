/*
 * Grants and releases time-limited locks on named resources, shared between processes through
 * files in LOCK_DIR. lock first takes an exclusive file lock on MASTERLOCK without blocking. It
 * then reads every resource through ResourceLock, and only if none is locked or FRU-locked writes
 * all of them with one shared expiry. The master lock is released in a finally block. Instance
 * fields belong to one manager, while pid and TRACE are shared by every instance in the JVM.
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
import java.util.LinkedList;
import java.util.List;

public class LockManager {
    public static final String FRU_SEPARATOR = "~";

    public static final String LOCK_DIR      = "/tmp/MgmtLocks";
    public static final String MASTERLOCK    = "MASTERLOCK";
    public static final String LOCK_EXT      = ".lock";

    /**
     * The pid returned by getPid is the class-load time in epoch seconds, fixed once per JVM.
     */
    private static String setDefaultPID() {
	return Long.toString(System.currentTimeMillis() / 1000);
    }

    /**
     * This is the expiry written into the master file: current epoch seconds plus 30.
     */
    private static String getMasterExpire () {
	return Long.toString(System.currentTimeMillis()/1000 + 30);
    }

    public static String getPid() {
	return pid;
    }

    private static String pid = setDefaultPID();

    private String[] resourceNames;
    private FileLock masterLock;
    private FileOutputStream masterStream;
    private FileChannel masterChannel;
    /**
     * Holds the expiry, in epoch seconds, of this instance's last successful lock call, and is 0
     * before any such call.
     */
    private long lockTime;

    public LockManager(String resourceName) {
	resourceNames = new String[] {resourceName};
    }

    public LockManager(String[] resourceNames) {
	this.resourceNames = resourceNames;
    }

    public void setInfo (String application, String description, String addr,
			 String userName)
    {
	this.application = application;
	this.description = description;
	this.ip_address = addr;
	this.userName = userName;
    }

    public synchronized boolean lock(int length, int wait) {
	// The deadline is in milliseconds. With wait 12, attempts run at about 0, 5 and 10 seconds;
	// after the third pause the clock reads about 15 seconds, past the deadline, so false is
	// returned.
	long waitTime = System.currentTimeMillis() + wait * 1000;

	do {
	    boolean locked = lock(length);
	    if (locked) return true;

	    try {
		// Waiting releases this object's monitor, so other synchronized calls on this manager can
		// run during the pause.
		wait(5000);
	    } catch (InterruptedException ie) {
		Thread.currentThread().interrupt();
		return false;
	    }

	}
	while (System.currentTimeMillis() < waitTime);

	// No luck.
	return false;
    }

    public synchronized boolean lock(int length) {
	// Get the master lock on the lock directory. Any time the lock
	// tables are changed this lock is held to prevent another process
	// from seeing an inconsistent version of the tables.
	try {
	    // Fails at once, without waiting, when the master lock can't be taken.
	    if (!lockMaster()) return false;

	    long curTime = System.currentTimeMillis()/1000;
	    // Example: length 60 at second 1000 gives an expiry of 1060.
	    long expTime = curTime + length;
	    ResourceLock[] locks = new ResourceLock[resourceNames.length];

	    // First validate that all of the locks can be granted. This is
	    // all or none proposition.
	    for (int i = 0; i < resourceNames.length; i++) {
		locks[i] = new ResourceLock(resourceNames[i]);
		locks[i].readLock();

		// Returning here still runs the finally block, so no resource file has been written and
		// the master lock is released.
		if (locks[i].isLocked()) {
		    // Already locked.
		    return false;
		}

		if (locks[i].isFRULocked()) {
		    // One of the parent resources is in use.
		    return false;
		}

		// Each record gets the details from setInfo, or the defaults "Java", "", "localhost" and
		// "nobody".
		locks[i].setInfo(application, description, ip_address, userName);
	    }

	    // Everything is cool. Lock all of the resources.
	    return dolocks(locks, expTime);

	} catch (Exception e) {
	    if (TRACE) {
		e.printStackTrace();
	    }
	} finally {
	    unlockMaster();
	}

	return false;
    }

    /**
     * Resources are unlocked one by one without taking the master lock; an IOException stops the
     * loop and leaves the later resources untouched.
     */
    public synchronized void unlock() throws IOException {
	for (int i = 0; i < resourceNames.length; i++) {
	    ResourceLock lock = new ResourceLock(resourceNames[i]);
	    lock.readLock();
	    lock.unlock();
	}
    }
    
    /**
     * Checks only this instance's remembered expiry and reads no files, unlike checkLocked.
     */
    public boolean isLocked() {
	// lockTime is kept in seconds.
	return lockTime > System.currentTimeMillis() / 1000;
    }

    public boolean checkLocked() throws IOException {
	for (int i = 0; i < resourceNames.length; i++) {
	    ResourceLock lock = new ResourceLock(resourceNames[i]);
	    lock.readLock();
	    
	    if (lock.isLocked()) {
		return true;
	    }
	    
	    if (lock.isFRULocked()) {
		return true;
	    }
	}

	return false;
    }

    /**
     * If any lock call throws, unlock is called on every entry, including ones never reached, and
     * false is returned; an IOException from that rollback propagates to the caller.
     */
    private boolean dolocks(ResourceLock[] locks, long expTime)
	throws IOException
    {
	boolean locked = false;
	try {
	    for (int i = 0; i < locks.length; i++ ) {
		locks[i].lock(expTime, null);
	    }
	    // Success.
	    lockTime = expTime;
	    locked = true;
	} catch (Exception e) {
	    if (TRACE) {
		e.printStackTrace();
	    }
	}

	if (!locked) {
	    // Roll back whatever locks we managed to get.
	    for (int i = 0; i < locks.length; i++ ) {
		locks[i].unlock();
	    }
	}

	return locked;
    }

    private synchronized boolean lockMaster() {
	return lockMaster(false);
    }

    /**
     * Returns true at once if this instance already holds the master lock; otherwise it opens the
     * master file and either blocks or tries once.
     */
    private synchronized boolean lockMaster(boolean doBlock) {
	if (masterLock != null) {
	    return true;
	}

	try {
	    File lockDir = new File(LOCK_DIR);
	    // The directory and file are created on demand; existing ones are kept. The directory is in
	    // the shared temp area, so one (or a link) that another user put there is not used.
	    lockDir.mkdirs();
	    if (!System.getProperty("user.name").equals(Files.getOwner(lockDir.toPath(), LinkOption.NOFOLLOW_LINKS).getName())) {
		throw new IOException(LOCK_DIR + " is not owned by " + System.getProperty("user.name"));
	    }
	    File masterFile = new File(LOCK_DIR, MASTERLOCK);
	    masterFile.createNewFile();
	    // Opening the stream truncates the file, so the lines written below replace earlier
	    // contents.
	    masterStream = new FileOutputStream(masterFile);
	    masterChannel = masterStream.getChannel();
	    if (doBlock) {
		masterLock = masterChannel.lock();
	    } else {
		// tryLock gives null when another process holds the file lock; the exception from the
		// check below then lands in the catch, so the result is still false, after cleanup.
		masterLock = masterChannel.tryLock();
	    }
	    if (!masterLock.isValid()) {
		return false;
	    }

	    // The master file holds the expiry time, the pid and this object.
	    PrintWriter out = new PrintWriter(masterStream);
	    out.println(getMasterExpire());
	    out.println(getPid());
	    out.println(toString());
	    out.flush();
	    return true;

	} catch (Exception e) {
	    if (TRACE) {
		e.printStackTrace();
	    }
	    unlockMaster();
	}

	return false;
    }

    /**
     * Overwrites the master file with the single line "0", replacing the expiry, pid and text
     * written at lock time.
     */
    private void clearMaster() {
	try {
	    File masterFile = new File(LOCK_DIR, MASTERLOCK);
	    FileWriter out = new FileWriter(masterFile);
	    out.write('0');
	    out.write('\n');
	    out.close();

	} catch (IOException ioe1) {
	    if (TRACE) {
		ioe1.printStackTrace();
	    }
	}
    }

    /**
     * Each close has its own try, so one failure doesn't stop the others. The fields are nulled so
     * the next lockMaster reopens the file instead of returning early.
     */
    private void unlockMaster() {
	try {
	    if (masterLock != null && masterLock.isValid()) {
		clearMaster();
		masterLock.release();
	    }
	} catch (IOException ioe1) {
	    if (TRACE) {
		ioe1.printStackTrace();
	    }
	}

	try {
	    if (masterChannel != null) {
		masterChannel.close();
	    }
	} catch (IOException ioe2) {
	    if (TRACE) {
		ioe2.printStackTrace();
	    }
	}

	try {
	    if (masterStream != null) {
		masterStream.close();
	    }
	} catch (IOException ioe3) {
	    if (TRACE) {
		ioe3.printStackTrace();
	    }
	}

	masterLock = null;
	masterChannel = null;
	masterStream = null;
    }

    /**
     * Runs the blocking form of lockMaster on its own thread, then calls finishedOp, and gives the
     * master lock up again if setTimedOut was called by then.
     */
    private class MasterLocker implements Runnable {
	private boolean timedOut;
	private long limit;

	public void run() {
	    // Blocking mode lock.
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
	notify();
    }

    /**
     * Starts a MasterLocker thread and waits up to limit milliseconds on this object's monitor; it
     * returns true only if the master lock is held once the wait ends.
     */
    private synchronized boolean lockMaster(long limit) {
	MasterLocker ml = new MasterLocker();
	Thread t = new Thread(ml);
        t.start();

	long startTime = System.currentTimeMillis();

	try {
	    wait(limit);
	} catch (InterruptedException ie) {}

	if (masterLock != null) {
	    return true;
	}

	if (startTime + limit >= System.currentTimeMillis()) {
	    ml.setTimedOut();
	    return false;
	}

	return false;
    }

    /**
     * Off by default; main turns it on so that caught exceptions print their stack traces.
     */
    private static boolean TRACE=false;

    public static final String sccs_id = "$Revision";

    private String application="Java";
    private String description="";
    private String ip_address="localhost";
    private String userName="nobody";

    public static void main(String[] args) {
	// With no command at all, the usage text is printed and the process exits with status -1.
	if (args.length < 1) {
	    System.err.println("Usage ResourceLock <command> [args]");
	    System.err.println("Commands: lock   <seconds> [resources]");
	    System.err.println("          unlock <seconds> [resources]");
	    System.err.println("          check  [resources]");
	    System.exit(-1);
	}

	TRACE = true;

	try {
	    if ("lock".equals(args[0])) {
		// lock and unlock expect seconds at args[1] and resource names after it; if the seconds
		// argument is missing, the exception is caught and printed below.
		int duration = Integer.parseInt(args[1]);
		String[] res = new String[args.length - 2];
		for (int i = 0; i < res.length; i++) {
		    res[i] = args[i+2];
		}
		LockManager lm = new LockManager(res);
		if (lm.lock(duration)) {
		    System.out.println("locked!");
		} else {
		    System.out.println("lock failure");
		}

	    } else if ("unlock".equals(args[0])) {
		int duration = Integer.parseInt(args[1]);
		String[] res = new String[args.length - 2];
		for (int i = 0; i < res.length; i++) {
		    res[i] = args[i+2];
		}
		LockManager lm = new LockManager(res);
		if (lm.checkLocked()) {
		    lm.unlock();
		    System.out.println("unlocked.");
		} else {
		    System.out.println("Resources already unlocked.");
		}
		
	    } else if ("check".equals(args[0])) {
		// Prints the combined state first, then the stored record of each resource.
		String[] res = new String[args.length - 1];
		for (int i = 0; i < res.length; i++) {
		    res[i] = args[i+1];
		}
		LockManager lm = new LockManager(res);
		System.out.println("Locked=" + lm.checkLocked());

		for (int i = 0; i < res.length; i++) {
		    ResourceLock rl = new ResourceLock(res[i]);
		    rl.readLock();

		    System.out.println("Resource="     + rl.getResourceName());
		    System.out.println("Application="  + rl.getApplication());
		    System.out.println("Description="  + rl.getDescription());
		    System.out.println("StartDate="    + rl.getStartDate());
		    System.out.println("Duration="     + rl.getDuration());
		    System.out.println("IP="           + rl.getIpAddress());
		    System.out.println("User="         + rl.getUser());
		}

	    } else {
		System.err.println("Unknown command " + args[0]);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Builds one ResourceLock per file ending in LOCK_EXT, named by the file name without that
     * ending, so "disk1.lock" gives "disk1". A missing directory makes list return null and yields
     * an empty array.
     */
    public static ResourceLock[] listLocks() throws IOException {
	List lockList = new LinkedList();
	File lockDir = new File(LOCK_DIR);
	String[] files = lockDir.list();
	if (files != null) {
	    for (int i = 0; i < files.length; i++) {
		String resource = files[i];
		if (resource.endsWith(LOCK_EXT)) {
		    int end = resource.length() - LOCK_EXT.length();
		    ResourceLock lock = new ResourceLock(resource.substring(0, end));
		    lock.readLock();
		    lockList.add(lock);
		}
	    }
	}

	ResourceLock[] locks = new ResourceLock[lockList.size()];
	lockList.toArray(locks);
	return locks;
    }

}
