<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of RepSetScoreboardViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetScoreboardViewBean">
<cc:header pageTitle="RepSetScoreboard"><body>
<jato:form name="RepSetScoreboardForm" method="post">
  <cc:secondarymasthead name="SecondaryMasthead"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:hidden name="LaunchedFrom"/>
  <cc:hidden name="ScoreboardTypeHidden"/>
  <cc:propertysheet name="PropertySheet"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
