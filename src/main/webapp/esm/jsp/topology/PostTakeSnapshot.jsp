<%-- After the take-snapshot page: the SAN topology page takes the snapshot that was named there
     (the session's takeSnapshot) and tells that it was taken: in the window that opened the
     take-snapshot window (the topology page's Take Snapshot), which then closes, else in this one. --%>
<html><head><script type="text/javascript">
var topology = '<%= request.getContextPath() %>/topology/Topology';
if (window.opener && !window.opener.closed) { window.opener.location.href = topology; window.close(); }
else { location.replace(topology); }
</script></head><body></body></html>
