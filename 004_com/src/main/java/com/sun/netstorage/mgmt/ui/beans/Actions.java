/*
 * Holds shared, prebuilt action descriptors for the management UI and maps action ids to tooltip
 * resource keys. Each constant pairs a resource-key id with a popup target, a wizard, or the
 * qualified name of a handler class. The handler classes are loaded once while Actions initializes
 * and are cached in static fields. A missing handler class therefore fails initialization of
 * Actions itself. getToolTip is independent of the constants and works only on id strings.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.util.PopupAction;
import com.sun.netstorage.mgmt.ui.util.PopupButton;
import com.sun.netstorage.mgmt.ui.util.ServiceAction;
import com.sun.netstorage.mgmt.ui.util.WizardAction;

/**
 * This class acts as a repository of commonly used Action in ESM User Interface.
 */
public class Actions {

    /**
     * The last argument has the same name=value shape as the EXPORT_ACTION attribute that
     * ComparisonChartModelBean builds for its own export, where the value is EXPORT_CCHART instead
     * of EXPORT_TABLE.
     */
    public static final PopupButton EXPORT =
            new PopupButton("esm.button.export", "esm.export.page",
              "esm.popup.export.exportConfiguration",
              "'width=600,height=400,menubar=no,toolbar=no,resizable=yes,scrollbars=yes'",
              "EXPORT_ACTION=EXPORT_TABLE");

    /**
     * The conditional loads the class only while the cache field is still null, then stores it so
     * later constants reuse it. getName yields the same qualified name as the literal, so the net
     * effect of the load is a check at startup that the class exists.
     */
    public static final ServiceAction COMPARISON_CHART_REDIRECT =
            new ServiceAction("esm.action.view.comparison.chart",
              (Actions.reportPageActionsModelBeanClass == null ? (Actions.reportPageActionsModelBeanClass = loadClass("com.sun.netstorage.mgmt.ui.beans.ESMReportPageActionsModelBean")) : Actions.reportPageActionsModelBeanClass).getName(),
              ActionComponentType.MENUITEM,
              2, -1);

    /**
     * Shares its id with COMPARISON_CHART_REDIRECT, so getToolTip returns one key for both. The
     * same holds for the three historical-chart constants below.
     */
    public static final PopupAction COMPARISON_CHART =
            new PopupAction("esm.action.view.comparison.chart",
              "esm.view.comparison.chart",
              "esm.popup.Chart.ChartingComponent",
              "'width=650,height=700,menubar=no,toolbar=no,resizable=yes,scrollbars=yes'");

    public static final ServiceAction HISTORY_CHART_REDIRECT =
            new ServiceAction("esm.action.view.historical.chart",
              (Actions.reportPageActionsModelBeanClass == null ? (Actions.reportPageActionsModelBeanClass = loadClass("com.sun.netstorage.mgmt.ui.beans.ESMReportPageActionsModelBean")) : Actions.reportPageActionsModelBeanClass).getName(),
              ActionComponentType.MENUITEM,
              1, -1);

    public static final PopupAction HISTORY_CHART =
            new PopupAction("esm.action.view.historical.chart",
              "esm.view.historical.chart",
              "esm.popup.Historical.Chart.ChartingComponent",
              "'width=650,height=760,menubar=no,toolbar=no,resizable=yes,scrollbars=yes'");

    public static final PopupButton HISTORY_CHART_BUTTON =
            new PopupButton("esm.action.view.historical.chart",
              "esm.view.historical.chart",
              "esm.popup.Historical.Chart.ChartingComponent",
              "'width=650,height=760,menubar=no,toolbar=no,resizable=yes,scrollbars=yes'",
              null);

    public static final ServiceAction CREATE_ALIAS =
            new ServiceAction("esm.action.create.alias",
              (Actions.launchCreateAliasHandlerClass == null ? (Actions.launchCreateAliasHandlerClass = loadClass("com.sun.netstorage.mgmt.ui.beans.ESMLaunchCreateAliasHandler")) : Actions.launchCreateAliasHandlerClass).getName(),
              ActionComponentType.MENUITEM,
              2, -1);

	public static final ServiceAction MANAGE =
			new ServiceAction("esm.action.manage",
			  (Actions.reportPageActionsModelBeanClass == null ? (Actions.reportPageActionsModelBeanClass = loadClass("com.sun.netstorage.mgmt.ui.beans.ESMReportPageActionsModelBean")) : Actions.reportPageActionsModelBeanClass).getName(),
			  ActionComponentType.MENUITEM,
			  1, -1);

	public static final ServiceAction SCAN_NOW =
			new ServiceAction("esm.action.scan.now",
			  (Actions.scanNowModelBeanClass == null ? (Actions.scanNowModelBeanClass = loadClass("com.sun.netstorage.mgmt.ui.beans.ESMScanNowModelBean")) : Actions.scanNowModelBeanClass).getName(),
			  ActionComponentType.MENUITEM,
			  1, -1);

	public static final ServiceAction UNMANAGE =
			new ServiceAction("esm.action.unmanage",
			  (Actions.scanConfigModelBeanClass == null ? (Actions.scanConfigModelBeanClass = loadClass("com.sun.netstorage.mgmt.ui.beans.ESMScanConfigModelBean")) : Actions.scanConfigModelBeanClass).getName(),
			  ActionComponentType.MENUITEM,
			  1, -1);

    public static final ServiceAction ENABLE_SCAN =
            new ServiceAction("esm.action.enable.scan",
              (Actions.reportPageActionsModelBeanClass == null ? (Actions.reportPageActionsModelBeanClass = loadClass("com.sun.netstorage.mgmt.ui.beans.ESMReportPageActionsModelBean")) : Actions.reportPageActionsModelBeanClass).getName());

    public static final ServiceAction DISABLE_SCAN =
            new ServiceAction("esm.action.disable.scan",
              (Actions.reportPageActionsModelBeanClass == null ? (Actions.reportPageActionsModelBeanClass = loadClass("com.sun.netstorage.mgmt.ui.beans.ESMReportPageActionsModelBean")) : Actions.reportPageActionsModelBeanClass).getName());

    /**
     * Reuses the manage id, so getToolTip gives it the same key as MANAGE.
     */
    public static final WizardAction MANAGE_WIZARD =
			new WizardAction("esm.action.manage", "esm.wizard.unmanaged");

    /**
     * Given an actionID, obtain the tooltip associated via the resources.
     */
    public static String getToolTip(String actionID) {
        // Returns a resource key for the tooltip, not translated text. The result is null for a
        // null or empty id and for any id not listed, for example esm.action.scan.now or
        // esm.action.enable.scan.
        String toolTipKey = null;

        if ((actionID != null) && (actionID.length() > 0)) {
            if (actionID.equals("esm.button.export")) {
                toolTipKey = "esm.button.export.title";
            } else if (actionID.equals("esm.action.view.comparison.chart")) {
                toolTipKey =  "esm.action.view.comparison.chart.title";
            } else if (actionID.equals("esm.action.view.historical.chart")) {
                toolTipKey =  "esm.action.view.historical.chart.title";
            } else if (actionID.equals("esm.action.create.alias")) {
                toolTipKey =  "esm.popup.alias.create.title.tooltip";
		} else if (actionID.equals("esm.action.manage")) {
			toolTipKey = "esm.action.manage.tooltip";
			} else if (actionID.equals("esm.action.unmanage")) {
				toolTipKey = "esm.action.unmanage.tooltip";
            }
        }

        return toolTipKey;
    }

    // Lazily loaded handler classes
    static Class reportPageActionsModelBeanClass;
    /**
     * These cache fields must keep no initializer. The constants above reach them by the qualified
     * name Actions.x while they still hold their default null. An initializer here would run
     * afterwards, in textual order, and overwrite the cached classes.
     */
    static Class launchCreateAliasHandlerClass;
    static Class scanNowModelBeanClass;
    static Class scanConfigModelBeanClass;

    /**
     * <p>
     * Loads the specified class from the default classpath
     * loader.
     * </p>
     * 
     * @param className the name of the class to load.
     * @return the loaded class.
     */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			// Wrapping as an Error lets the field initializers call this without handling a
			// checked exception. Thrown during static initialization, the NoClassDefFoundError
			// propagates unwrapped and leaves Actions unusable.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
