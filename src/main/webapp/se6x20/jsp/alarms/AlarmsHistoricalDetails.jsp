<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of AlarmsHistoricalDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsHistoricalDetailsViewBean">
<cc:header pageTitle="AlarmsHistoricalDetails"><body>
<jato:form name="AlarmsHistoricalDetailsForm" method="post">
  <cc:text name="TopologyTitle"/>
  <cc:text name="StaticText"/>
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:label name="ScopeSelectionLabel"/>
  <cc:dropdownmenu name="ScopeSelectionDropDown"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
