/*
 * Property sheet model for the current-alarm details page, loaded from the
 * AlarmsCurrentDetailsPropertySheet.xml layout.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.RequestManager;
import com.sun.web.ui.model.CCPropertySheetModel;

public final class AlarmsCurrentDetailsModel extends com.sun.web.ui.model.CCPropertySheetModel {
	
	// --- Common Methods ----------------------------------

	public AlarmsCurrentDetailsModel() {

		// Needs a live JATO request, because the servlet context used to read the XML comes from
		// the current request context.
		super(RequestManager.getRequestContext().getServletContext(), "/jsp/admin/AlarmsCurrentDetailsPropertySheet.xml");

	} // ---------------- end AlarmsCurrentDetailsModel ---------------------

} // ----------------------- end AlarmsCurrentDetailsModel -----------------------------
