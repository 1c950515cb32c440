package com.torrirex.rtcmodule.sip.protocol;

import android.javax.sip.address.Address;
import android.javax.sip.address.SipURI;
import android.javax.sip.header.ContactHeader;
import android.javax.sip.header.HeaderAddress;
import android.javax.sip.message.Request;

import sip2.SipBaseClient;

/**
 * What the SIP requests of the call signalling share: the client they go out through.
 */
public class BaseSip {
    public final SipBaseClient client;

    public BaseSip(SipBaseClient client) {
        this.client = client;
    }

    /** The display name of a From/To header, or the user of its URI when it has none. */
    public static String getDisplayName(HeaderAddress header) {
        if (header == null) {
            return null;
        }
        Address address = header.getAddress();
        String name = address.getDisplayName();
        if (name == null && address.getURI() instanceof SipURI) {
            name = ((SipURI) address.getURI()).getUser();
        }
        return name;
    }

    /** A Contact header that names the user at this client's advertised address. */
    public ContactHeader createContact(String user) throws java.text.ParseException {
        SipURI uri = client.addressFactory.createSipURI(user, client.localHostPort);
        uri.setTransportParam("tcp");
        Address address = client.addressFactory.createAddress(uri);
        address.setDisplayName(user);
        return client.headerFactory.createContactHeader(address);
    }

    /** Puts a JSON body on the request. */
    public void setJsonBody(Request request, String json) throws java.text.ParseException {
        request.setContent(json, client.headerFactory.createContentTypeHeader("application", "json"));
    }
}
