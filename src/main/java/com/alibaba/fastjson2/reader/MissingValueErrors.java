package com.alibaba.fastjson2.reader;

import java.util.function.Supplier;

/**
 * Exceptions the IMS data layer throws for a value that must be there (not fastjson2's: its
 * callers name them so).
 */
public final class MissingValueErrors {
    private MissingValueErrors() {
    }

    /** For a missing server address. */
    public static final Supplier<NullPointerException> MISSING_SERVER_ADDRESS = () -> new NullPointerException("server address is null");
}
