package com.sun.jade.cim.util;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.bean.CIM_ManagedElement;
import com.sun.jade.cim.bean.NWS_DirectLink;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.ComponentIdentifier;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypePersistenceHelper;

import javax.wbem.cim.CIMObjectPath;

/**
 * This is a collection of static utility methods for converting
 * CIM beans to ESM new identity specific formats.
 * 
 */
public class CIMBeanIdentityUtil {

	/**
	 * revision string for SCCS
	 */
	public static final String sccs_id = "@(#)CIMBeanIdentityUtil.java	1.4 06/13/03 SMI";

	/**
	 * Create CIMBeanIdentityUtil for CIMBeans
	 */
	public CIMBeanIdentityUtil() {
		super();
	}

	/**
	 * Method getEventSubject.
	 * @param bean
	 * @return String
	 */
	public static String getEventSubject(CIMBean bean) {
		// A null bean gives a null subject rather than an exception.
		if (bean == null) {
			return null;
		} else {
			return CIMBeanUtil.getCOPSubject(bean.getCIMObjectPath());
		}
	}

	/**
	 * Method getBeanID.
	 * @param bean
	 * @return Identity
	 */
	public static Identity getBeanID(CIMBean bean) {
		// Any failure to reach persistence gives null. An id that is not yet stored is still
		// wrapped, as "-1".
		long id = -1;

		try {
			CIMBeanPersistence persistence = PersistenceService.getService().getCIMBeanPersistence();
			id = persistence.getBeanID(bean);
			return new Identity("" + id, IdentityType.DBID);
		} catch (Exception e) {
			return null;

		}
	}

	public static Identity getBeanGUID(CIMBean bean) {
		// The GUID and COP identities carry the same subject string and differ only in type.
		CIMObjectPath cop = bean.getCIMObjectPath();
		return new Identity(CIMBeanUtil.getCOPSubject(cop), IdentityType.GUID);
	}

	public static Identity getBeanCOP(CIMBean bean) {
		CIMObjectPath cop = bean.getCIMObjectPath();
		return new Identity(CIMBeanUtil.getCOPSubject(cop), IdentityType.COP);
	}

	public static Identity getBeanDisplayId(CIMBean bean) {
        // This never returns null. Non-managed elements and null captions give an empty display
        // name.
        if (bean instanceof CIM_ManagedElement) {
            CIM_ManagedElement obj = (CIM_ManagedElement)bean;
            String caption = obj.getCaption();
            if (caption == null)
                caption = "";
            return new Identity(caption, IdentityType.DISPLAY_NAME);
        }
        return new Identity("", IdentityType.DISPLAY_NAME);
	}

	public static ComponentType getBeanType(CIMBean bean) {
		// Direct links are handled before the flavor lookup. When no flavor is found, null is
		// returned and callers skip persisting a type.
		if (bean instanceof NWS_DirectLink) {
			// special case to detect direct links
			return com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentType.getInstance(
				com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor.LINK,
				"",
				"");
		}
		ComponentFlavor flavor = ComponentIdentifier.getFlavor(bean);
		if ( flavor != null) {
			return com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentType.getInstance(
				flavor,
				"",
				"");
		}
		return null;
	}

	/**
	 * This method is more of a bridging mechanism for various code layers
	 * that might obtain beans from different ESM sources.
	 * It will check to see if the bean has had its ids persisted.
	 * If so, it stores the bean again and returns its dbid; if not,
	 * it will persist the bean and also assign ids to it.  
	 * @param bean  the bean is assumed to either have its transient IDS 
	 * or have the cop id in it
	 * or the bean was saved to the db directly.
	 */
	public static Identity persistBeanWithIds(CIMBean bean) {
		
		// With no GUID given, one is derived from the bean's object path.
		return persistBeanWithIds(bean, null);
	}

	/**
	 * This method does the same thing as persistBeanWithIds() but allows
	 * for the caller to specify the GUID for this instance.
	 * 
	 * @param bean
	 * @param bguid
	 * @return Identity
	 */
	public static Identity persistBeanWithIds(CIMBean bean, String bguid) {
		long id = -1;
		Identity result = null;

		try {
			CIMBeanPersistence persistence = PersistenceService.getService().getCIMBeanPersistence();
			id = persistence.getBeanID(bean);
			//store the bean and its guid, cop subject, and dbid
			if (id < 0) {
				persistence.storeCIMBean(bean);
				id = persistence.getBeanID(bean);
				result = new Identity("" + id, IdentityType.DBID);
				IdentityPersistenceHelper.persistIdentity(null, result);
				Identity cop = getBeanCOP(bean);
				IdentityPersistenceHelper.persistIdentity(result, cop);
				Identity guid;
				if (bguid == null) {
					guid = getBeanGUID(bean);
				} else {
					guid = new Identity(bguid, IdentityType.GUID);
				}
				IdentityPersistenceHelper.persistIdentity(result, guid);
				Identity displayId = getBeanDisplayId(bean);
				if (displayId != null) {
					IdentityPersistenceHelper.persistIdentity(result, displayId);
				}
				
				ComponentType type = getBeanType(bean);
				if (type != null) {
					TypePersistenceHelper.persistType(result, type);
				}
			} else  {
                /* Instance already exists.  Don't create new mapping.
                 */
                result = new Identity("" + id, IdentityType.DBID);
				// For a bean that is already stored, it is saved again but no new identity
				// mappings are added.
				persistence.storeCIMBean(bean);
			}

		} catch (Exception e) {
			// Failures are only logged. The result is null if the failure came before the DBID was
			// known; otherwise it is that DBID, even if some identities were not persisted.
			Report.error.log("Exception saving bean.", e);
		}
		return result;
	}
}
