package com.torrirex.ims.client;

/**
 * Package-private, so only classes in com.torrirex.ims.client can name these outcomes.
 */
enum SocketSendResultEnum {
    RESULT_OK,
    RESULT_CANTRECV,
    RESULT_EXCEPTION,
    RESULT_SOCKET_DEACTIVE,
    RESULT_PARAMS_ERR;
}
