/*
 * Login reply, type 4098, wrapping a ResponseData of public fields with tokens and profile
 * details. Its toString delegates to ResponseData.toString, so a null data prints as null.
 */
package com.torrirex.ims.imsprotocol.business;

import a0.RealmHelper;
import util.StringHelper;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import util.BuilderUtils;

public class PLoginResponse extends PBaseResponse {
    private ResponseData data;

    /**
     * Only five fields have setters, each returning this; avactor and changePwdDay can be assigned
     * only directly as public fields.
     */
    public static class ResponseData {
        public String refreshToken;
        public String loginToken;
        public String phone;
        public String org;
        public String username;
        public String avactor;
        /**
         * Boxed Integer, so it is null when no value was assigned.
         */
        public Integer changePwdDay;


        public ResponseData setLoginToken(String loginToken) {
            this.loginToken = loginToken;
            return this;
        }

        public ResponseData setOrg(String org) {
            this.org = org;
            return this;
        }

        public ResponseData setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public ResponseData setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        public ResponseData setUsername(String username) {
            this.username = username;
            return this;
        }

        @Override
        public String toString() {
            // Prints refreshToken, loginToken, phone, org, username and avactor in that order;
            // changePwdDay is not part of the text. Each appendField call is passed a value, a
            // quote character and the next field's label.
            StringBuilder builder = StringHelper.newBuilder("ResponseData{refreshToken='");
            RealmHelper.appendField(builder, this.refreshToken, '\'', ", loginToken='");
            RealmHelper.appendField(builder, this.loginToken, '\'', ", phone='");
            RealmHelper.appendField(builder, this.phone, '\'', ", org='");
            RealmHelper.appendField(builder, this.org, '\'', ", username='");
            RealmHelper.appendField(builder, this.username, '\'', ", avactor='");
            return BuilderUtils.appendAndBuild(builder, this.avactor, '\'', '}');
        }

    }

    public ResponseData getData() {
        return this.data;
    }

    public PLoginResponse setData(ResponseData responseData) {
        this.data = responseData;
        return this;
    }

    @Override
    public int absGetType() {
        // Returns the same code as PLoginRequest.
        return 4098;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("PLoginResponse{data=");
        builder.append(this.data);
        builder.append('}');
        return builder.toString();
    }
}
