<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The volumes that the initiators chosen are mapped to (MapMultipleVolumesPage1View): those
     ticked, each with its permission. --%>
<jato:containerView name="MapMultipleVolumesView">
  <cc:actiontable name="MapVolumesTable" selectionType="multiple"/>
</jato:containerView>
