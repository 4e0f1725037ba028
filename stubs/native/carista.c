/* Stand-in for the app's native library (libCarista.so), which is not in the first commit.
 * It implements the native methods that the app's Java code declares, with plain values. */
#include <jni.h>
#include <string.h>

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
