package com.velveria.carista.persistence.general.realm;

import app.storage.model.DeviceRecord;
import app.storage.model.KeyValue;
import app.storage.model.NotificationRecord;
import app.storage.model.NotificationTemplate;
import app.storage.model.UserRecord;

import io.realm.annotations.RealmModule;

/**
 * The schema of the general Realm: the user, its contact details, vehicles, changed settings and
 * devices.
 */
@RealmModule(classes = {NotificationTemplate.class, KeyValue.class, UserRecord.class, NotificationRecord.class, DeviceRecord.class})
public final class Module {
}
