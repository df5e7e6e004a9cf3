package com.sun.jade.cim.provider;

import java.util.Iterator;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Dynamic repository implements "as is" objects.
 * For instance returned object corresponds to the same
 * CIM class. (It might have fewer properties, though)
 * Source of dynamic repository will have to provide dynamic objects
 * to satisfy this interface.
 */
public interface DynamicRepository {

    /**
     * Iterates the point objects that providers query in turn for beans, instances and methods.
     */
    Iterator getIterator();

	  void createInstance( CIMInstance ci ) throws CIMException;

	  void deleteInstance( CIMObjectPath cp ) throws CIMException;

    /**
     * Resolves a single point object from an object path.
     */
    PointObject getPointObject( CIMObjectPath cp );

}
