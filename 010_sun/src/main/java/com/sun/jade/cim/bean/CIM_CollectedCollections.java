/*
 * Holds one CIM_CollectedCollections association as two object-path references and hands all
 * conversion work to BeanProperties. readPropertyNames supplies the names that read, parse and
 * path then resolve by reflection to the get/set pairs here, so each name must match its getter
 * and setter suffix exactly. Both references are also the key properties of the bean's own path.
 */
package com.sun.jade.cim.bean;

import com.sun.jade.cim.util.CIMAssociationBean;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_CollectedCollections.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_CollectedCollections extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath collection;
    private CIMObjectPath collectionInCollection;

    public CIMObjectPath getCollection() { return collection; }
    public void setCollection(CIMObjectPath collection) { this.collection = collection; }
    /**
     * Takes the referenced bean's own path, so the bean must not be null. BeanProperties does not
     * call this overload: it looks up the setter whose parameter is the getter's CIMObjectPath
     * return type.
     */
    public void setCollection(CIMBean bean) { this.collection = bean.getCIMObjectPath(); }
    public CIMObjectPath getCollectionInCollection() { return collectionInCollection; }
    public void setCollectionInCollection(CIMObjectPath collectionInCollection) { this.collectionInCollection = collectionInCollection; }
    public void setCollectionInCollection(CIMBean bean) { this.collectionInCollection = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("Collection");
        names.add("CollectionInCollection");
    }

    public void readPropertyValues(Map values) {
        values.put("Collection", collection);
        values.put("CollectionInCollection", collectionInCollection);
    }

    /**
     * A property absent from inst, or one holding a value that is not a CIMObjectPath, leaves the
     * current field unchanged rather than clearing it.
     */
    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Collection", "CollectionInCollection"});
    }

    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    public String associatedClassName(String role) {
        if ("Collection".equals(role)) return "CIM_Collection";
        if ("CollectionInCollection".equals(role)) return "CIM_Collection";
        return null;
    }
}
