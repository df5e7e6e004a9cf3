/*
 * Declares callbacks that receive each CIM bean with its parent and associated bean, plus start,
 * per-bean end and overall end hooks.
 */
package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMBean;

public interface BeanHandler {
    static final String sccs_id = "@(#)BeanHandler.java	1.3 05/05/03 SMI";
    void start();
    void handleBean(CIMBean bean, CIMBean parent, CIMBean associatedBean);
    void endBean(CIMBean bean);
    void end();
}
