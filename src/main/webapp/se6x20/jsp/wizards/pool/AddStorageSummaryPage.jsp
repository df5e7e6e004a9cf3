<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The add storage wizard's review (AddStorageSummaryPageView): what was chosen. --%>
<table>
  <tr><th>Configuration</th><td><cc:text name="ConfigField"/></td></tr>
  <tr><th>Disks</th><td><cc:text name="NumDisksField"/></td></tr>
  <tr><th><cc:label name="SelectionLabel"/></th><td><cc:text name="SelectionField" escape="false"/></td></tr>
</table>
<div><cc:text name="ProgressWarningField"/></div>
