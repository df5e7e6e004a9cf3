/*
 * Runs as its own thread to show a non-modal dialog over the given frame with a message and a
 * Cancel button, cycling trailing dots every 500 ms until exitDialog stops it. The constructor
 * starts the thread, which builds and shows the dialog; exitDialog can be called by the owner or
 * through Cancel. Cancel also closes the input stream passed in, when it is not null.
 */
package rl.clbroker;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.IOException;

public class SWaitDialog extends Thread implements ActionListener
{
	private boolean isRunning = true;
	private Dialog dialog;
	private Frame frame;
	private String mesg;
	private Label label;
	private int beginIndex = 0;
	/**
	 * Length of the bare message; each frame cuts mesg back to it before adding dots.
	 */
	private int length = 0;
	private DataInputStream din;

	public SWaitDialog(Frame frame, String title, String mesg, 
							   DataInputStream din)
	{
		this.frame = frame;
		this.dialog = new Dialog(frame, title, false);
		this.mesg = mesg;
		length = mesg.length();
		this.mesg = mesg;
		this.label = new Label(mesg + "     ", Label.CENTER);
		this.din = din;
		// The dialog is built and shown on this new thread, not the caller's.
		start();
	}

	public void exitDialog()
	{
		isRunning = false;
		// The interrupt cuts short the 500 ms sleep. Off the event thread, the 200 ms pause gives
		// run() time to see isRunning is false before the dialog is disposed.
		this.interrupt();
		if (!EventQueue.isDispatchThread())
			try {Thread.sleep(200);} catch(Exception e) {}
		// Locked on the dialog, as run locks it while building and relabelling, so disposal and
		// label updates do not interleave.
		synchronized(this.dialog)
		{
			this.dialog.hide();
			this.dialog.setVisible(false);
			this.dialog.dispose();
		}
	}

	public void actionPerformed(ActionEvent evt) 
	{
		// Only the Cancel button is registered, so any button event means the user cancelled.
		if (!(evt.getSource() instanceof Button))
			return;

		exitDialog();

		try
		{
			if (din != null)
				din.close();
		}
		catch (IOException ex)
		{
			Broker.exHandler.receiveIOExceptions(4, ex);
		}
	}

	public void run()
	{
		Panel formatPanel = new Panel();
		Button b = new Button();

		b.setLabel("Cancel");
		b.addActionListener(this);
		formatPanel.add(b);

		this.label.setFont(new Font("Dialog", Font.BOLD, 14));
		synchronized(this.dialog)
		{
			this.dialog.add(label, BorderLayout.CENTER);
			this.dialog.add(formatPanel, BorderLayout.SOUTH);
			int x = frame.getLocation().x + 50;
			int y = frame.getLocation().y + 125;
			this.dialog.setBounds(x, y, 300, 125);
			this.dialog.show();
		}

		// i walks 0 to 5: frames 0 to 4 add one to five dots, padded with spaces to five
		// characters, and 5 shows none and resets i to -1 so the increment makes it 0; for
		// "Logging in" the label goes "Logging in.    " through "Logging in....." and back.
		int i = 0;

		// animate trailing dots after the message until the dialog is closed
		while (isRunning)
		{
			// An interrupt from exitDialog ends the sleep early, and the loop then sees isRunning
			// false.
			try { Thread.sleep(500); } catch(InterruptedException iE) {}

			switch (i)
			{
				case 0 : this.mesg = this.mesg.substring(0, this.length) + ".    ";
						 break;
				case 1 : this.mesg = this.mesg.substring(0, this.length) + "..   ";
						 break;
				case 2 : this.mesg = this.mesg.substring(0, this.length) + "...  ";
						 break;
				case 3 : this.mesg = this.mesg.substring(0, this.length) + ".... ";
						 break;
				case 4 : this.mesg = this.mesg.substring(0, this.length) + ".....";
						 break;
				default : this.mesg = this.mesg.substring(0, this.length) + "     ";
						  i = -1;
						  break;
			}

			++i;
			synchronized(dialog)
			{
				this.label.setText(this.mesg);
			}
		}
	}
}
