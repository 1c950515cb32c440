/*
 * Turns a SIP Request or Response into a flat SipMessage with the method, CSeq number, status,
 * sender and receiver display names and body text. For MESSAGE traffic, the body must be JSON and
 * its "method" field is copied out. A MESSAGE with an empty body makes either factory return null,
 * so callers must check for it. For other methods, any body is kept as text.
 */
package sip;

import android.javax.sip.header.CSeqHeader;
import android.javax.sip.header.FromHeader;
import android.javax.sip.header.ToHeader;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

import com.alibaba.fastjson2.JSONObject;
import com.torrirex.rtcmodule.sip.protocol.BaseSip;

public class SipMessage {
    public String method;
    public String content; // 消息的内容
    public int statusCode;
    public long cseq;
    public String from; // 发送人
    public String to;  //接收人
    public String jsonMethod; // 消息体中的 method

    public static SipMessage fromRequest(Request request){
        SipMessage sipMessage =new SipMessage();
        sipMessage.method = request.getMethod();
        // The casts assume the CSeq, From and To headers are present; a missing header throws
        // NullPointerException.
        sipMessage.cseq = ((CSeqHeader) request.getHeader("Cseq")).getSeqNumber();

        if ("MESSAGE".equalsIgnoreCase(sipMessage.method)){
            if (request.getContentLength().getContentLength() == 0){
                return null;
            }
            // The bytes are decoded with the platform default charset. The whole JSON body is
            // stored as content, not just one field.
            String rawContent = new String(request.getRawContent());
            JSONObject obj = JSONObject.parseObject(rawContent);
            sipMessage.jsonMethod = obj.getString("method");
            sipMessage.content = rawContent;
        } else {
            // For requests other than MESSAGE, a zero-length body leaves content null and the
            // message is still returned.
            if (request.getContentLength().getContentLength() > 0){
                byte[] rawContent = request.getRawContent();
                String content = new String(rawContent);
                sipMessage.content = content;
            }
        }

        // A request carries no status code, so every parsed request is marked 200.
        sipMessage.statusCode = 200;
        sipMessage.from = BaseSip.getDisplayName((FromHeader) request.getHeader(FromHeader.NAME));
        sipMessage.to = BaseSip.getDisplayName((ToHeader) request.getHeader(ToHeader.NAME));
        String fromS = request.getHeader(FromHeader.NAME).toString();
        return sipMessage;
    }

    public static SipMessage fromResponse(Response response) {
        SipMessage sipMessage = new SipMessage();
        CSeqHeader cSeqHeader = (CSeqHeader) response.getHeader("Cseq");
        // Responses have no method line, so the method is taken from the CSeq header of the
        // request they answer.
        sipMessage.method = cSeqHeader.getMethod();
        sipMessage.cseq = cSeqHeader.getSeqNumber();
        sipMessage.statusCode = response.getStatusCode();
        if ("MESSAGE".equalsIgnoreCase(sipMessage.method)){
            if (response.getContentLength().getContentLength() == 0){
                return null;
            }
            String body = new String(response.getRawContent());
            JSONObject jsonObject = JSONObject.parseObject(body);
            sipMessage.jsonMethod = jsonObject.getString("method");
            // Unlike fromRequest, only the JSON "content" field is kept. A body
            // {"method":"a","content":"hi"} gives jsonMethod "a" and content "hi".
            sipMessage.content = jsonObject.getString("content");
        } else {
            if (response.getContentLength().getContentLength() > 0){
                byte[] rawContent = response.getRawContent();
                String content = new String(rawContent);
                sipMessage.content = content;
            }
        }

        sipMessage.from = BaseSip.getDisplayName((FromHeader) response.getHeader(FromHeader.NAME));
        sipMessage.to = BaseSip.getDisplayName((ToHeader) response.getHeader(ToHeader.NAME));
        return sipMessage;
    }
}
