/*
 * When the toolbar button fires, opens the URL stored under a resource key in a named browser
 * frame of the applet context.
 */
package com.sun.netstorage.nasmgmt.gui.app;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/* Action class for procom button. */
class ProcomAction extends AbstractAction {
    private final MainApplet mainApplet;

	ProcomAction(MainApplet m, String name, Icon icon) {
		super(name, icon);
        mainApplet = m;
	}


	public void actionPerformed(ActionEvent evt) {

        // The applet context is fetched on first use and cached on the applet for later clicks.
        if (mainApplet.appCntxt == null) {
            mainApplet.appCntxt = mainApplet.getAppletContext();
		}

		try {
			String urlStr = Globalizer.res.getString("TBAR_SUN_URL");
            mainApplet.appCntxt.showDocument(new URL(urlStr), MainApplet.PROCOM_PAGE);
		} catch (MalformedURLException exc) {
			PLog.getLog().write("Caught exception: " + exc.getMessage(),
				1, this.getClass().toString(), "doCreateToolBar");
		}
	}


} // class ProcomAction
