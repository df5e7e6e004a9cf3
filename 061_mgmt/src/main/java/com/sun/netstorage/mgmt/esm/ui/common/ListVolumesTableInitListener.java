package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.VolumeDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * The volumes table of an asset (ListVolumesViewBean): a row for each volume record of the data
 * helper (name, unique id, capacity, down, critical, major and minor alarm counts, device path,
 * identity), keyed by the volume's identity; the name links to the volume's details, and the
 * image of its most severe alarm is shown.
 */
public class ListVolumesTableInitListener extends AbstractTableInitListener {

    public VolumeDataHelper dataModel;

    /** The alarm severities of the record's counts (elements 3 to 6), most severe first. */
    static final String[] SEVERITIES = { "down", "critical", "major", "minor" };

    public ListVolumesTableInitListener(ServletContext servletContext,
                                        VolumeDataHelper theDataHelper) {
        super(servletContext);
        dataModel = theDataHelper;
    }

    protected final Class getViewClass() {
        return RKActionTable.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        return new RKActionTable(viewBean, (RKActionTableModel) tableModel, name);
    }

    protected final boolean populateModel(CCActionTableModel thisTableModel) {
        String[] keys = new String[dataModel.components.size()];
        for (int i = 0; i < keys.length; i++) {
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.components.get(i);
            for (int k = 0; k < record.length; k++) {
                thisTableModel.setValue("ListVolumes-Value" + k, record[k]);
            }
            keys[i] = (String) record[8];
            thisTableModel.setValue("useRuntime.ListVolumeDetails",
                "useRuntime.ListVolumeDetails.volume." + keys[i]);
            boolean shown = false;
            for (int s = 0; s < SEVERITIES.length; s++) {
                Object count = record[3 + s];
                boolean show = !shown && count != null && !"".equals(count.toString())
                    && !"0".equals(count.toString());
                thisTableModel.setValue(SEVERITIES[s] + "AlarmValue",
                    show ? "/esm/images/" + SEVERITIES[s] + "_medium.gif" : null);
                shown |= show;
            }
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/ListVolumesTable.xml");
        for (int i = 0; i < VolumeDataHelper.headings.length; i++) {
            thisTableModel.setActionValue("ListVolumes-Col" + i, VolumeDataHelper.headings[i]);
        }
        return thisTableModel;
    }
}
