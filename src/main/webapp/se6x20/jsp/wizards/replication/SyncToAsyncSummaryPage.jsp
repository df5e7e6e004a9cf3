<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The synchronous-to-asynchronous wizard's review (SyncToAsyncSummaryPageView): the queue chosen. --%>
<table>
  <tr><th>Queue size</th><td><cc:text name="SizeField"/></td></tr>
  <tr><th>Queue full</th><td><cc:text name="QFullPolicy"/> <cc:text name="QFullBlocksField"/> <cc:text name="QFullCriteriaSeparator"/> <cc:text name="QFullSecondsField"/></td></tr>
  <tr><th>Queue pool</th><td><cc:text name="AsyncQPoolField"/></td></tr>
</table>
