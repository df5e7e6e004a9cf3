/*
 * Wizard page that reads the eula.htm resource, located relative to GlobalRes, into a string and
 * shows it in a read-only HTML pane framed by blank labels. All of this happens once in the
 * constructor: refresh does nothing, and validation and apply always succeed.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.GlobalRes;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGEditorPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * NFGWizEULA  Panel display
 *
 */
public class NFGWizEULA
    extends NFGContentPanel {

    public NFGWizEULA() {
	initialize("eula.htm");
    }

    public void freeResources() {}

    private void initialize(String resource) {

	this.setLayout(new BorderLayout());

	add (new NFLabel("   "), BorderLayout.NORTH);
        add (new NFLabel("   "), BorderLayout.EAST);
        add (new NFLabel("   "), BorderLayout.WEST);
        add (new NFLabel("   "), BorderLayout.SOUTH);

	InputStream is = null;
	BufferedReader buf_in = null;
	String stringIn;
	StringBuffer content = new StringBuffer("");

	try {
	    // The pane takes the main applet's document base; if creating it fails, the error is
	    // logged, m_html stays null and the centre of the page is left empty.
	    m_html = new NFGEditorPane(
		StartupInit.sysInfo.getMainApplet().getDocumentBase(), false);
	} catch (Exception e) {
	    PLog.getLog().write("Create JEditorPane failed: " + e.getMessage(),
		1, getClass().toString(), "initialize");
	}


	try {
	    is = GlobalRes.class.getResourceAsStream(resource);
	    // A missing resource gives a null stream, so empty HTML is inserted.
	    if (null != is) {
	      buf_in =
	            new BufferedReader(new InputStreamReader(is));
	    // readLine drops line terminators and lines are appended without separators, so the end of
	    // one line runs straight into the start of the next.
	    while ((stringIn = buf_in.readLine()) != null) { 
		content.append(stringIn);
	    }
	  }
	} catch (java.io.IOException e) {
	    PLog.getLog().write("Caught exception: " + e.getMessage(),
		1, getClass().toString(), "initialize");
	} finally {
	    try {
	      if (null != buf_in) {
	        buf_in.close();
	      }
	      if (null != is) {
		is.close();
	      }
	    } catch (IOException e) {
	    }
	}

	if (null != m_html) {
          m_html.insertHTML(content.toString());
          m_html.setEditable(false);
          m_html.setPreferredSize(new Dimension(300, 200));
          add(m_html, BorderLayout.CENTER);
	}
    }

    public boolean onApply() { return true; }
    public void refresh() {}

  public String getTitle() {
    return Globalizer.res.getString("WIZ_EULA_EULA");
  }

    public boolean isDataValid(boolean isAutoChange) {
        return true;
    }

  private NFGEditorPane m_html;
}
