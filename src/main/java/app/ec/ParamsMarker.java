/*
 * An empty marker interface whose only effect is to make implementing types Serializable.
 */
package app.ec;

import java.io.Serializable;

public interface ParamsMarker extends Serializable {
}
