/*
 * Property sheet model that reads the same XML layout as AlarmsCurrentDetailsModel;
 * AlarmsCurrentDetailsViewBean creates one for each bean.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.RequestManager;
import com.sun.web.ui.model.CCPropertySheetModel;

public final class AlarmsCurrentDetailsPropertySheetModel extends CCPropertySheetModel {

	public AlarmsCurrentDetailsPropertySheetModel() {
		// Works only inside a request, where RequestManager has a request context.
		super(RequestManager.getRequestContext().getServletContext(), "/jsp/admin/AlarmsCurrentDetailsPropertySheet.xml");

	}

}
