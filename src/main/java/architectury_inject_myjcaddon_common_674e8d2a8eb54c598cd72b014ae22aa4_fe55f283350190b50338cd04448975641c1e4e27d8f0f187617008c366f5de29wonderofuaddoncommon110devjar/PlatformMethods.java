/*
 * getCurrentTarget returns the constant "forge" on every call and does no detection at run time.
 */
package architectury_inject_myjcaddon_common_674e8d2a8eb54c598cd72b014ae22aa4_fe55f283350190b50338cd04448975641c1e4e27d8f0f187617008c366f5de29wonderofuaddoncommon110devjar;

/**
 * Reports the loader this build targets.
 */
public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
