/*
 * Lazily created singleton that routes payment calls to a plugin obtained from the plugin factory.
 * init must run first; until then isSupport returns false and pay does nothing.
 */
package com.zentavo.game.sdk.plugin;

import com.zentavo.game.sdk.SGPay;
import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.game.sdk.SGPluginFactory;
import com.zentavo.game.sdk.imp.SGSimpleDefaultPay;

public class ZentaVoPay {
    private static ZentaVoPay instance = null;
    private SGPay payPlugin = null;

    private ZentaVoPay() {}

    public static ZentaVoPay getInstance() {
        if (null == instance) {
            instance = new ZentaVoPay();
        }
        return instance;
    }

    public void init() {
        // When the factory returns null, the no-op default plugin is used, so after init every
        // method is reported supported.
        this.payPlugin = (SGPay) SGPluginFactory.getInstance().initPlugin(
                2);
        if (this.payPlugin == null)
            this.payPlugin = new SGSimpleDefaultPay();
    }

    public boolean isSupport(String serviceType) {
        if (this.payPlugin == null) {
            return false;
        }

        return this.payPlugin.isSupportMethod(serviceType);
    }

    public void pay(SGPayParams data) {
        if (this.payPlugin != null)
            this.payPlugin.pay(data);
    }
}
