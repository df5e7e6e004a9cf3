<%-- A wizard page's pending alert (WizardPagelet.getPageletUrl while it has one), in place of the
     page: the message, which reading takes from the page. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.iplanet.jato.taglib.UseViewBeanTag,com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardPagelet,com.sun.web.ui.taglib.common.CCHtml" %>
<div class="alert"><%= CCHtml.escape(((WizardPagelet) request.getAttribute(UseViewBeanTag.VIEW_BEAN_ATTRIBUTE)).getAlertMessage()) %></div>
