/* Stand-in for the app's native library (libCarista.so), which is not in the first commit.
 * It implements the native methods that the app's Java code declares, with plain values. */
#include <jni.h>
#include <string.h>
#include <stdio.h>

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_App_getBetaMode(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_velveria_carista_App_getDebugMode(JNIEnv *env, jclass c) { return JNI_FALSE; }

JNIEXPORT jbyteArray JNICALL Java_com_velveria_carista_App_getSeed(JNIEnv *env, jclass c) {
    jbyte seed[20];
    for (int i = 0; i < 20; i++) seed[i] = (jbyte) (i * 7 + 3);
    jbyteArray out = (*env)->NewByteArray(env, 20);
    (*env)->SetByteArrayRegion(env, out, 0, 20, seed);
    return out;
}

JNIEXPORT void JNICALL Java_com_velveria_carista_App_initNative(JNIEnv *env, jobject app, jbyteArray backupKey,
        jstring backupPath, jstring cachePath, jobject httpClient, jint buildNumber) {}

JNIEXPORT jobject JNICALL Java_com_velveria_carista_App_getDeviceLatestInfo(JNIEnv *env, jclass c) {
    jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/connection/DeviceLatestInfo");
    if (cls == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    return init == NULL ? NULL : (*env)->NewObject(env, cls, init);
}

/* The adapter that the library talked to last (its name; empty while none), kept while the app runs. */
static char last_adapter[128];

static jstring java_string(JNIEnv *env, jobject obj, const char *method) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), method, "()Ljava/lang/String;");
    jobject out = m == NULL ? NULL : (*env)->CallObjectMethod(env, obj, m);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return NULL; }
    return (jstring) out;
}

/* The paired adapter that the library would talk to: the first bonded Bluetooth device, or NULL. */
static jstring paired_adapter_name(JNIEnv *env) {
    jclass bt = (*env)->FindClass(env, "android/bluetooth/BluetoothAdapter");
    jmethodID get = bt == NULL ? NULL : (*env)->GetStaticMethodID(env, bt, "getDefaultAdapter", "()Landroid/bluetooth/BluetoothAdapter;");
    jobject adapter = get == NULL ? NULL : (*env)->CallStaticObjectMethod(env, bt, get);
    jobject bonded = NULL;
    if (adapter != NULL) {
        jmethodID m = (*env)->GetMethodID(env, bt, "getBondedDevices", "()Ljava/util/Set;");
        bonded = (*env)->CallObjectMethod(env, adapter, m);
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (bonded == NULL) return NULL;
    jclass set = (*env)->FindClass(env, "java/util/Set");
    jobject it = (*env)->CallObjectMethod(env, bonded, (*env)->GetMethodID(env, set, "iterator", "()Ljava/util/Iterator;"));
    jclass iterator = (*env)->FindClass(env, "java/util/Iterator");
    if (!(*env)->CallBooleanMethod(env, it, (*env)->GetMethodID(env, iterator, "hasNext", "()Z"))) return NULL;
    jobject device = (*env)->CallObjectMethod(env, it, (*env)->GetMethodID(env, iterator, "next", "()Ljava/lang/Object;"));
    return java_string(env, device, "getName");
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_connection_DeviceLatestInfo_getNameForTracking(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, last_adapter);
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_connection_DeviceLatestInfo_getLastKnownNameForTracking(JNIEnv *env, jobject self) {
    jstring paired = last_adapter[0] ? NULL : paired_adapter_name(env);
    return paired != NULL ? paired : (*env)->NewStringUTF(env, last_adapter);
}

/* Keeps the name of the adapter that the operation connected through (its selected device). */
static void keep_adapter(JNIEnv *env, jobject self) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "selectedDevice", "Lcom/velveria/carista/library/connection/Device;");
    jobject device = f == NULL ? NULL : (*env)->GetObjectField(env, self, f);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    jstring name = device == NULL ? NULL : java_string(env, device, "getName");
    if (name == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    snprintf(last_adapter, sizeof last_adapter, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, name, chars);
}

/* ---------------------------------------------------------------------------------------------
 * Operations. Each operation's native object holds its type and inputs; the stand-in vehicle is a
 * 2012 diesel (2.0 TDI) on the VAG TP2.0 protocol behind a stand-in adapter. Running an operation
 * reports progress in steps to the Java side and ends with success, or with a cancel when the
 * Java side asks for it.
 * ------------------------------------------------------------------------------------------- */
#include <stdlib.h>
#include <stdint.h>
#include <stdio.h>
#include <time.h>

enum { OP_GENERIC = 0, OP_VAG_SCANDAL = 1, OP_VAG_SCANDAL_OFFLINE = 2, OP_EPB = 3, OP_TOYOTA_ABS = 4,
       OP_PARKING_BRAKE_TOOL = 5, OP_ENGINE_TEMP = 6, OP_READ_VALUE = 7, OP_WRITE_VALUE = 8,
       OP_CHANGE_SETTING = 9, OP_RESTORE = 10,
       OP_READ_VEH_ID = 11, OP_CHECK_SETTINGS = 12 };

#define STANDIN_VEHICLE_YEAR 2012
#define STANDIN_VEHICLE_VIN "WVWZZZ1KZCW123456"
#define STANDIN_VEHICLE_CHASSIS "1K"
#define STANDIN_VEHICLE_LIBRARY_ID "VW_GOLF_6" /* the library's own id of the model, and its name */
#define STANDIN_VEHICLE_LIBRARY_NAME "VW Golf"
#define STANDIN_VEHICLE_DIESEL 0       /* engine type index 0: diesel */
#define STANDIN_VEHICLE_DISPLACEMENT 0 /* engine size index 0: 2.0 */

struct op {
    int kind;
    int in[6];
    int state;
    int progress;
    unsigned char data[64];
    int len;
    unsigned char wsc[6];
};

/* The stand-in vehicle's memory: the value of each coding (kind 0), adaptation channel (kind 1)
 * and data identifier (kind 2) of each control unit, and each unit's workshop code. A value
 * that was never written has the unit's factory value. */
struct cell { int ecu, kind, id, len; unsigned char val[64]; };
static struct cell cells[256];
static int ncells;
static unsigned char workshop_codes[256][6];

static int is_long_coding(int ecu) { return ecu > 0x03; }

static struct cell *cell_of(int ecu, int kind, int id) {
    for (int i = 0; i < ncells; i++)
        if (cells[i].ecu == ecu && cells[i].kind == kind && cells[i].id == id) return &cells[i];
    if (ncells == 256) return &cells[255];
    struct cell *c = &cells[ncells++];
    c->ecu = ecu; c->kind = kind; c->id = id;
    if (kind == 1) {
        c->len = 2; c->val[0] = 0; c->val[1] = (unsigned char) id;
    } else if (kind == 0 && !is_long_coding(ecu)) {
        c->len = 3; c->val[0] = 0x00; c->val[1] = 0x40; c->val[2] = (unsigned char) (ecu + 1);
    } else {
        c->len = 16;
        for (int i = 0; i < 16; i++) c->val[i] = (unsigned char) (ecu * 16 + i);
    }
    return c;
}

/* The current raw value of each stand-in setting (see standin_settings below). */
struct setting_value { int len; unsigned char val[16]; };
static struct setting_value setting_values[16] = {
    { 1, { 0x01 } }, { 1, { 0x00 } }, { 1, { 0x03 } }, { 7, { 'C', 'A', 'R', 'I', 'S', 'T', 'A' } }, { 1, { 0x00 } },
};

/* On a unit with long coding, the coding is also its data identifier 0x600. */
static struct cell *coding_cell(int ecu, int kind, int id) {
    if (kind == 2 && id == 0x600) return cell_of(ecu, 0, 0);
    return cell_of(ecu, kind, id);
}

static struct op *new_op(int kind) {
    struct op *o = (struct op *) calloc(1, sizeof(struct op));
    o->kind = kind;
    o->state = 6;
    return o;
}

static struct op *op_of(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, cls, "nativeId", "J");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return (struct op *) (intptr_t) (*env)->GetLongField(env, self, f);
}

static void sleep_ms(int ms) {
    struct timespec ts = { ms / 1000, (ms % 1000) * 1000000L };
    nanosleep(&ts, NULL);
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_Operation_getNativeHandle(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) op_of(env, self);
}

JNIEXPORT void JNICALL Java_com_velveria_carista_library_operation_Operation_storeNativeState(JNIEnv *env, jobject self, jint state, jint progress) {
    struct op *o = op_of(env, self);
    if (o != NULL) { o->state = state; o->progress = progress; }
}

JNIEXPORT void JNICALL Java_com_velveria_carista_library_operation_Operation_cancelNative(JNIEnv *env, jobject self) {}

/* The offline emissions check works from the entered engine data alone. */
JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_operation_Operation_needsConnection(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    return o != NULL && o->kind == OP_VAG_SCANDAL_OFFLINE ? JNI_FALSE : JNI_TRUE;
}

/* A restored unit takes its backup only after the ignition was switched off and on: the operation
 * asks the user and waits (false when the user cancelled). */
static int restore_after_ignition_cycle(JNIEnv *env, jobject self) {
    jmethodID ask = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onNativeIgnitionCycleNeeded", "()Z");
    if (ask == NULL) { (*env)->ExceptionClear(env); return 1; }
    return (*env)->CallBooleanMethod(env, self, ask) ? 1 : 0;
}

/* A service indicator operation resets the indicator of its in[0] (none when 0), then reads them all. */
#define OP_SERVICE_INDICATOR 40
static void service_indicator_reset(int id);

/* Works in ten steps, each one a request to the stand-in vehicle; an operation without an end of
 * its own (the communication monitor) keeps going until it is cancelled. */
JNIEXPORT jint JNICALL Java_com_velveria_carista_library_operation_Operation_runNative(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID progress = (*env)->GetMethodID(env, cls, "onNativeProgress", "(I)V");
    jmethodID cancelled = (*env)->GetMethodID(env, cls, "isCancelled", "()Z");
    jclass monitor = (*env)->FindClass(env, "com/velveria/carista/library/operation/MonitorCommunicationOperation");
    int endless = monitor != NULL && (*env)->IsInstanceOf(env, self, monitor);
    if (monitor == NULL) (*env)->ExceptionClear(env);
    /* Reaching the vehicle tells who it is: the stand-in is a 2012 VW Golf (chassis 1K) on VW
     * TP 2.0 (VehicleProtocol.VAG_TP), known to the library as VW_GOLF_6. With the run-time setting
     * carista.standin.novin=true (a system property) the car gives no VIN, only the library id. */
    jmethodID identity = (*env)->GetMethodID(env, cls, "onNativeVehicleIdentity",
            "(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;)V");
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jstring novin = (jstring) (*env)->CallStaticObjectMethod(env, sys, (*env)->GetStaticMethodID(env, sys, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;"), (*env)->NewStringUTF(env, "carista.standin.novin"));
    const char *novin_chars = novin == NULL ? NULL : (*env)->GetStringUTFChars(env, novin, NULL);
    int no_vin = novin_chars != NULL && strcmp(novin_chars, "true") == 0;
    if (novin_chars != NULL) (*env)->ReleaseStringUTFChars(env, novin, novin_chars);
    struct op *self_op = op_of(env, self);
    keep_adapter(env, self);
    if (self_op != NULL && self_op->kind == OP_VAG_SCANDAL_OFFLINE) {
        /* offline: no vehicle to identify */
    } else if (identity != NULL) {
        (*env)->CallVoidMethod(env, self, identity, no_vin ? NULL : (*env)->NewStringUTF(env, STANDIN_VEHICLE_VIN),
                (*env)->NewStringUTF(env, STANDIN_VEHICLE_CHASSIS), 0, (*env)->NewStringUTF(env, STANDIN_VEHICLE_LIBRARY_ID),
                (*env)->NewStringUTF(env, STANDIN_VEHICLE_LIBRARY_NAME));
        if ((*env)->ExceptionCheck(env)) return -6;
    } else {
        (*env)->ExceptionClear(env);
    }
    for (int step = 0; endless || step <= 10; step++) {
        if ((*env)->CallBooleanMethod(env, self, cancelled)) return -1000;
        if (!endless) {
            (*env)->CallVoidMethod(env, self, progress, step * 10);
            if ((*env)->ExceptionCheck(env)) return -6;
        }
        sleep_ms(endless ? 100 : 20);
    }
    struct op *o = op_of(env, self);
    if (o != NULL && o->kind == OP_RESTORE && !restore_after_ignition_cycle(env, self)) return -1000;
    if (o != NULL && o->kind == OP_SERVICE_INDICATOR) service_indicator_reset(o->in[0]);
    if (o != NULL && o->kind == OP_READ_VALUE) {
        struct cell *c = coding_cell(o->in[1], o->in[0], o->in[2]);
        memcpy(o->data, c->val, c->len);
        o->len = c->len;
    } else if (o != NULL && o->kind == OP_WRITE_VALUE) {
        struct cell *c = coding_cell(o->in[1], o->in[0], o->in[2]);
        memcpy(c->val, o->data, o->len);
        c->len = o->len;
        memcpy(workshop_codes[o->in[1] & 0xFF], o->wsc, 6);
    } else if (o != NULL && o->kind == OP_CHANGE_SETTING && o->in[0] >= 1 && o->in[0] <= 16) {
        setting_values[o->in[0] - 1].len = o->len > 16 ? 16 : o->len;
        memcpy(setting_values[o->in[0] - 1].val, o->data, setting_values[o->in[0] - 1].len);
    }
    return 1;
}

static jlong native_id_of(JNIEnv *env, jobject obj) {
    if (obj == NULL) return 0;
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), "nativeId", "J");
    if (f == NULL) { (*env)->ExceptionClear(env); return 0; }
    return (*env)->GetLongField(env, obj, f);
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_ChangeSettingOperation_initNative(JNIEnv *env, jobject self,
        jobject setting, jbyteArray value, jobject previous) {
    struct op *o = new_op(OP_CHANGE_SETTING);
    o->in[0] = (int) native_id_of(env, setting);
    if (value != NULL) {
        o->len = (*env)->GetArrayLength(env, value);
        if (o->len > 64) o->len = 64;
        (*env)->GetByteArrayRegion(env, value, 0, o->len, (jbyte *) o->data);
    }
    return (jlong) (intptr_t) o;
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_RestoreOperation_initNative(JNIEnv *env, jobject self,
        jstring backup_id, jobject failed) {
    return (jlong) (intptr_t) new_op(OP_RESTORE);
}

JNIEXPORT jbyteArray JNICALL Java_com_velveria_carista_library_operation_ReadValuesOperation_getSettingValue(JNIEnv *env, jobject self, jobject setting) {
    jlong id = native_id_of(env, setting);
    if (id < 1 || id > 16 || setting_values[id - 1].len == 0) return NULL;
    jbyteArray out = (*env)->NewByteArray(env, setting_values[id - 1].len);
    (*env)->SetByteArrayRegion(env, out, 0, setting_values[id - 1].len, (const jbyte *) setting_values[id - 1].val);
    return out;
}

/* Older read and write operations. */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_operation_ReadValueOperation_initNative(JNIEnv *env, jobject self,
        jint kind, jint ecu, jint id) {
    struct op *o = new_op(OP_READ_VALUE);
    o->in[0] = kind; o->in[1] = ecu; o->in[2] = id;
    return (jlong) (intptr_t) o;
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_operation_ChangeSettingOperation_initNative(JNIEnv *env, jobject self,
        jint kind, jint ecu, jint id, jbyteArray value, jbyteArray wsc) {
    struct op *o = new_op(OP_WRITE_VALUE);
    o->in[0] = kind; o->in[1] = ecu; o->in[2] = id;
    if (value != NULL) {
        o->len = (*env)->GetArrayLength(env, value);
        if (o->len > 64) o->len = 64;
        (*env)->GetByteArrayRegion(env, value, 0, o->len, (jbyte *) o->data);
    }
    if (wsc != NULL && (*env)->GetArrayLength(env, wsc) >= 6)
        (*env)->GetByteArrayRegion(env, wsc, 0, 6, (jbyte *) o->wsc);
    return (jlong) (intptr_t) o;
}

static jbyteArray bytes(JNIEnv *env, const unsigned char *data, int len) {
    jbyteArray out = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *) data);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_velveria_carista_operation_ReadValueOperation_getValue(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    if (o == NULL || o->state != 1) return NULL;
    return bytes(env, o->data, o->len);
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_operation_ReadValueOperation_getPartNumber(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    char buf[16];
    snprintf(buf, sizeof buf, "5K0907%02X", o != NULL ? o->in[1] & 0xFF : 0);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jbyteArray JNICALL Java_com_velveria_carista_operation_ReadValueOperation_getWorkshopCode(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    return bytes(env, workshop_codes[o != NULL ? o->in[1] & 0xFF : 0], 6);
}

JNIEXPORT jbyteArray JNICALL Java_com_velveria_carista_operation_ReadValueOperation_getCoding(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    struct cell *c = cell_of(o != NULL ? o->in[1] : 0, 0, 0);
    return bytes(env, c->val, c->len);
}

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_operation_ReadValueOperation_isLongCoding(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    return is_long_coding(o != NULL ? o->in[1] : 0) ? JNI_TRUE : JNI_FALSE;
}

/* Emissions check: diesel engines of 1.2, 1.6 and 2.0 litres from model years 2009 to 2015 are
 * affected; other diesel sizes and the years next to that range may be; the rest is not. */
static int scandal_result(int year, int diesel, int displacement) {
    if (diesel != 0) return 1; /* NOT_AFFECTED */
    if (year >= 2009 && year <= 2015) return displacement <= 2 ? 0 : 2; /* AFFECTED : POSSIBLY */
    if (year == 2008 || year == 2016) return 2;
    return 1;
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_CheckVagScandalOperation_initNative(JNIEnv *env, jobject self, jint region) {
    struct op *o = new_op(OP_VAG_SCANDAL);
    o->in[0] = region;
    return (jlong) (intptr_t) o;
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_CheckVagScandalOperation_initNative2(JNIEnv *env, jobject self,
        jint region, jint year, jint make, jint diesel, jint displacement) {
    struct op *o = new_op(OP_VAG_SCANDAL_OFFLINE);
    o->in[0] = region; o->in[1] = year; o->in[2] = make; o->in[3] = diesel; o->in[4] = displacement;
    return (jlong) (intptr_t) o;
}

JNIEXPORT void JNICALL Java_com_velveria_carista_library_operation_CheckVagScandalOperation_destroyNative(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    if (o != NULL) free(o);
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_operation_CheckVagScandalOperation_getStaticId(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "CheckVagScandalOperation");
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_operation_MonitorCommunicationOperation_getStaticId(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "MonitorCommunicationOperation");
}

JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_operation_CheckVagScandalOperation_isAffected(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    const char *names[] = { "AFFECTED", "NOT_AFFECTED", "POSSIBLY", "UNKNOWN" };
    int result = 3;
    if (o != NULL && o->state == 1) {
        if (o->kind == OP_VAG_SCANDAL_OFFLINE) result = scandal_result(o->in[1], o->in[3], o->in[4]);
        else result = scandal_result(STANDIN_VEHICLE_YEAR, STANDIN_VEHICLE_DIESEL, STANDIN_VEHICLE_DISPLACEMENT);
    }
    jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/operation/CheckVagScandalOperation$Result");
    if (cls == NULL) return NULL;
    jfieldID f = (*env)->GetStaticFieldID(env, cls, names[result],
            "Lcom/velveria/carista/library/operation/CheckVagScandalOperation$Result;");
    return f == NULL ? NULL : (*env)->GetStaticObjectField(env, cls, f);
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_EpbOperation_initNative(JNIEnv *env, jobject self,
        jobject setting, jint action, jobject parent) {
    struct op *o = new_op(OP_EPB);
    o->in[0] = action;
    return (jlong) (intptr_t) o;
}

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_operation_EpbOperation_supportsExtraFeatures(JNIEnv *env, jclass c, jobject setting) {
    return setting != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_ToyotaAbsInspectionOperation_initNative(JNIEnv *env, jobject self,
        jobject setting, jboolean includeInputs, jobject parent) {
    struct op *o = new_op(OP_TOYOTA_ABS);
    o->in[0] = includeInputs;
    return (jlong) (intptr_t) o;
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_VagCanParkingBrakeToolOperation_initNative(JNIEnv *env, jobject self,
        jobject setting, jint type, jobject requester) {
    struct op *o = new_op(OP_PARKING_BRAKE_TOOL);
    o->in[0] = type;
    return (jlong) (intptr_t) o;
}

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_operation_VagCanParkingBrakeToolOperation_supportsExtraFeatures(JNIEnv *env, jclass c, jobject setting) {
    return setting != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_EngineTempOperation_initNative(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) new_op(OP_ENGINE_TEMP);
}

/* The typed rich states: the general part from the state that the Java side stored, plus the
 * operation's own input (the brake action or the tool's operation type). */
static jobject make_rich_state(JNIEnv *env, jlong address, const char *cls_name, const char *ctor_sig) {
    struct op *o = (struct op *) (intptr_t) address;
    jclass general_cls = (*env)->FindClass(env, "com/velveria/carista/library/operation/Operation$RichState$General");
    if (general_cls == NULL) return NULL;
    jmethodID general_ctor = (*env)->GetMethodID(env, general_cls, "<init>", "(II)V");
    jobject general = (*env)->NewObject(env, general_cls, general_ctor, o != NULL ? o->state : 6, o != NULL ? o->progress : 0);
    jclass cls = (*env)->FindClass(env, cls_name);
    if (cls == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", ctor_sig);
    return (*env)->NewObject(env, cls, ctor, general, o != NULL ? o->in[0] : 0);
}

JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_operation_EpbOperation_00024RichState_make(JNIEnv *env, jclass c, jlong address) {
    return make_rich_state(env, address, "com/velveria/carista/library/operation/EpbOperation$RichState",
            "(Lcom/velveria/carista/library/operation/Operation$RichState$General;I)V");
}

JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_operation_VagCanParkingBrakeToolOperation_00024RichState_make(JNIEnv *env, jclass c, jlong address) {
    return make_rich_state(env, address, "com/velveria/carista/library/operation/VagCanParkingBrakeToolOperation$RichState",
            "(Lcom/velveria/carista/library/operation/Operation$RichState$General;I)V");
}

/* Engine temperature: the stand-in engine is at 90 degrees. */
JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_operation_EngineTempOperation_getLatestModel(JNIEnv *env, jobject self) {
    jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/model/GetLiveDataModel");
    if (cls == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    static float engine_temp = 90.0f;
    return (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) &engine_temp);
}

/* A live-data model's native object is the value it reads. */
JNIEXPORT jfloat JNICALL Java_com_velveria_carista_library_model_GetLiveDataModel_getValue(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, cls, "nativeId", "J");
    const float *value = (const float *) (intptr_t) (*env)->GetLongField(env, self, f);
    return value != NULL ? *value : 0.0f;
}

/* ---------------------------------------------------------------------------------------------
 * The stand-in vehicle's settings and tools. A setting's native address is its index in this
 * table plus one. Names and instructions are string keys of the app's resources.
 * ------------------------------------------------------------------------------------------- */
enum { INTERP_MULTIPLE_CHOICE = 0, INTERP_NUMERICAL = 1, INTERP_TEXT = 2 };

struct standin_setting { const char *name; const char *instruction; int legal_disclaimer; int interpretation;
    int available_tool; /* a tool of the available tools check (these come last), not a setting */
    int sfd_protected; /* its control unit is protected (SFD): unlocked through the account first */
    jlong ecu; /* the address of the control unit that holds it (see standin_ecus below) */ };

static const struct standin_setting standin_settings[] = {
    { "setting_auto_lock_when_driving", NULL, 0, INTERP_MULTIPLE_CHOICE, 0, 0, 0x217 },
    { "setting_daytime_running_lights", NULL, 1, INTERP_MULTIPLE_CHOICE, 0, 0, 0x217 },
    { "setting_comfort_blinks", NULL, 0, INTERP_NUMERICAL, 0, 0, 0x217 },
    { "setting_welcome_text", NULL, 0, INTERP_TEXT, 0, 1, 0x217 },
    { "tool_electronic_parking_brake", "epb_instructions", 1, INTERP_MULTIPLE_CHOICE, 0, 0, 0x203 },
    { "tool_service_indicator_reset", NULL, 0, INTERP_MULTIPLE_CHOICE, 1, 0, 0x217 },
    { "tool_battery_replacement", NULL, 0, INTERP_MULTIPLE_CHOICE, 1, 0, 0x7E0 },
};
#define STANDIN_SETTINGS ((jlong) (sizeof standin_settings / sizeof standin_settings[0]))
#define STANDIN_TOOLS ((jlong) 2)

static const struct standin_setting *setting_of(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, cls, "nativeId", "J");
    if (f == NULL) { (*env)->ExceptionClear(env); return NULL; }
    jlong id = (*env)->GetLongField(env, self, f);
    return id >= 1 && id <= STANDIN_SETTINGS ? &standin_settings[id - 1] : NULL;
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_model_SettingRef_getNameResId(JNIEnv *env, jobject self) {
    const struct standin_setting *s = setting_of(env, self);
    return s == NULL ? NULL : (*env)->NewStringUTF(env, s->name);
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_model_SettingRef_toEventString(JNIEnv *env, jobject self) {
    const struct standin_setting *s = setting_of(env, self);
    return (*env)->NewStringUTF(env, s == NULL ? "unknown" : s->name);
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_model_Setting_getInstruction(JNIEnv *env, jobject self) {
    const struct standin_setting *s = setting_of(env, self);
    return s == NULL || s->instruction == NULL ? NULL : (*env)->NewStringUTF(env, s->instruction);
}

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_model_Setting_isLegalDisclaimerRequired(JNIEnv *env, jobject self) {
    const struct standin_setting *s = setting_of(env, self);
    return s != NULL && s->legal_disclaimer ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_operation_ReadValuesOperation_isSfdProtected(JNIEnv *env, jobject self, jobject setting) {
    const struct standin_setting *s = setting_of(env, setting);
    return s != NULL && s->sfd_protected ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_model_Setting_getInterpretation(JNIEnv *env, jobject self) {
    const struct standin_setting *s = setting_of(env, self);
    if (s == NULL) return NULL;
    if (s->interpretation == INTERP_NUMERICAL) {
        /* 1 to 5 blinks, in the low 3 bits. */
        jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/model/NumericalInterpretation");
        jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(ZIIILjava/lang/String;DDJ)V");
        return (*env)->NewObject(env, cls, ctor, JNI_TRUE, 0, 2, 0, (*env)->NewStringUTF(env, "unit_blinks"),
                1.0, 0.0, (jlong) 0x07);
    }
    if (s->interpretation == INTERP_TEXT) {
        jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/model/TextInterpretation");
        jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(I)V");
        return (*env)->NewObject(env, cls, ctor, 16);
    }
    jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/model/MultipleChoiceInterpretation");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([J[Ljava/lang/String;)V");
    jlong values[] = { 0, 1 };
    jlongArray jvalues = (*env)->NewLongArray(env, 2);
    (*env)->SetLongArrayRegion(env, jvalues, 0, 2, values);
    jclass string_cls = (*env)->FindClass(env, "java/lang/String");
    jobjectArray names = (*env)->NewObjectArray(env, 2, string_cls, NULL);
    (*env)->SetObjectArrayElement(env, names, 0, (*env)->NewStringUTF(env, "value_off"));
    (*env)->SetObjectArrayElement(env, names, 1, (*env)->NewStringUTF(env, "value_on"));
    return (*env)->NewObject(env, cls, ctor, jvalues, names);
}

/* The parking brake tool's actions, numbered as VagCanParkingBrakeToolOperation.Type. */
JNIEXPORT jint JNICALL Java_com_velveria_carista_library_model_vagcan_VagCanParkingBrakeTool_getOpenBrakesForPadChangeId(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_velveria_carista_library_model_vagcan_VagCanParkingBrakeTool_getOpenBrakesForMaintenanceId(JNIEnv *env, jobject self) { return 1; }
JNIEXPORT jint JNICALL Java_com_velveria_carista_library_model_vagcan_VagCanParkingBrakeTool_getCycleBrakesId(JNIEnv *env, jobject self) { return 2; }
JNIEXPORT jint JNICALL Java_com_velveria_carista_library_model_vagcan_VagCanParkingBrakeTool_getCloseBrakesId(JNIEnv *env, jobject self) { return 3; }

/* Numerical interpretations whose raw value is signed (bitMaskLen bits, two's complement) or
 * little-endian (bytesLen bytes). */
static double convert(double raw, double multiplier, double offset, jboolean multiply_first) {
    return multiply_first ? raw * multiplier + offset : (raw + offset) * multiplier;
}

JNIEXPORT jdouble JNICALL Java_com_velveria_carista_library_model_SignedNumericalInterpretation_getUserDisplayableValue(JNIEnv *env, jclass c,
        jlong src, jdouble multiplier, jdouble offset, jboolean early, jbyte bits) {
    int n = bits <= 0 || bits > 64 ? 64 : bits;
    int64_t v = (int64_t) src;
    if (n < 64) {
        uint64_t mask = ((uint64_t) 1 << n) - 1;
        uint64_t u = (uint64_t) src & mask;
        v = (u & ((uint64_t) 1 << (n - 1))) ? (int64_t) (u | ~mask) : (int64_t) u;
    }
    return convert((double) v, multiplier, offset, early);
}

JNIEXPORT jdouble JNICALL Java_com_velveria_carista_library_model_LittleEndianNumericalInterpretation_getUserDisplayableValue(JNIEnv *env, jclass c,
        jlong src, jdouble multiplier, jdouble offset, jboolean early, jbyte len) {
    int n = len <= 0 || len > 8 ? 8 : len;
    uint64_t v = 0;
    for (int i = 0; i < n; i++) v |= (((uint64_t) src >> (8 * (n - 1 - i))) & 0xFF) << (8 * i);
    return convert((double) v, multiplier, offset, early);
}

/* Identifying the vehicle and listing its settings. */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_ReadVehIdOperation_initNative(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) new_op(OP_READ_VEH_ID);
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_CheckSettingsOperation_initNative(JNIEnv *env, jobject self, jobject connect_op) {
    return (jlong) (intptr_t) new_op(OP_CHECK_SETTINGS);
}

/* The settings the stand-in vehicle has (all of the table), once the check succeeded. */
JNIEXPORT jlongArray JNICALL Java_com_velveria_carista_library_operation_CheckSettingsOperation_getAvailableSettings(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    int n = (o != NULL && o->state == 1) ? (int) (STANDIN_SETTINGS - STANDIN_TOOLS) : 0;
    jlongArray out = (*env)->NewLongArray(env, n);
    for (jlong i = 0; i < n; i++) {
        jlong handle = i + 1;
        (*env)->SetLongArrayRegion(env, out, (jsize) i, 1, &handle);
    }
    return out;
}

/* Categories as SettingCategory's ordinals: doors and locks, lights, instruments, comfort, tools. */
JNIEXPORT jint JNICALL Java_com_velveria_carista_library_operation_CheckSettingsOperation_getCategory(JNIEnv *env, jclass c, jlong handle) {
    static const int categories[] = { 0, 1, 2, 2, 4 };
    return handle >= 1 && handle <= STANDIN_SETTINGS ? categories[handle - 1] : 3;
}

/* ---------------------------------------------------------------------------------------------
 * Trouble codes of the stand-in vehicle: the OBD2 engine unit has a lean-mixture code stored,
 * the ABS unit a wheel-speed sensor code; the others have none. Clearing a unit's codes removes
 * them for the rest of the process.
 * ------------------------------------------------------------------------------------------- */
struct standin_ecu { jlong address; const char *name; int obd2; const char *codes[4]; };
static struct standin_ecu standin_ecus[] = {
    { 0x7E0, "ecu_engine", 1, { "P0171", NULL } },
    { 0x203, "ecu_abs", 0, { "00287", NULL } },
    { 0x215, "ecu_airbag", 0, { NULL } },
    { 0x217, "ecu_instruments", 0, { NULL } },
};
#define STANDIN_ECUS ((int) (sizeof standin_ecus / sizeof standin_ecus[0]))

static struct standin_ecu *ecu_at(jlong address) {
    for (int i = 0; i < STANDIN_ECUS; i++) if (standin_ecus[i].address == address) return &standin_ecus[i];
    return NULL;
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_CheckCodesOperation_initNative(JNIEnv *env, jobject self, jlongArray ecus) {
    struct op *o = new_op(OP_GENERIC);
    /* in[0] is a bit set of the units to read (all when none are given) */
    if (ecus == NULL) {
        o->in[0] = (1 << STANDIN_ECUS) - 1;
    } else {
        jsize n = (*env)->GetArrayLength(env, ecus);
        for (jsize i = 0; i < n; i++) {
            jlong a;
            (*env)->GetLongArrayRegion(env, ecus, i, 1, &a);
            for (int k = 0; k < STANDIN_ECUS; k++) if (standin_ecus[k].address == a) o->in[0] |= 1 << k;
        }
    }
    return (jlong) (intptr_t) o;
}

JNIEXPORT jlongArray JNICALL Java_com_velveria_carista_library_operation_CheckCodesOperation_getEcus(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    int mask = o != NULL ? o->in[0] : 0, n = 0;
    jlong list[16];
    for (int k = 0; k < STANDIN_ECUS; k++) if (mask & (1 << k)) list[n++] = standin_ecus[k].address;
    jlongArray out = (*env)->NewLongArray(env, n);
    (*env)->SetLongArrayRegion(env, out, 0, n, list);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_operation_CheckCodesOperation_getEcuName(JNIEnv *env, jclass c, jlong address) {
    struct standin_ecu *e = ecu_at(address);
    return (*env)->NewStringUTF(env, e != NULL ? e->name : "ecu_unknown");
}

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_operation_CheckCodesOperation_isObd2(JNIEnv *env, jclass c, jlong address) {
    struct standin_ecu *e = ecu_at(address);
    return e != NULL && e->obd2 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jobjectArray JNICALL Java_com_velveria_carista_library_operation_CheckCodesOperation_getCodes(JNIEnv *env, jclass c, jlong address) {
    struct standin_ecu *e = ecu_at(address);
    int n = 0;
    while (e != NULL && n < 4 && e->codes[n] != NULL) n++;
    jobjectArray out = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++) (*env)->SetObjectArrayElement(env, out, i, (*env)->NewStringUTF(env, e->codes[i]));
    return out;
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_operation_CheckCodesOperation_getCodeDescription(JNIEnv *env, jclass c, jstring jcode) {
    const char *code = (*env)->GetStringUTFChars(env, jcode, NULL);
    const char *text = NULL;
    if (strcmp(code, "P0171") == 0) text = "System Too Lean (Bank 1)";
    else if (strcmp(code, "00287") == 0) text = "ABS Wheel Speed Sensor; Rear Right (G44)";
    (*env)->ReleaseStringUTFChars(env, jcode, code);
    return text != NULL ? (*env)->NewStringUTF(env, text) : NULL;
}

/* Freeze frames: the engine unit stored its lean-mixture code twice, each time with the engine speed (two bytes, a
 * quarter rpm each, as OBD2 reads it) and the coolant temperature (degrees above -40); other codes have none. A record
 * goes to Java as a list of FreezeFrameElement (the value's name, its numerical interpretation, its raw bytes). */
struct standin_frame_value { const char *name; const char *unit; double multiplier, offset; int raw; };
static const struct standin_frame_value standin_freeze_frames[2][2] = {
    { { "freeze_frame_engine_speed", "unit_rpm", 0.25, 0, 3280 }, { "freeze_frame_coolant_temperature", "unit_celsius", 1, -40, 128 } },
    { { "freeze_frame_engine_speed", "unit_rpm", 0.25, 0, 8600 }, { "freeze_frame_coolant_temperature", "unit_celsius", 1, -40, 132 } },
};

JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_operation_CheckCodesOperation_getFreezeFrames(JNIEnv *env, jclass c, jstring jcode) {
    const char *code = (*env)->GetStringUTFChars(env, jcode, NULL);
    int n = strcmp(code, "P0171") == 0 ? 2 : 0;
    (*env)->ReleaseStringUTFChars(env, jcode, code);
    jclass list_class = (*env)->FindClass(env, "java/util/ArrayList");
    jmethodID list_init = (*env)->GetMethodID(env, list_class, "<init>", "()V");
    jmethodID add = (*env)->GetMethodID(env, list_class, "add", "(Ljava/lang/Object;)Z");
    jclass interpretation_class = (*env)->FindClass(env, "com/velveria/carista/library/model/NumericalInterpretation");
    jmethodID interpretation_init = (*env)->GetMethodID(env, interpretation_class, "<init>", "(ZIIILjava/lang/String;DDJ)V");
    jclass element_class = (*env)->FindClass(env, "com/velveria/carista/library/model/FreezeFrameElement");
    jmethodID element_init = (*env)->GetMethodID(env, element_class, "<init>",
            "(Ljava/lang/String;Lcom/velveria/carista/library/model/Interpretation;[B)V");
    jobject records = (*env)->NewObject(env, list_class, list_init);
    for (int i = 0; i < n; i++) {
        jobject record = (*env)->NewObject(env, list_class, list_init);
        for (int k = 0; k < 2; k++) {
            const struct standin_frame_value *v = &standin_freeze_frames[i][k];
            jbyte bytes[] = { (jbyte) (v->raw >> 8), (jbyte) (v->raw & 0xFF) };
            jbyteArray value = (*env)->NewByteArray(env, 2);
            (*env)->SetByteArrayRegion(env, value, 0, 2, bytes);
            jobject interpretation = (*env)->NewObject(env, interpretation_class, interpretation_init, JNI_TRUE, 0, 0, 0,
                    (*env)->NewStringUTF(env, v->unit), v->multiplier, v->offset, (jlong) 0xFFFF);
            (*env)->CallBooleanMethod(env, record, add, (*env)->NewObject(env, element_class, element_init,
                    (*env)->NewStringUTF(env, v->name), interpretation, value));
        }
        (*env)->CallBooleanMethod(env, records, add, record);
    }
    return records;
}

JNIEXPORT void JNICALL Java_com_velveria_carista_library_operation_CheckCodesOperation_resetCodesNative(JNIEnv *env, jobject self, jlong address) {
    struct standin_ecu *e = ecu_at(address);
    if (e != NULL) e->codes[0] = NULL;
}

/* Live data: the stand-in vehicle's live values read as the engine temperature, 90 degrees, once
 * the read succeeded. */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_ReadLiveDataOperation_initNative(JNIEnv *env, jobject self,
        jobject setting, jobject check_op) {
    return (jlong) (intptr_t) new_op(OP_GENERIC);
}

JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_operation_ReadLiveDataOperation_getLatestModel(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    if (o == NULL || o->state != 1) return NULL;
    jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/model/GetLiveDataModel");
    if (cls == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    static float live_value = 90.0f;
    return (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) &live_value);
}

/* The full scan continues the connection of the available tools check. */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_FullScanOperation_initNative(JNIEnv *env, jobject self,
        jobject tools_op) {
    return (jlong) (intptr_t) new_op(OP_GENERIC);
}


/* Service indicators continue the connection of the available tools check. The stand-in vehicle
 * shows the distance to its oil service and to its inspection; a reset starts the interval again. */
struct standin_indicator { const char *name; int remaining_km; int interval_km; };
static struct standin_indicator standin_indicators[] = {
    { "service_oil_change", 1200, 15000 },
    { "service_inspection", 8500, 30000 },
};
#define STANDIN_INDICATORS ((int) (sizeof standin_indicators / sizeof standin_indicators[0]))

static void service_indicator_reset(int id) {
    if (id >= 1 && id <= STANDIN_INDICATORS) standin_indicators[id - 1].remaining_km = standin_indicators[id - 1].interval_km;
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_ServiceIndicatorOperation_initNative(JNIEnv *env, jobject self,
        jobject tools_op) {
    return (jlong) (intptr_t) new_op(OP_SERVICE_INDICATOR);
}

JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_ServiceIndicatorOperation_initResetNative(JNIEnv *env, jobject self,
        jobject tools_op, jlong indicator) {
    struct op *o = new_op(OP_SERVICE_INDICATOR);
    o->in[0] = (int) indicator;
    return (jlong) (intptr_t) o;
}

/* The indicators as read (an indicator's native id is its index in the table plus one), once the
 * operation succeeded. */
JNIEXPORT jobjectArray JNICALL Java_com_velveria_carista_library_operation_ServiceIndicatorOperation_getServiceIndicators(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/model/ServiceIndicator");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(JLjava/lang/String;I)V");
    int n = o != NULL && o->state == 1 ? STANDIN_INDICATORS : 0;
    jobjectArray out = (*env)->NewObjectArray(env, n, cls, NULL);
    for (int i = 0; i < n; i++) {
        (*env)->SetObjectArrayElement(env, out, i, (*env)->NewObject(env, cls, ctor, (jlong) (i + 1),
                (*env)->NewStringUTF(env, standin_indicators[i].name), standin_indicators[i].remaining_km));
    }
    return out;
}

/* Available tools: the stand-in vehicle offers a service indicator reset, which is still experimental,
 * and a battery replacement registration. */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_CheckAvailableToolsOperation_initNative(JNIEnv *env, jobject self, jobject connect_op) {
    return (jlong) (intptr_t) new_op(OP_GENERIC);
}

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_operation_CheckAvailableToolsOperation_isExperimental(JNIEnv *env, jobject self, jobject tool) {
    const struct standin_setting *s = setting_of(env, tool);
    return s != NULL && strcmp(s->name, "tool_service_indicator_reset") == 0 ? JNI_TRUE : JNI_FALSE;
}

/* The tools the stand-in vehicle offers (the table's last entries), once the check succeeded. */
JNIEXPORT jlongArray JNICALL Java_com_velveria_carista_library_operation_CheckAvailableToolsOperation_getAvailableToolHandles(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    int n = (o != NULL && o->state == 1) ? (int) STANDIN_TOOLS : 0;
    jlongArray out = (*env)->NewLongArray(env, n);
    for (jlong i = 0; i < n; i++) {
        jlong handle = STANDIN_SETTINGS - STANDIN_TOOLS + i + 1;
        (*env)->SetLongArrayRegion(env, out, (jsize) i, 1, &handle);
    }
    return out;
}

/* Live data values: none is experimental. */
JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_operation_CheckLiveDataOperation_isExperimental(JNIEnv *env, jobject self, jobject value) {
    return JNI_FALSE;
}

/* The control unit that holds a setting (or live data value), as CheckCodesOperation names it. */
JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_model_Setting_getEcu(JNIEnv *env, jobject self) {
    const struct standin_setting *s = setting_of(env, self);
    struct standin_ecu *e = s == NULL ? NULL : ecu_at(s->ecu);
    if (e == NULL) return NULL;
    jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/model/Ecu");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(JLjava/lang/String;Z)V");
    return (*env)->NewObject(env, cls, ctor, e->address, (*env)->NewStringUTF(env, e->name), e->obd2 ? JNI_TRUE : JNI_FALSE);
}

/* A changed setting of the vehicle's history (SettingDto): the stand-in setting whose name is the
 * gist (0 when there is none), its category, and whether it is experimental (none is). */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_model_SettingDto_findSetting(JNIEnv *env, jclass c, jstring gist, jstring ecu_tag) {
    if (gist == NULL) return 0;
    const char *name = (*env)->GetStringUTFChars(env, gist, NULL);
    if (name == NULL) return 0;
    jlong found = 0;
    for (jlong i = 0; i < STANDIN_SETTINGS; i++) {
        if (strcmp(standin_settings[i].name, name) == 0) { found = i + 1; break; }
    }
    (*env)->ReleaseStringUTFChars(env, gist, name);
    return found;
}

JNIEXPORT jint JNICALL Java_com_velveria_carista_library_model_SettingDto_getCategory(JNIEnv *env, jclass c, jlong handle) {
    return Java_com_velveria_carista_library_operation_CheckSettingsOperation_getCategory(env, c, handle);
}

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_model_SettingDto_isExperimental(JNIEnv *env, jclass c, jlong handle) {
    return JNI_FALSE;
}

/* ---------------------------------------------------------------------------------------------
 * Tyre pressure sensors (TPMS): the stand-in vehicle has one sensor per wheel and no secondary set;
 * its protocol (VAG TP 2.0) offers the relearn of the sensor ids.
 * ------------------------------------------------------------------------------------------- */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_ReadTpmsInfoOperation_initNative(JNIEnv *env, jobject self, jobject previous) {
    return (jlong) (intptr_t) new_op(OP_GENERIC);
}

JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_operation_ReadTpmsInfoOperation_getTpmsInfo(JNIEnv *env, jobject self) {
    static const char *ids[] = { "1A2B3C4D", "1A2B3C4E", "1A2B3C4F", "1A2B3C50" };
    struct op *o = op_of(env, self);
    if (o == NULL || o->state != 1) return NULL;
    jclass list_class = (*env)->FindClass(env, "java/util/ArrayList");
    jobject list = (*env)->NewObject(env, list_class, (*env)->GetMethodID(env, list_class, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, list_class, "add", "(Ljava/lang/Object;)Z");
    jclass sensor_class = (*env)->FindClass(env, "com/velveria/carista/library/model/TpmsSensorInfo");
    jmethodID sensor_init = (*env)->GetMethodID(env, sensor_class, "<init>", "(Ljava/lang/String;)V");
    for (int i = 0; i < 4; i++) {
        (*env)->CallBooleanMethod(env, list, add, (*env)->NewObject(env, sensor_class, sensor_init, (*env)->NewStringUTF(env, ids[i])));
    }
    jclass info_class = (*env)->FindClass(env, "com/velveria/carista/library/model/TpmsInfo");
    jmethodID info_init = (*env)->GetMethodID(env, info_class, "<init>", "(Ljava/util/List;ZZZ)V");
    return (*env)->NewObject(env, info_class, info_init, list, JNI_FALSE, JNI_FALSE, JNI_TRUE);
}

/* ---------------------------------------------------------------------------------------------
 * Emission tests (the OBD2 readiness monitors of the diesel engine): each test named by its string
 * key and whether it has completed; the particulate filter's has not yet since the codes were last
 * cleared.
 * ------------------------------------------------------------------------------------------- */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_EmissionTestsOperation_initNative(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) new_op(OP_GENERIC);
}

JNIEXPORT jobject JNICALL Java_com_velveria_carista_library_operation_EmissionTestsOperation_getTestResults(JNIEnv *env, jobject self) {
    static const char *tests[] = { "emission_test_misfire", "emission_test_fuel_system", "emission_test_components",
                                   "emission_test_catalyst", "emission_test_egr", "emission_test_particulate_filter" };
    static const jboolean ready[] = { JNI_TRUE, JNI_TRUE, JNI_TRUE, JNI_TRUE, JNI_TRUE, JNI_FALSE };
    struct op *o = op_of(env, self);
    if (o == NULL || o->state != 1) return NULL;
    jclass list_class = (*env)->FindClass(env, "java/util/ArrayList");
    jobject list = (*env)->NewObject(env, list_class, (*env)->GetMethodID(env, list_class, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, list_class, "add", "(Ljava/lang/Object;)Z");
    jclass result_class = (*env)->FindClass(env, "com/velveria/carista/library/model/TestResult");
    jmethodID result_init = (*env)->GetMethodID(env, result_class, "<init>", "(Ljava/lang/String;Z)V");
    for (int i = 0; i < 6; i++) {
        (*env)->CallBooleanMethod(env, list, add, (*env)->NewObject(env, result_class, result_init, (*env)->NewStringUTF(env, tests[i]), ready[i]));
    }
    return list;
}

/* The debug menu's ECU list: the units of the stand-in vehicle that answer, once the list was read. */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_GetEcuListOperation_initNative(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) new_op(OP_GENERIC);
}

JNIEXPORT jlongArray JNICALL Java_com_velveria_carista_library_operation_GetEcuListOperation_getEcuAddresses(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    int n = o != NULL && o->state == 1 ? STANDIN_ECUS : 0;
    jlongArray out = (*env)->NewLongArray(env, n);
    for (int k = 0; k < n; k++) (*env)->SetLongArrayRegion(env, out, k, 1, &standin_ecus[k].address);
    return out;
}

/* Every unit of the stand-in vehicle answers the full scan too, once it has ended. */
JNIEXPORT jlongArray JNICALL Java_com_velveria_carista_library_operation_FullScanOperation_getEcus(JNIEnv *env, jobject self) {
    return Java_com_velveria_carista_library_operation_GetEcuListOperation_getEcuAddresses(env, self);
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_operation_GetEcuListOperation_getEcuName(JNIEnv *env, jclass c, jlong address) {
    return Java_com_velveria_carista_library_operation_CheckCodesOperation_getEcuName(env, c, address);
}

JNIEXPORT jboolean JNICALL Java_com_velveria_carista_library_operation_GetEcuListOperation_isObd2(JNIEnv *env, jclass c, jlong address) {
    return Java_com_velveria_carista_library_operation_CheckCodesOperation_isObd2(env, c, address);
}

/* The debug report of the stand-in vehicle: who it is and the units that answered, once collected. */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_CollectDebugInfoOperation_initNative(JNIEnv *env, jobject self, jobject previous) {
    return (jlong) (intptr_t) new_op(OP_GENERIC);
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_operation_CollectDebugInfoOperation_getDebugInfo(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    if (o == NULL || o->state != 1) return NULL;
    char text[512];
    int n = snprintf(text, sizeof text, "VIN: %s\nChassis: %s\nProtocol: VAG TP 2.0\nECUs:", STANDIN_VEHICLE_VIN, STANDIN_VEHICLE_CHASSIS);
    for (int k = 0; k < STANDIN_ECUS && n < (int) sizeof text - 32; k++)
        n += snprintf(text + n, sizeof text - n, " %s (0x%X)", standin_ecus[k].name, (unsigned) standin_ecus[k].address);
    return (*env)->NewStringUTF(env, text);
}

/* The debug playground's job: it prints each step it took over the stand-in vehicle. */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_PlaygroundOperation_initNative(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) new_op(OP_GENERIC);
}

JNIEXPORT jstring JNICALL Java_com_velveria_carista_library_operation_PlaygroundOperation_getOutput(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    if (o == NULL || (o->state != 1 && o->state != 5)) return NULL;
    char text[128];
    snprintf(text, sizeof text, "Connected to %s, step %d of 10%s", STANDIN_VEHICLE_VIN, o->progress / 10, o->state == 1 ? ", done" : "");
    return (*env)->NewStringUTF(env, text);
}

/* A generic tool (a battery replacement registration) continues the connection of the available
 * tools check; its screen is the tool's name, and once the tool has run, that it is done. */
JNIEXPORT jlong JNICALL Java_com_velveria_carista_library_operation_GenericToolOperation_initNative(JNIEnv *env, jobject self,
        jobject tools_op, jobject tool) {
    struct op *o = new_op(OP_GENERIC);
    o->in[0] = (int) native_id_of(env, tool);
    return (jlong) (intptr_t) o;
}

JNIEXPORT jobjectArray JNICALL Java_com_velveria_carista_library_operation_GenericToolOperation_getUiComponents(JNIEnv *env, jobject self) {
    struct op *o = op_of(env, self);
    jclass cls = (*env)->FindClass(env, "com/velveria/carista/library/model/ui/TextUiComponent");
    jclass style_cls = (*env)->FindClass(env, "com/velveria/carista/library/model/ui/TextUiComponent$Style");
    const char *sig = "Lcom/velveria/carista/library/model/ui/TextUiComponent$Style;";
    jobject title = (*env)->GetStaticObjectField(env, style_cls, (*env)->GetStaticFieldID(env, style_cls, "TITLE", sig));
    jobject positive = (*env)->GetStaticObjectField(env, style_cls, (*env)->GetStaticFieldID(env, style_cls, "POSITIVE_STATUS", sig));
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(JLjava/lang/String;Lcom/velveria/carista/library/model/ui/TextUiComponent$Style;)V");
    int tool = o == NULL ? 0 : o->in[0];
    int done = o != NULL && o->state == 1;
    jobjectArray out = (*env)->NewObjectArray(env, done ? 2 : 1, cls, NULL);
    const char *name = tool >= 1 && tool <= STANDIN_SETTINGS ? standin_settings[tool - 1].name : "";
    (*env)->SetObjectArrayElement(env, out, 0, (*env)->NewObject(env, cls, ctor, (jlong) 1, (*env)->NewStringUTF(env, name), title));
    if (done)
        (*env)->SetObjectArrayElement(env, out, 1, (*env)->NewObject(env, cls, ctor, (jlong) 2, (*env)->NewStringUTF(env, "tool_action_done"), positive));
    return out;
}
