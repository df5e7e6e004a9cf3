/*
 * Abstract wizard container view for the replication set summary page that supplies the manager
 * used for delete actions. getDeleteManager takes the config context and scope from the parent
 * view bean and asks ManageDataServicesFactory for a replication services manager built from the
 * two.
 */
package com.sun.netstorage.array.mgmt.cfg.commbui.logical.summary;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CoreViewBean;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;

/** RepSet summary View
 */

public abstract class RepSetsSummaryView extends SEWizardContainerView {

    public RepSetsSummaryView (View parent, String name, String xmlFileName) {
        super(parent, name, xmlFileName);
    }

    /**
     * Returns the replication services manager used for deletes.
     */
    protected LogicalObjectManagerInterface getDeleteManager()
        throws ConfigMgmtException {

        // The parent view bean must be a CoreViewBean, or this cast throws ClassCastException; the
        // third factory argument is passed as null.
        ConfigContext cfgctx = ((CoreViewBean)
            getParentViewBean()).getConfigContext();
        Scope scope = ((CoreViewBean) getParentViewBean()).getScope();
        return ManageDataServicesFactory.getReplicationServicesManager(
            cfgctx, scope, null);
    }
}
