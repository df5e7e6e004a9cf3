package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.util.ArrayList;

/* /////////////////////////////////////////////////////////
The interface is implemented for model classes  
which are having parent-child relationship.
/////////////////////////////////////////////////////////
*/
public interface ParentModel extends DomainModel {
    /** 
     * get a list of child classes
     * @param type - child class for example session
     * @return ArrayList list of child classes defined by type for example list of session
     */
    public ArrayList getList(Class type);
    
    /**
     * checks whether model object passed is a child of current object.
     * @param child the model object representing child class
     * @return boolean true if child is found else false
     */
    public boolean contains(DomainModel child);
    
    /**
     * adds the child to current parent class.
     * @param child the model object representing child class
     * @return boolean true if child has been added else false
     */
    public boolean add(DomainModel child);
    
    /**
     * removes the child from current parent class.
     * @param child the model object representing child class
     * @return boolean true if child has been removed else false
     */
    public boolean remove(DomainModel child);
}
