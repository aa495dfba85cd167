/*
 * The native half of com.garvorix.tools.console.JavaConsole: draws on the terminal the program
 * runs in with ANSI/VT escape sequences written to standard output.
 */
#include <jni.h>
#include <stdio.h>

#define JC(name) Java_com_garvorix_tools_console_JavaConsole_##name

static void out(const char *s)
{
	fputs(s, stdout);
	fflush(stdout);
}

static void outString(JNIEnv *env, jstring s)
{
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	if (chars == NULL)
		return;
	out(chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
}

/*
 * The console numbers colours with blue in bit 0 and red in bit 2, ANSI the other way round;
 * bit 3 picks the light variant.
 */
static int ansiColor(int color)
{
	return ((color & 1) << 2) | (color & 2) | ((color & 4) >> 2);
}

/* A width and height of 0 keep the terminal's size */
JNIEXPORT void JNICALL JC(open)(JNIEnv *env, jclass cls, jint width, jint height)
{
	if (width > 0 && height > 0)
		printf("\033[8;%d;%dt", (int)height, (int)width);
	fflush(stdout);
}

/* Restores the default colours and the cursor */
JNIEXPORT void JNICALL JC(close)(JNIEnv *env, jclass cls)
{
	out("\033[0m\033[?25h");
}

/* mode as in the ANSI erase: 0 from the cursor on, 1 up to the cursor, 2 the whole screen */
JNIEXPORT void JNICALL JC(clear)(JNIEnv *env, jclass cls, jint mode)
{
	printf("\033[%dJ", (int)mode);
	if (mode == 2)
		printf("\033[H");
	fflush(stdout);
}

JNIEXPORT void JNICALL JC(showCursor)(JNIEnv *env, jclass cls)
{
	out("\033[?25h");
}

JNIEXPORT void JNICALL JC(hideCursor)(JNIEnv *env, jclass cls)
{
	out("\033[?25l");
}

/* size is a percentage of the cell: from 50 up a block, below an underline */
JNIEXPORT void JNICALL JC(setCursorSize)(JNIEnv *env, jclass cls, jint size)
{
	out(size >= 50 ? "\033[2 q" : "\033[4 q");
}

JNIEXPORT void JNICALL JC(setTitle)(JNIEnv *env, jclass cls, jstring title)
{
	out("\033]0;");
	outString(env, title);
	out("\007");
}

JNIEXPORT void JNICALL JC(setColor)(JNIEnv *env, jclass cls, jint foreground, jint background)
{
	printf("\033[%d;%dm",
		(foreground & 8 ? 90 : 30) + ansiColor(foreground),
		(background & 8 ? 100 : 40) + ansiColor(background));
	fflush(stdout);
}

/* x and y count from 0 at the top left */
JNIEXPORT void JNICALL JC(locate)(JNIEnv *env, jclass cls, jint x, jint y)
{
	printf("\033[%d;%dH", (int)y + 1, (int)x + 1);
	fflush(stdout);
}

JNIEXPORT void JNICALL JC(write__Ljava_lang_String_2)(JNIEnv *env, jclass cls, jstring s)
{
	outString(env, s);
}

JNIEXPORT void JNICALL JC(write__IILjava_lang_String_2)(JNIEnv *env, jclass cls, jint x, jint y, jstring s)
{
	JC(locate)(env, cls, x, y);
	outString(env, s);
}
