/*
 * Wizard page that runs the save while animating a progress bar. refresh resets the bar and starts
 * SaveThread, which starts DoSaveThread to call the parent's applyChanges. SaveThread then ticks
 * every 250 ms, posting the step and the message to the bar on the event thread, until
 * DoSaveThread clears the shared running flag. The flag is read and written only through the
 * synchronized setRunning and isRunning.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.BorderLayout;

import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Provides a timer to show how much progress has been made in saving
 * the data.
 *
 */
public class NFGWizSave
    extends NFGContentPanel {


    public NFGWizSave(NFGWizardDialog parent) {
	m_parent = parent;
	m_pb = new JProgressBar(0, 100);
	m_pb.setStringPainted(true);
	m_label = new NFLabel(" ");
	m_TextPane = new NFGTextPane();

	setLayout(new BorderLayout());
        add(m_label, BorderLayout.NORTH);
        add(new NFLabel("   "), BorderLayout.EAST);
        add(new NFLabel("   "), BorderLayout.WEST);
        add(m_pb, BorderLayout.SOUTH);
        add(new JScrollPane(m_TextPane), BorderLayout.CENTER);
    }

    public NFGTextPane getTextPane() {
	return m_TextPane;
    }

    public void refresh() {
	m_pb.setValue(0);
	m_pb.setVisible(true);
	new SaveThread().start();
    }

    public class SaveThread
	extends Thread {

	Runnable setValue;

	int nValue = 0;
	public SaveThread() {
	    setValue = new Runnable() {
		public void run() {
		    // Reads nValue and m_sMessage when it runs on the event thread, so the bar shows their
		    // values at that moment, not when the update was posted.
		    m_pb.setString(m_sMessage);
		    m_pb.setValue(nValue);
		}
	    };
	}

	public void run() {
	    // The flag is raised before the worker starts, so the worker's setRunning(false) always
	    // comes last. In the reverse order, a save that finished first would leave the flag true
	    // and the loop would never stop.
	    setRunning(true);
	    new DoSaveThread().start();
	    while (true) {
		try {
		    Thread.currentThread().sleep(250);
		} catch (InterruptedException e) {
		    break;
		}

		if (false == isRunning()) {
		    break;
		}

		// The value cycles 0, 5, ..., 95 and then back to 0, so it animates activity and does not
		// track how much has been saved.
		if (nValue < 95) {
		    nValue += 5;
		} else {
		    nValue = 0;
		}

		SwingUtilities.invokeLater(setValue);
	    }
	}
    }

    public class DoSaveThread
	extends Thread {
	public void run() {
	    m_parent.applyChanges();
	    setRunning(false);
	    // These bar calls run on the event dispatch thread, after any queued timer update.
	    SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		    m_pb.setValue(100);
		    m_pb.setString("");
		    m_pb.setVisible(false);
		}
	    });
	}
    }

    private synchronized void setRunning(boolean bRunning) {
	m_bRunning = bRunning;
    }

    private synchronized boolean isRunning() {
	return m_bRunning;
    }

    public void updateSaving(String info) {
	// Only stores the text; the next timer tick puts it on the bar.
	m_sMessage = "Saving " + info;
    }

    public void freeResources() {}

    public boolean onApply() {
	return true;
    }

    public boolean isDataValid(boolean isAutoChange) {
        return true;
    }

  public String getTitle() {
    return Globalizer.res.getString("WIZ_SAVE_TITLE");
  }

  public String getHelp() {
    return Globalizer.res.getString("WIZ_SAVE_HELP");
  }

    private String m_sMessage  = "";
    private NFGWizardDialog m_parent;
    private NFGTextPane m_TextPane;
    private NFLabel m_label;
    private JProgressBar m_pb;
    private boolean m_Succ;
    private boolean m_bRunning;
}
