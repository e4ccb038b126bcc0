/*
 * Declares an abstract base class that adds no members to its parent.
 */
package app.base

abstract class AbstractCallableBase : kotlin.jvm.internal.d()
