/*
 * Builds the rows of the quick-search results table. The constructor loads the table layout from
 * an XML file and sets the column headings from SearchTableData.headingNames. It then asks the
 * search manager for the objects that match the type and term. For each result it writes one row:
 * an Href value built by DetailRef.getLink for the row's object, in the form DetailRef.forwardTo
 * decodes, and Text1 to TextN holding the result array's remaining cells.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.quicksearch;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.quicksearch.SearchManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.quicksearch.impl.ent1.SearchTableData;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class ResultsTableModel extends CCActionTableModel {
    public static final String CHILD_COLUMN = "Col";
    public static final String CHILD_STATIC_TEXT = "Text";
    public static final String CHILD_HREF = "Href";

    /**
     * Builds the search results table for the given type and search term
     */
    public ResultsTableModel(String type, String userEnteredSearchTerm) {
        super(RequestManager
              .getRequestContext().getServletContext(),
              "/jsp/quicksearch/ResultsTable.xml");

        int i, k;

        // The headings array is 0-based while the column children are 1-based, so i and k move
        // together; headingNames[0] labels Col1, headingNames[1] labels Col2.
        for (i = 0, k = 1; i < SearchTableData.headingNames.length; i++, k++) {
            setActionValue(CHILD_COLUMN + k, SearchTableData.headingNames[i]);
        }

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        // The result is unused; the call only makes sure an HTTP session exists, since
        // getSession() creates one when there is none.
        httprq.getSession();

        ConfigContext cfgctx = UIUtil.getConfigContext();
        List tableData = null;

        try {
            // The two localized descriptions are passed to the search manager along with the type
            // and term. On ConfigMgmtException the error is only traced, tableData stays null and
            // the loop below writes no rows.
            tableData =
                (SearchManagerFactory.getManager(cfgctx)).getResults(cfgctx,
                    type, userEnteredSearchTerm,
                    UIUtil.getBUIString(
                        "se6920ui.bui.quicksearch.trayDesc"),
                    UIUtil.getBUIString(
                        "se6920ui.bui.quicksearch.diskDesc"));
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "ResultsTableModel(String, String)",
                "Error getting tableData");
        }

        // Reset the model before filling in the rows
        clear();

        for (i = 0; tableData != null && i < tableData.size(); i++) {
            Object[] data = (Object[]) tableData.get(i);

            // The first result is written into the model's current row; each later result appends
            // a row before its values are set.
            if (i > 0) {
                appendRow();
            }

            String href = new String();

            // data[2] is matched against the type keys and data[0] is cast to the matching
            // interface. A key not listed leaves href as the empty string, which
            // DetailRef.forwardTo treats as having no type.
            if (data[2].equals("se6920ui.bui.quicksearch.typeArray")) {
                href = DetailRef.getLink((T4Interface) data[0]);
            } else if (data[2].equals("se6920ui.bui.quicksearch.typeTray")) {
                href = DetailRef.getLink((TrayInterface) data[0]);
            } else if (data[2].equals("se6920ui.bui.quicksearch.typeDisk")) {
                href = DetailRef.getLink((DiskInterface) data[0]);
            } else if (data[2].equals("se6920ui.bui.quicksearch.typeProfile")) {
                href = DetailRef.getLink((StorageProfileInterface) data[0]);
            } else if (data[2].equals("se6920ui.bui.quicksearch.typePool")) {
                href = DetailRef.getLink((StoragePoolInterface) data[0]);
            } else if (data[2].equals("se6920ui.bui.quicksearch.typeVolume")) {
                href = DetailRef.getLink((StorageVolumeInterface) data[0]);
            } else if (data[2].equals("se6920ui.bui.quicksearch.typeVDisk")) {
                href = DetailRef.getLink((VDiskEnt1Interface) data[0]);
            } else if (data[2].equals("se6920ui.bui.quicksearch.typeInitiator")) {
                href = DetailRef.getLink((InitiatorInterface) data[0]);
            }

            setValue(CHILD_HREF, href);

            // Cells from index 1 onward go to Text1, Text2 and so on, so Text2 shows data[2], the
            // type key. data[0], the object itself, is never set as text.
            for (int k1 = 1; k1 < data.length; k1++) {
                setValue(CHILD_STATIC_TEXT + k1, data[k1]);
            }
        }
    }
}
