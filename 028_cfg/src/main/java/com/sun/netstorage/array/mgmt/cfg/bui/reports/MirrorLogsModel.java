package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * model Layer for mirror logs
 */
public final class MirrorLogsModel extends CCActionTableModel {

    /** TableModel xml */
    public static final String DEFAULT_XML = "/jsp/reports/MirrorLogsTable.xml";

    /** no store pool */
    public static final String NO_STORAGE_POOL = 
            "se6920.bui.storage.pool.unassigned";

    /**
     * Row value name for the log pool column; a pool name is set for every row.
     */
    public static final String CHILD_POOL = "LogPool";
    
    /**
     * Declared for the capacity column, but initModelRows never sets a value for it.
     */
    public static final String CHILD_CAPACITY = "LogCapacity";
    
    /**
     * Constructor
     * @param xmlFile Name of xml file
     * */
    public MirrorLogsModel(String xmlFile) {
        // Needs an active JATO request context, so this model can only be built while a request is
        // being handled.
        super(  RequestManager.getRequestContext().getServletContext(),
                xmlFile);
        initHeaders();
    }

    /**
     * Constructor using the default xml file
     */

    public MirrorLogsModel() {
        this(DEFAULT_XML);
    }

    /**
     * Initializes model rows
     * @param key Key of the mirrored volume
     */    
    public void initModelRows(Collection key)
                        throws ConfigMgmtException, ItemNotFoundException {
        // Cleans up the model
        clear();

        // Needed to clear model data. See doc for more info.
        clearModelData();

        // Retrieve Mirror Logs data
        MirrorLogsData logsData = new MirrorLogsData();
        // Exceptions from the data layer reach the caller only after the model has already been
        // cleared.
        ArrayList logsList = logsData.getData(key);

        Iterator it = logsList.iterator();
        while(it.hasNext()) {
            // The row is appended before the element is read, so a null element still gets a row
            // of its own.
            appendRow();
            StoragePoolInterface pool = (StoragePoolInterface) it.next();
            String poolName = null;

            if (pool != null) {
                poolName = pool.getName();
            }

            // A null pool, a null name or an empty name all show the unassigned-pool resource key.
            if (poolName == null || poolName.equals("")) {
                poolName = NO_STORAGE_POOL;
            }
            setValue(CHILD_POOL, poolName );
        }
    }

    /**
     * Initialize headers
     */
    private void initHeaders() {
        setActionValue("ColPool", "se6920ui.bui.vdisks.summary.tableColPool");
    }
}
