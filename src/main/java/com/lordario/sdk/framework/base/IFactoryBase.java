/*
 * Lists the three parts a channel supplies: user, purchase and SDK calls.
 */
package com.lordario.sdk.framework.base;

/**
 * A channel's factory: SdkManager creates it by reflection and takes the channel's parts from it.
 */
public interface IFactoryBase {
    IUserBase getUser();

    IPurchaseBase getPurchase();

    ISdkBase getSdk();
}
