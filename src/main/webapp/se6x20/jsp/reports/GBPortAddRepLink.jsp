<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of GBPortAddRepLinkViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.GBPortAddRepLinkViewBean">
<cc:header pageTitle="GBPortAddRepLink"><body>
<jato:form name="GBPortAddRepLinkForm" method="post">
  <cc:secondarymasthead name="SecondaryMasthead"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:propertysheet name="PropertySheet"/>
  <cc:hidden name="NoAddressPrompt"/>
  <cc:hidden name="invalidRemoteAddress"/>
  <cc:hidden name="ValidIpRegex"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
