/*
 * Abstract base type for other classes; it declares no members itself.
 */
package app.base

abstract class ComposeLambdaBase : kotlin.jvm.internal.d()
