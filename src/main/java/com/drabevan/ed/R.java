package com.drabevan.ed;

public final class R {
    private R() {
    }
}
