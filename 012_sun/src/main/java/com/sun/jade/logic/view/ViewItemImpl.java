/*
 * Pairs a localized display name with an arbitrary value; the plain-name constructor wraps the
 * name in a new LocalizedString.
 */
package com.sun.jade.logic.view;

import com.sun.jade.util.locale.LocalizedString;

public class ViewItemImpl implements ViewItem {

	public static final String sccs_id = "@(#)ViewItemImpl.java\t1.3 07/14/03 SMI";
    private LocalizedString ls;
    private Object value;
    
    public ViewItemImpl(String name, Object value) {
	this.value = value;
	this.ls = new LocalizedString(name);
    }
    
    /**
     * The given LocalizedString is stored as is, so getDisplayName returns that same object.
     */
    public ViewItemImpl(LocalizedString ls, Object value) {
	this.ls = ls;
	this.value = value;
    }

    public String getName() {
	return ls.getString();
    }
    
    public Object getValue() {
	return value;
    }

    public LocalizedString  getDisplayName() {
	return ls;
    }
}
