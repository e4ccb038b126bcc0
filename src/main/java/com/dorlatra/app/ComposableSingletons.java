/*
 * Holds three Compose lambdas built once during class initialization, each wrapping a content
 * block from ComposableContent or ComposableContentHolder under a fixed integer key, so callers
 * reuse the same instances across recompositions instead of allocating new ones.
 */
package com.dorlatra.app;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   public static final ComposableLambda lambdaMinus495459328;

   public static final ComposableLambda lambda182346619;

   public static final ComposableLambda lambdaMinus179897637;

   static {
     lambdaMinus495459328 = ComposableLambdaKt.composableLambdaInstance(-495459328, false, ComposableContent.blockMinus495459328);
     lambda182346619 = ComposableLambdaKt.composableLambdaInstance(182346619, false, ComposableContentHolder.block182346619);
     lambdaMinus179897637 = ComposableLambdaKt.composableLambdaInstance(-179897637, false, ComposableContent.blockMinus179897637);
   }
}
