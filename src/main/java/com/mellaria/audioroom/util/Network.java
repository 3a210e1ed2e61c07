package com.mellaria.audioroom.util;

/**
 * A change of the network, as NetworkChange hands it to its observers.
 */
public class Network {
}
