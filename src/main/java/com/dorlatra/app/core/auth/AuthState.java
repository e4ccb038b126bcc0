/*
 * Empty interface with no methods; it only supplies a shared type.
 */
package com.dorlatra.app.core.auth;

public interface AuthState {
}
