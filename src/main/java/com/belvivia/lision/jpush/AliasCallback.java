/*
 * Handles JPush's reply to an alias request. On success it stores the alias and notifies the
 * listener. On code 6002 it retries one second later on the manager's main-thread handler.
 */
package com.belvivia.lision.jpush;

import cn.jpush.android.api.TagAliasCallback;

import com.belvivia.lision.app.App;
import com.belvivia.lision.util.PrefsUtil;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
	final AliasManager manager;
	
	AliasCallback(AliasManager manager) {
		this.manager = manager;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		String oldAlias = manager.getAlias();
		// A reply for an alias that the manager has since replaced is ignored.
		if(oldAlias!=null && oldAlias.equals(alias)) {
			if(code == 0) {
				PrefsUtil.putString(App.getInstance(), "alias", alias);
				if(manager.listener != null) {
					manager.listener.onAliasSet(alias);
				}
			}else if(code == 6002) {
				manager.handler.postDelayed(new AliasRetryTask(this, alias), 1000);
			}
		}
	}
}
