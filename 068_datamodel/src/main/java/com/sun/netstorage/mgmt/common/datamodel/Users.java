package com.sun.netstorage.mgmt.common.datamodel;

/**
 * Storage of User records, looked up by name; lookups return null rather than throwing when no
 * user exists.
 */
public interface Users
{	
    /**
     * Get all of the users.
     *
     * @return    User[]
     *
     * @throws PersistenceException
     */
    public User[] getUsers () throws PersistenceException ;

    /**
     * Save or update the user 
     * @param u - user
     * @return - whether the user was saved
     * @throws PersistenceException
     */
    public boolean saveUser(User u) throws PersistenceException ;
	
    /**
     * Get the unique user by name null if none found
     * @param name - name
     * @return - the corresponding user, null if none found
     * @throws PersistenceException
     */
    public User getUser(String name) throws PersistenceException ;
	
    /**
     * delete the user
     * @param u - user
     * @throws PersistenceException
     */
    public void deleteUser(User u) throws PersistenceException ;

}
