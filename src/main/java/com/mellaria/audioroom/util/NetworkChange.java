/*
 * Lazily created singleton Observable; notifyDataChange calls setChanged first, because
 * notifyObservers does nothing unless the object is marked changed.
 */
package com.mellaria.audioroom.util;

import java.util.Observable;

public class NetworkChange extends Observable {
	
	private static NetworkChange instance = null;

	public static NetworkChange getInstance() {
		if(null == instance)
			instance = new NetworkChange();
		return instance;
	}
	
	public void notifyDataChange(Network net) {
		setChanged();
		notifyObservers(net);
	}

}
