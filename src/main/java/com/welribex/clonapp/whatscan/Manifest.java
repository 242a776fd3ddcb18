/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.welribex.clonapp.whatscan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.welribex.clonapp.whatscan.permission.C2D_MESSAGE";
    }
}
