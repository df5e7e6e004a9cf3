/*
 * Routes the group navigation action to a summary page chosen by "esmNavGroupScope" in the
 * presentation-tier context, then clears the asset navigation keys. A missing scope counts as
 * enterprise. Group, fabric, all-group and all-fabric scopes go to the group page, and zone goes
 * to the zone page. Any other scope returns a message with no action set.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

/**
 * ESMGroupNavModelBean.java
 */
 public class ESMGroupNavModelBean
	extends ContextualModelBean
 	implements FrameworkActionHandler, UIActionConstants {

	static final String SUMMARY_PAGE_GROUP = "esm.page.group";
	static final String SUMMARY_PAGE_ENTERPRISE = "esm.page.enterprise";
	static final String SUMMARY_PAGE_ZONE = "esm.page.zone";
	private String esmNavScope = "";
	private Action action = null;

 	public ESMGroupNavModelBean(FrameworkContext ctx) {
 		super(ctx);
 	}

 	public FrameworkMessage executeAction()
 		throws ModelBeanException {

 		FrameworkMessage fw = new FrameworkMessage();

		// The scope is read fresh on every call, and the esmNavScope and action fields keep only
		// the latest result.
		esmNavScope = (String) getPresentationTierContext().get("esmNavGroupScope");

		// default summary page is enterprise page
		if ( null == esmNavScope) {
			esmNavScope = "esm.common.group.enterprise";
		}

		if ("esm.common.group.group".equals(esmNavScope) ||
			"esm.common.group.fabric".equals(esmNavScope)) {
			action = setAction(SUMMARY_PAGE_GROUP, esmNavScope);
			fw.setAction(action);
		} else if ("esm.common.group.allgroup".equals(esmNavScope) ||
			"esm.common.group.allfabric".equals(esmNavScope)){
			//go from AllGroupList/AllFabricList to GroupSummary page.
			action = setAction(SUMMARY_PAGE_GROUP, esmNavScope);
			fw.setAction(action);
		} else if ("esm.common.group.enterprise".equals(esmNavScope)) {
			action = setAction(SUMMARY_PAGE_ENTERPRISE, esmNavScope);
			fw.setAction(action);
		} else if ("esm.common.group.zone".equals(esmNavScope)) {
			action = setAction(SUMMARY_PAGE_ZONE, esmNavScope);
			fw.setAction(action);
		}

		//clear
		getPresentationTierContext().put("esmNavAssetType", "");
		getPresentationTierContext().put("esmNavAssetId", "");
		getPresentationTierContext().put("esmNavAssetName", "");

		return fw;
	}

	/**
	 * sets the action object
	 * @param summaryPage the summary page used as the target of the action
	 */
	private Action setAction(String summaryPage, String navScope) {
		// Builds a page action named "GroupNavigation" whose target content is the given page key.
		Action action  = new Action();
		action.setName("GroupNavigation");
		Target target = new Target();

		target.setContent(summaryPage);
		target.setType(TargetTypeType.PAGE);
		action.setTarget(target);

		return action;
	}
}
