/* Stand-in for the GameAgent SDK's native library: empty, built into libmegjb.so so that
   System.loadLibrary("megjb") loads under Robolectric. */
