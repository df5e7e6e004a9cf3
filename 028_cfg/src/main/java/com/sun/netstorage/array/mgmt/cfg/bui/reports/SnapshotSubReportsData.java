package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Title:       SE6920<BR>
 * Description: This is the Storage Volume (Snapshot) data for the sub reports.
 * It retrieves the volume through the storage volumes manager. <BR>
 */
public final class SnapshotSubReportsData {

    // Static Constants
    public static final String[] headings = {
        "se6920ui.bui.snapshot.details.subreport.columnlabel.type",
        "se6920ui.bui.snapshot.details.subreport.columnlabel.quantity"
    };

    private StorageVolumeInterface object = null;


    /*
     * Creates the SnapshotSubReportsData
     */
    public SnapshotSubReportsData(Collection key)
    throws ConfigMgmtException
    {
        // get the ConfigContext	
        RequestContext rq = RequestManager.getRequestContext();
        // The volume is looked up once at construction, using the ConfigContext from the session;
        // a null attribute is passed on unchecked.
        HttpServletRequest httprq = rq.getRequest();

        ManageStorageVolumesInterface mngObjects =
            ManageStorageVolumesFactory.getManager();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute(
            "ConfigContext");

        mngObjects.init(cfgctx, null);

        // If no volume matches the key, later calls to getInitiatorMappings depend on what
        // getByKey returned.
        object = mngObjects.getByKey(key);
    }


    /**
     * Returns the initiator mappings of the snapshot volume.
     *
     * @return initiator mappings
     */
    public List getInitiatorMappings() throws ConfigMgmtException {
        // Delegates to the volume found at construction.
        return object.getInitiatorMappings();
    }

}
