/*
 * Keeps Storable objects under string keys in two files in the working directory: the meta file
 * holds the entry count and, per entry, its slot size, key and class name, while the data file
 * holds one fixed slot per entry. A single instance, built when the class loads, reads both files
 * into parallel tables (ids, cache, size, offset) indexed by entry position. Each add and remove
 * rewrites the whole meta file from these tables, and store writes bytes into an existing slot, so
 * tables and files must stay in step.
 */
package com.sun.netstorage.mgmt.dm.util.logic;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

public class MetaStore {
    /**
     * Built at class load, so both files are opened and read before getInstance is first called.
     */
    private static MetaStore filestore = new MetaStore();
    public final String DATA_FILE = "store";
    public final String META_FILE = "metastore";
    /**
     * Spare capacity added to the table arrays beyond the entries on disk; add reloads from disk
     * to grow them once full.
     */
    private final int LENGTH_BUFFER = 10;

    private RandomAccessFile datafile = null;
    private RandomAccessFile metafile = null;

    private MetaStore() {
	initialize();
    }

    private void initialize() {
	try {
	    metafile = new RandomAccessFile(new File(META_FILE), "rw");
	    datafile = new RandomAccessFile(new File(DATA_FILE), "rw");

	    // A new or too-short meta file gets a zero count, and the pointer is moved back so the
	    // readInt below reads it.
	    if (metafile.length() < 4) {
		System.out.println("Empty meta file");
		metafile.writeInt(0);
		metafile.seek(0);
	    }
	    objcount = metafile.readInt();
	    ids = new Vector<String>(objcount + LENGTH_BUFFER);
	    cache = new Vector<Object>(objcount + LENGTH_BUFFER);
	    size = new int[objcount + LENGTH_BUFFER];
	    offset = new int[objcount + LENGTH_BUFFER];
	    offset[0] = 0;
	    for (int i = 0; i < objcount; i++) {
		size[i] = metafile.readInt();
		if (i > 0)
		    offset[i] = offset[i-1] + size[i-1] + 4;
		    byte[] buffer = new byte[metafile.readInt()];
		    metafile.read(buffer);
		ids.insertElementAt(new String(buffer), i);
		buffer = new byte[metafile.readInt()];
		metafile.read(buffer);
		// Entries are rebuilt by class name, so each stored class needs an accessible no-argument
		// constructor and must implement Storable.
		Object entry = Class.forName(new String(buffer)).newInstance();
		datafile.seek(offset[i]);
		buffer = new byte[datafile.readInt()];
		datafile.read(buffer);
		((Storable)entry).setBytes(buffer, buffer.length);
		cache.insertElementAt(entry, i);
	    }
	} catch (Exception e) {
	    System.out.println("exception:"+e);
	    e.printStackTrace();
	    // only the entries read in full are kept
	    objcount = (cache == null) ? 0 : cache.size();
	    if (ids != null) ids.setSize(objcount);
	}
    }
		
    public static MetaStore getInstance() {
	return filestore;
    }

    /**
     * Returns the cached object itself, not a fresh read from the data file; null if the key is
     * absent.
     */
    public synchronized Object retrieve(String key) throws Exception {
	for (int i = 0; i < objcount; i++) {
	    if (ids.elementAt(i).equals(key)) {
		return cache.elementAt(i);
	    }
	}
	return null;
    }

    /**
     * Reads the stored bytes from disk into the caller's instance, which must fit the reserved
     * slot or an exception is thrown.
     */
    public synchronized Object retrieve(String key, Storable instance) throws Exception {
	for (int i = 0; i < objcount; i++) {
	    if (ids.elementAt(i).equals(key)) {
		if (instance.getMaxBytes() < size[i]) {
		    throw new Exception("size mismatch: " + instance);
		}
		try {
		    datafile.seek(offset[i]);
		    byte[] data = new byte[datafile.readInt()];
		    datafile.read(data);
		    instance.setBytes(data, data.length);
		    return instance;
		} catch (Exception e) {
		    System.out.println("exception:" + e);
		    e.printStackTrace();
		    throw e;
		}
	    }
	}
	return null;
    }

    public synchronized int store(String key, Storable instance) throws Exception {
	for (int i = 0; i < objcount; i++) {
	    if (((String)ids.elementAt(i)).equals(key)) {
		byte[] data = instance.getBytes();
		// Data may be shorter than the slot but never longer; the length prefix records how much
		// is used.
		if (data.length > size[i])
		    throw new Exception("size mismatch: " + instance);

		try {
		    datafile.seek(offset[i]);
		    datafile.writeInt(data.length);
		    datafile.write(data);
		} catch (Exception e) {
		    System.out.println("exception:" + e);
		    e.printStackTrace();
		    throw e;
		}
		return data.length;
	    }
	}
	// An unknown key gets a new slot; this path returns 0 rather than the byte count.
	add(key, instance);
	return 0;
    }

    public synchronized void add(String key, Storable instance) throws Exception {
	for (int i = 0; i < objcount; i++) {
	    if (ids.elementAt(i).equals(key)) {
		throw new Exception("key already exists");
	    }
	}
	// When the arrays are full, closing and reloading from disk rebuilds them with room for
	// LENGTH_BUFFER more entries.
	if (objcount >= size.length || objcount >= offset.length) {
	    metafile.close();
	    datafile.close();
	    initialize();
	}
	// The slot is sized by the instance's maximum, which limits later stores under this key.
	size[objcount] = instance.getMaxBytes();
	if (objcount > 0) {
	    offset[objcount] = offset[objcount - 1] + size[objcount -1] + 4;
	} else {
	    offset[objcount] = 0;
	}
	ids.insertElementAt(key, objcount);
	cache.insertElementAt(instance, objcount);
	objcount++;

	metafile.seek(0);
	metafile.writeInt(objcount);
	for (int i = 0; i < objcount; i++) {
	    metafile.writeInt(size[i]);
	    metafile.writeInt(((String)ids.elementAt(i)).getBytes().length);
	    metafile.write(((String)ids.elementAt(i)).getBytes());
	    metafile.writeInt(cache.elementAt(i).getClass().getName().getBytes().length);
	    metafile.write(cache.elementAt(i).getClass().getName().getBytes());
	}

	// Grows the data file to cover the new slot before store writes into it.
	if (objcount > 0) {
	    datafile.setLength(offset[objcount-1]+size[objcount-1]+4);
	} else {
	    datafile.setLength(0);
	}

	// The key now exists, so this call takes the overwrite path and writes the bytes.
	store(key, instance);
    }

    public synchronized void remove(String key) throws Exception {
	int deldex = 0;
	for (deldex = 0; deldex < objcount; deldex++) {
	    if (ids.elementAt(deldex).equals(key)) {
		break;
	    }
	}
	if (deldex == objcount) {
	    throw new Exception("key does not exist");
	}
	ids.removeElementAt(deldex);
	cache.removeElementAt(deldex);
	// End of the removed slot, where the bytes of the following slots begin.
	int tailStart = offset[deldex] + size[deldex] + 4;

	// Shifts each later size down one place and recomputes offsets from the removed slot's start,
	// matching the tail copied below.
	for (int i = deldex + 1; i < objcount; i++) {
	    size[i-1] = size[i];
	    offset[i] = offset[i-1] + size[i-1] + 4;
	}

	// Nothing to move when the last entry was removed.
	if (deldex < objcount - 1) {
	    byte[] tail = new byte[(int)(datafile.length())-tailStart];
	    datafile.seek(tailStart);
	    datafile.read(tail);
	    datafile.seek(offset[deldex]);
	    datafile.write(tail);
	}

	objcount--;

	// offset[objcount] now marks the end of the last kept slot, so the file is cut there.
	if (objcount > 0) {
	    datafile.setLength(offset[objcount]);
	} else {
	    datafile.setLength(0);
	}
	metafile.seek(0);
	metafile.writeInt(objcount);
	for (int i = 0; i < objcount; i++) {
	    metafile.writeInt(size[i]);
	    metafile.writeInt(((String)ids.elementAt(i)).getBytes().length);
	    metafile.write(((String)ids.elementAt(i)).getBytes());
	    metafile.writeInt(cache.elementAt(i).getClass().getName().getBytes().length);
	    metafile.write(cache.elementAt(i).getClass().getName().getBytes());
	}
	// The meta file shrank, so stale bytes past the rewritten entries are cut off.
	metafile.setLength(metafile.getFilePointer());
	if (objcount >= size.length || objcount >= offset.length) {
	    metafile.close();
	    datafile.close();
	    initialize();
	}
    }

    /**
     * Prints each entry loaded from the files.
     */
    public static void main(String[] args) {
	for (int i = 0; i < filestore.objcount; i++) {
	    System.out.println(filestore.cache.elementAt(i));
	}
    }

    private int objcount = 0;
    private Vector ids = null;
    private Vector cache = null;
    private int[] size = null;
    private int[] offset = null;
    private final int SIZE_OF_INT = 4;
}
