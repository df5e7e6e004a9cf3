package com.sun.netstorage.mgmt.data.mdloader;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * ClassList is used to build a collection of classes by processing 
 * the items in the File directory that contains the list of metadata
 *
 */
public class ClassList {
    private File inputDir;
    private List filesToProcess = new ArrayList();
    public static final String MD_SUFFIX = ".md.xml";

    public ClassList(String dirName) {
        inputDir = new File(dirName);
        File[] files = null;
        // listFiles returns null when the directory does not exist or cannot be read, and the loop
        // below then fails with a NullPointerException.
        files = inputDir.listFiles(new MetadataFileFilter());
        for (int i = 0; i < files.length; i++) {
            // Paths are stored as inputDir joined with the file name, which is the same form
            // getByClassName builds to compare against.
            filesToProcess.add(files[i].toString());
        }
    }

    /**
     * get the next class item from the filesToProcess
     *
     * @return the first item on the list
     */
    public String getNext() {
        // Throws IndexOutOfBoundsException on an empty list, so callers check isFinished first.
        return filesToProcess.get(0).toString();
    }

    /**
     * get the specific class item from the filesToProcess
     *
     * @return the class item matching name
     */
    public String getByClassName(String classFileName) {
        String retValue = null;

        // For input directory "md" and class "Foo" this builds "md/Foo.md.xml" on a Unix system;
        // the match ignores case, so "md/foo.MD.XML" is also found.
        String compareString = inputDir.toString() + 
            File.separator + classFileName + MD_SUFFIX;

        Iterator iter = filesToProcess.iterator();
        while (iter.hasNext()) {
            String filePath = (String) iter.next();
            if (compareString.equalsIgnoreCase(filePath)) {
                retValue = filePath;
                break;
            }
        }
        // Null means no pending file matches, either because none exists or because it has already
        // been marked finished.
        return retValue;
    }

    /**
     * remove that class item from the filesToProcess
     *
     */
    public void markAsFinished(String classToRemove) {
        // Removal uses String equality, so the argument must be the exact path returned by getNext
        // or getByClassName; an unknown path is silently ignored.
        filesToProcess.remove(classToRemove);
    }

    /**
     * check whether all class items have been processed
     *
     * @return true if the filesToProcess is empty
     */
    public boolean isFinished() {
        return filesToProcess.isEmpty();
    }

    /**
     * FileFilter class that filters the directory to files with the metadata suffix.
     */
    static class MetadataFileFilter implements FilenameFilter {

        public boolean accept(File dir, String name) {
            // Lowercasing the name lets files ending in any case of the suffix pass the filter.
            return name.toLowerCase().endsWith(MD_SUFFIX);
        }
    }
}
