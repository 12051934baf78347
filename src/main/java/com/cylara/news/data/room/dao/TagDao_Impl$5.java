/*
 * Holds no state; both call and finalize throw as soon as they run.
 */
package com.cylara.news.data.room.dao;

import java.util.concurrent.Callable;

class TagDao_Impl$5 implements Callable {

  @Override
  public final Object call() {
    throw null;
  }

  @Override
  public final void finalize() {
    throw null;
  }
}
