/*
 * Empty interface that declares no methods for implementers.
 */
package com.torrirex.encchat.ui.common;

public interface Marker {
}
