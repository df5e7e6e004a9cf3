/*
 * Fills the initiator's sub-report with a single row: the number of volume mappings of the given
 * initiator. Earlier rows are cleared first, and the count is -1 when the initiator is null or
 * reading its mappings throws.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

public final class InitiatorSubReportsModel extends SESubReportsModel {
    public void initModelRows (InitiatorInterface initiator)
       throws ConfigMgmtException {

        Trace.methodBegin(this, "initModelRows");
        clear();

        // Volume mappings; -1 if unknown
        int nItems = -1;
        if (initiator != null) {
            try {
                nItems = initiator.getVolumeMappings().size();
            } catch (ConfigMgmtException ex) {
                    // The failure is logged and not rethrown, so the row is still added, with -1.
                    Trace.error(this, "initModelRows", "ConfigMgmtException getting # Volume Mappings");
            }
        }

        addItem("se6920ui.bui.initiator.details.subreport.row.volumes", nItems);
    }    // initModelRows
}
