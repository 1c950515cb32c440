package com.alibaba.fastjson2.reader;

import java.util.function.Supplier;

/**
 * Exceptions the IMS data layer throws for a value that must be there (not fastjson2's: its
 * callers name them so).
 */
public final class z_2 {
    private z_2() {
    }

    /** For a missing server address. */
    public static final Supplier<NullPointerException> c = () -> new NullPointerException("server address is null");
}
