/*
 * Receives the session check result for one tapped item. It opens the link with the sid appended
 * only when login succeeded and the hosting activity was not destroyed while the check ran.
 */
package com.belvivia.lision.adapter;

import com.belvivia.lision.net.LoginCallback;

class FoundItemLoginCallback implements LoginCallback {
  final FoundItemClickListener parent;

  final String link;

  FoundItemLoginCallback(FoundItemClickListener foundItemClickListener, String link) {
    this.parent = foundItemClickListener;
    this.link = link;
  }

  @Override
  public void onResult(boolean loginSucceed) {
    if (loginSucceed && !parent.adapter.activity.wasDestroyed()) {
      parent.adapter.openUrl(link, parent.name, true);
    }
  }
}
