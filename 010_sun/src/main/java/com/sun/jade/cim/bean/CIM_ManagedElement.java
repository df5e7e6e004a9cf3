/*
 * Forms the root of this bean chain under CIMBeanBase: it reports the three descriptive properties
 * and routes instance reading and Properties parsing to BeanProperties for every subclass. Its
 * read methods do not call super, so the property lists of all subclasses start here.
 */
package com.sun.jade.cim.bean;

import com.sun.jade.cim.util.CIMBeanBase;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

/**
 * CIM bean of the class CIM_ManagedElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ManagedElement extends CIMBeanBase {

    private String caption;
    private String description;
    private String elementName;

    public String getCaption() { return caption; }
    public void setCaption(String caption) { this.caption = caption; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getElementName() { return elementName; }
    public void setElementName(String elementName) { this.elementName = elementName; }

    public void readPropertyNames(Set names) {
        names.add("Caption");
        names.add("Description");
        names.add("ElementName");
    }

    public void readPropertyValues(Map values) {
        values.put("Caption", caption);
        values.put("Description", description);
        values.put("ElementName", elementName);
    }

    /**
     * Any CIMException from BeanProperties.read reaches the caller unchanged.
     */
    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    /**
     * Delegates to the bean-and-Properties overload of BeanProperties.parse, not the
     * class-and-string one that the parse methods in the device beans use.
     */
    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }
}
