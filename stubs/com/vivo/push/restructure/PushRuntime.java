// Stand-in for the vivo push SDK (no registry serves it here): the runtime's app config, which names
// the phone's push core.
package com.vivo.push.restructure;

public final class PushRuntime {
    private static final PushRuntime INSTANCE = new PushRuntime();
    private final AppConfig appConfig = new AppConfig();

    public static PushRuntime getInstance() {
        return INSTANCE;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public static final class AppConfig {
        private String corePackageName;

        public String getCorePackageName() {
            return corePackageName;
        }

        public void setCorePackageName(String corePackageName) {
            this.corePackageName = corePackageName;
        }
    }
}
