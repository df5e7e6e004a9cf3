<%-- The framework's fatal error page (FrameworkPageErrorViewBean): the masthead and the alert that holds the error --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.ui.framework.renderer.FrameworkPageErrorViewBean">
<cc:header pageTitle="Error">
<cc:primarymasthead name="Masthead"/>
<cc:alertinline name="Alert" bundleID="esm.framework.resource.bundle"/>
</cc:header>
</jato:useViewBean>
