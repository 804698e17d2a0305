/*
 * Re-sends an alias to JPush after a delay. The reply goes through the manager's shared callback,
 * so it passes the same match check and retry handling.
 */
package com.belvivia.lision.jpush;

import cn.jpush.android.api.JPushInterface;

import com.belvivia.lision.app.App;

class AliasRetryTask implements Runnable {
	final AliasCallback callback;
	final String alias;
	
	AliasRetryTask(AliasCallback callback, String alias) {
		this.callback = callback;
		this.alias = alias;
	}
	
	@Override
	public void run() {
		JPushInterface.setAlias(App.getInstance(), alias, callback.manager.callback);
	}
}
