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

/**
 * A modeless dialog that is intended to indicate there is a wait for something
 * with a cancel button
 */
public class WaitDialog extends Thread implements ActionListener 
{
    private boolean isRunning = true;
	private Dialog dialog;
	private Frame frame;
	private String mesg;
	private String kDevice;
	private Label label;
	private int beginIndex = 0;
	private int length = 0;
	private DataInputStream din;


    public WaitDialog(Frame frame, String headline, String message, String kDevice, DataInputStream din)
    {
   		this.frame = frame;
    	this.kDevice = kDevice;
        // Non-modal, so the login loop keeps running while the dialog shows.
        dialog = new Dialog(frame, headline, false);

        // Format the message
		mesg = message.concat(kDevice.toUpperCase());
		// length is the size of the base message, without dots, and each frame is cut back to it
		// before new dots are added.
		length = mesg.length();
        label = new Label(mesg.concat("     "), Label.CENTER);
        this.din = din;
		// The thread starts from the constructor, so the dialog appears as soon as the object is
		// built.
		start();
    }


	/**
	 * disposes of the dialog. This must be called by controller/manager
	 */
	public void exitDialog()
	{
		isRunning = false;
		// interrupt wakes the animation sleep, and off the event thread the one-second pause gives
		// the loop time to see isRunning is false before disposal.
		interrupt();
		if (!EventQueue.isDispatchThread())
			try {Thread.sleep(1000); }
			catch (Exception e) {};
		synchronized (dialog) {
			dialog.hide();
			dialog.setVisible(false);
			dialog.dispose();
		}
	}


	/**
	 * Controls events when the cancel button is pushed
	 */
	public void actionPerformed(ActionEvent evt)
	{
		if(!(evt.getSource() instanceof Button))
			return;
		this.exitDialog();
		try
		{
			// Closing the stream makes a login read that is blocked fail at once, so Cancel ends
			// the wait.
			if(din != null)
				din.close();
		}
		catch(IOException ex)
		{
	        MultiBroker.exHandler.receiveIOExceptions(4,ex);
		}
	}


    /**
     * When this object is started by this.start(), a modeless dialog will be
     * launched with appropriate text and location for the dialog.
     *
     */
	public void run()
	{		
		// Format the panel
		Panel p2 = new Panel();
		Button b1 = new Button();
		b1.setLabel("Cancel");
		b1.addActionListener(this);
		p2.add(b1);

		int incrementer = 0;
		label.setFont(new Font("Dialog", Font.BOLD, 14));
		// All changes to the dialog and label lock on the dialog, so they never overlap with
		// exitDialog disposing it.
		synchronized (dialog)
		{
	        dialog.add(label, BorderLayout.CENTER);
			dialog.add(p2, BorderLayout.SOUTH);
	
	        // Find location to launch dialog
	        int x = frame.getLocation().x + 50;
	        int y = frame.getLocation().y + 125;
	        dialog.setBounds(x, y, 300, 125);
	        dialog.show();
		}

		// Continue the dialog text process throughout the wait period
		while(isRunning)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e) {}
            // Frames 0 to 4 add one to five dots, and the default frame shows blanks and resets,
            // so the cycle is six frames at half a second each, or three seconds.
            switch(incrementer)
            {
            	case 0:
		    		mesg = mesg.substring(0,length).concat(".    ");
                	break;
            	case 1:
		    		mesg = mesg.substring(0,length).concat("..   ");
                	break;
            	case 2:
		    		mesg = mesg.substring(0,length).concat("...  ");
                	break;
            	case 3:
            		mesg = mesg.substring(0,length).concat(".... ");
                	break;
            	case 4:
            		mesg = mesg.substring(0,length).concat(".....");
                	break;
            	default:
		    		mesg = mesg.substring(0,length).concat("     ");
		    		incrementer = -1;
                	break;
            }
		    ++incrementer;
            synchronized (dialog)
            {
            	label.setText(mesg);
            }
		}
	}

}
