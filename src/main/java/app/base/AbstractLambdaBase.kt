/*
 * Declares an abstract base class that adds no members to its parent.
 */
package app.base

abstract class AbstractLambdaBase : kotlin.jvm.internal.d()
