package com.sun.jade.logic.view;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.util.log.Report;

import java.util.Comparator;
import java.util.Locale;

/**
 * The <code>ViewTag</code> class represent a property of a class.
 *
 */
class ViewTag {

    /**
     * Source code control
     */
    public static final String sccs_id = "@(#)ViewTag.java 1.2     03/09/24 SMI";

    /**
     * The name of the class as class.property.
     */
    String cname;

    /**
     * The name of the propery.
     */
    String pname;

    /**
     * The display name of the value. If the value is null, property name will
     * be used.
     */
    String vname;

    /**
     * The value of the property.
     */
    String value;

    /**
     * The sort value of the property.
     */
    String sortValue;

    /**
     * Constructs an instance of <code>ViewTag</code>.
     *
     * @param cname  the name of the class
     * @param pname  the name of the property
     * @param vname  the name of the value
     */
    ViewTag(String cname, String pname, String vname) {
		this.cname = cname;
		this.vname = vname;
		// A '#' after the first character splits the text into property name and sort key, so
		// "Size#2" gives property "Size" and sort key "2". A '#' at position zero is kept as part
		// of the name.
		int sort = pname.indexOf('#');
		if (sort > 0) {
	    	this.pname = pname.substring(0, sort);
	    	sortValue = pname.substring(sort + 1);
		    Report.warning.log("Sort value depricated for " + pname);
		} else {
	    	this.pname = pname;
	    	// Without a sort key, tags sort by their property name.
	    	sortValue = pname;
		}
    }

    /**
     * Gets the name of the property name.
     *
     * @return  the name of the property.
     */
    String getPropertyName() {
		return pname;
    }
    
    /**
     * Gets the name of the class.
     *
     * @return  the name of the class.
     */
    String getClassName() {
		return cname;
    }

    /**
     * Gets the name of the value.
     *
     * @return  the name of the value.
     */
    String getValueName() {
		return vname;
    }

    /**
     * Gets the value of the property.
     *
     * @return  the value of the property.
     */
    String getValue() {
		return value;
    }

    /**
     * Sets the value of the property.
     *
     * @param cb  the value of the property.
     * @param locale the <code>Locale</code> to get the properties
     */
    void setValue(CIMBean cb, Locale locale) {
		// A missing bean or locale clears the value rather than keeping an earlier one.
		if ((cb == null) || (locale == null)) {
		    value = null;
		} else {
	    	Object obj = CIMBeanUtil.getAttributeValue(cb, getPropertyName()); 
	    	if (obj == null) {
				value = null;
			} else {
		    	// Array-valued attributes take the overload that reads the property from the bean
		    	// itself; single values are passed in directly.
		    	if (obj instanceof Object[]) {
					value = CIMBeanUtil.getLocalizedStringValue(cb, getPropertyName(), locale);
		    	} else {
					value = CIMBeanUtil.getLocalizedStringValue(cb, obj, getPropertyName(), locale);
			    }
			}
		}
    }

    /**
     * Class to compare ViewTag
     */
    static class TagCompare implements Comparator {

        /**
         * Compare the two ViewTags.
         *
         * @param o1 First ViewTag to compare
         * @param o2 Second ViewTag to compare
         * @return  <code>int</code> < 0 if (o1 < o2), = 0 if (o1 == o2), >0 if (o1 > o2)
         */
        public int compare(Object o1, Object o2) {
            // Orders tags by sort key in plain String order, so "10" sorts before "9"; a null sort
            // key cannot occur, since the constructor always sets one from the property text.
            return ((ViewTag)o1).sortValue.compareTo(((ViewTag)o2).sortValue);
        }
    }
}
