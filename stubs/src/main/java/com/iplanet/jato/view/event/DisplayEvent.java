/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. An event raised while a view is displayed.
 */
package com.iplanet.jato.view.event;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;

import java.util.EventObject;

public class DisplayEvent extends EventObject {

    public DisplayEvent(Object source) {
        super(source);
    }

    public RequestContext getRequestContext() {
        return RequestManager.getRequestContext();
    }
}
