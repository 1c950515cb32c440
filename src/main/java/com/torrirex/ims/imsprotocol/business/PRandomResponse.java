/*
 * Replies to PRandomRequest under the same code 0x3001, wrapping a single randomS string in
 * ResponseData. data stays null until setData runs, and toString then prints data=null; otherwise
 * it includes ResponseData's own toString.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

public class PRandomResponse extends PBaseResponse
{
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public PRandomResponse setData(ResponseData data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return "PRandomResponse{" +
                "data=" + data +
                '}';
    }

    @Override
    public int absGetType()
    {
        return 0x3001;
    }

    public static class ResponseData
    {
        /**
         * Public as well as exposed through accessors, so code may read or write it directly
         * without going through getRandomS or setRandomS.
         */
        public String randomS;

        public String getRandomS() {
            return randomS;
        }

        public ResponseData setRandomS(String randomS) {
            this.randomS = randomS;
            return this;
        }

        @Override
        public String toString() {
            return "ResponseData{" +
                    "randomS='" + randomS + '\'' +
                    '}';
        }
    }
}
