/*
 * Keeps peers by id in insertion order.
 */
package app.call2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class PeerStore {
  public LinkedHashMap<String, Peer> peers = new LinkedHashMap<>();

  /**
   * Copies the values into a fresh array and wraps it, so the list is fixed-size and later map
   * changes do not show in it.
   */
  public List<Peer> getPeers() {
    Peer[] t = new Peer[peers.size()];
    return Arrays.asList(peers.values().toArray(t));
  }
}
