/*
 * Declares a system health delegate action; both doAction overloads, for an event and for
 * referents, return at once with empty bodies.
 */
package com.sun.jade.policy.drm;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.policy.DelegateAction;

import java.util.Collection;

public class SystemHealthAdjustment extends DelegateAction {
    public SystemHealthAdjustment(String actionName) {
	super(actionName);
    }

    public void doAction(NSMEvent event) {
    }

    public void doAction(Collection referents) {
    }
}
