/*
 * Observer with an empty update, so it takes no action on any notification it receives.
 */
package com.mellaria.audioroom.util;

import java.util.Observable;
import java.util.Observer;

public class NetworkWatcher implements Observer {

	@Override
	public void update(Observable o, Object data) {
	}
	
}
