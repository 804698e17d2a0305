/*
 * Declares an empty package-private class with no members.
 */
package com.belvivia.lision.util;

class EmptyHolder {}
