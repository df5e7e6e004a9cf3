<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new storage domain wizard's review (CreateSVSDSummaryPageView): its name, description and
     initiators. --%>
<table>
  <tr><th>Name</th><td><cc:text name="SVSDNameField"/></td></tr>
  <tr><th>Description</th><td><cc:text name="SVSDDescField"/></td></tr>
  <tr><th>Initiators</th><td><cc:text name="InitiatorsField" escape="false"/></td></tr>
</table>
