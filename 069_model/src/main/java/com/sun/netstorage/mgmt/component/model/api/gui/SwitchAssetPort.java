package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.common.datamodel.UnknownSortFieldException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.Switch;
import com.sun.netstorage.mgmt.component.model.domain.SwitchPort;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.component.model.query.Filter;
import com.sun.netstorage.mgmt.component.model.query.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/** A class to represent a port of a switch.
 */
public class SwitchAssetPort extends AssetPort {

	public static final String FIELD_PORT_NUMBER = "Port Number";
	public static final String FIELD_TYPE = "Type";
	public static final String FIELD_SWITCH = "Switch";

	/**
	 * Shares the mapping object returned by AssetPort, so the entries added below are visible
	 * through that map as well. Values are store field names, possibly several joined by
	 * AssetHelper.DOMAIN_FIELD_TOKEN.
	 */
	private static Properties fieldMap_ = AssetPort.getFieldMap();

	private SwitchAsset switch_;

	static final String sccs_id = "@(#)SwitchAssetPort.java 1.11   02/05/23 SMI";

	static {
		// setup the standard mappings 
		fieldMap_.setProperty(FIELD_PORT_NUMBER,"number");
		fieldMap_.setProperty(FIELD_TYPE,"porttype");
	}

	SwitchAssetPort(SwitchPort realPort) {
		super(realPort);
	}
	
	public int getPortNumber() {
		return ((SwitchPort)getActualPort()).getNumber();
	}
	
	public String getPortType() {
		return ((SwitchPort)getActualPort()).getPortType();
	}

	/** Gets the String representation of this port's type.
	 */
	public String getType() {
		// Returns the sort field name constant, which doubles as this port's type string.
		return FIELD_SWITCH;
	}
	

	/**
	 * Gets the switch ports matching the filter, sorted by the given fields.
	 * Sorting by switch is done locally after the ports are loaded.
	 * @throws PersistenceException
	 */
	static List getSwitchPorts( String[] sortFields, 
                           boolean[] ascending, // the corresponding ascending for the above fields
                           Filter filter )
        throws PersistenceException
    {
        Transaction trans = null;
		PersistenceManager pm = null;

        try
        {
            pm = PersistenceManager.getInstance();
            trans = pm.getTransaction();
            PersistentObject pobs[] = trans.get(SwitchPort.class, filter, createSortFrom(sortFields, ascending));

            ArrayList switchPorts = new ArrayList();

            for (int i=0; i<pobs.length; i++)
            {
				switchPorts.add(new SwitchAssetPort((SwitchPort)pobs[i]));
            }
			// Sorting by switch name needs each port's switch, which the store cannot sort on, so
			// it is done in memory after loading. Only the first sort field is honoured here, and
			// it replaces the order the store returned; ascending must have at least one element.
			if (sortFields != null && sortFields.length > 0 && sortFields[0].equals(FIELD_SWITCH)) {
				Collections.sort(switchPorts, new SwitchSorter(ascending[0]));
			}
            return switchPorts;
        }
        catch (PersistenceException e)
        {
            // Rethrown unchanged so it is not wrapped a second time by the general handler below.
            throw e;
        }
        catch (Exception e)
        {
            throw new PersistenceException(e);
        }
        finally
        {
            // The transaction is released only if a manager was obtained; trans may still be null
            // if getTransaction failed.
            if (pm != null)
            {
                pm.releaseTransaction(trans);
            }
        }
	}

    /**
     * Translates GUI field names into store sorts, in the order given. A null or empty fieldNames
     * yields an empty array, meaning no sort.
     */
    private static Sort[] createSortFrom(String[] fieldNames, boolean[] ascending)
        throws UnknownSortFieldException
    {
        ArrayList sortArray = new ArrayList();

        if (fieldNames != null && fieldNames.length > 0)
        {
            StringTokenizer fieldNameTokenizer = null;
            String fi = null, field = null;

            for (int i=0; i<fieldNames.length; i++)
            {
                fi = fieldNames[i];
                field = fieldMap_.getProperty(fi);
                if (field != null)
                {
                    // the mapping MIGHT have multiple elements since some fields in a VO
                    // belong to multiple model objects
                    fieldNameTokenizer = new StringTokenizer(field, AssetHelper.DOMAIN_FIELD_TOKEN);
                    while (fieldNameTokenizer.hasMoreTokens())
                    {
                        // One GUI field can expand to several store sorts, each using the same
                        // direction, ascending[i], so ascending must be at least as long as
                        // fieldNames.
                        sortArray.add(new Sort(fieldNameTokenizer.nextToken(), ascending[i]));
                    }
                }
                else
				if (!FIELD_SWITCH.equals(fi)) // its not in the map but that's okay cause we will sort on our own.
				{
					throw new UnknownSortFieldException(fi);
				}
            }
        }
        Sort sorts[] = new Sort[sortArray.size()];
        return ((Sort[])sortArray.toArray(sorts));
    }

	/** Gets the SwitchAsset this SwitchAssetPort belongs to.
	 * @return the actual switch this port belongs to.
	 * @throws PersistenceException could not talk to datamodel.
	 */
	public synchronized Asset getDevice() throws PersistenceException {
		if (switch_ == null) {
			Transaction trans = null;
			PersistenceManager pm = null;
			try
			{
				pm = PersistenceManager.getInstance();
				trans = pm.getTransaction();
                
				PersistentObject pobs[] =
				trans.get(Switch.class,
                          new EqualsFilter("key", ((SwitchPort)getActualPort()).getSwitchKey()));
				// If several switches match the key, the first one is used.
				if (pobs.length > 0) {
					switch_ = new SwitchAsset((Switch)pobs[0]);
				}
			}
			catch (Exception e)
			{
                throw new PersistenceException(e);
			}
			finally
			{
                if (pm != null)
                {
                    pm.releaseTransaction(trans);
                }
			}
		}
		return switch_;
	}
	

	/**
	 * Orders ports by their switch's name. Comparing may query the store for each uncached port.
	 * Ports whose switch is missing sort first when ascending. Ports whose lookup fails, and objects
	 * that are not SwitchAssetPorts, compare as equal.
	 */
	private static class SwitchSorter implements Comparator {
		private boolean ascending_;

		private SwitchSorter(boolean ascending) {
			ascending_ = ascending;
		}

		public int compare(Object o1, Object o2) {
			if (o1 instanceof SwitchAssetPort && o2 instanceof SwitchAssetPort) {
				try {
					Asset a1 = ((SwitchAssetPort)o1).getDevice();
					Asset a2 = ((SwitchAssetPort)o2).getDevice();
					if (a1 == null || a2 == null) {
						int ret = (a1 == null ? 0 : 1) - (a2 == null ? 0 : 1);
						return ascending_ ? ret : -ret;
					}
				} catch (PersistenceException e) {
					return 0;
				}
				if (ascending_) {
					try {
						return ((SwitchAssetPort)o1).getDevice().getName().compareTo(((SwitchAssetPort)o2).getDevice().getName());
					} catch (PersistenceException e) {
						return 0;
					}
				} else {
					try {
						return -(((SwitchAssetPort)o1).getDevice().getName().compareTo(((SwitchAssetPort)o2).getDevice().getName()));
					} catch (PersistenceException e) {
						return 0;
					}
				}
			}
			return 0;
		}
	}
}
