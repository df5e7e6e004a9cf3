<%-- The group selection page (TreeRendererViewBean): masthead, bread crumbs, alert and the close button in its form --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.ui.framework.renderer.TreeRendererViewBean">
<cc:header pageTitle="Groups">
<cc:form name="TreeRendererForm" method="post">
<cc:primarymasthead name="Masthead"/>
<cc:breadcrumbs name="Breadcrumb"/>
<cc:alertinline name="Alert"/>
<cc:button name="CloseButton"/>
</cc:form>
</cc:header>
</jato:useViewBean>
