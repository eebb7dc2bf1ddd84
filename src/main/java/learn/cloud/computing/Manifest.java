/*
 * Exposes the C2D_MESSAGE permission name as a compile-time string constant.
 */
package learn.cloud.computing;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "learn.cloud.computing.permission.C2D_MESSAGE";
    }
}
