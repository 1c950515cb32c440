package sip2;

public interface MessageSink {}
