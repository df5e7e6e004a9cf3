package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

/**
 * This interface provides a mechanism for beans
 * and panel beans to return generated html 
 * content associated with the bean.  Bean and
 * panel beans can implement this interface to
 * generate a string of html content for the page.
 *
 */
public interface FrameworkContentProvider {

    /**
     * Returns HTML content associated with the model 
     * bean that implements this interface.  The returned
     * value must be valid, well-formed HTML.
     *
     * @return HTML content associated with the bean
     * @throws ModelBeanException if processing fails
     * 
     */
    public String getHTMLContent() throws ModelBeanException;

}
