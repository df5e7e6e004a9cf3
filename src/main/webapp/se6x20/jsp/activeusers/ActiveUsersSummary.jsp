<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of ActiveUsersViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.users.ActiveUsersViewBean">
<cc:header pageTitle="ActiveUsers"><body>
<cc:form name="ActiveUsersForm" method="post">
  <cc:secondarymasthead name="SecondaryMasthead"/>
  <cc:alertinline name="Alert"/>
  <cc:button name="CloseButton" defaultValue="se6920ui.closeButton" onClick="window.close(); return false;"/>
  <jato:containerView name="ActiveUsersView">
    <cc:actiontable name="ActiveUsersSummary"/>
    <cc:href name="QuickFilterHref"/>
    <cc:href name="MappingFilterHref"/>
  </jato:containerView>
</cc:form>
</body></cc:header>
</jato:useViewBean>
