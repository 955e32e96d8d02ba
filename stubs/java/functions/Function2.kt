// Stands in for kotlin.jvm.functions.Function2 under its moved package name: a function of two
// arguments.
package functions

typealias Function2<P1, P2, R> = kotlin.Function2<P1, P2, R>
