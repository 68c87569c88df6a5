package com.drabevan.arms;

public final class R {

  public static final class anim {
    private anim() {}
  }

  public static final class attr {
    private attr() {}
  }

  public static final class bool {
    private bool() {}
  }

  public static final class color {
    private color() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}
  }

  public static final class id {
    private id() {}
  }

  public static final class integer {
    private integer() {}
  }

  public static final class interpolator {
    private interpolator() {}
  }

  public static final class layout {
    private layout() {}
  }

  public static final class string {
    private string() {}
  }

  public static final class style {
    private style() {}
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ActionBar = {
      0x7f040065, 0x7f04006d, 0x7f04006e, 0x7f0401cb,
      0x7f0401cc, 0x7f0401cd, 0x7f0401ce, 0x7f0401cf,
      0x7f0401d0, 0x7f040209, 0x7f040220, 0x7f040221,
      0x7f040244, 0x7f040305, 0x7f04030d, 0x7f040313,
      0x7f040314, 0x7f040319, 0x7f040335, 0x7f040356,
      0x7f040491, 0x7f04057a, 0x7f0405cb, 0x7f0405d8,
      0x7f0405d9, 0x7f0407f7, 0x7f0407fb, 0x7f04091e,
      0x7f040938
    };
    public static final int[] ActionBarLayout = {
      0x010100b3
    };
    public static final int[] ActionMenuItemView = {
      0x0101013f
    };
    public static final int[] ActionMenuView = {};
    public static final int[] ActionMode = {
      0x7f040065, 0x7f04006d, 0x7f04016d,
      0x7f040305, 0x7f0407fb, 0x7f040938
    };
    public static final int[] ActivityChooserView = {
      0x7f04027e, 0x7f040342
    };
    public static final int[] AlertDialog = {
      0x010100f2, 0x7f0400d1, 0x7f0400d4,
      0x7f0403f6, 0x7f0403f7, 0x7f040575,
      0x7f040760, 0x7f04076a
    };
    public static final int[] AnimatedStateListDrawableCompat = {
      0x0101011c, 0x01010194,
      0x01010195, 0x01010196,
      0x0101030c, 0x0101030d
    };
    public static final int[] AnimatedStateListDrawableItem = {
      0x010100d0, 0x01010199
    };
    public static final int[] AnimatedStateListDrawableTransition = {
      0x01010199, 0x01010449,
      0x0101044a, 0x0101044b
    };
    public static final int[] AppCompatImageView = {
      0x01010119, 0x7f04078b,
      0x7f04091b, 0x7f04091c
    };
    public static final int[] AppCompatSeekBar = {
      0x01010142, 0x7f040914,
      0x7f040915, 0x7f040916
    };
    public static final int[] AppCompatTextHelper = {
      0x01010034, 0x0101016d,
      0x0101016e, 0x0101016f,
      0x01010170, 0x01010392,
      0x01010393
    };
    public static final int[] AppCompatTextView = {
      0x01010034, 0x7f040058,
      0x7f040059, 0x7f04005a,
      0x7f04005b, 0x7f04005c,
      0x7f040230, 0x7f040231,
      0x7f040232, 0x7f040233,
      0x7f040235, 0x7f040236,
      0x7f040237, 0x7f040238,
      0x7f040248, 0x7f0402b8,
      0x7f0402e1, 0x7f0402eb,
      0x7f040376, 0x7f0403ed,
      0x7f0408a1, 0x7f0408da
    };
    public static final int[] AppCompatTheme = {
      0x01010057, 0x010100ae,
      0x7f040013, 0x7f040014,
      0x7f040015, 0x7f040016,
      0x7f040017, 0x7f040018,
      0x7f040019, 0x7f04001a,
      0x7f04001b, 0x7f04001c,
      0x7f04001d, 0x7f04001e,
      0x7f04001f, 0x7f040021,
      0x7f040022, 0x7f040023,
      0x7f040024, 0x7f040025,
      0x7f040026, 0x7f040027,
      0x7f040028, 0x7f040029,
      0x7f04002a, 0x7f04002b,
      0x7f04002c, 0x7f04002d,
      0x7f04002e, 0x7f04002f,
      0x7f040030, 0x7f040031,
      0x7f040032, 0x7f040033,
      0x7f040038, 0x7f04003d,
      0x7f04003e, 0x7f04003f,
      0x7f040040, 0x7f040056,
      0x7f0400af, 0x7f0400c9,
      0x7f0400ca, 0x7f0400cb,
      0x7f0400cc, 0x7f0400cd,
      0x7f0400d6, 0x7f0400d7,
      0x7f040135, 0x7f040140,
      0x7f04017a, 0x7f04017b,
      0x7f04017c, 0x7f04017e,
      0x7f04017f, 0x7f040180,
      0x7f040181, 0x7f0401a3,
      0x7f0401a5, 0x7f0401bb,
      0x7f0401da, 0x7f04021d,
      0x7f04021e, 0x7f04021f,
      0x7f040226, 0x7f04022b,
      0x7f04023d, 0x7f04023e,
      0x7f040241, 0x7f040242,
      0x7f040243, 0x7f040313,
      0x7f04032e, 0x7f0403f2,
      0x7f0403f3, 0x7f0403f4,
      0x7f0403f5, 0x7f0403f8,
      0x7f0403f9, 0x7f0403fa,
      0x7f0403fb, 0x7f0403fc,
      0x7f0403fd, 0x7f0403fe,
      0x7f0403ff, 0x7f040400,
      0x7f04059c, 0x7f04059d,
      0x7f04059e, 0x7f0405ca,
      0x7f0405cc, 0x7f0406a6,
      0x7f0406b1, 0x7f0406b2,
      0x7f0406b3, 0x7f0406f7,
      0x7f0406f8, 0x7f040703,
      0x7f040704, 0x7f040781,
      0x7f040782, 0x7f040803,
      0x7f0408b8, 0x7f0408ba,
      0x7f0408bb, 0x7f0408bc,
      0x7f0408be, 0x7f0408bf,
      0x7f0408c0, 0x7f0408c1,
      0x7f0408cd, 0x7f0408ce,
      0x7f04093d, 0x7f04093e,
      0x7f040940, 0x7f040941,
      0x7f0409a2, 0x7f0409fc,
      0x7f0409fd, 0x7f0409fe,
      0x7f0409ff, 0x7f040a00,
      0x7f040a01, 0x7f040a02,
      0x7f040a03, 0x7f040a04,
      0x7f040a05
    };
    public static final int[] ButtonBarLayout = {
      0x7f040043
    };
    public static final int[] ColorStateListItem = {
      0x010101a5, 0x0101031f,
      0x01010647, 0x7f040044,
      0x7f040371
    };
    public static final int[] CompoundButton = {
      0x01010107, 0x7f0400ce,
      0x7f0400d8, 0x7f0400d9
    };
    public static final int[] CoordinatorLayout = {
      0x7f040370, 0x7f0407e1
    };
    public static final int[] CoordinatorLayout_Layout = {
      0x010100b3, 0x7f04037e,
      0x7f04037f, 0x7f040380,
      0x7f0403b1, 0x7f0403bf,
      0x7f0403c0
    };
    public static final int[] DrawerArrowToggle = {
      0x7f040050, 0x7f040051,
      0x7f040085, 0x7f040179,
      0x7f040234, 0x7f0402f2,
      0x7f04077e, 0x7f040900
    };
    public static final int[] FontFamily = {
      0x7f0402e2, 0x7f0402e3,
      0x7f0402e4, 0x7f0402e5,
      0x7f0402e6, 0x7f0402e7,
      0x7f0402e8, 0x7f0402e9
    };
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533,
      0x0101053f, 0x0101056f,
      0x01010570, 0x7f0402e0,
      0x7f0402ea, 0x7f0402eb,
      0x7f0402ec, 0x7f040983
    };
    public static final int[] Fragment = {
      0x01010003, 0x010100d0,
      0x010100d1
    };
    public static final int[] FragmentContainerView = {
      0x01010003, 0x010100d1
    };
    public static final int[] GradientColor = {
      0x0101019d, 0x0101019e,
      0x010101a1, 0x010101a2,
      0x010101a3, 0x010101a4,
      0x01010201, 0x0101020b,
      0x01010510, 0x01010511,
      0x01010512, 0x01010513
    };
    public static final int[] GradientColorItem = {
      0x010101a5, 0x01010514
    };
    public static final int[] LinearLayoutCompat = {
      0x010100af, 0x010100c4,
      0x01010126, 0x01010127,
      0x01010128, 0x7f040221,
      0x7f040229, 0x7f04050e,
      0x7f04075b
    };
    public static final int[] LinearLayoutCompat_Layout = {
      0x010100b3, 0x010100f4,
      0x010100f5, 0x01010181
    };
    public static final int[] ListPopupWindow = {
      0x010102ac, 0x010102ad
    };
    public static final int[] MenuGroup = {
      0x0101000e, 0x010100d0,
      0x01010194, 0x010101de,
      0x010101df, 0x010101e0
    };
    public static final int[] MenuItem = {
      0x01010002, 0x0101000e,
      0x010100d0, 0x01010106,
      0x01010194, 0x010101de,
      0x010101df, 0x010101e1,
      0x010101e2, 0x010101e3,
      0x010101e4, 0x010101e5,
      0x0101026f, 0x7f040020,
      0x7f040034, 0x7f040036,
      0x7f040045, 0x7f0401ca,
      0x7f04031f, 0x7f040320,
      0x7f040584, 0x7f040756,
      0x7f040943
    };
    public static final int[] MenuView = {
      0x010100ae, 0x0101012c,
      0x0101012d, 0x0101012e,
      0x0101012f, 0x01010130,
      0x01010131, 0x7f0405d1,
      0x7f0407f1
    };
    public static final int[] PopupWindow = {
      0x01010176, 0x010102c9,
      0x7f04058e
    };
    public static final int[] PopupWindowBackgroundState = {
      0x7f0407d8
    };
    public static final int[] RecycleListView = {
      0x7f040592, 0x7f040599
    };
    public static final int[] RecyclerView = {
      0x010100c4, 0x010100eb,
      0x010100f1, 0x7f0402b1,
      0x7f0402b2, 0x7f0402b3,
      0x7f0402b4, 0x7f0402b5,
      0x7f04037c, 0x7f0406c1,
      0x7f04077d, 0x7f0407ce
    };
    public static final int[] SearchView = {
      0x01010034, 0x010100da,
      0x0101011f, 0x0101014f,
      0x01010150, 0x01010220,
      0x01010264, 0x7f040048,
      0x7f040049, 0x7f040057,
      0x7f040064, 0x7f04006f,
      0x7f040166, 0x7f0401c0,
      0x7f040216, 0x7f0402f5,
      0x7f040304, 0x7f04030c,
      0x7f040329, 0x7f040379,
      0x7f0406a2, 0x7f0406a3,
      0x7f0406f4, 0x7f0406f5,
      0x7f0406f6, 0x7f0407f6,
      0x7f0407ff, 0x7f04099a,
      0x7f0409a8
    };
    public static final int[] Spinner = {
      0x010100b2, 0x01010176,
      0x0101017b, 0x01010262,
      0x7f0405cb
    };
    public static final int[] StateListDrawable = {
      0x0101011c, 0x01010194,
      0x01010195, 0x01010196,
      0x0101030c, 0x0101030d
    };
    public static final int[] StateListDrawableItem = {
      0x01010199
    };
    public static final int[] SwitchCompat = {
      0x01010124, 0x01010125,
      0x01010142, 0x7f04075f,
      0x7f040784, 0x7f040801,
      0x7f040802, 0x7f040804,
      0x7f04090b, 0x7f04090c,
      0x7f04090d, 0x7f04094a,
      0x7f040956, 0x7f040957
    };
    public static final int[] TextAppearance = {
      0x01010095, 0x01010096,
      0x01010097, 0x01010098,
      0x0101009a, 0x0101009b,
      0x01010161, 0x01010162,
      0x01010163, 0x01010164,
      0x010103ac, 0x01010585,
      0x7f0402e1, 0x7f0402eb,
      0x7f0408a1, 0x7f0408da
    };
    public static final int[] Toolbar = {
      0x010100af, 0x01010140,
      0x7f0400cf, 0x7f04016e,
      0x7f04016f, 0x7f0401cb,
      0x7f0401cc, 0x7f0401cd,
      0x7f0401ce, 0x7f0401cf,
      0x7f0401d0, 0x7f040491,
      0x7f040493, 0x7f040505,
      0x7f04050f, 0x7f040577,
      0x7f040578, 0x7f0405cb,
      0x7f0407f7, 0x7f0407f9,
      0x7f0407fa, 0x7f04091e,
      0x7f04092b, 0x7f04092c,
      0x7f04092d, 0x7f04092e,
      0x7f04092f, 0x7f040930,
      0x7f040935, 0x7f040936
    };
    public static final int[] View = {
      0x01010000, 0x010100da,
      0x7f040594, 0x7f040597,
      0x7f0408ff
    };
    public static final int[] ViewBackgroundHelper = {
      0x010100d4, 0x7f04006f,
      0x7f040070
    };
    public static final int[] ViewStubCompat = {
      0x010100d0, 0x010100f2,
      0x010100f3
    };
  }
}
