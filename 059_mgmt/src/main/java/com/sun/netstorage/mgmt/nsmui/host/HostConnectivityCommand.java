/*
 * Builds the rows of a host's connectivity table, one row per port of each HBA attached to the
 * host. Each row drops the host column and puts the HBA name, or a link to its detail page, in the
 * first column. A caller constructs it with a host key and may call stubData() to switch to
 * generated rows. It then calls run() and afterwards reads getHostName(), getRowCount() and
 * getTableData(). run() fills the host and portData fields that those getters read. The column
 * layout is HbaConstants.PORTS_COLUMNS without the entry at HOST_COLUMN, built lazily by
 * getColumns().
 */
package com.sun.netstorage.mgmt.nsmui.host;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.HBAAsset;
import com.sun.netstorage.mgmt.component.model.api.gui.HostAsset;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.hba.HbaConstants;
import com.sun.netstorage.mgmt.nsmui.hba.HbaPortsCommand;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.NumericColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.StubData;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class HostConnectivityCommand {

    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.host.Localization";

    /**
     * Only sized by the static block; its entries stay null until the first getColumns() call
     * fills them.
     */
    private static final TableColumn[] COLUMNS;

    /**
     * Index in each port row that is overwritten with the HBA cell text.
     */
    public static final int HBA_COLUMN = 0;
    /**
     * Index of the column removed from the HBA port layout; every column after it shifts left by
     * one.
     */
    public static final int HOST_COLUMN = 5;

    /**
     * One-based default sort column handed to HTMLTags.getTableInfo; getTableData subtracts one,
     * so 1 means index 0, the HBA column.
     */
    static final int DEFAULT_SORT_COL = 1;

    private final boolean htmlOk;
    private final String hostId;

    static {
        // One slot fewer than the port layout, because the host column is left out.
        COLUMNS = new TableColumn[HbaConstants.PORTS_COLUMNS.length - 1];
    }

    /**
     * Synchronized so that concurrent first callers fill the shared array together safely; a null
     * first slot marks it as not yet built. For example, if PORTS_COLUMNS had 8 entries, indices 0
     * to 4 are copied as they are and 6 to 7 land in 5 to 6. Slot 0 is then replaced by a new
     * localized, sortable, left-aligned "hba" column.
     */
    public static synchronized TableColumn[] getColumns() {
        if (COLUMNS[0] == null) {
            System.arraycopy(HbaConstants.PORTS_COLUMNS
                             , 0, COLUMNS, 0, HOST_COLUMN);
            System.arraycopy(HbaConstants.PORTS_COLUMNS
                                 , HOST_COLUMN + 1, COLUMNS, HOST_COLUMN
                             , HbaConstants.PORTS_COLUMNS.length
                               - (HOST_COLUMN + 1));
            COLUMNS[HBA_COLUMN] = new TableColumn(Localization.getString(BUNDLE
                                                                         , "hba")
                                                  , true, "\"left\"");
        }
        return COLUMNS;
    }

    public HostConnectivityCommand(String hostId, boolean html) {
        this.hostId = hostId;
        htmlOk = html;
    }

    /**
     * Reads the host set by run(), so it gives an empty name until run() finds the asset; stub
     * mode always answers a fixed name.
     */
    public String getHostName() {
        if (stubData != null) {
            return "Fake Host";
        }
        if (host != null) {
            return host.getName();
        }
        return "";
    }

    private StubData stubData;

    /**
     * Cause this command to return stub data.
     */
    void stubData() {
        // Titles come from getColumns() so that the stub rows have the same column count as real
        // rows.
        String[] titles = new String[getColumns().length];
        for (int i=0; i<titles.length; i++) {
            titles[i] = getColumns()[i].title;
        }
        stubData = new StubData(titles, 102);
    }

    private HostAsset host;
    private String[][] portData;

    public boolean run()
        throws DataRetrievalException {

        // In stub mode no lookup is done; host and portData stay null and the getters read
        // stubData instead.
        if (stubData != null) {
            return true;
        }

        try {
            host = (HostAsset) Utils.getGuiPersistenceManager().getAsset(hostId);

            // A missing asset returns false, which the servlet shows as a host-not-found message
            // rather than as an error.
            if (host == null) {
                return false;
            }

            final List datas = new ArrayList();

            // For each HBA, an HbaPortsCommand built from its key supplies the port rows; the HBA
            // cell text is computed once and reused for all of that HBA's ports.
            HBAAsset[] hbas = host.getHBAs(null, null);
            for (int i=0; i<hbas.length; i++) {
                String hbaData = getHBAData(hbas[i]);
                HbaPortsCommand ports = new HbaPortsCommand(null
                                                            , false
                                                            , hbas[i].getKey());
                ports.run();
                String[][] hbaPorts = ports.getValues();
                if (hbaPorts != null) {
                    for (int j=0; j<hbaPorts.length; j++) {
                        String[] data = new String[COLUMNS.length];
                        // Same reshaping as getColumns(): columns before HOST_COLUMN are copied,
                        // the rest shift left by one over it, then column 0 receives the HBA cell.
                        System.arraycopy(hbaPorts[j], 0, data, 0, HOST_COLUMN);
                        System.arraycopy(hbaPorts[j], HOST_COLUMN + 1, data
                                         , HOST_COLUMN
                                         , hbaPorts[j].length - (HOST_COLUMN+1));
                        data[HBA_COLUMN] = hbaData;
                        datas.add(data);
                    }
                }
            }
            portData = (String[][])
                datas.toArray(new String[datas.size()][0]);
            return true;
        } catch (Exception e) {
            throw new DataRetrievalException(e);
        }
    }

    private String getHBAData(HBAAsset hba)
        throws PersistenceException {

        if (hba == null) {
            return "";
        }
        // A link is produced only when HTML output was requested and the HBA detail page URL is
        // known; otherwise the plain name is returned.
        String hbaDetail = NSMPages.getPageURL(NSMPages.HBA_DETAILS_PAGE);
        String name = hba.getName();
        if (htmlOk && hbaDetail != null) {
            String url = HTMLTags.modifyURLParameter(hbaDetail, "id", hba
                                                     .getKey());
            return HTMLTags.getLinkTag(url, name);
        }
        return name;
    }

    public int getRowCount() {
        if (stubData != null) {
            return stubData.getCount();
        }
        return portData != null ? portData.length : 0;
    }

    public String[][] getTableData(HTMLTags.TableInfo ti) {
        String[][] data = stubData != null ? stubData.getData() : portData;
        // The sign of ti.sortColumn is dropped and one is subtracted; 0 or an out-of-range value
        // leaves the order unchanged. The data array is sorted in place. Right-aligned columns get
        // the numeric comparator and all others the text comparator, each receiving the signed
        // value unchanged.
        final int sortCol = Math.abs(ti.sortColumn) -1;
        if (sortCol >= 0 && sortCol < COLUMNS.length) {
            Arrays
                .sort(data, getColumns()[sortCol].alignment == "\"right\""
                      ? (Comparator) new NumericColumnComparator(ti.sortColumn)
                      : (Comparator) new TextColumnComparator(ti.sortColumn));
        }
        // Returns at most one page, starting at firstRow. For example, with 102 rows, firstRow 100
        // and pageSize 25, this gives min(25, 2) = 2 rows; past the end, an empty page.
        int last = Math.max(0, Math.min(ti.pageSize, data.length - ti.firstRow));
        String[][] pagedData = new String[last][];
        if (last > 0) {
            System.arraycopy(data, ti.firstRow, pagedData, 0, pagedData.length);
        }
        return pagedData;
    }
}
