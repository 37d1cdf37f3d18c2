// Stand-in for the Curios API (Forge 1.20.1), written for this project: the mod id and the helper.
package top.theillusivec4.curios.api;

public final class CuriosApi {
    public static final String MODID = "curios";
    private static final CuriosHelper HELPER = new CuriosHelper();

    private CuriosApi() {
    }

    public static CuriosHelper getCuriosHelper() {
        return HELPER;
    }
}
