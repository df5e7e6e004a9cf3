package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.ui.common.CCDropDownMenuInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardPagelet;

import java.util.HashMap;
import java.util.Map;

/**
 * The new-volume wizard's first page: the storage settings that the wizard's data helper fetched
 * for the page (a table to pick from), the capacity and its units.
 */
public final class ChooseSetting extends WizardPagelet implements VolumesWizardData {

    public static final String PAGE_NAME = "ChooseSetting";
    public static final String PAGELET_URL = "/jsp/reports/ChooseSetting.jsp";
    public static final String CHILD_ACTION_TABLE = "StorageSettings";
    public static final String STORAGE_SETTINGS_TABLE_XML = "/xml/table/ChooseSettingTable.xml";

    public ChooseSetting(View parent, Model model) {
        super(parent, model, PAGE_NAME);
    }

    protected String getPageID() {
        return PAGE_NAME;
    }

    public String getDefaultPageletUrl() {
        return PAGELET_URL;
    }

    protected Map getListeners() {
        Map listeners = new HashMap();
        listeners.put(CHILD_ACTION_TABLE, new GenericTableInitListener(
            RequestManager.getRequestContext().getServletContext(),
            STORAGE_SETTINGS_TABLE_XML, DataHelper, this));
        listeners.put(CAPACITY, new TextInitListener(""));
        // the page's Label child, which draws its fields' labels (the JSP's "labels")
        listeners.put("Label", new LabelInitListener(null));
        listeners.put(CAPACITY_UNITS, new CCDropDownMenuInitListener(
            new OptionList(CAPACITY_UNITS_OPTIONS, CAPACITY_UNITS_OPTIONS)));
        return listeners;
    }
}
