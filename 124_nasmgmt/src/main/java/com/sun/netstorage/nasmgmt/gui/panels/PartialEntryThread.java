package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFCredentials;

class PartialEntryThread extends Thread {
  private final PartialEntryFocusListener listener;

  PartialEntryThread(PartialEntryFocusListener partialEntryFocusListener) {
    listener = partialEntryFocusListener;
  }

  public void run() {
    try {
      // Fields the backend fills in are locked during the call so the user cannot type into them
      // meanwhile.
      listener.editMap.m_UnixNameTfl.setEditable(false);
      listener.editMap.m_UnixUidTfl.setEditable(false);
      listener.editMap.m_WinRidTfl.setEditable(false);
      listener.editMap.setApplyButtonEnabled(false);

      listener.editMap.m_pb.start();
      // nfc -- has the win access name and win domain name
      NFCredentials nfc = listener.panel.addPartialEntry((NFCredentials) listener.editMap.getResult());

      if (null != nfc) {
        // After the successful creation of the map entry, populate the
        // text areas with the returned attrs
        listener.editMap.m_UnixNameTfl.setText(nfc.m_unixName);
        listener.editMap.m_UnixUidTfl.setText("" + nfc.m_id);
        listener.editMap.m_WinRidTfl.setText("" + nfc.m_rid);

        // Set up 'Edit' boolean field. This will trigger the 'editing' of the
        // map entry rather than creating a new entry
        listener.editMap.m_bEdit = true;
      }

    } finally {
      // Runs even if the lookup fails, so fields are always unlocked and Apply re-checked.
      listener.editMap.m_pb.stop();
      listener.editMap.m_UnixNameTfl.setEditable(true);
      listener.editMap.m_UnixUidTfl.setEditable(true);
      listener.editMap.m_WinRidTfl.setEditable(true);

      listener.editMap.setApplyButtonEnabled(listener.editMap.isValid());

      listener.editMap.m_WinRidTfl.requestFocus();
    }
  }


} // End Class PartialEntryThread extends Thread
