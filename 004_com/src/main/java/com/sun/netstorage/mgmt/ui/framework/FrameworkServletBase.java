package com.sun.netstorage.mgmt.ui.framework;

import com.sun.netstorage.mgmt.ui.ApolloServletBase;

/**
 * The module servlet base of the UI framework's pages: the Apollo servlet with its shared model
 * type map and SQL connection manager.
 */
public class FrameworkServletBase extends ApolloServletBase {
}
