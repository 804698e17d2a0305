/* Stand-in for the native library "recognizer" (placeholder). */
