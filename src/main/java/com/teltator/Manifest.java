package com.teltator;

/**
 * Permission name constants.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Scoped to the com.teltator package name.
         */
        public static final String C2D_MESSAGE = "com.teltator.permission.C2D_MESSAGE";
    }
}
