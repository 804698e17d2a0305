/*
 * Delivers events to listeners registered for a class type. post hands an event, on the posting
 * thread, to every subscription whose type the event is an instance of, and returns how many
 * listeners were called. The single instance from getInstance holds the subscription list, guarded
 * by locking the list itself. Registering the same listener twice delivers each event to it twice.
 * unregister removes every subscription of that listener, compared by identity.
 */
package com.belvivia.lision.util;

import java.util.Iterator;
import java.util.LinkedList;

public class EventBus {

	private static EventBus instance;

	public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }
	
	private EventBus() {
	}
	
	private LinkedList<Subscription<?>> listeners = new LinkedList<Subscription<?>>();
	
	@SuppressWarnings("unchecked")
	public <T> int post(T event) {
		int count = 0;
		// Delivers to a copy taken under the lock, so a register or unregister during delivery,
		// including from inside a listener, takes effect from the next event.
		LinkedList<Subscription<?>> subscriptions;
		synchronized (listeners) {
			subscriptions = new LinkedList<Subscription<?>>(listeners);
		}
		for (Subscription<?> s : subscriptions) {
			// Subclass events match too, so a listener registered for Object receives every event.
			if(s.type.isInstance(event)) {
				((EventListener<T>) s.listener).onEvent(event);
				count++;
			}
		}
		return count;
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T> boolean register(Class<? extends T> type, EventListener<T> listener) {
		boolean result = false;
		if (type != null && listener != null) {
			synchronized (listeners) {
				// LinkedList.add returns true, so false comes only from a null type or listener.
				result = listeners.add(new Subscription(type, listener));
			}
		}
		return result;
	}
	
	public int unregister(EventListener<?> listener) {
		int count = 0;
		if(listener != null) {
			synchronized (listeners) {
				Iterator<Subscription<?>> iterator = listeners.iterator();
				while(iterator.hasNext()) {
					Subscription<?> s = iterator.next();
					if(s.listener == listener) {
						iterator.remove();
						count++;
					}
				}
			}
		}
		return count;
	}
	
}
