<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The add external storage wizard's review (AddExtStorageSummaryPageView): what was chosen. --%>
<cc:alertinline name="Alert"/>
<table>
  <tr><th>Use</th><td><cc:text name="PreservationField"/></td></tr>
  <tr><th>Pool</th><td><cc:text name="PoolNameField"/></td></tr>
  <tr><th>Disks</th><td><cc:text name="ExtLunsField" escape="false"/></td></tr>
</table>
<div><cc:text name="ProgressWarningField"/></div>
