package com.cylara.news.home;

public final class R {
  public static final class anim {
  }

  public static final class animator {
  }

  public static final class array {
  }

  public static final class attr {
  }

  public static final class bool {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class font {
  }

  public static final class id {
  }

  public static final class integer {
  }

  public static final class interpolator {
  }

  public static final class layout {
  }

  public static final class menu {
  }

  public static final class mipmap {
  }

  public static final class navigation {
  }

  public static final class plurals {
  }

  public static final class raw {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] firstStyleableAttrs = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.firstStyleableAttrs;

    public static final int firstStyleableAttrs_primaryColor = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.firstStyleableAttrs_primaryColor;

    public static final int firstStyleableAttrs_primaryLineWidth = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.firstStyleableAttrs_primaryLineWidth;

    public static final int firstStyleableAttrs_secondaryColor = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.firstStyleableAttrs_secondaryColor;

    public static final int[] secondStyleableAttrs = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.secondStyleableAttrs;

    public static final int secondStyleableAttrs_brandingLogoUrl = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.secondStyleableAttrs_brandingLogoUrl;

    public static final int secondStyleableAttrs_imageAspectRatio = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.secondStyleableAttrs_imageAspectRatio;

    public static final int secondStyleableAttrs_imageUrl = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.secondStyleableAttrs_imageUrl;

    public static final int secondStyleableAttrs_mediaType = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.secondStyleableAttrs_mediaType;

    public static final int[] GraphTypeSelectionView = com.veldato.nbcots.nbcphiladelphia.android.R.styleable.GraphTypeSelectionView;
  }

  public static final class transition {
  }

  public static final class xml {
  }
}
