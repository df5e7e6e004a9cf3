/*
 * Reads, writes and deletes the lock file for one resource name in LockManager.LOCK_DIR. Each file
 * holds three lines: an expiry in epoch seconds, the writing JVM's pid and an info string. The
 * file is treated as locked until that second has passed. readLock() loads the file into fields,
 * and isLocked(), getInfo() and the other getters only report what the last readLock() loaded.
 * Names use LockManager.FRU_SEPARATOR as a hierarchy, so a lock on a prefix such as "a" or on a
 * longer name such as "a~b~c" also counts against "a~b".
 */
package com.sun.netstorage.fm.storade.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class ResourceLock {

    private class FRUFilter implements FilenameFilter {
        private String comp;

        FRUFilter(java.lang.String comp) {
            this.comp = comp;
        }
        public boolean accept(java.io.File dir, java.lang.String name) {
            return name.startsWith(comp);
        }
    }

    public ResourceLock(String resourceName)
        throws IllegalArgumentException {
        if (resourceName == null) {
            throw new IllegalArgumentException("null");
        } else {
            // Trims from the last ".lock" so that file names from a directory listing map back to
            // resource names. For example, "a~b.lock" becomes "a~b". A name starting with ".lock"
            // is kept as given.
            int eidx = resourceName.lastIndexOf(LockManager.LOCK_EXT);
            if (eidx > 0) {
                this.resourceName = resourceName.substring(0,eidx);
            } else {
                this.resourceName = resourceName;
            }
        }
    }

    public String getResourceName() {
        return resourceName;
    }
    
    public long getExpireTime() {
        return expireSeconds;
    }

    public long getExpireInterval() {
        long seconds = expireSeconds - getCurrentSeconds();
        return (seconds < 0) ? 0 : seconds;
    }

    public String getLockProcessId() {
        return pid;
    }

    public String getInfo() {
        return info;
    }

    /**
     * An expiry equal to the current second still counts as locked. An expired or empty state
     * (expiry 0) triggers unlink, which deletes a stale file if it exists.
     */
    public boolean isLocked() {
        if (getCurrentSeconds() > expireSeconds) {
            unlink();
            return false;
        } else {
            return true;
        }
    }

    public boolean isFRULocked() throws IOException {
        // The first pass finds descendants: the prefix "a~" matches files such as "a~b.lock".
        String comp = resourceName + LockManager.FRU_SEPARATOR;
        String files[] = 
            new File(LockManager.LOCK_DIR).list(new FRUFilter(comp));
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                ResourceLock rlock = new ResourceLock(files[i]);
                rlock.readLock();
                if (rlock.isLocked()) {
                    return true;
                }
            }
        }

        //now check more generally
        StringTokenizer stk = new StringTokenizer(resourceName, LockManager.FRU_SEPARATOR);
        String tmp = null;
        while (stk.hasMoreTokens()) {
                String tok = stk.nextToken();
                if (tmp == null) {
                    tmp = tok;
                } else {
                    tmp = tmp + LockManager.FRU_SEPARATOR + tok;
                }
                ResourceLock fru = new ResourceLock(tmp);
                fru.readLock();
                if (fru.isLocked()) {
                    return true;
                }
        }

        return false;
    }

    /**
     * A missing or empty file loads as unlocked. Any read failure also resets the fields before
     * the exception is passed on, so stale values never remain.
     */
    public synchronized void readLock() throws IOException {
        File lf = getResourceFile();
        if (!lf.exists()) {
            expireSeconds = 0;
            pid = null;
            info = null;
            return;
        }
        
        FileReader fr = null;
        try {
            fr = new FileReader(lf);
            BufferedReader br = new BufferedReader(fr);
            String timeStamp = br.readLine();
            if (timeStamp == null) {
                expireSeconds = 0;
                pid = null;
                info = null;
                return;
            }
            
            expireSeconds = Long.parseLong(timeStamp);
            pid = br.readLine();
            info = br.readLine();
        } catch (IOException ioe) {
            expireSeconds = 0;
            pid = null;
            info = null;
            throw ioe;
        } finally {
            if (fr != null) {
                fr.close();
            }
        }
    }

    /**
     * Package-private so that callers go through LockManager. The readLock and isLocked calls
     * above delete an expired file first, so createNewFile fails only when another writer has
     * created the file in the meantime.
     */
    synchronized boolean lock(long expireTime,
                          String info)
        throws IOException {
        readLock();
        if (isLocked()) {
            return false;
        }
        
        File lf = getResourceFile();
        if (!lf.createNewFile()) {
            return false;
        }
        PrintWriter out = null;
        String expire = Long.toString(expireTime);
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(lf)));
            out.println(expire);
            out.println(LockManager.getPid());
            out.println(info);
        } catch (IOException ioe) {
            throw ioe;
        } finally {
            if (out != null) {
                out.close();
            }
        }
        // PrintWriter reports write errors only through checkError(). A failed write removes the
        // partly written file so that it is not read as a lock.
        if (out.checkError()) {
            lf.delete();
            throw new IOException("Unable to write lock file");
        }
        
        return true;
    }




    /**
     * Deletes only a file that has not expired. An expired file has already been removed by
     * isLocked().
     */
    synchronized void unlock()
        throws IOException {
        readLock();
        if (isLocked()) {
            unlink();
        }
    }

    /**
     * The fields are cleared only when a file exists. With no file, they keep whatever readLock
     * loaded.
     */
    private void unlink() {
        File lf = getResourceFile();
        if (lf.exists()) {
            expireSeconds = 0;
            pid = null;
            info = null;
            lf.delete();
        }
    }

    private File getResourceFile() {
        return new File(LockManager.LOCK_DIR,
                        resourceName + LockManager.LOCK_EXT);
    }

    private long getCurrentSeconds() {
        return System.currentTimeMillis()/1000;
    }

    private String resourceName;
    private long expireSeconds;
    private String pid;
    private String info;


    public static final String sccs_id = "@(#)ResourceLock.java 1.2     03/12/05 SMI";
}
