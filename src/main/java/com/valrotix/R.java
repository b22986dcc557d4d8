package com.valrotix;

public final class R {
  private R() {
  }

  public static final class id {
    public static int compose_view = 0x7f09009f;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_licenses = 0x7f0c001c;

    private layout() {
    }
  }

  public static final class style {
    public static int ValroTixTheme = 0x7f130162;

    private style() {
    }
  }
}
