package com.drabevan.lib.matter;

public final class R {
    public static final class color {
        private color() {}
    }

    public static final class string {
        private string() {}
    }

    public static final class style {
        private style() {}
    }
}
