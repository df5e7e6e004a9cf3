package com.sun.jade.cim.bean;

import com.sun.jade.cim.util.CIMBeanBase;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

/**
 * CIM bean of the class CIM_Indication.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Indication extends CIMBeanBase {

    public void readPropertyNames(Set names) {
    }

    public void readPropertyValues(Map values) {
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }
}
