package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallRuleInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 * This class is the external interface on the firewall object
 *
 */

public class FirewallAdmin implements FirewallAdminInterface,
Constants.FirewallPortServices , Constants.FirewallDirection
{

	// Not implemented
	CIMInstance getInstance()
	{
		return null;
	}

	/**
	 * Returns the live list built by init; it is null before init is called.
	 */
	public List getItemList() throws ConfigMgmtException
	{
		Trace.methodBegin(FirewallAdmin.class, "getItemList");
		return rules;
	}

	/**
	 * Initialize the entry in filter list
	 * @param context The configuration context
	 * @param searchFilter filter the instances must pass, or null for all
	 * @throws ConfigMgmtException an unknown exception fom the system
	 */
	public void init (ConfigContext context, SearchFilter searchFilter)
	throws ConfigMgmtException
	{
		Trace.methodBegin(this, "init");

		setConfigContext(context);

		// Replaced on every init, so reload drops any unsaved setOpen requests held by the old
		// entries.
		rules = new ArrayList();

		try
		{

			// Built lazily and only once per init, so the association enumeration is skipped when
			// no filter is in the viewable list.
			HashSet enabledFiltersByName = null;

			CIMObjectPath ipHeadersFilterPath = new CIMObjectPath("SunStorEdge_6x20IPHeadersFilter");

			CIMOMHandleWrapper handle = getConfigContext().getClient();

			Enumeration allFilters = handle.enumerateInstances( ipHeadersFilterPath, false, false, true, false, null );

			while ( null != allFilters && allFilters.hasMoreElements())
			{

				CIMInstance filter = (CIMInstance)allFilters.nextElement();

				if ( (searchFilter != null) && (!searchFilter.passesFilter(filter)))
				{
					// continue
				} else {
					EntryInFilterList en = new EntryInFilterList(getConfigContext());
					en.populate(filter);

					// Read-only is forced before the visibility check, so a disabled service that
					// is also viewable shows but cannot be saved.
					if (ALWAYS_DISABLE_LIST.contains(en.getServiceName()))
					{
						Trace.verbose(this, "init", new StringBuffer().append("Forcing service to be read only: ").append(en.getServiceName()).toString());
						en.setReadOnly(true);
					}

					// Only services in VIEWABLE_SERVICES become rules; other filters are left out
					// of the list entirely.
					if (ALLOWED_FILTER_NAMES.contains(en.getServiceName()))
					{
						if (null == enabledFiltersByName)
						{
							enabledFiltersByName = getEnabledFilters(handle);
						}
						// Open state comes from association membership by name, not from any
						// filter property.
						if (enabledFiltersByName.contains(en.getServiceName()))
						{
							en.setEnabled(true);
						} else {
							en.setEnabled(false);
						}
						rules.add(en);
					} else {
						Trace.verbose(this, "init", new StringBuffer().append("per request, hiding filter: ").append(en.getServiceName()).toString());
					}
				}
			}
		} catch (ConfigMgmtException cme)
		{
			Trace.error(this, "init", new StringBuffer().append("Failed: ").append(cme.getMessage()).toString());
			throw cme;
		}

	}
	public ConfigContext getConfigContext() {
		return this.configContext;
	}
	
	public void setConfigContext(ConfigContext ctxt) {
		configContext = ctxt;
	}

	/**
	 * Persist firewall changes
	 * @throws ConfigMgmtException an unknown exception from the system
	 */
	public void save() throws ConfigMgmtException
	{
		// save each rule
		Iterator iterator = getItemList().iterator();
		// Saves stop at the first entry that throws, leaving later entries unsaved while earlier
		// ones have already taken effect.
		while ( iterator.hasNext() )
		{
			EntryInFilterList entryInFilterList = (EntryInFilterList)iterator.next();
			entryInFilterList.save();
		}
	}
	/**
	 * Get the CIM HTTP service entry
	 * @return FirewallRuleInterface - the CIM HTTP service entry
	 */
	public FirewallRuleInterface getCimHTTP()
	{
		return null;
	}
	/**
	 * Get the NTP service entry
	 * @return FirewallRuleInterface - the NTP service entry
	 */
	public FirewallRuleInterface getNtp()
	{
		return null;
	}
	/**
	 * Get the Patch Pro service entry
	 * @return FirewallRuleInterface - the Patch Pro service entry
	 */
	public FirewallRuleInterface getPatchPro()
	{
		return null;
	}
	/**
	 * Get the Service HTTP service entry
	 * @return FirewallRuleInterface - the Service HTTP service entry
	 */
	public FirewallRuleInterface getServiceHTTP()
	{
		return null;
	}
	/**
	 * Get the Service HTTPS service entry
	 * @return FirewallRuleInterface - the Service HTTPS service entry
	 */
	public FirewallRuleInterface getServiceHTTPS()
	{
		return null;
	}
	/**
	 * Get the SNMP service entry
	 * @return FirewallRuleInterface - the SNMP service entry
	 */
	public FirewallRuleInterface getSnmp()
	{
		return null;
	}
	/**
	 * Get the Storage Management HTTP service entry
	 * @return FirewallRuleInterface - the Storage Management HTTP service entry
	 */
	public FirewallRuleInterface getStorageManagementHTTP()
	{
		return null;
	}
	/**
	 * Get the Storage Management HTTPS service entry
	 * @return FirewallRuleInterface - the Storage Management HTTPS service entry
	 */
	public FirewallRuleInterface getStorageManagementHTTPS()
	{
		return null;
	}


	public void reload() throws ConfigMgmtException
	{
		// A reload drops any search filter given to the first init and includes every viewable
		// filter.
		init(this.configContext, null);
	}
	
	
    /**
     * Collects the Name key of every filter referenced as PartComponent by an association,
     * whatever filter list is on the other end, so an entry linked in either direction counts as
     * enabled.
     */
    private HashSet getEnabledFilters( CIMOMHandleWrapper handle )
        throws ConfigMgmtException
    {

		String METHOD="getEnabledFilters(CIMOMHandleWrapper)";

		Trace.methodBegin(this, METHOD);

		HashSet enabled = new HashSet();
		Enumeration enumeration = handle.enumerateInstances( new CIMObjectPath( "SunStorEdge_6x20EntriesInFilterList" ),
															 false, false, true, false, null );

		while ( null != enumeration && enumeration.hasMoreElements() )
		{
			CIMInstance inst = (CIMInstance)enumeration.nextElement();
			CIMProperty prop = inst.getProperty("PartComponent");
			// Associations without a usable PartComponent are skipped rather than failing the
			// whole scan.
			if ( ( null == prop ) || (null == prop.getValue()) || null == prop.getValue().getValue()) {
				// a value is not set for the part component.
			} else {
				Trace.verbose(this, METHOD, new StringBuffer().append("Have val: ").append(prop.getValue().getValue()).toString());

				CIMObjectPath cop = (CIMObjectPath)(prop.getValue().getValue());

				Vector keys = cop.getKeys();
				int ks = keys.size();
				for ( int i = 0; i < ks; i++ )
				{
					CIMProperty cp = (CIMProperty)keys.elementAt(i);

					// The key name is compared case-insensitively.
					if (cp.getName().equalsIgnoreCase("Name"))
					{
						// matches the name key
						if ((null == cp.getValue()) || null == cp.getValue().getValue()) {
							// property not set
						} else {
							enabled.add(cp.getValue().getValue());
						}

						// Since we have gotten the correct key, quit iterating
						i = ks;
					}
				}
			}
		}

        return enabled;
    }
	private static final List ALLOWED_FILTER_NAMES =
		Arrays.asList(VIEWABLE_SERVICES);

	private static final List ALWAYS_DISABLE_LIST =
		Arrays.asList( ALWAYS_DISABLE );

	private ConfigContext configContext;

	private List rules;

}
