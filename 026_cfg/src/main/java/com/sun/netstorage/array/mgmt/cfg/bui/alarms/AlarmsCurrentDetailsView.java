/*
 * Details view whose constructor calls registerChildren, which registers nothing here.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.view.View;

public class AlarmsCurrentDetailsView  {
	public AlarmsCurrentDetailsView(View parent, String name) {
		registerChildren();
	}

	protected void registerChildren() {
	}
}
