/*
 * Keeps Storable objects addressable by string key across runs, using two files in the working
 * directory. The meta file holds a record count and then, for each entry, its reserved size, key
 * and class name. The data file holds each object's bytes in a fixed slot made of a length int
 * followed by up to the reserved number of bytes. initialize rebuilds the in-memory arrays and
 * cache from both files. add, store and remove keep the arrays and both files in step, and add or
 * remove rewrite the whole meta file each time.
 */
package com.sun.netstorage.mgmt.dm.util.logic;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * MetaStore allows retrieval of Storable objects based on their
 * identification strings.  Object data is kept in a data file and the
 * keys, sizes and class names in a separate meta file.
 */
public class MetaStore {
    /**
     * Built when the class loads, so both files are opened or created before getInstance is first
     * called.
     */
    private static MetaStore filestore = new MetaStore();
                
    public final String DATA_FILE = "store";
    public final String META_FILE = "metastore";
    
    /**
     * Spare capacity allocated beyond the loaded count; add calls initialize again once it is used
     * up.
     */
    private final int LENGTH_BUFFER = 10;
    /**
     * Byte width of each length prefix that RandomAccessFile.writeInt writes.
     */
    private final int SIZE_OF_INT   = 4;
    
    private RandomAccessFile  datafile  = null;
    private RandomAccessFile  metafile  = null;    
    
    private int               objcount  = 0;
    private Vector            ids       = null;    
    private Vector            cache     = null;
    /**
     * Bytes reserved per slot, which is getMaxBytes at add time and not the length actually
     * written.
     */
    private int[]             size      = null;    
    /**
     * Data file position of each slot's length prefix.
     */
    private int[]             offset    = null;    
    
    private MetaStore() {
        initialize();
    }
    
    private void initialize() {
        try {
            metafile = new RandomAccessFile(new File(META_FILE), "rw");
            datafile = new RandomAccessFile(new File(DATA_FILE), "rw" );            
            // A new or truncated meta file gets a count of 0, so the readInt below returns 0.
            if(metafile.length() < SIZE_OF_INT) {
                System.out.println("Empty meta file");
                // empty file, save 0, seek 0
                metafile.writeInt(0);
                metafile.seek(0);
            }            
            objcount = metafile.readInt();
            ids   = new Vector(objcount + LENGTH_BUFFER);
            cache = new Vector(objcount + LENGTH_BUFFER);
            size  = new int[objcount + LENGTH_BUFFER];
            offset  = new int[objcount + LENGTH_BUFFER];
            // utilize for both each key & each object 
            // int with length plus byte[] of that length
            offset[0] = 0;
            for(int i = 0; i < objcount; i++) {
                size[i] = metafile.readInt();
                if(i > 0) {
                    // Slots lie back to back: with sizes 20 and 30, offsets are 0 and 24, since
                    // each slot adds 4 bytes for its prefix.
                    offset[i] = offset[i-1] + (size[i-1] + SIZE_OF_INT);
                }
                byte[] buffer = new byte[metafile.readInt()];
                metafile.read(buffer);
                ids.insertElementAt(new String(buffer), i);
                buffer = new byte[metafile.readInt()];
                metafile.read(buffer);
                // note: presumes empty constructor                
                Object entry = Class.forName(new String(buffer)).newInstance();
                datafile.seek(offset[i]);
                buffer = new byte[datafile.readInt()];
                datafile.read(buffer);
                ((Storable)entry).setBytes(buffer, buffer.length);
                // cached only once its data is read, so the cache holds the loaded entries
                cache.insertElementAt(entry, i);
            }    
        } catch(Exception e) {
            System.out.println("exception:"+e);
            e.printStackTrace();
            // On failure only entries whose data was fully loaded stay visible, and ids is trimmed
            // to the same length.
            objcount = (cache == null) ? 0 : cache.size();
            if(ids != null) ids.setSize(objcount);
        }
    }
    
    public static MetaStore getInstance() {
        return filestore;
    }
    
    /**
     * Linear scan that returns the cached instance without reading the data file; returns null
     * when the key is unknown.
     */
    public synchronized Object retrieve(String key) 
        throws Exception {
        for(int i = 0; i < objcount; i++) {
            if(ids.elementAt(i).equals(key)) {
                return cache.elementAt(i);
            }
        }
        return null;
    }    
    
    /**
     * Reloads the key's bytes from disk into the caller's instance; the instance must accept at
     * least the slot's reserved size.
     */
    public synchronized Object retrieve(String key, Storable instance) 
        throws Exception {
        for(int i = 0; i < objcount; i++) {
            if(ids.elementAt(i).equals(key)) {
                if(instance.getMaxBytes() < size[i]) {
                    throw new Exception("size mismatch: " + instance);
                }            
                try {
                    datafile.seek(offset[i]);
                    byte[] data = new byte[datafile.readInt()];
                    datafile.read(data);
                    instance.setBytes(data, data.length);
                    return instance;
                } catch(Exception e) {
                    System.out.println("exception:"+e);
                    e.printStackTrace();
                    throw e;
                }
            }
        }
        return null;
    }
    
    /**
     * For a known key, the data is written over its slot only if it fits the reserved size, and
     * its length is returned. An unknown key is handed to add and 0 is returned.
     */
    public synchronized int store(String key, Storable instance) 
        throws Exception {
        for(int i = 0; i < objcount; i++) {
            if(((String)ids.elementAt(i)).equals(key)) {
                byte[] data = instance.getBytes();
                if(data.length > size[i]) {
                    throw new Exception("size mismatch: " + instance);           
                }
                try {
                    datafile.seek(offset[i]);
                    datafile.writeInt(data.length);
                    datafile.write(data);
                } catch(Exception e) {
                    System.out.println("exception:"+e);
                    e.printStackTrace();
                    throw e;
                }
                return data.length;
            }
        }  
        // ok, now okay to store an object about which MetaStore has no info
        add(key, instance);
        return 0;
    }
    
    /**
     * Duplicate keys are rejected.
     */
    public synchronized void add(String key, Storable instance) 
        throws Exception {
        for(int i = 0; i < objcount; i++) {
            if(ids.elementAt(i).equals(key)) {
                throw new Exception("key already exists");
            }
        }        
        // Full arrays are rebuilt by reopening both files and rereading them, which allocates the
        // current count plus the spare capacity.
        if(objcount >= size.length || objcount >= offset.length) {
            // size and offset reallocated together
            metafile.close();
            datafile.close();
            this.initialize();
        }
        // now safe to store data & metadata        
        size[objcount] = instance.getMaxBytes();
        if(objcount > 0) {
            offset[objcount] = offset[objcount-1] + (size[objcount-1] + SIZE_OF_INT);
        } else {
            offset[objcount] = 0;
        }
        ids.insertElementAt(key, objcount);
        cache.insertElementAt(instance, objcount);
        objcount++;
        metafile.seek(0);
        metafile.writeInt(objcount);
       for(int i = 0; i < objcount; i++) {
            metafile.writeInt(size[i]);
            metafile.writeInt(((String)ids.elementAt(i)).getBytes().length);
            metafile.write(((String)ids.elementAt(i)).getBytes());            
            // The class name stored here is what initialize later instantiates for this entry.
            metafile.writeInt(cache.elementAt(i).getClass().getName().getBytes().length);
            metafile.write(cache.elementAt(i).getClass().getName().getBytes());
        }
        if(objcount > 0) {
            // Extends the data file to the end of the new slot before its bytes are written.
            datafile.setLength(offset[objcount-1] + size[objcount-1] + SIZE_OF_INT);
        } else {
            datafile.setLength(0);
        }
        // NOW -- write the object data
        store(key, instance);
    }
    
    public synchronized void remove(final String key) 
        throws Exception {
        // find the key int
        int deldex = 0; 
        for(deldex = 0; deldex < objcount; deldex++) {
            if(ids.elementAt(deldex).equals(key)) {
                break;
            }
        }
        if(deldex == objcount) {
            throw new Exception("key does not exist");
        } else {
            ids.removeElementAt(deldex);
            cache.removeElementAt(deldex);

            // start of the following record before offsets are recomputed
            int tailStart = offset[deldex] + size[deldex] + SIZE_OF_INT;
            for(int i = deldex + 1; i < objcount; i++) {
                size[i-1] = size[i];
                // Example with sizes 20, 30 and 40 at offsets 0, 24 and 58, removing index 0:
                // tailStart is 24. Sizes become 30 and 40, offset[1] becomes 34 and offset[2]
                // becomes 78, which is the new end of the data.
                offset[i] = offset[i-1] + size[i-1] + SIZE_OF_INT;
            }
           
            // shift the following records in the datafile over the removed one
            if(deldex < (objcount-1)) {
                byte[] tail = new byte[((int)datafile.length() - tailStart)];
                datafile.seek(tailStart);            
                datafile.read(tail);
                datafile.seek(offset[deldex]);            
                datafile.write(tail);
            }
            objcount--;            
            if(objcount > 0) {
                // offset[objcount] was recomputed by the loop above, so it marks the end of the
                // last remaining slot.
                datafile.setLength(offset[objcount]);
            } else {
                datafile.setLength(0);
            }
            metafile.seek(0);
            metafile.writeInt(objcount);
            for(int i = 0; i < objcount; i++) {
                metafile.writeInt(size[i]);
                metafile.writeInt(((String)ids.elementAt(i)).getBytes().length);
                metafile.write(((String)ids.elementAt(i)).getBytes());            
                metafile.writeInt(cache.elementAt(i).getClass().getName().getBytes().length);
                metafile.write(cache.elementAt(i).getClass().getName().getBytes());
            }
            // Cuts off leftover bytes, because the rewritten meta file can be shorter than before.
            metafile.setLength(metafile.getFilePointer());
            if(objcount >= size.length || objcount >= offset.length) {
                // size and offset reallocated together
                metafile.close();
                datafile.close();
                this.initialize();
            }        
        }
    }
    
    /**
     * Prints every cached entry loaded by the singleton.
     */
    public static void main(String[] args) {
        for(int i = 0; i < filestore.objcount; i++) {
            System.out.println(filestore.cache.elementAt(i));
        }
    }
}
