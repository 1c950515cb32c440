/*
 * Reply for a single user's details, type 4110, wrapping a UserInfoData of public String fields.
 * Its toString nests the data's own toString, producing text in a fixed field order.
 */
package com.torrirex.ims.imsprotocol.business;

import a0.RealmHelper;
import util.StringHelper;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import util.BuilderUtils;

public class PGetUserInfoResponse extends PBaseResponse {
    private UserInfoData data;

    public UserInfoData getData() {
        return this.data;
    }

    public PGetUserInfoResponse setData(UserInfoData userInfoData) {
        this.data = userInfoData;
        return this;
    }

    @Override
    public int absGetType() {
        return 4110;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("PGetUserInfoResponse{data=");
        // A null data is appended as the text null, through StringBuilder.append(Object).
        builder.append(this.data);
        builder.append('}');
        return builder.toString();
    }

    public static class UserInfoData {
        public String avactor;
        public String company;
        public String extKey;
        public String job;
        public String name;
        public String phone;
        public String random;
        public String smsKey;

        /**
         * Leaves every field null; the eight-argument constructor below fills them all.
         */
        public UserInfoData() {}

        /**
         * The parameter order is smsKey, avactor, phone, company, name, extKey, random, job, which
         * is not the field declaration order. Positional calls must follow this list, and swapping
         * two String arguments still compiles without error.
         */
        public UserInfoData(String smsKey, String avactor, String phone, String company, String name, String extKey, String random, String job) {
            this.smsKey = smsKey;
            this.avactor = avactor;
            this.phone = phone;
            this.company = company;
            this.name = name;
            this.extKey = extKey;
            this.random = random;
            this.job = job;
        }

        @Override
        public String toString() {
            // Fields are emitted in the constructor's parameter order. Each appendField call is
            // passed a value, a quote character and the next field's label, and appendAndBuild is
            // passed job, its quote and the closing brace.
            StringBuilder builder = StringHelper.newBuilder("UserInfoData{smsKey='");
            RealmHelper.appendField(builder, this.smsKey, '\'', ", avactor='");
            RealmHelper.appendField(builder, this.avactor, '\'', ", phone='");
            RealmHelper.appendField(builder, this.phone, '\'', ", company='");
            RealmHelper.appendField(builder, this.company, '\'', ", name='");
            RealmHelper.appendField(builder, this.name, '\'', ", extKey='");
            RealmHelper.appendField(builder, this.extKey, '\'', ", random='");
            RealmHelper.appendField(builder, this.random, '\'', ", job='");
            return BuilderUtils.appendAndBuild(builder, this.job, '\'', '}');
        }
    }

}
