package com.sun.jade.services.notification;

import com.sun.jade.event.NSMEvent;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is responsible for storing events to persistent storage.
 * Events are stored according to their unique path passed in the
 * constructor.  The name of the file storing the event is its unique
 * number, which is calculated locally by that component that sends
 * the event (see <code>AbstractEventSource</code> for more information
 * on how event numbers are generated).
 *
 * Basic file operations are also provided.
 */
public class EventCache {

    /**
     * Component name is used when logging to the event log.
     */
    private static final String COMP_NAME = "EventCache";

    /**
     * Events stored for this Cache will be stored with this extension
     * This extension only comes into play when determining which files 
     * to look at when retrieved requested files using 
     * <code>getUnprocessedFiles</code>.  We don't want partially-written
     * files to be processed, so when writing them too disk they first get
     * assigned an extension of <code>writtenExtension</code>.  Upon successfully
     * writing an event to disk, its name is changed to <code>EVENT_NUMBER</code>.
     * <code>writtenExtension</code>, and it is processed by the Notification
     * Service.
     */
    private final String EXTENSION = ".ev";

    /**
     * This is am extension that will be assigned to files whose contents we
     * will never be able to read (such as poorly-formed XML messages).
     */
    private final String BAD_EXTENSION = ".bad";

    /**
     * Path where the event will be stored.
     */
    private final String payloadPath;

    /**
     * Event payloads are written at first to a temporary place 
     * (see <code>EXTENSION</code> java doc) and then are renamed
     * by appending this string to their names.  This provides a convenient
     * way to avoid processing partially written files (there are any number of
     * good reasons why a file may not be completely written: out of disk space,
     * broken file lock, etc.
     */
    private final String writtenExtension;

    /**
     * List of <code>File</code> objects representing the files
     * we are currently processing within this Jade service.  Since
     * all tasks running in a service are threaded within the same VM
     * it seems safe to do things this way rather than write elaborate locks :).
     */
    private static List filesBeingProcessed = Collections.synchronizedList(new ArrayList());

    private static final String sccs_id="@(#)EventCache.java	1.2 01/11/02 SMI"; // SCCS ID


    /**
     * Prepares a cache path in preparation for later writing of events.
     *
     * @param payloadPath a String containing a legal path.  NOTE! No I/O
     * is done in the constructor.  If this path isn't writeable
     * an exception does *NOT* get thrown.  The method <code>writeEvent()</code>
     * simply encounters <code>IOException</code>
     * @param writtenExtension The extension to use for files that have
     * been written; as described in <code>EXTENSION</code>.
     * @see EXTENSION.
     */
    public EventCache (String payloadPath,
		       String writtenExtension) {
	this.payloadPath = payloadPath;
	this.writtenExtension = writtenExtension;
    }

    /**
     * Writes a Jade event to a file.
     * @param e the event to write
     * @param extension The file extension to use.
     */
    public void writeEvent(AbstractEvent e,
			   String extension) {
	// Every event passed in must be an NSMEvent; any other AbstractEvent makes this cast throw
	// ClassCastException.
	NSMEvent nsme = (NSMEvent)e;
	String path = "";

	if (extension == null) {
	    extension = "";
	}

	// The name is the sequence number, then the caller's extension, then ".ev"; number 42 with
	// extension ".x" gives "42.x.ev". The written extension is appended only after a complete
	// write.
	path = payloadPath + "/" + nsme.getSourceSequenceNumber() + extension + EXTENSION;

	try {
	    File outputFile;
	    String stringPayload;

	    FileOutputStream fos = null;
	    PrintStream ps = null;
		
	    // A null payload is still written as a placeholder, so every event leaves a file behind.
	    if (nsme.getPayload() == null) {
		stringPayload = "No\nPayload";
	    } else {		
		stringPayload = nsme.getPayload().toString();
	    }
			
	    outputFile = new File(path);
	    
	    LogServiceAdapter.log(LogServiceAdapter.TRACE,
				  COMP_NAME,
				  "Writing event " + nsme.getEventID() +
				  " to file " +
				  outputFile.getName());
	    // An IOException from opening or writing skips the rename below, so a partial file never
	    // gets the written extension and is never listed as unprocessed.
	    fos = new FileOutputStream(outputFile);
	    ps = new PrintStream(fos);
	    ps.println(stringPayload);
	    ps.flush();
	    ps.close();
	    fos.close();

	    // If we've successfully written this event let's rename the file
	    // to show that we've done so.
	    File orfan = new File(path);
	    outputFile = new File(path + writtenExtension);
	    LogServiceAdapter.log(LogServiceAdapter.TRACE,
				  COMP_NAME,
				  "Renaming event to file " +
				  outputFile.getName());
	    // If the rename fails, the file stays under its plain name and getUnprocessedFiles never
	    // returns it.
	    if (!orfan.renameTo(outputFile)) {
		LogServiceAdapter.log(LogServiceAdapter.ERROR,
				      COMP_NAME, 
				      "Could not rename file " +
				      orfan.getAbsolutePath() + "/" +
				      orfan.getName() + " to " +
				      outputFile.getAbsolutePath() + "/" +
				      outputFile.getName() + ".  This " +
				      "file will not be sent to " +
				      "Notifier.");
	    }
	} catch (IOException ioe) {
	    LogServiceAdapter.log(LogServiceAdapter.ERROR,
				  COMP_NAME, 
				  "Failed to write event payload to file " +
				  path,
				  ioe);
	}
    }

    /**
     * Retrieves files that we haven't processed yet.
     * This may well be the perfect place to use the command design
     * pattern, since we need to allow the caller to specify how to
     * filter out files it hasen't processed yet (maybe this is files
     * with a certain status, with a certain extension, or whatever
     * those pesky clients decide).
     * @param ff a FileNameFilter specifying which files are not being processed.
     * Any caller wanting to query for unprocessed files needs to handle this
     * one!
     * @return An array of File objects.  If none, a null value is returned.
     */
    public File[] getUnprocessedFiles(final FilenameFilter ff) {
	File[] allFiles = null;
	// Listing and marking happen under one lock, so two callers on the same cache do not both
	// receive the same file.
	synchronized (this) { 
            File dir = new File(payloadPath);
	    allFiles = dir.listFiles(new FilenameFilter() {
		    public boolean accept(File f, String name) {
			// Accept fully written files that pass the caller's
			// filter and are not already being processed.
			if (((ff == null) || (ff.accept(f, name))) && (name.endsWith(writtenExtension)) && (!(beingProcessed(new File(f, name))))) {
			    return true;
			} else {
			    return false;
			}
		    }});
	    // An empty result comes back as null rather than as an empty array, so callers must test
	    // for null.
	    if (allFiles == null || allFiles.length == 0) {
		allFiles = null;
	    } else {
		// Okey dokey -- mark these babies in process.
		markAsBeingProcessed(allFiles, true);
	    }
	}
	return (allFiles);
    }



    /**
     * Marks the list of <code>File</code> objects passed in as being
     * processed, or as no longer being processed.
     * @param files an array of <code>File</code> objects to mark.
     * @param flag <code>true</code> to mark the files as being processed,
     * <code>false</code> to remove that mark.
     */
    public synchronized void markAsBeingProcessed(File[] files, boolean flag) {
	for (int i = 0; i < files.length; i++) {
	    if (flag) {
		filesBeingProcessed.add(files[i]);
	    } else {
		// Removal relies on File.equals, so the path passed in must match the one that was marked.
		filesBeingProcessed.remove(files[i]);
	    }
	}
    }


    /**
     * Is the file passed in as a parameter currently being processed
     * within this Jade Service?
     * @param file The <code>File</code> object to check on
     * @return true if the file is in fact being processed somewhere in this
     * Jade service, false otherwise.
     */
    private synchronized boolean beingProcessed(File file) {
	return (filesBeingProcessed.contains(file));
    }

    /**
     * <p/>Deletes the passed-in file objects from persistent storage.</p>
     * @param files an array of <code>File</code> objects to delete.
     */
    public void deleteFiles(File[] files) {
	// A null array throws NullPointerException.
	for (int i = 0; i < files.length; i++) {
	    deleteFile(files[i]);
	}
    }




    /**
     * <p/>Deletes the passed-in file object from persistent storage.</p>
     * @param f the <code>File</code> object to delete.
     */
    public void deleteFile(File f) {
	LogServiceAdapter.log(LogServiceAdapter.TRACE, COMP_NAME,
			      "Deleting file " + f.getName());
	// A file whose deletion fails stays marked as being processed, so no later listing will return
	// it again.
	if (!f.delete()) {
	    LogServiceAdapter.log(LogServiceAdapter.ERROR, COMP_NAME,
				  "Deletion of file " + f +
				  " failed.");
	} else {
	    File[] files = {f};
	    markAsBeingProcessed(files, false);
	}
    }

    /**
     * Identifies a file (using a *.bad file extension) that we 
     * can no longer read because it is corrupt.  If the rename fails
     * the file is deleted instead.
     * @param f the <code>File</code> object to mark as bad
     */
    public void markFileAsBad(File f) {
	LogServiceAdapter.log(LogServiceAdapter.TRACE,COMP_NAME,
			      "Renaming file " + f.getName() + " to "+
			      f.getName() +
			      BAD_EXTENSION);
	// The new name appends ".bad", so the file no longer ends with the written extension and is
	// not listed again.
	File rn = new File(f.getAbsoluteFile() + BAD_EXTENSION);
	if (!f.renameTo(rn)) {
	    LogServiceAdapter.log(LogServiceAdapter.ERROR,
				  COMP_NAME,
				  "Rename of file " + f +
				  " to " +
				  rn +
				  " failed.  Will try to delete.");
	    // If the rename fails, deletion is tried; if that fails too, the file stays marked.
	    deleteFile(f);
	} else {
	    File[] files = {f};
	    markAsBeingProcessed(files, false);
	}
    }

}
