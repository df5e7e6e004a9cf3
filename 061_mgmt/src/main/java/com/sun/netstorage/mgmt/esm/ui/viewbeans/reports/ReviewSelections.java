package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.ui.common.AbstractWizardSkeleton;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.WizardHelper;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardPagelet;
import com.sun.web.ui.view.html.CCLabel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>The <code>ReviewSelections</code> provides the pagelet to
 * support displaying selected choices on the volumes wizard page.
 * Subclasses decide which review keys are shown.
 */

public abstract class ReviewSelections extends WizardPagelet
                                       implements VolumesWizardData {

	static final String sccs_id =
	"@(#)ReviewSelections.java 1.6     04/03/09 SMI";

	/**
	* Creates a new instance of this pagelet
	* @param model the model to use with this class
	*/
    public ReviewSelections(View parent, Model model, String name) {
        super(parent, model, name);
    }

    /**
     * Child names are built as key plus suffix, for example "Mapping" gives "MappingLabelField";
     * getListeners and beginUIDisplay must use the same scheme or children will not be found.
     */
    public static String getLabelFieldName(String name) {
        return name + "LabelField";
    }

    public static String getValueFieldName(String name) {
        return name + "ValueField";
    }

    /**
     * Registers a label and a value listener for every key in AllReviewKeys, two map entries per
     * key; a key missing from that array has no fields, and beginUIDisplay then skips it.
     */
    protected Map getListeners() {

        Map listeners = new HashMap();

        for (int i = 0; i < VolumesWizardData.AllReviewKeys.length; i++) {


            String labelFieldName = getLabelFieldName(
                VolumesWizardData.AllReviewKeys[i]);
            String valueFieldName = getValueFieldName(
                VolumesWizardData.AllReviewKeys[i]);

            listeners.put(labelFieldName,
                new LabelInitListener(null));
            // a value is empty until the review sets it
            listeners.put(valueFieldName,
                new StaticTextInitListener(null));

        }

        return listeners;
    }

	/**
	* Called once per display; clears the label and value fields of every
	* wizard key and fills in the localized key and value for review keys.
	*/
	protected void beginUIDisplay(String url)
	{

        //
        // If this is a finish operation, then there is no need to
        // continue because the data is no longer valid in the session
        //
        AbstractWizardSkeleton theWizard = getWizardInstance();

        // After finish the session data is gone, so fields keep whatever they last held instead of
        // being cleared.
        if (theWizard.isFinishOperation()) return;

        String sessionID = getSessionID();

        // every review key, also one a step took back since the last display (its fields hold
        // the value that display gave them)
        Iterator iter = Arrays.asList(VolumesWizardData.AllReviewKeys).iterator();

        while (iter.hasNext()) {
             
            CCLabel       keyField      = null;
            StaticTextField valueField  = null;

            String key = (String) iter.next();          
            String reviewKey = null;
            String reviewValue = null;

            // A wizard key with no matching child fields throws IllegalArgumentException and is
            // skipped rather than failing the whole display.
            try {
                keyField = (CCLabel) 
                    getChild(getLabelFieldName(key));
                valueField = (StaticTextField) 
                    getChild(getValueFieldName(key));

            } catch (IllegalArgumentException ex) {

                continue;

            }

            // Both fields are blanked first so that keys which are not review keys render empty
            // rather than showing an older value.
            keyField.setValue("");
            valueField.setValue("");

            if (WizardHelper.isReviewKey(sessionID, key)) {

                //
                // Get the review keys
                //
                displayReviewKey(key);

                //
                // Localize the review key
                //
                reviewKey = 
                    LocalizeUtil.getLocalizedString(key, getLocale());

                keyField.setValue(reviewKey);

                //
                // Localize the value
                //
                String value = WizardHelper.stringValue(sessionID, key);
                // The stored value is itself passed through localization, so values are treated as
                // resource keys where a translation exists.
                reviewValue = 
                    LocalizeUtil.getLocalizedString(value, getLocale());

                valueField.setValue(reviewValue);

            }

        }

	}

    /**
     * Subclasses record which keys should be shown; called once for each review key during
     * beginUIDisplay.
     */
    protected abstract void displayReviewKey(String name);
}
