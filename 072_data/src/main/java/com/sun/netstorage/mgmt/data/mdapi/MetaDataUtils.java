package com.sun.netstorage.mgmt.data.mdapi;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassQualifiers;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Classes;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PropertyQualifiers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A collection of utility functions for querying database metadata.
 *
 */
public class MetaDataUtils {

    /**
     * The database access object.
     */
    private Delphi delphi;

    /**
     * Constructor.
     *
     * @param delphi the database access object
     */
    public MetaDataUtils(Delphi delphi) {
        this.delphi = delphi;
    }

    /**
     * Get the class name of the parent of a specified class.
     *
     * @param className the name of the class
     * @return the parent class name
     * @throws DelphiException if there is an error in the database query
     */
    public String getParentClassName(String className) throws DelphiException {

        // This array is never assigned here; the single lookup goes through getInstance on the
        // bean itself.
        DataBean[] dbeans = null;
        RM_Classes rmes = new RM_Classes(delphi);
        // The class name is the only key set, so the lookup is by class name alone.
        rmes.setClassName(className);
        // getInstance fills this bean from the database, and the parent name is read back from the
        // same object afterwards.
        rmes.getInstance();

        return (rmes.getParentClassName());
    }

    /**
     * Get the list of class names that have a particular property.
     *
     * @param propertyName the name of the property
     * @return the list of class names
     * @throws DelphiException if there is an error in the database query
     */
    public String[] getClassNameHasProperty(String propertyName)
                                                  throws DelphiException {

        DataBean[] dbeans = null;
        List classList = new ArrayList();

        RM_ClassProperties rmcp = new RM_ClassProperties(delphi);
        // Only the property name is set, so every class row carrying that property matches; a
        // class can appear more than once if it has duplicate rows.
        rmcp.setPropertyName(propertyName);
        dbeans = rmcp.getMultipleInstances();
        // An empty result gives a zero-length array, never null.
        for (int i = 0; i < dbeans.length; i++) {
            classList.add(((RM_ClassProperties)dbeans[i]).getClassName());
        }
        // Sizing the array to the list makes toArray fill it in place instead of allocating a new
        // one.
        String[] classNames = new String[classList.size()];
        classList.toArray(classNames);

        return (classNames);
    }

    /**
     * Get the list of qualifiers and their values for a particular class.
     *
     * @param className the name of the class
     * @return the map of qualifiers and values
     * @throws DelphiException if there is an error in the database query
     */
    public Map getClassQualifiers(String className) throws DelphiException {

        Map retMap = new HashMap();
        DataBean[] dbeans = null;

        RM_ClassQualifiers rmcq = new RM_ClassQualifiers(delphi);
        // Only the class name is set, so every qualifier row for that class is returned.
        rmcq.setClassName(className);
        dbeans = rmcq.getMultipleInstances();
        // Later rows with the same qualifier name overwrite earlier ones in the map, so one value
        // per name survives.
        for (int i = 0; i < dbeans.length; i++) {
            retMap.put(((RM_ClassQualifiers)dbeans[i]).getQualifierName(),
                      ((RM_ClassQualifiers)dbeans[i]).getQualifierValue());
        }

        return (retMap);
    }

    /**
     * Get the list of properties for a particular class.
     *
     * @param className the name of the class
     * @return the list of properties
     * @throws DelphiException if there is an error in the database query
     */
    public String[] getClassProperties(String className)
                                                  throws DelphiException {

        DataBean[] dbeans = null;
        List propertyList = new ArrayList();

        RM_ClassProperties rmcp = new RM_ClassProperties(delphi);
        // Filtering by class name returns the properties stored for that class in the order the
        // query yields them.
        rmcp.setClassName(className);
        dbeans = rmcp.getMultipleInstances();
        for (int i = 0; i < dbeans.length; i++) {
            propertyList.add(((RM_ClassProperties)dbeans[i]).getPropertyName());
        }
        String[] propertyNames = new String[propertyList.size()];
        propertyList.toArray(propertyNames);

        return (propertyNames);
    }

    /**
     * Get the list of qualifiers and their values for a particular class
     * property.
     *
     * @param className the name of the class
     * @param propertyName the name of the property
     * @return the list of qualifiers and values
     * @throws DelphiException if there is an error in the database query
     */
    public Map getClassPropertyQualifiers(String className,
                            String propertyName) throws DelphiException {

        Map retMap = new HashMap();
        DataBean[] dbeans = null;

        RM_PropertyQualifiers rmpq = new RM_PropertyQualifiers(delphi);
        // Both class and property are set, so qualifiers are limited to that one property of that
        // one class.
        rmpq.setClassName(className);
        rmpq.setPropertyName(propertyName);
        dbeans = rmpq.getMultipleInstances();
        // As with class qualifiers, a repeated qualifier name keeps only the last value read.
        for (int i = 0; i < dbeans.length; i++) {
            retMap.put(((RM_PropertyQualifiers)dbeans[i]).getQualifierName(),
                      ((RM_PropertyQualifiers)dbeans[i]).getQualifierValue());
        }

        return (retMap);
    }
}
