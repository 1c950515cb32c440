/*
 * Holds the reply to a friend operation, type 4111, as an AddFriendData whose two string lists
 * split the queried numbers into friends and non-friends.
 */
package com.torrirex.ims.imsprotocol.business;

import util.StringHelper;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import java.util.List;

public class PAddFriendsResponse extends PBaseResponse {
    private AddFriendData data;

    public AddFriendData getData() {
        return this.data;
    }

    public void setData(AddFriendData addFriendData) {
        this.data = addFriendData;
    }

    @Override
    public int absGetType() {
        return 4111;
    }
    
    /**
     * The setters keep the caller's list reference and the getters hand back that same reference
     * without copying, so mutating a returned list changes this object.
     */
    public static class AddFriendData {
        public List<String> friends;
        public List<String> noFriends;

        public List<String> getFriends() {
            return this.friends;
        }

        public List<String> getNoFriends() {
            return this.noFriends;
        }

        public void setFriends(List<String> friends) {
            this.friends = friends;
        }

        public void setNoFriends(List<String> noFriends) {
            this.noFriends = noFriends;
        }

        @Override
        public String toString() {
            // Each list is appended through List.toString, and a null list appears as the text
            // null rather than throwing.
            StringBuilder builder = StringHelper.newBuilder("AddFriendData{friends=");
            builder.append(this.friends);
            builder.append(", noFriends=");
            builder.append(this.noFriends);
            builder.append('}');
            return builder.toString();
        }
    }
}
