// Stands in for the Xposed framework's callback of package resources: what the host hands to the hook.
package de.robv.android.xposed.callbacks;

import android.content.res.XResources;

public abstract class XC_InitPackageResources {
    public static class InitPackageResourcesParam {
        public String packageName;
        public XResources res;
    }
}
