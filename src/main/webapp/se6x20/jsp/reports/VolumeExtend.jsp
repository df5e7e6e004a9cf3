<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of VolumeExtendViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeExtendViewBean">
<cc:header pageTitle="VolumeExtend"><body>
<jato:form name="VolumeExtendForm" method="post">
  <cc:secondarymasthead name="SecondaryMasthead"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:hidden name="NotANumberPrompt"/>
  <cc:hidden name="BadSizePrompt"/>
  <cc:hidden name="TB"/>
  <cc:hidden name="GB"/>
  <cc:hidden name="MB"/>
  <cc:hidden name="BLK"/>
  <cc:hidden name="LaunchedFrom"/>
  <cc:propertysheet name="PropertySheet"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
