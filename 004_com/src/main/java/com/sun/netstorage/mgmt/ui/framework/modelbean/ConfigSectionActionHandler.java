package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

/**
 * This interface provides methods to allow a "push" of values into a
 * component's model bean before it is taken to "edit" mode.
 * 
 */
public interface ConfigSectionActionHandler extends FrameworkActionHandler {

    /**
     * A set of component values can be set from an HTML page after it
     * has successfully returned from executing some action. The
     * intent of this method is to provide it with the component id and
     * the component's value as seen from a section that comes before
     * it.
     *
     * @param id the id of the component.
     * @param o the value of the component.
     * @throws ModelBeanException if there is any error or problem.
     *
     */
    public void setComponentValue(String id, Object o)
	throws ModelBeanException;

}
