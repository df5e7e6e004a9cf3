/*
 * Supplies the model type map that ApolloServletBase creates once at init and gives to each
 * request's ModelManager.
 */
package com.sun.netstorage.mgmt.ui;

import com.iplanet.jato.ModelTypeMap;
import com.iplanet.jato.ModelTypeMapBase;

public class ModelTypeMapImpl extends ModelTypeMapBase implements ModelTypeMap {
}
