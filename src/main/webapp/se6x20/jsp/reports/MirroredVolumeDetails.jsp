<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of MirroredVolumeDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean">
<cc:header pageTitle="MirroredVolumeDetails"><body>
<jato:form name="MirroredVolumeDetailsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="VolumeValueHidden"/>
  <cc:hidden name="VolumeUnitHidden"/>
  <cc:hidden name="VolumeCapacityHidden"/>
  <cc:hidden name="VolumeSnapNumAllocatedHidden"/>
  <cc:hidden name="VolumeSnapExpectedWriteHidden"/>
  <cc:href name="VolumeExtendHandle"/>
  <cc:hidden name="RepairMirrorPrompt"/>
  <cc:hidden name="SplitPrompt"/>
  <cc:hidden name="RejoinPrompt"/>
  <cc:hidden name="ReverseRejoinPrompt"/>
  <cc:hidden name="BreakPrompt"/>
  <cc:hidden name="ForceBreakPrompt"/>
  <cc:hidden name="BClickPrompt"/>
  <cc:hidden name="B2ClickPrompt"/>
  <cc:hidden name="NoShrinkSnapSpacePrompt"/>
  <cc:hidden name="BlankNamePrompt"/>
  <cc:hidden name="InvalidCharInNamePrompt"/>
  <cc:hidden name="InvalidCharInDescriptionPrompt"/>
  <cc:hidden name="InvalidCreateSnapResPrompt"/>
  <cc:hidden name="VolumeNameValidation"/>
  <cc:hidden name="VolumeDescriptionValidation"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:propertysheet name="PropertySheet"/>
</jato:form>
<%-- the component buttons, which the view bean leaves disabled, follow the ticked components: each
     is enabled while it may act on every ticked one (the rows' flags of MirrorComponentsModel) --%>
<script type="text/javascript">
(function () {
  var f = document.forms['MirroredVolumeDetailsForm'], t = 'MirroredVolumeDetails.MirrorComponentsTable';
  var flags = {ButtonSplit: 'Split', ButtonRejoin: 'Rejoin', ButtonReverseRejoin: 'RevRejoin',
    ButtonBreak: 'Break', ButtonForceBreak: 'ForceBreak'};
  function follow() {
    for (var b in flags) {
      var ticked = 0, able = 0;
      for (var i = 0; f[t + '.SelectionCheckbox' + i]; i++) {
        if (f[t + '.SelectionCheckbox' + i].checked) {
          ticked++;
          able += f[t + '[' + i + '].HiddenCan' + flags[b]].value == 'T' ? 1 : 0;
        }
      }
      f['MirroredVolumeDetails.' + b].disabled = ticked == 0 || able < ticked;
    }
  }
  for (var i = 0; f && f[t + '.SelectionCheckbox' + i]; i++) {
    f[t + '.SelectionCheckbox' + i].onclick = follow;
  }
})();
</script>
</body></cc:header>
</jato:useViewBean>
