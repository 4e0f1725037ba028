/*
 * Forwards each new push token to PushTokenHandler after the superclass has handled it.
 */
package com.velveria.carista.messaging;

import com.huawei.hms.push.HmsMessageService;

import push.PushTokenHandler;

public class HuaweiPushKitMessagingService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PushTokenHandler.registerToken(token);
    }
}
