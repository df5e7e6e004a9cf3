package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.ActionSetClass;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * ESMReportPickerModelBean - this class represents the bean behind
 * the UI to select what category of report a user wishes to view...
 */
public class ESMReportPickerModelBean extends ContextualModelBean
    implements FrameworkActionHandler, UIActionConstants {

    public static final String SELECTED_REPORT_NAME_CTX_KEY =
	"esm.nav.selectedReport";

    ////
    // indexes into the drop down entry arrays...
    ////
    static final int RESOURCE_KEY_INDEX = 0;
    static final int UI_CONSTANT_INDEX = 1;
    ////
    // this supports *only* those items which are not derived
    // from asset types...
    ////
    static final String SUMMARY_PAGE_ENTERPRISE =
	"esm.page.enterprise";
    static final String SUMMARY_PAGE_ENTERPRISE_TITLE =
        "esm.page.enterprise.group.enterprise.title";
    static final String SUMMARY_PAGE_ENTERPRISE_ID =
	"ENTERPRISE";
    static final String SUMMARY_PAGE_ENTERPRISE_NAME =
	"esm.common.group.enterprise.name";
    static final String SUMMARY_PAGE_ALLFABRIC = 
	"esm.page.group";
    static final String SUMMARY_PAGE_ALLFABRIC_TITLE =
        "esm.page.group.group.allfabric.title";
    static final String SUMMARY_PAGE_ALLFABRIC_ID = 
	"ENTERPRISE::ALL FABRICS";
    static final String SUMMARY_PAGE_ALLFABRIC_NAME =
	"esm.common.group.allfabric.name";
    ////
    // and the reporting page we're trying to get to...
    ////
    static final String SUMMARY_PAGE_NAME = "esm.page.reportsummary";

    ////
    // label for unselected option
    ////
    static final String SELECT_SUMMARY_REPORT_LABEL =
	"esm.report.summary.dropdown.default";



    public ESMReportPickerModelBean(FrameworkContext ctx) {
	super(ctx);
    }

    /**
     * This is the callback used by the framework to execute
     * whatever action(s) has been selected.
     *
     * @return frameworkmessage describing the action to take
     */
    public FrameworkMessage executeAction()
	throws ModelBeanException {

	FrameworkMessage message = new FrameworkMessage();
	ActionSet set = getReportSelectorActionSet();
	// Only the first action of the selector set is used, which is always the enterprise entry
	// built first; the asset-group entries never reach this path.
	message.setAction(set.getAction()[0]);
	return message;
    }

    /**
     * Action set which includes dropdown entries that can be executed.
     */
    public ActionSet getReportSelectorActionSet()
	throws ModelBeanException {

	// The list is rebuilt on every call, so asset groups added since the last render show up
	// without a restart.
	return (ActionSet)new HandleDelphi() {

	    public Object run() throws Exception {
		ActionSet as = new ActionSet();

		////
		// first set of defined drop down options:
		// enterprise and allfabric...
		////
		String[][] strings = {
		    { SUMMARY_PAGE_ENTERPRISE, SUMMARY_PAGE_ENTERPRISE_TITLE,
		      SUMMARY_PAGE_ENTERPRISE_ID, "esm.common.group.enterprise",
		      SUMMARY_PAGE_ENTERPRISE_NAME },
		    { SUMMARY_PAGE_ALLFABRIC, SUMMARY_PAGE_ALLFABRIC_TITLE,
		      SUMMARY_PAGE_ALLFABRIC_ID, "esm.common.group.allfabric", 
		      SUMMARY_PAGE_ALLFABRIC_NAME }
		};
		// Each row holds five columns in a fixed order: page, title, group id, group scope, group
		// name. Reordering a row shifts which value lands in which attribute.
		for (int i = 0; i < strings.length; i++) {
		    Action action = new Action();
 		    // RESOURCE_KEY_INDEX+1 is the title column, so the entry is labelled with the title
 		    // key while the page key at index 0 becomes the target.
 		    action.setName(strings[i][RESOURCE_KEY_INDEX+1]);
		    // Set target
		    Target target = new Target();
		    target.setContent(strings[i][RESOURCE_KEY_INDEX]);
		    target.setType(TargetTypeType.PAGE);
		    action.setTarget(target);
		    // Set the action parameters
		    ActionAttributeArray aaa = new ActionAttributeArray();
		    ActionAttribute a1 = new ActionAttribute();
		    a1.setAttributeName
			("esmNavGroupId");
		    a1.setAttributeValue
			(strings[i][2]);
		    aaa.addActionAttribute(a1);
		    ActionAttribute a2 = new ActionAttribute();
		    a2.setAttributeName
			("esmNavGroupScope");
		    a2.setAttributeValue
			(strings[i][3]);
		    aaa.addActionAttribute(a2);
		    ActionAttribute a3 = new ActionAttribute();
		    a3.setAttributeName
			("esmNavGroupName");
		    a3.setAttributeValue
			(strings[i][4]);
		    aaa.addActionAttribute(a3);
		    ActionAttribute a4 = new ActionAttribute();
		    a4.setAttributeName
			("esmNavAssetType");
		    // The four asset attributes are set explicitly to null so an asset selection left in
		    // the context does not carry over onto a group-level report.
		    a4.setAttributeValue(null);
		    aaa.addActionAttribute(a4);
		    ActionAttribute a5 = new ActionAttribute();
		    a5.setAttributeName
			("esmNavAssetId");
		    a5.setAttributeValue(null);
		    aaa.addActionAttribute(a5);
		    ActionAttribute a6 = new ActionAttribute();
		    a6.setAttributeName
			("esmNavAssetName");
		    a6.setAttributeValue(null);
		    aaa.addActionAttribute(a6);
		    ActionAttribute a7 = new ActionAttribute();
		    a7.setAttributeName
			("esmNavAssetScope");
		    a7.setAttributeValue(null);
		    aaa.addActionAttribute(a7);
		    action.setActionAttributeArray(aaa);
		    as.addAction(action);
		}

		////
		// now for the asset groups...
		// dynamically generated so we get stuff as it's added...
		////
		// get a map of assets which can run reports on asset-
		// groups...
		RM_UIAssetList list =
		    new RM_UIAssetList(delphi);
		Map<String, String[]> reportAssets = list.getGroupAssets();
		////
		// sort the generated assets in alpha order
		// so that the report drop down has them in
		// a sensible order...
		////
		List<String[]> strList =
		    new ArrayList<String[]>(reportAssets.values());
		// Sorting is by the localized label of str1[0], not the raw key, so the order follows the
		// user's locale. A null key sorts by the raw asset type, as its label does below.
		Collections.sort(strList, new Comparator() {
		    public int compare(Object o1, Object o2) {
			String[] str1 = (String[])o1;
			String[] str2 = (String[])o2;
			String s1 = (str1[0] != null) ? localize(str1[0]) : str1[1];
			String s2 = (str2[0] != null) ? localize(str2[0]) : str2[1];
			return s1.compareTo(s2);
		    }
		});
		for (String[] assetEntry : strList) {
		    String assetKey = assetEntry[0];
		    String assetType = assetEntry[1];
		    Action action = new Action();
		    // A null asset key falls back to the raw asset type as the name; otherwise the name is
		    // the key plus ".summary".
		    action.setName((assetKey != null) ?
				   assetKey + ".summary" : assetType);
		    // Set target
		    Target target = new Target();
		    // The target page is the report summary page with the asset type appended, so each
		    // asset type gets its own action ID.
		    target.setContent("esm.page.reportsummary_actionID_" +
				      assetType);
		    target.setType(TargetTypeType.PAGE);
		    action.setTarget(target);
		    // Set the action parameters
		    ActionAttributeArray aaa = new ActionAttributeArray();
		    ActionAttribute a1 = new ActionAttribute();
		    a1.setAttributeName
			("esmNavAssetType");
		    a1.setAttributeValue
			(assetType);
		    aaa.addActionAttribute(a1);
		    ActionAttribute a2 = new ActionAttribute();
		    a2.setAttributeName
			("esmNavAssetId");
		    // Empty strings, not null, are used for asset id and group id so the summary page
		    // treats the report as covering the whole asset type.
		    a2.setAttributeValue("");
		    aaa.addActionAttribute(a2);
		    ActionAttribute a3 = new ActionAttribute();
		    a3.setAttributeName
			("esmNavAssetScope");
		    a3.setAttributeValue(assetType);
		    aaa.addActionAttribute(a3);
		    ActionAttribute a4 = new ActionAttribute();
		    a4.setAttributeName
			("esmNavGroupId");
		    a4.setAttributeValue("");
		    aaa.addActionAttribute(a4);
		    action.setActionAttributeArray(aaa);
		    as.addAction(action);
		}

		////
		// Navigation dropdown, with nothing selected initially.
		////
		as.setLabelForNoneSelected(SELECT_SUMMARY_REPORT_LABEL);
		as.setType(ActionSetClass.NAVIGATION);
		Action[] actionArray = as.getAction();
		// Clearing every selected flag keeps the dropdown showing the "none selected" label after
		// each render.
		for (int i = 0; i < actionArray.length; i++)
		    actionArray[i].setSelected(false);
		return as;
	    }
	}.doIt();
    }

    String localize(String key) {
	String ret = FrameworkUtils.translate
	    (key, "com.sun.netstorage.mgmt.ui.resources.Resources",
	     getPresentationTierContext().getLocale());
	// Falls back to the key itself when no translation exists, so sorting and labels still work
	// for untranslated entries.
	return (ret != null) ? ret : key;
    }
}
