/*
 * Declares an abstract base class that adds no members to its parent.
 */
package app.base

abstract class AbstractPropertyBase : kotlin.jvm.internal.d()
