<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The legacy volumes page (AddExtStoragePage1aView): the chosen disks with their volumes' names. --%>
<jato:containerView name="ExternalStorageSummaryView">
  <cc:actiontable name="ExternalStorageSummaryTable"/>
</jato:containerView>
