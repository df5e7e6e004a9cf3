/*
 * Saves one object graph to a file with Java serialization and reads it back, closing the streams
 * whatever happens.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BeanUtils {

	protected BeanUtils() {
		super();
	}
	
	/**
	 * The whole graph under toSave must be serializable or writeObject throws; an existing file at
	 * targetFile is overwritten.
	 */
	public static void marshallObject(Object toSave, 
										String targetFile) throws IOException {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		
		
		fos = new FileOutputStream(targetFile);
		try {
			oos = new ObjectOutputStream(fos);
			oos.writeObject(toSave);
			oos.flush();
		} finally {
			// Closing the object stream also closes the file stream; if the object stream was
			// never built, the file stream is closed directly, and close errors are swallowed so
			// the write error is the one that propagates.
			try {if (oos != null) oos.close(); else fos.close(); } catch (IOException ignore) {}
		}
	} 

	/**
	 * Returns only the first object in the file; the caller casts it.
	 */
	public static Object unmarshallObject(String targetFile) throws IOException,
																	ClassNotFoundException {
		Object restoredObject = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		
		fis = new FileInputStream(targetFile);
		try {
			ois = new ObjectInputStream(fis);
			restoredObject = ois.readObject();
		} finally {
			try {if (ois != null) ois.close(); else fis.close(); } catch (IOException ignore) {}
		}
		
		return restoredObject;
	}
}
