/*
 * Builds a peer from a JSON object, taking id and displayName from it and starting with an empty
 * set of consumer ids.
 */
package app.call2;

import tls.BasePeer;

import com.alibaba.fastjson2.JSONObject;

import java.util.HashSet;

public class Peer extends BasePeer {
  public HashSet<String> consumerIds;

  public Peer(JSONObject newPeer) {
      String       id    = newPeer.getString("id");
      String       displayName = newPeer.getString("displayName");
      DeviceInfo   device      = newPeer.getObject("device", DeviceInfo.class);
      // A missing or null "device" entry falls back to the shared UNKNOWN description.
      if (null==device){
        device = DeviceInfo.UNKNOWN;
      }
        this.id = id;
        this.displayName = displayName;
        this.consumerIds = new HashSet<>();
  }
}
