/*
 * Background thread that fetches the T4 list through the T4 manager and stores it in the given
 * session under "PP", where the add-storage progress page reads it. The attribute is written even
 * when init or getItemList throws.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;

import java.util.List;

import javax.servlet.http.HttpSession;

public class StoragePoolPreWizardThread extends Thread {

	private HttpSession session;

	private Thread thd = null;


	public StoragePoolPreWizardThread(HttpSession s) {
		session = s;
	}

	public void run() {
		Trace.verbose(this, "run", "In the Thread gathering T4 list for the wizard");

		ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
		List arraysList = null;
		try {
			mngT4s.init(UIUtil.getConfigContext(), null);
			arraysList = mngT4s.getItemList();
		} catch (ConfigMgmtException cfe) {
			Trace.error(this, cfe);
		}
		Trace.verbose(this, "run", "Thread all done, time to launch the wizard");
		// On failure arraysList is still null, and a null value leaves the progress page in its
		// gathering state.
		session.setAttribute("PP", arraysList);
	}
}
