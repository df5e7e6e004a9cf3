/*
 * Builds lists of ViewItem label/value pairs for an MF's asset, health or named views. getItems
 * reads a model resource bundle named by the device property "Model.<view>" and turns each
 * applicable key into a Tag. It then loads the CIM beans each tag's class path needs from the
 * shared CIMBeanPersistence into a per-call cache, and renders one item per tag and bean. When the
 * bundle cannot be loaded, the four-argument getItems reads a persisted table view instead. The
 * entry points without a ReferenceForMSE build one from the MF's class name and name, so they need
 * the MF constructor.
 */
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
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ViewHelperImpl implements ViewHelper {
    
    private static final String TAG = "Agent";
    private MF mf;
    /**
     * Static and lazily filled by initPersistence, so one lookup is shared by every instance; it
     * stays null until a lookup succeeds.
     */
    private static CIMBeanPersistence persistence;
    
    public static final String sccs_id = "@(#)ViewHelperImpl.java\t1.16 09/04/03 SMI";

    public ViewHelperImpl() {}
    
    public ViewHelperImpl(MF mf) {
	this.mf = mf;
    }

    public String getHelperName() {
	return ViewHelper.HELPER_NAME;
    }
   
    public MF getMF() {
	return mf;
    }

    public Views getViews() {
	return null;
    }
    
    /**
     * Builds a reference from the MF's own class name and name; a RemoteException from the MF is
     * logged and yields an empty array.
     */
    public ViewItem[] getViewItems(String view_name) {
        try {
            return getViewItems(new ReferenceForMSE(mf.getClassName(),
                    mf.getName()), view_name);
        } catch (RemoteException e) {
            Report.error.log(e, "remote error");
            return new ViewItem[0];
        }
    }

    public ViewItem[] getViewItems(ReferenceForMSE mse, String view_name) {
        return getItems(Locale.getDefault(), mse, view_name);
    }

    public ViewItem[] getAssetView(final Locale locale) {
        try {
            // Unlike getViewItems, a RemoteException here yields null rather than an empty array,
            // and the same holds for getHealthView.
            return getAssetView(locale, new ReferenceForMSE(mf.getClassName(), mf.getName()));
        } catch (RemoteException e) {
            return null;
        }
    }

    public ViewItem[] getAssetView(final Locale locale, final ReferenceForMSE mse) {
        return getItems(locale, mse, VIEW_ASSET);
    }

    public ViewItem[] getHealthView(final Locale locale) {
        try {
            return getHealthView(locale, new ReferenceForMSE(mf.getClassName(), mf.getName()));
        } catch (RemoteException e) {
            return null;
        }
    }

    public ViewItem[] getHealthView(final Locale locale, final ReferenceForMSE mse) {
        return getItems(locale, mse, VIEW_HEALTH);
    }

    /**
     * Retrieve relavent views.
     */
    public ViewItem[] getItems(Locale locale, ReferenceForMSE mse, String viewType) {

	// For view type "Health", the device property "Model.Health" names the resource bundle that
	// describes the view.
	String prefix = "Model." + viewType;
	String model = DevInfo.getDeviceProperties(mf).getProperty(prefix);
	Class clazz;
	String cname = mse.getCreationClassName();
	// Maps a dotted class path to the CIM beans found for it; loadCIMBean fills it and the item
	// loop reads it.
	HashMap cache = new HashMap();
	LinkedList taglist = new LinkedList();

	// Without a model bundle, fall back to the persisted table view
	ResourceBundle bundle;
	try {
	     // getBundle throws when no bundle matches, and a null model makes it throw too; either
	     // way the catch switches to the persisted table view.
	     bundle = ResourceBundle.getBundle(model, locale);
	} catch (Exception e) {
	    // The creation class name becomes the table view type, and the key value becomes the
	    // label.
	    return getItems(locale,mse.getCreationClassName(), 
			    mse.getKeyValue(),viewType);
	}
	
	// get CIMBeans
	CIMBean start = CIMBeanUtil.createBean(mse.getCIMObjectPath());
	clazz = start.getClass();

	// Get keys for class 
	Enumeration keys = bundle.getKeys();
	int i = -1;
	    
	while (keys.hasMoreElements()) {

	    String key = (String)keys.nextElement();
	    String value = bundle.getString(key);
	    // Keys look like "A.B.Prop", and the first segment must name a com.sun.jade.cim.bean class
	    // that the starting bean's class extends or implements. Keys with no dot or a leading dot,
	    // such as the ".multitag." entries, give i <= 0 and are not turned into tags.
	    i = key.indexOf(".");
	    if (i > 0) {
		String rclassname;
		String cc_name = key.substring(0,i);
		try {
		    rclassname = "com.sun.jade.cim.bean." + cc_name;
		    Class c = Class.forName(rclassname);
		    if (!c.isAssignableFrom(clazz)) {
			// not applicable to this bean
			continue;
		    }
		} catch (ClassNotFoundException e) {
		    Report.error.log(e, "Class not found " + cc_name);
		    continue;
		}
		// get property name
		i = key.lastIndexOf('.');
		// For "A.B.Prop" the tag gets class path "A.B", property "Prop", and the bundle value as
		// its display text.
		Tag tag = new Tag(key.substring(0,i),key.substring(i + 1),value);
		taglist.add(tag);
	    }
	}
		
	if (Report.debug.isEnabled(TAG)) {

	    // debug info
	    StringBuffer ts = new StringBuffer();
	    ts.append("Get " + viewType + " items for " + cname + "\n");
	    for (Iterator j = taglist.iterator(); j.hasNext();) {
		Tag tag = (Tag)j.next();
		ts.append(tag.getClassName() + ":" + tag.getPropertyName() + "\n");
	    }
	    Report.debug.log(ts.toString());
	}			    	

	// Get bin information
	try {
	    // Without persistence the cache stays empty, so the loop below logs a warning for each tag
	    // and the result is an empty array.
	    initPersistence();
	    if (persistence == null) {
		Report.error.log("Persistence error.");
	    } else {
	    // The bean stored for the starting path is the root that loadCIMBean walks from.
	    CIMBean bin = persistence.retrieveBean(start);
	    CIMBean[] bins = {bin};
	    
	    for (Iterator j = taglist.iterator(); j.hasNext();) {
		Tag tag = (Tag)j.next();
		// loadCIMBean also caches every parent prefix, so tags that share a path cause one
		// retrieval.
		if ((CIMBean[])cache.get(tag.getClassName()) == null) {
		    loadCIMBean(bins, tag.getClassName(), cache);
		}
	    }
	    }
	} catch (ConnectionException e) {
	    Report.error.log(e, "Persistence error.");
	} catch (NoDataFoundException e) {
	    Report.error.log(e,start.getCIMObjectPath().toString());
	}

	// Sorts by sortValue with String.compareTo, so the order is lexicographic: "10" comes before
	// "9".
	Collections.sort(taglist, new Tag.TagCompare());

	
	LinkedList vlist = new LinkedList();
	for (Iterator j = taglist.iterator(); j.hasNext();) {
	    
	    Tag tag = (Tag)j.next();

	    // Null when the path was never loaded or loadCIMBean failed on it.
	    CIMBean[] beans = (CIMBean[])cache.get(tag.getClassName());
	    if ((beans == null) || (beans.length == 0)) {
		Report.warning.log("No cim beans for " + tag.getClassName());
		continue;
	    } 

	    if (beans.length == 1) {
		// setValue overwrites the tag's value, and getViewItem passes the current value into the
		// new item at once, so one tag can serve each bean in turn.
		tag.setValue(beans[0], locale);
		String value = tag.getValue();
		if (value != null) {
		    // Items whose attribute has no value are left out.
		    vlist.add(getViewItem(model,tag, null));
		}
		continue;
	    }

	    //we have mulitple beans
	    String pname = "Name";
	    try {
		// With several beans, the bundle key ".multitag.<class path>" names the attribute used to
		// tell them apart; "Name" is used when that key is absent.
		pname = bundle.getString(".multitag." + tag.getClassName());
	    } catch (MissingResourceException mre) {
		// use default value
	    }
	    
	    for (i = 0; i < beans.length; i++) {
		tag.setValue(beans[i],locale);
		if (tag.getValue() != null) {
		    // Evaluates as (i + 1) + "", so three beans lacking the attribute get the labels "1",
		    // "2" and "3".
		    String sname = i + 1 + "";
		    Object obj = CIMBeanUtil.getAttributeValue(beans[i], pname);
		    if (obj != null) {
			sname = CIMBeanUtil.toStringValueFromObject(obj);
		    }
		    vlist.add(getViewItem(model,tag, sname));
		}
	    }
	}

	if (Report.debug.isEnabled(TAG)) {

	    // debug info
	    StringBuffer ts = new StringBuffer();
	    ts.append("View Values:\n");
	    for (Iterator j = vlist.iterator(); j.hasNext();) {
		ViewItem vi = (ViewItem)j.next();
		LocalizedString lstring = vi.getDisplayName();
		ts.append("\t" + lstring.getString() + "\t= " + vi.getValue() + "\n");
	    }
	    Report.debug.log(ts.toString());
	}			    	
	
	ViewItem[] items = new ViewItem[vlist.size()];
	return (ViewItem[])vlist.toArray(items);
    }

    private ViewItem getViewItem(String model, Tag tag, String label) {

	ViewItem vi = null;
	LocalizedString lstring;
	String key = tag.getClassName() + "." + tag.getPropertyName();
	String value = tag.getValueName();

	if (label != null) {
	    value = value + " (" + label + ")";
	}

	if (value.startsWith("@")) {
	    String skey = value.substring(1);
	    
	    LocalizedString lstring1 = new LocalizedString(
		    "com.sun.jade.logic.domain.Domain",
		    skey, 
		    skey, 
		    new Object[] {label});

	    lstring = new LocalizedString( 
		    "com.sun.jade.logic.domain.Domain",
		    skey, 
		    lstring1.getString(), 
		    new Object[] {label});
	} else {
	    lstring = new LocalizedString( 
		    model, key, value, new Object[] {label});
	}
	vi = new ViewItemImpl(lstring, tag.getValue());

	return vi;
    }

    /**
     * Resolves a dotted path recursively: for "A.B.C" it resolves "A.B" and then "A", which has no
     * dot and maps to the loaders array holding the root bean. Each level retrieves beans of the
     * last segment's class related to the first parent bean only, and an empty parent gives an
     * empty array. Every resolved path is stored in resolved. On any exception it logs a warning,
     * stores nothing for that path and returns null.
     */
    private CIMBean[] loadCIMBean(CIMBean[] loaders, String path, Map resolved) {
	
	try {
	    CIMBean[] beans = new CIMBean[0];

	    int last = path.lastIndexOf('.');

	    if (last < 0) {
		// we have already done it
		resolved.put(path,loaders);
		return loaders;
	    }

	    String parent = path.substring(0,last);
	    String child = path.substring(last + 1);
	    String clazzname = "com.sun.jade.cim.bean." + child;
	    Class clazz = Class.forName(clazzname);
		
	    // resolve parent
	    CIMBean[] pbeans = (CIMBean[])resolved.get(parent);
	    if (pbeans == null) {
		pbeans = loadCIMBean(loaders, parent, resolved);
	    }
		
	    if (pbeans.length > 0) {
		Collection allbeans = persistence.retrieveBeans(clazz,pbeans[0]);
		if (allbeans == null) {
		    Report.debug.log(TAG, "No class found");
		} else {
		    beans = new CIMBean[allbeans.size()];
		    allbeans.toArray(beans);
		}
	    }
	    
	    resolved.put(path,beans);
	    return beans;
	} catch (Exception e) {
	    Report.warning.log(e,"Bean load failed.");
	}
	return null;
    }


    
    
    /**
     * Holds one bundle entry: its class path, property name and display text, plus the value last
     * set from a bean.
     */
    private static class Tag {

	String cname;
	String pname;
	String vname;
	String value;
	String sortValue;

	Tag(String cname, String pname, String vname) {

	    this.cname = cname;
	    this.vname = vname;
	    // A "#" after the first character splits off a sort key, so "Size#2" gives property "Size"
	    // sorted by "2"; otherwise the property name itself is the sort key.
	    int i = pname.indexOf('#');
	    if (i > 0) {
		this.pname = pname.substring(0,i);
		this.sortValue = pname.substring(i + 1);
		Report.warning.log("Sort value depricated for " + pname);
	    } else {
		this.pname = pname;
		this.sortValue = pname;
	    }
	}
	
	String getPropertyName() {
	    return pname;
	}

	String getClassName() {
	    return cname;
	}

	String getValueName() {
	    return vname;
	}

	String getValue() { 
	    return value;
	}
	
	void setValue(CIMBean bean, Locale locale) {
	    
	    // A null bean, locale or attribute leaves value null, which callers treat as no item;
	    // array-valued attributes use the overload that reads the attribute by name.
	    if ((bean != null) && (locale != null)) {
		Object o = CIMBeanUtil.getAttributeValue(bean, getPropertyName());
		if (o == null) {
		    value = null;
		} else if (o instanceof Object[]) {
		    value = CIMBeanUtil.getLocalizedStringValue(bean, getPropertyName(), locale);
		} else {
		    value = CIMBeanUtil.getLocalizedStringValue(bean,o,getPropertyName(), locale);
		}
	    } else {
		value = null;
	    }
	}
	
	static class TagCompare implements Comparator {
	    public int compare(Object o1, Object o2) {
		return ((Tag)o1).sortValue.compareTo(((Tag)o2).sortValue);
	    }
	}
    }

    public ViewItem[] getItems(final Locale locale, final String type, final String label,
                               final String viewName) {
        // The label serves as the MF name if the remote call fails; a null name ends with an empty
        // array.
        String mf_name = label;
        try {
            mf_name = mf.getName();
        } catch (RemoteException rme) {
            // Not expected, use original value
        }
        if (mf_name == null) {
            Report.error.log("Error getting view: mf.getName() = null");
            return new ViewItem[0];
        }

        final Collection<ViewItem> view_items = new ArrayList<ViewItem>();
		Object[] primary_keys;
		// The table view is keyed by the MF name alone when it equals the label, and otherwise by
		// the MF name and the label.
		if (mf_name.equals(label)) {
			primary_keys = new Object[] { mf_name, };
		} else {
			primary_keys = new Object[] { mf_name, label, };
		}
        try {
            // The view name joins type and view with a hyphen, so type "T" and view "Health" give
            // "T-Health".
            final TableViewResult result = (TableViewResult) PersistenceService.getService().getViewManager()
                    .retrieveView(type + "-" + viewName, primary_keys, locale);
            if (result != null) {
                final String[] headers = result.getLocalizedColumnNames();
                final Object[][] data = result.getData();
                if (data.length > 0) {
                    for (int col = 0; col < headers.length; col++) {
                        final String header = headers[col];
                        // Only the first row is read, and each column becomes one item pairing its
                        // localized header with that row's value. No rows or a null result give an
                        // empty array.
                        final Object value = data[0][col]; // Assume only one row in result.
                        view_items.add(new ViewItemImpl(header, value));
                    }
                }
            } // end of if (result != null)
        } catch (Exception ex) {
            // Any failure here, including a failed cast to TableViewResult, is logged and answered
            // with an empty array.
            Report.error.log(ex, "Error getting view.");
            return new ViewItem[0];
        }
        final ViewItem[] view_item_array = new ViewItem[view_items.size()];
        view_items.toArray(view_item_array);
        return view_item_array;
    }

    /**
     * Lets subclasses reach the shared persistence; it may still be null if the lookup failed.
     */
    protected final CIMBeanPersistence getPersistence() {
	initPersistence();
	return persistence;
    }

    /**
     * Any failure is swallowed and leaves persistence null, so the next caller tries again. A
     * caller in getItems then logs the error and skips the persisted bean lookup.
     */
    private void initPersistence() {
	try {
	    if (persistence == null) {
		persistence = PersistenceService.getService().getCIMBeanPersistence();
	    }
	} catch (Exception pe) {
	    // ignore for now exception message or misuse.
	} 
    }
}
