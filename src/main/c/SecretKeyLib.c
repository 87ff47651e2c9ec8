/* Constants' native library. The keys are not part of this source: each function answers null. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_bellevia_jingyu_utils_Constants_getAppKey(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_bellevia_jingyu_utils_Constants_getSecretKey(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_bellevia_jingyu_utils_Constants_getWxAppId(JNIEnv *env, jclass cls) {
    return NULL;
}
