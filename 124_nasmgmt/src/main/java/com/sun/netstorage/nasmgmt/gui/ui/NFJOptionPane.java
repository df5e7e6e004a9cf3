/*
 * Builds and shows a modal confirmation dialog with the given message lines, yes and no buttons,
 * and an optional field where the user must type a confirm word. The caller blocks in setVisible
 * until a button or the window close disposes the dialog, then reads the answer from a private
 * instance that the button listeners write to. When typed confirmation is required, a document
 * listener enables the yes button only while the field matches the confirm word, ignoring case.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;

/**
  * Confirmation dialog helper in the style of JOptionPane.
  *
  */
public class NFJOptionPane {

   public static final String CONFIRM_TXT = "yes";
   /**
    * Built from CONFIRM_TXT, so changing the confirm word also changes the prompt.
    */
   public static final String CONFIRM_PROMPT = "Type " + CONFIRM_TXT +
                         " to confirm that you want to perform this operation.";

   /**
    * These codes pick the icon and title in the switch; any other value leaves both null.
    */
   public static final int MESSAGE_TYPE_WARNING = 1;
   public static final int MESSAGE_TYPE_INFORMATION = 2;
   public static final int MESSAGE_TYPE_ERROR = 3;

   
   public static final String MESSAGE_WARNING = "Warning";
   public static final String MESSAGE_INFORMATION = "Information";
   public static final String MESSAGE_ERROR = "Error";
    
   /**
    * Starts false, so closing the window without pressing a button makes the dialog return false.
    */
   public boolean m_returnDlg; //result of a pressed button on JDialog
    
   /**
    * Private, so an instance exists only inside showConfirmDialog, where it holds one dialog's
    * answer.
    */
   private NFJOptionPane() {
   }    

    public static boolean showConfirmDialog(Frame parent,
                                            String[] message,
                                            boolean withEntryOk,
                                            int messageType) {
	
	// Final so that the anonymous listeners below can capture it and write the answer.
	final NFJOptionPane optionPane = new NFJOptionPane();
	final JButton yesButton;
	final NFTextField confirm;
	String dialogString = null;
	String iconString = null;
	
	final JDialog confirmDlg;	 
	
	NFGDefaultPanel panel = new NFGDefaultPanel(new Insets(3,3,3,3));
	panel.add(new JLabel(" "), 0,0, 1,1);	

	// Row 0 holds a blank spacer, so message line n goes in row n+1. The loop leaves cnt at
	// message.length, which puts the prompt row right after the last message.
	int cnt = 0;
	for(cnt = 0; cnt < message.length; cnt++) {
	    JLabel messageText = new JLabel(message[cnt]);
	    messageText.setForeground(Color.black);
	    panel.add(messageText, 0,cnt+1, 2,1);
	}

	// Set up buttons
	yesButton = new JButton(Globalizer.res.getString("GLOB_YES"));
	JButton noButton = new JButton(Globalizer.res.getString("GLOB_NO"));
	// One column wider than the confirm word.
	confirm = new NFTextField(CONFIRM_TXT.length() + 1);

	NFDocListener aNFDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {

        public void onUpdate(DocumentEvent evnt) {
                yesButton.setEnabled(
		    optionPane.CONFIRM_TXT.equalsIgnoreCase(confirm.getText()));
		}});

	// Without typed confirmation, the field is never added and yes stays enabled.
	if (withEntryOk) {
		panel.add(new JLabel(CONFIRM_PROMPT), 0, ++cnt, 1, 1);
		panel.add(confirm, 1, cnt, 1, 1);
                confirm.getDocument().addDocumentListener(aNFDocListener);
		// Sets the yes button from the field's current text, before any document event has fired.
		yesButton.setEnabled(
			optionPane.CONFIRM_TXT.equalsIgnoreCase(confirm.getText()));
	}
	
        switch (messageType) {
	case MESSAGE_TYPE_WARNING:
	    iconString = "OptionPane.warningIcon";
	    dialogString = optionPane.MESSAGE_WARNING;
	    break;
	case MESSAGE_TYPE_INFORMATION:
	    iconString = "OptionPane.informationIcon";
	    dialogString = optionPane.MESSAGE_INFORMATION;
	    break;
	case MESSAGE_TYPE_ERROR:
	    iconString = "OptionPane.errorIcon";
	    dialogString = optionPane.MESSAGE_ERROR;
	    break;
       }
       
       // add icon to the message type
       JLabel icon;

       icon = new JLabel(UIManager.getIcon(iconString));
       // Modal, so setVisible below does not return until the dialog is disposed.
       confirmDlg = new JDialog(parent, dialogString, true);
       confirmDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
       Container contentPane = confirmDlg.getContentPane();

        NFGDefaultPanel bPane = new NFGDefaultPanel();
        bPane.setWeight(0.0, 0.0);
        bPane.add(yesButton,		0,0,1,1);
        bPane.add(noButton,		1,0,1,1);
	contentPane.setLayout(new BorderLayout());
	contentPane.add(icon, BorderLayout.WEST);
	contentPane.add(panel, BorderLayout.CENTER);
	contentPane.add(bPane, BorderLayout.SOUTH);
	
	// set behaviors 
	
	//make "NO" button default, button to follow focus
	confirmDlg.getRootPane().setDefaultButton(noButton);
	// The focus request is deferred with invokeLater so it runs after the window has finished
	// opening; no stays the default button.
	confirmDlg.addWindowListener(
		new WindowAdapter() {
		public void windowOpened(WindowEvent evnt) {
			SwingUtilities.invokeLater(
				new Runnable() {
				public void run() {
					noButton.requestFocus();
					}});
		} // end windows opened
		}); // end dialog's box listener
	
	yesButton.addActionListener(
		new ActionListener() {
		public void 	actionPerformed(ActionEvent evnt) {
		        confirmDlg.dispose();
                        // The text is checked again when yes is pressed, and the document listener
                        // is removed because the dialog is done with the field.
                        if(withEntryOk) {
                                optionPane.m_returnDlg =
				optionPane.CONFIRM_TXT.equalsIgnoreCase(confirm.getText());
                                confirm.getDocument().removeDocumentListener(aNFDocListener);
                        }
                        else
                                optionPane.m_returnDlg = true;
		         }});
	
	noButton.addActionListener(
		new ActionListener() {
		public void 	actionPerformed(ActionEvent evnt) {
		         confirmDlg.dispose();
                         optionPane.m_returnDlg = false;
		         }});
		
		confirmDlg.setResizable(false);
		confirmDlg.pack();
		if (parent != null)
			confirmDlg.setLocationRelativeTo(parent);
		confirmDlg.setVisible(true);

	return optionPane.m_returnDlg;
    }
    
    /**
     * By default there is no typed confirmation and the dialog is a warning.
     */
    public static boolean showConfirmDialog(Frame parent, String[] message) {
    	return showConfirmDialog(parent, message, false);
    }
    
    public static boolean showConfirmDialog(Frame parent, String[] message, boolean withEntryOk) {
    	return showConfirmDialog(parent, message, withEntryOk, MESSAGE_TYPE_WARNING);
    }

}
