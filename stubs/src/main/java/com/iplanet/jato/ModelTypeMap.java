/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Maps a model type that code asks for to the class that implements it.
 */
package com.iplanet.jato;

public interface ModelTypeMap {

    Class getModelClass(Class modelType);
}
