<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new pool wizard's review (CreatePoolSummaryPageView): what was chosen. --%>
<table>
  <tr><th>Name</th><td><cc:text name="PoolNameField"/></td></tr>
  <tr><th>Description</th><td><cc:text name="PoolDescField"/></td></tr>
  <tr><th>Storage domain</th><td><cc:text name="DomainField"/></td></tr>
  <tr><th>Profile</th><td><cc:text name="ProfileNameField"/></td></tr>
  <tr><th>Configuration</th><td><cc:text name="ConfigField"/></td></tr>
  <tr><th><cc:label name="SelectionLabel"/></th><td><cc:text name="SelectionField" escape="false"/></td></tr>
</table>
