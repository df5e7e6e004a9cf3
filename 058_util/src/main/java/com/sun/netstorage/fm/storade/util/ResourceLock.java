package com.sun.netstorage.fm.storade.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Help with record-oriented file locking.
 * <p>
 * The ResourceLock files are formatted with fields separated by newlines.
 * The first newline-terminated field provides the EXSAN_LOCK's expiration
 * time.  A second newline terminated record for the process that created the
 * lock.  A third field, containing several subfields, provides
 * metadata about the lock.  In numeric indexing starting from zero,
 *<br>
 * 0: number of seconds since the UNIX epoch Jan. 1 1970 UTC 0.0<br>
 * 1: processid of the lock creator<br>
 * 2: metadata about the lock<br>
 *<br>
 * The metadata contains subfields, separated by vertical bars "|":
 *<br>
 * 0: application<br> 
 * 1: resource<br> 
 * 2: description<br> 
 * 3: startDate (yyyy-mm-dd hh:mm:ss)<br> 
 * 4: minutes=<interval minutes><br> 
 * 5: ip=xxx.xxx.xxx.xxx<br> 
 * 6: user=<string><br> 
 */
public class ResourceLock {

	/**
	 * The constructor only normalizes the name; no file is read or written until readLock or lock.
	 */
	public ResourceLock(String resourceName) throws
                 IllegalArgumentException {
	if (resourceName == null) {
	    throw new IllegalArgumentException("null");
	}
	// Remove any extension
	int index = resourceName.lastIndexOf(LockManager.LOCK_EXT);
	// index > 0 keeps a name that is only ".lock" unchanged. Lists from dir.list include the
	// extension, e.g. "a~b.lock" becomes "a~b".
	if (index > 0) {
	    this.resourceName = resourceName.substring(0, index);
	} else {
	    this.resourceName = resourceName;
	}
    }

    /**
     * Return resource information.  The resource acts as an identifier
     * of what shared entity the lock is designed to protect.
     */
    public String getResourceName() {return resourceName;}

    /**
     * Return the point of time when the lock expires, in seconds from
     * the UNIX epoch.
     */
    public long getExpireTime() {return expireSeconds;}

    /**
     * Return the interval in seconds from the current system time to
     * the lock's expiration interval.  Zero if expired.
     * @see isLocked
     */
    public long getExpireInterval() {
	// Returns zero, not a negative value, for expired locks, e.g. expiry 1000 at now 1010 gives 0.
	long remaining = expireSeconds - getCurrentSeconds();
	if (remaining < 0) remaining = 0;
	return remaining;
    }

    /**
     * Return the process id of the process that created the resource
     * lock.
     */
    public String getLockProcessId() {return pid;}

    /**
     * Return the raw key/value metadata.
     */
    public String getInfo() { return info; }

    /**
     * Return the metadata field ending at the (index)th vertical bar
     * of the separated list, starting from 1.
     */
    private String getInfo(int index) {
	String value = null;
	try {
	    // Delimiters are returned as tokens so empty fields can be counted. Index n returns the
	    // field before the nth bar: 1 is the application and 7 is the user, which has no trailing
	    // bar and is returned at the end. A null info throws and gives null.
	    StringTokenizer st = new StringTokenizer(info, "|", true);
	    int rindex = 0;
	    String lastToken = "|";
	    while (st.hasMoreTokens()) {
		String token = st.nextToken();
		if ("|".equals(token)) {
		    rindex++;
		    // Two adjacent separators mark an empty field
		    if ("|".equals(lastToken)) {
			value = "";
		    }
		} else {
		    value = token;
		}

		if (rindex == index)
		    return value;

		lastToken = token;
	    }
	    return value;
	} catch (Exception ex) {
	    return null;
	}
    }

    /**
     * Return the application associated with this lock or null if
     * the lock is open.
     */
    public String getApplication() {
	return getInfo(1);
    }

    /**
     * Return description metadata
     */
    public String getDescription() {return getInfo(3);}

    /**
     * Return the creation date of the lock or null if open.
     */
    public Date getStartDate() {
	String value = getInfo(4);
	if (value == null) return null;

	try {
	    // example: 2001-09-28 00:05:14
	    int year = Integer.parseInt(value.substring(0,4));
	    int month = Integer.parseInt(value.substring(5,7));
	    int day = Integer.parseInt(value.substring(8,10));
	    int hour = Integer.parseInt(value.substring(11,13));
	    int min = Integer.parseInt(value.substring(14,16));
	    int sec = Integer.parseInt(value.substring(17,19));

	    Calendar cal = Calendar.getInstance();
	    // Calendar months are zero-based
	    cal.set(year, month - 1, day, hour, min, sec);
	    return cal.getTime();
	} catch (Exception ex) {
	    return null;
	}
    }

    /**
     * Return the duration of the lock in minutes, or the remaining
     * interval in minutes if no duration is recorded.
     */
    public int getDuration() {
	String value = getInfo(5);
	try {
	    return Integer.parseInt(value);
	} catch (Exception ex) {
	    // Fallback when the field is missing or not numeric, e.g. 150 seconds remaining gives 2
	    // minutes.
	    return (int)(getExpireInterval() / 60);
	}
    }

    /**
     * Return the IP address of the lock creator or null if open
     */
    public String getIpAddress() {return getInfo(6);}

    /**
     * Return the unix user associated with the lock creator or
     * null if open
     */
    public String getUser() {return getInfo(7);}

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
     * Returns true if the lock has not expired.  Has a side-effect
     * of unlocking the object if expired.
     */
    public boolean isLocked() {
	// Equal to the expiry still counts as locked. A missing file leaves expireSeconds at 0, so it
	// reads as unlocked.
	if (getCurrentSeconds() > expireSeconds) {
	    // Expired locks are deleted as a side effect, so any read-then-check can remove another
	    // process's stale file.
	    unlink();
	    return false;
	} else {
	    return true;
	}
    }

    /**
     * Return true if the resource in question has a locked sub-resource.
     * FRU resources locks will be named separated by ~ characters, i.e.
     * "partition1~container~subcontainer~lp".
     * <p>
     * For example, 
     * /dev/extra/container/subcontainer could also be locked at the
     * time a lock is set on /dev/extra/container. 
     */
    public boolean isFRULocked() throws IOException {
	File dir = null;
	FilenameFilter filter;
    	String pattern;
	// Matches direct sub-resources by prefix, e.g. "p1~" matches "p1~c.lock" and "p1~c~s.lock". It
	// also matches any file that starts with that prefix, whatever its extension.
	pattern = resourceName + LockManager.FRU_SEPARATOR;    
        dir = new File(LockManager.LOCK_DIR);
	filter = new FRUFilter(pattern);
	String fileList[] = dir.list(filter);
	if (fileList != null) {
	    for (int i=0; i < fileList.length; i++) {
		ResourceLock rl =
			new ResourceLock(fileList[i]);
		rl.readLock();
		if (rl.isLocked()) {
		    return true;
		}
	    }
	}
		    
	// Also check if one of the resource name is locked
	StringTokenizer st =
	    new StringTokenizer(resourceName, LockManager.FRU_SEPARATOR);

	// Checks each ancestor prefix and the name itself, e.g. "a~b~c" checks "a", "a~b" and "a~b~c".
	// Empty components are skipped.
	String resName = null;
	while (st.hasMoreTokens()) {
	    String comp = st.nextToken();
	    if (resName == null) {
		resName = comp;
	    } else {
		resName = resName + LockManager.FRU_SEPARATOR + comp;
	    }
	    ResourceLock rl = new ResourceLock(resName);
	    rl.readLock();
	    if (rl.isLocked()) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Retrieve current information about the lock from its file.
     */
    
    public synchronized void readLock() throws IOException {
        File f = getResourceFile();
	if (f.exists() == false) {
	    expireSeconds = 0;
	    pid = null;
	    info = null;
	    return;
	}

	FileReader fr = null;
        try {
            fr = new FileReader(f);
            BufferedReader br = new BufferedReader(fr);
            String expireTime = br.readLine();
            if (expireTime == null) {
		expireSeconds = 0;
		pid = null;
		info = null;
		return;
	    }
	    // A first line that is not numeric throws NumberFormatException, which the IOException
	    // catch does not handle, so the earlier state stays cached.
	    expireSeconds = Long.parseLong(expireTime);
            pid = br.readLine();
            info = br.readLine();

        } catch (IOException ex) {
	    expireSeconds = 0;
	    pid = null;
	    info = null;
	    throw ex;
        } finally {
	    if (fr != null) {
		fr.close();
	    }
        }
    }


    /**
     * Lock the resource for the specified expiration time.  Process and
     * resource information is automatically added.
     */
    synchronized boolean lock(long expireSeconds, String exsanInfo) 
    			throws IOException {
        // This is a check-then-write step without any file lock; exclusion depends on callers
        // holding the LockManager master lock.
        readLock();
        if (this.isLocked()) {
            return false;
        }

        File f = getResourceFile();
        if (!f.createNewFile()) {
            return false;
        }

	PrintWriter pw = null;
	String lexp = Long.toString(expireSeconds);

        try {
            pw = new PrintWriter(
			new BufferedWriter(
				new FileWriter(f)));
            pw.println(lexp);
            pw.println(LockManager.getPid());
	    if (exsanInfo == null) {
	        exsanInfo = getInfo(expireSeconds);
	    }
            pw.println(exsanInfo);
        } catch (IOException ex) {
            throw ex;
        } finally {
            if (pw != null)
		pw.close();
        }
	if (pw.checkError()) {
	    f.delete();
	    throw new IOException("Unable to write lock file");
	}
        return true;
    }

    /**
     * Unlock the resource if it is currently locked.
     */
    synchronized void unlock() throws IOException {
        readLock();
        if (isLocked()) {
            unlink();
        }
    }


    private String getInfo(long expireTimeSeconds) {
        StringBuffer sb = new StringBuffer();

	// yyyy-mm-dd hh:mm:ss
        Calendar cal = Calendar.getInstance();
        NumberFormat nf = NumberFormat.getIntegerInstance();
        nf.setMinimumIntegerDigits(2);

        StringBuffer timeBuf = new StringBuffer();
        timeBuf.append(cal.get(Calendar.YEAR));
        timeBuf.append("-");
        timeBuf.append(nf.format(cal.get(Calendar.MONTH)+1));
        timeBuf.append("-");
        timeBuf.append(nf.format(cal.get(Calendar.DATE)));
        timeBuf.append(" ");
        timeBuf.append(nf.format(cal.get(Calendar.HOUR_OF_DAY)));
        timeBuf.append(":");
        timeBuf.append(nf.format(cal.get(Calendar.MINUTE)));
        timeBuf.append(":");
        timeBuf.append(nf.format(cal.get(Calendar.SECOND)));

        // Duration is measured from the same Calendar instant as the start stamp, e.g. 150 seconds
        // left gives 2 minutes, truncated.
        long lockSecs = (expireTimeSeconds -
		(cal.getTimeInMillis()/1000));

        long minutes = lockSecs /60;

	sb.append(application);
        sb.append("|");
        sb.append(resourceName);
        sb.append("|");
        sb.append(description);
        sb.append("|");
        sb.append(timeBuf.toString());
        sb.append("|");
        sb.append(minutes);
        sb.append("|");
        sb.append(ip_address);
        sb.append("|");
        sb.append(userName);
	return sb.toString();
    }

    /**
     * Remove the lock file, if present, and clear the cached lock state.
     */
    private void unlink() {
        File f = this.getResourceFile();

	// Cached state is cleared only when the file exists; the delete result is ignored.
	if (f.exists()) {
            expireSeconds = 0;
            pid = null;
            info = null;
            f.delete();
	}
    }

    private File getResourceFile() {
	return new File(LockManager.LOCK_DIR, resourceName + LockManager.LOCK_EXT);
    }
    private long getCurrentSeconds() {
        return System.currentTimeMillis() / 1000;
    }
    private String resourceName;
    private long expireSeconds;
    private String pid;
    private String info;

    private String application = "Java";
    private String description = "";
    private String ip_address = "localhost";
    private String userName = "nobody";

    /**
     * Special file filter class, implemented to allow non-depth
     * file searches.
     */
    private class FRUFilter implements FilenameFilter {
	private String comp;

	FRUFilter(String comp) {
	    this.comp = comp;
	}

	/**
	 * Compares by prefix only: "a~" also accepts "a~x.tmp".
	 */
	public boolean accept(File d, String name) {
	    if (name.startsWith(comp)) {
		return true;
	    } else {
		return false;
	    }
	}
    }
    
    public static final String sccs_id = "@(#)ResourceLock.java 1.2     03/12/05 SMI";
}
