/*
 * Asks the user, in a modal dialog owned by the comm layer's base frame, whether to reconnect
 * after a lost connection. The constructor builds and shows the dialog, and this object listens to
 * both buttons. On OK, actionPerformed retries through commLayer.openConnection and keeps the
 * dialog open with the error text if that throws IOException; otherwise it hides and disposes the
 * dialog.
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

public class RetryDialog implements ActionListener {
	Frame frame;
	Dialog dialog;
	CommLayer commLayer;

	TextArea textArea;
	Button ok, cancel;

	public RetryDialog(CommLayer commLayer) {
		dialog = new Dialog(commLayer.getBaseFrame(), "Retry Dialog", true);
		this.commLayer = commLayer;
		frame = commLayer.getBaseFrame();

		textArea =
			new TextArea("  Connection lost\n  Try to reconnect?", 0, 0, TextArea.SCROLLBARS_NONE);
		textArea.setEditable(false);

		ok = new Button("OK");
		cancel = new Button("Cancel");
		ok.addActionListener(this);
		cancel.addActionListener(this);

		Panel panel = new Panel();
		panel.add(ok);
		panel.add(cancel);

		dialog.add(textArea, BorderLayout.CENTER);
		dialog.add(panel, BorderLayout.SOUTH);

		// where to place, with respect to the frame
		int x = frame.getLocation().x + 50;
		// Places the dialog 50 pixels right of and 125 pixels below the frame's top-left corner,
		// so a frame at (100, 100) puts it at (150, 225).
		int y = frame.getLocation().y + 125;

		dialog.setBounds(x, y, 200, 150);
		dialog.setVisible(true);
		dialog.setResizable(false);
		dialog.show(); // modal, blocks until the dialog is dismissed
		dialog.pack();
	}

	private boolean isCancelled = false;

	public void actionPerformed(ActionEvent evt) {
		try {
			if (evt.getSource().equals(ok)) {
				textArea.setText("Trying...");
				commLayer.openConnection(); // throws IOException
				// reconnected, so dismiss the dialog
			}
		} catch (IOException e) {
			textArea.setText(e.toString() + "\n\n  Retry failed.\n  Try to reconnect?");
			dialog.pack();
			return;
		}
		if (evt.getSource().equals(cancel)) {
			if (isCancelled)
				commLayer.isConnected = false; // the connection attempt is cancelled.

			if (!isCancelled)
				isCancelled = true;

			textArea.setText("  Cancelling operation.\n\n  Click Cancel to exit.");
		} else
			textArea.setText("  ReConnected!\n\n  Click Cancel to exit.");
		// This point is reached only after a successful reconnect or a Cancel, and hiding the
		// modal dialog ends the constructor's wait on it.
		ok.removeActionListener(this);
		dialog.setVisible(false);
		dialog.dispose();
	}
}
