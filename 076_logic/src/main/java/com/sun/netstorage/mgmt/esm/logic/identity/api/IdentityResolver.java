package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is the Identity Resolver interface of the identity module.
 * It is used to query the identity repository,
 * 1. For resolving an Identity object into an alternate, more convenient
 * identifier.
 *   2. For determining whether a two instances of identifiers refer
 *      to the same storage element.
 */

public interface IdentityResolver extends Remote {

    /**
     * Gets the number of DB entries corresponding to this identity.
     *
     * @param id Identity object corresponding to the
     * concerned Element
     * @return The number of DB entries
     * @throws IdentityException An invalid identity was passed
     * @throws RemoteException From invoking on a remote object.
     * @throws IdentityResolutionException A problem occurred
     */
    public int getNumMatchingEntities(Identity id)
        throws IdentityException, RemoteException,
            IdentityResolutionException;

    /**
     * Given an Identity object correnponding to an element, an alternate
     * identifier (Identity object) of the same is returned
     * when a valid one is supplied.
     *
     * @param id The id for which an alternate one is desired.
     * @param newType  type of the alternate Identity desired
     * @return the alternate Identity
     * @throws RemoteException From calling remote object.
     * @throws IdentityException Invalid/unkonwn Identity exception
     * @throws IdentityResolutionException A problem occurred
     */
    public Identity getAlternateIdentifier(final Identity id,
                                           final IdentityType newType)
        throws RemoteException, IdentityException,
            IdentityResolutionException;


   /**
    * Returns all identifiers equivalent to the one specified in the parameter.
    *
    * @param id The id for which all other identifiers denoting the
    *             same component is desired.
    * @return All the identifiers equivalent to the given one
    * @throws RemoteException From the remote object.
    * @throws IdentityException A problem occurred.
    * @throws IdentityResolutionException A problem occurred
    */
    public IdentityMap[] getAlternateIdentifiers(final Identity id)
        throws RemoteException, IdentityException,
            IdentityResolutionException;

     /**
      * Given two identities, it is determined whether they refer to the
      * same component or not
      *
      * @param id1 The first identity
      * @param id2 The second identity
      * @return true if the two identity objects refer to the same thing,
      * false otherwise
      * @throws RemoteException From the remote object
      * @throws IdentityException An invalid id was supplied.
      * @throws IdentityResolutionException A problem occurred.
      */
    public boolean isEqual(Identity id1, Identity id2)
        throws RemoteException, IdentityException,
           IdentityResolutionException;

     /**
      * Given two identities, it is determined whether they refer to the
      * same component or not, with a flag to test whether a full or
      * partial comparision of the identites are done.
      *
      * @param id1 The first identity
      * @param id2 The second identity
      * @param strict If false, do a partial match, such as host name in a FQ
      *               host name or dbid in an oid.
      * @return true if the two identity objects refer to the same thing,
      * false otherwise
      * @throws IdentityException An invalid id was supplied.
      * @throws RemoteException From the remote object
      * @throws IdentityResolutionException A problem occurred.
      */

    public boolean isEqual(Identity id1, Identity id2, boolean strict)
        throws IdentityException, RemoteException, 
            IdentityResolutionException;

     /**
      * Given an Identity object, the type of corresponding element
      * is returned as an ElementType object.
      *
      * @param id the identity
      * @return the element type of the element
      * @throws TypeResolutionException See exception description.
      * @throws RemoteException From the remote object
      */
    public ElementType getType(Identity id)
        throws TypeResolutionException, RemoteException;

}
