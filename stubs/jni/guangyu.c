/* Stand-in for the game's native library libguangyu (the Cocos2d-x game itself is not rebuilt):
 * receives the user system's results and writes them to android.util.Log under the tag "guangyu". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_com_veltevio_jni_usersystem_UserSystemCallback_nativeUserSystemCallback(JNIEnv *env, jclass cls,
        jint action, jint status, jstring msg) {
    char head[64];
    snprintf(head, sizeof head, "nativeCallback action=%d status=%d msg=", (int) action, (int) status);
    jstring line = (*env)->NewStringUTF(env, head);
    if (msg) {
        jmethodID concat = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, line), "concat",
                "(Ljava/lang/String;)Ljava/lang/String;");
        line = (jstring) (*env)->CallObjectMethod(env, line, concat, msg);
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "guangyu"), line);
}
