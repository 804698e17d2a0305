/*
 * Holds the push alias as a lazily created singleton and loads the last confirmed value from
 * preferences on the first read. It sends an alias to JPush only when the alias differs from the
 * current one. It shares its handler, listener and callback with AliasCallback, which stores the
 * aliases that JPush confirms.
 */
package com.belvivia.lision.jpush;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belvivia.lision.app.App;
import com.belvivia.lision.util.PrefsUtil;

public class AliasManager {
	private static AliasManager instance = null;
	public static AliasManager getInstance() {
		if(instance == null) {
			instance = new AliasManager();
		}
		return instance;
	}
	
	private String alias;
	/**
	 * A flag rather than a null check, so a missing stored alias is read from preferences only
	 * once.
	 */
	private boolean aliasLoaded = false;
	Handler handler = new Handler(Looper.getMainLooper());
	
	AliasListener listener;
	TagAliasCallback callback = new AliasCallback(this);
	
	private AliasManager() {
		
	}
	
	public void setListener(AliasListener listener) {
		this.listener = listener; 
	}
	
	public void setAlias(String alias) {
		if(alias!=null) {
			String old = getAlias();
			if(old == null || !old.equals(alias)) {
				// The field is set before the request goes out, so AliasCallback's match check
				// accepts the reply to this request.
				this.alias = alias;
				JPushInterface.setAlias(App.getInstance(), alias, callback);
			}
		} 
	}
	
	public String getAlias() {
		if(!aliasLoaded) {
			alias = PrefsUtil.getString(App.getInstance(), "alias");
			aliasLoaded = true;
		}
		return alias;
	}

}
