// Stands in for the Xposed framework's XModuleResources: a module's own resources, read from its APK.
package android.content.res;

public class XModuleResources extends Resources {
    private XModuleResources(AssetManager assets) {
        super(assets, null, null);
    }

    /**
     * Ignores origRes, whose metrics and configuration Xposed uses.
     */
    public static XModuleResources createInstance(String modulePath, XResources origRes) {
        AssetManager assets = new AssetManager();
        assets.addAssetPath(modulePath);
        return new XModuleResources(assets);
    }
}
