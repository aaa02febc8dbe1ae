/*
 * Stand-in for the native live interface library (libliveData) that LiveData loads.
 * The real library reads a storage daemon's state on the same host; this one hands each
 * native call's arguments unchanged to the static method of the same name and signature on
 * livedata.Daemon, the stand-in's Java class that plays the daemon, and returns its result.
 */
#include <jni.h>

#define STR "Ljava/lang/String;"

static jmethodID find(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
	*cls = (*env)->FindClass(env, "livedata/Daemon");
	return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : 0;
}

/* Defines Java_sam_model_datasource_LiveData_NAME returning RET through CallStaticKINDMethod. */
#define PASS(RET, KIND, NAME, SIG, PARAMS, ...) \
JNIEXPORT RET JNICALL Java_sam_model_datasource_LiveData_##NAME(JNIEnv *env, jobject self PARAMS) \
{ \
	jclass cls; \
	jmethodID m = find(env, &cls, #NAME, SIG); \
	return m ? (*env)->CallStatic##KIND##Method(env, cls, m, ##__VA_ARGS__) : 0; \
}
#define P(...) , __VA_ARGS__

JNIEXPORT void JNICALL Java_sam_model_datasource_LiveData_liveUpdate(JNIEnv *env, jobject self)
{
	jclass cls;
	jmethodID m = find(env, &cls, "liveUpdate", "()V");
	if (m)
		(*env)->CallStaticVoidMethod(env, cls, m);
}

PASS(jboolean, Boolean, liveSetup, "()Z", )
PASS(jint, Int, liveExport, "(I" STR "I)I", P(jint eq, jstring path, jint slot), eq, path, slot)
PASS(jint, Int, liveImport, "(I" STR STR "Z)I", P(jint eq, jstring label, jstring mtype, jboolean barcode), eq, label, mtype, barcode)
PASS(jint, Int, liveMove, "(III)I", P(jint eq, jint source, jint dest), eq, source, dest)
PASS(jint, Int, liveOpticalLabel, "(I" STR STR "II" STR "Z)I",
	P(jint eq, jstring side1, jstring side2, jint slot, jint capacity, jstring mtype, jboolean barcode),
	eq, side1, side2, slot, capacity, mtype, barcode)
PASS(jint, Int, liveTapeLabel, "(I" STR STR "IIIZ)I",
	P(jint eq, jstring vsn, jstring mtype, jint slot, jint capacity, jint blocksize, jboolean barcode),
	eq, vsn, mtype, slot, capacity, blocksize, barcode)
PASS(jint, Int, liveSetState, "(II)I", P(jint eq, jint state), eq, state)
PASS(jint, Int, liveUnloadDevice, "(I)I", P(jint eq), eq)
PASS(jint, Int, liveLoadDevice, "(I" STR "II)I", P(jint eq, jstring path, jint slot, jint side), eq, path, slot, side)
PASS(jint, Int, liveClearRequest, "(I)I", P(jint id), id)
PASS(jint, Int, liveAudit, "(II)I", P(jint eq, jint slot), eq, slot)
PASS(jint, Int, liveSetFSThreshold, "(III)I", P(jint eq, jint high, jint low), eq, high, low)
PASS(jint, Int, liveSetFSReadahead, "(II)I", P(jint eq, jint ra), eq, ra)
PASS(jint, Int, liveSetFSWritebehind, "(II)I", P(jint eq, jint wr), eq, wr)
PASS(jint, Int, liveSetMediaDamage, "(" STR STR "Z)I", P(jstring vsn, jstring mtype, jboolean flag), vsn, mtype, flag)
PASS(jint, Int, liveSetMediaReadOnly, "(" STR STR "Z)I", P(jstring vsn, jstring mtype, jboolean flag), vsn, mtype, flag)
PASS(jint, Int, liveSetMediaRecycle, "(" STR STR "Z)I", P(jstring vsn, jstring mtype, jboolean flag), vsn, mtype, flag)
PASS(jint, Int, liveSetMediaUnavailable, "(" STR STR "Z)I", P(jstring vsn, jstring mtype, jboolean flag), vsn, mtype, flag)
