/*
 * Reports the loader platform this build targets, always the fixed string "forge".
 */
package architectury_inject_zzz_common_24db04d4c46e46c9a24627878234777a_027d52ba520d174c6690f16ac3b0b771d98bab8c3c39823cbf5280b8484e9721zzzcommon121zzz1201devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
