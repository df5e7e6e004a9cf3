/*
 * Health-marked item whose name and value are handed straight to ItemImpl.
 */
package com.sun.jade.logic.health;

import com.sun.jade.util.ItemImpl;

public class HealthItemImpl extends ItemImpl implements HealthItem {
    public HealthItemImpl(String name, Object value) {
	super(name, value);
    }
}
