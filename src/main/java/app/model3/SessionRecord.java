/*
 * Holds a session token, its creation time and a session request object.
 */
package app.model3;

import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import java.util.Date;

public class SessionRecord {
    public String token;
    public Date createTime;
    public PSessionRequest request;
}
