/*
 * Holds one app-scoped permission name as a constant string.
 */
package com.talneren.hellocarddiallerdu;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.talneren.hellocarddiallerdu.permission.C2D_MESSAGE";
    }
}
