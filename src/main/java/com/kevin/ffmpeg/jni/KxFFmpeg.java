/*
 * Declares an empty public class with no members or behaviour.
 */
package com.kevin.ffmpeg.jni;

public class KxFFmpeg {
}
