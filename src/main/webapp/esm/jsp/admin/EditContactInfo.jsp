<%-- The EditContactInfo page: the children that its view bean registers; the script of its OK
     (submitAndRefreshOpener). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EditContactInfoViewBean">
<html><head><title>EditContactInfo</title><script type="text/javascript" src="/esm/js/window-utils.js"></script></head><body>
<jato:form name="EditContactInfo" method="post">
<% pageContext.setAttribute("passwords", "EditPasswordInput"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
