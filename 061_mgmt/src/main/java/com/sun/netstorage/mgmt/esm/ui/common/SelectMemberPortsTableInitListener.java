package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.ZonesDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * The ports of a fabric to choose zone members from (SelectMemberPortsViewBean): a row for each
 * port (element name, type/model, member, attached port WWN and vendor), keyed by the member
 * (domain and port, or port WWN) with '~' for ','.
 */
public class SelectMemberPortsTableInitListener extends AbstractTableInitListener {

    public ZonesDataHelper dataModel;

    /** The column headings' resource keys, one per element of a member port's record. */
    static final String[] HEADINGS = {
        "SelectMemberPorts.TableColumn0", "SelectMemberPorts.TableColumn1",
        "SelectMemberPorts.TableColumn2", "SelectMemberPorts.TableColumn3",
        "SelectMemberPorts.TableColumn4"
    };

    public SelectMemberPortsTableInitListener(ServletContext servletContext, ZonesDataHelper theDataHelper) {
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
        String[] keys = new String[dataModel.memberPorts.size()];
        for (int i = 0; i < keys.length; i++) {
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.memberPorts.get(i);
            for (int k = 0; k < record.length && k < HEADINGS.length; k++) {
                thisTableModel.setValue("SelectMemberPorts-Value" + k, record[k]);
            }
            keys[i] = ((String) record[2]).replace(',', '~');
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/SelectMemberPortsTable.xml");
        for (int i = 0; i < HEADINGS.length; i++) {
            thisTableModel.setActionValue("SelectMemberPorts-Col" + i, HEADINGS[i]);
        }
        return thisTableModel;
    }
}
