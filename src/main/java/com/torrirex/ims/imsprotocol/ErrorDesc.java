package com.torrirex.ims.imsprotocol;

/**
 * Text for the error codes the IMS client and its server report, where a reply brings none.
 */
public class ErrorDesc {

    public static String parseErrorCode(int code) {
        switch (code) {
            case 0:
                return "成功";
            case -1:
                return "请求发送失败";
            case -3:
            case 38:
                return "无法获取安全组件";
            case 23:
                return "用户未登录";
            case 24:
                return "文件传输失败";
            case 25:
                return "文件不存在";
            case 26:
                return "文件保存失败";
            case 49:
                return "系统密钥已更新,请重新登录";
            case 901:
                return "签名或hash校验失败";
            case 4099:
                return "请求发送失败";
            case 4100:
                return "请求内容为空";
            case 4101:
                return "连接IMServer超时";
            case 4610:
                return "与IMServer的连接未建立";
            case 4611:
                return "IM客户端未初始化";
            default:
                return "未知错误：" + code;
        }
    }
}
