package com.sun.netstorage.mgmt.ui.framework.renderer;
import com.iplanet.jato.util.Encoder;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.HREF;
import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Masthead;
import com.sun.netstorage.mgmt.ui.framework.ModelBean;
import com.sun.netstorage.mgmt.ui.framework.PageHelpInfo;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.TitleTag;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.model.ConfigSectionModel;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkRequestCycleListener;
import com.sun.netstorage.mgmt.ui.framework.modelbean.MastheadProperties;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.view.ChartView;
import com.sun.netstorage.mgmt.ui.framework.view.ConfigSectionView;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PageRendererViewBean extends ViewBeanBase
        implements CCNodeEventHandlerInterface, FrameworkConstants {

    /**
     * During a particular HTTP Request, this variable keeps track of whether the
     * in-bound part (0) or the out-bound part (1) of the request is being processed.
     */
    private int requestCycle = 0;

    /**
     * Model beans that have been notified that incoming page processing has begun.
     */
    private Vector incomingListeners = new Vector();

    /**
     * Keeps track of beans that have been notified of outgoing processing
     */
    private Vector outgoingListeners = new Vector();

    /** Keeps track of the page that was sent to this renderer */
    private String incomingPageName = null;

    /** Keeps track of the page that this renderer is attempting to send to the agent */
    private String outgoingPageName = null;

    /** Name of the application's default resource bundle */
    private String baseResourceBundleName = null;

    /** Applicable locale information for current request */
    private Locale agentLocale = null;

    /**
     * Maps a component name to its model object
     * (ex. a table model for a CCActionTable).
     */
    private Hashtable modelMappings = new Hashtable();

    private ActionSet mastheadLinkActionSet = null;
    private CCPrimaryMasthead mastheadView = null;
    private CCMastheadModel mastheadModel = null;

    private String titleTagContent = null;

    private String navigationID = null;

    /**
     * Page BeanScopes
     */
    private HashMap beanScopes = new HashMap();

    class MethodOfObject {
		private MethodOfObject() {

		}

		public MethodOfObject(final String modelReference, final Method method, final Object object) {
			this.modelReference = modelReference;
			this.method = method;
			this.object = object;
		}

		public Object invoke(Object[] args) {
			try {
				return this.method.invoke(this.object, args);
			} catch (IllegalAccessException e) {
				PageRendererViewBean.this.addModelBeanError("modelReference '" + modelReference + "'" + " returned IllegalAccessException: " + e.toString());
			} catch (InvocationTargetException e) {
				PageRendererViewBean.this.addModelBeanError("modelReference '" + modelReference + "'" + " returned InvocationTargetException: " + e.toString());
			}
			return null;
		}

		String modelReference = null;
        Method method = null;
        Object object = null;
	}


private void registerPageComponents(final PresentationPage page) {
        HttpSession session = this.getRequestContext().getRequest().getSession();
        HttpServletRequest request = this.getRequestContext().getRequest();

        /**
         * Apply a framework message saved in session to the inline alert.
         */
        FrameworkMessage msg = (FrameworkMessage) session.getAttribute("esm.framework.service.message.key");

        if (msg != null) {
            CCAlertInline alert = this.getAlert();
            if (msg.getMessageType() == 0) {

                alert.setValue("error");
            }

            alert.setDetail(msg.getDetail());
            alert.setSummary(msg.getSummary());
        }

        /**
         * Apply an alert message saved in session to the inline alert.
         */
        HashMap almsg = (HashMap) session.getAttribute("esm.framework.alert.message.key");
        if (almsg != null) {
            CCAlertInline alert = this.getAlert();

            alert.setValue((String) session.getAttribute("esm.framework.alert.message.type.key"));
            alert.setSummary((String) almsg.get("Summary"));
            alert.setDetail((String) almsg.get("Detail"));
        }

        session.removeAttribute("esm.framework.service.message.key");
        session.removeAttribute("esm.framework.alert.message.type.key");
        session.removeAttribute("esm.framework.alert.message.key");

        // Obtain the current framework context
        FrameworkContext context = (FrameworkContext)
                session.getAttribute(this.navigationID);

        // Create a framework context if none exists for this navigation ID
        if (context == null) {
            context = new FrameworkContext();
            session.setAttribute(this.navigationID, context);
        }

        // Synchronize the framework context with URL hidden fields
        HashMap urlElements = null;
        String urlElementsHiddenRawValue =
                (String) this.getRequestContext().getRequest().getParameter(
                        "PageRenderer.URLElementHidden");
        if (urlElementsHiddenRawValue != null) {
            // Decode the serialized value
            try {
                byte[] unEncodedValue = Encoder.decodeHttp64(urlElementsHiddenRawValue);
                urlElements = (HashMap) Encoder.deserialize(unEncodedValue, false);
            } catch (Exception e) {
                ConsoleLogService.getConsoleLogger().log(Level.INFO, "< Rendering Framework > Error deserializing URL hidden field: " + e.getMessage());
            }
        }

        // Copy the URL elements into the context and encode them
        // for use in redirect URLs
        StringBuffer urlElementsString = new StringBuffer();
        if (urlElements != null) {
            Set keys = urlElements.keySet();
            Iterator iter = keys.iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                context.put(key, urlElements.get(key));

                byte[] binaryValue = String.valueOf(urlElements.get(key)).getBytes();

                urlElementsString.append("&" + key + "=" +
                        "_$_" +
                        Encoder.encodeHttp64(binaryValue, 100));

            }
        }

        // Detect pagination and sort requests from the query string
        String querString = this.getRequestContext().getRequest().getQueryString();

        boolean isDefaultHrefGeneratedRequest = querString != null && querString.indexOf(".DefaultHref") != -1;
        boolean isPaginationRequest = querString != null && querString.indexOf(".Pagination") != -1 && querString.indexOf("Href") != -1;
        boolean isSortRequest = querString != null && querString.indexOf(".SortHref") != -1;
        boolean hasSortPage = isSortRequest && querString.indexOf("jato.pageSession") != -1;
        boolean hasPagePage = isPaginationRequest && querString.indexOf("jato.pageSession") != -1;
        if ((isPaginationRequest && !hasPagePage) || (isSortRequest && !hasSortPage)) {
            String pageSessionIdentifier = this.getRequestContext().getRequest().getParameter("jato.pageSession");
            if (pageSessionIdentifier.length() < 1200) {
                String url = this.getRequestContext().getRequest().getRequestURI() + "?" + querString + "&jato.pageSession=" + pageSessionIdentifier;
                url = this.getRequestContext().getResponse().encodeRedirectURL(url);
                if (urlElements != null) {
                    url += urlElementsString.toString();
                }
                if (isSortRequest) {
                    this.populateBeanScopes(page);
                    this.registerTables(page);
                    for (int i = 0; i < page.getTableCount(); i++) {
                        Table tableData = page.getTable(i);
                        FrameworkUtils.getSelectedRowIdsFromRequest(request, (CCActionTableModel) this.modelMappings.get(tableData.getName()), this.getCurrentFrameworkContext(), tableData);
                    }
                }
                try {
                    url = this.getRequestContext().getResponse().encodeRedirectURL(url);
                    this.getRequestContext().getResponse().sendRedirect(url);
                } catch (IOException ioe) {
                }
                return;
            }
        }

        if (querString == null || "".equals(querString)) {
            Map params = this.getRequestContext().getRequest().getParameterMap();
            if (params != null) {
                Iterator it = params.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (key.indexOf(".PaginationGoButton") != -1) {
                        String pageTextFieldKey = key.substring(0, key.indexOf(".PaginationGoButton")) + ".PaginationPageTextField";
                        String pageNumber = ((String[]) params.get(pageTextFieldKey))[0];
                        String pageSessionIdentifier = this.getRequestContext().getRequest().getParameter("jato.pageSession");
                        if (pageSessionIdentifier.length() < 1200) {
                            String url = this.getRequestContext().getRequest().getRequestURI() + "?" + key + "=&" + pageTextFieldKey + "=" + pageNumber + "&" + "esm.page.navigation.key" + "=" + this.getNavigationID();
                            url = FrameworkUtils.appendRedirectURLElements(this.getCurrentFrameworkContext(), url);
                            url = url + "&jato.pageSession=" + pageSessionIdentifier;
                            try {
                                url = this.getRequestContext().getResponse().encodeRedirectURL(url);
                                this.getRequestContext().getResponse().sendRedirect(url);
                            } catch (IOException ioe) {
                            }
                            return;
                        }
                    }
                }
            }
        }

        // Remember the page name for the current request cycle
        if (this.requestCycle == 0) {
            this.incomingPageName = new String(page.getPageName());
        } else {
            this.outgoingPageName = new String(page.getPageName());
        }
        ConsoleLogService.getConsoleLogger().log(Level.INFO, "< Rendering Framework > Start registration of page " + page.getPageName());

        // Update framework context, including any hidden values that were obtained
        Set paramMapKeys = request.getParameterMap().keySet();
        Iterator paramMapKeysIter = paramMapKeys.iterator();
        while (paramMapKeysIter.hasNext()) {
            String entryKey = (String) paramMapKeysIter.next();

            String value = request.getParameter(entryKey);
            if (value.startsWith("_$_")) {
                //decode the value
                byte[] decodedBytes =
                        Encoder.decodeHttp64(value.substring(
                                "_$_".length()));

                // Byte array of size 1 having the value 0, is a special
                // case, which is used to denote an empty string
                if (decodedBytes.length == 1 && decodedBytes[0] == 0) {
                    value = "";
                } else {
                    value = new String(decodedBytes);
                }
            }
            if (entryKey != null && entryKey.indexOf("PageRenderer.") == -1 && entryKey.indexOf("jato.pageSession") == -1 && entryKey.indexOf("esm.nav.info") == -1) {
                context.put(entryKey, value);
            }
        }
        context.setCurrentPageName(page.getPageName());
        context.setSessionID(request.getSession().getId());
        context.setLocale(request.getLocale());

        // Process each model bean in the page
        int modelBeanCount = page.getModelBeanCount();

        FrameworkUtils.clearLocallyScopedBeans(request);
        for (int i = 0; i < modelBeanCount; i++) {
            ModelBean modelBean = page.getModelBean(i);
            String beanName = modelBean.getId();
            modelBean.getType();

            // Find out the scope of each model bean and register them with the page
            this.beanScopes.put(page.getPageName() + "." + beanName, modelBean.getScope());
            try {

                // Get an instance of the model bean
                Object currMdlBean = FrameworkUtils.getScopedModelBeanInstance(beanName, this.getRequestContext().getRequest(), page, modelBean.getScope(), this.getNavigationID(), this.getCurrentFrameworkContext());
                if (currMdlBean instanceof ContextualModelBean) {
                    ((ContextualModelBean) currMdlBean).setPresentationTierContext(context);
                }
                if (currMdlBean instanceof FrameworkRequestCycleListener) {
                    FrameworkRequestCycleListener bn = (FrameworkRequestCycleListener) currMdlBean;
                    String pageName = page.getPageName();

                    switch (this.requestCycle) {
                        case 0:
                        	if (request.getParameter("pageDescriptor") == null && !isPaginationRequest && !isDefaultHrefGeneratedRequest && (querString == null || querString.indexOf(".PaginationGoButton") == -1)) {
                                this.incomingListeners.add(bn);
                                try {
                                    bn.beginIncomingPageProcessing(pageName);
                                } catch (ModelBeanException mbe) {
                                    InvocationTargetException ite = new InvocationTargetException(mbe);
                                    throw ite;
                                }
                                continue;
                        	}
                            break;
                        case 1:
                            break;
                        default:
                            continue;
                    }

                    // Notify the bean that outgoing processing has begun
                    this.outgoingListeners.add(bn);
                    try {
                        bn.beginOutgoingPageProcessing(pageName);
                    } catch (ModelBeanException mbe) {
                        throw new InvocationTargetException(mbe);
                    }
                }

            } catch (ClassNotFoundException cnf) {
                SubstitutionStringInfo ssi = new SubstitutionStringInfo();
                ssi.setBundleKey("esm.framework.bean.creation.class.not.found");
                ssi.setArguments(new Object[]{beanName, cnf.getMessage()});
                this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));

            } catch (NoSuchMethodException nsme) {
                SubstitutionStringInfo ssi = new SubstitutionStringInfo();
                ssi.setBundleKey("esm.framework.bean.creation.constructor.not.found");
                ssi.setArguments(new Object[]{beanName, nsme.getMessage()});
                this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));

            } catch (InstantiationException ie) {
                SubstitutionStringInfo ssi = new SubstitutionStringInfo();
                ssi.setBundleKey("esm.framework.bean.creation.instantiation.error");
                ssi.setArguments(new Object[]{beanName, ie.getMessage()});
                this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));

            } catch (InvocationTargetException ite) {
                // Get the original exception, and depending on its type
                // display an appropriate message.
                Throwable cause = ite.getCause();
                String appMsg = "";
                String defaultMsg = "";

                SubstitutionStringInfo ssi = new SubstitutionStringInfo();

                if (cause instanceof ModelBeanException) {
                    ModelBeanException icme = (ModelBeanException) cause;
                    if (icme.getSeverity() == ModelBeanException.Severity.SEVERE) {

                        // The model bean indicated that the page should not
                        // proceed.  An error page is forwarded.
                        ViewBean containerBean = this.getViewBean(FrameworkPageErrorViewBean.class);
                        String message = icme.getMessage();
                        ssi.setBundleKey(message);
                        String beanExceptionMessage = FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale);
                        // Fall back to the application bundle when the key was not translated
                        if (beanExceptionMessage == message) {
                            beanExceptionMessage = FrameworkUtils.translate(ssi, this.getRequestContext().getServletContext().getInitParameter("esm.framework.application.resource.bundle"), this.agentLocale);
                        }
                        String errorPageURL = this.getRequestContext().getRequest().getRequestURL().toString();
                        String errorPagePath = this.getRequestContext().getRequest().getRequestURI();
                        String errorPageQueries = this.getRequestContext().getRequest().getQueryString();

                        CCAlertInline ccAlert = ((FrameworkPageErrorViewBean) containerBean).getAlert();
                        ccAlert.setValue("error");
                        ssi.setBundleKey("esm.framework.page.construction.error.summary");
                        ccAlert.setSummary(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));
                        ssi.setBundleKey("esm.framework.page.construction.error.detail");
                        ssi.setArguments(new Object[]{beanExceptionMessage});
                        ccAlert.setDetail(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));

                        containerBean.forwardTo(this.getRequestContext());
                        return;
                    } else {

                        // Non-severe errors are reported as model bean errors
                        ssi.setBundleKey("esm.framework.bean.creation.instantiation.error");
                        ssi.setArguments(new Object[]{beanName, cause.getMessage()});
                        this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));
                    }


                }
            } catch (Exception iae) {
                SubstitutionStringInfo ssi = new SubstitutionStringInfo();
                ssi.setBundleKey("esm.framework.bean.creation.unknown.error");
                ssi.setArguments(new Object[]{beanName, iae.getMessage()});
                this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));
            }

        }

        // Template specifications
        String templateURL = page.getTemplate();
        if (templateURL != null && !templateURL.equals("")) {
            this.setDefaultDisplayURL(templateURL);
        }

        // Make the registered page descriptor available to the request
        this.getRequestContext().getRequest().setAttribute("esm.current.page.descriptor", page);

        // MASTHEAD
        this.mastheadModel = new CCMastheadModel();
        FrameworkUtils.populateApplicationMasthead(this.mastheadModel, this.getRequestContext().getServletContext());
        if (null != this.mastheadView) {
            this.mastheadView.setCCMastheadModel(this.mastheadModel);
        }

        // pageMasthead specifications of links can override defaults
        Masthead pageMasthead = page.getMasthead();
        if (pageMasthead != null) {
	        Object lo = this.getScopedBeanInstanceFromModelReference(pageMasthead.getModelReference(), page);
	        if (lo != null) {
	            MastheadProperties mp = null;
				try {
					mp = (MastheadProperties) lo;
				} catch (ClassCastException e) {
					this.addModelBeanError("masthead model reference returned unexpected data type: " + e.getMessage());
				}
	            if (mp != null) {
	                this.mastheadLinkActionSet = mp.getMastheadProperties(this.mastheadModel);
	            }
	        }
        }

        // MASTHEAD LINKS
        if (this.mastheadLinkActionSet != null) {
        	int nCnt = this.mastheadLinkActionSet.getActionCount();
        	if (nCnt > 4) {
        		// At most four masthead links are shown
        		nCnt = 4;
        	}
	        for (int i = 0; i < nCnt; i++) {
	            Action action = this.mastheadLinkActionSet.getAction(i);
	            String name = this.mastheadLinkName(i);
	            String url = action.getName();
	            String value = url;
	            String title = url;

	            this.registerChild(name, HREF.class);
	            this.mastheadModel.addLink(name, url, value, title);
	        }
        }

        // PAGE TITLE
        TitleTag tt = page.getTitleTag();
        this.titleTagContent = tt.getContent();
        MethodOfObject mr = this.getModelReferenceGetter(page, tt.getModelReference());
        if (mr != null) {
            try {
				this.titleTagContent = (String) (mr.invoke(new Object[0]));
			} catch (ClassCastException e) {
				this.addModelBeanError("titleTag model reference returned unexpected data type: " + e.getMessage());
			}
        }

        // TABS
        this.buildTabsModel(page);

        // BREADCRUMBS
        this.buildBreadCrumbsModel(page);

        // PAGEHELPINFO
        PageHelpInfo phi = page.getPageHelpInfo();
        if (phi != null) {
            mr = this.getModelReferenceGetter(page, phi.getModelReference());
            if (mr != null) {
                try {
					PageHelpInfo ouromr = (PageHelpInfo) (mr.invoke(new Object[0]));
					if (ouromr != null) {
						phi = ouromr;
					}
				} catch (ClassCastException e) {
					this.addModelBeanError("pageHelpInfo model reference returned unexpected data type: " + e.getMessage());
				}
            }

            this.mastheadModel.setHelpPathPrefix(phi.getPathPrefix());
            this.mastheadModel.setHelpFileName(phi.getFileName());
        }

        // Update the Framework Context in session
        context.setSessionID(this.getRequestContext().getRequest().getSession().getId());
        context.setSsoToken(this.getSsotoken());
        context.setCurrentPageName(page.getPageName());
        //Save the ESM Page Name in the current context. This
        //could be needed to figure out what the current page is.
        context.put("esm.framework.current.page", page.getPageName());

        this.registerPageViewSets(page);
        this.registerPageActionSets(page);
        this.registerTables(page);

        int chartCount = page.getChartCount();
        for (int i = 0; i < chartCount; i++) {
            String name = page.getChart(i).getName();
            this.registerChild(name, ChartView.class);
            ChartView chartView = (ChartView) this.getChild(name);
        }

        int configSectionCount = page.getConfigSectionCount();
        for (int i = 0; i < configSectionCount; i++) {
            ConfigSection cs = page.getConfigSection(i);
            String name = cs.getName();
            this.registerChild(name, ConfigSectionView.class);
            String bn = cs.getModelReference();
            Object scoped = null;
            if (bn != null) {
                scoped = this.getScopedBeanInstanceFromModelReference(bn, page);
            }
            ConfigSectionModel csm = new ConfigSectionModel(this, cs, page.getPageName(), scoped);
            csm.registerChildren(this);
            this.modelMappings.put(name, csm);
        }
    }


}
