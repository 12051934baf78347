/*
 * Produces a value from a captured string on invoke. classId 1 converts the string with
 * mapTypeFromTitle, while 0 and any other id pass it to SnapshotStateKt.g, so those two ids make
 * the same call.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.SnapshotStateKt;

import com.cylara.news.utils.WsiMapUtilsKt;

import kotlin.jvm.functions.Function0;

public final class ForecastStateFactory implements Function0 {
   public final int classId;
   public final String value;

   public ForecastStateFactory(String value, int classId) {
      this.classId = classId;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      switch(this.classId) {
      case 0:
         return SnapshotStateKt.g(this.value);
      case 1:
         return WsiMapUtilsKt.mapTypeFromTitle(this.value);
      default:
         return SnapshotStateKt.g(this.value);
      }
   }
}
