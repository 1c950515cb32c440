/*
 * Handles the reply to a registration request: it logs the response code of the first response,
 * then disposes itself so any later emissions are ignored.
 */
package com.torrirex.encchat.rtc.service;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import logging.Logger;

public class RegisterObserver extends OnNextDisposableObserver<CommonResponse> {

    public RegisterObserver(OnNextDisposableObserver<CommonResponse> heartbeatObserver) {
    }


    @Override
    public void onNext(CommonResponse response) {
        Logger.info("register 返回结果： %d ", response.getRespCode());
        dispose();
    }
}
