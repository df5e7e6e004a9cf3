/*
 * Holds the asset and health arrays given at construction, plus a lazily created list of nested
 * views that addSubView appends to.
 */
package com.sun.jade.logic.view;

import java.util.LinkedList;

public class ViewsImpl implements Views {
	public static final String sccs_id = "@(#)ViewsImpl.java\t1.2 07/14/03 SMI";
    private ViewItem[] asset;
    private ViewItem[] health;
    private LinkedList sub;
    
    public ViewsImpl(ViewItem[] asset, ViewItem[] health) {
	this.asset = asset;
	this.health = health;
    }

    public ViewItem[] getAssetView() {
	return asset;
    }
    public ViewItem[] getHealthView() {
	return health;
    }
    public boolean hasSubViews() {
	if (sub == null || sub.size() == 0) 
	    return false;
	else
	    return true;
    }
    /**
     * Throws NullPointerException if no sub-view was ever added, so check hasSubViews first.
     */
    public Views[]  getSubViews() {
	return (Views[]) sub.toArray(new Views[0]);
    }

    public void addSubView(Views view) {
	if (sub == null) sub = new LinkedList();
	sub.add(view);
    }
}
