<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of NotificationSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.admin.NotificationSummaryViewBean">
<cc:header pageTitle="NotificationSummary"><body>
<jato:form name="NotificationSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:text name="StorADEBrowseText" defaultValue="se6920ui.admin.notifications.storADEBrowseText"/>
  <cc:href name="HrefBrowseStorADE"><cc:text name="StorADEBrowseHrefText" defaultValue="se6920ui.admin.notifications.storADEBrowseHrefText"/></cc:href>
  <cc:text name="StorADEConfigureText" defaultValue="se6920ui.admin.notifications.storADEConfigureText"/>
  <cc:href name="HrefConfigureStorADE"><cc:text name="StorADEConfigureHrefText" defaultValue="se6920ui.admin.notifications.storADEConfigureHrefText"/></cc:href>
  <cc:hidden name="BClickPrompt"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
