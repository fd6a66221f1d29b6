package com.zentavo.game.sdk.plugin;

import com.zentavo.game.sdk.SGPluginFactory;
import com.zentavo.game.sdk.SGUser;
import com.zentavo.game.sdk.SGUserExtraData;

public class ZentaVoUser {
    private static ZentaVoUser instance = null;
    /**
     * Replaced on every init(). A later init with no configured class sets it back to null.
     */
    private SGUser userPlugin = null;

    private ZentaVoUser() {}

    /**
     * Lazy singleton with no synchronization; calls are expected from a single thread.
     */
    public static ZentaVoUser getInstance() {
        if (null == instance) {
            instance = new ZentaVoUser();
        }
        return instance;
    }

    /**
     * Asks the plugin factory for the plugin of type 1 and returns whether one was configured.
     * There is no default user plugin: without one every call below does nothing.
     */
    public boolean init() {
        // The cast throws ClassCastException if the configured class does not implement SGUser;
        // the factory only catches its own creation errors.
        this.userPlugin = (SGUser) SGPluginFactory.getInstance().initPlugin(1);
        return this.userPlugin != null;
    }

    /**
     * Returns false when no plugin is set; otherwise the answer comes from the plugin.
     */
    public boolean isSupport(String method) {
        if (this.userPlugin == null) {
            return false;
        }

        return this.userPlugin.isSupportMethod(method);
    }

    public void submitExtraData(SGUserExtraData extraData) {
        if (this.userPlugin != null)
            this.userPlugin.submitExtraData(extraData);
    }

    public void exit() {
        if (this.userPlugin != null)
            this.userPlugin.exit();
    }

    public void logout() {
        if (this.userPlugin != null)
            this.userPlugin.logout();
    }
}
