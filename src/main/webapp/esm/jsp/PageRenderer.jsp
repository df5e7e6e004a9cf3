<%-- The page drawn from its descriptor (PageRendererViewBean): its masthead (the alarm counts and links of the page's masthead model bean), then the framework's page tag writes tabs, sections, tables and charts, in the body that opens the wizard window a page action asks for --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%@ taglib uri="/WEB-INF/tld/esm.tld" prefix="esm" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean">
<cc:header pageTitle="Storage">
<esm:wizardConditionalLoading bundleID="esm.framework.resource.bundle">
<cc:form name="PageRenderer" method="post">
<cc:primarymasthead name="Masthead" bundleID="esm.framework.resource.bundle"/>
<esm:pageRenderer bundleID="esm.framework.resource.bundle"/>
</cc:form>
</esm:wizardConditionalLoading>
</cc:header>
</jato:useViewBean>
