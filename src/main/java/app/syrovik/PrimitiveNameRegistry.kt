/*
 * Holds a set made by passing six q_2 values through a_2.l, so duplicate results collapse.
 */
package app.syrovik

import kotlin.reflect.jvm.internal.impl.load.java.q_2

import ps.a_2

object PrimitiveNameRegistry {
  val primitiveNames = listOf(
    q_2.a,
    q_2.h,
    q_2.i,
    q_2.c,
    q_2.d,
    q_2.f
  )
    .map { a_2.l(it) }
    .toSet()
}
