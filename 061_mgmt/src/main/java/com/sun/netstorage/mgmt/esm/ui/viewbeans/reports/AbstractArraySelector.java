package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.WizardHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardPagelet;

import java.util.HashMap;
import java.util.Map;

/**
 * The new-volume wizard's page of the candidate arrays (SelectArray): a table of the arrays that
 * the wizard's data helper fetched for the page, from which the user picks.
 */
public abstract class AbstractArraySelector extends WizardPagelet implements VolumesWizardData {

    public static final String CHILD_ACTION_TABLE = "SelectArrays";
    public static final String SELECT_ARRAYS_TABLE_XML = "/xml/table/SelectArrayTable.xml";

    protected AbstractArraySelector(View parent, Model model) {
        super(parent, model, "SelectArray");
    }

    protected Map getListeners() {
        Map listeners = new HashMap();
        listeners.put(CHILD_ACTION_TABLE, new GenericTableInitListener(
            RequestManager.getRequestContext().getServletContext(),
            SELECT_ARRAYS_TABLE_XML, DataHelper, this));
        return listeners;
    }

    /**
     * The name to show for an element: the display name given, else that of the array of the id
     * among the arrays the wizard's session found (host mode), else the id.
     */
    public static String getDisplayName(String sessionID, String displayName, String id) {
        if (displayName != null) {
            return displayName;
        }
        ArrayInfo[] arrays = (ArrayInfo[]) WizardHelper.get(sessionID, "arrayInfo");
        for (int i = 0; arrays != null && i < arrays.length; i++) {
            if (arrays[i].getArrayId().toCondensedString().equals(id)) {
                return arrays[i].getDisplayName();
            }
        }
        return id;
    }
}
