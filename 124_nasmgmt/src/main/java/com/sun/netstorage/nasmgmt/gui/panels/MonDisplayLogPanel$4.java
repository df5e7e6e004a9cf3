/*
 * Writes every entry of the owning panel's bootlogContent to the chosen file, each followed by a
 * newline. It reports the outcome on the event thread: MonDisplayLogPanel$5 after a successful
 * write, MonDisplayLogPanel$6 when the file cannot be opened or written.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * Runnable of the save-as listener that writes the loaded log lines
 * to the chosen file.
 */


class MonDisplayLogPanel$4 implements Runnable {

  	private final File file;
  	final MonDisplayLogPanel$3 listener;

  	MonDisplayLogPanel$4(MonDisplayLogPanel$3 _listener, File _file) {
    	super();
    	listener = _listener;
    	file = _file;
  	}

  	public void run() {
    	final File theFile = file;
    	FileOutputStream outFile = null;
    	try {
      		outFile = new FileOutputStream(theFile);
      		StringBuffer toWrite = new StringBuffer();
      		final int recCount = listener.this$0.bootlogContent.size();
      		for (int i = 0; i < recCount; i++) {
        		toWrite.append(listener.this$0.bootlogContent.get(i)).append("\n"); //NLSBOTNOTNEEDED
      		}
      		// The whole text is built in memory first, then encoded with the platform default
      		// charset and written in one call.
      		outFile.write(toWrite.toString().getBytes());
      		EventQueue.invokeLater(new MonDisplayLogPanel$5(this));
    	} catch (FileNotFoundException e) {
      		EventQueue.invokeLater(
          		new MonDisplayLogPanel$6(this));
    	} catch (IOException e) {
      		EventQueue.invokeLater(
          		new MonDisplayLogPanel$6(this));
    	} finally {
      		// Closing sits in finally so the stream is released on both paths; a failure to close
      		// is ignored and triggers no report.
      		try {
        		if (null != outFile) {
          			outFile.close();
        		}
      		} catch (IOException e) {
      		}
    	}
  	}

}
