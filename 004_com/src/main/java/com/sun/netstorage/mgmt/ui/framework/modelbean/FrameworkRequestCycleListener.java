package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

/**
 * This interface defines methods that can be used
 * by any class that is interested in extending functionality
 * at certain stages during a request cycle.
 *
 */
public interface FrameworkRequestCycleListener {

    /**
     * Invoked by the framework when HTML page that
     * is being rendered has not yet been displayed.
     * The pageName contains the non-localized logical
     * name of the page that is being rendered.
     *
     * @param pageName the name of the page being rendered
     * @throws ModelBeanException on error condition
     */
    public void beginIncomingPageProcessing(String pageName)
	throws ModelBeanException;


    /**
     * Invoked by the framework when the page being rendered
     * has been setup by all customModel beans involved in the
     * rendering of this page. State change is not disallowed
     * during this method. The pageName contains the
     * non-localized logical name of the page just rendered.
     *
     * @param pageName the name of the page being rendered
     * @throws ModelBeanException on error condition
     */
    public void endIncomingPageProcessing(String pageName)
	throws ModelBeanException;


    /**
     * Invoked by the framework before the request is returned
     * to the user's Browser The requestName contains the
     * non-localized logical name of the page just rendered.
     * This method is a good place to provide additional processing
     * of a request prior to the output stream being opened.
     * State change is not disallowed during this method.
     *
     * @param pageName the name of the page being rendered
     * @throws ModelBeanException on error condition
     */
    public void beginOutgoingPageProcessing(String pageName)
	throws ModelBeanException;


    /**
     * Invoked by the framework at the end of the outgoing
     * processing of a page. The pageName contains the
     * non-localized logical name of the page just rendered.
     *
     * @param pageName the name of the page being rendered
     * @throws ModelBeanException on error condition
     */
    public void endOutgoingPageProcessing(String pageName)
	throws ModelBeanException;


    /**
     * Invoked by the framework at the end of the
     * request cycle.  It allows debugging and
     * monitoring framework users the opportunity to
     * do additional work before the request cycle
     * ends.
     *
     * @param pageName the non-localized logical name of the page just rendered
     * @param requestName the name of the request
     * @throws ModelBeanException on error condition
     */
    public void endRequestProcessing(String pageName, String requestName)
	throws ModelBeanException;
}
