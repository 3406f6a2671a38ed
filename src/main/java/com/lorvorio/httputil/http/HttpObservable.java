/*
 * A single shared Observable: notifyHttp marks it changed and then broadcasts an integer tag to
 * every registered ConnectionTask.
 */
package com.lorvorio.httputil.http;

import java.util.Observable;

public class HttpObservable extends Observable {
	private static HttpObservable instance;

	private HttpObservable() {
	}

	public static HttpObservable getInstance() {
		if (instance == null)
			instance = new HttpObservable();
		return instance;
	}

	public void notifyHttp(int tag) {
		// notifyObservers delivers nothing unless setChanged was called first.
		setChanged();
		notifyObservers(tag);
	}
}
