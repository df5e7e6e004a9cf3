package com.sun.jade.logic.view;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.NoDataFoundException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.apps.persistence.service.TableViewResult;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The <code>ViewHelperImpl</code> class generate views from a default
 * views file.
 *
 */
public class ViewHelperImpl extends AbstractViewHelper {

    /**
     * Logging tag
     */
    private static final String TAG = "Agent";

    /**
     * The reference to the MF service for accessing view manager.
     */
    private MF mf;

    /**
     * The reference to persistence class for accessing a registry
     */
    private static CIMBeanPersistence persistence;

    /**
     * Source code control
     */
    public static final String sccs_id = "@(#)ViewHelperImpl.java\t1.19 10/14/03 SMI";

    /**
     * Constructs an instance of <code>ViewHelperImpl</code>.
     */
    public ViewHelperImpl() {
    }

    /**
     * Constructs an instance of <code>ViewHelperImpl</code>.
     *
     * @param mf  the reference to <code>MF</code>
     */
    public ViewHelperImpl(MF mf) {
	super(mf);
	this.mf = mf;
    }

    /**
     * Retrieves a collection of views for the modulemanager.
     *
     * @return  a collection of views.
     * @exception RemoteException if can not access the modulemanager
     */
    public synchronized Views getViews() throws RemoteException {
		// The report-based helper is asked first; the inherited views are used only when it
		// returns null.
		Views v = (new ReportViewHelper(mf)).getViews();
		if (v == null)
			return super.getViews();
		return v;
    }

    /**
     * Retrieves a collection of <code>ViewItem</code> for an object
     *
     * @param locale Locale
     * @return  a collection of <code>ViewItem</code>
     */
    public ViewItem[] getItems(Locale locale, ReferenceForMSE ref, String type) {
		// A non-empty result from the report-based helper wins; an empty array falls through to
		// the bundle lookup.
		ViewItem[] items = (new ReportViewHelper(mf)).getItems(locale, ref, type);
		if ((items != null) && (items.length > 0)) {
			return items;
		}

		// The device property "Model.<type>" names the resource bundle that lists the view tags
		// for this subsystem.
		String subSystem = DevInfo.getDeviceProperties(mf).getProperty("Model." + type);
		String name = ref.getCreationClassName();
		HashMap cache = new HashMap();
		ResourceBundle views;

		try {
			// If the bundle cannot be loaded, the items come from the persistence view manager
			// instead, keyed by class name and key value.
			views = ResourceBundle.getBundle(subSystem, locale);
		} catch (Exception ecd) {
			return getItems(locale, ref.getCreationClassName(), ref.getKeyValue(), type);
		}

		CIMBean assoc = CIMBeanUtil.createBean(ref.getCIMObjectPath());		
        Class aClass = assoc.getClass();
		Collection tags = getViewTags(views, ref);

		// Each distinct tag class chain is loaded once into the cache, seeded from the bean for
		// the reference itself; a persistence failure is only logged, so views are still built
		// from whatever the cache holds.
		try {
			initPersistence();
			if (persistence == null) throw new ConnectionException("No persistence service.");
			CIMBean refB = persistence.retrieveBean(assoc);
			CIMBean[] cb = new CIMBean[] {refB};

			for (Iterator it = tags.iterator(); it.hasNext();) {
				ViewTag vTag = (ViewTag)it.next();
				// The cache check skips chains already filled, including those stored as prefixes
				// of an earlier, longer chain.
				CIMBean[] objs = (CIMBean[])cache.get(vTag.getClassName());
				if (objs == null) {
					loadCIMBean(cb, vTag.getClassName(), cache);
				}
			}
		} catch (ConnectionException cex) {
			Report.error.log(cex, "Persistence error.");
		} catch (NoDataFoundException nex) {
			Report.error.log(nex, assoc.getCIMObjectPath().toString());
		}

		return getViews(subSystem, views, locale, tags, cache);
    }

    /**
     * Retrieves a collection of objects 
     *
     * @param objs Objects
     * @return  a collection of <code>CIMBean</code>
     */
    private CIMBean[] loadCIMBean(CIMBean[] objs, String cn, Map cache) {
		// Walks a dotted chain right to left, recursing on the prefix, so "A.B.C" first resolves
		// "A.B" and then "A", whose beans are the starting objects. Every level's result is stored
		// in the cache under its own prefix.
		try {
			CIMBean[] cb = new CIMBean[0];
			int index = cn.lastIndexOf('.');
			if (index < 0) {
				cache.put(cn, objs);
				return objs;
			}

			// For "A.B", the prefix "A" is resolved first and the last segment "B" names the bean
			// class under com.sun.jade.cim.bean.
			String nextCname = cn.substring(0, index);
			String nextPname = cn.substring(index + 1);
			StringBuffer sb = new StringBuffer("com.sun.jade.cim.bean.");
			sb.append(nextPname);
			Class nextClass = Class.forName(sb.toString());
			CIMBean[] prev = (CIMBean[])cache.get(nextCname);
			if (prev == null) {
				prev = loadCIMBean(objs, nextCname, cache);
			}

			// Only the first bean of the previous level is followed; an empty previous level
			// yields an empty array for this level.
			if (prev.length > 0) {
				Collection result = persistence.retrieveBeans(nextClass, prev[0]);
				if (result == null) {
					Report.debug.log(TAG, "No class found");
				} else {
					cb = new CIMBean[result.size()];
					result.toArray(cb);
				}
			}

			cache.put(cn, cb);
			return cb;
		} catch (Exception ex) {
			Report.warning.log(ex, "Bean load failed.");
			return null;
		}
	}

    /**
     * Retrieves a collection of <code>ViewItem</code> for an object
     *
     * @param cname Class name.
     * @param pname Key value.
     * @return  a collection of <code>ViewItem</code>
     */
    public ViewItem[] getItems(Locale locale, String cname, String pname, String type) {

		// The key value is used as the name only if mf.getName() throws; a null name ends with an
		// empty result.
		String moduleManagerName = pname;

		try {
			moduleManagerName = mf.getName();
		} catch (RemoteException rex) {
		}

		if (moduleManagerName == null) {
			Report.error.log("Error getting view: mf.getName() = null");
			return new ViewItem[0];
		}

		ArrayList list = new ArrayList();
		Object[] view = null;

		// When the key value equals the module manager name, the view is asked with one argument;
		// otherwise the key value is passed as a second argument.
		if (moduleManagerName.equals(pname)) {
	    	view = new Object[] { moduleManagerName };
		} else {
	    	view = new Object[] { moduleManagerName, pname };
		}

		try {
	    	PersistenceService service = PersistenceService.getService();
	    	// The view id has the form "<class name>-<type>", such as "X-Asset".
	    	String id = cname + "-" + type;
	    	TableViewResult table =  (TableViewResult)service.getViewManager().retrieveView(id, view, locale);
			if (table != null) {
				String[] name = table.getLocalizedColumnNames();
				Object[][] viewData = table.getData();
				// Only the first data row is shown; each column name is paired with its value in
				// that row.
				if (viewData.length > 0) {
		    		for (int i = 0; i < name.length; i++) {
						String statName = name[i];
						Object statValue = viewData[0][i];
						ViewItem newItem = new ViewItemImpl(statName, statValue);
						list.add(newItem);
		  	  		}
				}
			}
		} catch (Exception ex) {
	    	Report.error.log(ex, "Error getting view.");
	    	return new ViewItem[0];
		}

		ViewItem items[] = new ViewItem[list.size()];
		list.toArray(items);
		return items;
    }

    /**
     * Gets the reference to the <code>PersistenceService</code>
     *
     * @return  the reference to the <code>PersistenceService</code>
     */
    protected final CIMBeanPersistence getPersistence() {
		initPersistence();
		return persistence;
    }
   
    /**
     * Initialize the <code>CIMBeanPersistence</code>.
     *
     */
    private void initPersistence() {
		try {
		    // The persistence reference is shared by all instances and created lazily; a failure
		    // is swallowed and leaves it null, so a later call tries again.
		    if (persistence == null) {
		        PersistenceService service = PersistenceService.getService();
		        persistence = service.getCIMBeanPersistence();
		    }
		} catch (Exception ex) {
		}
    }
}
