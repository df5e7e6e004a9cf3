<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new storage domain wizard's initiators page (CreateSVSDPage2View): the initiators to put in
     the domain, ticked in their table. --%>
<jato:containerView name="InitiatorsSummaryView">
  <cc:actiontable name="InitiatorsSummaryTable" selectionType="multiple"/>
</jato:containerView>
