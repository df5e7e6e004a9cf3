package com.sun.netstorage.mgmt.service.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * This class wrappers logic to manage state using reliable writes.
 * State is read from newest file to oldest until one is found or until
 * all files are dismissed as being corrupt.
 *
 */
public abstract class AbstractReliableStateManager {

    private final File persistenceDirectory;
    private final String filePrefix;
    private final String fileExtension;

    /**
     * At most MAX_PICKLENUM + 1 pickle names exist, suffixes _0 through _10; write fails once all
     * of them are taken.
     */
    private static final int MAX_PICKLENUM = 10;

    /**
     * Manages a "state object" with reliable writes.
     * To manage a specific object, child classes must provide the
     * methods that operate on them specifically.
     *
     * @param persistenceDirectory File Directory state files exist in
     * @param filePrefix File prefix to distinguish state files from others
     * @param fileExtension File extension used (may be null)
     */
    protected AbstractReliableStateManager(File persistenceDirectory,
                                           String filePrefix,
                                           String fileExtension) {

        if (persistenceDirectory == null) {
            throw new IllegalArgumentException(
                "persistenceDirectory == null");
        }

        if (filePrefix == null) {
            throw new IllegalArgumentException(
                "filePrefix == null");
        }

        this.persistenceDirectory = persistenceDirectory;
        this.filePrefix = filePrefix;
        // Stored already normalised, so it is never null; null becomes "" and "dat" becomes
        // ".dat".
        this.fileExtension = doctorExtension(fileExtension);
    }

    /*
     * Adds a '.' if not spec'ed as first char
     */
    private String doctorExtension(String extension) {

        if (extension == null) {
            return "";
        } else if (extension.startsWith(".")) {
            return extension;
        } else { // add a leading '.'
            return new StringBuffer()
                .append(".")
                .append(extension)
                .toString();
        }
    }


    /**
     * Reads the last pickle, starting with the newest file and working
     * backwards until it is read successfully. All other pickle files
     * are deleted. Returns a new state object if no pickle could be
     * read successfully.
     *
     * @return Object forward from the specific impl
     */
    public Object read() throws Exception {
        Object stateObject = null;
        // The filter matches by prefix and extension only, so any file in the directory with the
        // same prefix and extension counts as a pickle and may be deleted.
        File[] files = persistenceDirectory.listFiles(
            new PickleFilenameFilter());
        // listFiles returns null when the directory is missing or unreadable; treat that as no
        // pickles so a fresh state object is returned.
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, new Comparator() {
            /**
             * Sort files by date, newest first.
             */
            public int compare(Object o1, Object o2) {
                // Compares signs instead of returning the long difference, because casting the
                // difference to int could overflow and flip the order.
                long diff = ((File)o2).lastModified() -
                    ((File)o1).lastModified();

                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public boolean equals(Object obj) {
                return this == obj;
            }
        });

        File goodStateFile = null;
        FileInputStream fis = null;
        // The loop stops at the first read that returns non-null. A subclass read that returns
        // null counts as a failure, and the next older file is tried.
        for (int i = 0; i < files.length && stateObject == null; i++) {
            // Read newest first, stopping on first successful read
            try {
                fis = new FileInputStream(files[i]);
                stateObject = read(fis);
                try {
                    fis.close();
                } catch (Exception e) {}
                // Set only after a successful read, so a file that threw stays eligible for
                // deletion below.
                goodStateFile = files[i];
            } catch (Exception e) {
                try {
                    fis.close();
                } catch (Exception ex) {}
            } finally {
                try {
                    fis.close();
                } catch (Exception e) {}
            }
        }

        // Delete pickles that do NOT contain stateObject
        for (int i = 0; i < files.length; i++) {
            // If no file could be read, goodStateFile is null and every pickle is deleted.
            if (!files[i].equals(goodStateFile)) {
                files[i].delete();
            }
        }

        if (stateObject == null) {
            stateObject = newStateObject();
        }

        return stateObject;
    }

    /**
     * Writes object and cleans up any older pickles. We do this by
     * attaching an index to the picklefile name.
     * Deletes all other pickles once the write succeeded.
     *
     * @param object state object being written
     *
     */
    public void write(Object object) throws Exception {
        File writeFile = null;
        IOException writeFileCreateFailEx = null;
        // Try up to MAX_PICKLENUM + 1 file names before failing
        for (int i = 0; i <= MAX_PICKLENUM && writeFile == null; i++) {
            try {
                File tmp = new File(persistenceDirectory,
                                    new StringBuffer()
                                    .append(filePrefix)
                                    .append("_")
                                    .append(i)
                                    .append(fileExtension)
                                    .toString());

                if (!tmp.createNewFile()) {
                    throw new IOException(
                                 new StringBuffer()
                                 .append("File already exists: ")
                                 .append(tmp)
                                 .toString());
                } else {
                    writeFile = tmp;
                }
            } catch (IOException e) {
                writeFileCreateFailEx = e;
            }
        }

        if (writeFile == null) {
            // Holds the error from the last attempted name (suffix _10) when all eleven were
            // taken.
            throw writeFileCreateFailEx;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(writeFile);
            write(object, fos);
        } catch (Exception e) {
            // A partly written file is removed so read never treats it as the newest pickle.
            writeFile.delete();
            throw e;
        } finally {
            try {
                // fos is null if opening the stream failed; the resulting NullPointerException is
                // swallowed here.
                fos.close();
            } catch (Exception e) { }
        }

        // Clean up other files
        File[] files = persistenceDirectory.listFiles(new PickleFilenameFilter());
        // Cleanup runs only after a successful write, so the earlier pickle survives any failure
        // before this point.
        for (int i = 0; files != null && i < files.length; i++) {
            if (!files[i].equals(writeFile)) {
                files[i].delete();
            }
        }
    }

    /**
     * Creates a new object of state being handled
     * Must implement specifically.
     *
     * @return empty state
     */
    protected abstract Object newStateObject() throws Exception;

    /**
     * Reads from stream and returns the object being managed
     * Must implement specifically.
     *
     * @param input InputStream to read from
     * @return marshalled state object being read
     */
    protected abstract Object read(InputStream input) throws Exception;

    /**
     * Writes to the stream the object being managed
     * Must implement specifically.
     *
     * @param state State object to write
     * @param output stream to marshall state to
     */
    protected abstract void write(Object state,
                                 OutputStream output)
        throws Exception;

    // Filter for picklefiles
    private class PickleFilenameFilter implements FilenameFilter {

        public boolean accept(File dir, String filename) {
            // fileExtension is never null after construction, so this test is always endsWith.
            // With an empty extension, every file with the prefix matches.
            return filename.startsWith(filePrefix) &&
                (fileExtension == null ? true :
                 filename.endsWith(fileExtension));
        }
    }

}
