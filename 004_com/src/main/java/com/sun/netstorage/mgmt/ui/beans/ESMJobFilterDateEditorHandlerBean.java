/*
 * Backs a popup editor for one date in the job filter. The context value
 * "esm.popup.jobs.filter.whichDateTime" names the filter entry being edited. getStartDateTime
 * seeds the editor model from that entry. executeAction reads the edited model back from the
 * config section and stores its start date under the same key. It then returns a message that
 * closes the popup.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.model.CCDateTimeModelInterface;

import java.util.Date;
import java.util.Map;

public class ESMJobFilterDateEditorHandlerBean extends ESMJobFilterModelBean implements FrameworkActionHandler
{
    public static final String DATETIME_COMPONENT_NAME =
            "esm.popup.jobs.filter.dateTime.dateTime";

    // name of config section bean
    public static final String CONFIG_SECTION_NAME =
            "esm.popup.jobs.filter.dateTime.configSectionName";

    public ESMJobFilterDateEditorHandlerBean(FrameworkContext context)
    {
        super(context);
    }
    public FrameworkMessage executeAction()
    {

        // get the date time model from the config section
        Map sectionMap =
                (Map)getPresentationTierContext().getConfigSectionComponentMap()
                .get(CONFIG_SECTION_NAME);
        CCDateTimeModelInterface model =
                (CCDateTimeModelInterface)sectionMap.get(DATETIME_COMPONENT_NAME);
        // Only the start date-time is read from the model; any other value the editor holds is not
        // saved.
        Date datetime = model.getStartDateTime();

        // save the new value
        String whichDate =
                getPresentationTierContext().get(
                    "esm.popup.jobs.filter.whichDateTime")
                .toString();
        // The context must hold the which-date key here, since toString is called on it; the date
        // is stored under that key, replacing any earlier value.
        getJobFilterMap().put(whichDate, datetime);

        // close the window and reload the underlying launching page
        FrameworkMessage msg = new FrameworkMessage();
        Action action = new Action();
        Target target = new Target();
        // The popup is closed and the page that launched it is reloaded, so that page shows the
        // updated filter map.
        target.setType(TargetTypeType.CLOSEANDRELOAD);
        target.setContent("");
        action.setTarget(target);
        msg.setAction(action);

        return msg;
    }

    public CCDateTimeModelInterface getStartDateTime()
            throws ModelBeanException
    {
        String whichDate =
                getPresentationTierContext().get(
                    "esm.popup.jobs.filter.whichDateTime")
                .toString();

        // capture the current filter value (or default to now if null)
        Map filterMap = getJobFilterMap();
        Date currentValue = (Date)filterMap.get(whichDate);

        // A missing entry only defaults the editor to the current time; nothing is written to the
        // filter map until executeAction runs.
        if (currentValue == null)
        {
            currentValue = new Date();
        }

        CCDateTimeModelInterface model = new CCDateTimeModel();
        model.setType(1);
        model.setStartDateTime(currentValue);

        // repeat interval is always set to monthly
        model.setSelectedRepeatIntervalName("monthly");
        return model;
    }
}
