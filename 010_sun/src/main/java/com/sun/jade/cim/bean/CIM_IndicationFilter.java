/*
 * Describes a filter as a query string in a named query language over a source namespace, plus the
 * system and class names that, with Name, identify it. Its seven strings go in after
 * CIM_ManagedElement's entries in both the names set and the value map. getCIMObjectPath builds
 * the path from four of them.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_IndicationFilter, a CIM_ManagedElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_IndicationFilter extends CIM_ManagedElement {

    /**
     * These first four fields are the key properties passed to getCIMObjectPath, in this order.
     */
    private String systemCreationClassName;
    private String systemName;
    private String creationClassName;
    private String name;
    /**
     * Not part of the path, so two filters with the same four keys but different namespace or
     * query get paths with the same key values.
     */
    private String sourceNamespace;
    private String query;
    private String queryLanguage;

    public String getSystemCreationClassName() { return systemCreationClassName; }
    public void setSystemCreationClassName(String systemCreationClassName) { this.systemCreationClassName = systemCreationClassName; }
    public String getSystemName() { return systemName; }
    public void setSystemName(String systemName) { this.systemName = systemName; }
    public String getCreationClassName() { return creationClassName; }
    public void setCreationClassName(String creationClassName) { this.creationClassName = creationClassName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSourceNamespace() { return sourceNamespace; }
    public void setSourceNamespace(String sourceNamespace) { this.sourceNamespace = sourceNamespace; }
    public String getQuery() { return query; }
    public void setQuery(String query) { this.query = query; }
    public String getQueryLanguage() { return queryLanguage; }
    public void setQueryLanguage(String queryLanguage) { this.queryLanguage = queryLanguage; }

    /**
     * Adds seven names, each of which also appears as a key in readPropertyValues.
     */
    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("SystemCreationClassName");
        names.add("SystemName");
        names.add("CreationClassName");
        names.add("Name");
        names.add("SourceNamespace");
        names.add("Query");
        names.add("QueryLanguage");
    }

    /**
     * Unset strings are put under their key as null rather than left out.
     */
    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("SystemCreationClassName", systemCreationClassName);
        values.put("SystemName", systemName);
        values.put("CreationClassName", creationClassName);
        values.put("Name", name);
        values.put("SourceNamespace", sourceNamespace);
        values.put("Query", query);
        values.put("QueryLanguage", queryLanguage);
    }

    /**
     * The four names are passed even when some of their fields are null; how a null key is handled
     * is left to BeanProperties.path.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"});
    }
}
