package app.base2

abstract class ComposeLambdaBase : kotlin.jvm.internal.d()
