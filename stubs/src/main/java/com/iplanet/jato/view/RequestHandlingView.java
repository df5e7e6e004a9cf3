/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A view that handles the command events of its children.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;

public interface RequestHandlingView extends ContainerView {

    RequestContext getRequestContext();
}
