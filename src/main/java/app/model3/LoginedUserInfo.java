/*
 * Carries what the app keeps about the signed-in user: three avatar locations, the server's login
 * response and a preview-mode flag. toString prints the avatar fields under "avactor" labels along
 * with the preview flag, and leaves loginData out.
 */
package app.model3;

import com.torrirex.ims.httprespbean.LoginResponseData;

public class LoginedUserInfo {
    public String avatarUri;
    public String avatarThumbUri;
    public String avatarRemotePath;
    public LoginResponseData loginData;
    /**
     * Boxed, so it can be null, and toString then prints "null".
     */
    public Boolean previewMode;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LoginedUserInfoFull{");
        sb.append("avactorUri='").append(avatarUri).append('\'');
        sb.append(", avactorThumbUri='").append(avatarThumbUri).append('\'');
        sb.append(", avactorRemotePath='").append(avatarRemotePath).append('\'');
        sb.append(", previewMode=").append(previewMode);
        String basePubkey = null;
        sb.append(", basePubkey='").append(basePubkey).append('\'');
        String idPubkey = null;
        sb.append(", idPubkey='").append(idPubkey).append('\'');
        String extPubkey = null;
        sb.append(", extPubkey='").append(extPubkey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
