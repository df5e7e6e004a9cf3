package com.sun.netstorage.mgmt.util.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Byte-for-byte file copy helpers; both read one byte at a time through buffered streams.
 */
public class FileUtils {
    /**
     * Move a file from one location to another by copying it and deleting the source.
     * @param source source file
     * @param destination destination file
     * @exception IOException IO
     */
    public static void move(File source, File destination) throws IOException {

	// Copy first, delete after: if the copy throws, the source remains.
	InputStream in = null;
	OutputStream out = null;
	try {
	    in = new BufferedInputStream(new FileInputStream(source));

	    // An existing destination is truncated and overwritten.
	    out = new BufferedOutputStream(new FileOutputStream(destination));
	    int ch;
	    while ((ch = in.read()) != -1) {
		out.write(ch);
	    }
	} finally {
	    // This will check for a null and close accordingly
	    if (in != null) {
		// If in.close() throws, out is not closed and the destination may be incomplete.
		in.close();
	    }
	    if (out != null) {
		out.close();
	    }
	}

	// Remove the original file following the copy
	if (!source.delete()) {
	    throw new IOException("Could not delete source file: " + source);
	}
    }

    /**
     * Copy a file to a backup location, keeping the source.
     * @param source source
     * @param destination destination
     * @exception IOException IOException
     */
    public static void backup(File source, File destination)
	throws IOException {
	// Same copy as move() without deleting the source; an existing destination is overwritten.
	InputStream in = null;
	OutputStream out = null;

	try {
	    in = new BufferedInputStream(new FileInputStream(source));
	    out = new BufferedOutputStream(new FileOutputStream(destination));
	    int ch;
	    while ((ch = in.read()) != -1) {
		out.write(ch);
	    }
	} finally {
	    // This will check for a null and close accordingly
	    if (in != null) {
		in.close();
	    }
	    if (out != null) {
		out.close();
	    }
	}
    }

}
