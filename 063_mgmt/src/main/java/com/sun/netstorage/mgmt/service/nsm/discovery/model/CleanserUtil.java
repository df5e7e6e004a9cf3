package com.sun.netstorage.mgmt.service.nsm.discovery.model;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMPersistenceManager;
import com.sun.netstorage.mgmt.component.model.api.cim.Context;
import com.sun.netstorage.mgmt.component.model.domain.CIM_MemberOfCollection;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SCSIController;
import com.sun.netstorage.mgmt.component.model.domain.CIM_StorageVolume;
import com.sun.netstorage.mgmt.component.model.domain.CIM_System;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SystemDevice;
import com.sun.netstorage.mgmt.component.model.domain.CIM_Zone;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ZoneSet;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The model look-ups and deletions of the Cleanser: the system that holds a LUN or an HBA (through
 * CIM_SystemDevice), the zone set that holds a zone (through CIM_MemberOfCollection), and the
 * removal of a LUN, zone or HBA with the associations that name it, in the session's context.
 */
public class CleanserUtil {

    private static final String RES_BUNDLE_NAME =
        "com.sun.netstorage.mgmt.service.nsm.discovery.model.Localization";

    private final Context context;

    private final CIMPersistenceManager cimPM;

    public CleanserUtil(Session session, CIMPersistenceManager cimPM) {
        this.context = session.getContext();
        this.cimPM = cimPM;
    }

    /** The text of key in the model package's Localization bundle, or the key itself. */
    public static String localize(String key) {
        try {
            return ResourceBundle.getBundle(RES_BUNDLE_NAME).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** The (unitary computer) system of the LUN, or null when the model holds none. */
    public CIM_System getUCS(CIM_StorageVolume volume)
        throws PersistenceException, InconsistentModelException {
        return (CIM_System) getHolder(volume, CIM_SystemDevice.class, CIM_System.class);
    }

    /** The computer system of the HBA, or null when the model holds none. */
    public CIM_System getCS(CIM_SCSIController hba)
        throws PersistenceException, InconsistentModelException {
        return (CIM_System) getHolder(hba, CIM_SystemDevice.class, CIM_System.class);
    }

    /** The zone set of the zone, or null when the model holds none. */
    public CIM_ZoneSet getZoneSet(CIM_Zone zone)
        throws PersistenceException, InconsistentModelException {
        return (CIM_ZoneSet) getHolder(zone, CIM_MemberOfCollection.class, CIM_ZoneSet.class);
    }

    public void deleteLUN(CIM_StorageVolume volume)
        throws PersistenceException, InconsistentModelException {
        delete(volume);
    }

    public void deleteZone(CIM_Zone zone)
        throws PersistenceException, InconsistentModelException {
        delete(zone);
    }

    public void deleteHBA(CIM_SCSIController hba)
        throws PersistenceException, InconsistentModelException {
        delete(hba);
    }

    /**
     * Follows the associations of assocClass that name bean as their part (PartComponent or
     * Member) to the one bean of holderClass that they name as its whole.
     */
    private CIMModelBean getHolder(CIMModelBean bean, Class assocClass, Class holderClass)
        throws PersistenceException, InconsistentModelException {
        CIMModelBean[] assocs = cimPM.getAssociations(context, bean, assocClass);
        CIMModelBean holder = null;
        for (int i = 0; i < assocs.length; i++) {
            CIMRef part;
            CIMRef whole;
            if (assocs[i] instanceof CIM_SystemDevice) {
                part = ((CIM_SystemDevice) assocs[i]).getPartComponent();
                whole = ((CIM_SystemDevice) assocs[i]).getGroupComponent();
            } else {
                part = ((CIM_MemberOfCollection) assocs[i]).getMember();
                whole = ((CIM_MemberOfCollection) assocs[i]).getCollection();
            }
            if (part == null || whole == null
                || !bean.getObjectPath().equals(String.valueOf(part.getCIMValue()))) {
                continue;
            }
            CIMModelBean[] found = cimPM.get(context, holderClass,
                new EqualsFilter("objectPath", String.valueOf(whole.getCIMValue())));
            for (int j = 0; j < found.length; j++) {
                if (holder != null && !holder.equals(found[j])) {
                    throw new InconsistentModelException(bean.getObjectPath()
                        + " belongs to " + holder.getObjectPath() + " and "
                        + found[j].getObjectPath());
                }
                holder = found[j];
            }
        }
        return holder;
    }

    /** Deletes the bean and every association that names it. */
    private void delete(CIMModelBean bean) throws PersistenceException {
        CIMModelBean[] assocs = cimPM.getAllAssociations(context, bean);
        for (int i = 0; i < assocs.length; i++) {
            cimPM.delete(context, assocs[i]);
        }
        cimPM.delete(context, bean);
    }
}
