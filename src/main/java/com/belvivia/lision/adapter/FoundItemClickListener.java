/*
 * Handles a tap on a found row. An empty link does nothing, and an item that does not require a
 * sid opens directly. An item that needs a sid first runs the adapter's session check, with a
 * FoundItemLoginCallback carrying the link. The name captured at bind time becomes the page title.
 */
package com.belvivia.lision.adapter;

import android.view.View;

import com.belvivia.lision.model.FoundItem;
import com.belvivia.lision.util.StringUtil;

class FoundItemClickListener implements View.OnClickListener {
  final FoundAdapter adapter;

  final FoundItem item;

  final String name;

  FoundItemClickListener(FoundAdapter adapter, FoundItem item, String name) {
    this.adapter = adapter;
    this.item = item;
    this.name = name;
  }

  @Override
  public void onClick(View v) {
    final String link = item.getLink();
    if (StringUtil.isEmpty(link)) {
      return;
    }
    if (!item.isRequiresSid()) {
      adapter.openUrl(link, name, false);
    } else {
      adapter.loginHelper.checkSession(new FoundItemLoginCallback(this, link));
    }
  }
}
