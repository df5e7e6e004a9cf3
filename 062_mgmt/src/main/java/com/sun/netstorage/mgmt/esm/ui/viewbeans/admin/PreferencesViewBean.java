package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceException;
import com.sun.netstorage.mgmt.esm.ui.common.CheckBoxInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RadioButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCRadioButton;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * Preferences page ViewBean for ESM.
 *
 */
public final class PreferencesViewBean extends UIMastHeadViewBeanBase {

    //--------------------------------------------------------------------------
    // Static member variables
    //--------------------------------------------------------------------------
    public static final String PAGE_NAME = "Preferences";
    public static final String DEFAULT_DISPLAY_URL =
            "/jsp/admin/Preferences.jsp";

    /**
     * Default constructor.
     */
    public PreferencesViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        setPageTitle("page.title.preferences");


        // load user preferences
        try {
            // The first load passes true and the fallback passes false; if both fail,
            // userPreferences stays null and getListeners and savePreferences will throw on first
            // use.
            userPreferences =
                    UserPreferences.getUserPreferences( RequestManager
                            .getRequest(), true);
        } catch (PreferenceException pe) {
            // we'll need to load at least the defaults so new values can be
            // loaded
            try {
                userPreferences =
                        UserPreferences.getUserPreferences( RequestManager
                                .getRequest(), false);
            } catch (PreferenceException pe2) {
                // nothing to do here.  This indicates a critical error in
                // allocating the userPreferences class
            }
            // we saw an error when trying to load the preference data.  We will
            // notify the user of this error when all the page initialization
            // listeners are added.
            loadException = pe;
        }
    }

    //--------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------

    /**
     * Called just before rendering, initialize listeners for page elements.
     * Override from MastHeadViewBeanBase to put our hands on the listeners.
     *
     * @return Map - map of listeners created
     */
    protected final Map getListeners() {

        final Map listeners = new LinkedHashMap();

        // add pagetitle to the list of child elements
        listeners.put(CHILD_PAGE_TITLE,
                new PageTitleInitListener(createPageTitleModel()));

        // if we saw an error when loading the user preferences, show this
        // error now
        if (loadException != null) {
            // The alert is raised here rather than in the constructor so it is shown only once the
            // page is being built for display; loadException is never cleared, so every render of
            // this instance repeats it.
            setErrorAlert("preferences.load.failure", loadException);
        }


        // add topology view label options
        listeners.put(CHILD_TOPOLOGY_LABEL_LABEL,
                new LabelInitListener("prefs.topology.label"));
        // Option labels and values are the same keys, so the stored preference is compared
        // directly against these resource keys to pick the selected radio button.
        listeners.put(CHILD_TOPOLOGY_LABEL_RADIO_GROUP,
                new RadioButtonInitListener(
                        userPreferences.getValue("prefs.topology.label"),
                        new OptionList(TOPOLOGY_LABEL_OPTIONS,
                                TOPOLOGY_LABEL_OPTIONS)));

        // add topology tooltip options
        listeners.put(CHILD_TOPOLOGY_TOOLTIP_LABEL,
                new LabelInitListener("prefs.topology.tooltip"));
        // The stored tooltip preference is a multi-value list; each checkbox below is checked only
        // when its key appears in it, so the order of stored values does not matter.
        final List userTooltipPref = Arrays.asList(
                userPreferences.getValues("prefs.topology.tooltip"));
        // The checkbox's checked value is the same key it is tested against above, so a save
        // followed by a reload round-trips to the same checked state.
        listeners.put(CHILD_TOPOLOGY_TOOLTIP_CHECKBOX_NAME,
                new CheckBoxInitListener("prefs.device.name",
                        "",
                        userTooltipPref.contains("prefs.device.name")));
        listeners.put(CHILD_TOPOLOGY_TOOLTIP_CHECKBOX_ADDRESS,
                new CheckBoxInitListener("prefs.device.ip",
                        "",
                        userTooltipPref.contains("prefs.device.ip")));
        listeners.put(CHILD_TOPOLOGY_TOOLTIP_CHECKBOX_MODEL,
                new CheckBoxInitListener("prefs.device.model",
                        "",
                        userTooltipPref.contains("prefs.device.model")));

        // add topology grouping options
        listeners.put(CHILD_TOPOLOGY_GROUP_LABEL,
                new LabelInitListener("prefs.topology.grouping"));
        listeners.put(CHILD_TOPOLOGY_GROUP_RADIO_GROUP,
                new RadioButtonInitListener(
                        userPreferences.getValue("prefs.topology.grouping"),
                        new OptionList(TOPOLOGY_GROUPING_OPTIONS,
                                TOPOLOGY_GROUPING_OPTIONS)));


        return listeners;
    }

    /**
     * Creates the page title model with OK, Reset and Cancel buttons.
     *
     * @return CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel() {
        // The button set comes from the okResetClose XML file; the names set below must match the
        // button names it defines, or the labels are not applied.
        final CCPageTitleModel model = new CCPageTitleModel
            (RequestManager.getRequestContext().getServletContext(),
             "/xml/pagetitle/okResetClose.xml");

        model.setValue("OkButton", "button.ok");
        model.setValue("ResetButton", "button.reset");
        model.setValue("CancelButton",
		       "button.cancel");
        return model;
    }

    /**
     * Marks the OK button as the primary button before display.
     *
     * @param event DisplayEvent
     */
    public void beginDisplay(DisplayEvent event) {

        // The cast assumes the page title model has already registered a child named OkButton; a
        // different title XML without it would make this null.
        final CCButton okButton = (CCButton) this.getChild("OkButton");
        okButton.setType("primary");

        // The button type is set before the parent display runs, so that the rendered button picks
        // it up.
        super.beginDisplay(event);
    }

    /**
     * Save all the values on this page to UserPreferences.
     *
     * @throws PreferenceException    save failure
     */
    public void savePreferences() throws PreferenceException {
        // retrieve preferences and save

        // retrieve topology view label options
        final CCRadioButton labelRadioGroup =
                (CCRadioButton) this.getChild(CHILD_TOPOLOGY_LABEL_RADIO_GROUP);
        // getValue() is dereferenced directly, so a radio group with no selection on submit throws
        // here and the save is abandoned before anything is stored.
        userPreferences.setValue("prefs.topology.label",
                labelRadioGroup.getValue().toString());

        // retrieve tooltip options
        final CCCheckBox nameCheckBox =
                (CCCheckBox) this.getChild(CHILD_TOPOLOGY_TOOLTIP_CHECKBOX_NAME);
        final CCCheckBox addressCheckBox =
                (CCCheckBox) this.getChild(
                        CHILD_TOPOLOGY_TOOLTIP_CHECKBOX_ADDRESS);
        final CCCheckBox modelCheckBox =
                (CCCheckBox)this.getChild(
                        CHILD_TOPOLOGY_TOOLTIP_CHECKBOX_MODEL);
        // All three checkbox values are stored in name, address, model order, including unchecked
        // ones, whatever getValue returns for an unchecked box.
        userPreferences.setValues("prefs.topology.tooltip",
                new String[]{
                    nameCheckBox.getValue().toString(),
                    addressCheckBox.getValue().toString(),
                    modelCheckBox.getValue().toString()});

        // retrieve topology grouping options
        final CCRadioButton groupingRadioGroup =
                (CCRadioButton) this.getChild(
                        CHILD_TOPOLOGY_GROUP_RADIO_GROUP);
        userPreferences.setValue("prefs.topology.grouping",
                groupingRadioGroup.getValue().toString());


        // Values are only set in memory above; nothing is persisted until this call, so an
        // exception from any earlier line leaves storage unchanged.
        userPreferences.save();
    }

    /**
     * Save user changes and forward back to previous page.
     *
     * @param event request invocation event.
     * @throws ServletException Servlet exception
     * @throws IOException IO Exception
     */
    public void handleOkButtonRequest(final
            RequestInvocationEvent event) throws ServletException, IOException {

        // Any failure, including a runtime one, is saved as an alert rather than propagated, so
        // the redirect below always happens.
        try {
            savePreferences();

        } catch (Exception e) {
            saveErrorAlertInfo("preferences.save.failure", e);
        }

        // Post navigation note: The major difference between here and
        // using a goto is that we do not save the state of our children.
        // Hence we are not prompted with the "Duplicate Submission" page
        // when the page is simply bookmarked and re-requested.
        event.getRequestContext().getResponse().sendRedirect(
                "/esm/jsp/admin/PostPreferences.jsp");
    }

    //--------------------------------------------------------------------------
    // Class Constants
    //--------------------------------------------------------------------------

    // child ids for topology view options
    public static final String CHILD_PAGE_TITLE = "PageTitle";

    public static final String CHILD_TOPOLOGY_SECTION = "TopologySection";
    public static final String CHILD_TOPOLOGY_LABEL_LABEL = "TopologyLabelLabel";
    public static final String CHILD_TOPOLOGY_LABEL_RADIO_GROUP = "TopologyLabelRadioGroup";
    public static final String CHILD_TOPOLOGY_TOOLTIP_LABEL = "TopologyTooltipLabel";
    public static final String CHILD_TOPOLOGY_TOOLTIP_CHECKBOX_NAME = "TopologyNameCheckBox";
    public static final String CHILD_TOPOLOGY_TOOLTIP_CHECKBOX_ADDRESS = "TopologyAddressCheckBox";
    public static final String CHILD_TOPOLOGY_TOOLTIP_CHECKBOX_MODEL = "TopologyModelCheckBox";
    public static final String CHILD_TOPOLOGY_GROUP_LABEL = "TopologyGroupLabel";
    public static final String CHILD_TOPOLOGY_GROUP_RADIO_GROUP = "TopologyGroupRadioGroup";

    // topology view
    public static final String[] TOPOLOGY_LABEL_OPTIONS = new String[] {
        "prefs.device.name",
        "prefs.device.ip",
        "prefs.device.model",
    };
    /**
     * These keys use the "preference." or "preferences." prefix, unlike the "prefs." keys that
     * getListeners and savePreferences read and write.
     */
    public static final String TOPOLOGY_LABEL ="preference.topology.label";
    public static final String TOPOLOGY_TOOLTIP
            ="preference.topology.tooltip";
    public static final String TOPOLOGY_GROUPING
            ="preferences.topology.grouping";
    public static final String[] TOPOLOGY_GROUPING_OPTIONS = new String[] {
        "prefs.off",
        "prefs.on",
        "prefs.nested",
    };

    //--------------------------------------------------------------------------
    // Class Member Variables
    //--------------------------------------------------------------------------
    private UserPreferences userPreferences;
    /**
     * Set only when the first, full preference load fails; a non-null value makes getListeners
     * show a load-failure alert.
     */
    private PreferenceException loadException;
}
