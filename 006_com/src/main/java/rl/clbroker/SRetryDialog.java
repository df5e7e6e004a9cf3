/*
 * Asks the user, in a modal dialog over the comm layer's base frame, whether to reconnect after
 * the connection is lost. OK calls the comm layer's openConnection. If that throws, the dialog
 * stays open showing the error so OK can be pressed again; otherwise the dialog is hidden and
 * disposed, as it also is on Cancel. The caller learns the outcome from the comm layer's
 * isConnected flag.
 */
package rl.clbroker;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

public class SRetryDialog implements ActionListener
{
	Frame frame;
	Dialog dialog;
	SCommLayer commLayer;
	TextArea textArea;
	Button ok, cancel;

	public SRetryDialog(SCommLayer commLayer)
	{
		// Modal, so showing it blocks the constructing thread until actionPerformed hides the
		// dialog.
		this.dialog = new Dialog(commLayer.getBaseFrame(), "Retry Dialog", true);
		this.commLayer = commLayer;
		this.frame = commLayer.getBaseFrame();
		

		textArea = new TextArea("  Connection lost\n  Try to reconnect?", 0, 0, 
												TextArea.SCROLLBARS_NONE);
		textArea.setEditable(false);

		// create the okay and cancel button
		this.ok = new Button("OK");
		this.cancel = new Button("Cancel");
		this.ok.addActionListener(this);
		this.cancel.addActionListener(this);

		// add the buttons to a panel
		Panel panel = new Panel();
		panel.add(this.ok);
		panel.add(this.cancel);

		dialog.add(this.textArea, BorderLayout.CENTER);
		dialog.add(panel, BorderLayout.SOUTH);
		
		int x = frame.getLocation().x + 50;
		int y = frame.getLocation().y + 125;
		this.dialog.setBounds(x, y, 200, 150);
		this.dialog.setVisible(true);
		this.dialog.setResizable(false);
		this.dialog.show();
		this.dialog.pack();
	}

	private boolean isCancelled = false; // User has clicked cancel first time

  	public void actionPerformed(ActionEvent evt)
  	{
		try
		{
			if (evt.getSource().equals(ok))
			{
				textArea.setText("Trying...");
				commLayer.openConnection();
			}
		}
		catch(IOException e)
		{
			textArea.setText(e.toString() + "\n\n  Retry failed.\n  Try to reconnect?");
			this.dialog.pack();
			return;
		}

		if (evt.getSource().equals(cancel))
		{
			// isConnected is cleared only when Cancel was already pressed once before; a first
			// Cancel just records that it happened.
			if (isCancelled)
				commLayer.isConnected = false;
			if (!isCancelled)
				isCancelled = true;

			textArea.setText("  Cancelling operation.\n\n  Click Cancel to exit.");
		}
		else
			textArea.setText("  ReConnected!\n\n  Click Cancel to exit.");

		ok.removeActionListener(this);
		dialog.setVisible(false);
		dialog.dispose();
	}

}
