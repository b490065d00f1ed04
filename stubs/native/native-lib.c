/*
 * Plain stand-in for the app's missing native library "native-lib" (cn.wandersnail.spptool.native_.NativeLib).
 * It holds only the functions the code calls and returns no hidden value: an empty mail password
 * and no client info.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_spptool_native_1_NativeLib_getEmailPassword(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jobjectArray JNICALL
Java_cn_wandersnail_spptool_native_1_NativeLib_getClientInfo(JNIEnv *env, jobject thiz) {
    jclass string = (*env)->FindClass(env, "java/lang/String");
    return (*env)->NewObjectArray(env, 0, string, NULL);
}
