/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A request invocation event of a child in one tile (row) of a tiled view.
 */
package com.iplanet.jato.view.event;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewInvocation;

public class TiledViewRequestInvocationEvent extends ViewRequestInvocationEvent {

    private final int tileNumber;

    public TiledViewRequestInvocationEvent(Object source, RequestContext requestContext,
        ViewInvocation invocation, int tileNumber) {
        super(source, requestContext, invocation);
        this.tileNumber = tileNumber;
    }

    public int getTileNumber() {
        return tileNumber;
    }
}
