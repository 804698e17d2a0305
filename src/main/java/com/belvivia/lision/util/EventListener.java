/*
 * Receives an event object of type T delivered by EventBus.post.
 */
package com.belvivia.lision.util;

public interface EventListener<T> {

	public void onEvent(T event);
	
}
