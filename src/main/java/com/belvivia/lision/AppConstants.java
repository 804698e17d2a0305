/*
 * Declares no constants or members; the class body is empty.
 */
package com.belvivia.lision;

public final class AppConstants {
}
