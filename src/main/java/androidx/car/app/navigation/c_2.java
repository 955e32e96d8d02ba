/*
 * Implements HostCallback while declaring no members of its own.
 */
package androidx.car.app.navigation;

import callbacks.HostCallback;

public final class c_2 implements HostCallback {}
