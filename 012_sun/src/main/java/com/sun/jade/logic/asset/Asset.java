package com.sun.jade.logic.asset;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Asset is the interface that must be implemented
 * by both asset helpers and asset iterators
 */
public interface Asset extends Remote, Serializable {
/**
 * Generates assets for ceratin recognized classes
 * (currently CIM-ManagedElement subclasses).
 *<p>A null AssetElement will result in a complete
 * set of all known assets (asset iterator only).
 * An AssetElement whose base class is a recognized
 * class, but whose element name is null, will
 * result in a set of assets for all instances of that
 * recognized base class.
 * If the recognized base class is in fact
 * CIM-ManagedSystemElement, a set of assets for all
 * known CIM-ManaagedSystemElements will be returned.
 * An AssetElement whose base class is recognized,
 * whose element name is not null, and whose
 * parent is null, will result in a set of assets
 * for that specific element.
 * An AssetElement whose base class is recognized
 * with a valid element name and a parent which
 * is a base or derived class of CIM-System, will
 * result in a set of assets for that specific
 * element, provided that the element is considered
 * an element of the parent logical device or physical element.
 * An AssetElement whose base class is recognized
 * and whose element name is valid, and whose
 * parent is a base or derived class of CIM-Service
 * will result in a set of assets for that specific
 * element, provided that the element is acting as
 * a client of the parent CIM-Service.
 * An AssetElement whose base class is recognized
 * and whose element name is valid, and whose
 * parent is a base or derived class of 
 * CIM-ServiceAccessPoint will result in a set of
 * assets for that specific element, provided that
 * the element is the server component of a 
 * CIM-ServiceAccessPoint-CIM-Service wil result in a set of
 * assets for that specific element, provided that
 * the element is the cleint component of a 
 * CIM-ServiceAccessPoint-CIM-Service coupling.
 * @param name the name (type and instance) of the
 * element whose assets are to be returned
 * @return an array of asset items
 * @exception RemoteException if there are any network
 * errors
 */
    public AssetItem[] getProperties(AssetElement name)
	throws RemoteException;
/**
 * Generates assets for an asset iterator.
 * @return an array of asset items
 * @exception RemoteException if there are any network
 * errors
 */
    public AssetItem[] getProperties()
	throws RemoteException;
}
