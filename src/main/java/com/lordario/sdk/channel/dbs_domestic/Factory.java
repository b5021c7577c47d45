/*
 * Hands out this channel's user, purchase and SDK objects, each obtained through that class's own
 * getInstance accessor.
 */
package com.lordario.sdk.channel.dbs_domestic;

import com.lordario.sdk.framework.base.IFactoryBase;
import com.lordario.sdk.framework.base.IPurchaseBase;
import com.lordario.sdk.framework.base.ISdkBase;
import com.lordario.sdk.framework.base.IUserBase;

/**
 * 工厂类
 */
public class Factory implements IFactoryBase {
    @Override
    public IUserBase getUser() {
        // The framework reaches each channel piece only through these three accessors.
        return User.getInstance();
    }

    @Override
    public IPurchaseBase getPurchase() {
        return Purchase.getInstance();
    }

    @Override
    public ISdkBase getSdk() {
        return Sdk.getInstance();
    }
}
