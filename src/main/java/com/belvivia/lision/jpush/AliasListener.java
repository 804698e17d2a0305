/*
 * Receives the alias once JPush has confirmed it and it has been stored.
 */
package com.belvivia.lision.jpush;

public interface AliasListener {
	public void onAliasSet(String alias);
}
