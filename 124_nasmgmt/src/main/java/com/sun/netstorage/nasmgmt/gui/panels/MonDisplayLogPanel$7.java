/*
 * Handles the open action: once the user approves a file in a JFileChooser, it marks the panel
 * busy and hands the file to a new thread running MonDisplayLogPanel$8, keeping that work off the
 * event thread; cancelling the dialog does nothing.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class MonDisplayLogPanel$7 implements ActionListener {

  	final MonDisplayLogPanel panel;

  	MonDisplayLogPanel$7(MonDisplayLogPanel _panel) {
    	super();
    	panel = _panel;
  	}

  	public void actionPerformed(ActionEvent evt) {
    	JFileChooser fileBox = new JFileChooser();

    	if (JFileChooser.APPROVE_OPTION == fileBox.showOpenDialog(panel)) {
      		// Set the mark that it's reading
      		panel.addBusy();

      		final File theFile = fileBox.getSelectedFile();
      		new Thread(
          		new MonDisplayLogPanel$8(this,theFile)).start();
    	}
  	}
}
