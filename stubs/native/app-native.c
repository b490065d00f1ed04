/*
 * Plain stand-in for the app's missing native library "app-native", which MainActivity loads.
 * The app calls no function of it.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
