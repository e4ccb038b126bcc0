/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dorlatra.app;

public final class AppModule2 {
}
