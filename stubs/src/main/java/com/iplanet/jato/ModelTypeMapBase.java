/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A model type map: an interface FooModel is implemented by FooModelImpl where that class
 * exists; a class implements itself.
 */
package com.iplanet.jato;

public class ModelTypeMapBase implements ModelTypeMap {

    public Class getModelClass(Class modelType) {
        if (!modelType.isInterface()) {
            return modelType;
        }
        try {
            return Class.forName(modelType.getName() + "Impl", true, modelType.getClassLoader());
        } catch (ClassNotFoundException e) {
            return modelType;
        }
    }
}
