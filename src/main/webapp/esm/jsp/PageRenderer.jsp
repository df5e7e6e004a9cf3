<%-- The page drawn from its descriptor (PageRendererViewBean): the framework's page tag writes masthead, tabs, sections, tables and charts --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%@ taglib uri="/WEB-INF/tld/esm.tld" prefix="esm" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean">
<cc:header pageTitle="Storage">
<cc:form name="PageRendererForm" method="post">
<esm:pageRenderer/>
</cc:form>
</cc:header>
</jato:useViewBean>
