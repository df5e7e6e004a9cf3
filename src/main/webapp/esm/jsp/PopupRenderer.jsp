<%-- A pop-up window's page drawn from its descriptor (PageRendererViewBean): the framework's page tag draws it as a pop-up (no back button) when the request names this page; the body closes the window or reloads its opener as the page's actions ask --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%@ taglib uri="/WEB-INF/tld/esm.tld" prefix="esm" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean">
<cc:header pageTitle="Storage">
<esm:wizardConditionalLoading bundleID="esm.framework.resource.bundle">
<cc:form name="PageRenderer" method="post">
<esm:pageRenderer bundleID="esm.framework.resource.bundle"/>
</cc:form>
</esm:wizardConditionalLoading>
</cc:header>
</jato:useViewBean>
