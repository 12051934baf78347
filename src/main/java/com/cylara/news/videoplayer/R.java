package com.cylara.news.videoplayer;

/**
 * Contains a reference to all layouts and other resources within the APK file. Use this class to
 * reference your application resources, such as to set a resource in a variable or to perform a
 * transaction that must read the resource.
 */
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

  public static final class layout {
  }

  public static final class plurals {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] attrIdsPrimary = new int[]{
        2130968672,
        2130969006,
        2130969228,
        2130969323,
        2130969751,
        2130969816,
        2130969905,
        2130969912,
        2130969917,
        2130969998,
        2130970227,
        2130970228
    };

    public static final int[] attrIdsSecondary = new int[]{
        2130968622,
        2130968623,
        2130968651,
        2130968709,
        2130968710,
        2130968753,
        2130968954,
        2130969134,
        2130969193,
        2130969194,
        2130969696,
        2130969734,
        2130969748,
        2130969749,
        2130969750,
        2130969779,
        2130969811,
        2130969812,
        2130969813,
        2130969814,
        2130969819,
        2130969834,
        2130969835,
        2130969836,
        2130969837,
        2130969838,
        2130969906,
        2130969907,
        2130969908,
        2130969909,
        2130969910,
        2130969911,
        2130969912,
        2130969913,
        2130969915,
        2130969916,
        2130969989,
        2130969990,
        2130970153,
        2130970186,
        2130970214,
        2130970242
    };
  }

  public static final class xml {
  }
}
