/*
 * Pairs an event class with the listener that EventBus delivers matching events to.
 */
package com.belvivia.lision.util;

class Subscription<T> {

	final Class<T> type;
	final EventListener<T> listener;
	
	public Subscription(Class<T> type, EventListener<T> listener) {
		this.type = type;
		this.listener = listener;
	}
	
}
